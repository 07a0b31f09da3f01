/*
 * Binds the OrderCreateL fragment's orders list to rows of the shared item_order_secondhand_save
 * layout, one row per order. Rows are recycled through a CreateLViewHolder kept in the view's tag.
 * Each bind tags the action button with the row position so CreateLPayClickListener can look the
 * order back up and open the commission payment screen.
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

class CreateLAdapter extends BaseAdapter{
    final OrderCreateL createL;

    CreateLAdapter(OrderCreateL createL) {
        this.createL = createL;

    }

    @Override
    public int getCount() {
        return createL.orders.size();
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
        CreateLViewHolder viewHolder = null;
        // A null view means no row is available for reuse, so the layout is inflated, its child
        // views are looked up once, and the holder is stored with setTag.
        if(view==null) {
            view = View.inflate(createL.getActivity(), R.layout.item_order_secondhand_save, null);
            viewHolder = new CreateLViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_title);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_secondhand_order_save_content);
            viewHolder.priceView = (TextView) view.findViewById(R.id.et_secondhand_order_save_price);
            viewHolder.footerLayout = (LinearLayout) view.findViewById(R.id.ll_secondhand_order_save_footer);
            viewHolder.timeView = (RadioButton) view.findViewById(R.id.rb_secondhand_order_save_time);
            viewHolder.actionButton = (RadioButton) view.findViewById(R.id.rb_secondhand_order_save_action);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CreateLViewHolder) view.getTag();
        }
        // Rewritten on every bind because a recycled button may still carry the position of the
        // row it showed before; the pay listener reads this tag to pick the order.
        viewHolder.actionButton.setTag(i);
        OrdercreateL order = createL.orders.get(i);
        viewHolder.titleView.setText(order.getTitle());
        viewHolder.contentView.setText(order.getContent());
        // The price is the commission with 元 appended, so a commission of 50 shows "50元".
        viewHolder.priceView.setText(order.getCommission() + "元");
        viewHolder.timeView.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        // Hidden on every bind, not only at inflation, so the footer also stays hidden on recycled
        // rows.
        viewHolder.footerLayout.setVisibility(View.GONE);
        //佣金支付
        viewHolder.actionButton.setOnClickListener(new CreateLPayClickListener(this));
        return view;
    }
}
