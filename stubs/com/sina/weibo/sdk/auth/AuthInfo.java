// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk.auth;

/**
 * The app's Weibo registration (app key, redirect URL, scope), handed to WbSdk.install.
 */
public class AuthInfo {
}
