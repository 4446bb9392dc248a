/*
 * Holds the version, command type and subtype fields that command subclasses fill in.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public class BaseCommand {

    public int V;
    public int CommandType;
    public int SubType;
}
