/*
 * Drags the FxService floating view: every touch event recentres the view under the finger and
 * pushes the new position to the service's window manager.
 */
package com.dorridex.mytour.Receiver;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FxTouchListener implements View.OnTouchListener {
    final FxService service;

    FxTouchListener(FxService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //event.getRawX()是获取相对于手机屏幕左上角的X坐标
        //event.getX()是获取相对于当前 View 左上角的X坐标
        service.layoutParams.x = (int) event.getRawX() - service.floatView.getMeasuredWidth() / 2;
        Log.i("FxService", "RawX" + event.getRawX());
        Log.i("FxService", "X" + event.getX());
        // Like x above (rawX 300 and width 100 give x 250), y centres the view on the touch point,
        // less a further 25: rawY 500 and height 80 give 435.
        service.layoutParams.y = (int) event.getRawY() - service.floatView.getMeasuredHeight() / 2 - 25;
        Log.i("FxService", "RawY" + event.getRawY());
        Log.i("FxService", "Y" + event.getY());
        //刷新悬浮窗位置
        service.windowManager.updateViewLayout(service.floatLayout, service.layoutParams);
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
