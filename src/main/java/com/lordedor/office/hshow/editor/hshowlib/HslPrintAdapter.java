package com.lordedor.office.hshow.editor.hshowlib;

import android.os.Build;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.util.Log;

import com.lordedor.androidpc.common.util.PrintAdapterBase;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;

public final class HslPrintAdapter
  extends PrintAdapterBase
{
  private HShow activity = null;
  private HncParameterSet parameters = null;
  private int writeCount = 0;
  
  public HslPrintAdapter(HShow paramHShow, HncParameterSet paramHncParameterSet)
  {
    super(paramHShow);
    activity = paramHShow;
    parameters = paramHncParameterSet;
  }
  
  @Override
  public final PrintAttributes.MediaSize getMediaSize()
  {
    PrintAttributes.MediaSize localMediaSize = PrintAttributes.MediaSize.ISO_A4;
    if (parameters == null) {
      return localMediaSize;
    }
    HncParameterSet localHncParameterSet = parameters.getItemSet(512);
    if (localHncParameterSet == null) {
      return localMediaSize;
    }
    int i = localHncParameterSet.getUInt(516);
    HslAction localObject = activity.createAction(32770);
    localHncParameterSet = new HncParameterSet(12304);
    localObject.isDefault(localHncParameterSet);
    localObject.release();
    if (i == 0)
    {
      if (localHncParameterSet.getUInt(28673) < localHncParameterSet.getUInt(28674)) {
        return localMediaSize.asPortrait();
      }
    }
    else if ((i > 0) && (i <= 7) && (localHncParameterSet.getUInt(28676) != 1)) {
      return localMediaSize.asPortrait();
    }
    return localMediaSize.asLandscape();
  }
  
  @Override
  public final void writeDocument(String paramString, PrintAttributes paramPrintAttributes, CancellationSignal paramCancellationSignal)
  {
    // On API 19 and older the first write request is cancelled
    if (Build.VERSION.SDK_INT <= 19)
    {
      writeCount += 1;
      if (writeCount < 2)
      {
        paramCancellationSignal.cancel();
        return;
      }
    }
    if (parameters == null) {
      return;
    }
    paramCancellationSignal.setOnCancelListener(new CancelListener());
    HncParameterSet localHncParameterSet = parameters.getItemSet(512);
    if (localHncParameterSet == null) {
      return;
    }
    if (paramPrintAttributes.getColorMode() == 2) {
      localHncParameterSet.setUInt(522, 6, 2);
    } else {
      localHncParameterSet.setUInt(522, 6, 0);
    }
    parameters.setString(536, paramString);
    HslAction localHslAction = activity.createAction(32786);
    localHslAction.runWithUpdatesPaused(parameters);
    localHslAction.release();
    Log.d("HslKitKatPrintAction", "exportPdfFile - " + paramString);
  }
  
  @Override
  public final int getPrintColorMode()
  {
    if (parameters == null) {
      return -1;
    }
    HncParameterSet localHncParameterSet = parameters.getItemSet(512);
    if (localHncParameterSet == null) {
      return -1;
    }
    if (localHncParameterSet.getUInt(522) == 2) {
      return 2;
    }
    return 1;
  }
  
  final class CancelListener
    implements CancellationSignal.OnCancelListener
  {
    private CancelListener() {}
    
    @Override
    public final void onCancel()
    {
      if (activity != null) {
        activity.onCancelPrint();
      }
    }
  }
}
