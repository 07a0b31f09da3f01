/*
 * Touch listener for AddFriendActivity's result list that asks the activity to hide the keyboard
 * on every touch event, whether down, move or up.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when the result list is touched; the touch still reaches the list.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {
    final AddFriendActivity activity;

    HideKeyboardTouchListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
