/*
 * Dialog button handler that closes the dialog and does nothing else, whatever button was pressed.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final DeleteTopicListener owner;

	DismissClickListener(DeleteTopicListener listener) {
        this.owner = listener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
