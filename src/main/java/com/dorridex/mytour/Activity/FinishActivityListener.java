/*
 * Handles a dialog button bound to a ZhifuActivity by finishing that activity, whichever button
 * index is passed.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener{
    final ZhifuActivity activity;

    FinishActivityListener(ZhifuActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
