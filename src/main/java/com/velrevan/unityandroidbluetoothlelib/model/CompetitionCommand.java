/*
 * Command with a competition id and user id; its constructor presets command type 9 and version 2.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public class CompetitionCommand extends BaseCommand {

    public String CompetitionId;
    public int UserId;

    public CompetitionCommand() {
        CommandType = 9;
        V = 2;
    }
}
