// Stand-in for xUtils 2 (com.lidroid.xutils) HttpRequest, which no registry serves:
// only its HttpMethod enum is used by the app.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
