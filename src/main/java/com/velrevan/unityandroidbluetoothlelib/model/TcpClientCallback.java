package com.velrevan.unityandroidbluetoothlelib.model;

/**
 * Callbacks for a TCP client connection. Incoming messages arrive as text.
 */
public interface TcpClientCallback {
    void onConnected();

    void onDisconnected();

    void onMessageReceived(String data);
}
