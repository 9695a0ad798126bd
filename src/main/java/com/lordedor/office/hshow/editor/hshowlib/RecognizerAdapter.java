/*
 * Wraps a RecognizeController as a touch overlay: touch events go straight to its handleTouch. The
 * overlay draws the controller's tracePath with its strokePaint, both read from the controller on
 * every call.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.lordedor.office.common.TouchOverlay;
import com.tf.thinkdroid.recognize.RecognizeController;

public final class RecognizerAdapter
  implements TouchOverlay
{
  private RecognizeController recognizer;
  
  public RecognizerAdapter(RecognizeController controller)
  {
    recognizer = controller;
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    return recognizer.handleTouch(event);
  }
  
  @Override
  public final Path getPath()
  {
    return recognizer.tracePath;
  }
  
  @Override
  public final Paint getPaint()
  {
    return recognizer.strokePaint;
  }
}
