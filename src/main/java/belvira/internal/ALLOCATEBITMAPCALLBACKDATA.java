/*
 * Plain mutable record with public fields and no logic; the native engine fills it when it asks
 * for image memory.
 */
package belvira.internal;

/**
 * Data the native engine passes when it asks for image memory to be allocated.
 */
public class ALLOCATEBITMAPCALLBACKDATA {

    public int Memory;
    public int Width;
    public int Height;
    public int BitsPerPixel;
    public int Order;
    public long Size;
    public int BytesPerLine;
    public int ViewPerspective;
    public long Palette;
}
