/*
 * Supplies TripHelp's list rows from TripHelp.trips. Each row shows the poster's avatar, loaded by
 * Glide from ApiUrls.siteHost plus the avatar path, along with the nickname, amount, distance,
 * text, time, grab count and a level badge. The grab area's look and click handler depend on the
 * trip's plan id and grab state. Taps on an open grab area go to TripItemClickListener, which
 * finds the trip through the position stored as the area's tag.
 */
package com.dorridex.mytour.Activity.Trip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Bean.Trip.TripBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;

/**
 * 适配器
 */

public class TripAdapter extends BaseAdapter {
    final TripHelp tripHelp;

    public TripAdapter(TripHelp tripHelp) {
        super();
        this.tripHelp = tripHelp;
    }

    @Override
    public int getCount() {
        // The size follows trips directly, so change trips first and then call
        // notifyDataSetChanged.
        return tripHelp.trips.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the TripBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TripViewHolder tripViewHolder;
        if (view == null) {
            //加载布局文件
            view = View.inflate(tripHelp
                    .getApplicationContext(), R.layout.trip_help_list_item, null);
            tripViewHolder = new TripViewHolder();
            //实例化各个组件
            tripViewHolder.avatarView = (CircleImageView) view.findViewById(R.id.avatar);
            tripViewHolder.nicknameView = (TextView) view.findViewById(R.id.nickname);
            tripViewHolder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            tripViewHolder.distanceView = (TextView) view.findViewById(R.id.distance);
            tripViewHolder.titleView = (TextView) view.findViewById(R.id.title);
            tripViewHolder.descView = (TextView) view.findViewById(R.id.desc);
            tripViewHolder.timeView = (TextView) view.findViewById(R.id.time);
            tripViewHolder.grabLayout = (LinearLayout) view.findViewById(R.id.grab_layout);
            tripViewHolder.statusView = (TextView) view.findViewById(R.id.t_status);
            tripViewHolder.grabCountView = (TextView) view.findViewById(R.id.tv_grab_count);
            tripViewHolder.levelView = (ImageView) view.findViewById(R.id.user_level);

            view.setTag(tripViewHolder);
        } else {
            tripViewHolder = (TripViewHolder) view.getTag();
        }
        //getView方法会执行多次，position会变化，并一直把改好的数据传递
        // 填充数据
        TripBean trip = tripHelp.trips.get(i);
        //加载图片
        Glide.with(tripHelp)
                .load(ApiUrls.siteHost + trip.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(tripViewHolder.avatarView);
        tripViewHolder.nicknameView.setText(trip.getNickname());
        // The amount is wrapped in the label and unit, and the distance gets a "km" suffix: an
        // amount of 50 and a distance of 3.2 show as 金额:50元 and 3.2km.
        tripViewHolder.moneyView.setText("金额:" + trip.getMoeny() + "元");
        tripViewHolder.distanceView.setText(trip.getDistance() + "km");
        tripViewHolder.titleView.setText(trip.getTitle());
        tripViewHolder.descView.setText(trip.getDesc());
        tripViewHolder.timeView.setText(trip.getCreatetime());
        tripViewHolder.grabCountView.setText("已有" + trip.getPlan_total() + "人抢单");
        // TripItemClickListener reads this position back to find the tapped trip.
        tripViewHolder.grabLayout.setTag(i);
        // Overwritten on every bind, so itemCount ends up holding the hid of the most recently
        // drawn row, not a count.
        tripHelp.itemCount = trip.getHid();
        //根据用户等级设置图标
        switch (Integer.parseInt(trip.getUserlevel())) {
            case 0:
                tripViewHolder.levelView.setImageResource(R.drawable.blue);
                break;
            case 1:
                tripViewHolder.levelView.setImageResource(R.drawable.blue);
                break;
            case 2:
                tripViewHolder.levelView.setImageResource(R.drawable.tong);
                break;
            case 3:
                tripViewHolder.levelView.setImageResource(R.drawable.tie);
                break;
            case 4:
                tripViewHolder.levelView.setImageResource(R.drawable.gold);
                break;
            case 5:
                tripViewHolder.levelView.setImageResource(R.drawable.tequan);
                break;
            case 6:
                tripViewHolder.levelView.setImageResource(R.drawable.g);
                break;
        }
        //设置抢单的显示
        tripViewHolder.grabLayout.setOnClickListener(null);
        // The listener and clickability are cleared first because the view may be recycled from a
        // grabbable row; setOnClickListener makes the view clickable again, so only rows that get
        // a listener below respond to taps.
        tripViewHolder.grabLayout.setClickable(false);
        // A non-zero plan id always shows the 已选用 state, whatever grab holds.
        if (trip.getPlanId() == 0) {
            // With no plan, grab 3 shows the grabbed state and gets no listener; every other grab
            // value, including 0, gets a listener, and TripItemClickListener then sorts it by
            // grab.
            if (trip.getGrab() != 3) {
                tripViewHolder.grabLayout.setBackgroundResource(R.drawable.grab_normal);
                tripViewHolder.statusView.setText("抢单");
                tripViewHolder.grabLayout.setOnClickListener(new TripItemClickListener(this));
            } else {
                tripViewHolder.grabLayout.setBackgroundResource(R.drawable.grab_already);
                tripViewHolder.statusView.setText("已抢单");
            }
        } else {
            tripViewHolder.grabLayout.setBackgroundResource(R.drawable.grab_already);
            tripViewHolder.statusView.setText("已选用");
        }
        return view;
    }

}
