/*
 * Popup dismiss callback holding a news fragment reference; onDismiss does nothing.
 */
package com.dorridex.mytour.Fragment;

import android.widget.PopupWindow;

class NewsDismissListener implements PopupWindow.OnDismissListener
{
    final NewsFrag fragment;

    NewsDismissListener(NewsFrag frag)
    {
        fragment = frag;
    }

    @Override
    public void onDismiss()
    {

    }
}
