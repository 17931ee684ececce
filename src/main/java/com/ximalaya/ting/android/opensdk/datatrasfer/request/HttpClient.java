/*
 * Sends signed HTTP requests through the request queue held by XiMaLaYa and returns results either
 * by blocking on a future or through an IDispatcherCallback. The four doSync/doAsync methods share
 * one preparation sequence: refresh the Otp task, add the otp value to params, take app_secret out
 * of params to sign the rest, then append the query string and sig to the URL prefix. The JSON
 * getters send their URL untouched. Every failure handed to a callback goes through
 * parseVolleyError, which turns it into a XimalayaException, and one instance is shared
 * process-wide.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.request;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDispatcherCallback;
import com.ximalaya.ting.android.opensdk.datatrasfer.Otp;
import com.ximalaya.ting.android.opensdk.datatrasfer.XiMaLaYa;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;
import com.ximalaya.ting.android.opensdk.util.SignatureUtil;
import com.ximalaya.volley.AuthFailureError;
import com.ximalaya.volley.Request;
import com.ximalaya.volley.Response;
import com.ximalaya.volley.VolleyError;
import com.ximalaya.volley.toolbox.JsonArrayRequest;
import com.ximalaya.volley.toolbox.JsonObjectRequest;
import com.ximalaya.volley.toolbox.RequestFuture;
import com.ximalaya.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求客户端（单例模式）<br>
 * <p>提供便捷的网络访问接口
 */
public class HttpClient {
	/**
	 * volatile, so a thread that sees a non-null value in getSingleton's unlocked check also sees
	 * a fully built object.
	 */
	private static volatile HttpClient singleton=null;

	public static final int HTTP_STATUS_OK = 200;
	public static final int HTTP_STATUS_CREATED = 201;
	public static final int HTTP_STATUS_ACCEPTED = 202;
	public static final int HTTP_STATUS_PERMANENT_REDIRECT = 301;
	public static final int HTTP_STATUS_TEMPORAL_REDIRECT = 302;
	public static final int HTTP_SATUS_NOT_MODIFIED = 304;
	public static final int HTTP_STATUS_BAD_REQUEST = 400;
	public static final int HTTP_STATUS_UNAUTHORIZED = 401;
	public static final int HTTP_STATUS_FORBIDDEN = 403;
	public static final int HTTP_STATUS_NOT_FOUND = 404;
	public static final int HTTP_STATUS_UNPROCESSABLE_ENTITY = 422;
	public static final int HTTP_STATUS_TOO_MANY_REQUESTS = 429;
	public static final int HTTP_STATUS_SERVER_ERROR = 500;
	public static final int HTTP_STATUS_BAD_GATEWAY = 502;

    /** 单例，获取httpclient对象 */
	public static HttpClient getSingleton(){
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each building one.
		if(null==singleton){
			synchronized(HttpClient.class){
				if(null==singleton){
					singleton=new HttpClient();
				}
			}
		}
		return singleton;
	}

	private HttpClient(){}

	/**
	 * 发送同步GET请求<br>
	 * read timeout=10s
     * @param urlPrefix 资源地址前缀
     * @param params 业务参数
     * @param headers 请求头部
     * @return response 响应对象 
     * @throws XimalayaException 如果出现了某个异常
	 */
	public String doSyncGet(String urlPrefix, final Map<String, Object> params, final Map<String, String> headers) throws XimalayaException {			
		// Order matters: the Otp task is refreshed first so the otp read next is current, and otp
		// goes into params before signing so the signature covers it. The caller's params map is
		// changed in place.
		Otp.getInstanse().setTask(XiMaLaYa.getInstanse().assembleHttpParamsToGetOtp());
		params.put("otp", Otp.getInstanse().getOtpParam());
		// Removing app_secret keeps it out of the query string while its value seeds the
		// signature; if the key is absent the seed is null.
		String sig_seq = (String) params.remove("app_secret");
		String sig = SignatureUtil.generateSignature(sig_seq, params);
		// The URL is the prefix, '?', the converted params and then '&sig=' with the signature, so
		// sig is always the last parameter.
		String url = urlPrefix +"?"+ BaseUtil.ConvertMap2HttpParams(params) + "&sig=" + sig ;
		// The future serves as both the success and the error listener, so get either returns the
		// body or throws.
		RequestFuture<String> future = RequestFuture.newFuture();
		StringRequest stringRequest = new StringRequest(url, future, future){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers;
			}
		};
		XiMaLaYa.getInstanse().getRequestQueue().add(stringRequest);
		try {
			// Blocks the calling thread for up to 10 seconds; a timeout, an interruption or a
			// request error all surface here and are wrapped in XimalayaException.
			return future.get(10L, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new XimalayaException(e);
		}
	}

	/**
	 * 发送同步POST请求<br>
	 * read timeout=10s
     * @param urlPrefix 资源地址前缀
     * @param params 业务参数
     * @param headers 请求头部
     * @return response 响应对象 
     * @throws XimalayaException 如果出现了某个异常
	 */
	public String doSyncPost(String urlPrefix, final Map<String, Object> params, final Map<String, String> headers) throws XimalayaException {
		Otp.getInstanse().setTask(XiMaLaYa.getInstanse().assembleHttpParamsToGetOtp());
		params.put("otp", Otp.getInstanse().getOtpParam());
		String sig_seq = (String) params.remove("app_secret");
		String sig = SignatureUtil.generateSignature(sig_seq, params);
		// For POST the signed params travel twice: in the query string and, through getParams, as
		// the form body.
		String url = urlPrefix + "?"+ BaseUtil.ConvertMap2HttpParams(params) + "&sig=" + sig ;
		RequestFuture<String> future = RequestFuture.newFuture();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, future, future){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
                // The request reads its body params from this map; BaseUtil.cType turns the
                // Object-valued params into the String map the method must return.
                return BaseUtil.cType(params);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers;
			}
		};
		XiMaLaYa.getInstanse().getRequestQueue().add(stringRequest);
		try {
			return future.get(10L, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new XimalayaException(e);
		}
	}

	/***
	 * 发送异步GET请求<br>
     * @param urlPrefix 资源地址前缀
     * @param params 业务参数
     * @param callback 回调接口
     * @param headers 请求头部
     * @throws XimalayaException 如果出现某个异常
	 */
	public void doAsyncGet(String urlPrefix, final Map<String, Object> params, final IDispatcherCallback callback, final Map<String, String> headers) throws XimalayaException {		
		Otp.getInstanse().setTask(XiMaLaYa.getInstanse().assembleHttpParamsToGetOtp());
		params.put("otp", Otp.getInstanse().getOtpParam());
		String sig_seq = (String) params.remove("app_secret");
		String sig = SignatureUtil.generateSignature(sig_seq, params);
		String url = urlPrefix + "?"+ BaseUtil.ConvertMap2HttpParams(params)+ "&sig=" + sig ;
		// Nothing waits here: the raw response string reaches callback.onfinished later, and any
		// failure goes through parseVolleyError.
		StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				callback.onfinished(response);
			}}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyerror) {
					parseVolleyError(volleyerror,callback);
				}
			}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers;
			}
		};
		XiMaLaYa.getInstanse().getRequestQueue().add(stringRequest);
	}

	/***
	 * 发送异步POST请求<br>
     * @param urlPrefix 资源地址前缀
     * @param params 业务参数
     * @param callback 回调接口
     * @param headers 请求头部
     * @throws XimalayaException 如果出现某个异常
	 */
	public void doAsyncPost(String urlPrefix, final Map<String, Object> params,
                            final IDispatcherCallback callback, final Map<String, String> headers)throws XimalayaException {
		Otp.getInstanse().setTask(XiMaLaYa.getInstanse().assembleHttpParamsToGetOtp());
		params.put("otp", Otp.getInstanse().getOtpParam());
		String sig_seq = (String) params.remove("app_secret");
		String sig = SignatureUtil.generateSignature(sig_seq, params);
		String url =  urlPrefix + "?"+ BaseUtil.ConvertMap2HttpParams(params) + "&sig=" + sig;
		// Same signing as doAsyncGet, with the params also sent as the POST form body.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				callback.onfinished(s);
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				parseVolleyError(volleyError, callback);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
                return BaseUtil.cType(params);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers;
			}
		};
		XiMaLaYa.getInstanse().getRequestQueue().add(stringRequest);
	}

    /**
     * Get请求Json对象<br>
     * @param url 绝对请求地址
     * @param callback 回调接口
     */
	public void doGetJsonObject(final String url, final IDispatcherCallback callback){
		// The URL is used as given: no otp, app_secret handling or signature is added, so it must
		// already be complete.
		Logger.v("XiMaLaYaSDK", url);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject bigJsonObject) {
				callback.onfinished(bigJsonObject);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyerror) {
				parseVolleyError(volleyerror,callback);
			}
		};
		// With a null request body, JsonObjectRequest sends a GET and parses the response into a
		// JSONObject before the listener runs.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,listener,errorListener);
		XiMaLaYa.getInstanse().getRequestQueue().add(jsonRequest);
	}

    /**
     * Get请求Json数组<br>
     * @param url 绝对请求地址
     * @param callback 回调接口
     */
	public void doGetJsonArray(final String url, final IDispatcherCallback callback){
		Logger.v("XiMaLaYaSDK", url);
		Response.Listener<JSONArray> listener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				callback.onfinished(response);
			}
		};
		Response.ErrorListener errorLisntener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyerror) {
				parseVolleyError(volleyerror,callback);
			}
		};
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, listener, errorLisntener);
		XiMaLaYa.getInstanse().getRequestQueue().add(jsonArrayRequest);
	}

	/**
	 * Reports exactly one onError per failure: each check returns after reporting, so every later
	 * step can rely on the fields checked before it. Failures with no server response, such as a
	 * timeout or no connection, stop at the networkResponse check.
	 */
	private void parseVolleyError(VolleyError volleyerror, IDispatcherCallback callback) {
		if(null==volleyerror){
			callback.onError(new XimalayaException("volleyerror NullPointerException"));
			return;
		}
		if(null==volleyerror.networkResponse){
			callback.onError(new XimalayaException("volleyerror.networkResponse NullPointerException"));
			return;
		}
		int statusCode = volleyerror.networkResponse.statusCode;
		// A status code of -1 is treated as missing.
		if(-1==statusCode){
			callback.onError(new XimalayaException("volleyerror.networkResponse.statusCode null"));
			return;
		}
		byte[] data = volleyerror.networkResponse.data;
		String errormsg=null;
		try {
			// Decodes with the platform default charset; a null data array throws here and is
			// reported instead.
			errormsg = new String(data);
		} catch (Exception e) {
			callback.onError(new XimalayaException("volleyerror.networkResponse.data null", e));
			return ;
		}
		try {
			// A JSON error body is attached in parsed form together with the status code, so a 401
			// with a JSON body yields an exception carrying both; a non-JSON body yields a parse
			// error instead, and the status code is dropped.
			JSONObject jsonObject = new JSONObject(errormsg);
			callback.onError(new XimalayaException("error response: "+ errormsg, jsonObject, statusCode));
		} catch (JSONException e) {
			callback.onError(new XimalayaException("parse jsonstring #new String(error.networkResponse.data)# error", e));
		}
	}
	
}
