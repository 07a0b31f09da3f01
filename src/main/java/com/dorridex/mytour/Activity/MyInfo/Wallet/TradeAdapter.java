/*
 * Renders PayTrade's trades list as rows of order type, time, money type, change, balance and
 * description, recycling views through a TradeViewHolder kept in the view tag. It reads
 * trade.trades on every call, so each change to that list has to be followed by
 * notifyDataSetChanged, as TradeCallback does.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

//消费订单明细适配器
public class TradeAdapter extends BaseAdapter {
    final PayTrade trade;

    public TradeAdapter(PayTrade trade) {
        this.trade = trade;
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so clearing it on a page-1 load empties
        // the rows at the next notify.
        return trade.trades.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(trade, R.layout.item_trade_item, null);
            holder = new TradeViewHolder();
            holder.orderType = (TextView) convertView.findViewById(R.id.order_type);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.moneyType = (TextView) convertView.findViewById(R.id.money_type);
            holder.changeAmount = (TextView) convertView.findViewById(R.id.change_amount);
            holder.balance = (TextView) convertView.findViewById(R.id.balance);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            convertView.setTag(holder);
        } else {
            holder = (TradeViewHolder) convertView.getTag();
        }
        holder.orderType.setText(trade.trades.get(position).getOrder_type_name());
        holder.time.setText(DateRangeDialog.formatDateTimeSeconds(trade.trades.get(position).getCreatetime()));
        holder.moneyType.setText(trade.trades.get(position).getMoney_type_name());
        // Amounts are shown as received with 元 appended, so a change of 5.00 becomes 5.00元; no
        // formatting or sign is added.
        holder.changeAmount.setText(trade.trades.get(position).getChange_money()+"元");
        holder.balance.setText(trade.trades.get(position).getCurrent_money()+"元");
        holder.description.setText(trade.trades.get(position).getLog_desc());
        return convertView;
    }
}
