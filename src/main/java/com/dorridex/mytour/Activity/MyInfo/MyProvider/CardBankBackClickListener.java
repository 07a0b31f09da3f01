/*
 * Back-button handler for the SelCardBank screen that simply finishes that activity, returning to
 * whatever started it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class CardBankBackClickListener
    implements android.view.View.OnClickListener
{

    CardBankBackClickListener(SelCardBank selcardbank)
    {
        super();
        bank = selcardbank;
    }

    public void onClick(View view)
    {
        bank.finish();
    }

    final SelCardBank bank;
}
