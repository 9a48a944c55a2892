/*
 * Sends a GET or POST through the AsyncHttpClient library and acts as its own text response
 * handler. Each result goes to a StringRequestHandler on the main looper, so the callback runs on
 * the main thread.
 */
package com.daltarex.app.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

public class StringRequestHelper extends TextHttpResponseHandler {
    private StringRequestHandler mHttpHandler;
    private AsyncHttpClient mClient;
    public StringRequestHelper(Context context) {
        mHttpHandler = new StringRequestHandler(context.getMainLooper());
        mClient = new AsyncHttpClient();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (mHttpHandler != null)
            mHttpHandler.onFailure(statusCode, responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (mHttpHandler != null)
            mHttpHandler.onSuccess(statusCode, responseString);
    }

    /**
     * A null map sends a GET with no parameters. A non-null map, even an empty one, sends a POST
     * carrying those parameters, after URL encoding is turned off on this helper's own client.
     */
    public void request(String url, Map<String, String> searchmaps) {

        RequestParams params = null;
        if (searchmaps != null)
            params = new RequestParams(searchmaps);

        if (params == null) {
            mClient.get(url, null, this);
        } else {
            mClient.setURLEncodingEnabled(false);
            mClient.post(url, params, this);
        }
    }

    public void setIAsyncCallBack(IStringRequestCallback iAsyncCallback) {
        mHttpHandler.setCallback(iAsyncCallback);
    }
}
