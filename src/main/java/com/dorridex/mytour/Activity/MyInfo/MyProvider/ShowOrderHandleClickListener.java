/*
 * Switches the left order panel to its handle tab, building a fresh fragment on every click and
 * storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderHandleT;

class ShowOrderHandleClickListener implements View.OnClickListener {
    final POLeftFrag frag;

    ShowOrderHandleClickListener(POLeftFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.handleFragment = new PLOrderHandleT();
        frag.switchFragment(frag.handleFragment);
    }
}
