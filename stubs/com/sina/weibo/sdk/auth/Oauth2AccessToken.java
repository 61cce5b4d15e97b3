// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk.auth;

/**
 * An access token Weibo issued on authorisation, valid until its expiry time.
 */
public class Oauth2AccessToken {

    private final String token;
    private final long expiresTime;

    /**
     * @param expiresTime when the token stops being valid, in epoch milliseconds
     */
    public Oauth2AccessToken(String token, long expiresTime) {
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
    }
}
