/*
 * Connects the frame engine's live-preview callbacks to the HWP activity. A control's command
 * string is turned into a numeric id through the command actor map, then the dialog actor map. An
 * id of 0 makes the start, draw, end and test callbacks return false. onTestPreview filters which
 * controls may preview at all. onDrawPreview counts successful draws in previewDepth, and
 * onStartPreview and onTestPreview only reach the activity while that count is 0. onEndPreview
 * resets the running flag and the depth only once preview has been disabled.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.util.Log;
import android.util.Pair;

import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpCmdActorMap;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActorMap;

public final class LivePreviewSite
  implements ILivePreviewSite
{
  /**
   * Commands that a non-Button control may never preview.
   */
  private String[] listCommands = { "CellBorderColorList", "CellBorderStyleList", "CellBorderWidthList", "TableBorderList", "InsertShapeList", "InsertChartList" };
  /**
   * The only commands a Button control may preview.
   */
  private String[] pictureCommands = { "PictureNoEffect", "PictureGrayscale", "PictureBlackAndWhite", "PictureWatermark" };
  private boolean previewEnabled = false;
  private boolean previewRunning = false;
  /**
   * Number of draws whose doPreview succeeded since the last reset; it is cleared only in
   * onEndPreview.
   */
  private int previewDepth = 0;

  @Override
  public final boolean isPreviewEnabled()
  {
    return this.previewEnabled;
  }

  @Override
  public final void setPreviewEnabled(boolean enabled)
  {
    this.previewEnabled = enabled;
  }

  @Override
  public final boolean isPreviewRun()
  {
    return this.previewRunning;
  }

  @Override
  public final void setPreviewRun(boolean running)
  {
    this.previewRunning = running;
  }

  @Override
  public final boolean onStartPreview(LivePreviewData data)
  {
    if ((data == null) || (!isPreviewEnabled()) || (getCommandId(data.getControl().getCommand()) == 0))
      return false;
    this.previewRunning = true;
    // The frame engine's activity is cast to HwpApcActivity; it is notified only while no draw has
    // been counted yet.
    if (this.previewDepth == 0)
      ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).onStartPreview();
    return true;
  }

  @Override
  public final boolean onDrawPreview(LivePreviewData data)
  {
    if ((data == null) || (!isPreviewEnabled()) || (getCommandId(data.getControl().getCommand()) == 0))
      return false;
    HwpApcActivity activity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
    // The activity is drawn and invalidated before doPreview is asked, so a failed doPreview still
    // leaves this redraw done but does not raise the depth.
    activity.onDrawPreview();
    activity.invalidate();
    if (!FrameEngine.getInstance().getFrameListener().doPreview(data))
      return false;
    this.previewDepth = (1 + this.previewDepth);
    return true;
  }

  @Override
  public final boolean onEndPreview(LivePreviewData data)
  {
    if ((data == null) || (getCommandId(data.getControl().getCommand()) == 0))
      return false;
    // While preview is still enabled, end returns true but leaves the running flag and depth as
    // they were.
    if ((this.previewRunning) && (!isPreviewEnabled()))
    {
      ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).onEndPreview();
      this.previewRunning = false;
      this.previewDepth = 0;
    }
    return true;
  }

  @Override
  public final boolean onTestPreview(LivePreviewData data)
  {
    if ((data == null) || (data.getControl() == null) || (data.getControl().getCommand() == null))
      return false;
    Log.d("onTestPreview ", data.getControl().getCommand());
    // 버튼은 그림 효과 명령만, 그 밖의 컨트롤은 목록 명령을 제외한 것만 미리 보기 대상이다.
    boolean previewable;
    if ((data.getControl() instanceof Button))
    {
      previewable = false;
      for (String command : this.pictureCommands)
      {
        // compareTo equal to 0 means an exact, case-sensitive match.
        if (data.getControl().getCommand().compareTo(command) == 0)
        {
          previewable = true;
          break;
        }
      }
    }
    else
    {
      previewable = true;
      for (String command : this.listCommands)
      {
        if (data.getControl().getCommand().compareTo(command) == 0)
        {
          previewable = false;
          break;
        }
      }
    }
    if (!previewable)
      return false;
    int commandId = getCommandId(data.getControl().getCommand());
    if (commandId == 0)
      return false;
    if (this.previewDepth == 0)
      return ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).onTextPreview(commandId, (int)data.getLParam());
    return true;
  }

  private static int getCommandId(String command)
  {
    // The command map wins over the dialog map, whose Pair.first holds the id; a command found in
    // neither map yields 0.
    Integer commandId = HwpCmdActorMap.Map.get(command);
    if (commandId != null)
      return commandId.intValue();
    Pair dialogEntry = HwpDlgActorMap.Map.get(command);
    if (dialogEntry != null)
      return ((Integer)dialogEntry.first).intValue();
    return 0;
  }

  @Override
  public final long getPreviewDelayTime(LivePreviewData data)
  {
    if (data == null)
      return 0L;
    // A fixed 200 ms delay for any non-null data.
    return 200L;
  }
}
