/*
 * Holds only the first line; the rest follow through TextLine.next.
 */
package com.cylevex.pdf.lib.blocker;

/**
 * A paragraph of lines inside a block box.
 */
public final class TextBlock
{
    public TextLine firstLine;
}
