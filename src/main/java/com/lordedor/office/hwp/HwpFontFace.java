/*
 * Holds a font face name, a localized name that starts empty, and an integer type. Instances sort
 * by face name alone, case-sensitively, through String.compareTo.
 */
package com.lordedor.office.hwp;

public class HwpFontFace implements Comparable<HwpFontFace> {
	public String faceName;
	public String localizedFaceName;
	public int type;
	
	public HwpFontFace(String faceName, int type) {
		this.faceName = faceName;
		this.localizedFaceName = "";
		this.type = type;
	}

	@Override
	public int compareTo(HwpFontFace another) {
		return faceName.compareTo(another.faceName);
	}
	
	public void setLocalizedFaceName(String name) {
		localizedFaceName = name;
	}
}
