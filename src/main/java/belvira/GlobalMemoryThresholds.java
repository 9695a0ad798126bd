/*
 * Plain mutable holder with public fields and no checks; the kernel's threshold calls take an
 * instance to read or fill.
 */
package belvira;

/**
 * Memory limits of the raster engine, read and written through RasterDefaults.
 */
public class GlobalMemoryThresholds {

    public int tiledThreshold;
    public long maximumGlobalRasterImageMemory;
    public int tileSize;
    public int maximumTileViewCount;
    public int maximumConventionalMemory;
}
