package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.control.widget.gallery.GalleryItem;
import com.lordedor.androidpc.common.control.widget.gallery.Util;

import java.util.ArrayList;

/**
 * Skin turns SizeInfo sizes and bitmapInfo bitmaps into control metrics, and passes drawing to
 * drawElement. Most draw methods take a Rect from RectObjectPool and must hand it back with
 * releaseRect on every path that got one.
 */
public class Skin implements ISkin {
    IBitmapInfo bitmapInfo = null;
    private IDrawElement drawElement;
    @Override
    public Size getMessageBoxBodyMinSize(MessageBox container) {
        // Body size is the bitmap column plus the text column, with body margins added to the
        // height. Example: a 32x32 bitmap with gap 8 gives a 40-wide, 32-high image column.
        Bitmap bitmap = container.getBitmap();
        ArrayList<String> arrMessage = container.getParsedMessage();
        Size imgSize = new Size();
        Size messageSize = new Size();

        int messageTopPadding = getSize(SizeInfo.Type.MessageBoxTextPaddingTop);
        int messageRightPadding = getSize(SizeInfo.Type.MessageBoxTextPaddingRight);
        int messageLineGap = getSize(SizeInfo.Type.MessageBoxGapMessageLine);
        int imgMessageGap = getSize(SizeInfo.Type.MessageBoxGapBetweenBitmapMessage);
        int bodyTopMargin = getSize(SizeInfo.Type.MessageBoxBodyMarginTop);
        int bodyBottomMargin = getSize(SizeInfo.Type.MessageBoxBodyMarginBottom);

        if (bitmap != null) {
            imgSize.setWidth(bitmap.getWidth() + imgMessageGap);
            imgSize.setHeight(bitmap.getHeight());
        }

        // With a null or empty message list the text column stays zero-sized, and the top padding
        // is not added either.
        if(arrMessage != null && arrMessage.size() != 0) {
            // The top padding is counted once, before the first line, even if every line later
            // turns out null or yields no words.
            messageSize.setHeight(messageSize.getHeight() + messageTopPadding);
            for(int i = 0; i < arrMessage.size(); i++) {
                int containerWidth = imgSize.getWidth();
                // Width and height both start from the same MessageBoxBodyMaxSize value. They are
                // only ever lowered, never raised.
                int maxbodyWidth = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);
                int maxbodyHeight = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);
                // The frame's absolute size takes precedence. The root view is used only when
                // there is no frame or the frame has no absolute size. If neither exists, the max
                // size stays as it is.
                if (container.getFrame() != null && container.getFrame().getFrameAbsoluteSize() != null) {
                    if (container.getFrame().getFrameAbsoluteSize().getWidth() < maxbodyWidth) {
                        maxbodyWidth = container.getFrame().getFrameAbsoluteSize().getWidth();
                    }
                    if (container.getFrame().getFrameAbsoluteSize().getHeight() < maxbodyHeight) {
                        maxbodyHeight = container.getFrame().getFrameAbsoluteSize().getHeight();
                    }
                } else if (container.getRootView() != null) {
                    if (container.getRootView().getWidth() < maxbodyWidth) {
                        maxbodyWidth = container.getRootView().getWidth();
                    }
                    if (container.getRootView().getHeight() < maxbodyHeight) {
                        maxbodyHeight = container.getRootView().getHeight();
                    }
                }
                // Width left for wrapping. Example: max 300, image column 40, right padding 10,
                // parent paddings 12 and 12 give 300-40-10-12-12 = 226.
                Size breakTextSize = new Size(maxbodyWidth - containerWidth
                        - messageRightPadding
                        - getSize(SizeInfo.Type.DialogBodyParentPaddingLeft)
                        - getSize(SizeInfo.Type.DialogBodyParentPaddingRight), maxbodyHeight);
                ArrayList<String> arrWord = null;
                // Without drawElement, or for a null line, nothing is wrapped or measured, so that
                // line adds no height.
                if (drawElement != null && arrMessage.get(i) != null) {
                    arrWord = drawElement.getBreakTextBySpace(arrMessage.get(i), null,
                            getTypeface(), getSize(SizeInfo.Type.MessageBoxMessageFontSize), breakTextSize);
                }
                if(arrWord != null) {
                    for (String word : arrWord) {
                        if (word != null) {
                            Size messageUnitSize = getTextBoundSize(word,
                                    getSize(SizeInfo.Type.MessageBoxMessageFontSize), false);
                            // The width is the widest wrapped piece plus the right padding, not
                            // the sum of the pieces.
                            messageSize.setWidth(Math.max(messageSize.getWidth(), messageUnitSize.getWidth() + messageRightPadding));
                            // The line gap follows every piece, the last one too. Example: padding
                            // 6 and two 20-high pieces with gap 4 give 6+24+24 = 54.
                            messageSize.setHeight(messageSize.getHeight() + messageUnitSize.getHeight() + messageLineGap);
                        }
                    }
                }
            }
        }
        return new Size(imgSize.getWidth() + messageSize.getWidth(), Math.max(imgSize.getHeight(), messageSize.getHeight()) + bodyTopMargin + bodyBottomMargin);
    }
    @Override
    public int getUndoRedoCtrlWidth() {
        return getSize(SizeInfo.Type.UndoRedoCtrlWidth);
    }
    @Override
    public int getUndoRedoCtrlHeight() {
        return getSize(SizeInfo.Type.UndoRedoCtrlHeight);
    }
    @Override
    public int getFocusInsetWidth() {
        // The inset applies to both sides, so an inset of 2 gives 4.
        return (getSize(SizeInfo.Type.FocusRectInset) * 2);
    }
    @Override
    public void initDrawToolTipBackgroundLayer(LinearPanel controlView) {
        controlView.setControlPadding(getSize(SizeInfo.Type.ToolTipBackgroundPaddingLeft),
                getSize(SizeInfo.Type.ToolTipBackgroundPaddingTop),
                getSize(SizeInfo.Type.ToolTipBackgroundPaddingRight),
                getSize(SizeInfo.Type.ToolTipBackgroundPaddingBottom));
    }
    @Override
    public void drawToolTipBackgroundLayer(LinearPanel controlView, Canvas canvas) {
        // Returning before getRect means nothing is taken from the pool when there is no
        // drawElement.
        if (drawElement == null) {
            return;
        }
        Rect drawRect = RectObjectPool.getRect(0, 0, controlView.getWidth(), controlView.getHeight());
        drawElement.drawToolTipBackgroundLayer(drawRect, canvas);
        RectObjectPool.releaseRect(drawRect);
    }
    @Override
    public void drawGalleryEmpty(View view, Canvas canvas) {
        Rect drawarea =  RectObjectPool.getRect(0, 0, view.getWidth(), view.getHeight());
        drawElement.drawGalleryEmpty(drawarea, canvas);
        RectObjectPool.releaseRect(drawarea);
    }
    @Override
    public void drawGalleryItem(GalleryItem item, Canvas canvas) {
        View thumnailPanel = item.getThumbnailPanel();
        if (thumnailPanel == null) {
            return ;
        }
        // The early return above comes before this, so the pool is only touched when there is a
        // thumbnail panel.
        Rect drawarea =  RectObjectPool.getRect();
        if (!item.isUpFolder()) {
            drawarea.set(thumnailPanel.getLeft(), thumnailPanel.getTop(), thumnailPanel.getLeft() + thumnailPanel.getWidth(), thumnailPanel.getTop() + thumnailPanel.getHeight());

            // shrink the area so that normal and hover borders take the same outer space
            int normalBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailNormalBorderSize);
            int hoverBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailHoverBorderSize);
            // Example: normal border 1 and hover border 3. The non-hovered rect shrinks by 2 on
            // each side, and a hovered one does not shrink.
            int checkBorderSize = 0;
            if (!item.isHovered()) {
                if (normalBorderSize < hoverBorderSize) {
                    checkBorderSize = hoverBorderSize - normalBorderSize;
                }
            } else {
                if (hoverBorderSize < normalBorderSize) {
                    checkBorderSize = normalBorderSize - hoverBorderSize;
                }
            }

            drawarea.left += checkBorderSize;
            drawarea.top += checkBorderSize;
            drawarea.right -= checkBorderSize;
            drawarea.bottom -= checkBorderSize;

            if (!item.isHovered()) {
                drawElement.drawGalleryItemNoramlBorder(drawarea, canvas);
            } else {
                drawElement.drawGalleryItemHoverBorder(drawarea, canvas);
            }
        } else {
            // The up-folder bitmap is scaled to the thumbnail panel's width and height, then drawn
            // over the panel's bounds.
            Bitmap bitmap = null;
            if (!item.isHovered()) {
                bitmap = bitmapInfo.getGalleryFolderUpNormalBitamp();
            } else {
                bitmap = bitmapInfo.getGalleryFolderUpHoverBitamp();
            }
            Matrix getMatrix = new Matrix();
            Bitmap biggerBitmap = Util.transform(getMatrix, bitmap, thumnailPanel.getWidth(), thumnailPanel.getHeight(), true, false);
            drawarea.left = thumnailPanel.getLeft();
            drawarea.top = thumnailPanel.getTop();
            drawarea.right = thumnailPanel.getRight();
            drawarea.bottom = thumnailPanel.getBottom();
            drawElement.drawGalleryIconBitmap(drawarea, biggerBitmap, canvas);
        }
        // This one release covers both branches, so any new early return between getRect and here
        // must release drawarea first.
        RectObjectPool.releaseRect(drawarea);
    }
    @Override
    public Gallery.GallerySkinInfo getGallerySkinInfo() {
        Gallery.GallerySkinInfo retur = new Gallery.GallerySkinInfo();
        retur.gridPaddingTopBottom = getSize(SizeInfo.Type.GalleryGridPaddingTopBottom);
        retur.gridPaddingLeftRight = getSize(SizeInfo.Type.GalleryGridPaddingLeftRight);
        retur.gridColumnwidth = getSize(SizeInfo.Type.GalleryItemWidth);
        retur.gridHorizontalSpacing = getSize(SizeInfo.Type.GalleryGridHorizontalSpacing);
        retur.gridVerticalSpacing = getSize(SizeInfo.Type.GalleryGridVerticalSpacing);
        retur.itemThumbnailWidth = getSize(SizeInfo.Type.GalleryItemThumbnailWidth);
        retur.itemThumbnailHeight = getSize(SizeInfo.Type.GalleryItemThumbnailHeight);
        retur.itemIconWidth = getSize(SizeInfo.Type.GalleryItemIconHeight);
        retur.itemIconHeight = getSize(SizeInfo.Type.GalleryItemIconWidth);
        retur.itemThumbnailNormalBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailNormalBorderSize);
        retur.itemThumbnailHoverBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailHoverBorderSize);
        return retur;
    }
    @Override
    public Size getGalleryItemTextSize(String rootName) {
        // Null and empty names both give an empty Size, without asking drawElement to measure.
        if (rootName == null) {
            return new Size();
        }

        if (rootName.length() == 0) {
            return new Size();
        }

        return drawElement.getTextBoundSize(rootName, null, getSize(SizeInfo.Type.LabelFontSize), false);
    }
    @Override
    public Bitmap getGalleryItemIcon(int type) {
        // Types 4, 8 and 16 share the camera bitmap. Every other value, including unknown ones,
        // falls back to the folder bitmap.
        if (type == 4 || type == 8 || type == 16) {
            return bitmapInfo.getGalleryCameraBitmap();
        }

        return bitmapInfo.getGalleryFolderBitmap();
    }
    @Override
    public Size getGalleryEmptySize() {
        Size retur = new Size();
        // Only the height gets the top and bottom padding; the width is the bitmap's own width.
        retur.setWidth(bitmapInfo.getGalleryEmpryBitmap().getWidth());
        retur.setHeight(bitmapInfo.getGalleryEmpryBitmap().getHeight()
                + getSize(SizeInfo.Type.GalleryEmptyTopPadding)
                + getSize(SizeInfo.Type.GalleryEmptyBottomPadding));
        return retur;
    }
    @Override
    public Bitmap getGalleryDissbleBitmap(Bitmap source) {
        return BitmapUtil.getDisableBitmap(source);
    }
    @Override
    public void drawUndoRedoList(List list, Canvas canvas) {
        // Only single-select lists use the range highlighting below. Any other list is drawn by
        // drawList.
        if (list.isSingleSelect()){
            drawElement.drawListBackground(list, canvas);
            int selectIndex = list.getSelectedIndex();
            int pressIndex = list.getPressedIndex();
            // With nothing pressed, every item from 0 up to and including the selected one is
            // drawn as selected. If both indices are negative, only the background is drawn.
            if (pressIndex < 0 && selectIndex >= 0){
                for(int i = 0; i < selectIndex; i++) {
                    View itemView = list.getChildAt(i);
                    if (itemView != null) {
                        // Each pooled Rect is released inside the same iteration, so the loop
                        // holds at most two at once.
                        Rect itemRect = RectObjectPool.getRect();
                        Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());
                        itemRect.left = itemView.getLeft();
                        itemRect.top = itemView.getTop();
                        itemRect.right = itemView.getRight();
                        itemRect.bottom = itemView.getBottom();
                        if (isHnc2015()) {
                            drawElement.drawListSelectedItemForHnc2015(itemRect, canvas);
                        } else {
                            drawElement.drawListSelectedItem(itemRect, canvas);
                        }
                        RectObjectPool.releaseRect(itemRect);
                        RectObjectPool.releaseRect(marginRect);
                    }
                }
                View itemView = list.getChildAt(selectIndex);
                if (itemView != null) {
                    Rect itemRect = RectObjectPool.getRect();
                    Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());
                    itemRect.left = itemView.getLeft();
                    itemRect.top = itemView.getTop();
                    itemRect.right = itemView.getRight();
                    itemRect.bottom = itemView.getBottom();
                    if (isHnc2015()) {
                        drawElement.drawListSelectedItemForHnc2015(itemRect, canvas);
                    } else {
                        drawElement.drawListSelectedItem(itemRect, canvas);
                    }
                    RectObjectPool.releaseRect(itemRect);
                    RectObjectPool.releaseRect(marginRect);
                }
                return;
            } else if (pressIndex >= 0) {
                // While pressed, items 0 through pressIndex are drawn pressed. The selected item
                // is drawn after them, and only when it lies beyond the pressed one.
                for (int i = 0; i <= pressIndex; i++) {
                    View itemView = list.getChildAt(i);
                    if (itemView != null) {
                        Rect itemRect = RectObjectPool.getRect();
                        Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());
                        itemRect.left = itemView.getLeft();
                        itemRect.top = itemView.getTop();
                        itemRect.right = itemView.getRight();
                        itemRect.bottom = itemView.getBottom();
                        if (isHnc2015()) {
                            drawElement.drawListPressedItemForHnc2015(itemRect, canvas);
                        } else {
                            drawElement.drawListPressedItem(itemRect, canvas);
                        }
                        RectObjectPool.releaseRect(itemRect);
                        RectObjectPool.releaseRect(marginRect);
                    }
                }
                if(pressIndex < selectIndex) {
                    View itemView = list.getChildAt(selectIndex);
                    if (itemView != null) {
                        Rect itemRect = RectObjectPool.getRect();
                        Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());

                        itemRect.left = itemView.getLeft();
                        itemRect.top = itemView.getTop();
                        itemRect.right = itemView.getRight();
                        itemRect.bottom = itemView.getBottom();
                        if (isHnc2015()) {
                            drawElement.drawListSelectedItemForHnc2015(itemRect, canvas);
                        } else {
                            drawElement.drawListSelectedItem(itemRect, canvas);
                        }
                        RectObjectPool.releaseRect(itemRect);
                        RectObjectPool.releaseRect(marginRect);
                    }
                }
                return;
            }
            return;
        }
        drawList(list, canvas);
    }
    @Override
    public void drawSplash(Bitmap bitmap, Canvas canvas) {
        drawElement.drawSplash(bitmap, canvas);
    }
    @Override
    public Point getToolTipOffset(View ctrlView) {
        Point pt = new Point();
        // The first matching instanceof wins, so this order decides the offset for a view that
        // matches more than one type. Any view that matches none gets the Point as constructed,
        // with no offset set.
        if(ctrlView instanceof ColorButton) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ColorButton));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ColorButton));
        } else if(ctrlView instanceof Spin) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Spin));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Spin));
        } else if(ctrlView instanceof Button) {
            Button ctrl = (Button) ctrlView;
            // cases are ordinals of the button's container type
            switch (ctrl.getContainerType().ordinal()) {
                case 1:
                case 2:
                case 20:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ButtonMenuBarRoot));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ButtonMenuBarRoot));
                    break;
                case 7:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ButtonToolBarRoot));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ButtonToolBarRoot));
                    break;
                case 14:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ButtonStatusBar));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ButtonStatusBar));
                    break;
                default:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Button));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Button));
                    break;
            }
        } else if(ctrlView instanceof ColorPickerCtrl) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ColorPicker));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ColorPicker));
        } else if(ctrlView instanceof Label.LabelImpl) {
            // The check is on the view's LabelImpl type, but the offset depends on the Label
            // control that ControlUtil.toControl returns for it.
            Label ctrl = (Label) ControlUtil.toControl(ctrlView);
            switch (ctrl.getContainerType()) {
                case Workspace:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_LabelWorkspace));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_LabelWorkspace));
                    break;
                case Tab:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_LabelTab));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_LabelTab));
                    break;
                default:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Label));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Label));
                    break;
            }
        } else if(ctrlView instanceof  TableRowColCtrl) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_TableRowColCtrl));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_TableRowColCtrl));
        } else if(ctrlView instanceof Combo) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Combo));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Combo));
        } else if(ctrlView instanceof Edit) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Edit));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Edit));
        } else if(ctrlView instanceof ImageView) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ImageView));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ImageView));
        } else if(ctrlView instanceof android.widget.Button) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Button));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Button));
        }
        return  pt;
    }
    private Rect getSliderBarRect(Slider slider) {
        Rect barRect = new Rect();
        int ctrlPaddingLeft = slider.getControlPaddingLeft();
        // The bar is centred vertically in the slider height, then shifted down by the top
        // padding. Example: height 30, bar 6 and padding 2 give top 2+12 = 14.
        int top = slider.getControlPaddingTop() + (slider.getHeight() - getSize(SizeInfo.Type.SliderBarMinHeight)) / 2;

        barRect.set(ctrlPaddingLeft,
                top,
                ctrlPaddingLeft + slider.getWidth(),
                top + getSize(SizeInfo.Type.SliderBarMinHeight));
        return barRect;
    }
    private Rect getSliderBarRectForHnc2015(Slider slider) {
        Rect barRect = new Rect();

        barRect.set(slider.getControlPaddingLeft(),
                slider.getControlPaddingTop(),
                slider.getWidth() - slider.getControlPaddingRight(),
                slider.getHeight() - slider.getControlPaddingBottom());

        // The bar is narrowed by the selected thumb size, so a thumb centred on either end stays
        // inside the content area. Example: content 200 wide and thumb 20 give a bar 180 wide.
        Size barSize = new Size(barRect.width() - getSize(SizeInfo.Type.SliderThumbSelectedSize), getSize(SizeInfo.Type.SliderBarMinHeight));
        Point pt = AlignUtil.align(barRect, barSize.getWidth(), barSize.getHeight(), 1, 1);
        barRect.set(pt.getX(), pt.getY(), pt.getX() + barSize.getWidth(), pt.getY() + barSize.getHeight());

        return barRect;
    }
    private Rect getSliderThumbRect(Slider slider) {
        Rect thumbRect = new Rect();

        // This is the fraction of the range covered by the current value. Example: cur 30 in
        // 0..100 gives 0.3.
        float thumbPer = ((float)(slider.getCur() - slider.getMin())) / ((slider.getMax() - slider.getMin()));
        // The thumb's left edge travels over the width minus the thumb width. Example: width 200,
        // thumb 20 and 0.3 give (200-20)*0.3 = 54, before padding.
        int left = (int)((slider.getWidth() - getSize(SizeInfo.Type.SliderThumbWidth)) * thumbPer);
        left = slider.getControlPaddingLeft() + left;
        int top = slider.getControlPaddingTop() + (slider.getHeight() - getSize(SizeInfo.Type.SliderThumbHeight)) / 2;

        thumbRect.set(left,
                top,
                left + getSize(SizeInfo.Type.SliderThumbWidth),
                top + getSize(SizeInfo.Type.SliderThumbHeight));
        return thumbRect;
    }
    private Rect getSliderThumbRectForHnc2015(Slider slider) {
        Rect thumbRect = getSliderBarRectForHnc2015(slider);

        float thumbPer = ((float)(slider.getCur() - slider.getMin())) / ((slider.getMax() - slider.getMin()));
        // The thumb centre sits on the bar at the value fraction. Example: a bar at left 10, 180
        // wide, with 0.5 gives x = 100, at the bar's vertical centre.
        Point pt = new Point(thumbRect.left + (int)(thumbRect.width() * thumbPer), thumbRect.centerY());

        // States 0 and 2 use the selected size; every other state uses the normal size.
        int size = (slider.getState() == 0 || slider.getState() == 2) ? getSize(SizeInfo.Type.SliderThumbSelectedSize) : getSize(SizeInfo.Type.SliderThumbNormalSize);
        // The rect shrinks to the single centre point, then is pushed out by half the size on each
        // side. An odd size loses one pixel to integer division, so 21 gives a thumb 20 wide.
        thumbRect.set(pt.getX(), pt.getY(), pt.getX(), pt.getY());

        AlignUtil.inset(thumbRect, - (size / 2), - (size / 2), - (size / 2), - (size / 2));
        return thumbRect;
    }
}
