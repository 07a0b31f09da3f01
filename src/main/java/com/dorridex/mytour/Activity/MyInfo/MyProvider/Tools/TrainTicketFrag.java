/*
 * Flight search form: the user picks departure and arrival cities from ListPort, a date and one of
 * two trip tabs, then opens AirSearchListActivity with these inputs and the airports of both
 * cities. City picks are started from the host activity with request codes 0 and 1, and the
 * results come back through onActivityResult, which stores each city's name and airport list. The
 * swap button animates the two city fields past each other and trades their text and airport lists
 * when the animation ends.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools;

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
import android.widget.Toast;

import com.dorridex.mytour.Activity.ListPort;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirOrderActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirSearchListActivity;
import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.Bean.AirPort.AirInputInfo;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TrainTicketFrag extends BaseFragment {
    TextView from;
    TextView to;
    EditText time;
    private ImageView exchange;
    private RelativeLayout backTicket;
    private Button search;
    /**
     * True after the second tab is tapped and false after the first; copied into the search
     * input's is field.
     */
    boolean isWf = false;
    /**
     * Set by changeCity so the text and airport swap runs once, although both animators share one
     * end listener.
     */
    boolean one;
    /** the airports of the picked cities, which the flight list searches */
    ArrayList<AirPort.PortInfo> from3s, to3s;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_tool, null);
        init(view);
        return view;
    }

    private void init(View v) {
        final TextView oneTab = (TextView) v.findViewById(R.id.tab_one);
        final TextView oneTabU = (TextView) v.findViewById(R.id.tab_one_u);
        final TextView twoTab = (TextView) v.findViewById(R.id.tab_two);
        final TextView twoTabU = (TextView) v.findViewById(R.id.tab_two_u);
        // Each tab colours itself and its underline blue and the other tab and underline c1, so
        // only one reads as selected.
        oneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWf = false;
                oneTab.setTextColor(getResources().getColor(R.color.color_blue));
                oneTabU.setBackgroundColor(getResources().getColor(R.color.color_blue));
                twoTab.setTextColor(getResources().getColor(R.color.c1));
                twoTabU.setBackgroundColor(getResources().getColor(R.color.c1));
            }
        });
        twoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWf = true;
                oneTab.setTextColor(getResources().getColor(R.color.c1));
                oneTabU.setBackgroundColor(getResources().getColor(R.color.c1));
                twoTab.setTextColor(getResources().getColor(R.color.color_blue));
                twoTabU.setBackgroundColor(getResources().getColor(R.color.color_blue));
            }
        });
        MyListener ls = new MyListener();
        from = (TextView) v.findViewById(R.id.from);
        from.setOnClickListener(ls);
        to = (TextView) v.findViewById(R.id.to);
        to.setOnClickListener(ls);
        exchange = (ImageView) v.findViewById(R.id.exchange);
        exchange.setOnClickListener(ls);
        time = (EditText) v.findViewById(R.id.time);
        time.setOnClickListener(ls);
        // The date field starts as today's date in yyyy-MM-dd, formatted in the device's default
        // time zone.
        Date d = new Date();
        SimpleDateFormat dForm = new SimpleDateFormat("yyyy-MM-dd");
        String date = dForm.format(d);
        time.setText(date);
        search = (Button) v.findViewById(R.id.search);
        search.setOnClickListener(ls);
        backTicket = (RelativeLayout) v.findViewById(R.id.backTicket);
        backTicket.setOnClickListener(ls);
    }

    /**
     * Reads the three fields into an AirInputInfo, then opens the search list with the picked airports.
     */
    public void toTicketList() {
        String toCity = to.getText().toString();
        String fromCity = from.getText().toString();
        AirInputInfo in = new AirInputInfo();
        in.to = toCity;
        in.from = fromCity;
        in.date = time.getText().toString();
        in.is = isWf;
        Intent intent = new Intent(getActivity(), AirSearchListActivity.class);
        // from3s and to3s stay null until a city pick returns airports, and are sent as null
        // extras in that case.
        intent.putExtra("info", in).putExtra("from3s", from3s).putExtra("to3s", to3s);
        startActivity(intent);
    }

    class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.from:
                    // Started through the host activity, so the result arrives there first;
                    // request code 0 marks the departure pick and 1 the arrival pick.
                    getActivity().startActivityForResult(new Intent(getActivity(), ListPort.class), 0);
                    break;
                case R.id.exchange:
                    changeCity();
                    break;
                case R.id.to:
                    getActivity().startActivityForResult(new Intent(getActivity(), ListPort.class), 1);
                    break;
                case R.id.time:
                    // The dialog is handed the date field itself and a null second argument.
                    DateRangeDialog dialog=new DateRangeDialog(getActivity(), null);
                    dialog.show2(time);
                    break;
                case R.id.search:
                    toTicketList();
                    break;
                case R.id.backTicket:
                    startActivity(new Intent(getActivity(), AirOrderActivity.class));
                    break;
            }
        }
    }

    public void changeCity() {
        one = true;
        // from slides 300 pixels right and to 300 pixels left over 300 ms, so the two fields
        // cross.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(from, "TranslationX", new float[]{300f}).setDuration(300);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(to, "TranslationX", new float[]{-300f}).setDuration(300);
        anim1.start();
        anim2.start();
        // Listeners are added after start; they still fire because the animations end on later
        // frames.
        anim1.addListener(animator);
        anim2.addListener(animator);
    }

    private Animator.AnimatorListener animator = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Both animators end and call this; the first call swaps texts and airport lists and
            // clears one, the second only resets position.
            if (one) {
                String curetnsTo = to.getText().toString();
                String curetnsFrom = from.getText().toString();
                to.setText(curetnsFrom);
                from.setText(curetnsTo);
                ArrayList<AirPort.PortInfo> ports = from3s;
                from3s = to3s;
                to3s = ports;
                one = false;
            }
            // Each end call starts its own pair of animations back to translation 0; these have no
            // listener, so nothing repeats.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(from, "TranslationX", new float[]{0}).setDuration(300);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(to, "TranslationX", new float[]{0}).setDuration(300);
            anim1.start();
            anim2.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With null data, a toast is shown and both fields stay unchanged; a result without an
        // airport (the hotel page's city pick, which the host forwards to every page) is ignored.
        if (data != null && data.hasExtra("AirPort")) {
            AirPort port = (AirPort) data.getSerializableExtra("AirPort");
            // Any code other than 0 is treated as the arrival pick.
            if (requestCode == 0) {
                from.setText(port.getCityName());
                // The airport list replaces any earlier pick for that side.
                from3s = port.getPorts();
            } else {
                to.setText(port.getCityName());
                to3s = port.getPorts();
            }
        } else if (data == null) {
            Toast.makeText(getActivity(), "onActivityResult --> intent = null", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
