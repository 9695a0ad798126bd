/*
 * Turns pen strokes recognized as shapes into drawing objects in the HWP document. Mode 1 of
 * setEditMode builds a shape recognizer, attaches ShapeListener to it and installs a
 * StrokePaintAdapter on the view; modes 0 and 2 release both. When a shape is recognized,
 * onShapePerformed loads default object properties and applies fillColor, lineColor and lineWidth.
 * It then writes the points into item set 612 and runs a creation action, and if that succeeds it
 * rotates and re-centers the new object and records its id. setRecognitionRunning and
 * isRecognitionRunning dereference the recognizer, so setRecognizing(true) must come first.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpView;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeListener;

import java.util.ArrayList;
import java.util.List;

public final class RecognizeController
{
  /**
   * Gains the selected control's id after each successful shape; removedControls is emptied at the
   * same moment.
   */
  public ArrayList<Long> createdControls = new ArrayList();
  /**
   * -1 means no fill: onShapePerformed then writes fill type 0 instead of a color.
   */
  public int fillColor = -1;
  public HwpApcActivity hwpActivity;
  public HwpView hwpView;
  /**
   * -1 turns the line off; any other value, including this default 0, is written as the line color
   * with the line flag set to 1.
   */
  public int lineColor = 0;
  public int lineWidth = FontTable.getFontSize(1);
  public StrokePaintAdapter recognizeHandler;
  /**
   * Only 0, 1 and 2 change recognition or view state; other values are just stored before the view
   * update.
   */
  public int editMode = 0;

  public ArrayList<Long> removedControls = new ArrayList<Long>();
  com.tf.thinkdroid.recognize.RecognizeController recognizer;

  // 생성자. 필드를 초기화합니다.
  public RecognizeController(HwpApcActivity activity)
  {
    this.hwpActivity = activity;
    this.hwpView = this.hwpActivity.getHwpView();
  }

  // 손글씨 인식을 시작하거나 종료합니다.
  public final void setRecognizing(boolean enabled)
  {
    if (enabled)
    {
      // Recognizer and adapter are built once, so enabling again only cancels the selection.
      if (this.recognizer == null)
      {
        this.recognizer = new com.tf.thinkdroid.recognize.RecognizeController(this.hwpActivity);
        this.recognizer.listener = new ShapeListener();
        this.recognizer.setRecognizeType(Constants.RecognizeType.RECOG_SHAPE);
        // The recognizer starts unsuspended, so isRecognitionRunning is true right after enabling.
        this.recognizer.setSuspended(false);
        if (this.recognizeHandler == null)
        {
          this.recognizeHandler = new StrokePaintAdapter(this.recognizer);
          this.hwpView.setRecognizeHandler(this.recognizeHandler);
        }
      }

      this.hwpView.cancelSelection();
      return;
    }

    releaseRecognizer();
  }

  public final void setRecognitionRunning(boolean running)
  {
    // The suspended flag is the inverse of running; the view update follows with a delay of 0.
    this.recognizer.setSuspended(!running);
    this.hwpActivity.delayedUpdateView(0);
  }

  /**
   * Same precondition as setRecognitionRunning: the recognizer must exist.
   */
  public final boolean isRecognitionRunning()
  {
    return !this.recognizer.suspended;
  }

  public final void setEditMode(int mode)
  {
    this.editMode = mode;
    // Modes 0 and 1 both put the view in edit mode 1 (mode 0 also shows the presentation view),
    // while mode 2 puts it in edit mode 0.
    switch (this.editMode)
    {
    case 0:
      setRecognizing(false);
      this.hwpView.setPresentationViewVisibility(true);
      this.hwpView.setEditMode(1);
      break;
    case 1:
      setRecognizing(true);
      this.hwpView.setEditMode(1);
      break;
    case 2:
      setRecognizing(false);
      this.hwpView.setEditMode(0);
      break;
    default:
      break;
    }

    // Runs for every mode value, including unknown ones.
    this.hwpActivity.delayedUpdateView(0);
  }

  public final void setFillColor(int color)
  {
    // Stored already packed, so onShapePerformed writes it without further conversion.
    this.fillColor = ColorConverter.toPackedColor(color);
  }

  // 손글씨 인식을 종료합니다.
  void releaseRecognizer()
  {
    if (this.recognizer != null)
    {
      // Nulling after release lets a later setRecognizing(true) build a fresh recognizer and
      // adapter.
      this.recognizer.release();
      this.recognizer = null;
    }
    if (this.recognizeHandler != null)
    {
      this.recognizeHandler = null;
      this.hwpView.setRecognizeHandler(null);
    }
  }

  // 손글씨 인식 액션을 수행합니다.
  final class ShapeListener
  implements RecognizeListener
  {
    ShapeListener()
    {
    }

    /**
     * Moves the caret to the shape's origin, writes the object's x and y from toScreenPoint, and
     * sets the layout flags that every path passes to its action.
     */
    private void fillPositionParams(HncParameterSet params, PointF origin, RectF bound)
    {
      RecognizeController.this.hwpView.cancelSelection();
      int relativeFlag = 1;
      if (origin != null)
      {
        // origin.y is shifted by the viewport top before conversion, and the caret goes one unit
        // above the resulting document y.
        int docY = RecognizeController.this.hwpView.pageToDocY((int)(RecognizeController.this.hwpView.getViewport().top + origin.y));
        RecognizeController.this.hwpView.setCaretPos(docY - 1);
        RecognizeController.this.hwpActivity.executeAction(33677);
        // Repeats MoveCloseEx until isListType(1) turns false before the position is computed.
        while (RecognizeController.this.hwpActivity.isListType(1))
          RecognizeController.this.hwpActivity.runCommand("MoveCloseEx");
        Point docPoint = new Point((int)origin.x, (int)(RecognizeController.this.hwpView.getViewport().top + origin.y));
        Point screenPoint = RecognizeController.this.hwpView.toScreenPoint(docPoint, bound);
        params.setUInt(16391, 4, screenPoint.x);
        params.setUInt(16388, 4, screenPoint.y);
      }
      int layoutFlag;
      // When action 34580 is checked, both flags become 0; otherwise both are 1.
      if (RecognizeController.this.hwpActivity.isCheckedAction(34580))
      {
        layoutFlag = 0;
        relativeFlag = 0;
      }
      else
      {
        layoutFlag = 1;
      }
      params.setUInt(16386, 6, relativeFlag);
      params.setUInt(16389, 6, layoutFlag);
      // These two items are always written as 0.
      params.setUInt(16387, 6, 0);
      params.setUInt(16390, 6, 0);
    }

    private boolean performShapeAction(Constants._ShapeType shapeType, ArrayList<PointF> points, HncParameterSet params)
    {
      // An empty stroke returns before any action is created.
      if (points.size() <= 0)
        return false;
      HwpAction action;
      // Only rectangles use 35713; every other type, unknown included, uses 35716.
      if (shapeType == Constants._ShapeType.S_RECTANGLE)
        action = RecognizeController.this.hwpActivity.createAction(35713);
      else
        action = RecognizeController.this.hwpActivity.createAction(35716);
      if (shapeType == Constants._ShapeType.S_UNKNOWN)
        params.getItemSet(614);
      HncParameterSet pointSet = params.getItemSet(612);
      if (pointSet == null)
      {
        pointSet = new HncParameterSet(612);
        params.setItemSet(612, pointSet);
      }
      HncParameterArray pointArray = pointSet.getItemArray(16386);
      if (pointArray == null)
      {
        // Two ints per point, x at even and y at odd indexes.
        pointArray = new HncParameterArray(2 * points.size());
        pointSet.setItemArray(16386, pointArray);
      }
      // Bounding box of the stroke: points (10,20), (30,5) and (15,40) give left 10, top 5, right
      // 30 and bottom 40, so width 20 and height 35.
      PointF firstPoint = points.get(0);
      float left = firstPoint.x;
      float top = firstPoint.y;
      float bottom = top;
      float right = left;
      for (int i = 1; i < points.size(); i++)
      {
        PointF point = points.get(i);
        left = Math.min(left, point.x);
        right = Math.max(right, point.x);
        top = Math.min(top, point.y);
        bottom = Math.max(bottom, point.y);
      }
      RectF bound = new RectF(left, top, right, bottom);
      // The box's width and height are converted with getLineTop and getLineBottom before being
      // stored as the object size.
      params.setInt(16395, 5, RecognizeController.this.hwpView.getLineTop((int)bound.width()));
      params.setInt(16397, 5, RecognizeController.this.hwpView.getLineBottom((int)bound.height()));
      for (int j = 0; j < points.size(); j++)
      {
        PointF point = points.get(j);
        int xIndex = j * 2;
        // Each point is stored relative to the box's top-left, so (30,5) in the example becomes
        // (20,0) before conversion.
        pointArray.setInt(xIndex, 5, RecognizeController.this.hwpView.getLineTop((int)(point.x - bound.left)));
        int yIndex = xIndex + 1;
        pointArray.setInt(yIndex, 5, RecognizeController.this.hwpView.getLineBottom((int)(point.y - bound.top)));
      }
      // A rectangle always reports 4 points; other shapes report the real stroke count.
      if (shapeType == Constants._ShapeType.S_RECTANGLE)
        pointSet.setUInt(16385, 9, 4);
      else
        pointSet.setUInt(16385, 9, points.size());
      fillPositionParams(params, new PointF(bound.left, bound.top), bound);
      boolean success = action.executeWithParams(params);
      action.release();
      return success;
    }

    @Override
    public final void onGesturePerformed(String text, List<String> candidates, Constants.GestureType gestureType, PointF startPoint, PointF endPoint, int value, ArrayList<PointF> points)
    {
    }

    /*
     * 손글씨 인식이 완료되었을 경우 호출됩니다.
     * 
     * (설명) 인식된 데이터에 따라 스트로크를 도형 커맨드로 변환합니다.
     * 
     */
    @Override
    public final void onShapePerformed(String pszChar, List<String> strOfSubChr, Constants._ShapeType type, PointF ptOrigin, float fStartAngle, float fSweepAngle, RectF oBound, float fDegree, Path path, int dwCount, ArrayList<PointF> stroke)
    {
      // Everything below sits inside one begin and end record pair; endRecord runs even when
      // creation fails.
      RecognizeController.this.hwpView.beginRecord();

      HwpAction action1 = RecognizeController.this.hwpActivity.createAction(35828);
      HncParameterSet paramSet = new HncParameterSet(518);
      
      // Action 35828 is used only to fill paramSet with its defaults and is released at once.
      action1.isDefault(paramSet);
      action1.release();

      HncParameterSet fillSet = paramSet.getItemSet(614);
      if (fillSet == null)
      {
        fillSet = new HncParameterSet(614);
      }

      // Fill color value
      if (fillColor == -1)
      {
        fillSet.setUInt(16385, 9, 0);
      }
      else
      {
        fillSet.setUInt(16385, 9, 1);
        fillSet.setUInt(16404, 9, fillColor);
      }

      HncParameterSet lineSet = paramSet.getItemSet(613);
      if (lineSet == null)
      {
        lineSet = new HncParameterSet(613);
      }

      // Line color value
      if (lineColor == -1)
      {
        lineSet.setInt(16386, 5, 0);
      }
      else
      {
        lineSet.setInt(16386, 5, 1);
        lineSet.setUInt(16385, 9, lineColor);
      }

      // Line width value
      lineSet.setInt(16387, 5, lineWidth);
      
      boolean success = false;
      
      // Circles and ellipses are sent as three points from oBound: with width 100 and height 60
      // they are (50,30), (100,30) and (50,0) before conversion. The cast comes before halving, so
      // a width of 101.7 gives 50.
      if ((type == Constants._ShapeType.S_CIRCLE) || (type == Constants._ShapeType.S_ELLIPSE))
      {
        HwpAction action = RecognizeController.this.hwpActivity.createAction(35714);
        HncParameterSet pointSet = paramSet.getItemSet(612);
        if (pointSet == null)
        {
          pointSet = new HncParameterSet(612);
          paramSet.setItemSet(612, pointSet);
        }
        HncParameterArray pointArray = pointSet.getItemArray(16386);
        if (pointArray == null)
        {
          pointArray = new HncParameterArray(6);
          pointSet.setItemArray(16386, pointArray);
          
        }

        paramSet.setInt(16395, 5, RecognizeController.this.hwpView.getLineTop((int)oBound.width()));
        paramSet.setInt(16397, 5, RecognizeController.this.hwpView.getLineBottom((int)oBound.height()));
        
        pointArray.setInt(0, 5, RecognizeController.this.hwpView.getLineTop((int)oBound.width() / 2));
        pointArray.setInt(1, 5, RecognizeController.this.hwpView.getLineBottom((int)oBound.height() / 2));
        pointArray.setInt(2, 5, RecognizeController.this.hwpView.getLineTop((int)oBound.width()));
        pointArray.setInt(3, 5, RecognizeController.this.hwpView.getLineBottom((int)oBound.height() / 2));
        pointArray.setInt(4, 5, RecognizeController.this.hwpView.getLineTop((int)oBound.width() / 2));
        pointArray.setInt(5, 5, RecognizeController.this.hwpView.getLineBottom(0));
        
        pointSet.setUInt(16385, 9, 3);
        
        // The origin is moved back by half the bound, so (200,150) with a 100 by 60 bound becomes
        // (150,120).
        ptOrigin.offset(-oBound.width() / 2, -oBound.height() / 2);
        
        this.fillPositionParams(paramSet, ptOrigin, oBound);
        success = action.executeWithParams(paramSet);
        action.release();
      }
      else
      {
        if ((type == Constants._ShapeType.S_LINE) || (type == Constants._ShapeType.S_ARROW))
        {
          // With fewer than two points no action runs, and only endRecord and the delayed update
          // follow.
          if (stroke.size() < 2)
          {
            success = false;
          }
          else
          {
            HwpAction lineAction = RecognizeController.this.hwpActivity.createAction(35712);
            HncParameterSet pointSet = paramSet.getItemSet(612);
            if (pointSet == null)
            {
              pointSet = new HncParameterSet(612);
              paramSet.setItemSet(612, pointSet);
            }
            HncParameterArray pointArray = pointSet.getItemArray(16386);
            if (pointArray == null)
            {
              pointArray = new HncParameterArray(4);
              pointSet.setItemArray(16386, pointArray);
            }
            PointF startPoint = stroke.get(0);
            float fLeft = startPoint.x;
            float fTop = startPoint.y;
            float fBottom = fTop;
            float fRight = fLeft;
            for (int j = 1; j < stroke.size(); j++)
            {
              PointF point = stroke.get(j);
              fLeft = Math.min(fLeft, point.x);
              fRight = Math.max(fRight, point.x);
              fTop = Math.min(fTop, point.y);
              fBottom = Math.max(fBottom, point.y);
            }
            RectF cBound = new RectF(fLeft, fTop, fRight, fBottom);

            paramSet.setInt(16395, 5, RecognizeController.this.hwpView.getLineTop((int)cBound.width()));
            paramSet.setInt(16397, 5, RecognizeController.this.hwpView.getLineBottom((int)cBound.height()));
           
            // Points are written relative to the stroke's box, as in performShapeAction, and the
            // count is set to the real stroke size.
            for (int k = 0; k < stroke.size(); k++)
            {
              PointF point = stroke.get(k);
              int xIndex = k * 2;
              pointArray.setInt(xIndex, 5, RecognizeController.this.hwpView.getLineTop((int)(point.x - cBound.left)));
              int yIndex = xIndex + 1;
              pointArray.setInt(yIndex, 5, RecognizeController.this.hwpView.getLineBottom((int)(point.y - cBound.top)));
            }
            pointSet.setUInt(16385, 9, stroke.size());
            if (type == Constants._ShapeType.S_ARROW)
            {
              HncParameterSet arrowLineSet = paramSet.getItemSet(613);
              if (arrowLineSet == null)
                arrowLineSet = new HncParameterSet(613);
              arrowLineSet.setInt(16390, 5, 1);
            }
            this.fillPositionParams(paramSet, new PointF(cBound.left, cBound.top), cBound);
            success = lineAction.executeWithParams(paramSet);
            lineAction.release();
          }
        }
        else
        {
          // Every type other than circle, ellipse, line and arrow goes through performShapeAction
          // with the raw stroke.
          success = this.performShapeAction(type, stroke, paramSet);
        }
      }
    

      if (success)
      {
        // The selection bound is taken before rotating, so the center shift caused by rotation can
        // be undone afterwards.
        Rect oldbound = RecognizeController.this.hwpView.getSelectionBound();
        paramSet.removeAll(518);
        HwpAction action = RecognizeController.this.hwpActivity.createAction(35783);
        action.isDefault(paramSet);
        HncParameterSet rotateSet = paramSet.getItemSet(619);
        if (rotateSet == null)
        {
          rotateSet = new HncParameterSet(619);
          paramSet.setItemSet(619, rotateSet);
        }
        // The angle is truncated to an int, so 12.8 degrees becomes 12.
        rotateSet.setInt(16390, 5, (int)fDegree);
        action.executeWithParams(paramSet);
        action.release();

        Rect curbound = RecognizeController.this.hwpView.getSelectionBound();
        // An old center of (100,100) and a new one of (96,103) give a delta of (4,-3), which is
        // converted and added to the current position.
        Point delta = new Point(oldbound.centerX() - curbound.centerX(), oldbound.centerY() - curbound.centerY());
        paramSet.removeAll(518);
        HwpAction moveAction = RecognizeController.this.hwpActivity.createAction(35746);
        moveAction.isDefault(paramSet);
        // isDefault on the move action reloads the object's current position, which the delta is
        // then added to.
        int posX = paramSet.getInt(16391);
        int posY = paramSet.getInt(16388);
        paramSet.setUInt(16391, 4, posX + RecognizeController.this.hwpView.getLineTop(delta.x));
        paramSet.setUInt(16388, 4, posY + RecognizeController.this.hwpView.getLineBottom(delta.y));
        paramSet.setUInt(16405, 6, 1);
        moveAction.executeWithParams(paramSet);
        moveAction.release();
        RecognizeController.this.createdControls.add(Long.valueOf(RecognizeController.this.hwpActivity.getSelectedCtrl()));
        RecognizeController.this.removedControls.clear();
        // The drawn trace is cleared only after a successful shape, so a failed recognition leaves
        // it visible.
        RecognizeController.this.recognizer.tracePath.reset();
        RecognizeController.this.hwpView.invalidate();
      }
      RecognizeController.this.hwpView.endRecord();
      // The delayed update runs whether or not a shape was created.
      RecognizeController.this.hwpActivity.delayedUpdateView(0);
    }
  }
}
