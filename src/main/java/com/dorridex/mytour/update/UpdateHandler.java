/*
 * Runs on the manager's handler thread, applying the download thread's messages to the UI: 1
 * copies the shared progress into the bar and percent text, and 2 starts installation.
 */
package com.dorridex.mytour.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 正在下载
		case 1:
			// 设置进度条位置
			owner.progressBar.setProgress(owner.progress);
			owner.progressText.setText(owner.progress + "%");
			break;
		case 2:
			// 安装文件
			owner.installApk();
			break;
		default:
			break;
		}
	}
};
