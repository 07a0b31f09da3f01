/*
 * Click handler on ProviderPlan that opens EditAddPlan with no MyPlan extra, unlike the edit
 * handler, which passes the plan to change.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

class PlanAddClickListener
    implements android.view.View.OnClickListener
{

    PlanAddClickListener(ProviderPlan plan)
    {
        super();
        this.plan = plan;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(plan, EditAddPlan.class);
        plan.startActivity(intent);
    }

    final ProviderPlan plan;
}
