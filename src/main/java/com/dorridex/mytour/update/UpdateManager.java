/*
 * Drives the in-app update from a server JSON reply. checkUpdate parses the reply and, if the
 * offered version is newer than the installed one, shows a prompt. Confirming the prompt opens a
 * progress dialog and starts DownloadThread. That thread and UpdateHandler talk through the
 * package-private fields here (progress, cancelled, savePath, views). The handler installs the
 * file once the download completes.
 */
package com.dorridex.mytour.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorridex.mytour.R;

/**
 * 更新程序
 */
public class UpdateManager {

	//下载进度(百分比)
	int progress;
	//是否取消下载
	boolean cancelled = false;
	
	Context context;
	//下载进度的dialog
	Dialog progressDialog;
	//下载进度条
	ProgressBar progressBar;
	TextView progressText;
	
	//解析出的版本信息
	HashMap<String, String> updateInfo;
	/**
	 * Set by DownloadThread before any message can arrive, and read again by installApk.
	 */
	String savePath;
	
	/**
	 * A no-argument Handler binds to the Looper of the constructing thread, so the manager must be
	 * created on the UI thread for the view updates to be legal.
	 */
	Handler handler = new UpdateHandler(this);
	
	
	public UpdateManager( Context ctx ) {
		context = ctx;
	}
	
	//检查更新
	public void checkUpdate( String response ) {
		// Nothing is shown when the reply fails to parse or the version is not newer.
		if ( parseUpdate( response ) ) {
			showUpdateDialog();
		}
	}
	//解析版本信息
	private boolean parseUpdate( String response ) {
		boolean result = false;
		String currentVersion = getCurrentVersion( context );
		try {
			JSONObject object = new JSONObject( response );
			// A missing "update" object throws JSONException, so the result stays false.
			object = object.getJSONObject( "update" );
			// optString yields an empty string for absent keys rather than throwing.
			String version = object.optString( "version" );
			String name = object.optString( "name" );
			String url = object.optString( "url" );
			String describe = object.optString( "describe" );
			
			updateInfo = new HashMap<String, String>();
			updateInfo.put( "version", version );
			updateInfo.put( "url", url );
			updateInfo.put( "describe", describe );
			updateInfo.put( "name", name );
			//判断服务器中apk的版本号和当前版本号
			if ( isNewer( version, currentVersion ) )
				result = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	//获取应用程序版本号
	private String getCurrentVersion( Context context ) {
		// Stays "0" if the package lookup fails, so any positive server version counts as newer.
		String versionCode = "0";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo( "com.dorridex.mytour", PackageManager.GET_CONFIGURATIONS );
			versionCode = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionCode;
	}
	//按点分开的各段数字比较版本号：1.10 比 1.9 新，1.0.1 比 1.0 新
	private static boolean isNewer( String version, String current ) {
		// Segments are compared as integers left to right. For "1.10" against "1.9" the second
		// segment gives 10 > 9, so the result is true. For "1.0.1" against "1.0" the missing third
		// segment counts as 0, so 1 > 0 and the result is true. Equal versions return false.
		String[] v = version.split( "\\." ), c = current.split( "\\." );
		for ( int i = 0; i < Math.max( v.length, c.length ); i++ ) {
			int a = i < v.length ? Integer.parseInt( v[i] ) : 0;
			int b = i < c.length ? Integer.parseInt( c[i] ) : 0;
			if ( a != b )
				return a > b;
		}
		return false;
	}
	//显示更新对话框
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		
		builder.setTitle( R.string.updateTitle );
		builder.setMessage( context.getString( R.string.updateDesc ) + "\n\t\t\t\t" + updateInfo.get( "describe" ) );
		builder.setPositiveButton( R.string.version_update, new ConfirmClickListener(this) );
		builder.setNegativeButton( R.string.cancel, new CancelClickListener(this) );
		 Dialog updateDialog = builder.create();
		 updateDialog.show();
	}
	//显示下载进度对话框
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setTitle( R.string.updating );
		
		View view = LayoutInflater.from(context).inflate( R.layout.download_progress, null );
		// The views are assigned before the thread starts, because the handler's progress messages
		// dereference them.
		progressText = (TextView) view.findViewById( R.id.progress_text );
		progressBar = (ProgressBar) view.findViewById( R.id.progress );
		builder.setView( view );
		builder.setNegativeButton( R.string.cancel, new DownloadCancelListener(this) );
		progressDialog = builder.create();
		// Together with the cancel button, this makes the cancel listener the only way to close
		// the dialog during a download.
		progressDialog.setCanceledOnTouchOutside( false );
		progressDialog.show();
		
		startDownload();
	}
	//下载apk
	private void startDownload() {
		Thread thread = new DownloadThread(this);
		thread.start();
	}
	//安装新版本
	final void installApk() {
	    // Invoked by message 2; the existence and containment checks are repeated here before
	    // anything is launched.
	    File apkfile = new File(savePath, updateInfo.get( "name" ));
	    if (!apkfile.exists() || !isInside(new File(savePath), apkfile)) {
	        return;
	    }
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果不是在activity中要加上这句话
	    i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
	    context.startActivity(i);
	}

	/**
	 * Same canonical-prefix test as in DownloadThread, but an IOException counts as outside
	 * instead of propagating.
	 */
	private static boolean isInside(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
