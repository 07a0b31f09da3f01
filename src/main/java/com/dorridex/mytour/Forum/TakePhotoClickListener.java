/*
 * Camera button handler for the image picker popup: it calls TourPost.takePhoto first and then
 * dismisses the popup.
 */
package com.dorridex.mytour.Forum;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final ImagePickerPopup popup;
    final TourPost post;

    TakePhotoClickListener(ImagePickerPopup paramImagePickerPopup, TourPost paramTourPost) {
        this.popup = paramImagePickerPopup;
        this.post = paramTourPost;
    }

    public void onClick(View paramView) {
        this.popup.post.takePhoto();
        this.popup.dismiss();
    }
}
