/*
 * Feeds raw characteristic bytes, as int arrays, into the heart rate, speed-and-cadence and
 * cycling power decoders and checks the values they derive. This includes payloads too short for
 * their flags, stale readings and the 16-bit event timer wrapping around.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorDataTest {
    @Test
    public void heartRateShortAndLongFormats() {
        HeartRateData hr = new HeartRateData();
        // Flag bit 0 picks the width of the value. Clear reads one byte (72); set reads two
        // little-endian bytes, so 0x012C = 300. A payload too short for its width reads as 0.
        hr.HandleAttributeReceived(new int[]{0x00, 72});
        assertEquals(72, hr.getSafeHeartRate());
        hr.HandleAttributeReceived(new int[]{0x01, 0x2C, 0x01});
        assertEquals(300, hr.getSafeHeartRate());
        hr.HandleAttributeReceived(new int[]{0x01, 0x2C});
        assertEquals(0, hr.getSafeHeartRate());
        hr.HandleAttributeReceived(new int[]{0x00});
        assertEquals(0, hr.getSafeHeartRate());
    }

    @Test
    public void heartRateOlderThanFiveSecondsReadsZero() {
        HeartRateData hr = new HeartRateData();
        hr.HandleAttributeReceived(new int[]{0x00, 72});
        // Backdating Timestamp by 5001 ms, just past five seconds, makes the reading stale.
        hr.Timestamp -= 5001;
        assertEquals(0, hr.getSafeHeartRate());
    }

    @Test
    public void cadenceFromCrankEventsAcrossTheTimerWrap() {
        SpeedCadence sensor = new SpeedCadence();
        sensor.UpdatePreData(new int[]{0x02, 10, 0, 0xE8, 0xFD}); // 10 revolutions at 65000/1024 s
        sensor.handleAttributeReceived(new int[]{0x02, 11, 0, 0xF4, 0x01}); // one more at 500: 1036 ticks later
        // The crank timer wraps at 65536, so one revolution took 65536 − 65000 + 500 = 1036 ticks
        // of 1/1024 s. That gives 60 × 1024 / 1036 ≈ 59.3, read as 59.
        assertEquals(59, sensor.Cadence);
        // Repeating the same event keeps the last cadence for three updates.
        for (int i = 0; i < 3; i++) {
            sensor.handleAttributeReceived(new int[]{0x02, 11, 0, 0xF4, 0x01});
        }
        assertEquals(59, sensor.Cadence);
        sensor.handleAttributeReceived(new int[]{0x02, 11, 0, 0xF4, 0x01}); // fourth update without an event
        assertEquals(0, sensor.Cadence);
    }

    @Test
    public void speedFromWheelEvents() {
        SpeedCadence sensor = new SpeedCadence();
        sensor.handleAttributeReceived(new int[]{0x01, 1, 0, 0, 0, 0, 0x04});
        sensor.handleAttributeReceived(new int[]{0x01, 3, 0, 0, 0, 0, 0x08}); // two revolutions in 1024 ticks
        // Flag 0x01 brings a 4-byte revolution count and a 2-byte event time. The count goes from
        // 1 to 3 while the time goes from 0x0400 to 0x0800: two revolutions in 1024 ticks, which
        // is one second.
        assertEquals(15.157, sensor.Speed, 0.001);
    }

    @Test
    public void cyclingPowerAveragesAndDrainsItsReadings() {
        CyclingPower power = new CyclingPower();
        // Power is the little-endian value after the two flag bytes. The readings 101 and 100
        // average to 100.5, read as 100. The second call finds no readings left and returns 0.
        power.handleAttributeReceived(new int[]{0, 0, 101, 0});
        power.handleAttributeReceived(new int[]{0, 0, 100, 0});
        assertEquals(100, power.getAvgPower());
        assertEquals(0, power.getAvgPower());
    }
}
