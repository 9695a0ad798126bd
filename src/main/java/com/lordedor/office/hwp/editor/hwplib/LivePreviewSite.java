package com.lordedor.office.hwp.editor.hwplib;

import android.util.Log;
import android.util.Pair;

import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpCmdActorMap;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActorMap;

/**
 * Decides which toolbar commands get a live preview and tracks the nesting of preview draws.
 */
public final class LivePreviewSite
  implements ILivePreviewSite
{
  private String[] listCommands = { "CellBorderColorList", "CellBorderStyleList", "CellBorderWidthList", "TableBorderList", "InsertShapeList", "InsertChartList" };
  private String[] pictureCommands = { "PictureNoEffect", "PictureGrayscale", "PictureBlackAndWhite", "PictureWatermark" };
  private boolean previewEnabled = false;
  private boolean previewRunning = false;
  /**
   * Counts accepted preview draws. It is reset to 0 only in onEndPreview.
   */
  private int previewDepth = 0;

  @Override
  public final boolean isPreviewEnabled()
  {
    return this.previewEnabled;
  }

  @Override
  public final void setPreviewEnabled(boolean paramBoolean)
  {
    this.previewEnabled = paramBoolean;
  }

  @Override
  public final boolean isPreviewRun()
  {
    return this.previewRunning;
  }

  @Override
  public final void setPreviewRun(boolean paramBoolean)
  {
    this.previewRunning = paramBoolean;
  }

  @Override
  public final boolean onStartPreview(LivePreviewData paramLivePreviewData)
  {
    // Commands with no mapped id are rejected, because getCommandId returns 0 for them.
    if ((paramLivePreviewData == null) || (!isPreviewEnabled()) || (getCommandId(paramLivePreviewData.getControl().getCommand()) == 0))
      return false;
    this.previewRunning = true;
    // The activity is told to start only for the first preview, while no draw has been accepted
    // yet.
    if (this.previewDepth == 0)
      ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).onStartPreview();
    return true;
  }

  @Override
  public final boolean onDrawPreview(LivePreviewData paramLivePreviewData)
  {
    if ((paramLivePreviewData == null) || (!isPreviewEnabled()) || (getCommandId(paramLivePreviewData.getControl().getCommand()) == 0))
      return false;
    HwpApcActivity localHwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
    localHwpApcActivity.onDrawPreview();
    localHwpApcActivity.invalidate();
    if (!FrameEngine.getInstance().getFrameListener().doPreview(paramLivePreviewData))
      return false;
    // Incremented only when the frame listener accepted the preview.
    this.previewDepth = (1 + this.previewDepth);
    return true;
  }

  @Override
  public final boolean onEndPreview(LivePreviewData paramLivePreviewData)
  {
    if ((paramLivePreviewData == null) || (getCommandId(paramLivePreviewData.getControl().getCommand()) == 0))
      return false;
    // Tears down only when a preview is running and previews have since been disabled. Otherwise
    // the call returns true and leaves the state unchanged.
    if ((this.previewRunning) && (!isPreviewEnabled()))
    {
      ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).onEndPreview();
      this.previewRunning = false;
      this.previewDepth = 0;
    }
    return true;
  }

  @Override
  public final boolean onTestPreview(LivePreviewData paramLivePreviewData)
  {
    if ((paramLivePreviewData == null) || (paramLivePreviewData.getControl() == null) || (paramLivePreviewData.getControl().getCommand() == null))
      return false;
    Log.d("onTestPreview ", paramLivePreviewData.getControl().getCommand());
    // 버튼은 그림 효과 명령만, 그 밖의 컨트롤은 목록 명령을 제외한 것만 미리 보기 대상이다.
    boolean previewable;
    if ((paramLivePreviewData.getControl() instanceof Button))
    {
      previewable = false;
      for (String command : this.pictureCommands)
      {
        if (paramLivePreviewData.getControl().getCommand().compareTo(command) == 0)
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
        if (paramLivePreviewData.getControl().getCommand().compareTo(command) == 0)
        {
          previewable = false;
          break;
        }
      }
    }
    if (!previewable)
      return false;
    int commandId = getCommandId(paramLivePreviewData.getControl().getCommand());
    if (commandId == 0)
      return false;
    // The activity test runs only at depth 0. Deeper calls return true without it.
    if (this.previewDepth == 0)
      return ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).onTextPreview(commandId, (int)paramLivePreviewData.getLParam());
    return true;
  }

  /**
   * The command map is checked first, then the first element of the dialog map's pair. A name in
   * both maps gets the command map's id. Unknown names give 0.
   */
  private static int getCommandId(String paramString)
  {
    Integer localInteger = (Integer)HwpCmdActorMap.Map.get(paramString);
    if (localInteger != null)
      return localInteger.intValue();
    Pair localPair = (Pair)HwpDlgActorMap.Map.get(paramString);
    if (localPair != null)
      return ((Integer)localPair.first).intValue();
    return 0;
  }

  @Override
  public final long getPreviewDelayTime(LivePreviewData paramLivePreviewData)
  {
    // A null argument gives 0. Every other call gives a fixed 200.
    if (paramLivePreviewData == null)
      return 0L;
    return 200L;
  }
}
