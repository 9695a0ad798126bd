/*
 * Measures frame rate from repeated trackFps calls that share static state. The first call only
 * opens a timing window and each later call counts a frame. A window that ends between 500 and 600
 * ms has its rate computed, broadcast if above 30, and restarted.
 */
package com.lordedor.office.hcell.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class FpsTracker
{
  private static long startTime;
  private static long windowStart = -1;
  private static long frameCount;
  private static long lastReportTime;
  private static long lastFps;

  private static boolean logging = false;
  private static boolean reporting = false;
  private static boolean verbose = false;
  private static boolean tracking = false;

  /**
   * Counts a frame and, once a measuring window of 500 to 600 msec has passed,
   * broadcasts the measured FPS when it is above 30.
   */
  public static void trackFps(Context context, int totalTime)
  {
    long now = System.currentTimeMillis();
    // windowStart begins at -1, so the very first call records the time without counting a frame.
    if (windowStart < 0)
    {
      windowStart = now;
      frameCount = 0;
      return;
    }

    frameCount++;
    int minFps = 30, maxFps = -1, validTime = 500, resetTime = 600;

    long elapsed = now - windowStart;

    Log.w("AutoTest", "trackFPS totalTime="+elapsed+", validTime="+validTime
      + ", resetTime="+resetTime);
    if (elapsed > validTime && elapsed < resetTime)
    {
      // Example: 28 frames over 560 ms give 28000 / 560 = 50, which exceeds 30 and is broadcast.
      long fps = (frameCount * 1000L) / elapsed;

      Log.w("AutoTest", "trackFPS fps="+fps+", minFps="+minFps+", maxFPS="+maxFps);
      if (fps > minFps)
      {
        Intent intent = new Intent("android.action.auto.test.scroll.fps");
        intent.putExtra("fps", fps);
        context.sendBroadcast(intent);
      }

      windowStart = now;
      frameCount = 0;
    }
    else if (elapsed >= resetTime)
    {
      // A window that runs to 600 ms or more is dropped without computing a rate.
      windowStart = now;
      frameCount = 0;
    }
  }
}
