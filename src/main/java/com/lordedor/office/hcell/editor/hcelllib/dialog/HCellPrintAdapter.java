/*
 * Connects the spreadsheet editor to the Android print framework through PrintAdapterBase.
 * writeDocument puts the output path into the caller's parameter set and has the current frame
 * activity's view print with it. getMediaSize reads the default page setup to choose A4 in
 * portrait or landscape. A cancel listener set on each write passes cancellation on to the app's
 * printCancel, and every path looks up the activity through FrameEngine.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.os.CancellationSignal;
import android.print.PrintAttributes;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.util.PrintAdapterBase;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

final class HCellPrintAdapter extends PrintAdapterBase {
   private HncParameterSet printParams;

   public HCellPrintAdapter(Context context, HncParameterSet printParams) {
      super(context);
      this.printParams = printParams;
   }

   @Override
   public final void writeDocument(String outputPath, PrintAttributes attributes, CancellationSignal cancellationSignal) {
      // The listener is set before printing starts, so a cancel that arrives during executePrint
      // still reaches printCancel.
      cancellationSignal.setOnCancelListener(new HCellPrintAdapter.PrintCancelListener());
      this.printParams.setString(16401, outputPath);
      HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
      // With no frame activity nothing is printed, but the output path is already stored in
      // printParams.
      if(activity != null) {
         activity.mHclViewLayout.view.executePrint(this.printParams);
      }
   }

   @Override
   public final PrintAttributes.MediaSize getMediaSize() {
      HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
      HncParameterSet pageParams = new HncParameterSet(1034);
      // isDefault fills pageParams with the default page setup, and the action is released only
      // after the orientation has been read from it.
      HclAppAction action = activity.mHclViewLayout.createAction(53264);
      action.isDefault(pageParams);
      // orientation value 2 selects landscape
      boolean landscape;
      if(pageParams.getItemSet(1035).getUInt(16385) == 2) {
         landscape = true;
      } else {
         landscape = false;
      }

      action.release();
      PrintAttributes.MediaSize mediaSize;
      if(landscape) {
         mediaSize = PrintAttributes.MediaSize.ISO_A4.asLandscape();
      } else {
         mediaSize = PrintAttributes.MediaSize.ISO_A4.asPortrait();
      }

      return mediaSize;
   }

   final class PrintCancelListener implements CancellationSignal.OnCancelListener {
      private PrintCancelListener() {
      }

      @Override
      public final void onCancel() {
         HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
         activity.mHclViewLayout.app.printCancel();
      }
   }
}
