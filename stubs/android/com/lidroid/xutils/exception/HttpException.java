// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException, which no registry serves:
// a failed request (I/O error or an HTTP status that is not 2xx).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
