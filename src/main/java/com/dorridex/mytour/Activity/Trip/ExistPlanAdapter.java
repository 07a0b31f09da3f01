/*
 * Shows the existing plans held in ExistPlan.plans in a ListView, one exist_plan_item row per
 * entry. Rows are recycled through an ExistPlanViewHolder kept as the view's tag. Each row's grab
 * button carries its position, so ExistPlanItemClickListener can find the same plan again and
 * return it to the calling screen.
 */
package com.dorridex.mytour.Activity.Trip;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.R;

class ExistPlanAdapter extends BaseAdapter {
    final ExistPlan plan;

    ExistPlanAdapter(ExistPlan plan) {
        this.plan = plan;
    }

    @Override
    public int getCount() {
        // The row count follows plans directly, so change the list first and then call
        // notifyDataSetChanged.
        return plan.plans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the MyPlan; code that needs the plan reads plan.plans.
        return position;
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExistPlanViewHolder holder;
        if (convertView == null) {
            // The child views are looked up only when a row is first inflated; recycled rows reuse
            // the holder from their tag.
            convertView = View.inflate(plan.getApplicationContext(), R.layout.exist_plan_item, null);
            holder = new ExistPlanViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.t_content);
            holder.contentView = (TextView) convertView.findViewById(R.id.t_text);
            holder.commissionView = (TextView) convertView.findViewById(R.id.t_amount);
            holder.timeView = (TextView) convertView.findViewById(R.id.t_time);
            holder.grabButton = (Button) convertView.findViewById(R.id.bt_grab);
            convertView.setTag(holder);
        } else {
            holder = (ExistPlanViewHolder) convertView.getTag();
        }
        Log.i("dev_abc", "hah ");
        // Set on every bind because a recycled button may still carry an earlier row's position.
        holder.grabButton.setTag(position);
        MyPlan md = plan.plans.get(position);
        //填充数据
        holder.titleView.setText(md.getTitle());
        holder.contentView.setText(md.getContent());
        // Concatenating with "" turns the commission into text before it is shown.
        holder.commissionView.setText("" + md.getCommission());
        holder.timeView.setText(md.getCreatetime());
        //抢单的点击事件
        holder.grabButton.setOnClickListener(new ExistPlanItemClickListener(this));
        return convertView;
    }
}
