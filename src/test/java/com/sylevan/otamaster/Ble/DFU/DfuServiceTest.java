/*
 * Runs a firmware update through DfuService with the Bluetooth adapter disabled and checks where
 * the resulting notification's tap leads. startWithBluetoothOff is shared with UnityHostExample.
 * It disables the shadow adapter, writes a 64-byte firmware file and lets DfuServiceInitiator
 * start DfuService. It then returns the recorded start intent, which the test hands to an intent
 * service that Robolectric builds and runs.
 */
package com.sylevan.otamaster.Ble.DFU;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.weldetec.imageselector.TestMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

@RunWith(RobolectricTestRunner.class)
public class DfuServiceTest {
    /** With Bluetooth off, Unity starts a firmware update; returns the intent Android starts DfuService with. */
    public static Intent startWithBluetoothOff(Application app, String address) throws Exception {
        // The adapter is disabled before the start, so the update meets Bluetooth off when
        // handleIntent runs.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        // setBinOrHex takes a file path, so the firmware is written to a temporary file first.
        File firmware = File.createTempFile("firmware", ".bin");
        Files.write(firmware.toPath(), new byte[64]);
        new DfuServiceInitiator(address).setBinOrHex(DfuBaseService.TYPE_APPLICATION, firmware.getAbsolutePath())
                .start(app, DfuService.class);
        // Under Robolectric start only records the intent; the service itself is built from it by
        // the caller.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void withBluetoothOffTheUpdateFailsAndItsNotificationOpensTestMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = startWithBluetoothOff(app, "00:11:22:33:44:77");
        // DEBUG is a private static field, reached by reflection and set to true before the run;
        // the assertion after the run expects the service to have turned it off.
        Field debug = DfuBaseService.class.getDeclaredField("DEBUG");
        debug.setAccessible(true);
        debug.setBoolean(null, true);
        Robolectric.buildIntentService(DfuService.class, intent).create().handleIntent();

        assertFalse(debug.getBoolean(null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean opensTestMainActivity = false;
        // The test passes if any notification's content intent targets TestMainActivity; the
        // others are ignored.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            Intent target = shadowOf(notification.contentIntent).getSavedIntent();
            opensTestMainActivity |= TestMainActivity.class.getName().equals(target.getComponent().getClassName());
        }
        assertTrue(opensTestMainActivity);
    }
}
