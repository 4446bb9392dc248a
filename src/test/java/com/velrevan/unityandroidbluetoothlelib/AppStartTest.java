/*
 * Checks the app's manifest wiring. Android creates Bridge as the Application, and the launcher
 * intent resolves to MainActivity. That activity must also go through its whole setup without
 * finishing.
 */
package com.velrevan.unityandroidbluetoothlelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.weldetec.wechatshare.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void androidCreatesBridgeAndLaunchesMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the Application class the manifest names, so this fails if the
        // manifest stops naming Bridge.
        assertTrue(app instanceof Bridge);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(activity.isFinishing());
    }
}
