/*
 * Switches the left order panel to its in-progress tab, building a fresh fragment on every click
 * and storing it in the panel's field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderIngT;

class ShowOrderIngClickListener implements View.OnClickListener {
    final POLeftFrag frag;

    ShowOrderIngClickListener(POLeftFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.ingFragment = new PLOrderIngT();
        frag.switchFragment(frag.ingFragment);
    }
}
