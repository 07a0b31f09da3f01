/*
 * Lists three fixed labels for MorePro, each drawn as a plain TextView.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class MoreProAdapter extends BaseAdapter {
    final MorePro morePro;
    /**
     * Position indexes this array directly; getItem returns the label and getItemId returns the
     * position.
     */
    final String[] types = {"酒店", "机票", "门票"};

    MoreProAdapter(MorePro morePro) {
        this.morePro = morePro;
    }

    public int getCount() {
        return types.length;
    }

    public Object getItem(int position) {
        return types[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is made on every call with MorePro as its context; convertView is never
        // reused.
        TextView textView = new TextView(morePro);
        textView.setText(types[position]);
        return textView;
    }
}
