/*
 * Creates one ImageDetailFragment per URL and passes along the activity's local flag.
 * FragmentStatePagerAdapter destroys fragments that go off screen, so each fragment is rebuilt
 * from its arguments.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final ImagePagerActivity activity;

    public ArrayList<String> imageUrls;

    public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, ArrayList imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        String url = imageUrls.get(position);
        return ImageDetailFragment.newInstance(url,activity.flag);
    }
}
