/*
 * Names the measurement fields an indoor bike data record can carry, from speed and cadence to
 * elapsed and remaining time.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public enum IndoorBikeDataField {
    INSTANTANEOUS_SPEED,
    AVERAGE_SPEED,
    INSTANTANEOUS_CADENCE,
    AVERAGE_CADENCE,
    TOTAL_DISTANCE,
    RESISTANCE_LEVEL,
    INSTANTANEOUS_POWER,
    AVERAGE_POWER,
    EXPENDED_ENERGY,
    HEART_RATE,
    METABOLIC_EQUIVALENT,
    ELAPSED_TIME,
    REMAINING_TIME

}
