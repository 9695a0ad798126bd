/*
 * Shows the outline-numbering dialog: a list of numbering shapes, a combo that picks which
 * sections the numbering applies to, and two radios that choose between two numbering types. Only
 * the START type takes its value from a spin. init takes the context and the shared parameter set
 * from actor and loads the layout, getControls binds the widgets, addListener wires the handlers,
 * and show fills the controls from set before displaying. OK writes the shape, type and start
 * number back into set and passes it to actor.execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class OutlineNumberDlg extends HwpDialog {
	private Button okBtn;
	private Button cancelBtn;
	private Radio frontNumberRadio;
	private Radio startNumberRadio;
	private
	List m_cList;
	
	private Combo m_cApplyTo;
	private int m_nApplyTo;
	private Spin startNumberSpin;
	private Label startNumberLabel;
	
	/**
	 * These are the two numbering-type codes held in m_nParaNumType and written under key 16455.
	 * Only START makes the OK handler copy the spin value.
	 */
	private int HWPNUM_TYPE_FRONT = 0;
	private int HWPNUM_TYPE_START = 1;	
	/**
	 * Upper bound of the start-number spin, whose lower bound is 1.
	 */
	private double  PARANUM_START_MAX = 65536;
	protected int m_nParaNumType;	

    @Override
	public void show() {
        initControl();

        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Runs on every show, so the controls reflect the current set each time. The start-number step
     * runs last, and its radio choice overrides the one made from key 16455.
     */
    private void initControl(){	
		updateSectionApplyCombo(true);
		m_cList.setSelectedIndex(actor.mActivity.getOutlineNumIndex(set));
		
		/* 문단번호의 타입 설정 */
		HncParameterSet fSet = set.getItemSet(24577);
		if(fSet != null)
		{
			m_nParaNumType = fSet.getUInt(16455);
			if(m_nParaNumType == HWPNUM_TYPE_START)
				startNumberRadio.setControlChecked(true);
			else if(m_nParaNumType == HWPNUM_TYPE_FRONT)
				frontNumberRadio.setControlChecked(true);
		}

		startNumberSpin.setMin(1);		
		startNumberSpin.setMax(PARANUM_START_MAX);
		
		boolean bSpinEnabled = false;
		fSet = set.getItemSet(24577);
		if(fSet != null)
		{
			// The start key 16454 has three cases. If it is absent, the spin goes into the
			// do-not-care state. If it is 0, the spin is reset to 1 and the FRONT radio is
			// selected. Any other value, for example 5, sets the spin to 5 and selects the START
			// radio.
			if(fSet.itemExists(16454))
			{
				if(startNumberSpin.getDoNotCare())
					startNumberSpin.setDoNotCare(false);

				int nNum = fSet.getUInt(16454);
				if(nNum != 0)
				{
					bSpinEnabled = true;					
					startNumberSpin.setCur(nNum);
				}
				else
					startNumberSpin.setCur(1);
			}
			else
			{
				startNumberSpin.setDoNotCare(true);
			}
		}

		if(bSpinEnabled)
			startNumberRadio.setControlChecked(true);
		else
			frontNumberRadio.setControlChecked(true);
    }
    
  //문단번호를 적용할 구역의 영역과 구역 목록을 선택하는 콤보 함수
	private void updateSectionApplyCombo(boolean bInit) {
		// With bInit true, the method reads the stored section choice from key 28684 (default 0).
		// Action 34033 then returns the section names and the current index, which fill the combo.
		// With bInit false, the combo index goes through action 34032, and the value it returns is
		// stored back into set under key 28684.
		HncParameterSet fSet = new HncParameterSet(12296);
		if(bInit)
		{	
			if(set.itemExists(28684))
				m_nApplyTo = set.getUInt(28684);
			else
				m_nApplyTo = 0;
			
			fSet.setUInt(28672, 6, m_nApplyTo);
			
			HwpAction action = ((HwpApcActivity)context).createAction(34033);
			action.executeWithParams(fSet);
			action.release();			
			
			m_cApplyTo.removeAllItems();
			// If no name array comes back, the combo stays empty and the value read from set is
			// still used as the selected index.
			HncParameterArray fItemArray = fSet.getItemArray(28673);
			if(fItemArray != null)
			{
				for (int i = 0; i < HncParameterArray.nativeGetCount(fItemArray.handle); i++)
				{
					m_cApplyTo.addItem(fItemArray.getString(i));
				}
				m_nApplyTo = fSet.getInt(28674);
				if(m_nApplyTo == -1)		// 초기값이 -1(없음)일 경우 처음로 초기화 해주자
					m_nApplyTo = 0;
			}
			m_cApplyTo.setSelectedIndex(m_nApplyTo);
		}
		else
		{	
			fSet.setInt(28674, 5, m_cApplyTo.getSelectedIndex());
			HwpAction action = ((HwpApcActivity)context).createAction(34032);
			action.executeWithParams(fSet);
			action.release();			
			
			m_nApplyTo = fSet.getUInt(28672);
			set.setUInt(28684, 6, m_nApplyTo);
		}
	}

    @Override
	public void getControls() {
        // Each widget is looked up by its id string in the loaded layout. Only the two buttons get
        // the Dialog container type.
        okBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
        frontNumberRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDC_RADIO_NS_FORNT_NUMBER}");
        startNumberRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDC_RADIO_NS_START_NUMBER}");
        startNumberSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDC_STATIC_1}");
        startNumberLabel = (Label)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDC_STATIC_NS_NUM}");
        m_cApplyTo = (Combo)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDC_OUTLINE_APPLYTO_STATIC}");
        m_cList = (List)findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_OUTLINE_IDC_OUTLINE_NUMSHAPE_STATIC}");
    }
    
    @Override
	public void addListener() {
		//확인버튼 클릭시 호출되는 함수
		 okBtn.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
		
				// Runs first, so the section choice is in set before the shape and numbering
				// values are added.
				updateSectionApplyCombo(false);
	 			
	 			/* 선택된 항목의 문단모양정보를 얻어 set에 설정 */
	 			actor.mActivity.getOutlineNumByIndex(m_cList.getSelectedIndex(), set);

				// If the chosen shape carries no numbering subset, the handler returns here
				// without executing anything, and the dialog stays open.
				HncParameterSet fSet = set.getItemSet(24577);
				if(fSet == null)
					return;
				
				// With START and a concrete spin value, for example 12, both keys 16454 and 16456
				// get 12. In the do-not-care state, or with FRONT, key 16454 is written as 0,
				// which initControl reads back as the FRONT case.
				fSet.setUInt(16455, 6, m_nParaNumType);
				if(m_nParaNumType == HWPNUM_TYPE_START)
				{
					if(startNumberSpin.getDoNotCare() == false)
					{
						int nStartValue = (int) startNumberSpin.getCur();
						
						fSet.setUInt(16454, 7, nStartValue);
						fSet.setUInt(16456, 7, nStartValue);
					}
					else
						fSet.setUInt(16454, 7, 0);
				}
				else
				{
					fSet.setUInt(16454, 7, 0);
				}
				actor.execute(set);
		
				dialog.dismiss();
			 }
		 });

		 cancelBtn.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 dialog.dismiss();
			 }
		 });


		 frontNumberRadio.setOnCheckedChangeListener(radioOnCheckedChangeListener);
		 startNumberRadio.setOnCheckedChangeListener(radioOnCheckedChangeListener);
	}
	/**
	 * Shared by both radios to keep them exclusive. Checking one radio unchecks the other and
	 * records its type. The spin and its label are enabled only when START is the radio being
	 * checked. Uncheck events are ignored.
	 */
	private CompoundButton.OnCheckedChangeListener radioOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			if (isChecked) {
				if (compoundButton != ControlUtil.toView(frontNumberRadio)) {
					frontNumberRadio.setControlChecked(false);
					m_nParaNumType = HWPNUM_TYPE_START;
				}
				if (compoundButton != ControlUtil.toView(startNumberRadio)) {
					startNumberRadio.setControlChecked(false);
					m_nParaNumType = HWPNUM_TYPE_FRONT;
				}

				if (compoundButton != ControlUtil.toView(startNumberRadio)) {
					startNumberSpin.setEnabled(false);
					startNumberLabel.setControlEnabled(false);
				} else {
					startNumberSpin.setEnabled(true);
					startNumberLabel.setControlEnabled(true);
				}
			}
		}
	};

    @Override
    public void init() {
		// Must run before show, because initControl and the handlers read context, set and dialog.
		context = actor.getContext();
		set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_number_outline_dlg.xml"));
    }
}
