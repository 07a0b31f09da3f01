package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class PlanSaveClickListener implements View.OnClickListener {
    final EditAddPlan plan;

    PlanSaveClickListener(EditAddPlan plan) {
        super();
        this.plan = plan;
    }

    @Override
    public void onClick(View view) {
        // Inputs are copied into the plan first, so savePlan sees the current text, and nothing is
        // validated.
        plan.plan.setTitle(plan.titleInput.getText().toString());
        plan.plan.setCommission(plan.commissionInput.getText().toString());
        plan.plan.setContent(plan.contentInput.getText().toString());
        plan.savePlan();
    }
}
