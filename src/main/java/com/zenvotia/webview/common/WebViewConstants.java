/*
 * String constants, implicitly public static final as interface fields, used as named action keys
 * shared across the web view module.
 */
package com.zenvotia.webview.common;

public interface WebViewConstants {
    String GET_TITLE_BAR_VISIBLE = "getTitleBarVisible";
    String OPEN_SETTING = "openSetting";
    String SCANQRCODE = "scanQRCode";
    String SET_TITLE_BAR_VISIBLE = "setTitleBarVisible";
    String OPEN_NETWORK = "openNetwork";
    String PLAY_SOUND = "playSound";
    String NETERROR = "netError";
}
