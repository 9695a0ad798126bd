/*
 * Mutable holder of watermark settings; isRotate and isTransient start true, every other field at
 * Java's default.
 */
package com.tf.thinkdroid.write.ni.util;

import com.tf.base.Fragile;

public class WaterMarkInfo implements Fragile {

    public String fontName;
    public String text;
    public boolean isPicture;
    public int fontSize;
    public int fontColor;
    public boolean isRotate = true;
    public boolean isTransient = true;
    public boolean exists;

    public int scale;
    
}
