/*
 * Feeds the fragment's orders list to a ListView and draws each order as an appeal row: title,
 * refund reason, creation time and a fixed under-appeal status. Each row view is inflated once,
 * and its child views are cached in a HandleOrderHolder stored as the view's tag. Recycled rows
 * skip straight to binding.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.LifeOrder.LifeOrderList;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class HandleOrderAdapter extends BaseAdapter {
    final PROrderHandleL fragment;

    HandleOrderAdapter(PROrderHandleL fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        // The count is read from the fragment's list on every call, so the fragment must call
        // notifyDataSetChanged after it changes orders.
        return fragment.orders.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HandleOrderHolder holder;
        // Label text, padding and visibility are set only here, at inflation, and recycled views
        // keep them. Any change that applies to every row belongs in this branch.
        if (convertView == null) {
            // View.inflate takes a layout resource id. The same layout is used by
            // IngOrderAdapter, with different parts hidden.
            convertView = View.inflate(fragment.getActivity(), 2130968847, null);
            holder = new HandleOrderHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.order_title);
            ((TextView) convertView.findViewById(R.id.order_title_label)).setText("订单名称：");
            holder.refundReason = (TextView) convertView.findViewById(R.id.order_reason);
            // Bottom padding of 30 pixels separates the reason text from what follows it.
            holder.refundReason.setPadding(0, 0, 0, 30);
            ((TextView) convertView.findViewById(R.id.order_reason_label)).setText("申诉理由：");
            holder.amount = (TextView) convertView.findViewById(R.id.order_amount);
            ((TextView) convertView.findViewById(R.id.order_amount_label)).setVisibility(View.GONE);
            holder.dateRadio = (RadioButton) convertView.findViewById(R.id.order_date);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.order_handle_actions);
            holder.leftButton = (Button) convertView.findViewById(R.id.order_left_button);
            holder.rightButton = (Button) convertView.findViewById(R.id.order_right_button);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            convertView.findViewById(R.id.order_reason_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.order_reason_row).setVisibility(View.GONE);
            convertView.findViewById(R.id.order_appeal_layout).setVisibility(View.VISIBLE);
            // The action buttons are found but their row is hidden, and nothing shown here makes
            // it visible again.
            holder.actionLayout.setVisibility(View.GONE);
            holder.appealRadio = (RadioButton) convertView.findViewById(R.id.order_appeal);
            holder.extraText = (TextView) convertView.findViewById(R.id.order_extra_text);
            holder.extraText.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (HandleOrderHolder) convertView.getTag();
        }
        // Everything from here on runs on each bind, so a recycled row is fully overwritten with
        // the order at this position.
        holder.appealRadio.setVisibility(View.VISIBLE);
        holder.appealRadio.setText("查看申诉");
        LifeOrderList order = (LifeOrderList) fragment.orders.get(position);
        holder.title.setText(order.getTitle());
        holder.refundReason.setText(order.getRefund_reason());
        holder.dateRadio.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        holder.status.setText("申诉中");
        // A new listener on each bind ties the button to the current order, not to the order the
        // recycled row first showed.
        holder.appealRadio.setOnClickListener(new HandleDetailClickListener(this, order));
        return convertView;
    }
}
