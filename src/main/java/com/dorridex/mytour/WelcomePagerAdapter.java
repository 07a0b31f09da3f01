/*
 * ViewPager adapter that shows WelcomeActivity.pageViews as pages. Views are added to and removed
 * from the container by position, and each view serves as its own page key.
 */
package com.dorridex.mytour;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;

    WelcomePagerAdapter(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public int getCount() {
        // The count is fixed at 4, so pageViews must hold at least four views or instantiateItem
        // fails.
        return 4;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        viewGroup.addView((View) this.activity.pageViews.get(i));
        return this.activity.pageViews.get(i);
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The view is looked up by position again rather than taken from obj. Both are the same
        // view, because instantiateItem returned it for that position.
        viewGroup.removeView((View) this.activity.pageViews.get(i));
    }
}
