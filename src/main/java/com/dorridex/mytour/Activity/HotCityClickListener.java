/*
 * Returns the tapped hot city to the caller of ListCity as a result, then closes the screen.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.City;

class HotCityClickListener implements View.OnClickListener {
    final HotCityGridAdapter adapter;

    HotCityClickListener(HotCityGridAdapter hotCityGridAdapter) {
        this.adapter = hotCityGridAdapter;
    }

    public void onClick(View v) {
        // The position comes from the tag set in HotCityGridAdapter.getView.
        int intValue = ((Integer) v.getTag()).intValue();
        // districtid goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException before any result is set.
        int parseInt = Integer.parseInt(((City) this.adapter.listCity.parsedCities.get(intValue)).getDistrictid());
        Intent intent = new Intent();
        intent.putExtra("hotName", ((City) this.adapter.listCity.parsedCities.get(intValue)).getName());
        intent.putExtra("hotId", parseInt);
        // entryType 1 to 5 maps to result codes 100 to 104, as in CityItemClickListener; any other
        // value finishes without a result.
        switch(adapter.listCity.entryType) {
            case 1:
                adapter.listCity.setResult(100, intent);
                break;
            case 2:
                adapter.listCity.setResult(101, intent);
                break;
            case 3:
                adapter.listCity.setResult(102, intent);
                break;
            case 4:
                adapter.listCity.setResult(103, intent);
                break;
            case 5:
                adapter.listCity.setResult(104, intent);
                break;
            default:
                break;
        }
        adapter.listCity.finish();
    }
}
