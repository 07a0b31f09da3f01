/*
 * Binds each order in OrderFinishT's shared orders list to a recycled row, showing route, amount,
 * commission, creation time and a text chosen by status code. Row count comes straight from the
 * list's size, so the adapter must be notified after the list changes, which the load and refresh
 * callbacks do. Widget lookups happen once per inflated row and are kept in an
 * OrderFinishViewHolder stored as the view's tag.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class OrderFinishAdapter extends BaseAdapter {
    final OrderFinishT fragment;

    OrderFinishAdapter(OrderFinishT fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.orders.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the order; rows read orders directly by index instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderFinishViewHolder holder = null;
        // A null view means there is no row to recycle, so one is inflated and its widgets cached
        // in the tag; otherwise the cached holder is reused, and every field set below overwrites
        // what the previous row left.
        if (view == null) {
            view = View.inflate(fragment.getActivity(), R.layout.activity_travel_order_daijiedan, null);
            holder = new OrderFinishViewHolder();
            holder.routeText = (TextView) view.findViewById(R.id.route_text);
            holder.moneyText = (TextView) view.findViewById(R.id.money_text);
            holder.commissionText = (TextView) view.findViewById(R.id.commission_text);
            holder.radioDate = (RadioButton) view.findViewById(R.id.radio_date);
            holder.radioAction = (RadioButton) view.findViewById(R.id.radio_action);
            holder.actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
            holder.statusText = (TextView) view.findViewById(R.id.status_textview);
            view.setTag(holder);
        } else {
            holder = (OrderFinishViewHolder) view.getTag();
        }

        final OrderCreate order = fragment.orders.get(i);

        // The route reads origin city, 至, destination city, so Guangzhou and Xiamen give
        // Guangzhou至Xiamen; both amounts get the 元 suffix.
        holder.routeText.setText(order.getFromcityname() + "至" + order.getTocityname());
        holder.moneyText.setText(order.getMoney() + "元");
        holder.commissionText.setText(order.getCommission() + "元");
        holder.radioDate.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));

        //订单状态
        holder.radioAction.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.VISIBLE);

        // Statuses 0 and 2 through 9 each get a fixed text; 1 or any other code leaves statusText
        // untouched, so a recycled row keeps the text it had before.
        if (order.getStatus() == 0) {
            holder.statusText.setText("订单关闭");
        } else if (order.getStatus() == 3) {
            holder.statusText.setText("帮客设计行程超时，已退款");
        } else if (order.getStatus() == 2) {
            holder.statusText.setText("退款申请成功，已退款");
        } else if (order.getStatus() == 4) {
            holder.statusText.setText("退款申诉成功，已退款");
        } else if (order.getStatus() == 5) {
            holder.statusText.setText("帮客发起评价申诉失败");
        } else if (order.getStatus() == 6) {
            holder.statusText.setText("帮客发起评价申诉成功");
        } else if (order.getStatus() == 7) {
            holder.statusText.setText("发起评价申诉失败");
        } else if (order.getStatus() == 8) {
            holder.statusText.setText("发起评价申诉成功");
        } else if (order.getStatus() == 9) {
            holder.statusText.setText("已完成");
        }

        return view;
    }
}
