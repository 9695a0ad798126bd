package com.tf.thinkdroid.pdf.pdf;

/**
 * Stores a point that is transformed
 * to device coordinates.
 */
final class DevicePoint
{
    
    /**
     * The X coordinate.
     */
    int deviceX;
    /**
     * The Y coordinate.
     */
    int deviceY;
    
    /**
     * Constructor.
     */
    DevicePoint(int deviceX, int deviceY)
    {
        // The coordinates are already integers; toDevicePoint truncates them toward zero.
        this.deviceX = deviceX;
        this.deviceY = deviceY;
    }
}
