package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DeleteWayClickListener parent;

	CancelDeleteListener(DeleteWayClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog closes on its own.
	}
}
