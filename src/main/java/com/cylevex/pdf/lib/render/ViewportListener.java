package com.cylevex.pdf.lib.render;

/**
 * Receives the render engine's events (a type and its parameter) and is asked whether it is ready.
 */
public interface ViewportListener 
{   
    void postEvent(int type, int param);
    boolean isReady();
}
