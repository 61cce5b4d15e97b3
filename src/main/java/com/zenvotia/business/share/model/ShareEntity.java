/*
 * Holds a WeChat share request as a target type plus a Bundle of parameters keyed by the KEY_WX_
 * constants. The static addParams overloads write into a given bundle but return without writing
 * when the bundle is null or the key is empty. The string, list and byte-array forms also skip
 * empty values, so a missing title or image leaves its key out instead of storing null.
 */
package com.zenvotia.business.share.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvotia.common.utils.CollectionUtil;

import java.util.ArrayList;

/**
 * 分享实体类
 */
public class ShareEntity {

    /**
     * createWebPageInfo picks TYPE_CIRCLE or TYPE_SESSION from isZone and passes it to the
     * constructor. TYPE_WEB is not a constructor type; it is stored under KEY_WX_TYPE.
     */
    public final static int TYPE_SESSION = 1;
    public final static int TYPE_CIRCLE = 2;
    public final static int TYPE_WEB = 1;
    public final static String KEY_WX_TYPE = "key_wx_type";
    public final static String KEY_WX_WEB_URL = "key_wx_web_url";
    public final static String KEY_WX_TITLE = "key_wx_title";
    public final static String KEY_WX_SUMMARY = "key_wx_summary";
    public final static String KEY_WX_IMG_RES = "key_wx_img_res";
    public final static String KEY_WX_IMG_LOCAL = "key_wx_img_local";
    public final static String KEY_WX_IMG_BYTE_ARRAY = "key_wx_img_byte_array";

    private int type;
    /**
     * Package-private and replaceable through setParams, so getParams may return a bundle other
     * than the one the constructor made.
     */
    Bundle params;

    public ShareEntity(int type) {
        this.type = type;
        this.params = new Bundle();
    }

    /**
     * 添加参数
     */
    public static void addParams(Bundle bundle, String key, int value) {

        if (bundle == null || TextUtils.isEmpty(key)) {
            return;
        }

        // An int has no empty value, so unlike the other overloads this one stores any value, zero
        // included.
        bundle.putInt(key, value);
    }

    /**
     * 添加参数
     */
    public static void addParams(Bundle bundle, String key, String value) {

        if (bundle == null || TextUtils.isEmpty(key)) {
            return;
        }

        if (TextUtils.isEmpty(value)) {
            return;
        }

        bundle.putString(key, value);
    }

    /**
     * 添加参数
     */
    public static void addParams(Bundle bundle, String key, ArrayList<String> value) {

        if (bundle == null || TextUtils.isEmpty(key)) {
            return;
        }

        if (CollectionUtil.isCollectionEmpty(value)) {
            return;
        }

        bundle.putStringArrayList(key, value);
    }

    /**
     * 添加参数
     */
    public static void addParams(Bundle bundle, String key, byte[] value) {

        if (bundle == null || TextUtils.isEmpty(key)) {
            return;
        }

        if (value == null || value.length == 0) {
            return;
        }

        bundle.putByteArray(key, value);
    }

    public Bundle getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }
}
