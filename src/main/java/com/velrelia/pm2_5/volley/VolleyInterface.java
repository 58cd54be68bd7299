/*
 * Adapts Volley's two callbacks to one object: a subclass implements onMySuccess for the response
 * string and onMyError for the failure, and VolleyRequest takes the listeners built here when it
 * creates a request.
 */
package com.velrelia.pm2_5.volley;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求回调：成功时得到返回的字符串，失败时得到错误
 */
public abstract class VolleyInterface {
	protected Context context;

	/**
	 * The context is kept for subclasses, for example to show a toast from a callback.
	 */
	public VolleyInterface(Context context) {
		this.context = context;
	}

	public abstract void onMySuccess(String result);

	public abstract void onMyError(VolleyError error);

	/**
	 * Package-private; VolleyRequest calls it to hand Volley a listener that forwards the response
	 * string to onMySuccess.
	 */
	Response.Listener<String> loadingListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onMySuccess(response);
			}
		};
	}

	/**
	 * Forwards Volley's error to onMyError unchanged.
	 */
	Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onMyError(error);
			}
		};
	}
}
