/*
 * Deletes the image shown in ImageZoomActivity. When only one image is left, the list is cleared
 * and the screen closes. Otherwise the current image is removed from the activity, the pager's
 * views are dropped and the adapter is told to rebuild its pages.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class ImageZoomDeleteListener implements View.OnClickListener {
    final ImageZoomActivity imageZoomActivity;
    ImageZoomDeleteListener(ImageZoomActivity imageZoomActivity) {
        super();
        this.imageZoomActivity = imageZoomActivity;
    }

    public void onClick(View view) {
        if(imageZoomActivity.images.size() == 1) {
            imageZoomActivity.clearImages();
            imageZoomActivity.finish();
        } else {
            imageZoomActivity.removeImage(imageZoomActivity.currentPosition);
            imageZoomActivity.viewPager.removeAllViews();
            imageZoomActivity.pagerAdapter.removeImage(imageZoomActivity.currentPosition);
            imageZoomActivity.pagerAdapter.notifyDataSetChanged();
        }

    }
}
