package com.velrevan.unityandroidbluetoothlelib;

import com.velrevan.unityandroidbluetoothlelib.utils.GZIPCompression;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the realtime ride server on this machine. It accepts one client, reads its JSON
 * lines and sends messages framed as the client reads them (base64 of the gzip, then '#').
 */
public class LocalRideServer implements Closeable {
    public final ServerSocket serverSocket;
    private Socket client;
    private BufferedReader reader;

    public LocalRideServer() throws IOException {
        serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        serverSocket.setSoTimeout(5000);
    }

    public String userContext(int userId) {
        return "{Ip:'127.0.0.1',Port:" + serverSocket.getLocalPort() + ",UserId:" + userId + ",Client:'test'}";
    }

    public void accept() throws IOException {
        client = serverSocket.accept();
        client.setSoTimeout(5000);
        reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
    }

    public String readLine() throws IOException {
        return reader.readLine();
    }

    public void send(String text) throws IOException {
        sendFrame(Base64.getEncoder().encodeToString(GZIPCompression.compress(text)) + "#");
    }

    /** Sends a frame as it is, e.g. one whose payload is not valid gzip. */
    public void sendFrame(String frame) throws IOException {
        client.getOutputStream().write(frame.getBytes(StandardCharsets.US_ASCII));
        client.getOutputStream().flush();
    }

    /** Closes the connection to the client, as a server that drops it. */
    public void drop() throws IOException {
        client.close();
    }

    @Override
    public void close() throws IOException {
        if (client != null) {
            client.close();
        }
        serverSocket.close();
    }

    /** Waits up to 5 s for the condition, which another thread makes true. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
