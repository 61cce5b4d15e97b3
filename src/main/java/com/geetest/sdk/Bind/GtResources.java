/*
 * Holds static values for the dialog screens. Only the logo drawable id has a getter; the waiting
 * screen's animated view uses it.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.R;

/**
 * Bind ResourcesId 极验第三代WebView需要用到的资源文件
 */

public class GtResources {

    private static int colorPrimary = 0xFF0088F6;
    private static int colorSecondary = 0xFF595959;
    private static int logo = R.drawable.gt3gtlogo;
    private static String realUserText = "您是否为真实用户";
    private static String checkingText = "正在判别";

    public int getLogo() {
        return logo;
    }
}
