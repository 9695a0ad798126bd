/*
 * A mutable caret value. Comparisons ignore ctrl, so positions in different controls with the same
 * list, paragraph and offset count as equal.
 */
package com.lordedor.office.hwp;

/**
 * A caret position in the document: list, paragraph and character position, plus the control
 * (cell) index that the native selection calls carry as the fourth value.
 */
public class CaretPosition {
    public int list;
    public int para;
    public int pos;
    public int ctrl;

    public CaretPosition(int list, int para, int pos) {
        // Positions built from three values carry ctrl 0.
        this(list, para, pos, 0);
    }

    public CaretPosition(int list, int para, int pos, int ctrl) {
        set(list, para, pos, ctrl);
    }

    public void set(int list, int para, int pos, int ctrl) {
        this.list = list;
        this.para = para;
        this.pos = pos;
        this.ctrl = ctrl;
    }

    /** True when other stands on the same list, paragraph and position. */
    public boolean contains(CaretPosition other) {
        return other != null && list == other.list && para == other.para && pos == other.pos;
    }

    /** Like contains, for a position that may be null (no position yet). */
    public boolean isSamePosition(CaretPosition other) {
        return contains(other);
    }
}
