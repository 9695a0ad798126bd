package com.lordedor.office.hwp;

/**
 * Plain layout values. Every field starts at 0.
 */
public class HwpLayoutInfo {
	public int width = 0;
	public int height = 0;
	public int cols = 0;
	public int cole = 0;
	public int pgno = 0;
	public int pgcnt = 0;
	public int print_pgno = 0;
}
