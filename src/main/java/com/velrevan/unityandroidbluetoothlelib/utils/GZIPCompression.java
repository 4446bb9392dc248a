/*
 * Converts between strings and UTF-8 gzip bytes. decompress checks the two gzip header bytes
 * first, so plain UTF-8 data passes through undecoded by gzip and both kinds of payload are
 * accepted.
 */
package com.velrevan.unityandroidbluetoothlelib.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPCompression {

    /**
     * Returns null for null or empty text rather than an empty gzip stream.
     */
    public static byte[] compress(String text) throws IOException {
        if (text != null && !text.isEmpty()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);

            gzipOutputStream.write(text.getBytes(StandardCharsets.UTF_8));
            gzipOutputStream.flush();
            // close writes the gzip trailer, so the byte array is read only after it.
            gzipOutputStream.close();

            return outputStream.toByteArray();
        }

        return null;
    }

    /**
     * Returns an empty string for null or empty input.
     */
    public static String decompress(byte[] data) throws IOException {
        StringBuilder text = new StringBuilder();
        if (data != null && data.length > 0) {
            if(isCompressed(data)) {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                GZIPInputStream gzipInputStream = new GZIPInputStream(bais);

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream, StandardCharsets.UTF_8));

                String line;
                // readLine strips line terminators, so multi-line text is joined: "a\nb" comes
                // back as "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line);
                }
                bufferedReader.close();
            }
            else {
                text.append(new String(data, StandardCharsets.UTF_8));
            }
            return text.toString();
        }
        return "";
    }

    /**
     * GZIP_MAGIC is 0x8b1f and is stored low byte first, so a gzip stream begins with 0x1f then
     * 0x8b; input shorter than two bytes counts as plain.
     */
    public static boolean isCompressed(byte[] data){
        return data.length >= 2 &&
                data[0] == (byte) GZIPInputStream.GZIP_MAGIC &&
                data[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8);
    }

}
