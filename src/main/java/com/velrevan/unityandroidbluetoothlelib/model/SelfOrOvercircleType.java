/*
 * Holds one set of summary ride figures (cadence, distance, heart rate, several power values,
 * speed and a tick count) as a mutable value object with field-by-field equality. Three fields are
 * boxed so they can be null, and the rest are primitives that default to 0. The accessors,
 * toString, equals and hashCode are written out explicitly. Lombok's @Data does not generate a
 * method that already exists, so these are the ones in effect. equals and hashCode read the same
 * ten fields, so equal objects always share a hash.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;

@Data
public class SelfOrOvercircleType {
    /**
     * Boxed, so null is a valid state; equals and hashCode treat two nulls as equal and give null
     * a fixed hash contribution of 43.
     */
    private Double averageCadence;
    private double endDistance;
    private Double averageHeartRate;
    /**
     * Integer rather than int, so it can be left null; it is compared with equals, not ==, so two
     * distinct Integer objects holding 300 still match.
     */
    private Integer averagePowerLR;
    private double normalizedPower;
    private double averagePower;
    private double averagePowerWeight;
    private double maxPower;
    private double averageSpeed;
    /**
     * Folded into hashCode directly as an int, with no bit mixing.
     */
    private int totalTicks;

    public void setAverageCadence(Double averageCadence) {
        this.averageCadence = averageCadence;
    }

    public void setAverageHeartRate(Double averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setAveragePower(double averagePower) {
        this.averagePower = averagePower;
    }

    public void setAveragePowerLR(Integer averagePowerLR) {
        this.averagePowerLR = averagePowerLR;
    }

    public void setAveragePowerWeight(double averagePowerWeight) {
        this.averagePowerWeight = averagePowerWeight;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setEndDistance(double endDistance) {
        this.endDistance = endDistance;
    }

    public void setMaxPower(double maxPower) {
        this.maxPower = maxPower;
    }

    public void setNormalizedPower(double normalizedPower) {
        this.normalizedPower = normalizedPower;
    }

    public void setTotalTicks(int totalTicks) {
        this.totalTicks = totalTicks;
    }

    @Override
    public String toString() {
        // Reads through the getters, so null boxed fields print as the text null instead of
        // throwing.
        return "SelfOrOvercircleType(averageCadence=" + this.getAverageCadence() + ", endDistance=" + this.getEndDistance() + ", averageHeartRate=" + this.getAverageHeartRate() + ", averagePowerLR=" + this.getAveragePowerLR() + ", normalizedPower=" + this.getNormalizedPower() + ", averagePower=" + this.getAveragePower() + ", averagePowerWeight=" + this.getAveragePowerWeight() + ", maxPower=" + this.getMaxPower() + ", averageSpeed=" + this.getAverageSpeed() + ", totalTicks=" + this.getTotalTicks() + ")";
    }

    /**
     * equals asks the other object, so a subclass that overrides this can refuse equality with
     * this class and a.equals(b) still agrees with b.equals(a).
     */
    protected boolean canEqual(Object o) {
        return o instanceof SelfOrOvercircleType;
    }

    public Double getAverageCadence() {
        return this.averageCadence;
    }

    public double getEndDistance() {
        return this.endDistance;
    }

    public Double getAverageHeartRate() {
        return this.averageHeartRate;
    }

    public Integer getAveragePowerLR() {
        return this.averagePowerLR;
    }

    public double getNormalizedPower() {
        return this.normalizedPower;
    }

    public double getAveragePower() {
        return this.averagePower;
    }

    public double getAveragePowerWeight() {
        return this.averagePowerWeight;
    }

    public double getMaxPower() {
        return this.maxPower;
    }

    public double getAverageSpeed() {
        return this.averageSpeed;
    }

    public int getTotalTicks() {
        return this.totalTicks;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SelfOrOvercircleType)) {
            return false;
        }
        SelfOrOvercircleType other = (SelfOrOvercircleType) o;
        // Double.compare is used instead of == so NaN matches NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with the doubleToLongBits values used in hashCode; the cheap
        // primitive checks run before the boxed fields.
        if (!other.canEqual(this) || Double.compare(getEndDistance(), other.getEndDistance()) != 0 || Double.compare(getNormalizedPower(), other.getNormalizedPower()) != 0 || Double.compare(getAveragePower(), other.getAveragePower()) != 0 || Double.compare(getAveragePowerWeight(), other.getAveragePowerWeight()) != 0 || Double.compare(getMaxPower(), other.getMaxPower()) != 0 || Double.compare(getAverageSpeed(), other.getAverageSpeed()) != 0 || getTotalTicks() != other.getTotalTicks()) {
            return false;
        }
        Double this$averageCadence = getAverageCadence();
        Double other$averageCadence = other.getAverageCadence();
        // Null-aware comparison: null equals only null, otherwise Double.equals decides.
        if (this$averageCadence != null ? !this$averageCadence.equals(other$averageCadence) : other$averageCadence != null) {
            return false;
        }
        Double this$averageHeartRate = getAverageHeartRate();
        Double other$averageHeartRate = other.getAverageHeartRate();
        if (this$averageHeartRate != null ? !this$averageHeartRate.equals(other$averageHeartRate) : other$averageHeartRate != null) {
            return false;
        }
        Integer this$averagePowerLR = getAveragePowerLR();
        Integer other$averagePowerLR = other.getAveragePowerLR();
        return this$averagePowerLR == null ? other$averagePowerLR == null : this$averagePowerLR.equals(other$averagePowerLR);
    }

    public int hashCode() {
        int result = 1;
        // Each double is folded to an int by XORing its high and low 32 bits; for 1.0 the bits are
        // 0x3FF0000000000000, so the fold gives 0x3FF00000, or 1072693248, while 0.0 folds to 0.
        long $endDistance = Double.doubleToLongBits(getEndDistance());
        // Each step multiplies the running total by 59 and adds the next field; int overflow
        // simply wraps.
        int result2 = (result * 59) + ((int) ($endDistance ^ ($endDistance >>> 32)));
        long $normalizedPower = Double.doubleToLongBits(getNormalizedPower());
        int result3 = (result2 * 59) + ((int) ($normalizedPower ^ ($normalizedPower >>> 32)));
        long $averagePower = Double.doubleToLongBits(getAveragePower());
        int result4 = (result3 * 59) + ((int) ($averagePower ^ ($averagePower >>> 32)));
        long $averagePowerWeight = Double.doubleToLongBits(getAveragePowerWeight());
        int result5 = (result4 * 59) + ((int) ($averagePowerWeight ^ ($averagePowerWeight >>> 32)));
        long $maxPower = Double.doubleToLongBits(getMaxPower());
        int result6 = (result5 * 59) + ((int) ($maxPower ^ ($maxPower >>> 32)));
        long $averageSpeed = Double.doubleToLongBits(getAverageSpeed());
        // totalTicks is added raw and then multiplied by 59 three more times, so with every other
        // field equal, ticks of 5 and 6 give hashes that differ by 59 cubed, 205379, modulo 2^32
        // wrap-around.
        int result7 = (((result6 * 59) + ((int) ($averageSpeed ^ ($averageSpeed >>> 32)))) * 59) + getTotalTicks();
        Double $averageCadence = getAverageCadence();
        // A null boxed field contributes the constant 43 instead of calling hashCode on null.
        int result8 = (result7 * 59) + ($averageCadence == null ? 43 :  $averageCadence.hashCode());
        Double $averageHeartRate = getAverageHeartRate();
        int result9 = (result8 * 59) + ($averageHeartRate == null ? 43 : $averageHeartRate.hashCode());
        Integer $averagePowerLR = getAveragePowerLR();
        return (result9 * 59) + ($averagePowerLR == null ? 43 : $averagePowerLR.hashCode());
    }
}
