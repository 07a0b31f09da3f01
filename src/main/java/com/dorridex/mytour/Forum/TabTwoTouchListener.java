/*
 * When a touch on its view ends, sets the shared static TourPost.keyboardState to 2 and the post's
 * currentDay to this row's index.
 */
package com.dorridex.mytour.Forum;

import android.view.MotionEvent;
import android.view.View;

class TabTwoTouchListener implements View.OnTouchListener {
    final TourPostAdapter owner;
    final int index;

    TabTwoTouchListener(TourPostAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            TourPost.keyboardState = 2;
            this.owner.post.currentDay = this.index;
        }
        // Returning false lets the view go on handling the touch normally.
        return false;
    }
}
