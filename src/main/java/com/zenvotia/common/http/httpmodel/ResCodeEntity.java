/*
 * Gson model for the numeric status code of an API response, which the message and data models
 * extend.
 */
package com.zenvotia.common.http.httpmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的code
 */
public class ResCodeEntity {

    private static final String FIELD_CODE = "code";

    /**
     * Gson fills this from "code" or any of the alternate keys; being an Integer, it stays null
     * when none is present.
     */
    @SerializedName(alternate = {"error_code", "status", "result_code"}, value = FIELD_CODE)
    public Integer code;

    @Override
    public String toString() {
        return "ResCodeEntity{" +
                "code=" + code +
                '}';
    }
}
