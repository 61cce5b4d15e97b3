/*
 * Callback payload: a common part with an int actionType, free-form custom JSON, and ActionType
 * codes 0, 1 and 2.
 */
package com.zenvotia.webview.model;

import org.json.JSONObject;

public class CbFunc {
    public Common common;
    public JSONObject custom;

    public static class Common {

        public int actionType;

        public enum ActionType {

            SUCCEED(0), FAILED(1), CANCEL(2);

            ActionType(int code) {
                this.code = code;
            }

            public int code;
        }

    }
}
