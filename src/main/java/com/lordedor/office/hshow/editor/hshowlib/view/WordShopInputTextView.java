/*
 * Text input for Wordshop text. getParameterSet creates the action on first use, keeps it in
 * m_Action, and fills a type 556 parameter set from it. getDefaultText reads string key 16390 from
 * that set. doIt writes the edited text to the same key and runs the action with updates paused,
 * and the OK button is enabled only while the text is non-empty.
 */
package com.lordedor.office.hshow.editor.hshowlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class WordShopInputTextView extends AbstractInputTextView {

	/**
	 * Cached action, created on the first getParameterSet call and reused after that.
	 */
	public HslAction m_Action = null;

	public WordShopInputTextView(Context context) {
		super(context);

		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Runs on each edit, so OK is disabled whenever the field becomes empty.
				ok.setControlEnabled(charSequence.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	@Override
	public void doIt() {
		// Empty text returns without running any action.
		if(edit.getText() == null ||
			edit.getText().toString().isEmpty()) {
			return ;
		}

		// doIt runs only after m_Action has been created, for example by an earlier getDefaultText
		// call.
		if(m_Action == null) {
			return;
		}

		HncParameterSet param = getParameterSet();
		if(param == null) {
			return;
		}
		param.setString(16390, edit.getEditText());

		if(m_Action == null) {
			m_Action = ((HShow) FrameEngine.getInstance().getFrameActivity()).createAction(33285);
		}

		m_Action.runWithUpdatesPaused(param);
	}

	@Override
	public String getDefaultText() {
		HncParameterSet param = getParameterSet();
		// Returns an empty string when there is no frame activity or isDefault fails.
		if(param == null) {
			return "";
		}
		return param.getString(16390);
	}

	public HncParameterSet getParameterSet(){
		HShow hShow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hShow == null) {
			return null;
		}

		if(m_Action == null) {
			m_Action = hShow.createAction(33285);
		}

		HncParameterSet param = new HncParameterSet(556);
		// On failure the cached action is kept and null is returned.
		if(m_Action.isDefault(param) == false) {
			return null;
		}

		return param;
	}
}
