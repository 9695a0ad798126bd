/*
 * Provides the picture-editing actors: original size, crop mode, compression dialog, recolor, and
 * brightness and contrast steps. Each one reads the document type and id from the hosting
 * activity, gets the native WriteInterface singleton and makes one native call for that document.
 * The brightness actors read the current contrast from the native side, and the contrast actors
 * read the current brightness. Each scales that float by 100 and passes both values to
 * changeImageEffectsLuminance, so changing one setting keeps the other. Every actor is a
 * non-static inner class, so it can only be built through a PictureActor instance. Every preview
 * and run(Context, Command) does nothing and returns false.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PictureCompressDlg;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class PictureActor {    

    /**
     * Asks the native layer to restore the picture's original size, but only when the control's
     * view context is an AbstractWriteActivity. With any other context nothing happens, and false
     * is returned either way.
     */
    public class OriginPictureActor implements IActor {
        public OriginPictureActor() {
        }

        @Override
        public boolean run(IControl control) {         	        	
                
            Context viewContext = control.getViewContext();
            if ( viewContext instanceof AbstractWriteActivity) {
                AbstractWriteActivity localHomeActivity = (AbstractWriteActivity) viewContext;
                WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                        .getInstance();
                localFIFHwpNi.changeToOriginPictureSize(localHomeActivity
                        .getDocType(), localHomeActivity.getDocId());                            
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Calls changeShapeCropMode for the active document and then invalidates the write view so the
     * view redraws with the new mode. It is the only actor here whose run returns true, and it
     * skips both steps when the view context is not an AbstractWriteActivity.
     */
    public class CropActor implements IActor {
        public CropActor() {
        }

        @Override
        public boolean run(IControl control) {
            Context viewContext = control.getViewContext();
            if ( viewContext instanceof AbstractWriteActivity) {
                AbstractWriteActivity localHomeActivity = (AbstractWriteActivity) viewContext;
                int docId = localHomeActivity.getDocId();
                ((WriteInterface) NativeInterface.getInstance())
                        .changeShapeCropMode(docId);
                localHomeActivity.getWriteView().invalidate();
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Dialog-based actor: run creates a new PictureCompressDlg on each call and hands it this
     * actor, through DlgActor, as the owner of the dialog.
     */
    public class PictureCompressDlgActor extends DlgActor {
        public PictureCompressDlgActor() {
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

        @Override
        public boolean run() {
            PictureCompressDlg compressDlg = new PictureCompressDlg();
            compressDlg.show(this);
            return false;
        }
    }

    /**
     * Removes all image effects from the current picture. It expects the control to be a Button
     * whose context is the HWrite activity, and either cast throws if that does not hold.
     */
    public class NoRecolorActor implements IActor {
        public NoRecolorActor() {
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button) control;
            HWrite localhwrite = (HWrite) button.getContext();
            // The button is marked checked before the native call, so it shows as selected even
            // though nothing here reads the call's outcome.
            button.setChecked(true);
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            localFIFHwpNi.clearImageEffects(localhwrite.getDocType(),
                    localhwrite.getDocId());
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies a preset recolor chosen by the list position: 0 gives grayscale, 1 gives the default
     * bi-level effect and 2 gives sepia.
     */
    public class RecolorDefaultListActor implements IActor {
        public RecolorDefaultListActor() {
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            HWrite localhwrite = (HWrite) list.getContext();
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            // Any other index, such as -1 when nothing is selected, matches no case and makes no
            // native call.
            switch (list.getSelectedIndex()) 
            {
                case 0:
                    localFIFHwpNi.changeImageEffectsGrayscale(docType, docId);
                    break;
                case 1:
                    localFIFHwpNi.changeImageEffectsBiLevelDefault(docType, docId);
                    break;
                case 2:
                    localFIFHwpNi.changeImageEffectsSepia(docType, docId);
                    break;            
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Resets brightness to 0 while keeping the current contrast.
     */
    public class NoBrightnessActor implements IActor {
        public NoBrightnessActor() {
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button) control;
            HWrite localhwrite = (HWrite) button.getContext();
            button.setChecked(true);
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            float contrast = localFIFHwpNi.getContrast(docId);
            // The contrast float is multiplied by 100 and truncated toward zero by the int cast.
            // For example, 0.5 becomes 50 and 0.125 becomes 12.
            localFIFHwpNi.changeImageEffectsLuminance(docType, docId, 0, (int) (contrast * 100.0F));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Raises brightness by a list-selected step while keeping the current contrast.
     */
    public class BrightnessListActor implements IActor {
        public BrightnessListActor() {
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            HWrite localhwrite = (HWrite) list.getContext();
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            float contrast = localFIFHwpNi.getContrast(docId);
            int brightness = 0;
            // Positions 0 to 5 map to 5, 10, 20, 30, 40 and 50. Any other index leaves brightness
            // at 0, which has the same effect as NoBrightnessActor. For example, index 2 with a
            // contrast of 0.5 sends (20, 50).
            switch (list.getSelectedIndex()) {

	            case 0:
	                brightness = 5;
	                break;
	            case 1:
	                brightness = 10;
	                break;
	            case 2:
	                brightness = 20;
	                break;
	            case 3:
	                brightness = 30;
	                break;
	            case 4:
	                brightness = 40;
	                break;
	            case 5:
	                brightness = 50;
	                break;		            
            }
            localFIFHwpNi.changeImageEffectsLuminance(docType, docId, brightness, (int) (contrast * 100.0F));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Mirror of BrightnessListActor with negative steps. It lowers brightness by the selected
     * amount and keeps the current contrast.
     */
    public class DarknessListActor implements IActor {
        public DarknessListActor() {
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            HWrite localhwrite = (HWrite) list.getContext();
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            float contrast = localFIFHwpNi.getContrast(docId);
            int brightness = 0;
            // Positions 0 to 5 map to -5, -10, -20, -30, -40 and -50. An unmatched index sends 0.
            // For example, index 5 with a contrast of -0.25 sends (-50, -25).
            switch (list.getSelectedIndex()) {
	            case 0:
	                brightness = -5;
	                break;
	            case 1:
	                brightness = -10;
	                break;
	            case 2:
	                brightness = -20;
	                break;
	            case 3:
	                brightness = -30;
	                break;
	            case 4:
	                brightness = -40;
	                break;
	            case 5:
	                brightness = -50;
	                break;	            
            }
            localFIFHwpNi.changeImageEffectsLuminance(docType, docId, brightness, (int) (contrast * 100.0F));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Resets contrast to 0 while keeping the current brightness. The brightness float is scaled by
     * 100 and truncated, so 0.5 is sent as 50.
     */
    public class NoContrastActor implements IActor {
        public NoContrastActor() {
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button) control;
            HWrite localhwrite = (HWrite) button.getContext();
            button.setChecked(true);
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            float brightness = localFIFHwpNi.getBrightness(docId);
            localFIFHwpNi.changeImageEffectsLuminance(docType, docId, (int) (brightness * 100.0F), 0);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Raises contrast by a list-selected step. The current brightness is kept by reading it from
     * the native side and scaling it by 100.
     */
    public class HighContrastListActor implements IActor {
        public HighContrastListActor() {
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            HWrite localhwrite = (HWrite) list.getContext();
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            float brightness = localFIFHwpNi.getBrightness(docId);
            int contrast = 0;
            // Positions 0 to 5 map to 5, 10, 20, 30, 40 and 50. Any other index sends contrast 0,
            // the same as NoContrastActor.
            switch (list.getSelectedIndex()) {
	            case 0:
	                contrast = 5;
	                break;
	            case 1:
	                contrast = 10;
	                break;
	            case 2:
	                contrast = 20;
	                break;
	            case 3:
	                contrast = 30;
	                break;
	            case 4:
	                contrast = 40;
	                break;
	            case 5:
	                contrast = 50;
	                break;	            
            }
            localFIFHwpNi.changeImageEffectsLuminance(docType, docId, (int) (brightness * 100.0F), contrast);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Lowers contrast by a list-selected step and keeps the current brightness. Positions 0 to 5
     * map to -5 through -50, and any other index sends 0.
     */
    public class LowContrastListActor implements IActor {
        public LowContrastListActor() {
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            HWrite localhwrite = (HWrite) list.getContext();
            WriteInterface localFIFHwpNi = (WriteInterface) NativeInterface
                    .getInstance();
            int docType = localhwrite.getDocType();
            int docId = localhwrite.getDocId();
            float brightness = localFIFHwpNi.getBrightness(docId);
            int contrast = 0;            
            switch (list.getSelectedIndex()) {
	            case 0:
	                contrast = -5;
	                break;
	            case 1:
	                contrast = -10;
	                break;
	            case 2:
	                contrast = -20;
	                break;
	            case 3:
	                contrast = -30;
	                break;
	            case 4:
	                contrast = -40;
	                break;
	            case 5:
	                contrast = -50;
	                break;
            }
            localFIFHwpNi.changeImageEffectsLuminance(docType, docId, (int) (brightness * 100.0F), contrast);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }
}
