/*
 * Receives the new state when a touch flips a ToggleView.
 */
package com.dorridex.mytour.view;

public interface ToggleStateListener {
    /**
     * true为左false为右
     */
    void onStateChanged(boolean state);
}
