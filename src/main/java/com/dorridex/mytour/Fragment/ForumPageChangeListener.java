/*
 * Keeps the forum header in step with the selected pager page. It sets the title text, shows or
 * hides joinLayout and records primitiveTabIndex, which ForumPublishClickListener reads to choose
 * the posting screen.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;
import android.support.v4.view.ViewPager;

class ForumPageChangeListener implements ViewPager.OnPageChangeListener {
    final ForumFragment fragment;

    ForumPageChangeListener(ForumFragment forumfragment) {
        super();
        fragment = forumfragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
        default:
            return;

        // Pages 0 to 2 map to primitiveTabIndex 1 to 3, one above the page number; page 3 only
        // hides joinLayout and leaves the title and index from the page shown before it.
        case 0:
            fragment.titleView.setText("\u53d1\u5e16");
            fragment.joinLayout.setVisibility(View.VISIBLE);
            fragment.primitiveTabIndex = 1;
            return;

        case 1:
            fragment.titleView.setText("\u53d1\u6e38\u8bb0");
            fragment.joinLayout.setVisibility(View.VISIBLE);
            fragment.primitiveTabIndex = 2;
            return;

        case 2:
            fragment.titleView.setText("\u53d1\u5e16");
            fragment.joinLayout.setVisibility(View.VISIBLE);
            fragment.primitiveTabIndex = 3;
            return;

        case 3:
            fragment.joinLayout.setVisibility(View.INVISIBLE);
            break;
        }
    }
}
