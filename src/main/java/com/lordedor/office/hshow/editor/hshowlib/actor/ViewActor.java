/*
 * Groups the view-menu actors as non-static inner classes. Most bodies are empty, so each actor
 * runs exactly as HslCmdActor or HslDlgActor does and differs only by its class. The two toggle
 * actors override both run entry points and call a toggle on the HShow activity taken from the
 * context, returning false only when that context is null.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Holds the view actors as inner classes, so each actor instance needs an enclosing ViewActor.
 * Commands with an engine action id run it through HslCmdActor (HslCmdActorMap), the dialogs
 * through HslDlgActor (HslDlgActorMap).
 */
public class ViewActor {

	/**
	 * This empty body, and every empty body below, adds nothing to its base class.
	 */
	public class BackgroundWsActor extends HslCmdActor {
	}

	public class CloseMasterActor extends HslCmdActor {
	}

	public class ColorType_BWActor extends HslCmdActor {
	}

	public class ColorType_ColorActor extends HslCmdActor {
	}

	public class ColorType_GraysScaleActor extends HslCmdActor {
	}

	public class DictionaryActor extends HslCmdActor {
	}

	public class HideBackgroundActor extends HslCmdActor {
	}

	public class InsertExecuteShapeListActor extends HslCmdActor {
	}

	public class InsertShapeComboActor extends HslCmdActor {
	}

	public class InsertShapeGroupActor extends HslCmdActor {
	}

	public class InsertShapeLinearActor extends HslCmdActor {
	}

	public class InsertShapeListActor extends HslCmdActor {
	}

	public class LandscapeActor extends HslCmdActor {
	}

	public class LayoutWsActor extends HslCmdActor {
	}

	public class ObjectPropertyWsActor extends HslCmdActor {
	}

	public class PictureWsActor extends HslCmdActor {
	}

	public class PortraitActor extends HslCmdActor {
	}

	public class PreviewPrintActor extends HslCmdActor {
	}

	public class SetNormalScreenActor extends HslCmdActor {
	}

	public class SetNormalScreen16_9Actor extends HslCmdActor {
	}

	public class SetScreenGroupActor extends HslCmdActor {
	}

	public class SetWideScreenActor extends HslCmdActor {
	}

	public class ShapeWsActor extends HslCmdActor {
	}

	public class ShareTextActor extends HslCmdActor {
	}

	public class ThemeWsActor extends HslCmdActor {
	}

	public class ToggleBalloonTipActor extends HslCmdActor {
	}

	public class ToggleGridActor extends HslCmdActor {
	}

	public class ToggleGuidelineActor extends HslCmdActor {
	}

	public class ToggleRulerActor extends HslCmdActor {
	}

	public class ToggleShapeGuidelineActor extends HslCmdActor {
	}

	public class TransitionWsActor extends HslCmdActor {
	}

	public class ViewHandoutMasterActor extends HslCmdActor {
	}

	public class ViewNormalActor extends HslCmdActor {
	}

	public class ViewNoteActor extends HslCmdActor {
	}

	public class ViewNoteMasterActor extends HslCmdActor {
	}

	public class ViewOutlineActor extends HslCmdActor {
	}

	public class ViewShowActor extends HslCmdActor {
	}

	public class ViewSlideMasterActor extends HslCmdActor {
	}

	public class ViewSortActor extends HslCmdActor {
	}

	public class Zoom100Actor extends HslCmdActor {
	}

	public class ZoomComboActor extends HslCmdActor {
	}

	public class ZoomDecActor extends HslCmdActor {
	}

	public class ZoomFitActor extends HslCmdActor {
	}

	public class ZoomIncActor extends HslCmdActor {
	}

	public class ZoomWidthActor extends HslCmdActor {
	}

	/**
	 * The dialog actors extend HslDlgActor rather than HslCmdActor.
	 */
	public class ZoomDlgActor extends HslDlgActor {
	}

	public class GridGuidelineDlgActor extends HslDlgActor {
	}

	public class ToggleThumbnailViewActor extends HslCmdActor {

		@Override
		public boolean run(IControl ctrl) {
			// The control's view context must be an HShow or the cast throws ClassCastException. A
			// null context returns false without toggling.
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			return runAction((HShow) context);
		}

		@Override
		public boolean run(Context context, Command command) {
			// Casting null yields null, so the check below catches a null context; a non-HShow
			// context throws before reaching it. The command is not used.
			HShow hshow = (HShow) context;
			if (hshow == null) {
				return false;
			}
			return runAction(hshow);
		}

		/**
		 * Always reports success once the toggle has been called.
		 */
		private boolean runAction(HShow hshow) {
			hshow.toggleThumbnailViewState();
			return true;
		}
	}

	/**
	 * Same structure as ToggleThumbnailViewActor, but toggles the notes view.
	 */
	public class ToggleNotesViewActor extends HslCmdActor {

		@Override
		public boolean run(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			return runAction((HShow) context);
		}

		@Override
		public boolean run(Context context, Command command) {
			HShow hshow = (HShow) context;
			if (hshow == null) {
				return false;
			}
			return runAction(hshow);
		}

		private boolean runAction(HShow hshow) {
			hshow.toggleNotesViewState();
			return true;
		}
	}
}
