/*
 * Checks that WeChat's login answer makes WXEntryActivity pass a result to Unity and then finish.
 * Each test first logs in through WeChatController so its api is registered. It then starts
 * WXEntryActivity with the intent WeChatAnswer builds and compares the joined "UnityPlayer" log
 * with the expected text. Unity messages appear in that log as "object.method: message".
 */
package com.NorneVel.WeRide.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.weldetec.wechatshare.MainActivity;
import com.weldetec.wechatshare.WeChatController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // The page name set here is the receiving object in each expected message,
        // "LoginPage.OnMobileWxLoginResp".
        MainActivity.unityPageName = "LoginPage";
        WeChatController.WxLogin(Robolectric.setupActivity(MainActivity.class), "wx0123456789");
    }

    Intent answer(int errCode, String code) {
        return WeChatAnswer.intent(app, "wx0123456789", errCode, code);
    }

    String unityGets(Intent intent) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        // The activity must finish after handling the intent, whether or not it sent anything to
        // Unity.
        assertTrue(activity.isFinishing());
        // Joins every UnityPlayer log message in order; reducing from "" yields "" when nothing
        // was sent, which the last test relies on.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).reduce("", (a, b) -> a + b);
    }

    @Test
    public void loginAnswerReachesUnity() {
        assertEquals("LoginPage.OnMobileWxLoginResp: true;code42", unityGets(answer(BaseResp.ErrCode.ERR_OK, "code42")));
    }

    @Test
    public void refusalReachesUnity() {
        assertEquals("LoginPage.OnMobileWxLoginResp: false;User refusal of authorisation", unityGets(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null)));
    }

    @Test
    public void cancelReachesUnity() {
        assertEquals("LoginPage.OnMobileWxLoginResp: false;User deauthorisation", unityGets(answer(BaseResp.ErrCode.ERR_USER_CANCEL, null)));
    }

    @Test
    public void anIntentNotFromWeChatSendsNothing() {
        // A plain intent carries no WeChat bundle, so nothing is expected to reach Unity.
        assertEquals("", unityGets(new Intent(app, WXEntryActivity.class)));
    }
}
