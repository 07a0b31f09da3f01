/*
 * Pager adapter for ImageZoomsActivity that creates one full-size ImageView per ImageItem in the
 * constructor, loading each sourcePath with ImageLoader2. It serves those same view objects to the
 * ViewPager. removeImage drops a view, while the page count follows the items list.
 */
package com.dorridex.mytour.Activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorridex.mytour.Utils.ImageLoader2;
import com.dorridex.mytour.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

class ImageZoomsPagerAdapter extends PagerAdapter {
    final ImageZoomsActivity imageZoomsActivity;
    private List<ImageItem> imageItems = new ArrayList();
    private ArrayList<ImageView> imageViews = new ArrayList();

    public ImageZoomsPagerAdapter(ImageZoomsActivity imageZoomsActivity, List items) {
        super();
        this.imageZoomsActivity = imageZoomsActivity;
        // The list is stored, not copied, so getCount follows any change made to that same list
        // object.
        this.imageItems = items;
        int size = items.size();

        for(int index = 0; index != size; ++index) {
            ImageView imageView = new ImageView(imageZoomsActivity);
            ImageLoader2.getInstance(imageZoomsActivity).displayImage(imageView, null, ((ImageItem)items.get(index)).sourcePath, false);
            // -1 is MATCH_PARENT for both the width and the height.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.imageViews.add(imageView);
        }

    }

    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be re-created on notifyDataSetChanged, so the
        // remaining views take their new indexes after a delete.
        return -2;
    }

    public Object instantiateItem(View container, int position) {
        ImageView imageView = (ImageView)this.imageViews.get(position);
        ((ViewPager)container).addView(imageView);
        return imageView;
    }

    public void destroyItem(View container, int position, Object object) {
        // The bound check skips a position whose view removeImage has already dropped.
        if(this.imageViews.size() >= position + 1) {
            ((ViewPager)container).removeView((View)this.imageViews.get(position));
        }

    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getCount() {
        return this.imageItems.size();
    }

    public void removeImage(int position) {
        if(position + 1 <= this.imageViews.size()) {
            this.imageViews.remove(position);
        }

    }
}
