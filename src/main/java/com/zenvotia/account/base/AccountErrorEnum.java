/*
 * Maps an integer account-service result code to a named enum constant that says how the error is
 * reported: the value to show, the result-code category, the way it is handled and an optional
 * title. AccountRxCallBack looks codes up through get and passes these fields to NetErrorDispose.
 */
package com.zenvotia.account.base;

import com.zenvotia.common.http.base.NetErrorDispose;

@SuppressWarnings("unused")
public enum AccountErrorEnum {
    ;
    /**
     * Passed unchanged to NetErrorDispose.errorDispose as the value to report; it is typed Object,
     * so any value a constructor receives is kept without conversion.
     */
    public Object errorName;
    public NetErrorDispose.ResultCodeType type;
    //处理方式
    public NetErrorDispose.DisposeType disposeType;
    /**
     * Only the constructor that takes a String sets title; for every other constant it stays null.
     */
    public String title;

    /**
     * Every constructor not given a ResultCodeType leaves type as
     * ResultCodeType.D.
     */
    AccountErrorEnum(Object errorName) {
        this.errorName = errorName;
        this.type = NetErrorDispose.ResultCodeType.D;
    }

    AccountErrorEnum(Object errorName, NetErrorDispose.DisposeType disposeType) {
        this.errorName = errorName;
        this.disposeType = disposeType;
        this.type = NetErrorDispose.ResultCodeType.D;
    }

    AccountErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type) {
        this.errorName = errorName;
        this.type = type;
    }

    AccountErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type, NetErrorDispose.DisposeType disposeType) {
        this.errorName = errorName;
        this.disposeType = disposeType;
        this.type = type;
    }

    AccountErrorEnum(Object errorName, NetErrorDispose.ResultCodeType type, String title) {
        this.errorName = errorName;
        this.type = type;
        this.title = title;
    }

    /**
     * Builds the constant name from the sign of the code: 1001 looks up E1001 and -1001 looks up
     * E1001F. A name with no matching constant returns null instead of throwing.
     */
    public static AccountErrorEnum get(int code) {
        try {
            if (code >= 0) {
                return AccountErrorEnum.valueOf("E" + code);
            } else {
                // For Integer.MIN_VALUE the negation overflows and stays negative, so the name
                // becomes E-2147483648F, which matches no constant and returns null.
                return AccountErrorEnum.valueOf("E" + (-code) + "F");
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
