/*
 * Feeds SelCardBank's card list from the activity's cards field, inflating item_card_bank for each
 * card and filling in its number, bank name and type. When cards is null or empty, it reports one
 * row and returns a plain padded TextView in that row's place.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.CardsInfo;

class CardsAdapter extends BaseAdapter
{

    CardsAdapter(SelCardBank selcardbank)
    {
        super();
        bank = selcardbank;
    }

    public int getCount()
    {
        int i;
        // Null and empty both count as one row so the list always has something to tap; for
        // example, two cards give 2 and zero cards give 1.
        if(bank.cards == null || bank.cards.size() == 0)
            i = 1;
        else
            i = bank.cards.size();
        return i;
    }

    /**
     * The click handlers read bank.cards by position directly rather than through getItem, which
     * always returns null here.
     */
    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        view = View.inflate(bank, R.layout.item_card_bank, null);
        ImageView imageview = (ImageView)view.findViewById(R.id.card_bank_logo);
        TextView numberView = (TextView)view.findViewById(R.id.card_number);
        TextView bankNameView = (TextView)view.findViewById(R.id.card_bank_name);
        TextView typeView = (TextView)view.findViewById(R.id.card_type);
        if(bank.cards == null || bank.cards.size() == 0)
        {
            // placeholder row when no card has been added
            TextView emptyView = new TextView(bank);
            view = emptyView;
            emptyView.setPadding(50, 50, 50, 50);
            emptyView.setText("\u60A8\u8FD8\u6CA1\u6709\u6DFB\u52A0\u94F6\u884C\u5361");
        } else
        {
            CardsInfo.CInfo cinfo = (CardsInfo.CInfo)bank.cards.get(i);
            numberView.setText(cinfo.getCardnumber());
            bankNameView.setText(cinfo.getBankname());
            typeView.setText(cinfo.getCardtype());
        }
        return view;
    }

    final SelCardBank bank;
}
