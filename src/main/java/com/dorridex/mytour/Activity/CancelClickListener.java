/*
 * Handles the Cancel button of the photo popup. It only dismisses the popup; the stored activity
 * is kept but not used here.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final PhotoPickPopupWindow popup;
    final BaseActivity activity;
    CancelClickListener(PhotoPickPopupWindow popup,BaseActivity activity){
        this.popup = popup;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
