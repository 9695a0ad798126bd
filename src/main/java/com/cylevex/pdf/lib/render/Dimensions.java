/*
 * A plain mutable size; PageLayout keeps one per page and swaps the two values for quarter-turn
 * rotations.
 */
package com.cylevex.pdf.lib.render;

/**
 * A width and height in pixels or page units.
 */
public final class Dimensions
{
    public int width;
    public int height;

    public Dimensions(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
