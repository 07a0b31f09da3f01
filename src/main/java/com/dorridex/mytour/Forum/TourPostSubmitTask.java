/*
 * Builds and sends the multipart publish request for a tour post. run sends the post's content,
 * title and publishType, then for each day index compresses that day's pictures from
 * TourPost.dayImages into JPEG copies in the cache directory and adds them as files, followed by
 * the day's order, address, time and detail fields. The reply goes to TourPostSubmitCallback,
 * which reaches the activity through this task's post field. TourPost.dayImages must hold an entry
 * for every index in days.
 */
package com.dorridex.mytour.Forum;

import android.graphics.Bitmap;

import com.dorridex.mytour.Bean.Forum.TourPostBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Utils.BitmapUtils;
import com.dorridex.mytour.Utils.FileUtils;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class TourPostSubmitTask implements Runnable {
    final TourPost post;

    TourPostSubmitTask(TourPost paramTourPost) {
        this.post = paramTourPost;
    }

    public void run() {
        PostRequest request = OkHttpUtils.post(ApiUrls.forumPublishTourUrl).tag(this)
                .params("content", post.contentInput.getText().toString())
                .params("title", post.titleInput.getText().toString())
                .params("type", post.publishType);
        for (int i = 0; i < post.days.size(); i++) {
            // sent restarts at 0 for each day, so each day's image field numbering begins at 0.
            int sent = 0;
            if ((TourPost.dayImages.get(i) != null) && (TourPost.dayImages.get(i).size() > 0))
                for (int j = 0; j < TourPost.dayImages.get(i).size(); j++) {
                    File tempPhotoFile = null;
                    try {
                        File sourceFile = new File(TourPost.dayImages.get(i).get(j).sourcePath);
                        // Copies are named after the day, the picture index and the source file, so
                        // each picture gets its own cache file.
                        post.orderId = post.getCacheDir() + "/" + i + "_" + j + "_" + sourceFile.getName();
                        tempPhotoFile = new File(post.orderId);
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(TourPost.dayImages.get(i).get(j).sourcePath);
                        // The stream is kept on post.outputStream and closed in the finally block
                        // before the next picture replaces it.
                        post.outputStream = new FileOutputStream(tempPhotoFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, post.outputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed copy is skipped and sent is not advanced, so indexes stay
                        // contiguous: if day 0's second of three pictures fails, the other two go
                        // as image0[0] and image0[1].
                        tempPhotoFile = null;
                    } finally {
                        try {
                            if (post.outputStream != null) {
                                post.outputStream.flush();
                                post.outputStream.close();
                            }
                        } catch (IOException localIOException) {
                            localIOException.printStackTrace();
                        }
                    }
                    // Day i's pictures that were written go as image<i>[0], image<i>[1], … For
                    // example, the third picture of day 1 is sent as image1[2].
                    if (tempPhotoFile != null)
                        request.params("image" + i + "[" + sent++ + "]", tempPhotoFile, FileUtils.createFileName() + ".jpg");
                }

            // These four fields go out for each day even when it has no pictures; tourorder
            // carries the day index itself, e.g. tourorder[2] is "2".
            request.params("tourorder[" + i + "]", "" + i);
            request.params("position[" + i + "]", ((TourPostBean) post.days.get(i)).getAddress());
            request.params("tourdate[" + i + "]", ((TourPostBean) post.days.get(i)).getTime());
            request.params("description[" + i + "]", ((TourPostBean) post.days.get(i)).getDetail());
        }
        request.execute(new TourPostSubmitCallback(this, ResponseBean.class));
    }
}
