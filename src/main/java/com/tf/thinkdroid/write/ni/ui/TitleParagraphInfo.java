package com.tf.thinkdroid.write.ni.ui;

/**
 * A heading paragraph that a hyperlink can point at: its text, outline level and place.
 */
public class TitleParagraphInfo {
	public String text;
	public int level;
	public int storyId;
	public int pos;
}
