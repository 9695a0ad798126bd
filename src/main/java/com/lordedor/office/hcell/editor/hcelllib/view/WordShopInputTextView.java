/*
 * Text-entry view that reads and writes one string field of a lazily created editor action.
 * getParameterSet creates the action on first use and loads its defaults into a new set.
 * getDefaultText shows that field, and doIt stores the typed text there and runs the action. The
 * OK control tracks whether the field is empty.
 */
package com.lordedor.office.hcell.editor.hcelllib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class WordShopInputTextView extends AbstractInputTextView
{
	public HclAppAction m_Action = null;

	public WordShopInputTextView(Context context)
	{
		super(context);
		this.context = context;

		edit.addTextChangedListener(new TextWatcher()
		{ // EditText 입력값 검사
			
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.length() > 0)
				{
					ok.setControlEnabled(true);
				}
				else
				{
					ok.setControlEnabled(false);
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}
			
			public void afterTextChanged(Editable editable)
			{
			
			}
		});
	}

	public void doIt()
	{		
		// Empty input does nothing. A still-null action also returns here, so getDefaultText or
		// getParameterSet must have created the action beforehand.
		if (edit.getText() != null && !edit.getText().toString().isEmpty())
		{
			if(m_Action == null)
				return;
			HncParameterSet parameterSet = getParameterSet();
			if (parameterSet == null)
				return;
			parameterSet.setString(28678, edit.getEditText());
			if (m_Action == null)
				m_Action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction(54995);
			m_Action.execute(parameterSet);
		}

	}

	public String getDefaultText()
	{
		HncParameterSet parameterSet = getParameterSet();		
		if (parameterSet == null)
			return "";
        return parameterSet.getString(28678);
	}
	public HncParameterSet getParameterSet()
	{
		HCell baseActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
		if (baseActivity == null)
			return null;
		if (m_Action == null)
			m_Action = baseActivity.mHclViewLayout.createAction(54995);
		
		HncParameterSet cur = new HncParameterSet(2066);
		// Returns null when the action's defaults cannot be loaded, which makes getDefaultText
		// show an empty string and doIt stop.
		if (m_Action.isDefault(cur) == false)
		{
			return null;
		}
		
		return cur;
	}
}
