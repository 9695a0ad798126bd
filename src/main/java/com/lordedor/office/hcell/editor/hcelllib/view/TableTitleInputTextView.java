/*
 * Text-entry view for a table title. getDefaultText loads the current title from an editor
 * action's defaults and remembers it. doIt writes the edited text back only when it differs from
 * that remembered title.
 */
package com.lordedor.office.hcell.editor.hcelllib.view;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class TableTitleInputTextView extends AbstractInputTextView
{
	
	public TableTitleInputTextView(Context context)
	{
		super(context);
		this.context = context;
	}
	
	private String orgTitle;

	public void doIt()
	{
		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclAppAction castEndAction = activity.mHclViewLayout.createAction(55328);
		HncParameterSet pset = new HncParameterSet(0);
		if (castEndAction.isDefault(pset) == false)
			return;

		// orgTitle is set by getDefaultText, so that must run first. When the text is unchanged,
		// the action still runs with its default values.
		if (orgTitle.equals(edit.getEditText()) == false)
			pset.setString(16391, edit.getEditText());

		castEndAction.execute(pset);
	}

	public String getDefaultText()
	{

		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclAppAction castEndAction = activity.mHclViewLayout.createAction(55328);
		HncParameterSet pset = new HncParameterSet(0);
		if (castEndAction.isDefault(pset) == false)
			return null;
		
		orgTitle = pset.getString(16391);

		return orgTitle;
	}

}
