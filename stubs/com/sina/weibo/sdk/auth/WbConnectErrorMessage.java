// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk.auth;

/**
 * Why an authorisation failed; the Weibo played here never fails one, so none is made.
 */
public class WbConnectErrorMessage {
}
