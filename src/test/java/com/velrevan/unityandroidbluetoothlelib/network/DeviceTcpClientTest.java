/*
 * Runs DeviceTcpClient against a loopback ServerSocket that plays the trainer, using Bridge's
 * ConnectDeviceTcp, SendMessageDeviceTcp and DisconnectDeviceTcp. Frames from the trainer reach
 * Unity, as seen in Robolectric's log, as hyphen-joined byte values prefixed with the device name.
 * With the background service running, they set Bridge.option.currentPower instead. @Before
 * connects and @After disconnects, so each test starts with one accepted connection.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrevan.unityandroidbluetoothlelib.BackgroundService;
import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.LocalRideServer;
import com.velrevan.unityandroidbluetoothlelib.Rides;
import com.velrevan.unityandroidbluetoothlelib.model.TcpClientCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceTcpClientTest {
    ServerSocket trainer;
    Socket connection;

    /** A trainer frame: 22 header bytes (0x01 0x06 ... 42 -46 at 8 and 9), then indoor bike data. */
    static byte[] frame(int watts) {
        byte[] frame = new byte[30];
        frame[0] = 0x01;
        frame[1] = 0x06;
        frame[8] = 42;
        frame[9] = -46;
        byte[] bikeData = {0x44, 0, (byte) 0xE8, 0x03, (byte) 180, 0, (byte) watts, (byte) (watts >> 8)};
        System.arraycopy(bikeData, 0, frame, 22, bikeData.length);
        return frame;
    }

    static boolean unityGot(String message) {
        return NetworkManagerTest.unityGot("OnTcpDeviceNetworkMessage", message);
    }

    @Before
    public void connect() throws Exception {
        // Port 0 lets the system pick a free port, with a backlog of 1 on loopback only. The 5 s
        // timeouts make accept and reads fail instead of hanging if the client never connects or
        // sends.
        trainer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        trainer.setSoTimeout(5000);
        Bridge.ConnectDeviceTcp("Trainer", "127.0.0.1", trainer.getLocalPort());
        connection = trainer.accept();
        connection.setSoTimeout(5000);
        // This polls until the connection is announced, so no test runs before the client is
        // ready.
        assertTrue(LocalRideServer.await(() -> unityGot("Trainer~onConnected")));
    }

    @After
    public void disconnect() throws Exception {
        Bridge.DisconnectDeviceTcp();
        connection.close();
        trainer.close();
    }

    @Test
    public void framesReachUnityAndCommandsReachTheTrainer() throws Exception {
        Bridge.SyncData(); // in the foreground
        OutputStream out = connection.getOutputStream();
        out.write(frame(150));
        // The client holds a frame until the next one starts, so these two starting bytes release
        // frame(150). Its bytes are printed as unsigned decimals: 0x44 = 68, 0xE8 = 232.
        out.write(new byte[]{0x01, 0x06});
        out.flush();
        assertTrue(LocalRideServer.await(() -> unityGot("Trainer~68-0-232-3-180-0-150-0")));

        // The command is hyphen-separated decimal bytes and reaches the trainer as exactly those
        // three bytes.
        Bridge.SendMessageDeviceTcp("1-6-42");
        byte[] command = new byte[3];
        InputStream in = connection.getInputStream();
        assertEquals(3, in.readNBytes(command, 0, 3));
        assertArrayEquals(new byte[]{1, 6, 42}, command);
    }

    @Test
    public void inTheBackgroundFramesGivePowerToTheCycleComputer() throws Exception {
        ServiceController<BackgroundService> service = Rides.startService(Rides.options(",isWifi:true"));
        OutputStream out = connection.getOutputStream();
        // Frames are resent every 100 ms, up to 40 times (4 s), until currentPower reads 150.
        for (int i = 0; i < 40 && Bridge.option.currentPower != 150; i++) {
            out.write(frame(150));
            out.flush();
            Thread.sleep(100);
        }
        service.destroy();
        assertEquals(150, Bridge.option.currentPower);
    }

    @Test
    public void aTrainerThatClosesTheConnectionIsReportedDisconnected() throws Exception {
        connection.close();
        assertTrue(LocalRideServer.await(() -> unityGot("Trainer~onDisconnected")));
    }

    @Test
    public void connectingAgainClosesTheFirstConnectionUnderItsName() throws Exception {
        try (ServerSocket second = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Bridge.ConnectDeviceTcp("Trainer2", "127.0.0.1", second.getLocalPort());
            // read returns -1 once the client has closed the first socket. The disconnect is
            // reported under the first name, Trainer.
            assertEquals(-1, connection.getInputStream().read());
            assertTrue(unityGot("Trainer~onDisconnected"));
        }
    }

    @Test
    public void aPacketIsHandedOnWhenTheNextOneStartsAndOnlyWithItsHeader() {
        Bridge.SyncData(); // in the foreground
        List<String> messages = new ArrayList<>();
        // The client is built without connecting, so onReceived can be fed directly and its output
        // collected.
        DeviceTcpClient client = new DeviceTcpClient("T", "", 0, new TcpClientCallback() {
            @Override public void onConnected() { }
            @Override public void onDisconnected() { }
            @Override public void onMessageReceived(String data) { messages.add(data); }
        });
        byte[] wrongHeader = frame(100);
        // Setting byte 9 to 42 instead of -46 breaks the header.
        wrongHeader[9] = 0x2A;

        client.onReceived(frame(150), 0, 30);
        // The first frame is held until another one starts.
        assertEquals(0, messages.size());
        client.onReceived(wrongHeader, 0, 30);
        // The arrival of the next frame hands on the held one, even though the new frame's own
        // header is wrong.
        assertEquals(Arrays.asList("68-0-232-3-180-0-150-0"), messages);
        client.onReceived(frame(200), 0, 30);
        // The frame with the bad header is not handed on when frame(200) arrives.
        assertEquals(1, messages.size());
    }
}
