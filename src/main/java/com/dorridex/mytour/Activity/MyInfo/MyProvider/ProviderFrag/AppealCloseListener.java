/*
 * Closes the AppealActivity passed to the constructor by calling finish on it whenever the clicked
 * view fires.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;

class AppealCloseListener implements View.OnClickListener {
    final AppealActivity activity;

    AppealCloseListener(AppealActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
