/*
 * Supplies the sizes for one skin variant by mapping each SizeInfo.Type constant to an int, and
 * overrides part of the table inherited from SizeInfoAPC130. Most entries are raw unit counts
 * passed through the inherited toPixel. The two percentage entries are returned as plain numbers.
 * Any type not listed reaches the default branch and is answered by the parent class, so this
 * class only names the values it changes. Orientation is not read here: landscape sizes are
 * separate Type constants, and isLandscape is only forwarded to the parent.
 */
package com.lordedor.androidpc.common.control.skin;

public class SizeInfoSimple130 extends SizeInfoAPC130 {
	@Override
	public int get(SizeInfo.Type type, boolean isLandscape) {
		switch (type) {
		// This is a percentage, returned as the plain number 130 and not through toPixel, so
		// callers get a ratio rather than a converted length.
		case BitmapScalePercent:
			return 130;
			
		// X and Y both get 2 units, so a shape using this pair gets equal radii on both axes.
		case LinearRadiusX:
			return toPixel(2);
			
		case LinearRadiusY:
			return toPixel(2);
			
		case TitleFontSize:
			return toPixel(17);
			
		case ButtonExpanderSize:
			return toPixel(17);
			
		case ButtonFontSize:
			return toPixel(17);
			
		// The menu-bar child margins are all 0 while its left and right padding are 31 units, so
		// the horizontal space around each child comes from padding alone.
		case MenuBarChildExpanderOffsetY:
			return toPixel(5);

		case MenuBarChildRangeHeight:
			return toPixel(57);
			
		case MenuBarChildMarginLeft:
			return toPixel(0);

		case MenuBarChildMarginTop:
			return toPixel(0);

		case MenuBarChildMarginRight:
			return toPixel(0);

		case MenuBarChildMarginBottom:
			return toPixel(0);
			
		case MenuBarChildPaddingLeft:
			return toPixel(31);

		case MenuBarChildPaddingTop:
			return toPixel(0);

		case MenuBarChildPaddingRight:
			return toPixel(31);

		case MenuBarChildPaddingBottom:
			return toPixel(0);
			
		// The item panel sits 1 unit in from the left and adds 13 units of padding on each side
		// horizontally, with no vertical margin or padding.
		case MenuBarChildItemPanelMarginLeft:
			return toPixel(1);

		case MenuBarChildItemPanelMarginTop:
			return toPixel(0);

		case MenuBarChildItemPanelMarginRight:
			return toPixel(0);

		case MenuBarChildItemPanelMarginBottom:
			return toPixel(0);
			
		case MenuBarChildItemPanelPaddingLeft:
			return toPixel(13);

		case MenuBarChildItemPanelPaddingTop:
			return toPixel(0);

		case MenuBarChildItemPanelPaddingRight:
			return toPixel(13);

		case MenuBarChildItemPanelPaddingBottom:
			return toPixel(0);
			
		case MenuBarChildFontSize:
			return toPixel(18);
			
		// Both radii are 0, so a rounded rectangle drawn with them has square corners.
		case MenuBarChildRadiusX:
			return toPixel(0);
			
		case MenuBarChildRadiusY:
			return toPixel(0);
			
		case MenuBarChildBottomLineThickness:
			return toPixel(2);
			
		// Height, icon width and expander width are all 57 units, the same value this table uses
		// for list label height, toolbox row heights and the list expander width.
		case PopupChildRangeHeight:
			return toPixel(57);
			
		case PopupChildIconRangeWidth:
			return toPixel(57);
			
		case PopupChildExpanderRangeWidth:
			return toPixel(57);
			
		case PopupChildPaddingLeft:
			return toPixel(10);
			
		case popupChildFontSize:
			return toPixel(17);
			
		case ToolBoxChildIconRangeHeight:
			return toPixel(57);
			
		case ToolBoxChildTextRangeHeight:
			return toPixel(57);
			
		// This is the second percentage entry, returned as 115 without toPixel.
		case ToolBoxChildLineSpacingPercent:
			return 115;
			
		case ToolBoxChildMarginLeft:
			return toPixel(5);

		case ToolBoxChildMarginTop:
			return toPixel(0);

		case ToolBoxChildMarginRight:
			return toPixel(5);

		case ToolBoxChildMarginBottom:
			return toPixel(0);
			
		case ToolBoxChildPaddingLeft:
			return toPixel(13);

		case ToolBoxChildPaddingTop:
			return toPixel(10);

		case ToolBoxChildPaddingRight:
			return toPixel(13);

		case ToolBoxChildPaddingBottom:
			return toPixel(10);
			
		// Landscape toolbox spacing uses its own Type constants rather than a branch on
		// isLandscape. For example, top padding is 10 units in the portrait entry and 13 in the
		// landscape one.
		case ToolBoxChildLandscapeMarginLeft:
			return toPixel(5);

		case ToolBoxChildLandscapeMarginTop:
			return toPixel(0);

		case ToolBoxChildLandscapeMarginRight:
			return toPixel(5);

		case ToolBoxChildLandscapeMarginBottom:
			return toPixel(0);
			
		case ToolBoxChildLandscapePaddingLeft:
			return toPixel(13);

		case ToolBoxChildLandscapePaddingTop:
			return toPixel(13);

		case ToolBoxChildLandscapePaddingRight:
			return toPixel(13);
			
		// The two-part variant uses 10 units of right padding, narrower than the 13 of the plain
		// landscape entry.
		case ToolBoxChildLandscapeTwoPartPaddingRight:
			return toPixel(10);

		case ToolBoxChildLandscapePaddingBottom:
			return toPixel(13);
			
		case ToolBoxChildLandscapeImageTextOffset:
			return toPixel(10);
			
		case ToolBoxChildLandscapeComboExpanderSize:
			return toPixel(29);
			
		case ToolBoxChildLandscapeTwoPartExpanderSize:
			return toPixel(57);
			
		case ToolBoxChildSeparatorLandscapeHeight:
			return toPixel(31);
			
		// The combo label padding is uneven on purpose of the values shown: 4 left, 14 top, 5
		// right, 13 bottom.
		case ToolBoxComboLabelPaddingLeft:
			return toPixel(4);
		
		case ToolBoxComboLabelPaddingTop:
			return toPixel(14);
		
		case ToolBoxComboLabelPaddingRight:
			return toPixel(5);
		
		case ToolBoxComboLabelPaddingBottom:
			return toPixel(13);
			
		// Status-bar children get only a 1-unit left margin. Their spacing comes mostly from the
		// 13-unit padding on all four sides.
		case StatusBarChildMarginLeft:
			return toPixel(1);
		
		case StatusBarChildMarginTop:
			return toPixel(0);
		
		case StatusBarChildMarginRight:
			return toPixel(0);
		
		case StatusBarChildMarginBottom:
			return toPixel(0);
			
		case StatusBarChildPaddingLeft:
			return toPixel(13);
		
		case StatusBarChildPaddingTop:
			return toPixel(13);
		
		case StatusBarChildPaddingRight:
			return toPixel(13);
		
		case StatusBarChildPaddingBottom:
			return toPixel(13);
			
		case StatusBarComboMarginLeft:
			return toPixel(1);
		
		case StatusBarComboMarginTop:
			return toPixel(0);
		
		case StatusBarComboMarginRight:
			return toPixel(0);
		
		case StatusBarComboMarginBottom:
			return toPixel(0);
			
		// Status-bar combo labels use 21 units on every side, more than the 13 used for plain
		// status-bar children.
		case StatusBarComboLabelPaddingLeft:
			return toPixel(21);
		
		case StatusBarComboLabelPaddingTop:
			return toPixel(21);
		
		case StatusBarComboLabelPaddingRight:
			return toPixel(21);
		
		case StatusBarComboLabelPaddingBottom:
			return toPixel(21);
			
		case PopupPaddingLeft:
			return toPixel(1);

		case PopupPaddingTop:
			return toPixel(1);

		case PopupPaddingRight:
			return toPixel(1);

		case PopupPaddingBottom:
			return toPixel(1);
			
		case PopupRadiusX:
			return toPixel(2);
			
		case PopupRadiusY:
			return toPixel(2);
			
		// This popup height cap of 500 units is higher than the 400-unit ComboPopupLimitHeight
		// further down.
		case PopupMaxHeight:
			return toPixel(500);
			
		case RadioFontSize:
			return toPixel(17);
			
		case RadioButtonPaddingLeft:
			return toPixel(1);
			
		case RadioButtonPaddingTop:
			return toPixel(13);
			
		case RadioButtonPaddingRight:
			return toPixel(13);
			
		case RadioButtonPaddingBottom:
			return toPixel(13);
			
		case SeparatorToolboxRootPaddingLeft:
			return toPixel(5);
		
		case SeparatorToolboxRootPaddingTop:
			return toPixel(13);
		
		case SeparatorToolboxRootPaddingRight:
			return toPixel(5);
		
		case SeparatorToolboxRootPaddingBottom:
			return toPixel(13);
			
		// In landscape, the toolbox separator loses its 5-unit horizontal padding (0 here) and
		// keeps the same 13-unit vertical padding.
		case SeparatorToolboxRootLandscapePaddingLeft:
			return toPixel(0);
		
		case SeparatorToolboxRootLandscapePaddingTop:
			return toPixel(13);
		
		case SeparatorToolboxRootLandscapePaddingRight:
			return toPixel(0);
		
		case SeparatorToolboxRootLandscapePaddingBottom:
			return toPixel(13);
			
		case SeparatorMenuItemPadding:
			return toPixel(0);
		
		case SeparatorFontSize:
			return toPixel(17);
			
		case ListLabelMinHeight:
			return toPixel(57);
			
		case ListContainerChildMarginLeft:
			return toPixel(0);
		
		case ListContainerChildMarginTop:
			return toPixel(0);
		
		case ListContainerChildMarginRight:
			return toPixel(0);
		
		case ListContainerChildMarginBottom:
			return toPixel(0);
			
		case ListContainerExpanderWidth:
			return toPixel(57);
			
		case ListContainerExpanderHeight:
			return toPixel(10);
			
		// The caption height is 56 units, one less than the 57 used for list rows and expanders.
		case ListContainerCaptionHeight:
			return toPixel(56);
			
		case ListContainerCaptionFontSize:
			return toPixel(17);
			
		case ListContainerBorderWidthInset:
			return toPixel(0);
			
		// All menu-bar and menu-bar-menu padding is 0. Any spacing there comes from the child and
		// caption-panel values.
		case MenuBarPaddingLeft:
			return toPixel(0);
		
		case MenuBarPaddingTop:
			return toPixel(0);
		
		case MenuBarPaddingRight:
			return toPixel(0);
		
		case MenuBarPaddingBottom:
			return toPixel(0);
			
		case MenuBarMenuPaddingLeft:
			return toPixel(0);
		
		case MenuBarMenuPaddingTop:
			return toPixel(0);
		
		case MenuBarMenuPaddingRight:
			return toPixel(0);
		
		case MenuBarMenuPaddingBottom:
			return toPixel(0);
			
		// Only left and right caption-panel margins are set here. Top and bottom come from the
		// parent class.
		case MenuBarCaptionPanelMarginLeft:
			return toPixel(16);
			
		case MenuBarCaptionPanelMarginRight:
			return toPixel(16);
			
		case ColorPickerCtrlPopupItemSize:
			return toPixel(47);
			
		case TitleBarRangeHeight:
			return toPixel(36);
			
		case LabelWorkspacePaddingBottom:
			return toPixel(21);
			
		case LabelFontSize:
			return toPixel(17);
			
		case ToolBoxBorderSize:
			return toPixel(0);
			
		case ToolBoxPaddingBottom:
			return toPixel(0);
			
		case ToolBoxPaddingTop:
			return toPixel(0);
			
		case StatusBarPaddingLeft:
			return toPixel(13);

		case StatusBarPaddingTop:
			return toPixel(0);

		case StatusBarPaddingRight:
			return toPixel(13);

		case StatusBarPaddingBottom:
			return toPixel(0);
			
		case ComboTextSize:
			return toPixel(17);
			
		case ComboExpanderArrowSize:
			return toPixel(17);
			
		case ComboListItemPadding:
			return toPixel(13);
			
		// This 400-unit combo popup limit is separate from, and lower than, PopupMaxHeight.
		case ComboPopupLimitHeight:
			return toPixel(400);
			
		case EditComboWorkspaceExpanderRangeWidth:
			return toPixel(57);
			
		case SpinPaddingLeft:
			return toPixel(12);

		case SpinPaddingTop:
			return toPixel(14);

		case SpinPaddingRight:
			return toPixel(12);

		case SpinPaddingBottom:
			return toPixel(14);
			
		case SpinLabelFontSize:
			return toPixel(17);
			
		case SliderMarginTop:
			return toPixel(17);

		case SliderMarginBottom:
			return toPixel(17);
			
		case CheckFontSize:
			return toPixel(17);
			
		// Check boxes use the same padding as radio buttons: 1 left and 13 on the other sides.
		case CheckPaddingLeft:
			return toPixel(1);

		case CheckPaddingTop:
			return toPixel(13);

		case CheckPaddingRight:
			return toPixel(13);

		case CheckPaddingBottom:
			return toPixel(13);
			
		case CheckSpaceBetweenIconAndCaption:
			return toPixel(8);
			
		case ListComboMarginLeft:
			return toPixel(5);

		case ListComboMarginTop:
			return toPixel(5);

		case ListComboMarginRight:
			return toPixel(5);

		case ListComboMarginBottom:
			return toPixel(5);
			
		case EditTextSize:
			return toPixel(17);
			
		// A zero radius on both axes gives square corners for round-rect drawing in this skin.
		case RoundRectRadiusX:
			return toPixel(0);
			
		case RoundRectRadiusY:
			return toPixel(0);
			
		// Any Type not listed is answered by SizeInfoAPC130 with the same isLandscape flag.
		// Removing a case here restores the parent's value rather than failing.
		default:
			return super.get(type, isLandscape);
		}
		
	}

}
