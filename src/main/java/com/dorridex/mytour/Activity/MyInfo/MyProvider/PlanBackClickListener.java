/*
 * Back-button handler for ProviderPlan that simply finishes the activity and returns to the screen
 * below it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class PlanBackClickListener
    implements android.view.View.OnClickListener
{

    PlanBackClickListener(ProviderPlan plan)
    {
        super();
        this.plan = plan;
    }

    public void onClick(View view)
    {
        plan.finish();
    }

    final ProviderPlan plan;
}
