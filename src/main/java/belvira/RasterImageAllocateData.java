package belvira;

import belvira.internal.ALLOCATEBITMAPCALLBACKDATA;

/**
 * Contains the data of an image allocation callback
 */
public class RasterImageAllocateData {

    private int _Memory;
    private int _Width;
    private int _Height;
    private int _BitsPerPixel;
    private int _Order;
    private long _Size;
    private int _BytesPerLine;
    private int _ViewPerspective;
    private long _Palette;

    /**
     * Snapshot of the callback data; later changes to the struct are not seen here.
     */
    RasterImageAllocateData(ALLOCATEBITMAPCALLBACKDATA data) {
        _Memory = data.Memory;
        _Width = data.Width;
        _Height = data.Height;
        _BitsPerPixel = data.BitsPerPixel;
        _Order = data.Order;
        _Size = data.Size;
        _BytesPerLine = data.BytesPerLine;
        _ViewPerspective = data.ViewPerspective;
        _Palette = data.Palette;
    }

    /**
     * Only the memory flags go back to the callback data; every other field is read-only here.
     */
    void copyTo(ALLOCATEBITMAPCALLBACKDATA data) {
        data.Memory = _Memory;
    }

    /**
     * Flags that indicate the type of memory to allocate
     */
    public int getMemoryFlags() {
        return _Memory;
    }

    /**
     * The one setting that copyTo writes back.
     */
    public void setMemoryFlags(int value) {
        _Memory = value;
    }

    /**
     * Specifies the width of the image, in pixels
     */
    public int getWidth() {
        return _Width;
    }

    /**
     * Specifies the height of the image, in pixels
     */
    public int getHeight() {
        return _Height;
    }

    /**
     * Specifies the number of bits in each image pixel
     */
    public int getBitsPerPixel() {
        return _BitsPerPixel;
    }

    /**
     * Specifies the byte order of the image pixels.
     */
    public RasterByteOrder getOrder() {
        return RasterByteOrder.forValue(_Order);
    }

    /**
     * Specifies the number of bytes required by the image data
     */
    public long getSize() {
        return _Size;
    }

    /**
     * Specifies the number of bytes required for each line of the image
     */
    public int getBytesPerLine() {
        return _BytesPerLine;
    }

    /**
     * Specifies the expected view perspective of the image
     */
    public RasterViewPerspective getViewPerspective() {
        return RasterViewPerspective.forValue(_ViewPerspective);
    }

    /**
     * Returns the color palette of the image, or null if there is none
     */
    public RasterColor[] getPalette() {
        // A zero handle means the image has no palette.
        if (_Palette != 0) {
            // One entry per possible pixel value: 8 bits per pixel gives 1 << 8 = 256 colors, 1
            // bit gives 2.
            int size = 1 << _BitsPerPixel;
            return RasterColor.convert(_Palette, size);
        }
        return null;
    }
}
