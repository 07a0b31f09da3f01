/*
 * Click listener that closes the given AlertDialog on tap; onClick does not use the stored helper.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final LifeDetailHelp helper;
	final AlertDialog dialog;

	DismissDialogClickListener(LifeDetailHelp helper, AlertDialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
