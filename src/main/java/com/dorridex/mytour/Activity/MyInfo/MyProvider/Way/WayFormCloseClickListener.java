/*
 * Close button of the route form: it finishes NewWayOne and discards what was typed.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

class WayFormCloseClickListener implements View.OnClickListener {
    final NewWayOne activity;
    WayFormCloseClickListener(NewWayOne activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
            // The previous activity in the back stack resumes.
            activity. finish();
    }
}
