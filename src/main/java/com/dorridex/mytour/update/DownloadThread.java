/*
 * Background thread that streams the update package from the parsed URL into a download folder on
 * external storage. It writes to the manager's shared fields (save path, progress) and signals the
 * manager's handler: message 1 after every read to refresh the bar, message 2 at end of stream to
 * install. The loop stops early once the cancel listener sets the cancelled flag, and in that case
 * no install message is sent. The progress dialog is dismissed on every exit path.
 */
package com.dorridex.mytour.update;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateManager owner;

	DownloadThread(UpdateManager owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// 判断SD卡是否存在，并且是否具有读写权限
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 获得存储卡的路径
				String sdpath = Environment.getExternalStorageDirectory() + "/";
				// The path is stored on the manager so installApk can later build the same file.
				owner.savePath = sdpath + "download";
				URL url = new URL(owner.updateInfo.get( "url" ));
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();

				File file = new File(owner.savePath);
				// 判断文件目录是否存在
				if (!file.exists()) {
					file.mkdir();
				}
				File apkFile = new File(owner.savePath, owner.updateInfo.get("name"));
				// The name comes from the server reply, so it is resolved first; a name such as
				// "../x.apk" lands outside the folder, fails the check, and becomes an
				// IOException.
				if (!isInside(file, apkFile)) {
					is.close();
					throw new IOException("Invalid file name");
				}
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				// 缓存
				byte buf[] = new byte[1024];
				// 写入到文件中
				do {
					// read returns -1 at end of stream, which ends the loop below.
					int numread = is.read(buf);
					count += numread;
					// 计算进度条位置
					owner.progress = (int) (((float) count / length) * 100);
					// 更新进度
					owner.handler.sendEmptyMessage(1);
					// Message 2 is sent only on a natural end of stream, never after a cancel.
					if (numread <= 0) {
						// 下载完成
						owner.handler.sendEmptyMessage(2);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (!owner.cancelled);// 点击取消就停止下载.

				fos.close();
				is.close();
			} else {
				// Toast须在有Looper的线程中显示
				owner.handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(owner.context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 取消下载对话框显示
		owner.progressDialog.dismiss();
	}

	/**
	 * The separator appended to the base keeps a sibling folder such as "download2" from passing
	 * as inside "download".
	 */
	private static boolean isInside(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
