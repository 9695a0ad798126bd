package com.cylevex.pdf.lib.render;

/**
 * Notified of viewport size changes and asked whether it is ready.
 */
public interface ViewportListener 
{   
    void setSize(int width, int height);
    boolean isReady();
}
