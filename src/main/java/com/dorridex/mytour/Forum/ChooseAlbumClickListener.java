/*
 * Album button handler for the image picker popup: it starts the album chooser for one day's
 * pictures, passing how many more images that day may take, then closes the popup.
 */
package com.dorridex.mytour.Forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.ImageBucketChooseActivity;

class ChooseAlbumClickListener implements View.OnClickListener {
    final ImagePickerPopup popup;
    final TourPost post;
    final Context context;
    final int position;

    ChooseAlbumClickListener(ImagePickerPopup paramImagePickerPopup, TourPost paramTourPost, Context paramContext, int paramInt) {
        this.popup = paramImagePickerPopup;
        this.post = paramTourPost;
        this.context = paramContext;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.context, ImageBucketChooseActivity.class);
        // The limit comes from TourPost.getRemainingSlots for the day index this listener was
        // built with, not from the clicked view; the chooser's result returns to TourPost under
        // request code 17.
        localIntent.putExtra("can_add_image_size", this.popup.post.getRemainingSlots(this.position));
        this.popup.post.startActivityForResult(localIntent, 17);
        this.popup.dismiss();
    }
}
