/*
 * Declares the lookups a skin exposes to the controls. By their names, most of the getters cover
 * one control part in one state, such as normal, hover, pressed, disabled or a PhoneUI variant.
 * Callers ask for each value through its own method rather than by key, so adding an entry means
 * adding a method here and to every implementing class. A few entries also have setters that
 * change them at runtime. Three getters take an argument that selects a variant.
 * getWorkspaceOverlapColors returns an array, and onTrimMemoryUiHidden and destroy return nothing
 * at all.
 */
package com.lordedor.androidpc.common.control.skin;

/**
 * Every getter returns a plain int or int array, so the interface itself fixes no format or range
 * for the values. Implementations decide that.
 */
public interface IColorInfo {
    int getScrollbarColor();

    int getControlFocusRectColor();

    int getControlFocusOutlineColor();

    int getWorksapceItemButtonClickedBackgroundPhoneUIColor();

    int getWorksapceItemButtonHoverBackgroundPhoneUIColor();

    int getWorkspaceSelectPanelBorderColor();

    int getWorkspaceItemBackgroundColor();

    int getWorkspaceItemTitleBackgroundColor();

    int getWorkspaceItemTitleForegroundColor();

    /**
     * The only getter that returns several values at once. The interface does not state the
     * array's length or whether the caller may modify it, so callers should read it without
     * writing to it.
     */
    int[] getWorkspaceOverlapColors();

    int getWorkspaceFoldButtonColor();

    int getTabBackgroundColor();

    int getTabBackgroundHoverColor();

    int getTabSelectPanelBackgroundColor();

    int getTabSeparatorColor();

    int getTabBorderColor();

    int getTabBorderHoverColor();

    int getWorkspaceBorderColor();


    int getColorWorkspaceBorderColor();

    int getColorWorkspaceItemBorderColor();

    int getColorToolBoxBorderColor();

    int getColorToolBarBorderTop();

    int getColorToolBarBorderBottom();

    int getColorStatusBarBorderColor();

    int getColorButtonIndicatorBorderColor();

    int getColorButtonIndicatorDisableColor();

    int getColorMenuBarBorderColor();

    int getButtonInactiveColor();


    int getWorkspaceSelectedBackgroundColor();

    int getTabBorderPhoneUIColor();

    int getTabWorkspaceBackgroundPhoneUIColor();

    int getLabelTextColor();

    int getLabelBackgroundColor();

    int getLabelDisableTextColor();

    int getListItemTextColor();

    int getListItemBackgroundColor();

    int getListLeftHeadeTextColor();

    int getListLeftHeaderBackgroundColor();

    int getListTopHeaderTextColor();

    int getListTopHeaderBackgroundColor();

    int getListTopHeaderPressedBackgroundColor();

    int getListSelectedBackgroundColor();

    int getListPressedBackgroundColor();

    int getListSelectedBorderColor();

    int getListViewDividerColor();

    int getListViewResizingLineColor();

    int getSpinLabelPushedColor();


    int getSpinBackgroundColor();

    int getButtonBackgroundColor();

    int getButtonBackgroundPhoneUIColor();

    int getGridCtrlSelectBackGroundColor();

    int getGridCtrlBackGroundColor();

    int getGridCtrlFocusBackGroundColor();

    /**
     * Unlike most entries, this one can be replaced at runtime. The setter's parameter is named
     * for the plain background although it pairs with getGridCtrlFocusBackGroundColor, so check
     * which value an implementation actually writes.
     */
    void setGridCtrlFocusBackGroundColor(int gridCtrlBackGroundColor);

    int getGridCtrlTitleFocusBackGroundColor();

    int getGridCtrlTitleSelectBackGroundColor();

    int getGridCtrlTextColor();

    int getGridCtrlStrokeColor();

    int getGridCtrlFocusStrokeColor();

    /**
     * Pairs with getGridCtrlFocusStrokeColor. It is one of the few entries here that a caller can
     * overwrite after the skin is built.
     */
    void setGridCtrlFocusStrokeColor(int gridCtrlFocusStrokeColor);

    int getGridCtrlTitleBackGroundColor();

    int getGridCtrlContainerBackGroundColor();

    int getGridCtrlContainerStrokeColor();

    int getTableRowColItemBackgroundColor();

    int getTableRowColItemSelectedBackgroundColor();

    int getTableRowColItemBorderColor();

    int getListComboExpanderBackgroundColor();

    int getListComboExpanderBackgroundDisabledColor();

    int getListComboExpanderBackgroundPressedColor();

    int getListComboExpanderBackgroundHoverColor();

    int getListContainerCaptionBackgroundColor();

    int getListContainerCaptionBackgroundSubDepthColor();

    int getListContainerCaptionPressedBackgroundColor();

    int getListContainerCaptionHoverBackgroundColor();

    int getListContainerCaptionPressedBackgroundPhoneUIColor();

    int getListContainerCaptionHoverBackgroundPhoneUIColor();

    int getListContainerPressedTextPhoneUIColor();

    int getListContainerCaptionUnderLinePhoneUIColor();

    int getListContainerCaptionPressedUnderLinePhoneUIColor();

    int getListContainerExpanderColor();

    int getListContainerCaptionUnderLineColor();

    int getListContainerBodyPanelBackgroundColor();

    int getListContainerBodyPanelBackgroundColorInWorkspace();

    int getListContainerHeadOpenTitleColorInWorkspace();

    int getComboExpanderColor();

    int getComboPressedTextPhoneUIColor();

    int getComboExpanderPhoneUIColor();

    int getComboExpanderBackgroundColor();

    int getComboExpanderBackgroundPressedColor();

    int getComboBackgroundColor();

    int getComboBackgroundHoverColor();

    int getComboBackgroundWorkspacePressedColor();

    int getComboBackgroundWorkspaceHoverColor();

    int getComboDisableExpanderColor();

    int getComboBorderColor();

    int getComboDisableBorderColor();

    int getComboBorderActionBarFocusedColor();

    int getButtonBorderColor();

    int getButtonPushedBackground2ndColor();

    int getButtonPushedBackgroundColor();

    int getButtonHoverBackgroundColor();

    int getButtonDisableForegroundColor();

    int getButtonDisabledHoverBackgroundColor();

    int getButtonToggleCheckedColor();

    int getButtonToggleCheckedBorderColor();

    int getToolbarButtonHoverBackgroundColor();

    int getToolbarButtonClickedBackgroundColor();

    int getToolbarButtonClickedBackground2ndColor();

    int getToolbarButtonToggleCheckedBorderColor();

    int getToolbarButtonToggleCheckedBackgroundColor();

    int getDialogTitleTextColor();

    int getButtonForegroundColor();

    int getExpandButtonTextColor();

    int getExpandButtonBackgroundTextColor();

    int getButtonForegroundExpanderColor();

    int getListViewRectColor();

    int getExpandButtonRectColor();

    int getWorkspaceNavigationBackgroundColor();

    int getWorkspaceNavigationHeadPanelBackgroundColor();

    int getWorkspaceBackgroundColor();

    int getButtonDialogForegroundColor();

    int getButtonDialogExpanderSelectedColor();

    int getButtonDialogDisableForegroundColor();

    int getButtonDialogDisableBackgroundColor();

    int getButtonDialogBorderColor();

    int getButtonColorPickerBackgroundColor();

    int getTextViewTextColor();

    /**
     * The text view's text, background and hover entries each come as a getter and setter pair, so
     * code that changes them affects later reads through this interface.
     */
    void setTextViewTextColor(int textViewTextColor);

    int getTextViewBackgroundColor();

    void setTextViewBackgroundColor(int textViewBackgroundColor);

    int getTextViewBackgroundHoverColor();

    void setTextViewBackgroundHoverColor(int textViewBackgroundHoverColor);

    int getEditTextColor();

    int getEditFocusedColor();

    int getEditBackgroundColor();

    int getEditBorderColor();

    int getEditDisableBackgroundColor();

    int getEditDisableTextColor();

    int getEditDisableBorderColor();

    int getEditComboToolBoxBottomBorderColor();

    int getEditComboToolBoxBottomBorderFocusedColor();

    int getColorPickerRoundedItemHighlightColor();

    int getColorPickerItemOuterHighlightColor();

    int getColorPickerItemInnerHighlightColor();

    int getColorPickerItemBorderColor();

    int getColorPickerItemBorderPhoneUIColor();

    int getColorPickerCtrlBackgroundColor();

    int getColorPickerCtrlDisableBackgroundColor();

    int getSpinExpanderBackgroundHoverColor();

    int getSpinExpanderBackgroundPushedColor();

    int getSpinExpanderWorkspaceBackgroundHoverColor();

    int getSpinExpanderWorkspaceBackgroundPushedColor();

    int getSpinExpanderDirectionColor();

    int getSpinExpanderDirectionPushedColor();

    int getSpinBackgroundPushedColor();

    int getSpinWorkspaceBackgroundPushedColor();

    int getSpinBorderColor();

    int getSpinBackgroundHoverColor();

    int getSpinDisableBorderColor();

    int getSpinDisableBackgroundColor();

    int getSpinDisableExpanderDirectionColor();


    int getAnimationListGroupBarColor();

    int getAnimationListGroupBarHoverColor();

    int getAnimationListGroupBarPressedColor();

    int getAnimationListTimeBarColor();

    int getAnimationTimeStampBorderColor();

    int getToolBoxExpanderSeparatorColor();

    int getToolBoxSeparatorColor();

    int getToolBarSeparatorColor();

    int getSeparatorColor();

    int getSeparatorBackgroundColor();

    int getToolBarBackgroundColor();

    int getToolBoxBackgroundColor();

    int getToolBoxScrollButtonHoverColor();

    int getToolBoxScrollButtonPressedColor();

    int getToolBoxScrollButtonBorderColor();

    int getMenuBarButtonRootSelectedColor();

    int getMenuBarButtonRootPressedColor();

    int getMenuBarButtonRootColor();

    int getExpandActionBarBottomLineColor();

    int getExpandActionBarBackgroundColor();

    int getMenuBarBackgroundColor();

    int getMenuBarBackgroundColorPhoneUI();

    int getStatusBarBackgroundColor();

    int getMenuBarHoverColor();

    int getMenubarButtonBottomLineColor();

    int getMenubarSelectedButtonBackgroundColor();

    int getMenubarSelectedButtonBackgroundPhoneUIColor();

    int getTreeListViewBackgroundColor();

    /**
     * The tree list entries mix read-only getters with getter and setter pairs. The text colors
     * have no setters, while the backgrounds, border, hover and select colors do.
     */
    void setTreeListViewBackgroundColor(int treeListViewBackgroundColor);

    int getTreeListViewTextColor();

    int getTreeListBackgroundColor();

    void setTreeListBackgroundColor(int treeListBackgroundColor);

    int getTreeListTextColor();

    int getTreeItemImageViewBackgroundColor();

    /**
     * The hover and select setters take a single int, but their getters below take a direction
     * argument. How one stored value relates to the per-direction results is left to the
     * implementation.
     */
    void setTreeListItemHoverColor(int treeListItemHoverColor);

    void setTreeListItemSelectColor(int treeListItemSelectColor);

    /**
     * The result depends on an int argument whose allowed values this interface does not define.
     * Implementations decide how each direction maps to a value.
     */
    int getTreeListItemHoverColor(int direction);

    int getTreeListItemSelectColor(int direction);

    int getTreeLineViewLineColor();

    int getMenubarSelectedExpanderPopupOpenedBackgroundColor();

    int getMenubarExpanderPopupOpenedBackgroundColor();

    int getTitleBarBackgroundColor();

    int getListBackgroundColor();

    int getListBorderColor();

    int getSymbolCtrlZoomBackgroundColor();

    int getSymbolCtrlZoomBorderColor();

    int getSymbolCtrlZoomFontColor();

    int getSymbolCtrlTextViewRectColor();

    int getSymbolCtrlTextViewFocusedRectColor();

    /**
     * Of the symbol control entries, only the focused rectangle value has a setter. The zoom and
     * plain rectangle values are read-only here.
     */
    void setSymbolCtrlTextViewFocusedRectColor(int symbolCtrlTextViewFocusedRectColor);

    int getSymbolCtrlTextViewFocusedColor();

    int getMessageBoxMessageColor();

    int getMenubarButtonSelectedForegroundColor();

    int getMenubarExpanderSelectedForegroundColor();

    int getMenubarButtonForegroundColor();

    int getMenubarExpanderForegroundColor();

    int getMenubarButtonPopupOpenedBackgroundColor();

    int getMenubarButtonPressedBackgroundColor();

    int getMenuBarSeparatorColor();

    int getPopupBackgroundColor();

    int getPopupButtonForegroundColor();

    int getPopupButtonSelectedForegroundColor();

    int getPopupButtonExpanderForegroundColor();

    int getPopupButtonDisableExpanderForegroundColor();

    int getPopupBorderColor();

    int getRadioCheckedColor();

    int getRadioFillColor();

    int getRadioOutlineColor();

    int getRadioTextColor();

    int getRadioDisableCheckedColor();

    int getRadioDisableFillColor();

    int getRadioDisableOutlineColor();

    int getRadioDisableTextColor();

    int getProgressBackgroundColor();

    int getProgressForegroundColor();

    int getProgressDisableBackgroundColor();

    int getProgressDisableForegroundColor();

    int getExpanderForegroundDisabledColor();

    int getGalleryHoverBorderColor();

    int getGalleryNormalBorderColor();

    int getToastBackgroundColor();

    int getToastBorderColor();

    int getTreeListViewBorderColor();

    void setTreeListViewBorderColor(int treeListViewBorderColor);

    int getButtonBorderPhoneUIColor();

    int getCheckBackgroundColor();

    int getCheckIconBorderColor();

    int getCheckIconCheckedColor();

    int getCheckIconRectPressedColor();

    int getCheckIconRectHoverColor();

    int getCheckCaptionColor();

    int getCheckViewTextColor();

    int getComboExpanderPressedColor();

    int getGradationSliderRectColor();

    int getDialogTitleBackgroundColor();

    int getToolTipFontColor();

    int getToolTipBackgroundColor();

    int getToolTipBackgroundBorderColor();

    int getDocumentViewBackgroundColor();

    int getToolboxButtonForegroundColor();

    int getToolboxButtonHoverBackgroundColor();

    int getToolboxButtonToggleCheckedBackgroundColor();

    int getToolboxButtonClickedBackgroundColor();

    int getToolboxButtonClickedBackground2ndColor();

    int getToolboxButtonToggleCheckedBorderColor();

    int getToolboxButtonBackgroundColor();

    int getToolboxButtonForegroundSelectedColor();

    int getToolboxExpanderForegroundColor();

    int getToolboxExpanderForegroundSelectedColor();

    int getSliderBarBackgroundColor();

    int getSliderBarBorderColor();

    int getSliderThumbColor();

    int getSliderThumbBorderColor();

    int getSliderProgressColor();

    int getSliderThumbDisabledColor();

    int getCheckViewRectColor();

    int getMenuBarToolBoxBorderColor();

    int getDialogBorder();

    int getDialogTitleBorderColor();

    int getDialogCloseButtonXColor();

    int getDialogCloseButtonBackgroundColor();

    int getDialogCloseButtonHoverBackgroundColor();

    int getDialogCloseButtonClickedBackgroundColor();

    int getDialogShadowColor();

    /**
     * Returned as an int like the colors around it, but named as an alpha limit. Its range and
     * unit are set by the implementation, not by this interface.
     */
    int getDialogShadowMaxAlpha();

    int getDialogTabTitleBackgroundColor();

    int getDialogBottomLayoutBackgroundColor();

    int getDialogBottomLayoutBorderColor();

    int getFrameTitleColor();

    int getMenuBarItemButtonSelectedBackgroudColor();

    int getMenuBarItemButtonPushedBackgroundColor();

    int getMenuBarItemButtonPushedPhoneUIBackgroundColor();

    int getMenuBarItemButtonHoverBackgroundColor();

    int getMenuBarItemButtonHoverPhoneUIBackgroundColor();

    int getLinearBorderColor();

    int getLinearBackgroundColor();

    /**
     * This method and destroy take no arguments and return nothing, so unlike the getters they act
     * only through the implementing object's own state. This interface states no required order
     * between them or with the getters.
     */
    void onTrimMemoryUiHidden();

    void destroy();

    /**
     * This setter takes an int for the selected end point, while the matching getters below return
     * the border color or take a dialog flag. Its effect is visible only through whatever an
     * implementation ties it to.
     */
    void setGradationSliderSelectedEndPointRectColor(int gradationSliderSelectedEndPointRectColor);

    int getGradationSliderSelectedEndPointBorderColor();

    /**
     * The boolean picks between two variants. Callers pass true when drawing inside a dialog and
     * false otherwise, and the implementation returns the matching value.
     */
    int getGradationSliderEndPointRectColor(boolean isDialog);

    int getGradationMovePointColor();

    /**
     * The title focus and title select backgrounds of the grid control are writable as well as
     * readable, alongside the focus background and focus stroke setters above.
     */
    void setGridCtrlTitleFocusBackGroundColor(int gridCtrlTitleFocusBackGroundColor);

    void setGridCtrlTitleSelectBackGroundColor(int gridCtrlTitleSelectBackGroundColor);

    int getListItemViewPressedBackgroundColor();

    /**
     * Pairs with getListItemViewPressedBackgroundColor above. It is the last of the
     * runtime-settable entries in the interface.
     */
    void setListItemViewPressedBackgroundColor(int listItemViewPressedBackgroundColor);
}
