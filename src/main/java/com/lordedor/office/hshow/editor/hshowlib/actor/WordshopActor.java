/*
 * Nested actors that turn toolbar and list controls into edits on the HShow document reached
 * through a control's view context. The italic, bold, font-size and font-name actors share one
 * sequence: create action 33285, build parameter set 556 and pass it to isDefault, change a single
 * key, run the action with updates paused, then release it. The shape and style list actors
 * instead pass a list index to ExecuteFrameGroupUIAction. For those two, run takes the list's
 * selected item and preview takes the index carried in LivePreviewData.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.view.WordShopInputTextView;

/**
 * Every actor is a non-static inner class, so creating one needs an existing WordshopActor
 * instance as its enclosing object.
 */
public class WordshopActor {

	/**
	 * Opens a WordShopInputTextView on the control's context and returns true without checking
	 * whether the view appeared.
	 */
	public class WordshopEditViewActor extends HslCmdActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			WordShopInputTextView shopView = new WordShopInputTextView(context);
			shopView.show();
			return true;
		}

	}
	
	public class WordshopFontItalicActor extends HslCmdActor {
		@Override
		public boolean run(IControl control) {
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			// The view context is assumed to be the HShow activity; any other Context type makes
			// this cast throw ClassCastException.
			HShow show = (HShow)rootContext;
				
			HslAction action = show.createAction(33285);
			if (action == null) {
				return false;
			}
			
			// isDefault is the only call between creating this set and reading key 16386, so the
			// toggle depends on that call; when it returns false, the action is released and
			// nothing is changed.
			HncParameterSet hps = new HncParameterSet(556);
			if (!action.isDefault(hps)) {
				show.releaseAction(action);
				return false;
			}
			
			// Toggle the italic attribute
			if(hps.getUInt(16386) == 1 )
			{
				// A stored 1 is written as 0 and any other value, 0 included, as 1, so starting
				// from 0 or 1 two runs in a row restore the original state.
				hps.setUInt(16386, 9, 0);
			}
			else
			{
				hps.setUInt(16386, 9, 1);
			}
	
			// The result is kept so the action can be released before returning; every path after
			// a successful createAction releases it.
			boolean result = action.runWithUpdatesPaused(hps);
			show.releaseAction(action);
			return result;
		}
	}

	
	public class WordshopFontBoldActor extends HslCmdActor {
		@Override
		public boolean run(IControl control) {
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			HShow show = (HShow)rootContext;
				
			HslAction action = show.createAction(33285);
			if (action == null) {
				return false;
			}
			
			HncParameterSet hps = new HncParameterSet(556);
			if (!action.isDefault(hps)) {
				show.releaseAction(action);
				return false;
			}
			
			// Toggle the bold attribute
			if(hps.getUInt(16387) == 1 )
			{
				// Same toggle as the italic actor, on key 16387: a stored 1 is written as 0,
				// anything else as 1.
				hps.setUInt(16387, 9, 0);
			}
			else
			{
				hps.setUInt(16387, 9, 1);
			}
	
			boolean result = action.runWithUpdatesPaused(hps);
			show.releaseAction(action);
			return result;
		}
	}
	
	public class WordshopFontSizeSpinActor extends HslCmdActor {
		@Override
		public boolean run(IControl controller) {
			// The cast comes before the null check: a null controller reaches the check and
			// returns false, but a control of another type throws ClassCastException here.
			Spin control = (Spin)controller;
			if (control == null) {
				return false;
			}
			
			Context rootContext = controller.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			// getCur is cast to int, and runAction turns away any size of zero or less, so a spin
			// showing 0 leaves the text unchanged.
			return runAction((HShow)rootContext, (int)control.getCur()); 
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			IControl control = data.getControl();
			if (control == null) {
				return false;
			}
			
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			// The control from the preview data is cast to Spin without a type test, so preview
			// expects to be driven only by a Spin.
			return runAction((HShow)rootContext, (int)((Spin)control).getCur());
		}
		
		private boolean runAction(HShow show, int nFontSize) {
			if (show == null || nFontSize <= 0) {
				return false;
			}
			
			HslAction action = show.createAction(33285);
			if (action == null) {
				return false;
			}
			
			HncParameterSet hps = new HncParameterSet(556);
			if (!action.isDefault(hps)) {
				show.releaseAction(action);
				return false;
			}
			
			// Only key 16385 is written here; nothing else in the set is touched before the run.
			hps.setUInt(16385, 9, nFontSize);

			boolean result = action.runWithUpdatesPaused(hps);
			show.releaseAction(action);
			return result;
			
		}
	}
	
	public class WordshopFontSizeComboActor extends HslCmdActor {
		@Override
		public boolean run(IControl controller) {
			// instanceof is also false for null, so this one test turns away both a missing
			// control and a non-combo control.
			if ( !( controller instanceof Combo )) {
				return false;
			}

			Combo control = (Combo)controller;
			Context rootContext = controller.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			HShow show = (HShow)rootContext;
			String fontSizeString = control.getCurItem();
			if ( fontSizeString == null ) {
				return false;
			}
			
			// A combo item that is not a whole number makes Integer.parseInt throw
			// NumberFormatException, and run then returns false.
			try {
				// For example "12" applies size 12, while "0" or "-3" parse but are rejected by
				// runAction, which returns false.
				return runAction(show, Integer.parseInt(fontSizeString));
			} catch (NumberFormatException e) {
				return false;
			}
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			if ( !( data.getControl() instanceof Combo )) {
				return false;
			}

			IControl control = data.getControl();
			if (control == null) {
				return false;
			}
			
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			HShow show = (HShow)rootContext;
			String fontSizeString = ((Combo)control).getCurItem();
			if ( fontSizeString == null ) {
				return false;
			}
			
			try {
				return runAction(show, Integer.parseInt(fontSizeString));
			} catch (NumberFormatException e) {
				return false;
			}
		}
		
		private boolean runAction(HShow show, int fontSize) {
			if (show == null || fontSize <= 0) {
				return false;
			}
			
			HslAction action = show.createAction(33285);
			if (action == null) {
				return false;
			}
			
			HncParameterSet hps = new HncParameterSet(556);
			if (!action.isDefault(hps)) {
				show.releaseAction(action);
				return false;
			}
			
			hps.setUInt(16385, 9, fontSize);

			boolean result = action.runWithUpdatesPaused(hps);
			show.releaseAction(action);
			return result;
		}
	}

	public class WordshopFontListComboActor extends HslCmdActor {
		@Override
		public boolean run(IControl controller) {
			// As with the spin actor, a null controller returns false at the check, while a
			// non-FontListCombo throws at the cast.
			FontListCombo control = (FontListCombo)controller;
			if (control == null) {
				return false;
			}
			
			Context rootContext = controller.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			// The font name is the combo's current item; runAction returns false for a null or
			// empty name.
			return runAction((HShow)rootContext, control.getCurItem());
				
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			IControl control = data.getControl();
			if (control == null) {
				return false;
			}
			
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}		
			
			HShow show = (HShow)rootContext;
			FontListCombo comboControl = (FontListCombo)control;
			
			// Preview does not use the current selection: the name comes from the item at the
			// index carried in the preview data's lParam, so an item not yet selected can be
			// previewed.
			if (comboControl.isEmpty()) {
				return false;
			}
			
			String fontName = comboControl.getItem((int)data.getLParam());
			if (fontName.isEmpty()) {
				return false;
			}
			
			return runAction(show, fontName);
		}
		
		private boolean runAction(HShow show, String fontName) {
			if (show == null || fontName == null || fontName.isEmpty()) {
				return false;
			}
			
			HslAction action = show.createAction(33285);
			if (action == null) {
				return false;
			}
			
			HncParameterSet hps = new HncParameterSet(556);
			if (!action.isDefault(hps)) {
				show.releaseAction(action);
				return false;
			}
			
			// The name is written as a string under key 16388; no size or style key is set.
			hps.setString(16388, fontName);

			boolean result = action.runWithUpdatesPaused(hps);
			show.releaseAction(action);
			return result;
		}
	}
	
	public class WordshopDlgActor extends HslDlgActor {
		
	}
	
	/**
	 * Applies the shape list's choice through ExecuteFrameGroupUIAction with id 33296 and 0 as the
	 * second argument.
	 */
	public class WordshopShapeListActor extends HslCmdActor {
		@Override
		public boolean run(IControl controller) {
			List control = (List)controller;
			if (control == null) {
				return false;
			}
			
			Context rootContext = controller.getViewContext();
			if (rootContext == null) {
				return false;
			}	
			HShow show = (HShow)rootContext;
			int viewID = control.getViewId();
			
			// A list whose view id is 0 is treated as having nothing to apply.
			if(viewID == 0)
			{
				//No action
				return false;
			}
			
			int CurrentIndex = control.getSelectedIndex();
			if(CurrentIndex == -1)
			{
				return false;
			}
			
			// run ignores this call's result and returns true once a valid index reaches it, then
			// calls updateView with 1024; preview instead returns the call's result and skips
			// updateView.
			show.ExecuteFrameGroupUIAction(33296, 0, CurrentIndex);
			updateView(rootContext, 1024);
			return true;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			IControl control = data.getControl();	
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}	
			HShow show = (HShow)rootContext;
			// In preview the index comes from lParam, not from the list's selection; -1 is
			// rejected as it is in run.
			int CurrentIndex = (int)data.getLParam();
			if(CurrentIndex == -1)
			{
				return false;
			}
			return show.ExecuteFrameGroupUIAction(33296, 0, CurrentIndex);			
		}
	}
	
	/**
	 * Identical to the shape list actor except that it passes id 33297.
	 */
	public class WordshopStyleListActor extends HslCmdActor {
		@Override
		public boolean run(IControl controller) {
			List control = (List)controller;
			if (control == null) {
				return false;
			}
			
			Context rootContext = controller.getViewContext();
			if (rootContext == null) {
				return false;
			}	
			HShow show = (HShow)rootContext;
			int viewID = control.getViewId();
			
			if(viewID == 0)
			{
				//No action
				return false;
			}
			
			int CurrentIndex = control.getSelectedIndex();
			if(CurrentIndex == -1)
			{
				return false;
			}
			
			show.ExecuteFrameGroupUIAction(33297, 0, CurrentIndex);
			updateView(rootContext, 1024);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			IControl control = data.getControl();	
			Context rootContext = control.getViewContext();
			if (rootContext == null) {
				return false;
			}	
			HShow show = (HShow)rootContext;
			int CurrentIndex = (int)data.getLParam();
			if(CurrentIndex == -1)
			{
				return false;
			}
			return show.ExecuteFrameGroupUIAction(33297, 0, CurrentIndex);			
		}
	}
}
