/*
 * Adds a typed data payload to the inherited code and message; Gson needs the concrete type of T
 * to fill data.
 */
package com.zenvotia.common.http.httpmodel;

/**
 * 带有数据的实体类
 * T：数据的实体类
 */
public class ResEntity<T> extends ResMessageEntity {

    public T data;

    @Override
    public String toString() {
        return "ResEntity{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
