/*
 * Maps a server result code to error-handling settings. A constant named after its code carries a
 * display name, a ResultCodeType, an optional DisposeType and an optional title.
 * BusinessRxCallBack reads these through get and passes them to NetErrorDispose.
 */
package com.zenvotia.business.base;

import com.zenvotia.common.http.base.NetErrorDispose;

public enum BusinessErrorEnum {
    ;

    /**
     * Fields are public and not final, so any caller can change a constant's settings for the
     * whole process.
     */
    public Object errorName;
    public String title;
    public NetErrorDispose.ResultCodeType type;
    public NetErrorDispose.DisposeType disposeType;

    /**
     * Constructors that take no type argument default type to ResultCodeType.D, and any field not
     * passed in stays null.
     */
    BusinessErrorEnum(Object errorName) {
        this.errorName = errorName;
        type = NetErrorDispose.ResultCodeType.D;
    }

    BusinessErrorEnum(Object errorName, NetErrorDispose.DisposeType disposeType) {
        this.errorName = errorName;
        this.disposeType = disposeType;
        type = NetErrorDispose.ResultCodeType.D;
    }

    /**
     * With an explicit type, disposeType stays null, so onPreErrorCode returns null for such a
     * constant.
     */
    BusinessErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type) {
        this.errorName = errorName;
        this.type = type;
    }

    BusinessErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type, NetErrorDispose.DisposeType disposeType) {
        this.errorName = errorName;
        this.disposeType = disposeType;
        this.type = type;
    }

    BusinessErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type, String title) {
        this.errorName = errorName;
        this.type = type;
        this.title = title;
    }

    /**
     * Looks up by name: code 500 maps to "E500", code -3 maps to "E3F"; an unknown name returns
     * null instead of throwing.
     */
    public static BusinessErrorEnum get(int code) {
        try {
            if (code >= 0) {
                return BusinessErrorEnum.valueOf("E" + code);
            } else {
                // A '-' cannot appear in a Java identifier, so "E-3" could not name a constant;
                // the sign becomes a trailing "F" instead.
                return BusinessErrorEnum.valueOf("E" + (-code) + "F");
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
