/*
 * Supplies the simple skin's size table in the same shape as the phone table. get finds the Type
 * in a switch and returns a fixed value, passing each one through the inherited toPixel except a
 * single line-spacing entry. Any Type not listed goes to SizeInfo.get with the same arguments.
 * This table uses 13 for most font sizes, a 28 title bar and 35 for menu bar children, and it adds
 * tool box, status bar, slider, check padding and message box entries that the phone table does
 * not have. No fields are kept, so each call is an independent lookup.
 */
package com.lordedor.androidpc.common.control.skin;

public class SizeInfoSimple100 extends SizeInfo {
    /**
     * Each case returns directly, so cases never run into one another. Listing a Type here fixes
     * its value for this skin whatever the superclass holds, and a null type throws
     * NullPointerException from the switch. No case reads isAuthor; it only matters on the
     * fallback path.
     */
    @Override
    public int get(Type type, boolean isAuthor) {
        switch (type) {
            case LinearRadiusX:
                return toPixel(2);
            case LinearRadiusY:
                return toPixel(2);
            case TitleFontSize:
                return toPixel(13);
            case ButtonExpanderSize:
                return toPixel(13);
            case ButtonFontSize:
                return toPixel(13);
            // MenuBarChildExpanderOffsetY, MenuBarChildButtonHeight and the expander width and
            // padding further down have cases only in this table; the phone skin leaves them to
            // SizeInfo. The 35 range minus the 29 button height leaves 6, the same number each
            // MenuBarChildMargin case returns.
            case MenuBarChildExpanderOffsetY:
                return toPixel(4);
            case MenuBarChildRangeHeight:
                return toPixel(35);
            case MenuBarChildButtonHeight:
                return toPixel(29);
            case MenuBarChildMarginLeft:
                return toPixel(6);
            case MenuBarChildMarginTop:
                return toPixel(6);
            case MenuBarChildMarginRight:
                return toPixel(6);
            case MenuBarChildMarginBottom:
                return toPixel(6);
            // Child padding is 20 left and right but only 7 top and bottom. With the 29 button
            // height this gives the wide, short proportions of menu bar children in this skin.
            case MenuBarChildPaddingLeft:
                return toPixel(20);
            case MenuBarChildPaddingTop:
                return toPixel(7);
            case MenuBarChildPaddingRight:
                return toPixel(20);
            case MenuBarChildPaddingBottom:
                return toPixel(7);
            // The item panel has a margin of 10 left and right and no padding on any side. The
            // phone table does the reverse, with padding 10 left and right and a left margin of 1.
            case MenuBarChildItemPanelMarginLeft:
                return toPixel(10);
            case MenuBarChildItemPanelMarginTop:
                return toPixel(0);
            case MenuBarChildItemPanelMarginRight:
                return toPixel(10);
            case MenuBarChildItemPanelMarginBottom:
                return toPixel(0);
            case MenuBarChildItemPanelPaddingLeft:
                return toPixel(0);
            case MenuBarChildItemPanelPaddingTop:
                return toPixel(0);
            case MenuBarChildItemPanelPaddingRight:
                return toPixel(0);
            case MenuBarChildItemPanelPaddingBottom:
                return toPixel(0);
            // MenuBarChildFontSize is 14, one more than the 13 that every other font size entry in
            // this table returns. The phone table has no case for it, so there the value comes
            // from SizeInfo.
            case MenuBarChildFontSize:
                return toPixel(14);
            case MenuBarChildRadiusX:
                return toPixel(4);
            case MenuBarChildRadiusY:
                return toPixel(4);
            case MenuBarChildBottomLineThickness:
                return toPixel(2);
            case MenuBarChildExpanderRangeWidth:
                return toPixel(35);
            case MenuBarChildExpanderLeftPadding:
                return toPixel(5);
            case PopupChildRangeHeight:
                return toPixel(44);
            case PopupChildIconRangeWidth:
                return toPixel(44);
            case PopupChildExpanderRangeWidth:
                return toPixel(44);
            case PopupChildPaddingLeft:
                return toPixel(8);
            case popupChildFontSize:
                return toPixel(13);
            case ToolBoxChildIconRangeHeight:
                return toPixel(44);
            case ToolBoxChildTextRangeHeight:
                return toPixel(44);
            // 130 is returned without toPixel, the only raw number in this table, so it stays 130
            // however toPixel scales the values around it.
            case ToolBoxChildLineSpacingPercent:
                return 130;
            case ToolBoxChildMarginLeft:
                return toPixel(4);
            case ToolBoxChildMarginTop:
                return toPixel(0);
            case ToolBoxChildMarginRight:
                return toPixel(4);
            case ToolBoxChildMarginBottom:
                return toPixel(0);
            case ToolBoxChildPaddingLeft:
                return toPixel(10);
            case ToolBoxChildPaddingTop:
                return toPixel(8);
            case ToolBoxChildPaddingRight:
                return toPixel(10);
            case ToolBoxChildPaddingBottom:
                return toPixel(8);
            // Landscape tool box children keep the portrait margins of 4 and 0 but are padded 10
            // on every side, where portrait uses 10 horizontally and 8 vertically. The two-part
            // variant changes only the right padding, setting it to 8.
            case ToolBoxChildLandscapeMarginLeft:
                return toPixel(4);
            case ToolBoxChildLandscapeMarginTop:
                return toPixel(0);
            case ToolBoxChildLandscapeMarginRight:
                return toPixel(4);
            case ToolBoxChildLandscapeMarginBottom:
                return toPixel(0);
            case ToolBoxChildLandscapePaddingLeft:
                return toPixel(10);
            case ToolBoxChildLandscapePaddingTop:
                return toPixel(10);
            case ToolBoxChildLandscapePaddingRight:
                return toPixel(10);
            case ToolBoxChildLandscapeTwoPartPaddingRight:
                return toPixel(8);
            case ToolBoxChildLandscapePaddingBottom:
                return toPixel(10);
            case ToolBoxChildLandscapeImageTextOffset:
                return toPixel(8);
            // The combo expander in landscape is 22 and the two-part expander is 44, twice its
            // width.
            case ToolBoxChildLandscapeComboExpanderSize:
                return toPixel(22);
            case ToolBoxChildLandscapeTwoPartExpanderSize:
                return toPixel(44);
            case ToolBoxChildSeparatorLandscapeHeight:
                return toPixel(24);
            case ToolBoxComboLabelPaddingLeft:
                return toPixel(4);
            case ToolBoxComboLabelPaddingTop:
                return toPixel(11);
            case ToolBoxComboLabelPaddingRight:
                return toPixel(4);
            case ToolBoxComboLabelPaddingBottom:
                return toPixel(10);
            // Status bar children and the status bar combo both use a margin of 1 on the left and
            // 0 on the other sides. Their paddings differ: 10 on every side for children and 16 on
            // every side for the combo label.
            case StatusBarChildMarginLeft:
                return toPixel(1);
            case StatusBarChildMarginTop:
                return toPixel(0);
            case StatusBarChildMarginRight:
                return toPixel(0);
            case StatusBarChildMarginBottom:
                return toPixel(0);
            case StatusBarChildPaddingLeft:
                return toPixel(10);
            case StatusBarChildPaddingTop:
                return toPixel(10);
            case StatusBarChildPaddingRight:
                return toPixel(10);
            case StatusBarChildPaddingBottom:
                return toPixel(10);
            case StatusBarComboMarginLeft:
                return toPixel(1);
            case StatusBarComboMarginTop:
                return toPixel(0);
            case StatusBarComboMarginRight:
                return toPixel(0);
            case StatusBarComboMarginBottom:
                return toPixel(0);
            case StatusBarComboLabelPaddingLeft:
                return toPixel(16);
            case StatusBarComboLabelPaddingTop:
                return toPixel(16);
            case StatusBarComboLabelPaddingRight:
                return toPixel(16);
            case StatusBarComboLabelPaddingBottom:
                return toPixel(16);
            case PopupPaddingLeft:
                return toPixel(1);
            case PopupPaddingTop:
                return toPixel(1);
            case PopupPaddingRight:
                return toPixel(1);
            case PopupPaddingBottom:
                return toPixel(1);
            // Popup corners get a radius of 2 here. PopupMaxHeight is 500, compared with 400 in
            // the phone table, while ComboPopupLimitHeight stays 400 in both.
            case PopupRadiusX:
                return toPixel(2);
            case PopupRadiusY:
                return toPixel(2);
            case PopupMaxHeight:
                return toPixel(500);
            case RadioFontSize:
                return toPixel(13);
            // Radio buttons and check boxes share one padding pattern, 1 on the left and 10 on the
            // other three sides, so their contents start at the same horizontal offset.
            case RadioButtonPaddingLeft:
                return toPixel(1);
            case RadioButtonPaddingTop:
                return toPixel(10);
            case RadioButtonPaddingRight:
                return toPixel(10);
            case RadioButtonPaddingBottom:
                return toPixel(10);
            // The tool box root separator is padded 4, 10, 4, 10 in portrait. Its landscape
            // constants drop the horizontal padding to 0 and keep the vertical 10.
            case SeparatorToolboxRootPaddingLeft:
                return toPixel(4);
            case SeparatorToolboxRootPaddingTop:
                return toPixel(10);
            case SeparatorToolboxRootPaddingRight:
                return toPixel(4);
            case SeparatorToolboxRootPaddingBottom:
                return toPixel(10);
            case SeparatorToolboxRootLandscapePaddingLeft:
                return toPixel(0);
            case SeparatorToolboxRootLandscapePaddingTop:
                return toPixel(10);
            case SeparatorToolboxRootLandscapePaddingRight:
                return toPixel(0);
            case SeparatorToolboxRootLandscapePaddingBottom:
                return toPixel(10);
            case SeparatorMenuItemPadding:
                return toPixel(0);
            case SeparatorFontSize:
                return toPixel(13);
            case ListLabelMinHeight:
                return toPixel(44);
            // The list container expander is 44 wide and 7 high. Its caption is 43 high, one less
            // than the 44 ListLabelMinHeight above.
            case ListContainerExpanderWidth:
                return toPixel(44);
            case ListContainerExpanderHeight:
                return toPixel(7);
            case ListContainerCaptionHeight:
                return toPixel(43);
            case ListContainerCaptionFontSize:
                return toPixel(13);
            case ListContainerBorderWidthInset:
                return toPixel(0);
            // All menu bar and menu paddings are 0. The phone skin's bar padding of 3, 0, 4 and 1
            // does not carry over to this skin.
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
            case MenuBarCaptionPanelMarginLeft:
                return toPixel(12);
            case MenuBarCaptionPanelMarginTop:
                return toPixel(5);
            case MenuBarCaptionPanelMarginRight:
                return toPixel(15);
            case MenuBarCaptionPanelMarginBottom:
                return toPixel(5);
            case ColorPickerCtrlPopupItemSize:
                return toPixel(36);
            // The title bar range is 28, half the phone table's 56. This table has no case for the
            // landscape title bar constant, so that value comes from SizeInfo.
            case TitleBarRangeHeight:
                return toPixel(28);
            case LabelWorkspacePaddingBottom:
                return toPixel(16);
            case LabelFontSize:
                return toPixel(13);
            // The tool box border size and its top and bottom paddings are all listed as 0, so
            // none of them falls back to the superclass.
            case ToolBoxBorderSize:
                return toPixel(0);
            case ToolBoxPaddingBottom:
                return toPixel(0);
            case ToolBoxPaddingTop:
                return toPixel(0);
            case StatusBarPaddingLeft:
                return toPixel(10);
            case StatusBarPaddingTop:
                return toPixel(0);
            case StatusBarPaddingRight:
                return toPixel(10);
            case StatusBarPaddingBottom:
                return toPixel(0);
            case ComboTextSize:
                return toPixel(13);
            case ComboExpanderArrowSize:
                return toPixel(13);
            case ComboListItemPadding:
                return toPixel(10);
            case ComboPopupLimitHeight:
                return toPixel(400);
            // The edit combo expander width is 44 here and 48 in the phone table.
            case EditComboWorkspaceExpanderRangeWidth:
                return toPixel(44);
            case SliderMarginTop:
                return toPixel(13);
            case SliderMarginBottom:
                return toPixel(13);
            case SpinPaddingLeft:
                return toPixel(9);
            case SpinPaddingTop:
                return toPixel(11);
            case SpinPaddingRight:
                return toPixel(9);
            case SpinPaddingBottom:
                return toPixel(11);
            case SpinLabelFontSize:
                return toPixel(13);
            case CheckFontSize:
                return toPixel(13);
            case CheckPaddingLeft:
                return toPixel(1);
            case CheckPaddingTop:
                return toPixel(10);
            case CheckPaddingRight:
                return toPixel(10);
            case CheckPaddingBottom:
                return toPixel(10);
            case CheckSpaceBetweenIconAndCaption:
                return toPixel(8);
            case ListComboMarginLeft:
                return toPixel(4);
            case ListComboMarginTop:
                return toPixel(4);
            case ListComboMarginRight:
                return toPixel(4);
            case ListComboMarginBottom:
                return toPixel(4);
            case EditTextSize:
                return toPixel(13);
            // RoundRectRadiusX and RoundRectRadiusY are 0, whereas LinearRadiusX and LinearRadiusY
            // at the top of the switch are 2.
            case RoundRectRadiusX:
                return toPixel(0);
            case RoundRectRadiusY:
                return toPixel(0);
            case MessageBoxMessageFontSize:
                return toPixel(13);
            // A Type with no case leaves the switch here and falls through to the superclass call.
            // GalleryItemWidth and TitleBarRagnePhoneLandscapeHeight are examples, since both are
            // listed only in the phone table.
            default:
                break;
        }
        // isAuthor is handed on unchanged, so any effect the superclass gives that flag applies
        // only to the sizes this table does not list.
        return super.get(type, isAuthor);
    }
}
