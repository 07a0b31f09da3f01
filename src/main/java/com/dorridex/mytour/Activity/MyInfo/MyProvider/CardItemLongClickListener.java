/*
 * Long-press handler for SelCardBank's card list that stores the pressed card's id in the
 * activity's cardId field and asks it to show a delete dialog for that card.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.CardsInfo;

class CardItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    CardItemLongClickListener(SelCardBank selcardbank)
    {
        super();
        bank = selcardbank;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        if(bank.cards != null && bank.cards.size() > 0)
        {
            bank.cardId = ((CardsInfo.CInfo)bank.cards.get(i)).getCardid();
            CardsInfo.CInfo cinfo = (CardsInfo.CInfo)bank.cards.get(i);
            bank.showDeleteDialog(cinfo);
        }
        // Returning true consumes the press even on the placeholder row, so no ordinary click
        // follows it.
        return true;
    }

    final SelCardBank bank;
}
