/*
 * Suggestion list handler for WayAddPack that treats the tapped row's text as the place name. It
 * then does the same as the search button: sets poiTitle, runs searchPoi and geocodes the name
 * within the trip's destination city.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeOption;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final WayAddPack owner;

    SuggestionItemClickListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must be a TextView, or this cast throws.
        TextView title = (TextView) view;
        owner.poiTitle = title.getText().toString();
        owner.searchPoi(owner.poiTitle);
        owner.geoCoder.geocode(new GeoCodeOption()
                .city(owner.tripWay.getTocity())
                .address(owner.poiTitle));

    }
}
