/*
 * Click handler for MyFragment that opens the MyWallet screen from the fragment's host activity;
 * no extras are passed and only the fragment is kept.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;

class MyWalletClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    MyWalletClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), MyWallet.class);
        fragment.startActivity(intent);
    }
}
