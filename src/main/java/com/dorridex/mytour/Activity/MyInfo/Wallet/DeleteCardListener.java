/*
 * Handles a tap on the delete entry of CardDetail's popup: it closes the popup, then posts the
 * activity's cardId to the delete endpoint with DeleteCardCallback. It keeps both the activity and
 * the popup, since the callback reaches the activity through this listener.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.view.View;
import android.widget.PopupWindow;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class DeleteCardListener implements View.OnClickListener {
        final CardDetail cardDetail;
        final PopupWindow window;

        DeleteCardListener(CardDetail cardDetail, PopupWindow window) {
                this.cardDetail = cardDetail;
                this.window = window;
        }

        @Override
        public void onClick(View v) {
                // Dismissed before the request, so the popup is gone whatever the reply turns out
                // to be.
                window.dismiss();

                OkHttpUtils.post(ApiUrls.pocketCardDelUrl)
                        .tag(this)
                        .params("cardid", cardDetail.cardId)
                        .execute(new DeleteCardCallback(this, ResponseBean.class));
        }
}
