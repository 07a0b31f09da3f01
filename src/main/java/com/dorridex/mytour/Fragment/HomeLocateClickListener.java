/*
 * Starts the fragment's location client and, if a non-zero latitude and longitude are already
 * stored, recenters the map on them at once; a location that is still null or 0.0 is skipped.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;

class HomeLocateClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLocateClickListener(HomeFragment homefragment) {
        super();
        fragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        fragment.locationClient.start();
        if (fragment.latitude != null && fragment.longitude != null
                && fragment.latitude.doubleValue() != 0.0D && fragment.longitude.doubleValue() != 0.0D) {
            fragment.moveMapTo(fragment.latitude, fragment.longitude);
        }
    }
}
