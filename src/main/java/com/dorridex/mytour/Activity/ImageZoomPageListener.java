/*
 * Keeps ImageZoomActivity.currentPosition equal to the page the ViewPager last selected, which the
 * delete listener uses to choose what to remove. The scroll callbacks are ignored.
 */
package com.dorridex.mytour.Activity;

import android.support.v4.view.ViewPager;

class ImageZoomPageListener implements ViewPager.OnPageChangeListener {
    final ImageZoomActivity imageZoomActivity;
    ImageZoomPageListener(ImageZoomActivity imageZoomActivity) {
        super();
        this.imageZoomActivity = imageZoomActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.imageZoomActivity.currentPosition = position;
    }
}
