/*
 * Builds a list of image folders from MediaStore and caches it per instance. getBucketList returns
 * the cached list unless refresh is true or nothing has been loaded yet. loadBuckets runs one
 * query and groups the rows by bucket display name.
 */
package com.dorridex.mytour.Utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorridex.mytour.model.ImageFolder;
import com.dorridex.mytour.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从媒体库读出手机里的图片，按相册（文件夹）分组。
 */
public class ImageBucketHelper {

    private Context context;
    private List<ImageFolder> buckets;

    public ImageBucketHelper(Context context) {
        this.context = context;
    }

    /**
     * @param refresh true 时重新读取，否则用上次读到的结果
     */
    public List<ImageFolder> getBucketList(boolean refresh) {
        // The same list object is returned until a refresh, so all callers share it.
        if (buckets == null || refresh) {
            buckets = loadBuckets();
        }
        return buckets;
    }

    private List<ImageFolder> loadBuckets() {
        LinkedHashMap<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
        // The order of these columns fixes the indexes 0, 1 and 2 read below.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorting newest first by DATE_ADDED keeps each folder's images newest first, and
        // LinkedHashMap's insertion order then lists folders by their newest image.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, in which case an empty list is returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.sourcePath = cursor.getString(1);
                String name = cursor.getString(2);
                // A null display name is a valid LinkedHashMap key, so all such images share one
                // folder.
                ImageFolder folder = folders.get(name);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.folderName = name;
                    folder.images = new ArrayList<ImageItem>();
                    folders.put(name, folder);
                }
                folder.images.add(item);
                // count rises by one for each image added here, alongside the images list.
                folder.count++;
            }
            cursor.close();
        }
        return new ArrayList<ImageFolder>(folders.values());
    }
}
