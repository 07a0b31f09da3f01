/*
 * Shows a confirmation dialog for one trip row; the positive button deletes the row at the
 * captured position through ConfirmDeleteListener, and the negative button leaves it in place.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.AlertDialog;
import android.view.View;

class DeleteWayClickListener implements View.OnClickListener {
	final WayAdapter adapter;
	final int position;

	DeleteWayClickListener(WayAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.activity).setTitle("").setMessage(
				"\u786e\u8ba4\u5220\u9664\u8be5\u884c\u7a0b\uff1f").setPositiveButton("确定", new ConfirmDeleteListener(this)
		).setNegativeButton("取消", new CancelDeleteListener(this)).show();
	}
}
