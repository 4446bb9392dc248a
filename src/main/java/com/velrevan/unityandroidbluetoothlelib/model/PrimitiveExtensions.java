/*
 * Tests whether one bit of a value is set by masking it and checking for a positive result; for
 * example, isBitSet(0b10, 1) is true. The short overload sign-extends its input to int before
 * masking.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public class PrimitiveExtensions {
    public static boolean isBitSet(int input, int bitIndex) {
        final int mask = 1 << bitIndex;
        return (input & mask) > 0;
    }

    public static boolean isBitSet(short input, int bitIndex) {
        final int mask = 1 << bitIndex;
        return (input & mask) > 0;
    }
}
