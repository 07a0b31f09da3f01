/*
 * Binds the fragment's newly created travel orders to list rows, one row per element of
 * fragment.orders, showing route, money, commission and creation time. Each row's pay button opens
 * commission payment through CommissionClickListener. The adapter keeps no copy of the list, so
 * new data shows once notifyDataSetChanged runs, as the load and refresh callbacks do.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class OrderCreateAdapter extends BaseAdapter {
    final OrderCreateT fragment;
    OrderCreateAdapter(OrderCreateT par) {
        this.fragment=par;
    }

    @Override
    public int getCount() {
        return fragment.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderCreateViewHolder holder;

        // A new row is inflated and its views looked up once, then stored in a holder as the
        // view's tag; recycled rows reuse that holder.
        if(convertView == null)
        {
            convertView = View.inflate(fragment.getActivity(), R.layout.listview_orderitem,null);
            holder = new OrderCreateViewHolder();
            holder.fromToText = (TextView) convertView.findViewById(R.id.from_to);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money);
            holder.commissionText = (TextView) convertView.findViewById(R.id.commission);
            holder.timeText = (TextView) convertView.findViewById(R.id.createTime);
            holder.payButton= (RadioButton) convertView.findViewById(R.id.refund);
            convertView.setTag(holder);
        }
        else
        {
            holder = (OrderCreateViewHolder)convertView.getTag();
        }
        // Rebound on every call because a recycled row can show a different position;
        // CommissionClickListener reads this tag to find its order.
        holder.payButton.setTag(position);
        Log.i("lifei_size",""+fragment.orders.size());
        OrderCreate o = fragment.orders.get(position);
        holder.fromToText.setText(o.getFromcityname()+"至"+o.getTocityname());
        // Amounts get the 元 suffix, e.g. money "200" shows as "200元".
        holder.moneyText.setText(o.getMoney()+"元");
        holder.commissionText.setText(o.getCommission()+"元");
        holder.timeText.setText(DateRangeDialog.formatDateMinutes(o.getCreatetime()));
        // A new listener is set on each bind, but it finds the order through the tag, not through
        // a captured order.
        holder.payButton.setOnClickListener(new CommissionClickListener(this));
        return convertView;
    }
}
