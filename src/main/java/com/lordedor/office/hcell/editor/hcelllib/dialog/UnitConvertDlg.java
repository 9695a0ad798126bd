/*
 * Runs a unit-conversion dialog for a spreadsheet. The user picks a source range, a unit group and
 * from/to units; the dialog builds a CONVERTK formula, previews its result, and on OK writes the
 * choices into the shared set before asking actor to execute. Most UI events funnel into the same
 * refresh of updateFormula, updateCellText and updateResult, which share m_sFormula and
 * m_bIsValidFormula. When the engineering check is on, every group index is shifted by five, so
 * basic and engineering groups share one numbering. Two pick buttons hand range selection to the
 * superclass through onPick, each tied to one range edit.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

/**
 * Listens to its own widgets for clicks, list and combo selection, check changes and text edits,
 * so every input change re-enters the refresh methods below.
 */
public class UnitConvertDlg extends HclRangePickableDialog implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener, List.OnSelectionChangedListener {
	private DialogButton ok;
	private DialogButton cancel;
	private PickRangeEdit m_edParam;
	private PickRangeEdit m_edTarget;
	private List m_lstFuncName;
	private Combo m_cbConvertFrom;
	private Combo m_cbConvertTo;
	private Button m_btnPick;
	private Button m_btnPick2;
	private Radio m_rdFunction;
	private Radio m_rdValue;
	private Radio m_rdSameRange;
	private Radio m_rdDiffernetRange;
	private Check m_chkEngineer;
	private Edit m_edPredictValue;
	/**
	 * Set by onEditKillFocusParam when the native parameter check fails while a different target
	 * range is chosen; onOk refuses to continue while it is not FALSE.
	 */
	private int m_bIsIntersect;
	/**
	 * Integer flags stand in for booleans so they can be compared with the integer returned by the
	 * engineering check's getControlChecked.
	 */
	private final int FALSE = 0;
	private final int TRUE = 1;
	/**
	 * Cleared by updateFormula when any formula part is missing, and by updateResult when
	 * evaluation fails; onOk reads it to choose between committing and showing an error.
	 */
	private int m_bIsValidFormula;
	/**
	 * Decides in getFormulaResult and onOk whether the source text is used as a range reference
	 * (FALSE) or as a literal value.
	 */
	private int m_bIsValueInput = FALSE;
	/**
	 * Last built formula text without the leading "=", for example "CONVERTK(A1,3,1,2)".
	 */
	private String m_sFormula;
	private String m_strPredictedValue;

	private BitmapDrawable picDrawable;
	private BitmapDrawable setDrawable;

	private Bitmap pickBtn;
	private Bitmap setBtn;

	/**
	 * Fields holding controls stay null until getControls runs, so nothing here touches widgets.
	 */
	public UnitConvertDlg() {
		m_bIsValidFormula = FALSE;
	}

	@Override
	public void show() {
		// Controls must be set up and the preview computed before the dialog becomes visible.
		initControl();
		super.show();
	}

	/**
	 * Sets the initial radio choices, loads the unit lists, fills the source edit from set,
	 * computes the first preview and loads the pick-button bitmaps.
	 */
	private void initControl() {
		((Radio.RadioImpl) m_rdValue.getNativeWidget()).toggle();
		((Radio.RadioImpl) m_rdSameRange.getNativeWidget()).toggle();

		// The value 32 is passed to the source edit's option setter as given.
		m_edParam.setmOption(32);

		// Fills the group list, which also selects its first entry and fills both unit combos, so
		// updateFormula below has indices to read.
		fillConvertFunctionList(m_chkEngineer.getControlChecked() == TRUE);

		// The source edit starts with the string stored under key 16392 in set.
		m_edParam.setText(set.getString(16392));

		// Target state must be settled before the refresh, since checkInputParam reads the
		// same/different range radios.
		onClickConvertTarget();
		// Called directly because the text watchers are not attached yet, so the setText above did
		// not trigger a refresh.
		onEditChangeParam();

		picDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);

        // Bitmaps are kept so onClick and the touch handlers can swap a pick button between its
        // pick and set images.
        pickBtn = picDrawable.getBitmap();
        setBtn = setDrawable.getBitmap();


		m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
		m_btnPick2.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));

		// The caption text is kept for the button but not drawn; only the bitmap shows.
		m_btnPick.setVisibleCaption(false);
		m_btnPick2.setVisibleCaption(false);

		// Attached last, so that later text edits in either field call afterTextChanged and rerun
		// onEditChangeParam.
		m_edParam.addTextChangedListener(this);
		m_edTarget.addTextChangedListener(this);
	}

	/**
	 * Full refresh after the source or target text changes: re-validate the ranges, rebuild the
	 * formula, push it to the cell and recompute the preview, in that order because each step
	 * reads state the previous one set.
	 */
	private void onEditChangeParam() {
		onEditKillFocusParam();

		updateFormula();

		updateCellText();

		updateResult();
	}

	/**
	 * Moves focus to the target edit only when a different range is chosen, enables that edit to
	 * match, then re-runs the range check because the same/different choice is one of its inputs.
	 */
	private void onClickConvertTarget() {
		if (m_rdDiffernetRange.getControlChecked()) {
			m_edTarget.requestFocus();
		}

		m_edTarget.setEnabled(m_rdDiffernetRange.getControlChecked());

		onEditKillFocusParam();
	}

	/**
	 * The intersect flag is reset first so a stale TRUE from an earlier check cannot block onOk.
	 */
	private void onEditKillFocusParam() {
		m_bIsIntersect = FALSE;

		// When the check passes, the function option becomes available again.
		if (checkInputParam()) {
			m_rdFunction.setControlEnabled(true);
		} else {
			// When the check fails, the function option is unchecked if it was on, then disabled
			// so it cannot be chosen.
			if (m_rdFunction.getControlChecked()) {
				((Radio.RadioImpl) m_rdFunction.getNativeWidget()).toggle();
			}

			// Intersect is flagged only for a different target range with the function option off
			// after the toggle above.
			if (m_rdDiffernetRange.getControlChecked() && m_rdFunction.getControlChecked() == false) {
				m_bIsIntersect = TRUE;
			} else {
				m_bIsIntersect = FALSE;
			}

			m_rdFunction.setControlEnabled(false);
		}
	}

	/**
	 * Returns the inverse of the native check: true when nativeCheckInputParam reports false. For
	 * an empty source, bResult stays false, so the method returns true.
	 */
	private boolean checkInputParam() {
		boolean bResult = false;
		String srcRef = m_edParam.getText().toString();
		String destRef = m_edTarget.getText().toString();

		if (srcRef.equals("") == false) {
			bResult = ((HCell)context).mHclViewLayout.doc.nativeCheckInputParam(((HCell)context).mHclViewLayout.doc.handle, srcRef,
					destRef, (m_rdSameRange.getControlChecked() ? 0 : 1), // same range : 0, different range : 1
					(m_bIsValueInput != FALSE) ? true : false);
		} else {
			bResult = false;
		}

		// Inversion of the native result: native true gives false, native false gives true.
		return bResult ? false : true;
	}

	@Override
	public void getControls() {
		// Superclass lookups run first; each field below is null if its id is not found in the
		// loaded layout.
		super.getControls();
		
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		m_edParam = (PickRangeEdit) findById("{IDC_PARAM_EDIT_CD_RANGE}");
		m_edTarget = (PickRangeEdit) findById("{IDC_PARAM_EDIT_CD_INPUTTARGET}");
		m_lstFuncName = (List) findById("{IDC_LIST_CD_CONVERTFUNCTIONLIST}");
		m_cbConvertFrom = (Combo) findById("{IDC_COMBO_CD_CONVERTFROM}");
		m_cbConvertTo = (Combo) findById("{IDC_COMBO_CD_CONVERTTO}");

		m_rdFunction = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_CONVERT_DIMENSION_IDC_RADIO_"
				+ "CD_INPUTBYFUNCTION}");
		m_rdValue = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_CONVERT_DIMENSION_IDC_RADIO_"
				+ "CD_INPUTBYVALUE}");
		m_chkEngineer = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_CONVERT_DIMENSION_IDC_"
				+ "CHECK_CD_CONVERTFUNCTION_ENGINEER}");
		m_edPredictValue = (Edit) findById("{IDC_EDIT_CD_PREDICTVALUE}");

		m_rdSameRange = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_CONVERT_DIMENSION_IDC_RADIO_"
				+ "CD_INPUTTARGET_SAMERANGE}");
		m_rdDiffernetRange = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_CONVERT_DIMENSION_IDC_"
				+ "RADIO_CD_INPUTTARGET_DIFFERENTRANGE}");

		// m_btnPick is paired with the target edit and m_btnPick2 with the source edit throughout
		// onClick and the touch handlers.
		m_btnPick = (Button) findById("{IDC_BUTTON_PICK1}");
		m_btnPick2 = (Button) findById("{IDC_BUTTON_PICK2}");
	}

	/**
	 * Rebuilds the unit-group list: 19 engineering groups when bCheck is true, otherwise 5 basic
	 * groups. It then selects the first entry and refreshes the combos and preview.
	 */
	private void fillConvertFunctionList(boolean bCheck) {
		if (bCheck) {
			// Clearing first keeps switching the check from adding the new groups after the old
			// ones.
			if (m_lstFuncName.getChildCount() > 0) {
				m_lstFuncName.removeItemAll();
			}

			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_LEN);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_EXTENT);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_VOLUME);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_MEASURE);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_MASS);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DENSITY);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_FORCE);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PRESSURE);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STRESS);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SPEED);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_VISCOSITY);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_KINEMATIC_VISCOSITY);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ANGULAR_VELOCITY);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_VOLUMETRIC);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALORIE);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_POWER);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_THERMAL_CONDUCTIVITY1);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_THERMAL_CONDUCTIVITY2);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SPECIFIC_HEAT);
		} else {
			if (m_lstFuncName.getChildCount() > 0) {
				m_lstFuncName.removeItemAll();
			}

			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_LEN);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_WEIGHT);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SIZE);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_AREA);
			addListFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_TEMPER);
		}

		// Selection is forced to the first group so the index read by onSelectFunctionName is
		// always in range for the new list.
		m_lstFuncName.setSelectedIndex(0);

		onSelectFunctionName();
	}

	/**
	 * Maps the list selection to a fillConvertUnitCombo index: basic entries 0 to 4 map to
	 * themselves, and engineering entry 0 maps to 5, so the engineering list covers 5 to 23.
	 */
	private void onSelectFunctionName() {

		int nSel = m_lstFuncName.getSelectedIndex();

		// Engineering unit groups come after the five basic ones
		if (m_chkEngineer.getControlChecked() == TRUE) {
			nSel += 5;
		}

		// Combos must be refilled before updateFormula, which reads their selected indices.
		fillConvertUnitCombo(nSel);

		updateFormula();

		updateCellText();

		updateResult();
	}

	/**
	 * Evaluates the current formula only when updateFormula marked it valid; otherwise sResult
	 * stays empty and the preview box is cleared.
	 */
	private void updateResult() {
		StringBuffer sResult = new StringBuffer();

		if (m_bIsValidFormula == TRUE) {
			// A failed evaluation also clears the valid flag, so onOk reports an error instead of
			// committing.
			if (getFormulaResult(m_sFormula, sResult)) {
				m_bIsValidFormula = TRUE;
			} else {
				m_bIsValidFormula = FALSE;
			}
		}

		m_strPredictedValue = sResult.toString();

		m_edPredictValue.setEditText(m_strPredictedValue);
	}

	/**
	 * Chooses the reference the formula is evaluated against, then asks the document to evaluate
	 * it. With a different range chosen, the trimmed target text is used; if that is empty and
	 * input is not by value, the trimmed source text is used instead.
	 */
	private boolean getFormulaResult(String sFormula, StringBuffer sResult) {
		boolean bResult = false;
		String sSrcRef = "";

		if (m_bIsValueInput == FALSE || m_rdDiffernetRange.getControlChecked()) {
			if (m_rdDiffernetRange.getControlChecked()) {
				sSrcRef = m_edTarget.getEditText();
				sSrcRef = sSrcRef.trim();

				if (sSrcRef.length() > 0) {
				} else {
					sSrcRef = "";
				}
			}

			if (sSrcRef.equals("") && m_bIsValueInput == FALSE) {
				sSrcRef = m_edParam.getEditText();
				sSrcRef = sSrcRef.trim();

				if (sSrcRef.length() > 0) {
				} else {
					sSrcRef = "";
				}
			}
		}

		// Both trailing true flags are passed to the document's evaluator as given.
		bResult = ((HCell)context).mHclViewLayout.doc.getFormulaResult(sFormula, sResult, sSrcRef, true, true);

		// On failure, any partial output is replaced with the localized invalid-formula message,
		// which then shows in the preview box.
		if (!bResult) {
			sResult.delete(0, sResult.length());
			sResult.append(HncResManager.getString("HCellFuncWizRes", "IDFS_INVALID_FORMULA"));
		}

		return bResult;
	}

	/**
	 * Pushes "=" plus the formula into the document's edit text; with m_sFormula
	 * "CONVERTK(A1,3,1,2)" the text passed is "=CONVERTK(A1,3,1,2)", with end index length minus
	 * 1.
	 */
	private void updateCellText() {
		String sTmp = "=" + m_sFormula;

		((HCell)context).mHclViewLayout.doc.setEditText(sTmp, 0, sTmp.length() - 1);
	}

	/**
	 * Builds CONVERTK(source,group,from,to) from 1-based indices. For example, source "A1", basic
	 * list index 2, from index 0 and to index 1 give "CONVERTK(A1,3,1,2)". With engineering on,
	 * list index 0 gives group 6.
	 */
	private void updateFormula() {
		int nConvFromUnit, nConvToUnit, nFuncUnit;

		nFuncUnit = m_lstFuncName.getSelectedIndex() + 1;

		if (m_chkEngineer.getControlChecked() == TRUE) {
			nFuncUnit += 5;
		}

		String sSrcRef = m_edParam.getEditText();

		// Valid is assumed first; each missing part below clears it, but still emits its comma so
		// the text keeps four argument slots.
		m_bIsValidFormula = TRUE;

		m_sFormula = "CONVERTK(";

		// An empty source leaves the slot blank, as in "CONVERTK(,3,1,2)", and marks the formula
		// invalid.
		if (sSrcRef.equals("")) {
			m_bIsValidFormula = FALSE;
		} else {
			m_sFormula += sSrcRef;
		}

		String sTmp3 = ",";
		// A selected index of -1 becomes 0 here, which marks the formula invalid; the same rule
		// applies to both combos below.
		if (nFuncUnit > 0) {
			sTmp3 += nFuncUnit;
		} else {
			sTmp3 = ",";
			m_bIsValidFormula = FALSE;
		}
		m_sFormula += sTmp3;

		String sTmp = ",";
		nConvFromUnit = m_cbConvertFrom.getSelectedIndex() + 1;
		if (nConvFromUnit > 0) {
			sTmp += nConvFromUnit;
		} else {
			sTmp = ",";
			m_bIsValidFormula = FALSE;
		}
		m_sFormula += sTmp;

		String sTmp2 = ",";
		nConvToUnit = m_cbConvertTo.getSelectedIndex() + 1;
		if (nConvToUnit > 0) {
			sTmp2 += nConvToUnit;
		} else {
			sTmp2 = ",";
			m_bIsValidFormula = FALSE;
		}
		m_sFormula += sTmp2;

		m_sFormula += ")";
	}

	/**
	 * Loads the '|'-separated unit names of group nUnitComboIdx into both combos. Index 0 to 4 are
	 * basic groups and 5 to 23 engineering groups, matching onSelectFunctionName's shift.
	 */
	private void fillConvertUnitCombo(int nUnitComboIdx) {
		String sUnit = null;
		switch (nUnitComboIdx) {
		case 0: // 길이(거리)
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_LEN_USA);
			break;
		case 1: // 무게(질량)
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_WEIGHT_USA);
			break;
		case 2: // 크기
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_SIZE_USA);
			break;
		case 3: // 넓이
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_AREA_USA);
			break;
		case 4: // 온도
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_TEMPER);
			break;
		case 5: // 길이(길이)
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_LENGTH);
			break;
		case 6:
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_EXTENT);
			break;
		case 7:
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_VOLUME);
			break;
		case 8:
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_MEASURE);
			break;
		case 9:
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_MASS);
			break;
		case 10:
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_DENSITY);
			break;
		case 11: // 힘
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_FORCE);
			break;
		case 12: // 압력
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_PRESSURE);
			break;
		case 13: // 응력
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_STRESS);
			break;
		case 14: // 속도
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_SPEED);
			break;
		case 15: // 점성도
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_VISCOSITY);
			break;
		case 16: // 동점성도
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_KINEMATIC_VISCOSITY);
			break;
		case 17: // 각속도
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_ANGULAR_VELOCITY);
			break;
		case 18: // 체적
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_VOLUMETRIC);
			break;
		case 19: // 열량
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_CALORIE);
			break;
		case 20: // 일률(전력)
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_POWER);
			break;
		case 21: // 열전도도
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_THERMAL_CONDUCTIVITY1);
			break;
		case 22: // 열전도율
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_THERMAL_CONDUCTIVITY2);
			break;
		case 23: // 비열
			sUnit = getStringFromResource(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_UNITCOLLECTION_SPECIFIC_HEAT);
			break;
		}

		// Both combos are cleared so switching groups replaces their items rather than appending.
		m_cbConvertFrom.removeAllItems();
		m_cbConvertTo.removeAllItems();

		String[] astrUnits = sUnit.split("\\|");
		String strUnit;
		for( String s : astrUnits ) {
			strUnit = s;

			// Empty pieces, such as those from a doubled or trailing separator, are skipped.
			if ( !strUnit.equals("") ) {
				if( strUnit.contains("/u") ) {
					// Decode a "/u" followed by a hex code into the character it stands for
					String [] temp = strUnit.split("/u");
					try	{
						// The whole text after the marker is parsed as one hex code, for example
						// "x/u0041" gives "x" plus the char with code 0x41.
						strUnit = temp[0] + String.valueOf((char)Integer.parseInt(temp[1], 16));
					}
					catch( NumberFormatException e ) {
						// When more text follows the code, parsing fails, so only the first four
						// hex digits are decoded and the rest is appended as is; "x/u0041y" gives
						// "x", that char, and "y".
						strUnit = temp[0] + String.valueOf((char)Integer.parseInt(temp[1].substring(0,4), 16));
						strUnit += temp[1].substring(4);
					}
				}
				// Both combos get the same items, so from and to offer the same units.
				m_cbConvertFrom.addItem( strUnit );
				m_cbConvertTo.addItem( strUnit );
			}
		}

		// The first two units are preselected, so the default conversion is from the first unit to
		// the second.
		m_cbConvertFrom.setSelectedIndex(0);
		m_cbConvertTo.setSelectedIndex(1);
	}

	/**
	 * List items are Labels built with the frame engine's current skin, captioned with the
	 * resource string.
	 */
	private void addListFromResource(int nStringId) {
		Label label = new Label(context,
				FrameEngine.getInstance().getSkin());

		label.setCaption(getStringFromResource(nStringId));
		m_lstFuncName.addItem(label);
	}

	private String getStringFromResource(int nStringId) {
		return context.getResources().getString(nStringId);
	}

	@Override
	public void addListener() {
		// Superclass listeners are attached first; the edits' focus listener is this dialog,
		// presumably used through the superclass.
		super.addListener();

		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		((Check.CheckImpl) m_chkEngineer.getNativeWidget()).setOnCheckedChangeListener(this);
		m_rdSameRange.setOnCheckedChangeListener(this);
		m_rdDiffernetRange.setOnCheckedChangeListener(this);

		m_cbConvertFrom.setOnItemSelectedListener(this);
		m_cbConvertTo.setOnItemSelectedListener(this);

		m_edParam.setOnFocusChangeListener(this);
		m_edTarget.setOnFocusChangeListener(this);

		m_rdFunction.setOnCheckedChangeListener(this);
		m_rdValue.setOnCheckedChangeListener(this);

		m_lstFuncName.setSelectListener(this);

		m_btnPick.setOnClickListener(this);
		m_btnPick2.setOnClickListener(this);
	}

	@Override
	public void init() {
		super.init();
		// Loads the dialog layout from the raw resource the string manager maps to the UX XML
		// path.
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hcell_unit_convert_dlg.xml"));
	}

	/**
	 * Routes clicks: OK validates and executes, cancel releases actor and closes, and the two pick
	 * buttons start or end range picking for their edits.
	 */
	@Override
	public void onClick(View view) {
		if (view == ok) {
			// onOk returns true after committing for a different range, or after showing a Yes/No
			// box for the same range; in the second case execution happens in that box's Yes
			// handler, so nothing more is done here.
			if (onOk()) {
				if (!m_rdSameRange.getControlChecked()) {
					actor.execute(set);
					dialog.dismiss();
				} else {
					return;
				}
			}
			return;
		}

		if (view == cancel) {
			// actor is released before dismissing so the pending action is not left open.
			actor.release();
			dialog.dismiss();
			return;
		}

		if (view == m_btnPick) {
			// The target pick button does nothing while the target edit is disabled, which is the
			// case for a same-range target.
			if (m_edTarget.getControlEnabled() == false)
				return;

			// Focus goes to the target edit first, so the superclass picking fills that edit.
			m_edTarget.requestFocus();

			// isPicked holds the state before this click: if a pick is active it is ending, so the
			// pick image returns; otherwise the set image marks picking as active.
			if (isPicked) {
				m_btnPick.setBitmap(pickBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
			}
			else {
				m_btnPick.setBitmap(setBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
			}

			m_btnPick.invalidateView();
			m_btnPick.setChecked(!m_btnPick.getChecked());

			// onPick switches the picking mode in the superclass; the button's checked state is
			// flipped just before to match.
			onPick(m_btnPick);

			return;

		} else if ( view == m_btnPick2) {
			// The source pick mirrors the target case, but without an enabled check, since the
			// source edit is never disabled here.
			m_edParam.requestFocus();

			if (isPicked) {
				m_btnPick2.setBitmap(pickBtn);

				m_btnPick2.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
				m_btnPick2.setVisibleCaption(false);
			}
			else {
				m_btnPick2.setBitmap(setBtn);

				m_btnPick2.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				m_btnPick2.setVisibleCaption(false);
			}
			m_btnPick2.invalidateView();
			m_btnPick2.setChecked(!m_btnPick2.getChecked());

			onPick(m_btnPick2);

			return;
		}
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		if (!isPicked) return false;

		Button pickButton = null;

		if (lastFocusPickRangeEdit == m_edParam)
			pickButton = m_btnPick2;
		else if (lastFocusPickRangeEdit == m_edTarget)
			pickButton = m_btnPick;

		onPick(pickButton);

		if (pickButton != null) {
			pickButton.setBitmap(pickBtn);
			pickButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
		}
		else return false;

		return true;
	}

	@Override
	public void onTouchUp(float x, float y) {
		Button pickButton = null;

		if (m_edParam.hasFocus())
			pickButton = m_btnPick2;
		else if (m_edTarget.hasFocus())
			pickButton = m_btnPick;

		if (!isPicked && pickButton != null) pickButton.setBitmap(pickBtn);

		super.onTouchUp(x, y);
	}

	@Override
	public void onTouchMove(float x, float y) {
		Button pickButton = null;

		if (m_edParam.hasFocus())
			pickButton = m_btnPick2;
		else if (m_edTarget.hasFocus())
			pickButton = m_btnPick;

		if (pickButton != null) pickButton.setBitmap(setBtn);

		super.onTouchMove(x, y);
	}
	
	/**
	 * Validates the inputs in order and writes them into set: formula under 16390, group under
	 * 16386, from unit under 16387, to unit under 16388, input mode under 16389 and target
	 * reference under 16391. Returns false after showing an error box, with focus on the field to
	 * correct.
	 */
	private boolean onOk() {
		String sMsg;
		int nRangeIdx;

		// Same 1-based and shifted numbering as updateFormula, so the stored group matches the
		// formula's second argument.
		nRangeIdx = m_lstFuncName.getSelectedIndex() + 1;

		if (m_chkEngineer.getControlChecked() == TRUE) {
			nRangeIdx += 5;
		}

		String sSrcRef = m_edParam.getEditText().trim();
		String sDestRef = m_edTarget.getEditText().trim();
		
		// CheckRange... (Parameter range)
		// 1. Error check
		if (sSrcRef.equals("")) {
			sMsg = AndroidUtil.getFormattedString(context,
					R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTCORRECT_OUTPUT,
					1);
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg)
					.show();
			m_edParam.requestFocus();
			return false;
		} else {
			// The source must pass the document's range check with false as its second argument;
			// the target is checked with true further down.
			if (!((HCell)context).mHclViewLayout.doc.checkRangeForConvDimension(sSrcRef, false)) { // 2. Only one range may be defined.
				sMsg = AndroidUtil
						.getFormattedString(context,
								R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_TOO_MANY_PARAMS,
								1);
				new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
						MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
						sMsg).show();
				m_edTarget.requestFocus();
				return false;
			} else {
				set.setString(16390, m_sFormula); // 3. Parameter commit.
			}
		}

		// Checked after the formula is stored, so a rejected OK still leaves the formula in set.
		if (m_bIsIntersect != FALSE) { // Range intersect!!
			sMsg = AndroidUtil.getFormattedString(context,
					R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_INTERSECT_REGION,
					1);
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg)
					.show();
			return false;
		}
		
		// Empty check
		if (nRangeIdx <= 0) {
			sMsg = AndroidUtil
					.getFormattedString(context,
							R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTSELECTED_UNITGROUP,
							1);
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg)
					.show();

			return false;
		} else {
			set.setInt(16386, 8, nRangeIdx);
		}
		
		// Empty check
		int nFromUnit = m_cbConvertFrom.getSelectedIndex() + 1;
		
		if (nFromUnit <= 0) {
			sMsg = AndroidUtil
					.getFormattedString(context,
							R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTSELECTED_INPUTUNIT,
							1);
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg)
					.show();

			return false;
		} else {
			set.setInt(16387, 8, nFromUnit);
		}
		
		// Empty check
		int nToUnit = m_cbConvertTo.getSelectedIndex() + 1;
		
		if (nToUnit <= 0) {
			sMsg = AndroidUtil
					.getFormattedString(context,
							R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTSELECTED_OUTPUTUNIT,
							1);
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg)
					.show();

			return false;
		} else {
			set.setInt(16388, 8, nToUnit);
		}
		
		// Stores 0 when the function option is checked and 1 otherwise.
		set.setInt(16389, 8,
				(m_rdFunction.getControlChecked()? FALSE : TRUE));

		if (m_bIsValidFormula != FALSE) {
			// A different target must be non-empty and pass the range check before it is stored as
			// the output reference.
			if (m_rdDiffernetRange.getControlChecked()) {
				if (sDestRef.equals("")) {
					sMsg = AndroidUtil
							.getFormattedString(
									context,
									R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTCORRECT_OUTPUT,
									1);
					new MessageBox.Builder(context, FrameEngine
							.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
							sMsg).show();
					m_edTarget.requestFocus();
					return false;
				} else {
					if (!((HCell)context).mHclViewLayout.doc.checkRangeForConvDimension(sDestRef, true)) {
						sMsg = AndroidUtil
								.getFormattedString(
										context,
										R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTCORRECT_OUTPUT,
										1);
						new MessageBox.Builder(context, FrameEngine.getInstance()
								.getFrame(),
								MessageBox.MessageBoxCategory.OkCategory,
								MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
								sMsg).show();
						m_edParam.requestFocus();
						return false;
					} else {
						set.setString(16391, sDestRef);
					}
				}
			} else {
				// For a same-range target with reference input, the result will replace the
				// source, so the user must confirm; on Yes the source text becomes the output
				// reference and actor executes and dismisses the dialog.
				if (m_bIsValueInput == FALSE ) {
					
					sMsg = AndroidUtil
							.getFormattedString(
									context,
									R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_WARNINT_REPLACE_VALUE, 0);
					
					MessageBox.Builder builder = new MessageBox.Builder(context,
							FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.YesNoCategory,
							MessageBox.MessageBoxIconType.ErrorType,
							context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg);
					builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
						@Override
						public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
			                if(type == MessageBox.MessageBoxButtonType.PositiveType) {
							set.setString(16391,
									m_edParam.getEditText().trim());
							actor.executeAndDismiss(set, dialog);
			                } else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
			                }
			            }
			        });

					builder.show();
				}
			}

		} else {
			// With an invalid formula, a purely numeric source gets its own message; any other
			// source gets the general incorrect-function message.
			if (sSrcRef.matches("[0-9]+")) {
				sMsg = AndroidUtil
						.getFormattedString(
								context,
								R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTCORRECT_NUMBER_FUNCTION,
								1);
				new MessageBox.Builder(context, FrameEngine.getInstance()
						.getFrame(),
						MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.ErrorType,
						 context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMsg).show();
			} else {
				sMsg = AndroidUtil
						.getFormattedString(
								context,
								R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CD_ERROR_NOTCORRECT_FUNCTION, 0);
				new MessageBox.Builder(context, FrameEngine.getInstance()
						.getFrame(),
						MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
						sMsg).show();
			}

			m_edParam.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * The engineering check refills the group list; the same-range radio updates the target state
	 * and enables the target edit and its pick button only when same range is not selected. Other
	 * buttons registered here, such as the function and value radios, fall through with no action.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton,
									boolean requestCheck) {
		if (compoundButton == ControlUtil.toView(m_chkEngineer)) {
			if (requestCheck) {
				fillConvertFunctionList(true);
			} else {
				fillConvertFunctionList(false);
			}
		} else if (compoundButton == ControlUtil.toView(m_rdSameRange)) {
			// Runs before the enable calls below, which then set the target edit's enabled state
			// again from requestCheck.
			onClickConvertTarget();

			if (requestCheck) {
				m_btnPick.setEnabled(false);
				m_edTarget.setEnabled(false);
			} else {
				m_btnPick.setEnabled(true);
				m_edTarget.setEnabled(true);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// A change in either unit combo rebuilds the formula, cell text and preview in the same
		// order as onEditChangeParam.
		updateFormula();
		updateCellText();
		updateResult();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onSelectionChanged(List source, int oldValue, boolean success) {
		// Returning true accepts the new list selection after the combos and preview are
		// refreshed.
		onSelectFunctionName();
		return true;
	}

	@Override
	public void onRightClick(List source, int position) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both range edits share this watcher, so any change in either reruns the full validation
		// and refresh.
		onEditChangeParam();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
