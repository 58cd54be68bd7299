/*
 * Runs the login and profile fetch, keeping tokens through SharedPreHelp. GetUserInfo is the entry
 * point: with no stored access token it sends an authorization request through the WeChat SDK.
 * Otherwise CheckAccess checks the token and then either fetches the profile or refreshes the
 * token first. A successful refresh stores the new tokens and goes on to the profile fetch, which
 * stores the raw JSON and sends broadcasts. Each step starts from the previous request's success
 * callback, so the order is kept by that callback chain.
 */
package com.velrelia.pm2_5.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;
import com.velrelia.pm2_5.wxapi.WXEntryActivity;

public class WXweb {
	private static final String APP_ID = "YOUR_WX_APP_ID";

	private static void getUserInfo(final Context context) {
		String urlp = "https://api.weixin.qq.com/sns/userinfo?access_token="
				+ SharedPreHelp.getAccessToken(context) + "&openid="
				+ SharedPreHelp.getOpenId(context);
		VolleyRequest.volleyGet(urlp, "userinfo", new VolleyInterface(context) {

			@Override
			public void onMySuccess(String result) {
				Log.i("userinfo", "UserInfo = " + result);

				WXEntryActivity.wxUerInfoBean Rersult = new Gson().fromJson(result,
						WXEntryActivity.wxUerInfoBean.class);
				// A reply with no openid counts as a failure and is dropped without a message:
				// nothing is stored and no broadcast is sent.
				if (Rersult.openid != null) {
					Toast.makeText(context, Rersult.openid + " nick="+Rersult.nickname
							+ " ", Toast.LENGTH_SHORT).show();

					// The raw JSON is stored, then broadcasts with actions com.velrelia and
					// com.velrelia2 tell listeners that user info changed.
					SharedPreHelp.setUserInfo(context, result);
					Intent intent = new Intent();
					intent.setAction("com.velrelia");
					intent.putExtra("user", "user");
					Intent intent1 = new Intent();
					intent1.setAction("com.velrelia2");
					intent1.putExtra("user", "user");
					context.sendBroadcast(intent);
					context.sendBroadcast(intent1);
				}

			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(context, "获取用户资料失败", Toast.LENGTH_SHORT)
						.show();
			}
		});

	}

	private static void refreshAcceToken(final Context context) {
		// Builds the refresh request from APP_ID and the stored refresh token.
		String urlp = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid="
				+ APP_ID
				+ "&grant_type=refresh_token&refresh_token="
				+ SharedPreHelp.getRefreshToken(context);
		VolleyRequest.volleyGet(urlp, "refreshAcceToken",
				new VolleyInterface(context) {

					@Override
					public void onMySuccess(String result) {
						
						Log.i("userinfo", "refresh token response received");
						WXEntryActivity.wxBean Rersult = new Gson().fromJson(result,
								WXEntryActivity.wxBean.class);
						// An openid in the reply counts as success. All three values are replaced
						// before getUserInfo runs, so that call builds its URL from the new token.
						if(Rersult.openid!=null){
							SharedPreHelp.setAccessToken(context,
									Rersult.access_token);
							SharedPreHelp.setRefreshToken(context,
									Rersult.refresh_token);
							SharedPreHelp.setOpenId(context, Rersult.openid);
							getUserInfo(context);
						}
						else{
							
							// Without an openid the same body is read again as an error object.
							WXEntryActivity.wxError error = new Gson().fromJson(result,
									WXEntryActivity.wxError.class);
							// Only these two codes show the expiry toast and start a new login;
							// any other error code ends here with no message.
							if(error.errcode.equals("42002")||error.errcode.equals("42030")){
								Toast.makeText(context, "微信授权已过期，请重新授权",
										Toast.LENGTH_SHORT).show();
								wxLogIn(context);
							}
						}

					}

					@Override
					public void onMyError(VolleyError error) {
						Toast.makeText(context, "获取用户资料失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	public static void CheckAccess(final Context context) {
		String urlp = "https://api.weixin.qq.com/sns/auth?access_token="
				+ SharedPreHelp.getAccessToken(context) + "&openid="
				+ SharedPreHelp.getOpenId(context);
		VolleyRequest.volleyGet(urlp, "checkacc", new VolleyInterface(context) {

			@Override
			public void onMySuccess(String result) {
				WXEntryActivity.wxError Rersult = new Gson().fromJson(result, WXEntryActivity.wxError.class);
				// Only errcode "0" counts as a valid token; any other value goes to a token
				// refresh before the profile is fetched.
				if (Rersult.errcode.equals("0")) {
					getUserInfo(context);
				} else {
					refreshAcceToken(context);
				}

			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(context, "获取用户资料失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	public static void GetUserInfo(final Context context) {

		// Only the access token's presence is checked, not the openid.
		if (SharedPreHelp.getAccessToken(context) != null) {
			CheckAccess(context);
		} else {
			wxLogIn(context);
		}
	}

	private static void wxLogIn(final Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);

		// Installation is checked, then API support; either failure shows a toast and returns
		// before the app is registered or a request is sent.
		if (!api.isWXAppInstalled()) {

			Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!api.isWXAppSupportAPI()) {
			Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
			return;
		}
		api.registerApp(APP_ID);
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "login_state";
		Log.i("userinfo", "开始请求");
		api.sendReq(req);

	}
}
