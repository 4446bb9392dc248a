/*
 * Builds the intent the WeChat app would deliver with a SendAuth response, using the SDK's own
 * send path. It returns the activity start Robolectric recorded rather than starting it.
 */
package com.NorneVel.WeRide.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Test helper: plays the WeChat app answering a login with the SDK's public classes; returns the
 * intent that starts WXEntryActivity.
 */
public class WeChatAnswer {
    public static Intent intent(Application app, String appId, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // The response fields go into the bundle first; the token key then marks the bundle as a
        // message from WeChat.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        // The content carries the app id, so callers pass the same id they logged in with, as
        // WXEntryActivityTest does.
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
