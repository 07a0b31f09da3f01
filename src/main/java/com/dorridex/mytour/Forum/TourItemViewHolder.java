/*
 * Keeps the views of one tour-day row, filled in TourAndReplyAdapter.getView: the date, position
 * and description texts and an image grid.
 */
package com.dorridex.mytour.Forum;

import android.widget.GridView;
import android.widget.TextView;

public class TourItemViewHolder {
    public TextView dateText;
    public TextView positionText;
    public TextView descriptionText;
    public GridView imageGrid;

    final TourAndReplyAdapter adapter;

    public TourItemViewHolder(TourAndReplyAdapter adapter) {
        this.adapter = adapter;
    }
}
