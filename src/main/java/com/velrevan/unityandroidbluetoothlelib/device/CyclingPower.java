/*
 * Stores each power reading taken from an attribute payload and averages the readings buffered
 * since the last getAvgPower call.
 */
package com.velrevan.unityandroidbluetoothlelib.device;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;

import java.util.ArrayList;

/**
 * 功率.
 */
public class CyclingPower {
    /**
     * 实时功率.
     */
    public int Power;

    /**
     * 瞬时功率队列
     */
    private ArrayList<Integer> _powerList = new ArrayList<>();

    public void handleAttributeReceived(int[] bytes) {
        // The value is read from the bytes starting at index 2.
        Power = BitConvertHelper.toUInt16(bytes, 2);
        _powerList.add(Power);
    }

    /**
     * 返回队列中瞬时功率的平均值,并清空队列
     */
    public int getAvgPower() {
        int count = _powerList.size();
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += _powerList.get(i);
        }
        _powerList.clear();
        // Integer division truncates, so readings 101 and 102 average to 101.
        return count != 0 ? sum / count : 0;
    }
}
