package com.lordedor.androidpc.common.control.skin;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Pair;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListContainer;

public class Skin implements ISkin {

    //Color info
    IColorInfo	colorInfo	= null;
    private IDrawElement drawElement;

    /**
     * A disabled label uses the disabled bitmap whatever its selection. A selected label without a
     * selected bitmap falls back to the normal one.
     */
    private Bitmap Label_getBitmap(Label label) {
        Bitmap bitmap = null;
        if (label.getControlEnabled()) {
            if (label.isControlSelected() && label.getSelectedBitmap() != null) {
                bitmap = label.getSelectedBitmap();
            } else {
                bitmap = label.getBitmap();
            }
        } else {
            bitmap = label.getDisableBitmap();
        }
        return bitmap;
    }

    private int Label_getBitmapHorizAlign(Attribute.Type typeInfo) {
        int horizAlign = 0;
        switch (typeInfo) {
            case LargeImageText:
            case ImageText:
                horizAlign = 1;
                break;
            case Image:
            case MiddleCenter:
            case MiddleLeft:
            case SmallImage:
                horizAlign = 1;
                break;
        }
        return horizAlign;
    }

    private int Label_getBitmapVertAlign(Attribute.Type typeInfo) {
        int vertAlign = 0;
        switch (typeInfo) {
            case LargeImageText:
            case ImageText:
                vertAlign = 0;
                break;
            case Image:
            case MiddleCenter:
            case MiddleLeft:
            case SmallImage:
                vertAlign = 1;
                break;
        }
        return vertAlign;
    }

    /**
     * These container types replace the label's own pixel font size with a fixed skin size.
     */
    private int Label_getFontSize(Label label) {
        int fontSize = label.getFontSizePixcel();
        switch (label.getContainerType()) {
            case SymbolGridToolTip:
                fontSize = getSize(SizeInfo.Type.SymbolCtrlToolTipPreviewFontSize);
                break;
            case Combo:
                fontSize = getSize(SizeInfo.Type.ComboTextSize);
                break;
            case Spin:
                fontSize = getSize(SizeInfo.Type.SpinLabelFontSize);
                break;
            default:
                break;
        }
        return fontSize;
    }

    private Size Label_getCaptionSize(Label label, int fontSize) {
        // Without a caption or a draw element, the size is zero wide and one font size tall.
        Size captionSize = new Size(0, Math.round(fontSize));
        if (label.getCaption() != null && drawElement != null) {
            captionSize = drawElement.getTextBoundSize(label.getCaption(), label.getTypeface(), fontSize, false);
        }
        return captionSize;
    }

    private Pair<Rect, Rect> Label_getContentsRect(Label label) {
        Attribute.Type typeInfo = label.getType();
        int contentMargin = getSize(SizeInfo.Type.LabelContentMargin);
        // Menu bar root items use the title-bar margin instead of the label margin.
        if (label.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
            contentMargin = getSize(SizeInfo.Type.TitleBarLabelContentMargin);
        }
        // Stays 0x0 when there is no bitmap, so the width and height arithmetic below still works.
        Size bitmapSize = new Size(0, 0);
        if (label.getBitmap() != null) {
            bitmapSize.setWidth(label.getBitmap().getWidth());
            bitmapSize.setHeight(label.getBitmap().getHeight());
        }
        int fontSize = Label_getFontSize(label);
        Size captionSize =  Label_getCaptionSize(label, fontSize);
        boolean existBitmap = (label.getBitmap() != null);
        // A caption that is present but hidden counts as no text.
        boolean existText = (label.getCaption() != null && label.getVisibleCaption() != false);

        Rect rcBitmap = new Rect(0, 0, 0, 0);
        Rect rcText = new Rect(0, 0, 0, 0);

        // A type handled by none of the branches leaves both rectangles empty.
        if (label.getType() == Attribute.Type.MiddleCenter) {
            if (existBitmap && existText) {
                rcBitmap.set(0, 0, label.getWidth(), label.getHeight());
                // The bottom inset reserves caption height, margin and bottom padding for the
                // text. The caption rectangle then starts at the bitmap's bottom plus the margin,
                // so the two stack vertically.
                AlignUtil.inset(rcBitmap, 0, label.getControlPaddingTop(), 0,
                        captionSize.getHeight() + contentMargin + label.getControlPaddingBottom());
                rcText.set(0, 0, label.getWidth(), label.getHeight());
                AlignUtil.inset(rcText, 0, rcBitmap.bottom + contentMargin, 0,
                        label.getControlPaddingBottom());
            } else if (existBitmap) {
                rcBitmap.set(0, 0, label.getWidth(), label.getHeight());
                AlignUtil.inset(rcBitmap, 0, label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
            } else if (existText) {
                rcText.set(0, 0, label.getWidth(), label.getHeight());
                AlignUtil.inset(rcText, 0, label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
            }
        } else if (label.getType() == Attribute.Type.MiddleLeft) {
            if (existBitmap && existText) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                // The bitmap keeps its natural width here, not the label width. The caption starts
                // contentMargin to its right.
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();

                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, rcBitmap.right + contentMargin,
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            } else if (existBitmap) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();
            } else if (existText) {
                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            }
        } else if (typeInfo == Attribute.Type.SmallImage) {
            rcBitmap.set(0, 0, label.getWidth(), label.getHeight());
        } else if (typeInfo == Attribute.Type.LargeImageText
                || typeInfo == Attribute.Type.ImageText) {

            // The bitmap and caption rectangles share one width: the largest of the large-image
            // size, the caption width and the label width. For example, 48, 30 and 40 give 48. The
            // caption sits below the bitmap with a contentMargin gap.
            int contentWidth = Math.max(Math.max(getSize(SizeInfo.Type.LabelLargeImageSize),
                    captionSize.getWidth()), label.getWidth());
            rcBitmap.set(0, 0, 0, 0);
            AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                    label.getControlPaddingTop(), 0, 0);
            rcBitmap.right = rcBitmap.left + contentWidth;
            rcBitmap.bottom = rcBitmap.top + bitmapSize.getHeight();

            rcText.set(0, 0, 0, 0);
            AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                    rcBitmap.bottom + contentMargin, 0, 0);
            rcText.right = rcText.left + contentWidth;
            rcText.bottom = rcText.top + captionSize.getHeight();
        } else if (typeInfo == Attribute.Type.Image) {
            // The rectangle is never smaller than the bitmap, even if the label is, so the bitmap
            // can extend past the label.
            rcBitmap.set(0, 0, Math.max(bitmapSize.getWidth(), label.getWidth()),
                    Math.max(bitmapSize.getHeight(), label.getHeight()));
            AlignUtil.inset(rcBitmap,
                    label.getControlPaddingLeft(),
                    label.getControlPaddingTop(),
                    label.getControlPaddingRight(),
                    label.getControlPaddingBottom());
        } else if (typeInfo == Attribute.Type.Text) {
            // The height is at least the caption height, so a short label does not clip the text.
            rcText.set(0, 0, 0, Math.max(captionSize.getHeight(), label.getHeight()));
            AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                    label.getControlPaddingTop(), 0,
                    label.getControlPaddingBottom());
            rcText.right = rcText.left + captionSize.getWidth();
        } else if (typeInfo == Attribute.Type.SmallImageText) {
            if (existBitmap && existText) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();
                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, rcBitmap.right + contentMargin,
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            } else if (existBitmap) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();
            } else if (existText) {
                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            }
        }
        // Both rectangles are laid out in left-to-right coordinates first and only then passed
        // through the layout-direction step. Any new branch above should follow the same
        // left-to-right convention.
        Rect workRect1 = applyLayoutDirection(rcBitmap, label.getWidth(), label.getHeight());
        Rect workRect2 = applyLayoutDirection(rcText, label.getWidth(), label.getHeight());

        //RTL에서 펼침 캡션이 화면 밖으로 나가는 문제 처리
        if(workRect2.left < 0 && isRTL() == true)
        {
            // Only the caption rectangle is clamped. Its right edge is kept, so the caption
            // narrows instead of shifting, and the bitmap rectangle may still start left of zero.
            workRect2.left = 0;
        }
        return new Pair<>(workRect1, workRect2);
    }

    @Override
    public void drawListContainerTitleLabel(ListContainer lc, Label label, Canvas canvas) {
        // Only workspace item and navigate containers get the custom title drawing, and only when
        // they do not expand workspace navigation. Every other container uses the plain label
        // drawing.
        if (lc.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation ||
                (lc.getContainerType() != Attribute.ContainerType.WorkspaceItem &&
                        lc.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) ) {
            Label_draw(label, canvas);
        } else {
            Rect rcLabel = RectObjectPool.getRect(0, 0, label.getWidth(), label.getHeight());

            drawElement.drawLabelBackground(rcLabel, canvas);
            // The pooled rectangle goes back to the pool right after the background is drawn and
            // must not be used after this line.
            RectObjectPool.releaseRect(rcLabel);
            int fontSize = Label_getFontSize(label);
            Pair<Rect, Rect> contentsRect = Label_getContentsRect(label);
            // SmallImage labels never draw a caption, even when one is set and visible.
            if (label.getCaption() != null
                    && label.getVisibleCaption() != false
                    && label.getType() != Attribute.Type.SmallImage) {
                if (label.getControlEnabled()) {
                    colorInfo.getLabelTextColor();
                } else {
                    colorInfo.getLabelDisableTextColor();
                }
                //draw text
                int textColor = 0;
                if (label.getControlEnabled()) {
                    // An expanded head gets its own title color. A collapsed one uses the normal
                    // label text color.
                    if(lc.getExpand()){
                        textColor = colorInfo.getListContainerHeadOpenTitleColorInWorkspace();
                    }else{
                        textColor = colorInfo.getLabelTextColor();
                    }
                } else {
                    textColor = colorInfo.getLabelDisableTextColor();
                }
                // This runs after the enabled, disabled and expanded choice, so a tooltip color
                // always wins.
                switch (label.getContainerType()) {
                    case ToolTip:
                        textColor = colorInfo.getToolTipFontColor();
                        break;
                    default:
                        break;
                }
                String captionText;
                if (label.isCropped() == true) {
                    // The crop rectangle starts from the caption rectangle but takes its right
                    // edge from the measured width, so the caption is cropped to the label's
                    // measured width rather than to the caption's own text width.
                    Rect captionRect = new Rect(Label_getContentsRect(label).second);
                    captionRect.right = (int) label.getMeasuredWidth();
                    label.updateCroppedCaption(fontSize, captionRect);
                    captionText = label.getCroppedCaption();
                    // Cropping may give null or an empty string. Both fall back to the full
                    // caption so that something is still drawn.
                    if (captionText == null) { // caption is null after cropping, because the caption is "" or too long.
                        captionText = label.getCaption();
                    } else if (captionText.length() == 0) { // caption is cropped. (setText("    "))
                        captionText = label.getCaption();
                    }
                } else {
                    captionText = label.getCaption();
                }
                
                // Image types center the caption horizontally and MiddleCenter centers it both
                // ways. MiddleLeft centers it vertically only. Other types follow the label's
                // horizontal alignment.
                if (label.getType() == Attribute.Type.LargeImageText
                        || label.getType() == Attribute.Type.ImageText
                        || label.getType() == Attribute.Type.Image) {
                    drawElement.drawLabelCaptionToHCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                } else if (label.getType() == Attribute.Type.MiddleCenter) {
                    drawElement.drawLabelCaptionToCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                } else {
                    if (label.getType() == Attribute.Type.MiddleLeft) {
                        drawElement.drawLabelCaptionToVCenter( captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                    } else if (label.getControlHorizAlign() == Attribute.HorizAlign.Center.getValue()) {
                        drawElement.drawLabelCaptionToCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                    } else {
                        drawElement.drawLabelCaptionToVCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                    }
                }
            }
        }
    }
}
