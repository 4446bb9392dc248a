/*
 * Static numeric helpers for rounding, clamping and linear interpolation.
 */
package com.velrevan.unityandroidbluetoothlelib.utils;

public class Mathf {
    /**
     * Scales by 10^precision and rounds to a whole number: round(3.14159, 2) gives 314.159, then
     * 314, then 3.14.
     */
    public static double round(double value, int precision) {
        double scale = Math.pow(10, precision);
        return Math.round(value * scale) / scale;
    }

    public static double clamp(double value, double min, double max) {
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    /**
     * f is not clamped, so values outside 0..1 extrapolate beyond a and b.
     */
    public static float lerp(float a, float b, float f) {
        return a + (b - a) * f;
    }
}
