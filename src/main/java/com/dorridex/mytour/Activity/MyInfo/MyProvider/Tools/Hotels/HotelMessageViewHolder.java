/*
 * Caches the title and grid views of one amenity row so HotelMessageAdapter avoids repeated
 * findViewById.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.widget.TextView;

import com.dorridex.mytour.widget.MyGridView;

class HotelMessageViewHolder {
    TextView title;
    MyGridView gv;
    final HotelMessageAdapter adapter;

    HotelMessageViewHolder(HotelMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
