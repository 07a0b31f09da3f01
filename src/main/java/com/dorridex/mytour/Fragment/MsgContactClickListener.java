/*
 * Builds a new ContactListFragment on every click, stores it in the message fragment's
 * contactListFragment field and passes it to showFragment.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;

class MsgContactClickListener implements View.OnClickListener {
    final MsgFragment fragment;

    MsgContactClickListener(MsgFragment msgfragment) {
        super();
        fragment = msgfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.contactListFragment = new ContactListFragment();
        fragment.showFragment(fragment.contactListFragment);
    }
}
