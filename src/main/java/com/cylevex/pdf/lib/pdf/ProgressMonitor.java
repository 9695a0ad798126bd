/*
 * Shares render settings and a cancel flag between the viewer and the rendering code through the
 * static instance and current fields. active and cancelled are volatile so that a cancel made on
 * one thread is seen by a render on another.
 */
package com.cylevex.pdf.lib.pdf;

import android.graphics.Bitmap;

/**
 * Viewer-wide render settings and the cancel state of the running render. instance holds the
 * settings of the viewer, current the monitor of the render in progress; either may be null.
 */
public final class ProgressMonitor
{
  public static ProgressMonitor instance;
  public static ProgressMonitor current;

  private Bitmap.Config bitmapConfig;
  private final boolean singlePage;
  private volatile boolean active;
  private volatile boolean cancelled;

  public ProgressMonitor(Bitmap.Config bitmapConfig, boolean singlePage)
  {
    this.bitmapConfig = bitmapConfig;
    this.singlePage = singlePage;
  }

  /** Config used for decoded images. */
  public final Bitmap.Config getBitmapConfig()
  {
    return bitmapConfig;
  }

  /** Sets the config used for decoded images from now on. */
  public final void setConfig(Bitmap.Config bitmapConfig)
  {
    this.bitmapConfig = bitmapConfig;
  }

  /** True when the viewer shows one page at a time. */
  public final boolean isSinglePage()
  {
    return singlePage;
  }

  /** True while a render runs under this monitor. */
  public final boolean isActive()
  {
    return active;
  }

  public final void setActive(boolean active)
  {
    // Starting a render clears an earlier cancel, so a cancel only stops the render that was
    // running when it was made.
    this.active = active;
    if (active)
      cancelled = false;
  }

  public final boolean isCancelled()
  {
    return cancelled;
  }

  public final void cancel()
  {
    cancelled = true;
  }
}
