/*
 * Supplies the layout sizes for the 130% scale skin. get maps each Type constant to a fixed base
 * number, and for most constants it passes that number through the inherited toPixel before
 * returning it. A few constants return a raw number that skips toPixel. Any Type without a case
 * here falls out of the switch to SizeInfo.get, so this class overrides only the entries it lists
 * and inherits all others. The class declares no fields, so whatever toPixel depends on comes from
 * SizeInfo.
 */
package com.lordedor.androidpc.common.control.skin;

/* APC Scale 130% SizeInfo */
public class SizeInfoAPC130 extends SizeInfo {
	/**
	 * Only delegates to the SizeInfo constructor; this subclass adds no state, so get depends
	 * solely on inherited members.
	 */
	public SizeInfoAPC130() {
		super();
	}

	/**
	 * Looks up one size. Every case returns directly, so cases never fall through into each other
	 * and their order does not matter. The flag p is not read here; it is only forwarded to
	 * super.get for constants this switch leaves unhandled. Because this is a switch on an enum, a
	 * null type throws NullPointerException before any case is tried. For example,
	 * get(LinearBorderThickness, p) returns toPixel(1), while get(BitmapScalePercent, p) returns
	 * 130 unchanged.
	 */
	@Override
	public int get(Type type, boolean p) {
		// There is no default branch: a constant that matches no case skips the whole switch and
		// reaches the super.get call at the end.
		switch (type) {
		// Returned as a bare percentage, not through toPixel, so it stays 130 whatever toPixel
		// does; it is a ratio, not a length.
		case BitmapScalePercent: return 130;
		// The linear margins and paddings all use a base of 4 on every side, so changing one side
		// alone makes the box asymmetric.
		case LinearMarginLeft: return toPixel(4);
		case LinearMarginTop: return toPixel(4);
		case LinearMarginRight: return toPixel(4);
		case LinearMarginBottom: return toPixel(4);
		case LinearPaddingLeft: return toPixel(4);
		case LinearPaddingTop: return toPixel(4);
		case LinearPaddingRight: return toPixel(4);
		case LinearPaddingBottom: return toPixel(4);
		// The border thickness uses a base of 1, the smallest nonzero value given to toPixel in
		// this table.
		case LinearBorderThickness: return toPixel(1);
		case LinearRadiusX: return toPixel(4);
		case LinearRadiusY: return toPixel(4);
		// In base units, a title bar height of 36 minus top and bottom paddings of 6 each leaves
		// 24, which is above the title font size of 15.
		case TitleBarRangeHeight: return toPixel(36);
		case TitleBarPaddingTop: return toPixel(6);
		// The left and right title paddings match at 26, and the gap between icon and title is a
		// separate base of 7.
		case TitleBarPaddingLeft: return toPixel(26);
		case TitleBarPaddingRight: return toPixel(26);
		case TitleBarPaddingBottom: return toPixel(6);
		case TitleBarGapIconBetweenTitle: return toPixel(7);
		case TitleFontSize: return toPixel(15);
		case TitleBarLabelContentMargin: return toPixel(20);
		case WorkspaceButtonPaddingRight: return toPixel(6);
		case WorkspaceButtonPaddingTop: return toPixel(3);
		case WorkspaceButtonPaddingBottom: return toPixel(3);
		case WorkspaceItemIconPaddingLeft: return toPixel(13);
		case WorkspaceItemIconPaddingTop: return toPixel(13);
		case WorkspaceItemIconPaddingRight: return toPixel(13);
		case WorkspaceItemIconPaddingBottom: return toPixel(13);
		// These are the largest workspace values: a panel width of 380 and a popup height of 600
		// in base units.
		case WorkspacePanelRangeWidth: return toPixel(380);
		case WorkspacePanelPopupRangeHeight: return toPixel(600);
		// The base 57 recurs for this expander, WorkspaceSpinExpanderRangeWidth,
		// ButtonWorkSpaceItemPhoneFillMinHeight, ListInListContainerHeadButtonSize and
		// ListContainerExpanderWidth, so a resize usually means editing all of them.
		case WorkspaceItemNavigationExpanderSize: return toPixel(57);
		case WorkspaceItemPhoneFillExpanderHeight: return toPixel(34);
		case WorkspaceItemPhoneFillExpanderOffset: return toPixel(16);
		case WorkspaceComboLabelPaddingLeft: return toPixel(21);
		case WorkspaceComboLabelPaddingTop: return toPixel(20);
		case WorkspaceComboLabelPaddingRight: return toPixel(5);
		case WorkspaceComboLabelPaddingBottom: return toPixel(20);
		case WorkspaceComboMarginLeft: return toPixel(5);
		// Only the left side gets a nonzero base margin of 5; top, right and bottom pass 0 to
		// toPixel. The spin margins below follow the same pattern.
		case WorkspaceComboMarginTop: return toPixel(0);
		case WorkspaceComboMarginRight: return toPixel(0);
		case WorkspaceComboMarginBottom: return toPixel(0);
		case WorkspaceSpinMarginLeft: return toPixel(5);
		case WorkspaceSpinMarginTop: return toPixel(0);
		case WorkspaceSpinMarginRight: return toPixel(0);
		case WorkspaceSpinMarginBottom: return toPixel(0);
		case WorkspaceSpinPaddingLeft: return toPixel(5);
		// Workspace spin paddings are uneven vertically: 21 on top and 20 at the bottom, with 5 on
		// each side.
		case WorkspaceSpinPaddingTop: return toPixel(21);
		case WorkspaceSpinPaddingRight: return toPixel(5);
		case WorkspaceSpinPaddingBottom: return toPixel(20);
		case WorkspaceSpinExpanderRangeWidth: return toPixel(57);
		case WorkspaceSpinLabelMinWidth: return toPixel(70);
		case WorkspaceSpinUnitMinWidth: return toPixel(32);
				
		// Plain button margins match the linear margins at a base of 4, while icon and text
		// paddings use 5 and 13.
		case ButtonMarginLeft: return toPixel(4);
		case ButtonMarginRight: return toPixel(4);
		case ButtonMarginTop: return toPixel(4);
		case ButtonMarginBottom: return toPixel(4);
		case ButtonIconPaddingLeft: return toPixel(5);
		case ButtonIconPaddingRight: return toPixel(5);
		case ButtonIconPaddingTop: return toPixel(5);
		case ButtonIconPaddingBottom: return toPixel(5);
		case ButtonTextPaddingLeft: return toPixel(13);
		case ButtonTextPaddingRight: return toPixel(13);
		case ButtonTextPaddingTop: return toPixel(13);
		case ButtonTextPaddingBottom: return toPixel(13);
		// In phone-fill mode, left and right paddings are asymmetric at 21 and 17. Text gets 10
		// vertically where icons get 8.
		case ButtonIconPhoneFillPaddingLeft: return toPixel(21);
		case ButtonIconPhoneFillPaddingRight: return toPixel(17);
		case ButtonIconPhoneFillPaddingTop: return toPixel(8);
		case ButtonIconPhoneFillPaddingBottom: return toPixel(8);
		case ButtonTextPhoneFillPaddingLeft: return toPixel(21);
		case ButtonTextPhoneFillPaddingRight: return toPixel(17);
		case ButtonTextPhoneFillPaddingTop: return toPixel(10);
		case ButtonTextPhoneFillPaddingBottom: return toPixel(10);
		case ButtonShortCutOffset: return toPixel(34);
		case ButtonExpanderRangeWidth: return toPixel(29);
		case ButtonExpanderRangeHeight: return toPixel(21);
		case ButtonExpanderSize: return toPixel(12);
		case ButtonRightDownExpanderSize: return toPixel(10);
		case ButtonFontSize: return toPixel(17);
		case ButtonRadiusX: return toPixel(4);
		case ButtonRadiusY: return toPixel(4);
		// An alpha level, not a length, so it skips toPixel like BitmapScalePercent.
		case ButtonBitmapAlpha: return 180;
		case ButtonWorkSpaceItemPhoneFillMinHeight: return toPixel(57);
		case ButtonColorPickerSelectMarginLeft: return toPixel(3);
		case ButtonColorPickerSelectMarginTop: return toPixel(0);
		case ButtonColorPickerSelectMarginRight: return toPixel(3);
		case ButtonColorPickerSelectMarginBottom: return toPixel(0);
		
		// Bottom dialog buttons share the width of 130 but are taller, at 56 against 52.
		case DialogButtonFontSize: return toPixel(17);
		case DialogButtonWidth: return toPixel(130);
		case DialogButtonHeight: return toPixel(52);
		case DialogButtonBottomWidth: return toPixel(130);
		case DialogButtonBottomHeight: return toPixel(56);
			
		// Menu bar children use a base of 32 for height, minimum width and expander width. Their
		// font size of 20 is larger than the 17 used by most other text here.
		case MenuBarChildRangeHeight: return toPixel(32);
		case MenuBarChildMinWidth: return toPixel(32);
		case MenuBarChildExpanderRangeWidth: return toPixel(32);
		case MenuBarChildFontSize: return toPixel(20);
		case MenuBarChildMarginLeft: return toPixel(5);
		case MenuBarChildMarginTop: return toPixel(0);
		case MenuBarChildMarginRight: return toPixel(8);
		case MenuBarChildMarginBottom: return toPixel(0);
		case MenuBarChildPaddingLeft: return toPixel(13);
		case MenuBarChildPaddingTop: return toPixel(0);
		case MenuBarChildPaddingRight: return toPixel(13);
		case MenuBarChildPaddingBottom: return toPixel(0);
		case MenuBarChildItemPanelMarginLeft: return toPixel(14);
		case MenuBarChildItemPanelMarginTop: return toPixel(4);
		case MenuBarChildItemPanelMarginRight: return toPixel(13);
		case MenuBarChildItemPanelMarginBottom: return toPixel(4);
		case MenuBarChildItemPanelPaddingLeft: return toPixel(3);
		case MenuBarChildItemPanelPaddingTop: return toPixel(3);
		case MenuBarChildItemPanelPaddingRight: return toPixel(3);
		case MenuBarChildItemPanelPaddingBottom: return toPixel(3);
		case MenuBarChildImageButtonPaddingLeft: return toPixel(13);
		case MenuBarChildImageButtonPaddingTop: return toPixel(0);
		case MenuBarChildImageButtonPaddingRight: return toPixel(13);
		case MenuBarChildImageButtonPaddingBottom: return toPixel(0);
		case MenuBarChildRadiusX:
			return toPixel(4);
		case MenuBarChildRadiusY:
			return toPixel(4);
		// Popup children are taller than menu bar children, at 40 against 32, but their expander
		// width is the same 32.
		case PopupChildRangeHeight: return toPixel(40);
		case PopupChildIconRangeWidth: return toPixel(42);
		case PopupChildExpanderRangeWidth: return toPixel(32);
		case popupChildFontSize: return toPixel(17);
		case PopupChildSeparatorHeight: return toPixel(24);
		
		case ToolBoxChildIconRangeHeight: return toPixel(49);
		case ToolBoxChildTextRangeHeight: return toPixel(41);
		// Another raw percentage that bypasses toPixel: 105 here.
		case ToolBoxChildLineSpacingPercent: return 105;
		case ToolBoxChildSeparatorWidth: return toPixel(42);
		case ToolBoxChildLandscapePaddingLeft: return toPixel(13);
		case ToolBoxChildLandscapePaddingTop: return toPixel(8);
		case ToolBoxChildLandscapePaddingRight: return toPixel(13);
		case ToolBoxChildLandscapePaddingBottom: return toPixel(4);
		case ToolBoxChildPortraitExpanderOffset: return toPixel(5);
		case ToolBoxComboLabelPaddingLeft: return toPixel(12);
		case ToolBoxComboLabelPaddingTop: return toPixel(14);
		case ToolBoxComboLabelPaddingRight: return toPixel(12);
		case ToolBoxComboLabelPaddingBottom: return toPixel(14);
		// These ToolBar radius constants sit among the ToolBox entries but are handled the same
		// way, with a base of 4.
		case ToolBarChildRadiusX : return toPixel(4);
		case ToolBarChildRadiusY : return toPixel(4);		
		case ToolBoxEditComboMarginLeft: return toPixel(15);
		case ToolBoxEditComboMarginTop: return toPixel(2);
		case ToolBoxEditComboMarginRight: return toPixel(15);
		case ToolBoxEditComboMarginBottom: return toPixel(2);
		// The combo expander in the tool box is 47 in base units, much wider than
		// ComboExpanderRangeWidth at 30.
		case ToolBoxComboExpanderSize: return toPixel(47);
		
		// In base units the inner circle of 14 sits inside a radio of 20, leaving (20 - 14) / 2 =
		// 3 on each side.
		case RadioButtonSize: return toPixel(20);
		case RadiosInnerCircleSize: return toPixel(14);
		case RadioFontSize: return toPixel(17);
		case SeparatorFontSize: return toPixel(17);
		case ListInListContainerHeadImageSize:
			return toPixel(31);
		case ListInListContainerHeadButtonSize:
			return toPixel(57);
		case ListContainerExpanderWidth:
			return toPixel(57);
		
		// The list container caption is 56 high, with a separate bottom value of 5 and the common
		// text size of 17.
		case ListContainerCaptionHeight:
			return toPixel(56);
		case ListContainerCaptionBottom:
			return toPixel(5);
		case ListContainerCaptionFontSize:
			return toPixel(17);			
			
		case DialogTitlePaddingLeft: return toPixel(10);
		case DialogTitlePaddingRight: return toPixel(10);
		case DialogTitlePaddingBottom: return toPixel(9);
		case DialogTitlePaddingTop: return toPixel(9);
		case DialogTitleFontSize: return toPixel(22);
		
		// Table cells are padded by 21 on all four sides, while the item size of 31 plus the
		// surplus of 5 gives 36 in base units.
		case TableRowColCtrlPaddingLeft:
			return toPixel(21);
		case TableRowColCtrlPaddingRight:
			return toPixel(21);
		case TableRowColCtrlPaddingBottom:
			return toPixel(21);
		case TableRowColCtrlPaddingTop:
			return toPixel(21);
		case TableRowColCtrlBorderThickness:
			return toPixel(1);
		case TableRowColCtrlItemSurplus:
			return toPixel(5);
		case TableRowColCtrlItemSize:
			return toPixel(31);
		case ColorPickerCtrlItemRadiusX:
			return toPixel(3);
		case ColorPickerCtrlItemRadiusY:
			return toPixel(3);
		// The abbreviated color item is 31, the full item is 48, and the popup item sits between
		// them at 36.
		case ColorPickerCtrlItemSize_Abbreviation:
			return toPixel(31);
		case ColorPickerCtrlItemSize:
			return toPixel(48);
		case ColorPickerCtrlPopupItemSize:
			return toPixel(36);
		case ColorPickerCtrlItemRowSurplus:
			return toPixel(5);	
		case ColorPickerToolTipPreviewColorWidth: return toPixel(44);
		case ColorPickerToolTipPreviewColorHeight: return toPixel(44);
		// Plain labels are padded mostly vertically, with 13 top and bottom against 4 on each
		// side. Workspace labels use 21 and 20 instead.
		case LabelPaddingLeft:
			return toPixel(4);
		case LabelPaddingTop:
			return toPixel(13);
		case LabelPaddingRight:
			return toPixel(4);
		case LabelPaddingBottom:
			return toPixel(13);
		case LabelWorkspacePaddingLeft:
			return toPixel(21);
		case LabelWorkspacePaddingTop:
			return toPixel(20);
		case LabelWorkspacePaddingRight:
			return toPixel(21);
		case LabelWorkspacePaddingBottom:
			return toPixel(20);
		case LabelWorkspaceImageTextPaddingLeft: return toPixel(6);
		case LabelWorkspaceImageTextPaddingTop: return toPixel(15);
		case LabelWorkspaceImageTextPaddingRight: return toPixel(6);
		case LabelWorkspaceImageTextPaddingBottom: return toPixel(10);
		case LabelListContainerPaddingLeft:
			return toPixel(18);
		case LabelListContainerPaddingTop:
			return toPixel(12);
		case LabelListContainerPaddingRight:
			return toPixel(18);
		case LabelListContainerPaddingBottom:
			return toPixel(12);
		case LabelFontSize:
			return toPixel(17);
		case LabelSmallImageSize:
			return toPixel(31);
		case LabelLargeImageSize:
			return toPixel(41);
		// Combo text shares the 17 base, and its margins match the linear margins at 4.
		case ComboTextSize:
			return toPixel(17);
		case ComboMarginLeft:
			return toPixel(4);
		case ComboMarginTop:
			return toPixel(4);
		case ComboMarginRight:
			return toPixel(4);
		case ComboMarginBottom:
			return toPixel(4);
		case ComboExpanderRangeWidth:
			return toPixel(30);
		case FontComboWorkspaceMaxWidth: return toPixel(250);
		
		// The non-workspace spin differs from the WorkspaceSpin entries above: it has symmetric
		// paddings of 13 and 11, and its label and unit minimum widths are 49 and 24, against 70
		// and 32.
		case SpinPaddingLeft:
			return toPixel(13);
		case SpinPaddingTop:
			return toPixel(11);
		case SpinPaddingRight:
			return toPixel(13);
		case SpinPaddingBottom:
			return toPixel(11);
		case SpinMarginLeft:
			return toPixel(4);
		case SpinMarginTop:
			return toPixel(4);
		case SpinMarginRight:
			return toPixel(4);
		case SpinMarginBottom:
			return toPixel(4);
		case SpinExpanderRangeWidth:
			return toPixel(30);
		case SpinLabelMinWidth:
			return toPixel(49);
		case SpinUnitMinWidth:
			return toPixel(24);			
		// Number buttons are square at 48 by 48, with a larger font base of 20.
		case SpinNumberButtonWidth: return toPixel(48);
		case SpinNumberButtonHeight: return toPixel(48);
		case SpinNumberButtonFontSize: return toPixel(20);
		
		case SpinLabelFontSize: return toPixel(17);
		// The thumb grows from 15 to 23 when selected. The slider bar is at least 160 wide and 5
		// high, and its top and bottom margins of 16 are double the side margins of 8.
		case SliderBarMinWidth: return toPixel(160);
		case SliderBarMinHeight: return toPixel(5);
		case SliderThumbWidth: return toPixel(16);
		case SliderThumbHeight: return toPixel(36);
		case SliderThumbNormalSize: return toPixel(15);
		case SliderThumbSelectedSize: return toPixel(23);
		case SliderThumbBorderThickness: return toPixel(1);	
		case SliderMarginLeft: return toPixel(8);
		case SliderMarginTop: return toPixel(16);
		case SliderMarginRight: return toPixel(8);
		case SliderMarginBottom: return toPixel(16);
		
		// Only the left workspace margin is wide, at 21; the other three sides use 8.
		case CheckWorkspaceMarginLeft: return toPixel(21);
		case CheckWorkspaceMarginTop: return toPixel(8);
		case CheckWorkspaceMarginRight: return toPixel(8);
		case CheckWorkspaceMarginBottom: return toPixel(8);
		case CheckFontSize: return toPixel(17);
		case CheckIconSize: return toPixel(20);		
		
		// Used here exactly as the constants are spelled in Type. The expander range is 36 by 26,
		// and list items and bitmaps share the base 31.
		case ListComboExpanderRagneWidth: return toPixel(36);
		case ListComboExpanderRagneHeight: return toPixel(26);
		case ListComboListItemPaddingLeft: return toPixel(8);
		case ListComboListItemPaddingTop: return toPixel(13);
		case ListComboListItemPaddingRight: return toPixel(8);
		case ListComboListItemPaddingBottom: return toPixel(13);
		case ListComboListMinWidth: return toPixel(260);
		case ListComboItemSize: return toPixel(31);
		case ListComboBitmapSize: return toPixel(31);
		///// Tab /////	
		case TabSelectButtonMinHeight:
			// The tab select button minimum height of 31 matches the small label and list item
			// image size.
			return toPixel(31);
		case TabSeparatorHeight:
			return toPixel(17);
		// Edit paddings are 14 on the sides and 3 vertically, while workspace edits use 21 and 8.
		case EditPaddingLeft:
			return toPixel(14);
		case EditPaddingTop:
			return toPixel(3);
		case EditPaddingRight:
			return toPixel(14);
		case EditPaddingBottom:
			return toPixel(3);
		case EditWorkspacePaddingLeft:
			return toPixel(21);
		case EditWorkspacePaddingTop:
			return toPixel(8);
		case EditWorkspacePaddingRight:
			return toPixel(21);
		case EditWorkspacePaddingBottom:
			return toPixel(8);
		case EditTextSize:
			return toPixel(17);
		///// MessageBox /////
		case MessageBoxMessageFontSize: return toPixel(17);
		// The message body maximum of 690 is one of the largest values in this table, after
		// SymbolCtrlContainerWidth.
		case MessageBoxBodyMaxSize: return toPixel(690);
		
		/////Gallery/////
		case GalleryItemWidth: return toPixel(134);
		// The gallery item width of 134 exceeds the thumbnail width of 130 by 4 in base units.
		case GalleryItemThumbnailWidth: return toPixel(130);
		case GalleryItemThumbnailHeight: return toPixel(91);
		case GalleryItemIconHeight: return toPixel(26);
		case GalleryItemIconWidth: return toPixel(26);
		case GalleryMenuButtonHeight: return toPixel(36);
		
		/////Animation////////
		case AnimationCustromViewIndexWidth: return toPixel(30);
		case AnimationCustomViewStartTypeWidth: return toPixel(30);

		case AnimationCustomTimerBarSize: return toPixel(14);

		case AnimationControlTimeRulerSectionHeight: return toPixel(6);
		case AnimationControlTimeRulerCurrentBoxWidth: return toPixel(26);
		case AnimationControlTimeStampRepeatDotWidth: return toPixel(7);
		case AnimationControlTimeStampRepeatArrowWidth: return toPixel(14);

		// The section widths increase with the suffix number, from 13 for 1 to 104 for 6: 13, 26,
		// 39, 58, 78 and 104.
		case AnimationControlTimeRulerSectionWidth1: return toPixel(13);
		case AnimationControlTimeRulerSectionWidth2: return toPixel(26);
		case AnimationControlTimeRulerSectionWidth3: return toPixel(39);
		case AnimationControlTimeRulerSectionWidth4: return toPixel(58);
		case AnimationControlTimeRulerSectionWidth5: return toPixel(78);
		case AnimationControlTimeRulerSectionWidth6: return toPixel(104);
		
		//////About///////////////
		case AboutCopyrightTitle: return toPixel(19);
		
		//////Grid///////
		case GridControlFontSize: return toPixel(14);
		// Grid cells are 104 by 42, with a smaller font base of 14 than the common 17.
		case GridControlCellWidth: return toPixel(104);
		case GridControlCellHeight: return toPixel(42);
		/////Gradation/////
		case GradationSliderMarginLeft: return toPixel(21); 
	    // The gradation slider uses horizontal margins of 21 and vertical margins of 10, with the
	    // same minimum height of 5 as the plain slider bar.
	    case GradationSliderMarginTop: return toPixel(10);
	    case GradationSliderMarginRight: return toPixel(21); 
	    case GradationSliderMarginBottom:return  toPixel(10);
	    case GradationSliderMinWidth: return toPixel(130);
	    case GradationSliderMinHeight: return toPixel(5);
	    case GradationSliderToolTipWidth: return toPixel(59);
	    case GradationSliderToolTipHeight: return toPixel(36);
	    case GradationSliderToolTipOffsetY: return toPixel(17);
	    case GradationSliderRemoveEndPointSize: return toPixel(20);
	    case GradationEndPointWidth: return toPixel(13);
	    case GradationEndPointHeaderHeight: return toPixel(10);
	    case GradationEndPointBodyHeight: return toPixel(14);
	    // The touch sizes around an end point are separate from its drawn size: 9 for top and
	    // bottom, 10 for left and right, against a width of 13.
	    case GradationEndPointTouchSizeTopBottom: return toPixel(9); 
	    case GradationEndPointTouchSizeLeftRight: return toPixel(10);
	    case GradationEndPointMoveExceptSize: return toPixel(4);
	    // The color picker in the gradation control is 325 high in base units.
	    case GradationColorPickerHeight: return toPixel(325);
		
		///////////TreeList///////
		case ListHeaderButtonFontSize:
			// Tree and list item fonts use 14, smaller than the 17 used by the header button and
			// TextViewFontSize.
			return toPixel(17);
		case ListItemTextViewFontSize:
			return toPixel(14);
		case TreeListFontSize:
			return toPixel(14);
		case TreeListItemHeight:
			return toPixel(28);
			
		// Expand buttons, check views, tree lines and image views all sit in 28 by 28 boxes,
		// matching TreeListItemHeight. Inside them, check views use 20 and images use 23.
		case ExpandButtonPaddingLeft:
			return toPixel(6);	
		case ExpandButtonControlWidth:
			return toPixel(28);
		case ExpandButtonControlHeight:
			return toPixel(28);			
		case CheckViewPaddingLeft:
			return toPixel(6);			
		case CheckViewWidth:
			return toPixel(20);
		case CheckViewHeight:
			return toPixel(20);
		case CheckViewControlWidth:
			return toPixel(28);
		case CheckViewControlHeight:
			return toPixel(28);	
		case TreeLineWidth:
			return toPixel(28);
		case TreeLineHeight:
			return toPixel(28);		
		case TextViewFontSize:
			return toPixel(17);
		case TreeItemImageViewPaddingLeft:
			return toPixel(6);			
		case TreeItemImageViewWidth:
			return toPixel(23);
		case TreeItemImageViewHeight:
			return toPixel(23);
		case TreeItemImageViewControlWidth:
			return toPixel(28);
		case TreeItemImageViewControlHeight:
			return toPixel(28);
		//////SymbolControl/////////////
		case SymbolCtrlFontSize:		return toPixel(22);
		case SymbolCtrlContainerWidth:			return toPixel(720);
		case SymbolCtrlContainerHeight: 			return toPixel(286);
		case SymbolCtrlTextViewSize: 				return toPixel(42);
		case SymbolCtrlToolTipPreviewWidth: 		return toPixel(60);
		case SymbolCtrlToolTipPreviewHeight:	return toPixel(60);
		}
		
		// Every Type constant without a case above gets SizeInfo's value, with p forwarded
		// unchanged; adding a case here overrides that value for this scale only.
		return super.get(type, p);
	}
}
