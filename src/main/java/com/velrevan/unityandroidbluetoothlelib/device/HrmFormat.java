/*
 * Width of the heart rate value: Short reads 8 bits, Long 16.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

public enum HrmFormat {
    Short, Long;
}
