/*
 * Edits a paragraph's shape through a dialog whose state lives in an HncParameterSet keyed by
 * numeric item IDs. init loads the dialog layout and takes the default set from the actor,
 * getControls looks up the widgets, and addListener wires the handlers. show then copies the set
 * into the widgets through initControl and centres the dialog on the frame. Shared listeners keep
 * radio and toggle groups exclusive, and the line-spacing spin remembers one value per spacing
 * type. On OK, items that existed or whose control now holds a definite value are written back,
 * and the set goes either to a parent StyleDlg or to actor.execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpLayoutInfo;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.R;

/**
 * Relies on the inherited set, dialog, context and actor fields. set is both the source of the
 * starting widget values and the target the OK handler writes into.
 */
public class ParaShapeDlg extends HwpDialog {

	private HwpAction action;

	private Button okBtn;
	private Button cancelBtn;
	private Button iddSectionBtn;
	private ListView paraTabListView;
	private ListView deleteTabListView;

	// parameter - 기본-정렬/왼쪽/오른쪽 여백, 들여쓰기, 줄 간격(비율, 글자, 고정), 줄 나눔(한글/영문), 장평
	// 읽어들여서 보여줌
	// ok 누를때 결과 set에 저장 해줌

	private Button alignmentMixedBtn;
	private Check SnapToGridCheck;

	private Button alignmentLeftBtn;
	private Button alignmentRightBtn;
	private Button alignmentCenterBtn;
	private Button alignmentBalanceBtn;
	/**
	 * Alignment toggles indexed to match item 16391: 0 mixed, 1 left, 2 right, 3 center, 4
	 * balance. The array is created in initControl, so it stays null until show runs, and both the
	 * click listener and the OK handler read it.
	 */
	private Button[] alignBtns;
	
	private Spin marginLeftSpin;
	private Spin marginRightSpin;
	
	private Radio indentNormalRadio;
	private Radio indentPositiveRadio;
	private Radio indentNegativeRadio;
	
	private Spin indentSpin;
	
	private Spin condenseSpin;
	
	private Spin nextSpacingSpin;
	private Spin prevSpacingSpin;
	
	private Spin lineSpacingSpin;
	private Combo lineSpacingCombo;
	
	private Combo breakKorCombo;
	private Combo breakEngCombo;

	// parameter - 다른설정 추출 결과
	private Radio headingingNoneRadio;
	private Radio outlineRadio;
	private Radio numberingRadio;
	private Radio bulletRadio;
	private Label headingLabel;
	private Combo headingLevelCombo;

	private Check keepWidoworphanCheck;
	private Check keepWithNextCheck;
	private Check keepParaCheck;
	private Check pageBreakbeforeCheck;
	private Check fontLineHeightCheck;
	private Check squeezeCheck;
	private	Check autoSpaceEasianEngCheck;
	private	Check autoSpaceEasianNumCheck;
	
	private Combo verticalAlignCombo;
	
	private Radio tabAlignmentLeftRadio;
	private Radio tabAlignmentRightRadio;
	private Radio tabAlignmentCenterRadio;
	private Radio tabAlignmentDecimalRadio;
	

	/**
	 * Page layout height after unit conversion. It caps the point-based line spacing spin and is
	 * the default limit for spacing before and after.
	 */
	private Integer layoutHeight;
	/**
	 * Last value entered for each of the four line-spacing types, indexed by lineSpacingCombo
	 * position. Switching type restores that type's own value instead of carrying one number
	 * across percentage and point units.
	 */
	private double[] lineSpacingValue;
	
	/**
	 * Non-null only after setParentDlg. In that case OK hands the set to the style dialog instead
	 * of executing it, and closing makes the style dialog visible again.
	 */
	private StyleDlg styleDlg = null;
	
	/**
	 * Makes the five alignment buttons behave as one exclusive group. It compares the clicked view
	 * with each entry of alignBtns by identity, checks the match and unchecks every other button.
	 */
	private View.OnClickListener alignClickListener = new View.OnClickListener() {
		@Override
        public void onClick(View view) {
			for(int i=0;i<alignBtns.length;i++){
				if(alignBtns[i] == view){
					alignBtns[i].setChecked(true);
				}else{
					alignBtns[i].setChecked(false);
				}
			}

		}
	};
	
	/**
	 * Keeps the three indent radios mutually exclusive. Unchecked events return at once, so any
	 * events raised by the unchecks below are not processed again. Normal forces the indent to 0
	 * and disables the spin. Positive and negative re-enable the spin, because the sign comes from
	 * the radio and not from the spin.
	 */
	private CompoundButton.OnCheckedChangeListener alignCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked == false){
				return;
			}
			if(buttonView == ControlUtil.toView(indentNormalRadio)){
				indentPositiveRadio.setControlChecked(false);
				indentNegativeRadio.setControlChecked(false);
				indentSpin.setCur(0.0);
				indentSpin.setEnabled(false);
			}else if(buttonView == ControlUtil.toView(indentPositiveRadio)){
				indentNormalRadio.setControlChecked(false);
				indentNegativeRadio.setControlChecked(false);
				indentSpin.setEnabled(true);
			}else if(buttonView == ControlUtil.toView(indentNegativeRadio)){
				indentNormalRadio.setControlChecked(false);
				indentPositiveRadio.setControlChecked(false);
				indentSpin.setEnabled(true);
			}
		}
	};
	
	/**
	 * Same exclusive-group pattern for the four heading radios. The level label and combo are
	 * enabled only for outline and numbering, the two kinds for which OK writes a level into item
	 * 16403.
	 */
	private CompoundButton.OnCheckedChangeListener headingCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked == false){
				return;
			}
			if(ControlUtil.toView(headingingNoneRadio) == buttonView){
				outlineRadio.setControlChecked(false);
				numberingRadio.setControlChecked(false);
				bulletRadio.setControlChecked(false);
				headingLevelCombo.setEnabled(false);
				headingLabel.setControlEnabled(false);
			}else if(ControlUtil.toView(outlineRadio) == buttonView){
				headingingNoneRadio.setControlChecked(false);
				numberingRadio.setControlChecked(false);
				bulletRadio.setControlChecked(false);
				headingLabel.setControlEnabled(true);
				headingLevelCombo.setEnabled(true);
			}else if(ControlUtil.toView(numberingRadio) == buttonView){
				headingingNoneRadio.setControlChecked(false);
				outlineRadio.setControlChecked(false);
				bulletRadio.setControlChecked(false);
				headingLabel.setControlEnabled(true);
				headingLevelCombo.setEnabled(true);
			}else if(ControlUtil.toView(bulletRadio) == buttonView){
				headingingNoneRadio.setControlChecked(false);
				numberingRadio.setControlChecked(false);
				outlineRadio.setControlChecked(false);
				headingLabel.setControlEnabled(false);
				headingLevelCombo.setEnabled(false);
			}
			// Any choice other than none makes sure the level combo has a selection, defaulting to
			// index 0. A newly chosen outline or numbering therefore starts from the first level
			// rather than from no selection.
			if(ControlUtil.toView(headingingNoneRadio) != buttonView){
				if(headingLevelCombo.getSelectedIndex() < 0){
					headingLevelCombo.setSelectedIndex(0);
				}
			}
		}
	};
	
	/**
	 * Exclusive-group logic for the four tab alignment radios. initControl checks the left one,
	 * and no item of the set is read or written for these radios.
	 */
	private CompoundButton.OnCheckedChangeListener tabAlignmentCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked == false){
				return;
			}
			if(ControlUtil.toView(tabAlignmentLeftRadio) == buttonView){
				tabAlignmentRightRadio.setControlChecked(false);
				tabAlignmentCenterRadio.setControlChecked(false);
				tabAlignmentDecimalRadio.setControlChecked(false);
			}else if(ControlUtil.toView(tabAlignmentRightRadio) == buttonView){
				tabAlignmentLeftRadio.setControlChecked(false);
				tabAlignmentCenterRadio.setControlChecked(false);
				tabAlignmentDecimalRadio.setControlChecked(false);
			}else if(ControlUtil.toView(tabAlignmentCenterRadio) == buttonView){
				tabAlignmentLeftRadio.setControlChecked(false);
				tabAlignmentRightRadio.setControlChecked(false);
				tabAlignmentDecimalRadio.setControlChecked(false);
			}else if(ControlUtil.toView(tabAlignmentDecimalRadio) == buttonView){
				tabAlignmentLeftRadio.setControlChecked(false);
				tabAlignmentRightRadio.setControlChecked(false);
				tabAlignmentCenterRadio.setControlChecked(false);
			}
		}
	};
	
	/**
	 * Registered on the dialog in addListener. Whenever this dialog closes, a parent style dialog
	 * hidden by setParentDlg is made visible again.
	 */
	private Dialog.IDialogListener dialogListener = new Dialog.IDialogListener() {
		@Override
		public void onCloseDialog(Dialog dialog) {
			if(styleDlg != null){
				styleDlg.dialog.getContentView().setControlVisible(View.VISIBLE);
			}
		}
		@Override
		public boolean onClickOwnCloseButton(Dialog dialog) {
			return false;
		}
	};

	/**
	 * Fills the widgets from set before showing, so the set and the widgets found by getControls
	 * must already be in place. The dialog is centred on the engine's frame with no offset.
	 */
	@Override
	public void show() {
		initControl();
		if (dialog == null)
			return;
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * paramater initialize
	 */
	private void initControl() {
		// Copies each item of set into its widget and fixes the ranges and units of the spins. An
		// item absent from the set leaves its widget do-not-care or unselected, and the OK handler
		// reads that state to decide whether to write the item back. The tab list gets select mode
		// 1 and a two-column header from string resources.
		paraTabListView.setSelectMode(1);
		String leftColumn = context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_STATIC_LOCATION);		
		String rightColumn = context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_LIST_HEADER_CATEGORY);
		String[] header = {leftColumn, rightColumn};
		paraTabListView.setTopHeaderData(header);
		
		// Item 16391 picks the alignment button, and any value outside 0 to 4 falls back to mixed.
		// If the item is absent, all five stay unchecked and OK writes nothing for alignment.
		if(set.itemExists(16391)){
			switch(set.getInt(16391)){
				case 0: alignmentMixedBtn.setChecked(true); break;
				case 1: alignmentLeftBtn.setChecked(true); break;
				case 2: alignmentRightBtn.setChecked(true); break;
				case 3: alignmentCenterBtn.setChecked(true); break;
				case 4: alignmentBalanceBtn.setChecked(true); break;
				default: alignmentMixedBtn.setChecked(true); break;
			}
		}
		// The order here must match the switch above and the index the OK handler writes. Right
		// sits at 2 and center at 3, even though getControls looks them up the other way round.
		alignBtns = new Button[5];
		alignBtns[0] = alignmentMixedBtn;
		alignBtns[1] = alignmentLeftBtn;
		alignBtns[2] = alignmentRightBtn;
		alignBtns[3] = alignmentCenterBtn;
		alignBtns[4] = alignmentBalanceBtn;
		
		// Tab alignment is not read from the set; left is the fixed starting choice.
		tabAlignmentLeftRadio.setControlChecked(true);
		
		HwpLayoutInfo hwpLayoutInfo = actor.mActivity.getHwpView().getHwpLayoutInfo();
		layoutHeight = UnitConverter.hundredthsToUnit(hwpLayoutInfo.height);
		
		int selectionType = actor.mActivity.getHwpView().getSelectionType();
		boolean isEquarion = actor.mActivity.getHwpView().getListType() == 1;
		// paragraph spacing is limited by the page height except in equations and selection type 16
		Integer nextSpacingLimit = layoutHeight;
		if(isEquarion || selectionType == 16){
			nextSpacingLimit = UnitConverter.hundredthsToUnit(Integer.MAX_VALUE);
		}
		
		// The usable width is cole minus cols minus 1000, converted to units. Margins may range
		// from minus to plus this width. The indent spin only runs from 0 up to it, because the
		// indent's sign comes from the radios.
		Integer layoutSpacingLimit = UnitConverter.hundredthsToUnit(hwpLayoutInfo.cole - hwpLayoutInfo.cols-1000);
		int marginLimit = layoutSpacingLimit;
		int indentLimit = layoutSpacingLimit;
		
		marginLeftSpin.setMin(marginLimit*-1.0);
		marginLeftSpin.setMax(marginLimit);
		marginLeftSpin.setUnit(Attribute.Unit.Point);
		
		// The raw item is converted and then halved with an arithmetic shift. OK goes the other
		// way, multiplying the whole spin value by 100 and doubling it, so 12 becomes 1200 and
		// then 2400. An absent item leaves the spin do-not-care, so OK skips it unless the user
		// sets a value.
		if(set.itemExists(16384)){
			Integer value = UnitConverter.hundredthsToUnit(set.getUInt(16384));
			value = shiftRight1(value);
			marginLeftSpin.setCur(value.doubleValue());
		}else{
			marginLeftSpin.setDoNotCare(true);
		}
		
		marginRightSpin.setMin(marginLimit*-1.0);
		marginRightSpin.setMax(marginLimit);
		marginRightSpin.setUnit(Attribute.Unit.Point);
		
		// The right margin follows the same convert-then-halve rule and the same do-not-care
		// fallback as the left.
		if(set.itemExists(16385)){
			Integer value = UnitConverter.hundredthsToUnit(set.getUInt(16385));
			value = shiftRight1(value);
			marginRightSpin.setCur(value.doubleValue());
		}else{
			marginRightSpin.setDoNotCare(true);
		}
		
		indentSpin.setMin(0.0);                  
		indentSpin.setMax(indentLimit);
		indentSpin.setUnit(Attribute.Unit.Point);
		
		// The signed indent is split into a magnitude for the spin and a sign for the radios.
		// Positive checks the positive radio. Negative is negated and checks the negative radio.
		// Zero checks normal and leaves the spin disabled and do-not-care. On OK, the negative
		// radio with spin 15 becomes -1500, doubled to -3000.
		if(set.itemExists(16386)){
			int value = UnitConverter.hundredthsToUnit(set.getUInt(16386));
			value = shiftRight1(value);
			if(value > 0){
				indentPositiveRadio.setControlChecked(true);
			}else if(value < 0){
				value = value*-1;
				indentNegativeRadio.setControlChecked(true);
			}else{
				indentNormalRadio.setControlChecked(true);
				indentSpin.setDoNotCare(true);
				indentSpin.setEnabled(false);
			}
			indentSpin.setCur(value);
		}else{
			// An absent indent leaves no radio checked, so OK writes the item only if the user
			// picks one.
			indentSpin.setDoNotCare(true);
			indentSpin.setEnabled(false);
		}
		
		// Starting values per type before the set overrides the current type. Index 0 is a
		// percentage; the others are in points.
		lineSpacingValue = new double[] {160, 16, 6, 16};
		
		lineSpacingSpin.setMin(0.0);
		int lineSpacingIndex;
		// -1 marks the type as absent. The combo is then left unselected, and this method sets
		// neither a maximum nor a unit on the spin.
		if(set.itemExists(16389)){
			lineSpacingIndex = set.getInt(16389);
		}else{
			lineSpacingIndex = -1;
		}
		lineSpacingCombo.setSelectedIndex(lineSpacingIndex);
		
		// Type 0 is a percentage capped at 500; every other type is in points capped by the page
		// height.
		if(lineSpacingIndex == 0){
			lineSpacingSpin.setMax(500.0);
			lineSpacingSpin.setUnit(Attribute.Unit.Percentage);
		}else if(lineSpacingIndex != -1){
			lineSpacingSpin.setMax(layoutHeight.doubleValue());
			lineSpacingSpin.setUnit(Attribute.Unit.Point);
		}
		
		if(set.itemExists(16390)) {
			Integer value;
			// Point types are stored doubled, so the converted value is divided by 2. Integer
			// division truncates toward zero, unlike shiftRight1. OK writes spin times 100 times
			// 2. The percentage type is stored as is, so 160 shows as 160.
			if(lineSpacingIndex != 0){
				value = set.getInt(16390);
				value = UnitConverter.hundredthsToUnit(value)/2;
			}else{
				value = set.getInt(16390);
			}
			// Saves the loaded value into its type's slot, so switching away and back restores it.
			// Skipped when the type is absent, since -1 is not a valid index.
			if(lineSpacingIndex >= 0){
				lineSpacingValue[lineSpacingIndex] = value.doubleValue();
			}
			lineSpacingSpin.setCur(value.doubleValue());
		}

		// Spacing before and after share one limit and the same convert-then-halve rule as the
		// margins. The Point unit is set only when the item exists.
		prevSpacingSpin.setMin(0.0);
		prevSpacingSpin.setMax(nextSpacingLimit.doubleValue());
		if(set.itemExists(16387)){
			Integer value = UnitConverter.hundredthsToUnit(set.getUInt(16387));
			value = shiftRight1(value);
			prevSpacingSpin.setCur(value.doubleValue());
			prevSpacingSpin.setUnit(Attribute.Unit.Point);
		}
		nextSpacingSpin.setMin(0.0);
		nextSpacingSpin.setMax(nextSpacingLimit.doubleValue());
		if(set.itemExists(16388)){
			Integer value = UnitConverter.hundredthsToUnit(set.getUInt(16388));
			value = shiftRight1(value);
			nextSpacingSpin.setCur(value.doubleValue());
			nextSpacingSpin.setUnit(Attribute.Unit.Point);
		}
		
		// A nonzero item value checks the box; a zero or absent item leaves the check untouched.
		// The other checks below follow the same pattern.
		if(set.itemExists(16394) && set.getInt(16394) != 0 )
			SnapToGridCheck.setControlChecked(1);

		// Line-break items map directly to combo positions. Absent items leave the combos
		// unselected, so OK skips them.
		if(set.itemExists(16393)) {
			breakKorCombo.setSelectedIndex(set.getInt(16393));
		}

		if(set.itemExists(16392)) {
			breakEngCombo.setSelectedIndex(set.getInt(16392));
		}
		
		// The set stores 100 minus the shown percentage: a stored 10 shows as 90, and OK turns a
		// shown 75 back into 25. Range and unit are set only when the item exists.
		if(set.itemExists(16395)){
			Integer value = 100 - set.getInt(16395);
			condenseSpin.setMin(25.0);
			condenseSpin.setMax(100.0);
			condenseSpin.setCur(value.intValue());
			condenseSpin.setUnit(Attribute.Unit.Percentage);
		}else{
			condenseSpin.setDoNotCare(true);
		}
		// Heading kind: 0 none, 1 outline, 2 numbering, 3 bullet. The level in 16403 is read only
		// for outline and numbering, and any other kind checks no radio.
		if(set.itemExists(16402)){
			int heading =  set.getInt(16402);
			if(heading == 1 || heading == 2){
				if(set.itemExists(16403)){
					headingLevelCombo.setSelectedIndex(set.getInt(16403));
				}
			}
			
			switch(heading){
			case 0:
				headingingNoneRadio.setControlChecked(true);
				break;
			case 1:
				outlineRadio.setControlChecked(true);
				break;
			case 2:
				numberingRadio.setControlChecked(true);
				break;
			case 3:
				bulletRadio.setControlChecked(true);
				break;
			default:
				break;
			}
		}
		if(set.itemExists(16396) && set.getInt(16396) != 0 )
			keepWidoworphanCheck.setControlChecked(1);
		
		if(set.itemExists(16397) && set.getInt(16397) != 0 )
			keepWithNextCheck.setControlChecked(1);
		
		if(set.itemExists(16398) && set.getInt(16398) != 0 )
			keepParaCheck.setControlChecked(1);
		
		if(set.itemExists(16399) && set.getInt(16399) != 0 )
			pageBreakbeforeCheck.setControlChecked(1);
		
		if(set.itemExists(16401) && set.getInt(16401) != 0 )
			fontLineHeightCheck.setControlChecked(1);
		
		if(set.itemExists(16411) && set.getInt(16411) != 0 )
			squeezeCheck.setControlChecked(1);
		
		if(set.itemExists(16412) && set.getInt(16412) != 0 )
			autoSpaceEasianEngCheck.setControlChecked(1);
		
		if(set.itemExists(16413) && set.getInt(16413) != 0 )
			autoSpaceEasianNumCheck.setControlChecked(1);
		
		// An absent vertical alignment shows no selection, so OK writes it only if the user picks
		// one.
		if(set.itemExists(16400)){
			verticalAlignCombo.setSelectedIndex(set.getInt(16400));
		} else {
			verticalAlignCombo.setSelectedIndex(-1);
		}
	}
	
	/**
	 * Looks up each widget by its layout ID; each cast assumes the ID names a widget of that
	 * class. This must run before addListener and show, because both dereference these fields.
	 */
	@Override
	public void getControls() {
		//left parameter
		okBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PARAGRAPH_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PARAGRAPH_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		iddSectionBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_BUTTON_DEFAULT_TAB_INTERVAL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		paraTabListView = (ListView) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_PARA_TAB_LIST_STATIC}");
		// Zeroes only the left padding of the tab list, keeping top, right and bottom as loaded.
		// The delete-tab list below gets the same treatment.
		paraTabListView.setControlPadding(0, paraTabListView.getControlPaddingTop(), paraTabListView.getControlPaddingRight(), paraTabListView.getControlPaddingBottom());
		
		deleteTabListView = (ListView) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_STATIC_DELETE_TAB}");
		deleteTabListView.setControlPadding(0, deleteTabListView.getControlPaddingTop(), deleteTabListView.getControlPaddingRight(), deleteTabListView.getControlPaddingBottom());

		//right parameter
		alignmentMixedBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_RADIO_ALIGNMENT_MIXED}");
		alignmentMixedBtn.setContainerType(Attribute.ContainerType.Dialog);
		alignmentLeftBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_RADIO_ALIGNMENT_LEFT}");
		alignmentLeftBtn.setContainerType(Attribute.ContainerType.Dialog);
		alignmentCenterBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_RADIO_ALIGNMENT_CENTER}");
		alignmentCenterBtn.setContainerType(Attribute.ContainerType.Dialog);
		alignmentRightBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_RADIO_ALIGNMENT_RIGHT}");
		alignmentRightBtn.setContainerType(Attribute.ContainerType.Dialog);
		alignmentBalanceBtn = (com.lordedor.androidpc.common.control.widget.Button) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_RADIO_ALIGNMENT_BALANCE}");
		alignmentBalanceBtn.setContainerType(Attribute.ContainerType.Dialog);

		// right spin
		marginLeftSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_LEFT_MARGIN}");
		marginRightSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_RIGHT_MARGIN}");
		
		indentNormalRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_INDENT_NORMAL}");
		indentNormalRadio.setContainerType(Attribute.ContainerType.Dialog);
		indentPositiveRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_INDENT_POSITIVE}");
		indentPositiveRadio.setContainerType(Attribute.ContainerType.Dialog);
		indentNegativeRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_INDENT_NEGATIVE}");
		indentNegativeRadio.setContainerType(Attribute.ContainerType.Dialog);

		indentSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_PARA_INDENT_STATIC}");
		indentSpin.setContainerType(Attribute.ContainerType.Dialog);

		
		headingingNoneRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_RADIO_HEADING_NONE}");
		headingingNoneRadio.setContainerType(Attribute.ContainerType.Dialog);
		outlineRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_RADIO_HEADING_OUTLINENUM}");
		outlineRadio.setContainerType(Attribute.ContainerType.Dialog);
		numberingRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_RADIO_HEADING_NUM}");
		numberingRadio.setContainerType(Attribute.ContainerType.Dialog);
		bulletRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_RADIO_HEADING_BULLET}");
		bulletRadio.setContainerType(Attribute.ContainerType.Dialog);
		headingLabel = (com.lordedor.androidpc.common.control.widget.Label) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_STATIC_OUTLINE_PARA_LEVEL}");
		headingLevelCombo = (com.lordedor.androidpc.common.control.widget.Combo) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_STATIC_OUTLINE_PARA_COMBO}");
		headingLevelCombo.setContainerType(Attribute.ContainerType.Dialog);
		
		tabAlignmentLeftRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_RADIO_TAB_ALIGNMENT_LEFT}");
		tabAlignmentLeftRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		tabAlignmentRightRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_RADIO_TAB_ALIGNMENT_RIGHT}");
		tabAlignmentRightRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		tabAlignmentCenterRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_RADIO_TAB_ALIGNMENT_CENTER}");
		tabAlignmentCenterRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		tabAlignmentDecimalRadio = (com.lordedor.androidpc.common.control.widget.Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_TAB_IDC_RADIO_TAB_ALIGNMENT_DECIMAL}");
		tabAlignmentDecimalRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		lineSpacingCombo = (com.lordedor.androidpc.common.control.widget.Combo) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_PARA_LINESPACING_COMBO}");
		lineSpacingSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_PARA_LINESPACING_SPIN}");
		prevSpacingSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_PARA_PREV_SPACING}");
		nextSpacingSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_PARA_NEXT_SPACING}");
		
		// right check
		SnapToGridCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_CHECK_SNAP_TO_GRID}");
		breakKorCombo = (com.lordedor.androidpc.common.control.widget.Combo) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_PARA_LINEBREAKKOR_STATIC}");
		breakEngCombo = (com.lordedor.androidpc.common.control.widget.Combo) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_PARA_LINEBREAKENG_STATIC}");
		condenseSpin = (com.lordedor.androidpc.common.control.widget.Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_CONDENSE}");
		
		keepWidoworphanCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WIDOWORPHAN_LINE}");
		keepWithNextCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WITH_NEXT}");
		keepParaCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_PARAGRAPH}");
		pageBreakbeforeCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_PAGE_BREAK_BEFORE}");
		fontLineHeightCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_FONT_LINE_HEIGHT}");
		squeezeCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_SQUEEZE}");
		autoSpaceEasianEngCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_ENG}");
		autoSpaceEasianNumCheck = (com.lordedor.androidpc.common.control.widget.Check) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_NUM}");
		
		verticalAlignCombo = (com.lordedor.androidpc.common.control.widget.Combo) findById("{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_PARA_VERTICALALIGN_COMBO}");
	}

	/**
	 * Wires the OK, cancel and tab-interval buttons, the line-spacing combo and spin, and the
	 * shared group listeners. The OK handler reads alignBtns, which initControl creates during
	 * show.
	 */
	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				
				// Writes the index of the checked alignment button, which matches the 16391 values
				// read in initControl. With none checked, nothing is written.
				for(int i=0;i<alignBtns.length;i++){
					if(alignBtns[i].getChecked()){
						set.setInt(16391, 6, i);
					}
				}
				
				// Scratch value reused for each spin read below.
				Double value = 0.0;
				Double leftValue = marginLeftSpin.getCur();
				Double rightValue = marginRightSpin.getCur();
				// Each item is written when it was already in the set or its control now holds a
				// definite value, so an absent, untouched item stays absent. The spin value is
				// truncated to an int, scaled by 100 and doubled: 7.9 gives 7, then 700, then
				// 1400.
				if(set.itemExists(16384)|| marginLeftSpin.getDoNotCare() == false){
					set.setUInt(16384, 4, shiftLeft1(leftValue.intValue()*100)); 
				}
				if(set.itemExists(16385)|| marginRightSpin.getDoNotCare() == false){
					set.setUInt(16385, 4, shiftLeft1(rightValue.intValue()*100)); 
				}
				
				// The combo index is the line-spacing type. If the item existed but nothing is
				// selected, -1 is written.
				int type = lineSpacingCombo.getSelectedIndex();
				if(set.itemExists(16389)|| type >= 0){
					set.setUInt(16389, 4, type);
				}
				
				// Type 0 writes the percentage unchanged. Other types write points times 100 times
				// 2, so 12 becomes 2400, matching the halving done on load.
				if(set.itemExists(16390)|| lineSpacingSpin.getDoNotCare() == false){
					value = lineSpacingSpin.getCur();
					if(type == 0){
						set.setUInt(16390, 4, value.intValue()); 
					}else{
						set.setUInt(16390, 4, value.intValue()*100*2);
					}
				}
				
				if(set.itemExists(16387)|| prevSpacingSpin.getDoNotCare() == false){
					value = prevSpacingSpin.getCur();
					set.setUInt(16387, 4, shiftLeft1(value.intValue()*100));
				}
				
				if(set.itemExists(16388)|| nextSpacingSpin.getDoNotCare() == false){
					value = nextSpacingSpin.getCur();
					set.setUInt(16388, 4, shiftLeft1(value.intValue()*100));
				}
				
				// Check state 1 writes 1 and any other state writes 0. A control reporting state 3
				// on an item that was absent writes nothing. Every check below follows this rule.
				if(set.itemExists(16394)|| SnapToGridCheck.getControlChecked() != 3 )
					set.setUInt(16394, 2, (SnapToGridCheck.getControlChecked()==1)?1:0);

				// Written when any indent radio is checked. Normal gives 0, negative negates the
				// spin value, and the result is scaled by 100 and doubled like the margins.
				if(set.itemExists(16386)|| indentNormalRadio.getControlChecked() || indentNegativeRadio.getControlChecked() || indentPositiveRadio.getControlChecked() ){
					if(indentNormalRadio.getControlChecked()){
						value = 0.0;
					}else{
						value = indentSpin.getCur();
						if(indentNegativeRadio.getControlChecked()){
							value = value*-1;
						}
					}
					set.setUInt(16386, 4, shiftLeft1(value.intValue()*100));
				}

				// Combo positions go back unchanged. If the item existed but nothing is selected,
				// -1 is written.
				if(set.itemExists(16393)||breakKorCombo.getSelectedIndex()>=0) {
					set.setInt(16393, 2, breakKorCombo.getSelectedIndex());
				}
				if(set.itemExists(16392)||breakEngCombo.getSelectedIndex()>=0) {
					set.setInt(16392, 2, breakEngCombo.getSelectedIndex());
				}
				// Reverses the 100-minus mapping from initControl, so a shown 80 is stored as 20.
				if(set.itemExists(16395) || condenseSpin.getDoNotCare() == false){
					value =   100-condenseSpin.getCur();
					set.setInt(16395, 2,value.intValue());
				}

				// Writes the heading kind and, for outline and numbering, the combo's level.
				// Bullet and none remove any level item, so no earlier level remains in the set.
				if(set.itemExists(16402) || headingingNoneRadio.getControlChecked() || outlineRadio.getControlChecked() 
						|| numberingRadio.getControlChecked() || bulletRadio.getControlChecked()){
					
					if(outlineRadio.getControlChecked()){
						set.setInt(16402, 6, 1);
						set.setInt(16403, 6, headingLevelCombo.getSelectedIndex());
					}else if(numberingRadio.getControlChecked()){
						set.setInt(16402, 6, 2);
						set.setInt(16403, 6, headingLevelCombo.getSelectedIndex());
					}else if(bulletRadio.getControlChecked()){
						set.setInt(16402, 6, 3);
						set.removeItem(16403);
					}else if(headingingNoneRadio.getControlChecked()){
						set.setInt(16402, 6, 0);
						set.removeItem(16403);
					}
				}
					
				if(set.itemExists(16396)|| keepWidoworphanCheck.getControlChecked() != 3 )
					set.setInt(16396, 6, (keepWidoworphanCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16397)|| keepWithNextCheck.getControlChecked() != 3 )
					set.setInt(16397, 6, (keepWithNextCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16398)|| keepParaCheck.getControlChecked() != 3 )
					set.setInt(16398, 6, (keepParaCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16399)|| pageBreakbeforeCheck.getControlChecked() != 3 )
					set.setInt(16399, 6, (pageBreakbeforeCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16401)|| fontLineHeightCheck.getControlChecked() != 3 )
					set.setInt(16401, 6, (fontLineHeightCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16411)|| squeezeCheck.getControlChecked() != 3 )
					set.setInt(16411, 6, (squeezeCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16412)|| autoSpaceEasianEngCheck.getControlChecked() != 3 )
					set.setInt(16412, 6, (autoSpaceEasianEngCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16413)|| autoSpaceEasianNumCheck.getControlChecked() != 3 )
					set.setInt(16413, 6, (autoSpaceEasianNumCheck.getControlChecked()==1)?1:0);
				
				if(set.itemExists(16400)|| verticalAlignCombo.getSelectedIndex() >= 0) {
					set.setInt(16400, 6, verticalAlignCombo.getSelectedIndex());
				}
				
				// apply paragraph setting to style
				if (styleDlg != null) {
					// Re-shows the style dialog hidden by setParentDlg and returns before
					// actor.execute. A set edited for a style is passed to applyChangePara and
					// never executed here.
					styleDlg.dialog.getContentView().setControlVisible(View.VISIBLE);
					styleDlg.applyChangePara(set);
					dialog.dismiss();
					return;
				}
				
				// Outside the style path, the edited set is executed by the actor and the dialog
				// closes.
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

		iddSectionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// Opens an IDDSectionDlg with the same actor. Nothing from it is read back into
				// this dialog's set here.
				IDDSectionDlg iddSectionDlg = new IDDSectionDlg();
				iddSectionDlg.show(actor);
			}
		});

		// Changing the spacing type reloads that type's remembered value into the spin and
		// switches unit and maximum. Type 0 is a percentage up to 500; the other types are points
		// up to the page height.
		lineSpacingCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Reads the combo's own index rather than position. A negative index means no type
				// and leaves the spin alone.
				int type = lineSpacingCombo.getSelectedIndex();
				if(type<0){
					return;
				}
				lineSpacingSpin.setCur(lineSpacingValue[type]);
				if(type == 0){
					lineSpacingSpin.setUnit(Attribute.Unit.Percentage);
					lineSpacingSpin.setMax(500.0);
				}else{
					lineSpacingSpin.setUnit(Attribute.Unit.Point);
					lineSpacingSpin.setMax(layoutHeight.doubleValue());
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Records each edit into the current type's slot, so it survives a type switch. The check
		// guards the four-slot array and the null it holds before initControl runs.
		lineSpacingSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previousValue, double currentValue) {
				int type = lineSpacingCombo.getSelectedIndex();
				if(type >= 0 && type < 4 && lineSpacingValue != null){
					lineSpacingValue[lineSpacingCombo.getSelectedIndex()] = currentValue;
				}
				return true;
			}
		});
		// align button callback
		alignmentMixedBtn.setOnClickListener(alignClickListener);
		alignmentLeftBtn.setOnClickListener(alignClickListener);
		alignmentCenterBtn.setOnClickListener(alignClickListener);
		alignmentRightBtn.setOnClickListener(alignClickListener);
		alignmentBalanceBtn.setOnClickListener(alignClickListener);
		
		// One listener serves all three indent radios and tells them apart by comparing the event
		// view with ControlUtil.toView of each.
		indentNormalRadio.setOnCheckedChangeListener(alignCheckedListener);
		indentNegativeRadio.setOnCheckedChangeListener(alignCheckedListener);
		indentPositiveRadio.setOnCheckedChangeListener(alignCheckedListener);
		
		// One listener serves the four heading radios, keeping them exclusive and toggling the
		// level controls.
		headingingNoneRadio.setOnCheckedChangeListener(headingCheckedListener);
		outlineRadio.setOnCheckedChangeListener(headingCheckedListener);
		numberingRadio.setOnCheckedChangeListener(headingCheckedListener);
		bulletRadio.setOnCheckedChangeListener(headingCheckedListener);
		
		tabAlignmentLeftRadio.setOnCheckedChangeListener(tabAlignmentCheckedListener);
		tabAlignmentRightRadio.setOnCheckedChangeListener(tabAlignmentCheckedListener);
		tabAlignmentCenterRadio.setOnCheckedChangeListener(tabAlignmentCheckedListener);
		tabAlignmentDecimalRadio.setOnCheckedChangeListener(tabAlignmentCheckedListener);
		
		dialog.setDialogListener(dialogListener);
	}

	/**
	 * Takes context and the default parameter set from the actor and loads the dialog from the
	 * hwp_paragraph_dlg UX XML. It overwrites set, so a set given to setParameter before init
	 * would be replaced.
	 */
	@Override
	public void init() {
		this.context = actor.getContext();
		this.set = actor.getDefault();
		this.dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_paragraph_dlg"));
	}

	/**
	 * Replaces the set that initControl reads and OK writes. Call it after init and before show
	 * for it to take effect.
	 */
	public void setParameter(HncParameterSet set) {
		this.set = set;
	}

	/* opened from the style dialog, which stays hidden until this one closes */
	public void setParentDlg(StyleDlg parentDlg, HwpAction action) {
		// Takes context and actor from the style dialog and hides that dialog's content. The
		// content becomes visible again on OK or when this dialog closes.
		this.styleDlg = parentDlg;
		this.action = action;
		this.context = parentDlg.context;
		this.actor = parentDlg.actor;
		parentDlg.dialog.getContentView().setControlVisible(View.GONE);
	}

	/**
	 * Doubles by a left shift, so an input beyond half the int range wraps around.
	 */
	private int shiftLeft1(int number){
		return number << 1;
	}
	/**
	 * Halves by an arithmetic shift, rounding toward negative infinity: 7 gives 3 and -7 gives -4,
	 * unlike the division by 2 used for line spacing.
	 */
	private int shiftRight1(int number){
		return number >> 1;
	}
	
}
