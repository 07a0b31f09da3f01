/*
 * Builds and sends the multipart follow-up answer post from ContinueAsk. It sends answerid and the
 * typed text, each picked image re-encoded into the cache, the voice file if present and the voice
 * length in seconds. UploadContinueAnswerCallback handles the dialog and the reply.
 */
package com.dorridex.mytour.Activity.Life;

import android.graphics.Bitmap;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.BitmapUtils;
import com.dorridex.mytour.Utils.FileUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class UploadContinueAnswerTask implements Runnable {
    final ContinueAsk activity;

    UploadContinueAnswerTask(ContinueAsk activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.lifeHelpAskUrl)
                .tag(this)
                .params("answerid", activity.answerId)
                .params("content", activity.questionEdit.getText().toString());
        // Each picked image is downscaled and written as a JPEG at quality 70 into the app cache
        // under its index and source file name. The images written are sent as image[0],
        // image[1] and so on.
        int sent = 0;
        if (BaseActivity.addImageList != null && BaseActivity.addImageList.size() > 0)
            for (int j = 0; j < BaseActivity.addImageList.size(); j++) {
                File file = null;
                try {
                    File file2 = new File(BaseActivity.addImageList.get(j).sourcePath);
                    // messageText and outputStream are activity fields reused as scratch for each
                    // image; for example, image 2 picked from /x/p.png is written to
                    // cacheDir/2_p.png, with JPEG content.
                    activity.messageText = activity.getCacheDir() + "/" + j + "_" + file2.getName();
                    file = new File(activity.messageText);
                    Bitmap bit = BitmapUtils.decodeSampledBitmap(BaseActivity.addImageList.get(j).sourcePath);
                    activity.outputStream = new FileOutputStream(file);
                    // A false return from compress drops the file, as an exception or a failed
                    // close does, so only images written without error are attached.
                    if (!bit.compress(Bitmap.CompressFormat.JPEG, 70, activity.outputStream)) {
                        file = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                } finally {
                    try {
                        // Flushed and closed in finally, so the file on disk is complete before it
                        // is attached below.
                        activity.outputStream.flush();
                        activity.outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        file = null;
                    }
                }
                if (file != null) {
                    postRequest.params("image[" + sent++ + "]", file, FileUtils.createFileName() + ".jpg");
                }

            }
        // The voice file is attached only if it exists at filePath, under a generated .amr name.
        if (FileUtils.fileExists(activity.filePath)) {
            postRequest.params("voice", new File(activity.filePath), FileUtils.createFileName() + ".amr");
        }
        // The duration is seconds * 60 + ticks, since seconds counts minutes: 1 and 5 give a
        // voice_length of 65, and a total of zero leaves the field out.
        if ((activity.seconds * 60 + activity.ticks) != 0)
            postRequest.params("voice_length", "" + (activity.seconds * 60 + activity.ticks));

        postRequest.execute(new UploadContinueAnswerCallback(this, ResponseBean.class));
    }
}
