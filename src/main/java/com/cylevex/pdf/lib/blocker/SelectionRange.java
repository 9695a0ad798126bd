/*
 * Holds an inclusive pair of indexes, so a range covering a single character has start equal to
 * end.
 */
package com.cylevex.pdf.lib.blocker;

/**
 * A range of character indexes in the page text, both ends included.
 */
public final class SelectionRange
{
    public int start;
    public int end;

    public SelectionRange(int start, int end)
    {
        this.start = start;
        this.end = end;
    }
}
