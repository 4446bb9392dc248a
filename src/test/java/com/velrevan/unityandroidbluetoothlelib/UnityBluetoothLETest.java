/*
 * Drives UnityBluetoothLE end to end against BlePeripheral devices. Before connecting, each test
 * grants BLUETOOTH_CONNECT and hands Bridge an activity. One test subscribes to a power
 * characteristic and expects the notification on Unity's channel. The other has Ftms write a track
 * resistance to a connected trainer and compares the written bytes.
 */
package com.velrevan.unityandroidbluetoothlelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Base64;

import com.velrevan.unityandroidbluetoothlelib.device.Ftms;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;
import com.weldetec.wechatshare.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class UnityBluetoothLETest {
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // ConnectToDevice uses Bridge.myActivity, so the activity must be set before any
        // BlePeripheral is created.
        Bridge.ReceiveActivityInstance(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void subscribedNotificationReachesUnity() {
        BlePeripheral meter = new BlePeripheral("Power", "00:11:22:33:44:55", Rides.CyclingPowerService, ServiceUuids.CyclingPowerMeasurement);
        UnityBluetoothLE.SubscribeCharacteristic("00:11:22:33:44:55", Rides.CyclingPowerService, ServiceUuids.CyclingPowerMeasurement);
        BluetoothGattDescriptor config = meter.service.getCharacteristic(UUID.fromString(ServiceUuids.CyclingPowerMeasurement))
                .getDescriptor(UnityBluetoothLE.ClientCharacteristicConfig);
        // The descriptor write itself is queued, but its value is set at once, so it can be
        // checked right after subscribing.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());

        // Same layout as Rides.powerMessage: two flag bytes, then the power with its low byte
        // first, here 200 W.
        byte[] value = {0, 0, (byte) 200, 0};
        meter.notify(ServiceUuids.CyclingPowerMeasurement, value);

        String expected = "UnityBluetoothLE.OnMessage: DidUpdateValueForCharacteristic~Power~00:11:22:33:44:55~"
                + Rides.CyclingPowerService + "~" + ServiceUuids.CyclingPowerMeasurement + "~" + Base64.encodeToString(value, Base64.NO_WRAP);
        // With OnMessageHandler still on SendToUnity, the message is logged under UnityPlayer as
        // "UnityBluetoothLE.OnMessage: …".
        assertEquals(expected, ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }

    @Test
    public void ftmsTrackResistanceIsWrittenToTheConnectedTrainer() {
        Ftms ftms = new Ftms();
        BlePeripheral trainer = new BlePeripheral("Bike", "00:11:22:33:44:66", ftms.serviceUUID, ServiceUuids.IndoorBikeData, ServiceUuids.FitnessMachineControlPoint);
        // Passes the trainer's name and address to ftms before any write, so the write below goes
        // to this trainer's gatt.
        ftms.handleAttributeReceived(new int[]{0, 0, 0, 0}, "Bike", "00:11:22:33:44:66", "", "");

        ftms.SetTrackResistance(2.5, 0);

        // getLatestWrittenBytes holds only the last write to this gatt, so this compares exactly
        // the bytes of the SetTrackResistance call.
        assertArrayEquals(new byte[]{17, 0, 0, (byte) 250, 0, 54, 40}, shadowOf(trainer.gatt).getLatestWrittenBytes());
    }
}
