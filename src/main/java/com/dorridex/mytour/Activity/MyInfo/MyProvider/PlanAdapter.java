package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.Utils.DateRangeDialog;

class PlanAdapter extends BaseAdapter
{

    PlanAdapter(ProviderPlan providerPlan)
    {
        super();
        plan = providerPlan;
    }

    public int getCount()
    {
        return plan.plans.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        PlanViewHolder planviewholder;
        if(view == null)
        {
            view = View.inflate(plan, 0x7f040111, null);
            planviewholder = new PlanViewHolder(this);
            planviewholder.titleView = (TextView)view.findViewById(0x7f0e056b);
            planviewholder.contentView = (TextView)view.findViewById(0x7f0e056c);
            planviewholder.dateView = (RadioButton)view.findViewById(0x7f0e056e);
            planviewholder.commissionView = (TextView)view.findViewById(0x7f0e056d);
            planviewholder.editButton = (RadioButton)view.findViewById(0x7f0e0570);
            planviewholder.deleteButton = (RadioButton)view.findViewById(0x7f0e056f);
            planviewholder.editButton.setVisibility(View.VISIBLE);
            view.setTag(planviewholder);
        } else
        {
            planviewholder = (PlanViewHolder)view.getTag();
        }
        MyPlan myplan = (MyPlan)plan.plans.get(i);
        planviewholder.titleView.setText(myplan.getTitle());
        planviewholder.contentView.setText(myplan.getContent());
        planviewholder.commissionView.setText((new StringBuilder()).append(myplan.getCommission()).append("").toString());
        planviewholder.deleteButton.setOnClickListener(new PlanDeleteClickListener(this, i));
        planviewholder.dateView.setText(DateRangeDialog.formatDateMinutes(myplan.getCreatetime()));
        planviewholder.editButton.setOnClickListener(new PlanEditClickListener(this, i));
        return view;
    }

    final ProviderPlan plan;
}
