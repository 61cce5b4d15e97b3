package com.zenvotia.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zenvotia.common.http.BooleanTypeAdapter;

/**
 * Gson 工具：全局共用一个 Gson，boolean 字段用 BooleanTypeAdapter 兼容 0/1、"0"/"1"
 */
public class JsonUtils {
    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * Gson looks adapters up by exact type, so boxed and primitive boolean are registered
     * separately. The one instance is shared, which Gson allows across threads.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
            .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
            .create();

    private JsonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static Gson getGson() {
        return gson;
    }

    public static String Gson2String(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // Only parse errors are caught and turned into null; other exceptions still propagate.
            LogUtils.error(TAG, "fromJson " + clazz.getSimpleName() + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 空串或不是 json 对象时返回 null
     */
    public static JsonObject getJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            // Arrays, primitives and JSON null give null, not an exception.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            LogUtils.error(TAG, "getJsonObject failed: " + e.getMessage());
            return null;
        }
    }
}
