/*
 * Lets the navigation map keep its own drags inside the page's scroll view: down and move events
 * stop the scroll view from intercepting, and up releases that block again.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class WayMapTouchListener implements BaiduMap.OnMapTouchListener {
    final WayNavigation wayNavigation;

    WayMapTouchListener(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                wayNavigation.scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                wayNavigation.scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }
    }
}
