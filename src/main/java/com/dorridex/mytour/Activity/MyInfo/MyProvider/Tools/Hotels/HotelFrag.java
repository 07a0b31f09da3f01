/*
 * A fragment for a hotel search form, with a city field, a star-level choice, check-in and
 * check-out date fields, a hotel name field and a search button. One shared HotelListener sends
 * clicks by view id to the fragment's methods. Date picks call back into zhuTime, which works out
 * the nights count and writes it into the days view. search reads that text to check the stay,
 * then packs the form into a SearchBean for HotelSearchActivity. Two tabs swap highlight colours
 * and set isNW.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.Bean.Hotel.SearchBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.DateSelectCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HotelFrag extends Fragment {
    /**
     * Set to false by the first tab and to true by the second; starts false to match the first
     * tab's default selection.
     */
    boolean isNW = false;
    EditText fTime, tTime;
    private EditText hotel;
    private TextView city, days;
    TextView price;
    /**
     * Star labels used both as the dialog items and for the reverse lookup in search; the position
     * of each label fixes the star rate that is sent.
     */
    CharSequence[] stars = {"一星级", "二星级", "三星级", "四星级", "五星级", "全部星级"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.hotel_frag, null);
        init(inflate);
        return inflate;
    }

    private void init(View parent) {
        final TextView oneTab = (TextView) parent.findViewById(R.id.sj_tab);
        final TextView oneTabU = (TextView) parent.findViewById(R.id.oneUnderLine);
        final TextView twoTab = (TextView) parent.findViewById(R.id.zf_Tab);
        final TextView twoTabU = (TextView) parent.findViewById(R.id.twoUnderLine);
        oneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNW = false;
                oneTab.setTextColor(getResources().getColor(R.color.yellow));
                oneTabU.setBackgroundColor(getResources().getColor(R.color.yellow));
                twoTab.setTextColor(getResources().getColor(R.color.normal));
                twoTabU.setBackgroundColor(getResources().getColor(R.color.normal));
            }
        });
        twoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNW = true;
                oneTab.setTextColor(getResources().getColor(R.color.normal));
                oneTabU.setBackgroundColor(getResources().getColor(R.color.normal));
                twoTab.setTextColor(getResources().getColor(R.color.yellow));
                twoTabU.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
        });

        HotelListener hotelListener = new HotelListener(this);
        city = (TextView) parent.findViewById(R.id.city);
        city.setOnClickListener(hotelListener);
        price = (TextView) parent.findViewById(R.id.price);
        // Shows the last entry ("all stars") by default, which search maps to rank "0".
        price.setText(stars[5]);
        price.setOnClickListener(hotelListener);
        Button search = (Button) parent.findViewById(R.id.search);
        days = (TextView) parent.findViewById(R.id.tNs);
        search.setOnClickListener(hotelListener);

        RelativeLayout ods = (RelativeLayout) parent.findViewById(R.id.orderDate);
        ods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), HotelOrderActivity.class));
            }
        });

        hotel = (EditText) parent.findViewById(R.id.hName);
        tTime = (EditText) parent.findViewById(R.id.tTime);
        tTime.setOnClickListener(hotelListener);
        fTime = (EditText) parent.findViewById(R.id.fTime);
        fTime.setOnClickListener(hotelListener);
        Date time = new Date();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Adds one day in milliseconds to the current time, so checkout defaults to tomorrow and
        // the default stay is one night.
        calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tTime.setText(dateFormat.format(calendar.getTime()) + "");
        fTime.setText(simpleDateFormat.format(time) + "");
    }

    /**
     * Static nested listener that holds the fragment explicitly, so one instance can serve the
     * city, price, search and both date views by switching on the clicked view's id.
     */
    static class HotelListener implements View.OnClickListener {
        private final HotelFrag frag;

        HotelListener(HotelFrag frag) {
            this.frag = frag;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.city:
                    Intent intent = new Intent(frag.getActivity(), ListCity.class);
                    intent.putExtra("in", 1);
                    // Started through the host activity with request code 10, the same code that
                    // onActivityResult below checks before reading "hotName".
                    frag.getActivity().startActivityForResult(intent, 10);
                    break;
                case R.id.price:
                    frag.initDialog();
                    break;
                case R.id.search:
                    frag.search();
                    break;
                case R.id.fTime:
                    // Each date field gets a new dialog whose callback ignores the passed days
                    // value and recomputes nights from both text fields, so editing either end
                    // keeps the count in step.
                    DateRangeDialog dateRangeDialog = new DateRangeDialog(frag.getActivity(), null);
                    dateRangeDialog.setCallback(new DateSelectCallback() {
                        @Override
                        public void toShow(Long days) {
                            frag.zhuTime();
                        }
                    });
                    dateRangeDialog.show2(frag.fTime);
                    break;
                case R.id.tTime:
                    DateRangeDialog tRangeDialog = new DateRangeDialog(frag.getActivity(), null);
                    tRangeDialog.setCallback(new DateSelectCallback() {
                        @Override
                        public void toShow(Long days) {
                            frag.zhuTime();
                        }
                    });
                    tRangeDialog.show2(frag.tTime);
                    break;
            }
        }
    }

    final void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(stars, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index in stars, so the label shown always comes from
                // that array and search's lookup can match it.
                price.setText(stars[which]);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    final void search() {
        SearchBean bean = new SearchBean();
        String trim = days.getText().toString();
        // zhuTime writes "0晚" when the dates don't parse to a forward range, so the search stops
        // here with a toast asking the user to pick the dates again.
        if (!trim.equals("0晚")) {
            bean.days = trim;
        } else {
            Toast.makeText(getActivity(), "重新选择入住或离店时间", Toast.LENGTH_SHORT).show();
            return;
        }
        bean.arrivalDate = fTime.getText().toString();
        bean.departureDate = tTime.getText().toString();
        bean.address = hotel.getText().toString();
        bean.city = city.getText().toString();
        String trim2 = price.getText().toString();
        String rank = "";
        // Star rate is 1-based; index 5 ("all stars") maps to "0"
        for (int i = 0; i < stars.length; i++) {
            if (i == 5) {
                rank = "0";
                break;
            }
            if (stars[i].equals(trim2)) {
                rank = (i + 1) + "";
                break;
            }
        }
        bean.starRate = rank;
        Intent intent = new Intent(getActivity(), HotelSearchActivity.class);
        intent.putExtra("SearchBean", bean);
        getActivity().startActivity(intent);
    }

    /**
     * Parses both fields as yyyy-MM-dd. If either fails to parse, the exception is only printed
     * and the days view keeps its previous text.
     */
    final void zhuTime() {
        SimpleDateFormat sin = new SimpleDateFormat("yyyy-MM-dd");
        String from = fTime.getText().toString();
        String to = tTime.getText().toString();
        try {
            Date formWard = sin.parse(from);
            Date toWard = sin.parse(to);
            // For 2024-05-01 to 2024-05-03, the difference is 172800000 ms, which toTime divides
            // down to 2, so the view shows "2晚".
            int days = toTime(formWard.getTime(), toWard.getTime());
            this.days.setText(days + "晚");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whole days between two millisecond stamps, truncated by integer division. The result
     * is 0 when either stamp is null or when stamp2 is not after stamp1, so same-day or reversed
     * dates come out as 0 nights.
     */
    private int toTime(Long stamp1, Long stamp2) {
        if (stamp1 != null && stamp2 != null) {
            long d = stamp2 - stamp1;
            if (stamp2 > stamp1) {
                return (int) (d / (1000 * 60 * 60 * 24));
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10, the city picker, is handled. The returned "hotName" extra replaces
        // the city text that search later copies into the bean.
        if ((data != null) && (requestCode == 10)) {
            String hName = data.getStringExtra("hotName");
            city.setText(hName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
