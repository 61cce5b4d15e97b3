/*
 * Checked IOException subtype for a failed network request that carries only a message.
 */
package com.zenvotia.common.http.exception;

import java.io.IOException;

/**
 * 网络请求异常
 */
public class ApiRequestException extends IOException {

	public ApiRequestException(String msg) {
		super(msg);
	}

}
