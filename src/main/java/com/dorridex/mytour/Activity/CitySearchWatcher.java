/*
 * Filters the city list on each text change by passing the full current text to
 * ListCity.filterCities; the other two TextWatcher callbacks are empty.
 */
package com.dorridex.mytour.Activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {
    final ListCity listCity;

    CitySearchWatcher(ListCity listCity) {
        this.listCity = listCity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.listCity.filterCities(s.toString());
    }

    public void afterTextChanged(Editable s) {
    }
}
