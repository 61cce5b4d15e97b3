/*
 * Share-module settings kept as mutable statics: SHARE_URL stays null and DEFAULT_IMG_RESOURCE
 * stays 0 until assigned.
 */
package com.zenvotia.business.common;

public class BusinessConstant {
    public static String SHARE_URL;

    public static int DEFAULT_IMG_RESOURCE;

    public static String SHARE_DEFAULT_IMG = "";
}
