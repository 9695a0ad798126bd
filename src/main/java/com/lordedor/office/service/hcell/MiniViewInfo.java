/*
 * A plain holder whose constructor copies its six arguments into public fields in the same order.
 * The fields stay mutable, so callers can move the window or change the sizes later.
 */
package com.lordedor.office.service.hcell;

/**
 * Title and explanation text of a data validation input message, with the header sizes and the
 * position where its mini window is shown.
 */
public final class MiniViewInfo {
    public String title;
    public String explanation;
    public int colHeaderSize;
    public int rowHeaderSize;
    public int x;
    public int y;

    public MiniViewInfo(String title, String explanation, int colHeaderSize, int rowHeaderSize, int x, int y) {
        this.title = title;
        this.explanation = explanation;
        this.colHeaderSize = colHeaderSize;
        this.rowHeaderSize = rowHeaderSize;
        this.x = x;
        this.y = y;
    }
}
