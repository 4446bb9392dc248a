/*
 * Three connection states a socket can report: idle, connected, disconnected.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public enum SocketState {
    idle,
    connected,
    disconnected
}
