/*
 * Returns the selected images to the caller under image_list with RESULT_OK, then closes
 * ImageChooseActivity.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.Life.LifeActivity;

import java.util.ArrayList;

class ImageChooseDoneListener implements View.OnClickListener {
    final ImageChooseActivity imageChooseActivity;

    ImageChooseDoneListener(ImageChooseActivity imageChooseActivity) {
        super();
        this.imageChooseActivity = imageChooseActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(imageChooseActivity, LifeActivity.class);
        // values() is copied into a new ArrayList so the extra is a serializable list. Its order
        // is whatever order selectedImages iterates in.
        intent.putExtra("image_list",new ArrayList(imageChooseActivity.selectedImages.values()));
        imageChooseActivity.setResult(Activity.RESULT_OK, intent);
        imageChooseActivity.finish();
    }
}
