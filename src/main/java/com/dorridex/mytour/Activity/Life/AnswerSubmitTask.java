/*
 * Builds a multipart POST that submits an answer to a help post, and runs it as a Runnable against
 * a LifeDetail screen. It reads the post id, the typed text and the optional route end point from
 * LifeDetail, takes images from the static BaseActivity.addImageList, and adds the recorded voice
 * file with its length. Along the way it writes unusedPath and fileStream back onto LifeDetail.
 * ReleaseHelpCallback receives the server's reply, parsed as a ResponseBean.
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

class AnswerSubmitTask implements Runnable {

    final LifeDetail lifeDetail;

    AnswerSubmitTask(LifeDetail lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    @Override
    public void run() {
        // The request is tagged with this task object rather than with the activity, so cancelling
        // by tag has to use this instance.
        PostRequest answerPost = OkHttpUtils.post(ApiUrls.lifeHelpAnswerUrl)
                .tag(this)
                .params("hid", "" + lifeDetail.hid)
                .params("content", lifeDetail.answerInput.getText().toString());

        // The end address and coordinates are sent only when LifeDetail has a route set; otherwise
        // the three end_ fields are left out entirely.
        if (lifeDetail.hasRoute) {
            answerPost.params("end_address", lifeDetail.address)
                    .params("end_lng", "" + lifeDetail.longitude)
                    .params("end_lat", "" + lifeDetail.latitude);
        }

        // Each picked image is decoded, re-encoded as JPEG at quality 70 into the app cache, and
        // the images written are sent as image[0], image[1] and so on.
        int sent = 0;
        if (BaseActivity.addImageList != null && BaseActivity.addImageList.size() > 0) {
            for (int i = 0; i < BaseActivity.addImageList.size(); i++) {
                File tempFile = null;
                try {
                    File sourceFile = new File(BaseActivity.addImageList.get(i).sourcePath);
                    // The cache copy prefixes the source file name with its index, so images with
                    // the same name keep separate copies.
                    lifeDetail.unusedPath = lifeDetail.getCacheDir() + "/" + i + "_" + sourceFile.getName();
                    tempFile = new File(lifeDetail.unusedPath);

                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(BaseActivity.addImageList.get(i).sourcePath);
                    // The stream is stored on LifeDetail, not in a local variable, so the finally
                    // block below flushes and closes it through that field.
                    lifeDetail.fileStream = new FileOutputStream(tempFile);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, lifeDetail.fileStream);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing tempFile skips this image, and because sent is not advanced, later
                    // images close the gap. If images 0 and 2 encode but 1 fails, they go out as
                    // image[0] and image[1].
                    tempFile = null;
                } finally {
                    try {
                        if (lifeDetail.fileStream != null) {
                            lifeDetail.fileStream.flush();
                            lifeDetail.fileStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (tempFile != null) {
                    answerPost.params("image[" + sent++ + "]", tempFile, FileUtils.createFileName() + ".jpg");
                }
            }
        }

        // A voice file is attached only when something exists at audioPath. Each attached file
        // gets a fresh server-side name from createFileName, not the local file name.
        if (FileUtils.fileExists(lifeDetail.audioPath)) {
            answerPost.params("voice", new File(lifeDetail.audioPath), FileUtils.createFileName() + ".amr");
        }
        // The length is recordSeconds times 60 plus playSeconds. For example, 1 and 5 give 65. It
        // is sent only when this sum is non-zero.
        if ((lifeDetail.recordSeconds * 60 + lifeDetail.playSeconds) != 0) {
            answerPost.params("voice_length", "" + (lifeDetail.recordSeconds * 60 + lifeDetail.playSeconds));
        }
        answerPost.execute(new ReleaseHelpCallback(this, ResponseBean.class));
    }
}
