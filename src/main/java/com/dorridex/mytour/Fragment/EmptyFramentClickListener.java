/*
 * Sends the user from the empty placeholder page to MainActivity on click; ForumPagerAdapter shows
 * this page on the third tab while the saved login flag is 0.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.MainActivity;

class EmptyFramentClickListener implements View.OnClickListener {
    final EmptyFrament fragment;

    EmptyFramentClickListener(EmptyFrament emptyframent) {
        super();
        fragment = emptyframent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivity(intent);
    }
}
