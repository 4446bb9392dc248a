package com.velrevan.unityandroidbluetoothlelib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The plug-in's Bluetooth LE side. Unity connects to devices by address and subscribes to
 * characteristics; each notification becomes
 * "DidUpdateValueForCharacteristic~name~address~service~characteristic~base64 value" and goes to
 * OnMessageHandler. Commands are written to characteristics of connected devices.
 */
public class UnityBluetoothLE {
    public interface UnityBluetoothLECallBack {
        void OnMessage(String message);
    }

    /**
     * Sends each message to Unity.
     */
    public static final UnityBluetoothLECallBack SendToUnity = new UnityBluetoothLECallBack() {
        @Override
        public void OnMessage(String message) {
            UnityPlayer.UnitySendMessage("UnityBluetoothLE", "OnMessage", message);
        }
    };

    /**
     * Gets every notification: Unity's handler, which BackgroundService replaces while it records.
     */
    public static UnityBluetoothLECallBack OnMessageHandler = SendToUnity;

    private static final String TAG = "UnityBluetoothLE";
    static final UUID ClientCharacteristicConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private static final MyTimerTask descriptorWrites = new MyTimerTask();

    private static final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange: " + gatt.getDevice().getAddress() + " " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            BluetoothDevice device = gatt.getDevice();
            OnMessageHandler.OnMessage("DidUpdateValueForCharacteristic~" + device.getName()
                    + "~" + device.getAddress()
                    + "~" + characteristic.getService().getUuid()
                    + "~" + characteristic.getUuid()
                    + "~" + Base64.encodeToString(value, Base64.NO_WRAP));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Before Android 13 the value comes only in the characteristic.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    };

    /**
     * Connects to the device at address with the activity Bridge.ReceiveActivityInstance holds;
     * its services are discovered once it is connected.
     */
    public static void ConnectToDevice(String address) {
        BluetoothManager manager = (BluetoothManager) Bridge.myActivity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice(address);
        gatts.put(address, device.connectGatt(Bridge.myActivity, false, gattCallback));
    }

    /**
     * Turns on notifications of a characteristic of a connected device whose services are
     * discovered; the descriptor write is queued and retried by MyTimerTask.
     */
    public static void SubscribeCharacteristic(String address, String serviceUUID, String characteristicUUID) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(address, serviceUUID, characteristicUUID);
        if (characteristic == null) {
            return;
        }
        BluetoothGatt gatt = gatts.get(address);
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ClientCharacteristicConfig);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        descriptorWrites.SetDelayRun(descriptor, gatt);
    }

    /**
     * Writes data to a characteristic of the connected device at address; does nothing for a
     * device or characteristic that is not there.
     */
    public static void WriteCharacteristic(String address, String serviceUUID, String characteristicUUID, byte[] data) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(address, serviceUUID, characteristicUUID);
        if (characteristic == null) {
            return;
        }
        characteristic.setValue(data);
        gatts.get(address).writeCharacteristic(characteristic);
    }

    private static BluetoothGattCharacteristic getCharacteristic(String address, String serviceUUID, String characteristicUUID) {
        BluetoothGatt gatt = gatts.get(address);
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUUID));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
    }
}
