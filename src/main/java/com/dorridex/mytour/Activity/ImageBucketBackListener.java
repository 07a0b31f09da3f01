package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.Life.LifeActivity;

class ImageBucketBackListener implements View.OnClickListener {
    final ImageBucketChooseActivity imageBucketChooseActivity;

    ImageBucketBackListener(ImageBucketChooseActivity imageBucketChooseActivity) {
        super();
        this.imageBucketChooseActivity = imageBucketChooseActivity;
    }

    public void onClick(View view) {
            Intent intent = new Intent(imageBucketChooseActivity, LifeActivity.class);
            imageBucketChooseActivity.startActivity(intent);
            imageBucketChooseActivity.finish();

    }
}
