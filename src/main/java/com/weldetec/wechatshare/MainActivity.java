package com.weldetec.wechatshare;

import android.app.Activity;

/**
 * The app's launcher activity, whose screen Unity draws.
 */
public class MainActivity extends Activity {
    /**
     * The Unity object that receives the WeChat login result; Unity sets it.
     */
    public static String unityPageName;
}
