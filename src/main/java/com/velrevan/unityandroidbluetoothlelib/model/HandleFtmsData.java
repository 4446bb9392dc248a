/*
 * Callback that receives a raw int array each time the data changes.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public interface HandleFtmsData {
    void onChanged(int[] data);
}
