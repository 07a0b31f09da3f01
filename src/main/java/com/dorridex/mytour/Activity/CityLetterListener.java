/*
 * Scrolls the city list to the first city whose sort letter matches the letter touched on the
 * index bar.
 */
package com.dorridex.mytour.Activity;

import com.dorridex.mytour.Citys.OnTouchingLetterChangedListener;

class CityLetterListener implements OnTouchingLetterChangedListener {
    final ListCity listCity;

    CityLetterListener(ListCity listCity) {
        this.listCity = listCity;
    }

    @Override
    public void onTouchingLetter(String str) {
        int positionForSection = this.listCity.cityAdapter.getPositionForSection(str.charAt(0));
        // The touched letter's char code is looked up in the adapter; -1 means no city has that
        // letter, so no scroll happens.
        if (positionForSection != -1) {
            // the hot-city header is row 0 of the list
            this.listCity.cityList.setSelection(positionForSection + this.listCity.cityList.getHeaderViewsCount());
        }
    }
}
