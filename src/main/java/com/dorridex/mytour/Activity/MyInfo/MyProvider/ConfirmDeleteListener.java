/*
 * Confirms a trip deletion by passing the row position held by its parent listener to the owning
 * screen's cancelTrip.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteWayClickListener parent;

	ConfirmDeleteListener(DeleteWayClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.activity.cancelTrip(parent.position);
	}
}
