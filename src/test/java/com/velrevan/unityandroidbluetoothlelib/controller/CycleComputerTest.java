package com.velrevan.unityandroidbluetoothlelib.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.Rides;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CycleComputerTest {
    CycleComputer computer = new CycleComputer();

    @Test
    public void aLapReachedWhileRecordingWritesOneSegmentLine() {
        Bridge.PushData(Rides.options(",lapType:0,targetLapValue:10"));
        Rides.ride(computer, 300, 8);

        assertTrue(Bridge.option.currentDistance > 10);
        assertEquals(1, Bridge.option.segmentBuffer.size());
        String[] segment = Bridge.option.segmentBuffer.get(0).split(",");
        assertEquals("1", segment[2]);
        assertEquals(300.0, Double.parseDouble(segment[5]), 0);
    }

    @Test
    public void aFixedSlopeClimbsItsGradeOverTheDistance() {
        Bridge.PushData(Rides.options(",type:1,typeValue:5"));
        Rides.ride(computer, 400, 40);

        double elevation = Math.floor(Bridge.option.currentDistance * 5 / 100);
        assertTrue(elevation >= 2);
        assertEquals(elevation, Bridge.option.currentElevation, 0);
        assertEquals(elevation, Bridge.option.totalClimb, 0);
    }
}
