/*
 * Holds a row's label view so adapters avoid repeated findViewById calls.
 */
package com.dorridex.mytour.widget;

import android.widget.TextView;

public class ViewHolder {
    public TextView label;
}
