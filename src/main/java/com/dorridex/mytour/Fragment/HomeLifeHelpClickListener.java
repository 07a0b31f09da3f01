/*
 * Opens the LifeHelp activity from the home fragment on click, using the fragment's host activity
 * as the intent's context.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.Life.LifeHelp;

class HomeLifeHelpClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLifeHelpClickListener(HomeFragment homefragment) {
        super();
        fragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LifeHelp.class);
        fragment.startActivity(intent);
    }
}
