/*
 * Extends UserAgent with public type and platform string fields.
 */
package com.zenvotia.webview.model;

public class UserAgentAll extends UserAgent {
    public String type;
    public String platform;
}
