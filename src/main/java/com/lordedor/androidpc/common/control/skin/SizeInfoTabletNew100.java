/*
 * Extends the phone size table with tablet values for popups and the row/column table control, and
 * passes every other type to SizeInfoPhone100.
 */
package com.lordedor.androidpc.common.control.skin;

public class SizeInfoTabletNew100 extends SizeInfoPhone100 {

	@Override
	public int get(Type type, boolean isLandscape) {
		switch( type )
		{
		/** Popup */
		case WorkspacePanelPopupRangeHeight:
			return toPixel(330);
			
		case PopupMaxHeight:
			return toPixel(500);
		
		/** TableRowColCtrl */
		case TableRowColCtrlPaddingLeft:
			return toPixel(7);
			
		case TableRowColCtrlPaddingRight:
			return toPixel(7);
			
		case TableRowColCtrlPaddingBottom:
			return toPixel(22);
		
		case TableRowColCtrlPaddingTop:
			return toPixel(22);
		
		case TableRowColCtrlItemSurplus:
			return toPixel(4);
			
		// Item size and its surplus are separate entries, 22 and 4 units.
		case TableRowColCtrlItemSize:
			return toPixel(22);
			
		// All other types use the phone values.
		default:
			return super.get(type, isLandscape);
		}
	}

}
