/*
 * Opens IMSTActivity from the contact list. When ChatSessionCache.stData has already been filled
 * by ContactListCallback, that bean is attached under the key StBean; before that reply arrives,
 * the screen opens with no extra, so the opened activity must cope with the extra being absent.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Fragment.Msg.IMSTActivity;

class ContactListClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    ContactListClickListener(ContactListFragment contactlistfragment) {
        super();
        fragment = contactlistfragment;
    }

    @Override
    public void onClick(View view) {
        if (ChatSessionCache.stData == null) {
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), IMSTActivity.class));
            return;
        } else {
            fragment.getActivity().startActivity((new Intent(fragment.getActivity(), IMSTActivity.class)).putExtra("StBean", ChatSessionCache.stData));
            return;
        }
    }
}
