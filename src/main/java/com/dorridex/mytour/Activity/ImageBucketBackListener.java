/*
 * Click listener that only finishes ImageBucketChooseActivity. It sets no result itself, so unless
 * one was set earlier the caller receives RESULT_CANCELED.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

class ImageBucketBackListener implements View.OnClickListener {
    final ImageBucketChooseActivity imageBucketChooseActivity;

    ImageBucketBackListener(ImageBucketChooseActivity imageBucketChooseActivity) {
        super();
        this.imageBucketChooseActivity = imageBucketChooseActivity;
    }

    public void onClick(View view) {
            imageBucketChooseActivity.finish();

    }
}
