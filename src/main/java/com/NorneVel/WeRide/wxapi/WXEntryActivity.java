/*
 * Receives result intents from the WeChat SDK, passes them to the shared api held by
 * WeChatController, and reports the login outcome to Unity. Each report goes to the object named
 * by MainActivity.unityPageName, method OnMobileWxLoginResp, as a "true;" or "false;" string
 * followed by the code or a reason. The activity closes after each response.
 */
package com.NorneVel.WeRide.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.UnityPlayer;
import com.weldetec.wechatshare.MainActivity;
import com.weldetec.wechatshare.WeChatController;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A false result means the intent was not handled, so the activity closes at once;
            // otherwise onResp below ends it.
            if (!WeChatController.api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No callback will come either: the login fails and the activity closes.
            UnityPlayer.UnitySendMessage(MainActivity.unityPageName, "OnMobileWxLoginResp","false;" + e);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Error codes other than these three send nothing to Unity, but the activity still closes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                UnityPlayer.UnitySendMessage(MainActivity.unityPageName, "OnMobileWxLoginResp","false;User refusal of authorisation");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                UnityPlayer.UnitySendMessage(MainActivity.unityPageName, "OnMobileWxLoginResp","false;User deauthorisation");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A successful response that is not an auth response also sends nothing.
                if(baseResp instanceof SendAuth.Resp){
                    String code = ((SendAuth.Resp)baseResp).code;
                    UnityPlayer.UnitySendMessage(MainActivity.unityPageName, "OnMobileWxLoginResp","true;"+code);
                }
                break;
        }
        finish();
    }

}
