/*
 * Negative-button handler for the plan delete dialog built in PlanDeleteClickListener; it does
 * nothing, so pressing it only lets the dialog close.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class DeleteCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    DeleteCancelListener(PlanDeleteClickListener plandeleteclicklistener)
    {
        super();
        clickListener = plandeleteclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final PlanDeleteClickListener clickListener;
}
