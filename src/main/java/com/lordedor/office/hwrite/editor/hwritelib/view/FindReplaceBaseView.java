/*
 * Builds the find and replace bar shown in the menu bar's expanded area and leaves the search work
 * to subclasses through abstract hooks. The constructor loads the bar layout, finds each control
 * by its string id and wires buttons, edits and key actions to findNext, findPrevious,
 * replaceCurrent, replaceAll and the option setters. While the bar is shown, the document caret is
 * stopped and disabled, and is turned on again when the user touches the write view or the bar is
 * hidden, both only for selection type 6 or 0. setFindMode switches the bar between its two
 * layouts, and updateButtonsEnabled keeps the action buttons disabled while the find text is
 * empty.
 */
package com.lordedor.office.hwrite.editor.hwritelib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IRow;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.List;

public abstract class FindReplaceBaseView {
	protected Context context;
	protected Button findReplaceModeButton;
	protected Edit findEdit;
	protected Edit replaceEdit;
	protected Button nextButton;
	protected Button prevButton;
	protected Button matchCaseButton;
	protected Button wholeWordButton;
	protected Button allWordFormsButton;
	protected Button replaceButton;
	protected Button replaceAllButton;
	public IView rootView;
	/**
	 * Toggle button whose caption is read back to tell which layout is current, so its caption and
	 * the visible controls must change together in setFindMode.
	 */
	Button replaceModeButton;
	private Button closeButton;
	/**
	 * Mode icons are decoded in the constructor and decoded again in setFindMode whenever their
	 * density no longer matches the display.
	 */
	private Bitmap findReplaceBitmap;
	private Bitmap findBitmap;
	
	/**
	 * The context must be an AbstractWriteActivity, since it is cast to one to reach the write
	 * view and its caret.
	 */
	public FindReplaceBaseView(final Context context) {
		this.context = context;
		final AbstractWriteActivity activity = (AbstractWriteActivity) this.context;
		final WriteView writeView = activity.getWriteView();
		final Caret caret = writeView.getCaret();

		// The listener is set on the shared menu bar, so building a second bar replaces the
		// listener of the first.
		FrameEngine.getInstance().getFrame().getMenuBar().setOnExpandViewListener(new MenuBar.OnExpandViewListener() {
			public void onChangedView(IControl control) {
			}

			// The caret is silenced so typing goes to the bar, and a touch listener is added so
			// that a touch on the document can bring the caret back.
			public void onShow() {
				Caret caret = writeView.getCaret();

				if (caret != null) {
					caret.setActiveHandler(false);
					caret.stop();
					caret.setEnabled(false);
				}
				
				writeView.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						Caret caret = writeView.getCaret();

						// Despite its name, docType holds the selection type of the current
						// document.
						int docType = activity.getWriteInterface().getSelectionType(activity.getDocId());

						// The caret is restarted only once, while it is still disabled; the touch
						// itself is passed on, since the listener returns false.
						if (caret != null && !caret.isEnabled() && (docType == 6 || docType == 0)) {
							if (caret != null) {
								caret.setEnabled(true);
								caret.setActiveHandler(true);
								caret.start();
							}
						}

						return false;
					}
				});
			}

			public void onHide() {
				final int docType = activity.getWriteInterface().getSelectionType(activity.getDocId());

				// With any other selection type the caret stays off and the touch listener stays
				// on the write view.
				if (docType == 6 || docType == 0) {
					Caret caret = writeView.getCaret();

					if (caret != null) {
						caret.setActiveHandler(true);
						caret.setEnabled(true);
						caret.start();
					}

					writeView.setOnTouchListener(null);
				}
			}
		});

		// The layout comes from an XML resource resolved by name, and each control is then found
		// through the id bound to its string key.
		this.rootView = Loader.getInstance().loadExtendedMenuBar(this.context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, "p_common_find_view.xml"));
		this.findEdit = (Edit) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_FIND_EDIT}"));
		// Both edits accept at most 300 characters; longer input is cut by the length filter.
		this.findEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});
		this.findEdit.setAllowOutsideTouch(true);
		this.findEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus moving into an edit turns the caret off again, even if a touch on the
				// document had turned it back on.
				if (hasFocus && caret != null) {
					caret.setActiveHandler(false);
					caret.stop();
					caret.setEnabled(false);
				}
			}
		});

		this.replaceEdit = (Edit) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_REPLACE_EDIT}"));
		this.replaceEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});
		this.replaceEdit.setAllowOutsideTouch(true);
		this.replaceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && caret != null) {
					caret.setActiveHandler(false);
					caret.stop();
					caret.setEnabled(false);
				}
			}
		});

		this.prevButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_PREV_FIND}"));
		this.prevButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				// Focus is taken off the button after the search so a later press is handled
				// afresh.
				findPrevious();
				((Button) control).setFocus(false);
			}
		});
		this.nextButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_NEXT_FIND}"));
		this.nextButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				findNext();
				((Button) control).setFocus(false);
			}
		});
		this.findReplaceModeButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDC_FINDREPLACE}"));
		this.findReplaceModeButton.setOnButtonPopupListener(new com.lordedor.androidpc.common.control.widget.Button.OnButtonPopupListener() {
			public final void onPopupDismiss() {
				FindReplaceBaseView.this.findReplaceModeButton.setFocus(false);
			}
		});
		this.matchCaseButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_MATCHCASE}"));
		this.matchCaseButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				Button button = (Button) control;
				// The button's checked state is passed on as is, so the subclass flag follows the
				// toggle.
				setMatchCase(button.getChecked());
			}
		});
		this.wholeWordButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_WHOLEWORDONLY}"));
		this.wholeWordButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				Button button = (Button) control;
				setWholeWord(button.getChecked());
			}
		});
		this.allWordFormsButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_ALLWORDFORMS}"));
		this.allWordFormsButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				Button button = (Button) control;
				setAllWordForms(button.getChecked());
			}
		});
		// The all-word-forms button is hidden here and is not made visible again anywhere in this
		// class.
		this.allWordFormsButton.setControlVisible(View.GONE);
		this.replaceModeButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_TO_REPLACE_MODE}"));
		this.replaceModeButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				// The popup holding the toggle is closed before the layout changes.
				Popup parentPopup = FindReplaceBaseView.this.replaceModeButton.getFrameListener().getParentPopup(FindReplaceBaseView.this.replaceModeButton);
				FindReplaceBaseView.this.replaceModeButton.getFrameListener().closePopup(parentPopup);
				// If the caption still reads the to-replace-mode text, setFindMode(true) runs; it
				// shows the hidden controls and changes the caption, so the next press gives false
				// and hides them again.
				boolean isFindMode = FindReplaceBaseView.this.replaceModeButton.getCaption().equals(FindReplaceBaseView.this.context.getResources().getString(R.string.IDD_FIND_IDC_TO_REPLACE_MODE));
				FindReplaceBaseView.this.setFindMode(isFindMode);
			}
		});
		this.replaceButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_REPLACE}"));
		this.replaceButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				replaceCurrent();
			}
		});
		this.replaceAllButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDD_FIND_IDC_REPLACE_ALL}"));
		this.replaceAllButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				replaceAll();
			}
		});
		// The soft keyboard shows a search action and keeps the bar visible instead of opening a
		// full-screen text editor.
		this.findEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
		this.findEdit.addTextChangedListener(new TextWatcher() {
			public final void onTextChanged(CharSequence text, int start, int before, int count) {
				// Any edit of the find text updates the buttons at once, so they are enabled from
				// the first character typed.
				FindReplaceBaseView.this.updateButtonsEnabled();
			}

			public final void afterTextChanged(Editable editable) {
			}

			public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}
		});
		this.findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// Soft keyboard actions may arrive with a null keyevent, which leaves keyCode at 0.
			// Then only the search action id triggers findNext. Enter and numpad Enter trigger it
			// too.
			public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
				int keyCode = 0;

				if (keyevent != null) {
					keyCode = keyevent.getKeyCode();
				}

				if (actionId != EditorInfo.IME_ACTION_SEARCH && keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
					return false;
				} else {
				// With a key event, only its down action searches, so the up action of the same
				// Enter is consumed without a second search.
				if (keyevent == null || keyevent.getAction() == KeyEvent.ACTION_DOWN)
					findNext();
				return true;
				}
			}
		});
		// This also refreshes the buttons, though their state depends only on the find text.
		this.replaceEdit.addTextChangedListener(new TextWatcher() {
			public final void onTextChanged(CharSequence text, int start, int before, int count) {
				FindReplaceBaseView.this.updateButtonsEnabled();
			}

			public final void afterTextChanged(Editable editable) {
			}

			public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}
		});
		this.closeButton = (Button) this.rootView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{IDS_FreeDrawClose}"));
		this.closeButton.setControlListener(new IControlListener() {
			public void doActor(String actorString, IControl control) {
				// Closing hides the expanded view, which runs onHide above and may turn the caret
				// back on.
				FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
			}
		});
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled lets the decoder scale the icon to the display density, so the icon's density
		// can be compared with the display's later.
		options.inScaled = true;
		this.findReplaceBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sm_p_findreplacedlg, options);
		this.findBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sm_p_finddlg, options);
		// The bar starts with the columns after the first in grid row 1 hidden and the caption set
		// to the to-replace-mode text.
		this.setFindMode(false);			
		this.updateButtonsEnabled();
	}
	
	/**
	 * Row 1 of the grid identified by IDS_FindDlg holds the controls that this mode toggles: every
	 * column but the first, and each item of any LinearPanel among them.
	 */
	public final void setFindMode(boolean isFindMode) {
		Grid grid = (Grid)this.rootView.findById(R.string.IDS_FindDlg);
		IRow iRow = grid.getChild(1);
		int rowWidth = iRow.getColumnCount();

		this.replaceModeButton.setCaption(this.context.getResources().getString((isFindMode ? R.string.IDD_FIND_IDC_TO_FIND_MODE : R.string.IDD_FIND_IDC_TO_REPLACE_MODE)));
		
		Bitmap image = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = true;
		if (this.findReplaceBitmap != null) {
			// An icon decoded for another density, for example before a display change, is dropped
			// here and decoded again below.
			if (this.findReplaceBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				this.findReplaceBitmap = null;
			}
		}
		if (this.findReplaceBitmap == null) {
			this.findReplaceBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sm_p_findreplacedlg, options);
		}
		if (this.findBitmap != null) {
			if (this.findBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				this.findBitmap = null;
			}
		}
		if (this.findBitmap == null) {
			this.findBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sm_p_finddlg, options);
		}
		// True shows the find-mode icon, matching the caption that now offers a return to find
		// mode.
		image = isFindMode ? this.findBitmap : this.findReplaceBitmap;
		this.replaceModeButton.setBitmap(image);		
		this.replaceModeButton.invalidateView();

		// The loop starts at 1, so column 0 of the row keeps its visibility in both modes.
		for (int index = 1; index < rowWidth; ++index) {
			IControl iControl = iRow.getColumn(index);
			iControl.setControlVisible(isFindMode ? View.VISIBLE : View.GONE);

			if (iControl instanceof LinearPanel) {
				LinearPanel linearPanel = (LinearPanel)iControl;
				List<IControl> itemList = linearPanel.getItems();

				for (int j = 0; j < itemList.size(); ++j) {
					IControl item = itemList.get(j);
					item.setControlVisible(isFindMode ? View.VISIBLE : View.GONE);
				}
			}
		}

		// The whole bar is redrawn so the visibility changes appear together.
		this.rootView.invalidateView();
	}

	/**
	 * For example, an empty find edit disables next, previous, replace and replace-all, and one
	 * typed character enables all four.
	 */
	private void updateButtonsEnabled() {
		if (this.findEdit.getText().length() == 0) {
			this.nextButton.setControlEnabled(false);
			this.prevButton.setControlEnabled(false);
			this.replaceButton.setControlEnabled(false);
			this.replaceAllButton.setControlEnabled(false);
		} else {
			this.nextButton.setControlEnabled(true);
			this.prevButton.setControlEnabled(true);
			this.replaceButton.setControlEnabled(true);
			this.replaceAllButton.setControlEnabled(true);
		}
	}

	protected abstract void replaceCurrent();
	protected abstract void replaceAll();
	protected abstract void findPrevious();
	protected abstract void findNext();
	protected abstract void setMatchCase(boolean flag);
	protected abstract void setWholeWord(boolean flag);
	protected abstract void setAllWordForms(boolean flag);
}
