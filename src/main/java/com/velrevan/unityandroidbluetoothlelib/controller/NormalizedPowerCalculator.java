/*
 * Computes rolling power figures from the ride data held in Bridge.option. getNp and getCircleNp
 * each average one 35-entry window per call, skipping negative powers, and append that average
 * raised to the fourth power. They then return the floored fourth root of the mean of everything
 * appended so far: getNp walks records with the private _index, and getCircleNp walks segments
 * with Bridge.option.circleIndex. getMaxAP slides a window of any requested length over records
 * and keeps one MaxPowerInfo per length in dic.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.model.MaxPowerInfo;
import com.velrevan.unityandroidbluetoothlelib.utils.Mathf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
记录一段数据的平均功率值,称为NP
 1: NP = AVERAGE(POWER RECORD)^4

记录总的平均功率值,称为NP
 2: NP = AVERAGE(NP)^0.25
 */
public class NormalizedPowerCalculator {
    /**
     * One entry per timeSpan passed to getMaxAP, holding that length's window position and
     * averages; Clear empties only this map, leaving _index and the Bridge.option lists as they
     * are.
     */
    private static Map<Integer, MaxPowerInfo> dic = new HashMap<>();

    public static void Clear() {
        dic.clear();
    }

    private static int _index = 0;
    /**
     * Window length in entries for both NP methods: a window starting at s covers s through s+34.
     */
    private static int Offset = 35;
    private static double Coefficient = 1.0 / 4.0;

    public static double getCircleNp() {
        int startIndex = Bridge.option.circleIndex;
        // With 35 segments, circleIndex 0 fits (end 34) but circleIndex 1 does not, so the method
        // returns 0 without advancing until more segments arrive.
        int endIndex = Bridge.option.circleIndex + Offset - 1;
        if (endIndex >= Bridge.option.segments.size()) {
            return 0;
        }

        int count = 0;
        double sum = 0;
        for (int index = startIndex; index <= endIndex; index++) {
            if (Bridge.option.segments.get(index)._Power < 0)
                continue;

            sum += Bridge.option.segments.get(index)._Power;
            count++;
        }

        if (count > 0)
            Bridge.option.circleNpList.add(Math.pow((sum / count), 4)); //记录一组数据的平均功率

        Bridge.option.circleIndex++;

        if (Bridge.option.circleNpList.isEmpty())
            return 0;

        double total = 0;
        for (int index = 0; index < Bridge.option.circleNpList.size(); index++) {
            total += Bridge.option.circleNpList.get(index);
        }

        // Example: window averages 100 and 200 give 1e8 and 1.6e9, mean 8.5e8, fourth root about
        // 170.7, floored to 170.
        return Math.floor(Math.pow(total / Bridge.option.circleNpList.size(), Coefficient));
    }


    public static double getNp() {
        int startIndex = _index;
        int endIndex = Offset + _index - 1;
        if (endIndex >= Bridge.option.records.size()) {
            // Until a full window exists, the last stored normalizedPower is returned and _index
            // stays put.
            return Bridge.option.normalizedPower;
        }

        int count = 0;
        double sum = 0;
        for (int index = startIndex; index <= endIndex; index++) {
            if (Bridge.option.records.get(index)._Power < 0)
                continue;

            sum += Bridge.option.records.get(index)._Power;
            count++;
        }

        if (count > 0)
            Bridge.option.nps.add(Math.pow((sum / count), 4)); //记录一组数据的平均功率

        // The start moves even when every record in the window was negative and nothing was
        // appended.
        _index++;

        if (Bridge.option.nps.isEmpty())
            return 0;

        double total = 0;
        for (int index = 0; index < Bridge.option.nps.size(); index++) {
            total += Bridge.option.nps.get(index);
        }

        return Math.floor(Math.pow(total / Bridge.option.nps.size(), Coefficient));
    }

    /**
     * Keeps the best timeSpan-record average seen so far, with windows sliding by one record per
     * call. If the window does not fit, the best stored for this timeSpan is returned; 0 while
     * none is stored.
     */
    public static double getMaxAP(int timeSpan) {
        MaxPowerInfo mpInfo = dic.get(timeSpan);
        if (mpInfo == null) {
            mpInfo = new MaxPowerInfo();
            mpInfo.PowerList = new ArrayList<>();
            mpInfo.Index = 0;
            dic.put(timeSpan, mpInfo);
        }

        int startIndex = mpInfo.Index;
        int endIndex = mpInfo.Index + timeSpan - 1;
        if (endIndex >= Bridge.option.records.size())
            return mpInfo.PowerList.isEmpty() ? 0 : Collections.max(mpInfo.PowerList);

        int count = 0;
        double sum = 0;
        for (int index = startIndex; index <= endIndex; index++) {
            if (Bridge.option.records.get(index)._Power < 0)
                continue;

            sum += Bridge.option.records.get(index)._Power;
            count++;
        }

        if (count > 0)
            mpInfo.PowerList.add(Mathf.round((sum / count), 2));

        mpInfo.Index++;

        // A window of only negative records adds nothing, so the list can still be empty.
        return mpInfo.PowerList.isEmpty() ? 0 : Collections.max(mpInfo.PowerList);
    }
}
