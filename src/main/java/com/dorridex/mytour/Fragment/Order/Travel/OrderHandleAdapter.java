/*
 * Binds OrderHandleT's orders to rows, reusing the row layout of the other list but relabelling
 * its fields so that the money field shows the refund reason. Statuses 2, 4 and 11 set a red
 * status text, and only 11 makes an appeal button visible, with a click listener that captures
 * that row's order. Widgets are cached in an OrderHandleViewHolder tag, and the adapter must be
 * notified after orders changes.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class OrderHandleAdapter extends BaseAdapter {
    final OrderHandleT fragment;

    OrderHandleAdapter(OrderHandleT fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.orders.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderHandleViewHolder holder = null;

        if (view == null) {
            view = View.inflate(fragment.getActivity(), R.layout.activity_travel_order_daijiedan, null);
            holder = new OrderHandleViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.container);
            holder.statusText = (TextView) view.findViewById(R.id.status_textview);
            holder.titleLabel = (TextView) view.findViewById(R.id.title_label);
            holder.routeText = (TextView) view.findViewById(R.id.route_text);
            holder.reasonLabel = (TextView) view.findViewById(R.id.reason_label);
            // The money_text view is reused to hold the refund reason, under the label set below.
            holder.reasonText = (TextView) view.findViewById(R.id.money_text);
            holder.commissionText = (TextView) view.findViewById(R.id.commission_text);
            holder.appealButton = (RadioButton) view.findViewById(R.id.radio_action);
            holder.dateButton = (RadioButton) view.findViewById(R.id.radio_date);
            view.setTag(holder);
        } else {
            holder = (OrderHandleViewHolder) view.getTag();
        }

        OrderCreate order = fragment.orders.get(i);

        // The container, labels and texts are rewritten on every bind, so a recycled row shows
        // only this order's data.
        holder.container.setVisibility(View.VISIBLE);

        holder.titleLabel.setText("订单名称：");
        holder.routeText.setText(order.getFromcityname() + "至" + order.getTocityname());
        holder.reasonLabel.setText("退款理由：");
        holder.reasonText.setText(order.getReason());
        holder.commissionText.setText(order.getCommission() + "元");

        // A code other than 2, 4 or 11 leaves the status text, its colour and the button as the
        // recycled row had them.
        if (order.getStatus() == 2) {
            holder.statusText.setText("退款申请中");
            holder.statusText.setTextColor(Color.RED);
            holder.appealButton.setVisibility(View.GONE);
        } else if (order.getStatus() == 4) {
            holder.statusText.setText("退款申诉中");
            holder.statusText.setTextColor(Color.RED);
            holder.appealButton.setVisibility(View.GONE);
        } else if (order.getStatus() == 11) {
            holder.statusText.setText("帮客拒绝退款");
            holder.statusText.setTextColor(Color.RED);
            // a recycled row may have hidden the button
            holder.appealButton.setVisibility(View.VISIBLE);
            holder.appealButton.setText("退款申诉");
            // A new listener on each bind ties the button to this order, so a recycled row never
            // keeps an earlier row's order.
            holder.appealButton.setOnClickListener(new RefundAppealClickListener(this, order));
        }

        // The creation time is formatted for every status, outside the status branches.
        holder.dateButton.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));

        return view;
    }
}
