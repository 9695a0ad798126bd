package com.tf.thinkdroid.pdf.blocker;

import com.cylevex.pdf.lib.blocker.CharNode;

/**
 * A word of a line: its characters chained from firstChar through CharNode.next, the last one
 * ending the chain.
 */
public final class TextWord
{
    public CharNode firstChar;
    public CharNode lastChar;
    public TextWord next;
}
