/*
 * Adapter over PROrderIngL's orders list for in-progress life orders. Each row is inflated once,
 * its views are cached in an IngOrderHolder kept in the row tag, and the row is then rebound from
 * the order at that position. The numeric status chooses the label and whether the appeal button
 * shows. Only a status-5 order with a low grade reveals the action row, whose appeal and comment
 * listeners carry that row's order.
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

/**
 * Binds in-progress orders and their status-dependent actions.
 */
class IngOrderAdapter extends BaseAdapter {
    final PROrderIngL fragment;

    IngOrderAdapter(PROrderIngL fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        // The size is read live from the fragment, so notifyDataSetChanged after changing orders
        // updates the rows.
        return fragment.orders.size();
    }

    public Object getItem(int position) {
        // No item or id is exposed; the click listeners receive the order directly.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IngOrderHolder holder;
        // Views are looked up once per inflated row and reused through the tag.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), 2130968847, null);
            holder = new IngOrderHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.order_title);
            holder.money = (TextView) convertView.findViewById(R.id.order_reason);
            holder.payMoney = (TextView) convertView.findViewById(R.id.order_amount);
            holder.dateRadio = (RadioButton) convertView.findViewById(R.id.order_date);
            // Hides a section that HandleOrderAdapter shows in the same layout.
            convertView.findViewById(R.id.order_reason_layout).setVisibility(View.GONE);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.order_ing_actions);
            holder.extraText = (TextView) convertView.findViewById(R.id.order_ing_extra_text);
            holder.commentButton = (Button) convertView.findViewById(R.id.order_comment_button);
            holder.appealButton = (Button) convertView.findViewById(R.id.order_appeal_button);
            convertView.setTag(holder);
        } else {
            holder = (IngOrderHolder) convertView.getTag();
        }
        // Every field is reset on each bind because the row may be recycled.
        LifeOrderList order = (LifeOrderList) fragment.orders.get(position);
        holder.title.setText(order.getTitle());
        holder.money.setText(order.getMoney());
        holder.payMoney.setText(order.getPay_money());
        // The create time is formatted by DateRangeDialog.formatDateMinutes and shown as the radio
        // button's text.
        holder.dateRadio.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        // Hidden first on every bind so that a recycled row never keeps another order's actions;
        // only the status-5 branch can show it again.
        holder.actionLayout.setVisibility(View.GONE);
        // Status arrives as a string. A non-numeric value throws NumberFormatException while
        // binding.
        if (Integer.parseInt(order.getStatus()) == 1) {
            // Statuses 1 and 3 set a label and hide the appeal button.
            holder.status.setText("用户已支付");
            holder.appealButton.setVisibility(View.GONE);
        } else if (Integer.parseInt(order.getStatus()) == 3) {
            holder.status.setText("用户已选中您的帮助");
            holder.appealButton.setVisibility(View.GONE);
        } else if (Integer.parseInt(order.getStatus()) == 5) {
            holder.status.setText("用户已评价");
            // Actions appear only for a status-5 order graded 1 or lower. Grade is parsed the same
            // way, so it must be numeric.
            if (Integer.parseInt(order.getGrade()) <= 1) {
                holder.actionLayout.setVisibility(View.VISIBLE);
                // The extra text inside the action row stays hidden when the row appears.
                holder.extraText.setVisibility(View.GONE);
                holder.appealButton.setVisibility(View.VISIBLE);
                // A listener made per bind ties the button to this row's current order.
                holder.appealButton.setOnClickListener(new IngAppealClickListener(this, order));
                holder.commentButton.setOnClickListener(new IngCommentClickListener(this, order));
            }
        } else if (Integer.parseInt(order.getStatus()) == 6) {
            holder.status.setText("已评价申诉");
            holder.appealButton.setVisibility(View.GONE);
        } else if (Integer.parseInt(order.getStatus()) == 7) {
            holder.status.setText("已评价");
            holder.appealButton.setVisibility(View.GONE);
        } else if (Integer.parseInt(order.getStatus()) == 8) {
            holder.appealButton.setVisibility(View.GONE);
            holder.status.setText("用户评价申诉中");
        }
        return convertView;
    }
}
