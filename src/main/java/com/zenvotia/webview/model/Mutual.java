/*
 * Request model holding a method name, a common login flag and callback name, and free-form custom
 * JSON.
 */
package com.zenvotia.webview.model;

import org.json.JSONObject;

public class Mutual {
    public static final String KEY_URL = "url";
    public String method;
    public Common common;
    public JSONObject custom;

    public static class Common {
        public boolean needLogin;
        public String cbFuncName;
    }
}
