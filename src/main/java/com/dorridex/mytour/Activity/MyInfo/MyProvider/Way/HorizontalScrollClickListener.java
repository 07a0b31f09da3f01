/*
 * Click handler that moves a horizontal scroll view by a fixed offset on each click, always
 * relative to where the view is now.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;
import android.widget.HorizontalScrollView;

class HorizontalScrollClickListener implements View.OnClickListener {
    final LineDetails lineDetails;
    final HorizontalScrollView scrollView;
    final int scrollOffset;

    HorizontalScrollClickListener(LineDetails lineDetails, HorizontalScrollView scrollView, int scrollOffset) {
        this.lineDetails = lineDetails;
        this.scrollView = scrollView;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void onClick(View v) {
        // With scrollX 200 and an offset of 150 the view goes to 350; a negative offset moves
        // left, and y is always reset to 0.
        scrollView.scrollTo(scrollView.getScrollX() + scrollOffset, 0);
    }
}
