/*
 * Decodes trainer payloads with Ftms (indoor bike data) and Tacx (ANT+ FE-C pages carried over
 * BLE) and checks the speed, cadence and power they yield. It then checks the track-resistance
 * frame written to the trainer. That last test grants the Bluetooth connect permission and hands
 * Bridge an activity before building the BlePeripheral whose gatt receives the write.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.velrevan.unityandroidbluetoothlelib.BlePeripheral;
import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;
import com.weldetec.wechatshare.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainerDataTest {
    @Test
    public void ftmsFieldsFollowTheFlagsAndBit0IsInverted() {
        // The flags are the first two bytes, little-endian, and 0x44 sets bits 2 and 6. Speed
        // 0x03E8 = 1000 hundredths = 10 km/h, cadence 180 in half-rpm = 90, and power is 150.
        Ftms ftms = new Ftms();
        // bit 0 clear: speed present, then cadence (bit 2) and power (bit 6)
        ftms.handleAttributeReceived(new int[]{0x44, 0, 0xE8, 0x03, 180, 0, 150, 0}, "", "", "", "");
        assertEquals(10, ftms.Speed, 0); // 0.01 km/h
        assertEquals(90, ftms.Cadence, 0);
        assertEquals(150, ftms.Power);
        // bit 0 set: no speed, so cadence and power move up by two bytes
        ftms.handleAttributeReceived(new int[]{0x45, 0, 160, 0, 0x2C, 0x01}, "", "", "", "");
        // Cadence 160 in half-rpm gives 80, and the power bytes 0x012C give 300.
        assertEquals(80, ftms.Cadence, 0);
        assertEquals(300, ftms.Power);
    }

    @Test
    public void ftmsShortPayloadKeepsTheFieldsReadBeforeItEnds() {
        Ftms ftms = new Ftms();
        // The payload ends one byte into the power field. Cadence 120 → 60 is already stored when
        // the read throws, and Power keeps its earlier 0.
        assertThrows(IllegalArgumentException.class,
                () -> ftms.handleAttributeReceived(new int[]{0x45, 0, 120, 0, 0x2C}, "", "", "", ""));
        assertEquals(60, ftms.Cadence, 0);
        assertEquals(0, ftms.Power);
    }

    @Test
    public void tacxTrainerAndGeneralPages() {
        Tacx tacx = new Tacx();
        // The frame is sync 0xA4, length 9, message type 0x4E and channel 5, followed by page 25,
        // whose third byte is cadence 90. Power is 0xF12C cut to 12 bits, so 0x12C = 300.
        tacx.handleAttributeReceived(new int[]{0xA4, 9, 0x4E, 5, 25, 1, 90, 0, 0, 0x2C, 0xF1, 0, 0}, "Tacx", "00:11", "", "");
        assertEquals(90, tacx.Cadence, 0);
        assertEquals(300, tacx.Power); // 12 bits: the status nibble is dropped
        // A cadence byte of 0xFF reads as 0.
        tacx.handleAttributeReceived(new int[]{0xA4, 9, 0x4E, 5, 25, 2, 0xFF, 0, 0, 0x2C, 0x01, 0, 0}, "Tacx", "00:11", "", "");
        assertEquals(0, tacx.Cadence, 0);
        // Page 16 carries speed in 0.001 m/s in its fifth and sixth bytes. 0x2710 = 10000 gives 10
        // m/s = 36 km/h.
        tacx.handleAttributeReceived(new int[]{0xA4, 9, 0x4E, 5, 16, 25, 0, 0, 0x10, 0x27, 0, 0, 0}, "Tacx", "00:11", "", "");
        assertEquals(36, tacx.Speed, 1e-9);
    }

    @Test
    public void tacxTrackResistanceIsAnFecFrameWithItsChecksum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Bridge.ReceiveActivityInstance(Robolectric.setupActivity(MainActivity.class));
        // It has the same address as the frames below, so the resistance command is read back from
        // this peripheral's gatt.
        BlePeripheral trainer = new BlePeripheral("Tacx", "00:11:22:33:44:88", ServiceUuids.TacxFecServiceUUID, ServiceUuids.TacxFecRead, ServiceUuids.TacxFecWrite);
        Tacx tacx = new Tacx();
        tacx.handleAttributeReceived(new int[]{0xA4, 9, 0x4E, 5, 25, 1, 90, 0, 0, 0, 0, 0, 0}, "Tacx", "00:11:22:33:44:88", "", "");

        // Page 0x33 takes the grade in 0.01 % steps offset by 200 %: (2.5 + 200) / 0.01 = 20250 =
        // 0x4F1A, sent low byte first. 0xFF fills the unused bytes. The last byte is the XOR of
        // all the bytes before it, 0x7E here.
        tacx.SetTrackResistance(2.5);
        assertArrayEquals(new byte[]{(byte) 0xA4, 0x09, 0x4F, 0x05, 0x33, -1, -1, -1, -1, 0x1A, 0x4F, -1, 0x7E},
                shadowOf(trainer.gatt).getLatestWrittenBytes());
        // 15 % gives (15 + 200) / 0.01 = 21500 = 0x53FC, with checksum 0x84.
        tacx.SetTrackResistance(20); // clamped to 15 %
        assertArrayEquals(new byte[]{(byte) 0xA4, 0x09, 0x4F, 0x05, 0x33, -1, -1, -1, -1, (byte) 0xFC, 0x53, -1, (byte) 0x84},
                shadowOf(trainer.gatt).getLatestWrittenBytes());
    }
}
