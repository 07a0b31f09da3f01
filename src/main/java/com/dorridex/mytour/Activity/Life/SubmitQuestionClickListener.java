/*
 * Submits the question typed into the dialog's input. Empty text shows a prompt and leaves the
 * dialog open. Otherwise the dialog closes and the text is posted with the static
 * LifeDetailHelp.lifeHid, and SubmitQuestionCallback handles the reply.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeAnswerListBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class SubmitQuestionClickListener implements View.OnClickListener {
	final LifeDetailHelp helper;
	final EditText input;
	final AlertDialog dialog;

	SubmitQuestionClickListener(LifeDetailHelp helper, EditText input,
			AlertDialog dialog) {
		this.helper = helper;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String question = input.getText().toString();
		if (TextUtils.isEmpty(question)) {
			Toast.makeText( helper, "请输入问题后再提交",
					Toast.LENGTH_SHORT).show();
		} else {
			dialog.dismiss();
			// The request is tagged with this listener, and the callback receives this listener so
			// it can reach helper.
			OkHttpUtils.post(ApiUrls.lifeHelpSupplementUrl).tag(this)
					.params("content", question)
					.params("hid", LifeDetailHelp.lifeHid)
					.execute(new SubmitQuestionCallback(
							SubmitQuestionClickListener.this,
							LifeAnswerListBean.class));
		}

	}
}
