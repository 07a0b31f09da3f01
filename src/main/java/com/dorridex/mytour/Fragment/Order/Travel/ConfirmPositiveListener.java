/*
 * Positive-button handler for the trip confirmation dialog: it posts the order id to the travel
 * order confirm URL and hands the reply to ConfirmCallback. It reaches the order and the
 * fragment's activity through the ConfirmTripClickListener that built it.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class ConfirmPositiveListener  implements DialogInterface.OnClickListener{
    final ConfirmTripClickListener parent;
    ConfirmPositiveListener(ConfirmTripClickListener par){
        this.parent=par;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        OkHttpUtils
                .post(ApiUrls.travelOrderConfirmUrl)
//                链接上下文
                .tag(parent.adapter.fragment.getActivity())
                .params("orderid", parent.order.getOrderid())
                .execute(new ConfirmCallback(this, parent.adapter.fragment.getActivity(), OrderCreate.class));
    }
}
