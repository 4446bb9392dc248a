/*
 * Puts an activity's window into sticky immersive mode, hiding navigation and status bars.
 */
package com.weldetec.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ActivityOptimization {
    public static void hideNavKey(Context context) {
        // The context must be an Activity, otherwise this cast throws.
        Activity act = (Activity) context;

        act.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //粘性沉浸
        );
    }



}
