/*
 * Lombok-backed record of one indexed route point: position, distance, elevation, slope and two
 * rotation values.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrbitData {
    public int Index;
    public Vector2 Point;
    public double Distance;
    public double Elevation;
    public double Slope;
    public int RotationZ;
    public int RotationY;
}
