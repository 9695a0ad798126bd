package com.tf.thinkdroid.pdf.blocker;

/**
 * A block with the text its rectangles cover.
 */
public class TextBlock extends Block
{
    public String text;
}
