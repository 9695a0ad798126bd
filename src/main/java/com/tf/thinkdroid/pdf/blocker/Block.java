package com.tf.thinkdroid.pdf.blocker;

import com.tf.thinkdroid.pdf.render.PageRect;

import java.util.Vector;

/**
 * Rectangles on a page that belong together: a link (type and action) or a piece of text
 * (the character indices it covers).
 */
public class Block
{
    public Vector<PageRect> rects;
    public Vector<Integer> indices;
    public int type;
    public Object action;
}
