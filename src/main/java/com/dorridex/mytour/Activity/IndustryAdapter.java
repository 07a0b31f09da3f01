/*
 * Shows the names in JobActivity.industries as list rows, reading the activity's current list on
 * every call.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Industry;
import com.dorridex.mytour.R;

class IndustryAdapter extends BaseAdapter {
    final JobActivity activity;

    IndustryAdapter(JobActivity jobActivity) {
        this.activity = jobActivity;
    }

    public int getCount() {
        return this.activity.industries.size();
    }

    public Object getItem(int i) {
        // Each item is just its own position and every id is 0; click handlers read industries
        // directly instead.
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the passed-in view is not reused.
        View inflate = View.inflate(this.activity, R.layout.industry_item, null);
        ((TextView) inflate.findViewById(R.id.tv_industry_item)).setText(((Industry) this.activity.industries.get(i)).getName());
        return inflate;
    }
}
