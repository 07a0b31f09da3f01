/*
 * Binds the fragment's orders list to rows of an order-list layout, one row per order. Each new
 * row is inflated once and its child views are cached in a holder kept as the row's tag; recycled
 * rows reuse that holder, and every call rewrites title, amounts, creation time and status from
 * the order at that position.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class CreateOrderAdapter extends BaseAdapter {
    final PLOrderCreateT fragment;

    CreateOrderAdapter(PLOrderCreateT fragment) {
        this.fragment = fragment;
    }

    /**
     * The row count follows the fragment's list directly, so after orders changes the fragment
     * must call notifyDataSetChanged before the list reads it again.
     */
    @Override
    public int getCount() {
        return fragment.orders.size();
    }
    /**
     * Rows are read only through getView, so getItem and getItemId return placeholder values.
     */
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
        final CreateViewHolder holder;
        if (view == null) {
            view = View.inflate(fragment.getActivity(), R.layout.content_provider_order_list,null);
            holder=new CreateViewHolder(this);
            holder.title = (TextView) view
                    .findViewById(R.id.creat_title);//标题
            holder.money = (TextView) view
                    .findViewById(R.id.creat_money);//金额
            holder.payMoney = (TextView) view
                    .findViewById(R.id.creat_money_p);//已付
            holder.createTimeView = (RadioButton) view
                    .findViewById(R.id.creat_into_time);//创建时间
            holder.statusView = (TextView) view
                    .findViewById(R.id.creat_status);//状态
            view.setTag(holder);
        } else {
            holder = (CreateViewHolder) view.getTag();
        }
        // Here position indexes orders directly, unlike the click listener, which subtracts one.
        TripOrderList order = fragment.orders.get(position);
        holder.title.setText(order.getTitle());
        holder.money.setText(order.getMoney());
        holder.payMoney.setText(order.getPay_money());
        holder.createTimeView.setText(DateRangeDialog.formatDateMinutes(order.getCreatetime()));
        // Status must be a decimal integer string, or parseInt throws NumberFormatException. Only
        // status 0 shows a text; other statuses clear it.
        if(Integer.parseInt(order.getStatus()) == 0){
            holder.statusView.setText("用户已选中您的方案，待支付");
        } else {
            holder.statusView.setText("");
        }
        return view;
    }

}
