/*
 * Negative button of the update prompt; it only closes the dialog and leaves the manager
 * untouched.
 */
package com.dorridex.mytour.update;

import android.content.DialogInterface;

//点击取消按钮的动作
class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	CancelClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
