/*
 * Callback that is invoked with a power value as an int.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public interface OnPowerChangedCallback {
    void onChanged(int pow);
}
