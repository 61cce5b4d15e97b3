/*
 * Adds the response message to the code model, so error and success bodies parse into one shape.
 */
package com.zenvotia.common.http.httpmodel;

import com.google.gson.annotations.SerializedName;

public class ResMessageEntity extends ResCodeEntity {

    private static final String FIELD_MESSAGE = "message";

    /**
     * Gson reads "message", "msg" or "error_description" into this field, leaving it null when
     * none appears.
     */
    @SerializedName(
            alternate = {"msg", "error_description"},
            value = FIELD_MESSAGE)
    public String message;


    @Override
    public String toString() {
        return "ResMessageEntity{" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
