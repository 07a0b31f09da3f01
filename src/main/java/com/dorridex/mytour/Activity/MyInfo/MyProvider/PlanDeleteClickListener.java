/*
 * Delete-button handler for one plan row. It shows a confirmation dialog on ProviderPlan whose
 * positive button runs DeleteConfirmListener and whose negative button runs DeleteCancelListener.
 * Both are given this listener so they can reach the adapter and the position.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.AlertDialog;
import android.view.View;

class PlanDeleteClickListener
    implements android.view.View.OnClickListener
{

    PlanDeleteClickListener(PlanAdapter planadapter, int i)
    {
        super();
        adapter = planadapter;
        position = i;
    }

    public void onClick(View view)
    {
        (new AlertDialog.Builder(adapter.plan)).setTitle("").setMessage("\u786E\u8BA4\u5220\u9664\u8BE5\u65B9\u6848\uFF1F").setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteCancelListener(this)).show();
    }

    final PlanAdapter adapter;
    final int position;
}
