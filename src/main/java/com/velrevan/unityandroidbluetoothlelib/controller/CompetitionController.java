/*
 * Sets the shared completed flag when an incoming network update lists the local rider's id in a
 * competition whose status is 2; other updates change nothing.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.model.NetworkData;

public class CompetitionController {

    public static void updateData(NetworkData item){
        if (item.Competition != null && item.Competition.userIdList != null){
            if (item.Competition.userIdList.contains(Bridge.option.userId)){
                if (item.Competition.competitionStatus == 2){
                    Bridge.option.isCompleted = true;
                }
            }
        }
    }
}
