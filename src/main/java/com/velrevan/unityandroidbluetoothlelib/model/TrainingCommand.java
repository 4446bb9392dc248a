package com.velrevan.unityandroidbluetoothlelib.model;

public class TrainingCommand extends BaseCommand {
    public int UserId;
    public boolean Force;

    /**
     * Fixes CommandType and V for this command. Force starts false.
     */
    public TrainingCommand() {
        CommandType = 10;
        V = 2;
        Force = false;
    }
}
