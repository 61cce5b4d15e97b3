/*
 * Holds a single public app name field for user-agent data.
 */
package com.zenvotia.webview.model;

public class UserAgent {
    public String appName;

}
