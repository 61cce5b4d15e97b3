package com.zenvotia.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串与 url 参数处理
 */
public class StringUtils {

    /**
     * Matches a backslash, "u" and exactly four hex digits; the doubled backslashes are Java and
     * regex escaping.
     */
    private static final Pattern UNICODE_PATTERN = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 把 "\u4e2d" 形式的转义还原成字符，例如 "\u4e2d\u6587" 得到 "中文"
     */
    public static String ascii2Str(String str) {
        if (isEmpty(str)) {
            return str;
        }
        Matcher matcher = UNICODE_PATTERN.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Four hex digits are at most 0xFFFF, so the value always fits a char.
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 首字母大写，例如 "price" 得到 "Price"
     */
    public static String upperFirstCase(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // toUpperCase uses the default locale.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * url 的参数项，例如 "a?x=1&y=2" 得到 {"x=1", "y=2"}；没有参数时返回 null
     */
    public static String[] getUrlParams(String url) {
        if (isEmpty(url)) {
            return null;
        }
        // Only the first '?' splits; "a?" has no parameters and gives null.
        int index = url.indexOf("?");
        if (index < 0 || index == url.length() - 1) {
            return null;
        }
        // split drops trailing empty items, so "a?x=1&" gives {"x=1"}.
        return url.substring(index + 1).split("&");
    }

    /**
     * url 中参数 name 的值，没有时返回 ""
     */
    public static String getParamByUrl(String url, String name) {
        String[] params = getUrlParams(url);
        if (params == null) {
            return "";
        }
        for (String param : params) {
            int index = param.indexOf("=");
            // An item without '=' is all key, so "a?x" finds x with value "". With duplicate names
            // the first wins.
            String key = index < 0 ? param : param.substring(0, index);
            if (TextUtils.equals(key, name)) {
                return index < 0 ? "" : param.substring(index + 1);
            }
        }
        return "";
    }

    /**
     * 去掉 url 中名为 name 的参数，例如 "a?x=1&y=2" 去掉 x 得到 "a?y=2"
     */
    public static String removeParamByUrl(String url, String name) {
        String[] params = getUrlParams(url);
        if (params == null) {
            return url;
        }
        List<String> kept = new ArrayList<>();
        for (String param : params) {
            int index = param.indexOf("=");
            String key = index < 0 ? param : param.substring(0, index);
            // Every item named name is removed, not only the first.
            if (!TextUtils.equals(key, name)) {
                kept.add(param);
            }
        }
        String baseUrl = removeUrlParams(url);
        // With nothing left, the '?' is dropped as well.
        if (kept.isEmpty()) {
            return baseUrl;
        }
        return baseUrl + "?" + TextUtils.join("&", kept);
    }

    /**
     * 去掉 url 的全部参数，例如 "a?x=1" 得到 "a"
     */
    public static String removeUrlParams(String url) {
        if (isEmpty(url)) {
            return url;
        }
        int index = url.indexOf("?");
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * 在 url 后拼接参数，见 LinkUtil.getLegalityStr
     */
    public static String appendUrlParam(String url, Map<String, String> params) {
        // A null map throws here; the HashMap copy does not keep the caller's order.
        return LinkUtil.getLegalityStr(url, new HashMap<>(params));
    }
}
