/*
 * Receives a request's status code and response text, as either a success or a failure.
 */
package com.daltarex.app.http;

/**
 * request response callback
 */
public interface IStringRequestCallback {


	static final int RESPONSE_OK = 200;


	public void onFailure(final int statusCode, final String errorMsg);

	public void onSuccess(final int statusCode, final String retString);
}
