/*
 * Closes the plan editor without saving when its cancel button is clicked.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class PlanCancelClickListener implements View.OnClickListener {
    final EditAddPlan plan;

    PlanCancelClickListener(EditAddPlan plan) {
        super();
        this.plan = plan;
    }

    @Override
    public void onClick(View view) {
        plan.finish();
    }
}
