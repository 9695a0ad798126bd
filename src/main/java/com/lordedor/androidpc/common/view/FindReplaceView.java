/*
 * Builds a find/replace bar from a layout loaded for the menu bar's expand area and forwards each
 * control's action to abstract search methods that a subclass implements. Each control is found
 * through an id that the string manager resolves from a brace-wrapped name. A text watcher on the
 * find edit enables the next, previous, replace and replace-all buttons only while the find text
 * is non-empty. setFindMode shows or hides the replace controls and swaps the toggle button's
 * caption and bitmap. The toggle button reads that caption to decide the next mode. The
 * constructor ends in find mode.
 */
package com.lordedor.androidpc.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IRow;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.dlg.R;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

import java.util.List;

public abstract class FindReplaceView {

	public IView findView;
	public Button replaceAllButton;
	public Button replaceButton;
	public Button nextButton;
	public Context appContext;

	protected Edit findEdit, replaceEdit;
	protected Button prevButton;
	protected Button findReplaceButton;
	protected Button matchCaseButton;
	protected Button wholeWordButton;
	protected Button allWordFormsButton;
	Button toggleModeButton;
	protected Button closeButton;

	/**
	 * Decoded once in the constructor, then decoded again by setFindMode when their density no
	 * longer matches the display.
	 */
	private Bitmap replaceBitmap;
	private Bitmap findBitmap;

	public FindReplaceView(Context context) {
		appContext = context;

		findView = Loader.getInstance().loadExtendedMenuBar(appContext,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(
						appContext, "p_common_find_view.xml"));

		findEdit	= (Edit) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_FIND_EDIT}"));
		findEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});	// max length is 300.
		findEdit.setAllowOutsideTouch(true);
		replaceEdit = (Edit) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_REPLACE_EDIT}"));
		replaceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});	// max length is 300.
		replaceEdit.setAllowOutsideTouch(true);

		prevButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_PREV_FIND}"));
		// isFindEnabled is called during construction, before subclass field initializers run, so
		// it must not depend on subclass fields. Only the previous button gets this initial state;
		// the other buttons keep their layout state until the find text changes.
		prevButton.setControlEnabled(isFindEnabled());
		prevButton.setControlListener( new IControlListener() {
			@Override
			public void doActor(String itemString, IControl control) {
				// After a search, focus is taken off the button.
				FindReplaceView.this.findPrevious();
				((Button)control).setFocus(false);

			}
		});

		nextButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_NEXT_FIND}"));
		nextButton.setControlListener(new IControlListener() {
			@Override
			public void doActor(String itemString, IControl control) {
				FindReplaceView.this.findNext();
				((Button)control).setFocus(false);
			}
		});

		findReplaceButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_FINDREPLACE}"));
		findReplaceButton.setOnButtonPopupListener(new Button.OnButtonPopupListener() {
			@Override
			public void onPopupDismiss() {
				findReplaceButton.setFocus(false);
			}
		});

		matchCaseButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_MATCHCASE}"));
		matchCaseButton.setControlListener(new IControlListener() {
			@Override
			public void doActor(String itemString, IControl control) {
				Button matchCaseButton = (Button) control;
				// Sends the opposite of the checked state read when the listener runs: a button
				// that reads false sends true. The same holds for the whole-word and
				// all-word-forms buttons below.
				setMatchCase(!matchCaseButton.getChecked());
			}
		});

		wholeWordButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_WHOLEWORDONLY}"));
		wholeWordButton.setControlListener(new IControlListener() {
			@Override
			public void doActor(String itemString, IControl control) {
				Button wholeWordButton = (Button) control;
				setWholeWord(!wholeWordButton.getChecked());
			}
		});

		allWordFormsButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_ALLWORDFORMS}"));
		allWordFormsButton.setControlListener(new IControlListener() {
			@Override
			public void doActor(String itemString, IControl control) {
				Button allWordFormsButton = (Button) control;
				setAllWordForms(!allWordFormsButton.getChecked());
			}
		});

        toggleModeButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_TO_REPLACE_MODE}"));
        toggleModeButton.setControlListener(new IControlListener() {
            @Override
			public void doActor(String itemString, IControl control) {
				// Before the mode switch, this closes the popup that holds the toggle button and
				// clears keyboard focus from the frame and its focused container.
				Popup popup = toggleModeButton.getFrameListener().getParentPopup(toggleModeButton) ;
				toggleModeButton.getFrameListener().closePopup(popup);

				FrameEngine.getInstance().requestClearFocusFromFrame();
				Frame frame = FrameEngine.getInstance().getFrame();
				if( null != frame )
				{
					if( null != frame.getFocusedContainer() )
					{
						frame.getFocusedContainer().touchedKeyboardFocus(null, false);
						frame.setFocusedContainer(null);
					}
				}
				// The caption decides the new mode: setFindMode(false) sets it to the to-replace
				// string, so the next press gives true. setFindMode(true) then sets the to-find
				// string, so the press after that gives false.
				boolean replaceMode = ( toggleModeButton.getCaption().equals(appContext.getResources().getString(R.string.IDD_FIND_IDC_TO_REPLACE_MODE)) );
                setFindMode(replaceMode);
			}
		});

        replaceButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_REPLACE}"));
        replaceButton.setControlListener(new IControlListener() {
        	@Override
        	public void doActor(String itemString, IControl control) {
				FindReplaceView.this.replace();
			}
		});

        replaceAllButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDD_FIND_IDC_REPLACE_ALL}"));
        replaceAllButton.setControlListener(new IControlListener() {
        	@Override
        	public void doActor(String itemString, IControl control) {
				FindReplaceView.this.replaceAll();
			}
		});

		findEdit.setImeOptions( EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);

		findEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Reads the edit's full text, not just the change, so deleting the last character
				// disables all four buttons and typing one character enables them.
				if( ( findEdit.getText().length() == 0 ) )
				{
                    nextButton.setControlEnabled(false);
                    prevButton.setControlEnabled(false);
                    replaceButton.setControlEnabled(false);
                    replaceAllButton.setControlEnabled(false);
				} else {
                    nextButton.setControlEnabled(true);
                    prevButton.setControlEnabled(true);
                    replaceButton.setControlEnabled(true);
                    replaceAllButton.setControlEnabled(true);
                }
			}
		});

		findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An IME action arrives with a null event, so keyCode becomes 0 and only actionId
				// can match.
				int keyCode = ( event != null ) ? event.getKeyCode() : 0;
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ( keyCode == KeyEvent.KEYCODE_ENTER ) || ( keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ))
				{
					// For hardware keys, only the down event searches, so one Enter press runs
					// findNext once. Returning true consumes both the down and the up event.
					if ( event == null || event.getAction() == KeyEvent.ACTION_DOWN )
						FindReplaceView.this.findNext();

					return true;
				}
				return false;
			}
		});

        closeButton = (Button) findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDS_FreeDrawClose}"));
        closeButton.setControlListener(new IControlListener(){
            public void doActor(String itemString, IControl control) {
            	// Hides the expand area only; the current mode and the typed text stay as they
            	// are.
            	FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
            }
        });

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Scales the decoded bitmaps to the display density.
        opts.inScaled = true;
        replaceBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.sm_p_findreplacedlg, opts);
        findBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.sm_p_finddlg, opts);
        // Starts in find mode, which also sets the toggle button's first caption and bitmap.
        setFindMode(false);
	}

	// true shows the replace controls, false only the find controls.
	public final void setFindMode(boolean replaceMode)
	{
		// Row 1 of this grid holds the replace controls. Column 0 stays visible in both modes, and
		// columns 1 through count minus 1 are toggled below.
		Grid grid = (Grid) this.findView.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.findEdit.getContext(), "{IDS_FindDlg}"));
		IRow row = grid.getChild(1);
		int replaceNumber = row.getColumnCount();
		toggleModeButton.setCaption(this.appContext.getResources().getString(
				(replaceMode) ? R.string.IDD_FIND_IDC_TO_FIND_MODE : R.string.IDD_FIND_IDC_TO_REPLACE_MODE));
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = true;
		// A cached bitmap decoded at a different density is dropped and decoded again at the
		// current one.
		if(replaceBitmap != null && replaceBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
			replaceBitmap = null;
		}
		if(replaceBitmap == null) {
			replaceBitmap = BitmapFactory.decodeResource(this.appContext.getResources(), R.drawable.sm_p_findreplacedlg, opts);
		}
		if(findBitmap != null && findBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
			findBitmap = null;
		}
		if(findBitmap == null) {
			findBitmap = BitmapFactory.decodeResource(this.appContext.getResources(), R.drawable.sm_p_finddlg, opts);
		}
		// Each mode shows the other mode's image: replace mode shows the find bitmap, matching the
		// caption that offers a switch back to find.
		Bitmap titleBitmap = (replaceMode)?findBitmap:replaceBitmap;
		toggleModeButton.setBitmap(titleBitmap);
		toggleModeButton.invalidateView();
		
		for(int i = 1; i < replaceNumber; i++)
		{
			IControl iControl = row.getColumn(i);
			iControl.setControlVisible( (replaceMode)?View.VISIBLE:View.GONE );
			// Items inside a LinearPanel are shown or hidden one by one, as well as the panel
			// itself.
			if(iControl instanceof LinearPanel)
			{
				LinearPanel linearPanel = (LinearPanel) iControl;
				List<IControl> iControlList = linearPanel.getItems();
				for(int j=0; j < iControlList.size(); j++)
					iControlList.get(j).setControlVisible( (replaceMode)?View.VISIBLE:View.GONE );
			}
		}
		this.findView.invalidateView();
	}

	protected abstract void findPrevious();
	protected abstract void findNext();
	protected abstract void setMatchCase(boolean matchCase);
	protected abstract void replace();
	protected abstract void setWholeWord(boolean wholeWord);
	protected abstract void replaceAll();
	protected abstract void setAllWordForms(boolean allWordForms);
	
	protected abstract boolean isFindEnabled();
}
