/*
 * Switches the right order panel to its in-progress tab, building a fresh fragment on every click
 * and storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PROrderIngL;

class ShowRightOrderIngClickListener implements View.OnClickListener {
    final PORightFrag frag;

    ShowRightOrderIngClickListener(PORightFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        frag.ingFragment = new PROrderIngL();
        frag.switchFragment(frag.ingFragment);
    }
}
