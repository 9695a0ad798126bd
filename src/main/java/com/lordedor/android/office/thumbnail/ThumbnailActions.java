/*
 * Holds the intent actions queried to discover thumbnail services; each entry's position plus one
 * becomes its key in the service scan.
 */
package com.lordedor.android.office.thumbnail;

public final class ThumbnailActions {
    public static final String[] pickActions = {"com.lordedor.android.office.doc.thumbnail.PICK", "com.lordedor.android.office.ppt.thumbnail.PICK", "com.lordedor.android.office.xls.thumbnail.PICK", "com.lordedor.android.office.pdf.thumbnail.PICK", "com.lordedor.android.office.hwp.thumbnail.PICK"};
}
