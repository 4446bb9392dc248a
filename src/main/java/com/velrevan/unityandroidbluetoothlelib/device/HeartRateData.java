/*
 * Holds the latest heart rate from a measurement packet and reports it only while it is fresh.
 * HandleAttributeReceived reads the flag byte to pick an 8 or 16-bit value and refreshes
 * Timestamp; getSafeHeartRate returns 0 once more than defaultValidTimeSpan milliseconds have
 * passed.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@EqualsAndHashCode
public class HeartRateData {
    public long Timestamp = System.currentTimeMillis();
    private HrmFormat Format = HrmFormat.Short;// HrmFormat.Short = 0, .Long = 1
    private int BeatsPerMinute;
    private final long defaultValidTimeSpan = 5000;

    public void HandleAttributeReceived(int[] attribute) {
        // Null or one-byte packets are ignored and leave Timestamp unchanged, so the old reading
        // still ages out.
        if ((attribute == null) || (attribute.length < 2)) {
            return;
        }

        Format = HrmFlags.hasFlag(BitConvertHelper.toUInt8(attribute, 0), HrmFlags.Format)
                ? HrmFormat.Long
                : HrmFormat.Short;
        if (Format == HrmFormat.Short) {
            BeatsPerMinute = BitConvertHelper.toUInt8(attribute, 1);
        } else {
            int bpm = 0;
            // A long-format packet with only two bytes stores 0 rather than reading past the end.
            if (attribute.length >= 3) {
                bpm = BitConvertHelper.toUInt16(attribute, 1);
            }

            BeatsPerMinute = bpm;
        }

        Timestamp = System.currentTimeMillis();
    }

    /**
     * A reading stored 6000 ms ago returns 0, one from 4000 ms ago returns its value.
     */
    public int getSafeHeartRate() {
        if ((System.currentTimeMillis() - Timestamp) > defaultValidTimeSpan) {
            return 0;
        }
        return BeatsPerMinute;
    }

    // Bit flags of the first byte of a heart rate measurement
    public static class HrmFlags {
        // Set when the heart rate value is 16 bits wide instead of 8
        public static final int Format = 0x01;
        public static final int SensorContactStatus1 = 0x02;
        public static final int SensorContactStatus2 = 0x04;
        public static final int Energy = 0x08;
        public static final int RR = 0x10;

        /**
         * True only when every bit of flags is set in value; for example, 0x03 tested against
         * Format gives true.
         */
        public static boolean hasFlag(int value, int flags) {
            return (value & flags) == flags;
        }
    }
}
