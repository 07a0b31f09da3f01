/*
 * Switches the left order panel to its create tab, building a fresh fragment on every click and
 * storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderCreateT;

class ShowOrderCreateClickListener implements View.OnClickListener {
    final POLeftFrag frag;

    ShowOrderCreateClickListener(POLeftFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.createFragment = new PLOrderCreateT();
        frag.switchFragment(frag.createFragment);
    }
}
