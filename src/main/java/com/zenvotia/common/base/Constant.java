package com.zenvotia.common.base;

public class Constant {
    /**
     * Key and value to be sent together as the platform marker.
     */
    public static final String PLATFORM_KEY = "platform";
    public static final String PLATFORM_Value = "3";
}
