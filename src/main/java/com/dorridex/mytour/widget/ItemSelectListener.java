/*
 * Receives the index of the row picked in an ItemPopupWindow.
 */
package com.dorridex.mytour.widget;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
