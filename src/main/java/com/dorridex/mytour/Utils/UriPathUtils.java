/*
 * Turns a picked image Uri into a file path. A file Uri gives its path directly. A media-documents
 * Uri is looked up by id in the external images table. Any other Uri is itself queried for the
 * DATA column, and queryPath gives null when nothing matches.
 */
package com.dorridex.mytour.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由选图返回的 Uri 得到图片文件路径。
 */
public class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The second colon-separated part of the document id is the row id; for example,
            // image:42 gives 42.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        return queryPath(context, uri, null, null);
    }

    public static String getImagePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static boolean isExternalStorageMounted() {
        // Only a writable mount counts, so a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reads only the first row's DATA column. A null cursor or an empty result leaves the path
     * null, and the cursor is closed after reading.
     */
    private static String queryPath(Context context, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
