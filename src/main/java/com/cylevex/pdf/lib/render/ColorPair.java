package com.cylevex.pdf.lib.render;

public final class ColorPair
{
    public int key;
    public int color;

    public ColorPair()
    {
        this.key = -1;
        this.color = -16777216;
    }

    /**
     * Pairs are equal only when both key and color match.
     */
    @Override
    public final boolean equals(Object other)
    {
        return (((ColorPair)other).key == this.key) && (((ColorPair)other).color == this.color);
    }
}
