package com.lordedor.androidpc.common.control.skin;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.MenuScrollPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;

/**
 * Applies sizes, colors and bitmaps to controls and hands the actual painting to drawElement. Each
 * init method sets a control's padding, and each draw method builds the rectangles that
 * drawElement paints.
 */
public class Skin implements ISkin {

    /**
     * Every method that uses colorInfo, bitmapInfo or drawElement dereferences it without a null
     * check, so each must be set before those methods are called.
     */
    IColorInfo colorInfo = null;
    IBitmapInfo bitmapInfo = null;

    private IDrawElement drawElement;

    @Override
    public void initDrawToolBox(ToolBox toolBox) {
        Panel bodyView = toolBox.getBodyPanel();
        // With no body panel, nothing is padded or painted, not even the frame background.
        if (bodyView == null) {
            return;
        }
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBoxPaddingLeft),
                getSize(SizeInfo.Type.ToolBoxPaddingTop),
                getSize(SizeInfo.Type.ToolBoxPaddingRight),
                getSize(SizeInfo.Type.ToolBoxPaddingBottom)
                        + getSize(SizeInfo.Type.ToolBoxBorderSize)
        );
    }

    @Override
    public void drawToolBox(ToolBox toolBox, Canvas canvas) {
        Panel bodyView = toolBox.getBodyPanel();
        if (bodyView == null) {
            return;
        }
        // This repeats initDrawToolBox so the padding follows the current size info at every draw.
        // Keep the two padding sets identical.
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBoxPaddingLeft),
                getSize(SizeInfo.Type.ToolBoxPaddingTop),
                getSize(SizeInfo.Type.ToolBoxPaddingRight),
                getSize(SizeInfo.Type.ToolBoxPaddingBottom)
                        + getSize(SizeInfo.Type.ToolBoxBorderSize)
        );

        // Both rectangles come from the pool and must be released once drawElement is done with
        // them. They must not be used after release.
        Rect borderRect = RectObjectPool.getRect(0, 0, toolBox.getWidth(), toolBox.getHeight());
        Rect bodyRect = RectObjectPool.getRect(0, 0, bodyView.getWidth(), bodyView.getHeight());
        // The union widens the frame to cover the body panel if it reaches beyond the toolbox
        // bounds.
        borderRect.union(bodyRect);

        drawElement.fillFrameToolBoxBackground(borderRect, canvas);
        // The border is drawn only in phone/tablet or APC mode. In any other mode only the
        // background is filled.
        if (isPhoneTabletUI()) {
            drawElement.drawFrameToolBoxBorderTabletUI(borderRect, canvas);
        } else if (isAPCUI()) {
            drawElement.drawFrameToolBoxBorder(borderRect, canvas);
        }

        RectObjectPool.releaseRect(bodyRect);
        RectObjectPool.releaseRect(borderRect);
    }

    @Override
    public void drawScrollButton(Button scrollButton, MenuScrollPanel.ScrollButton.Direction direction, Canvas canvas) {
        Rect layoutRect = RectObjectPool.getRect(0, 0, scrollButton.getWidth(), scrollButton.getHeight());
        Rect boundRect =
                new Rect(layoutRect.left + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginLeft),
                        layoutRect.top + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginTop),
                        layoutRect.right - getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginRight),
                        layoutRect.bottom - getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginBottom)
                );

        // Pressed wins over hover when both status bits are set. With neither bit set, the plain
        // button background is used.
        int bgColor = (scrollButton.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
                ? colorInfo.getMenuBarItemButtonPushedBackgroundColor()
                : (scrollButton.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0
                ? colorInfo.getMenuBarItemButtonHoverBackgroundColor()
                : colorInfo.getButtonBackgroundColor();

        drawElement.drawScrollButton(layoutRect, boundRect, bgColor, canvas);

        Bitmap image;
        if (direction == MenuScrollPanel.ScrollButton.Direction.Left) {
            image = bitmapInfo.getToolBoxScrollButtonPrevExpender();
        } else {
            image = bitmapInfo.getToolBoxScrollButtonNextExpender();
        }
        // This centres the arrow image. For a 40x30 button and a 24x24 image, x = 8 and y = 3. The
        // result goes negative if the image is larger than the button.
        int x = (layoutRect.width() - image.getWidth())/2;
        int y = (layoutRect.height() - image.getHeight())/2;
        Rect imageRect = new Rect(x, y, x+image.getWidth(), y+image.getHeight());

        drawElement.drawButtonImage(image, imageRect, canvas);
    }

    @Override
    public void initDrawToolBar(ToolBar toolBar) {
        Panel bodyView = toolBar.getBodyPanel();
        if (bodyView == null) {
            return;
        }
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBarPaddingLeft),
                getSize(SizeInfo.Type.ToolBarPaddingTop),
                getSize(SizeInfo.Type.ToolBarPaddingRight),
                getSize(SizeInfo.Type.ToolBarPaddingBottom)
        );
    }

    @Override
    public void drawToolBar(ToolBar toolBar, Canvas canvas) {
        Panel bodyView = toolBar.getBodyPanel();
        if (bodyView == null) {
            return;
        }
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBarPaddingLeft),
                getSize(SizeInfo.Type.ToolBarPaddingTop),
                getSize(SizeInfo.Type.ToolBarPaddingRight),
                getSize(SizeInfo.Type.ToolBarPaddingBottom)
        );

        Rect borderRect = RectObjectPool.getRect(0, 0, toolBar.getWidth(), toolBar.getHeight());
        Rect bodyRect = RectObjectPool.getRect(0, 0, bodyView.getWidth(), bodyView.getHeight());
        borderRect.union(bodyRect);
        drawElement.fillFrameToolBarBackground(borderRect, canvas);

        drawElement.drawFrameToolBarBorder(borderRect, canvas);

        RectObjectPool.releaseRect(bodyRect);
        RectObjectPool.releaseRect(borderRect);
    }

    @Override
    public void initDrawWorkspace(Workspace workspace) {
        int paddingLeft = getSize(SizeInfo.Type.WorkspacePaddingLeft);
        int paddingRight = getSize(SizeInfo.Type.WorkspacePaddingRight);
        int paddingTop = getSize(SizeInfo.Type.WorkspacePaddingTop);

        // In landscape the border thickness goes on the side facing the select panel: left for
        // left-to-right, right for right-to-left. In portrait phone/tablet mode it goes on top
        // instead.
        if (isLandspace()) {
            if (isRTL()) {
                paddingRight += getSize(SizeInfo.Type.WorkspaceBorderThickness);
            } else {
                paddingLeft += getSize(SizeInfo.Type.WorkspaceBorderThickness);
            }
        } else if (isPhoneTabletUI()) {
            paddingTop += getSize(SizeInfo.Type.WorkspaceBorderThickness);
        }

        workspace.setControlPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                getSize(SizeInfo.Type.WorkspacePaddingBottom)
        );

        // initiallize for tab widget
        if(workspace.getSelectPanel().getNativeWidget() != null) {
            if(isRTL() == false) {
                workspace.getSelectPanel().getNativeWidget().setPadding(0, getWorkspaceTabPaddingTop(), 0, getWorkspaceTabPaddingBottom());
            } else {
                workspace.getSelectPanel().getNativeWidget().setPadding(0, getWorkspaceTabPaddingTop(), 0, getWorkspaceTabPaddingBottom());
            }
        }
    }

    @Override
    public void drawWorkspace(Workspace workspace, Canvas canvas) {
        // The padding is re-applied first because getWorkspaceTabRect and the border rectangle
        // read it back.
        initDrawWorkspace(workspace);
        // A new Rect is returned here, so it is reused below for the background without being
        // released.
        Rect r = getWorkspaceTabRect(workspace);
        // select panel draw
        drawElement.fillFrameWorkspaceBackground(r, canvas);

        // background draw
        int left = 0;
        int top = 0;
        int right = workspace.getWidth();
        int bottom = workspace.getHeight();
        // The background skips the overlap strip on the select-panel side, since the tab area
        // above has already been filled.
        if (isLandspace()) {
            if (isRTL()) {
                right -= workspace.getOverlapWidth();
            } else {
                left += workspace.getOverlapWidth();
            }
        } else if (isPhoneTabletUI()) {
            top += workspace.getOverlapHeight();
        }
        r.set(left, top, right, bottom);
        drawElement.fillFrameWorkspaceBackground(r, canvas);

        if (isLandspace()) {
            // outer border draw
            drawElement.drawWorkspaceOuterBorder(getWorkspaceOuterBorderRect(workspace), canvas);
        } else if (isPhoneTabletUI()) {
            // outer border draw
            drawElement.drawWorkspaceOuterBorder(getWorkspaceOuterBorderRect(workspace), canvas);
        }
    }

    private Rect getWorkspaceTabRect(Workspace workspace) {
        // In right-to-left layout the right padding shifts the tab rect the other way. With
        // padding 10 and a panel at left 0, the left edge is 10, or -10 in right-to-left.
        int workspaceRight = isRTL() ? -workspace.getControlPaddingRight() : workspace.getControlPaddingRight();
        // Phone/tablet mode uses the horizontal select panel; other modes use the vertical one.
        Control selectPanel = isPhoneTabletUI() ? workspace.getSelectPanel() : workspace.getVerticalSelectPanel();
        int left = selectPanel.getLeft() + workspaceRight;
        return new Rect(left, 0, left + selectPanel.getWidth(), workspace.getHeight());
    }

    /**
     * This returns a strip as wide as the right padding, next to the tab rect: after it in
     * right-to-left, before it in left-to-right.
     */
    private Rect getWorkspaceInnerBorderRect(Workspace workspace) {
        Rect r = getWorkspaceTabRect(workspace);
        if (isRTL()) {
            r.left = r.right;
            r.right += workspace.getControlPaddingRight();
        } else {
            r.right = r.left;
            r.left = r.right - workspace.getControlPaddingRight();
        }

        return r;
    }

    private Rect getWorkspaceOuterBorderRect(Workspace workspace) {
        Rect r = new Rect(0, 0, workspace.getWidth(), workspace.getHeight());
        // In portrait phone/tablet mode this is a horizontal band of border thickness starting at
        // the overlap height. Otherwise it is a vertical band as wide as the left padding,
        // starting past the overlap width from the right or the left.
        if (isPhoneTabletUI() && isPortrait()) {
            r.top = workspace.getOverlapHeight();
            r.bottom = r.top + getSize(SizeInfo.Type.WorkspaceBorderThickness);
        } else {
            if (isRTL()) {
                r.right -= workspace.getOverlapWidth();
                r.left = r.right - workspace.getControlPaddingLeft();
            } else {
                r.left += workspace.getOverlapWidth();
                r.right = r.left + workspace.getControlPaddingLeft();
            }
        }

        return r;
    }


    @Override
    public void drawWorkspacePinButton(Button button, Canvas canvas, boolean pinFix) {
        Rect rect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());

        drawElement.drawWorkspacePinButton(rect, canvas, pinFix, button.isEnabled());

        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawWorksapceItemPanel(Workspace workspace, Panel panel, Canvas canvas) {
        Rect rect = RectObjectPool.getRect(0, 0, panel.getWidth(), panel.getHeight());
        drawElement.drawWorkspaceItemPanelBackground(rect, canvas);
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawWorkspaceNavigationHeadPanel(LinearPanel panel, Canvas canvas) {
        Rect r = RectObjectPool.getRect(0, 0, panel.getWidth(), panel.getHeight());
        drawElement.drawWorkspaceNavigationHeadPanel(r, canvas);
        RectObjectPool.releaseRect(r);

    }

    @Override
    public void drawWorkspaceOverlapShadow(Workspace workspace, Canvas canvas, boolean pinFix) {
        Rect rect = null;
        // With pinFix the shadow is a full-width band of overlap-size height. Without it, it is a
        // full-height band of overlap-size width.
        if (pinFix) {
            rect = RectObjectPool.getRect(0, 0, workspace.getWidth(), getWorkspaceOverlapSize());
        } else {
            rect = RectObjectPool.getRect(0, 0, getWorkspaceOverlapSize(), workspace.getHeight());
        }

        drawElement.drawWorkspaceOverlapShadow(rect, canvas, pinFix);

        RectObjectPool.releaseRect(rect);
    }

    @Override
    public Size getWorkspaceSelectButtonDefaultSize() {
        return new Size(
                getSize(SizeInfo.Type.WorkspaceButtonDefaultWidth),
                getSize(SizeInfo.Type.WorkspaceButtonDefaultHeight)
        );
    }

    @Override
    public Size getWorkspacePinButtonSize() {
        // The pin button takes the pixel size of the pin-fix bitmap.
        return new Size(bitmapInfo.getWorkspacePinFixBitamp().getWidth(),
                bitmapInfo.getWorkspacePinFixBitamp().getHeight());
    }

    @Override
    public int getWorkspacePanelRangeWidth() {
        return getSize(SizeInfo.Type.WorkspacePanelRangeWidth);
    }

    @Override
    public int getWorkspaceTabPaddingTop() {
        return getSize(SizeInfo.Type.WorkspaceButtonPaddingTop);
    }

    @Override
    public int getWorkspaceTabPaddingRight() {
        return getSize(SizeInfo.Type.WorkspaceButtonPaddingRight);
    }

    @Override
    public int getWorkspaceTabPaddingBottom() {
        return getSize(SizeInfo.Type.WorkspaceButtonPaddingBottom);
    }

    @Override
    public int getWorkspaceOverlapSize() {
        return getSize(SizeInfo.Type.WorkspaceOverlapSize);
    }

    @Override
    public int getWorkspaceNavigateBackgroundColor() {
        return colorInfo.getWorkspaceNavigationBackgroundColor();
    }

    @Override
    public int getWorkspaceBackgroundColor() {
        return colorInfo.getWorkspaceBackgroundColor();
    }

    @Override
    public void initDrawWorkspaceItem(WorkspaceItem item) {
        item.setControlPadding(
                getSize(SizeInfo.Type.WorkspaceItemPadding),
                getSize(SizeInfo.Type.WorkspaceItemPadding),
                getSize(SizeInfo.Type.WorkspaceItemPadding),
                getSize(SizeInfo.Type.WorkspaceItemPadding)
        );
    }

    @Override
    public void drawWorkspaceItem(WorkspaceItem item, Canvas canvas) {
        Rect r = RectObjectPool.getRect(0, 0, item.getWidth(), item.getHeight());
        drawElement.fillFrameWorkspaceItemBackground(r, canvas);

        if (item.getWorkspaceItemType() == WorkspaceItem.WorkspaceItemType.Tab) {
            if (item.findWorkspaceItemTab() != null) {
                // The tab background covers the item's top padding plus the select panel height of
                // the found tab. Without a tab, only the item background is drawn.
                r.bottom = r.top + item.getControlPaddingTop() + item.findWorkspaceItemTab().getSelectPanelHeight();
                drawElement.drawWorkspaceItemTabBackground(r, canvas);
            }
        }
        RectObjectPool.releaseRect(r);
    }

    @Override
    public void initDrawStatusBar(StatusBar statusBar) {
        statusBar.setControlPadding(
                getSize(SizeInfo.Type.StatusBarPaddingLeft),
                getSize(SizeInfo.Type.StatusBarPaddingTop)
                        + getSize(SizeInfo.Type.StatusBarBorderSize),
                getSize(SizeInfo.Type.StatusBarPaddingRight),
                getSize(SizeInfo.Type.StatusBarPaddingBottom)
        );
    }

    @Override
    public void drawStatusBar(StatusBar statusBar, Canvas canvas) {
        // This mirrors initDrawStatusBar. Keep both in step.
        statusBar.setControlPadding(
                getSize(SizeInfo.Type.StatusBarPaddingLeft),
                getSize(SizeInfo.Type.StatusBarPaddingTop)
                        + getSize(SizeInfo.Type.StatusBarBorderSize),
                getSize(SizeInfo.Type.StatusBarPaddingRight),
                getSize(SizeInfo.Type.StatusBarPaddingBottom)
        );

        Rect r = RectObjectPool.getRect(0, 0, statusBar.getWidth(), statusBar.getHeight());

        drawElement.fillFrameStatusBarBackground(r, canvas);
        drawElement.drawFrameStatusBarBorder(r, canvas);

        RectObjectPool.releaseRect(r);
    }

    @Override
    public void initDrawPopup(LinearPanel panel, Popup popup) {

        // Popups attached to a combo use their own padding set; every other container type shares
        // the generic popup padding.
        if(popup.getAttachedTopControl().getContainerType() == Attribute.ContainerType.Combo) {
            panel.setControlPadding(
                    getSize(SizeInfo.Type.ComboPopupPaddingLeft),
                    getSize(SizeInfo.Type.ComboPopupPaddingTop),
                    getSize(SizeInfo.Type.ComboPopupPaddingRight),
                    getSize(SizeInfo.Type.ComboPopupPaddingBottom)
            );
        } else {
            panel.setControlPadding(
                    getSize(SizeInfo.Type.PopupPaddingLeft),
                    getSize(SizeInfo.Type.PopupPaddingTop),
                    getSize(SizeInfo.Type.PopupPaddingRight),
                    getSize(SizeInfo.Type.PopupPaddingBottom)
            );
        }
    }

    @Override
    public void drawPopup(LinearPanel panel, Canvas canvas, boolean addBorder) {
        Rect layoutRect = RectObjectPool.getRect(0, 0, panel.getWidth(), panel.getHeight());
        drawElement.fillPopupBackground(layoutRect, canvas);
        drawElement.drawPopupBorder(layoutRect, canvas, addBorder);
        RectObjectPool.releaseRect(layoutRect);
    }

    @Override
    public int getPhoneContextPopupWidth() {
        // width of five context menu buttons
        return ((int) (getSizeInfo().getImageMap(SizeInfo.Type.SmallImageMapItemSize)
                * ((float) getSize(SizeInfo.Type.BitmapScalePercent) / 100)
        ) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingLeft) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingRight) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginLeft) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginRight)
        ) * 5;
    }

    @Override
    public void drawToast(Linear layout, Canvas canvas) {
        Rect layoutRect = RectObjectPool.getRect(0, 0, layout.getWidth(), layout.getHeight());

        drawElement.fillToastBackground(layoutRect, canvas);
        drawElement.drawToastBorder(layoutRect, canvas);

        RectObjectPool.releaseRect(layoutRect);
    }

    @Override
    public void initDrawDialog(Dialog dialog) {
        dialog.getTitleLayout().setControlPadding(
                getSize(SizeInfo.Type.DialogTitlePaddingLeft),
                getSize(SizeInfo.Type.DialogTitlePaddingTop),
                getSize(SizeInfo.Type.DialogTitlePaddingRight),
                getSize(SizeInfo.Type.DialogTitlePaddingBottom)
        );
        dialog.getBodyParent().setControlPadding(
                getSize(SizeInfo.Type.DialogBodyParentPaddingLeft),
                getSize(SizeInfo.Type.DialogBodyParentPaddingTop),
                getSize(SizeInfo.Type.DialogBodyParentPaddingRight),
                getSize(SizeInfo.Type.DialogBodyParentPaddingBottom)
        );
        dialog.getBackgroundLayout().setControlPadding(
                getSize(SizeInfo.Type.DialogShadowPaddingLeft),
                getSize(SizeInfo.Type.DialogShadowPaddingTop),
                getSize(SizeInfo.Type.DialogShadowPaddingRight),
                getSize(SizeInfo.Type.DialogShadowPaddingBottom)
        );

        // The close button is inset by the dialog border thickness on every side. drawDialogClose
        // reads these paddings back.
        dialog.setCloseButtonPadding(getSize(SizeInfo.Type.DialogBorderThickness),
                getSize(SizeInfo.Type.DialogBorderThickness),
                getSize(SizeInfo.Type.DialogBorderThickness),
                getSize(SizeInfo.Type.DialogBorderThickness)
        );
    }

    @Override
    public void drawDialogTitle(Label label, Canvas canvas) {
        // The rectangle is only as wide as the caption text at the title font size.
        // applyLayoutDirection is also given the label's full width and height.
        Size size = getTextBoundSize(label.getCaption(),
                getSize(SizeInfo.Type.DialogTitleFontSize),
                false
        );
        Rect labelRect = RectObjectPool.getRect(0, 0, size.getWidth(), label.getHeight());

        drawElement.drawDialogTitleCaption(
                label.getCaption(),
                applyLayoutDirection(labelRect, label.getWidth(), label.getHeight()),
                getSize(SizeInfo.Type.DialogTitleFontSize),
                getTypeface(),
                canvas);

        RectObjectPool.releaseRect(labelRect);
    }

    @Override
    public void drawDialogClose(Button closeButton, Canvas canvas) {
        // The close glyph is drawn inside the button's padding, which initDrawDialog sets to the
        // border thickness.
        Rect closeRect = RectObjectPool.getRect(closeButton.getPaddingLeft(),
                closeButton.getPaddingTop(),
                closeButton.getWidth() - closeButton.getPaddingRight(),
                closeButton.getHeight() - closeButton.getPaddingBottom()
        );

        drawElement.drawDialogCloseButton(closeButton.getState(), closeRect, canvas);

        RectObjectPool.releaseRect(closeRect);
    }

    @Override
    public void drawDialogBottomLayout(Dialog dialog, LinearPanel layout, Canvas canvas) {
        // Visibility is read from the dialog's bottom layout, not from the layout passed in.
        if (dialog.getBottomLayout().getControlVisible() == View.VISIBLE) {
            int borderWidth = getSize(SizeInfo.Type.DialogBorderThickness);
            // This insets by the border thickness on the left, right and bottom, but not the top.
            // For width 300, height 50 and border 2, the rect is (2, 0, 298, 48).
            Rect layoutRect = RectObjectPool.getRect(borderWidth, 0, layout.getWidth() - borderWidth,
                    layout.getHeight() - borderWidth);
            drawElement.drawDialogBottomLayout(layoutRect, canvas);
            RectObjectPool.releaseRect(layoutRect);
        }
    }

}
