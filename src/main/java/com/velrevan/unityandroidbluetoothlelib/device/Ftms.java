/*
 * Decodes indoor bike data notifications into speed, cadence, power and other readings, and writes
 * commands to the fitness machine control point. handleAttributeReceived reads the two flag bytes
 * and builds the list of fields present, in payload order. It then hands each field to parseField,
 * which reads it at the running offset and returns its width, so the next field starts right after
 * it. Raw values are kept in the underscore fields, while Speed, Cadence and Power hold the scaled
 * copies. SendErg and SetTrackResistance build command arrays and pass them to WriteCharacteristic
 * with the stored address, service and characteristic.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;
import com.velrevan.unityandroidbluetoothlelib.model.ICharacteristicExtensions;
import com.velrevan.unityandroidbluetoothlelib.model.IndoorBikeDataField;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@NoArgsConstructor
@EqualsAndHashCode
public class Ftms extends BleDevice {
    @Setter
    public String deviceName;
    @Setter
    public String address;
    @Setter
    public String serviceUUID = "00001826-0000-1000-8000-00805f9b34fb";
    @Setter
    public String characteristicUUID = ServiceUuids.FitnessMachineControlPoint;

    /**
     * Speed in km/h and Cadence in rpm are derived from raw readings, while Power copies the raw
     * power value unchanged.
     */
    @Setter
    public double Speed;
    @Setter
    public int Power;
    @Setter
    public double Cadence;

    /**
     * Raw decoded values, kept unscaled; each holds its last reading until a later packet carries
     * that field again.
     */
    @Setter
    private int _instantSpeedSubject;
    @Setter
    private int _averageSpeedSubject;
    @Setter
    private int _instantCadenceSubject;
    @Setter
    private int _averageCadenceSubject;
    @Setter
    private int _totalDistanceSubject;
    @Setter
    private int _resistanceLevelSubject;
    @Setter
    private int _instantPowerSubject;
    @Setter
    private int _averagePowerSubject;
    @Setter
    private int _expendedEnergySubject;
    @Setter
    private int _heartRateSubject;
    @Setter
    private int _metabolicEquivalentSubject;
    @Setter
    private int _elapsedTimeSubject;
    @Setter
    private int _remainingTimeSubject;
    @Setter
    private int _totalEnergySubject;
    @Setter
    private int _energyPerHourSubject;
    @Setter
    private int _energyPerMinuteSubject;

    public void handleAttributeReceived(int[] attribute, String deviceName, String address, String serviceName, String characteristicName) {
        // Name and address are stored before the length check, so even a payload shorter than two
        // bytes updates them, and later commands go to this address.
        this.deviceName = deviceName;
        this.address = address;

        // Data starts just past the two flag bytes.
        int offset = 2;
        if (attribute.length < 2) {
            return;
        }

        // Fields present in the payload, in the order they follow the two flag bytes
        List<IndoorBikeDataField> mask = new ArrayList<>();

        // Speed is present when bit 0 of the first flag byte is clear, the reverse of every other
        // flag here. For example, flags 0x44, 0x00 give speed at offset 2, cadence at 4 and power
        // at 6, eight bytes in all.
        if (!isFlagSetAtPosition(attribute[0], 0)) {
            mask.add(IndoorBikeDataField.INSTANTANEOUS_SPEED);
        }

        if (isFlagSetAtPosition(attribute[0], 1)) {
            mask.add(IndoorBikeDataField.AVERAGE_SPEED);
        }

        if (isFlagSetAtPosition(attribute[0], 2)) {
            mask.add(IndoorBikeDataField.INSTANTANEOUS_CADENCE);
        }

        if (isFlagSetAtPosition(attribute[0], 3)) {
            mask.add(IndoorBikeDataField.AVERAGE_CADENCE);
        }

        if (isFlagSetAtPosition(attribute[0], 4)) {
            mask.add(IndoorBikeDataField.TOTAL_DISTANCE);
        }

        if (isFlagSetAtPosition(attribute[0], 5)) {
            mask.add(IndoorBikeDataField.RESISTANCE_LEVEL);
        }

        if (isFlagSetAtPosition(attribute[0], 6)) {
            mask.add(IndoorBikeDataField.INSTANTANEOUS_POWER);
        }

        if (isFlagSetAtPosition(attribute[0], 7)) {
            mask.add(IndoorBikeDataField.AVERAGE_POWER);
        }

        // Bits of the second flag byte continue the list; the adds must stay in payload order,
        // since each field's offset depends on the widths of the fields before it.
        if (isFlagSetAtPosition(attribute[1], 0)) {
            mask.add(IndoorBikeDataField.EXPENDED_ENERGY);
        }

        if (isFlagSetAtPosition(attribute[1], 1)) {
            mask.add(IndoorBikeDataField.HEART_RATE);
        }

        if (isFlagSetAtPosition(attribute[1], 2)) {
            mask.add(IndoorBikeDataField.METABOLIC_EQUIVALENT);
        }

        if (isFlagSetAtPosition(attribute[1], 3)) {
            mask.add(IndoorBikeDataField.ELAPSED_TIME);
        }

        if (isFlagSetAtPosition(attribute[1], 4)) {
            mask.add(IndoorBikeDataField.REMAINING_TIME);
        }

        for (IndoorBikeDataField bikeData: mask) {
            // A packet too short for a listed field throws from parseField, leaving earlier fields
            // of the same packet already updated and later ones untouched.
            offset += parseField(attribute, offset, bikeData);
        }
    }

    /**
     * Sends opcode 5 followed by the first two entries that getBytes returns for the target.
     */
    public void SendErg(int ergTarget) {
        int[] buffer = BitConvertHelper.getBytes(ergTarget); // int to byte array
        WriteCharacteristic(new int[] {5, buffer[0], buffer[1]}, address, serviceUUID, characteristicUUID);
    }

    /**
     * Seven entries: opcode 17, two zero entries, then the grade scaled by 100 (2.5 becomes 250).
     * Only the first entry of 54 and of 40 is sent.
     */
    public void SetTrackResistance(double grade, double speedMs) {
        int[] buffer0 = BitConvertHelper.getBytes(0);
        int[] buffer1 = BitConvertHelper.getBytes((int) (grade * 100));
        int[] buffer2 = BitConvertHelper.getBytes(54);
        int[] buffer3 = BitConvertHelper.getBytes(40);
        WriteCharacteristic(new int[] {17, buffer0[0], buffer0[1], buffer1[0], buffer1[1], buffer2[0], buffer3[0] }, address, serviceUUID, characteristicUUID);
    }

    /**
     * Checks that the payload holds every byte of the field, stores the reading, and returns the
     * width for the caller to add to the offset. Throws IllegalArgumentException when offset plus
     * width runs past the end. An unlisted field has width 0 and leaves the offset where it is.
     */
    public int parseField(int[] attribute, int offset, IndoorBikeDataField bikeData) {
        int fieldLen = getFieldSize(bikeData);
        if (attribute.length < offset + fieldLen) {
            throw new IllegalArgumentException("attribute");
        }

        switch (bikeData) {
            case INSTANTANEOUS_SPEED:
                _instantSpeedSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                // The raw value counts hundredths of a km/h: 1000 gives 10.
                Speed = _instantSpeedSubject / 100.0;
                break;
            case AVERAGE_SPEED:
                _averageSpeedSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                break;
            case INSTANTANEOUS_CADENCE:
                _instantCadenceSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                // The raw value counts half revolutions per minute: 180 gives 90, 181 gives 90.5.
                Cadence = _instantCadenceSubject / 2.0;
                break;
            case AVERAGE_CADENCE:
                _averageCadenceSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                break;
            case TOTAL_DISTANCE:
                _totalDistanceSubject = ICharacteristicExtensions.handleUint24AttributeValue(attribute, offset);
                break;
            case RESISTANCE_LEVEL:
                // shortValue narrows the reading to a signed 16-bit range, so resistance and power
                // can come out below zero; for example, raw 0xFFFF gives -1.
                _resistanceLevelSubject = ICharacteristicExtensions.handleShortAttributeValue(attribute, offset).shortValue();
                break;
            case INSTANTANEOUS_POWER:
                _instantPowerSubject = ICharacteristicExtensions.handleShortAttributeValue(attribute, offset).shortValue();
                Power = _instantPowerSubject;
                break;
            case AVERAGE_POWER:
                _averagePowerSubject = ICharacteristicExtensions.handleShortAttributeValue(attribute, offset).shortValue();
                break;
            case EXPENDED_ENERGY:
                // This field spans five bytes: a two-byte total, a two-byte per-hour value at
                // offset + 2 and a one-byte per-minute value at offset + 4.
                _totalEnergySubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                _energyPerHourSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset + 2);
                _energyPerMinuteSubject = ICharacteristicExtensions.handleByteAttributeValue(attribute, offset + 4);
                break;
            case HEART_RATE:
                _heartRateSubject = ICharacteristicExtensions.handleByteAttributeValue(attribute, offset);
                break;
            case METABOLIC_EQUIVALENT:
                _metabolicEquivalentSubject = ICharacteristicExtensions.handleByteAttributeValue(attribute, offset);
                break;
            case ELAPSED_TIME:
                _elapsedTimeSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                break;
            case REMAINING_TIME:
                _remainingTimeSubject = ICharacteristicExtensions.handleUshortAttributeValue(attribute, offset);
                break;
            default:
                break;
        }

        return fieldLen;
    }

    /**
     * Widths must match what parseField reads: 2 for the 16-bit values, 3 for distance, 1 for
     * heart rate and metabolic equivalent, and 5 for the energy group. The default of 0 makes an
     * unlisted field take no space.
     */
    private int getFieldSize(IndoorBikeDataField bikeData) {
        switch (bikeData) {
            case INSTANTANEOUS_SPEED:
            case AVERAGE_SPEED:
            case INSTANTANEOUS_CADENCE:
            case AVERAGE_CADENCE:
            case RESISTANCE_LEVEL:
            case INSTANTANEOUS_POWER:
            case AVERAGE_POWER:
            case ELAPSED_TIME:
            case REMAINING_TIME:
                return 2;
            case TOTAL_DISTANCE:
                return 3;
            case HEART_RATE:
            case METABOLIC_EQUIVALENT:
                return 1;
            case EXPENDED_ENERGY:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * True when the bit at position is set; for example, 0x44 has positions 2 and 6 set. Callers
     * pass positions 0 to 7 only.
     */
    public boolean isFlagSetAtPosition(int attribute, int position) {
        return (attribute & (1 << position)) > 0;
    }
}
