/*
 * Click listener that finishes ImageZoomsActivity. It sets no result, so the caller gets
 * RESULT_CANCELED unless one was set earlier.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class ImageZoomsBackListener implements View.OnClickListener {
    final ImageZoomsActivity imageZoomsActivity;

    ImageZoomsBackListener(ImageZoomsActivity imageZoomsActivity) {
        super();
        this.imageZoomsActivity = imageZoomsActivity;
    }

    public void onClick(View view) {
        this.imageZoomsActivity.finish();
    }
}
