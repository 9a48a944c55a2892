/*
 * Moves request results from the HTTP response thread to this handler's looper. onSuccess and
 * onFailure pack the status code and text into an Object array message. handleMessage unpacks that
 * array and calls the stored callback. Results that arrive while no callback is set are dropped.
 */
package com.daltarex.app.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes request results to the callback on this handler's looper.
 */
public class StringRequestHandler extends Handler {
	public static final int MSG_HTTP_OK = 200;
	public static final int MSG_HTTP_FAILURE = 201;
	private IStringRequestCallback mCallBack = null;

	/**
	 * Binds to the calling thread's looper, as the no-argument Handler constructor does.
	 */
	public StringRequestHandler() {
	}

	public StringRequestHandler(Looper mainLooper) {
		super(mainLooper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_HTTP_OK:
			if (mCallBack != null) {
				if (mCallBack != null) {
					// obj is the two-element array built by onSuccess or onFailure, holding an
					// Integer status followed by a String text.
					Object[] objs = (Object[]) msg.obj;
					mCallBack.onSuccess((Integer) objs[0], (String) objs[1]);
				}
			}
			break;
		case MSG_HTTP_FAILURE:
			if (mCallBack != null) {
				if (mCallBack != null) {
					Object[] objs = (Object[]) msg.obj;
					mCallBack.onFailure((Integer) objs[0], (String) objs[1]);
				}

			}
			break;
		}
	}

	public void setCallback(IStringRequestCallback callback) {
		mCallBack = callback;
	}

	public void onSuccess(int statusCode, String responseString) {
		Object[] objsObjects = new Object[] { statusCode, responseString };
		sendmsg(MSG_HTTP_OK, objsObjects);

	}

	private void sendmsg(int what, Object[] objsObjects) {
		Message msgMessage = obtainMessage();
		msgMessage.what = what;
		msgMessage.obj = objsObjects;
		sendMessage(msgMessage);

	}

	public void onFailure(int statusCode, String responseString) {
		Object[] objsObjects = new Object[] { statusCode, responseString };
		sendmsg(MSG_HTTP_FAILURE, objsObjects);

	}
}
