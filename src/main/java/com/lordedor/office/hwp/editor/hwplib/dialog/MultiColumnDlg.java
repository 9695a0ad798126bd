/*
 * Runs a dialog that edits a multi-column layout kept in the parameter set taken from the actor.
 * The settings are the column count, per-column widths and gaps, the equal-width flag, column
 * kind, page layout, separator line style, weight and color, and the apply-to target. init loads
 * the dialog, getControls binds the widgets and addListener wires the handlers; show then calls
 * initControl, which needs all three to have run because it reads the set into the bound controls
 * and into a WidthGap table. Handlers recompute that table, the spin ranges, enabled states,
 * preset buttons and preview image, and a lock counter stops nested change handling. onOK writes
 * the controls and the table back into the set and passes it to actor.execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.HwpLayoutInfo;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;

public class MultiColumnDlg extends HwpDialog {

	private GroupBox m_cGroupBox;
	private Button okBtn, cancelBtn; // OK,CANCEL 버튼

	/**
	 * 칼럼수
	 */
	private Spin m_cSpinColumnNumber;

	/**
	 * 칼럼너비 라벨
	 */
	private Label m_cWidth;

	/**
	 * 칼럼간격 라벨
	 */
	private Label m_cGap;

	private Spin m_cSpinWidth_1, m_cSpinGap_1, m_cSpinWidth_2, m_cSpinGap_2,
			m_cSpinWidth_3, m_cSpinGap_3;

	/**
	 * 각 칼럼 번호 라벨
	 */
	private Label m_cStaticNumber_1, m_cStaticNumber_2, m_cStaticNumber_3;

	private Label m_cPreview;

	/**
	 * 미리보기 그림 버튼 라디오 버튼
	 */
	private Button m_cPreSetupColumn_one;
	private Button m_cPreSetupColumn_two;
	private Button m_cPreSetupColumn_three;
	private Button m_cPreSetupColumn_left;
	private Button m_cPreSetupColumn_right;
	/**
	 * 평행 다단
	 */
	private Radio m_cParallelColumn;
	/**
	 * 균형컬럼
	 */
	private Radio m_cBalanceColumn;

	/**
	 * 칼럼폭 동일
	 */
	private Check m_cSameSize;
	/**
	 * 다단설정에 선있는것
	 */
	private Check m_cCheckInsertLine;

	/**
	 * 일반 다단 라디오
	 */
	private Radio m_cColumn;
	/**
	 * 쪽레이아웃 - 좌, 우, 좌우대칭
	 */
	private Radio m_cColdefLayoutLeft;
	private Radio m_cColdefLayoutRight;
	private Radio m_cColdefLayoutMirror;

	/**
	 * 선종류
	 */
	private List m_cLineStyle;

	/**
	 * 굵기 버튼
	 */
	private Button m_cLineWeightButton;

	/**
	 * 굵기 라벨
	 */
	private Label m_cLineWeightLabel;

	/**
	 * 선 색상 선택
	 */
	private ColorPickerCtrl m_cLineColorPicker;
	private ColorButton m_cLineColorButton;

	/**
	 * 선색상 라벨
	 */
	private Label m_cLineColorLabel;

	/**
	 * 선 종류 버튼 클릭했을때
	 */
	private Button m_cLineStyleBtn;

	/**
	 * 선 스타이 라벨
	 */
	private Label m_cLineStyleLabel;

	/**
	 * 요용범위 리스트
	 */
	private Combo m_cApplyTo;

	/**
	 * 각칼럼의 최소너비
	 */
	private int m_nMinWidth;

	/**
	 * 각칼럼의 최대너비
	 */
	private int m_nMaxWidth;

	/**
	 * 각 칼럼의 최소간격
	 */
	private int m_nMinGap;

	/**
	 * 각 칼럼의 최대간격
	 */
	private int m_nMaxGap;

	/**
	 * 다단 수 최대 256
	 */
	private final int HWPCOL_MAX_COUNT = 256;
	
	/**
	 * Column count being edited; enableMultiColumn, setMultiColumnRange, defaultWidthGap and the
	 * table helpers all read it, and onChangeEditColumnNumber maps a spin value of 0 to 1.
	 */
	private int m_nColumn = 0;
	/**
	 * Ratios in the set's width/gap array are fractions of this base: with a document width of
	 * 10000, a stored ratio of 16384 maps to 10000 * 16384 / 32768 = 5000.
	 */
	private int HWPCOL_RATIO_BASE = 32768;

	/**
	 * Mode flags for controlGap, controlWidth and sumWidthGap; sumWidthGap also accepts 3 for a
	 * linear sum built from column 0 alone.
	 */
	private final int MODIFY_ADD = 0;
	private final int MODIFY_COMPARE_ADD = 1;
	private final int MODIFY_SET = 2;

	/**
	 * 선굵기
	 */
	private List m_cLineWeight;

	/**
	 * Preset buttons in the order one, two, three, left, right, as added in getControls;
	 * enableMultiColumn, defaultWidthGap, presetColumnButton and updateMultiColumnPreview all
	 * address them by these indexes 0 to 4.
	 */
	private ArrayList<Button> m_cPreSetupColumn = new ArrayList<Button>();

	/**
	 * 최대 칼럼수
	 */
	private int m_nMaxColumn;

	/**
	 * 적용범위 목록의 선택 인덱스
	 */
	private int m_nApplyTo;

	/**
	 * Number of bits of m_nApplytoClass that are examined; it matches the length of the string
	 * table in initApplyToList.
	 */
	private int MC_APPLYTO_NITEMS = 11;

	/**
	 * Bit mask of the apply-to choices offered: bit i set means entry i of the initApplyToList
	 * table is listed in the combo.
	 */
	private int m_nApplytoClass;

	private BitmapDrawable drawable_2;

	private Bitmap bitmap;

	/**
	 * Taken from the view's layout info in initControl; the width is the total that column widths
	 * and gaps are fitted to.
	 */
	private int m_nDocWidth;

	private int m_nDocHeight;

	/**
	 * Every show reloads all controls from the set before the popup is placed centered on the
	 * frame.
	 */
	@Override
	public void show() {
		initControl();
		if (dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
	}

	private void initControl() {
		hiddenControl();

		/**
		 * 여기서 컨트롤 처리
		 */
		// reset data
		HwpLayoutInfo hwpLayoutInfo = actor.mActivity
				.getHwpView().getHwpLayoutInfo();

		// The width must be read before initWidthGapTable, which derives the minimum width, the
		// column limit and the table size from it.
		m_nDocWidth = hwpLayoutInfo.width;
		m_nDocHeight = hwpLayoutInfo.height;

		// 문서에 너비, 높이 설정
		initWidthGapTable();
		// Sets the column spin range to 1..m_nMaxColumn, which initWidthGapTable has just
		// computed.
		initMultiColumnDlg();
		// 초기화
		updateMulitColumnWidthGap(false);
		// m_nColumn has not yet been read from the set at this point; enable and range run again
		// below once the count is loaded.
		enableMultiColumn();
		setMultiColumnRange(true, false);
		// The same-size check is disabled for one column or fewer, and here it is forced to
		// checked so that its state is defined before the set's value replaces it below.
		if (!m_cSameSize.getControlEnabled()) {
			m_cSameSize.setControlChecked(1);
		}

		// 문서 좌,우 다단 사용
		if (((HwpApcActivity) context).isEnabledAction(53898)
				&& !((HwpApcActivity) context).isCheckedAction(53898)) {
			// When action 53898 is enabled but not checked, the left/right preset captions and
			// layout captions switch to their top/bottom strings.
			m_cPreSetupColumn_left
					.setCaption(context.getResources()
							.getString(
									R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_MULTICOLUMN_PRESET_TOP));
			m_cPreSetupColumn_right
					.setCaption(context.getResources()
							.getString(
									R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_MULTICOLUMN_PRESET_BOTTOM));
			m_cColdefLayoutLeft.setCaption(context.getResources()
					.getString(
							R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_MULTICOLUMN_LAYOUT_TOP));
			m_cColdefLayoutRight
					.setCaption(context.getResources()
							.getString(
									R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_MULTICOLUMN_LAYOUT_BOTTOM));
		}
		// wanted to update list exactly(invalidate the list)
		updateList(true);
		/**
		 * 여기는 여기에 모든 데이터를 다시 설정한다.
		 */
		// 1.칼럼수 설정
		m_cSpinColumnNumber.setDoNotCare(false);
		// The count comes from the set, and m_nColumn mirrors the spin value that every layout
		// helper reads.
		m_cSpinColumnNumber.setCur(set.getUInt(16386));
		m_nColumn = (int) m_cSpinColumnNumber.getCur();

		// 2.칼럼폭 동일처리
		m_cSameSize
				.setControlChecked(set.getInt(16387) == 1 ? 1 : 2);
		// 3.선색상컬러
		m_cLineColorPicker.setColor(HwpColorUtil.fromPackedColor(set
				.getUInt(16393)));
		// Picker and button both get the stored packed color, converted by HwpColorUtil, so the
		// button starts out showing the picker's color.
		m_cLineColorButton.setColor(HwpColorUtil.fromPackedColor(set
				.getUInt(16393)));

		// 4.다단 종류
		ControlUtil.setSelectedRadio(m_cColumn, set.getUInt(16385));

		// 5.쪽 레이아웃
		ControlUtil.setSelectedRadio(m_cColdefLayoutLeft, set.getUInt(16390));

		// 6.선종류
		int nType = set.itemExists(16391) ? set
				.getInt(16391) : -1;
		// A missing line-type item reads as -1. Only a positive type checks the insert-line box
		// (state 1) and selects that style; otherwise the box is unchecked (state 2) and no style
		// is selected.
		m_cCheckInsertLine
				.setControlChecked((nType > 0) ? 1 : 2);
		if (nType > 0)
			m_cLineStyle.setSelectedIndex(nType);
		else
			m_cLineStyle.setSelectedIndex(-1);

		// 7.선굵기
		nType = (nType > 0 && set.itemExists(16392)) ? set
				.getInt(16392) : -1;
		// The weight is read only when a line type is in use; otherwise -1 clears the weight
		// selection.
		m_cLineWeight.setSelectedIndex(nType);

		// 8.요용범위
		if (set.itemExists(28673))
			m_nApplytoClass = set.getInt(28673);

		// The apply-to list is built after m_nApplytoClass is loaded, because initApplyToList
		// lists only the bits set in it and adds nothing when it is 0.
		updateList(true);
		// The stored apply-to value is a bit position; convApplyTo2List turns it into the index
		// among the listed entries, and 0 is used when the set has no value.
		if (set.itemExists(28674)) {
			m_nApplyTo = convApplyTo2List(set.getInt(28674),
					true);
			m_cApplyTo.setSelectedIndex(m_nApplyTo);
		} else {
			m_nApplyTo = 0;
			m_cApplyTo.setSelectedIndex(m_nApplyTo);
		}
		// Locked so that the spin and check updates below do not re-enter the preset and
		// column-number handlers.
		lockChangeNotify();

		enableMultiColumn();
		setMultiColumnRange(true, false);
		// presetColumnButton compares the first two width spins, so it has to run after
		// setMultiColumnRange has filled them.
		presetColumnButton();

		unlockChangeNotify();
		updateMultiColumnPreview();

		// Recreates the WidthGap entries from the set again, after the ranges, presets and preview
		// have been set.
		updateMulitColumnWidthGap(false);
		
		// The column-count listener is attached last, after the spin has been loaded.
		m_cSpinColumnNumber.setChangeValueListener(spinOnChangeValueListener);

	}

	// 폭/간격 그룹 박스를 숨긴다.
	private void hiddenControl() {
		m_cGroupBox.setControlVisible(8);
	}
	
	
	/**
	 * Shared by the insert-line and same-size checks; in this dialog, check state 1 means checked
	 * and 2 means unchecked.
	 */
	private Check.OnCheckedListener checkedListener=new Check.OnCheckedListener() {
		
		@Override
		public final boolean onCheckedChanged(Check check, int isChecked) {
			if (check == MultiColumnDlg.this.m_cCheckInsertLine) {
				// Turning the line on picks the first style when none is selected, and replaces
				// opaque white (0xFFFFFFFF) with black in both the picker and the button.
				if (isChecked == 1) {
					if (m_cLineStyle.getSelectedIndex() == -1) {
						m_cLineStyle
								.setSelectedIndex(0);
					}
					m_cLineWeight.getSelectedIndex();
					if (m_cLineColorPicker.getColor() == 0xFFFFFFFF) {
						m_cLineColorPicker
						.setColor(0xFF000000);
						m_cLineColorButton.setColor(0xFF000000);
						m_cLineColorButton.invalidateView();
					}
				}
				// In either state the line controls are enabled or disabled to match the check,
				// and the preview is refreshed.
				enableMultiColumn();
				updateMultiColumnPreview();
			} else if (check == MultiColumnDlg.this.m_cSameSize) {
				// Skipped while locked, so that setControlChecked calls made inside setPresetMode
				// or initControl do not rerun the equalisation.
				if (!isLockedChangeNotify()) {
					lockChangeNotify();
					enableMultiColumn();
					// Ranges are recomputed without refreshing the spins, because the widths are
					// rebuilt by hand below.
					setMultiColumnRange(false, true);
					if (m_cSameSize
							.getControlChecked() != 2
							&& m_nColumn > 1) {
						long nGap;
						long nWidth;

						// Equal size sets every gap but the last to the first gap and then splits
						// the rest evenly. With document width 10000, 3 columns and a first gap of
						// 500, the gaps sum to 1000 and each width becomes 9000 / 3 = 3000,
						// clamped to the width range.
						nGap = (int) m_pWidthGapTbl[0].gap;
						controlGap(0, m_nColumn - 1, nGap,
								MODIFY_SET);

						nWidth = (long) (m_nDocWidth - sumWidthGap(
								m_nColumn - 1, MODIFY_SET));
						controlWidth(
								0,
								m_nColumn,
								nWidth
										/ m_nColumn,
								MODIFY_SET, nWidth >= 0);

						// A linear correction then spreads any remaining difference, measured with
						// column 0's width and gap repeated across all columns.
						modifyColumnWidthGap(
								m_nColumn, false,
								true);

						// Only spins not marked do-not-care receive table values; width 1 is set
						// unconditionally.
						m_cSpinWidth_1
								.setCur(m_pWidthGapTbl[0].width);
						if (!m_cSpinGap_1
								.getDoNotCare())
							m_cSpinGap_1
									.setCur(m_pWidthGapTbl[0].gap);
						if (!m_cSpinWidth_2
								.getDoNotCare())
							m_cSpinWidth_2
									.setCur(m_pWidthGapTbl[1].width);
						if (!m_cSpinGap_2
								.getDoNotCare())
							m_cSpinGap_2
									.setCur(m_pWidthGapTbl[1].gap);
						if (!m_cSpinWidth_3
								.getDoNotCare())
							m_cSpinWidth_3
									.setCur(m_pWidthGapTbl[2].width);
						if (!m_cSpinGap_3
								.getDoNotCare())
							m_cSpinGap_3
									.setCur(m_pWidthGapTbl[2].gap);

					}
					// Preset buttons are re-derived from the new widths before the lock is
					// released.
					presetColumnButton();
					unlockChangeNotify();
					updateMultiColumnPreview();
				}
			}
			return false;
		}
	};

	
	/**
	 * All presets are unchecked and the clicked one is checked before setPresetMode runs, because
	 * defaultWidthGap reads whether preset 3 or 4 is checked to choose an uneven two-column split.
	 */
	private View.OnClickListener buttonClickListener=new View.OnClickListener() {

		@Override
		public final void onClick(View v) {
			for (Button pButton : m_cPreSetupColumn) {
				pButton.setChecked(false);
				pButton.setKeyboardFocus(false);
			}
			
			if (v == m_cPreSetupColumn_one) {
				m_cPreSetupColumn_one.setChecked(true);
				// The one, two and three presets pass true, which turns same-size on; left and
				// right pass false, which turns it off.
				setPresetMode(1, true);
			}
			
			if (v == m_cPreSetupColumn_two) {
				m_cPreSetupColumn_two.setChecked(true);
				setPresetMode(2, true);
			}
			if (v == m_cPreSetupColumn_three) {
				m_cPreSetupColumn_three.setChecked(true);
				setPresetMode(3, true);
			}
			if (v == m_cPreSetupColumn_left) {
				m_cPreSetupColumn_left.setChecked(true);
				setPresetMode(2, false);
			}
			if (v == m_cPreSetupColumn_right) {
				m_cPreSetupColumn_right.setChecked(true);
				setPresetMode(2, false);
			}

		}
	};
	

	/**
	 * Runs on any column-count spin change; prev and next are ignored, and the count is re-read
	 * from the spin.
	 */
	private Spin.OnChangeValueListener spinOnChangeValueListener = new Spin.OnChangeValueListener() {
		
		@Override
		public final boolean onChangeValue(Spin spin, double prev, double next) {
			// 컬럼 갯수 변경
			MultiColumnDlg.this.onChangeEditColumnNumber();
			return false;
		}
	};

	/**
	 * Copies the picked color to the line color button, which onOK reads later, and closes the
	 * picker popup.
	 */
	private IControlListener colorControlListener = new IControlListener() {
		
		@Override
		public void doActor(String controlId, IControl control) {
			int color = ((ColorPickerCtrl) control).getColor();
			m_cLineColorButton.setColor(color);
			m_cLineColorButton.invalidateView();
			FrameEngine.getInstance().closePopup();
		}
	};

	/**
	 * 칼럼 수와 폭 동일 여부에 따라 각 컨트롤의 활성 상태와
	 * 프리셋 버튼의 선택 상태를 갱신한다.
	 */
	private void enableMultiColumn() {
		// controls which are included in "LINES" category
		int nCheckLine = m_cCheckInsertLine.getControlChecked();
		// State 1 of the insert-line check means the line is on; only then are the style, weight
		// and color controls enabled.
		boolean bChecked = (nCheckLine == 1);
		boolean bColumn, bC4, bSameSize;

		// With two or more columns, the kind/layout radios and same-size check are usable and bC4
		// follows same-size. With zero columns the count spin becomes do-not-care. With exactly
		// one column the first kind and layout radios are selected and all of those radios are
		// disabled.
		if (m_nColumn > 1) {
			bC4 = (m_cSameSize.getControlChecked() == 1);
			if (m_cSpinColumnNumber.getDoNotCare()) {
				m_cSpinColumnNumber.setDoNotCare(false);
			}

			bColumn = bSameSize = true;
		} else {
			if ((m_nColumn == 0) && (!m_cSpinColumnNumber
					.getDoNotCare())) {
				m_cSpinColumnNumber.setDoNotCare(true);
			}

			if (m_nColumn == 1) {
				if (!m_cColumn.getControlChecked()) {
					m_cColumn.setControlChecked(true);
				}
				if (!m_cColdefLayoutLeft.getControlChecked()) {
					m_cColdefLayoutLeft.setControlChecked(true);
				}
				bColumn = false;
			} else {
				bColumn = true;
			}

			bC4 = bSameSize = false;
		}

		m_cColumn.setControlEnabled(bColumn);
		m_cBalanceColumn.setControlEnabled(bColumn);
		m_cParallelColumn.setControlEnabled(bColumn);
		m_cColdefLayoutLeft.setControlEnabled(bColumn);
		m_cColdefLayoutRight.setControlEnabled(bColumn);
		m_cColdefLayoutMirror.setControlEnabled(bColumn);

		// enables/disables controls which are included in "LINES" category
		m_cLineStyleBtn.setEnabled(bChecked);
		m_cLineStyleLabel.setControlEnabled(bChecked);
		m_cLineWeightButton.setEnabled(bChecked);
		m_cLineWeightLabel.setControlEnabled(bChecked);
		m_cLineColorButton.setEnabled(bChecked);
		m_cLineColorLabel.setControlEnabled(bChecked);

		// enables/disables controls which are included in "COLUMNS" category
		boolean overBound2 = (m_nColumn >= 2);
		boolean overBound3 = (m_nColumn >= 3);
		boolean overBound4 = (m_nColumn > 3);

		// Width 1 is disabled only for a single column, where setMultiColumnRange pins it to the
		// document width.
		boolean bWidth1 = (m_nColumn != 1);
		boolean bColGap = overBound2;
		boolean bColGapRedundant = !overBound2;

		// 폭=같게 를 Check 한경우 두번째 이후 칼럼은 비활성
		boolean bStatNunmber2 = overBound2 && !bC4;
		boolean bWidthRedundant2 = !overBound2;
		boolean bGap2 = overBound3 && !bC4;
		boolean bGapRedundant2 = !overBound3;
		boolean bStatNunmber3 = overBound3 && !bC4;
		boolean bWidthRedundant3 = !overBound3;
		boolean bGap3 = overBound4 && !bC4;
		boolean bGapRedundant3 = !overBound4;

		// 폭/간격 라벨 구성
		if (overBound2) {
			m_cWidth.setControlEnabled(true);
			m_cGap.setControlEnabled(true);
		} else {
			m_cWidth.setControlEnabled(false);
			m_cGap.setControlEnabled(false);
		}

		// 번호 라벨 설정
		if (overBound4) {
			String pszItem;
			pszItem = String.format("%d:", 1);
			((Label.LabelImpl) m_cStaticNumber_1.getNativeWidget()).setText(pszItem);
			pszItem = String.format("%d:", 2);
			((Label.LabelImpl) m_cStaticNumber_2.getNativeWidget()).setText(pszItem);
			pszItem = String.format("%d:", 3);
			((Label.LabelImpl) m_cStaticNumber_3.getNativeWidget()).setText(pszItem);
			if (m_nColumn - 3 == 0) {
				bGap3 = false;
				bGapRedundant3 = true;
			}
		} else {
			((Label.LabelImpl) m_cStaticNumber_1.getNativeWidget()).setText("1:");
			((Label.LabelImpl) m_cStaticNumber_2.getNativeWidget()).setText((!bWidthRedundant2) ? "2:"
					: "");
			((Label.LabelImpl) m_cStaticNumber_3.getNativeWidget()).setText((!bWidthRedundant3) ? "3:"
					: "");
		}

		// 윈도우 활성화
		m_cStaticNumber_1.setControlEnabled(bWidth1); // 1st
		m_cSpinWidth_1.setEnabled(bWidth1); // 1 st
		// Width 1 is never left in the do-not-care state.
		if (m_cSpinWidth_1.getDoNotCare())
			m_cSpinWidth_1.setDoNotCare(false);
		m_cSpinGap_1.setEnabled(bColGap);
		// Each row's do-not-care flag follows its redundant flag, so rows beyond the count show no
		// value; the flag is changed only when it differs.
		if (bColGapRedundant != m_cSpinGap_1.getDoNotCare())
			m_cSpinGap_1.setDoNotCare(bColGapRedundant);
		m_cStaticNumber_2.setControlEnabled(bStatNunmber2);
		m_cSpinWidth_2.setEnabled(bStatNunmber2);
		if (bWidthRedundant2 != m_cSpinWidth_2.getDoNotCare())
			m_cSpinWidth_2.setDoNotCare(bWidthRedundant2);
		m_cSpinGap_2.setEnabled(bGap2);
		if (bGapRedundant2 != m_cSpinGap_2.getDoNotCare())
			m_cSpinGap_2.setDoNotCare(bGapRedundant2);
		m_cStaticNumber_3.setControlEnabled(bStatNunmber3);
		m_cSpinWidth_3.setEnabled(bStatNunmber3);
		if (bWidthRedundant3 != m_cSpinWidth_3.getDoNotCare())
			m_cSpinWidth_3.setDoNotCare(bWidthRedundant3);
		m_cSpinGap_3.setEnabled(bGap3);
		if (bGapRedundant3 != m_cSpinGap_3.getDoNotCare())
			m_cSpinGap_3.setDoNotCare(bGapRedundant3);

		m_cSpinGap_1.invalidateView();
		m_cSpinGap_2.invalidateView();
		m_cSpinGap_3.invalidateView();
		m_cSpinWidth_1.invalidateView();
		m_cSpinWidth_2.invalidateView();
		m_cSpinWidth_3.invalidateView();
		// 2단 이상인 경우에만 폭 동일 체크 사용
		m_cSameSize.setControlEnabled(bSameSize);

		// Runs when fewer than three columns fit, or when the three-column preset is disabled.
		// Presets needing two columns are enabled only if two fit, and the three preset only if
		// three fit; preset 0 is not touched.
		if ((m_nMaxColumn < 3)
				|| ((m_nMaxColumn > 2) && !m_cPreSetupColumn
						.get(2).isEnabled())) {
			boolean bButton_3 = m_nMaxColumn >= 3;
			boolean bButton_2 = m_nMaxColumn >= 2;

			m_cPreSetupColumn.get(1).setEnabled(bButton_2);
			m_cPreSetupColumn.get(2).setEnabled(bButton_3);
			m_cPreSetupColumn.get(3).setEnabled(bButton_2);
			m_cPreSetupColumn.get(4).setEnabled(bButton_2);
		}

		// 칼럼 수에 맞는 프리셋 버튼을 선택한다.
		m_cPreSetupColumn.get(0).setChecked((m_nColumn == 1));

		// Two columns keep the left or right preset if either is checked and otherwise check the
		// two preset; any other count clears all three. Presets one and three follow counts of 1
		// and 3.
		if (m_nColumn == 2) {
			if (!m_cPreSetupColumn.get(3).getChecked()
					&& !m_cPreSetupColumn.get(4).getChecked()) {
				m_cPreSetupColumn.get(1).setChecked(true);
			}
		} else {
			m_cPreSetupColumn.get(1).setChecked(false);
			m_cPreSetupColumn.get(3).setChecked(false);
			m_cPreSetupColumn.get(4).setChecked(false);
		}

		m_cPreSetupColumn.get(2).setChecked((m_nColumn == 3));
	}

	/**
	 * Maps a bit position of m_nApplytoClass (real true) to that entry's index in the combo, which
	 * lists set bits in order, and back (real false). With bits 1 and 3 set, position 3 maps to
	 * index 1 and index 1 maps back to 3. An unlisted position returns the number of listed
	 * entries; an index past the list is returned unchanged.
	 */
	private int convApplyTo2List(int nApplyTo, boolean real) {
		if (real) {
			int nPrepared = 0;
			for (int ii = 0; ii < MC_APPLYTO_NITEMS; ii++) {
				if ((m_nApplytoClass & (1 << ii)) != 0) {
					if (nApplyTo == ii)
						return nPrepared;
					else
						nPrepared++;
				}
			}
			return nPrepared;
		} else {
			int nPrepared = 0;
			for (int ii = 0; ii < MC_APPLYTO_NITEMS; ii++) {
				if ((m_nApplytoClass & (1 << ii)) != 0) {
					if (nApplyTo == nPrepared)
						return ii;
					nPrepared++;
				}
			}
			return nApplyTo;
		}
	}

	private void updateList(boolean update) {

		if (update) {
			initApplyToList();
		}
	}

	private void initApplyToList() {
		// String i belongs to bit i of m_nApplytoClass, so this order must match the apply-to bit
		// positions.
		int listStrID[] = {
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_SELECTED_COLUMN,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_SELECTED_STRING,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_CURRENT_COLUMN,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_WHOLE_FRAME,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_SELECTED_CELL,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_CURRENT_SECTION,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_WHOLE_DOCUMENT,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_CURRENT_CELL,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_NEW_PAGE,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_NEW_COLUMN,
				R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_APPLYTO_ALL_CELL };

		if (m_nApplytoClass == 0)
			return;
		for (int i = 0; i < MC_APPLYTO_NITEMS; i++) {

			if ((m_nApplytoClass & (1 << i)) != 0) {
				String pszCaption = context.getResources()
						.getString(listStrID[i]);
				m_cApplyTo.addItem(pszCaption);
			}
		}
	}

	/**
	 * 폭/간격 스핀의 범위를 설정한다.
	 * 
	 * @param bRefresh
	 * @param bDefault
	 */
	private void setMultiColumnRange(boolean bRefresh, boolean bDefault) {
		int nWidth;
		boolean bSame = false;

		// With one column or fewer only width 1 matters, and it is pinned to the document width.
		if (m_nColumn <= 1) {
			m_cSpinWidth_1.setMin(m_nDocWidth);
			m_cSpinWidth_1.setMax(m_nDocWidth);
			m_cSpinWidth_1.setCur(m_nDocWidth);

			return;
		}

		// Same-size counts only when the check is both enabled and checked.
		bSame = (m_cSameSize.getControlEnabled() && m_cSameSize
				.getControlChecked() == 1);

		// Max width is an even share with same-size, or else what remains after the other columns
		// take the minimum. With width 10000, minimum 2000 and 3 columns that is 3333 or 10000 -
		// 4000 = 6000, and never below the minimum.
		nWidth = (bSame) ? (m_nDocWidth / m_nColumn) : (m_nDocWidth - m_nMinWidth
				* (m_nColumn - 1));

		if (m_nMinWidth > nWidth) {
			nWidth = m_nMinWidth;
		}

		m_nMaxWidth = nWidth;
		// Max gap still leaves every column its minimum: 10000 - 3 * 2000 = 4000 in the same
		// example, floored at 0.
		m_nMaxGap = m_nDocWidth - m_nColumn * m_nMinWidth;
		m_nMaxGap = (m_nMaxGap < 0) ? 0 : m_nMaxGap;

		m_cSpinWidth_1.setMin((double) m_nMinWidth);
		m_cSpinWidth_1.setMax((double) m_nMaxWidth);

		m_cSpinGap_1.setMin(0);
		m_cSpinGap_1.setMax((double) m_nMaxGap);

		if (m_nColumn >= 2) {
			m_cSpinWidth_2.setMin((double) m_nMinWidth);
			m_cSpinWidth_2.setMax((double) m_nMaxWidth);

			m_cSpinGap_2.setMin(0);
			m_cSpinGap_2.setMax((double) m_nMaxGap);

		}
		if (m_nColumn >= 3) {
			m_cSpinWidth_3.setMin((double) m_nMinWidth);
			m_cSpinWidth_3.setMax((double) m_nMaxWidth);

			m_cSpinGap_3.setMin(0);
			m_cSpinGap_3.setMax((double) m_nMaxGap);
		}

		// With bRefresh the spins are loaded from the table, reset to defaults first when
		// bDefault; do-not-care spins other than width 1 are left untouched.
		if (bRefresh) {
			if (bDefault)
				defaultWidthGap();

			m_cSpinWidth_1.setCur(m_pWidthGapTbl[0].width);
			if (!m_cSpinGap_1.getDoNotCare()) {
				m_cSpinGap_1.setCur(m_pWidthGapTbl[0].gap);
			}
			if (m_nColumn >= 2) {
				if (!m_cSpinWidth_2.getDoNotCare()) {
					m_cSpinWidth_2.setCur(m_pWidthGapTbl[1].width);
				}
				if (!m_cSpinGap_2.getDoNotCare()) {
					m_cSpinGap_2.setCur(m_pWidthGapTbl[1].gap);
				}
			}
			if (m_nColumn >= 3) {
				if (!m_cSpinWidth_3.getDoNotCare()) {
					m_cSpinWidth_3.setCur(m_pWidthGapTbl[2].width);
				}
				if (!m_cSpinGap_3.getDoNotCare()) {
					m_cSpinGap_3.setCur(m_pWidthGapTbl[2].gap);
				}
			}

		}
	}

	/**
	 * 기본 설정 을 한다.
	 */
	private void defaultWidthGap() {
		if (m_nColumn <= 1)
			return;

		int nParallel = 0;

		/**
		 * 0 보통<br>
		 * 1 오른쪽 칼럼이 큼<br>
		 * 2 왼쪽 칼럼이 큼<br>
		 */
		if (m_nColumn == 2) {
			// For two columns, preset 3 checked gives mode 1 (first column narrow), preset 4 gives
			// mode 2 (first column wide), and any other state gives even widths.
			nParallel = m_cPreSetupColumn.get(3).getChecked() ? 1
					: m_cPreSetupColumn.get(4).getChecked() ? 2 : 0;
		}
		// The default total gap is 8 mm, divided among the gaps when there are more than two
		// columns, and each gap is at least m_nMinGap.
		double dDocSize = UnitConverter.mmToHwpUnit(8);
		if (m_nColumn > 2)
			dDocSize /= (m_nColumn - 1);

		double dGap = (dDocSize);
		if (dGap < (double) m_nMinGap) {
			dGap = (double) m_nMinGap;
		}

		// In modes 1 and 2 the narrow column gets a third of the remaining width and the wide one
		// two thirds: a remainder of 9000 gives 3000 and 6000.
		double dRest = m_nDocWidth - (m_nColumn - 1) * dGap;
		double dWidth;
		double dBigWidth = (double) 0;
		if (nParallel != 0) {
			dWidth = dRest / 3;
			dBigWidth = dRest - dWidth;
		} else {
			dWidth = dRest / (m_nColumn);
		}

		// If the width is below the minimum, the gap is recomputed from minimum-width columns. If
		// that gap is still too small, gaps become 0 and columns take the minimum (the wide one
		// takes all but one minimum); otherwise widths are recomputed from the new gap.
		if (dWidth < m_nMinWidth) {

			dGap = (double) (m_nDocWidth - (m_nMinWidth * m_nColumn)) / (m_nColumn - 1);
			if (dGap < (double) m_nMinGap) {
				if (nParallel != 0) {
					dBigWidth = m_nDocWidth - m_nMinWidth;
					dWidth = m_nMinWidth;
				} else
					dWidth = m_nMinWidth;
				dGap = 0;
			} else {
				double dDocSize1 = m_nDocWidth - (m_nColumn - 1) * dGap;
				if (nParallel != 0) {
					dWidth = dDocSize1 / 3;
					dBigWidth = dDocSize1 - dWidth;
				} else {
					dWidth = dDocSize1 / (m_nColumn);
				}
			}
		}

		// Modes 1 and 2 fill only the first two entries; the even case gives every column the same
		// width and gap.
		if (nParallel == 1) {
			m_pWidthGapTbl[0].width = dWidth;
			m_pWidthGapTbl[0].gap = dGap;
			m_pWidthGapTbl[1].width = dBigWidth;

		} else if (nParallel == 2) {
			m_pWidthGapTbl[0].width = dBigWidth;
			m_pWidthGapTbl[0].gap = dGap;
			m_pWidthGapTbl[1].width = dWidth;
		} else {
			for (int i = 0; i < m_nColumn; i++) {
				m_pWidthGapTbl[i].width = dWidth;
				m_pWidthGapTbl[i].gap = dGap;
			}
		}

		// The gap after the last column is always 0.
		if (m_nColumn > 1) {
			m_pWidthGapTbl[m_nColumn - 1].gap = 0;
		}
	}

	/**
	 * The count range is set only when the document width is known. With neither a width nor a
	 * column limit, the spin is disabled and marked do-not-care. Always returns true.
	 */
	private boolean initMultiColumnDlg() {
		if (m_nDocWidth != 0) {
			m_cSpinColumnNumber.setMin(1);
			m_cSpinColumnNumber.setMax(m_nMaxColumn);
		}

		if (m_nMaxColumn == 0 && m_nDocWidth == 0) {
			m_cSpinColumnNumber.setEnabled(false);
			m_cSpinColumnNumber.setDoNotCare(true);
		}

		return true;
	}

	/**
	 * bSet false loads the table from the set; bSet true stores the table into the set. Nothing
	 * happens until initWidthGapTable has allocated the table.
	 */
	private void updateMulitColumnWidthGap(boolean bSet) {
		if (m_pWidthGapTbl == null || m_nMaxColumn == 0)
			return;

		int nColCount = 0;

		if (!bSet) // data 셋팅 로직
		{
			// Fresh entries are created for every possible column; a stored count above
			// m_nMaxColumn leaves them all zero.
			m_pWidthGapTbl = new WidthGap[m_nMaxColumn];

			for (int i = 0; i < m_nMaxColumn; i++) {
				m_pWidthGapTbl[i] = new WidthGap();
			}

			nColCount = set.getInt(16386);
			if (m_nMaxColumn < nColCount)
				return;

			// A nonzero same-size item reads one gap and computes width = (document width - gap *
			// (count - 1)) / count, e.g. (10000 - 500 * 2) / 3 = 3000. That width goes to the
			// following columns, and the last keeps gap 0.
			if (set.getInt(16387) != 0) // Ratio not set
			{
				// width
				m_pWidthGapTbl[0].width = m_nDocWidth;
				if (nColCount > 0) {
					// get gap
					if (nColCount > 1) {
						m_pWidthGapTbl[0].gap = (double) set.getUInt(16388);
						m_pWidthGapTbl[0].width -= m_pWidthGapTbl[0].gap
								* (nColCount - 1);
						m_pWidthGapTbl[0].width /= nColCount;
					}
					int i = 1;
					for (; i < nColCount - 1; i++) {
						m_pWidthGapTbl[i].width = m_pWidthGapTbl[0].width;
						m_pWidthGapTbl[i].gap = m_pWidthGapTbl[0].gap;
					}
					if (m_nMaxColumn > i) {
						m_pWidthGapTbl[i].width = m_pWidthGapTbl[0].width;
					}
				}
				// 범위 제한
				modifyColumnWidthGap(nColCount, false, true);

			} else {
				// get setup
				HncParameterArray pArray = set
						.getItemArray(16389);
				if (pArray == null)
					return;

				// set width, gap
				double dTmp = (double) 0;
				// Otherwise the array holds width, gap ratio pairs for each column but the last,
				// scaled by document width / HWPCOL_RATIO_BASE; the last width is whatever
				// remains, not below 0.
				for (int i = 0; i < nColCount - 1; i++) {
					m_pWidthGapTbl[i].width = pArray.getUInt(2 * i);
					m_pWidthGapTbl[i].width = m_nDocWidth
							* m_pWidthGapTbl[i].width / (HWPCOL_RATIO_BASE);
					dTmp += m_pWidthGapTbl[i].width;

					m_pWidthGapTbl[i].gap = pArray.getUInt(2 * i + 1);
					m_pWidthGapTbl[i].gap = m_nDocWidth
							* m_pWidthGapTbl[i].gap / (HWPCOL_RATIO_BASE);
					dTmp += m_pWidthGapTbl[i].gap;
				}

				// 마지막 width
				m_pWidthGapTbl[nColCount - 1].width = Math.max(0,
						m_nDocWidth - dTmp);
				// 범위 제한
				modifyColumnWidthGap(nColCount, true, false);
			}
		} else// data get 로직
		{
			// With same-size off, ratios are written as a width, gap pair per column plus a final
			// width ratio equal to the base minus the rest, giving 2 * count - 1 entries. A width
			// of 3000 out of 10000 becomes 9830 after truncation. With same-size on, only the
			// first gap is written.
			nColCount = m_nColumn;
			if (m_cSameSize.getControlChecked() != 1) {
				HncParameterArray pArray = set
						.getItemArray(16389);

				if (pArray != null) {
					// If the existing array cannot take the new entry count, nothing is stored.
					if (!pArray.setCount(nColCount * 2 - 1))
						return;
				} else
					pArray = new HncParameterArray(nColCount * 2 - 1);

				double dTmp = (double) 0, dRatio = (double) 0;
				for (int i = 0; i < nColCount - 1; i++) {
					dRatio = (double) (m_pWidthGapTbl[i].width)
							* (HWPCOL_RATIO_BASE) / (m_nDocWidth);
					pArray.setInt(2 * i, 4, (int) dRatio);
					dTmp += dRatio;

					dRatio = (double) (m_pWidthGapTbl[i].gap)
							* (HWPCOL_RATIO_BASE) / (m_nDocWidth);
					pArray.setInt(2 * i + 1, 4, (int) dRatio);
					dTmp += dRatio;

				}
				pArray.setInt(2 * (nColCount - 1), 4,
						(int) Math.max(0, HWPCOL_RATIO_BASE - dTmp));

				set.setItemArray(16389, pArray);
			} else {
				if (nColCount > 0)
					set.setUInt(16388, 4,
							(int) (m_pWidthGapTbl[0].gap));
			}
		}

	}

	/**
	 * 폭과 간격의 합이 문서 너비에 맞도록 보정한다.
	 * 
	 * @param nColCount
	 * @param bRatio
	 * @param bLinear
	 */
	private void modifyColumnWidthGap(int nColCount, boolean bRatio,
			boolean bLinear) {
		long nAdder;
		long nStep;

		// The gap between the sum and the document width is spread in two passes: widths then gaps
		// when bRatio, gaps then widths otherwise. In linear mode the sum repeats column 0, and a
		// step of zero ends the work.
		nAdder = (long) (m_nDocWidth - sumWidthGap(nColCount,
				(bLinear) ? 3 : MODIFY_ADD));
		if (nAdder == 0)
			return;

		// Example, non-linear with gaps first: widths 3000, gaps 400 and 400, width 10000. The sum
		// is 9800, the adder 200 and the step 66, which is added to each non-zero gap.
		nStep = (nColCount == 0) ? 0 : (long) (nAdder / nColCount);
		if (bLinear && nStep == 0)
			return;
		if (nStep != 0) {
			if (bRatio)
				controlWidth(0, nColCount, nStep, MODIFY_ADD, true);
			else
				controlGap(0, nColCount - 1, nStep, MODIFY_ADD);

		} else if (!bLinear) {
			// A first-pass adder too small to share across the columns goes entirely to the last
			// width, and the second pass is skipped.
			controlWidth(nColCount - 1, nColCount, nAdder, MODIFY_ADD, true);
			return;
		}

		nAdder = (long) (m_nDocWidth - sumWidthGap(nColCount, (bLinear) ? 3
				: MODIFY_ADD));
		if (nAdder == 0)
			return;
		nStep = (long) (nAdder / nColCount);

		if (bLinear && nStep == 0)
			return;

		if (nStep != 0) {
			if (bRatio)
				controlGap(0, nColCount - 1, nStep, MODIFY_ADD);
			else
				controlWidth(0, nColCount, nStep, MODIFY_ADD, true);

		} else if (!bLinear) {
			// In the second pass, an adder too small to share goes entirely to the gap before the
			// last column.
			controlGap(nColCount - 2, nColCount - 1, nAdder, MODIFY_ADD);
		}
	}

	/**
	 * Adds to or sets the gaps of columns nStartColumn up to but not including nEndColumn. Added
	 * gaps never go below 0, and gaps already 0 are left alone, so the final zero gap stays.
	 * Results are truncated to whole units.
	 */
	private void controlGap(int nStartColumn, int nEndColumn, long nValue,
			int nFlag) {
		int i;

		switch (nFlag) {
		case MODIFY_ADD:
			for (i = nStartColumn; i < nEndColumn; i++)
				if (m_pWidthGapTbl[i].gap != 0)
					m_pWidthGapTbl[i].gap = (int) Math.max(0L,
							(long) (m_pWidthGapTbl[i].gap + nValue));
			break;

		case MODIFY_SET:
			for (i = nStartColumn; i < nEndColumn; i++) {
				m_pWidthGapTbl[i].gap = (int) Math.max(0L, nValue);
			}
			break;
		}
	}

	/**
	 * Widths are clamped to [m_nMinWidth, m_nMaxWidth] and truncated. bInc matters only for
	 * MODIFY_COMPARE_ADD, where a column already at the bound in that direction is skipped.
	 */
	private void controlWidth(int nStartColumn, int nEndColumn, long nValue,
			int nFlag, boolean bInc) {
		int i;

		switch (nFlag) {
		case MODIFY_ADD:
			for (i = nStartColumn; i < nEndColumn; i++)
				m_pWidthGapTbl[i].width = (int) Math.min(
						Math.max(m_pWidthGapTbl[i].width + nValue, m_nMinWidth),
						m_nMaxWidth);
			break;

		case MODIFY_COMPARE_ADD:
			for (i = nStartColumn; i < nEndColumn; i++) {
				if ((bInc && m_pWidthGapTbl[i].width < m_nMaxWidth)
						|| (!bInc && m_pWidthGapTbl[i].width > m_nMinWidth)) {
					m_pWidthGapTbl[i].width = (int) Math.min(Math.max(m_pWidthGapTbl[i].width
							+ nValue, m_nMinWidth), m_nMaxWidth);
				}
			}
			break;

		case MODIFY_SET:
			for (i = nStartColumn; i < nEndColumn; i++) {
				m_pWidthGapTbl[i].width = (int) Math.min(Math.max(
						(double) nValue, (double) m_nMinWidth), m_nMaxWidth);
			}
			break;
		}

	}

	/**
	 * nFlag 에 따라 폭, 간격 또는 둘을 합한 값을 구한다.
	 * 
	 * @param nColCount
	 * @param nFlag
	 */
	private double sumWidthGap(int nColCount, int nFlag) {
		// MODIFY_ADD sums w0 + g0 + w1 + ... + w(n-1). MODIFY_COMPARE_ADD sums widths only, and
		// MODIFY_SET sums gaps only, over the first nColCount entries.
		int i;
		double dWidth = (double) 0;
		switch (nFlag) {
		// Width 와 Gap 을 교차로 합산 (마지막 간격 제외)
		case MODIFY_ADD:
			for (i = 0; i < nColCount;) {
				dWidth += m_pWidthGapTbl[i].width;
				i++;
				if (i < nColCount)
					dWidth += m_pWidthGapTbl[i - 1].gap;
			}
			break;

		case MODIFY_COMPARE_ADD:
			for (i = 0; i < nColCount; i++)
				dWidth += m_pWidthGapTbl[i].width;

			break;

		case MODIFY_SET:
			for (i = 0; i < nColCount; i++)
				dWidth += m_pWidthGapTbl[i].gap;
			break;
		// Linear Size마지막칼럼간격무시
		case 3:
			// Column 0's width times the count plus its gap times count - 1, e.g. 3000 * 3 + 500 *
			// 2 = 10000.
			if (nColCount > 1) {
				dWidth = (double) 0;

				dWidth += (double) (m_pWidthGapTbl[0].width * nColCount);
				dWidth += (double) (m_pWidthGapTbl[0].gap * (nColCount - 1));
			} else
				dWidth = m_pWidthGapTbl[0].width;

			break;
		}
		return dWidth;

	}

	/**
	 * The minimum width is 10 mm and the minimum gap 0, so the column limit is document width /
	 * minimum width, clamped to 1..HWPCOL_MAX_COUNT; width 10000 with minimum 2000 gives 5. The
	 * table's slots are empty until updateMulitColumnWidthGap fills them. A zero width changes
	 * nothing.
	 */
	private void initWidthGapTable() {
		if (m_nDocWidth != 0) {
			m_nMinWidth = UnitConverter.mmToHwpUnit(10);
			m_nMinGap = 0;

			m_nMaxWidth = m_nDocWidth;
			m_nMaxGap = 0;
			m_nMaxColumn = (m_nDocWidth + m_nMinGap) / (m_nMinWidth + m_nMinGap);

			m_nMaxColumn = Math.min((int) HWPCOL_MAX_COUNT,
					Math.max(1, (int) m_nMaxColumn));

			m_pWidthGapTbl = new WidthGap[m_nMaxColumn];

		}
	}

	protected void onOK() {
		// Stores the table into the set first; this reads the same-size check and m_nColumn.
		updateMulitColumnWidthGap(true);
		updateList(false);

		set.setUInt(16386, 4,
				(int) m_cSpinColumnNumber.getCur());
		set.setUInt(16387, 6,
				this.m_cSameSize.getControlChecked() == 1 ? 1 : 0);

		set.setUInt(16393, 4,
				HwpColorUtil.toPackedColor(this.m_cLineColorButton
						.getColor()));
		set.setUInt(16385, 6,
				ControlUtil.getSelectedRadioIndex(this.m_cColumn));
		set.setUInt(16390, 6,
				ControlUtil
						.getSelectedRadioIndex(this.m_cColdefLayoutLeft));

		// Line items are written only when the line check is enabled and not in state 3. An
		// unchecked line stores style 0, and a weight is kept only alongside a style. Otherwise
		// the style, weight and color items are removed.
		int nType = this.m_cCheckInsertLine.getControlChecked();
		if (this.m_cCheckInsertLine.getControlEnabled()
				&& nType != 3) {
			int nCurIdx = (nType == 1) ? this.m_cLineStyle
					.getSelectedIndex() : 0;
			if (nCurIdx != -1) {
				set.setUInt(16391, 6, nCurIdx);
			} else {
				set.removeItem(16391);
			}
			int nWeightIdx = this.m_cLineWeight.getSelectedIndex();
			if ((nCurIdx != -1) && (nWeightIdx != -1)) {
				set.setUInt(16392, 6, nWeightIdx);
			} else {
				set.removeItem(16392);
			}
		} else {
			set.removeItem(16391);
			set.removeItem(16392);
			set.removeItem(16393);
		}

		// APPLY TO
		this.m_nApplyTo = this.m_cApplyTo.getSelectedIndex();
		// The combo index is converted back to its bit position; with nothing selected, the set's
		// value is left as it was.
		if (this.m_nApplyTo != -1) {
			set.setUInt(28674, 6, convApplyTo2List(
					this.m_nApplyTo, false));
		}

		updateMulitColumnWidthGap(true);
		// The filled set is handed to the actor to apply.
		actor.execute(set);
	}

	@Override
	public void init() {
		// set is what actor.getDefault returns; initControl reads it and onOK writes it.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwp_multicolumn_dlg.xml"));
	}

	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDOK}"); //$NON-NLS-1$
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDCANCEL}");//$NON-NLS-1$
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		m_cSpinColumnNumber = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_TWOSIDE_TOP}");//$NON-NLS-1$
		m_cSameSize = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_CHECK_SAME_SIZE}");
		m_cCheckInsertLine = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_CHECK_SEPARATION}");
		m_cColumn = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_COLUMN}");
		m_cBalanceColumn = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_BALANCECOLUMN}");
		m_cParallelColumn = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_PARALLELCOLUMN}");
		m_cColdefLayoutLeft = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_COLDEF_LAYOUT_LEFT}");
		m_cColdefLayoutRight = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_COLDEF_LAYOUT_RIGHT}");
		m_cColdefLayoutMirror = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_COLDEF_LAYOUT_MIRROR}");
		m_cLineStyle = (List) findById("{IDC_LIST_LineType}");
		m_cLineStyleBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_5}");
		m_cLineStyleLabel = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_LINE_STYLE}");
		m_cLineWeightButton = (Button) findById("{IDC_BUTTON_LineWeight}");
		m_cLineWeight = (List) findById("{IDC_LIST_LineWeight}");
		m_cLineWeightLabel = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_LINE_WEIGHT}");
		m_cLineColorButton = (ColorButton) findById("IDC_COLORBUTTON_LineColor");
		m_cLineColorPicker = (ColorPickerCtrl) findById("IDC_COLORPICKER_LineColor");
		m_cLineColorLabel = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_LINE_COLOR}");
		m_cWidth = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_COLUMNS_WIDTH_STATIC}");
		m_cGap = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_COLUMNS_GAP_STATIC}");
		m_cStaticNumber_1 = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_NUM_1}");
		m_cStaticNumber_2 = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_NUM_2}");
		m_cStaticNumber_3 = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_NUM_3}");
		m_cSpinWidth_1 = (Spin) findById("{IDC_COMBOSPIN_WIDTH_1}");
		m_cSpinGap_1 = (Spin) findById("{IDC_COMBOSPIN_GAP_1}"); 
		m_cSpinWidth_2 = (Spin) findById("{IDC_COMBOSPIN_WIDTH_2}");
		m_cSpinGap_2 = (Spin) findById("{IDC_COMBOSPIN_GAP_2}");
		m_cSpinWidth_3 = (Spin) findById("{IDC_COMBOSPIN_WIDTH_3}");
		m_cSpinGap_3 = (Spin) findById("{IDC_COMBOSPIN_GAP_3}");
		
		
		m_cPreSetupColumn_one = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_PRESET_ONE}");
		m_cPreSetupColumn_two = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_PRESET_TWO}");
		m_cPreSetupColumn_three = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_PRESET_THREE}");
		m_cPreSetupColumn_left = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_PRESET_LEFT}");
		m_cPreSetupColumn_right = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_RADIO_PRESET_RIGHT}");

		// The order of adding fixes preset indexes 0 to 4 used throughout the dialog.
		m_cPreSetupColumn.add(m_cPreSetupColumn_one);
		m_cPreSetupColumn.add(m_cPreSetupColumn_two);
		m_cPreSetupColumn.add(m_cPreSetupColumn_three);
		m_cPreSetupColumn.add(m_cPreSetupColumn_left);
		m_cPreSetupColumn.add(m_cPreSetupColumn_right);

		m_cApplyTo = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_COLUMNS_APPLYTO_STATIC}");
		m_cPreview = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_STATIC_7}");
		m_cGroupBox = (GroupBox) findById("{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_IDC_COLUMNS_WIDTHNGAP_STATIC}");
	}

	@Override
	public void addListener() {
		// OK stores the settings and then dismisses; cancel dismisses without writing the set.
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				MultiColumnDlg.this.onOK();
				MultiColumnDlg.this.dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				MultiColumnDlg.this.dialog.dismiss();
			}
		});

		m_cPreSetupColumn_one.setOnClickListener(buttonClickListener);
		m_cPreSetupColumn_two.setOnClickListener(buttonClickListener);
		m_cPreSetupColumn_three.setOnClickListener(buttonClickListener);
		m_cPreSetupColumn_left.setOnClickListener(buttonClickListener);
		m_cPreSetupColumn_right.setOnClickListener(buttonClickListener);

		m_cCheckInsertLine.setOnCheckedListener(checkedListener);
		m_cLineColorPicker.setControlListener(colorControlListener);
		// Both checks share one listener, which tells them apart by identity.
		m_cSameSize.setOnCheckedListener(checkedListener);
		
		m_cLineStyle.setContainerType(Attribute.ContainerType.Dialog);
		m_cLineStyle.setControlListener(new IControlListener() {

			@Override
			public void doActor(String controlId, IControl control) {
				// Choosing a line style also sets the weight index: 12 for style index 11, 9 for
				// indexes 8 to 10, and 1 for any other.
				int nLineWeight = 1;
				switch (((List) control).getSelectedIndex()) {
					case 11: {
						nLineWeight = 12;
						break;
					}
					case 8:
					case 9:
					case 10: {
						nLineWeight = 9;
						break;
					}
				}
				
				m_cLineWeight.setSelectedIndex(nLineWeight);
				
				FrameEngine.getInstance().closePopup();
			}
		});

	}
	
	
	/**
	 * Ignored while locked. Sets the count, the same-size state (1 when bInc, 2 otherwise, only
	 * above one column) and the spin, then rebuilds enabled states and default widths and gaps. If
	 * the spin change reaches onChangeEditColumnNumber, that handler returns early under the lock.
	 */
	protected void setPresetMode(int nCol, boolean bInc) {
		if (isLockedChangeNotify())
			return;

		lockChangeNotify();

		m_nColumn = nCol;
		if (m_nColumn > 1)
			m_cSameSize
					.setControlChecked((bInc) ? 1 : 2);
		m_cSpinColumnNumber.setCur((int) m_nColumn);

		enableMultiColumn();

		setMultiColumnRange(true, true);

		unlockChangeNotify();

		updateMultiColumnPreview();
	}

	/**
	 * Reads the new count and treats 0 as 1, then resets defaults and re-derives the presets under
	 * the lock, and updates the preview after releasing it.
	 */
	protected void onChangeEditColumnNumber() {
		if (isLockedChangeNotify())
			return;

		m_nColumn = (int) m_cSpinColumnNumber.getCur();
		if (m_nColumn == 0)
			m_nColumn = 1;
		lockChangeNotify();

		enableMultiColumn();

		setMultiColumnRange(true, true);

		// 칼럼 증가시 프리뷰
		presetColumnButton();

		unlockChangeNotify();

		updateMultiColumnPreview();
	}

	private void updateMultiColumnPreview() {
		// 선택된 프리셋 버튼으로 미리보기 그림을 정한다.

		int nIndex = 0;
		// nIndex stops at the first checked preset, or reaches 5 when none is checked, which
		// selects the image for more columns.
		for (Button button : m_cPreSetupColumn) {
			if (button.getChecked())
				break;

			nIndex++;
		}

		switch (nIndex) {
		case 0: // one
			m_cPreview.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_multicolumn_one));
			break;
		case 1: // two
			m_cPreview.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_multicolumn_two));
			break;
		case 2:// third
			m_cPreview.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_multicolumn_three));
			break;

		case 3:// left
			m_cPreview.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_multicolumn_left));
			break;
		case 4:// right
			m_cPreview.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_multicolumn_right));
			break;

		default:
			m_cPreview.setBitmap(FontTable.loadBitmap(context, R.drawable.hwp_multicolumn_more));
			break;
		}
		
		m_cPreview.invalidateView();
	}

	/**
	 * With two columns, compares the first two width spins within COLUMN_AM_ERROR. Second about
	 * twice the first checks preset 3, first about twice the second checks preset 4, and anything
	 * else checks preset index 1. Widths 3000 and 6000 check preset 3. Three columns check preset
	 * 2; other counts change nothing.
	 */
	private void presetColumnButton() {
		if (m_nColumn == 2) {
			int nFirst = (int) m_cSpinWidth_1.getCur();
			int nSecond = (int) m_cSpinWidth_2.getCur();

			int nParallel = 0;
			if ((nFirst * 2 - COLUMN_AM_ERROR) < nSecond
					&& nSecond < (nFirst * 2 + COLUMN_AM_ERROR))
				nParallel = 3;
			else if ((nSecond * 2 - COLUMN_AM_ERROR) < nFirst
					&& nFirst < (nSecond * 2 + COLUMN_AM_ERROR))
				nParallel = 4;
			else if ((nFirst - COLUMN_AM_ERROR) < nSecond
					&& nSecond < (nFirst + COLUMN_AM_ERROR))
				nParallel = 1;
			m_cPreSetupColumn.get(1).setChecked(nParallel != 3 && nParallel != 4);
			m_cPreSetupColumn.get(3).setChecked(nParallel == 3);
			m_cPreSetupColumn.get(4).setChecked(nParallel == 4);

		} else if (m_nColumn == 3) {
			m_cPreSetupColumn.get(2).setChecked(true);
		}
	}

	/**
	 * Nesting counter: each lock needs a matching unlock, and the handlers skip their work while
	 * it is not 0.
	 */
	private int m_nLockCount = 0;
	private double COLUMN_AM_ERROR = UnitConverter.mmToHwpUnit((float) 0.1); // 0.1mm

	/**
	 * Entry i holds the width of column i and the gap after it, in document-width units; sized to
	 * m_nMaxColumn, though only the first three entries appear in spins.
	 */
	private WidthGap[] m_pWidthGapTbl;

	private void lockChangeNotify() {
		m_nLockCount++;
	}

	private void unlockChangeNotify() {
		m_nLockCount--;
	}

	private boolean isLockedChangeNotify() {
		return m_nLockCount != 0;
	}

	final class WidthGap {
		public double width;
		public double gap;
	}

}
