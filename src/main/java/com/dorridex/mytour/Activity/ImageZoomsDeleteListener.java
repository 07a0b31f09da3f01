/*
 * Deletes the current image from ImageZoomsActivity's active group, which is chosen by groupIndex
 * in imageGroups. If it is the group's only image, the group is cleared and the screen closes.
 * Otherwise the image at currentPosition is removed, the pager's views are dropped and the adapter
 * rebuilds.
 */
package com.dorridex.mytour.Activity;

import android.view.View;

import java.util.List;

class ImageZoomsDeleteListener implements View.OnClickListener {
    final ImageZoomsActivity imageZoomsActivity;

    ImageZoomsDeleteListener(ImageZoomsActivity imageZoomsActivity) {
        super();
        this.imageZoomsActivity = imageZoomsActivity;
    }

    public void onClick(View view) {
        if(((List)this.imageZoomsActivity.imageGroups.get(this.imageZoomsActivity.groupIndex)).size() == 1) {
            this.imageZoomsActivity.clearCurrentGroup();
            this.imageZoomsActivity.finish();
        } else {
            this.imageZoomsActivity.removeImageAt(this.imageZoomsActivity.currentPosition);
            this.imageZoomsActivity.viewPager.removeAllViews();
            this.imageZoomsActivity.pagerAdapter.removeImage(this.imageZoomsActivity.currentPosition);
            this.imageZoomsActivity.pagerAdapter.notifyDataSetChanged();
        }

    }
}
