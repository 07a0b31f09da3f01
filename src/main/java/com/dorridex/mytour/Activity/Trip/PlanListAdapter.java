/*
 * Binds activity.tripList rows into item_list views, caching child views in a TripItemHolder per
 * recycled view. Each bind writes the row's ProList into activity.selectedTrip, which the share
 * button also reads. It also tags the photo view with that ProList so ReportPlanClickListener can
 * find the plan id. The count follows tripList size, so calling notifyDataSetChanged after the
 * list is rebuilt is what redraws the rows.
 */
package com.dorridex.mytour.Activity.Trip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Bean.Trip.ProList;
import com.dorridex.mytour.R;
import com.dorridex.mytour.view.CircleImageView;

/**
 * 计划列表适配器
 */
class PlanListAdapter extends BaseAdapter {
    final GrabMenuN activity;

    PlanListAdapter(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tripList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ProList; PlanItemClickListener reads the plan from
        // activity.tripList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TripItemHolder holder;
        // On first use of a view the layout is inflated and its child views are cached in the
        // holder tag; recycled views skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(activity.getApplicationContext(), R.layout.item_list,
                    null);
            holder = new TripItemHolder(this);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.levelView = (TextView) convertView.findViewById(R.id.level);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            convertView.setTag(holder);
        } else {
            holder = (TripItemHolder) convertView.getTag();
        }

        activity.listView.setTag(position);
        // This changes shared state: after a layout pass, selectedTrip holds whichever row was
        // bound last, not the one that was tapped.
        activity.selectedTrip = activity.tripList.get(position);
        String img = activity.selectedTrip.getAvatar();
        Glide.with(activity).load(img).placeholder(R.drawable.ic_rect_placeholder).into(holder.avatarView);

        // bangkelevel is a numeric string, and a non-numeric value throws NumberFormatException. A
        // level outside 0–6 sets no icon, so a recycled view keeps the previous row's badge.
        switch (Integer.parseInt(activity.selectedTrip.getBangkelevel())) {
            case 0:
                holder.logoView.setImageResource(R.drawable.ic_level0);
                break;
            case 1:
                holder.logoView.setImageResource(R.drawable.ic_level0);
                break;
            case 2:
                holder.logoView.setImageResource(R.drawable.ic_level2);
                break;
            case 3:
                holder.logoView.setImageResource(R.drawable.ic_level3);
                break;
            case 4:
                holder.logoView.setImageResource(R.drawable.ic_level4);
                break;
            case 5:
                holder.logoView.setImageResource(R.drawable.ic_level5);
                break;
            case 6:
                holder.logoView.setImageResource(R.drawable.ic_level6);
                break;
        }
        // The holder views take differently named fields: nickname, then commission with 元 (e.g.
        // "30" becomes "30元"), distance with km (5 becomes "5km"), then title and the formatted
        // create time.
        holder.timeView.setText(activity.selectedTrip.getNickname());



        holder.levelView.setText(activity.selectedTrip.getCommission() + "元");
        holder.priceView.setText(activity.selectedTrip.getDistance() + "km");
        holder.distanceView.setText(activity.selectedTrip.getTitle());
        holder.descView.setText(activity.selectedTrip.getCreatetime());
        // Only 0 and 1 change visibility; any other isscreen value leaves whatever state the
        // recycled view already had.
        if (activity.selectedTrip.getIsscreen() == 0) {
            holder.iconView.setVisibility(View.INVISIBLE);
        }else if (activity.selectedTrip.getIsscreen() == 1) {
            holder.iconView.setVisibility(View.VISIBLE);
        }

        // The tag carries the plan so the click listener reads it from the view instead of from a
        // position.
        holder.photoView.setTag(activity.selectedTrip);
        holder.photoView.setOnClickListener(new ReportPlanClickListener(this));
        return convertView;
    }
}
