/*
 * Drives CycleComputer through Rides.ride and then checks the shared Bridge.option state it
 * updates: the lap segment lines, elevation and climb on a fixed grade, pausing and resuming, and
 * completion by distance, time or energy. Bridge.option is static and outlives a test, so each
 * test pushes fresh options through Bridge.PushData before riding.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.Rides;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CycleComputerTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with its own
     * CycleComputer.
     */
    CycleComputer computer = new CycleComputer();

    @Test
    public void aLapReachedWhileRecordingWritesOneSegmentLine() {
        Bridge.PushData(Rides.options(",lapType:0,targetLapValue:10"));
        Rides.ride(computer, 300, 8);

        assertTrue(Bridge.option.currentDistance > 10);
        assertEquals(1, Bridge.option.segmentBuffer.size());
        // The segment line is comma-separated. Field 2 is expected to be "1" after the single lap,
        // and field 5 carries the 300 passed to Rides.ride.
        String[] segment = Bridge.option.segmentBuffer.get(0).split(",");
        assertEquals("1", segment[2]);
        assertEquals(300.0, Double.parseDouble(segment[5]), 0);
    }

    @Test
    public void aFixedSlopeClimbsItsGradeOverTheDistance() {
        Bridge.PushData(Rides.options(",type:1,typeValue:5"));
        Rides.ride(computer, 400, 40);

        // The expected elevation is a 5 % grade floored to whole metres. For example, 50 m gives
        // 50 × 5 / 100 = 2.5, which floors to 2. The ride only climbs, so totalClimb must equal
        // it.
        double elevation = Math.floor(Bridge.option.currentDistance * 5 / 100);
        assertTrue(elevation >= 2);
        assertEquals(elevation, Bridge.option.currentElevation, 0);
        assertEquals(elevation, Bridge.option.totalClimb, 0);
    }

    @Test
    public void zeroSpeedPausesTheRideAndPowerResumesIt() {
        Bridge.PushData(Rides.options(",type:1,typeValue:10"));
        Rides.ride(computer, 300, 5);
        // This runs at most 20 single zero steps and stops as soon as isPause is set, so the test
        // does not depend on the exact step count.
        for (int i = 0; i < 20 && !Bridge.option.isPause; i++) {
            Rides.ride(computer, 0, 1);
        }
        assertTrue(Bridge.option.isPause);
        int records = Bridge.option.records.size();
        Rides.ride(computer, 0, 3);
        assertEquals(records, Bridge.option.records.size());

        // A single step at 300 must both clear isPause and add exactly one record.
        Rides.ride(computer, 300, 1);
        assertFalse(Bridge.option.isPause);
        assertEquals(records + 1, Bridge.option.records.size());
    }

    @Test
    public void theRideCompletesByDistanceTimeOrEnergy() {
        Bridge.PushData(Rides.options(",finishType:1,finishTypeValue:20"));
        Rides.ride(computer, 300, 20);
        assertTrue(Bridge.option.isCompleted);
        // Distance stops at exactly 20, the finish value. Once isCompleted is set, further steps
        // add no records.
        assertEquals(20, Bridge.option.currentDistance, 0);
        int records = Bridge.option.records.size();
        Rides.ride(computer, 300, 2);
        assertEquals(records, Bridge.option.records.size());

        // startTime and lastStartTime are two minutes (120000 ms) in the past, well beyond the 60
        // s target. seconds still reads 60, not 120, and a new CycleComputer is used because the
        // first one has completed.
        String started = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() - 120000));
        Bridge.PushData(Rides.options(",finishType:2,finishTypeValue:60,isStart:true,startTime:'" + started + "',lastStartTime:'" + started + "'"));
        Rides.ride(new CycleComputer(), 300, 1);
        assertTrue(Bridge.option.isCompleted);
        assertEquals(60, Bridge.option.seconds);

        // With an energy target of 0.5, the first step falls short and the second completes,
        // leaving Kj at exactly 0.5.
        Bridge.PushData(Rides.options(",finishType:5,finishTypeValue:0.5"));
        Rides.ride(new CycleComputer(), 300, 1);
        assertFalse(Bridge.option.isCompleted);
        Rides.ride(new CycleComputer(), 300, 1);
        assertTrue(Bridge.option.isCompleted);
        assertEquals(0.5, Bridge.option.Kj, 0);
    }
}
