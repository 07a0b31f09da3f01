/*
 * Agree button handler for one refund row: a click calls the handle fragment's requestRefund with
 * code 0 and this row's order id, where the reject handler passes 1.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;

import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;

class ApproveClickListener implements View.OnClickListener {
    final TripOrderList order;
    final RefundOrderAdapter adapter;

    ApproveClickListener(RefundOrderAdapter adapter, TripOrderList tripOrderList) {
        this.adapter = adapter;
        this.order = tripOrderList;
    }

    @Override
    public void onClick(View v) {
        this.adapter.handleFragment.requestRefund(0, this.order.getOrderid());
    }
}
