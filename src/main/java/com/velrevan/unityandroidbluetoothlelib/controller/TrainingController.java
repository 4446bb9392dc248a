/*
 * Tracks how far the current training has gone since runtime updates began: updateData stores the
 * TrainingModel, and updateRuntimeData, which needs that model set, latches its currentDistance
 * once as the start.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import com.velrevan.unityandroidbluetoothlelib.model.NetworkData;
import com.velrevan.unityandroidbluetoothlelib.model.RuntimeData;
import com.velrevan.unityandroidbluetoothlelib.model.TrainingModel;

public class TrainingController {    
    public static double startDistance = 0;

    public static TrainingModel trainingModel;

    public static void updateData(NetworkData networkData) {
        trainingModel = networkData.Training;
    }

    public static void updateRuntimeData(RuntimeData runtimeData) {
        if (runtimeData.trainingId == null || runtimeData.trainingId.isEmpty())
            return;

        if (startDistance == 0)
            startDistance = trainingModel.currentDistance;

        // Example: start 1200 and current 1500 give 300; a zero speed gives 0, leaving endDistance
        // unchanged.
        double myDistance = getMyDistance(runtimeData.speed);
        if (myDistance > 0)
            runtimeData.endDistance = myDistance;
    }

    public static double getMyDistance(double speed) {
        if (speed != 0)
            return trainingModel.currentDistance - startDistance;
        else
            return 0;
    }
}
