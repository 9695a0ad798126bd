/*
 * Text-entry view for a chart title. The HORIZ, VERT or CHART mode given at construction picks
 * which editor action is created. Both getDefaultText and doIt load that action's defaults into a
 * fresh parameter set, then read or replace its title string.
 */
package com.lordedor.office.hcell.editor.hcelllib.view;

import android.content.Context;

import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ChartTitleInputTextView extends AbstractInputTextView
{
	
	public static final int HORIZ = 0;
	public static final int VERT = 1;
	public static final int CHART = 2;
	
	private int mode = -1;
	
	public ChartTitleInputTextView(Context context, int chartTitleMode)
	{
		super(context);
		this.context = context;
		mode = chartTitleMode;
	}

	public void doIt()
	{
		HncParameterSet parameterSet = new HncParameterSet(2119);
		HclAppAction action = getAction();

		action.isDefault(parameterSet);
		parameterSet.setString(
				28672,
				edit.getEditText());

		action.execute(parameterSet);

	}

	public String getDefaultText()
	{
		// With no mode chosen (-1) there is no action to query, so no default text is offered.
		if (mode == -1)
			return null;

		HncParameterSet parameterSet = new HncParameterSet(2119);
		HclAppAction action = getAction();
		action.isDefault(parameterSet);

		return parameterSet
				.getString(28672);
	}

	private HclAppAction getAction()
	{
		int actionId = -1;

		switch (mode)
		{
		case HORIZ:
			actionId = 45760;
			break;

		case VERT:
			actionId = 45761;
			break;

		case CHART:
			actionId = 45759;
			break;
		}

		return ((HCell) context).mHclViewLayout.createAction(actionId);
	}

}
