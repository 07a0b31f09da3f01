/*
 * Click handler for the placeholder button. It builds an Intent for RegSupply from the fragment's
 * activity and starts it through the fragment's own startActivity.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.RegSupply;

/**
 * Opens RegSupply from the forum page 2 placeholder for users whose USERTYPE is not 2.
 */
class MeetingJoinClickListener implements View.OnClickListener {
    final MeetingJoinFragment fragment;

    MeetingJoinClickListener(MeetingJoinFragment meetingJoinFragment) {
        super();
        fragment = meetingJoinFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), RegSupply.class);
        fragment.startActivity(intent);
    }
}
