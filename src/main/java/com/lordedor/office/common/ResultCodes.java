package com.lordedor.office.common;

public final class ResultCodes {
    /**
     * All constants use module 0, so each equals its code: TYPE_5 is 5.
     */
    public static final int TYPE_1 = encode(0, 0, 1);
    public static final int TYPE_2 = encode(0, 0, 2);
    public static final int TYPE_3 = encode(0, 0, 3);
    public static final int TYPE_4 = encode(0, 0, 4);
    public static final int TYPE_5 = encode(0, 0, 5);
    public static final int TYPE_6 = encode(0, 0, 6);
    public static final int TYPE_7 = encode(0, 0, 7);
    public static final int TYPE_8 = encode(0, 0, 8);
    public static final int TYPE_9 = encode(0, 0, 9);
    public static final int TYPE_10 = encode(0, 0, 10);
    public static final int TYPE_11 = encode(0, 0, 11);
    /** The file-not-found result the HWP editor tests for; none of the TYPE_n codes is said to be it. */
    public static final int FILE_NOT_FOUND = encode(0, 0, 12);

    /**
     * Module goes to bit 19 and up, code to the low bits: encode(1, 0, 3) is 524291.
     */
    public static int encode(int module, int subCode, int code) {
        return (module << 19) | code;
    }
}
