/*
 * Click handler that finishes IMSTActivity, which closes that screen and returns to the one below
 * it.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class IMStCloseListener implements View.OnClickListener {
    final IMSTActivity activity;

    IMStCloseListener(IMSTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
