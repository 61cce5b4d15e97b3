/*
 * Gson adapter that reads a Boolean from a JSON boolean, a number, a string or null, and writes a
 * plain JSON boolean or null.
 */
package com.zenvotia.common.http;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 自定义的boolean解析adapter解决字段类型不匹配问题
 *
 * 支持如下类型的解析
 * "keyHasMention": true 正常的boolean类型
 * "haveWechat": 0  数字的boolean值
 * "haveWechat": 1  数字的boolean值
 * "haveWechat": "0"  字符串的boolean值
 * "haveWechat": "1"  字符串的boolean值
 *
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // nextInt fails on numbers that are not whole ints, such as 0.5.
                int intValue = in.nextInt();
                // Any nonzero value counts as true: 2 and -1 give true, 0 gives false.
                return intValue != 0;
            case STRING:
                return toBoolean(in.nextString());
            default:
                // Arrays and objects end up here and abort parsing.
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    /**
     * Only "true" in any case or exactly "1" give true; "0", "yes", " 1", empty and null give
     * false.
     */
    public static boolean toBoolean(String value) {
        return !TextUtils.isEmpty(value)
                && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }
}
