/*
 * Positive button of the update prompt; it closes the prompt and then has the manager open the
 * progress dialog and start the download.
 */
package com.dorridex.mytour.update;

import android.content.DialogInterface;

//点击确认按钮的动作
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	ConfirmClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//显示下载对话框
		owner.showDownloadDialog();
	}
}
