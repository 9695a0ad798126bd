package com.tf.thinkdroid.write.ni;

import android.graphics.Bitmap;

import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.view.WriteDefaultRenderer;
import com.tf.thinkdroid.write.ni.view.WriteFlingRenderer;

/**
 * Contains bitmap data
 * 
 */
public class WriteBitmapInfo {
    /**
     * A double buffer. Both entries are created and recycled together at one size, so index 0
     * stands for both in size checks. The two indices are always 0 and 1 in some order.
     */
    private Bitmap[] bitmaps;
    private int activeBitmapIndex;
    private int bufferedBitmapIndex;
    private Position activePos = new Position();
    
    private boolean isDrawFullBitmap;
    
    private WriteDefaultRenderer defaultRenderer;
    private WriteFlingRenderer flingRenderer;
    private boolean mIsMaintainBitmap; //Write Document Drawing시 새로 그리고자 하는 영역이 기존 Bitmap을 보존하여야 하는 상황인지 여부
    private int mOldWidth; // 예전 bitmap변수를 Create했을때 사용했던 가로 사이즈
    private int mOldHeight; // 이전 Bitmap변수를 Create했을때 사용했던 세로 사이즈
    
    /* Flag to decide whether to skip the contents draw*/
    private boolean isSkipDrawContents;
    
    /**
     * Constructor
     */
    public WriteBitmapInfo() {
        activePos.x = -1.f;
    }
    
    /**
     * Return bitmaps, should be used only for the same class WriteView.
     * @return
     */
    public Bitmap[] getBitmaps() {
        return bitmaps;
    }
    
    /**
     * Return active x, y position for the bitmaps.
     * @return
     */
    public Position getActivePos() {
        return activePos;
    }
    
    public int getActiveBitmapIndex() {
        return activeBitmapIndex;
    }
    
    public int getBufferedBitmapIndex() {
        return bufferedBitmapIndex;
    }
    
    /**
     * It should be called right before drawing or just after the bitmaps are cleared.
     * 
     * @return true if bitmap size are modified or create bitmaps, otherwise false.
     */
    public boolean confirmBitmap() {
        // Reuses the size of the last creation, which clear() keeps. Before any sized call both
        // are 0, which is rejected, so confirmBitmap(int, int) must run first.
        return confirmBitmap(mOldWidth, mOldHeight);
    }
    
    /**
     * It should be called right before drawing or just after the bitmaps are cleared.
     * <pre>
     * The method checks the bitmap size and recycles the bitmap first.
     * If the requested size is different, it recycles the bitmaps and creates a new one.</pre>
     *   
     * @param width : width for the requesting bitmap - ( if width or height is zero or negative, it returns instantly )
     * @param height : height for the requesting bitmap
     * @return true if bitmap size are modified or create bitmaps, otherwise false.
     */
    public boolean confirmBitmap(int width, int height) {
        // Returns early when either dimension is zero or negative, which createBitmap rejects.
        if (width <= 0 || height <= 0) {
            return false;
        }
        
        // recycle bitmaps if modified
        if (bitmaps != null) {
            if (width != bitmaps[0].getWidth() || height != bitmaps[0].getHeight()) {
                bitmaps[0].recycle();
                bitmaps[1].recycle();
                bitmaps = null;
            }
        }

        // check bitmap and create bitmap
        if (bitmaps == null) {
            // New bitmaps start empty and the indices reset to 0/1, so a true result means
            // everything must be redrawn. Each ARGB_8888 bitmap takes 4 bytes per pixel: 1080x1920
            // is 8,294,400 bytes, about 16.6 MB for the pair.
            bitmaps = new Bitmap[2];
            
            bitmaps[0] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmaps[1] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            activeBitmapIndex = 0;
            bufferedBitmapIndex = 1;
            
            mOldWidth  = width;
            mOldHeight = height;
            
            return true;
        }
        return false;
    }
    
    /**
     * Clear removes bitmaps and sets null to bitmap array.
     */
    public void clear() {
        if (bitmaps != null) {
            Bitmap[] backups = bitmaps;
            // The array is detached before recycling, so the getters see null rather than recycled
            // bitmaps.
            bitmaps = null;

            for (int i = 0; i < backups.length; i++) {
                backups[i].recycle();
            }
        }
    }    
    
    /**
     * Get active bitmap.
     * @return active bitmap.
     */
    public Bitmap getActiveBitmap() {
        // There is no null check here, unlike getActiveBitmapWidth(). Valid only between
        // confirmBitmap and clear().
        return bitmaps[activeBitmapIndex];
    }
    
    /**
     * Get buffered active bitmap.
     * @return buffered bitmap.
     */
    public Bitmap getBufferedBitmap() {
        return bitmaps[bufferedBitmapIndex];
    }
    
    /**
     * Swaps the roles only; no pixels are copied.
     */
    public void switchActiveBitmap() {
        int currentActiveBitmapIndex   = activeBitmapIndex;
        int currentBufferedBitmapIndex = bufferedBitmapIndex;
        
        activeBitmapIndex   = currentBufferedBitmapIndex;
        bufferedBitmapIndex = currentActiveBitmapIndex;
    }
    
    public int getActiveBitmapWidth() {
        if( bitmaps != null && bitmaps[activeBitmapIndex] != null) {
            return bitmaps[activeBitmapIndex].getWidth();
        }
        return 0;
    }
    
    public int getActiveBitmapHeight() {
        if( bitmaps != null && bitmaps[activeBitmapIndex] != null) {
            return bitmaps[activeBitmapIndex].getHeight();
        }
        return 0;
    }

    public void setDrawFullBitmap(boolean isDrawFullBitmap) {
        this.isDrawFullBitmap = isDrawFullBitmap;
    }

    public boolean isDrawFullBitmap() {
        return isDrawFullBitmap;
    }

    public void setDefaultRenderer(WriteDefaultRenderer renderer) {
        this.defaultRenderer = renderer;
    }
    
    public WriteDefaultRenderer getDefaultRenderer() {
        return defaultRenderer;
    }
    
    public void setFlingRenderer(WriteFlingRenderer renderer) {
        this.flingRenderer = renderer;
    }
    
    public WriteFlingRenderer getFlingRenderer() {
        return flingRenderer;
    }
    
    public void setMaintainBitamp(boolean flag){
        this.mIsMaintainBitmap = flag;
    }
    
    public boolean isMaintainBitmap(){
        return this.mIsMaintainBitmap;
    }

    public void setSkipDrawContents(boolean isSkipDrawContents) {
        this.isSkipDrawContents = isSkipDrawContents;
    }

    public boolean isSkipDrawContents() {
        return isSkipDrawContents;
    }
}
