package com.cylevex.pdf.lib.pdf;

/**
 * The ASCII85 filter. Decodes a sequence of base-85 digits into a sequence of bytes. (Each
 * 5-tuple of digits encodes a 4-tuple of bytes; the character 'z' is a shortcut for four binary
 * zeroes).
 */

final class Ascii85Decoder extends FilterStream {
    
    private int[] groupBuffer = new int[5];
    private int[] decodedBytes = new int[4];
    private int bufferPos = 0;
    private int decodedLength = 0;
    private boolean eodReached = false;
    
    Ascii85Decoder (PdfStream source) {
        super(source);
    }
    
    @Override
    public final void reset () {
        source.reset();
        this.bufferPos = 0;
        this.decodedLength = 0;
        this.eodReached = false;
    }
 
    @Override
    final int readByte () {
        int b = peekByte();
        this.bufferPos += 1;
        return b;
    }
   
    @Override
    final int peekByte () {
        // A new group is decoded only after every byte of the previous one has been read.
        // Whitespace between digits is skipped.
        if (bufferPos >= decodedLength) {
            // Once the end is seen, every read returns -1 until reset.
            if (eodReached) return -1;
            bufferPos = 0;
            do {
                groupBuffer[0] = source.readByte();
            } while (PdfCharUtil.isWhitespace(groupBuffer[0]));
            // '~' begins the end marker. Both it and end of input stop decoding.
            if (groupBuffer[0] == '~' || groupBuffer[0] == -1) {
                // We've reached the end of the stream.
                this.eodReached = true;
                this.decodedLength = 0;
                return -1;
            }
            // A lone 'z' stands for four zero bytes.
            if (groupBuffer[0] == 'z') {
                this.decodedBytes[3] = this.decodedBytes[2] = this.decodedBytes[1] = this.decodedBytes[0] = 0;
                this.decodedLength = 4;
            } else {
                int i = 1;
                for (i = 1; i < 5; i += 1) {
                    do {
                        groupBuffer[i] = source.readByte();
                    } while (PdfCharUtil.isWhitespace(groupBuffer[i]));
                    if (groupBuffer[i] == '~' || groupBuffer[i] == -1)
                        break;
                }
                // A partial group of n digits yields n-1 bytes. Example: 3 digits give 2 bytes.
                this.decodedLength = i - 1;
                if (i < 5 && (groupBuffer[i] == '~' || groupBuffer[i] == -1)) {
                    // Pad the incomplete group
                    for (; i < 5; i++)
                        groupBuffer[i] = 'u';
                    this.eodReached = true;
                }
                // Valid groups fit in 32 unsigned bits. int overflow wraps modulo 2^32, and the
                // unsigned shift below keeps the bytes correct.
                int base85Group = 0;
                for (i = 0; i < 5; i++)
                    base85Group = base85Group * 85 + (groupBuffer[i] - '!');
                // Take the lowest byte and shift the base-85 value right.
                for (i = 3; i >= 0; i--) {
                    decodedBytes[i] = base85Group & 0xff;
                    base85Group = base85Group >>> 8;
                }
            }
        }
        return decodedBytes[bufferPos];
    }
}
