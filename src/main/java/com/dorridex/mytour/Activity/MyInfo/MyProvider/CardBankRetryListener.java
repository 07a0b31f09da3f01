/*
 * Dialog button handler that asks SelCardBank to load its cards again, always with mode 2,
 * whenever the button is pressed.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class CardBankRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    CardBankRetryListener(SelCardBank selcardbank)
    {
        super();
        bank = selcardbank;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        bank.loadCards(2);
    }

    final SelCardBank bank;
}
