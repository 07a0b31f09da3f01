/*
 * Binds the handle fragment's refund orders to rows, reusing the trip order row layout with
 * relabelled fields and agree and refuse buttons. getView inflates a row once, caches its child
 * views in a ViewHolder tag, then on every bind fills title, creation time and refund reason and
 * sets the status text and buttons from the order's status code. The buttons' listeners call back
 * into the fragment through handleFragment.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class RefundOrderAdapter extends BaseAdapter {
    /**
     * Owner of the orders list the rows are drawn from and of the requestRefund method the button
     * listeners call.
     */
    final PLOrderHandleT handleFragment;

    RefundOrderAdapter(PLOrderHandleT fragment) {
        super();
        this.handleFragment = fragment;
    }

    @Override
    public int getCount() {
        // The count is read from the fragment's list on each call, so an empty list shows no rows.
        return this.handleFragment.orders.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always 0; rows read the fragment's list by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up and relabelled only when a new row is inflated; recycled rows keep
        // those labels and visibility settings and only get their data rebound.
        if (convertView == null) {
            convertView = View.inflate(this.handleFragment.getActivity(), R.layout.item_fragment_t_o, null);
            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_title);
            ((TextView) convertView.findViewById(R.id.title3_text)).setText("订单名称:");
            holder.reasonView = (TextView) convertView.findViewById(R.id.transion_title);
            holder.reasonView.setPadding(0, 0, 0, 30);
            ((TextView) convertView.findViewById(R.id.transion_title2)).setText("退款理由:");
            holder.infoView = (TextView) convertView.findViewById(R.id.starttime_start);
            ((TextView) convertView.findViewById(R.id.starttime_start2)).setVisibility(View.GONE);
            holder.timeButton = (RadioButton) convertView.findViewById(R.id.view_starttime);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.actions_layout);
            holder.agreeButton = (Button) convertView.findViewById(R.id.agree_button);
            holder.refuseButton = (Button) convertView.findViewById(R.id.refuse_button);
            // The commit button and on-site layout are hidden and the action layout shown once per
            // inflated row, since no later bind touches them.
            convertView.findViewById(R.id.commit_button1).setVisibility(View.GONE);
            convertView.findViewById(R.id.shangmen_layout).setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element must be a TripOrderList; anything else fails the cast.
        TripOrderList order = (TripOrderList) this.handleFragment.orders.get(position);
        holder.titleView.setText(order.getTitle());
        holder.timeButton.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        holder.reasonView.setText(order.getRefund_reason());
        // The status string must be numeric; a null or non-numeric status throws
        // NumberFormatException. Status 2 shows both buttons and wires them to this order, and 4
        // and 11 hide them. Any other value changes neither the status text nor the buttons.
        if (Integer.parseInt(order.getStatus()) == 2) {
            holder.statusView.setText("用户申请退款中");
            // New listeners are set on every status 2 bind so a recycled row's buttons act on the
            // order it now shows, not the one it first held.
            holder.refuseButton.setOnClickListener(new RejectClickListener(this, order));
            holder.agreeButton.setOnClickListener(new ApproveClickListener(this, order));
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.agreeButton.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(order.getStatus()) == 4) {
            holder.statusView.setText("用户已发起退款申诉");
            holder.refuseButton.setVisibility(View.GONE);
            holder.agreeButton.setVisibility(View.GONE);
        } else if (Integer.parseInt(order.getStatus()) == 11) {
            holder.statusView.setText("已拒绝退款申请");
            holder.refuseButton.setVisibility(View.GONE);
            holder.agreeButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
