/*
 * Copies the editor's title, commission and content fields into its plan object, then asks the
 * editor to save it.
 */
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
        // The fields are copied before savePlan runs, so the save sees what is on screen now.
        plan.plan.setTitle(plan.planTitle.getText().toString());
        plan.plan.setCommission(plan.planCommission.getText().toString());
        plan.plan.setContent(plan.planContent.getText().toString());
        plan.savePlan();
    }
}
