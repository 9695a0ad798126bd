/*
 * Describes where a text range or link appears on the page as one or more device rectangles, with
 * per-rectangle direction and baseline lists and the matched text or action.
 */
package com.cylevex.pdf.lib.blocker;

import com.cylevex.pdf.lib.render.DeviceRect;

import java.util.Vector;

/**
 * Page areas of a found or selected text range, or of a link. kind: 0 selection, 1 search hit, 2
 * search result, 3 link with an action, 4 link with a URI (in text). directions holds the text
 * direction of each rect (0 upright), baselines the baseline of each rect when known.
 */
public final class TextMatch
{
    public Vector<DeviceRect> rects;
    public Vector<Integer> directions;
    public Vector<Integer> baselines;
    public int kind;
    public String text;
    public Object action;
    public int start;
    public int end;

    public TextMatch(Vector<DeviceRect> rects, int kind)
    {
        this.rects = rects;
        this.kind = kind;
        // Fills one upright direction per rect so that directions lines up index for index with
        // rects; baselines is left null.
        this.directions = new Vector<Integer>();
        for (int i = 0; i < rects.size(); i++)
            directions.addElement(Integer.valueOf(0));
    }

    public TextMatch(Vector<DeviceRect> rects, String text, int kind, int start, int end)
    {
        this(rects, kind);
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
