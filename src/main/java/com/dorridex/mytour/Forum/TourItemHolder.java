/*
 * Row view holder for MyTourAdapter, kept as each inflated row's tag so the title TextView is
 * looked up only once.
 */
package com.dorridex.mytour.Forum;

import android.widget.TextView;

public class TourItemHolder {
    final MyTourAdapter adapter;
    public TourItemHolder(MyTourAdapter adapter){
        this.adapter=adapter;
    }

    TextView titleView;
}
