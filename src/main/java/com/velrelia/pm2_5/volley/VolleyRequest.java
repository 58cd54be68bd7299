/*
 * Builds string GET and POST requests whose results go to a VolleyInterface, tags them, and adds
 * them to the shared queue from MyApplication.
 */
package com.velrelia.pm2_5.volley;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.velrelia.pm2_5.application.MyApplication;

import java.util.Map;

/**
 * GET和POST请求，加入全局队列，tag用于识别请求
 */
public class VolleyRequest {

	public static void volleyGet(String url, String tag, VolleyInterface vif) {
		StringRequest request = new StringRequest(Request.Method.GET, url, vif.loadingListener(), vif.errorListener());
		// The tag lets queued requests be found again by it, for example with
		// RequestQueue.cancelAll(tag).
		request.setTag(tag);
		// Requests run asynchronously; the listeners fire later on Volley's delivery thread.
		MyApplication.getQueue().add(request);
	}

	public static void volleyPost(String url, String tag, VolleyInterface vif, final Map<String, String> params) {
		StringRequest request = new StringRequest(Request.Method.POST, url, vif.loadingListener(), vif.errorListener()) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when it builds the POST body and form-encodes the map; a
				// null or empty map gives no body.
				return params;
			}
		};
		request.setTag(tag);
		MyApplication.getQueue().add(request);
	}
}
