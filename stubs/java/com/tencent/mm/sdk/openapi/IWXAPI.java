package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK (a sign-in service, not served by any registry): the calls the app
 * makes to the WeChat app.
 */
public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
