/*
 * Refuse button handler for one refund row: a click calls the handle fragment's requestRefund with
 * code 1 and this row's order id, where the agree handler passes 0.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;

import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;

class RejectClickListener implements View.OnClickListener {
    final TripOrderList order;
    final RefundOrderAdapter adapter;

    RejectClickListener(RefundOrderAdapter adapter, TripOrderList tripOrderList) {
        this.adapter = adapter;
        this.order = tripOrderList;
    }

    @Override
    public void onClick(View v) {
        this.adapter.handleFragment.requestRefund(1, this.order.getOrderid());
    }
}
