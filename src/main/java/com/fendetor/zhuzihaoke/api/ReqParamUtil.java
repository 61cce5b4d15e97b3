/*
 * Builds a new mutable map pre-filled with the fixed appId and platform fields, for callers to
 * extend.
 */
package com.fendetor.zhuzihaoke.api;

import java.util.HashMap;

public class ReqParamUtil {

    public static final HashMap<String, String> buildReqParamMap() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appId", "zhuzihaoke_android");
        paramMap.put("platform", "app");
        return paramMap;
    }
}
