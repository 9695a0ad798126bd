/*
 * Plain holder for five values passed to its constructor and exposed as public mutable fields.
 */
package com.lordedor.office.common;

public class JajunItem {
	public String mTitle;
	public int mHoigsu;
	public char mBusu;
	public String mByungeum;
	public String mContent;
	
	public JajunItem(String title, int hoigsu, char busu,
			String byungeum, String content) {
		this.mTitle = title;
		this.mHoigsu = hoigsu;
		this.mBusu = busu;
		this.mByungeum = byungeum;
		this.mContent = content;
	}
}
