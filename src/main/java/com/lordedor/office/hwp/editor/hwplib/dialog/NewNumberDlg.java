/*
 * Lets the user pick one of six numbering kinds by radio button and enter a start number. On OK it
 * writes the kind's index and the start value into the actor's default set and runs it. The radios
 * are collected in a fixed array whose position is the value sent, so the array order, not the
 * field order, defines each kind's code. Each radio click calls updateControl, which resets the
 * spin's minimum and current value for the chosen kind. show needs the radios and spin bound by
 * getControls.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

/**
 * 새 번호 설정 다이얼로그
 * 
 */
public class NewNumberDlg extends HwpDialog {
	
	private Button mOkBtn;
	private Button mCancelBtn;
	
	private Spin mNewNumStartSpin;
	
	private Radio mNewNumPage;
	private Radio mNewNumEndNote;
	private Radio mNewNumFootNote;
	private Radio mNewNumTable;
	private Radio mNewNumPicture;
	private Radio mNewNumEquation;	
	
	/**
	 * Built in initControl in the order page, footnote, endnote, picture, table, equation; the
	 * index of the checked radio is what OK stores under 16384.
	 */
	private Radio[] mNewNumRadios;
	
	/**
	 * A start of 0 is allowed only for page numbering when format item 16386 is 0; every other
	 * case starts at 1. The upper limit is 65535 for all kinds.
	 */
	private final int START_PAGENUM_MIN = 0;
	private final int START_NUMBER_MIN = 1;	
	private final int START_NUMBER_MAX = 65535;

	@Override
	public void show() {
		initControl();
		
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	private void initControl() {
		
		// 다이얼로그가 열리기 전에 초기화
		
		// view에 해당하는 리스트 업데이트
		mNewNumRadios = new Radio[6];
		mNewNumRadios[0] = mNewNumPage;
		mNewNumRadios[1] = mNewNumFootNote;
		mNewNumRadios[2] = mNewNumEndNote;
		mNewNumRadios[3] = mNewNumPicture;
		mNewNumRadios[4] = mNewNumTable;
		mNewNumRadios[5] = mNewNumEquation;
		
		// The range is set to 0..65535 here; updateControl below raises the minimum to 1 when the
		// kind or the page format needs it.
		mNewNumStartSpin.setMin(START_PAGENUM_MIN);
		mNewNumStartSpin.setMax(START_NUMBER_MAX);
		mNewNumStartSpin.setCur(0);
		
		// 처음은 page를 default로 사용.
		mNewNumRadios[0].setControlChecked(true);
		
		// 현재 설정된 객체 자동 셋팅 
		updateControl();
	}

	@Override
	public void getControls() {

		mOkBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDOK}");
		mOkBtn.setContainerType(ContainerType.Dialog);
		
		mCancelBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDCANCEL}");
		mCancelBtn.setContainerType(ContainerType.Dialog);
		
		mNewNumPage = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_NEWNUM_PAGE}");
		mNewNumPage.setContainerType(ContainerType.Dialog);
		
		mNewNumFootNote = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_NEWNUM_FOOTNOTE}");
		mNewNumFootNote.setContainerType(ContainerType.Dialog);
		
		mNewNumEndNote = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_NEWNUM_ENDNOTE}");
		mNewNumEndNote.setContainerType(ContainerType.Dialog);
		
		mNewNumPicture = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_NEWNUM_PICTURE}");
		mNewNumPicture.setContainerType(ContainerType.Dialog);
		
		mNewNumTable = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_NEWNUM_TABLE}");
		mNewNumTable.setContainerType(ContainerType.Dialog);
		
		mNewNumEquation = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_NEWNUM_EQUATION}");
		mNewNumEquation.setContainerType(ContainerType.Dialog);
		
		mNewNumStartSpin = (Spin)findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_STATIC_NEWNUM_START}");
		mNewNumStartSpin.setContainerType(ContainerType.Dialog);
		
	}
	
	@Override
	public void addListener() {
		
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(final View view) {
				
				// Takes the first checked radio; if none is checked the index stays 0, which is
				// page. For example, with footnote checked the loop stops at i = 1 and 1 is
				// stored.
				int nNumberIdx = 0;	// 0 : page
				
				// Radio 선택된 항목의 번호(nNumberIdx)를 가져옴.
				for (int i = 0; i < mNewNumRadios.length; i++) {
					if (mNewNumRadios[i].getControlChecked()) {
						nNumberIdx = i;						
						break;
					}
				}
				
				set.setUInt(16384, 6, nNumberIdx);
				// The spin value is truncated to int before it is stored as the start number.
				set.setUInt(16385, 7, (int)mNewNumStartSpin.getCur());				
					
				actor.execute(set);
				
				dialog.dismiss();
			}
		});
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(final View view) {
				dialog.dismiss();
			}
		});
		
		// Radio Group 처리
		mNewNumPage.setOnClickListener(newNumRadioClickListener);
		mNewNumEndNote.setOnClickListener(newNumRadioClickListener);
		mNewNumTable.setOnClickListener(newNumRadioClickListener);
		mNewNumFootNote.setOnClickListener(newNumRadioClickListener);
		mNewNumPicture.setOnClickListener(newNumRadioClickListener);
		mNewNumEquation.setOnClickListener(newNumRadioClickListener);
		
	}
	
	/**
	 * Created with the instance, so it already exists when addListener attaches it to the six
	 * radios.
	 */
	private View.OnClickListener newNumRadioClickListener = new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {			
			// 선택된 항목에 따라 시작 번호 갱신
			updateControl();
		}
	};
	
	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();

		// 새 번호 설정  다이얼로그의 소스 구성 사용
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_new_number_dlg.xml"));
	}
	
	/**
	 * New number 설정  다이얼로그 현재 설정에 대한 선택 관련 처리
	 */
	public void updateControl() {		
		
		int nNumberIdx = 0;	// 0 : page
		
		// Radio 선택된 항목
		for (int i = 0; i < mNewNumRadios.length; i++) {
			if (mNewNumRadios[i].getControlChecked()) {
				nNumberIdx = i;				
			}
		}
						
		// 페이지 번호 시작 번호 최소값 0, 그외 1
		int nPageNumFmt = set.getInt(16386);
		
		// The current value is reset along with the minimum, so clicking a radio discards any
		// number entered before.
		if (nNumberIdx == 0) {		// page
			
			if (nPageNumFmt == 0) {
				mNewNumStartSpin.setMin(START_PAGENUM_MIN);
				mNewNumStartSpin.setCur(START_PAGENUM_MIN);
			}
			else {
				mNewNumStartSpin.setMin(START_NUMBER_MIN);
				mNewNumStartSpin.setCur(START_NUMBER_MIN);
			}
		}
		else {		// page 아닌 경우 1로 셋팅
			mNewNumStartSpin.setMin(START_NUMBER_MIN);
			mNewNumStartSpin.setCur(START_NUMBER_MIN);
		}
		
		// 다이얼로그 view에 업데이트
		mNewNumStartSpin.invalidateView();
	}
}
