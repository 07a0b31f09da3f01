/*
 * Click handler that only finishes the LeadingActivity it was built with, which closes that
 * screen.
 */
package com.dorridex.mytour;

import android.view.View;

class LeadingFinishListener implements View.OnClickListener {
    final LeadingActivity activity;

    LeadingFinishListener(LeadingActivity leadingActivity) {
        this.activity = leadingActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
