/*
 * Contract for turning one position index into another.
 */
package com.dorridex.mytour.view;

public interface TabPositionProvider {
    int resolvePosition(int position);
}
