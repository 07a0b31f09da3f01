/*
 * Background service that downloads a hot-fix patch into the cache directory, hands it to the
 * application's patch manager and then deletes the downloaded copy. onHandleIntent reads the url
 * extra, and downloadPatch runs the work on the service's worker thread. downloadFile streams the
 * HTTP body to disk, and fileExists checks the result.
 */
package com.dorridex.mytour.widget;

import android.app.IntentService;
import android.content.Intent;

import com.dorridex.mytour.Utils.LogUtil;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PatchDownloadIntentService extends IntentService {

    private int downloadedBytes;

    public PatchDownloadIntentService() {
        super("PatchDownloadIntentService");
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing.
        if (intent != null) {
            final String url = intent.getStringExtra("url");
            downloadPatch(url);
            LogUtil.error(url);
        }
    }

    private void downloadPatch(String url) {
        // 文件下载到应用的 cache 文件夹下
        String patch_file_path = new File(getCacheDir(), "hotfix.apatch").getPath();
        File patch_file = new File(patch_file_path);
        try {
           downloadFile(url,patch_file);
            // Only a non-empty file is added, so a failed or empty download adds nothing; after
            // addPatch the cache copy is deleted and a failed delete is only logged.
            if (fileExists(patch_file_path) && patch_file.length() > 0) {
                MyApplication.getInstance().getPatchManager().addPatch(patch_file.getAbsolutePath());

                File file = new File(patch_file_path);
                if(file.exists()){
                    boolean flag = file.delete();
                    if(!flag){
                        LogUtil.error("delete faile!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ends the service after the single download; exceptions are printed, not rethrown.
        stopSelf();
    }

    /**
     * 下载远程文件
     * @param fileUrl       文件地址
     * @param savePath      本地文件保存路径
     */
    private void downloadFile(String fileUrl, File savePath) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            // Opened before connecting, so the target file is created or truncated first; if it
            // can't be opened, the body is still read but discarded, because each write checks for
            // null.
            outputStream = new FileOutputStream(savePath);
        } catch (FileNotFoundException e) {
            L.e("can not find saving dir");
            e.printStackTrace();
        }
        try {
            // 访问下载地址
            final URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Allows 3 s to connect and 10 s between reads.
            connection.setReadTimeout(10*1000);
            connection.setConnectTimeout(3*1000);

            inputStream = connection.getInputStream();
            final int responseCode = connection.getResponseCode();
            // Only HTTP 200 copies the body, in 8192-byte chunks; any other code is only logged.
            if (responseCode == 200) {
                byte[] buff = new byte[8192];
                int len = 0;
                while ((len = inputStream.read(buff)) != -1) {
                    if (outputStream != null) {
                        outputStream.write(buff, 0, len);
                    }
                    downloadedBytes += len;
                }
            } else {
                L.e("response code: " + responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure the partial file is deleted, so downloadPatch finds nothing to
            // add.
            savePath.delete();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns true only when the file exists; any exception is swallowed and gives false.
     */
    public boolean fileExists(String strFile) {
        boolean blnReturn = false;
        try {
            File objFile = new File(strFile);

            if (objFile.exists()) {
                blnReturn = true;
            } else {
                blnReturn = false;
            }
        } catch (Exception e) {
        }

        return blnReturn;
    }

}
