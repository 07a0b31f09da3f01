/*
 * Switches the right order panel to its finished tab, building a fresh fragment on every click and
 * storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PROrderFinishL;

class ShowRightOrderFinishClickListener implements View.OnClickListener {
    final PORightFrag frag;

    ShowRightOrderFinishClickListener(PORightFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        frag.finishFragment = new PROrderFinishL();
        frag.switchFragment(frag.finishFragment);
    }
}
