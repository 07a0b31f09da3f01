/*
 * Loads a local image file into an ImageView through Glide, from one shared instance. The
 * four-argument displayImage picks which file to load, and the three-argument form always prefers
 * the thumbnail.
 */
package com.dorridex.mytour.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 显示本机图片：有缩略图时用缩略图，否则用原图。
 */
public class ImageLoader2 {

    private static ImageLoader2 instance;
    private Context context;

    private ImageLoader2(Context context) {
        // Keeps the application context, so the shared instance does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader2(context);
        }
        return instance;
    }

    public void displayImage(ImageView imageView, String thumbPath, String sourcePath) {
        displayImage(imageView, thumbPath, sourcePath, true);
    }

    /**
     * @param useThumb false 时总是显示原图（如大图浏览）
     */
    public void displayImage(ImageView imageView, String thumbPath, String sourcePath, boolean useThumb) {
        // A null thumbPath falls back to sourcePath even when useThumb is true, so sourcePath must
        // not be null.
        String path = useThumb && thumbPath != null ? thumbPath : sourcePath;
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
