/*
 * Flight search form: the user picks one of two trip modes, a departure and an arrival city, and a
 * date, then opens AirSearchListActivity. City picks launch ListPort from the host activity with
 * request code 0 or 1, and onActivityResult writes the chosen city name and airport list into the
 * matching side. from3s and to3s hold each side's airports and start as fixed Beijing and Shanghai
 * entries. The exchange button animates both labels past each other and swaps their texts and
 * lists together. Search sends the label texts, date and mode flag as an AirInputInfo along with
 * both airport lists.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.ListPort;
import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AirTicketFrag extends AirBaseFragment{
    private RelativeLayout backTicket;
    private boolean isChange=false;
    private Button search;
    private ImageView exchange;
    TextView from, to;
    /**
     * Set false by first_button and true by second_button; sent as AirInputInfo.is on search.
     */
    boolean isWf = false;

    ArrayList<AirPort.PortInfo> from3s = new ArrayList<>();
    ArrayList<AirPort.PortInfo> to3s = new ArrayList<>();
    EditText time;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View o = inflater.inflate(R.layout.fragment_air_ticket, null);
        init(o);
        // Recreating the view resets both lists to these defaults, discarding earlier picks.
        from3s = new ArrayList<>();
        to3s = new ArrayList<>();
        from3s.add(new AirPort.PortInfo("PEK","北京首都国际机场"));
        from3s.add(new AirPort.PortInfo("NAY","北京南苑机场"));
        to3s.add(new AirPort.PortInfo("SHA","上海虹桥机场"));
        to3s.add(new AirPort.PortInfo("PVG","上海浦东机场"));
        return o;
    }

    private void init(final View o) {



        final TextView first_button=((TextView)o.findViewById(R.id.first_button));
        final TextView f_line=((TextView)o.findViewById(R.id.f_line));
        final TextView second_button=((TextView)o.findViewById(R.id.second_button));
        final TextView z_line=((TextView)o.findViewById(R.id.z_line));
        // Each tab paints itself and its underline with colorPrimary and the other tab with
        // colorPrimaryDark, so exactly one tab looks selected.
        first_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWf=false;
                first_button.setTextColor(getResources().getColor(R.color.colorPrimary));


                f_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                second_button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


                z_line.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });
        second_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWf=true;
                first_button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


                f_line.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                second_button.setTextColor(getResources().getColor(R.color.colorPrimary));


                z_line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        // One listener serves from, to, exchange, time, search and backticket, choosing the action
        // by view id.
        MyListener listener = new MyListener();

        from = (TextView) o.findViewById(R.id.from);
        from.setOnClickListener(listener);
        to = (TextView) o.findViewById(R.id.to);
        to.setOnClickListener(listener);
        exchange = (ImageView) o.findViewById(R.id.exchange);
        exchange.setOnClickListener(listener);


        time = (EditText) o.findViewById(R.id.time);

        time.setOnClickListener(listener);
        Date date = new Date();
        // Starts as today's date in the same fixed-index layout that AirTag's date helpers slice.
        String te = new SimpleDateFormat("yyyy-MM-dd").format(date);
        time.setText(te);

        search=(Button) o.findViewById(R.id.search);
        search.setOnClickListener(listener);
        backTicket=(RelativeLayout)o.findViewById(R.id.backticket);
        backTicket.setOnClickListener(listener);
    }

    /**
     * Sends the displayed city names, not airport codes; the codes travel only in from3s and to3s.
     */
    public void toTicketList() {
        String f = from.getText().toString();
        String t = to.getText().toString();
        AirPort.AirInputInfo inputInfo = new AirPort.AirInputInfo();
        inputInfo.to = t;
        inputInfo.from = f;
        inputInfo.date = time.getText().toString();
        inputInfo.is = isWf;
        Intent intent = new Intent(getActivity(), AirSearchListActivity.class);
        intent.putExtra("info", inputInfo);
        intent.putExtra("from3s",from3s);
        intent.putExtra("to3s",to3s);
        startActivity(intent);
    }

    /**
     * Makes the swap run once per exchange tap even though both animators report their end.
     */
    boolean one;

    /**
     * Shared by both animators, so onAnimationEnd runs twice per swap; without the one flag the
     * second call would swap back.
     */
    private Animator.AnimatorListener animator = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(one){
                ArrayList<AirPort.PortInfo> temp;
                temp = from3s;
                from3s= to3s;
                to3s=temp;
                String t = to.getText().toString();
                String f = from.getText().toString();
                to.setText(f);
                from.setText(t);
                one = false;
            }

            // Runs on each end, sliding each label back to its resting spot, which now shows the
            // other city.
            ObjectAnimator.ofFloat(from, "TranslationX", 0).setDuration(300).start();
            ObjectAnimator.ofFloat(to, "TranslationX", 0).setDuration(300).start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void changeCity() {
        // from moves 300 px right and to moves 300 px left, so the labels cross before swapping.
        ObjectAnimator obj1 = ObjectAnimator.ofFloat(from, "TranslationX", 300).setDuration(300);
        ObjectAnimator obj2 = ObjectAnimator.ofFloat(to, "TranslationX", -300).setDuration(300);
        obj1.start();
        obj2.start();
        // Added after start(), which still works because the end is delivered on a later frame of
        // the UI thread.
        obj1.addListener(animator);
        obj2.addListener(animator);
        // Read by onAnimationEnd, which runs later on the same thread, so it sees true.
        one = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned AirPort is applied. Request code 0 fills the
        // departure side, and any other code fills the arrival side. A result without an airport
        // (the hotel page's city pick, forwarded by the host) is ignored.
        if (data != null && data.hasExtra("AirPort")) {
            AirPort airPort = (AirPort) data.getSerializableExtra("AirPort");
            // Example: returning from the from label's picker (code 0) replaces the departure name
            // and from3s; code 1 from the to label replaces the arrival side.
            if (requestCode==0){
                from.setText(airPort.getCityName());
                from3s=airPort.getPorts();
            }else {
                to.setText(airPort.getCityName());
                to3s=airPort.getPorts();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.from:
                    // Started through the activity rather than the fragment, so the result reaches
                    // the activity first with the plain request code 0.
                    getActivity().startActivityForResult(new Intent(getActivity(), ListPort.class), 0);
                    break;

                case R.id.time:
                    new DateRangeDialog(getActivity(), null).show2(time);
                    break;
                case R.id.to:
                    getActivity().startActivityForResult(new Intent(getActivity(), ListPort.class), 1);
                    break;
                case R.id.exchange:
                    changeCity();
                    break;
                case R.id.search:
                    toTicketList();
                    break;
                case R.id.backticket:
                    // Opens the order screen with no extras and does not depend on the form's
                    // state.
                    startActivity(new Intent(getActivity(), AirOrderActivity.class));
                    break;

            }
        }
    }

}
