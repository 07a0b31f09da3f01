/*
 * Switches the left order panel to its finished tab, building a fresh fragment on every click and
 * storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderFinishT;

class ShowOrderFinishClickListener implements View.OnClickListener {
    final POLeftFrag frag;

    ShowOrderFinishClickListener(POLeftFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.finishFragment = new PLOrderFinishT();
        frag.switchFragment(frag.finishFragment);
    }
}
