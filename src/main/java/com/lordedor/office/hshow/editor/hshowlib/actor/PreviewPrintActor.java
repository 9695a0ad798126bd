/*
 * Holds the print preview actors as inner classes of HslCmdActor. All but one add no code and
 * simply run whatever HslCmdActor does for their command. The close actor extends both run entry
 * points. After the inherited run succeeds, it restores the note text view state on HShow and sets
 * the print preview frame tab.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class PreviewPrintActor {

    public class PreviewGotoPrevPageActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewGotoNextPageActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewWhatSlideActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatHandout1Actor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatHandout2Actor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatHandout3Actor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatHandout4Actor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatHandout6Actor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatHandout9Actor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewWhatSlideNoteActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewLandscapeActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewPortraitActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewColorModeAutoActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewColorModeGrayActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewColorModeBWActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewPrintHiddenSlidesActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewSlideBordersActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewScaleToFitPaperActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewPrintMemoActor extends HslCmdActor {
	}
	
	@SuppressWarnings("unused")
	public class PreviewPrintInkActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewOrderHorizontalActor extends HslCmdActor {
	}

	@SuppressWarnings("unused")
	public class PreviewOrderVerticalActor extends HslCmdActor {
	}
	
	/**
	 * Both run overloads keep the same order: the inherited run first, then the HShow state
	 * changes only if that run returned true. A false from the base stops before anything on HShow
	 * is touched.
	 */
	public class PreviewCloseActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			boolean bRet = super.run(iControl);
			if (bRet == false) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;
			// The note text view state is restored before the print preview frame tab is set; a
			// context that is not an HShow makes the cast above throw.
			hshow.setOldNoteTextViewState();
			hshow.setPrintPreviewFrameTab(true);
			
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			// Mirrors the control path; the null check on context comes after super.run, so the
			// base run is called even with a null context.
			boolean bRet = super.run(context, command);
			if (bRet == false) {
				return false;
			}
			
			if (context == null) {
				return false;
			}
			HShow hshow = (HShow)context;
			hshow.setOldNoteTextViewState();
			hshow.setPrintPreviewFrameTab(true);
			return true;
		}
	}
}
