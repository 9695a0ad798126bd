package com.tf.thinkdroid.pdf.blocker;

import com.tf.thinkdroid.pdf.render.PageRect;

import java.util.Vector;

/**
 * A text block of a page: its lines (items), one rectangle and one writing direction per line
 * (0 for left to right), and a kind telling what it marks (a page block, a selection, a match).
 */
public class BlockList extends TextBlock
{
    public int kind;
    public Vector<Integer> directions = new Vector<Integer>();
    public Vector<Object> items = new Vector<Object>();

    public BlockList(Vector<PageRect> rects, int kind)
    {
        this.rects = rects;
        this.kind = kind;
        for (int i = 0; i < rects.size(); i++) {
            directions.addElement(Integer.valueOf(0));
        }
    }
}
