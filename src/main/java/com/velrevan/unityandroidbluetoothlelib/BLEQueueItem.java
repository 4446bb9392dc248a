/*
 * Pairs a GATT descriptor with the connection it is written through, so MyTimerTask can queue
 * failed writes and retry them.
 */
package com.velrevan.unityandroidbluetoothlelib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public class BLEQueueItem {
    public BLEQueueItem(BluetoothGattDescriptor desc, BluetoothGatt gatt) {
        this.desc = desc;
        this.gatt = gatt;
    }

    public BluetoothGattDescriptor desc;
    public BluetoothGatt gatt;

};
