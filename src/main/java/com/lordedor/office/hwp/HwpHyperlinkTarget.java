/*
 * Holds a target code, a name and an instance id, all set by the constructor.
 */
package com.lordedor.office.hwp;

public class HwpHyperlinkTarget {
	public int target;
	public String name;
	public int instanceId;
	
	public HwpHyperlinkTarget(int target, String name, int instanceId) {
		this.target = target;
		this.name = name;
		this.instanceId = instanceId;
	}

}
