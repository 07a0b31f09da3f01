/*
 * A ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException from the
 * base class's touch interception and returns false, so the gesture goes on to the child instead
 * of crashing.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // flag stays false when either exception is thrown, so the pager does not take over the
        // event.
        boolean flag = false;
        try {
            flag = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignored: the event is simply not intercepted
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored: the event is simply not intercepted
        }
        return flag;
    }
}
