/*
 * Interpolates position, slope and elevation along a closed route given as OrbitData points with
 * cumulative Distance values. Initialize must run first: it copies each Point into an array and
 * takes the last point's Distance as the lap length. Every query wraps the distance by that lap
 * length, finds the pair of points around it, and blends the two values by the fraction of the gap
 * covered.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import android.util.Pair;

import com.velrevan.unityandroidbluetoothlelib.model.OrbitData;
import com.velrevan.unityandroidbluetoothlelib.model.Vector2;
import com.velrevan.unityandroidbluetoothlelib.utils.Mathf;

import java.util.List;

public class OrbitController {
    private List<OrbitData> cycleOrbit;
    private double totalDistance;
    private Vector2[] points;

    public void Initialize(List<OrbitData> orbitData)
    {
        cycleOrbit = orbitData;
        Vector2[] points = new Vector2[cycleOrbit.size()];
        for (int i = 0; i < cycleOrbit.size(); i++)
        {
            points[i] = cycleOrbit.get(i).Point;
        }

        this.points = points;
        totalDistance = cycleOrbit.get(cycleOrbit.size()-1).Distance;
    }

    public double getTotalDistance()
    {
        return totalDistance;
    }

    public Vector2 getPointFromDistance(double myDistance)
    {
        Pair<Integer, Integer> boundIndex= getBoundIndexFromDistance(myDistance);
        int index0 = boundIndex.first;
        int index1 = boundIndex.second;
        // This is the same wrap as in getBoundIndexFromDistance, so the fraction below is measured
        // within the lap.
        myDistance = myDistance % totalDistance;

        double distanceBetween = cycleOrbit.get(index1).Distance - cycleOrbit.get(index0).Distance;

        // Example: Distances 0, 10, 20 and a query of 25 wrap to 5, giving the pair (0, 1) and
        // fraction 0.5, the midpoint of the first two points.
        Vector2 result = Vector2.lerp(points[index0], points[index1], (float)((myDistance - cycleOrbit.get(index0).Distance) / distanceBetween));
        return result;
    }

    public double getSlopeFromDistance(double myDistance)
    {
        Pair<Integer, Integer> boundIndex = getBoundIndexFromDistance(myDistance);
        int index0 = boundIndex.first;
        int index1 = boundIndex.second;
        myDistance = myDistance % totalDistance;

        double distanceBetween = cycleOrbit.get(index1).Distance - cycleOrbit.get(index0).Distance;

        double result = Mathf.lerp((float)cycleOrbit.get(index0).Slope, (float)cycleOrbit.get(index1).Slope, (float)((myDistance - cycleOrbit.get(index0).Distance) / distanceBetween));
        return result;
    }

    public double getElevationFromDistance(double myDistance)
    {
        Pair<Integer, Integer> boundIndex = getBoundIndexFromDistance(myDistance);
        int index0 = boundIndex.first;
        int index1 = boundIndex.second;
        myDistance = myDistance % totalDistance;

        double distanceBetween = cycleOrbit.get(index1).Distance - cycleOrbit.get(index0).Distance;

        double result = Mathf.lerp((float)cycleOrbit.get(index0).Elevation, (float)cycleOrbit.get(index1).Elevation, (float)((myDistance - cycleOrbit.get(index0).Distance) / distanceBetween));
        return result;
    }

    private Pair<Integer, Integer> getBoundIndexFromDistance(double myDistance)
    {
        myDistance = myDistance % totalDistance;

        int index0 = -1;          

        // The scan expects Distance to rise along the list; the first point beyond the wrapped
        // distance is the upper bound and the one before it the lower.
        for (int i = 0; i < cycleOrbit.size(); i++)
        {
            if (cycleOrbit.get(i).Distance > myDistance)
            {
                index0 = i;
                break;
            }
        }

        return new Pair<>(index0 - 1, index0);
    }

    public double getElevationFromDistanceAndSlope(double myDistance, double slope)
    {
        // Slope is a percentage, so a slope of 5 over 250 units gives 12.5, floored to 12.
        double elevation = slope * myDistance / 100.f;

        return Math.floor(elevation);
    }
}
