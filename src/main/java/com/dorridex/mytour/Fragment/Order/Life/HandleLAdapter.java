/*
 * Binds the OrderHandleL fragment's orders to rows of the shared item_order_secondhand_save
 * layout. Each bind relabels the layout's captions, hides the price area and shows the status
 * "申诉中" (under appeal). It also attaches a HandleLAppealClickListener holding that row's order, so
 * the row's button opens the order's appeal topic.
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

class HandleLAdapter extends BaseAdapter{
    final OrderHandleL handleL;

    HandleLAdapter(OrderHandleL handleL) {
        this.handleL = handleL;
    }

    @Override
    public int getCount() {
        return handleL.orders.size();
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
        HandleLViewHolder viewHolder = null;
        // Only a new row is inflated and searched with findViewById; the holder, built with this
        // adapter, is then stored in the row's tag for reuse.
        if(view==null) {
            view = View.inflate(handleL.getActivity(), R.layout.item_order_secondhand_save, null);
            viewHolder = new HandleLViewHolder(this);
            viewHolder.orderNameLabel = (TextView) view.findViewById(R.id.tv_secondhand_order_save_show);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_title);
            viewHolder.reasonLabel = (TextView) view.findViewById(R.id.tv_secondhand_order_save);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_content);
            viewHolder.footerLayout = (LinearLayout) view.findViewById(R.id.ll_secondhand_order_save_price);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_in);
            viewHolder.timeButton = (RadioButton) view.findViewById(R.id.rb_secondhand_order_save_time);
            viewHolder.detailButton = (RadioButton) view.findViewById(R.id.rb_secondhand_order_save_action);
            view.setTag(viewHolder);
        }else {
            viewHolder = (HandleLViewHolder) view.getTag();
        }
        viewHolder.footerLayout.setVisibility(View.GONE);
        OrdercreateL order = handleL.orders.get(i);
        // The shared layout's captions are overwritten on every bind with "订单名称：" (order name) and
        // "申诉理由：" (appeal reason), so the order content appears here as the appeal reason.
        viewHolder.orderNameLabel.setText("订单名称：");
        viewHolder.titleView.setText(order.getTitle());
        viewHolder.reasonLabel.setText("申诉理由：");
        viewHolder.contentView.setText(order.getContent());
        viewHolder.statusView.setText("申诉中");
        viewHolder.timeButton.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        viewHolder.detailButton.setText("查看申诉");
        //进入申诉页面查看
        viewHolder.detailButton.setOnClickListener(new HandleLAppealClickListener(this,order));
        return view;
    }
}
