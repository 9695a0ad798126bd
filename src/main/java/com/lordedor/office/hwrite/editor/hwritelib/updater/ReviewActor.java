/*
 * Holds inner IUpdater classes that refresh the review and text-to-speech controls from the
 * current document's state. Most of them cast the control's context to HWrite to get the document
 * id. They then query the WriteInterface singleton from NativeInterface for tracking, author,
 * display-option and revision-view flags, and write the answer into the control's checked,
 * enabled, selected or visible state. The three balloon updaters read a shared preference instead
 * of the native layer. The text-to-speech updaters do nothing unless the app is in text-to-speech
 * mode. The inner classes are non-static, so each instance needs an enclosing ReviewActor.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;

/**
 * Has no fields; it only serves as the enclosing instance for the updaters below.
 */
public class ReviewActor {

	public class TrackChangesUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			// The cast throws ClassCastException if this updater is attached to anything other
			// than a Button.
			Button btn = (Button) control;
		    // Makes the button a toggle before its checked state is set below; the call is skipped
		    // when it already is one.
		    if (!btn.getToggle())
		        btn.setToggle(true);
		    
		    HWrite app = (HWrite) btn.getViewContext();
		    int docId = app.getDocId();
			// Checked mirrors whether change tracking is on for this document.
			btn.setChecked(((WriteInterface) NativeInterface.getInstance()).isTracking(docId));
		}
    }

	public class AutoButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			Button btn = (Button) control;
		    // Reads no document state; it only sets the container type to ToolBox on every update.
		    btn.setContainerType(Attribute.ContainerType.ToolBox);
		}
    }

	public class ReviewersListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    HWrite app = (HWrite) control.getViewContext();
		    
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			// The same author array drives both the list branch and the separator branch below.
			String[] authors = ni.getAuthorNames(docId);			
			
			// A null result from the native layer is replaced by an empty array, so the loops and
			// the length check below never see null.
			if (authors == null) {
				authors = new String[0];
			}
			if (control instanceof List) {
				List list = (List) control;
				
			    // Clears old items first so that repeated updates rebuild the list instead of
			    // appending duplicates.
			    list.removeItemAll();
			    
	            for (String author : authors) {
	            	Label listItem = new Label(list.getContext(), list.getSkin());
	            	// Null names get no list item.
	            	if (author != null) {
		            	listItem.setCaption(author);
		            	// Each item's text is coloured with that author's colour from the native
		            	// layer.
		            	listItem.setTextColor(ni.getAuthorColor(docId, author));
		            	list.addItem(listItem);
	            	}
	            }
	            
	            // Calls setSelectedIndex once for each checked author, in array order; for
	            // example, with authors [A, B, C] and A and C checked, it calls
	            // setSelectedIndex(0) and then setSelectedIndex(2).
	            for (int i = 0; i < authors.length; ++i) {
	            	boolean selected = ni.isCheckedAuthor(docId, authors[i]);
	            	if (selected) {
	            		list.setSelectedIndex(i);
	            	}
	            }
			}
			else if (control instanceof Separator) {
				// The separator is shown only when at least one author exists; an empty or null
				// author list hides it with GONE.
				boolean visible = (authors != null && authors.length != 0);
				// Any control that is neither a List nor a Separator is left unchanged.
				control.setControlVisible((visible) ? View.VISIBLE : View.GONE);
			}
		}
    }
    
	public class AllReviewersUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getViewContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			String[] authors = ni.getAuthorNames(docId);
			
			// Ends true only if every author is checked, and it stops at the first unchecked one;
			// with no authors the loop never runs and the button stays unchecked. Example: [A, B]
			// with only A checked gives true after A, then false after B, and the loop breaks.
			boolean checked = false;
			for (String author : (authors != null) ? authors : new String[0])
			{
				checked = ni.isCheckedAuthor(docId, author);
				if (checked == false)
					break;
			}
			btn.setChecked(checked);
		}
    }
    
	public class DisplayForReviewOptionComboUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			Combo combo = (Combo) control;
			HWrite app = (HWrite) combo.getViewContext();
			int docId = app.getDocId();
			WriteInterface ni = (WriteInterface) NativeInterface.getInstance();

			// Converts the native display option into a combo position; the combo entries must
			// stay in the same order as the option values.
			int option = ni.getTrackChangeDisplayOption(docId);
			int index = getIndex(option);
            combo.setSelectedIndex(index);
		}
		
		// Options 1..3 map directly to the combo index; anything else selects the first entry.
		private int getIndex(int option)
		{
			int index = 0;
			switch (option)
			{
			case 0:
				index = 0;
				break;
			case 1:
				index = 1;
				break;
			case 2:
				index = 2;
				break;
			case 3:
				index = 3;
				break;
			}
			return index;
		}
    }

	public class DisplayFinalMarkupUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getViewContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			// Checked only when the document's display option equals DISPLAY_FINAL_CHANGE; the
			// three updaters that follow compare against the other display constants in the same
			// way.
			btn.setChecked(ni.getTrackChangeDisplayOption(docId) == WriteConstants.TrackChangeDisplayOption.DISPLAY_FINAL_CHANGE);
		}
    }
    
	public class DisplayFinalUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getViewContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setChecked(ni.getTrackChangeDisplayOption(docId) == WriteConstants.TrackChangeDisplayOption.DISPLAY_FINAL);
		}
    }
    
	public class DisplayOriginalMarkupUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getViewContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setChecked(ni.getTrackChangeDisplayOption(docId) == WriteConstants.TrackChangeDisplayOption.DISPLAY_ORIGINAL_CHANGE);
		}
    }
    
	public class DisplayOriginalUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getViewContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setChecked(ni.getTrackChangeDisplayOption(docId) == WriteConstants.TrackChangeDisplayOption.DISPLAY_ORIGINAL);
		}
    }
    
	public class ShowCommentsUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    // From here on the updaters take HWrite from getContext() rather than
		    // getViewContext(); either must resolve to an HWrite or the cast throws.
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			// Checked reflects whether comments are shown in the revision view.
			btn.setChecked(ni.isRevisionViewComments(docId));
		}
    }
    
	public class ShowInkUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setChecked(ni.isRevisionViewInkAnnotation(docId));
		}
    }
    
	public class ShowInsertAndDeleteUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			// Checked reflects whether insertions and deletions are shown in the revision view.
			btn.setChecked(ni.isRevisionViewInsDel(docId));
		}
    }
    
	public class ShowFormatChangeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setChecked(ni.isRevisionViewFormatting(docId));
		}
    }
    
	public class MarkupAreaHighlightUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    if (!btn.getToggle()) {
		        btn.setToggle(true);
		    }
		    
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setChecked(ni.isRevisionViewMarkup(docId));
		}
    }
    
	public class AcceptChangeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			// Enabled only when the document includes revisions; RejectChangeUpdater applies the
			// same rule.
			btn.setEnabled(ni.isIncludeRevisions(docId));
		}
    }
    
	public class AcceptAllChangesShownUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;

		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			boolean isViewFormatting = ni.isRevisionViewFormatting(docId);
			boolean isViewInsDel = ni.isRevisionViewInsDel(docId);
			// Enabled when exactly one of the formatting and insert/delete views is on. Example:
			// formatting on with insert/delete off enables it, while both on or both off disables
			// it.
			btn.setEnabled(isViewInsDel != isViewFormatting);
		}
    }
    
	public class RejectChangeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			btn.setEnabled(ni.isIncludeRevisions(docId));
		}
    }
    
	public class RejectAllChangesShownUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Button btn = (Button) control;
		    HWrite app = (HWrite) btn.getContext();
		    int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			boolean isViewFormatting = ni.isRevisionViewFormatting(docId);
			boolean isViewInsDel = ni.isRevisionViewInsDel(docId);
			btn.setEnabled(isViewInsDel != isViewFormatting);
		}
    }
    
	public class ShowRevisionsInBalloonsUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Context applicationContext = control.getViewContext();
		    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		    // Falls back to 2 when the preference is unset, so with no stored value only
		    // ShowOnlyMemoAndFormatUpdater reports checked; the values 0, 1 and 2 select the three
		    // balloon updaters respectively.
		    int preferenceOption = sp.getInt("balloonHelpOption", 2);
		    boolean enabled = (preferenceOption == 0);
		    
		    // Handles both a toggle Button and a Radio; controls of any other type are left
		    // unchanged.
		    if (control instanceof Button) {
		    	Button btn = (Button) control;
		    	if (!btn.getToggle()) {
		    		btn.setToggle(true);
		    	}
		    	btn.setChecked(enabled);
		    }
		    else if (control instanceof Radio) {
		    	Radio radio = (Radio) control;
		    	radio.setControlChecked(enabled);
		    }
		}
    }
    
	public class ShowAllRevisionsInInlineUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Context applicationContext = control.getViewContext();
		    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		    // Reads the same key and default as the balloon updater above, so the two updaters,
		    // and the memo-and-format one, stay consistent.
		    int preferenceOption = sp.getInt("balloonHelpOption", 2);
		    boolean enabled = (preferenceOption == 1);
		    
		    if (control instanceof Button) {
		    	Button btn = (Button) control;
		    	if (!btn.getToggle()) {
		    		btn.setToggle(true);
		    	}
		    	btn.setChecked(enabled);
		    }
		    else if (control instanceof Radio) {
		    	Radio radio = (Radio) control;
		    	radio.setControlChecked(enabled);
		    }
		}
    }
    
	public class ShowOnlyMemoAndFormatUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
		    Context applicationContext = control.getViewContext();
		    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		    int preferenceOption = sp.getInt("balloonHelpOption", 2);
		    // Example: a stored value of 2, or no stored value at all, checks this control and
		    // unchecks the other two.
		    boolean enabled = (preferenceOption == 2);
		    
		    if (control instanceof Button) {
		    	Button btn = (Button) control;
			    if (!btn.getToggle()) {
			        btn.setToggle(true);
			    }
			    btn.setChecked(enabled);
		    }
		    else if (control instanceof Radio) {
		    	Radio radio = (Radio) control;
		    	radio.setControlChecked(enabled);
		    }
		}
    }
    
	public class NextChangeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			Button btn = (Button) control;
			HWrite app = (HWrite) btn.getViewContext();
			
		    // In right-to-left layouts the button is given the previous-change bitmap; in
		    // left-to-right layouts it keeps the bitmap it already has.
		    if (app.isRTL()) {
		    	BitmapDrawable bmd = (BitmapDrawable) app.getResources().getDrawable(R.drawable.lg_previouschange);
		        btn.setBitmap(bmd.getBitmap());
		    }
		    app.getDocId();
		    NativeInterface.getInstance();
		    // The button is enabled on every update, whatever the document state.
		    btn.setControlEnabled(true);
		}
    }
    
	public class PreviousChangeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			Button btn = (Button) control;
			HWrite app = (HWrite) btn.getViewContext();
			
		    if (app.isRTL()) {
		    	// Mirrors NextChangeUpdater by taking the next-change bitmap in right-to-left
		    	// layouts.
		    	BitmapDrawable bmd = (BitmapDrawable) app.getResources().getDrawable(R.drawable.lg_nextchange);
		        btn.setBitmap(bmd.getBitmap());
		    }
		    app.getDocId();
		    NativeInterface.getInstance();
		    btn.setControlEnabled(true);
		}
    }

	public class TextToSpeechUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			HWrite app = (HWrite) control.getViewContext();
			WriteInterface j2c = (WriteInterface) NativeInterface.getInstance();
			int docId = app.getDocId();
			
			// The control is hidden when the caret is inside a math container or the selection
			// holds only math, and shown in every other case.
			boolean isInMath = j2c.isInMathContainer(docId);
			boolean isOnlyMathSelection = j2c.isOnlyMathSelection(docId);
			
		    if (isInMath || isOnlyMathSelection) {
		    	control.setControlVisible(View.GONE);
		    }
		    else {
		    	control.setControlVisible(View.VISIBLE);
		    }
		}
    }
    
	public class PlayAndPauseTextToSpeechUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			HWrite app = (HWrite) ControlUtil.toView(control).getContext();
			// Outside text-to-speech mode the control is left untouched.
			if (!app.isTextToSpeechMode) return;
			
			Button btn = (Button) control;
			// When paused, it shows the play icon and sets event-controller mode 2; while playing,
			// it shows the stop icon and sets mode 4.
			if (app.getWriteActionManager().getTtsHelper().isPaused()) {
		        BitmapDrawable  bmd;
		        // Phone, simple and tablet-new skins use the small icons and set a selected-state
		        // bitmap; other skins use the large icons and clear the selected bitmap to null.
		        if (control.getSkin().isPhoneUI() || control.getSkin().isSimpleUI() || control.getSkin().isTabletNewUI()) {
			        bmd = (BitmapDrawable) app.getResources().getDrawable(R.drawable.sm_play);
			        btn.setSelectedBitmap(((BitmapDrawable) app.getResources().getDrawable(R.drawable.sm_play_selected)).getBitmap());
		        }
		        else {		        
		        	bmd = (BitmapDrawable) app.getResources().getDrawable(R.drawable.lg_play);
		        	btn.setSelectedBitmap((Bitmap)null);
		        }
		        btn.setBitmap(bmd.getBitmap());
				app.getEventController().setMode((byte) 2);
			}
			else {
		        BitmapDrawable  bmd;
		        if (control.getSkin().isPhoneUI() || control.getSkin().isSimpleUI() || control.getSkin().isTabletNewUI()) {
		            bmd = (BitmapDrawable) app.getResources().getDrawable(R.drawable.sm_stop);
		            btn.setSelectedBitmap(((BitmapDrawable) app.getResources().getDrawable(R.drawable.sm_stop_selected)).getBitmap());
		        } else {
		        	bmd = (BitmapDrawable) app.getResources().getDrawable(R.drawable.lg_stop);
		        	btn.setSelectedBitmap((Bitmap)null);
		        }
		        btn.setBitmap(bmd.getBitmap());
				app.getEventController().setMode((byte) 4);
			}
			// Invalidates the view after both bitmaps change, so the new icons are drawn.
			btn.invalidateView();
		}
    }
    
	public class PreviousTextToSpeechUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			HWrite app = (HWrite) ControlUtil.toView(control).getContext();
			if (!app.isTextToSpeechMode) return;
			
			Button btn = (Button) control;
			boolean isFirstLine = app.getWriteActionManager().getTtsHelper().isFirstLine();
			boolean isPause = app.getWriteActionManager().getTtsHelper().isPaused();
			// Disabled while paused or on the first line; both the enabled and the control-enabled
			// flags get the same value.
			btn.setEnabled(!isPause && !isFirstLine);
			btn.setControlEnabled(!isPause && !isFirstLine);
		}
    }
    
	public class NextTextToSpeechUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			HWrite app = (HWrite) ControlUtil.toView(control).getContext();
			if (!app.isTextToSpeechMode) return;
			
			Button btn = (Button) control;
			boolean isLastLine = app.getWriteActionManager().getTtsHelper().isLastLine();
			// Disabled while paused or on the last line; unlike the previous-line updater, only
			// setEnabled is called here.
			btn.setEnabled(!app.getWriteActionManager().getTtsHelper().isPaused() && !isLastLine);
		}
    }
}
