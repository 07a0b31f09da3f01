/*
 * Handles the camera button of the photo popup. It asks the popup's activity to take a photo and
 * then dismisses the popup, so the popup closes only after takePhoto returns.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener{
    final PhotoPickPopupWindow popup;
    final BaseActivity activity;
    TakePhotoClickListener(PhotoPickPopupWindow popup,BaseActivity activity){
        this.popup = popup;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        popup.activity.takePhoto();
        popup.dismiss();
    }
}
