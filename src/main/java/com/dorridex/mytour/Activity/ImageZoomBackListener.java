/*
 * Click listener that finishes ImageZoomActivity. It sets no result, so the caller gets
 * RESULT_CANCELED unless one was set earlier.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class ImageZoomBackListener implements View.OnClickListener {
    final ImageZoomActivity imageZoomActivity;

    ImageZoomBackListener(ImageZoomActivity imageZoomActivity) {
        super();
        this.imageZoomActivity = imageZoomActivity;
    }

    public void onClick(View view) {
        this.imageZoomActivity.finish();
    }
}
