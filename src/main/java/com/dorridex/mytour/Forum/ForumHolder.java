package com.dorridex.mytour.Forum;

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
 * Builds and sends the publish request for a ForumPost. Each picked image is re-encoded as a JPEG
 * into the app cache and attached.
 */
class ForumHolder implements Runnable {
    final ForumPost post;

    ForumHolder(ForumPost paramArticlePost) {
        this.post = paramArticlePost;
    }

    public void run() {
        PostRequest request = OkHttpUtils.post(ApiUrls.forumPublishUrl).tag(this)
                .params("content", post.contentInput.getText().toString())
                .params("title", post.titleInput.getText().toString())
                .params("lng", "" + post.latitude)
                .params("lat", "" + post.longitude)
                .params("type", post.category)
                .params("sid", post.sourceId);
        // If the location label still reads "显示位置", position is sent empty. Otherwise post.address
        // is sent.
        if (post.locationView.getText().toString().equals("显示位置"))
            request.params("position", "");
        else {
            request.params("position", post.address);
        }
        // The images come from the static BaseActivity.addImageList, not from the post itself.
        int sent = 0;
        if ((BaseActivity.addImageList != null) && (BaseActivity.addImageList.size() > 0))
            for (int i = 0; i < BaseActivity.addImageList.size(); i++) {
                // 压缩图片到缓存目录后上传
                File tempPhotoFile = null;
                try {
                    File sourceFile = new File(BaseActivity.addImageList.get(i).sourcePath);
                    // Each copy is named after its index and source file, so each pick gets its
                    // own cache file.
                    post.cityName = post.getCacheDir() + "/" + i + "_" + sourceFile.getName();
                    tempPhotoFile = new File(post.cityName);
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(BaseActivity.addImageList.get(i).sourcePath);
                    post.tempOutputStream = new FileOutputStream(tempPhotoFile);
                    // Quality 70 on the 0–100 JPEG scale.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, post.tempOutputStream))
                        throw new IOException("compress failed");
                } catch (Exception e) {
                    e.printStackTrace();
                    tempPhotoFile = null;
                } finally {
                    try {
                        // The stream is held on post, so it is closed here before the next image
                        // reuses the field; it is null when the first copy could not be opened.
                        if (post.tempOutputStream != null) {
                            post.tempOutputStream.flush();
                            post.tempOutputStream.close();
                        }
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                        tempPhotoFile = null;
                    }
                }
                // Fields are named image[0], image[1], … in list order over the images that were
                // written. Each gets a file name from FileUtils.createFileName plus ".jpg".
                if (tempPhotoFile != null)
                    request.params("image[" + sent++ + "]", tempPhotoFile, FileUtils.createFileName() + ".jpg");
            }
        request.execute(new PublishResponseHandler(this, ResponseBean.class));
    }
}
