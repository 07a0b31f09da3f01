/*
 * Builds and sends the multipart POST that publishes a life-help request from the LifeActivity
 * form. run reads the text inputs and numeric fields straight from the activity. It adds each
 * picked image in BaseActivity.addImageList as a recompressed JPEG copy, then the recorded voice
 * file and its length when present. A PublishResponseCallback handles the reply. The temp path and
 * the output stream are fields of the activity, overwritten for every image.
 */
package com.dorridex.mytour.Activity.Life;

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

class LifePublishTask implements Runnable {
    final LifeActivity activity;

    LifePublishTask(LifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Numeric values are sent as decimal strings built with "" + concatenation, and the text
        // inputs are sent exactly as typed, without trimming.
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.lifeHelpAddUrl).tag(this)
            .params("content", activity.demandInput.getText().toString())
            .params("title", activity.titleInput.getText().toString())
            .params("validity", activity.dayValue)
            .params("lng", "" + activity.longitude)
            .params("lat", "" + activity.latitude)
            .params("position", activity.addressView.getText().toString())
            .params("isdesc", "" + activity.dayCount)
            .params("desc_time", "" + activity.retryCount)
            .params("desc_money", activity.reduceInput.getText().toString())
            .params("commission", activity.rewardInput.getText().toString());
        // Each picked image is re-encoded as JPEG quality 70 into the app cache, named after its
        // index and the source file's name. The copy is uploaded instead of the original.
        int sent = 0;
        if (BaseActivity.addImageList != null && BaseActivity.addImageList.size() > 0) {
            for (int i = 0; i < BaseActivity.addImageList.size(); i++) {
                File file = null;
                try {
                    File newFile = new File(BaseActivity.addImageList.get(i).sourcePath);
                    // Example: for i = 1 and a source /sdcard/a.png, the copy goes to the cache
                    // dir as 1_a.png. Its content is JPEG whatever the extension, and the index
                    // keeps two sources with the same name apart.
                    activity.tempPath = activity.getCacheDir() + "/" + i + "_" + newFile.getName();
                    file = new File(activity.tempPath);
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(BaseActivity.addImageList.get(i).sourcePath);
                    // The stream is kept on the activity so that the finally block below can flush
                    // and close it.
                    activity.fileStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, activity.fileStream);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed image is skipped, and sent advances only on success, so field
                    // indices have no gaps. Example: if image 1 of 3 fails, the other two go up as
                    // image[0] and image[1].
                    file = null;
                } finally {
                    try {
                        if (activity.fileStream != null) {
                            activity.fileStream.flush();
                            activity.fileStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Indexed names (image[0], image[1], ...) keep the list order of the images that
                // were written. The upload name is freshly generated and does not reuse the
                // source name.
                if (file != null) {
                    postRequest.params("image[" + sent++ + "]", file, FileUtils.generateName() + ".jpg");
                }
            }
        }
        // The voice file is attached only when a file exists at audioPath.
        if (FileUtils.exists(activity.audioPath)) {
            postRequest.params("voice", new File(activity.audioPath), FileUtils.generateName() + ".mp3");
        }
        // recordSeconds counts whole minutes in VoiceTimerRunnable, so 1 and 5 give 65 seconds. A
        // zero total leaves voice_length out.
        if (activity.recordSeconds * 60 + activity.tickSeconds != 0) {
            postRequest.params("voice_length", "" + (activity.recordSeconds * 60 + activity.tickSeconds));
        }
        // execute runs the request asynchronously. The callback gets this task so it can reach the
        // activity when the reply arrives.
        postRequest.execute(new PublishResponseCallback(this, ResponseBean.class));
    }
}
