/*
 * Binds ProviderPlan's plans list to rows of item_provider_plan, reusing recycled rows through a
 * PlanViewHolder kept in the view's tag. Each bind fills in the title, content, commission and
 * formatted creation time. It also attaches new edit and delete click listeners that capture the
 * row position.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.R;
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
        // Unlike CardsAdapter there is no placeholder row, so an empty plans list shows nothing;
        // plans must not be null when the list asks for its count.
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
        // Child views are looked up only when a row is first inflated; a recycled row's holder
        // already points at them, which is why the holder is stored as the tag.
        if(view == null)
        {
            view = View.inflate(plan, R.layout.item_provider_plan, null);
            planviewholder = new PlanViewHolder(this);
            planviewholder.titleView = (TextView)view.findViewById(R.id.plan_title);
            planviewholder.contentView = (TextView)view.findViewById(R.id.plan_content);
            planviewholder.dateView = (RadioButton)view.findViewById(R.id.plan_date);
            planviewholder.commissionView = (TextView)view.findViewById(R.id.plan_commission);
            planviewholder.editButton = (RadioButton)view.findViewById(R.id.plan_edit);
            planviewholder.deleteButton = (RadioButton)view.findViewById(R.id.plan_delete);
            planviewholder.editButton.setVisibility(View.VISIBLE);
            view.setTag(planviewholder);
        } else
        {
            planviewholder = (PlanViewHolder)view.getTag();
        }
        MyPlan myplan = (MyPlan)plan.plans.get(i);
        planviewholder.titleView.setText(myplan.getTitle());
        planviewholder.contentView.setText(myplan.getContent());
        // Appending to an empty string turns the commission into text, whatever type getCommission
        // returns.
        planviewholder.commissionView.setText((new StringBuilder()).append(myplan.getCommission()).append("").toString());
        // Listeners are replaced on every bind, so a recycled row never keeps the position of the
        // item it showed before.
        planviewholder.deleteButton.setOnClickListener(new PlanDeleteClickListener(this, i));
        planviewholder.dateView.setText(DateRangeDialog.formatDateMinutes(myplan.getCreatetime()));
        planviewholder.editButton.setOnClickListener(new PlanEditClickListener(this, i));
        return view;
    }

    final ProviderPlan plan;
}
