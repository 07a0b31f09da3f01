/*
 * After the strip is laid out, syncs its current position with the pager and scrolls that tab into
 * view.
 */
package com.dorridex.mytour.view;

import android.view.ViewTreeObserver;

class TabGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip strip;
	
	TabGlobalLayoutListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}
    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so this runs only once.
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }
}
