/*
 * Positive-button handler for the plan delete dialog. It reaches through the click listener to the
 * adapter's ProviderPlan and calls deletePlan with the row position captured when the delete
 * button was bound.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class DeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    DeleteConfirmListener(PlanDeleteClickListener plandeleteclicklistener)
    {
        super();
        clickListener = plandeleteclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        clickListener.adapter.plan.deletePlan(clickListener.position);
    }

    final PlanDeleteClickListener clickListener;
}
