package com.tf.thinkdroid.pdf.blocker;

/**
 * The box of a highlighted piece of a page, in page layout (left..bottom) and in reading mode
 * layout (reflowLeft..reflowBottom).
 */
public final class HighlightArea
{
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int reflowLeft;
    public int reflowTop;
    public int reflowRight;
    public int reflowBottom;
}
