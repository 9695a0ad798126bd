package com.tf.thinkdroid.pdf.blocker;

/**
 * A line of a text block: its words chained from firstWord through TextWord.next.
 */
public final class TextLine
{
    public TextWord firstWord;
    public TextLine next;
}
