package com.zenvotia.common.http.base;

/**
 * Timeout values read by SimpleClient when building OkHttp clients. Units differ per constant:
 * connect and read are in seconds, write is in milliseconds.
 */
public interface ApiConfig {
    /**
     * Socket连接超时时间
     */
    int DEFAULT_SOCKET_CONNECT_TIME_OUT_SECONDS = 3;

    /**
     * Socket 读取超时（通用服务）
     */
    int DEFAULT_SOCKET_READ_TIME_OUT_SECONDS = 5;

    /**
     * Socket 读取超时（特殊API的、非通用Api）
     */
    int REPORT_SOCKET_READ_TIME_OUT_SECONDS = 60;

    /**
     * Socket 写入超时（毫秒）
     */
    int DEFAULT_SOCKET_WRITE_TIME_OUT_MILLISECONDS = 2 * 1000;

    /**
     * Socket 间隔异步读取的超时（秒）
     */
    int INTERVAL_SOCKET_READ_TIME_OUT_SECONDS = 2;
    /**
     * Client Socket 间隔写入超时（毫秒）
     */
    int INTERVAL_SOCKET_WRITE_TIME_OUT_MILLISECONDS = 500;
}
