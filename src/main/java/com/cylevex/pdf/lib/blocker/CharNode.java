/*
 * Records one character's position three times over (page layout, read-mode layout and alternate
 * layout) together with its code, glyph, flags and the text object that drew it. Nodes link into a
 * doubly linked chain in reading order, and TextLine marks a line as a span of that chain from
 * firstChar to lastChar.
 */
package com.cylevex.pdf.lib.blocker;

import com.cylevex.pdf.lib.render.RenderObject;

/**
 * One character of the page text with its box in page layout (left..bottom), in read-mode layout
 * (readLeft..readBottom) and in the alternate layout (altLeft..altBottom). Characters are chained
 * in reading order through next/previous; order counts along the chain.
 */
public final class CharNode
{
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int baseline;
    public int readLeft;
    public int readTop;
    public int readRight;
    public int readBottom;
    public int altLeft;
    public int altTop;
    public int altRight;
    public int altBottom;
    public char ch;
    public char glyph;
    public int flags;
    public int order;
    public CharNode next;
    public CharNode previous;
    /** The text object that drew this character. */
    public RenderObject item;

    /**
     * Leaves order, flags, next and previous at their defaults of zero and null, so the caller
     * links the node into the chain and numbers it afterwards.
     */
    public CharNode(int left, int top, int right, int bottom, int baseline, char ch, char glyph,
                    RenderObject item)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.baseline = baseline;
        // read-mode and alternate boxes start as the page box
        this.readLeft = this.altLeft = left;
        this.readTop = this.altTop = top;
        this.readRight = this.altRight = right;
        this.readBottom = this.altBottom = bottom;
        this.ch = ch;
        this.glyph = glyph;
        this.item = item;
    }
}
