/*
 * Row-click handler for ProviderPlan's list whose onItemClick is empty, so tapping a row has no
 * effect; editing and deletion go through the row's buttons.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.widget.AdapterView;

class PlanItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    PlanItemClickListener(ProviderPlan plan)
    {
        super();
        this.plan = plan;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }

    final ProviderPlan plan;
}
