/*
 * Closes the city delete dialog when the cancel button is pressed, with no request sent.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final ProviderGrad activity;

	DismissListener(ProviderGrad activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
