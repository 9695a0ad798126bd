/*
 * Groups chart-related actors; its one inner class, ChartDataDlgActor, adds nothing and takes all
 * its behavior from HwpDlgActor.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

public class ChartActor {
	
	public class ChartDataDlgActor extends HwpDlgActor {
	}
}
