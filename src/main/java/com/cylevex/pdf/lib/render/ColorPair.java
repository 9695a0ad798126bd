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
    /** key is the colour white maps to (the page background), color the one black maps to. */
    public ColorPair(int key, int color)
    {
        this.key = key;
        this.color = color;
    }

    public final void set(ColorPair other)
    {
        this.key = other.key;
        this.color = other.color;
    }

    @Override
    public final boolean equals(Object other)
    {
        return (((ColorPair)other).key == this.key) && (((ColorPair)other).color == this.color);
    }
}
