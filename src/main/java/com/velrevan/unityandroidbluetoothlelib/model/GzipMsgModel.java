/*
 * Data holder for a message header: encoding, command type, version, client, member and
 * competition ids.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public class GzipMsgModel {
    public String Encoding;
    public int CommandType;
    public int V;
    public String Client;
    public int MemberId;
    public int CompetitionId;
}
