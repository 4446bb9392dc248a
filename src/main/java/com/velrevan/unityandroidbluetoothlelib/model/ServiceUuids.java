/*
 * Collects, as text, the UUID strings for the Bluetooth LE services and characteristics this
 * library works with. The ones ending in -0000-1000-8000-00805f9b34fb use the standard Bluetooth
 * base UUID layout, and the three Tacx entries share their own 128-bit base, differing only in the
 * first group.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public final class ServiceUuids {
    public static String CyclingSpeedCadence = "00001816-0000-1000-8000-00805f9b34fb";
    public static String HrMeasurement = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String Battery = "00002a19-0000-1000-8000-00805f9b34fb";
    public static String FitnessMachineFeature = "00002acc-0000-1000-8000-00805f9b34fb";
    public static String IndoorBikeData = "00002ad2-0000-1000-8000-00805f9b34fb";
    public static String CyclingPowerMeasurement = "00002a63-0000-1000-8000-00805f9b34fb";
    public static String FitnessMachineControlPoint = "00002ad9-0000-1000-8000-00805f9b34fb";
    public static String CscMeasurement = "00002a5b-0000-1000-8000-00805f9b34fb";
    public static String TacxFecServiceUUID = "6e40fec1-b5a3-f393-e0a9-e50e24dcca9e";
    public static String TacxFecRead = "6e40fec2-b5a3-f393-e0a9-e50e24dcca9e";
    public static String TacxFecWrite = "6e40fec3-b5a3-f393-e0a9-e50e24dcca9e";
}
