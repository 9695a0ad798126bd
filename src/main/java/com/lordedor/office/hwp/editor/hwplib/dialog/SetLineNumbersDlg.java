/*
 * Edits line-numbering settings of an HWP document through a dialog built from a layout file. init
 * takes the context and default parameter set from the actor and loads the dialog, and getControls
 * binds three spins, three radios and two buttons. show copies the set's values into the controls
 * and centres the dialog on the frame. The OK handler writes the control values back under the
 * same keys, executes the actor with the set and dismisses. initControl dereferences the spins, so
 * getControls must run before show.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.UnitConverter;

public class SetLineNumbersDlg extends HwpDialog
{
	/**
	 * Upper bound of 65535, the largest unsigned 16-bit value, for the count and start-number
	 * spins.
	 */
	private int USHRT_MAX = 0xFFFF;
	/**
	 * Fallback left margin in HWP units, used only to cap the distance spin when the set has no
	 * page sub-set.
	 */
	private int MAX_PAPER_SIZE = UnitConverter.mmToHwpUnit(1188);

	private Spin m_StartNum;
	private Spin m_Distance;
	private Spin m_CountBy;
	private Radio m_NewSection;
	private Radio m_NewPage;
	private Radio m_Continuous;

	private Button okBtn;
	private Button cancelBtn;
	
	@Override
	public void show()
	{
		initControl();
		
		if (dialog != null) {
			dialog.showAtLocation(
					FrameEngine.getInstance().getFrame(),
					Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		}
	}

	private void initControl() {
		m_CountBy.setMin(1);
		m_CountBy.setMax(USHRT_MAX);
		
		m_StartNum.setMin(1);
		m_StartNum.setMax(USHRT_MAX);
		
		// A missing page sub-set yields -1, which is replaced so the distance maximum still gets a
		// positive bound.
		int mLeftMargin = getPageLeftMargin();
		if(mLeftMargin == -1)
			mLeftMargin = MAX_PAPER_SIZE;
		
		m_Distance.setMin(1);
		// The spin works in millimetres while the margin is in HWP units, so the margin is
		// converted and the distance cannot exceed it.
		m_Distance.setMax(UnitConverter.hwpUnitToMmFloat(mLeftMargin));
		
		m_CountBy.setCur(set.getInt(16421));
		m_StartNum.setCur(set.getInt(16423));
		// The stored distance is in HWP units and is shown in millimetres; the OK handler converts
		// it back.
		m_Distance.setCur(UnitConverter.hwpUnitToMmFloat(set.getInt(16422)));

		// Only 1, 2 and 3 check a radio; any other value leaves all three as loaded.
		int nApplyto = set.getUInt(16420);
		
		if( nApplyto == 1 )
			m_NewPage.setControlChecked(true);
		else if( nApplyto == 2 )
			m_NewSection.setControlChecked(true);
		else if( nApplyto == 3 )
			m_Continuous.setControlChecked(true);
	}
	
	// Left margin of the page settings, or -1 when there are none
	private int getPageLeftMargin()
	{
		HncParameterSet pageset = set.getItemSet(24576);
		
		if(pageset != null)
			return pageset.getInt(16389);
		else
			return -1;
	}
	
	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDOK}");
		cancelBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDCANCEL}");
		m_StartNum = (Spin) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_START}");
		m_Distance = (Spin) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_DISTANCE}");
		m_CountBy = (Spin) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_COUNTBY}");
		m_NewSection = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_NEWSECTION}");
		m_NewPage = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_NEWPAGE}");
		m_Continuous = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_CONTINUOUS}");
	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View view ) {

				// Spin values are cast to int, so any fraction is dropped before storing.
				set.setUInt( 16421, 7, (int)m_CountBy.getCur() );
				set.setUInt( 16423, 7, (int)m_StartNum.getCur() );
				set.setUInt( 16422, 9, UnitConverter.mmToHwpUnit((float)m_Distance.getCur()) );
				
				// Radios are tested in a fixed order; if none is checked, this key keeps the value
				// already in the set.
				if( m_NewPage.getControlChecked() ) 
					set.setUInt( 16420, 6, 1 );
				else if( m_NewSection.getControlChecked() ) 
					set.setUInt( 16420, 6, 2 );
				else if( m_Continuous.getControlChecked() )
					set.setUInt( 16420, 6, 3 );
				
				// The actor runs with the updated set before the dialog closes, while cancel
				// closes without touching the set.
				actor.execute( set );
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		context = actor.getContext();
		// This set is shared, read by initControl and written by the OK handler.
		set = actor.getDefault();
		
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, "hwp_set_line_numbers_dlg.xml"));

	}
}
