/*
 * Sends blocking HTTP GET and POST requests with form-style parameters and reads each reply body
 * as UTF-8 text. When a target class is given, Gson turns that JSON text into an object. Each of
 * the three request methods first relaxes the StrictMode thread policy so the network call can run
 * on the calling thread. Each then builds a fresh request and client, and either returns the
 * result or, in the listener variant, hands it to a callback before returning. Transport and JSON
 * errors become null returns or onFailed calls rather than thrown exceptions.
 */
package com.daltarex.app.netcontrol;

import android.os.Build;
import android.os.StrictMode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 提供网络请求控制中心类
 */
public class NetControlCenter {
	private static NetControlCenter netControlCenter = null;

	private NetControlCenter() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static NetControlCenter getInstance() {
		if (netControlCenter == null) {
			netControlCenter = new NetControlCenter();
		}
		return netControlCenter;
	}

	String mResponse = "";
	/**
	 * 返回的JSONSTRING
	 * 
	 * @return 返回的JSONSTRING
	 */

	public String getmResponse() {
		return mResponse;
	}

	public void setmResponse(String mResponse) {
		this.mResponse = mResponse;
	}

	Object mObject = null;

	public Object getmObject() {
		return mObject;
	}

	public void setmObject(Object mObject) {
		this.mObject = mObject;
	}

	/**
	 * 用getMethod从服务器获取JSON并且解析
	 * 
	 * 
	 * @param reqUrl
	 *            请求服务器的API URL
	 * @param params
	 *            请求的参数集，如果没有请填null
	 * @param clazz
	 *            服务器返回的JSON需要解析成的类??Object.Class
	 * @return 服务器返回的JSON解析后得到的<em>Object</em>
	 */
	@SuppressWarnings("unchecked")
	public <T> T doGetWithServer(String reqUrl, HashMap<String, String> params,
			Class<T> clazz) {
		
		// On API levels above 9 the thread policy is replaced by one that permits everything, so
		// this method can do network I/O on whatever thread calls it, including the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		String param;

		// 每个请求用自己的请求对象，并发的请求不会互相覆盖
		HttpGet getMethod;
		// With a null or empty map the URL is used exactly as given; otherwise each map entry
		// becomes one name/value pair.
		if (params != null && params.size() != 0) {
			List<BasicNameValuePair> mParams = new LinkedList<BasicNameValuePair>();
			Iterator<Map.Entry<String, String>> iter = params.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				mParams.add(new BasicNameValuePair(entry.getKey(),
						entry.getValue()));
			}
			// Encodes the pairs as UTF-8 and joins them with '&'; for example {city=a b} gives
			// "city=a+b", so the request URL becomes reqUrl + "?city=a+b". HashMap iteration
			// decides the order of the pairs.
			param = URLEncodedUtils.format(mParams, "UTF-8");

			getMethod = new HttpGet(reqUrl + "?" + param);
		} else {
			getMethod = new HttpGet(reqUrl);
		}
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		try {
			
			HttpResponse response;
			response = httpClient.execute(getMethod);
			// Reads the whole reply body into memory as a UTF-8 string before any parsing happens.
			String s = EntityUtils.toString(response.getEntity(), "utf-8");
			Object resultObject = s;
			
			System.out.println("服务器返回结果:" + s);
			
			if(resultObject != null){
				Gson gson = new GsonBuilder().create();
				// With no class the raw body string itself is returned, so a caller passing null
				// for clazz must use String as T, or the unchecked cast fails where the result is
				// assigned.
				if(clazz != null){
					resultObject = gson.fromJson(s, clazz);
				}	
			}
			
			return (T) resultObject;
			
		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	/**
	 * 用postMethod从服务器获取JSON并且解析
	 * 
	 * 
	 * @param reqUrl
	 *            请求服务器的API URL
	 * @param params
	 *            请求的参数集，如果没有请填null
	 * @param clazz
	 *            服务器返回的JSON需要解析成的类??Object.Class
	 * @return 服务器返回的JSON解析后得到的<em>Object</em>
	 */
	public Object doPostWithServer(String reqUrl,
			HashMap<String, String> params, Class<?> clazz) {
		
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		HttpPost postMethod;
		// Parameters travel in the body as a UTF-8 form-encoded entity rather than in the URL;
		// with no parameters the POST carries no body.
		if (params != null && params.size() != 0) {
			List<BasicNameValuePair> mParams = new LinkedList<BasicNameValuePair>();
			Iterator<Map.Entry<String, String>> iter = params.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				mParams.add(new BasicNameValuePair(entry.getKey(),
						entry.getValue()));
			}
			postMethod = new HttpPost(reqUrl);
			try {
				postMethod.setEntity(new UrlEncodedFormEntity(mParams,"UTF-8"));
			} 
			catch (UnsupportedEncodingException e) {
			}
			
		} 
		else {
			postMethod = new HttpPost(reqUrl);
		}

		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		try {
			HttpResponse response = httpClient.execute(postMethod);
			String s = EntityUtils.toString(response.getEntity(), "utf-8");
			Object resultObject = s;
			System.out.println("服务器返回结果:" + s);
			
			if(resultObject != null){
				Gson gson = new GsonBuilder().create();
				if(clazz != null){
					resultObject = gson.fromJson(s, clazz);
				}	
			}
			
			// Returns the Gson-built object when clazz is set, otherwise the raw body string; the
			// caller must cast to the type it expects.
			return resultObject;
			
		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	/**
	 * Sends the same request as doPostWithServer, but hands the outcome to onListening on the
	 * calling thread before returning, instead of returning it. onSuccess receives the parsed
	 * object only when clazz is non-null; with a null clazz the raw body goes to onFailed.
	 * onListening must be non-null, since each handled path calls it.
	 */
	public void doPostWithServerForListenr(String reqUrl,
			HashMap<String, String> params, Class<?> clazz, OnListening onListening) {
		
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		HttpPost postMethod;
		if (params != null && params.size() != 0) {
			List<BasicNameValuePair> mParams = new LinkedList<BasicNameValuePair>();
			Iterator<Map.Entry<String, String>> iter = params.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				mParams.add(new BasicNameValuePair(entry.getKey(),
						entry.getValue()));
			}
			postMethod = new HttpPost(reqUrl);
			try {
				postMethod.setEntity(new UrlEncodedFormEntity(mParams,"UTF-8"));
			} 
			catch (UnsupportedEncodingException e) {
			}
		} 
		else {
			postMethod = new HttpPost(reqUrl);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(postMethod);
			String s = EntityUtils.toString(response.getEntity(), "utf-8");
			Object resultObject = s;
			System.out.println("服务器返回结果:" + s);
			
			if(resultObject != null){
				Gson gson = new GsonBuilder().create();
				if(clazz != null){
					resultObject = gson.fromJson(s, clazz);
					onListening.onSuccess(resultObject);
				}
				else{
					onListening.onFailed(s);
				}
			}
			
		} catch (ClientProtocolException e) {
			onListening.onFailed(e.toString());
		} catch (IOException e) {
			onListening.onFailed(e.toString());
		} catch (JsonSyntaxException e) {
			onListening.onFailed(e.toString());
		}
	}
	
	OnListening mOnListening = null;

	public void setOnTestListening(OnListening onListening) {
		mOnListening = onListening;
	}

	/**
	 * Callback used by doPostWithServerForListenr: onSuccess gets the Gson-built object, and
	 * onFailed gets either the raw body or an exception's text.
	 */
	public interface OnListening {
		public void onSuccess(Object object);
		public void onFailed(String jsonString);
	}
}
