/*
 * Receives the result of a WeChat login and turns it into stored tokens. onCreate hands the
 * launching intent to the WeChat SDK with this activity as the handler, then finishes. For a
 * successful SendAuth response, onResp sends a GET to the WeChat OAuth access_token endpoint with
 * the app id, secret and code. On success Gson parses the reply into wxBean, SharedPreHelp saves
 * the access token, refresh token and openid, and WXweb.GetUserInfo fetches the profile; a failed
 * request shows a toast.
 */
package com.velrelia.pm2_5.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.util.WXweb;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

/**
 * 微信登录的回调：用授权得到的code换取token并保存，再获取用户资料
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, APP_ID, false).handleIntent(getIntent(), this);
		// Finishing at once is possible because the request callbacks use the application context
		// captured in onResp, not this activity.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 is success for the SDK's BaseResp; cancelled or failed logins and other
		// response types are ignored without any message.
		if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret="
					+ APP_SECRET + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code";
			final Context context = getApplicationContext();
			VolleyRequest.volleyGet(url, "accesstoken", new VolleyInterface(context) {
				@Override
				public void onMySuccess(String result) {
					// Gson fills wxBean by matching JSON keys to field names, so the field names
					// must match the reply's keys.
					wxBean bean = new Gson().fromJson(result, wxBean.class);
					// A reply that parses but has no openid, such as an error body, stores nothing
					// and shows no toast.
					if (bean.openid != null) {
						SharedPreHelp.setAccessToken(context, bean.access_token);
						SharedPreHelp.setRefreshToken(context, bean.refresh_token);
						SharedPreHelp.setOpenId(context, bean.openid);
						WXweb.GetUserInfo(context);
					}
				}

				@Override
				public void onMyError(VolleyError error) {
					Toast.makeText(context, "微信登录失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static class wxUerInfoBean {
		public String openid, nickname, headimgurl;
	}

	/**
	 * Public fields named after the token reply's keys, so Gson can fill them directly.
	 */
	public static class wxBean {
		public String access_token, refresh_token, openid;
	}

	public static class wxError {
		public String errcode;
	}
}
