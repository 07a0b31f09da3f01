/*
 * Edit-button handler for one plan row that opens EditAddPlan with the plan at the captured
 * position as the serializable MyPlan extra, without waiting for a result.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PlanEditClickListener
    implements android.view.View.OnClickListener
{

    PlanEditClickListener(PlanAdapter planadapter, int i)
    {
        super();
        adapter = planadapter;
        position = i;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.plan, EditAddPlan.class);
        intent.putExtra("MyPlan", (Serializable)adapter.plan.plans.get(position));
        adapter.plan.startActivity(intent);
    }

    final PlanAdapter adapter;
    final int position;
}
