/*
 * Keeps ImageZoomsActivity.currentPosition equal to the page the ViewPager last selected, which
 * the delete listener uses to choose what to remove. The scroll callbacks are ignored.
 */
package com.dorridex.mytour.Activity;

import android.support.v4.view.ViewPager;

class ImageZoomsPageListener implements ViewPager.OnPageChangeListener {
    final ImageZoomsActivity imageZoomsActivity;

    ImageZoomsPageListener(ImageZoomsActivity imageZoomsActivity) {
        super();
        this.imageZoomsActivity = imageZoomsActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.imageZoomsActivity.currentPosition = position;
    }
}
