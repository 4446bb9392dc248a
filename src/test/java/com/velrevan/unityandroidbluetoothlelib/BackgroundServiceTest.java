/*
 * Records a ride in BackgroundService from power notifications and checks the ride
 * Bridge.StopService returns. Messages go in through UnityBluetoothLE.OnMessageHandler, which the
 * running service has replaced, so they reach the ride instead of Unity. After the service is
 * destroyed, the same handler is expected to send to Unity again. The live ride text is read from
 * notification 113.
 */
package com.velrevan.unityandroidbluetoothlelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.velrevan.unityandroidbluetoothlelib.model.BridgeOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    ServiceController<BackgroundService> controller;

    /**
     * Destroys a service left running by a failed assertion, so the next test starts with the
     * handler back on Unity.
     */
    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
    }

    static String notificationText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(113).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void recordsTheRideFromPowerNotificationsUntilStopped() throws Exception {
        controller = Rides.startService(Rides.options(""));
        long started = System.currentTimeMillis(); // the first record comes 1 s after the start
        Notification foreground = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("微骑", foreground.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("开始骑行", foreground.extras.getString(Notification.EXTRA_TEXT));
        // A repeated start while the ride runs; the count check below shows it does not add a
        // second recording timer.
        controller.startCommand(0, 2); // a second start while it runs

        // Sends 250 W every 100 ms until three records exist, giving up after 60 tries, about 6 s.
        for (int i = 0; i < 60 && Bridge.option.records.size() < 3; i++) {
            UnityBluetoothLE.OnMessageHandler.OnMessage(Rides.powerMessage(250));
            Thread.sleep(100);
        }
        double seconds = (System.currentTimeMillis() - started) / 1000.0;
        // Records come at most one per second, so 3 records take about 3 s and 3 <= 3.5 holds; a
        // doubled timer would give about 6 records in 3 s and fail.
        assertTrue(Bridge.option.records.size() + " records in " + seconds + " s", Bridge.option.records.size() <= seconds + 0.5);
        // StopService returns the ride as JSON, parsed back into a BridgeOption below.
        String json = Bridge.StopService();

        BridgeOption ride = new Gson().fromJson(json, BridgeOption.class);
        assertTrue(ride.records.size() >= 3);
        assertEquals(ride.records.size(), ride.rideData.size());
        assertTrue(ride.currentDistance > 0);
        // Every reading was 250 W, so the average power must be exactly 250.
        assertEquals(250, ride.averagePower, 0);
        // The notification text is updated on another thread, so await polls for up to 5 s.
        assertTrue(LocalRideServer.await(() -> notificationText().endsWith("功率：250 w ")));

        controller.destroy();
        controller = null;
        // With the service destroyed, this message is expected to go through SendToUnity and
        // appear as the first UnityPlayer log.
        UnityBluetoothLE.OnMessageHandler.OnMessage("back in the foreground");
        assertEquals("UnityBluetoothLE.OnMessage: back in the foreground", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }
}
