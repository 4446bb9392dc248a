/*
 * Lombok-generated accessors and toString for an index paired with a list of power values.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class MaxPowerInfo {
    public int Index;
    public List<Double> PowerList;
}
