/*
 * Builds the Bluetooth LE device a test connects to. The constructor names the shadow device and
 * has UnityBluetoothLE connect to it, then takes the newest BluetoothGatt the shadow recorded. It
 * gives that gatt one primary service holding a notifying, writable characteristic per UUID, each
 * with the configuration descriptor. Last, it reports the connection so the plug-in's callback
 * discovers the services. notify calls the plug-in's callback directly, as Android would on a
 * notification.
 */
package com.velrevan.unityandroidbluetoothlelib;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

/**
 * Test helper: plays a Bluetooth LE device through Robolectric's shadows. UnityBluetoothLE connects
 * to it as Unity asks; the device has one service whose characteristics notify and accept writes.
 */
public class BlePeripheral {
    public final BluetoothDevice device;
    public final BluetoothGatt gatt;
    public final BluetoothGattService service;

    public BlePeripheral(String name, String address, String serviceUUID, String... characteristicUUIDs) {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        device = manager.getAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        UnityBluetoothLE.ConnectToDevice(address);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last entry is the gatt this constructor's ConnectToDevice created; earlier ones may
        // come from previous connections to the same address.
        gatt = gatts.get(gatts.size() - 1);
        service = new BluetoothGattService(UUID.fromString(serviceUUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String uuid : characteristicUUIDs) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            // SubscribeCharacteristic sets this descriptor's value, so each characteristic needs
            // it.
            characteristic.addDescriptor(new BluetoothGattDescriptor(UnityBluetoothLE.ClientCharacteristicConfig,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            // Lets setCharacteristicNotification succeed on the shadow gatt for this
            // characteristic.
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
        }
        // The service must be discoverable before the connection change below, because connecting
        // makes the plug-in call discoverServices at once.
        shadowOf(gatt).addDiscoverableService(service);
        // The shadow passes the change to the plug-in's gattCallback, whose STATE_CONNECTED branch
        // calls discoverServices.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** The device sends a notification of one of its characteristics. */
    public void notify(String characteristicUUID, byte[] value) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUUID));
        // Uses the three-argument callback, the form that gets the value directly instead of
        // reading it from the characteristic.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
    }
}
