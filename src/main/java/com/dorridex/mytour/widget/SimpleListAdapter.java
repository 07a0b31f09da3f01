/*
 * Generic BaseAdapter that shows each item's toString() in a one-label row layout, reusing rows
 * through a ViewHolder kept in the row's tag. setItems replaces the whole list and clamps the
 * selected index into range.
 */
package com.dorridex.mytour.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getCount is 0 until setItems is called.
     */
    private List<T> datas = new ArrayList<T>();
    private int selectedPosition = 0;

    public SimpleListAdapter(Context context) {
        this.init(context);
    }

    public void setItems(List<T> list, int selectedPosition) {
        // The given list is kept by reference, so later changes to it show up here.
        this.datas = list;
        // Clamping example: with 3 items, -2 becomes 0 and 5 becomes 2; with an empty list the
        // result is -1.
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        if (selectedPosition >= this.datas.size()) {
            selectedPosition = this.datas.size() - 1;
        }
        this.selectedPosition = selectedPosition;
    }

    private void init(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle; a recycled row already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_list_item, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String s = (String) getItem(position);
        holder.label.setText(s);
        return convertView;
    }
}
