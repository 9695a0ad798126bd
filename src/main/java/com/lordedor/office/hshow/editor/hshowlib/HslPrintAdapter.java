/*
 * Adapts the presentation to Android printing: it picks the page orientation and colour mode from
 * the print parameter set. When asked to write, it exports the document to the given PDF path
 * through an app action. The colour value written in writeDocument is the same item that
 * getPrintColorMode reads back.
 */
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
  
  public HslPrintAdapter(HShow show, HncParameterSet printParameters)
  {
    super(show);
    activity = show;
    parameters = printParameters;
  }
  
  @Override
  public final PrintAttributes.MediaSize getMediaSize()
  {
    PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
    if (parameters == null) {
      return mediaSize;
    }
    // Nested item set 512 holds the print options; when it or parameters is missing, plain A4 is
    // returned.
    HncParameterSet localHncParameterSet = parameters.getItemSet(512);
    if (localHncParameterSet == null) {
      return mediaSize;
    }
    int i = localHncParameterSet.getUInt(516);
    HslAction action = activity.createAction(32770);
    localHncParameterSet = new HncParameterSet(12304);
    action.isDefault(localHncParameterSet);
    action.release();
    // Example: with 0 here and defaults of 10 for 28673 and 20 for 28674, the page is portrait.
    // With 3 here and 28676 not equal to 1, it is portrait. Any value above 7 gives landscape.
    if (i == 0)
    {
      if (localHncParameterSet.getUInt(28673) < localHncParameterSet.getUInt(28674)) {
        return mediaSize.asPortrait();
      }
    }
    else if ((i > 0) && (i <= 7) && (localHncParameterSet.getUInt(28676) != 1)) {
      return mediaSize.asPortrait();
    }
    return mediaSize.asLandscape();
  }
  
  @Override
  public final void writeDocument(String pdfPath, PrintAttributes attributes, CancellationSignal cancellationSignal)
  {
    // On API 19 and older the first write request is cancelled
    if (Build.VERSION.SDK_INT <= 19)
    {
      // The counter never resets, so only the first request on this adapter is cancelled.
      writeCount += 1;
      if (writeCount < 2)
      {
        cancellationSignal.cancel();
        return;
      }
    }
    if (parameters == null) {
      return;
    }
    // Registered before the remaining checks, so a cancel still reaches the activity even if the
    // export is skipped below.
    cancellationSignal.setOnCancelListener(new CancelListener());
    HncParameterSet localHncParameterSet = parameters.getItemSet(512);
    if (localHncParameterSet == null) {
      return;
    }
    if (attributes.getColorMode() == PrintAttributes.COLOR_MODE_COLOR) {
      // Stores 2 for colour and 0 otherwise, matching the check for 2 in getPrintColorMode.
      localHncParameterSet.setUInt(522, 6, 2);
    } else {
      localHncParameterSet.setUInt(522, 6, 0);
    }
    parameters.setString(536, pdfPath);
    HslAction action = activity.createAction(32786);
    // Exports using the whole parameter set, including the PDF path stored under 536 just above.
    action.runWithUpdatesPaused(parameters);
    action.release();
    Log.d("HslKitKatPrintAction", "exportPdfFile - " + pdfPath);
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
      return PrintAttributes.COLOR_MODE_COLOR;
    }
    return PrintAttributes.COLOR_MODE_MONOCHROME;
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
