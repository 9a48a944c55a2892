// Stand-in for xUtils 2 (com.lidroid.xutils) ResponseInfo, which no registry serves:
// the answer of a request; the app reads its body from result.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
