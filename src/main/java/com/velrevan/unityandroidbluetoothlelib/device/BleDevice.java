package com.velrevan.unityandroidbluetoothlelib.device;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;
import com.velrevan.unityandroidbluetoothlelib.UnityBluetoothLE;

/**
 * Base of the trainers the plug-in sends commands to over Bluetooth LE.
 */
public class BleDevice {
    /**
     * Writes data, one unsigned byte per element, to the characteristic of the connected device at
     * address.
     */
    public void WriteCharacteristic(int[] data, String address, String serviceUUID, String characteristicUUID) {
        UnityBluetoothLE.WriteCharacteristic(address, serviceUUID, characteristicUUID, BitConvertHelper.convertToByteArray(data));
    }
}
