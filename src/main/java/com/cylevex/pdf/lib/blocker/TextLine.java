/*
 * Marks a span of the CharNode chain as one line and keeps its box, baseline and font size beside
 * it.
 */
package com.cylevex.pdf.lib.blocker;

/**
 * A line of characters (firstChar..lastChar through CharNode.next) with its bounds, baseline and
 * font size; lines of a block are chained through next/prev.
 */
public final class TextLine
{
    public CharNode firstChar;
    public CharNode lastChar;
    public TextLine next;
    public TextLine prev;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int baseline;
    public int fontSize;
}
