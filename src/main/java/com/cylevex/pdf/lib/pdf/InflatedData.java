package com.cylevex.pdf.lib.pdf;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Holds a zlib-compressed payload stored as a {@link String} together with
 * the size of the decompressed output.
 * {@link #inflate()} splits each char into two bytes (high then low), runs
 * them through an {@link Inflater} and returns the decompressed bytes, or
 * {@code null} if the data is malformed.
 */
public final class InflatedData {

    public final byte[] inflate() {
        byte data[] = null;
        byte compressed[];
        int offset;
        char src[] = encodedData.toCharArray();
        int left = src.length;
        compressed = new byte[left * 2];
        offset = 0;
        for(int s = 0; left-- != 0;) {
            char c = src[s++];
            compressed[offset++] = (byte)(c >>> 8);
            compressed[offset++] = (byte)(c & 0xff);
        }

        Inflater inflater = new Inflater();
        inflater.setInput(compressed, 0, compressed.length);
        data = new byte[outputSize];
        try {
            inflater.inflate(data);
        }
        catch(DataFormatException e) {
            data = null;
        }
        inflater.end();


        return data;
    }

    public InflatedData() {
        outputSize = 582;
        encodedData = "";
    }

    private int outputSize;
    private String encodedData;
}
