package com.lordedor.androidpc.common.control.skin;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlSkinType;
import com.lordedor.androidpc.common.control.data.Attribute.ExpandTarget;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Button.ButtonType;
import com.lordedor.androidpc.common.control.widget.Button.ExpanderDirection;

/**
 * Skin control의 skin 정보를 관리하기 위한 class
 *
 */
public class Skin implements ISkin {

    /**
     * Starts null, and is read only for Hnc2015 Combo buttons in the menu bar root.
     */
    IBitmapInfo bitmapInfo = null;

    /**
     * Assigns the button's margins and padding and its command and link rects. For TwoPart and
     * Combo buttons it also sets the expander direction. Every size comes from getSize, chosen by
     * the button's container type.
     */
    @Override
    public void setButtonRects(Button button) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int padLeft = 0;
        int padRight = 0;
        int padTop = 0;
        int padBottom = 0;

        switch (button.getContainerType()) {
            case ToolBoxRoot:
                // The landscape sizes apply only when simple UI and landscape both hold. Every
                // other ToolBoxRoot button uses the non-landscape set.
                if (isSimpleUI() && isLandspace()) {
                    left = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginLeft);
                    right = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginRight);
                    top = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginTop);
                    bottom = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginBottom);

                    padLeft = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingLeft);
                    // Combo and TwoPart buttons both take the TwoPart right padding here.
                    if (button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart)
                        padRight = getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartPaddingRight);
                    else
                        padRight = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingRight);
                    padTop = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingTop);
                    padBottom = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingBottom);

                    // This must follow the assignment above. A TwoPart button with a hidden
                    // caption goes back to the plain right padding, while a Combo keeps the
                    // TwoPart value.
                    if (!button.getVisibleCaption() && button.getButtonType() == Button.ButtonType.TwoPart)
                        padRight = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingRight);

                } else {
                    left = getSize(SizeInfo.Type.ToolBoxChildMarginLeft);
                    right = getSize(SizeInfo.Type.ToolBoxChildMarginRight);
                    top = getSize(SizeInfo.Type.ToolBoxChildMarginTop);
                    bottom = getSize(SizeInfo.Type.ToolBoxChildMarginBottom);

                    padLeft = getSize(SizeInfo.Type.ToolBoxChildPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ToolBoxChildPaddingRight);
                    padTop = getSize(SizeInfo.Type.ToolBoxChildPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ToolBoxChildPaddingBottom);

                }
                break;

            case ToolBarRoot:

                left = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                right = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                top = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.ToolBarChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.ToolBarChildPaddingRight);
                padTop = getSize(SizeInfo.Type.ToolBarChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.ToolBarChildPaddingBottom);
                break;

            // Color picker popups reuse the toolbar child sizes.
            case PopupColorPicker:
                left = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                right = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                top = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.ToolBarChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.ToolBarChildPaddingRight);
                padTop = getSize(SizeInfo.Type.ToolBarChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.ToolBarChildPaddingBottom);
                break;

            case Tab:
                left = getSize(SizeInfo.Type.TabSelectButtonMarginLeft);
                right = getSize(SizeInfo.Type.TabSelectButtonMarginRight);
                top = getSize(SizeInfo.Type.TabSelectButtonMarginTop);
                bottom = getSize(SizeInfo.Type.TabSelectButtonMarginBottom);

                // Tab padding depends on whether getBitmap() returns a bitmap. Without one the
                // text padding is used, and with one the image padding is used.
                if (button.getBitmap() == null) {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonTextPaddingBottom);
                } else {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonImagePaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonImagePaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonImagePaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonImagePaddingBottom);
                }
                break;

            case WorkspaceTab:
                left = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginLeft);
                right = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginRight);
                top = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginTop);
                bottom = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginBottom);

                if (button.getBitmap() == null) {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonTextPaddingBottom);
                } else {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonImagePaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonImagePaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonImagePaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonImagePaddingBottom);
                }
                break;

            case StatusBar:

                left = getSize(SizeInfo.Type.StatusBarChildMarginLeft);
                right = getSize(SizeInfo.Type.StatusBarChildMarginRight);
                top = getSize(SizeInfo.Type.StatusBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.StatusBarChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.StatusBarChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.StatusBarChildPaddingRight);
                padTop = getSize(SizeInfo.Type.StatusBarChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.StatusBarChildPaddingBottom);
                break;

            // These containers all share the popup child margins and padding.
            case MenuBar:
            case Popup:
            case ToolBox:
            case ToolBar:
            case ListCombo:

                left = getSize(SizeInfo.Type.PopupChildMarginLeft);
                right = getSize(SizeInfo.Type.PopupChildMarginRight);
                top = getSize(SizeInfo.Type.PopupChildMarginTop);
                bottom = getSize(SizeInfo.Type.PopupChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.PopupChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.PopupChildPaddingRight);
                padTop = getSize(SizeInfo.Type.PopupChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.PopupChildPaddingBottom);
                break;

            case ContextMenu:
                // Phone context menus use their own sizes. Any other type falls back to the popup
                // child sizes.
                if (getContextMenuType() == ContextMenuType.Phone) {
                    left = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginLeft);
                    right = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginRight);
                    top = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginTop);
                    bottom = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginBottom);

                    padLeft = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingBottom);

                } else {
                    left = getSize(SizeInfo.Type.PopupChildMarginLeft);
                    right = getSize(SizeInfo.Type.PopupChildMarginRight);
                    top = getSize(SizeInfo.Type.PopupChildMarginTop);
                    bottom = getSize(SizeInfo.Type.PopupChildMarginBottom);

                    padLeft = getSize(SizeInfo.Type.PopupChildPaddingLeft);
                    padRight = getSize(SizeInfo.Type.PopupChildPaddingRight);
                    padTop = getSize(SizeInfo.Type.PopupChildPaddingTop);
                    padBottom = getSize(SizeInfo.Type.PopupChildPaddingBottom);
                }
                break;

            case DialogButton:
                left = getSize(SizeInfo.Type.DialogButtonMarginLeft);
                right = getSize(SizeInfo.Type.DialogButtonMarginRight);
                top = getSize(SizeInfo.Type.DialogButtonMarginTop);
                bottom = getSize(SizeInfo.Type.DialogButtonMarginBottom);

                padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                break;

            case ActionBar:

                left = getSize(SizeInfo.Type.ActionBarButtonMaringLeft);
                right = getSize(SizeInfo.Type.ActionBarButtonMaringRight);
                top = getSize(SizeInfo.Type.ActionBarButtonMaringTop);
                bottom = getSize(SizeInfo.Type.ActionBarButtonMaringBottom);

                if (button.hasBitmap()) {
                    padLeft = getSize(SizeInfo.Type.ActionBarButtonPaddingLeft);
                    padTop = getSize(SizeInfo.Type.ActionBarButtonPaddingTop);
                    // An icon with visible text ends with the text right padding. An icon alone
                    // uses the action bar value.
                    padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPaddingRight : SizeInfo.Type.ActionBarButtonPaddingRight);
                    padBottom = getSize(SizeInfo.Type.ActionBarButtonPaddingBottom);

                } else {
                    padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                }
                break;

            case WorkspaceItem:
            case WorkspaceNavigate:
            case WorkspaceNavigateBackButton:

                // ButtonFill skins use the phone fill margins; all other skins use the workspace
                // item margins.
                if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                    left = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginLeft);
                    right = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginRight);
                    top = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginTop);
                    bottom = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginBottom);

                } else {
                    left = getSize(SizeInfo.Type.WorkspaceItemMarginLeft);
                    right = getSize(SizeInfo.Type.WorkspaceItemMarginRight);
                    top = getSize(SizeInfo.Type.WorkspaceItemMarginTop);
                    bottom = getSize(SizeInfo.Type.WorkspaceItemMarginBottom);
                }

                if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                    if (button.hasBitmap()) {
                        padLeft = getSize(SizeInfo.Type.ButtonIconPhoneFillPaddingLeft);
                        // This follows the same rule with the phone fill sizes: visible text gives
                        // the text right padding, and an icon alone gives the icon right padding.
                        padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPhoneFillPaddingRight : SizeInfo.Type.ButtonIconPhoneFillPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonIconPhoneFillPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonIconPhoneFillPaddingBottom);

                    } else if (button.isOpenDialog() && button.hasText() && button.getVisibleCaption()) {
                        padLeft = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingLeft);
                        padRight = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingBottom);

                    } else {
                        padLeft = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingLeft);
                        padRight = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingBottom);
                    }
                } else {
                    if (button.hasBitmap()) {
                        padLeft = getSize(SizeInfo.Type.WorkspaceItemIconPaddingLeft);
                        // Visible text next to the icon switches only the right padding to the
                        // text value; the other three sides keep the icon padding.
                        padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPaddingRight : SizeInfo.Type.WorkspaceItemIconPaddingRight);
                        padTop = getSize(SizeInfo.Type.WorkspaceItemIconPaddingTop);
                        padBottom = getSize(SizeInfo.Type.WorkspaceItemIconPaddingBottom);

                    } else {
                        padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                        padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                    }
                }
                break;

            case ColorPicker:
                left = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginLeft);
                right = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginRight);
                top = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginTop);
                bottom = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginBottom);

                padLeft = getSize(SizeInfo.Type.WorkspaceItemIconPaddingLeft);
                padRight = getSize(SizeInfo.Type.WorkspaceItemIconPaddingRight);
                padTop = getSize(SizeInfo.Type.WorkspaceItemIconPaddingTop);
                padBottom = getSize(SizeInfo.Type.WorkspaceItemIconPaddingBottom);
                break;

            case MenuBarRoot:

                left = getSize(SizeInfo.Type.MenuBarChildMarginLeft);
                right = getSize(SizeInfo.Type.MenuBarChildMarginRight);
                top = getSize(SizeInfo.Type.MenuBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.MenuBarChildMarginBottom);

                // Image-only padding applies when there is a bitmap and the caption is null or
                // hidden. A visible caption, or no bitmap, takes the regular menu bar padding.
                if (button.hasBitmap() && ((button.getCaption() == null) || ((button.getCaption() != null) && !button.getVisibleCaption()))) {
                    padLeft = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingLeft);
                    padRight = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingRight);
                    padTop = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingTop);
                    padBottom = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingBottom);
                } else {
                    padLeft = getSize(SizeInfo.Type.MenuBarChildPaddingLeft);
                    padRight = getSize(SizeInfo.Type.MenuBarChildPaddingRight);
                    padTop = getSize(SizeInfo.Type.MenuBarChildPaddingTop);
                    padBottom = getSize(SizeInfo.Type.MenuBarChildPaddingBottom);

                    // In the Hnc2015 menu bar, a Combo adds the expander gap and the arrow bitmap
                    // width to its right padding. With padding 8, a gap of 4 and an arrow 12 wide,
                    // padRight becomes 24. bitmapInfo starts null, so it must be set before this
                    // runs for such a button.
                    if (isHnc2015() && button.getButtonType() == ButtonType.Combo) {
                        int padExpanderRightPadding = getSize(SizeInfo.Type.MenuBarChildExpanderLeftPadding);
                        // The cast drops any fractional part of the bitmap width.
                        int expanderWidth = (int) bitmapInfo.getExpanderArrowBitmap().getWidth();
                        padRight = padRight + padExpanderRightPadding + expanderWidth;
                    }
                }

                break;

            case MenuBarRootItemPanel:
                left = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginLeft);
                right = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginRight);
                top = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginTop);
                bottom = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginBottom);

                padLeft = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingLeft);
                padRight = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingRight);
                padTop = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingTop);
                padBottom = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingBottom);
                break;

            case ToolBoxScrollButton:
                left = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginLeft);
                right = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginRight);
                top = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginTop);
                bottom = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginBottom);

                padLeft = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingLeft);
                padRight = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingRight);
                padTop = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingTop);
                padBottom = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingBottom);
                break;

            case Frame:
                left = getSize(SizeInfo.Type.FrameButtonMarginLeft);
                right = getSize(SizeInfo.Type.FrameButtonMarginRight);
                top = getSize(SizeInfo.Type.FrameButtonMarginTop);
                bottom = getSize(SizeInfo.Type.FrameButtonMarginBottom);

                padLeft = getSize(SizeInfo.Type.FrameButtonPaddingLeft);
                padRight = getSize(SizeInfo.Type.FrameButtonPaddingRight);
                padTop = getSize(SizeInfo.Type.FrameButtonPaddingTop);
                padBottom = getSize(SizeInfo.Type.FrameButtonPaddingBottom);
                break;

            // Spin buttons get margins only; their padding stays 0.
            case Spin:
                left = getSize(SizeInfo.Type.SpinNumberButtonMarginLeft);
                right = getSize(SizeInfo.Type.SpinNumberButtonMarginRight);
                top = getSize(SizeInfo.Type.SpinNumberButtonMarginTop);
                bottom = getSize(SizeInfo.Type.SpinNumberButtonMarginBottom);
                break;

            // Any container not listed above uses the general button sizes. hasBitmap() chooses
            // between icon padding and text padding.
            default:
                left = getSize(SizeInfo.Type.ButtonMarginLeft);
                right = getSize(SizeInfo.Type.ButtonMarginRight);
                top = getSize(SizeInfo.Type.ButtonMarginTop);
                bottom = getSize(SizeInfo.Type.ButtonMarginBottom);

                if (button.hasBitmap()) {
                    padLeft = getSize(SizeInfo.Type.ButtonIconPaddingLeft);
                    padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPaddingRight : SizeInfo.Type.ButtonIconPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonIconPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonIconPaddingBottom);

                } else {
                    padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                }
                break;
        }

        // Only the margins are mirrored for right-to-left. The padding keeps the left and right
        // values chosen above.
        if (isRTL()) {
            int rightValue = left;
            left = right;
            right = rightValue;
        }
        button.setControlMargin(left, top, right, bottom);
        button.setControlPadding(padLeft, padTop, padRight, padBottom);

        // A new Rect is all zeros, so whichever of the two areas is not set below stays empty. The
        // button then gets a zero-size command or link rect.
        Rect command = new Rect();
        Rect link = new Rect();

        if ((button.getContainerType() == Attribute.ContainerType.MenuBarRoot) || (button.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel)) {
            // Combo buttons in the menu bar skip this branch even when they have an expander, and
            // fall to the command check below.
            if ((button.getExpanderDirection() != ExpanderDirection.None) && (button.getButtonType() != ButtonType.Combo)) {
                if (button.getButtonType() == ButtonType.TwoPart) {
                    // The expander strip is cut from the right edge of the measured width. For a
                    // width of 120 and a range width of 30, command covers x 0 to 90 and link
                    // covers 90 to 120, so the two never overlap.
                    command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth), button.getMeasuredHeight());
                    link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                } else
                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
            } else {
                // When the command string is null or empty, the whole button becomes the link area
                // and the command rect stays empty.
                if ((button.getCommand() == null) || (button.getCommand().length() == 0)) {
                    link.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                } else
                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
            }
        } else {
            // A Flat button, or any button without an expander, is all command, even if it is
            // TwoPart or Combo.
            if ((button.getButtonType() == ButtonType.Flat) || (button.getExpanderDirection() == ExpanderDirection.None)) {
                command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
            } else {
                if (button.getButtonType() == ButtonType.Combo) {
                    // A Combo outside the menu bar is all link, and its command rect stays empty.
                    link.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                } else if (button.getButtonType() == ButtonType.TwoPart) {
                    // Only TwoPart buttons are split here, and the width of the expander strip
                    // depends on the container.
                    switch (button.getContainerType()) {
                        case MenuBar:
                        case ToolBox:
                        case ToolBar:
                        case Popup:
                        case ListCombo:
                            // Popup-style containers take the popup expander range width.
                            // ToolBarRoot and PopupColorPicker take the general button range
                            // width.
                            command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getMeasuredHeight());
                            link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            break;
                        case ToolBarRoot:
                        case PopupColorPicker:
                            command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), button.getMeasuredHeight());
                            link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            break;
                        // The landscape split here requires Hnc2015 and landscape. The padding
                        // above uses a different test: simple UI and landscape.
                        case ToolBoxRoot:

                            if (isHnc2015() && isLandspace()) {
                                int lnadscapeExpanderSize = getSize(button.getButtonType() == ButtonType.Combo ? SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize : SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - lnadscapeExpanderSize, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - lnadscapeExpanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                // Otherwise the split is vertical: the top strip of
                                // ToolBoxChildIconRangeHeight is command and the rest is link.
                                // With a height of 80 and a range of 48, command spans y 0 to 48
                                // and link spans 48 to 80.
                                command.set(0, 0, button.getMeasuredWidth(), getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight));
                                link.set(0, getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight), button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;
                        case ContextMenu:
                            if (getContextMenuType() == ContextMenuType.Phone) {
                                if (button.getButtonType() == ButtonType.TwoPart) {
                                    command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), button.getMeasuredHeight());
                                    link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                                } else
                                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;
                        case WorkspaceItem:
                        case WorkspaceNavigate:
                        case Workspace:

                            if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                                int expanderSize_fill = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - expanderSize_fill, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - expanderSize_fill, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                int expanderSize = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - expanderSize, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - expanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;

                        case Dialog:
                        case DialogButton:

                            if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                                int navigateExpanderSize_fill = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - navigateExpanderSize_fill, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - navigateExpanderSize_fill, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                int navigateExpanderSize = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - navigateExpanderSize, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - navigateExpanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;
                        case ColorPicker:
                            // Color picker buttons reuse the workspace navigation expander size
                            // for their strip.
                            int expanderSize = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                            command.set(0, 0, button.getMeasuredWidth() - expanderSize, button.getMeasuredHeight());
                            link.set(button.getMeasuredWidth() - expanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());

                            break;
                        // TwoPart buttons in any other container get no link area.
                        default:
                            command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            break;
                    }
                } else {
                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                }
            }
        }

        // Both rects are built from the measured size with the expander on the right. The button
        // stores the applyLayoutDirection result for its current width and height.
        button.setCommandRect(applyLayoutDirection(command, button.getWidth(), button.getHeight()));
        button.setLinkRect(applyLayoutDirection(link, button.getWidth(), button.getHeight()));

        // This runs after the command and link rects are built, and those checks read
        // getExpanderDirection. A direction set here therefore shapes the rects only on the next
        // call for the same button. Only TwoPart and Combo buttons are touched; other buttons keep
        // whatever direction they already have.
        if ((button.getButtonType() == ButtonType.TwoPart) || (button.getButtonType() == ButtonType.Combo)) {

            switch (button.getContainerType()) {
                case MenuBar:
                case ToolBox:
                case ToolBar:
                case Popup:
                case ListCombo:
                case ContextMenu:
                    // The context menu type decides the direction for every container in this
                    // group, not only ContextMenu. Phone gives Down, and any other type gives
                    // Right.
                    if (getContextMenuType() != ContextMenuType.Phone)
                        button.setExpanderDirection(ExpanderDirection.Right);
                    else button.setExpanderDirection(ExpanderDirection.Down);
                    break;
                case WorkspaceItem:
                case WorkspaceNavigate:
                    // Only ButtonFill skins get a direction here; other workspace buttons keep
                    // their current one. A WorkspaceNavigation target opens to the Right, and any
                    // other target opens Down.
                    if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                        if (button.getExpandTarget() == ExpandTarget.WorkspaceNavigation) {
                            button.setExpanderDirection(ExpanderDirection.Right);
                        } else
                            button.setExpanderDirection(ExpanderDirection.Down);
                    }

                    break;
                default:
                    break;
            }
        }
    }

}
