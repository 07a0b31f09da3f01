/*
 * Binds PROrderFinishL's orders list to rows of the item_tripadaptee layout, the same layout
 * TripOrderAdapter uses. getCount reads the fragment's list directly, so LifeOrderCallback has to
 * call notifyDataSetChanged after it changes that list. Each row shows the title, paid amount,
 * creation time, grade and a label for the numeric status. The rate block, divider and action
 * button stay hidden.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.LifeOrder;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class LifeOrderAdapter extends BaseAdapter {
    final PROrderFinishL owner;
    LifeOrderAdapter(PROrderFinishL fragment){ owner = fragment; }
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        LifeOrderViewHolder holder;
        // A new row is inflated once and its views are cached in a LifeOrderViewHolder tag. The
        // visibility changes made here never vary by order, so recycled rows already carry them.
        if (view == null) {
            view = View.inflate(owner.getActivity(),R.layout.item_tripadaptee,null);
            holder = new LifeOrderViewHolder(this);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.money = (TextView) view.findViewById(R.id.money);
            holder.payMoney = (TextView) view.findViewById(R.id.pay_money);
            holder.createTimeView = (RadioButton) view.findViewById(R.id.createtime);
            holder.gradeLayout = (LinearLayout) view.findViewById(R.id.grade_layout);
            holder.statusView = (TextView) view.findViewById(R.id.status);
            holder.gradeLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.rate_Layout).setVisibility(View.GONE);
            holder.gradeView = (TextView) view.findViewById(R.id.text_grade);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
            holder.actionButton = (Button)view.findViewById(R.id.reviews_button);
            view.setTag(holder);

        }else{
            holder = (LifeOrderViewHolder) view.getTag();
        }
        // The cast means orders holds LifeOrder.LifeOrderList items. A row whose grade is 8 shows
        // 评分:8分.
        LifeOrder.LifeOrderList orderList = (LifeOrder.LifeOrderList) owner.orders.get(i);
        holder.title.setText(orderList.getTitle());
        holder.payMoney.setText(orderList.getPay_money());
        holder.createTimeView.setText(DateRangeDialog.formatDateMinutes(orderList.getCreatetime()));
        holder.gradeView.setText("评分:" + orderList.getGrade()+"分");
        // The action button is hidden on every bind, so this layout's button never shows in this
        // list.
        holder.actionButton.setVisibility(View.GONE);
        // getStatus is parsed again for each comparison, and a non-numeric status throws
        // NumberFormatException out of getView. A value outside 0, 2 and 4 to 9 (for example 1 or
        // 3) sets no label, so a recycled row keeps the status text of the order it showed before.
        if (Integer.parseInt(orderList.getStatus()) == 0){
            holder.statusView.setText("订单关闭");
        }else if (Integer.parseInt(orderList.getStatus()) == 2){
            holder.statusView.setText("申诉退款成功");
        }else if (Integer.parseInt(orderList.getStatus()) == 4){
            holder.statusView.setText("申诉退款失败");
        }else if (Integer.parseInt(orderList.getStatus()) == 5){
            holder.statusView.setText("帮客评价申诉失败");
        }else if (Integer.parseInt(orderList.getStatus()) == 6){
            holder.statusView.setText("帮客评价申诉成功");
        }else if (Integer.parseInt(orderList.getStatus()) == 7){
            holder.statusView.setText("评价申诉失败");
        }else if (Integer.parseInt(orderList.getStatus()) == 8){
            holder.statusView.setText("评价申诉成功");
        }else if (Integer.parseInt(orderList.getStatus()) == 9){
            holder.statusView.setText("已完成");
        }
        return view;
    }
}
