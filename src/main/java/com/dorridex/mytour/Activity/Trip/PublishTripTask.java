/*
 * Submits the trip form from TripPro. It posts hid, title, content, commission and cost, and
 * attaches any images listed in BaseActivity.addImageList after re-encoding them into the cache
 * directory. PublishTripCallback handles the reply. The text fields are read when run executes,
 * and the temporary path and output stream are kept in fields on TripPro.
 */
package com.dorridex.mytour.Activity.Trip;

import android.graphics.Bitmap;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Utils.BitmapUtils;
import com.dorridex.mytour.Utils.FileUtils;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 提交表单
 */

class PublishTripTask implements Runnable {
    final TripPro pro;

    PublishTripTask(TripPro pro) {
        this.pro = pro;
    }

    @Override
    public void run() {
        // hid comes from TripPro's extras; Bundle.getInt gives 0 when the key is absent. The
        // request is tagged with this task object.
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.travelHelpAddPlanUrl)
                .tag(this)
                .params("hid", "" + pro.extras.getInt("hid"))
                .params("title", pro.titleEdit.getText().toString())
                .params("content", pro.contentEdit.getText().toString())
                .params("commission", pro.commissionEdit.getText().toString())
                .params("cost", pro.expenseEdit.getText().toString());
        // With a null or empty list, only the text fields are posted.
        if (BaseActivity.addImageList != null && BaseActivity.addImageList.size() > 0) {
            // Each image is re-encoded as JPEG at quality 70 into the app cache. The images written
            // are then attached as image[0], image[1], … under a name from FileUtils.newFileName
            // plus ".jpg".
            int sent = 0;
            // sent counts attached images separately from i, so a failed image leaves no gap: with
            // three images where the second fails, the first and third go out as image[0] and
            // image[1].
            for (int i = 0; i < BaseActivity.addImageList.size(); i++) {
                File file = null;
                try {
                    File soFile = new File(BaseActivity.addImageList.get(i).sourcePath);
                    // The cache file is named after the index and the source file, so two sources
                    // with the same name keep separate cache files.
                    pro.tempText = pro.getCacheDir() + "/" + i + "_" + soFile.getName();
                    file = new File(pro.tempText);
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(BaseActivity.addImageList.get(i).sourcePath);
                    pro.outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, pro.outputStream);
                    // On success the stream is closed here, before the file is attached below.
                    pro.outputStream.close();
                } catch (Exception e) {
                    // Any exception while decoding, opening or writing drops this image; clearing
                    // file keeps it out of the request.
                    file = null;
                    try {
                        // outputStream is a field on TripPro that is reused for every image, so it
                        // is closed only if one was ever opened.
                        if (pro.outputStream != null) {
                            pro.outputStream.flush();
                            pro.outputStream.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                //文件上传时的rename
                if (file != null) {
                    // The upload name is generated fresh, so the server does not see the cache
                    // file's name.
                    postRequest.params("image[" + sent++ + "]", file, FileUtils.newFileName() + ".jpg");
                }
            }
        }
        // 发送请求，获取服务器返回的数据
        postRequest.execute(new PublishTripCallback(this, ResponseBean.class));
    }
}
