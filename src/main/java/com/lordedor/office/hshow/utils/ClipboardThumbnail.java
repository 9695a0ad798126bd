/*
 * Holds a document thumbnail's raw bytes together with the offsets and constants used to read
 * their clipboard layout.
 */
package com.lordedor.office.hshow.utils;

/**
 * Thumbnail property of a document summary, stored as clipboard data: a 4-byte size, a 4-byte
 * clipboard format tag, a 4-byte clipboard format and, for CF_METAFILEPICT, an 8-byte metafile
 * picture header before the WMF data.
 */
final class ClipboardThumbnail {

    /**
     * The tag follows the 4-byte size at offset 4, and the format follows at 8. The WMF data
     * begins at 4 + 4 + 4 + 8 = 20.
     */
    static final int OFFSET_CFTAG = 4;
    static final int OFFSET_CF = 8;

    /** Format tag meaning a Windows clipboard format follows. */
    static final int CFTAG_WINDOWS = -1;

    /** Windows clipboard format of a metafile picture. */
    static final int CF_METAFILEPICT = 3;

    /** Bytes before the WMF data starts. */
    static final int WMFHEADERSIZE = 20;

    byte[] thumbnailData;
}
