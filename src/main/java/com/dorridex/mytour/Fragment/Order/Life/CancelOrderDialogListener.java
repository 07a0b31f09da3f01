/*
 * Asks the user to confirm cancelling one order. It shows an alert whose confirm button is wired
 * to CancelOrderConfirmListener and whose cancel button is wired to DismissDialogListener. The
 * order is fixed when the listener is built.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.app.AlertDialog;
import android.view.View;

import com.dorridex.mytour.Bean.Life.OrdercreateL;

class CancelOrderDialogListener implements View.OnClickListener {
    final OrderIngLAdapter adapter;
    final OrdercreateL order;

    CancelOrderDialogListener(OrderIngLAdapter adapter, OrdercreateL order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.fragment.getActivity());
        dialog.setMessage("提示\n\n\t\t确认要撤单？");
        dialog.setPositiveButton("确认", new CancelOrderConfirmListener(this));
        dialog.setNegativeButton("取消", new DismissDialogListener(this));
        dialog.create().show();
    }
}
