package com.tf.thinkdroid.pdf.blocker;

/**
 * A range of a page's text, from the first to the last character index, both inclusive.
 */
public class SelectionQuery
{
    public int start;
    public int end;

    public SelectionQuery(int start, int end)
    {
        this.start = start;
        this.end = end;
    }
}
