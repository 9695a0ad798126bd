/*
 * Gives tablet sizes by mapping selected SizeInfo.Type constants to unit counts passed through
 * toPixel, and sends every other type to the SizeInfo base. Related types are grouped by stacked
 * case labels that share one return.
 */
package com.lordedor.androidpc.common.control.skin;

public class SizeInfoTablet100 extends SizeInfo {

	@Override
	public int get(Type type, boolean isLandscape) {
		switch( type )
		{
		
		/** TitleBar */
		case TitleBarRangeHeight:
			return toPixel(51);
			
		case TitleBarPaddingTop:
			return toPixel(6);
			
		case TitleBarPaddingLeft:
			return toPixel(2);
			
		case TitleBarPaddingRight:
			return toPixel(2);
			
		case TitleBarPaddingBottom:
			return toPixel(0);
			
		case TitleFontSize:
			return toPixel(14);
			
		/** MenuBar */
		case MenuBarChildRangeHeight:
			return toPixel(30);
		
		case MenuBarChildMarginLeft:
			return toPixel(10);

		case MenuBarChildMarginTop:
			return toPixel(0);

		case MenuBarChildMarginRight:
			return toPixel(5);

		case MenuBarChildMarginBottom:
			return toPixel(0);

		// The four padding labels fall through to a single return, so all sides get 0 units. To
		// give one side its own value, it needs its own case and return.
		case MenuBarChildPaddingLeft:
		case MenuBarChildPaddingTop:
		case MenuBarChildPaddingRight:
		case MenuBarChildPaddingBottom:
			return toPixel(0);
			
		case MenuBarChildRadiusX:
			return toPixel(4);
			
		case MenuBarChildRadiusY:
			return toPixel(4);
			
		/** Toolbox */
		case ToolBoxChildMarginLeft:
		// Together with the label above, all four toolbox child margins share one value of 4
		// units.
		case ToolBoxChildMarginTop:
		case ToolBoxChildMarginRight:
		case ToolBoxChildMarginBottom:
			return toPixel(4);
			
		/** Separator */
		case SeparatorMenuBarRootPaddingLeft:
			return toPixel(7);

		case SeparatorMenuBarRootPaddingTop:
			return toPixel(10);

		case SeparatorMenuBarRootPaddingRight:
			return toPixel(7);

		case SeparatorMenuBarRootPaddingBottom:
			return toPixel(10);
			
		// The toolbox separator's bottom padding is 10 units against 9 on top, so it is not
		// vertically symmetric.
		case SeparatorToolboxRootPaddingLeft:
			return toPixel(8);
		
		case SeparatorToolboxRootPaddingTop:
			return toPixel(9);
		
		case SeparatorToolboxRootPaddingRight:
			return toPixel(8);
		
		case SeparatorToolboxRootPaddingBottom:
			return toPixel(10);
			
		// This 10-unit left padding matches MenuBarChildMarginLeft.
		case MenuBarPaddingLeft:
			return toPixel(10);
			
		/** MenuBar */
		case MenuBarToolBoxButtonMarginEnd:
			return toPixel(12);
			
		/** MenuBarShowToolBoxButton */
		case MenuBarShowToolBoxButtonMarginLeft:
			return toPixel(7);
			
		case ComboLabelPaddingLeft:
			return toPixel(9);
		
		case ComboLabelPaddingTop:
			return toPixel(8);
			
		case ComboLabelPaddingRight:
			return toPixel(9);
		
		case ComboLabelPaddingBottom:
			return toPixel(8);
		
		// Types not named here, including the landscape-specific ones, come from SizeInfo with
		// isLandscape forwarded unchanged.
		default:
			return super.get(type, isLandscape);
		}
	}
}
