package com.weldetec.wechatshare;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login. Unity calls WxLogin; WeChat answers through WXEntryActivity, which reads api.
 */
public class WeChatController {
    public static IWXAPI api;

    /**
     * Creates and registers the api for appId, then asks WeChat for the user's authorisation.
     */
    public static void WxLogin(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
