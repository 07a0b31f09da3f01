/*
 * Positive button of the cancel-confirmation dialog: it closes the dialog, then posts the row's
 * hid to the travel-delete endpoint, and CancelOrderCallback handles the reply.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final CancelOrderListener owner;

    ConfirmCancelListener(CancelOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String userCancelOrderUrl = ApiUrls.userDelTravelUrl;
        // The hid is looked up at the stored position when confirm is pressed, so the item list
        // must still hold that index; the request is tagged with this listener.
        OkHttpUtils.post(userCancelOrderUrl).tag(this)
                .params("hid", owner.owner.items.get(owner.position).getHid()).
                execute(new CancelOrderCallback(this, owner.owner.fragment.getActivity(), ResponseBean.class));
    }
}
