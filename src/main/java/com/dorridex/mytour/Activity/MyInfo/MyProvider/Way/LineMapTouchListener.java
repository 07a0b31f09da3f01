/*
 * Keeps the details page's scroll view from taking map gestures: while a finger is down or moving
 * on the map the scroll view may not intercept, and lifting it restores interception.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class LineMapTouchListener implements BaiduMap.OnMapTouchListener {
    final LineDetails lineDetails;

    LineMapTouchListener(LineDetails lineDetails) {
        this.lineDetails = lineDetails;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                lineDetails.scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                lineDetails.scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }
    }
}
