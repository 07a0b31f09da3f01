/*
 * Holds the views of one TopicAdapter row, together with the adapter it was created for.
 */
package com.dorridex.mytour.Fragment.My;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
    TextView countView;
    TextView nameView;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    TextView statusView;
    TextView timeView;
    GridView gridView;
    final TopicAdapter adapter;

    public ViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }
}
