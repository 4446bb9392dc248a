/*
 * Reads trainer notifications into Cadence, Speed and Power, and builds control messages to send
 * back. handleAttributeReceived skips the first three elements and takes the page id from the
 * payload's second element; it sends page 25 to the trainer page parser and page 16 to the general
 * page parser. SetTrackResistance and SetWindResistance each build twelve values, append an XOR
 * checksum, and write them to the address saved from the last notification. A notification must
 * therefore arrive before a write has a target address.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;
import com.velrevan.unityandroidbluetoothlelib.utils.Mathf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tacx extends BleDevice {

    public double Cadence;
    public double Speed;
    public int Power;

    private double _grade = 0;

    public String address;
    public String deviceName;

    public void handleAttributeReceived(int[] data, String deviceName, String address, String serviceName, String characteristicName) {
        int offset = 2;
        int seq = data[offset];
        offset++;
        // The payload starts at data[3], so the page id payloadId is data[4].
        int[] payload = Arrays.copyOfRange(data, offset, data.length);
        int payloadId = payload[1];
        this.deviceName = deviceName;
        this.address = address;
        switch (payloadId) {
            case 25:
                // The sub-array starts at the page id, so in the parsers element 0 is the id
                // itself.
                handleTrainerDataPage(Arrays.copyOfRange(payload, 1, payload.length));
                break;
            case 16:
                handleGeneralDataPage(Arrays.copyOfRange(payload, 1, payload.length));
                break;
        }
    }

    private void handleGeneralDataPage(int[] payload) {
        try {
            int offset = 4;
            // Little-endian 16-bit value from elements 4 and 5; for example, 0x10,0x27 gives
            // 10000, and 10000/1000*3600/1000 = 36 km/h.
            int speed = payload[offset++] | payload[offset++] << 8;

            double speedKmh = speed / 1000.0 * 60 * 60 / 1000;

            Speed = speedKmh;
        } catch (Exception ex) {
        }
    }

    private void handleTrainerDataPage(int[] payload) {
        try {
            int offset = 2;
            // 0xff marks no cadence and is mapped to 0 at the assignment below.
            Integer cadence = payload[offset] == 0xff ? null : payload[offset];

            offset += 3;
            // Power takes 12 bits: the low byte from element 5 and the low nibble of element 6;
            // for example, 0x2C,0x01 gives 300.
            Power = payload[offset++] | (payload[offset] & 0x0f) << 8;

            Cadence = cadence == null ? 0 : cadence;
        } catch (Exception ex) {
        }
    }

    public void SetTrackResistance(double grade) {
        _grade = Mathf.clamp(grade, -5, 15);

        // Example: grade 5 gives 205*100 = 20500 = 0x5014, so array[0] is 0x14 and array[1] is
        // 0x50; only these two low bytes are sent.
        int slope = (int) ((_grade + 200) * 100);

        ByteBuffer slopeBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        slopeBuffer.putInt(slope);
        byte[] slopeBytes = slopeBuffer.array();
        int[] array = BitConvertHelper.convertToUnsignedArray(slopeBytes);

        List<Integer> sequence = new ArrayList<>();
        sequence.add(0xa4);
        sequence.add(0x09);
        sequence.add(0x4f);
        sequence.add(0x05);
        sequence.add(0x33);
        sequence.add(0xff);
        sequence.add(0xff);
        sequence.add(0xff);
        sequence.add(0xff);

        sequence.add(array[0]);
        sequence.add(array[1]);
        sequence.add(0xff);
        // XOR of every value already in the list, appended as the last value.
        int check = 0;
        for (Integer integer : sequence) {
            check = check ^ integer;
        }
        sequence.add(check);

        WriteCharacteristic(listToIntArray(sequence),address,ServiceUuids.TacxFecServiceUUID,ServiceUuids.TacxFecWrite);
    }

    public double SetWindResistance(double TrackSpeed, double WindResistance) {
        double Cw = 0.5;//风阻系数
        double p = 1.25;
        double A = 0.5;//迎风面积
        // Equal to WindResistance*0.3125*(v/3.6)^2; for example, TrackSpeed 36 and WindResistance
        // 1 give 0.3125*100 = 31.25.
        double Fw = WindResistance * Cw * p * A * Math.pow(TrackSpeed / 3.6, 2);

        // Truncated to an int and sent as a single value, while the unrounded Fw is returned.
        int windRes = (int)Fw;

        List<Integer> sequence = new ArrayList<>();
        sequence.add(0xa4);
        sequence.add(0x09);
        sequence.add(0x4f);
        sequence.add(0x05);
        sequence.add(0x32);
        sequence.add(0xff);
        sequence.add(0xff);
        sequence.add(0xff);
        sequence.add(0xff);

        sequence.add(windRes);
        sequence.add(0xff);
        sequence.add(0xff);
        int check = 0;
        for (Integer integer : sequence) {
            check = check ^ integer;
        }
        sequence.add(check);

        WriteCharacteristic(listToIntArray(sequence),address,ServiceUuids.TacxFecServiceUUID,ServiceUuids.TacxFecWrite);
        return Fw;
    }

    private byte[] toByteArray(List<Byte> list){
        byte[] ret = new byte[list.size()];
        for(int i = 0;i < list.size();i++)
            ret[i] = list.get(i);
        return ret;
    }

    public static int[] listToIntArray(List<Integer> intList){
        int[] arr = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            arr[i] = intList.get(i);
        }
        return arr;
    }

}
