/*
 * Static readers that take 8, 16 or 24-bit little-endian values from an int array at a given
 * offset. Each one throws IllegalArgumentException when the array holds too few elements past the
 * offset. The multi-byte readers mask each element to its low eight bits before combining them.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

public class ICharacteristicExtensions {
    public static int handleByteAttributeValue(int[] attribute, int offset) {
        if (attribute.length < offset + 1) throw new IllegalArgumentException("attribute");

        // Unlike the multi-byte readers, this returns the element unmasked.
        int leftAttribute = attribute[offset];

        return leftAttribute;
    }


    public static Short handleShortAttributeValue(int[] attribute, int offset) {
        if (attribute.length < offset + 2) throw new IllegalArgumentException("attribute");

        int leftAttribute = (attribute[offset] & 0xFF);
        int rightAttribute = (attribute[offset + 1] & 0xFF);

        // The cast makes 0xFF,0xFF read as -1, while handleUshortAttributeValue returns 65535 for
        // the same input.
        short value =(short)((leftAttribute | rightAttribute << 8));
        return value;
    }

    public static int handleUshortAttributeValue(int[] attribute, int offset) {
        if (attribute.length < offset + 2) throw new IllegalArgumentException("attribute");

        int leftAttribute = (attribute[offset] & 0xFF);
        int rightAttribute = (attribute[offset + 1] & 0xFF);

        return leftAttribute | rightAttribute << 8;
    }

    public static int handleUint24AttributeValue(int[] attribute, int offset) {
        // Needs three elements; for example, 0x01,0x02,0x03 gives 0x030201.
        final int size = 4 - 1;   // Drop most significant byte
        if (attribute.length < offset + size) throw new IllegalArgumentException("attribute");

        int value = attribute[offset] & 0xFF;
        value |=  (attribute[offset + 1] & 0xFF) << 8;
        value |=  (attribute[offset + 2] & 0xFF) << 16;
        return value;
    }
}
