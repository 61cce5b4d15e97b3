/*
 * Holds read and write timeouts, each as an amount paired with its TimeUnit. Until a setter runs,
 * the amounts stay 0 and the units null. Both setters return this, so calls chain, for example new
 * HttpConfig().setReadTime(30, TimeUnit.SECONDS).setWriteTime(30, TimeUnit.SECONDS). The getters
 * hand back the stored values unchanged.
 */
package com.zenvotia.common.http.httpmodel;

import java.util.concurrent.TimeUnit;

public class HttpConfig {

    private int readTimeout;
    private TimeUnit readTimeoutUnit;
    private int writeTimeout;
    private TimeUnit writeTimeoutUnit;

    public int getReadTimeout() {
        return readTimeout;
    }

    public TimeUnit getReadTimeoutUnit() {
        return readTimeoutUnit;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public TimeUnit getWriteTimeoutUnit() {
        return writeTimeoutUnit;
    }

    public HttpConfig setReadTime(int readTimeout, TimeUnit readTimeoutUnit) {
        this.readTimeout = readTimeout;
        this.readTimeoutUnit = readTimeoutUnit;
        return this;
    }

    public HttpConfig setWriteTime(int writeTimeout, TimeUnit writeTimeoutUnit) {
        this.writeTimeout = writeTimeout;
        this.writeTimeoutUnit = writeTimeoutUnit;
        return this;
    }
}
