/*
 * Binds in-progress travel orders from fragment.orders to list rows, using each order's status
 * code to choose the status text and which action buttons appear. The secondary button can open a
 * refund, an appeal or the comment screen, and the primary button opens trip confirmation. Each
 * listener gets this adapter and the row's order, and reaches the fragment through
 * adapter.fragment to start screens or reload the list. Rows are recycled through an
 * OrderIngViewHolder kept in the view tag.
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

class OrderIngAdapter extends BaseAdapter {
    /**
     * The fragment owns the order list and the adapter only reads it, so counts and rows follow
     * fragment.orders at each call.
     */
    OrderIngAdapter(OrderIngT par){this.fragment=par;}
    final OrderIngT fragment;
    @Override
    public int getCount() {
        return fragment.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderIngViewHolder holder;
        // Inflates the same listview_orderitem layout as the created-orders adapter and caches its
        // views, so recycled rows skip the lookups.
        if(convertView == null)
        {
            convertView = View.inflate(fragment.getActivity(), R.layout.listview_orderitem,null);
            holder = new OrderIngViewHolder();
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.header);
            holder.secondaryButton = (RadioButton) convertView.findViewById(R.id.refund);
            holder.fromToText = (TextView) convertView.findViewById(R.id.from_to);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money);
            holder.commissionText = (TextView) convertView.findViewById(R.id.commission);
            holder.remarkText = (TextView) convertView.findViewById(R.id.remark);
            holder.timeText = (RadioButton) convertView.findViewById(R.id.createTime);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.info);
            holder.statusText = (TextView) convertView.findViewById(R.id.status);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
            holder.primaryButton = (RadioButton) convertView.findViewById(R.id.insurance);
            holder.rateLayout = (LinearLayout) convertView.findViewById(R.id.rate_container);
            holder.rateText = (TextView) convertView.findViewById(R.id.rate_text);

            convertView.setTag(holder);
        }
        else
        {
            holder = (OrderIngViewHolder)convertView.getTag();
        }
        // Rows are recycled: the score and the confirm button start hidden here, and each status
        // branch below sets every other view it relies on.
        holder.infoLayout.setVisibility(View.VISIBLE);
        holder.scoreText.setVisibility(View.GONE);
        holder.primaryButton.setVisibility(View.GONE);
        final OrderCreate o = fragment.orders.get(position);
        holder.fromToText.setText(o.getFromcityname()+"至"+o.getTocityname());
        holder.moneyText.setText(o.getMoney()+"元");
        holder.commissionText.setText(o.getCommission()+"元");
        holder.timeText.setText(DateRangeDialog.formatDateMinutes(o.getCreatetime()));
        //帮客未设计行程
        if(o.getStatus()==1){
            holder.rateLayout.setVisibility(View.GONE);
            holder.statusText.setText("等待帮客设计行程");
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.scoreText.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setText("退款申请");
            holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oderdetails_arry_icon, 0, 0, 0);
            // A fresh listener is bound with the current order on every call, so a recycled button
            // acts on the order the row now shows.
            holder.secondaryButton.setOnClickListener(new ApplyRefundListener(this, o));
        }
        //帮客已设计行程
        else if(o.getStatus()==3){
            // Status 3 is the only branch that shows the primary button, so trip confirmation is
            // offered only here, next to the refund request.
            holder.rateLayout.setVisibility(View.GONE);
            holder.statusText.setText("帮客已设计行程");
            holder.scoreText.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setText("退款申请");
            holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oderdetails_arry_icon, 0, 0, 0);
            holder.secondaryButton.setOnClickListener(new ApplyRefundAltListener(this, o));
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setOnClickListener(new ConfirmTripClickListener(this,o));
        }
        //退款申诉失败
        else if(o.getStatus()==4){
            // Statuses 4, 5 and 6 show text only, with both buttons and the rating block hidden.
            holder.rateLayout.setVisibility(View.GONE);
            holder.statusText.setText("退款申诉失败，等待帮客设计行程");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
        }
        //已评价
        else if(o.getStatus()==5){
            holder.rateLayout.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.statusText.setText("已评价");
            holder.secondaryButton.setVisibility(View.GONE);
        }
        //帮客申诉中
        else if(o.getStatus()==6){
            holder.statusText.setText("帮客申诉中");
            holder.rateLayout.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
        }

        //帮客已评价
        else if(o.getStatus()==7){
            // Status 7 shows the rating text and the score; an appeal is offered only for grades
            // below 10.
            holder.statusText.setText("帮客已评价");
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.rateLayout.setVisibility(View.VISIBLE);
            holder.rateText.setText(o.getRate());
            holder.scoreText.setText("评分："+o.getGrade()+"分");
            holder.primaryButton.setVisibility(View.GONE);
            // For example, grade 8 shows "评分：8分" with an appeal button wired to
            // AppealClickListener, while grade 10 or more hides the rating, score and button
            // again.
            if(o.getGrade()<10){
                holder.rateLayout.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setText("评价申诉");
                holder.secondaryButton.setOnClickListener(new AppealClickListener(this,o));
            }
            else{
                holder.rateLayout.setVisibility(View.GONE);
                holder.scoreText.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
            }
        }
        //客户已发起评价申诉
        else if(o.getStatus()==8){
            // Status 8 shows the score but no rating text and no buttons.
            holder.rateLayout.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.statusText.setText("已发起评价申诉");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText("评分："+o.getGrade()+"分");
        }
        //已确认行程
        else if(o.getStatus()==10){
            // After confirmation, the secondary button becomes a comment entry through
            // CommentClickListener.
            holder.rateLayout.setVisibility(View.GONE);
            holder.statusText.setText("已确认行程");
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setText("评价");
            holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oderdetails_arry_icon, 0, 0, 0);
            holder.secondaryButton.setOnClickListener(new CommentClickListener(this,o));
        }
        //退款申诉超时，等待帮客设计行程
        else if(o.getStatus()==11){
            // Status 11 hides only the secondary button; the primary button is already hidden by
            // the reset above.
            holder.rateLayout.setVisibility(View.GONE);
            holder.statusText.setText("退款申诉超时，等待帮客设计行程");
            holder.secondaryButton.setVisibility(View.GONE);
        }



        // A status with no branch, such as 2 or 9, gets only the reset and the route, amounts and
        // time bound above.
        return convertView;
    }
}
