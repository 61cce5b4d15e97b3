package com.zenvotia.common.utils;

import java.util.HashMap;
import java.util.Map;

public class LinkUtil {
    public static String getLegalityStr(String link, HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder(link);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Uses "?" when the link has no query string yet, otherwise "&"; for example, "a" with
            // {x=1, y=2} gives "a?x=1&y=2", with order following the HashMap. Values are appended
            // without URL encoding.
            sb.append(sb.indexOf("?") >= 0 ? "&" : "?");
            sb.append(entry.getKey() + "=" + entry.getValue());
        }
        return sb.toString();
    }
}
