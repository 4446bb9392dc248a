/*
 * Walks the plug-in through one session in Unity's order. It covers preferences, the realtime
 * server and two Bluetooth sensors notifying once a second on their own thread. A ride service
 * records those readings, and a Wi-Fi trainer is reached over TCP. The session ends with stopping
 * the ride, a WeChat login and a failing firmware update. State passes between steps through
 * Bridge's statics and the shared message handler, so the steps depend on this order. Helpers from
 * the other tests supply the Android and device sides.
 */
package com.velrevan.unityandroidbluetoothlelib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.NorneVel.WeRide.wxapi.WXEntryActivity;
import com.NorneVel.WeRide.wxapi.WeChatAnswer;
import com.google.gson.Gson;
import com.sylevan.otamaster.Ble.DFU.DfuService;
import com.sylevan.otamaster.Ble.DFU.DfuServiceTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velrevan.unityandroidbluetoothlelib.model.BridgeOption;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;
import com.velrevan.unityandroidbluetoothlelib.network.NetworkManager;
import com.weldetec.imageselector.TestMainActivity;
import com.weldetec.wechatshare.MainActivity;
import com.weldetec.wechatshare.WeChatController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * An example, not a test: it plays Unity's part, calling the plug-in in the order Unity would,
 * while Robolectric plays Android's and the example plays the Bluetooth devices. It prints and
 * asserts nothing. Run: mvn test -Dtest=UnityHostExample, with the stand-ins of stubs/servers
 * started first and these settings (defaults in brackets):
 * -Dride.server=host:port [127.0.0.1:9100], -Dtrainer=host:port [127.0.0.1:9200],
 * -Dcloud=url [http://127.0.0.1:9300/].
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    static final String HeartRateService = "0000180d-0000-1000-8000-00805f9b34fb";

    static void print(String text) {
        System.out.println("[example] " + text);
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log to the console so the run can be followed, including the Unity
        // messages logged under UnityPlayer.
        ShadowLog.stream = System.out;
        // Each setting is split at ':' into host and port; a value without a port leaves a
        // one-element array, and step 2 or 5 then fails on index 1.
        String[] rideServer = System.getProperty("ride.server", "127.0.0.1:9100").split(":");
        String[] trainer = System.getProperty("trainer", "127.0.0.1:9200").split(":");
        String cloud = System.getProperty("cloud", "http://127.0.0.1:9300/");
        Application app = RuntimeEnvironment.getApplication();

        print("1. Android started " + app.getClass().getName() + " and launches MainActivity");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This page name receives the WeChat answer of step 7.
        MainActivity.unityPageName = "LoginPage";
        // Bridge needs the activity before the preference calls and before ConnectToDevice runs
        // for the sensors in step 3.
        Bridge.ReceiveActivityInstance(activity);
        Bridge.SetString("nickName", "Rider");
        print("GetString(nickName) = " + Bridge.GetString("nickName"));

        print("2. Bridge.initialized: realtime server " + rideServer[0] + ":" + rideServer[1]);
        // The JSON gives the realtime server's address and the user; the ride of step 4 is for the
        // same user 7.
        Bridge.initialized("{Ip:'" + rideServer[0] + "',Port:" + rideServer[1] + ",UserId:7,NickName:'Rider',Client:'example'}");

        print("3. Bluetooth: a power meter and a heart-rate sensor, a notification each second");
        // Granted before the sensors connect, as in UnityBluetoothLETest.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BlePeripheral powerMeter = new BlePeripheral("PowerMeter", "00:11:22:33:44:01", Rides.CyclingPowerService, ServiceUuids.CyclingPowerMeasurement);
        BlePeripheral heartRate = new BlePeripheral("HeartRate", "00:11:22:33:44:02", HeartRateService, ServiceUuids.HrMeasurement);
        // Subscribing sets each configuration descriptor before the notification thread starts.
        UnityBluetoothLE.SubscribeCharacteristic("00:11:22:33:44:01", Rides.CyclingPowerService, ServiceUuids.CyclingPowerMeasurement);
        UnityBluetoothLE.SubscribeCharacteristic("00:11:22:33:44:02", HeartRateService, ServiceUuids.HrMeasurement);
        Thread devices = new Thread(() -> {
            for (int i = 0; !Thread.currentThread().isInterrupted(); i++) {
                // Power cycles through 180, 190, 200, 210 and 220 W, and heart rate through 120 to
                // 129, so the notification text keeps changing; for example, i = 7 gives 180 +
                // 10·2 = 200 W and 127.
                int watts = 180 + 10 * (i % 5);
                // Two zero flag bytes, then the watts low byte first; every value here is below
                // 256, so the high byte stays 0.
                powerMeter.notify(ServiceUuids.CyclingPowerMeasurement, new byte[]{0, 0, (byte) watts, (byte) (watts >> 8)});
                heartRate.notify(ServiceUuids.HrMeasurement, new byte[]{0, (byte) (120 + i % 10)});
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the thread; an interrupt at any other
                    // time is seen by the loop condition.
                    return;
                }
            }
        });
        devices.start();
        // Readings from the first 1.5 s go to Unity, because the ride service has not yet taken
        // over the handler.
        Thread.sleep(1500);

        print("4. Bridge.StartService: a type-0 ride, cloud " + cloud);
        // The extra members add the cloud host, cookie, ride id and nick name, and they override
        // lapType and targetLapValue from Rides.options.
        ServiceController<BackgroundService> service = Rides.startService(Rides.options(
                ",host:'" + cloud + "',cookie:'example-cookie',id:'ride-1',nickName:'Rider',lapType:0,targetLapValue:30"));

        print("5. Bridge.ConnectDeviceTcp: Wi-Fi trainer " + trainer[0] + ":" + trainer[1]);
        // The 500 ms pause gives the TCP connection time to open before the first message is sent.
        Bridge.ConnectDeviceTcp("WifiTrainer", trainer[0], Integer.parseInt(trainer[1]));
        Thread.sleep(500);
        Bridge.SendMessageDeviceTcp("1-6-42");

        // Polls the ride notification every 200 ms for 10 s and prints each text that differs from
        // the previous one.
        String shown = "";
        for (int i = 0; i < 50; i++) {
            String text = BackgroundServiceTest.notificationText();
            if (!text.equals(shown)) {
                print("notification: " + text);
                shown = text;
            }
            Thread.sleep(200);
        }

        print("6. Bridge.StopService");
        // Stopping returns the recorded ride as JSON; the service is destroyed afterwards, and
        // then the sensor thread is stopped.
        BridgeOption ride = new Gson().fromJson(Bridge.StopService(), BridgeOption.class);
        service.destroy();
        devices.interrupt();
        print("distance " + ride.currentDistance + " m, seconds " + ride.seconds + ", records " + ride.records.size()
                + ", averagePower " + ride.averagePower + ", normalizedPower " + ride.normalizedPower
                + ", currentElevation " + ride.currentElevation);
        for (String line : ride.rideData) {
            print("rideData " + line);
        }
        print("for 5 s, frames typed on the trainer stand-in go to Unity");
        // The TCP connection stays open for 5 s so that frames from the trainer side can reach
        // Unity before it is closed.
        Thread.sleep(5000);
        Bridge.DisconnectDeviceTcp();

        print("7. WeChat login, and the answer the WeChat app sends");
        WeChatController.WxLogin(activity, "wx0123456789");
        // The answer is built and delivered at once; WXEntryActivity then passes it to the
        // LoginPage object set in step 1.
        Robolectric.buildActivity(WXEntryActivity.class,
                WeChatAnswer.intent(app, "wx0123456789", BaseResp.ErrCode.ERR_OK, "example-code")).create();

        print("8. Firmware update with Bluetooth off");
        // Reuses DfuServiceTest's start with a third address, apart from the two sensors.
        Robolectric.buildIntentService(DfuService.class, DfuServiceTest.startWithBluetoothOff(app, "00:11:22:33:44:03")).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // The ride notification also has a title and content intent, so it is skipped by its
            // title; the remaining ones are treated as the update's.
            if (notification.contentIntent != null && notification.extras.getString(Notification.EXTRA_TITLE) != null
                    && !notification.extras.getString(Notification.EXTRA_TITLE).equals("微骑")) {
                print("DFU notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
                // Sending the content intent records an activity start, which is then built to
                // print the class the tap opens.
                notification.contentIntent.send();
                Intent tap = shadowOf(app).getNextStartedActivity();
                print("its tap opens " + Robolectric.buildActivity(TestMainActivity.class, tap).create().get().getClass().getName());
            }
        }
        // Called last, after every step that may use the network.
        NetworkManager.dispose();
        print("done");
    }
}
