/*
 * Builds byte packets made of a fixed text header followed by content. buildMessage encodes a
 * string as UTF-8 and passes it to buildPacket. buildPacket writes the prefix, a zero-padded
 * option field, a separator, a zero-padded length field, another separator and then the content.
 * Null text or content gives a header-only packet with length 0.
 */
package com.lordedor.office.common;

import java.io.UnsupportedEncodingException;

public final class MessagePacketBuilder {
    private static com.lordedor.office.remote.RemoteMarker sender;
    private static int counter;

    public static byte[] buildMessage(int nOption, String strText) {
        try {
            byte[] buffer = null;

            if (strText != null) {
                buffer = strText.getBytes("UTF-8");
            }

            // Null text passes a null buffer, which gives a header-only packet.
            return buildPacket(nOption, buffer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 were unsupported, which the Java platform rules out because every
        // implementation must support it.
        return null;
    }

    /**
     * Layout: 48-byte prefix (ending in '&'), 10-digit option, '&', 19-digit length, '&', content.
     * Option 5 with 3 content bytes gives a 79-byte header and 82 bytes in total.
     */
    public static byte[] buildPacket(int nOption, byte[] pContent) {
        try {
            String strHash = "com.lordedor.office.wireless.controller.message&".trim();

            int i = 0;
            long lContentLength = 0;

            if (pContent != null) {
                lContentLength = pContent.length;
            }

            byte sep[] = "&".getBytes("UTF-8");

            // Two separators are written, so both of their bytes count toward the total size.
            int lSep = sep.length * 2;

            byte[] binHash = "com.lordedor.office.wireless.controller.message&".getBytes("UTF-8");
            int lHashLength = binHash.length;

            byte option[] = Integer.toString(nOption).getBytes("UTF-8");

            byte length[] = Long.toString(lContentLength).getBytes("UTF-8");

            // Zero-padded, right-aligned option and length fields
            byte values10[] = {'0','0','0','0','0','0','0','0','0','0'};
            // Digits are copied from the right, so option 5 becomes 0000000005. A string longer
            // than 10 characters, such as -1000000000, indexes below 0 and throws an uncaught
            // ArrayIndexOutOfBoundsException.
            for (i=0; i < option.length; i++) {
                values10[values10.length - i - 1] =
                        option[option.length - 1 - i];
            }

            // Nineteen digits fit any non-negative long, so a content length of 3 becomes eighteen
            // zeros followed by 3.
            byte values18[] = {'0','0','0','0','0','0','0','0','0','0',
                            '0','0','0','0','0','0','0','0','0'};
            for (i=0; i < length.length; i++) {
                values18[values18.length - i - 1] =
                        length[length.length - 1 - i];
            }

            // Sizes come from the actual prefix and separator bytes, so changing the prefix
            // literal changes the header length without further edits.
            int nTotalSize = 0 + (lHashLength + values10.length + values18.length + lSep
                                  + (int)lContentLength);
            byte[] byPacket = new byte[nTotalSize];

            int nOffset = 0;
            System.arraycopy(binHash, 0, byPacket, nOffset, lHashLength);
            nOffset += lHashLength;
            System.arraycopy(values10, 0, byPacket, nOffset, values10.length);
            nOffset += values10.length;
            System.arraycopy(sep, 0, byPacket, nOffset, sep.length);
            nOffset += sep.length;
            System.arraycopy(values18, 0, byPacket, nOffset, values18.length);
            nOffset += values18.length;
            System.arraycopy(sep, 0, byPacket, nOffset, sep.length);
            nOffset += sep.length;

            // Without content the header fills the whole array.
            if (pContent != null) {
                System.arraycopy(pContent, 0, byPacket, nOffset, pContent.length);
            }

            return byPacket;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
