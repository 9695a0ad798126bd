/*
 * Computes a 16-byte MD4 hash through the MessageDigest engine methods. Bytes enter one at a time
 * into a 64-byte buffer, and each time the buffer fills, transform mixes that block into the
 * four-word state. engineDigest pads the input, appends the bit length and reads the state out. It
 * then resets, so the same object can start a new hash at once.
 */
package com.tf.common.util.algo;

import java.security.MessageDigest;

/**
 * The MD4 message digest (RFC 1320), registered by MD4Provider.
 */
public class MD4 extends MessageDigest implements Cloneable {

    private static final int BLOCK = 64;

    private int[] state = new int[4];
    private byte[] buffer = new byte[BLOCK];
    /**
     * Total bytes taken in so far. count % 64 is the next free slot in buffer.
     */
    private long count;
    private final int[] x = new int[16];

    public MD4() {
        super("MD4");
        engineReset();
    }

    @Override
    protected void engineReset() {
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;
        count = 0;
    }

    @Override
    protected int engineGetDigestLength() {
        return 16;
    }

    @Override
    protected void engineUpdate(byte b) {
        // The slot is taken before count grows. When the last slot (63) is filled, the whole block
        // is processed.
        int i = (int) (count % BLOCK);
        count++;
        buffer[i] = b;
        if (i == BLOCK - 1) {
            transform(buffer, 0);
        }
    }

    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        for (int i = 0; i < len; i++) {
            engineUpdate(input[offset + i]);
        }
    }

    @Override
    protected byte[] engineDigest() {
        // The length in bits is taken before padding, so the padding bytes are not counted.
        long bits = count << 3;
        int used = (int) (count % BLOCK);
        // Padding brings the length to 56 mod 64, leaving 8 bytes for the length. With 3 bytes
        // used this gives 53 (0x80 and 52 zeros), and the 8 length bytes then complete one block.
        // With 60 used it gives 60, which spills into a second block.
        int padLen = used < 56 ? 56 - used : 120 - used;
        engineUpdate((byte) 0x80);
        for (int i = 1; i < padLen; i++) {
            engineUpdate((byte) 0);
        }
        // The length goes in low byte first.
        for (int i = 0; i < 8; i++) {
            engineUpdate((byte) (bits >>> (8 * i)));
        }
        byte[] out = new byte[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Each state word is written out low byte first.
                out[i * 4 + j] = (byte) (state[i] >>> (8 * j));
            }
        }
        engineReset();
        return out;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // state and buffer are copied, so later updates to either object do not change the other's
        // running hash.
        MD4 copy = (MD4) super.clone();
        copy.state = state.clone();
        copy.buffer = buffer.clone();
        return copy;
    }

    private void transform(byte[] block, int offset) {
        for (int i = 0; i < 16; i++) {
            int p = offset + i * 4;
            // Builds 16 little-endian words from the 64 block bytes.
            x[i] = (block[p] & 0xff) | ((block[p + 1] & 0xff) << 8)
                    | ((block[p + 2] & 0xff) << 16) | ((block[p + 3] & 0xff) << 24);
        }
        int a = state[0], b = state[1], c = state[2], d = state[3];

        int[] r1 = { 3, 7, 11, 19 };
        for (int i = 0; i < 16; i++) {
            int t = a + ((b & c) | (~b & d)) + x[i];
            t = Integer.rotateLeft(t, r1[i % 4]);
            // Rotating the registers lets one line serve all four step forms. After 16 steps they
            // are back in their starting places.
            a = d; d = c; c = b; b = t;
        }
        int[] order2 = { 0, 4, 8, 12, 1, 5, 9, 13, 2, 6, 10, 14, 3, 7, 11, 15 };
        int[] r2 = { 3, 5, 9, 13 };
        for (int i = 0; i < 16; i++) {
            int t = a + ((b & c) | (b & d) | (c & d)) + x[order2[i]] + 0x5a827999;
            t = Integer.rotateLeft(t, r2[i % 4]);
            a = d; d = c; c = b; b = t;
        }
        int[] order3 = { 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15 };
        int[] r3 = { 3, 9, 11, 15 };
        for (int i = 0; i < 16; i++) {
            int t = a + (b ^ c ^ d) + x[order3[i]] + 0x6ed9eba1;
            t = Integer.rotateLeft(t, r3[i % 4]);
            a = d; d = c; c = b; b = t;
        }
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }
}
