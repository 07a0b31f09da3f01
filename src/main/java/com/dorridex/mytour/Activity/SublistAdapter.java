/*
 * Shows the names in JobActivity.sublists as rows, reading the list live.
 * IndustryItemClickListener refills that list and sets a new instance of this adapter on each
 * industry tap.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Sublists;
import com.dorridex.mytour.R;

class SublistAdapter extends BaseAdapter {
    final JobActivity activity;

    SublistAdapter(JobActivity jobActivity) {
        this.activity = jobActivity;
    }

    public int getCount() {
        return this.activity.sublists.size();
    }

    public Object getItem(int i) {
        // Each item is just its position and every id is 0; SublistItemClickListener reads
        // sublists directly.
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row without reusing the passed-in view.
        View inflate = View.inflate(this.activity, R.layout.sublist_item, null);
        ((TextView) inflate.findViewById(R.id.tv_sublist_item)).setText(((Sublists) this.activity.sublists.get(i)).getName());
        return inflate;
    }
}
