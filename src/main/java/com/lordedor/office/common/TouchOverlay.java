/*
 * Contract for an overlay that supplies a Path and a Paint and handles touch events.
 */
package com.lordedor.office.common;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public interface TouchOverlay {
  Path getPath();
  
  Paint getPaint();
  
  boolean onTouchEvent(MotionEvent event);
}
