/*
 * Mirrors ViewPager scrolling and selection into the tab strip's state, scrolling and redrawing
 * the strip. Each event is then forwarded to the strip's optional delegate listener, so outside
 * code still receives them.
 */
package com.dorridex.mytour.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;
	
	TabPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        // The pixel offset is the fraction scrolled past the tab at position times that tab's
        // width; 0.5 across a 200-pixel tab gives 100 pixels.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        //当页面被滑动了从0.0到1.0间的一个百分比的时候调用该方法。position表示在前面的页面，positionOffset表示从position页面滑动的百分比例，positionOffsetPixels表示从position页面滑动的像素数
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling settles, snaps the strip to the pager's current item with no fractional
        // offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) { //当一个新的页面被选择的，会调用该方法。position表示被选择的页面。
        strip.selectedPosition = position;
        strip.updateTabs();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

}
