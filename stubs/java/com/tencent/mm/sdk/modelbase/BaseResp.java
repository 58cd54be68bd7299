package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (a sign-in service, not served by any registry): the base of an
 * answer from the WeChat app. errCode 0 means the user agreed.
 */
public abstract class BaseResp {
	public int errCode;
}
