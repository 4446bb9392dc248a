/*
 * Turns raw notification arrays carrying wheel and crank revolution counters into a Speed and a
 * Cadence value. Each handleAttributeReceived call wraps the array in an Update and compares it
 * with the previous one to get counter and timestamp deltas, allowing for 16-bit wraparound
 * (32-bit for the wheel count). It then keeps the new update as the baseline for the next call.
 * NullUpdate, which returns zeros everywhere, is the baseline before any data arrives. After four
 * updates in a row without a changed counter, the matching value is set to 0.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;
import com.velrevan.unityandroidbluetoothlelib.model.PrimitiveExtensions;

public class SpeedCadence {
    /**
     * Number of consecutive updates without a changed event counter after which Speed or Cadence
     * is set to 0.
     */
    private static final byte MaxNoEvents = 4;

    private byte noCadenceEventCount;

    /**
     * Read only by calculateSpeed, which divides it by 10 before scaling.
     */
    private double wheelCircumference = 2105;
    private byte noSpeedEventCount;

    public double Speed;

    public int Cadence;

    public boolean isOptional() {
        return false;
    }

    /**
     * Until real data arrives, the first Update is compared against zero counters and timestamps;
     * UpdatePreData can replace this baseline.
     */
    private IUpdate previousUpdate = new NullUpdate();
    private IUpdate currentUpdate;

    public int[] _data;

    public void handleAttributeReceived(int[] data) {
        currentUpdate = new Update(data);

        // Both handlers read currentUpdate and previousUpdate, so the baseline is swapped only
        // after both have run.
        handleCadenceUpdate();
        handleSpeedUpdate();

        previousUpdate = currentUpdate;

        _data = data;
    }

    public void UpdatePreData(int[] data) {
        // Sets the baseline without computing anything, so the next handleAttributeReceived takes
        // its deltas against this array.
        previousUpdate = new Update(data);
    }

    private void handleCadenceUpdate() {
        // A frame counts as new crank data only if its crank flag is set and its counter differs
        // from the baseline; a repeated counter is a missed event.
        boolean newCadenceData = currentUpdate.hasCadence() && currentUpdate.getCadenceEventCount() != previousUpdate.getCadenceEventCount();
        if (newCadenceData) {
            noCadenceEventCount = 0;

            int cadenceTime = cadenceTimeDifference();
            if (cadenceTime <= 0) return;

            Cadence = calculateCadence();
        }
        else if (++noCadenceEventCount >= MaxNoEvents) {
            // Reached on the fourth consecutive update without a new crank event.
            Cadence = 0;
        } else return;

        // Printed only when Cadence was recomputed or zeroed; every other path has already
        // returned.
        System.out.println("踏频值："+Cadence);
    }

    private void handleSpeedUpdate() {
        boolean newSpeedData = currentUpdate.hasSpeed() && currentUpdate.getSpeedEventCount() != previousUpdate.getSpeedEventCount();
        if (newSpeedData) {
            noSpeedEventCount = 0;

            double speedKmh = calculateSpeed();
            // A result of 150 or more is dropped and the old Speed kept, though the missed-event
            // count was already reset.
            if (speedKmh >= 150) return;

            Speed = speedKmh;
        }
        else if (++noSpeedEventCount >= MaxNoEvents) {
            Speed = 0;
        } else return;
    }

    private int calculateCadence() {
        // Time is counted in 1/1024 s ticks; for example, 2 crank events over 2048 ticks gives
        // 60*1024*2/2048 = 60 rpm, with integer division truncating.
        int rpm = 60 * 1024 * cadenceEventDifference() / cadenceTimeDifference(); // Revs/min

        // Values out of range are reported as 0 rather than clamped to 255.
        if (rpm > 255) return 0;  //踏频不会超过255
        if (rpm < 0) return 0;

        return rpm;
    }

    private int cadenceTimeDifference() {
        // Example wraparound: previous 65000 and current 500 give 65535-65000+500+1 = 1036 ticks;
        // equal values give 65536.
        if (currentUpdate.getCadenceTime1024() > previousUpdate.getCadenceTime1024())
            return currentUpdate.getCadenceTime1024() - previousUpdate.getCadenceTime1024();
        else
            return 65535 - previousUpdate.getCadenceTime1024() + currentUpdate.getCadenceTime1024() + 1;
    }

    /**
     * Same wraparound rule as the time difference, applied to the 16-bit crank counter.
     */
    private int cadenceEventDifference() {
        if (currentUpdate.getCadenceEventCount() > previousUpdate.getCadenceEventCount())
            return currentUpdate.getCadenceEventCount() - previousUpdate.getCadenceEventCount();
        else
            return 65535 - previousUpdate.getCadenceEventCount() + currentUpdate.getCadenceEventCount() + 1;
    }

    private double calculateSpeed() {
        double circumferenceInMillimeters = wheelCircumference / 10;
        // Example: 2105 becomes 210.5; one event over 1024 ticks gives 210.5*36864/1024 = 7578,
        // which is divided by 1000 to give 7.578.
        double speedMs = circumferenceInMillimeters * 36864 * (double)speedEventDifference() / (double)speedTimeDifference();
        double speedKmh = speedMs / 1000;
        if (speedKmh >= 0) return speedKmh;
        return 0;
    }

    private int speedTimeDifference() {
        if (currentUpdate.getSpeedTime1024() > previousUpdate.getSpeedTime1024())
            return currentUpdate.getSpeedTime1024() - previousUpdate.getSpeedTime1024();
        else
            return 65535 - previousUpdate.getSpeedTime1024() + currentUpdate.getSpeedTime1024() + 1;
    }

    /**
     * The wheel counter is 32 bits, so the wrap uses long arithmetic to avoid int overflow.
     */
    private long speedEventDifference() {
        if (currentUpdate.getSpeedEventCount() > previousUpdate.getSpeedEventCount())
            return currentUpdate.getSpeedEventCount() - previousUpdate.getSpeedEventCount();
        else
            return 0xFFFFFFFFL - previousUpdate.getSpeedEventCount() + currentUpdate.getSpeedEventCount() + 1;
    }

    private interface IUpdate {
        boolean hasSpeed();
        boolean hasCadence();
        long getSpeedEventCount();
        int getCadenceEventCount();

        int getSpeedTime1024();
        int getCadenceTime1024();
    }

    /**
     * Holds a reference to the received array and decodes fields on demand each time a getter is
     * called.
     */
    private class Update implements IUpdate {
        private static final byte WheelRevolutionsFlagBit = 0;
        private static final byte CrankRevolutionsFlagBit = 1;
        private final int[] data;

        public Update(int[] data) {
            this.data = data;
        }

        private int getFlags() {
            return data[0];
        }

        public boolean hasSpeed() {
            return PrimitiveExtensions.isBitSet(getFlags(), WheelRevolutionsFlagBit);
        }

        public boolean hasCadence() {
            return PrimitiveExtensions.isBitSet(getFlags(), CrankRevolutionsFlagBit);
        }

        public long getSpeedEventCount() {
            return BitConvertHelper.toUInt32(data, 1);
        }

        public int getSpeedTime1024() {
            return hasSpeed() ? BitConvertHelper.toUInt16(data, 5) : 0;
        }

        /**
         * Layout: flags at 0, wheel count at 1–4, wheel time at 5–6, then crank count and time;
         * without wheel data the crank fields start at 1 and 3.
         */
        public int getCadenceEventCount() {
            return BitConvertHelper.toUInt16(data, hasSpeed() ? 7 : 1);
        }

        public int getCadenceTime1024() {
            return BitConvertHelper.toUInt16(data, hasSpeed() ? 9 : 3);
        }
    }

    /**
     * Baseline used before any data has been received.
     */
    private class NullUpdate implements IUpdate {

        @Override
        public boolean hasSpeed() {
            return false;
        }

        @Override
        public boolean hasCadence() {
            return false;
        }

        @Override
        public long getSpeedEventCount() {
            return 0;
        }

        @Override
        public int getCadenceEventCount() {
            return 0;
        }

        @Override
        public int getSpeedTime1024() {
            return 0;
        }

        @Override
        public int getCadenceTime1024() {
            return 0;
        }
    }


}
