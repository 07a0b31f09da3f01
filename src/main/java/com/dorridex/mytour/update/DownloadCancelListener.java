/*
 * Cancel button of the progress dialog; it closes the dialog and raises the manager's cancelled
 * flag, which the download loop checks after each chunk.
 */
package com.dorridex.mytour.update;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	DownloadCancelListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelled = true;
	}
}
