/*
 * When a folder row is tapped, it marks that row through selectBucket and returns the folder's
 * images, its name and the activity's maxSelectCount to the caller as a RESULT_OK result. It then
 * closes the activity.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.model.ImageFolder;

import java.io.Serializable;

class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {
    final ImageBucketChooseActivity imageBucketChooseActivity;
    ImageBucketItemClickListener(ImageBucketChooseActivity imageBucketChooseActivity) {
        super();
        this.imageBucketChooseActivity = imageBucketChooseActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        imageBucketChooseActivity.selectBucket(position);
        // This intent only carries the result back to the caller. Naming ImageChooseActivity as
        // its target does not start that screen here.
        Intent intent = new Intent(imageBucketChooseActivity, ImageChooseActivity.class);
        intent.putExtra("image_list", (Serializable) ((ImageFolder) imageBucketChooseActivity.buckets.get(position)).images);
        intent.putExtra("buck_name", ((ImageFolder) imageBucketChooseActivity.buckets.get(position)).folderName);
        intent.putExtra("can_add_image_size", imageBucketChooseActivity.maxSelectCount);
        imageBucketChooseActivity.setResult(Activity.RESULT_OK, intent);
        imageBucketChooseActivity.finish();
    }
}
