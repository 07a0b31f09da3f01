/*
 * Handles a view click by calling ZhifuActivity.upload, whichever view fired it.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class UploadClickListener implements View.OnClickListener{
    final ZhifuActivity activity;

    UploadClickListener(ZhifuActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.upload();
    }
}
