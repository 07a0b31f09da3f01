/*
 * Negative button of the adopt-answer dialog; it only dismisses the dialog, and the AnswerDetail
 * it holds is not used.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

/**
 * 取消采纳答案的点击事件
 */
class AnswerCancelListener implements DialogInterface.OnClickListener {
    final AnswerDetail detail;

    AnswerCancelListener(AnswerDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
