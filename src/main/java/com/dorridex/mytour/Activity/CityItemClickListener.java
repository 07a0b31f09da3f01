/*
 * Returns the tapped city from the main city list to the caller of ListCity, then closes the
 * screen.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.City;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
    final ListCity listCity;
    
    CityItemClickListener(ListCity listCity)
    {
        this.listCity = listCity;
    }
    
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // position is shifted by one for the list header
        Intent intent = new Intent();
        intent.putExtra("hotName", ((City) listCity.cityAdapter.getItem(i - 1)).getName());
        // hotId here comes from the City's id, while HotCityClickListener sends the parsed
        // district id.
        intent.putExtra("hotId", ((City) listCity.cityAdapter.getItem(i - 1)).getId());
        // entryType 1 to 5 picks result code 100 to 104, so entryType 3 returns 102; any other
        // value finishes with no result set.
        switch (listCity.entryType) {
            case 1:
                listCity.setResult(100, intent);
                break;
            case 2:
                listCity.setResult(101, intent);
                break;
            case 3:
                listCity.setResult(102, intent);
                break;
            case 4:
                listCity.setResult(103, intent);
                break;
            case 5:
                listCity.setResult(104, intent);
                break;
            default:
                break;
        }
        listCity.finish();
    }
}
