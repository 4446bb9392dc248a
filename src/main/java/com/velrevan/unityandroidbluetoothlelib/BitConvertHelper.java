/*
 * Converts between numbers and little-endian byte sequences held as int arrays, one byte (0..255)
 * per element, and joins such arrays into text.
 */
package com.velrevan.unityandroidbluetoothlelib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class BitConvertHelper {
    /**
     * For example, join(",", {1,2,3}) gives "1,2,3"; an empty array gives "".
     */
    public static String join(String delimiter, int[] elements) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < elements.length; index++) {
            builder.append(elements[index]);
            if (index < elements.length - 1) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    /**
     * The element is returned unmasked, so the array must already hold values 0..255.
     */
    public static int toUInt8(int[] arrays, int index) {
        return arrays[index];
    }

    /**
     * Low byte first: {0x34, 0x12} gives 0x1234, which is 4660. Only the low byte is masked.
     */
    public static int toUInt16(int[] arrays, int index) {
        return ((arrays[index] & 0xFF)
                | (arrays[index + 1] << 8));
    }

    public static int toUInt24(int[] values, int index) {
        return (values[index] & 0xFF) |
                (values[index + 1] & 0xFF) << 8 |
                ((values[index + 2] & 0xFF) << 16);
    }

    /**
     * Returned as long, so {0xFF,0xFF,0xFF,0xFF} stays positive at 4294967295 instead of wrapping
     * to -1.
     */
    public static long toUInt32(int[] values, int index) {
        long res = 0;
        for (int i = 0; i < 4; i++) {
            res |= (long) (values[index + i] & 0xFF) << (8 * i);
        }
        return res;
    }

    /**
     * The UUID's big-endian bytes are reordered: the first three groups (4, 2 and 2 bytes) are
     * reversed, and the last 8 bytes keep their order.
     */
    public static int[] toByteArray(UUID uuid){
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] temp = bb.array();
        return convertToUnsignedArray(new byte[]{
                temp[3], temp[2], temp[1], temp[0],
                temp[5], temp[4], temp[7], temp[6],
                temp[8], temp[9], temp[10], temp[11],
                temp[12], temp[13], temp[14], temp[15]
        });
    }

    public static int[] concat(int[] a, int[] b){
        int[] c = new int[a.length+b.length];

        for (int i = 0; i < a.length; i++) {
            c[i] = a[i];
        }

        for (int i = 0; i < b.length; i++)
        {
            c[a.length + i] = b[i];
        }
        return c;
    }

    /**
     * Each value keeps only its low 8 bits, so 255 becomes the byte -1.
     */
    public static byte[] convertToByteArray(int[] values){
        byte[] temp = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            temp[i] = (byte) values[i];
        }
        return temp;
    }

    public static int[] convertToUnsignedArray(byte[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] & 0xFF;
        }
        return result;
    }

    /**
     * The double is truncated toward zero and written as 4 little-endian bytes: 300.7 becomes 300
     * (0x12C), giving {44, 1, 0, 0}.
     */
    public static int[] getBytes(double d) {
        ByteBuffer buffer =
                ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt((int) d);
        return convertToUnsignedArray(buffer.array());
    }
}
