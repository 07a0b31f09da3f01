/*
 * Shown for status 3 rows, this asks the user to confirm the trip before the commission moves to
 * the 帮客 account. Confirm runs ConfirmPositiveListener and cancel runs CancelDialogListener; both
 * get this listener to reach the adapter and order.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.app.AlertDialog;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.OrderCreate;

class ConfirmTripClickListener implements View.OnClickListener{
    final OrderIngAdapter adapter;
    final OrderCreate order;
    ConfirmTripClickListener(OrderIngAdapter par,OrderCreate order){
        this.adapter=par;
        this.order=order;
    }
    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.fragment.getActivity())
                .setTitle("提示")
                .setMessage("确认行程后佣金将从平台转到帮客账户中，确定要确认行程吗？")
                .setPositiveButton("确认",new ConfirmPositiveListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this)).show();

    }
}
