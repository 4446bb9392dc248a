/*
 * Checks that Bridge's SetString, SetInt and GetString keep values in the shared preferences file
 * named below once Bridge has received an activity. It also checks that a missing string reads as
 * "".
 */
package com.velrevan.unityandroidbluetoothlelib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.weldetec.wechatshare.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerPrefsTest {
    @Test
    public void valuesAreKeptInThePlayerPrefsFile() {
        Bridge.ReceiveActivityInstance(Robolectric.setupActivity(MainActivity.class));
        Bridge.SetString("nickName", "Rider");
        Bridge.SetInt("ftp", 250);

        assertEquals("Rider", Bridge.GetString("nickName"));
        assertEquals("", Bridge.GetString("missing"));
        // The value is read straight from SharedPreferences, which shows SetInt writes to that
        // file and not only to memory.
        assertEquals(250, RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.NorneVel.WeRide.v2.playerprefs", Context.MODE_PRIVATE).getInt("ftp", 0));
    }
}
