package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Tab;

/**
 * Skin turns SizeInfo sizes and colorInfo colors into padding, margins, minimum sizes and painting
 * for dialogs, linear panels and labels. All drawing goes through drawElement.
 */
public class Skin implements ISkin {

    private IDrawElement drawElement;
    IColorInfo colorInfo                                                  = null;

    /**
     * Layers are painted in a fixed order (outer shadow, background, border, tab title band, then
     * title band), so each later layer covers the earlier ones. Without a background layout
     * nothing is drawn, because every rect below is measured from that layout's padding.
     */
    @Override
    public void drawDialog(Dialog dialog, LinearPanel dialogLayout, Canvas canvas)
    {
        Rect rect                                                         = null;
        
        if(dialog.getBackgroundLayout() == null) {
            return;
        }
        
        //dialogMask
        rect                                                              = RectObjectPool.getRect();
        if(isRTL()) {
            // In RTL the shadow's right edge is pulled in by the background layout's left padding.
            // In LTR the shadow covers the whole dialog layout. Example: width 400 and left
            // padding 12 give a right edge of 388.
            rect                                                          = RectObjectPool.getRect(0, 0, dialogLayout.getWidth() - dialog.getBackgroundLayout().getControlPaddingLeft(), dialogLayout.getHeight());
        } else {
            rect                                                          = RectObjectPool.getRect(0, 0, dialogLayout.getWidth(), dialogLayout.getHeight());
        }
        // The background layout's bottom padding is passed as the shadow's extent.
        drawElement.drawPopupOuterShadow(rect, dialog.getBackgroundLayout().getControlPaddingBottom(), canvas);
        RectObjectPool.releaseRect(rect);
        rect                                                              = null;
        
        //dialogBackground
        rect                                                              = RectObjectPool.getRect();
        if(isRTL()) {
            // RTL swaps the horizontal insets: the right padding moves the left edge and the left
            // padding moves the right edge.
            rect                                                          = RectObjectPool.getRect(dialog.getBackgroundLayout().getControlPaddingRight(), dialog.getBackgroundLayout().getControlPaddingTop(), 
                    dialog.getBackgroundLayout().getWidth() - dialog.getBackgroundLayout().getControlPaddingLeft(), dialog.getBackgroundLayout().getHeight() - dialog.getBackgroundLayout().getControlPaddingBottom());
            
            drawElement.fillPopupBackground(rect, canvas);
        } else {
            rect                                                          = RectObjectPool.getRect(dialog.getBackgroundLayout().getControlPaddingLeft(), dialog.getBackgroundLayout().getControlPaddingTop(), 
                    dialog.getBackgroundLayout().getWidth() - dialog.getBackgroundLayout().getControlPaddingRight(), dialog.getBackgroundLayout().getHeight() - dialog.getBackgroundLayout().getControlPaddingBottom());
            
            drawElement.fillPopupBackground(rect, canvas);
        }
        
        //dialogOutline
        drawElement.drawDialogBorder(rect, canvas);
        RectObjectPool.releaseRect(rect);
        rect                                                              = null;
        
        //dialogTabTitleBackground
        rect                                                              = RectObjectPool.getRect();
        // Only tab dialogs get a tab title band. It is drawn before the title band, which is
        // painted over its upper part.
        if(dialog.getDialogType() == Dialog.DialogType.Tab) {
            rect                                                          = getDialogTabBackgroundRect(dialog);
            drawElement.drawDialogTabTitleBackground(rect, canvas);
        }
        
        //dialogTitleBackground
        rect                                                              = getDialogTitleBackgroundRect(dialog, dialog.getTitleLayout());
        // The bottom is reset to the title layout's bottom, dropping the extra height that
        // getDialogTitleBackgroundRect adds for tab dialogs.
        rect.bottom                                                       = dialog.getTitleLayout().getBottom();
        
        // The title is drawn as active when the dialog is movable and holds keyboard focus, and
        // always for a message box.
        drawElement.drawDialogTitleBackground((dialog.isEnableMove() && dialog.getKeyboardFocus()) || dialog.isMessageBox(), rect, canvas);
        RectObjectPool.releaseRect(rect);
        rect                                                              = null;
    }

    /**
     * Width is title text width plus close button distance plus left and right padding. Height is
     * max(text height, close button size) plus top and bottom padding. The close button's own size
     * adds no width. Example: text 80x16, distance 30, button 24, horizontal paddings 8+8,
     * vertical paddings 4+4 gives 126x32.
     */
    @Override
    public Size getDialogTitleMinSize(Dialog dialog, LinearPanel dialogLayout)
    {
        int width                                                         = 0;
        int height                                                        = 0;
        Size textSize                                                     = null;
        int dialogTitleCloseButtonSize                                    = getSize(SizeInfo.Type.DialogTitleCloseButtonSize);
        int dialogTitleCloseButtonDistance                                = getSize(SizeInfo.Type.DialogTitleCloseButtonDistance);
        
        // With no title the text adds nothing, and the close button size alone sets the inner
        // height.
        if(dialog.hasTitle()) {
            textSize                                                      = getTextBoundSize(dialog.getTitle(), getSize(SizeInfo.Type.DialogTitleFontSize), false);
            
            width                                                        += textSize.getWidth();
            height                                                       += textSize.getHeight();
        }
        
        width                                                            += dialogTitleCloseButtonDistance;
        height                                                            = Math.max(height, dialogTitleCloseButtonSize);
        
        width                                                            += (getSize(SizeInfo.Type.DialogTitlePaddingLeft) + getSize(SizeInfo.Type.DialogTitlePaddingRight));
        height                                                           += (getSize(SizeInfo.Type.DialogTitlePaddingTop) + getSize(SizeInfo.Type.DialogTitlePaddingBottom));
        
        return new Size(width, height);
    }
    
    /**
     * The rect is inset by the border thickness on the left, top and right. Its bottom is the
     * title layout's bottom, extended for tab dialogs. It is a new Rect, not taken from
     * RectObjectPool.
     */
    @Override
    public Rect getDialogTitleBackgroundRect(Dialog dialog, LinearPanel dialogTitleLayout)
    {
        Rect titleRect = null;
        
        int dialogBorderThickness                                         = getSize(SizeInfo.Type.DialogBorderThickness);
        int dialogTitleHeight                                             = dialogTitleLayout.getBottom();
        
        if(dialog.getDialogType() == Dialog.DialogType.Tab) {
            // For tab dialogs the band reaches down over the tab select buttons and the body
            // parent's top padding.
            dialogTitleHeight                                            += getSize(SizeInfo.Type.TabSelectButtonMinHeight) + dialog.getBodyParent().getControlPaddingTop();
        }
        
        titleRect =new Rect(dialogTitleLayout.getLeft() + dialogBorderThickness, dialogTitleLayout.getTop() + dialogBorderThickness, dialogTitleLayout.getRight() - dialogBorderThickness, dialogTitleHeight);
        
        return titleRect;
    }
    
    /**
     * Precondition: dialog.getBody() is a Tab, or the cast throws ClassCastException. The height
     * runs down to the tab select panel's bottom: title bottom + body parent top padding + select
     * panel height.
     */
    @Override
    public Rect getDialogTabBackgroundRect(Dialog dialog) {
        Rect tabBackgroundRect                                            = null;
        Tab dialogBody                                                    = (Tab)dialog.getBody();
        int dialogBorderThickness                                         = getSize(SizeInfo.Type.DialogBorderThickness);
        int dialogTabHeight                                               = dialog.getTitleLayout().getBottom() + dialog.getBodyParent().getControlPaddingTop() + dialogBody.getSelectPanelHeight();
        int dialogTabWidth                                                = 0;
        
        tabBackgroundRect                                                 = new Rect();
        if(isRTL()) {
            int sideBarPaddingRight                                       = dialog.getBackgroundLayout().getControlPaddingRight();
                
            // When the bottom layout is GONE, the band is kept clear of the side bar. In RTL this
            // moves its left edge right by the side bar width plus body parent right padding.
            if(dialog.getBottomLayout().getControlVisible() == View.GONE) {
                sideBarPaddingRight                                      += dialog.getSideBar().getWidth() + getSize(SizeInfo.Type.DialogBodyParentPaddingRight);
            }
            tabBackgroundRect.set(sideBarPaddingRight, dialogBorderThickness + dialog.getBackgroundLayout().getControlPaddingTop(), dialog.getTitleLayout().getWidth() + dialog.getBackgroundLayout().getControlPaddingRight(), dialogTabHeight);
        } else {
            dialogTabWidth                                                = dialog.getTitleLayout().getWidth();
            if(dialog.getBottomLayout().getControlVisible() == View.GONE) {
                // In LTR the right coordinate moves left by the side bar width, border thickness,
                // body parent right padding and background right padding.
                dialogTabWidth                                          -= (dialog.getSideBar().getWidth() + dialogBorderThickness + getSize(SizeInfo.Type.DialogBodyParentPaddingRight) + dialog.getBackgroundLayout().getControlPaddingRight());
            }
            tabBackgroundRect.set(dialog.getBackgroundLayout().getControlPaddingLeft() + dialogBorderThickness, dialogBorderThickness + dialog.getBackgroundLayout().getControlPaddingTop(), dialogTabWidth, dialogTabHeight);
        }
        
        return tabBackgroundRect;
    }
    
    @Override
    public void initDrawLinear(Linear linear)
    {
        linear.setControlPadding(getSize(SizeInfo.Type.LinearPaddingLeft), getSize(SizeInfo.Type.LinearPaddingTop), 
                                 getSize(SizeInfo.Type.LinearPaddingRight), getSize(SizeInfo.Type.LinearPaddingBottom));
        
        linear.setControlMargin(getSize(SizeInfo.Type.LinearMarginLeft), getSize(SizeInfo.Type.LinearMarginTop), 
                                getSize(SizeInfo.Type.LinearMarginRight), getSize(SizeInfo.Type.LinearMarginBottom));
    }

    /**
     * This always draws rounded corners and a border. drawLinearPanel does so only when the border
     * is visible.
     */
    @Override
    public void drawLinear(Linear linear, Canvas canvas)
    {
        Rect rect = RectObjectPool.getRect(0, 0, linear.getWidth(), linear.getHeight());
        
        int linearRadiusX = getSize(SizeInfo.Type.LinearRadiusX);
        int linearRadiusY = getSize(SizeInfo.Type.LinearRadiusY);
        
        drawElement.drawLinearBackground(rect, linearRadiusX, linearRadiusY, canvas);
        drawElement.drawLinearBorder(rect,  canvas);
        RectObjectPool.releaseRect(rect);
        rect = null;
    }

    /**
     * Workspace item and navigate panels get workspace padding and margin only when their border
     * is visible. Borderless ones fall back to the plain linear values. List view panels get list
     * view padding but keep the plain linear margin.
     */
    @Override
    public void initDrawLinearPanel(LinearPanel linearPanel)
    {
        if((linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem || linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) && linearPanel.isVisibleBorder()) {
            linearPanel.setControlPadding(getSize(SizeInfo.Type.LinearWorkspacePaddingLeft), getSize(SizeInfo.Type.LinearWorkspacePaddingTop), 
                    getSize(SizeInfo.Type.LinearWorkspacePaddingRight), getSize(SizeInfo.Type.LinearWorkspacePaddingBottom));
        } else if(linearPanel.getContainerType() == Attribute.ContainerType.ListView) {
            linearPanel.setControlPadding(getSize(SizeInfo.Type.ListViewPaddingLeft), getSize(SizeInfo.Type.ListViewPaddingTop), 
                                          getSize(SizeInfo.Type.ListViewPaddingRight), getSize(SizeInfo.Type.ListViewPaddingBottom));
        } else {
            linearPanel.setControlPadding(getSize(SizeInfo.Type.LinearPaddingLeft), getSize(SizeInfo.Type.LinearPaddingTop), 
                                          getSize(SizeInfo.Type.LinearPaddingRight), getSize(SizeInfo.Type.LinearPaddingBottom));
        }
        
        if((linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem || linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) && linearPanel.isVisibleBorder()) {
            linearPanel.setControlMargin(getSize(SizeInfo.Type.LinearWorkspaceMarginLeft), getSize(SizeInfo.Type.LinearWorkspaceMarginTop), 
                    getSize(SizeInfo.Type.LinearWorkspaceMarginRight), getSize(SizeInfo.Type.LinearWorkspaceMarginBottom));
        } else {
            linearPanel.setControlMargin(getSize(SizeInfo.Type.LinearMarginLeft), getSize(SizeInfo.Type.LinearMarginTop), 
                                     getSize(SizeInfo.Type.LinearMarginRight), getSize(SizeInfo.Type.LinearMarginBottom));
        }
    }

    @Override
    public void drawLinearPanel(LinearPanel linearPanel, Canvas canvas)
    {
        Rect rect = RectObjectPool.getRect(0, 0, linearPanel.getWidth(), linearPanel.getHeight());

        int linearRadiusX = 0;
        int linearRadiusY = 0;

        // Without a visible border the background is drawn with zero radii, giving square corners
        // and no outline.
        if(linearPanel.isVisibleBorder()) {
            linearRadiusX = getSize(SizeInfo.Type.LinearRadiusX);
            linearRadiusY = getSize(SizeInfo.Type.LinearRadiusY);
        }
        
        drawElement.drawLinearBackground(rect, linearRadiusX, linearRadiusY, canvas);
        if(linearPanel.isVisibleBorder()) {
            drawElement.drawLinearBorder(rect,  canvas);
        }
        RectObjectPool.releaseRect(rect);
        rect = null;
    }

    /**
     * Only padding is set here. Label_setMargin overwrites it for list container and workspace
     * labels, so it has to run after this for those values to stay.
     */
    @Override
    public void Label_init(Label label)
    {
        label.setControlPadding(getSize(SizeInfo.Type.LabelPaddingLeft), getSize(SizeInfo.Type.LabelPaddingTop), 
                                getSize(SizeInfo.Type.LabelPaddingRight), getSize(SizeInfo.Type.LabelPaddingBottom));
    }

    @Override
    public void Label_setMargin(Label label)
    {
        // List, list container, list container head and combo labels get ListItemMargin on all
        // four sides. Other labels keep their current margin.
        if(label.getContainerType() == Attribute.ContainerType.List || label.getContainerType() == Attribute.ContainerType.ListContainer ||
                label.getContainerType() == Attribute.ContainerType.ListContainerHead || label.getContainerType() == Attribute.ContainerType.Combo) {
            label.setControlMargin(getSize(SizeInfo.Type.ListItemMargin), getSize(SizeInfo.Type.ListItemMargin), 
                                   getSize(SizeInfo.Type.ListItemMargin), getSize(SizeInfo.Type.ListItemMargin));
        }
        
        if(label.getContainerType() == Attribute.ContainerType.ListContainer || label.getContainerType() == Attribute.ContainerType.ListContainerHead) {
            label.setControlPadding(getSize(SizeInfo.Type.LabelListContainerPaddingLeft), getSize(SizeInfo.Type.LabelListContainerPaddingTop), 
                                    getSize(SizeInfo.Type.LabelListContainerPaddingRight), getSize(SizeInfo.Type.LabelListContainerPaddingBottom));
        } else if(label.getContainerType() == Attribute.ContainerType.WorkspaceItem || label.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            // SmallImageText workspace labels use image-text padding. Every other workspace label
            // type uses plain workspace padding.
            if(label.getType() == Attribute.Type.SmallImageText) {
                label.setControlPadding(getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingLeft), getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingTop), 
                        getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingRight), getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingBottom));
            } else {
                label.setControlPadding(getSize(SizeInfo.Type.LabelWorkspacePaddingLeft), getSize(SizeInfo.Type.LabelWorkspacePaddingTop), 
                        getSize(SizeInfo.Type.LabelWorkspacePaddingRight), getSize(SizeInfo.Type.LabelWorkspacePaddingBottom));
            }
        }
    }

    /**
     * Padding is added last, by AlignUtil.inflate. MiddleCenter, LargeImageText and ImageText
     * stack the image over the caption (width = max, height = sum + gap). MiddleLeft and
     * SmallImageText put them side by side (width = sum + gap, height = max). Example: MiddleLeft
     * with bitmap 16x16, caption 40x12 and gap 4 gives 60x16 before padding. Types not listed here
     * give 0x0 plus padding.
     */
    @Override
    public Size Label_getMinSize(Label label)
    {
        Attribute.Type type                                               = label.getType();
        Size minSize                                                      = new Size(0, 0);
        Size captionSize                                                  = null;
        Size contentSize                                                  = new Size(0, 0);
        int fontSize                                                      = Label_getFontSize(label);
        int gap                                                           = getSize(SizeInfo.Type.LabelContentMargin);
        boolean hasBitmap                                                 = false;
        boolean hasCaption                                                = false;
        

        // Title bar labels use their own content margin
        if (label.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
            gap = getSize(SizeInfo.Type.TitleBarLabelContentMargin);
        }
        
        // Content size is the bitmap's own size. SmallImageText and LargeImageText ignore it and
        // use the fixed image sizes from SizeInfo.
        if(label.getBitmap() != null) {
            contentSize.setWidth(label.getBitmap().getWidth());
            contentSize.setHeight(label.getBitmap().getHeight());
        }

        captionSize                                                       = Label_getCaptionSize(label, fontSize);
        
        hasBitmap                                                         = (label.getBitmap() != null) ? true : false;
        // A caption counts only when it is non-null and visible. This flag is checked only for
        // MiddleCenter and MiddleLeft. ImageText, SmallImageText, LargeImageText and Text use
        // captionSize regardless.
        hasCaption                                                        = (label.getCaption() != null && label.getVisibleCaption()) ? true : false;

        if(label.getType() == Attribute.Type.MiddleCenter) {
            if(hasBitmap == true && hasCaption == true) {
                minSize.setWidth(Math.max(contentSize.getWidth(), captionSize.getWidth()));
                minSize.setHeight(contentSize.getHeight() + captionSize.getHeight() + gap);
            } else if(hasBitmap == false) {
                if(hasCaption == true) {
                    minSize                                               = captionSize;
                }
            } else {
                minSize                                                   = contentSize;
            }
        } else if(label.getType() == Attribute.Type.MiddleLeft) {
            if(hasBitmap == true && hasCaption ==true) {
                minSize.setWidth(contentSize.getWidth() + captionSize.getWidth() + gap);
                minSize.setHeight(Math.max(contentSize.getHeight(), captionSize.getHeight()));
            } else if(hasBitmap == false) {
                if(hasCaption == true) {
                    minSize                                               = captionSize;    
                }
            } else {
                minSize                                                   = contentSize;
            }
        } else if(type == Attribute.Type.SmallImage) {
            minSize                                                       = contentSize;
        } else if(type == Attribute.Type.SmallImageText) {
            minSize.setWidth(getSize(SizeInfo.Type.LabelSmallImageSize) + captionSize.getWidth() + gap);
            minSize.setHeight(Math.max(getSize(SizeInfo.Type.LabelSmallImageSize), captionSize.getHeight()));
        } else if(type == Attribute.Type.LargeImageText) {
            minSize.setWidth(Math.max(getSize(SizeInfo.Type.LabelLargeImageSize), captionSize.getWidth()));
            minSize.setHeight(getSize(SizeInfo.Type.LabelLargeImageSize) + captionSize.getHeight() + gap);
        } else if(type == Attribute.Type.ImageText) {
            minSize.setWidth(Math.max(contentSize.getWidth(), captionSize.getWidth()));
            minSize.setHeight(contentSize.getHeight() + captionSize.getHeight() + gap);
        } else if(type == Attribute.Type.Image) {
            minSize                                                       = contentSize;
        } else if(type == Attribute.Type.Text) {
            minSize                                                       = captionSize;
        }
        
        AlignUtil.inflate(minSize, label.getControlPaddingLeft(), label.getControlPaddingTop(), label.getControlPaddingRight(), label.getControlPaddingBottom());
        
        return minSize;
    }

    /**
     * EditCombo labels, or a null drawElement, draw nothing. Otherwise the order is background,
     * bitmap, caption, so the caption lies on top.
     */
    @Override
    public void Label_draw(Label label, Canvas canvas)
    {
        Rect backgroundRect                                               = null;
        Rect cropperRect                                                  = null;
        Bitmap bitmap                                                     = null;
        Point bitmapPoint                                                 = null;
        Pair<Rect, Rect> contentsRect                                     = null;
        int captionColor                                                  = 0;
        int fontSize                                                      = 0;
        String captionContent                                             = null;
        int operHozizAlign                                                = 0;
        int operBitmapVertAlign                                           = 0;
        int alignType_VAlign                                              = 0;
        
        if (label.getContainerType() == Attribute.ContainerType.EditCombo) {
            return;
        }
        
        if(drawElement == null) {
            return;
        }
        
        // DrawLabel
        backgroundRect                                                    = RectObjectPool.getRect(0, 0, label.getWidth(), label.getHeight());
        drawElement.drawLabelBackground(backgroundRect, canvas);
        RectObjectPool.releaseRect(backgroundRect);
        backgroundRect                                                    = null;
        
        fontSize                                                          = Label_getFontSize(label);
        contentsRect                                                      = Label_getContentsRect(label);
        
        // Draw Bitmap
        if(label.getBitmap() != null) {
            // The position is computed from the size of Label_getBitmap's result and aligned
            // inside contentsRect.first.
            bitmap                                                        = Label_getBitmap(label);
            operHozizAlign                                                = Label_getBitmapHorizAlign(label.getType());
            operBitmapVertAlign                                           = Label_getBitmapVertAlign(label.getType());
            
            // Root menu bar items use a fixed vertical alignment
            if ((label.getType() == Attribute.Type.MiddleLeft) && 
                    (label.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel)) {
                // MiddleLeft labels in a MenuBarRootItemPanel use this fixed vertical alignment
                // value instead of the type's bitmap vertical alignment.
                alignType_VAlign                                          = 1;
            } else {
                alignType_VAlign                                          = operBitmapVertAlign;
            }

            bitmapPoint                                                   = AlignUtil.align(contentsRect.first, bitmap.getWidth(), bitmap.getHeight(), operHozizAlign, alignType_VAlign);
            drawElement.drawImage(canvas, bitmap, bitmapPoint.getX(), bitmapPoint.getY());
        }
        
        // DrawLabelCaption
        if(label.getCaption() != null && label.getVisibleCaption() && label.getType() != Attribute.Type.SmallImage) {
            if(label.getControlEnabled()){
                captionColor                                              = colorInfo.getLabelTextColor();
            } else {
                captionColor                                              = colorInfo.getLabelDisableTextColor();
            }
            
            // Color precedence: when isResetTextColor is set, the label's own color is used,
            // dimmed by BitmapUtil.getDisableColor when disabled. Otherwise the skin's enabled or
            // disabled label color is used.
            if (label.getControlEnabled()) {
                if (label.isResetTextColor() == false) {
                    captionColor                                          = colorInfo.getLabelTextColor();
                } else {
                    captionColor                                          = label.getTextColor();
                }
            } else {
                if (label.isResetTextColor() == false) {
                    captionColor                                          = colorInfo.getLabelDisableTextColor();
                } else {
                    captionColor                                          = BitmapUtil.getDisableColor(label.getTextColor());
                }
            }
            
            // Tool tips ignore the enabled state. They take the tool-tip font color, or the
            // label's own color when it was reset.
            switch (label.getContainerType()) {
            case ToolTip:
                if (label.isResetTextColor() == false) {
                    captionColor                                          = colorInfo.getToolTipFontColor();
                } else {
                    captionColor                                          = label.getTextColor();
                }
                break;
            default:
                break;
            }
            
            if(label.isCropped()) {
                // The crop area is copied so contentsRect stays unchanged. It runs from the
                // caption rect's left edge to the label's measured width, not to the caption
                // rect's right edge.
                cropperRect                                               = new Rect(Label_getContentsRect(label).second);
                cropperRect.right                                         = label.getMeasuredWidth();
                label.updateCroppedCaption(fontSize, cropperRect);
                
                captionContent                                            = label.getCroppedCaption();
                // A null or empty cropped caption falls back to the full caption.
                if(captionContent == null) {
                    captionContent                                        = label.getCaption();
                } else if(captionContent.length() == 0) {
                    captionContent                                        = label.getCaption();
                }
            } else {
                captionContent                                            = label.getCaption();
            }
            
            // LargeImageText, ImageText and Image center only horizontally, and MiddleCenter
            // centers both ways. Other types center vertically, except that a non-MiddleLeft label
            // with Center horizontal alignment centers both ways.
            if((label.getType() == Attribute.Type.LargeImageText) || (label.getType() == Attribute.Type.ImageText) || (label.getType() == Attribute.Type.Image)) {
                drawElement.drawLabelCaptionToHCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
            } else if(label.getType() == Attribute.Type.MiddleCenter) {
                drawElement.drawLabelCaptionToCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
            } else {
                
                if((label.getType() != Attribute.Type.MiddleLeft) && (label.getControlHorizAlign() == Attribute.HorizAlign.Center.getValue())) {
                    
                    drawElement.drawLabelCaptionToCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
                    
                } else {
                    
                    drawElement.drawLabelCaptionToVCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
                }
            }
        }
        
    }

}
