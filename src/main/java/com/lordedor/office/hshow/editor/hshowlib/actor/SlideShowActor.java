/*
 * Collects the slide show actors, each of which handles one UI control or command for an HShow
 * view context. Classes with no body take all their behaviour from HslCmdActor or HslDlgActor. The
 * dialog actors call init(ctrl) before showing a dialog, and pass themselves to that dialog. The
 * add and change animation actors share the single AnimationDlg slot kept on HShow: an open dialog
 * of the same mode blocks a new one, while a dialog of the other mode is dismissed and the slot
 * cleared. The stamp list actors build a parameter set from the selected row, run action 34322
 * with it, and release the action on every path after it is created.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomAnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomShowDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RehearsalDlg;

public class SlideShowActor {

	/**
	 * Both run overloads lead to runAction, so the toggle behaves the same whether it comes from a
	 * control or from a command.
	 */
	public class ShowPresenterModeActor extends HslCmdActor {

		@Override
		public boolean run(IControl ctrl) {
			// The view context is cast to HShow, so a control whose context is any other Context
			// subclass would throw ClassCastException.
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow hshow = (HShow) context;

			return runAction(hshow);
		}

		@Override
		public boolean run(Context context, Command command) {
			HShow hshow = (HShow) context;
			// Casting null yields null, so this check after the cast still catches a missing
			// context.
			if (hshow == null) {
				return false;
			}
			return runAction(hshow);
		}

		/**
		 * Writes the negation of the current dual flag, so two calls return to the starting state;
		 * the method always reports true.
		 */
		private boolean runAction(HShow hshow) {
			boolean isDual = hshow.getCheckDual();
			hshow.setCheckDual(!isDual);
			return true;
		}
	}

	/**
	*	Hide Slide
	*/
	public class HideSlideActor extends HslCmdActor {
	}
	


	/**
	*	Use Timings
	*/
	public class UseTimingsActor extends HslCmdActor {
	}	




	/**
	*	Rehearsal
	*/
	public class RehearsalActor extends HslCmdActor {
	}	




	/**
	*	Rehearsal Dialog
	*/
	public class RehearsalDlgActor extends HslDlgActor {
		@Override
		public boolean run(IControl ctrl) {	
			// The actor is initialised from the control before the new dialog receives it through
			// show as its IDlgActor.
			init(ctrl);
			RehearsalDlg dialog = new RehearsalDlg();
			dialog.show((IDlgActor) RehearsalDlgActor.this);
			return true;
		}
		
		/**
		 * Ignores the parameter set and always reports success.
		 */
		@Override
		public boolean execute(HncParameterSet parameter) {
			return true;
		}	
	}




	/**
	*	Setup Show Dialog
	*/
	public class SetupShowDlgActor extends HslDlgActor {
	}




	/**
	*	Custom Show Dialog
	*/
	public class CustomShowDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl ctrl) {
			init(ctrl);
			CustomShowDlg dialog = new CustomShowDlg();
			dialog.show((IDlgActor) CustomShowDlgActor.this);
			return true;
		}
	}	
	
	
	
	
	/**
	*	Show Current
	*/
	public class ShowCurrentActor extends HslCmdActor {
	}	
	
	
	

	/**
	*	Animation Panel
	*/
	public class CustomAnimationDlgActor extends HslDlgActor{

		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			// When HShow reports that the custom animation dialog is already open, this returns
			// true without opening a second one, so the click counts as handled.
			if(hshow.IsOnCustomAnimationDlg()) {
				return true;
			}
			init(ctrl);
			CustomAnimationDlg dialog = new CustomAnimationDlg();
			dialog.show(CustomAnimationDlgActor.this);
			return true;
		}
		
	}


	
	public class AddAnimationAppearDlgActor extends HslDlgActor{

		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			// Only one AnimationDlg is tracked on HShow. An open add dialog makes this click fail
			// with false. An open change dialog is dismissed and the slot cleared so the new add
			// dialog can replace it.
			if(dialog != null) {
				if(dialog.isAddAnimation() == true) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.Appear);
			animationDlg.setAddAnimation(true);
			animationDlg.show(AddAnimationAppearDlgActor.this);
			
			return true;
		}
		
	}

	/**
	 * Same add-mode rules as the Appear actor above, but the new dialog gets the Emphasis type.
	 */
	public class AddAnimationEmphasisDlgActor extends HslDlgActor{
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				if(dialog.isAddAnimation() == true) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.Emphasis);
			animationDlg.setAddAnimation(true);
			animationDlg.show(AddAnimationEmphasisDlgActor.this);
			return true;
		}
		
	}
	
	/**
	 * Same add-mode rules as the Appear actor, but the new dialog gets the Exit type.
	 */
	public class AddAnimationExitDlgActor extends HslDlgActor{
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				if(dialog.isAddAnimation() == true) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.Exit);
			animationDlg.setAddAnimation(true);
			animationDlg.show(AddAnimationExitDlgActor.this);
			return true;
		}
		
	}	
	
	/**
	 * Same add-mode rules as the Appear actor, but the new dialog gets the MotionPaths type.
	 */
	public class AddAnimationMotionPathsDlgActor extends HslDlgActor{
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				if(dialog.isAddAnimation() == true) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.MotionPaths);
			animationDlg.setAddAnimation(true);
			animationDlg.show(AddAnimationMotionPathsDlgActor.this);
			return true;
		}
	}
	
	
	public class ChangeAnimationAppearDlgActor extends HslDlgActor{
		@Override
		public boolean run(IControl ctrl) {
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				// This is the reverse of the add actors. An open change dialog blocks this click,
				// while an open add dialog is dismissed and the slot cleared before a change-mode
				// dialog is shown.
				if(dialog.isAddAnimation() == false) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.Appear);
			animationDlg.setAddAnimation(false);
			animationDlg.show(ChangeAnimationAppearDlgActor.this);
			
			return true;
		}
	}
	
	/**
	 * Change-mode rules as for Appear, with the Emphasis type.
	 */
	public class ChangeAnimationEmphasisDlgActor extends HslDlgActor{
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				if(dialog.isAddAnimation() == false) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.Emphasis);
			animationDlg.setAddAnimation(false);
			animationDlg.show(ChangeAnimationEmphasisDlgActor.this);
			
			return true;
		}
	}
	
	/**
	 * Change-mode rules as for Appear, with the Exit type.
	 */
	public class ChangeAnimationExitDlgActor extends HslDlgActor{
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				if(dialog.isAddAnimation() == false) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.Exit);
			animationDlg.setAddAnimation(false);
			animationDlg.show(ChangeAnimationExitDlgActor.this);
			
			return true;
		}
	}
	
	/**
	 * Change-mode rules as for Appear, with the MotionPaths type.
	 */
	public class ChangeAnimationMotionPathsDlgActor extends HslDlgActor{
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			HShow hshow = (HShow)viewContext;
			AnimationDlg dialog = hshow.getAnimationDlg();
			if(dialog != null) {
				if(dialog.isAddAnimation() == false) return false;
				dialog.dismiss();
				hshow.setAnimationDlg(null);
			}
			
			init(ctrl);
			
			AnimationDlg animationDlg = new AnimationDlg();
			animationDlg.setType(AnimationDlg.AnimationType.MotionPaths);
			animationDlg.setAddAnimation(false);
			animationDlg.show(ChangeAnimationMotionPathsDlgActor.this);
			
			return true;
		}
	}	

	
	public class Stamp1ListActor implements IActor{
		@Override
		public boolean run(IControl ctrl) {
			List list = (List)ctrl;
			if (list == null)			return false;
			
			int selectedIndex = list.getSelectedIndex();
			// -1 means no row is selected, so nothing is run.
			if (selectedIndex == -1)	return false;
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null)		return false;
			
			HShow hshow = (HShow)viewContext;
			
			// From here on the action is owned by this method, and each exit calls releaseAction;
			// any new early return must release it too.
			HslAction action = hshow.createAction(34322);
			if(action == null) return false;
			
			HncParameterSet preview = new HncParameterSet(571);
			// The action must accept the fresh set through isDefault before any item is edited; on
			// refusal the action is released and false returned.
			if(!action.isDefault(preview)) {
				hshow.releaseAction(action);
				return false;
			}
			
			
			HncParameterSet PenInfoSet;
			
			// An existing 16397 sub-set is reused so its other values survive, and a new one is
			// made only when it is absent.
			if(preview.itemExists(16397)) {
				PenInfoSet = preview.getItemSet(16397); 
			} else {
				PenInfoSet = new HncParameterSet(16397);
			}
			
			// Maps list row to type value: rows 0 to 3 give the even values 0, 2, 4, 6 and rows 4
			// to 7 the odd values 1, 3, 5, 7. For example, row 5 yields 3. The table holds eight
			// entries, so the list is expected to offer rows 0 to 7.
			int[] pentype = { 0, 2, 4, 6, 1, 3, 5, 7 };
			PenInfoSet.setInt(16386, 4, pentype[selectedIndex]);
			
			int penwidth = 130;
			// Rows 0 to 3 get width 130 and rows 4 to 7 get 46. For row 5, 46 is written to both
			// 16387 and 16388.
			if(selectedIndex > 3) {
				penwidth = 46;
			}
			
			PenInfoSet.setInt(16387, 4, penwidth);
			PenInfoSet.setInt(16388, 4, penwidth);
			// The edited sub-set is stored back under 16397 so that a newly created one also
			// reaches the action.
			preview.setItemSet(16397, PenInfoSet);
						
			// The result is captured first so the action is released whatever the outcome.
			boolean bret = action.runWithUpdatesPaused(preview);
			hshow.releaseAction(action);
			return bret;
		}
		/**
		 * Neither the command path nor live preview is supported; both report false.
		 */
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
	}	
	
	/**
	 * Identical to Stamp1ListActor except that it edits the sub-set stored under key 16398 instead
	 * of 16397; the row-to-type table and the 130/46 width rule are the same.
	 */
	public class Stamp2ListActor implements IActor{
		
		@Override
		public boolean run(IControl ctrl) {
			
			List list = (List)ctrl;
			if (list == null)			return false;
			
			int selectedIndex = list.getSelectedIndex();
			if (selectedIndex == -1)	return false;
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null)		return false;
			
			HShow hshow = (HShow)viewContext;
			
			HslAction action = hshow.createAction(34322);
			if(action == null) return false;
			
			HncParameterSet preview = new HncParameterSet(571);
			if(!action.isDefault(preview)) {
				hshow.releaseAction(action);
				return false;
			}
			
			
			HncParameterSet PenInfoSet;
			
			if(preview.itemExists(16398)) {
				PenInfoSet = preview.getItemSet(16398); 
			} else {
				PenInfoSet = new HncParameterSet(16398);
			}
			
			int[] pentype = { 0, 2, 4, 6, 1, 3, 5, 7 };
			PenInfoSet.setInt(16386, 4, pentype[selectedIndex]);
			
			int penwidth = 130;
			if(selectedIndex > 3) {
				penwidth = 46;
			}
			
			PenInfoSet.setInt(16387, 4, penwidth);
			PenInfoSet.setInt(16388, 4, penwidth);
			preview.setItemSet(16398, PenInfoSet);
			
			boolean bret = action.runWithUpdatesPaused(preview);
			hshow.releaseAction(action);
			return bret;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
	}		
	

}
