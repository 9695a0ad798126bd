package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Tab;

import java.util.ArrayList;

public class Skin implements ISkin {
    IColorInfo colorInfo = null;

    IBitmapInfo bitmapInfo = null;

    private IDrawElement drawElement;

    /**
     * @return Icon Rect
     */
    private Rect getButtonDialogIconRect(Button button){
        Rect rect = new Rect();
        //caption 영역 잡기
        Rect CaptionRect = getButtonTextRect(button);
        Bitmap dialogBitmap = bitmapInfo.getButtonDialogIcon();

        // The icon follows the caption text plus a margin, and is centred vertically on the
        // caption rect. Example: caption top 10, height 30, bitmap height 16 gives top = 10 + 15 -
        // 8 = 17.
        int left = CaptionRect.left + button.getTextBoundsWidth() + getSize(SizeInfo.Type.ButtonWorkSapceItemDialogIconMarginLeft);
        int top = CaptionRect.top + (CaptionRect.height() /2) - (dialogBitmap.getHeight() / 2);

        rect.set(left, top, left + dialogBitmap.getWidth(), top + dialogBitmap.getHeight());
        return rect;
    }

    /**
     * @return ShortCut Text Rect
     */
    private Rect getButtonShortCutRect(Button button){
        Rect rect = new Rect();
        // The shortcut text is right-aligned before the right padding, leaving
        // PopupChildExpanderRangeWidth free at the far right. It spans the full height inside the
        // vertical padding.
        int right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
        rect.set(
                right - button.getShortCutBoundsWidth(),
                button.getControlPaddingTop(),
                right,
                button.getHeight() - button.getControlPaddingBottom());

        return rect;
    }

    private Rect Radio_getBitmapRect(Radio radio, Rect rect){
        int w = radio.getWidth();
        int h = radio.getHeight();

        int x, y, s;
        boolean bigSize = ((radio.getContainerType() == Attribute.ContainerType.WorkspaceItem) || (radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate));
        // s is both width and height of the square icon rect. Workspace containers use the
        // bitmap's own width. Others use RadioButtonSize.
        s = (bigSize ? bitmapInfo.getRadioNormalBitmap().getWidth() : getSize(SizeInfo.Type.RadioButtonSize));
        x = radio.getControlPaddingLeft();
        y = (AlignUtil.getStartForCenter(radio.getHeight(), s));

        // In RTL the icon is right-aligned inside the padding. Example: width 200, padding right
        // 8, s 24 gives x = 168. Vertical centring is the same in both directions.
        if (isRTL()) {
            x = radio.getWidth() - radio.getControlPaddingRight() - s;
            y = AlignUtil.getStartForCenter(radio.getHeight(), s);
        }

        Point startCorner = new Point(x, y);
        AlignUtil.setRectFromLTWH(rect, startCorner.getX(), startCorner.getY(), s, s);
        return applyLayoutDirection(rect, w, h);
    }

    private Rect Radio_getCaptionRect(Radio radio, Rect rect){
        int width = radio.getWidth();
        int height = radio.getHeight();

        boolean bigSize = ((radio.getContainerType() == Attribute.ContainerType.WorkspaceItem) || (radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate));
        int normalSize = (bigSize ? bitmapInfo.getRadioNormalBitmap().getWidth() : getSize(SizeInfo.Type.RadioButtonSize));

        int x, y, w, h;
        Size textSize;
        textSize = drawElement.getTextViewTextSize(radio.getCaption(), getSize(SizeInfo.Type.RadioFontSize), getTypeface());
        w = textSize.getWidth();
        h = textSize.getHeight();

        x = radio.getControlPaddingLeft();
        y = AlignUtil.getStartForCenter(height, h);

        // In RTL the caption's right edge sits left of the icon and offset, and its left edge is
        // that point minus the text width. Example: width 200, padding 8, icon 24, offset 6 puts
        // the right edge at 162, and a 50-wide caption starts at 112. y is centred on the icon
        // size here, not on the text height.
        if (isRTL()) {
            x = radio.getWidth() - radio.getControlPaddingRight() - normalSize - getSize(SizeInfo.Type.RadioContentOffset);
            y = AlignUtil.getStartForCenter(radio.getHeight(), normalSize);

            Point startCorner = new Point(x, y);
            AlignUtil.offset(startCorner, -w, 0);
            AlignUtil.setRectFromLTWH(rect, startCorner.getX(), startCorner.getY(), w, h);
            return applyLayoutDirection(rect, width, height);
        } else {
            Point startCorner = new Point(x, y);
            // In LTR the caption starts past the icon and the offset: paddingLeft + normalSize +
            // RadioContentOffset.
            AlignUtil.offset(startCorner, (normalSize + getSize(SizeInfo.Type.RadioContentOffset)), 0);
            AlignUtil.setRectFromLTWH(rect, startCorner.getX(), startCorner.getY(), w, h);
            return applyLayoutDirection(rect, width, height);
        }
    }

    @Override
    public void initDrawTab(Tab tab) {
        // The select panel is cast to LinearPanel, so any other panel type throws
        // ClassCastException here.
        LinearPanel selectPanel = (LinearPanel) tab.getSelectPanel();
        if (selectPanel != null) {
            if (tab.getHasActionButton()) {
                // A bordered panel takes both workspace padding and margin. A borderless one takes
                // the plain linear padding and margin.
                if (selectPanel.isVisibleBorder()) {
                    selectPanel.setControlPadding(
                            getSize(SizeInfo.Type.LinearWorkspacePaddingLeft),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingTop),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingRight),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingBottom));
                    selectPanel.setControlMargin(
                            getSize(SizeInfo.Type.LinearWorkspaceMarginLeft),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginTop),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginRight),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginBottom));
                } else {
                    selectPanel.setControlPadding(
                            getSize(SizeInfo.Type.LinearPaddingLeft),
                            getSize(SizeInfo.Type.LinearPaddingTop),
                            getSize(SizeInfo.Type.LinearPaddingRight),
                            getSize(SizeInfo.Type.LinearPaddingBottom));
                    selectPanel.setControlMargin(
                            getSize(SizeInfo.Type.LinearMarginLeft),
                            getSize(SizeInfo.Type.LinearMarginTop),
                            getSize(SizeInfo.Type.LinearMarginRight),
                            getSize(SizeInfo.Type.LinearMarginBottom));
                }
            } else {
                selectPanel.setControlPadding(getSize(SizeInfo.Type.TabSelectPanelPaddingLeft),
                        getSize(SizeInfo.Type.TabSelectPanelPaddingTop),
                        getSize(SizeInfo.Type.TabSelectPanelPaddingRight),
                        getSize(SizeInfo.Type.TabSelectPanelPaddingBottom));
            }
        }

        Panel itemPanel = tab.getItemPanel();
        if (itemPanel != null) {
            itemPanel.setControlPadding(getSize(SizeInfo.Type.TabItemPanelPaddingLeft),
                    getSize(SizeInfo.Type.TabItemPanelPaddingTop),
                    getSize(SizeInfo.Type.TabItemPanelPaddingRight),
                    getSize(SizeInfo.Type.TabItemPanelPaddingBottom));
        }
    }

    @Override
    public void setTabPanelPadding(Tab tab) {
        // Non-workspace tabs are left untouched.
        if (tab.getContainerType() == Attribute.ContainerType.WorkspaceItem || tab.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            Panel selectPanel = tab.getSelectPanel();
            if (selectPanel != null) {
                selectPanel.setControlPadding(getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingLeft),
                        getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingTop),
                        getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingRight),
                        getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingBottom));
            }

            Panel itemPanel = tab.getItemPanel();
            if (itemPanel != null) {
                itemPanel.setControlPadding(
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingLeft),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingTop),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingRight),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingBottom));

            }
        }
    }

    @Override
    public void setTabPanelPaddingWithActionButton(Tab tab) {
        if (tab.getContainerType() == Attribute.ContainerType.WorkspaceItem || tab.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            LinearPanel selectPanel = (LinearPanel) tab.getSelectPanel();
            if (selectPanel != null) {
                // Only a bordered select panel is changed here. A borderless one keeps whatever
                // padding and margin it already has.
                if (selectPanel.isVisibleBorder()) {
                    selectPanel.setControlPadding(
                            getSize(SizeInfo.Type.LinearWorkspacePaddingLeft),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingTop),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingRight),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingBottom));
                    selectPanel.setControlMargin(
                            getSize(SizeInfo.Type.LinearWorkspaceMarginLeft),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginTop),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginRight),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginBottom));
                }
            }

            Panel itemPanel = tab.getItemPanel();
            if (itemPanel != null) {
                itemPanel.setControlPadding(
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingLeft),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingTop),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingRight),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingBottom));
            }
        }
    }

    @Override
    public void drawTab(Tab tab, android.graphics.Canvas canvas) {
        // The rect comes from RectObjectPool and must go back to it after drawing.
        Rect rect = RectObjectPool.getRect(0, 0, tab.getWidth(), tab.getHeight());
        drawElement.drawTabBackground(rect, canvas);
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawTabSelectPanel(LinearPanel panel, android.graphics.Canvas canvas) {
        int w = panel.getWidth();
        int h = panel.getHeight();

        // One pooled rect is reused for every child, and each branch overwrites all four edges
        // before drawing. It is released once, after the last branch.
        Rect rect = RectObjectPool.getRect(0, 0, w, h);
        boolean bFooterTabPanel = hasActionButton(panel);

        // Only WorkspaceItem uses the phone UI border color. The border color is used only when
        // the panel is not a footer with action buttons.
        int borderColor = panel.getContainerType() == Attribute.ContainerType.WorkspaceItem ? colorInfo.getTabBorderPhoneUIColor() : colorInfo.getTabBorderColor();
        if (bFooterTabPanel) {
            drawLinearPanel(panel, canvas);
        } else {
            drawElement.drawTabSelectPanelBackground(rect, borderColor, canvas);
        }


        if ((panel.getContainerType() == Attribute.ContainerType.WorkspaceItem) || (panel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {
            if (bFooterTabPanel) {
                Button button = null;

                // In this branch every child is cast to Button, so a non-Button child throws
                // ClassCastException here.
                for (int i = panel.getCount() - 1; i >= 0; --i) {
                    button = (Button)(ControlUtil.toView(panel.getAt(i)));
                    if (button.getVisibility() == View.GONE) continue;

                    rect.left = button.getLeft();
                    rect.top = button.getTop();
                    rect.right = button.getRight();
                    rect.bottom = button.getBottom();

                    rect = applyLayoutDirection(rect, canvas.getWidth(), canvas.getHeight());
                    int drawStatus = Attribute.DrawStatus.Normal.getValue();
                    if (button.isHovered()) {
                        drawStatus |= Attribute.DrawStatus.Hover.getValue();
                    }
                    if (button.isSelected()) {
                        drawStatus |= Attribute.DrawStatus.Selected.getValue();
                    }
                    drawElement.drawButtonBackgroundForHnc2015(rect, drawStatus, canvas);
                }
            } else {
                // Underline below each visible tab button
                for (int i = panel.getCount() - 1; i >= 0; --i) {
                    View child = ControlUtil.toView(panel.getAt(i));
                    if (child.getVisibility() == View.GONE) continue;

                    rect.left = child.getLeft();
                    rect.right = child.getRight();
                    rect.bottom = panel.getBottom();
                    rect.top = rect.bottom - getSize(SizeInfo.Type.TabSelectPanelUnderlineHeight);

                    IControl control = ControlUtil.toControl(child);
                    if (control != null) {
                        rect.left -= control.getControlMarginLeft();
                        rect.right += control.getControlMarginRight();
                    }

                    // Selected wins over hover. A child that is neither hovered nor selected gets
                    // color 0.
                    int underlineColor = child.isHovered() ? colorInfo.getTabBackgroundHoverColor() : 0;
                    if (child.isSelected()) {
                        underlineColor = colorInfo.getMenuBarItemButtonPushedPhoneUIBackgroundColor();
                    }
                    drawElement.drawTabButtonForHnc2015(rect, underlineColor, canvas);
                }
            }
        } else {
            int headerDepth = 0;
            if (panel.getCount() > 0) {
                // This centres the separator vertically on the first child's height, even when
                // that child is GONE. Example: child height 40 and separator height 20 give a
                // depth of 10. With no children the depth stays 0.
                headerDepth = (ControlUtil.toView(panel.getAt(0)).getHeight() - getSize(SizeInfo.Type.TabSeparatorHeight)) / 2;
            }
            if (panel.getContainerType() == Attribute.ContainerType.Dialog) {
                // Starting at 1 puts a separator at the leading edge of each visible child except
                // the first: its left edge in LTR, its right edge in RTL.
                for (int i = 1; i < panel.getCount(); ++i) {
                    View child = ControlUtil.toView(panel.getAt(i));
                    if (child.getVisibility() == View.GONE) continue;

                    if (isRTL()) {
                        rect.left = child.getRight() - getSize(SizeInfo.Type.SeparatorThickness);
                        rect.top = headerDepth;
                        rect.right = child.getRight();
                        rect.bottom = rect.top + getSize(SizeInfo.Type.TabSeparatorHeight);
                    } else {
                        rect.left = child.getLeft();
                        rect.top = headerDepth;
                        rect.right = rect.left + getSize(SizeInfo.Type.SeparatorThickness);
                        rect.bottom = rect.top + getSize(SizeInfo.Type.TabSeparatorHeight);
                    }

                    drawElement.drawTabSeparator(rect, canvas, true);
                }
            }

            // nCounter counts visible children only
            int nCounter = 0;
            // The loop runs from the last child backwards, so nCounter is 1 only for the last
            // visible child. Every earlier visible child gets its rect widened by
            // SeparatorThickness on its trailing side (right in LTR, left in RTL), which covers
            // the separator drawn after it.
            for (int i = panel.getCount() - 1; i >= 0; --i) {
                View child = ControlUtil.toView(panel.getAt(i));
                if (child.getVisibility() == View.GONE) continue;
                ++nCounter;

                if (child.isHovered()) {
                    rect.left = child.getLeft();
                    rect.top = child.getTop();
                    rect.right = child.getRight();
                    rect.bottom = child.getBottom();

                    if (1 < nCounter) {
                        if (isRTL()) {
                            rect.left -= getSize(SizeInfo.Type.SeparatorThickness);
                        } else {
                            rect.right += getSize(SizeInfo.Type.SeparatorThickness);
                        }
                    }
                    drawElement.drawTabHoverButton(rect, child.isSelected(), canvas);
                }
            }

            // Selected buttons are drawn after all hover highlights, so a selected tab paints over
            // any hover on it.
            nCounter = 0;
            for (int i = panel.getCount() - 1; i >= 0; --i) {
                View child = ControlUtil.toView(panel.getAt(i));
                if (child.getVisibility() == View.GONE) continue;
                ++nCounter;

                if (child.isSelected()) {
                    rect.left = child.getLeft();
                    rect.top = child.getTop();
                    rect.right = child.getRight();
                    rect.bottom = child.getBottom();

                    if (1 < nCounter) {
                        if (isRTL()) {
                            rect.left -= getSize(SizeInfo.Type.SeparatorThickness);
                        } else {
                            rect.right += getSize(SizeInfo.Type.SeparatorThickness);
                        }
                    }
                    drawElement.drawTabSelectButton(rect, canvas);
                }
            }
        }
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public Size getTabSelectButtonMinSize() {
        int y = getSize(SizeInfo.Type.TabSelectButtonMinHeight);
        int x = getSize(SizeInfo.Type.TabSelectButtonMinWidth);

        return new Size(x, y);
    }

    @Override
    public Rect getTabSelectButtonTextPaddingRect() {
        int left = getSize(SizeInfo.Type.TabSelectButtonTextPaddingLeft);
        int top = getSize(SizeInfo.Type.TabSelectButtonTextPaddingTop);
        int right = getSize(SizeInfo.Type.TabSelectButtonTextPaddingRight);
        int bottom = getSize(SizeInfo.Type.TabSelectButtonTextPaddingBottom);

        // The four Rect fields hold padding amounts, not coordinates.
        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }

    @Override
    public Rect getTabSelectButtonImagePaddingRect() {
        int left = getSize(SizeInfo.Type.TabSelectButtonImagePaddingLeft);
        int top = getSize(SizeInfo.Type.TabSelectButtonImagePaddingTop);
        int right = getSize(SizeInfo.Type.TabSelectButtonImagePaddingRight);
        int bottom = getSize(SizeInfo.Type.TabSelectButtonImagePaddingBottom);

        // The four Rect fields hold padding amounts, not coordinates.
        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }

    @Override
    public int getTabBorderSize() {
        int nBorderSize = getSize(SizeInfo.Type.TabBorderSize);

        return nBorderSize;
    }

    private boolean hasActionButton(LinearPanel panel) {
        boolean bActionButton = false;

        // This is true only for workspace containers with at least one child that has a command.
        // An empty panel gives false.
        if ((panel.getContainerType() == Attribute.ContainerType.WorkspaceItem)
                || (panel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {

            for (int i = 0; i < panel.getCount(); i++) {
                if (panel.getAt(i).getCommand() != null) {
                    bActionButton = true;
                    break;
                }
            }
        }

        return bActionButton;
    }

    @Override
    public void initDrawMessageBox(MessageBox messageBox) {
        initDrawDialog(messageBox);
    }

    @Override
    public void drawMessageBox(MessageBox messageBox, Canvas canvas) {
        Bitmap bitMap = messageBox.getBitmap();
        ArrayList<String> parsedMessage = messageBox.getParsedMessage();
        int yPosAccum = 0;
        int offsetY = getSize(SizeInfo.Type.MessageBoxBodyMarginTop);
        int padding = getSize(SizeInfo.Type.MessageBoxTextPaddingTop);
        int messagePaddingLeft = getSize(SizeInfo.Type.MessageBoxTextPaddingRight);
        Size size = getMessageBoxBodyMinSize(messageBox);

        // Icon BitMap
        if (bitMap != null && drawElement != null) {
            // The icon is as wide as the bitmap and as tall as the body's minimum height.
            Rect rect = RectObjectPool.getRect(0, 0, bitMap.getWidth(), size.getHeight());
            rect = applyLayoutDirection(rect, canvas.getWidth(), canvas.getHeight());
            drawElement.drawMessageBoxImage(bitMap, rect, canvas);
            RectObjectPool.releaseRect(rect);
        }

        int itemOffsetY = getSize(SizeInfo.Type.MessageBoxGapMessageLine);
        int imageWidth = getSize(SizeInfo.Type.MessageBoxGapBetweenBitmapMessage);

        int bitMapWidth = 0;
        int bitMapHeight= 0;
        int enter_padding = imageWidth;
        // With or without an icon, the first row starts at MessageBoxBodyMarginTop plus
        // MessageBoxTextPaddingTop. Only the horizontal offset depends on the icon.
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth() + enter_padding;
            bitMapHeight = offsetY + padding;
        } else {
            bitMapHeight = offsetY + padding;
        }
        yPosAccum = bitMapHeight;

        if (parsedMessage != null && parsedMessage.size() != 0) {
            Rect textRect = RectObjectPool.getRect();
            int spacingY = itemOffsetY;
            for(int index = 0; index < parsedMessage.size(); ++index){

                int maxWidth = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);
                int maxHeight = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);

                // The wrap bound is the smaller of MessageBoxBodyMaxSize and the frame size, or
                // else the root view size. The icon width, text padding and both dialog body
                // paddings are then taken off. Example: max 600, frame 500, icon+gap 60, paddings
                // 10+12+12 gives a wrap width of 406.
                if (messageBox.getFrame() != null && messageBox.getFrame().getFrameAbsoluteSize() != null) {
                    maxWidth = (messageBox.getFrame().getFrameAbsoluteSize().getWidth() < maxWidth) ? messageBox.getFrame().getFrameAbsoluteSize().getWidth() : maxWidth;
                    maxHeight = (messageBox.getFrame().getFrameAbsoluteSize().getHeight() < maxHeight) ? messageBox.getFrame().getFrameAbsoluteSize().getHeight() : maxHeight;
                } else if (messageBox.getRootView() != null) {
                    maxWidth = (messageBox.getRootView().getWidth() < maxWidth) ? messageBox.getRootView().getWidth() : maxWidth;
                    maxHeight = (messageBox.getRootView().getHeight() < maxHeight) ? messageBox.getRootView().getHeight() : maxHeight;
                }

                maxWidth -= bitMapWidth;
                maxWidth -= messagePaddingLeft;
                maxWidth -= getSize(SizeInfo.Type.DialogBodyParentPaddingLeft);
                maxWidth -= getSize(SizeInfo.Type.DialogBodyParentPaddingRight);

                Size boundSize = new Size(maxWidth, maxHeight);

                ArrayList<String> drawRows = null;

                // With no drawElement, drawRows stays null and this message draws nothing.
                if (drawElement != null) {
                    drawRows = drawElement.getBreakTextBySpace(parsedMessage.get(index), null, getTypeface(), getSize(SizeInfo.Type.MessageBoxMessageFontSize), boundSize);
                }

                if (drawRows != null) {
                    int count = 0;

                    for (String message: drawRows) {
                        // A null row still advances count, so the last-row test above keeps
                        // matching the row's position in drawRows.
                        if (message == null){
                            ++count;
                            continue;
                        }

                        Size messageBounds = getTextBoundSize(message, getSize(SizeInfo.Type.MessageBoxMessageFontSize), false);
                        int yEndPos = yPosAccum + messageBounds.getHeight();
                        int left = bitMapWidth;
                        // Text starts at x = bitMapWidth, after the icon and its gap, or at 0 when
                        // there is no icon. The top is pushed down by spacingY while the bottom is
                        // yPosAccum plus the row height.
                        textRect.set(left, yPosAccum + spacingY, left + messageBounds.getWidth(), yEndPos);
                        textRect = applyLayoutDirection(textRect, canvas.getWidth(), canvas.getHeight());
                        drawElement.drawMessageBoxMessage(message, textRect, getTypeface(), canvas);
                        // Only the very last row of the very last message skips the trailing gap,
                        // so the running y ends flush with that row's bottom. Every other row,
                        // including the last row of an earlier message, adds its height plus
                        // spacingY.
                        if(!((index >= parsedMessage.size() - 1) && (count >= drawRows.size() - 1))){
                            yPosAccum = yPosAccum + messageBounds.getHeight() + spacingY;
                        }else{
                            yPosAccum = yPosAccum + messageBounds.getHeight();
                        }

                        count++;
                    }
                }
            }

            RectObjectPool.releaseRect(textRect);
        }
    }
}
