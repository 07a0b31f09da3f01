/*
 * Binds PLOrderIngT's orders to rows of the item_tripadaptee layout and turns each order's numeric
 * status into a label and a set of visible buttons. Clicks go to small listener classes created on
 * each bind. Each listener holds this adapter and the row's order, and starts the next activity
 * through owner, the fragment. getCount reads the fragment's list directly, so whoever changes
 * that list, such as TripOrderCallback, has to call notifyDataSetChanged.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.TripOrder;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class TripOrderAdapter extends BaseAdapter {
    final PLOrderIngT owner;
    TripOrderAdapter(PLOrderIngT fragment){ owner = fragment; }
    @Override
    public int getCount() {
        return owner.orders.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TripOrderViewHolder holder;
        // Rows are recycled through the holder: the grade and the primary button's text are reset
        // below, and each status branch sets every other visibility it relies on.
        if (view == null) {
            view = View.inflate(owner.getActivity(),R.layout.item_tripadaptee,null);
            holder = new TripOrderViewHolder(this);
            holder.title = (TextView)view.findViewById(R.id.title);
            holder.money = (TextView)view.findViewById(R.id.money);
            holder.payMoney = (TextView)view.findViewById(R.id.pay_money);
            holder.createTimeView = (RadioButton) view.findViewById(R.id.createtime);
            holder.primaryButton = (RadioButton)view.findViewById(R.id.primary_button);
            holder.statusView = (TextView)view.findViewById(R.id.status);
            holder.gradeView = (TextView)view.findViewById(R.id.grade);
            holder.secondaryButton = (RadioButton)view.findViewById(R.id.secondary_button);
            holder.actionLayout = (LinearLayout)view.findViewById(R.id.reviews_layout);
            holder.rateView = (TextView)view.findViewById(R.id.rate);
            view.setTag(holder);
        } else {
            holder = (TripOrderViewHolder) view.getTag();
        }
        TripOrder.TripOrderList orderList = owner.orders.get(position);
        holder.title.setText(orderList.getTitle());
        holder.money.setText(orderList.getMoney());
        holder.payMoney.setText(orderList.getPay_money());
        holder.gradeView.setVisibility(View.GONE);
        holder.primaryButton.setText("设计行程");
        // Each comparison parses getStatus again, and a non-numeric status throws
        // NumberFormatException out of getView. Statuses 1, 4 and 11 show only the primary 设计行程
        // button, each with its own listener that opens ProviderDesign. Statuses 3, 6, 7, 8 and 10
        // hide every action and only change the label.
        if (Integer.parseInt(orderList.getStatus()) == 1){
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusView.setText("已支付，等待设计行程");
            // A new listener replaces the one left from the row's previous binding, so a recycled
            // button opens the order now shown.
            holder.primaryButton.setOnClickListener(new DesignOrderClickListener(this,orderList));
        }else if (Integer.parseInt(orderList.getStatus()) == 3){
            holder.actionLayout.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.statusView.setText("已设计行程");
        }else if (Integer.parseInt(orderList.getStatus()) == 4){
            holder.actionLayout.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.statusView.setText("用户退款申诉失败，等待设计行程");
            holder.primaryButton.setOnClickListener(new RefundDesignClickListener(this,orderList));
        }else if (Integer.parseInt(orderList.getStatus()) == 5){
            holder.statusView.setText("用户已评价");
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.rateView.setText(orderList.getRate());
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.gradeView.setVisibility(View.VISIBLE);
            holder.gradeView.setText("评分:"+orderList.getGrade()+"分");
            holder.secondaryButton.setOnClickListener(new CommentClickListener(this,orderList));
            // The grade must parse as an int. A grade of 8 shows the 评价申诉 button wired to
            // AppealClickListener, while a grade of 10 or more hides the primary button.
            if (Integer.parseInt(orderList.getGrade()) < 10) {
                holder.primaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setText("评价申诉");
                holder.primaryButton.setOnClickListener(new AppealClickListener(this,orderList));
            } else
                holder.primaryButton.setVisibility(View.GONE);
        }else if (Integer.parseInt(orderList.getStatus()) == 6){
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusView.setText("已申诉");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
        }else if (Integer.parseInt(orderList.getStatus()) == 7){
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusView.setText("已评价");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
        }else if (Integer.parseInt(orderList.getStatus()) == 8){
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusView.setText("用户已发起评价申诉");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
        }else if (Integer.parseInt(orderList.getStatus()) == 10){
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusView.setText("用户已确认行程");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
        }else if (Integer.parseInt(orderList.getStatus()) == 11){
            holder.actionLayout.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.statusView.setText("用户退款申诉超时，等待设计行程");
            holder.primaryButton.setOnClickListener(new RefundTimeoutDesignClickListener(this,orderList));
        }
        // Statuses with no branch, such as 2 or 9, reach this point with the status text,
        // visibilities and listeners left from the row's previous order. Only the title, amounts,
        // time, hidden grade and button text were refreshed above.
        holder.createTimeView.setText(DateRangeDialog.formatDateMinutes(orderList.getCreatetime()));
        return view;
    }
}
