package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (a sign-in service, not served by any registry): the base of a
 * request handed to the WeChat app.
 */
public abstract class BaseReq {
}
