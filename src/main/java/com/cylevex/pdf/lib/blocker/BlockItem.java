/*
 * Plain record of one reading-order block; only classes of this package can create one.
 */
package com.cylevex.pdf.lib.blocker;

import com.cylevex.pdf.lib.render.DeviceRect;

/**
 * One block of a page's reading order: a text block (a chain of boxes) with the range of the page
 * text it holds, or an image.
 */
public final class BlockItem
{
    public static final int TEXT = 0;
    public static final int IMAGE = 1;

    public int kind;
    public DeviceRect rect;
    /** Range of the page text (BlockLayout.text) the block holds. */
    public int start;
    /**
     * end is exclusive: it lies past the block's last line break, before the blank separator line.
     */
    public int end;
    /**
     * The head of the block's chain; null for images.
     */
    public BlockBox box;

    BlockItem(int kind, DeviceRect rect, int start, int end, BlockBox box)
    {
        this.kind = kind;
        this.rect = rect;
        this.start = start;
        this.end = end;
        this.box = box;
    }
}
