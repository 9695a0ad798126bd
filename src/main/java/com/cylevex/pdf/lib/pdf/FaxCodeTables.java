/*
 * Builds, once when the class loads, the lookup tables a fax decoder indexes with a peeked window
 * of input bits. The static block first joins each colour's terminating, make-up and shared
 * extended make-up lists with codes. Then fill expands every code into all table slots whose
 * leading bits equal that code, so a single lookup gives both the number of bits to consume and
 * the decoded value. The table is picked by how many leading zeros the window has.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Lookup tables for the modified Huffman and modified READ codes of ITU-T T.4 / T.6 (fax group 3
 * and 4), built from the code lists of the recommendation. Each entry is {code length, value};
 * entries that no code reaches are {-1, -1}. Values of twoDimTable: 0 pass, 1 horizontal, 2 V0,
 * 3 VR1, 4 VL1, 5 VR2, 6 VL2, 7 VR3, 8 VL3.
 *
 * whiteTable1: 12-bit window for codes starting with seven zeros, indexed by its low 5 bits.
 * whiteTable2: 9-bit window for the other white codes.
 * blackTable1: 13-bit window for codes starting with six zeros, indexed by its low 7 bits.
 * blackTable2: 12-bit window for codes starting 0000 and then 01, 10 or 11, indexed by its low
 *              8 bits minus 64.
 * blackTable3: 6-bit window for the black codes of up to 6 bits.
 */
final class FaxCodeTables
{
    private FaxCodeTables() {
    }

    /** White terminating codes, run lengths 0..63. */
    static final String[] WHITE_TERMINATING = {
        "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111", "10011", "10100",
        "00111", "01000", "001000", "000011", "110100", "110101", "101010", "101011", "0100111",
        "0001100", "0001000", "0010111", "0000011", "0000100", "0101000", "0101011", "0010011",
        "0100100", "0011000", "00000010", "00000011", "00011010", "00011011", "00010010",
        "00010011", "00010100", "00010101", "00010110", "00010111", "00101000", "00101001",
        "00101010", "00101011", "00101100", "00101101", "00000100", "00000101", "00001010",
        "00001011", "01010010", "01010011", "01010100", "01010101", "00100100", "00100101",
        "01011000", "01011001", "01011010", "01011011", "01001010", "01001011", "00110010",
        "00110011", "00110100"
    };

    /** White make-up codes, run lengths 64, 128, ..., 1728. */
    static final String[] WHITE_MAKEUP = {
        "11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101",
        "01101000", "01100111", "011001100", "011001101", "011010010", "011010011", "011010100",
        "011010101", "011010110", "011010111", "011011000", "011011001", "011011010", "011011011",
        "010011000", "010011001", "010011010", "011000", "010011011"
    };

    /** Black terminating codes, run lengths 0..63. */
    static final String[] BLACK_TERMINATING = {
        "0000110111", "010", "11", "10", "011", "0011", "0010", "00011", "000101", "000100",
        "0000100", "0000101", "0000111", "00000100", "00000111", "000011000", "0000010111",
        "0000011000", "0000001000", "00001100111", "00001101000", "00001101100", "00000110111",
        "00000101000", "00000010111", "00000011000", "000011001010", "000011001011",
        "000011001100", "000011001101", "000001101000", "000001101001", "000001101010",
        "000001101011", "000011010010", "000011010011", "000011010100", "000011010101",
        "000011010110", "000011010111", "000001101100", "000001101101", "000011011010",
        "000011011011", "000001010100", "000001010101", "000001010110", "000001010111",
        "000001100100", "000001100101", "000001010010", "000001010011", "000000100100",
        "000000110111", "000000111000", "000000100111", "000000101000", "000001011000",
        "000001011001", "000000101011", "000000101100", "000001011010", "000001100110",
        "000001100111"
    };

    /** Black make-up codes, run lengths 64, 128, ..., 1728. */
    static final String[] BLACK_MAKEUP = {
        "0000001111", "000011001000", "000011001001", "000001011011", "000000110011",
        "000000110100", "000000110101", "0000001101100", "0000001101101", "0000001001010",
        "0000001001011", "0000001001100", "0000001001101", "0000001110010", "0000001110011",
        "0000001110100", "0000001110101", "0000001110110", "0000001110111", "0000001010010",
        "0000001010011", "0000001010100", "0000001010101", "0000001011010", "0000001011011",
        "0000001100100", "0000001100101"
    };

    /** Make-up codes shared by both colours, run lengths 1792, 1856, ..., 2560. */
    static final String[] EXTENDED_MAKEUP = {
        "00000001000", "00000001100", "00000001101", "000000010010", "000000010011",
        "000000010100", "000000010101", "000000010110", "000000010111", "000000011100",
        "000000011101", "000000011110", "000000011111"
    };

    /** Two-dimensional mode codes in the order of the values above. */
    static final String[] TWO_DIM = { "0001", "001", "1", "011", "010", "000011", "000010", "0000011", "0000010" };

    /**
     * Each slot is a two-element array {code length, value}; the array sizes equal the index
     * ranges that the masks and offsets in the static block produce.
     */
    static final short[][] twoDimTable = new short[128][];
    static final short[][] whiteTable1 = new short[32][];
    static final short[][] whiteTable2 = new short[512][];
    static final short[][] blackTable1 = new short[128][];
    static final short[][] blackTable2 = new short[192][];
    static final short[][] blackTable3 = new short[64][];

    /** Run length of each code, by colour (0 white, 1 black). */
    static String[] codes(boolean black)
    {
        // The joined order matters: indexes 0..63 are terminating codes, 64..90 the colour's
        // make-up codes and 91..103 the shared extended codes, which is the order runLength
        // decodes.
        String[] term = black ? BLACK_TERMINATING : WHITE_TERMINATING;
        String[] makeup = black ? BLACK_MAKEUP : WHITE_MAKEUP;
        String[] all = new String[term.length + makeup.length + EXTENDED_MAKEUP.length];
        System.arraycopy(term, 0, all, 0, term.length);
        System.arraycopy(makeup, 0, all, term.length, makeup.length);
        System.arraycopy(EXTENDED_MAKEUP, 0, all, term.length + makeup.length, EXTENDED_MAKEUP.length);
        return all;
    }

    /**
     * Turns a position in the joined list into a run length. Index 70 gives (70 - 63) * 64 = 448.
     * Index 91, the first extended code, gives 28 * 64 = 1792, so the make-up steps continue
     * without a gap.
     */
    static int runLength(int i)
    {
        // 64 terminating codes, then make-up codes in steps of 64 from 64
        return i < 64 ? i : (i - 63) * 64;
    }

    /**
     * Puts every code accepted by prefix/notPrefix and no longer than windowBits into table: each
     * window value whose top bits are the code maps to {length, value}.
     */
    private static void fill(short[][] table, int windowBits, int indexMask, int indexOffset,
                             String[] codes, boolean runLengths, String prefix, boolean zeroPairAfterPrefix)
    {
        for (int i = 0; i < codes.length; i++)
        {
            String c = codes[i];
            int len = c.length();
            // A code longer than the window cannot be looked up in it, and a code outside the
            // prefix belongs to another table.
            if (len > windowBits || !c.startsWith(prefix))
                continue;
            // For blackTable2 the codes starting with six zeros are left to blackTable1, so every
            // window stays in 64..255 before the offset is taken.
            if (!zeroPairAfterPrefix && prefix.length() == 4 && c.startsWith("000000"))
                continue;
            int code = Integer.parseInt(c, 2);
            int value = runLengths ? runLength(i) : i;
            // Each code is left-aligned in the window, and every setting of the free low bits gets
            // the same entry. In twoDimTable the 1-bit V0 code "1" has 6 free bits and fills
            // windows 64..127.
            int free = windowBits - len;
            for (int t = 0; t < (1 << free); t++)
            {
                int window = (code << free) | t;
                // Mask and offset turn a window into a slot: in blackTable2, window 0x0C8 keeps
                // its low 8 bits, 200, and minus 64 lands in slot 136.
                int index = (window & indexMask) - indexOffset;
                // Windows that map outside the table are dropped rather than written.
                if (index >= 0 && index < table.length)
                    table[index] = new short[] { (short) len, (short) value };
            }
        }
        // All unreached slots share this one {-1, -1} array, so a lookup result must never be
        // modified.
        short[] none = { -1, -1 };
        for (int i = 0; i < table.length; i++)
            if (table[i] == null)
                table[i] = none;
    }

    static
    {
        String[] white = codes(false);
        String[] black = codes(true);
        // A 7-bit window covers the longest mode code; the value is the code's index, numbered as
        // in the class comment.
        fill(twoDimTable, 7, 0x7f, 0, TWO_DIM, false, "", true);
        // whiteTable1 and blackTable1 need no offset, because their prefix of zeros makes every
        // window smaller than the table, so the mask changes nothing.
        fill(whiteTable1, 12, 0x1f, 0, white, true, "0000000", true);
        fill(whiteTable2, 9, 0x1ff, 0, white, true, "", true);
        fill(blackTable1, 13, 0x7f, 0, black, true, "000000", true);
        // blackTable2 is the only table built with zeroPairAfterPrefix false, and that flag is
        // what shuts out the six-zero codes for it.
        fill(blackTable2, 12, 0xff, 64, black, true, "0000", false);
        fill(blackTable3, 6, 0x3f, 0, black, true, "", true);
    }
}
