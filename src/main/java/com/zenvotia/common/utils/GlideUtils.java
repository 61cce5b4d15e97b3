package com.zenvotia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvotia.common.base.BaseApplication;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载结果处理
 */
public class GlideUtils {

    private GlideUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Bitmap 转字节数组(PNG)
     *
     * @param bitmap       为 null 时改用 defaultResId 的图片
     * @param needRecycle  转换后是否回收 bitmap
     * @param defaultResId 默认图片资源
     * @return 两者都取不到图片时返回 null
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle, int defaultResId) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), defaultResId);
            if (bitmap == null) {
                return null;
            }
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycled only after compress, which still reads the pixels; this also covers a bitmap
        // decoded from defaultResId.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
