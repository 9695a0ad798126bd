/*
 * Shows a one-line text entry panel in the frame menu bar's expand area and passes the entered
 * text to a subclass through doIt. The constructor must run init, getControl and addListener in
 * that order: the controls are looked up in the loaded layout, and the listeners are attached to
 * those controls. show fills in and selects the default text, attaches the panel and raises the
 * soft keyboard. The ok button or any editor action calls onOk, which runs doIt and then hides the
 * panel and the keyboard.
 */
package com.lordedor.androidpc.common.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.hnc.R;

public abstract class AbstractInputTextView	implements IControlListener
{
	/**
	 * Passed to showExpandView on every show call; nothing in this class changes it.
	 */
	private int expaneViewMode = 2;

	private IView view;
	protected Context context;
	protected Edit edit;
	public Button ok;
	private Button delete;

	public AbstractInputTextView(Context context)
	{
		this.context = context;
		
		init();
		getControl();
		addListener();
	}

	private void addListener()
	{
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Runs for any action id, not only the done action set in show; returning false
				// leaves the edit's own handling of the action in place.
				onOk();
				return false;
			}
		});

		ok.setControlListener(this);
		delete.setControlListener(this);
	}
	
	public void show() {
		// Returns without doing anything when no layout was loaded.
		if( view == null ) {
			return;
		}
		
		String defaultText = getDefaultText();
		// A null or empty default leaves whatever text the edit already holds.
		if( defaultText != null && !defaultText.isEmpty() ) {
			edit.setText(defaultText);
		}

		edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Selects all the text so the first keystroke replaces it.
		edit.setSelection(0, edit.length());
		edit.requestFocus();
		// Keeps the delete button from taking focus, so focus stays on the edit for typing.
		delete.setFocusable(false);
		
		FrameEngine.getInstance().getFrame().getMenuBar().attachExpandView((IControl) view);
		FrameEngine.getInstance().getFrame().getMenuBar().showExpandView(expaneViewMode);
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}

	private void getControl()
	{
		ok = (Button)view.findById(R.string.IDS__COMMON__BASIC__MESSAGEBOX__OK);
		edit = (Edit)view.findById(R.string.IDS__COMMON__BASIC__MESSAGEBOX__YES);
		delete = (Button)view.findById(R.string.IDS__COMMON__BASIC__MESSAGEBOX__CLOSE);
	}
	
	private void init()
	{
		view = Loader.getInstance().loadExtendedMenuBar(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "p_common_input_text_view.xml"));
	}

	@Override
	public void doActor(String name, IControl control)
	{
		// Compares by identity against the controls found in getControl.
		if( control == ok )
		{
			onOk();
		}
		else if( control == delete )
		{
			// Clearing empties the text and keeps the panel open for new input.
			if( null != edit )
			{
				edit.setText("");
				edit.requestFocus();
			}
		}
	}
	
	private void onOk()
	{
		// doIt runs while the panel is still attached, so the subclass can still read the edit's
		// text.
		doIt();
		FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if( imm.isActive() ) {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}
	
	protected abstract void doIt();
	protected abstract String getDefaultText();
}
