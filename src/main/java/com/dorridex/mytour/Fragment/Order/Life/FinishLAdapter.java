/*
 * Binds the OrderFinishL fragment's orders to rows of the shared item_order_secondhand_save
 * layout, caching views in a FinishLViewHolder kept in each row's tag. Besides title, content,
 * commission price and creation time, each row shows a status text chosen from the order's status
 * code, and the layout's action button is hidden.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class FinishLAdapter extends BaseAdapter{
    final OrderFinishL finishL;

    FinishLAdapter(OrderFinishL finishL) {
        this.finishL = finishL;
    }

    @Override
    public int getCount() {
        return finishL.orders.size();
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
        FinishLViewHolder viewHolder = null;
        // Only a freshly inflated row runs findViewById; recycled rows reuse the holder returned
        // by getTag.
        if(view==null) {
            view = View.inflate(finishL.getActivity(), R.layout.item_order_secondhand_save, null);
            viewHolder = new FinishLViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_title);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_content);
            viewHolder.priceView = (TextView) view.findViewById(R.id.et_secondhand_order_save_price);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_in);
            viewHolder.timeButton = (RadioButton) view.findViewById(R.id.rb_secondhand_order_save_time);
            viewHolder.hiddenButton = (RadioButton) view.findViewById(R.id.rb_secondhand_order_save_action);
            view.setTag(viewHolder);
        }else {
            viewHolder = (FinishLViewHolder) view.getTag();
        }
        OrdercreateL order = finishL.orders.get(i);
        viewHolder.titleView.setText(order.getTitle());
        viewHolder.contentView.setText(order.getContent());
        // The price is the commission with 元 appended, e.g. a commission of 30 shows "30元".
        viewHolder.priceView.setText(order.getCommission() + "元");
        viewHolder.timeButton.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        // Set on every bind so recycled rows never show the action button either.
        viewHolder.hiddenButton.setVisibility(View.GONE);
        // Maps status codes to fixed labels, e.g. status 9 shows "已完成" (completed) and status 10
        // shows "已撤单" (withdrawn). Codes without a branch, such as 1 or 3, leave statusView
        // unchanged, so a recycled row keeps the text it last displayed.
        if (order.getStatus() == 0) {
            viewHolder.statusView.setText("订单关闭");
        } else if (order.getStatus() == 2) {
            viewHolder.statusView.setText("申诉退款成功");
        } else if (order.getStatus() == 4) {
            viewHolder.statusView.setText("申诉退款失败");
        } else if (order.getStatus() == 5) {
            viewHolder.statusView.setText("帮客评价申诉失败");
        } else if (order.getStatus() == 6) {
            viewHolder.statusView.setText("帮客评价申诉成功");
        } else if (order.getStatus() == 7) {
            viewHolder.statusView.setText("评价申诉失败");
        } else if (order.getStatus() == 8) {
            viewHolder.statusView.setText("评价申诉成功");
        } else if (order.getStatus() == 9) {
            viewHolder.statusView.setText("已完成");
        } else if (order.getStatus() == 10) {
            viewHolder.statusView.setText("已撤单");
        }
        return view;
    }
}
