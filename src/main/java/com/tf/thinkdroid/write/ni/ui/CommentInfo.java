/*
 * Plain public fields with no behavior, so each value is whatever the last fill wrote.
 */
package com.tf.thinkdroid.write.ni.ui;

/**
 * One comment of the document as WriteInterface.getCommentInfo fills it: its index, text and
 * author, and the number of comments in the document.
 */
public class CommentInfo {
	public int total;
	public int index;
	public String data;
	public String author;
}
