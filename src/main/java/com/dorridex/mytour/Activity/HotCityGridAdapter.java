/*
 * Feeds ListCity's parsedCities into a grid of buttons. Each button is inflated per position,
 * tagged with its index and wired to a HotCityClickListener, which resolves the city from that
 * tag.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.R;

/**
 * Grid of hot cities, with one button per entry in parsedCities.
 */
class HotCityGridAdapter extends BaseAdapter {
    final ListCity listCity;

    HotCityGridAdapter(ListCity listCity) {
        this.listCity = listCity;
    }

    public int getCount() {
        // Reads the activity's list live, so the count follows parsedCities as it changes.
        return this.listCity.parsedCities.size();
    }

    /**
     * getItem returns null. Clicks find their city through the button's tag.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * A new view is inflated on every call. The position is stored as the button tag for
     * HotCityClickListener.
     */
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View inflate = View.inflate(this.listCity.getApplicationContext(), R.layout.hot_city_item, null);
        Button button = (Button) inflate.findViewById(R.id.btn_hot_city_item);
        // Each entry is cast to City and labelled with its name.
        button.setText(((City) this.listCity.parsedCities.get(i)).getName());
        button.setTag(Integer.valueOf(i));
        button.setOnClickListener(new HotCityClickListener(this));
        return inflate;
    }
}
