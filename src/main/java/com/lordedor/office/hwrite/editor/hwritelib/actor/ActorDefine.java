/*
 * Integer constants for workspace kinds and for the insert workspace's tabs; the two groups number
 * separately, so values repeat between them.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

public class ActorDefine {
	public static final int HwriteInsertWS = 0;
	public static final int HwriteObjectPropertyWS = 1;
	
	public static final int HwriteInsertWsTableTab = 0;
	public static final int HwriteInsertWsChartTab = 1;
	public static final int HwriteInsertWsGalleryTab = 2;
	public static final int HwriteInsertWsShapeTab = 3;
}
