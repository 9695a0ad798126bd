/*
 * Answers size lookups for the control skin: a caller passes a Type constant and gets back a
 * dimension, a raw count or a percentage. get switches on the constant. Most branches pass a fixed
 * dp number through toPixel, which hands it to DisplayUtil.pixelFromDP, so the pixel result is
 * whatever that method produces for the number. getImageMap is a separate float path for the two
 * image-map sizes and multiplies by DisplayUtil.getDensity() itself. The class keeps no fields, so
 * calls can come in any order, and any Type that a method has no branch for yields 0 from that
 * method.
 */
package com.lordedor.androidpc.common.control.skin;

import com.lordedor.androidpc.common.control.util.DisplayUtil;

/**
 * Both lookup methods and toPixel can be overridden. Every scaled branch of get calls toPixel
 * through the instance, so a subclass that replaces toPixel rescales all of those results at once.
 * Branches that return a bare number, and getImageMap, which calls DisplayUtil directly, would not
 * change.
 */
public class SizeInfo {
	/**
	 * Keys for get and getImageMap. The grouping by control kind is only an ordering: get matches
	 * each constant by identity, so inserting or moving a constant here does not change what get
	 * returns for the others. A constant added without a matching case compiles cleanly and
	 * resolves to 0.
	 */
	public enum Type {

		// Image map
		SmallImageMapItemSize,
		/**
		 * These two constants are handled only by getImageMap. get has no case for either one, so
		 * asking get for them returns 0.
		 */
		LargeImageMapItemSize,

		CloseButtonMinimumWidth,
		CloseButtonMinimumHeight,
		/**
		 * BitmapScalePercent is one of the few constants whose value get returns as a bare number.
		 * It is not converted to pixels, so callers must treat it as a percentage and not as a
		 * length.
		 */
		BitmapScalePercent,
		KeypadMinHeight,

		LinearMarginLeft,
		LinearMarginTop,
		LinearMarginRight,
		LinearMarginBottom,
		LinearWorkspaceMarginLeft,
		LinearWorkspaceMarginTop,
		LinearWorkspaceMarginRight,
		LinearWorkspaceMarginBottom,
		LinearPaddingLeft,
		LinearPaddingTop,
		LinearPaddingRight,
		LinearPaddingBottom,
		LinearWorkspacePaddingLeft,
		LinearWorkspacePaddingTop,
		LinearWorkspacePaddingRight,
		LinearWorkspacePaddingBottom,
		LinearBorderThickness,
		LinearRadiusX,
		LinearRadiusY,

		TitleBarRangeHeight,
		/**
		 * get has no case for TitleBarRagnePhoneLandscapeHeight, so it returns 0 for it even
		 * though it sits next to TitleBarRangeHeight. The constant has to be spelled as it stands
		 * here.
		 */
		TitleBarRagnePhoneLandscapeHeight,
		TitleBarPaddingLeft,
		TitleBarPaddingRight,
		TitleBarPaddingBottom,
		TitleBarPaddingTop,
		TitleBarGapIconBetweenTitle,
		TitleFontSize,
		TitleBarLabelContentMargin,

		WorkspacePaddingLeft,
		WorkspacePaddingTop,
		WorkspacePaddingRight,
		WorkspacePaddingBottom,
		WorkspaceBorderThickness,
		WorkspaceButtonDefaultHeight,
		WorkspaceButtonDefaultWidth,
		WorkspaceButtonPaddingRight,
		WorkspaceButtonPaddingTop,
		WorkspaceButtonPaddingBottom,
		WorkspaceButtonDrawingHeight,
		WorkspaceButtonDrawingWidth,
		WorkspacePinButtonPaddingLeft,
		WorkspacePinButtonPaddingTop,
		WorkspacePinButtonPaddingRight,
		WorkspacePinButtonPaddingBottom,
		WorkspaceFoldButtonWidth,
		WorkspaceFoldButtonHeight,
		WorkspaceOverlapSize,
		WorkspaceItemMarginLeft,
		WorkspaceItemMarginTop,
		WorkspaceItemMarginRight,
		WorkspaceItemMarginBottom,
		WorkspaceItemIconPaddingLeft,
		WorkspaceItemIconPaddingTop,
		WorkspaceItemIconPaddingRight,
		WorkspaceItemIconPaddingBottom,
		WorkspaceItemPadding,
		WorkspacePanelRangeWidth,
		WorkspacePanelPopupRangeHeight,
		WorkspaceItemNavigationExpanderSize,
		WorkspaceItemPhoneFillExpanderHeight,
		WorkspaceItemPhoneFillExpanderThickness,
		WorkspaceItemPhoneFillExpanderOffset,
		WorkspaceComboLabelPaddingLeft,
		WorkspaceComboLabelPaddingTop,
		WorkspaceComboLabelPaddingRight,
		WorkspaceComboLabelPaddingBottom,
		WorkspaceComboMarginLeft,
		WorkspaceComboMarginTop,
		WorkspaceComboMarginRight,
		WorkspaceComboMarginBottom,
		WorkspaceSpinMarginLeft,
		WorkspaceSpinMarginTop,
		WorkspaceSpinMarginRight,
		WorkspaceSpinMarginBottom,
		WorkspaceSpinPaddingLeft,
		WorkspaceSpinPaddingTop,
		WorkspaceSpinPaddingRight,
		WorkspaceSpinPaddingBottom,
		WorkspaceSpinExpanderRangeWidth,
		WorkspaceSpinLabelMinWidth,
		WorkspaceSpinUnitMinWidth,
		WorkspaceNavigateBackButtonFontSize,
		/**
		 * get has a case for WorkspaceNavigateBackButtonFontSize but none for
		 * WorkspaceItemFontSize. A lookup of WorkspaceItemFontSize therefore yields 0.
		 */
		WorkspaceItemFontSize,

		ButtonMarginLeft,
		ButtonMarginRight,
		ButtonMarginTop,
		ButtonMarginBottom,
		ButtonIconPaddingLeft,
		ButtonIconPaddingRight,
		ButtonIconPaddingTop,
		ButtonIconPaddingBottom,
		ButtonTextPaddingLeft,
		ButtonTextPaddingRight,
		ButtonTextPaddingTop,
		ButtonTextPaddingBottom,
		ButtonIconPhoneFillPaddingLeft,
		ButtonIconPhoneFillPaddingRight,
		ButtonIconPhoneFillPaddingTop,
		ButtonIconPhoneFillPaddingBottom,
		ButtonTextPhoneFillPaddingLeft,
		ButtonTextPhoneFillPaddingRight,
		ButtonTextPhoneFillPaddingTop,
		ButtonTextPhoneFillPaddingBottom,
		ButtonShortCutOffset,
		ButtonExpanderRangeWidth,
		ButtonExpanderRangeHeight,
		ButtonExpanderSize,
		ButtonRightDownExpanderSize,
		ButtonFontSize,
		ButtonBorderThickness,
		ButtonRadiusX,
		ButtonRadiusY,
		ButtonBitmapAlpha,
		/**
		 * get has no case for any of the eight ButtonContextMenuPhoneUI margin and padding
		 * constants, so each of them resolves to 0.
		 */
		ButtonContextMenuPhoneUIMarginLeft,
		ButtonContextMenuPhoneUIMarginRight,
		ButtonContextMenuPhoneUIMarginTop,
		ButtonContextMenuPhoneUIMarginBottom,
		ButtonContextMenuPhoneUIPaddingLeft,
		ButtonContextMenuPhoneUIPaddingRight,
		ButtonContextMenuPhoneUIPaddingTop,
		ButtonContextMenuPhoneUIPaddingBottom,
		ButtonWorkspaceItemPhoneFillMarginLeft,
		ButtonWorkspaceItemPhoneFillMarginTop,
		ButtonWorkspaceItemPhoneFillMarginRight,
		ButtonWorkspaceItemPhoneFillMarginBottom,
		ButtonWorkSpaceItemPhoneFillMinHeight,
		ButtonWorkSapceItemDialogIconMarginLeft,
		ButtonColorPickerSelectMarginLeft,
		ButtonColorPickerSelectMarginTop,
		ButtonColorPickerSelectMarginRight,
		ButtonColorPickerSelectMarginBottom,
		ColorButtonIndicatorHeight,
		ButtonExpanderAreaPadding,
		ButtonExpanderAreaButtonFillPadding,
		ButtonExpanderBackgroundOffset,

		FrameButtonMarginLeft,
		FrameButtonMarginRight,
		FrameButtonMarginTop,
		FrameButtonMarginBottom,
		FrameButtonPaddingLeft,
		FrameButtonPaddingRight,
		FrameButtonPaddingTop,
		FrameButtonPaddingBottom,

		DialogButtonFontSize,
		DialogButtonWidth,
		DialogButtonHeight,
		DialogButtonMarginLeft,
		DialogButtonMarginTop,
		DialogButtonMarginRight,
		DialogButtonMarginBottom,
		DialogButtonAreaPaddingLeft,
		DialogButtonAreaPaddingTop,
		DialogButtonAreaPaddingRight,
		DialogButtonAreaPaddingBottom,
		DialogButtonBottomWidth,
		DialogButtonBottomHeight,
		DialogButtonBottomMarginLeft,
		DialogButtonBottomMarginTop,
		DialogButtonBottomMarginRight,
		DialogButtonBottomMarginBottom,
		DialogButtonBottomAreaPaddingLeft,
		DialogButtonBottomAreaPaddingTop,
		DialogButtonBottomAreaPaddingRight,
		DialogButtonBottomAreaPaddingBottom,

		MenuBarRootSelectedSimpleRadiusX,
		MenuBarRootSelectedSimpleRadiusY,

		MenuBarChildRangeHeight,
		/**
		 * Of the MenuBarChild constants, MenuBarChildButtonHeight,
		 * MenuBarChildExpanderLeftPadding, MenuBarChildExpanderOffsetY and
		 * MenuBarChildBottomLineThickness have no case in get and return 0.
		 */
		MenuBarChildButtonHeight,
		MenuBarChildMinWidth,
		MenuBarChildExpanderRangeWidth,
		MenuBarChildExpanderLeftPadding,
		MenuBarChildExpanderOffsetY,
		MenuBarChildFontSize,
		MenuBarChildMarginLeft,
		MenuBarChildMarginTop,
		MenuBarChildMarginRight,
		MenuBarChildMarginBottom,
		MenuBarChildPaddingLeft,
		MenuBarChildPaddingTop,
		MenuBarChildPaddingRight,
		MenuBarChildPaddingBottom,
		MenuBarChildItemPanelMarginLeft,
		MenuBarChildItemPanelMarginTop,
		MenuBarChildItemPanelMarginRight,
		MenuBarChildItemPanelMarginBottom,
		MenuBarChildItemPanelPaddingLeft,
		MenuBarChildItemPanelPaddingTop,
		MenuBarChildItemPanelPaddingRight,
		MenuBarChildItemPanelPaddingBottom,
		MenuBarChildImageButtonPaddingLeft,
		MenuBarChildImageButtonPaddingTop,
		MenuBarChildImageButtonPaddingRight,
		MenuBarChildImageButtonPaddingBottom,
		MenuBarChildRadiusX,
		MenuBarChildRadiusY,
		MenuBarChildBottomLineThickness,

		PopupChildRangeHeight,
		PopupChildIconRangeWidth,
		PopupChildExpanderRangeWidth,
		PopupChildMarginLeft,
		PopupChildMarginTop,
		PopupChildMarginRight,
		PopupChildMarginBottom,
		PopupChildPaddingLeft,
		PopupChildPaddingTop,
		PopupChildPaddingRight,
		PopupChildPaddingBottom,
		popupChildFontSize,
		PopupChildSeparatorHeight,
		PopupChildSeparatorThickness,

		ToolBoxChildIconRangeHeight,
		ToolBoxChildTextRangeHeight,
		/**
		 * LineSpacingPercent and LineSpacingMin are returned as plain numbers, 112 and 2, and are
		 * not passed through toPixel.
		 */
		ToolBoxChildLineSpacingPercent,
		ToolBoxChildLineSpacingMin,
		ToolBoxChildSeparatorWidth,
		/**
		 * get has no case for ToolBoxChildSeparatorLandscapeHeight, so it returns 0. The
		 * landscape/portrait split for toolbox separators is carried by separate constants, not by
		 * the isLandscape argument.
		 */
		ToolBoxChildSeparatorLandscapeHeight,
		ToolBoxChildSeparatorThickness,

		ToolBoxScrollButtonMarginLeft,
		ToolBoxScrollButtonMarginTop,
		ToolBoxScrollButtonMarginRight,
		ToolBoxScrollButtonMarginBottom,
		ToolBoxScrollButtonPaddingLeft,
		ToolBoxScrollButtonPaddingTop,
		ToolBoxScrollButtonPaddingRight,
		ToolBoxScrollButtonPaddingBottom,
		ToolBoxScrollButtonBorderMarginLeft,
		ToolBoxScrollButtonBorderMarginTop,
		ToolBoxScrollButtonBorderMarginRight,
		ToolBoxScrollButtonBorderMarginBottom,
		ToolBoxScrollButtonRadiusX,
		ToolBoxScrollButtonRadiusY,
		ToolBoxScrollButtonBorderThickness,

		ToolBoxChildMarginLeft,
		ToolBoxChildMarginTop,
		ToolBoxChildMarginRight,
		ToolBoxChildMarginBottom,
		ToolBoxChildPaddingLeft,
		ToolBoxChildPaddingTop,
		ToolBoxChildPaddingRight,
		ToolBoxChildPaddingBottom,
		/**
		 * None of the ToolBoxChildSmallControl constants has a case in get, so all eight return 0.
		 */
		ToolBoxChildSmallControlMarginLeft,
		ToolBoxChildSmallControlMarginTop,
		ToolBoxChildSmallControlMarginRight,
		ToolBoxChildSmallControlMarginBottom,
		ToolBoxChildSmallControlPaddingLeft,
		ToolBoxChildSmallControlPaddingTop,
		ToolBoxChildSmallControlPaddingRight,
		ToolBoxChildSmallControlPaddingBottom,
		/**
		 * None of the ToolBoxChildLandscape constants has a case in get, including the TwoPart and
		 * expander sizes, so each returns 0. ToolBoxChildPortraitExpanderOffset is the only member
		 * of this run that get handles.
		 */
		ToolBoxChildLandscapeMarginLeft,
		ToolBoxChildLandscapeMarginTop,
		ToolBoxChildLandscapeMarginRight,
		ToolBoxChildLandscapeMarginBottom,
		ToolBoxChildLandscapePaddingLeft,
		ToolBoxChildLandscapePaddingTop,
		ToolBoxChildLandscapePaddingRight,
		ToolBoxChildLandscapeTwoPartPaddingRight,
		ToolBoxChildLandscapePaddingBottom,
		ToolBoxChildLandscapeImageTextOffset,
		ToolBoxChildLandscapeComboExpanderSize,
		ToolBoxChildLandscapeTwoPartExpanderSize,
		ToolBoxChildPortraitExpanderOffset,
		ToolBoxChildRadiusX,
		ToolBoxChildRadiusY,
		ToolBoxChildBorderThickness,

		ToolBoxEditComboMarginLeft,
		ToolBoxEditComboMarginTop,
		ToolBoxEditComboMarginRight,
		ToolBoxEditComboMarginBottom,
		ToolBoxComboExpanderSize,
		ToolBoxComboLabelPaddingLeft,
		ToolBoxComboLabelPaddingTop,
		ToolBoxComboLabelPaddingRight,
		ToolBoxComboLabelPaddingBottom,

		ToolBarChildMarginLeft,
		ToolBarChildMarginTop,
		ToolBarChildMarginRight,
		ToolBarChildMarginBottom,
		ToolBarComboMarginLeft,
		ToolBarComboMarginTop,
		ToolBarComboMarginRight,
		ToolBarComboMarginBottom,
		ToolBarChildPaddingLeft,
		ToolBarChildPaddingTop,
		ToolBarChildPaddingRight,
		ToolBarChildPaddingBottom,
		ToolBarComboLabelPaddingLeft,
		ToolBarComboLabelPaddingTop,
		ToolBarComboLabelPaddingRight,
		ToolBarComboLabelPaddingBottom,
		ToolBarChildRadiusX,
		ToolBarChildRadiusY,
		ToolBarChildBorderThickness,

		StatusBarChildMarginLeft,
		StatusBarChildMarginTop,
		StatusBarChildMarginRight,
		StatusBarChildMarginBottom,
		StatusBarComboMarginLeft,
		StatusBarComboMarginTop,
		StatusBarComboMarginRight,
		StatusBarComboMarginBottom,
		StatusBarChildPaddingLeft,
		StatusBarChildPaddingTop,
		StatusBarChildPaddingRight,
		StatusBarChildPaddingBottom,
		StatusBarComboLabelPaddingLeft,
		StatusBarComboLabelPaddingTop,
		StatusBarComboLabelPaddingRight,
		StatusBarComboLabelPaddingBottom,
		StatusBarChildContentOffset,

		PopupPaddingLeft,
		PopupPaddingTop,
		PopupPaddingRight,
		PopupPaddingBottom,
		ComboPopupPaddingLeft,
		ComboPopupPaddingTop,
		ComboPopupPaddingRight,
		ComboPopupPaddingBottom,
		PopupBorderThickness,
		PopupRadiusX,
		PopupRadiusY,
		PopupMaxHeight,

		RadioButtonPaddingLeft,
		RadioButtonPaddingTop,
		RadioButtonPaddingRight,
		RadioButtonPaddingBottom,
		RadioButtonMarginLeft,
		RadioButtonMarginTop,
		RadioButtonMarginRight,
		RadioButtonMarginBottom,
		RadioButtonWorkspaceMarginLeft,
		RadioButtonWorkspaceMarginTop,
		RadioButtonWorkspaceMarginRight,
		RadioButtonWorkspaceMarginBottom,
		RadioButtonSize,
		RadioCircleThickness,
		RadiosInnerCircleSize,
		RadioContentOffset,
		RadioFontSize,

		SeparatorPaddingLeft,
		SeparatorPaddingTop,
		SeparatorPaddingRight,
		SeparatorPaddingBottom,
		SeparatorThickness,
		SeparatorFontSize,
		SeparatorWorkspacePaddingLeft,
		SeparatorWorkspacePaddingRight,
		SeparatorMenuBarRootPaddingLeft,
		SeparatorMenuBarRootPaddingTop,
		SeparatorMenuBarRootPaddingRight,
		SeparatorMenuBarRootPaddingBottom,
		SeparatorToolboxRootPaddingLeft,
		SeparatorToolboxRootPaddingTop,
		SeparatorToolboxRootPaddingRight,
		SeparatorToolboxRootPaddingBottom,
		SeparatorToolboxRootLandscapePaddingLeft,
		SeparatorToolboxRootLandscapePaddingTop,
		SeparatorToolboxRootLandscapePaddingRight,
		SeparatorToolboxRootLandscapePaddingBottom,
		SeparatorToolbarRootPaddingLeft,
		SeparatorToolbarRootPaddingTop,
		SeparatorToolbarRootPaddingRight,
		SeparatorToolbarRootPaddingBottom,
		SeparatorNoPaddingLeft,
		SeparatorNoPaddingTop,
		SeparatorNoPaddingRight,
		SeparatorNoPaddingBottom,
		SeparatorMenuItemPadding,
		SeparatorToolBoxBtnTop,
		SeparatorToolBoxBtnBottom,
		SeparatorToolBoxBtnLandscapeTop,
		SeparatorToolBoxBtnLandscapeBottom,

		ListMarginLeft,
		ListMarginTop,
		ListMarginRight,
		ListMarginBottom,
		ListPaddingLeft,
		ListPaddingTop,
		ListPaddingRight,
		ListPaddingBottom,
		ListLabelMinWidth,
		ListLabelMinHeight,
		ListBorderThickness,
		ListBorderRadiusX,
		ListBorderRadiusY,
		ListInListContainerHeadItemMargin,
		ListInListContainerHeadImageSize,
		ListInListContainerHeadButtonSize,
		ListItemMargin,
		ListItemIconOnlyMargin,
		ListItemPaddingLeft,
		ListItemPaddingLeftInHeader,
		ListItemPaddingTop,
		ListItemPaddingTopInHeader,
		ListItemPaddingRight,
		ListItemPaddingBottom,
		ListContainerMarginLeft,
		ListContainerMarginTop,
		ListContainerMarginRight,
		ListContainerMarginBottom,
		ListContainerPaddingLeft,
		ListContainerPaddingTop,
		ListContainerPaddingRight,
		ListContainerPaddingBottom,
		ListContainerChildMarginLeft,
		ListContainerChildMarginTop,
		ListContainerChildMarginRight,
		ListContainerChildMarginBottom,
		ListContainerBodyPanelPaddinTop,
		ListContainerBodyPanelPaddinLeft,
		ListContainerBodyPanelPaddinRight,
		ListContainerBodyPanelPaddinBottom,
		ListContainerWorkspaceFoldBodyPanelLeft,
		ListContainerWorkspaceFoldBodyPanelRight,
		ListContainerFooterHeight,
		ListContainerExpanderLeft,
		ListContainerExpanderTop,
		ListContainerExpanderWidth,
		ListContainerExpanderHeight,
		ListContainerExpanderBorderSize,
		ListContainerExpanderInnerSpace,
		ListContainerCaptionHeight,
		ListContainerCaptionLeft,
		ListContainerCaptionBottom,
		ListContainerCaptionFontSize,
		ListContainerCaptionUnderlineThickness,
		ListContainerSelectedItemRadiusX,
		ListContainerSelectedItemRadiusY,
		ListContainerBorderWidthInset,
		ListItemSelectedBorderThickness,
		ListContainerCaptionRadiusX,
		ListContainerCaptionRadiusY,
		ListContainerExapndVisibleScrollMore,

		MenuBarPaddingLeft,
		MenuBarPaddingTop,
		MenuBarPaddingRight,
		MenuBarPaddingBottom,
		MenuBarMenuPaddingLeft,
		MenuBarMenuPaddingTop,
		MenuBarMenuPaddingRight,
		MenuBarMenuPaddingBottom,
		MenuBarButtonRootLeftMargin,
		MenuBarButtonRootRightMargin,
		MenuBarButtonLeftMargin,
		MenuBarButtonRightMargin,
		MenuBarLauncherBackButtonMarginLeft,
		MenuBarLauncherBackButtonMarginTop,
		MenuBarLauncherBackButtonMarginRight,
		MenuBarLauncherBackButtonMarginBottom,
		MenuBarToolBoxButtonMarginEnd,
		MenuBarToolBoxButtonMarginBottom,
		MenuBarToolBoxBorderThickness,
		MenuBarShowToolBoxButtonMarginLeft,
		MenuBarCaptionPanelMarginLeft,
		MenuBarCaptionPanelMarginTop,
		MenuBarCaptionPanelMarginRight,
		MenuBarCaptionPanelMarginBottom,
		MenuBarLogoPanelMarginTop,
		MenuBarLogoPanelMarginRight,
		MenuBarItemPanelMarginRight,

		DialogTitlePaddingLeft,
		DialogTitlePaddingRight,
		DialogTitlePaddingBottom,
		DialogTitlePaddingTop,
		DialogTitleCloseButtonDistance,
		DialogTitleCloseButtonSize,
		DialogTitleCloseButtonPaddingLeft,
		DialogTitleCloseButtonPaddingRight,
		DialogTitleCloseButtonPaddingBottom,
		DialogTitleCloseButtonPaddingTop,
		DialogBodyParentPaddingLeft,
		DialogBodyParentPaddingRight,
		DialogBodyParentPaddingBottom,
		DialogBodyParentPaddingTop,
		DialogBorderThickness,
		DialogTitleFontSize,
		DialogShadowPaddingLeft,
		DialogShadowPaddingTop,
		DialogShadowPaddingRight,
		DialogShadowPaddingBottom,

		TableRowColCtrlPaddingLeft,
		TableRowColCtrlPaddingRight,
		TableRowColCtrlPaddingBottom,
		TableRowColCtrlPaddingTop,
		TableRowColCtrlBorderThickness,
		TableRowColCtrlItemSurplus,
		TableRowColCtrlItemSize,
		/**
		 * get handles TableRowColCtrlItemSize but not TableRowColCtrlItemSizePhoneUI, which
		 * returns 0.
		 */
		TableRowColCtrlItemSizePhoneUI,

		ColorPickerSelectButtonMarginLeft,
		ColorPickerSelectButtonMarginRight,


		ColorPickerCtrlPaddingLeft,
		ColorPickerCtrlPaddingRight,
		ColorPickerCtrlPaddingBottom,
		ColorPickerCtrlPaddingTop,
		ColorPickerCtrlItemSurplus,
		/**
		 * Constants with an underscore, such as this one and the ToolTipOffset pairs, must be
		 * referenced exactly as written. Enum names are case- and spelling-sensitive, and get
		 * matches them by identity.
		 */
		ColorPickerCtrlItemSize_Abbreviation,
		ColorPickerCtrlItemSize,
		ColorPickerCtrlPopupItemSize,
		ColorPickerCtrlItemRowSurplus,
		ColorPickerCtrlItemRadiusX,
		ColorPickerCtrlItemRadiusY,
		ColorPickerCtrlItemBorderOffset,
		ColorPickerCtrlItemBorderThickness,
		ColorPickerCtrlItemBorderRadiusX,
		ColorPickerCtrlItemBorderRadiusY,
		ColorPickerToolTipPreviewColorWidth,
		ColorPickerToolTipPreviewColorHeight,
		ColorPickerToolTipPreviewPadding,
		ColorPickerToolTipPreviewCustomOffsetY,
		ColorPickerExtendThemeButtonWidth,
		ColorPickerExtendThemeButtonHeight,
		ColorPickerSliderRadious,
		ColorPickerSliderOutlineRadious,
		ColorPickerSpectrumMinWidth,
		ColorPickerSpectrumMinHeight,
		ColorPickerSpectrumPaddingLeft,
		ColorPickerSpectrumPaddingTop,
		ColorPickerSpectrumPaddingRight,
		ColorPickerSpectrumPaddingBottom,
		WorkspaceColorPickerSpectrumMinWidth,
		WorkspaceColorPickerSpectrumMinHeight,
		WorkspaceColorPickerSpectrumPaddingLeft,
		WorkspaceColorPickerSpectrumPaddingRight,
		ColorPickerCtrlMaxWidth,
		ColorPaletteCtrlPaddingLeft,
		ColorPaletteCtrlPaddingTop,
		ColorPaletteCtrlPaddingRight,
		ColorPaletteCtrlPaddingBottom,
		ColorPaletteCtrlAbbreviationPaddingLeft,
		ColorPaletteCtrlAbbreviationPaddingRight,
		ColorPaletteCtrlAbbreviationMinHeight,
		/**
		 * The last two color-picker constants come back unscaled: 80 as a percentage and 5 as a
		 * column count.
		 */
		ColorPickerThemeImageScalePercent,
		ColorPickerThemeColumn,

		LabelPaddingLeft,
		LabelPaddingTop,
		LabelPaddingRight,
		LabelPaddingBottom,

		LabelWorkspacePaddingLeft,
		LabelWorkspacePaddingTop,
		LabelWorkspacePaddingRight,
		LabelWorkspacePaddingBottom,
		LabelWorkspaceImageTextPaddingLeft,
		LabelWorkspaceImageTextPaddingTop,
		LabelWorkspaceImageTextPaddingRight,
		LabelWorkspaceImageTextPaddingBottom,

		LabelMarginLeft,
		LabelMarginTop,
		LabelMarginRight,
		LabelMarginBottom,

		LabelListContainerPaddingLeft,
		LabelListContainerPaddingTop,
		LabelListContainerPaddingRight,
		LabelListContainerPaddingBottom,

		LabelFontSize,
		LabelContentMargin,
		LabelSmallImageSize,
		LabelLargeImageSize,

		ToolBoxBorderSize,
		ToolBoxPaddingLeft,
		ToolBoxPaddingRight,
		ToolBoxPaddingBottom,
		ToolBoxPaddingTop,

		ToolBarBorderSize,
		ToolBarPaddingLeft,
		ToolBarPaddingTop,
		ToolBarPaddingRight,
		ToolBarPaddingBottom,

		StatusBarBorderSize,
		StatusBarPaddingLeft,
		StatusBarPaddingTop,
		StatusBarPaddingRight,
		StatusBarPaddingBottom,

		ComboTextSize,
		ComboPaddingLeft,
		ComboPaddingTop,
		ComboPaddingRight,
		ComboPaddingBottom,
		ComboMarginLeft,
		ComboMarginTop,
		ComboMarginRight,
		ComboMarginBottom,
		ComboLabelPaddingLeft,
		ComboLabelPaddingTop,
		ComboLabelPaddingRight,
		ComboLabelPaddingBottom,
		ComboBorderThickness,
		ComboActionBarFocusedBorderThickness,
		ComboBorderRadiusX,
		ComboBorderRadiusY,
		ComboExpanderRangeWidth,
		ComboExpanderArrowSize,
		ComboExpanderRightDownOffset,
		ComboPopupLimitWidth,
		ComboPopupLimitHeight,
		ComboMaxWidthInDialog,
		/**
		 * get has no case for ComboListItemPadding, so it returns 0.
		 */
		ComboListItemPadding,

		EditComboBorderLeft,
		EditComboBorderTop,
		EditComboBorderRight,
		EditComboBorderBottom,
		EditComboExpanderRangeWidth,
		EditComboWorkspaceExpanderRangeWidth,
		FontComboWorkspaceMaxWidth,
		SpinBorderSize,

		SpinPaddingLeft,
		SpinPaddingTop,
		SpinPaddingRight,
		SpinPaddingBottom,
		SpinMarginLeft,
		SpinMarginTop,
		SpinMarginRight,
		SpinMarginBottom,
		SpinMinHeight,
		SpinExpanderRangeWidth,
		SpinLabelMinWidth,
		SpinLabelMinHeight,
		SpinUnitMinWidth,
		SpinUnitMinHeight,
		SpinExpanderArrowSize,
		SpinBorderRadiusX,
		SpinBorderRadiusY,
		SpinKeyPadPadding,
		SpinKeyPadPaddingLeftTop,
		SpinKeyPadPaddingRightBottom,
		SpinNumberButtonWidth,
		SpinNumberButtonHeight,
		SpinNumberButtonMarginLeft,
		SpinNumberButtonMarginTop,
		SpinNumberButtonMarginRight,
		SpinNumberButtonMarginBottom,
		SpinNumberButtonFontSize,
		SpinLabelFontSize,

		SliderPaddingLeft,
		SliderPaddingTop,
		SliderPaddingRight,
		SliderPaddingBottom,
		SliderRadiusX,
		SliderRadiusY,
		SliderBarMinWidth,
		SliderBarMinHeight,
		SliderBarBorderThickness,
		SliderThumbRadiusX,
		SliderThumbRadiusY,
		SliderThumbRadiusOutlineX,
		SliderThumbRadiusOutlineY,
		SliderThumbWidth,
		SliderThumbHeight,
		SliderThumbNormalSize,
		SliderThumbSelectedSize,
		SliderThumbBorderThickness,
		SliderMarginLeft,
		SliderMarginTop,
		SliderMarginRight,
		SliderMarginBottom,

		CheckPaddingLeft,
		CheckPaddingTop,
		CheckPaddingRight,
		CheckPaddingBottom,
		CheckMarginLeft,
		CheckMarginTop,
		CheckMarginRight,
		CheckMarginBottom,
		CheckWorkspaceMarginLeft,
		CheckWorkspaceMarginTop,
		CheckWorkspaceMarginRight,
		CheckWorkspaceMarginBottom,
		CheckFontSize,
		CheckIconSize,
		CheckSpaceBetweenIconAndCaption,
		CheckIconBorderThickness,
		CheckIconRadiusX,
		CheckIconRadiusY,

		ListComboPaddingLeft,
		ListComboPaddingTop,
		ListComboPaddingRight,
		ListComboPaddingBottom,
		ListComboMarginLeft,
		ListComboMarginTop,
		ListComboMarginRight,
		ListComboMarginBottom,
		ListComboRadiusX,
		ListComboRadiusY,
		ListComboBorderThickness,
		ListComboListMinWidth,
		ListComboExpanderRagneWidth,
		ListComboExpanderRagneHeight,
		ListComboListItemPaddingLeft,
		ListComboListItemPaddingTop,
		ListComboListItemPaddingRight,
		ListComboListItemPaddingBottom,
		ListComboListItemToolBoxPaddingLeft,
		ListComboListItemToolBoxPaddingTop,
		ListComboListItemToolBoxPaddingRight,
		ListComboListItemToolBoxPaddingBottom,
		ListComboItemSize,
		ListComboItemMargin,
		ListComboBitmapSize,
		ListComboBitmapMargin,

		ProgressPaddingLeft,
		ProgressPaddingTop,
		ProgressPaddingRight,
		ProgressPaddingBottom,
		ProgressMinWidth,
		ProgressMinHeight,

		GroupBoxMarginLeft,
		GroupBoxMarginTop,
		GroupBoxMarginRight,
		GroupBoxMarginBottom,
		GroupBoxNonCaptionMarginLeft,
		GroupBoxNonCaptionMarginTop,
		GroupBoxNonCaptionMarginRight,
		GroupBoxNonCaptionMarginBottom,
		GroupBoxNoLineMarginLeft,
		GroupBoxNoLineMarginTop,
		GroupBoxNoLineMarginRight,
		GroupBoxNoLineMarginBottom,
		GroupBoxPaddingLeft,
		GroupBoxPaddingTop,
		GroupBoxPaddingRight,
		GroupBoxPaddingBottom,
		GroupBoxNoLinePaddingLeft,
		GroupBoxNoLinePaddingTop,
		GroupBoxNoLinePaddingRight,
		GroupBoxNoLinePaddingBottom,
		/**
		 * The eight GroupBoxNoLineWorkspace margin and padding constants have no case in get and
		 * resolve to 0, unlike the GroupBoxNoLine set above them.
		 */
		GroupBoxNoLineWorkspaceMarginLeft,
		GroupBoxNoLineWorkspaceMarginTop,
		GroupBoxNoLineWorkspaceMarginRight,
		GroupBoxNoLineWorkspaceMarginBottom,
		GroupBoxNoLineWorkspacePaddingLeft,
		GroupBoxNoLineWorkspacePaddingTop,
		GroupBoxNoLineWorkspacePaddingRight,
		GroupBoxNoLineWorkspacePaddingBottom,

		TabBorderSize,
		TabSelectPanelPaddingLeft,
		TabSelectPanelPaddingTop,
		TabSelectPanelPaddingRight,
		TabSelectPanelPaddingBottom,
		TabSelectPanelWorkspacePaddingLeft,
		TabSelectPanelWorkspacePaddingTop,
		TabSelectPanelWorkspacePaddingRight,
		TabSelectPanelWorkspacePaddingBottom,
		TabSelectPanelUnderlineHeight,
		TabItemPanelPaddingLeft,
		TabItemPanelPaddingTop,
		TabItemPanelPaddingRight,
		TabItemPanelPaddingBottom,
		TabItemPanelWorkspacePaddingLeft,
		TabItemPanelWorkspacePaddingTop,
		TabItemPanelWorkspacePaddingRight,
		TabItemPanelWorkspacePaddingBottom,
		TabSelectButtonMinWidth,
		TabSelectButtonMinHeight,
		TabSelectButtonMarginLeft,
		TabSelectButtonMarginTop,
		TabSelectButtonMarginRight,
		TabSelectButtonMarginBottom,
		TabSelectButtonWorkspaceMarginLeft,
		TabSelectButtonWorkspaceMarginTop,
		TabSelectButtonWorkspaceMarginRight,
		TabSelectButtonWorkspaceMarginBottom,
		TabSelectButtonTextPaddingLeft,
		TabSelectButtonTextPaddingTop,
		TabSelectButtonTextPaddingRight,
		TabSelectButtonTextPaddingBottom,
		TabSelectButtonImagePaddingLeft,
		TabSelectButtonImagePaddingTop,
		TabSelectButtonImagePaddingRight,
		TabSelectButtonImagePaddingBottom,
		TabSelectButtonRadiusX,
		TabSelectButtonRadiusY,
		TabSeparatorHeight,

		EditMarginLeft,
		EditMarginTop,
		EditMarginRight,
		EditMarginBottom,

		EditPaddingLeft,
		EditPaddingTop,
		EditPaddingRight,
		EditPaddingBottom,
		EditPaddingMultilineTop,
		EditPaddingMultilineBottom,

		EditWorkspacePaddingLeft,
		EditWorkspacePaddingTop,
		EditWorkspacePaddingRight,
		EditWorkspacePaddingBottom,
		EditTextSize,
		EditBorderSize,
		EditFocusedBorderSize,
		EditRadiusX,
		EditRadiusY,
		EditMinWidth,
		EditMinHeight,

		MessageBoxMessageFontSize,
		MessageBoxGapBetweenBitmapMessage,
		MessageBoxTextPaddingTop,
		MessageBoxTextPaddingRight,
		MessageBoxGapMessageLine,
		MessageBoxBodyMarginTop,
		MessageBoxBodyMarginBottom,
		MessageBoxBodyMaxSize,
		UndoRedoCtrlWidth,
		UndoRedoCtrlHeight,

		ToolTipBackgroundPaddingLeft,
		ToolTipBackgroundPaddingTop,
		ToolTipBackgroundPaddingRight,
		ToolTipBackgroundPaddingBottom,
		ToolTipBorderFontSize,
		ToolTipBorderThickness,
		ToolTipRadiusX,
		ToolTipRadiusY,
		ToolTipMinWidth,
		ToolTipMinHeight,

		/**
		 * Each control has an X and a Y offset constant. get returns them separately, so a caller
		 * that positions a tooltip needs two lookups per control.
		 */
		ToolTipOffsetX_ColorButton,
		ToolTipOffsetY_ColorButton,
		ToolTipOffsetX_Spin,
		ToolTipOffsetY_Spin,
		ToolTipOffsetX_ButtonMenuBarRoot,
		ToolTipOffsetY_ButtonMenuBarRoot,
		ToolTipOffsetX_ButtonToolBarRoot,
		ToolTipOffsetY_ButtonToolBarRoot,
		ToolTipOffsetX_ButtonStatusBar,
		ToolTipOffsetY_ButtonStatusBar,
		ToolTipOffsetX_Button,
		ToolTipOffsetY_Button,
		ToolTipOffsetX_ColorPicker,
		ToolTipOffsetY_ColorPicker,
		ToolTipOffsetX_LabelWorkspace,
		ToolTipOffsetY_LabelWorkspace,
		ToolTipOffsetX_LabelTab,
		ToolTipOffsetY_LabelTab,
		ToolTipOffsetX_Label,
		ToolTipOffsetY_Label,
		ToolTipOffsetX_TableRowColCtrl,
		ToolTipOffsetY_TableRowColCtrl,
		ToolTipOffsetX_Combo,
		ToolTipOffsetY_Combo,
		ToolTipOffsetX_ImageView,
		ToolTipOffsetY_ImageView,
		ToolTipOffsetX_Edit,
		ToolTipOffsetY_Edit,

		ShapeWorkSpaceListItmeSize,
		ShapeWorkSpaceButtonBitmapSize,
		ShapeWorkSpaceButtonBitmapBorderThicknessX2,
		ShapeWorkSpaceHatchItemSize,
		ShapeWorkSpaceHatchBitmapSize,
		ShapeWorkSpaceRecolorBitmapSize,

		GalleryGridPaddingTopBottom,
		GalleryGridPaddingLeftRight,
		GalleryItemWidth,
		GalleryGridHorizontalSpacing,
		GalleryGridVerticalSpacing,
		GalleryItemThumbnailWidth,
		GalleryItemThumbnailHeight,
		GalleryItemIconHeight,
		GalleryItemIconWidth,
		GalleryMenuButtonHeight,
		GalleryMenuButtonMarginTop,
		GalleryMenuButtonSpacing,
		GalleryItemThumbnailNormalBorderSize,
		GalleryItemThumbnailHoverBorderSize,
		GalleryEmptyTopPadding,
		GalleryEmptyBottomPadding,

		ChartLayoutListItemWidth,
		ChartLayoutListItemHeight,
		ChartColorListItemWidth,
		ChartColorListItemHeight,
		ChartColorListItemBorderTop,
		ChartColorListItemBorderLeft,
		ChartStyleListItemWidth,
		ChartStyleListItemHeight,

		RoundRectRadiusX,
		RoundRectRadiusY,

		ControlBorderThickness,
		FocusRectThickness,
		FocusRectInset,

		AnimationCustromViewIndexWidth,
		AnimationCustomViewStartTypeWidth,
		AnimationCustomTimerBarSize,
		AnimationCustomTimeRulerPaddingTop,
		AnimationControlTimerZoomUnitMarginLeft,
		AnimationControlTimeRulerSectionHeight,
		AnimationControlTimeRulerCurrentBoxWidth,
		AnimationControlTimerRulerCurrentBoxThick,
		AnimationControlTimeStampBorderSize,
		AnimationControlTimeStampRepeatDotWidth,
		AnimationControlTimeStampRepeatArrowWidth,
		AnimationControlTimeRulerSectionWidth1,
		AnimationControlTimeRulerSectionWidth2,
		AnimationControlTimeRulerSectionWidth3,
		AnimationControlTimeRulerSectionWidth4,
		AnimationControlTimeRulerSectionWidth5,
		AnimationControlTimeRulerSectionWidth6,
		AnimationControlListGroupBarMinHeight,
		AnimationControlListGroupBarTopLineHeight,
		ScrollViewAutoScrollValidRect,
		WordshopListItemSize,
		/**
		 * TableStyleItemWidth, TableStyleItemHeight and BackgroundListItemFontSize are returned
		 * unscaled by get, although their neighbours are scaled.
		 */
		TableStyleItemWidth,
		TableStyleItemHeight,
		BackgroundListItemFontSize,
		// ActionBar
		AboutCopyrightTitle,

		ActionBarBorderThickness,

		ActionBarPaddingLeft,
		ActionBarPaddingTop,
		ActionBarPaddingRight,
		ActionBarPaddingBottom,
		ActionBarButtonPaddingLeft,
		ActionBarButtonPaddingTop,
		ActionBarButtonPaddingRight,
		ActionBarButtonPaddingBottom,
		ActionBarButtonMaringLeft,
		ActionBarButtonMaringTop,
		ActionBarButtonMaringRight,
		ActionBarButtonMaringBottom,
		ActionBarSeparatorPaddingLeft,
		ActionBarSeparatorPaddingTop,
		ActionBarSeparatorPaddingRight,
		ActionBarSeparatorPaddingBottom,
		ActionBarLabelPaddingLeft,
		ActionBarLabelPaddingTop,
		ActionBarLabelPaddingRight,
		ActionBarLabelPaddingBottom,
		ActionBarEditPaddingLeft,
		ActionBarEditPaddingTop,
		ActionBarEditPaddingRight,
		ActionBarEditPaddingBottom,
		ActionBarEditMarginLeft,
		ActionBarEditMarginTop,
		ActionBarEditMarginRight,
		ActionBarEditMarginBottom,
		ActionBarComboLabelPaddingLeft,
		ActionBarComboLabelPaddingTop,
		ActionBarComboLabelPaddingRight,
		ActionBarComboLabelPaddingBottom,
		ActionBarComboMarginLeft,
		ActionBarComboMarginTop,
		ActionBarComboMarginRight,
		ActionBarComboMarginBottom,

		ControlFocusOutlineThickness,
		// Grid control
		GridControlCellPaddingLeft,
		GridControlCellPaddingTop,
		GridControlCellPaddingRight,
		GridControlCellPaddingBottom,
		GridControlContainerPaddingLeft,
		GridControlContainerPaddingTop,
		GridControlContainerPaddingRight,
		GridControlContainerPaddingBottom,
		GridControlContainerMarginLeft,
		GridControlContainerMarginTop,
		GridControlContainerMarginRight,
		GridControlContainerMarginBottom,
		GridControlFontSize,
		GridControlCellWidth,
		GridControlCellHeight,
		GridControlContainerWidth,
		GridControlContainerHeight,
		/**
		 * The four MaxShow constants are plain counts (7 each in get) and are not converted to
		 * pixels. Orientation is chosen by picking the Ladnscape or Portrait constant, not by the
		 * isLandscape flag.
		 */
		GridControlContainerMaxShowColumnLadnscape,
		GridControlContainerMaxShowColumnPortrait,
		GridControlContainerMaxShowRowLadnscape,
		GridControlContainerMaxShowRowPortrait,

		GridControlCellStrokeWidth,
		GridControllCellFocusStrkoeWidth,
		GridControllContainerStrokeWidth,
		// Gradation Slider
		GradationSliderPaddingLeft,
		GradationSliderPaddingTop,
		GradationSliderPaddingRight,
		GradationSliderPaddingBottom,
		GradationSliderMarginLeft,
		GradationSliderMarginTop,
		GradationSliderMarginRight,
		GradationSliderMarginBottom,
		GradationSliderMinWidth,
		GradationSliderMinHeight,
		GradationSliderToolTipWidth,
		GradationSliderToolTipHeight,
		GradationSliderToolTipOffsetY,
		GradationSliderRemoveEndPointSize,
		GradationEndPointWidth,
		GradationEndPointHeaderHeight,
		GradationEndPointBodyHeight,
		GradationEndPointTouchSizeTopBottom,
		GradationEndPointTouchSizeLeftRight,
		GradationEndPointMoveExceptSize,
		GradationColorPickerHeight,

		// ListView
		ListViewPaddingLeft,
		ListViewPaddingTop,
		ListViewPaddingRight,
		ListViewPaddingBottom,
		ListViewHeaderHeight,
		ListViewItemHeight,
		ListHeaderButtonLeftHeaderWidth,
		ListViewMinWidthEachData,
		ListViewMinHeight,
		ListHeaderButtonPaddingLeft,
		ListHeaderButtonPaddingTop,
		ListHeaderButtonPaddingRight,
		ListHeaderButtonPaddingBottom,
		ListHeaderButtonFontSize,
		ListItemTextViewPaddingLeft,
		ListItemTextViewPaddingTop,
		ListItemTextViewPaddingRight,
		ListItemTextViewPaddingBottom,
		ListItemTextViewFontSize,
		ListItemTextViewHeightSize,
		ListItemListviewDividerHeightSize,
		ListLeftHeaderWidthSize,
		// TreeList
		TreeListPaddingLeft,
		TreeListPaddingTop,
		TreeListPaddingRight,
		TreeListPaddingBottom,
		TreeListFontSize,
		TreeListWidth,
		TreeListHeight,
		TreeListItemHeight,
		TreeListViewBorderSize,
		TreeListViewBorderCornerSize,
		TreeListViewPaddingLeft,
		TreeListViewPaddingTop,
		TreeListViewPaddingRight,
		TreeListViewPaddingBottom,
		TreeListViewMarginLeft,
		TreeListViewMarginTop,
		TreeListViewMarginRight,
		TreeListViewMarginBottom,
		TreeListViewFontSize,
		TreeListViewWidth,
		TreeListViewHeight,
		// ExpandButton
		ExpandButtonPaddingLeft,
		ExpandButtonPaddingTop,
		ExpandButtonTextPaddingTop,
		ExpandButtonPaddingRight,
		ExpandButtonPaddingBottom,
		ExpandButtonTextPaddingBottom,
		ExpandButtonFontSize,
		ExpandButtonWidth,
		ExpandButtonHeight,
		ExpandButtonControlWidth,
		ExpandButtonControlHeight,
		// CheckView
		CheckViewPaddingLeft,
		CheckViewPaddingTop,
		CheckViewTextPaddingTop,
		CheckViewPaddingRight,
		CheckViewPaddingBottom,
		CheckViewTextPaddingBottom,
		CheckViewDonotCarePaddingWidth,
		CheckViewFontSize,
		CheckViewWidth,
		CheckViewHeight,
		CheckViewControlWidth,
		CheckViewControlHeight,
		// TreeLine, TextView, TreeItemImageView
		TreeLinePaddingLeft,
		TreeLinePaddingTop,
		TreeLinePaddingRight,
		TreeLinePaddingBottom,
		TreeLineFontSize,
		TreeLineWidth,
		TreeLineHeight,
		TreeExpanderIconThickness,
		TextViewPaddingLeft,
		TextViewPaddingTop,
		TextViewPaddingRight,
		TextViewPaddingBottom,
		TextViewFontSize,
		TreeItemImageViewPaddingLeft,
		TreeItemImageViewPaddingTop,
		TreeItemImageViewPaddingRight,
		TreeItemImageViewPaddingBottom,
		TreeItemImageViewWidth,
		TreeItemImageViewHeight,
		TreeItemImageViewControlWidth,
		TreeItemImageViewControlHeight,
		//scrollbar
		ScrollbarThickness,

		//symbol control
		SymbolCtrlContainerPaddingLeft,
		SymbolCtrlContainerPaddingTop,
		SymbolCtrlContainerPaddingRight,
		SymbolCtrlContainerPaddingBottom,
		SymbolCtrlFontSize,
		SymbolCtrlContainerWidth,
		SymbolCtrlContainerHeight,
		SymbolCtrlCellStrokeWidth,
		SymbolCtrlTextViewSize,
		SymbolCtrlZoomRate,
		SymbolCtrlToolTipPreviewWidth,
		SymbolCtrlToolTipPreviewHeight,
		SymbolCtrlToolTipPreviewPadding,
		SymbolCtrlToolTipPreviewCustomOffsetY,
		SymbolCtrlToolTipPreviewFontSize,
	}

	/**
	 * Sets nothing, because the class has no fields. Any two instances give the same answers for
	 * the same arguments.
	 */
	public SizeInfo() {
	}

	/**
	 * Returns a float instead of an int. The base size is multiplied by DisplayUtil.getDensity()
	 * with no rounding and no call to toPixel. For example, a density of 1.5 gives 36.0 for the
	 * small item and 48.0 for the large one. A null type throws NullPointerException at the
	 * switch, as any Java enum switch does.
	 */
	public float getImageMap(Type type) {
		switch (type) {
			case SmallImageMapItemSize: {
				// 24 times the density. With a density of 2.0 this returns 48.0.
				return 24 * DisplayUtil.getDensity();
			}

			case LargeImageMapItemSize: {
				// 32 times the density. With a density of 2.0 this returns 64.0.
				return 32 * DisplayUtil.getDensity();
			}
		}
		// Every Type other than the two image-map sizes lands here and gets 0, including all the
		// constants that get serves.
		return 0;
	}

	/**
	 * Each case returns at once, so there is no fall-through and the order of cases does not
	 * matter. Numbers wrapped in toPixel come back converted by DisplayUtil.pixelFromDP; bare
	 * numbers come back unchanged. isLandscape is read by only six branches:
	 * WorkspaceButtonDrawingHeight, PopupChildRangeHeight, and the top and bottom paddings of
	 * ToolBarChild and ToolBarComboLabel. A null type throws NullPointerException.
	 */
	public int get(Type type, boolean isLandscape) {
		switch (type) {

		case KeypadMinHeight:
			// 80 is passed to toPixel, so the minimum keypad height grows or shrinks with whatever
			// pixelFromDP returns for 80.
			return toPixel(80);



		case BitmapScalePercent:
			// Returned as-is, not through toPixel. On a display where pixelFromDP doubles its
			// input, the neighbouring close-button size becomes 40 while this value stays 100.
			return 100;
		case CloseButtonMinimumWidth:
			// The width and height minimums are both 20, so the smallest close button is square.
			return toPixel(20);
		case CloseButtonMinimumHeight:
            return toPixel(20);
		case LinearMarginLeft:
			// The plain Linear margins are 3 on every side, and the plain paddings below are also
			// 3.
			return toPixel(3);
		case LinearMarginTop:
			return toPixel(3);
		case LinearMarginRight:
			return toPixel(3);
		case LinearMarginBottom:
			return toPixel(3);
		case LinearWorkspaceMarginLeft:
			// Workspace margins are 4 on left, top and right but 0 at the bottom, so the sides are
			// not symmetric. Code that mirrors a margin from one side to another needs to read
			// each side's constant.
			return toPixel(4);
		case LinearWorkspaceMarginTop:
			return toPixel(4);
		case LinearWorkspaceMarginRight:
			return toPixel(4);
		case LinearWorkspaceMarginBottom:
			return toPixel(0);
		case LinearPaddingLeft:
			return toPixel(3);
		case LinearPaddingTop:
			return toPixel(3);
		case LinearPaddingRight:
			return toPixel(3);
		case LinearPaddingBottom:
			return toPixel(3);
		case LinearWorkspacePaddingLeft:
			// Workspace paddings are 2 on all sides, smaller than the plain Linear paddings of 3.
			return toPixel(2);
		case LinearWorkspacePaddingTop:
			return toPixel(2);
		case LinearWorkspacePaddingRight:
			return toPixel(2);
		case LinearWorkspacePaddingBottom:
			return toPixel(2);
		case LinearBorderThickness:
			// The border thickness of 1 and corner radii of 3 match the Button, ToolBar and Combo
			// values further down, so linear panels and those controls share one outline look.
			return toPixel(1);
		case LinearRadiusX:
			return toPixel(3);
		case LinearRadiusY:
			return toPixel(3);

		case TitleBarRangeHeight:
			// 28 matches MenuBarChildRangeHeight. TitleBarRagnePhoneLandscapeHeight has no case
			// here and falls through to 0.
			return toPixel(28);

		case TitleBarPaddingLeft:
			// Horizontal padding is 20 and vertical padding is 5, so the title bar is padded four
			// times as much at its sides.
			return toPixel(20);
		case TitleBarPaddingRight:
			return toPixel(20);
		case TitleBarPaddingBottom:
			return toPixel(5);
		case TitleBarPaddingTop:
			return toPixel(5);
		case TitleBarGapIconBetweenTitle:
			return toPixel(6);
		case TitleFontSize:
			// Font sizes go through toPixel like distances do, so TitleFontSize comes back in the
			// same pixel unit as the paddings.
			return toPixel(15);
		case TitleBarLabelContentMargin:
			return toPixel(16);

		case WorkspacePaddingLeft:
			// All four workspace paddings are 0. They are still routed through toPixel, which
			// keeps them under the same conversion as non-zero values.
			return toPixel(0);
		case WorkspacePaddingTop:
			return toPixel(0);
		case WorkspacePaddingRight:
			return toPixel(0);
		case WorkspacePaddingBottom:
			return toPixel(0);
		case WorkspaceBorderThickness:
			return toPixel(1);
		case WorkspaceButtonDefaultHeight:
			// The default workspace button is 40 wide and 50 high, not square. The right padding
			// of 5 and the top and bottom paddings of 2 do not include a left entry.
			return toPixel(50);
		case WorkspaceButtonDefaultWidth:
			return toPixel(40);
		case WorkspaceButtonPaddingRight:
			return toPixel(5);
		case WorkspaceButtonPaddingTop:
			return toPixel(2);
		case WorkspaceButtonPaddingBottom:
			return toPixel(2);
		case WorkspaceButtonDrawingHeight:
			// This is one of the six orientation-dependent branches: landscape gives 34, portrait
			// gives 32. Because WorkspaceButtonDrawingWidth is always 32, the drawing area is
			// square only in portrait.
			return toPixel(isLandscape ? 34 : 32);
		case WorkspaceButtonDrawingWidth:
			return toPixel(32);
		case WorkspacePinButtonPaddingLeft:
			// Only the right side of the pin button is padded (10). The other three sides are 0.
			return toPixel(0);
		case WorkspacePinButtonPaddingTop:
			return toPixel(0);
		case WorkspacePinButtonPaddingRight:
			return toPixel(10);
		case WorkspacePinButtonPaddingBottom:
			return toPixel(0);
		case WorkspaceFoldButtonWidth:
			// The fold button is a 34 by 34 square.
			return toPixel(34);
		case WorkspaceFoldButtonHeight:
            return toPixel(34);
		case WorkspaceOverlapSize:
			// WorkspaceOverlapSize is a fixed 6 with no orientation branch.
			return toPixel(6);
		case WorkspaceItemMarginLeft:
			// Item margins are 2 horizontally and 0 vertically.
			return toPixel(2);
		case WorkspaceItemMarginTop:
			return toPixel(0);
		case WorkspaceItemMarginRight:
			return toPixel(2);
		case WorkspaceItemMarginBottom:
			return toPixel(0);
		// The braces around this and the next three cases only make block scopes and have no
		// effect on the result. Each icon side is padded by 10.
		case WorkspaceItemIconPaddingLeft: {
			return toPixel(10);
		}
		case WorkspaceItemIconPaddingTop: {
			return toPixel(10);
		}
		case WorkspaceItemIconPaddingRight: {
			return toPixel(10);
		}
		case WorkspaceItemIconPaddingBottom: {
			return toPixel(10);
		}
		case WorkspacePanelRangeWidth:
			// The panel width of 300 and the popup height of 496 are independent numbers; neither
			// is derived from the other.
			return toPixel(300);
		case WorkspacePanelPopupRangeHeight:
			return toPixel(496);
		case WorkspaceItemPadding:
			// WorkspaceItemPadding is 0, unlike the icon paddings of 10 just above.
			return toPixel(0);

		case WorkspaceItemNavigationExpanderSize:
            // The navigation expander is 44, the same as WorkspaceSpinExpanderRangeWidth and
            // ButtonWorkSpaceItemPhoneFillMinHeight.
            return toPixel(44);
		case WorkspaceItemPhoneFillExpanderHeight:
			// The phone-fill expander is 26 high, has a line thickness of 1 and is offset by 12.
			return toPixel(26);
		case WorkspaceItemPhoneFillExpanderThickness:
			return toPixel(1);
		case WorkspaceItemPhoneFillExpanderOffset:
			return toPixel(12);

		case WorkspaceComboLabelPaddingLeft:
			// Combo label padding is 16 on the left and 4 on the right. Top and bottom are both
			// 15, while the spin paddings below use 16 on top and 15 at the bottom.
			return toPixel(16);
		case WorkspaceComboLabelPaddingTop:
			return toPixel(15);
		case WorkspaceComboLabelPaddingRight:
			return toPixel(4);
		case WorkspaceComboLabelPaddingBottom:
			return toPixel(15);
		case WorkspaceComboMarginLeft:
			// Combo and spin margins in the workspace match each other: 4 on the left and 0
			// elsewhere.
			return toPixel(4);
		case WorkspaceComboMarginTop:
			return toPixel(0);
		case WorkspaceComboMarginRight:
			return toPixel(0);
		case WorkspaceComboMarginBottom:
			return toPixel(0);
		case WorkspaceSpinMarginLeft:
			return toPixel(4);
		case WorkspaceSpinMarginTop:
			return toPixel(0);
		case WorkspaceSpinMarginRight:
			return toPixel(0);
		case WorkspaceSpinMarginBottom:
			return toPixel(0);
		case WorkspaceSpinPaddingLeft:
			// Spin padding is 4 at the sides, 16 on top and 15 at the bottom, so the spin text
			// area is shifted one unit downward compared with the combo label.
			return toPixel(4);
		case WorkspaceSpinPaddingTop:
			return toPixel(16);
		case WorkspaceSpinPaddingRight:
			return toPixel(4);
		case WorkspaceSpinPaddingBottom:
			return toPixel(15);
		case WorkspaceSpinExpanderRangeWidth:
			return toPixel(44);
		case WorkspaceSpinLabelMinWidth:
			// Workspace spin minimums, 55 for the label and 25 for the unit, are larger than the
			// plain SpinLabelMinWidth of 38 and SpinUnitMinWidth of 18.
			return toPixel(55);
		case WorkspaceSpinUnitMinWidth:
			return toPixel(25);
		case WorkspaceNavigateBackButtonFontSize:
			// WorkspaceItemFontSize, declared next to this constant, has no case and returns 0.
			return toPixel(15);

		case ButtonMarginLeft:
			// Button margins are 3 on all four sides.
			return toPixel(3);
		case ButtonMarginRight:
			return toPixel(3);
		case ButtonMarginTop:
			return toPixel(3);
		case ButtonMarginBottom:
			return toPixel(3);
		case ButtonIconPaddingLeft:
			// Icon buttons are padded by 4 and text buttons by 10 on every side.
			return toPixel(4);
		case ButtonIconPaddingRight:
			return toPixel(4);
		case ButtonIconPaddingTop:
			return toPixel(4);
		case ButtonIconPaddingBottom:
			return toPixel(4);
		case ButtonTextPaddingLeft:
			return toPixel(10);
		case ButtonTextPaddingRight:
			return toPixel(10);
		case ButtonTextPaddingTop:
			return toPixel(10);
		case ButtonTextPaddingBottom:
			return toPixel(10);
		case ButtonIconPhoneFillPaddingLeft:
			// Phone-fill paddings are uneven: 16 on the left and 13 on the right. The icon variant
			// uses 6 vertically and the text variant uses 8.
			return toPixel(16);
		case ButtonIconPhoneFillPaddingRight:
			return toPixel(13);
		case ButtonIconPhoneFillPaddingTop:
			return toPixel(6);
		case ButtonIconPhoneFillPaddingBottom:
			return toPixel(6);
		case ButtonTextPhoneFillPaddingLeft:
			return toPixel(16);
		case ButtonTextPhoneFillPaddingRight:
			return toPixel(13);
		case ButtonTextPhoneFillPaddingTop:
			return toPixel(8);
		case ButtonTextPhoneFillPaddingBottom:
			return toPixel(8);
		case ButtonShortCutOffset:
			// ButtonShortCutOffset is a fixed 26 regardless of orientation.
			return toPixel(26);
		case ButtonExpanderRangeWidth:
            // The expander hit range is 22 wide by 16 high. The drawn arrow is 9, or 8 for the
            // right-down variant.
            return toPixel(22);
		case ButtonExpanderRangeHeight:
            return toPixel(16);
		case ButtonExpanderSize:
			return toPixel(9);
		case ButtonRightDownExpanderSize:
			return toPixel(8);
		case ButtonFontSize:
			return toPixel(12);
		case ButtonBorderThickness:
			return toPixel(1);
		case ButtonRadiusX:
			return toPixel(3);
		case ButtonRadiusY:
			return toPixel(3);
		case ButtonBitmapAlpha:
			// The alpha comes back as the bare number 180. It skips toPixel, so it never changes
			// with the display.
			return 180;
		case ButtonWorkspaceItemPhoneFillMarginLeft:
			// Phone-fill workspace margins are all 0. The minimum height is 44, and the dialog
			// icon left margin is 14.
			return toPixel(0);
		case ButtonWorkspaceItemPhoneFillMarginTop:
			return toPixel(0);
		case ButtonWorkspaceItemPhoneFillMarginRight:
			return toPixel(0);
		case ButtonWorkspaceItemPhoneFillMarginBottom:
			return toPixel(0);
		case ButtonWorkSpaceItemPhoneFillMinHeight:
			return toPixel(44);
		case ButtonWorkSapceItemDialogIconMarginLeft:
			return toPixel(14);
		case ButtonColorPickerSelectMarginLeft:
			// The color-picker select button has horizontal margins of 2 and no vertical margins.
			return toPixel(2);
		case ButtonColorPickerSelectMarginTop:
			return toPixel(0);
		case ButtonColorPickerSelectMarginRight:
			return toPixel(2);
		case ButtonColorPickerSelectMarginBottom:
			return toPixel(0);
		case ColorButtonIndicatorHeight:
			// The color indicator strip is 4 high.
			return toPixel(4);
		case ButtonExpanderAreaPadding:
			// The expander area is padded by 3, or by 6 when the button fills its space. The
			// background is offset by 1.
			return toPixel(3);
		case ButtonExpanderAreaButtonFillPadding:
			return toPixel(6);
		case ButtonExpanderBackgroundOffset:
			return toPixel(1);
		case FrameButtonMarginLeft:
			// Every FrameButton margin and padding is 0.
			return toPixel(0);
		case FrameButtonMarginRight:
			return toPixel(0);
		case FrameButtonMarginTop:
			return toPixel(0);
		case FrameButtonMarginBottom:
			return toPixel(0);
		case FrameButtonPaddingLeft:
			return toPixel(0);
		case FrameButtonPaddingRight:
			return toPixel(0);
		case FrameButtonPaddingTop:
			return toPixel(0);
		case FrameButtonPaddingBottom:
			return toPixel(0);
		case DialogButtonFontSize:
			// Standard dialog buttons are 96 by 38 with 4 margins. The bottom-row variant further
			// down is 96 by 42 with 5 margins.
			return toPixel(13);
		case DialogButtonWidth:
			return toPixel(96);
		case DialogButtonHeight:
			return toPixel(38);
		case DialogButtonMarginLeft:
			return toPixel(4);
		case DialogButtonMarginTop:
			return toPixel(4);
		case DialogButtonMarginRight:
			return toPixel(4);
		case DialogButtonMarginBottom:
			return toPixel(4);
		case DialogButtonAreaPaddingLeft:
			// The dialog button area is padded on the left only, by 15.
			return toPixel(15);
		case DialogButtonAreaPaddingTop:
			return toPixel(0);
		case DialogButtonAreaPaddingRight:
			return toPixel(0);
		case DialogButtonAreaPaddingBottom:
			return toPixel(0);
		case DialogButtonBottomWidth:
			return toPixel(96);
		case DialogButtonBottomHeight:
			return toPixel(42);
		case DialogButtonBottomMarginLeft:
			return toPixel(5);
		case DialogButtonBottomMarginTop:
			return toPixel(5);
		case DialogButtonBottomMarginRight:
			return toPixel(5);
		case DialogButtonBottomMarginBottom:
			return toPixel(5);
		case DialogButtonBottomAreaPaddingLeft:
			// The bottom button area is padded 9 horizontally and 3 vertically.
			return toPixel(9);
		case DialogButtonBottomAreaPaddingTop:
			return toPixel(3);
		case DialogButtonBottomAreaPaddingRight:
			return toPixel(9);
		case DialogButtonBottomAreaPaddingBottom:
			return toPixel(3);

		case MenuBarRootSelectedSimpleRadiusX:
			// The selected root item of the menu bar uses a corner radius of 4 on both axes,
			// larger than the 3 used by most other radii in this class.
			return toPixel(4);
		case MenuBarRootSelectedSimpleRadiusY:
			return toPixel(4);

		case MenuBarChildRangeHeight:
			// Range height, minimum width and expander range width are all 28, so the smallest
			// child is a 28 by 28 square.
			return toPixel(28);
		case MenuBarChildMinWidth:
			return toPixel(28);
		case MenuBarChildExpanderRangeWidth:
			return toPixel(28);
		case MenuBarChildFontSize:
			return toPixel(15);
		case MenuBarChildMarginLeft:
			// Child margins are 4 on the left and 8 on the right, with none vertically.
			return toPixel(4);
		case MenuBarChildMarginTop:
			return toPixel(0);
		case MenuBarChildMarginRight:
			return toPixel(8);
		case MenuBarChildMarginBottom:
			return toPixel(0);
		case MenuBarChildPaddingLeft:
			// Children and image buttons share the same padding: 10 horizontally and 0 vertically.
			return toPixel(10);
		case MenuBarChildPaddingTop:
			return toPixel(0);
		case MenuBarChildPaddingRight:
			return toPixel(10);
		case MenuBarChildPaddingBottom:
			return toPixel(0);
		case MenuBarChildItemPanelMarginLeft:
			// The item panel margin is 11 on the left and 10 on the right, with 3 top and bottom.
			// Its inner padding is 2 on every side.
			return toPixel(11);
		case MenuBarChildItemPanelMarginTop:
			return toPixel(3);
		case MenuBarChildItemPanelMarginRight:
			return toPixel(10);
		case MenuBarChildItemPanelMarginBottom:
			return toPixel(3);
		case MenuBarChildItemPanelPaddingLeft:
			return toPixel(2);
		case MenuBarChildItemPanelPaddingTop:
			return toPixel(2);
		case MenuBarChildItemPanelPaddingRight:
			return toPixel(2);
		case MenuBarChildItemPanelPaddingBottom:
			return toPixel(2);
		case MenuBarChildImageButtonPaddingLeft:
			return toPixel(10);
		case MenuBarChildImageButtonPaddingTop:
			return toPixel(0);
		case MenuBarChildImageButtonPaddingRight:
			return toPixel(10);
		case MenuBarChildImageButtonPaddingBottom:
			return toPixel(0);
		case MenuBarChildRadiusX:
			return toPixel(3);
		case MenuBarChildRadiusY:
			return toPixel(3);

		case PopupChildRangeHeight:
			// Orientation-dependent: 36 in landscape and 30 in portrait. Because
			// PopupChildIconRangeWidth is 36, the icon slot is square only in landscape.
			return toPixel(isLandscape ? 36 : 30);
		case PopupChildIconRangeWidth:
			return toPixel(36);
		case PopupChildExpanderRangeWidth:
			return toPixel(24);
		case PopupChildMarginLeft:
			// Popup children have a margin of 1 on every side. Their only padding is 4 on the
			// right.
			return toPixel(1);
		case PopupChildMarginTop:
			return toPixel(1);
		case PopupChildMarginRight:
			return toPixel(1);
		case PopupChildMarginBottom:
			return toPixel(1);
		case PopupChildPaddingLeft:
			return toPixel(0);
		case PopupChildPaddingTop:
			return toPixel(0);
		case PopupChildPaddingRight:
			return toPixel(4);
		case PopupChildPaddingBottom:
			return toPixel(0);
		// The constant name starts with a lowercase p, and references must match that spelling.
		case popupChildFontSize:
			return toPixel(12);
		case PopupChildSeparatorHeight:
			return toPixel(20);
		case PopupChildSeparatorThickness:
			return toPixel(1);

		case ToolBoxChildIconRangeHeight:
			// The icon range is 36 high and the text range is 32 high.
			return toPixel(36);
		case ToolBoxChildTextRangeHeight:
			return toPixel(32);
		case ToolBoxChildLineSpacingPercent:
			// Returned unscaled as 112 and 2. They are a percentage and a plain minimum, unlike
			// the pixel values around them.
			return 112;
		case ToolBoxChildLineSpacingMin:
			return 2;
		case ToolBoxChildSeparatorWidth:
			// The separator is 32 wide and 1 thick. The landscape height constant has no case and
			// returns 0.
			return toPixel(32);
		case ToolBoxChildSeparatorThickness:
			return toPixel(1);
		case ToolBoxScrollButtonMarginLeft:
			// Scroll buttons use a margin of 2, horizontal padding of 5 and an inner border margin
			// of 2, with radius 2 and thickness 1.
			return toPixel(2);
		case ToolBoxScrollButtonMarginTop:
			return toPixel(2);
		case ToolBoxScrollButtonMarginRight:
			return toPixel(2);
		case ToolBoxScrollButtonMarginBottom:
			return toPixel(2);
		case ToolBoxScrollButtonPaddingLeft:
			return toPixel(5);
		case ToolBoxScrollButtonPaddingTop:
			return toPixel(0);
		case ToolBoxScrollButtonPaddingRight:
			return toPixel(5);
		case ToolBoxScrollButtonPaddingBottom:
			return toPixel(0);
		case ToolBoxScrollButtonBorderMarginLeft:
			return toPixel(2);
		case ToolBoxScrollButtonBorderMarginTop:
			return toPixel(2);
		case ToolBoxScrollButtonBorderMarginRight:
			return toPixel(2);
		case ToolBoxScrollButtonBorderMarginBottom:
			return toPixel(2);
		case ToolBoxScrollButtonRadiusX:
			return toPixel(2);
		case ToolBoxScrollButtonRadiusY:
			return toPixel(2);
		case ToolBoxScrollButtonBorderThickness:
			return toPixel(1);
		case ToolBoxChildMarginLeft:
			// ToolBox children have horizontal margins of 6. Their padding is 10 at the sides, 6
			// on top and 3 at the bottom. No SmallControl or Landscape variants are handled here.
			return toPixel(6);
		case ToolBoxChildMarginTop:
			return toPixel(0);
		case ToolBoxChildMarginRight:
			return toPixel(6);
		case ToolBoxChildMarginBottom:
			return toPixel(0);
		case ToolBoxChildPaddingLeft:
			return toPixel(10);
		case ToolBoxChildPaddingTop:
			return toPixel(6);
		case ToolBoxChildPaddingRight:
			return toPixel(10);
		case ToolBoxChildPaddingBottom:
			return toPixel(3);
		case ToolBoxChildPortraitExpanderOffset:
			// The portrait expander offset is 4. No landscape offset is served by get.
			return toPixel(4);
		case ToolBoxChildRadiusX:
			return toPixel(3);
		case ToolBoxChildRadiusY:
			return toPixel(3);
		case ToolBoxChildBorderThickness:
			return toPixel(1);
		case ToolBoxEditComboMarginLeft:
			// Edit combos in the ToolBox get margins of 12 horizontally and 2 vertically.
			return toPixel(12);
		case ToolBoxEditComboMarginTop:
			return toPixel(2);
		case ToolBoxEditComboMarginRight:
			return toPixel(12);
		case ToolBoxEditComboMarginBottom:
			return toPixel(2);
		case ToolBoxComboExpanderSize:
			// The combo expander is 36, equal to ToolBoxChildIconRangeHeight. The label padding of
			// 9 and 11 matches the plain Combo label.
			return toPixel(36);
		case ToolBoxComboLabelPaddingLeft:
			return toPixel(9);
		case ToolBoxComboLabelPaddingTop:
			return toPixel(11);
		case ToolBoxComboLabelPaddingRight:
			return toPixel(9);
		case ToolBoxComboLabelPaddingBottom:
			return toPixel(11);
		case ToolBarChildMarginLeft:
			// Toolbar children have horizontal margins of 5 and combos have 4. The StatusBar
			// repeats the same numbers.
			return toPixel(5);
		case ToolBarChildMarginTop:
			return toPixel(0);
		case ToolBarChildMarginRight:
			return toPixel(5);
		case ToolBarChildMarginBottom:
			return toPixel(0);
		case ToolBarComboMarginLeft:
			return toPixel(4);
		case ToolBarComboMarginTop:
			return toPixel(0);
		case ToolBarComboMarginRight:
			return toPixel(4);
		case ToolBarComboMarginBottom:
			return toPixel(0);
		case ToolBarChildPaddingLeft:
			return toPixel(5);
		case ToolBarChildPaddingTop:
			// Orientation-dependent: 6 in landscape and 5 in portrait, with the same split at the
			// bottom. In landscape the vertical padding adds up to 12 against 10 in portrait,
			// while left and right stay at 5.
			return toPixel(isLandscape? 6:5);
		case ToolBarChildPaddingRight:
			return toPixel(5);
		case ToolBarChildPaddingBottom:
			return toPixel(isLandscape? 6:5);
		case ToolBarComboLabelPaddingLeft:
			return toPixel(8);
		case ToolBarComboLabelPaddingTop:
			// Combo labels also switch on orientation: 11 top and bottom in landscape, 10 in
			// portrait. Horizontal padding stays 8.
			return toPixel(isLandscape? 11:10);
		case ToolBarComboLabelPaddingRight:
			return toPixel(8);
		case ToolBarComboLabelPaddingBottom:
			return toPixel(isLandscape? 11:10);
		case ToolBarChildRadiusX:
			// Toolbar children use corner radius 3 and border 1, like the Button values.
			return toPixel(3);
		case ToolBarChildRadiusY:
			return toPixel(3);
		case ToolBarChildBorderThickness:
			return toPixel(1);
		case StatusBarChildMarginLeft:
			// StatusBar margins copy the toolbar ones but never read isLandscape.
			return toPixel(5);
		case StatusBarChildMarginTop:
			return toPixel(0);
		case StatusBarChildMarginRight:
			return toPixel(5);
		case StatusBarChildMarginBottom:
			return toPixel(0);
		case StatusBarComboMarginLeft:
			return toPixel(4);
		case StatusBarComboMarginTop:
			return toPixel(0);
		case StatusBarComboMarginRight:
			return toPixel(4);
		case StatusBarComboMarginBottom:
			return toPixel(0);
		case StatusBarChildPaddingLeft:
			// StatusBar children are padded by 3 and combo labels by 8 on every side. The content
			// offset is 7.
			return toPixel(3);
		case StatusBarChildPaddingTop:
			return toPixel(3);
		case StatusBarChildPaddingRight:
			return toPixel(3);
		case StatusBarChildPaddingBottom:
			return toPixel(3);
		case StatusBarComboLabelPaddingLeft:
			return toPixel(8);
		case StatusBarComboLabelPaddingTop:
			return toPixel(8);
		case StatusBarComboLabelPaddingRight:
			return toPixel(8);
		case StatusBarComboLabelPaddingBottom:
			return toPixel(8);
		case StatusBarChildContentOffset:
			return toPixel(7);
		case PopupPaddingLeft:
			// General popups are padded by 2 and combo popups by 1, with a border of 1 and corner
			// radius of 3.
			return toPixel(2);
		case PopupPaddingTop:
			return toPixel(2);
		case PopupPaddingRight:
			return toPixel(2);
		case PopupPaddingBottom:
			return toPixel(2);
		case ComboPopupPaddingLeft:
			return toPixel(1);
		case ComboPopupPaddingTop:
			return toPixel(1);
		case ComboPopupPaddingRight:
			return toPixel(1);
		case ComboPopupPaddingBottom:
			return toPixel(1);
		case PopupBorderThickness:
			return toPixel(1);
		case PopupRadiusX:
			return toPixel(3);
		case PopupRadiusY:
			return toPixel(3);
		case PopupMaxHeight:
			// The popup maximum height of 600 equals ComboPopupLimitHeight.
			return toPixel(600);
		case RadioButtonPaddingLeft:
			// Radio padding is 1 on the left, 10 on the right and 8 vertically, the same numbers
			// as the Check padding further down.
			return toPixel(1);
		case RadioButtonPaddingTop:
			return toPixel(8);
		case RadioButtonPaddingRight:
			return toPixel(10);
		case RadioButtonPaddingBottom:
			return toPixel(8);
		case RadioButtonMarginLeft:
			return toPixel(3);
		case RadioButtonMarginTop:
			return toPixel(3);
		case RadioButtonMarginRight:
			return toPixel(3);
		case RadioButtonMarginBottom:
			return toPixel(3);
		case RadioButtonWorkspaceMarginLeft:
			// In the workspace, radios get 16 on the left and 6 on the other sides, the same as
			// CheckWorkspace margins.
			return toPixel(16);
		case RadioButtonWorkspaceMarginTop:
			return toPixel(6);
		case RadioButtonWorkspaceMarginRight:
			return toPixel(6);
		case RadioButtonWorkspaceMarginBottom:
			return toPixel(6);
		case RadioButtonSize:
			// The outer circle is 16 and the inner one is 10, which leaves 6 across, or 3 per side
			// when centered. The ring thickness is 1 and the text offset is 5.
			return toPixel(16);
		case RadioCircleThickness:
			return toPixel(1);
		case RadiosInnerCircleSize:
			return toPixel(10);
		case RadioContentOffset:
			return toPixel(5);
		case RadioFontSize:
			return toPixel(12);
		case SeparatorPaddingLeft:
			// Default separators are padded by 4 with a line thickness of 1 and a font size of 12.
			return toPixel(4);
		case SeparatorPaddingTop:
			return toPixel(4);
		case SeparatorPaddingRight:
			return toPixel(4);
		case SeparatorPaddingBottom:
			return toPixel(4);
		case SeparatorThickness:
			return toPixel(1);
		case SeparatorFontSize:
			return toPixel(12);
		case SeparatorWorkspacePaddingLeft:
			// In the workspace only the horizontal separator padding is set, to 8. No top or
			// bottom workspace constant exists.
			return toPixel(8);
		case SeparatorWorkspacePaddingRight:
			return toPixel(8);
		case SeparatorMenuBarRootPaddingLeft:
			// The menu bar root separator is padded 4 on three sides and 8 on the right.
			return toPixel(4);
		case SeparatorMenuBarRootPaddingTop:
			return toPixel(4);
		case SeparatorMenuBarRootPaddingRight:
			return toPixel(8);
		case SeparatorMenuBarRootPaddingBottom:
			return toPixel(4);
		case SeparatorToolboxRootPaddingLeft:
			// The Toolbox root and its landscape variant return identical numbers, 4 and 6. The
			// caller picks the constant, and isLandscape plays no part.
			return toPixel(4);
		case SeparatorToolboxRootPaddingTop:
			return toPixel(6);
		case SeparatorToolboxRootPaddingRight:
			return toPixel(4);
		case SeparatorToolboxRootPaddingBottom:
			return toPixel(6);
		case SeparatorToolboxRootLandscapePaddingLeft:
			return toPixel(4);
		case SeparatorToolboxRootLandscapePaddingTop:
			return toPixel(6);
		case SeparatorToolboxRootLandscapePaddingRight:
			return toPixel(4);
		case SeparatorToolboxRootLandscapePaddingBottom:
			return toPixel(6);
		case SeparatorToolbarRootPaddingLeft:
			// Toolbar root separators are padded by 3 on every side.
			return toPixel(3);
		case SeparatorToolbarRootPaddingTop:
			return toPixel(3);
		case SeparatorToolbarRootPaddingRight:
			return toPixel(3);
		case SeparatorToolbarRootPaddingBottom:
			return toPixel(3);
		case SeparatorNoPaddingLeft:
			// The NoPadding set returns 0 on every side.
			return toPixel(0);
		case SeparatorNoPaddingTop:
			return toPixel(0);
		case SeparatorNoPaddingRight:
			return toPixel(0);
		case SeparatorNoPaddingBottom:
			return toPixel(0);
		case SeparatorMenuItemPadding:
			// Menu item separators are padded by 4.
			return toPixel(4);
		case SeparatorToolBoxBtnBottom:
			// Toolbox button separators use 8 in their portrait set and 14 in their landscape set.
			// This case appears before Top, which does not matter because the cases are
			// independent.
			return toPixel(8);
		case SeparatorToolBoxBtnTop:
			return toPixel(8);
		case SeparatorToolBoxBtnLandscapeTop:
			return toPixel(14);
		case SeparatorToolBoxBtnLandscapeBottom:
			return toPixel(14);
		case ListMarginLeft:
			// Lists have no margin. Padding is 8 horizontally and 4 vertically.
			return toPixel(0);
		case ListMarginTop:
			return toPixel(0);
		case ListMarginRight:
			return toPixel(0);
		case ListMarginBottom:
			return toPixel(0);
		case ListPaddingLeft:
			return toPixel(8);
		case ListPaddingTop:
			return toPixel(4);
		case ListPaddingRight:
			return toPixel(8);
		case ListPaddingBottom:
			return toPixel(4);

		case ListLabelMinWidth:
			// Labels inside a list have a minimum of 100 wide and 10 high.
			return toPixel(100);
		case ListLabelMinHeight:
			return toPixel(10);

		case ListBorderThickness:
			// List borders are 1 thick with corner radii of 3.
			return toPixel(1);
		case ListBorderRadiusX:
			return toPixel(3);
		case ListBorderRadiusY:
			return toPixel(3);

		case ListInListContainerHeadItemMargin:
			// The list-container header uses an item margin of 4, an image of 24 and a button of
			// 44.
			return toPixel(4);
		case ListInListContainerHeadImageSize:
			return toPixel(24);
		case ListInListContainerHeadButtonSize:
			return toPixel(44);
		case ListItemMargin:
			// Items have a margin of 1, or 7 when they show only an icon. Padding is 5, dropping
			// to 2 on the left and 0 on top when the item sits in a header.
			return toPixel(1);
		case ListItemIconOnlyMargin:
			return toPixel(7);
		case ListItemPaddingLeft:
			return toPixel(5);
		case ListItemPaddingLeftInHeader:
			return toPixel(2);
		case ListItemPaddingTop:
			return toPixel(5);
		case ListItemPaddingTopInHeader :
			return toPixel(0);
		case ListItemPaddingRight:
			return toPixel(5);
		case ListItemPaddingBottom:
			return toPixel(5);
		case ListContainerMarginLeft:
			// List containers have horizontal margins of 10. Their paddings and child margins are
			// all 0.
			return toPixel(10);
		case ListContainerMarginTop:
			return toPixel(0);
		case ListContainerMarginRight:
			return toPixel(10);
		case ListContainerMarginBottom:
			return toPixel(0);
		case ListContainerPaddingLeft:
			return toPixel(0);
		case ListContainerPaddingTop:
			return toPixel(0);
		case ListContainerPaddingRight:
			return toPixel(0);
		case ListContainerPaddingBottom:
			return toPixel(0);
		case ListContainerChildMarginLeft:
			return toPixel(0);
		case ListContainerChildMarginTop:
			return toPixel(0);
		case ListContainerChildMarginRight:
			return toPixel(0);
		case ListContainerChildMarginBottom:
			return toPixel(0);
		// The BodyPanel constants are spelled Paddin, and each returns 0.
		case ListContainerBodyPanelPaddinTop:
			return toPixel(0);
		case ListContainerBodyPanelPaddinLeft:
			return toPixel(0);
		case ListContainerBodyPanelPaddinRight:
			return toPixel(0);
		case ListContainerBodyPanelPaddinBottom:
			return toPixel(0);
		case ListContainerWorkspaceFoldBodyPanelLeft:
			// A folded workspace body panel is inset 8 on each side.
			return toPixel(8);
		case ListContainerWorkspaceFoldBodyPanelRight:
			return toPixel(8);
		case ListContainerFooterHeight:
			// The footer height is 0.
			return toPixel(0);
		case ListContainerExpanderLeft:
			// The expander sits at left 10 and top 6 and measures 44 by 7, with border and inner
			// space of 1.
			return toPixel(10);
		case ListContainerExpanderTop:
			return toPixel(6);
		case ListContainerExpanderWidth:
			return toPixel(44);
		case ListContainerExpanderHeight:
			return toPixel(7);
		case ListContainerExpanderBorderSize:
			return toPixel(1);
		case ListContainerExpanderInnerSpace:
			return toPixel(1);
		case ListContainerCaptionHeight:
            // The caption is 43 high with a 14 font, inset 4 at the left and bottom, with an
            // underline 1 thick.
            return toPixel(43);
		case ListContainerCaptionLeft:
			return toPixel(4);
		case ListContainerCaptionBottom:
			return toPixel(4);
		case ListContainerCaptionFontSize:
            return toPixel(14);
		case ListContainerCaptionUnderlineThickness:
			return toPixel(1);
		case ListContainerSelectedItemRadiusX:
			// Selected items and captions use corner radius 3. The border inset is 0 and the
			// selected border is 1.
			return toPixel(3);
		case ListContainerSelectedItemRadiusY:
			return toPixel(3);
		case ListContainerBorderWidthInset:
			return toPixel(0);
		case ListItemSelectedBorderThickness:
			return toPixel(1);
		case ListContainerCaptionRadiusX:
			return toPixel(3);
		case ListContainerCaptionRadiusY:
			return toPixel(3);
		case ListContainerExapndVisibleScrollMore:
			// ListContainerExapndVisibleScrollMore returns 50.
			return toPixel(50);
		case MenuBarPaddingLeft:
			// Menu bar padding is 0 at the sides, 2 on top and 3 at the bottom. MenuBarMenu
			// repeats the same four numbers.
			return toPixel(0);
		case MenuBarPaddingTop:
			return toPixel(2);
		case MenuBarPaddingRight:
			return toPixel(0);
		case MenuBarPaddingBottom:
			return toPixel(3);

		case MenuBarMenuPaddingLeft:
			return toPixel(0);
		case MenuBarMenuPaddingTop:
			return toPixel(2);
		case MenuBarMenuPaddingRight:
			return toPixel(0);
		case MenuBarMenuPaddingBottom:
			return toPixel(3);
		case MenuBarButtonRootLeftMargin:
			// Root buttons have no side margins. Other menu-bar buttons get 3 on the left only.
			return toPixel(0);
		case MenuBarButtonRootRightMargin:
			return toPixel(0);
		case MenuBarButtonLeftMargin:
			return toPixel(3);
		case MenuBarButtonRightMargin:
			return toPixel(0);
		case MenuBarLauncherBackButtonMarginLeft:
			// The launcher back button has a margin of 3 on every side.
			return toPixel(3);
		case MenuBarLauncherBackButtonMarginTop:
			return toPixel(3);
		case MenuBarLauncherBackButtonMarginRight:
			return toPixel(3);
		case MenuBarLauncherBackButtonMarginBottom:
			return toPixel(3);
		case MenuBarToolBoxButtonMarginEnd:
			// The toolbox button gets an end margin of 16 and a bottom margin of 1, with a toolbox
			// border of 1.
			return toPixel(16);
		case MenuBarToolBoxButtonMarginBottom:
			return toPixel(1);
		case MenuBarToolBoxBorderThickness:
			return toPixel(1);
		case MenuBarShowToolBoxButtonMarginLeft:
			return toPixel(3);
		case MenuBarCaptionPanelMarginLeft:
			// Caption panels get 5 on the left and right. MenuBarCaptionPanelMarginTop,
			// MenuBarCaptionPanelMarginBottom and MenuBarItemPanelMarginRight have no cases and
			// return 0.
			return toPixel(5);
		case MenuBarCaptionPanelMarginRight:
			return toPixel(5);
		case MenuBarLogoPanelMarginTop:
			// The logo panel has 0 on top and 15 on the right.
			return toPixel(0);
		case MenuBarLogoPanelMarginRight:
			return toPixel(15);

		case DialogTitlePaddingLeft:
			// Dialog titles are padded 8 horizontally and 7 vertically.
			return toPixel(8);
		case DialogTitlePaddingRight:
		    return toPixel(8);
		case DialogTitlePaddingBottom:
		    return toPixel(7);
		case DialogTitlePaddingTop:
		    return toPixel(7);
		case DialogTitleCloseButtonDistance:
			// The close button is 20 with padding of 4 and sits 10 from the title.
			return toPixel(10);
		case DialogTitleCloseButtonSize:
			return toPixel(20);
		case DialogTitleCloseButtonPaddingLeft:
			return toPixel(4);
		case DialogTitleCloseButtonPaddingRight:
			return toPixel(4);
		case DialogTitleCloseButtonPaddingBottom:
			return toPixel(4);
		case DialogTitleCloseButtonPaddingTop:
			return toPixel(4);
		case DialogBodyParentPaddingLeft:
			// The dialog body is padded by 10 on every side, with a border of 1.
			return toPixel(10);
		case DialogBodyParentPaddingRight:
			return toPixel(10);
		case DialogBodyParentPaddingBottom:
			return toPixel(10);
		case DialogBodyParentPaddingTop:
			return toPixel(10);
		case DialogBorderThickness:
			return toPixel(1);

		case DialogTitleFontSize:
			// Dialog titles use a font of 15, the same as TitleFontSize.
			return toPixel(15);
		case DialogShadowPaddingLeft:
			// The shadow padding is 1 on the left and top and 4 on the right and bottom, so the
			// shadow extends toward the lower right.
			return toPixel(1);
		case DialogShadowPaddingTop:
			return toPixel(1);
		case DialogShadowPaddingRight:
			return toPixel(4);
		case DialogShadowPaddingBottom:
			return toPixel(4);

		case TableRowColCtrlPaddingLeft:
			// Table row and column controls are padded by 16. Items are 24 with a surplus of 3.
			// The PhoneUI item size has no case and returns 0.
			return toPixel(16);
		case TableRowColCtrlPaddingRight:
            return toPixel(16);
		case TableRowColCtrlPaddingBottom:
            return toPixel(16);
		case TableRowColCtrlPaddingTop:
            return toPixel(16);
		case TableRowColCtrlBorderThickness:
			return toPixel(1);
		case TableRowColCtrlItemSurplus:
			return toPixel(3);
		case TableRowColCtrlItemSize:
			return toPixel(24);
		case ColorPickerSelectButtonMarginLeft:
			// Select buttons get margins of 5 and the picker is padded by 5.
			return toPixel(5);
		case ColorPickerSelectButtonMarginRight:
			return toPixel(5);
		case ColorPickerCtrlPaddingLeft:
			return toPixel(5);
		case ColorPickerCtrlPaddingRight:
			return toPixel(5);
		case ColorPickerCtrlPaddingBottom:
			return toPixel(5);
		case ColorPickerCtrlPaddingTop:
			return toPixel(5);
		case ColorPickerCtrlItemSurplus:
			// Items come in three sizes: 36 normal, 24 abbreviated and 28 in a popup. The surplus
			// is 14 per item and 4 per row.
			return toPixel(14);
		case ColorPickerCtrlItemSize_Abbreviation:
			return toPixel(24);
		case ColorPickerCtrlItemSize:
			return toPixel(36);
		case ColorPickerCtrlPopupItemSize:
			return toPixel(28);
		case ColorPickerCtrlItemRowSurplus:
			return toPixel(4);
		case ColorPickerCtrlItemRadiusX:
			// Items have radius 2. Their borders sit 2 outside with thickness 1 and radius 3.
			return toPixel(2);
		case ColorPickerCtrlItemRadiusY:
			return toPixel(2);
		case ColorPickerCtrlItemBorderOffset:
			return toPixel(2);
		case ColorPickerCtrlItemBorderThickness:
			return toPixel(1);
		case ColorPickerCtrlItemBorderRadiusX:
			return toPixel(3);
		case ColorPickerCtrlItemBorderRadiusY:
			return toPixel(3);
		case ColorPickerToolTipPreviewColorWidth:
			// The tooltip preview is 34 by 34 with padding 6 and a vertical offset of 80.
			return toPixel(34);
		case ColorPickerToolTipPreviewColorHeight:
			return toPixel(34);
		case ColorPickerToolTipPreviewPadding:
			return toPixel(6);
		case ColorPickerToolTipPreviewCustomOffsetY:
			return toPixel(80);
		case ColorPickerSliderRadious:
			// The slider radii, 5 and 3 for the outline, equal SliderThumbRadius and
			// SliderThumbRadiusOutline.
			return toPixel(5);
		case ColorPickerSliderOutlineRadious:
			return toPixel(3);
		case ColorPickerSpectrumMinWidth:
			// The spectrum is at least 150 by 150, padded 16 at the sides and 3 at the top. Its
			// bottom padding case comes after the workspace cases, which is harmless in a switch.
			return toPixel(150);
		case ColorPickerSpectrumMinHeight:
			return toPixel(150);
		case ColorPickerSpectrumPaddingLeft:
			return toPixel(16);
		case ColorPickerSpectrumPaddingTop:
			return toPixel(3);
		case ColorPickerSpectrumPaddingRight:
			return toPixel(16);
		case WorkspaceColorPickerSpectrumMinWidth:
			// The workspace spectrum is shorter (150 by 100) but padded 50 at each side.
			return toPixel(150);
		case WorkspaceColorPickerSpectrumMinHeight:
			return toPixel(100);
		case WorkspaceColorPickerSpectrumPaddingLeft:
			return toPixel(50);
		case WorkspaceColorPickerSpectrumPaddingRight:
			return toPixel(50);
		case ColorPickerSpectrumPaddingBottom:
			return toPixel(3);
		case ColorPickerCtrlMaxWidth:
			// The picker is at most 420 wide.
			return toPixel(420);

		case ColorPaletteCtrlPaddingLeft:
			// The palette is padded 12 at the sides, 3 on top and 4 at the bottom. The abbreviated
			// form has side padding of 1 and a minimum height of 44.
			return toPixel(12);
		case ColorPaletteCtrlPaddingTop:
			return toPixel(3);
		case ColorPaletteCtrlPaddingRight:
			return toPixel(12);
		case ColorPaletteCtrlPaddingBottom:
			return toPixel(4);
		case ColorPaletteCtrlAbbreviationPaddingLeft:
			return toPixel(1);
		case ColorPaletteCtrlAbbreviationPaddingRight:
			return toPixel(1);
		case ColorPaletteCtrlAbbreviationMinHeight:
			return toPixel(44);
		case ColorPickerThemeImageScalePercent:
			// Returned unscaled: 80 as a percentage and 5 as a column count.
			return 80;
		case ColorPickerThemeColumn:
			return 5;
		case LabelPaddingLeft:
			// Plain labels are padded 3 horizontally and 10 vertically.
			return toPixel(3);
		case LabelPaddingTop:
			return toPixel(10);
		case LabelPaddingRight:
			return toPixel(3);
		case LabelPaddingBottom:
			return toPixel(10);
		case LabelWorkspacePaddingLeft:
			// Workspace labels are padded 16 except at the bottom, which is 15. Labels with an
			// image and text use 5, 12, 5 and 8.
			return toPixel(16);
		case LabelWorkspacePaddingTop:
			return toPixel(16);
		case LabelWorkspacePaddingRight:
			return toPixel(16);
		case LabelWorkspacePaddingBottom:
			return toPixel(15);
		case LabelWorkspaceImageTextPaddingLeft:
			return toPixel(5);
		case LabelWorkspaceImageTextPaddingTop:
			return toPixel(12);
		case LabelWorkspaceImageTextPaddingRight:
			return toPixel(5);
		case LabelWorkspaceImageTextPaddingBottom:
			return toPixel(8);
		case LabelListContainerPaddingLeft:
			// Labels in a list container are padded 14 horizontally and 9 vertically. Label
			// margins are 2 on every side.
			return toPixel(14);
		case LabelListContainerPaddingTop:
			return toPixel(9);
		case LabelListContainerPaddingRight:
			return toPixel(14);
		case LabelListContainerPaddingBottom:
			return toPixel(9);
		case LabelMarginLeft:
			return toPixel(2);
		case LabelMarginTop:
			return toPixel(2);
		case LabelMarginRight:
			return toPixel(2);
		case LabelMarginBottom:
			return toPixel(2);
		case LabelFontSize:
			// LabelSmallImageSize and LabelLargeImageSize use the same base numbers, 24 and 32, as
			// getImageMap, but return an int through toPixel rather than a float times the
			// density.
			return toPixel(12);
		case LabelContentMargin:
			return toPixel(3);
		case LabelSmallImageSize:
			return toPixel(24);
		case LabelLargeImageSize:
			return toPixel(32);
		case ToolBoxBorderSize:
			// The ToolBox has a border of 1 and is padded 8 left, 0 right, 6 top and 7 bottom.
			return toPixel(1);
		case ToolBoxPaddingLeft:
			return toPixel(8);
		case ToolBoxPaddingRight:
			return toPixel(0);
		case ToolBoxPaddingBottom:
			return toPixel(7);
		case ToolBoxPaddingTop:
			return toPixel(6);
		case ToolBarBorderSize:
			// The toolbar is padded 16 on the left and 0 on the right, with 4 on top and 5 at the
			// bottom.
			return toPixel(1);
		case ToolBarPaddingLeft:
			return toPixel(16);
		case ToolBarPaddingTop:
			return toPixel(4);
		case ToolBarPaddingRight:
			return toPixel(0);
		case ToolBarPaddingBottom:
			return toPixel(5);
		case StatusBarBorderSize:
			// The status bar is padded only vertically, by 2.
			return toPixel(1);
		case StatusBarPaddingLeft:
			return toPixel(0);
		case StatusBarPaddingTop:
			return toPixel(2);
		case StatusBarPaddingRight:
			return toPixel(0);
		case StatusBarPaddingBottom:
			return toPixel(2);
		case ComboTextSize:
			// Combos use text size 12, no padding and a margin of 3.
			return toPixel(12);
		case ComboPaddingLeft:
			return toPixel(0);
		case ComboPaddingTop:
			return toPixel(0);
		case ComboPaddingRight:
			return toPixel(0);
		case ComboPaddingBottom:
			return toPixel(0);
		case ComboMarginLeft:
			return toPixel(3);
		case ComboMarginTop:
			return toPixel(3);
		case ComboMarginRight:
			return toPixel(3);
		case ComboMarginBottom:
			return toPixel(3);
		case ComboLabelPaddingLeft:
			// Combo labels are padded 9 horizontally and 11 vertically, the same as
			// ToolBoxComboLabel.
			return toPixel(9);
		case ComboLabelPaddingTop:
			return toPixel(11);
		case ComboLabelPaddingRight:
			return toPixel(9);
		case ComboLabelPaddingBottom:
			return toPixel(11);
		case ComboBorderThickness:
			// The border is 1, or 2 when focused in the action bar, which matches
			// EditFocusedBorderSize.
			return toPixel(1);
		case ComboActionBarFocusedBorderThickness:
			return toPixel(2);
		case ComboBorderRadiusX:
			return toPixel(3);
		case ComboBorderRadiusY:
			return toPixel(3);
		case ComboExpanderRangeWidth:
			// The expander range is 24 and the arrow is 9, shared with SpinExpanderArrowSize. The
			// right-down offset is 3.
			return toPixel(24);
		case ComboExpanderArrowSize:
			return toPixel(9);
		case ComboExpanderRightDownOffset:
            return toPixel(3);
		case ComboPopupLimitWidth:
			// The popup width limit is toPixel(0), and what a 0 limit means is up to the caller.
			// The height limit is 600. ComboListItemPadding has no case and returns 0.
			return toPixel(0);
		case ComboPopupLimitHeight:
			return toPixel(600);
		case ComboMaxWidthInDialog:
			// Combos in a dialog are at most 300 wide.
			return toPixel(300);
		case EditComboBorderLeft:
			// Edit combos have a border of 1 on each side. Both expander ranges are 24.
			return toPixel(1);
		case EditComboBorderTop:
			return toPixel(1);
		case EditComboBorderRight:
			return toPixel(1);
		case EditComboBorderBottom:
			return toPixel(1);
		case EditComboExpanderRangeWidth:
			return toPixel(24);
		case EditComboWorkspaceExpanderRangeWidth:
			return toPixel(24);
		case FontComboWorkspaceMaxWidth:
			// Font combos in the workspace are at most 200 wide.
			return toPixel(200);
		case SpinBorderSize:
			// Spins have a border of 1, padding of 9 and a margin of 3 on every side.
			return toPixel(1);
		case SpinPaddingLeft:
			return toPixel(9);
		case SpinPaddingTop:
			return toPixel(9);
		case SpinPaddingRight:
			return toPixel(9);
		case SpinPaddingBottom:
			return toPixel(9);
		case SpinMarginLeft:
			return toPixel(3);
		case SpinMarginTop:
			return toPixel(3);
		case SpinMarginRight:
			return toPixel(3);
		case SpinMarginBottom:
			return toPixel(3);
		case SpinExpanderRangeWidth:
			// The expander is 24. The label minimum is 38 by 15 and the unit minimum is 18 by 15.
			return toPixel(24);
		case SpinLabelMinWidth:
			return toPixel(38);
		case SpinLabelMinHeight:
			return toPixel(15);
		case SpinUnitMinWidth:
			return toPixel(18);
		case SpinUnitMinHeight:
			return toPixel(15);
		case SpinExpanderArrowSize:
			return toPixel(9);
		case SpinBorderRadiusX:
			// Spin borders use radius 3. The keypad padding is 6 overall, 8 for left and top, and
			// 7 for right and bottom.
			return toPixel(3);
		case SpinBorderRadiusY:
			return toPixel(3);
		case SpinKeyPadPadding:
			return toPixel(6);
		case SpinKeyPadPaddingLeftTop:
			return toPixel(8);
		case SpinKeyPadPaddingRightBottom:
			return toPixel(7);
		case SpinNumberButtonWidth:
			// Number buttons are 48 by 48. Their margins are 2 on the left and top and 3 on the
			// right and bottom, and their font is 18.
			return toPixel(48);
		case SpinNumberButtonHeight:
			return toPixel(48);
		case SpinNumberButtonMarginLeft:
			return toPixel(2);
		case SpinNumberButtonMarginTop:
			return toPixel(2);
		case SpinNumberButtonMarginRight:
			return toPixel(3);
		case SpinNumberButtonMarginBottom:
			return toPixel(3);
		case SpinNumberButtonFontSize:
			return toPixel(18);
		case SpinLabelFontSize:
			// The spin label font is 12.
			return toPixel(12);
		case SliderPaddingLeft:
			// Sliders are padded by 1 and have square corners (radius 0).
			return toPixel(1);
		case SliderPaddingTop:
			return toPixel(1);
		case SliderPaddingRight:
			return toPixel(1);
		case SliderPaddingBottom:
			return toPixel(1);
		case SliderRadiusX:
			return toPixel(0);
		case SliderRadiusY:
			return toPixel(0);
		case SliderBarMinWidth:
			// The bar is at least 130 wide and 4 high, with a border of 1.
			return toPixel(130);
		case SliderBarMinHeight:
			return toPixel(4);
		case SliderBarBorderThickness:
			return toPixel(1);
		case SliderThumbRadiusX:
			// The thumb is 12 by 27, with radii of 5 (outline 3). Its drawn size is 12 normally
			// and 18 when selected.
			return toPixel(5);
		case SliderThumbRadiusY:
			return toPixel(5);
		case SliderThumbRadiusOutlineX:
			return toPixel(3);
		case SliderThumbRadiusOutlineY:
			return toPixel(3);
		case SliderThumbWidth:
			return toPixel(12);
		case SliderThumbHeight:
			return toPixel(27);
		case SliderThumbNormalSize:
			return toPixel(12);
		case SliderThumbSelectedSize:
			return toPixel(18);
		case SliderThumbBorderThickness:
			return toPixel(1);
		case SliderMarginLeft:
			// Sliders have margins of 6 horizontally and 12 vertically.
			return toPixel(6);
		case SliderMarginTop:
			return toPixel(12);
		case SliderMarginRight:
			return toPixel(6);
		case SliderMarginBottom:
			return toPixel(12);
		case CheckPaddingLeft:
			// Check padding and margins repeat the Radio numbers exactly: 1, 8, 10, 8 padding, 3
			// margins and 16/6 in the workspace.
			return toPixel(1);
		case CheckPaddingTop:
			return toPixel(8);
		case CheckPaddingRight:
			return toPixel(10);
		case CheckPaddingBottom:
			return toPixel(8);
		case CheckMarginLeft:
			return toPixel(3);
		case CheckMarginTop:
			return toPixel(3);
		case CheckMarginRight:
			return toPixel(3);
		case CheckMarginBottom:
			return toPixel(3);
		case CheckWorkspaceMarginLeft:
			return toPixel(16);
		case CheckWorkspaceMarginTop:
			return toPixel(6);
		case CheckWorkspaceMarginRight:
			return toPixel(6);
		case CheckWorkspaceMarginBottom:
			return toPixel(6);
		case CheckFontSize:
			// The icon is 16, the same as RadioButtonSize, and the gap to the caption is 5, the
			// same as RadioContentOffset.
			return toPixel(12);
		case CheckIconSize:
			return toPixel(16);
		case CheckSpaceBetweenIconAndCaption:
			return toPixel(5);
		case CheckIconBorderThickness:
			// Check icons have a border of 1 and radius 3.
			return toPixel(1);
		case CheckIconRadiusX:
			return toPixel(3);
		case CheckIconRadiusY:
			return toPixel(3);
		case ListComboPaddingLeft:
			// List combos are padded by 2 with margins of 3, radius 3 and border 1.
			return toPixel(2);
		case ListComboPaddingTop:
			return toPixel(2);
		case ListComboPaddingRight:
			return toPixel(2);
		case ListComboPaddingBottom:
			return toPixel(2);
		case ListComboMarginLeft:
			return toPixel(3);
		case ListComboMarginTop:
			return toPixel(3);
		case ListComboMarginRight:
			return toPixel(3);
		case ListComboMarginBottom:
			return toPixel(3);
		case ListComboRadiusX:
			return toPixel(3);
		case ListComboRadiusY:
			return toPixel(3);
		case ListComboBorderThickness:
			return toPixel(1);
		case ListComboListMinWidth:
			// The list is at least 200 wide. The expander range is 28 by 20, under the Ragne
			// spelling.
			return toPixel(200);
		case ListComboExpanderRagneWidth:
			return toPixel(28);
		case ListComboExpanderRagneHeight:
            return toPixel(20);
		case ListComboListItemPaddingLeft:
			// List items are padded 6 horizontally and 10 vertically, or 3 on every side inside
			// the ToolBox.
			return toPixel(6);
		case ListComboListItemPaddingTop:
			return toPixel(10);
		case ListComboListItemPaddingRight:
			return toPixel(6);
		case ListComboListItemPaddingBottom:
			return toPixel(10);
		case ListComboListItemToolBoxPaddingLeft:
			return toPixel(3);
		case ListComboListItemToolBoxPaddingTop:
			return toPixel(3);
		case ListComboListItemToolBoxPaddingRight:
			return toPixel(3);
		case ListComboListItemToolBoxPaddingBottom:
			return toPixel(3);
		case ListComboItemSize:
			// Items and bitmaps are both 24. The item margin is 0 and the bitmap margin is 6.
			return toPixel(24);
		case ListComboItemMargin:
			return toPixel(0);
		case ListComboBitmapSize:
			return toPixel(24);
		case ListComboBitmapMargin:
			return toPixel(6);
		case ProgressPaddingLeft:
			// Progress controls have no padding and a minimum size of 12 by 12.
			return toPixel(0);
		case ProgressPaddingTop:
			return toPixel(0);
		case ProgressPaddingRight:
			return toPixel(0);
		case ProgressPaddingBottom:
			return toPixel(0);
		case ProgressMinWidth:
			return toPixel(12);
		case ProgressMinHeight:
			return toPixel(12);
		case GroupBoxMarginLeft:
			// Group boxes have margins of 7 except at the bottom (0). Without a caption only the
			// top margin of 7 remains. Without a line there is 7 at the sides and 0 vertically.
			return toPixel(7);
		case GroupBoxMarginTop:
			return toPixel(7);
		case GroupBoxMarginRight:
			return toPixel(7);
		case GroupBoxMarginBottom:
			return toPixel(0);
		case GroupBoxNonCaptionMarginLeft:
			return toPixel(0);
		case GroupBoxNonCaptionMarginTop:
			return toPixel(7);
		case GroupBoxNonCaptionMarginRight:
			return toPixel(0);
		case GroupBoxNonCaptionMarginBottom:
			return toPixel(0);
		case GroupBoxNoLineMarginLeft:
			return toPixel(7);
		case GroupBoxNoLineMarginTop:
			return toPixel(0);
		case GroupBoxNoLineMarginRight:
			return toPixel(7);
		case GroupBoxNoLineMarginBottom:
			return toPixel(0);
		case GroupBoxPaddingLeft:
			// Padding is 7 except on the right (0). The NoLine variant keeps only the left 7. The
			// NoLineWorkspace constants fall through to 0.
			return toPixel(7);
		case GroupBoxPaddingTop:
			return toPixel(7);
		case GroupBoxPaddingRight:
			return toPixel(0);
		case GroupBoxPaddingBottom:
			return toPixel(7);
		case GroupBoxNoLinePaddingLeft:
			return toPixel(7);
		case GroupBoxNoLinePaddingTop:
			return toPixel(0);
		case GroupBoxNoLinePaddingRight:
			return toPixel(0);
		case GroupBoxNoLinePaddingBottom:
			return toPixel(0);

		case TabBorderSize:
			// Tabs have a border of 1. Select panels have no padding, except 1 at the bottom in
			// the workspace.
			return toPixel(1);
		case TabSelectPanelPaddingLeft:
			return toPixel(0);
		case TabSelectPanelPaddingTop:
			return toPixel(0);
		case TabSelectPanelPaddingRight:
			return toPixel(0);
		case TabSelectPanelPaddingBottom:
			return toPixel(0);
		case TabSelectPanelWorkspacePaddingLeft:
			return toPixel(0);
		case TabSelectPanelWorkspacePaddingTop:
			return toPixel(0);
		case TabSelectPanelWorkspacePaddingRight:
			return toPixel(0);
		case TabSelectPanelWorkspacePaddingBottom:
			return toPixel(1);
		case TabSelectPanelUnderlineHeight:
			// The select panel underline is 2 high.
			return toPixel(2);
		case TabItemPanelPaddingLeft:
			// Item panels are padded 12 on top only. In the workspace they are padded 1 at the
			// bottom only.
			return toPixel(0);
		case TabItemPanelPaddingTop:
			return toPixel(12);
		case TabItemPanelPaddingRight:
			return toPixel(0);
		case TabItemPanelPaddingBottom:
			return toPixel(0);
		case TabItemPanelWorkspacePaddingLeft:
			return toPixel(0);
		case TabItemPanelWorkspacePaddingTop:
			return toPixel(0);
		case TabItemPanelWorkspacePaddingRight:
			return toPixel(0);
		case TabItemPanelWorkspacePaddingBottom:
			return toPixel(1);
		case TabSelectButtonMinWidth:
			// Select buttons are at least 38 by 26 with no margins, or margins of 3 and 6 in the
			// workspace.
			return toPixel(38);
		case TabSelectButtonMinHeight:
			return toPixel(26);
		case TabSelectButtonMarginLeft:
			return toPixel(0);
		case TabSelectButtonMarginTop:
			return toPixel(0);
		case TabSelectButtonMarginRight:
			return toPixel(0);
		case TabSelectButtonMarginBottom:
			return toPixel(0);
		case TabSelectButtonWorkspaceMarginLeft:
			return toPixel(3);
		case TabSelectButtonWorkspaceMarginTop:
			return toPixel(6);
		case TabSelectButtonWorkspaceMarginRight:
			return toPixel(3);
		case TabSelectButtonWorkspaceMarginBottom:
			return toPixel(6);
		case TabSelectButtonTextPaddingLeft:
			// Text tabs are padded 10 horizontally and 7 vertically. Image tabs are padded 6 all
			// round, with corner radius 3.
			return toPixel(10);
		case TabSelectButtonTextPaddingTop:
			return toPixel(7);
		case TabSelectButtonTextPaddingRight:
			return toPixel(10);
		case TabSelectButtonTextPaddingBottom:
			return toPixel(7);
		case TabSelectButtonImagePaddingLeft:
			return toPixel(6);
		case TabSelectButtonImagePaddingTop:
			return toPixel(6);
		case TabSelectButtonImagePaddingRight:
			return toPixel(6);
		case TabSelectButtonImagePaddingBottom:
			return toPixel(6);
		case TabSelectButtonRadiusX:
			return toPixel(3);
		case TabSelectButtonRadiusY:
			return toPixel(3);
		case TabSeparatorHeight:
			// Tab separators are 12 high.
			return toPixel(12);

		case EditMarginLeft:
			return toPixel(3);
		case EditMarginTop:
			return toPixel(3);
		case EditMarginRight:
			return toPixel(3);
		case EditMarginBottom:
			return toPixel(3);
		case EditPaddingLeft:
			return toPixel(11);
		case EditPaddingTop:
			return toPixel(2);
		case EditPaddingRight:
			return toPixel(11);
		case EditPaddingBottom:
			return toPixel(2);
		case EditPaddingMultilineTop:
			return toPixel(2);
		case EditPaddingMultilineBottom:
			return toPixel(2);
		case EditWorkspacePaddingLeft:
			// Workspace edits are padded 16 horizontally and 6 vertically.
			return toPixel(16);
		case EditWorkspacePaddingTop:
			return toPixel(6);
		case EditWorkspacePaddingRight:
			return toPixel(16);
		case EditWorkspacePaddingBottom:
			return toPixel(6);
		case EditTextSize:
			// Edit text is 12. The border is 1, or 2 when focused, with radius 3.
			return toPixel(12);
		case EditBorderSize:
			return toPixel(1);
		case EditFocusedBorderSize:
			return toPixel(2);
		case EditRadiusX:
			return toPixel(3);
		case EditRadiusY:
			return toPixel(3);
		case EditMinWidth:
			// Edits are at least 80 by 32.
			return toPixel(80);
		case EditMinHeight:
            return toPixel(32);

		case MessageBoxMessageFontSize:
			// The message font is 12. The gap to the bitmap is 10, text padding is 5 on top and
			// right, and lines are spaced 7 apart.
			return toPixel(12);
		case MessageBoxGapBetweenBitmapMessage:
			return toPixel(10);
		case MessageBoxTextPaddingTop:
			return toPixel(5);
		case MessageBoxTextPaddingRight:
			return toPixel(5);
		case MessageBoxGapMessageLine:
			return toPixel(7);
		case MessageBoxBodyMarginTop:
			// The body has margins of 15 top and bottom and is at most 530.
			return toPixel(15);
		case MessageBoxBodyMarginBottom:
			return toPixel(15);
		case MessageBoxBodyMaxSize:
			return toPixel(530);
		case UndoRedoCtrlWidth:
			// The undo/redo control is 120 by 180.
			return toPixel(120);
		case UndoRedoCtrlHeight:
			return toPixel(180);
		case ToolTipBackgroundPaddingLeft:
			// Tooltips are padded by 2, with a font of 12, a border of 1 and radius 3. They are at
			// least 20 by 28.
			return toPixel(2);
		case ToolTipBackgroundPaddingTop:
			return toPixel(2);
		case ToolTipBackgroundPaddingRight:
			return toPixel(2);
		case ToolTipBackgroundPaddingBottom:
			return toPixel(2);
		case ToolTipBorderFontSize:
			return toPixel(12);
		case ToolTipBorderThickness:
			return toPixel(1);
		case ToolTipRadiusX:
			return toPixel(3);
		case ToolTipRadiusY:
			return toPixel(3);
		case ToolTipMinWidth:
			return toPixel(20);
		case ToolTipMinHeight:
			return toPixel(28);

		case ToolTipOffsetX_ColorButton:
			// Offsets can be negative. toPixel(-3) hands -3 to DisplayUtil.pixelFromDP, which
			// decides how a negative number converts. Most Y offsets are -3; the exceptions are
			// Spin (-10), MenuBarRoot (+2), LabelTab (-2), LabelWorkspace (+9) and TableRowColCtrl
			// (-2).
			return toPixel(0);
		case ToolTipOffsetY_ColorButton:
			return toPixel(-3);
		case ToolTipOffsetX_Spin:
			return toPixel(0);
		case ToolTipOffsetY_Spin:
			return toPixel(-10);
		case ToolTipOffsetX_ButtonMenuBarRoot:
			return toPixel(0);
		case ToolTipOffsetY_ButtonMenuBarRoot:
			return toPixel(2);
		case ToolTipOffsetX_ButtonToolBarRoot:
			return toPixel(0);
		case ToolTipOffsetY_ButtonToolBarRoot:
			return toPixel(-3);
		case ToolTipOffsetX_ButtonStatusBar:
			return toPixel(0);
		case ToolTipOffsetY_ButtonStatusBar:
			return toPixel(-3);
		case ToolTipOffsetX_Button:
			return toPixel(0);
		case ToolTipOffsetY_Button:
			return toPixel(-3);
		case ToolTipOffsetX_ColorPicker:
			// Only ColorPicker, LabelWorkspace and TableRowColCtrl have a non-zero X offset, -2 in
			// each case.
			return toPixel(-2);
		case ToolTipOffsetY_ColorPicker:
			return toPixel(0);
		case ToolTipOffsetX_LabelWorkspace:
			return toPixel(-2);
		case ToolTipOffsetY_LabelWorkspace:
			return toPixel(9);
		case ToolTipOffsetX_LabelTab:
			return toPixel(0);
		case ToolTipOffsetY_LabelTab:
			return toPixel(-2);
		case ToolTipOffsetX_Label:
			return toPixel(0);
		case ToolTipOffsetY_Label:
			return toPixel(-3);
		case ToolTipOffsetX_TableRowColCtrl:
			return toPixel(-2);
		case ToolTipOffsetY_TableRowColCtrl:
			return toPixel(-2);
		case ToolTipOffsetX_Combo:
			return toPixel(0);
		case ToolTipOffsetY_Combo:
			return toPixel(-3);
		case ToolTipOffsetX_ImageView:
			return toPixel(0);
		case ToolTipOffsetY_ImageView:
			return toPixel(-3);
		case ToolTipOffsetX_Edit:
			return toPixel(0);
		case ToolTipOffsetY_Edit:
			return toPixel(-3);

		case ShapeWorkSpaceListItmeSize:
			// The shape list item is 38 and the button bitmap is 24. The constant named
			// BorderThicknessX2 returns 3. Hatch items and bitmaps and recolor bitmaps are all 28.
			return toPixel(38);
		case ShapeWorkSpaceButtonBitmapSize:
			return toPixel(24);
		case ShapeWorkSpaceButtonBitmapBorderThicknessX2:
			return toPixel(3);
		case ShapeWorkSpaceHatchItemSize:
			return toPixel(28);
		case ShapeWorkSpaceHatchBitmapSize:
			return toPixel(28);
		case ShapeWorkSpaceRecolorBitmapSize:
			return toPixel(28);


		case GalleryItemWidth: {
			// The gallery item is 104 wide and its thumbnail is 100, which leaves 4 to spare in
			// the width. The thumbnail is 70 high.
			return toPixel(104);
		}
		case GalleryItemThumbnailWidth: {
			return toPixel(100);
		}
		case GalleryItemThumbnailHeight: {
			return toPixel(70);
		}
		case GalleryGridPaddingTopBottom: {
			// The grid is padded 12 top and bottom and 0 at the sides. Columns and rows are both
			// spaced 15 apart.
			return toPixel(12);
		}
		case GalleryGridPaddingLeftRight: {
			return toPixel(0);
		}
		case GalleryGridHorizontalSpacing: {
			return toPixel(15);
		}
		case GalleryGridVerticalSpacing: {
			return toPixel(15);
		}
		case GalleryItemIconHeight: {
			// Item icons are 20 by 20. Menu buttons are 32 high, with a top margin of 20 and
			// spacing of 5.
			return toPixel(20);
		}
		case GalleryItemIconWidth: {
			return toPixel(20);
		}
		case GalleryMenuButtonHeight: {
			return toPixel(32);
		}
		case GalleryMenuButtonMarginTop: {
			return toPixel(20);
		}
		case GalleryMenuButtonSpacing: {
			return toPixel(5);
		}
		case GalleryEmptyTopPadding: {
			// The empty state is padded 40 on top and 20 at the bottom.
			return toPixel(40);
		}
		case GalleryEmptyBottomPadding: {
			return toPixel(20);
		}
		case GalleryItemThumbnailNormalBorderSize: {
			// The thumbnail border is 1 normally and 2 on hover.
			return toPixel(1);
		}
		case GalleryItemThumbnailHoverBorderSize: {
			return toPixel(2);
		}

		case ChartLayoutListItemWidth: {
			// Chart layout and chart style items are both 64 by 50.
			return toPixel(64);
		}
		case ChartLayoutListItemHeight: {
			return toPixel(50);
		}

		case ChartColorListItemWidth: {
			// Chart color items are 230 by 40. Their border is offset by -2 at the top and +2 at
			// the left, and the negative value goes through toPixel like the tooltip offsets.
			return toPixel(230);
		}
		case ChartColorListItemHeight: {
			return toPixel(40);
		}

		case ChartColorListItemBorderTop: {
			return toPixel(-2);
		}
		case ChartColorListItemBorderLeft: {
			return toPixel(2);
		}
		case ChartStyleListItemWidth: {
			return toPixel(64);
		}
		case ChartStyleListItemHeight: {
			return toPixel(50);
		}

		case RoundRectRadiusX : {
			// RoundRect radii are 3, the same as most control radii here.
			return toPixel(3);
		}
		case RoundRectRadiusY : {
			return toPixel(3);
		}

		case ControlBorderThickness : {
			// Control borders, focus rectangles and the focus outline further down are all 1
			// thick. The focus rectangle is inset by 2.
			return toPixel(1);
		}
			
		case FocusRectThickness : {
			return toPixel(1);
		}
		  case FocusRectInset : {
	         return toPixel(2);
       }
			
		case AnimationCustromViewIndexWidth: {
			// The index and start-type columns of the animation view are 24 wide.
			return toPixel(24);
		}
		case AnimationCustomViewStartTypeWidth: {
			return toPixel(24);
		}
		case AnimationCustomTimerBarSize: {
			// The timer bar is 10, the ruler top padding is 10 and the zoom unit left margin is
			// 50.
			return toPixel(10);
		}
		case AnimationCustomTimeRulerPaddingTop: {
			return toPixel(10);
		}
		case AnimationControlTimerZoomUnitMarginLeft: {
			return toPixel(50);
		}
		case AnimationControlTimeRulerSectionHeight: {
			// Ruler sections are 3 high. The current-time box is 20 wide with a 1 outline.
			return toPixel(3);
		}
		case AnimationControlTimeRulerCurrentBoxWidth: {
			return toPixel(20);
		}
		case AnimationControlTimerRulerCurrentBoxThick: {
			return toPixel(1);
		}
		case AnimationControlTimeStampBorderSize: {
			// Time stamps have a border of 1, a repeat dot of 5 and a repeat arrow of 10.
			return toPixel(1);
		}
		case AnimationControlTimeStampRepeatDotWidth: {
			return toPixel(5);
		}
		case AnimationControlTimeStampRepeatArrowWidth: {
			return toPixel(10);
		}
		case AnimationControlTimeRulerSectionWidth1: {
			// The six section widths grow as 10, 20, 30, 45, 60 and 80, with steps of 10, 10, 15,
			// 15 and 20.
			return toPixel(10);
		}
		case AnimationControlTimeRulerSectionWidth2: {
			return toPixel(20);
		}
		case AnimationControlTimeRulerSectionWidth3: {
			return toPixel(30);
		}
		case AnimationControlTimeRulerSectionWidth4: {
			return toPixel(45);
		}
		case AnimationControlTimeRulerSectionWidth5: {
			return toPixel(60);
		}
		case AnimationControlTimeRulerSectionWidth6: {
			return toPixel(80);
		}
		case AnimationControlListGroupBarMinHeight: {
			// Group bars are at least 25 high with a top line of 2.
			return toPixel(25);
		}
		case AnimationControlListGroupBarTopLineHeight: {
			return toPixel(2);
		}
		case ScrollViewAutoScrollValidRect: {
			// The auto-scroll rectangle is 35 and Wordshop items are 44.
			return toPixel(35);
		}
		case WordshopListItemSize: {
			return toPixel(44);
		}
		case TableStyleItemWidth: {
			// These three are returned unscaled. TableStyleItemWidth gives 64 even where
			// ChartLayoutListItemWidth, toPixel(64), gives 128 on a display where pixelFromDP
			// doubles its input.
			return 64;
		}
		case TableStyleItemHeight: {
			return 44;
		}
		case BackgroundListItemFontSize: {
			return 12;
		}	
			
		// ActionBarControl
		case AboutCopyrightTitle : {
			// AboutCopyrightTitle sits under the ActionBar heading but is a separate value, 14,
			// scaled through toPixel.
			return toPixel(14);
		}
		case ActionBarBorderThickness: {
			// The action bar has a border of 1 and is padded 3 on the left and 4 on the right,
			// with none vertically.
			return toPixel(1);
		}
		case ActionBarPaddingLeft: {
			return toPixel(3);
		}
		case ActionBarPaddingTop: {
			return toPixel(0);
		}
		case ActionBarPaddingRight: {
			return toPixel(4);
		}
		case ActionBarPaddingBottom: {
			return toPixel(0);
		}
		case ActionBarButtonPaddingLeft: {
			// Action bar buttons are padded by 12 on every side. Their only margin is 1 on the
			// left, under the Maring spelling.
			return toPixel(12);
		}
		case ActionBarButtonPaddingTop: {
			return toPixel(12);
		}
		case ActionBarButtonPaddingRight: {
			return toPixel(12);
		}
		case ActionBarButtonPaddingBottom: {
			return toPixel(12);
		}
		case ActionBarButtonMaringLeft: {
			return toPixel(1);
		}
		case ActionBarButtonMaringTop: {
			return toPixel(0);
		}
		case ActionBarButtonMaringRight: {
			return toPixel(0);
		}
		case ActionBarButtonMaringBottom: {
			return toPixel(0);
		}
		case ActionBarSeparatorPaddingLeft: {
			// Action bar separators are padded 2 horizontally and 9 vertically.
			return toPixel(2);
		}
		case ActionBarSeparatorPaddingTop: {
			return toPixel(9);
		}
		case ActionBarSeparatorPaddingRight: {
			return toPixel(2);
		}
		case ActionBarSeparatorPaddingBottom: {
			return toPixel(9);
		}
		case ActionBarLabelPaddingLeft: {
			// Action bar labels are padded by 6 on every side.
			return toPixel(6);
		}
		case ActionBarLabelPaddingTop: {
			return toPixel(6);
		}
		case ActionBarLabelPaddingRight: {
			return toPixel(6);
		}
		case ActionBarLabelPaddingBottom: {
			return toPixel(6);
		}
		case ActionBarEditPaddingLeft: {
			// Action bar edits are padded 8 horizontally and 0 vertically. Their margins of 16 and
			// 8 match the action bar combo margins.
			return toPixel(8);
		}
		case ActionBarEditPaddingTop: {
			return toPixel(0);
		}
		case ActionBarEditPaddingRight: {
			return toPixel(8);
		}
		case ActionBarEditPaddingBottom: {
			return toPixel(0);
		}
		case ActionBarEditMarginLeft: {
			return toPixel(16);
		}
		case ActionBarEditMarginTop: {
			return toPixel(8);
		}
		case ActionBarEditMarginRight: {
			return toPixel(16);
		}
		case ActionBarEditMarginBottom: {
			return toPixel(8);
		}
		case ActionBarComboLabelPaddingLeft: {
			// Action bar combo labels are padded 9 on every side, whereas the plain Combo label
			// uses 11 vertically.
			return toPixel(9);
		}
		case ActionBarComboLabelPaddingTop: {
			return toPixel(9);
		}
		case ActionBarComboLabelPaddingRight: {
			return toPixel(9);
		}
		case ActionBarComboLabelPaddingBottom: {
			return toPixel(9);
		}
		case ActionBarComboMarginLeft: {
			return toPixel(16);
		}
		case ActionBarComboMarginTop: {
			return toPixel(8);
		}
		case ActionBarComboMarginRight: {
			return toPixel(16);
		}
		case ActionBarComboMarginBottom: {
			return toPixel(8);
		}
			
        case ControlFocusOutlineThickness: {
            // The focus outline is 1 thick.
            return toPixel(1);
        }
			
			
		// Grid control

		case GridControlCellPaddingLeft: {
			// Grid cells are padded 15 horizontally and 0 vertically. The container is padded by 1
			// with margins of 3.
			return toPixel(15);
		}
		case GridControlCellPaddingTop: {
			return toPixel(0);
		}
		case GridControlCellPaddingRight: {
			return toPixel(15);
		}
		case GridControlCellPaddingBottom: {
			return toPixel(0);
		}
		case GridControlContainerPaddingLeft: {
			return toPixel(1);
		}
		case GridControlContainerPaddingTop: {
			return toPixel(1);
		}
		case GridControlContainerPaddingRight: {
			return toPixel(1);
		}
		case GridControlContainerPaddingBottom: {
			return toPixel(1);
		}
		case GridControlContainerMarginLeft: {
			return toPixel(3);
		}
		case GridControlContainerMarginTop: {
			return toPixel(3);
		}
		case GridControlContainerMarginRight: {
			return toPixel(3);
		}
		case GridControlContainerMarginBottom: {
			return toPixel(3);
		}
		case GridControlFontSize: {
			// The grid font is 10. Cells are 80 by 32, and the container is 550 by 220, the same
			// as SymbolCtrlContainer.
			return toPixel(10);
		}
		case GridControlCellWidth: {
			return toPixel(80);
		}
		case GridControlCellHeight: {
			return toPixel(32);
		}
		case GridControlContainerWidth: {
			return toPixel(550);
		}
		case GridControlContainerHeight: {
			return toPixel(220);
		}
		case GridControlContainerMaxShowColumnLadnscape: {
			// All four limits are the plain count 7 and are not scaled. The choice between
			// Ladnscape and Portrait is made by the caller, not by isLandscape.
			return 7;
		}
		case GridControlContainerMaxShowColumnPortrait: {
			return 7;
		}
		case GridControlContainerMaxShowRowLadnscape: {
			return 7;
		}
		case GridControlContainerMaxShowRowPortrait: {
			return 7;
		}

		case GridControlCellStrokeWidth : {
			// Cell strokes are 1, the focused cell stroke is 2 and the container stroke is 1.
			return toPixel(1);
		}
		case GridControllCellFocusStrkoeWidth : {
			return toPixel(2);
		}
		case GridControllContainerStrokeWidth : {
			return toPixel(1);
		}
        // Gradation Slider
		case GradationSliderPaddingLeft: {
			// Gradation sliders have no padding. Their margins are 16 horizontally and 8
			// vertically.
			return toPixel(0);
		}
		case GradationSliderPaddingTop: {
			return toPixel(0);
		}
		case GradationSliderPaddingRight: {
			return toPixel(0);
		}
		case GradationSliderPaddingBottom: {
			return toPixel(0);
		}
		case GradationSliderMarginLeft: {
			return toPixel(16);
		}
		case GradationSliderMarginTop: {
			return toPixel(8);
		}
		case GradationSliderMarginRight: {
			return toPixel(16);
		}
		case GradationSliderMarginBottom: {
			return toPixel(8);
		}
		case GradationSliderMinWidth: {
			// The minimum is 100 by 4, narrower than SliderBarMinWidth at 130 but the same height.
			return toPixel(100);
		}
		case GradationSliderMinHeight: {
			return toPixel(4);
		}
		case GradationSliderToolTipWidth: {
			// The tooltip is 45 by 28, offset 13 vertically. The remove-end-point area is 15.
			return toPixel(45);
		}
		case GradationSliderToolTipHeight: {
			return toPixel(28);
		}
		case GradationSliderToolTipOffsetY: {
			return toPixel(13);
		}
		case GradationSliderRemoveEndPointSize: {
			return toPixel(15);
		}
		case GradationEndPointWidth: {
			// End points are 10 wide, with a header of 8 and a body of 11, for 19 in total height.
			// The touch area extends 7 vertically and 8 horizontally, and the move threshold is 3.
			return toPixel(10);
		}
		case GradationEndPointHeaderHeight: {
			return toPixel(8);
		}
		case GradationEndPointBodyHeight: {
			return toPixel(11);
		}
		case GradationEndPointTouchSizeTopBottom: {
			return toPixel(7);
		}
		case GradationEndPointTouchSizeLeftRight: {
			return toPixel(8);
		}
		case GradationEndPointMoveExceptSize: {
			return toPixel(3);
		}
		case GradationColorPickerHeight: {
			// The gradation color picker is 250 high.
			return toPixel(250);
		}

        // ListView
		 case ListViewPaddingLeft: {
			// List views are padded by 1. The header is 32 and rows are 22.
			return toPixel(1);
		  }
		case ListViewPaddingTop: {
			return toPixel(1);
		}
		case ListViewPaddingRight: {
			return toPixel(1);
		}
		case ListViewPaddingBottom: {
			return toPixel(1);
		}
		case ListViewHeaderHeight: {
			return toPixel(32);
		}
		case ListViewItemHeight: {
			return toPixel(22);
		}
		case ListHeaderButtonLeftHeaderWidth: {
			// The left header is 30 wide, the same as ListLeftHeaderWidthSize further down.
			return toPixel(30);
		}
		case ListHeaderButtonPaddingLeft: {
			// Header buttons are padded by 4 with a font of 12.
			return toPixel(4);
		}
		case ListHeaderButtonPaddingTop: {
			return toPixel(4);
		}
		case ListHeaderButtonPaddingRight: {
			return toPixel(4);
		}
		case ListHeaderButtonPaddingBottom: {
			return toPixel(4);
		}
		case ListHeaderButtonFontSize: {
			return toPixel(12);
		}
		case ListItemTextViewPaddingLeft: {
			// Item text is padded 10 on the left and 4 on the other sides, with a font of 10.
			return toPixel(10);
		}
		case ListItemTextViewPaddingTop: {
			return toPixel(4);
		}
		case ListItemTextViewPaddingRight: {
			return toPixel(4);
		}
		case ListItemTextViewPaddingBottom: {
			return toPixel(4);
		}
		case ListItemTextViewFontSize: {
			return toPixel(10);
		}
		case ListViewMinWidthEachData :{
			// Each data column is at least 50 wide and the view is at least 100 high. Item text is
			// 20 high and dividers are 1.
			return toPixel(50);
		}
		case ListViewMinHeight :{
			return toPixel(100);
		}
		case ListItemTextViewHeightSize :{
			return toPixel(20);
		}
		case ListItemListviewDividerHeightSize :{
			return toPixel(1);
		}
        case ListLeftHeaderWidthSize :{
            return toPixel(30);
        }

		// TreeList
		 case TreeListPaddingLeft: {
			// Tree lists are padded by 10, use a font of 12, measure 300 by 300 and have items 20
			// high.
			return toPixel(10);
		 }
		case TreeListPaddingTop: {
			return toPixel(10);
		}
		case TreeListPaddingRight: {
			return toPixel(10);
		}
		case TreeListPaddingBottom: {
			return toPixel(10);
		}

		case TreeListFontSize: {
			return toPixel(12);
		}
		case TreeListWidth: {
			return toPixel(300);
		}
		case TreeListHeight: {
			return toPixel(300);
		}
		case TreeListItemHeight: {
			return toPixel(20);
		}
		case TreeListViewPaddingLeft : {
			// Tree list views use 3 for every padding and margin, a font of 12, 300 by 300, a
			// border of 1 and a corner of 3.
			return toPixel(3);
		}
		case TreeListViewPaddingTop : {
			return toPixel(3);
		}
		case TreeListViewPaddingRight : {
			return toPixel(3);
		}
		case TreeListViewPaddingBottom : {
			return toPixel(3);
		}
		case TreeListViewMarginLeft : {
			return toPixel(3);
		}
		case TreeListViewMarginTop : {
			return toPixel(3);
		}
		case TreeListViewMarginRight : {
			return toPixel(3);
		}
		case TreeListViewMarginBottom : {
			return toPixel(3);
		}
		case TreeListViewFontSize: {
			return toPixel(12);
		}
		case TreeListViewWidth: {
			return toPixel(300);
		}
		case TreeListViewHeight: {
			return toPixel(300);
		}
		case TreeListViewBorderSize: {
			return toPixel(1);
		}
		case TreeListViewBorderCornerSize: {
			return toPixel(3);
		}
		// ExpandButton
		 case ExpandButtonPaddingLeft: {
			// Expand buttons are padded only on the left (4), with text padding of 5 top and
			// bottom and a font of 15. A 16 by 16 glyph in a 24 by 24 control leaves 4 on each
			// side.
			return toPixel(4);
		 }
		case ExpandButtonPaddingTop: {
			return toPixel(0);
		}
		case ExpandButtonTextPaddingTop: {
			return toPixel(5);
		}
		case ExpandButtonPaddingRight : {
			return toPixel(0);
		}
		case ExpandButtonPaddingBottom : {
			return toPixel(0);
		}
		case ExpandButtonTextPaddingBottom : {
			return toPixel(5);
		}
		case ExpandButtonFontSize : {
			return toPixel(15);
		}
		case ExpandButtonWidth : {
			return toPixel(16);
		}
		case ExpandButtonHeight : {
			return toPixel(16);
		}
		case ExpandButtonControlWidth : {
			return toPixel(24);
		}
		case ExpandButtonControlHeight : {
			return toPixel(24);
		}
        // CheckView
		case CheckViewPaddingLeft: {
			// CheckView repeats every ExpandButton number and adds a DonotCare padding width of 3.
			return toPixel(4);
		}
		case CheckViewPaddingTop: {
			return toPixel(0);
		}
		case CheckViewTextPaddingTop: {
			return toPixel(5);
		}
		case CheckViewPaddingRight : {
			return toPixel(0);
		}
		case CheckViewPaddingBottom : {
			return toPixel(0);
		}
		case CheckViewTextPaddingBottom : {
			return toPixel(5);
		}
		case CheckViewDonotCarePaddingWidth : {
			return toPixel(3);
		}
		case CheckViewFontSize :{
			return toPixel(15);
		}
		case CheckViewWidth :{
			return toPixel(16);
		}
		case CheckViewHeight :{
			return toPixel(16);
		}
		case CheckViewControlWidth :{
			return toPixel(24);
		}
		case CheckViewControlHeight :{
			return toPixel(24);
		}

        // TreeLine, TextView, TreeItemImageView
		case TreeLinePaddingLeft: {
			// Tree lines have no padding. TreeLineFontSize returns toPixel(1). Lines are 24 by 24
			// and the expander icon stroke is 2.
			return toPixel(0);
		 }
		case TreeLinePaddingTop: {
			return toPixel(0);
		}
		case TreeLinePaddingRight: {
			return toPixel(0);
		 }
		case TreeLinePaddingBottom: {
			return toPixel(0);
		}
        case TreeLineFontSize: {
			return toPixel(1);
         }
        case TreeLineWidth : {
            return toPixel(24);
        }
        case TreeLineHeight : {
            return toPixel(24);
        }
        case TreeExpanderIconThickness : {
            return toPixel(2);
        }
		case TextViewPaddingLeft: {
			// Text views are padded by 4 with a font of 12.
			return toPixel(4);
		}
		case TextViewPaddingTop: {
			return toPixel(4);
		}
		case TextViewPaddingRight: {
			return toPixel(4);
		}
		case TextViewPaddingBottom: {
			return toPixel(4);
		}
		case TextViewFontSize: {
			return toPixel(12);
		}
		case TreeItemImageViewPaddingLeft : {
			// Tree item images are padded 4 on the left only. A 16 by 16 image sits in a 20 by 20
			// control.
			return toPixel(4);
		}
		case TreeItemImageViewPaddingTop : {
			return toPixel(0);
		}
		case TreeItemImageViewPaddingRight : {
			return toPixel(0);
		}
		case TreeItemImageViewPaddingBottom : {
			return toPixel(0);
		}
		case TreeItemImageViewWidth:{
			return toPixel(16);
		}
		case TreeItemImageViewHeight:{
			return toPixel(16);
		}
		case TreeItemImageViewControlWidth : {
			return toPixel(20);
		}
		case TreeItemImageViewControlHeight : {
			return toPixel(20);
		}
		case ScrollbarThickness : {
			// Scrollbars are 4 thick.
			return toPixel(4);
		}
		//symbol control
		case SymbolCtrlContainerPaddingLeft: {
			// The symbol container is padded by 1 and uses a font of 17.
			return toPixel(1);
		}
		case SymbolCtrlContainerPaddingTop: {
			return toPixel(1);
		}
		case SymbolCtrlContainerPaddingRight: {
			return toPixel(1);
		}
		case SymbolCtrlContainerPaddingBottom: {
			return toPixel(1);
		}
		case SymbolCtrlFontSize: {
			return toPixel(17);
		}
		case SymbolCtrlContainerWidth: {
			// The symbol container is 550 by 220, matching the grid container.
			return toPixel(550);
		}
		case SymbolCtrlContainerHeight: {
			return toPixel(220);
		}
		case SymbolCtrlCellStrokeWidth : {
			// Cell strokes are 1 and symbol text views are 32.
			return toPixel(1);
		}
		case SymbolCtrlTextViewSize : {
			return toPixel(32);
		}
		case SymbolCtrlZoomRate : {
						// SymbolCtrlZoomRate passes 17 through toPixel exactly as
						// SymbolCtrlFontSize does, so on any given display the two return the same
						// number.
						return toPixel(17);
		}
		case SymbolCtrlToolTipPreviewWidth: {
			// The preview is 48 by 48, padded 6, offset 25 vertically, with a font of 32.
			return toPixel(48);
		}
		case SymbolCtrlToolTipPreviewHeight: {
			return toPixel(48);
		}
		case SymbolCtrlToolTipPreviewPadding: {
			return toPixel(6);
		}
		case SymbolCtrlToolTipPreviewCustomOffsetY: {
			return toPixel(25);
		}
		case SymbolCtrlToolTipPreviewFontSize: {
			return toPixel(32);
		}
		}
		// Reached by any Type without a case above, for example SmallImageMapItemSize,
		// TitleBarRagnePhoneLandscapeHeight, WorkspaceItemFontSize, ComboListItemPadding and the
		// ToolBoxChildLandscape set. No exception is raised for these.
		return 0;
	}

	/**
	 * Every scaled branch of get funnels through this one call, so the conversion rule lives in
	 * DisplayUtil.pixelFromDP. Because the method is protected and called on this, a subclass can
	 * override it to change all those results together.
	 */
	protected int toPixel(int dp) {
		return DisplayUtil.pixelFromDP(dp);
	}

	/**
	 * Delegates to DisplayUtil.pixelOddFromDP. Being private, it cannot be overridden, and get
	 * does not route through it.
	 */
	private int toPixelOdd(int dp) {
		return DisplayUtil.pixelOddFromDP(dp);
	}
}
