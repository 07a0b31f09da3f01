/*
 * Confirms a cancel. It closes the dialog, then posts the id of the order held by the parent
 * CancelOrderDialogListener to the life-order cancel URL, and CancelOrderCallback handles the
 * reply.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderDialogListener parent;

    CancelOrderConfirmListener(CancelOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OkHttpUtils.post(ApiUrls.lifeOrderCancelUrl)
                .tag(this)
                .params("orderid", parent.order.getOrderid())
                .execute(new CancelOrderCallback(this, parent.adapter.fragment.getActivity(), ResponseBean.class));
    }
}
