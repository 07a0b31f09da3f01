/*
 * Positive button of the topic-delete dialog: it closes the dialog, then posts the row's tid to
 * the topic-delete endpoint, and DeleteTopicCallback handles the reply.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteTopicListener parent;

    ConfirmDeleteListener(DeleteTopicListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String userCancelOrderUrl = ApiUrls.userDelTopicUrl;
        // The tid is looked up at the stored position when confirm is pressed, so items3 must
        // still hold that index; the request is tagged with this listener.
        OkHttpUtils.post(userCancelOrderUrl).tag(this)
        .params("tid", parent.adapter.items3.get(parent.position).getTid()).execute(new DeleteTopicCallback(this, parent.adapter.owner.getActivity(), ResponseBean.class));
    }
}
