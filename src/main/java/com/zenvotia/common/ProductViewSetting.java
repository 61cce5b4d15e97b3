/*
 * Holds app-wide display defaults in static fields that stay 0 until setClient fills them.
 */
package com.zenvotia.common;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.DisplayUtils;
import com.zenvotia.common.utils.LogUtils;

public class ProductViewSetting {
    
    private static final String TAG = "ProductViewSetting";

    public static int product;

    public static int defaultThemeColor;
    public static int defaultTextColor;
    public static int defaultTextSize_sp;

    // 对话框宽度
    public static int dialogWidth_px;

    /**
     * Stores the product id and fixed defaults, with the colors as opaque ARGB ints. The dialog
     * width is 34% of the screen width, truncated; for example, 1080 px gives 367.
     */
    public static void setClient(int p) {

        product = p;

        defaultThemeColor = 0xff008cf2;
        defaultTextColor = 0xff555555;
        defaultTextSize_sp = 14;

        // 对话框宽度 34%手机宽度
        dialogWidth_px = (int) ((DisplayUtils.getInstance(BaseApplication.getInstance()).getScreenWidth()) * 0.34f);

        LogUtils.debug(TAG,"dialogWidth_px:" + dialogWidth_px);
    }
}
