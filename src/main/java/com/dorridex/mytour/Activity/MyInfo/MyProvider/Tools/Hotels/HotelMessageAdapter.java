/*
 * Binds each amenity section of HotelMessageActivity to a row holding its title and a grid of its
 * items, reading the activity's parallel titles and hotelDetail lists by position.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.widget.MyGridView;

class HotelMessageAdapter extends BaseAdapter {
    final HotelMessageActivity activity;

    HotelMessageAdapter(HotelMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Row count follows hotelDetail; titles must hold at least as many entries.
        return activity.hotelDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        HotelMessageViewHolder vh;
        // Views are inflated and looked up once per new row; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.hotelsms_item, null);
            vh = new HotelMessageViewHolder(this);
            vh.title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.gv = (MyGridView) convertView.findViewById(R.id.gv);
            convertView.setTag(vh);
        } else {
            vh = (HotelMessageViewHolder) convertView.getTag();
        }

        String[] s = activity.hotelDetail.get(position);
        vh.title.setText(activity.titles.get(position));
        // A new ArrayAdapter is built on every bind, so a recycled row's grid shows the current
        // section's items.
        vh.gv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,s));
        return convertView;
    }
}
