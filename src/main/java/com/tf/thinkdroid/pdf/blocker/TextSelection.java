package com.tf.thinkdroid.pdf.blocker;

/**
 * The range of page text picked between two points of the page.
 */
public class TextSelection extends SelectionQuery
{
    public TextSelection(int start, int end)
    {
        super(start, end);
    }
}
