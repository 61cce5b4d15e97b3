package com.zenvotia.common.http.httpmodel;

import com.google.gson.annotations.SerializedName;

public class ResCommonEntity {

    private static final String FIELD_CODE = "code";
    /**
     * Gson fills code from whichever of code, error_code, status or result_code appears in the
     * JSON, so one entity covers several response shapes.
     */
    @SerializedName(value = FIELD_CODE, alternate = {"error_code", "status", "result_code"})
    public Integer code;

    @Override
    public String toString() {
        return "ResCommonEntity{" +
                "code=" + code +
                '}';
    }
}
