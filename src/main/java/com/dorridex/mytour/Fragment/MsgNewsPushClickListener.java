/*
 * Builds a new NewsPushFrag on every click, stores it in the message fragment's newsPushFragment
 * field and passes it to showFragment for display.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;

import com.dorridex.mytour.Fragment.Msg.NewsPushFrag;

class MsgNewsPushClickListener implements View.OnClickListener {
    final MsgFragment fragment;

    MsgNewsPushClickListener(MsgFragment msgfragment) {
        super();
        fragment = msgfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.newsPushFragment = new NewsPushFrag();
        fragment.showFragment(fragment.newsPushFragment);
    }
}
