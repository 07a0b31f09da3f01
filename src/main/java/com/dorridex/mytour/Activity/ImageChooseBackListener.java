/*
 * Click listener that finishes ImageChooseActivity without setting a result here, so the current
 * selection is not handed back.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class ImageChooseBackListener implements View.OnClickListener {
    final ImageChooseActivity imageChooseActivity;

    ImageChooseBackListener(ImageChooseActivity imageChooseActivity) {
        super();
        this.imageChooseActivity = imageChooseActivity;
    }

    public void onClick(View view) {
        imageChooseActivity.finish();
    }
}
