/*
 * List adapter over HotCity.cities that shows each Hotcity's name in a TextView. The count follows
 * the list's size at the time of each call.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Hotcity;

class HotCityAdapter extends BaseAdapter {
    final HotCity hotCity;
    HotCityAdapter(HotCity hotCity) {
        super();
        this.hotCity = hotCity;
    }

    public int getCount() {
        return this.hotCity.cities.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position rather than the Hotcity, so callers must index cities
        // themselves.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call builds a new TextView.
        TextView textView = new TextView(hotCity.getApplicationContext());
        textView.setText(((Hotcity) this.hotCity.cities.get(position)).getName());
        return textView;
    }
}
