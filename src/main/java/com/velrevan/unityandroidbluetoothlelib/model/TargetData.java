/*
 * Carries one snapshot of workout target values as a mutable object: power, speed, distance,
 * cadence, heart rate, ticks, position, climb, frame rate, Bal, Type and TypeValue. Fields are
 * public and also reachable through setters and getters, so direct writes and accessor calls see
 * the same state. Every field starts at 0, and the two Integer fields start boxed at 0 but may be
 * set to null. equals and hashCode cover all thirteen fields, so two instances match only when
 * every value agrees.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;

@Data
public class TargetData {
    public double _Power = 0;
    public double _Speed = 0;
    public double _Distance = 0;
    public double _Cadence = 0;
    /**
     * Integer rather than int, so null is possible after set_HeartRate(null); equals and hashCode
     * handle that case, and toString prints null.
     */
    public Integer _HeartRate = 0;
    public int Ticks = 0;
    public double _Lat = 0;
    public double _Lon = 0;
    public double _TotalClimb = 0;
    /**
     * Boxed like _HeartRate: it starts at 0, may become null, and is compared with equals rather
     * than ==.
     */
    public Integer _FrameRate = 0;
    public double Bal = 0;
    /**
     * Has no initializer, so Java's default of 0 applies, matching the explicit zeros above.
     */
    public int Type;
    public double TypeValue;

    public void setBal(double Bal) {
        this.Bal = Bal;
    }

    public void setTicks(int Ticks) {
        this.Ticks = Ticks;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setTypeValue(double TypeValue) {
        this.TypeValue = TypeValue;
    }

    public void set_Cadence(double _Cadence) {
        this._Cadence = _Cadence;
    }

    public void set_Distance(double _Distance) {
        this._Distance = _Distance;
    }

    public void set_FrameRate(Integer _FrameRate) {
        this._FrameRate = _FrameRate;
    }

    public void set_HeartRate(Integer _HeartRate) {
        this._HeartRate = _HeartRate;
    }

    public void set_Lat(double _Lat) {
        this._Lat = _Lat;
    }

    public void set_Lon(double _Lon) {
        this._Lon = _Lon;
    }

    public void set_Power(double _Power) {
        this._Power = _Power;
    }

    public void set_Speed(double _Speed) {
        this._Speed = _Speed;
    }

    public void set_TotalClimb(double _TotalClimb) {
        this._TotalClimb = _TotalClimb;
    }

    @Override
    public String toString() {
        // Built from the getters in field order; a null Integer prints as null.
        return "TargetData(_Power=" + this.get_Power() + ", _Speed=" + this.get_Speed() + ", _Distance=" + this.get_Distance() + ", _Cadence=" + this.get_Cadence() + ", _HeartRate=" + this.get_HeartRate() + ", Ticks=" + this.getTicks() + ", _Lat=" + this.get_Lat() + ", _Lon=" + this.get_Lon() + ", _TotalClimb=" + this.get_TotalClimb() + ", _FrameRate=" + this.get_FrameRate() + ", Bal=" + this.getBal() + ", Type=" + this.getType() + ", TypeValue=" + this.getTypeValue() + ")";
    }

    /**
     * Called on the other object inside equals, so a subclass overriding it can opt out and keep
     * equality symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof TargetData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TargetData)) {
            return false;
        }
        TargetData other = (TargetData) o;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching
        // hashCode's use of doubleToLongBits; for example, _Lat values of 0.0 and -0.0 make two
        // instances unequal.
        if (!other.canEqual(this) || Double.compare(get_Power(), other.get_Power()) != 0 || Double.compare(get_Speed(), other.get_Speed()) != 0 || Double.compare(get_Distance(), other.get_Distance()) != 0 || Double.compare(get_Cadence(), other.get_Cadence()) != 0 || getTicks() != other.getTicks() || Double.compare(get_Lat(), other.get_Lat()) != 0 || Double.compare(get_Lon(), other.get_Lon()) != 0 || Double.compare(get_TotalClimb(), other.get_TotalClimb()) != 0 || Double.compare(getBal(), other.getBal()) != 0 || getType() != other.getType() || Double.compare(getTypeValue(), other.getTypeValue()) != 0) {
            return false;
        }
        Integer this$_HeartRate = get_HeartRate();
        Integer other$_HeartRate = other.get_HeartRate();
        // null matches only null; otherwise Integer.equals compares values, so two separate boxes
        // of 72 are equal.
        if (this$_HeartRate != null ? !this$_HeartRate.equals(other$_HeartRate) : other$_HeartRate != null) {
            return false;
        }
        Integer this$_FrameRate = get_FrameRate();
        Integer other$_FrameRate = other.get_FrameRate();
        return this$_FrameRate == null ? other$_FrameRate == null : this$_FrameRate.equals(other$_FrameRate);
    }

    public int hashCode() {
        int result = 1;
        // doubleToLongBits followed by an XOR of the high and low halves turns each double into an
        // int; 0.0 contributes 0, so a fresh instance's double fields add nothing beyond the
        // multiplications by 59.
        long $_Power = Double.doubleToLongBits(get_Power());
        int result2 = (result * 59) + ((int) ($_Power ^ ($_Power >>> 32)));
        long $_Speed = Double.doubleToLongBits(get_Speed());
        int result3 = (result2 * 59) + ((int) ($_Speed ^ ($_Speed >>> 32)));
        long $_Distance = Double.doubleToLongBits(get_Distance());
        int result4 = (result3 * 59) + ((int) ($_Distance ^ ($_Distance >>> 32)));
        long $_Cadence = Double.doubleToLongBits(get_Cadence());
        // Ticks is an int, so it is added directly after an extra multiply by 59, with no folding.
        int result5 = (((result4 * 59) + ((int) ($_Cadence ^ ($_Cadence >>> 32)))) * 59) + getTicks();
        long $_Lat = Double.doubleToLongBits(get_Lat());
        int result6 = (result5 * 59) + ((int) ($_Lat ^ ($_Lat >>> 32)));
        long $_Lon = Double.doubleToLongBits(get_Lon());
        int result7 = (result6 * 59) + ((int) ($_Lon ^ ($_Lon >>> 32)));
        long $_TotalClimb = Double.doubleToLongBits(get_TotalClimb());
        int result8 = (result7 * 59) + ((int) ($_TotalClimb ^ ($_TotalClimb >>> 32)));
        long $Bal = Double.doubleToLongBits(getBal());
        // Type is mixed in the same way as Ticks.
        int result9 = (((result8 * 59) + ((int) ($Bal ^ ($Bal >>> 32)))) * 59) + getType();
        long $TypeValue = Double.doubleToLongBits(getTypeValue());
        int result10 = (result9 * 59) + ((int) ($TypeValue ^ ($TypeValue >>> 32)));
        Integer $_HeartRate = get_HeartRate();
        // A null boxed value contributes 43, and a non-null Integer contributes its own value, so
        // a _HeartRate of 0 and a null _HeartRate hash differently.
        int result11 = (result10 * 59) + ($_HeartRate == null ? 43 :  $_HeartRate.hashCode());
        Integer $_FrameRate = get_FrameRate();
        return (result11 * 59) + ($_FrameRate == null ? 43 : $_FrameRate.hashCode());
    }

    public double get_Power() {
        return this._Power;
    }

    public double get_Speed() {
        return this._Speed;
    }

    public double get_Distance() {
        return this._Distance;
    }

    public double get_Cadence() {
        return this._Cadence;
    }

    public Integer get_HeartRate() {
        return this._HeartRate;
    }

    public int getTicks() {
        return this.Ticks;
    }

    public double get_Lat() {
        return this._Lat;
    }

    public double get_Lon() {
        return this._Lon;
    }

    public double get_TotalClimb() {
        return this._TotalClimb;
    }

    public Integer get_FrameRate() {
        return this._FrameRate;
    }

    public double getBal() {
        return this.Bal;
    }

    public int getType() {
        return this.Type;
    }

    public double getTypeValue() {
        return this.TypeValue;
    }
}
