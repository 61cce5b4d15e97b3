package com.fendetor.zhuzihaoke.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri an album pick returns into a file path.
 */
public class getPhotoFromPhotoAlbum {

    /**
     * A file Uri gives its own path; a content Uri is looked up in the media store. Null when the
     * Uri names no file.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // A null Uri gives null, and so does a content Uri the media store has no row for.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A null cursor or an empty result leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Throws if the provider's result lacks the DATA column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
