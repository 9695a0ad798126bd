/*
 * Edits vertical-text layout: orientation, one of three direction types, a header/footer option
 * and the range the change applies to. init takes the actor's default parameter set, show copies
 * items 28672 to 28674 into the controls, and OK writes them back and hands the set to the actor.
 * The range combo goes through editor action 34033 on load and 34032 on save, and the chosen value
 * is kept in item 28684.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

public class VerticalTextDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;
	private Button portraitBtn;
	private Button landscapeBtn;
	private Button directionType1Btn;
	private Button directionType2Btn;
	private Button directionType3Btn;
	private Check headerFooterCheck;

	private Combo m_cApplyTo;
	/**
	 * Shared by both branches of updateSectionApplyCombo. It stays 0 and is sent as 0 when the set
	 * lacks 28684.
	 */
	private int m_nApplyTo = 0;
	 	
	
	@Override
	public void show() {
		initControl();
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	
	/**
	 * Runs on each show. An unknown stored value falls back to portrait and the first direction
	 * type.
	 */
	private void initControl()
	{		
		int nDirectionType = set.getUInt(28672);

		switch (nDirectionType) {
		case 0:
			portraitBtn.setChecked(true);
			break;
		case 1:
			landscapeBtn.setChecked(true);
			break;
		default:
			portraitBtn.setChecked(true);
			break;
		}
		
		nDirectionType = set.getUInt(28673);
		
		switch(nDirectionType){
		case 0:
			directionType1Btn.setChecked(true);
			break;
		case 1:
			directionType2Btn.setChecked(true);
			break;
		case 2:
			directionType3Btn.setChecked(true);
			break;
		default:
			directionType1Btn.setChecked(true);
			break;		
		}
		
		// 1 = checked, 2 = unchecked
		headerFooterCheck.setControlChecked(set.getUInt(28674)!= 0? 1:2);
		// Enabled only for direction types 1 and 2, as directionTypeClickListener does for the
		// second and third buttons. A stored 0 or an unknown value leaves it disabled.
		headerFooterCheck.setControlEnabled(nDirectionType == 1 || nDirectionType == 2);

		// Must follow the orientation setup, since updateBitmapButton picks its images from
		// portraitBtn's state.
		initDlgCtrl();
		updateSectionApplyCombo (true);
	}
	
	private void initDlgCtrl()
	{	
		int nSelType = ((HwpApcActivity)context).getHwpView().getSelectionType();
		int listType = ((HwpApcActivity)context).getHwpView().getListType();

		// Selection type 8 or 16, or list type 1, locks orientation, header/footer and range,
		// while the three direction buttons stay usable.
		if (nSelType == 8 || nSelType == 16 || listType == 1) {
			headerFooterCheck.setControlEnabled(false);
			m_cApplyTo.setEnabled(false);
			portraitBtn.setEnabled(false);
			landscapeBtn.setEnabled(false);				
		}			
		
		updateBitmapButton();
	}
		
	private void updateBitmapButton()
	{
		if(portraitBtn.getChecked()) {
			directionType1Btn.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_verticaltext_port_dir_one));
			directionType2Btn.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_verticaltext_port_dir_two));
			directionType3Btn.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_verticaltext_port_dir_three));			
		} else{
			directionType1Btn.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_verticaltext_land_dir_one));
			directionType2Btn.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_verticaltext_land_dir_two));
			directionType3Btn.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_verticaltext_land_dir_three));
		}		
		
		// Each button is invalidated after its bitmap is swapped so the new image is drawn.
		directionType1Btn.invalidateView();
		directionType2Btn.invalidateView();
		directionType3Btn.invalidateView();		
	}

	
	/**
	 * With true, fills the combo and selects the stored range. With false, converts the combo
	 * choice back and saves it into the dialog's set as 28684.
	 */
	private void updateSectionApplyCombo (boolean bInit) {
		
		// A scratch set for the editor actions that shadows the field, so the dialog's own set is
		// reached only as this.set.
		HncParameterSet set = new HncParameterSet(12296);
		
		if (bInit)
		{
			if ( this.set.itemExists(28684) )
			{
				m_nApplyTo = this.set.getUInt(28684);
			}
			set.setUInt (28672, 6, m_nApplyTo);
			
			HwpAction action = ((HwpApcActivity)context).createAction(34033);
			action.executeWithParams (set);
			action.release();
					
			// Read back after the action: range names under 28673 and the index to select under
			// 28674.
			HncParameterArray paramArray = set.getItemArray(28673);
			if ( paramArray != null )
			{
				int nPos = HncParameterArray.nativeGetCount(paramArray.handle);

				for ( int i = 0; i < nPos; ++i )
				{
					m_cApplyTo.addItem( paramArray.getString(i) );
				}
				
				m_nApplyTo = set.getInt (28674);

				// An index of -1 selects the first entry.
				if ( m_nApplyTo == -1 )
					m_nApplyTo = 0;				
			}		
			// With no array, m_nApplyTo still holds the 28684 value, or 0, and is used directly as
			// the index.
			m_cApplyTo.setSelectedIndex (m_nApplyTo);
		}
		else
		{
			set.setInt (28674, 5, m_cApplyTo.getSelectedIndex());
			HwpAction action = ((HwpApcActivity)(context)).createAction(34032);
			action.executeWithParams(set);
			action.release();
							
			// Action 34032 answers under 28672 with the value for the index given under 28674.
			m_nApplyTo = set.getUInt(28672);

			this.set.setUInt(28684, 6, m_nApplyTo);	
		}
	}


	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		portraitBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDC_RADIO_PORTRAIT}");
		portraitBtn.setContainerType(Attribute.ContainerType.Dialog);
		landscapeBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDC_RADIO_LANDSCAPE}");
		landscapeBtn.setContainerType(Attribute.ContainerType.Dialog);
		directionType1Btn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDC_RADIO_DIRECTION_TYPE_1}");
		directionType1Btn.setContainerType(Attribute.ContainerType.Dialog);
		directionType2Btn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDC_RADIO_DIRECTION_TYPE_2}");
		directionType2Btn.setContainerType(Attribute.ContainerType.Dialog);
		directionType3Btn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDC_RADIO_DIRECTION_TYPE_3}");
		directionType3Btn.setContainerType(Attribute.ContainerType.Dialog);
		headerFooterCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_VERTICAL_TEXT_IDC_CHECK_HEADER_FOOTER}");
		headerFooterCheck.setContainerType(Attribute.ContainerType.Dialog);
		m_cApplyTo = (Combo) findById("{Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_WHOLE_DOCUMENT}");
	}
	

	/**
	 * Needs getControls to run first, since every listener here dereferences the fields it sets.
	 */
	@Override
	public void addListener() {
		
		okBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				// Portrait gives 0, anything else 1. The direction type is 0, 1 or 2 from the
				// first checked button in order, so none checked gives 2.
				set.setUInt(28672, 6, portraitBtn.getChecked()?0:1);
				set.setUInt(28673, 7, directionType1Btn.getChecked()? 0:directionType2Btn.getChecked()? 1:2);
				// Check state 1 stores 1 and anything else stores 0, even when the check is
				// disabled; the next line pushes the stored value back to the control.
				set.setUInt(28674, 9, headerFooterCheck.getControlChecked()==1? 1 : 0);
				headerFooterCheck.setControlChecked(set.getUInt(28674)==0?2:1);
				// Runs before actor.execute so the set already holds the range under 28684 when
				// the actor gets it.
				updateSectionApplyCombo (false);
				actor.execute (set);
				dialog.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		portraitBtn.setOnClickListener(directionClickListener);
		landscapeBtn.setOnClickListener(directionClickListener);

		directionType1Btn.setOnClickListener(directionTypeClickListener);
		directionType2Btn.setOnClickListener(directionTypeClickListener);
		directionType3Btn.setOnClickListener(directionTypeClickListener);
		
	}
	
	/**
	 * Field initializers run at construction, so both listeners exist before addListener uses
	 * them. Orientation clicks keep exactly one button checked and swap the direction images.
	 */
	private View.OnClickListener directionClickListener = new View.OnClickListener() {			
		public void onClick(View view) {
			if (portraitBtn == view) {
				portraitBtn.setChecked(true);
				landscapeBtn.setChecked(false);
				updateBitmapButton();
			} else if (landscapeBtn == view) {
				portraitBtn.setChecked(false);
				landscapeBtn.setChecked(true);
				updateBitmapButton();
			} 
		}
	};
	
	/**
	 * Keeps exactly one direction type checked. The header/footer check is enabled only for the
	 * second and third types.
	 */
	private View.OnClickListener directionTypeClickListener = new View.OnClickListener() {			
		public void onClick(View view) {
			if (directionType1Btn == view) {
				directionType1Btn.setChecked(true);
				directionType2Btn.setChecked(false);
				directionType3Btn.setChecked(false);
				headerFooterCheck.setControlEnabled(false);
			} else if (directionType2Btn == view) {
				directionType1Btn.setChecked(false);
				directionType2Btn.setChecked(true);
				directionType3Btn.setChecked(false);
				headerFooterCheck.setControlEnabled(true);
			} else if (directionType3Btn == view) {
				directionType1Btn.setChecked(false);
				directionType2Btn.setChecked(false);
				directionType3Btn.setChecked(true);
				headerFooterCheck.setControlEnabled(true);
			} 
		}
	};


	@Override
	public void init() {
		// Must run before show, since initControl and the listeners read set and cast context to
		// HwpApcActivity.
		context = actor.getContext();
		this.set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_vertical_text_dlg.xml"));
	}

}
