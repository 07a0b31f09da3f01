/*
 * Handles a view click by calling ZhifuActivity.showDialog, whichever view fired it.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final ZhifuActivity activity;

    ShowDialogClickListener(ZhifuActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showDialog();
    }
}
