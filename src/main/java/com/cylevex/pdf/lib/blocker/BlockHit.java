/*
 * items stays empty and index stays -1 when nothing is hit.
 */
package com.cylevex.pdf.lib.blocker;

import java.util.Vector;

/** What lies under a point of the page: the character hit first, then its block. */
public final class BlockHit
{
    public Vector<Object> items = new Vector<Object>();
    /** Index of the hit character in the page text, or -1. */
    public int index = -1;
}
