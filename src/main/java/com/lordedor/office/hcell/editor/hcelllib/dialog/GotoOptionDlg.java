/*
 * Shows the options form of the "go to" command. Fifteen mutually exclusive option buttons choose
 * what to go to, and check boxes and radio pairs refine some of the choices. init fills a
 * parameter set from action 53581, and initControl copies that set onto the controls. Each option
 * click records the chosen number and enables only the refinements that apply to it. OK writes the
 * controls back into the set and runs action 53581 through HCell, with this dialog as its action
 * listener.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class GotoOptionDlg extends HclDialog implements View.OnClickListener, HCell.ActionListener {

	/**
	 * Option buttons 0 to 14; when a button is clicked, its number becomes the chosen type.
	 */
	private Button option0, option1, option2, option3, option4, option5,
			option6, option7, option8, option9, option10, option11, option12,
			option13, option14;
	private Check checkNumber, checkText, checkLogic, checkError;
	private Radio radioDependentDirect, radioDependentAll, radioCFAll,
			radioCFCond;
	/**
	 * Enabled and disabled together with option12 in initControl.
	 */
	private Label  m_LabelLastVisibleCell;
	/**
	 * Set only by option clicks; m_nGotoOptionType is the value OK actually writes.
	 */
	private int gotoOptionType;
	/**
	 * Starts at 0, which none of the GOTO_ constants uses, so the first selectGotoType call always
	 * applies the enable states.
	 */
	private int nOldCmd = 0;
	private int m_nGotoOptionType;

	/**
	 * Groups of option numbers that share one set of enabled refinements; selectGotoType maps
	 * numbers to these groups.
	 */
	private final int GOTO_NONE = -1;
	private final int GOTO_CONSTS = 1;
	private final int GOTO_FORMULA = 2;
	private final int GOTO_DEPENDENTS = 3;
	private final int GOTO_CONDFORMAT = 4;

	private DialogButton ok;
	private DialogButton cancel;

	@Override
	public void init() {
		context = actor.getContext();
		// ActionBase 로부터 Set 얻어오기
		HCell hCell = (HCell) context;
		// The action is used only to size the set by its set id and fill it through isDefault; it
		// is released before any control is touched.
		HclAppAction curAction = hCell.mHclViewLayout.createAction(53581);
		set = new HncParameterSet(curAction.getSetId());
		curAction.isDefault(set);
		curAction.release();
		
		// Load Dialogs
		String strLocalPath = "hcell_goto_option_dlg.xml";
		// The layout is found as a raw resource by its file name.
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, strLocalPath));
	}

	@Override
	public void show() {
		initControl();
		if(dialog != null) {
		    dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		// Read as unsigned. If the user never clicks an option, this value from the set is what OK
		// writes back.
		m_nGotoOptionType = set.getUInt(16385);

		selectGotoType(m_nGotoOptionType);
		// Each check box takes its initial state from the set item that OK writes it back to.
		checkNumber.setControlChecked(set.getInt(16386));
		checkText.setControlChecked(set.getInt(16387));
		checkLogic.setControlChecked(set.getInt(16388));
		checkError.setControlChecked(set.getInt(16389));
		// A nonzero item 16390 selects the "all" dependents radio, matching OK, which writes 1
		// when the direct radio is not checked; item 16391 works the same way for the condition
		// radio.
		if (set.getInt(16390) != 0) {
			((Radio.RadioImpl) radioDependentAll.getNativeWidget()).toggle();
		} else {
			((Radio.RadioImpl) radioDependentDirect.getNativeWidget()).toggle();
		}
		if (set.getInt(16391) != 0) {
			((Radio.RadioImpl) radioCFCond.getNativeWidget()).toggle();
		} else {
			((Radio.RadioImpl) radioCFAll.getNativeWidget()).toggle();
		}
		
		// The last-visible-cell option and its label are enabled only while the document has a
		// hidden range.
		HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclDoc hclDoc = hCell.mHclViewLayout.doc;
		option12.setControlEnabled(hclDoc.hasHiddenRange());
		m_LabelLastVisibleCell.setControlEnabled(hclDoc.hasHiddenRange());
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		option0 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_MEMO}");/* Memo */
		option1 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_OBJECT}");/* Object */
		option2 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_CONST}");/* 상수 */
		option3 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_FORMULA}");/* 수식 */
		option4 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_BLANK}");/* 빈셀 */
		option5 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_CURRENTAREA}");/* 현재영역 */
		option6 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_CURRENTARRAY}");/* 현재배열 */
		option7 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_ROWDIFFERENCE}");/* 행차이 */
		option8 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_COLUMNDIFFERENCE}");/* 열차이 */
		option9 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_PRECEDENTS}");/* Precedence */
		option10 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_DEPENDENTS}");/* Dependents */
		option11 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_LASTCELL}");/* 마지막 셀 */
		option12 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_LASTVISIBLECELL}");/* 마지막 보이는 셀 */
		option13 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_CONDITIONFORMULA}");/* 조건부서식 */
		option14 = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_GOTO_DATAVALIDATION}");/* 데이터유효성 */

		checkNumber = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_CHECK_NUMBER}");/* 숫자 */
		checkText = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_CHECK_TEXT}");/* 문자 */
		checkLogic = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_CHECK_LOGIC}");/* 논리값 */
		checkError = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_CHECK_ERROR}");/* 오류 */

		radioDependentDirect = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_DEPENDENT_DIRECT}");/* 직접과 연결 */
		radioDependentAll = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_DEPENDENT_ALL}");/* 직,간접 모두 */
		radioCFAll = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_CFDV_ALL}");/* 모두(조건부서식) */
		radioCFCond = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_RADIO_CFDV_CONDITION}");
		m_LabelLastVisibleCell = (Label) findById("{HCell___HclActionBase___ActionBase___IDD_GOTO_OPTION_IDC_STATIC15}");/* 시트 마지막 보이는 셀 */
		
		// Makes the fifteen option buttons act as one group: every click clears all of them and
		// checks only the one clicked.
		final class OptionClickListener implements View.OnClickListener {
			private void uncheckAll() {
				option0.setChecked(false);
				option1.setChecked(false);
				option2.setChecked(false);
				option3.setChecked(false);
				option4.setChecked(false);
				option5.setChecked(false);
				option6.setChecked(false);
				option7.setChecked(false);
				option8.setChecked(false);
				option9.setChecked(false);
				option10.setChecked(false);
				option11.setChecked(false);
				option12.setChecked(false);
				option13.setChecked(false);
				option14.setChecked(false);
			}

			@Override
			public void onClick(View v) {
				if (v == option0) {
					gotoOptionType = 0;
					uncheckAll();
					option0.setChecked(true);
				} else if (v == option1) {
					gotoOptionType = 1;
					uncheckAll();
					option1.setChecked(true);
				} else if (v == option2) {
					gotoOptionType = 2;
					uncheckAll();
					option2.setChecked(true);
				} else if (v == option3) {
					gotoOptionType = 3;
					uncheckAll();
					option3.setChecked(true);
				} else if (v == option4) {
					gotoOptionType = 4;
					uncheckAll();
					option4.setChecked(true);
				} else if (v == option5) {
					gotoOptionType = 5;
					uncheckAll();
					option5.setChecked(true);
				} else if (v == option6) {
					gotoOptionType = 6;
					uncheckAll();
					option6.setChecked(true);
				} else if (v == option7) {
					gotoOptionType = 7;
					uncheckAll();
					option7.setChecked(true);
				} else if (v == option8) {
					gotoOptionType = 8;
					uncheckAll();
					option8.setChecked(true);
				} else if (v == option9) {
					gotoOptionType = 9;
					uncheckAll();
					option9.setChecked(true);
				} else if (v == option10) {
					gotoOptionType = 10;
					uncheckAll();
					option10.setChecked(true);
				} else if (v == option11) {
					gotoOptionType = 11;
					uncheckAll();
					option11.setChecked(true);
				} else if (v == option12) {
					gotoOptionType = 12;
					uncheckAll();
					option12.setChecked(true);
				} else if (v == option13) {
					gotoOptionType = 13;
					uncheckAll();
					option13.setChecked(true);
				} else if (v == option14) {
					gotoOptionType = 14;
					uncheckAll();
					option14.setChecked(true);
				}
				// Both type fields take the clicked number; a view matching no option leaves them
				// at their previous value.
				m_nGotoOptionType = gotoOptionType;
				selectGotoType(gotoOptionType);

			}
		}

		// One listener instance serves all fifteen buttons, while OK and Cancel go to this
		// dialog's own onClick.
		OptionClickListener optionClickListener = new OptionClickListener();
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		option0.setOnClickListener(optionClickListener);
		option1.setOnClickListener(optionClickListener);
		option2.setOnClickListener(optionClickListener);
		option3.setOnClickListener(optionClickListener);
		option4.setOnClickListener(optionClickListener);
		option5.setOnClickListener(optionClickListener);
		option6.setOnClickListener(optionClickListener);
		option7.setOnClickListener(optionClickListener);
		option8.setOnClickListener(optionClickListener);
		option9.setOnClickListener(optionClickListener);
		option10.setOnClickListener(optionClickListener);
		option11.setOnClickListener(optionClickListener);
		option12.setOnClickListener(optionClickListener);
		option13.setOnClickListener(optionClickListener);
		option14.setOnClickListener(optionClickListener);
	}

	@Override
	public void onClick(View v) {
		HCell hCell = (HCell) context;
		// A fresh action object is made on each click; only the Cancel branch releases it.
		HclAppAction curAction = hCell.mHclViewLayout.createAction(53581);
		
		if (v == ok) {
			// Any check state other than 2 is written as 1, and state 2 as 0.
			set.setInt(16386, 5,
					(checkNumber.getControlChecked() != 2) ? 1 : 0);
			set.setInt(16387, 5,
					(checkText.getControlChecked() != 2) ? 1 : 0);
			set.setInt(16388, 5,
					(checkLogic.getControlChecked() != 2) ? 1 : 0);
			set.setInt(16389, 5,
					(checkError.getControlChecked() != 2) ? 1 : 0);
			set.setInt(16390, 5,
					(!radioDependentDirect.getControlChecked()) ? 1 : 0);
			set.setInt(16391, 5,
					(!radioCFAll.getControlChecked()) ? 1 : 0);
			// The type is written last, using the value held in m_nGotoOptionType.
			set.setInt(16385, 7, m_nGotoOptionType);
			// Passes this dialog, an HCell.ActionListener, as the listener of the running action.
			hCell.executeAction(53581, set, this, true);
			// Only when option 1 was chosen and the workspace is not folded is the toolbar
			// refreshed after the jump.
			if (	m_nGotoOptionType == 1  // 개체
				&&	!FrameEngine.getInstance().getFrame().getWorkspace().getFolding()
				) {
				final HCell frameActivity = (HCell) context;
				Handler handler = new Handler();
				// Waits 100 ms before reading the view's selected type, then updates the tool box
				// for it; the tab bar item is shown only with the APC or simple skin.
				handler.postDelayed(new Runnable() { 
					@Override
					public void run() { 
						int type = frameActivity.mHclViewLayout.view.GetSelectedType();
					
						if(ok.getSkin().isAPCUI() || ok.getSkin().isSimpleUI())
							frameActivity.showTabBarItem(type);
						
						frameActivity.updateToolBox(type);
					} 
				}, 100);
			}
			
			dialog.dismiss();
		} else if (v == cancel) {
			curAction.release();
			dialog.dismiss();
		}
	}

	private void selectGotoType(int selected) {

		int type = GOTO_NONE;

		// Maps option numbers to groups. For example, 2 gives GOTO_CONSTS, 9 and 10 give
		// GOTO_DEPENDENTS, 13 and 14 give GOTO_CONDFORMAT, and every other number, such as 0 or
		// 11, gives GOTO_NONE.
		switch (selected) {
		case 2:
			type = GOTO_CONSTS;
			break;
		case 3:
			type = GOTO_FORMULA;
			break;
		case 9:
		case 10:
			type = GOTO_DEPENDENTS;
			break;
		case 13:
		case 14:
			type = GOTO_CONDFORMAT;
			break;
		default:
			type = GOTO_NONE;
			break;
		}

		// Enable states change only when the group differs from the last one applied, so clicking
		// 9 and then 10 leaves the controls as they are.
		if (nOldCmd != type) {
			// Gray / Enable Control
			// Const / Formula
			checkNumber.setControlEnabled((type == GOTO_CONSTS || type == GOTO_FORMULA));
			checkText.setControlEnabled((type == GOTO_CONSTS || type == GOTO_FORMULA));
			// Only Formula
			checkLogic.setControlEnabled(type == GOTO_FORMULA);
			checkError.setControlEnabled(type == GOTO_FORMULA);
			// Only Dependents
			radioDependentDirect.setControlEnabled(type == GOTO_DEPENDENTS);
			radioDependentAll.setControlEnabled(type == GOTO_DEPENDENTS);
			// Only CondFormat
			radioCFAll.setControlEnabled(type == GOTO_CONDFORMAT);
			radioCFCond.setControlEnabled(type == GOTO_CONDFORMAT);
			// Remembers the applied group for the next comparison.
			nOldCmd = type;
		}
	}

	@Override
	public void addListener() {}

	@Override
	public void onCancelAction() {
		
		// Uses the document of the current frame activity rather than the dialog's context.
		HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclDoc hclDoc = hCell.mHclViewLayout.doc;

		// Sets the document's go-to stop through its native handle.
		hclDoc.nativeSetFindGotoOptionStop(hclDoc.handle);
	}

	@Override
	public void onFinishAction() {

	}

	@Override
	public boolean isCancelable() {
		// there is cancel operation
		return true;
	}
}
