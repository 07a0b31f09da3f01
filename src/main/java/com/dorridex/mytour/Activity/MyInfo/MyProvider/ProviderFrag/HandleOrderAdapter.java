package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.LifeOrder.LifeOrderList;
import com.dorridex.mytour.Utils.DateRangeDialog;

/**
 * Shows appeal rows from fragment.orders and nothing else. getItem and getItemId carry no data.
 */
class HandleOrderAdapter extends BaseAdapter {
    final PROrderHandleL fragment;

    HandleOrderAdapter(PROrderHandleL fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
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
        // Layout tweaks that are the same for every row are done once at inflate. Per-order values
        // are set on every bind.
        if (convertView == null) {
            // View.inflate takes a layout resource id. The same layout is used by
            // IngOrderAdapter2, with different parts hidden.
            convertView = View.inflate(fragment.getActivity(), 2130968847, null);
            holder = new HandleOrderHolder(this);
            holder.title = (TextView) convertView.findViewById(2131625289);
            ((TextView) convertView.findViewById(2131625288)).setText("订单名称：");
            holder.refundReason = (TextView) convertView.findViewById(2131625291);
            // Bottom padding of 30 px separates the reason text from the rows below.
            holder.refundReason.setPadding(0, 0, 0, 30);
            ((TextView) convertView.findViewById(2131625133)).setText("申诉理由：");
            holder.amount = (TextView) convertView.findViewById(2131625293);
            ((TextView) convertView.findViewById(2131625292)).setVisibility(View.GONE);
            holder.dateRadio = (RadioButton) convertView.findViewById(2131625298);
            holder.actionLayout = (LinearLayout) convertView.findViewById(2131625303);
            holder.leftButton = (Button) convertView.findViewById(2131625304);
            holder.rightButton = (Button) convertView.findViewById(2131625305);
            holder.status = (TextView) convertView.findViewById(2131625295);
            convertView.findViewById(2131625290).setVisibility(View.VISIBLE);
            convertView.findViewById(2131625135).setVisibility(View.GONE);
            convertView.findViewById(2131625299).setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.appealRadio = (RadioButton) convertView.findViewById(2131625302);
            holder.extraText = (TextView) convertView.findViewById(2131625300);
            holder.extraText.setVisibility(View.GONE);
            // Store the holder so the else branch can recover it from a recycled view.
            convertView.setTag(holder);
        } else {
            holder = (HandleOrderHolder) convertView.getTag();
        }
        // Set on every bind because a recycled view may carry state from another row.
        holder.appealRadio.setVisibility(View.VISIBLE);
        holder.appealRadio.setText("查看申诉");
        LifeOrderList order = (LifeOrderList) fragment.orders.get(position);
        holder.title.setText(order.getTitle());
        holder.refundReason.setText(order.getRefund_reason());
        holder.dateRadio.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        // Every row in this list gets the same status label.
        holder.status.setText("申诉中");
        // A new listener is made per bind so a recycled row opens its current order's topic, not
        // an earlier one.
        holder.appealRadio.setOnClickListener(new HandleDetailClickListener(this, order));
        return convertView;
    }
}
