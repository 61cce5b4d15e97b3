// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String actionUrl;
}
