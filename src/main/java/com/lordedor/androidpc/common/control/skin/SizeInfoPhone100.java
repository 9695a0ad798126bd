/*
 * Supplies the phone skin's size table. get looks each Type constant up in a switch and returns a
 * fixed value, usually passed through the inherited toPixel, and it sends every unlisted Type to
 * SizeInfo.get with the same arguments. The class keeps no fields, so a result depends only on the
 * Type and on whatever toPixel and the superclass use. isAuthor never changes a value chosen here;
 * it only reaches the superclass on the fallback path.
 */
package com.lordedor.androidpc.common.control.skin;

public class SizeInfoPhone100 extends SizeInfo {

    /**
     * Every listed case returns at once, so no case runs into the next and the order of cases has
     * no effect. Adding a Type to the switch overrides the superclass for this skin only, and
     * other skins keep their own value. A null type makes the switch throw NullPointerException
     * before any case is tried.
     */
    @Override
    public int get(Type type, boolean isAuthor) {
        switch(type) {
            case LinearRadiusX:                 return toPixel(2);
            case LinearRadiusY:                 return toPixel(2);
            // The title bar has two heights, 56 for TitleBarRangeHeight and 48 for the landscape
            // phone constant. The caller picks the constant, and this method only supplies the
            // number for it.
            case TitleBarRangeHeight:           return toPixel(56);
            case TitleBarRagnePhoneLandscapeHeight: return toPixel(48);
            // All four title bar paddings are listed with 0 rather than left out. This way the
            // skin yields 0 whatever SizeInfo would return for them, and deleting these cases
            // would bring back the superclass values.
            case TitleBarPaddingTop:            return toPixel(0);
            case TitleBarPaddingLeft:           return toPixel(0);
            case TitleBarPaddingRight:          return toPixel(0);
            case TitleBarPaddingBottom:         return toPixel(0);
            case TitleFontSize:                 return toPixel(20);
            case WorkspacePanelPopupRangeHeight:return toPixel(285);
            case ButtonExpanderSize:            return toPixel(13);
            // The context menu button uses a margin of 1 on every side and a padding of 16
            // horizontally and 15 vertically. Left matches right and top matches bottom, so
            // changing one side breaks that symmetry unless its pair is changed too.
            case ButtonContextMenuPhoneUIMarginLeft: return toPixel(1);
            case ButtonContextMenuPhoneUIMarginRight: return toPixel(1);
            case ButtonContextMenuPhoneUIMarginTop: return toPixel(1);
            case ButtonContextMenuPhoneUIMarginBottom: return toPixel(1);
            case ButtonContextMenuPhoneUIPaddingLeft: return toPixel(16);
            case ButtonContextMenuPhoneUIPaddingRight: return toPixel(16);
            case ButtonContextMenuPhoneUIPaddingTop: return toPixel(15);
            case ButtonContextMenuPhoneUIPaddingBottom: return toPixel(15);
            case ButtonFontSize:                return toPixel(14);
            // The value 44 is repeated as a separate literal for menu bar children, popup
            // children, ListLabelMinHeight and TableStyleItemHeight. Changing one of these cases
            // does not change the others.
            case MenuBarChildRangeHeight:       return toPixel(44);
            case MenuBarChildMarginLeft:        return toPixel(1);
            case MenuBarChildMarginTop:         return toPixel(0);
            case MenuBarChildMarginRight:       return toPixel(0);
            case MenuBarChildMarginBottom:      return toPixel(0);
            case MenuBarChildPaddingLeft:      return toPixel(12);
            case MenuBarChildPaddingTop:       return toPixel(12);
            case MenuBarChildPaddingRight:      return toPixel(12);
            case MenuBarChildPaddingBottom:     return toPixel(12);
            case MenuBarChildItemPanelMarginLeft: return toPixel(1);
            case MenuBarChildItemPanelMarginTop: return toPixel(0);
            case MenuBarChildItemPanelMarginRight: return toPixel(0);
            case MenuBarChildItemPanelMarginBottom: return toPixel(0);
            case MenuBarChildItemPanelPaddingLeft: return toPixel(10);
            case MenuBarChildItemPanelPaddingTop: return toPixel(0);
            case MenuBarChildItemPanelPaddingRight: return toPixel(10);
            case MenuBarChildItemPanelPaddingBottom: return toPixel(0);
            case MenuBarChildRadiusX:           return toPixel(4);
            case MenuBarChildRadiusY:           return toPixel(4);
            case PopupChildRangeHeight:         return toPixel(44);
            case PopupChildIconRangeWidth:      return toPixel(44);
            case PopupChildExpanderRangeWidth:  return toPixel(44);
            case PopupChildPaddingLeft:         return toPixel(8);
            case popupChildFontSize:            return toPixel(14);
            case PopupPaddingLeft:              return toPixel(1);
            case PopupPaddingTop:               return toPixel(1);
            case PopupPaddingRight:             return toPixel(1);
            case PopupPaddingBottom:            return toPixel(1);
            // PopupMaxHeight and ComboPopupLimitHeight are both toPixel(400) in this skin.
            case PopupMaxHeight:                return toPixel(400);            
            case RadioFontSize:                 return toPixel(14);
            case SeparatorMenuItemPadding:      return toPixel(0);
            case SeparatorFontSize:             return toPixel(14);
            case ListLabelMinHeight:            return toPixel(44);
            case ListContainerCaptionFontSize:  return toPixel(14);
            case MenuBarPaddingLeft:            return toPixel(3);
            case MenuBarPaddingTop:             return toPixel(0);
            case MenuBarPaddingRight:            return toPixel(4);
            case MenuBarPaddingBottom:           return toPixel(1);
            case MenuBarMenuPaddingLeft:        return toPixel(0);
            case MenuBarMenuPaddingTop:        return toPixel(0);
            case MenuBarMenuPaddingRight:     return toPixel(0);
            case MenuBarMenuPaddingBottom:     return toPixel(0);
            case MenuBarToolBoxButtonMarginEnd: return toPixel(12);
            case MenuBarShowToolBoxButtonMarginLeft: return toPixel(7);
            case MenuBarCaptionPanelMarginLeft: return toPixel(8);
            case MenuBarCaptionPanelMarginRight: return toPixel(14);
            case TableRowColCtrlPaddingLeft:    return toPixel(5);
            case TableRowColCtrlPaddingRight:   return toPixel(5);
            case TableRowColCtrlPaddingBottom:  return toPixel(22);
            case TableRowColCtrlPaddingTop:     return toPixel(22);
            case TableRowColCtrlItemSurplus:    return toPixel(4);
            case TableRowColCtrlItemSize:     return toPixel(22);
            case ColorPickerCtrlPopupItemSize:  return toPixel(36);
            case LabelFontSize:               return toPixel(14);
            case ComboTextSize:               return toPixel(14);
            case ComboListItemPadding:          return toPixel(10);
            case ComboPopupLimitHeight:       return toPixel(400);
            case EditComboWorkspaceExpanderRangeWidth: return toPixel(48);
            case SpinPaddingLeft:           return toPixel(9);
            case SpinPaddingTop:            return toPixel(11);
            case SpinPaddingRight:          return toPixel(9);
            case SpinPaddingBottom:         return toPixel(11);
            case SpinLabelFontSize:           return toPixel(14);
            case CheckFontSize:               return toPixel(14);
            case CheckSpaceBetweenIconAndCaption: return toPixel(8);
            case GroupBoxNoLineWorkspaceMarginLeft:  return toPixel(0);
            case GroupBoxNoLineWorkspaceMarginTop:   return toPixel(0);
            case GroupBoxNoLineWorkspaceMarginRight: return toPixel(7);
            case GroupBoxNoLineWorkspaceMarginBottom:return toPixel(0);
            case GroupBoxNoLineWorkspacePaddingLeft:  return toPixel(0);
            case GroupBoxNoLineWorkspacePaddingTop:   return toPixel(0);
            case GroupBoxNoLineWorkspacePaddingRight: return toPixel(0);
            case GroupBoxNoLineWorkspacePaddingBottom:return toPixel(0);
            case EditTextSize:                return toPixel(14);
            case EditMarginLeft:              return toPixel(6);
            case EditMarginTop:               return toPixel(4);
            case EditMarginRight:             return toPixel(6);
            case EditMarginBottom:            return toPixel(4);
            case GalleryGridPaddingTopBottom: return toPixel(12);
            case GalleryGridPaddingLeftRight: return toPixel(0);
            case GalleryMenuButtonMarginTop:  return toPixel(0);
            case GalleryItemWidth:            return toPixel(84);
            case GalleryItemThumbnailWidth:   return toPixel(80);
            case GalleryItemThumbnailHeight:  return toPixel(56);
            case GalleryGridHorizontalSpacing:return toPixel(12);
            case GalleryGridVerticalSpacing:  return toPixel(12);
            case GalleryEmptyTopPadding:        return toPixel(32);
            case GalleryEmptyBottomPadding:     return toPixel(16);
            // These cases skip toPixel and return the number exactly as written. For example,
            // TableStyleItemWidth always gives 64 and BackgroundListItemFontSize always gives 10,
            // whatever toPixel would have made of them.
            case TableStyleItemWidth:           return 64;
            case TableStyleItemHeight:          return 44;
            case BackgroundListItemFontSize:    return 10;
            // The GridControlContainer entries differ by orientation: the landscape column and row
            // constants give 6 and 5, and the portrait ones give 4 and 10.
            case GridControlContainerMaxShowColumnLadnscape:   return 6;
            case GridControlContainerMaxShowColumnPortrait:    return 4;
            case GridControlContainerMaxShowRowLadnscape:      return 5;
            case GridControlContainerMaxShowRowPortrait:       return 10;
            // A Type without a case here leaves the switch at this point. MenuBarChildFontSize and
            // ToolBoxChildMarginLeft are examples, since neither has a case in this table.
            default: break;
        }
        
        // The fallback passes isAuthor on unchanged, so whatever the superclass does with that
        // flag still applies to every size this skin leaves out.
        return super.get(type, isAuthor);
    }
}
