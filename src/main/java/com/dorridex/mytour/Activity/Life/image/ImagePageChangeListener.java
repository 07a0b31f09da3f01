/*
 * Keeps the page counter of ImagePagerActivity in step as the user swipes. It formats
 * viewpager_indicator with a 1-based position and the adapter's count, and both scroll callbacks
 * do nothing.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.support.v4.view.ViewPager;

import com.dorridex.mytour.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting position 2 of 5 formats the indicator with 3 and 5.
        String text = activity.getString(R.string.viewpager_indicator, position+1, activity.viewPager.getAdapter().getCount());
        activity.pageCounter.setText(text);
    }
}
