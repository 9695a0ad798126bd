/*
 * Node of the page's box graph: next/prev link boxes in the order added, above/below join them
 * into chains, and firstLine through lastLine bound its lines.
 */
package com.cylevex.pdf.lib.blocker;

import java.util.Vector;

/**
 * A rectangular text block of the page layout: bounds in page layout and in read mode, its lines,
 * its items (TextBlock and other content), and its neighbours in reading order (next/prev) and
 * vertically (above/below).
 */
public final class BlockBox
{
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int readLeft;
    public int readTop;
    public int readRight;
    public int readBottom;
    public int baseline;
    public int fontSize;
    /** 0 upright, other values rotated text. */
    public int orientation;
    /** Largest gap between lines of the block. */
    public int maxGap;
    public TextLine firstLine;
    public TextLine lastLine;
    public BlockBox next;
    public BlockBox prev;
    public BlockBox above;
    public BlockBox below;
    /**
     * BlockLayout.addText puts the source TextItem here.
     */
    public Vector<Object> items = new Vector<Object>();
}
