/*
 * Binds saved card beans to list rows, inflating each row once and caching its views in a
 * MyCardViewHolder kept as the row tag. Each bind sets the card type, bank name and card number
 * text from the bean at that position.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.Bean.MyCardBean;
import com.dorridex.mytour.R;

import java.util.List;

public class MyCardAdapter extends BaseListAdapter<MyCardBean.ListsBean> {

    private LayoutInflater inflater;
    /**
     * Same list reference as the base class, so the row count and the bound rows come from one
     * list.
     */
    private List<MyCardBean.ListsBean> cards;
    private Context context;
    public MyCardAdapter(Context context, List<MyCardBean.ListsBean> cards_) {
        super(context, cards_);
        this.cards = cards_;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyCardViewHolder holder;
        // Recycled rows reuse their holder, so only new rows pay for the view lookups.
        if (convertView != null) {
            holder = (MyCardViewHolder) convertView.getTag();
        } else {
            holder = new MyCardViewHolder();
            convertView = inflater.inflate(R.layout.item_my_card, viewGroup, false);
            holder.cardType = (TextView) convertView.findViewById(R.id.card_type);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.card_number);
            holder.icon = (ImageView) convertView.findViewById(R.id.bank_icon);
            convertView.setTag(holder);
        }
        // All three texts are reset on every bind, replacing the values left by the row's previous
        // card.
        holder.cardType.setText(cards.get(position).getCardtype());
        holder.cardNumber.setText(cards.get(position).getCardnumber());
        holder.bankName.setText(cards.get(position).getBankname());
        return convertView;
    }
}
