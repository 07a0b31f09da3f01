/*
 * Switches the right order panel to its handle tab, building a fresh fragment on every click and
 * storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PROrderHandleL;

class ShowRightOrderHandleClickListener implements View.OnClickListener {
    final PORightFrag frag;

    ShowRightOrderHandleClickListener(PORightFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        frag.handleFragment = new PROrderHandleL();
        frag.switchFragment(frag.handleFragment);
    }
}
