/*
 * Positive button of the adopt-answer dialog. It dismisses the dialog, derives a short label from
 * the first answer's nickname, and posts that answer's hid with the screen's answerId;
 * AnswerAdoptCallback handles the reply.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

/**
 * 采纳答案的回调方法
 */
class AnswerAdoptListener implements DialogInterface.OnClickListener {
    final AnswerDetail detail;

    AnswerAdoptListener(AnswerDetail detail) {
        this.detail = detail;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The first list entry is the answer adopted, so an empty answers list throws here.
        detail.title = detail.answers.get(0).getNickname();
        if (detail.title != null) {
            if (detail.title.length() > 5) {
                // A name longer than five characters keeps its first six and gains an ellipsis, so
                // "abcdefgh" becomes "abcdef...". A null nickname leaves answerTag as it was.
                detail.answerTag = detail.title.substring(0, 6) + "...";
            } else
                detail.answerTag = detail.title;
        }
        OkHttpUtils.post(ApiUrls.lifeHelpScreenOkUrl)
                .tag(this)
                .params("hid", detail.answers.get(0).getHid())
                .params("answerid", detail.answerId)
                .execute(new AnswerAdoptCallback(this, ResponseBean.class));
    }
}
