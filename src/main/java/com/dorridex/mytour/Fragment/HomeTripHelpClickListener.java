/*
 * Opens the TripHelp activity from the home fragment on click, using the fragment's host activity
 * as the intent's context.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.Trip.TripHelp;

class HomeTripHelpClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeTripHelpClickListener(HomeFragment homefragment) {
        super();
        fragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), TripHelp.class);
        fragment.startActivity(intent);
    }
}
