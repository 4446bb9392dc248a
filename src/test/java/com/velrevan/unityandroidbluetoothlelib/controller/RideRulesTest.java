/*
 * Checks the ride arithmetic helpers one at a time. SpeedCalculator gives the next speed,
 * OrbitController looks values up along a route of points, and NormalizedPowerCalculator works
 * over 35-record windows of Bridge.option.records. NormalizedPowerCalculator keeps a static _index
 * and reads the static Bridge.option, so its test resets both before adding any records.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.model.BridgeOption;
import com.velrevan.unityandroidbluetoothlelib.model.OrbitData;
import com.velrevan.unityandroidbluetoothlelib.model.TargetData;
import com.velrevan.unityandroidbluetoothlelib.model.Vector2;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class RideRulesTest {
    @Test
    public void speedCalculatorClimbsSlowerAndStopsWhenCoastingUphill() {
        // The other arguments stay fixed while the fourth goes from 0 to 10, and the result drops
        // from above the second argument (5) to below it. With a first argument of 0, the result
        // is exactly 0 at 0.5 and 10. At 5 and 0 it lands strictly between 0 and 5.
        assertTrue(SpeedCalculator.calculateSpeed(200, 5, 70, 0, 1) > 5);
        assertTrue(SpeedCalculator.calculateSpeed(200, 5, 70, 10, 1) < 5);
        assertEquals(0, SpeedCalculator.calculateSpeed(0, 0.5, 70, 10, 1), 0);
        double coasting = SpeedCalculator.calculateSpeed(0, 5, 70, 0, 1);
        assertTrue(coasting > 0 && coasting < 5);
    }

    /**
     * Builds one route point from a distance, elevation, slope and 2-D position.
     */
    static OrbitData point(double distance, double elevation, double slope, float x, float y) {
        OrbitData data = new OrbitData();
        data.Distance = distance;
        data.Elevation = elevation;
        data.Slope = slope;
        data.Point = new Vector2(x, y);
        return data;
    }

    @Test
    public void orbitInterpolatesBetweenPointsAndWrapsEachLap() {
        OrbitController orbit = new OrbitController();
        // The three points are 100 apart, so each lookup below lands midway between two of them.
        orbit.Initialize(Arrays.asList(point(0, 0, 0, 0, 0), point(100, 10, 2, 0, 100), point(200, 0, -2, 100, 100)));

        assertEquals(200, orbit.getTotalDistance(), 0);
        // At 50, elevation is (0 + 10) / 2 = 5. At 150, slope is (2 + -2) / 2 = 0, and the point
        // is halfway from (0,100) to (100,100). 250 wraps past the 200 total back to 50.
        assertEquals(5, orbit.getElevationFromDistance(50), 1e-6);
        assertEquals(0, orbit.getSlopeFromDistance(150), 1e-6);
        assertEquals(new Vector2(50, 100), orbit.getPointFromDistance(150));
        assertEquals(5, orbit.getElevationFromDistance(250), 1e-6);
        // The expected -3 is what flooring 100 × -2.5 / 100 = -2.5 gives.
        assertEquals(-3, orbit.getElevationFromDistanceAndSlope(100, -2.5), 0);
    }

    /**
     * Appends one record holding only a power value.
     */
    static void record(double power) {
        TargetData target = new TargetData();
        target._Power = power;
        Bridge.option.records.add(target);
    }

    @Test
    public void normalizedPowerAndBestAveragesSlideOneRecordPerCall() throws Exception {
        // _index is static and survives earlier tests, so it is set back to 0 by reflection before
        // Clear runs.
        Field index = NormalizedPowerCalculator.class.getDeclaredField("_index");
        index.setAccessible(true);
        index.setInt(null, 0);
        NormalizedPowerCalculator.Clear();
        Bridge.option = new BridgeOption();
        Bridge.option.records = new ArrayList<>();
        Bridge.option.nps = new ArrayList<>();
        // The records can never average to 7 or 9, so the assertions can tell when these stored
        // values are returned instead.
        Bridge.option.normalizedPower = 7;
        Bridge.option.twentyMinutesMaxAp = 9;

        for (int i = 0; i < 34; i++) {
            record(100);
        }
        assertEquals(7, NormalizedPowerCalculator.getNp(), 0); // a 35-record window does not fit yet
        record(100);
        assertEquals(100, NormalizedPowerCalculator.getNp(), 0);
        // The second window drops one 100 and adds 450: (34 × 100 + 450) / 35 = 110. Then (100⁴ +
        // 110⁴) / 2 ≈ 1.232e8, whose fourth root is about 105.4, yet it is asserted as exactly
        // 105.
        record(450);
        // windows averaging 100 and 110: the fourth root of the mean of their fourth powers
        assertEquals(105, NormalizedPowerCalculator.getNp(), 0);

        // Each call moves one window forward and reports the best average seen so far.
        assertEquals(100, NormalizedPowerCalculator.getMaxAP(35), 0);
        assertEquals(110, NormalizedPowerCalculator.getMaxAP(35), 0);
        assertEquals(110, NormalizedPowerCalculator.getMaxAP(35), 0); // no next window: this span's best
        assertEquals(0, NormalizedPowerCalculator.getMaxAP(60), 0); // no window yet, not the 20 min value

        NormalizedPowerCalculator.Clear();
        Bridge.option.records = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            record(-1);
        }
        assertEquals(0, NormalizedPowerCalculator.getMaxAP(5), 0); // a window of negative records only
    }
}
