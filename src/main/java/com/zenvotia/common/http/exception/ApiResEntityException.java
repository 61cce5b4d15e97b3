/*
 * Unchecked exception that carries the parsed response code entity so callers can inspect it;
 * isTicketExpried is true only when that code equals 20102.
 */
package com.zenvotia.common.http.exception;

import com.zenvotia.common.http.httpmodel.ResCodeEntity;

public class ApiResEntityException extends RuntimeException {

	private ResCodeEntity resEntity;

	public ApiResEntityException(ResCodeEntity resEntity, String msg) {
		super(msg);
		this.resEntity = resEntity;
	}

	public ResCodeEntity getResEntity() {
		return resEntity;
	}

	public boolean isTicketExpried() {
		return resEntity.code == 20102;
	}
}
