/*
 * Cancel button handler for the image picker popup; it only dismisses the popup and leaves the
 * TourPost untouched.
 */
package com.dorridex.mytour.Forum;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final ImagePickerPopup popup;
    final TourPost post;

    PopupCancelClickListener(ImagePickerPopup paramImagePickerPopup, TourPost paramTourPost) {
        this.popup = paramImagePickerPopup;
        this.post = paramTourPost;
    }

    public void onClick(View paramView) {
        this.popup.dismiss();
    }
}
