// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk.api;

/**
 * A post with text (and its link) and an image.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
