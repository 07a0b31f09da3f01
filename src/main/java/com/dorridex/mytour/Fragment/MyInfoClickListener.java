/*
 * Starts the MyInfoSet activity through the fragment, using its hosting activity for the intent,
 * whenever the attached view is clicked.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyInfoSet;

class MyInfoClickListener implements View.OnClickListener {
    final MyFragment fragment;

    MyInfoClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyInfoSet.class);
        fragment.startActivity(intent);
    }
}
