/*
 * Delete-button handler for one topic row that asks for confirmation before deleting. It keeps the
 * adapter and the row position so the dialog's buttons can reach that row's tid.
 */
package com.dorridex.mytour.Fragment.My;

import android.app.AlertDialog;
import android.view.View;

class DeleteTopicListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    DeleteTopicListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context3);
        builder.setMessage("提示\n\n\t\t是否删除该帖子？");
        // Confirm sends the delete request, while the negative button goes to
        // DismissClickListener.
        builder.setPositiveButton("确认", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.create().show();
    }
}
