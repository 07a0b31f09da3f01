/*
 * Binds the fragment's finished-orders list to the same row layout the created-orders adapter
 * uses, with extra views for detail, grade and status. New rows are inflated once, adjusted for
 * this screen and cached in a holder as the row's tag. Every call rewrites the row from the order
 * at that position, hides the action button and maps the numeric status to a text.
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

class FinishOrderAdapter extends BaseAdapter {
    final PLOrderFinishT fragment;

    FinishOrderAdapter(PLOrderFinishT fragment) {
        this.fragment = fragment;
    }

    /**
     * The row count is the fragment's list size, read again after each notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return fragment.orders.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final FinishViewHolder holder;
        if (view == null) {
            view = View.inflate(fragment.getActivity(), R.layout.content_provider_order_list,null);
            holder=new FinishViewHolder(this);
            holder.title = (TextView) view
                    .findViewById(R.id.creat_title);//标题
            holder.money = (TextView) view
                    .findViewById(R.id.creat_money);//金额
            holder.payMoney = (TextView) view
                    .findViewById(R.id.creat_money_p);//已付
            holder.createTimeView = (RadioButton) view
                    .findViewById(R.id.creat_into_time);//创建时间
            holder.detailLayout=(LinearLayout)view
                    .findViewById(R.id.creat_line_content);//详情布局
            holder.statusView = (TextView) view
                    .findViewById(R.id.creat_status);//状态
            // These visibility changes are made only when the row is first inflated; recycled rows
            // keep them because nothing below changes them back.
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.gradeView=(TextView)view
                    .findViewById(R.id.creat_grade);//评分
            view.findViewById(R.id.creat_into_time_b).setVisibility(View.GONE);
            holder.actionButton=(Button)view
                    .findViewById(R.id.creat_into_time_l);//处理方式
            view.setTag(holder);
        } else {
            holder = (FinishViewHolder) view.getTag();
        }
        // The action button is hidden on every bind, not just at inflation, so each row shows it
        // hidden whatever state a recycled view carried.
        holder.actionButton.setVisibility(View.GONE);
        final TripOrderList order = fragment.orders.get(position);
        holder.title.setText(order.getTitle());
        holder.money.setText(order.getMoney());
        holder.payMoney.setText(order.getPay_money());
        holder.createTimeView.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        // A grade of 4, for example, renders as 评分:4分.
        holder.gradeView.setText("评分:"+ order.getGrade()+"分");
        // parseInt throws NumberFormatException for a non-integer status, and the exception
        // reaches the list's drawing code.
        int status=Integer.parseInt(order.getStatus());
        // Status 1 and any value outside 0 to 9 skip setText, so the row keeps whatever status
        // text its view already had, which for a recycled row is the previous order's text.
        switch (status){
            case 0:
                holder.statusView.setText("订单关闭");
                break;
            case 1:
                break;
            case 2:
                holder.statusView.setText("您已同意退款");
                break;
            case 3:
                holder.statusView.setText("设计行程超时，已退款");
                break;
            case 4:
                holder.statusView.setText("用户退款申诉成功，已退款");
                break;
            case 5:
                holder.statusView.setText("发起评价申诉失败");
                break;
            case 6:
                holder.statusView.setText("发起评价申诉成功");
                break;
            case 7:
                holder.statusView.setText("用户发起评价申诉失败");
                break;
            case 8:
                holder.statusView.setText("用户发起评价申诉成功");
                break;
            case 9:
                holder.statusView.setText("已完成");
                break;
        }
        return view;
    }

}
