/*
 * Toggles selection of the tapped image. A selected item is unmarked and removed from
 * selectedImages by imageId. An unselected item is marked and added unless the limit has been
 * reached. The item's isSelected flag and the map are kept in step, then the done label and the
 * grid are refreshed.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorridex.mytour.model.ImageItem;

class ImageChooseItemClickListener implements AdapterView.OnItemClickListener {
    final ImageChooseActivity imageChooseActivity;

    ImageChooseItemClickListener(ImageChooseActivity imageChooseActivity) {
        super();
        this.imageChooseActivity = imageChooseActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = (ImageItem) imageChooseActivity.imageItems.get(position);
        if(item.isSelected) {
            item.isSelected = false;
            imageChooseActivity.selectedImages.remove(item.imageId);
        } else {
            // With maxSelectCount 9 and 9 already chosen, a tap only shows a toast and returns
            // before any flag, map entry or label changes.
            if(imageChooseActivity.selectedImages.size() >= imageChooseActivity.maxSelectCount) {
                Toast.makeText(imageChooseActivity, "最多选择" + imageChooseActivity.maxSelectCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }

            item.isSelected = true;
            imageChooseActivity.selectedImages.put(item.imageId, item);
        }

        imageChooseActivity.doneText.setText("完成(" + imageChooseActivity.selectedImages.size() + "/" + imageChooseActivity.maxSelectCount + ")");
        imageChooseActivity.imageAdapter.notifyDataSetChanged();
    }
}
