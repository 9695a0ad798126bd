/*
 * Builds and shows a sort dialog with delimiter radios, sort-key rows of position and method
 * combos, a sort option group and a year-base range. init loads the layout from hwp_sort_dlg.xml,
 * getControls binds each field to a control by its id string, and addListener wires the handlers.
 * show then sets the defaults and builds the rows before centring the dialog on the frame, so it
 * relies on the fields that getControls set. The view's selection type (1 or 16) picks the first
 * position entry and the default selection, and type 16 also disables the delimiter controls. OK
 * and Cancel both just dismiss the dialog.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.Locale;

public class SortDlg extends HwpDialog {

	private Button mOkBtn;
	private Button mCancelBtn;
	/**
	 * The four delimiter radios are set by getControls and then copied into mFieldDivisionRadios
	 * by initControl.
	 */
	private Radio mTabRadio, mCSVRadio, mSpaceRadio, mETCRadio;
	private Edit mETCEdit;
	private Check mDelimiterIgnoremutiChecked;
	private GroupBox mSortOptionGroupBox;
	private Spin mYearBaseSpin;
	private Edit mYearBaseEndEdit;
	private Check mJasoCheck, mFromRearCheck, mJasoReverseCheck, mYearBaseCheck;
	
	/**
	 * This is the minimum number of sort-key rows. initSortCombo builds mFieldCount rows instead
	 * when that is larger.
	 */
	private static final int mShowingFiledCount = 3;
	/**
	 * It is static and not final, so every SortDlg shares it. It sizes both combo arrays and the
	 * position string list, and each row index must stay below it.
	 */
	private static int mFieldCount = 5;
	/**
	 * Holds the delimiter radios in the fixed order tab, CSV, space, other.
	 * fieldDivisionRadioCheckListener depends on the other radio being last.
	 */
	private Radio mFieldDivisionRadios[];

	private LinearPanel mSortByComboLinear;

	/**
	 * Holds one position combo and one method combo per sort row, indexed by row number and filled
	 * by addSortLinear.
	 */
	private Combo mPositionCombo[];
	private Combo mMethodCombo[];
	/**
	 * These are caches built on first use by getPositionStrings and getMethodStrings.
	 */
	private String mPositionStrings[];
	private String mMethodsStrings[];

	/**
	 * The spin range is 1901 to 2099 and starts at 1930. The end edit shows the start plus 99, so
	 * it reads 2029 at first.
	 */
	private final int YEARBASE_MIN = 1901;
	private final int YEARBASE_MAX = 2099;
	private final int YEARBASE_INIT = 1930;
	private final int YEARBASE_INTERVAL = 99;

	@Override
	public void show() {
		initControl();

		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {

		// The radio fields are set by getControls, so this copy must happen after it or the array
		// holds nulls.
		mFieldDivisionRadios = new Radio[4];
		mFieldDivisionRadios[0] = mTabRadio;
		mFieldDivisionRadios[1] = mCSVRadio;
		mFieldDivisionRadios[2] = mSpaceRadio;
		mFieldDivisionRadios[3] = mETCRadio;

		// check state: 1 = checked, 2 = unchecked
		mTabRadio.setControlChecked(true);
		mDelimiterIgnoremutiChecked.setControlChecked(1);

		// Both arrays must exist before initSortCombo, because addSortLinear stores each row's
		// combos into them by index.
		mPositionCombo = new Combo[mFieldCount];
		mMethodCombo = new Combo[mFieldCount];

		// Selection type 16 turns off every delimiter control.
		if (actor.mActivity.getHwpView().getSelectionType() == 16) {
			sortFieldEnable(false);
		}
		// The sort option group is hidden unless the default locale's language code starts with
		// "ko".
		if (Locale.getDefault().getLanguage().startsWith("ko") == false)
			mSortOptionGroupBox.setControlVisible(View.GONE);

		initSortCombo();

		// Only row 0 gets the real position list and an enabled method combo. The other rows keep
		// their single placeholder item and stay disabled.
		initPositionComboItem(mPositionCombo[0]);
		mMethodCombo[0].setEnabled(true);

		mYearBaseSpin.setMin(YEARBASE_MIN);
		mYearBaseSpin.setMax(YEARBASE_MAX);
		mYearBaseSpin.setCur(YEARBASE_INIT);
		// With the start value 1930, this sets the end text to 2029.
		Integer yearplus = YEARBASE_INIT + YEARBASE_INTERVAL;
		mYearBaseEndEdit.setEditText(yearplus.toString());
		mYearBaseEndEdit.setGravity(Gravity.CENTER);

		mYearBaseCheck.setControlChecked(1);
	}

	private void initSortCombo() {

		// Builds the larger of 3 and mFieldCount rows. With mFieldCount 5 the test 3 < 5 holds, so
		// rows 0 to 4 are added to the condition panel.
		int count = 3;
		if (mShowingFiledCount < mFieldCount) {
			count = mFieldCount;
		}
		for (int idx = 0; idx < count; ++idx) {
			Linear linear = addSortLinear(idx);
			mSortByComboLinear.add(linear);
		}

	}

	/**
	 * Builds one horizontal row for sort key sortId, holding a label, a position combo and a
	 * method combo. It records both combos at index sortId, which must be below mFieldCount.
	 */
	private Linear addSortLinear(int sortId) {
		
		Resources res = context.getResources();
		int mLabelWidth = res.getDimensionPixelSize(R.dimen.sortdlg_label_width);
		int mComboWidth = res.getDimensionPixelSize(R.dimen.sortdlg_combo_width);

		Linear linear = new Linear(context, FrameEngine.getInstance().getSkin());
		linear.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// horizontal
		linear.setOrientation(0);

		Label sortLabel = new Label(context, FrameEngine.getInstance().getSkin());
		// Labels are zero-based, so the first row reads "0:".
		sortLabel.setCaption(sortId + ":");
		sortLabel.getNativeWidget().setLayoutParams(
				new ViewGroup.LayoutParams(mLabelWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		linear.addView(ControlUtil.toView(sortLabel));

		Combo position = new Combo(context, FrameEngine.getInstance().getSkin(),
				FrameEngine.getInstance().getFrame().getPopupManager());

		position.setLayoutParams(new ViewGroup.LayoutParams(mComboWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mPositionCombo[sortId] = position;
		// Starts as a placeholder holding only the IDS_TC_CHANGE_NONE string, selected and
		// disabled. initPositionComboItem may later replace it with the full list.
		position.addItem(context.getResources().getString(
				R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_TC_CHANGE_NONE));
		position.setSelectedIndex(0);
		position.setEnabled(false);
		linear.addView(ControlUtil.toView(position));

		// The width is read again because the method combo uses the US width whenever the language
		// code does not start with "ko".
		mComboWidth = res.getDimensionPixelSize(R.dimen.sortdlg_combo_width);
		if (!Locale.getDefault().getLanguage().startsWith("ko"))
			mComboWidth = res.getDimensionPixelSize(R.dimen.sortdlg_us_combo_width);

		
		Combo method = new Combo(context, FrameEngine.getInstance().getSkin(),
				FrameEngine.getInstance().getFrame().getPopupManager());
		method.setLayoutParams(new ViewGroup.LayoutParams(mComboWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Every row's method combo gets the same cached list of eight strings, with item 0
		// selected.
		String methodstring[] = getMethodStrings();
		for (int i = 0; i < methodstring.length; i++) {
			method.addItem(methodstring[i]);
		}
		mMethodCombo[sortId] = method;

		method.setSelectedIndex(0);
		method.setEnabled(false);
		linear.addView(ControlUtil.toView(method));

		return linear;
	}

	/**
	 * Replaces the combo's items with the full position list and enables the combo. Selection type
	 * 1 selects index 0, type 16 selects index 1 (the first numbered field entry), and any other
	 * type sets no selection here.
	 */
	private void initPositionComboItem(Combo combo) {
		combo.removeAllItems();
		combo.setEnabled(true);

		String[] strings = getPositionStrings(mFieldCount);
		for (int i = 0; i < strings.length; i++) {
			combo.addItem(strings[i]);
		}

		if (actor.mActivity.getHwpView().getSelectionType() == 1) {
			combo.setSelectedIndex(0);
		} else if (actor.mActivity.getHwpView().getSelectionType() == 16) {
			combo.setSelectedIndex(1);
		}

	}

	private String[] getMethodStrings() {
		Resources res = context.getResources();
		// The array is built once; later calls return that same eight-entry array.
		if (mMethodsStrings == null) {
			mMethodsStrings = new String[] {
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD1),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD2),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD3),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD4),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD5),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD6),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD7),
					res.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_SORT_METHOD8) 
			};
		}
		return mMethodsStrings;
	}

	private String[] getPositionStrings(int fieldCount) {
		Resources res = context.getResources();

		// The array size and entry 0 are set only on the first call. Entry 0 comes from the
		// selection type: 1 gives the paragraph string, 16 the leftmost string, and anything else
		// the none string.
		if (mPositionStrings == null) {
			mPositionStrings = new String[fieldCount];

			if (actor.mActivity.getHwpView().getSelectionType() == 1) {
				mPositionStrings[0] = res
						.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_STR_PARA);
			} else if (actor.mActivity.getHwpView().getSelectionType() == 16) {
				mPositionStrings[0] = res
						.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_STR_LEFTMOST);
			} else {
				mPositionStrings[0] = res
						.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_STR_NONE);
			}
		}
		// Entries from 1 up are rewritten on every call as the field string followed by the index,
		// so with five fields they end in 1, 2, 3 and 4.
		for (int idx = 1; idx < fieldCount; ++idx) {
			mPositionStrings[idx] = res
					.getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_STR_FIELD)
					+ idx;
		}
		return mPositionStrings;
	}

	/**
	 * Turns the delimiter radios, the custom delimiter edit and the ignore-multiple check on or
	 * off together.
	 */
	private void sortFieldEnable(boolean state) {

		mTabRadio.setControlEnabled(state);
		mCSVRadio.setControlEnabled(state);
		mSpaceRadio.setControlEnabled(state);
		mETCRadio.setControlEnabled(state);
		mETCEdit.setEnabled(state);
		mDelimiterIgnoremutiChecked.setControlEnabled(state);
	}

	@Override
	public void getControls() {
		// Each control is looked up by its id string, cast to its widget type and marked as a
		// dialog control. A control of another type would throw ClassCastException at the cast.
		mOkBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDOK}");
		mOkBtn.setContainerType(Attribute.ContainerType.Dialog);

		mCancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDCANCEL}");
		mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		mTabRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_RADIO1_TAB}");
		mTabRadio.setContainerType(Attribute.ContainerType.Dialog);

		mCSVRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_RADIO1_CSV}");
		mCSVRadio.setContainerType(Attribute.ContainerType.Dialog);

		mSpaceRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_RADIO1_SPACE}");
		mSpaceRadio.setContainerType(Attribute.ContainerType.Dialog);

		mETCRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_RADIO1_ETC}");
		mETCRadio.setContainerType(Attribute.ContainerType.Dialog);

		mETCEdit = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_EDIT_ETC}");
		mETCEdit.setContainerType(Attribute.ContainerType.Dialog);

		mDelimiterIgnoremutiChecked = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_DELIMITER_IGNOREMULTI}");
		mDelimiterIgnoremutiChecked.setContainerType(Attribute.ContainerType.Dialog);

		mSortOptionGroupBox = (GroupBox) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_STATIC_SORT_OPTION}");
		mSortOptionGroupBox.setContainerType(Attribute.ContainerType.Dialog);

		mJasoCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_CHECK_JASO}");
		mJasoCheck.setContainerType(Attribute.ContainerType.Dialog);

		mFromRearCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_CHECK_FROMREAR}");
		mFromRearCheck.setContainerType(Attribute.ContainerType.Dialog);

		mJasoReverseCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_CHECK_JASO_REVERSE}");
		mJasoReverseCheck.setContainerType(Attribute.ContainerType.Dialog);

		mSortByComboLinear = (LinearPanel) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_STATIC_SORT_CONDITION}");
		mSortByComboLinear.setContainerType(Attribute.ContainerType.Dialog);

		mYearBaseCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_CHECK_YEARBASE}");
		mYearBaseCheck.setContainerType(Attribute.ContainerType.Dialog);

		mYearBaseSpin = (Spin) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_SPIN_YEARBASE}");
		mYearBaseSpin.setContainerType(Attribute.ContainerType.Dialog);

		mYearBaseEndEdit = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_SORT_IDC_EDIT_YEARBASEEND}");
		mYearBaseEndEdit.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// All four delimiter radios share one listener, which decides whether the custom delimiter
		// edit is enabled.
		mTabRadio.setOnCheckedChangeListener(fieldDivisionRadioCheckListener);
		mCSVRadio.setOnCheckedChangeListener(fieldDivisionRadioCheckListener);
		mSpaceRadio.setOnCheckedChangeListener(fieldDivisionRadioCheckListener);
		mETCRadio.setOnCheckedChangeListener(fieldDivisionRadioCheckListener);

		// The two jaso checks exclude each other: checking one while the other is checked (state
		// 1) sets the other to unchecked (state 2).
		mJasoCheck.setOnCheckedListener(new Check.OnCheckedListener() {
			@Override
			public boolean onCheckedChanged(Check v, int isChecked) {
				if (1 == isChecked && mJasoReverseCheck.getControlChecked() == 1)
					mJasoReverseCheck.setControlChecked(2);
				return false;
			}
		});

		mJasoReverseCheck.setOnCheckedListener(new Check.OnCheckedListener() {
			@Override
			public boolean onCheckedChanged(Check v, int isChecked) {
				if (1 == isChecked && mJasoCheck.getControlChecked() == 1)
					mJasoCheck.setControlChecked(2);
				return false;
			}
		});
		
		((Check.CheckImpl) mYearBaseCheck.getNativeWidget()).setOnCheckedChangeListener(yearBaseCheckedListener);
	}

	private CompoundButton.OnCheckedChangeListener fieldDivisionRadioCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the newly checked radio is handled; the uncheck event from the previously
			// selected radio is ignored.
			if (!isChecked) {
				return;
			}
			// Each radio that doesn't match disables the edit, and the matching radio enables it
			// only if it is the other radio. Because that radio is last, checking it disables the
			// edit three times and then enables it. Checking tab leaves the edit disabled.
			for (int i = 0; i < mFieldDivisionRadios.length; ++i) {
				if (ControlUtil.toView(mFieldDivisionRadios[i]) == buttonView) {
					if (mFieldDivisionRadios[i] == mETCRadio)
						mETCEdit.setEnabled(true);
					continue;
				} else {
					mETCEdit.setEnabled(false);
				}
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener yearBaseCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// Unchecking returns early, so the spin and end edit keep whatever enabled state they
			// had.
			if (false == isChecked)
				return;
			
			if (ControlUtil.toView(mYearBaseCheck) == buttonView) {
				mYearBaseSpin.setEnabled(true);
				mYearBaseEndEdit.setEnabled(true);
			}
		}
	};
	
	@Override
	public void init() {

		// Must run before show: it sets context, takes the actor's default set, and loads the
		// dialog from the raw id that the string manager gives for hwp_sort_dlg.xml.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(context, "hwp_sort_dlg.xml"));

	}
}
