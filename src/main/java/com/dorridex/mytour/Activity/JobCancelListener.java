/*
 * When the dialog it is attached to is cancelled, shows a toast on JobActivity saying that
 * fetching data failed. Nothing is retried or undone.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;
import android.widget.Toast;

class JobCancelListener implements DialogInterface.OnCancelListener {
    final JobActivity jobActivity;
    JobCancelListener(JobActivity jobActivity) {
        super();
        this.jobActivity = jobActivity;
    }

    public void onCancel(DialogInterface dialog) {
        Toast.makeText(this.jobActivity,"获取数据失败", Toast.LENGTH_SHORT).show();
    }
}
