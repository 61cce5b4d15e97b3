/*
 * A process-wide singleton over SharedPreferences that stores primitives, strings, and
 * JSON-encoded objects and lists in whichever preference file initSp last selected. initSp sets
 * the shared currentFileName and caches that file's SharedPreferences in spMap. Getters read only
 * from the cache and return the default when the file was never opened, while writers open it on
 * demand through getEditor. Because the selected file is shared state, each initSp call changes
 * the target of every later get, put and remove on the instance. Every writer except the list
 * overload commits synchronously and retries on failure, logging after the last attempt.
 */
package com.zenvotia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.CheckResult;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zenvotia.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpUtils {
    private static final String TAG = SpUtils.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SpUtils instance;

    public static final String DEFAULT_FILE = "cache_data";
    public static final String FILE_CONFIG = "cache_config";
    public static final String FILE_USERINFO = "cache_userinfo";
    public static final String FILE_PROXY = "cache_proxy";
    /**
     * Starts as DEFAULT_FILE, but that file is not in spMap until initSp or a writer opens it, so
     * getters return their defaults before that.
     */
    private String currentFileName = DEFAULT_FILE;
    private Map<String, SharedPreferences> spMap = new HashMap<>();


    /**
     * Counts attempts including the first commit: the first fails, the second fails (sum 1), the
     * third fails (sum 2), then sum reaches 3 and the failure is logged.
     */
    private static final int MAX_WHILE_COMMIT_TIMES = 3;

    private SpUtils() {
    }

    /**
     * Opens the current file lazily through initSp, which keeps the same name because
     * currentFileName is never empty. A fresh Editor is returned on every call, so puts and the
     * commit must go through one returned editor.
     */
    private synchronized SharedPreferences.Editor getEditor() {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            initSp(currentFileName);
            sp = spMap.get(currentFileName);
        }
        return sp.edit();
    }

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public SpUtils clear() {
        int sum = 0;
        // This empties only the currently selected file, not every file in spMap.
        boolean commit = getEditor().clear().commit();
        while (!commit) {
            sum++;
            if (sum >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils clear 失败");
                break;
            }
            commit = getEditor().clear().commit();
        }
        return this;
    }


    public boolean getBooleanData(String key, boolean defValue) {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return defValue;
        }
        // The contains check returns defValue for absent keys without asking the platform.
        return sp.contains(key) ? sp.getBoolean(key, defValue) : defValue;
    }

    public float getFloatData(String key, float defValue) {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return defValue;
        }
        return sp.contains(key) ? sp.getFloat(key, defValue) : defValue;
    }

    public int getIntData(String key, int defValue) {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return defValue;
        }
        return sp.contains(key) ? sp.getInt(key, defValue) : defValue;
    }

    /**
     * Parses the stored JSON array element by element into clazz. A missing file, missing key or
     * empty string gives an empty list, never null. If an element fails to parse, the error is
     * printed and the elements converted before it are returned.
     */
    public <T> List<T> getListData(String key, Class<T> clazz) {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return new ArrayList<>();
        }
        String str = sp.getString(key, "");
        List<T> list = new ArrayList<>();
        try {
            if (!str.equals("") && str.length() > 0) {
                Gson gson = new Gson();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = jsonParser.parse(str).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    T t = gson.fromJson(jsonElement, clazz);
                    list.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public long getLongData(String key, long defValue) {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return defValue;
        }
        return sp.contains(key) ? sp.getLong(key, defValue) : defValue;
    }

    /**
     * Returns null when the key is absent or empty, and also when JsonUtils.fromJson throws, so
     * callers cannot tell a parse failure from a missing value.
     */
    @CheckResult
    public <T> T getObjectData(String key, Class<T> clazz) {
        T t = null;
        try {
            String value = getStringData(key, null);
            if (!TextUtils.isEmpty(value)) {
                t = JsonUtils.fromJson(value, clazz);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return t;
    }

    public String getStringData(String key, String defValue) {
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return defValue;
        }
        return sp.contains(key) ? sp.getString(key, defValue) : defValue;
    }

    public SpUtils initSp(String fileName) {
        // A null or empty name falls back to DEFAULT_FILE. Returning this lets calls chain, for
        // example getInstance().initSp(FILE_CONFIG).getIntData(key, 0).
        this.currentFileName = TextUtils.isEmpty(fileName) ? DEFAULT_FILE : fileName;
        // Each file is opened once and then reused from the map.
        if (!spMap.containsKey(currentFileName)) {
            spMap.put(currentFileName, BaseApplication.getInstance().getApplicationContext().getSharedPreferences(currentFileName, Context.MODE_PRIVATE));
        }
        return this;
    }

    public SpUtils putData(String key, float data) {
        int sum = 0;
        boolean commit = getEditor().putFloat(key, data).commit();
        while (!commit) {
            sum++;
            if (sum >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData float: " + key + " 失败");
                break;
            }
            commit = getEditor().putFloat(key, data).commit();
        }
        return this;
    }

    public SpUtils putData(String key, int data) {
        int sum = 0;
        boolean commit = getEditor().putInt(key, data).commit();
        while (!commit) {
            sum++;
            if (sum >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData int: " + key + " 失败");
                break;
            }
            commit = getEditor().putInt(key, data).commit();
        }
        return this;
    }

    public SpUtils putData(String key, long data) {
        int sum = 0;
        boolean commit = getEditor().putLong(key, data).commit();
        while (!commit) {
            sum++;
            if (sum >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData long: " + key + " 失败");
                break;
            }
            commit = getEditor().putLong(key, data).commit();
        }
        return this;
    }

    /**
     * Null is ignored and the old value stays. A boxed Integer, Long or Boolean also lands here
     * rather than on a primitive overload, because Java picks a widening reference match before
     * unboxing, so it is stored as a JSON string. String and List arguments go to their more
     * specific overloads.
     */
    public SpUtils putData(String key, Object data) {
        if (data == null) {
            return this;
        }
        try {
            int sum = 0;
            // The object is stored as a JSON string, which getObjectData turns back into an object
            // with the class the caller passes.
            boolean commit = getEditor().putString(key, JsonUtils.Gson2String(data)).commit();
            while (!commit) {
                sum++;
                if (sum >= MAX_WHILE_COMMIT_TIMES) {
                    LogUtils.error(TAG, "SpUtils putData Object: " + key + " 失败");
                    break;
                }
                commit = getEditor().putString(key, JsonUtils.Gson2String(data)).commit();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return this;
    }

    public SpUtils putData(String key, String data) {
        // A null or empty string is not written, so it cannot clear a key. Any existing value
        // stays until remove is called.
        if (TextUtils.isEmpty(data)) {
            return this;
        }
        int sum = 0;
        boolean commit = getEditor().putString(key, data).commit();
        while (!commit) {
            sum++;
            if (sum >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData String: " + key + " 失败");
                break;
            }
            commit = getEditor().putString(key, data).commit();
        }
        return this;
    }

    public <T> SpUtils putData(String key, List<T> dataList) {
        // A null or empty list writes nothing and leaves the previous value in place.
        if (CollectionUtil.isCollectionEmpty(dataList)) {
            return this;
        }
        // The element type is taken from the first element only. For example, [1, 2] holding
        // Integers becomes the JSON text [1,2].
        String name = dataList.get(0).getClass().getSimpleName();
        JsonArray jsonArray = new JsonArray();
        // 写入与提交必须使用同一个 Editor
        SharedPreferences.Editor editor = getEditor();
        try {
            switch (name) {
                case "Integer":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Integer) dataList.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Boolean) dataList.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((String) dataList.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Float) dataList.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Long) dataList.get(i));
                    }
                    break;
                // Any other type is converted by Gson into a JSON tree per element, which
                // getListData can rebuild with the matching class.
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < dataList.size(); i++) {
                        JsonElement jsonElement = gson.toJsonTree(dataList.get(i));
                        jsonArray.add(jsonElement);
                    }
                    break;
            }
            // If a cast fails for a mixed list, this put is skipped, so the commit below writes
            // nothing new and the old value remains.
            editor.putString(key, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other writers, this commits once, with no retry and no log.
        editor.commit();
        return this;
    }

    public SpUtils putData(String key, boolean data) {
        int sum = 0;
        boolean commit = getEditor().putBoolean(key, data).commit();
        while (!commit) {
            sum++;
            if (sum >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData boolean: " + key + " 失败");
                break;
            }
            commit = getEditor().putBoolean(key, data).commit();
        }
        return this;
    }

    /**
     * 删除当前文件中的指定键
     *
     * @param key 键名
     */
    public SpUtils remove(String key) {
        // If the file was never opened, or the key is absent, nothing is committed.
        SharedPreferences sp = spMap.get(currentFileName);
        if (sp == null) {
            return this;
        }
        if (sp.contains(key)) {
            int sum = 0;
            boolean commit = getEditor().remove(key).commit();
            while (!commit) {
                sum++;
                if (sum >= MAX_WHILE_COMMIT_TIMES) {
                    LogUtils.error(TAG, "SpUtils remove: " + key + " 失败");
                    break;
                }
                commit = getEditor().remove(key).commit();
            }
        }
        return this;
    }

}
