/*
 * Binds each Life order in the fragment's orders list to a recycled row of order_item and picks
 * the row's status text, visible widgets and click handler from the order's status code. The views
 * of a row are looked up once, kept in an OrderViewHolder and stored as the row's tag, so a reused
 * row skips the lookups. Because rows are reused, each handled status sets the visibility of
 * timeView, radioTwo, radioThree and extraLayout itself. A status outside 1, 3, 5, 6, 7 and 8
 * leaves those widgets and snView as the previous binding left them.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class OrderIngLAdapter extends BaseAdapter {

    /**
     * The adapter keeps no copy of the data: count and rows are read from fragment.orders each
     * time, so changes to that list show only after notifyDataSetChanged.
     */
    final OrderIngL fragment;

    OrderIngLAdapter(OrderIngL fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        return fragment.orders.size();
    }

    /**
     * Returns the boxed position, not the order; code that needs the order must index
     * fragment.orders itself.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A null convertView means there is no row to reuse: inflate one, then find and cache its
        // views once.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.order_item, null);
            holder = new OrderViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_view);
            holder.commissionView = (TextView) convertView.findViewById(R.id.commission_view);
            holder.snView = (TextView) convertView.findViewById(R.id.sn);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.status_layout);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.action_layout);
            holder.radioOne = (RadioButton) convertView.findViewById(R.id.operation_one);
            holder.radioTwo = (RadioButton) convertView.findViewById(R.id.operation_two);
            holder.radioThree = (RadioButton) convertView.findViewById(R.id.operation_three);

            holder.idView = (TextView) convertView.findViewById(R.id.sn_view);
            holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.extra_layout);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // Rewritten on each bind so the tag matches this position and not the one the reused row
        // showed before.
        holder.radioThree.setTag(position);

        // Whatever the status, the status area is hidden and the action area shown.
        holder.statusLayout.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.VISIBLE);

        final OrdercreateL order = fragment.orders.get(position);
        holder.titleView.setText(order.getTitle());
        holder.contentView.setText(order.getContent());
        // The currency unit is appended to the raw commission string, so "12" shows as "12元".
        holder.commissionView.setText(order.getCommission() + "元");
        holder.radioOne.setText(DateRangeDialog.formatDate(order.getCreatetime()));

        // Only statuses 1, 3, 5, 6, 7 and 8 change the row; any other value falls through with no
        // branch.
        switch (order.getStatus()) {
            case 1:
                holder.radioThree.setVisibility(View.VISIBLE);
                // answertotal arrives as a string; a null or non-numeric value throws
                // NumberFormatException here. A non-zero count offers an appeal, and zero offers
                // cancellation.
                if (Integer.parseInt(order.getAnswertotal()) != 0) {
                    holder.snView.setText("已支付，帮客已提供帮助");
                    holder.timeView.setVisibility(View.GONE);
                    holder.radioTwo.setVisibility(View.GONE);
                    holder.extraLayout.setVisibility(View.GONE);
                    holder.radioThree.setText("申诉");
                    holder.radioThree.setOnClickListener(new AnswerAppealClickListener(this, position));
                } else {
                    holder.snView.setText("已支付，等待帮客提供帮助");
                    holder.timeView.setVisibility(View.GONE);
                    holder.radioTwo.setVisibility(View.GONE);
                    holder.extraLayout.setVisibility(View.GONE);
                    holder.radioThree.setText("撤单");
                    // The cancel listener receives the order object, while the appeal listener
                    // above receives the position.
                    holder.radioThree.setOnClickListener(new CancelOrderDialogListener(this, order));
                }
                break;

            // Status 3 shows radioTwo as the only action, bound to a comment listener for this
            // order.
            case 3:
                holder.snView.setText("已选中");
                holder.radioTwo.setVisibility(View.VISIBLE);
                holder.radioThree.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
                holder.radioTwo.setOnClickListener(new CommentClickListener(this, order));
                break;

            case 5:
                holder.snView.setText("已评价");
                holder.timeView.setVisibility(View.GONE);
                holder.radioTwo.setVisibility(View.GONE);
                holder.radioThree.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.GONE);
                break;

            case 6:
                holder.snView.setText("帮客评价申诉中");
                holder.timeView.setVisibility(View.GONE);
                holder.radioTwo.setVisibility(View.GONE);
                holder.radioThree.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.GONE);
                break;

            case 7:
                holder.snView.setText("帮客已评价");
                holder.timeView.setVisibility(View.VISIBLE);
                holder.radioTwo.setVisibility(View.GONE);
                holder.radioThree.setVisibility(View.VISIBLE);
                holder.radioThree.setText("申诉");

                // With grade 4 the label reads "评分：4分".
                holder.timeView.setText("评分：" + order.getBangke_grade() + "分");

                holder.extraLayout.setVisibility(View.VISIBLE);
                // idView, found under sn_view, is used here for the helper's appeal reason text
                // inside extraLayout.
                holder.idView.setText(order.getBangke_appealreason());
                // This status uses AppealClickListener, not the AnswerAppealClickListener used for
                // status 1.
                holder.radioThree.setOnClickListener(new AppealClickListener(this, position));
                break;

            case 8:
                holder.snView.setText("评价申诉中");
                holder.timeView.setVisibility(View.GONE);
                holder.radioTwo.setVisibility(View.GONE);
                holder.radioThree.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
}
