package com.tf.thinkdroid.write.ni.ui;

/**
 * Which borders the selected table cells have.
 */
public class TableBorderStatus {
	public boolean outside;
	public boolean all;
	public boolean inside;
	public boolean none;
	public boolean top;
	public boolean bottom;
	public boolean left;
	public boolean right;
	public boolean inside_h;
	public boolean inside_v;
	public boolean tl2br;
	public boolean tr2bl;
}
