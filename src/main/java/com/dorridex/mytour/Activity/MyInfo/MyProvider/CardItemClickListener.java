/*
 * Handles taps on SelCardBank's card list. With a loaded, non-empty list, the tapped card goes
 * into the activity's intent as the CInfo extra and is returned with result code 10. Otherwise the
 * tap opens AddCardBank.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CardItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CardItemClickListener(SelCardBank selcardbank)
    {
        super();
        bank = selcardbank;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // With no cards, CardsAdapter shows a single placeholder row, so a tap on that row is
        // treated as a request to add a card.
        if(bank.cards != null)
        {
            if(bank.cards.size() > 0)
            {
                Intent resultIntent = bank.getIntent();
                resultIntent.putExtra("CInfo", (Serializable)bank.cards.get(i));
                bank.setResult(10, resultIntent);
                bank.finish();
            } else
            {
                Intent intent = new Intent(bank, AddCardBank.class);
                bank.startActivity(intent);
            }
        } else
        {
            Intent intent = new Intent(bank, AddCardBank.class);
            bank.startActivity(intent);
        }
    }

    final SelCardBank bank;
}
