/*
 * SimpleListAdapter fixed to String items, used by ItemPopupWindow.
 */
package com.dorridex.mytour.widget;

import android.content.Context;

public class StringListAdapter extends SimpleListAdapter<String> {
    public StringListAdapter(Context context) {
        super(context);
    }
}
