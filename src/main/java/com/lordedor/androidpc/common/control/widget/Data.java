/*
 * Holds what a control shows for one item: a caption, an image string, a bitmap, a width, a data
 * type and a selected flag. The caption and the bitmap can be given directly or by a positive
 * resource id, which the frame listener resolves using the stored context. Keeping the id lets
 * changeResource re-read the caption and lets trimMemoryUiHidden drop a bitmap that getBitmap
 * later reloads by id. The listener must be set before any id-based call, since each of those
 * returns without effect while it is null.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.data.Attribute;

/**
 * <code>Data</code>
 *
 * 컨트롤의 데이터에 대한 정보를 저장하고 있는 클래스
 */
public class Data {
    private Context context;
    private String caption;

    private String image;

    private Bitmap bitmap;
    /**
     * A value of -1 means the bitmap was set directly or not at all, so it cannot be reloaded;
     * only positive ids can be reloaded.
     */
    private int bitmapId = -1;
    private int width = 0;

    private Attribute.DataType dataType = Attribute.DataType.None;

    private boolean selected = false;

    /**
     * Starts at 0, and any value of 0 or below makes setCaptionById and changeResource do nothing.
     */
    private int captionId;
    private IFrameListener frameListener;

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    public void setFrameListener(IFrameListener frameListener) {
        // Only the first listener is kept; once one is present, later calls are ignored.
        if (this.frameListener != null)
            return;

        this.frameListener = frameListener;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        // A caption set directly has no id, so changeResource will not overwrite it.
        this.captionId = -1;
    }

    /**
     * 컨트롤의 CaptionId에 대한 값을 구한다.
     *
     * @return 컨트롤의 CaptionId
     */
    public int getCaptionId() {
        return this.captionId;
    }

    /**
     * FrameListener를 이용하여 컨트롤의 CaptionId를 이용하여
     * Caption을 채우는 작업을 수행한다.
     *
     * @param captionId
     */
    public void setCaptionById(int captionId) {
        // Without a context, a listener or a positive id, the current caption stays unchanged.
        if (context == null)
            return;

        if (getFrameListener() == null)
            return;

        if (captionId <= 0)
            return;

        // setCaption resets captionId to -1, so the id is stored only after that call; for
        // example, setCaptionById(5) leaves captionId at 5, not -1.
        setCaption(getFrameListener().getStringById(context, captionId));
        this.captionId = captionId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Data() {
    }

    public Data(Context context) {
        this.context = context;
    }

    /**
     * 컨텍스트, 캡션, 비트맵을 인자로 받아서 생성하는 생성자
     *
     * @param context
     * @param caption
     * @param bitmap
     */
    public Data(Context context, String caption, Bitmap bitmap) {
        this.context = context;
        this.caption = caption;
        this.bitmap = bitmap;
    }

    public Data(String caption, Bitmap bitmap) {
        this.caption = caption;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        // Reloads a bitmap dropped by trimMemoryUiHidden; when bitmapId is -1, setBitmapById
        // returns at once and null is returned.
        if (bitmap == null) {
            setBitmapById(this.bitmapId);
        }

        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapId = -1;
    }

    public int getBitmapId() {
        return this.bitmapId;
    }

    /**
     * FrameListener를 이용하여 컨트롤의 BitmapId를 이용하여
     * Bitmap을 채우는 작업을 수행한다.
     *
     * @param bitmapId
     */
    public void setBitmapById(int bitmapId) {
        if (getFrameListener() == null)
            return;

        if (bitmapId <= 0)
            return;

        // The context is not checked here, unlike in setCaptionById, so after destroy the listener
        // is passed a null context.
        bitmap = getFrameListener().getBitmapById(context, bitmapId);
        this.bitmapId = bitmapId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Attribute.DataType getDataType() {
        return dataType;
    }

    public void setDataType(Attribute.DataType dataType) {
        this.dataType = dataType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 자원에 대한 해제 작업을 수행한다.
     */
    public void destroy() {
        // Clears references only; bitmapId, captionId and the listener remain.
        context = null;
        caption = null;
        image = null;

        if (bitmap != null) {
            bitmap = null;
        }
    }

    /**
     * 리소스가 바뀐 뒤 CaptionId로 Caption을 다시 채운다.
     */
    public void changeResource() {
        // 1. SetCaptionById
        setCaptionById(this.captionId);
    }

    /**
     * BitmapId로 다시 읽을 수 있는 bitmap을 해제한다.
     */
    public void trimMemoryUiHidden() {
        // 1. bitmap 자원 해제
        if (bitmapId > 0) {
            // Bitmaps set directly keep bitmapId -1 and are not dropped, since nothing could
            // reload them.
            if (bitmap != null) {
                bitmap = null;
            }
        }
    }
}
