/*
 * Holds a track-change author's name and whether that author is marked.
 */
package com.lordedor.office.hwp;

public class HwpTrackChangeAuthor {
    public String name;
	public boolean marked;
    public HwpTrackChangeAuthor(String aName, boolean aMark) {
    	name = aName; marked = aMark;
    }
}
