/*
 * Binds the user's route order beans to list rows: title, amount, paid amount and formatted
 * departure time, with the status area always hidden. Views are cached in a MyRouteViewHolder
 * stored as the row tag. A MyRouteClickListener on the detail area opens the order, reading this
 * adapter's package-private routes and context.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Bean.MyInfo.MyRoutBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

import java.util.List;

public class MyRouteAdapter extends BaseListAdapter<MyRoutBean.ListBean> {


    private LayoutInflater inflater;
    /**
     * Same list the base class counts; MyRouteClickListener looks orders up here by position.
     */
    List<MyRoutBean.ListBean> routes;
    Context context;

    public MyRouteAdapter(Context context, List<MyRoutBean.ListBean> routes_) {
        super(context, routes_);
        this.routes = routes_;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyRouteViewHolder holder;
        if (convertView != null) {
            holder = (MyRouteViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_my_route, parent, false);
            holder = new MyRouteViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title_textView);
            holder.money = (TextView) convertView.findViewById(R.id.pay_money_textView);
            holder.payMoney = (TextView) convertView.findViewById(R.id.already_pay_textView);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.status_layout);
            holder.time = (TextView) convertView.findViewById(R.id.time_textView);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_button);
            convertView.setTag(holder);
        }
        // Hidden on every bind, so no row ever shows the status area.
        holder.statusLayout.setVisibility(View.GONE);
        holder.title.setText(routes.get(position).getTitle());
        holder.money.setText(routes.get(position).getMoney());
        holder.payMoney.setText(routes.get(position).getPay_money());
        // The departure time goes through DateRangeDialog.formatGoTime rather than the create-time
        // formatter.
        holder.time.setText(DateRangeDialog.formatGoTime(routes.get(position).getGotime()));
        // A fresh listener captures the current position, so recycled rows open the order they now
        // show.
        holder.detailLayout.setOnClickListener(new MyRouteClickListener(this, position));

        return convertView;
    }
}
