/*
 * Runs the page setup dialog for the HWP editor: paper type, orientation, size, margins, gutter,
 * the text grid and the range the settings apply to. init() loads the layout and takes the actor's
 * default parameter set; getControls() and addListener() wire the widgets; show() fills them
 * through initControl() before showing the dialog. Values move from the parameter set into the
 * spinners in millimetres, and the OK handler converts them back into the same set before it runs
 * actor.execute(set). The printable area kept in phyWidth and phyLength ties the paper tab to the
 * grid tab: the grid spinner ranges and the count/pitch conversions in calcPaperGrid() are all
 * derived from it.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.util.ArrayList;

public class PageSetupDlg extends HwpDialog {
	/**
	 * Tab host of the dialog; moving to any tab after the first recomputes the printable area and
	 * the grid ranges.
	 */
	private Tab tabVisible; 
	
	private Button okBtn;
	private Button cancelBtn;
	private Button portraitBtn;
	private Button landscapeBtn;
	private Combo paperTypeCombo;
	private Spin widthSpin; 
	private Spin heightSpin;
	private Spin twoSideTopSpin;
	private Spin twoSideBottomSpin;
	private Spin twoSideLeftSpin;
	private Spin twoSideRightSpin;
	private Spin twoSideHeadSpin;
	private Spin twoSideFootSpin;
	private Spin twoSideGutterSpin;
	private GroupBox marginGroupBox;
	private Combo applyToCombo;
	private Button gutterLeftOnlyBtn;
	private Button gutterRightOnlyBtn;
	private Button gutterTopBottomBtn;
	
	private Radio noGridRadio;
	private Radio lineGridRadio;
	private Radio charSnapsRadio;
	private Spin linePerPageSpin;
	private Spin linePitchSpin;
	private Spin snapsPerLineSpin;
	private Spin charPitchSpin;
	private Check wongojiFormatCheck;
	private Combo applyToGridCombo;
	
	/**
	 * Index of the selected entry in paperTypeCombo, or -1 while initControl() is still searching
	 * for a match; the last index is the custom paper.
	 */
	private int paperTypeIndex;			
	/**
	 * Sizes of the listed papers stored in pairs, width at 2*i and height at 2*i+1, in the same
	 * units as the parameter set.
	 */
	private ArrayList<Integer> paperSize = new ArrayList<Integer>();
	
	/**
	 * Selected index of the apply-to range, shared by both apply-to combos.
	 */
	private int m_nApplyTo;
	private int m_nApplyToGrid;
	
	/**
	 * 32767 is the largest signed 16-bit value; the grid code raises its minimum count so that the
	 * page length or width divided by that count stays within it.
	 */
	private static final int maxRange = 32767;
	/**
	 * Default for font size and line spacing, and the cap used for limitedLineSpacing and for the
	 * minimum characters per line.
	 */
	private static final int toPoint10 = 1000;
	/**
	 * Printable width and length in the units UnitConverter turns into millimetres: page size
	 * minus the margins and the gutter on its axis.
	 */
	private int phyWidth ;
	private int phyLength;
	/**
	 * Static, so the font size and line spacing read on one opening are still held by later
	 * instances until the next initial grid read.
	 */
	private static int fontSize = toPoint10;
	private static int lineSpacing = toPoint10;
	/**
	 * Becomes true when any page item is missing or a spinner is in the don't-care state;
	 * modifyPaperGrid() then does nothing.
	 */
	private boolean  isDoNotCare;
	


	/**
	 * Keeps the portrait and landscape buttons exclusive and moves keyboard focus to the clicked
	 * one.
	 */
	private View.OnClickListener directionClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(v == portraitBtn) 
				setLandscape(false, true);
			else if(v == landscapeBtn)
				setLandscape(true, true);
		}
	};
	
	/**
	 * Maps the clicked gutter button to the type value also read from and written to the page set.
	 */
	private View.OnClickListener gutterClickListener  = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int type;

			// 0: 왼쪽, 1: 맞쪽, 2: 위쪽
			if (v == gutterRightOnlyBtn)
				type = 1;
			else if (v == gutterTopBottomBtn)
				type = 2;
			else
				type = 0;
			setGutterType(type, true);
		}
	};
	
	/**
	 * Only the radio that becomes checked drives setGridType(); the callbacks for radios being
	 * cleared, including those caused by setGridType() itself, return at once.
	 */
	private CompoundButton.OnCheckedChangeListener gridCheckdListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton v, boolean changedVal) {
			if(!changedVal)
				return;
			// 0: 격자 없음, 1: 줄 격자, 2: 글자 격자
			if(ControlUtil.toView(lineGridRadio) == v)
				setGridType(1);
			else if(ControlUtil.toView(charSnapsRadio) == v)
				setGridType(2);
			else 
				setGridType(0);
		}
	};
	
	/**
	 * Controls are refilled from the parameter set on every show, before the dialog appears
	 * centred on the frame.
	 */
	@Override
	public void show() {
		initControl();
		if(dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	// 용지 크기와 여백 설정
	private boolean setMarginNLen(HncParameterSet set, boolean bInit){
		// Guard applies only to later paper changes; during initialisation the custom paper's
		// values are still loaded.
		if(paperTypeIndex == actor.mActivity.getPaperTypeCount() - 1 && !bInit)
			return false;		// 사용자가 지정한 용지 크기는 동결
		// A missing orientation item shows portrait and marks the dialog as don't-care.
		int paperDir = 0;
		if(set.itemExists(16388))
			paperDir = set.getUInt(16388);
		else
			isDoNotCare = true;
		setLandscape(paperDir != 0, false);
		
		int paperWidth = 0;			// 용지 가로 길이
		int paperHeight = 0;		// 용지 세로 길이
		if(set.itemExists(16386))
			paperWidth = set.getInt(16386);
		if(set.itemExists(16387))
			paperHeight = set.getInt(16387);
		
		int topMargin = 0;			// 위쪽 여백
		int bottomMargin = 0;		// 아래쪽 여백
		int leftMargin = 0;			// 왼쪽 여백
		int rightMargin = 0;		// 오른쪽 여백
		int headMargin = 0;			// 머리말 여백
		int footMargin = 0;			// 꼬리말 여백
		int binding = 0;			// 제본 여백
		if(set.itemExists(16391))
			topMargin = set.getInt(16391);
		if(set.itemExists(16392))
			bottomMargin = set.getInt(16392);
		if(set.itemExists(16389))
			leftMargin = set.getInt(16389);
		if(set.itemExists(16390))
			rightMargin = set.getInt(16390);
		if(set.itemExists(16393))
			headMargin = set.getInt(16393);
		if(set.itemExists(16394))
			footMargin = set.getInt(16394);
		if(set.itemExists(16395))
			binding = set.getInt(16395);
		
		int gutterType = 0;			// 제본 방법
		if(set.itemExists(16396))
			gutterType = set.getUInt(16396);
		
		// 가로, 세로 크기 정해주기
		int pageLength, pageWidth;
		// In landscape the stored width runs down the page; for example paperWidth 2000 and
		// paperHeight 3000 give pageLength 2000 and pageWidth 3000.
		if(paperDir != 0) {
			pageLength = paperWidth;
			pageWidth = paperHeight;
		} else {
			pageWidth = paperWidth;
			pageLength = paperHeight;
		}
		// These feed the grid tab; for instance pageWidth 3000 with left 300 and right 300 gives
		// phyWidth 2400 before the gutter is taken off.
		phyWidth = pageWidth - (leftMargin + rightMargin);
		phyLength = pageLength - (topMargin + bottomMargin + headMargin + footMargin);
		
		// 위쪽 제본이면 세로에서, 그 밖에는 가로에서 제본 여백을 뺌
		int topGutter, sideGutter;
		if(gutterType == 2) {
			phyLength -= binding;
			topGutter = binding;
			sideGutter = 0;
		}else {
			phyWidth -= binding;
			sideGutter = binding;
			topGutter = 0;
		}
		// Everything below works in millimetres, the unit of the spinners.
		float paperWidthMM  = UnitConverter.hwpUnitToMmFloat(paperWidth);
		float paperHeightMM = UnitConverter.hwpUnitToMmFloat(paperHeight);
		float paperTopMarginMM = UnitConverter.hwpUnitToMmFloat(topMargin);
		float paperBottomMarginMM = UnitConverter.hwpUnitToMmFloat(bottomMargin);
		float paperLeftMarginMM = UnitConverter.hwpUnitToMmFloat(leftMargin);
		float paperRightMarginMM = UnitConverter.hwpUnitToMmFloat(rightMargin);
		float paperHeadMarginMM = UnitConverter.hwpUnitToMmFloat(headMargin);
		float paperFootMarginMM = UnitConverter.hwpUnitToMmFloat(footMargin);
		float paperGutterMM = UnitConverter.hwpUnitToMmFloat(binding);
		float pageLengthMM = UnitConverter.hwpUnitToMmFloat(pageLength);
		float pageWidthMM = UnitConverter.hwpUnitToMmFloat(pageWidth);
		float topGutterMM = UnitConverter.hwpUnitToMmFloat(topGutter);
		float sideGutterMM = UnitConverter.hwpUnitToMmFloat(sideGutter);
		
		// The gutter may take whatever is left on its axis once the other margins there are
		// subtracted.
		if(gutterType == 2)
			twoSideGutterSpin.setMax(pageLengthMM - (paperTopMarginMM + paperHeadMarginMM + paperFootMarginMM + paperBottomMarginMM));
		else
			twoSideGutterSpin.setMax(pageWidthMM - (paperLeftMarginMM + paperRightMarginMM));
		
		// Each margin's maximum is the page length minus every other margin and any top gutter;
		// with a 300 mm page, top gutter 0, and head, foot and bottom at 15 mm each, the top
		// margin may reach 255 mm.
		twoSideTopSpin.setMax(pageLengthMM - (topGutterMM + paperHeadMarginMM + paperFootMarginMM + paperBottomMarginMM));
		twoSideHeadSpin.setMax(pageLengthMM - (topGutterMM + paperTopMarginMM + paperFootMarginMM + paperBottomMarginMM));				
		twoSideFootSpin.setMax(pageLengthMM - (topGutterMM + paperTopMarginMM + paperHeadMarginMM + paperBottomMarginMM));
		twoSideBottomSpin.setMax(pageLengthMM - (topGutterMM + paperTopMarginMM + paperHeadMarginMM + paperFootMarginMM));
		
		// Left and right limits subtract only the side gutter and the opposite margin.
		twoSideLeftSpin.setMax(pageWidthMM - (sideGutterMM + paperRightMarginMM));
		twoSideRightSpin.setMax(pageWidthMM - (sideGutterMM + paperLeftMarginMM));

		// Spinners are filled only for items present; each absent item leaves its spinner as it
		// was and marks the dialog don't-care.
		if(set.itemExists(16386)) {
			widthSpin.setCur(paperWidthMM);
			widthSpin.invalidateView();
		} else
			isDoNotCare = true;
		if(set.itemExists(16387)) {
			heightSpin.setCur(paperHeightMM);
			heightSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16391)) {
			twoSideTopSpin.setCur(paperTopMarginMM);
			twoSideTopSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16392)) {
			twoSideBottomSpin.setCur(paperBottomMarginMM);
			twoSideBottomSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16389)) {
			twoSideLeftSpin.setCur(paperLeftMarginMM);
			twoSideLeftSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16390)) {
			twoSideRightSpin.setCur(paperRightMarginMM);
			twoSideRightSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16393)) {
			twoSideHeadSpin.setCur(paperHeadMarginMM);
			twoSideHeadSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16394)) {
			twoSideFootSpin.setCur(paperFootMarginMM);
			twoSideFootSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		if(set.itemExists(16395)) {
			twoSideGutterSpin.setCur(paperGutterMM);
			twoSideGutterSpin.invalidateView();
		} else
			isDoNotCare = true;
		
		// The gutter type buttons change only when the item exists, and without moving keyboard
		// focus.
		if(set.itemExists(16396))
			setGutterType(gutterType, false);
		else
			isDoNotCare = true;
		
		return true;
	}

	/**
	 * Sets fixed spinner ranges, fills the apply-to combos, then lists the papers and selects the
	 * one matching the current page size.
	 */
	private void initControl() {
		isDoNotCare = false;
		int paperCount;				// 등록되어 있는 용지 개수
		paperCount = actor.mActivity.getPaperTypeCount();
		// 가로, 세로 크기는 mm 단위
		widthSpin.setMin(20.0);	// 최소 용지 크기 20mm
		widthSpin.setMax(1188.0); // 최대 용지 크기 1188mm
		heightSpin.setMin(20.0);
		heightSpin.setMax(1188.0);
		
		twoSideTopSpin.setMin(0.0);			// 상
		twoSideBottomSpin.setMin(0.0);
		twoSideLeftSpin.setMin(0.0);	
		twoSideRightSpin.setMin(0.0); 		
		twoSideHeadSpin.setMin(0.0);			// 머리말
		twoSideFootSpin.setMin(0.0);			// 꼬리말
		twoSideGutterSpin.setMin(0.0);		// 제본
		// True asks updateSectionApplyCombo() to read the range list rather than write the
		// selection back.
		boolean bDescription = true;
		updateSectionApplyCombo(bDescription);

		HncParameterSet pageSetDefSet = set.getItemSet(24576);
		if(set.itemExists(24576)) {
			// These locals shadow the fields; the fields are set inside setMarginNLen().
			int phyWidth, phyHeight;
			phyWidth = pageSetDefSet.getInt(16386);
			phyHeight = pageSetDefSet.getInt(16387);
			paperTypeCombo.removeAllItems();
			paperTypeIndex = -1;
			for(int i = 0; i < paperCount; i++){
				int phyWidthUser = 0, phyHeightUser = 0;
				// A fresh pair of sets is built for each paper, and its width and height are read
				// from the inner set after the lookup.
				HncParameterSet paperSet = new HncParameterSet(512);
				HncParameterSet paperDefSet = new HncParameterSet(24576);
				paperSet.setItemSet(24576, paperDefSet);
				paperTypeCombo.addItem(actor.mActivity.getPaperTypeName(i));
				actor.mActivity.getPageDefByIndex(i, paperSet);
				phyWidthUser = paperDefSet.getInt(16386);
				phyHeightUser = paperDefSet.getInt(16387);
				paperSize.add(phyWidthUser);
				paperSize.add(phyHeightUser);
				// A zero width never matches, and only the first matching paper is selected
				// because the selected index is checked for -1.
				if(phyWidthUser != 0 && phyWidthUser == phyWidth && phyHeightUser == phyHeight) {
					if(paperTypeCombo.getSelectedIndex() == -1) {
						paperTypeIndex = i;
						paperTypeCombo.setSelectedIndex(i);
						setMarginNLen(pageSetDefSet, true);
					}
				}
				// 일치하는 용지가 없으면 마지막(사용자 지정) 용지를 선택
				if(i == paperCount-1 && paperTypeCombo.getSelectedIndex() < 0){
					paperTypeIndex = i;
					paperTypeCombo.setSelectedIndex(i);
					setMarginNLen(pageSetDefSet, true);
				}	
			}
			
			// Runs after the paper has been selected so the grid uses the printable area just
			// computed.
			modifyPaperGrid(true);
			if(set.itemExists(16417)){
				int grid = 0;
				grid = set.getUInt(16417);
				wongojiFormatCheck.setControlChecked(grid == 0 ? 2 : 1);	// 1 이면 선택됨
			}
		}
	}
	
	// 격자 설정
	boolean modifyPaperGrid(boolean bInit) {
		// Grid ranges need a full set of page values; without them the tab keeps its current
		// contents.
		if(isDoNotCare)
			return false;
		
		// Only the first call reads the default style; later calls reuse the static fontSize and
		// lineSpacing.
		if(bInit) {
			// 격자설정 탭: 글자 크기, 줄간격 얻어오기
			HncParameterSet param = new HncParameterSet(535);
			boolean getProperty = actor.mActivity.getStyleProperties(0, param);
			if(!getProperty)
				return false;
				
			HncParameterSet ParaShape = param.getItemSet(24577);
			HncParameterSet CharShape = param.getItemSet(24576);
			if(CharShape.itemExists(16447))
				fontSize = CharShape.getInt(16447);	// 글자 크기
			// Converts the spacing to an absolute value: with fontSize 1000, method 0 and value
			// 160 gives 1600; method 1 and 3000 give 1500; method 2 and 600 give 1300; method 3
			// and 2400 give the larger of 1000 and 1200. The result is never below the font size.
			if(ParaShape.itemExists(16389) || ParaShape.itemExists(16390) ){
				lineSpacing = ParaShape.getInt(16390);	// 줄간격 값	
				int lineSpacingMethod = ParaShape.getUInt(16389);
				switch(lineSpacingMethod){	// 줄 간격 종류
					case 0: // %
						lineSpacing = fontSize * lineSpacing/100;
						break;
					case 1:
						lineSpacing = lineSpacing >> 1;
						break;
					case 2:
						lineSpacing = fontSize + (lineSpacing >> 1);
						break;
					case 3:
						lineSpacing = ((fontSize > (lineSpacing >> 1)) ? fontSize : lineSpacing >> 1);						
						break;
					default:
						break;
				}
				lineSpacing = (fontSize > lineSpacing) ? fontSize : lineSpacing;
			}
		}
					
		// 줄간격 #, 줄당격자 # 
		int limitedLineSpacing = lineSpacing < toPoint10 ? lineSpacing : toPoint10;
		// Maximum lines per page uses a step of at least the font size; with phyLength 60000,
		// fontSize 1000 and lineSpacing 1600, limitedLineSpacing is 1000 and the maximum is 60
		// lines.
		int gridNums =  phyLength / (fontSize > limitedLineSpacing ? fontSize : limitedLineSpacing);
		// A length above maxRange needs more than one line so each pitch fits; phyLength 70000
		// gives 70000/32767+1 = 3, a pitch of at most 23333.
		int leastGridNum = phyLength / maxRange +1;
		if(leastGridNum <= 0)
			leastGridNum = 1;
		if(phyLength <= maxRange)
			leastGridNum = 1;
		
		linePerPageSpin.setMin(leastGridNum);
		linePerPageSpin.setMax(gridNums);
		limitedLineSpacing  = lineSpacing < toPoint10 ? lineSpacing : toPoint10;
		// Pitch spinners show the value divided by 100; a step of 1000 becomes a minimum of 10.0.
		float spaceTerm = ((fontSize > limitedLineSpacing ? fontSize : limitedLineSpacing)) / 100.0f;
		linePitchSpin.setMin(spaceTerm);
		linePitchSpin.setMax(phyLength / leastGridNum / 100.0f);
		
		// Characters per line use the font size alone; phyWidth 45000 with fontSize 1000 allows at
		// most 45.
		gridNums = phyWidth / fontSize;
		leastGridNum = phyWidth / maxRange +1;
		if(leastGridNum <= 0)
			leastGridNum = 1;
		if(phyWidth <= maxRange)
			leastGridNum = 1;
		if(leastGridNum >= toPoint10)
			leastGridNum = toPoint10;
		
		snapsPerLineSpin.setMin(leastGridNum);
		snapsPerLineSpin.setMax(gridNums);
				
		charPitchSpin.setMin(fontSize/100.0f);		// 100으로 나눔
		charPitchSpin.setMax(phyWidth / leastGridNum / 100.0f);
		
		// 값이 0 인 경우, 기본 값을 줄 수 있도록 구현함 
		int gridType = 0;
		// A zero line pitch means no grid was stored, so the default spacing is shown and the grid
		// type stays 0; a non-zero value selects the line grid.
		int linePitch = set.getInt(16387);
		if(linePitch == 0)
			linePitch = lineSpacing;
		else
			gridType = 1;
		linePitchSpin.setCur(linePitch/100.0f);
		// Derives lines per page from the pitch just set, for example 16.0 giving 60000/1600 = 37
		// lines after integer division.
		calcPaperGrid(2);
		
		// A non-zero character pitch selects the character grid, overriding the line grid; a zero
		// shows twice the font size.
		int charPitch = set.getInt(16388);
		if(charPitch == 0)
			charPitch = fontSize*2;
		else
			gridType = 2;
		charPitchSpin.setCur(charPitch/100.0f);
		calcPaperGrid(4);
		
 		// Missing grid items leave both the count and the pitch spinner in the don't-care state.
 		if(!set.itemExists(16387)){		// # / mm 활성화여부
 			linePitchSpin.setDoNotCare(true);
			linePerPageSpin.setDoNotCare(true);
		}
		if(!set.itemExists(16388)){
			charPitchSpin.setDoNotCare(true);
			snapsPerLineSpin.setDoNotCare(true);
		}
		
		// The radios are left alone when neither grid item exists.
		if(set.itemExists(16387) || set.itemExists(16388))
			setGridType(gridType);

		return true;
	}
		
	// 격자 값 다시 계산
	// nChange: 0 줄 수와 줄당 글자 수, 1 줄 수, 2 줄 간격, 3 줄당 글자 수, 4 글자 간격
	void calcPaperGrid(int nChange){	
		// Converts between counts and pitches: dividing the printable length or width by a count
		// gives a pitch, and dividing by a pitch gives a count.
		Double valUpdate = Double.valueOf(0), valSrc = Double.valueOf(0);
		int pitchOld = 0;
		long gridCount;

		// Without a printable area there is nothing to divide, and a zero divisor is avoided.
		if(phyWidth == 0 || phyLength == 0)
			return;
		
		switch(nChange){
			case 0:								
				valSrc = linePerPageSpin.getCur();
				if(valSrc>0){
					// 40 lines over phyLength 60000 gives 1500, shown as 15.0; the fraction is
					// dropped before the division by 100.
					valUpdate = ((Double) (phyLength / (double)(valSrc)));
					linePitchSpin.setCur(valUpdate.intValue()/(float)100.0);
				}
				valSrc = snapsPerLineSpin.getCur();
				if(valSrc > 0){
					valUpdate = ((Double) (phyWidth / (double)(valSrc)));
					charPitchSpin.setCur(valUpdate.intValue()/(float)100.0);
				}
				break;

			case 1:
				valSrc = linePerPageSpin.getCur();
				if(valSrc > 0){
					valUpdate = ((Double) (phyLength / (double)(valSrc)));
					linePitchSpin.setCur(valUpdate.intValue()/(float)100.0);
				}
				break;
			
			case 2:
				// Spinner value back to stored units: 16.0 becomes 1600, and a zero or negative
				// pitch is skipped.
				pitchOld = (int)(Double.valueOf(linePitchSpin.getCur()).floatValue() * 100.0f);
				if(pitchOld > 0){
					gridCount = phyLength / pitchOld;
					
					linePerPageSpin.setCur((int)gridCount);					
				}
				break;

			case 3:
				valSrc = snapsPerLineSpin.getCur();
				if(valSrc > 0){
					valUpdate = ((Double) (phyWidth / (double)(valSrc)));
					charPitchSpin.setCur(valUpdate.intValue()/(float)100.0);
				}
				break;

			case 4:
				pitchOld = (int)(Double.valueOf(charPitchSpin.getCur()).floatValue() * 100.0f);
				if(pitchOld > 0 ){
					gridCount = phyWidth / pitchOld;
					
					snapsPerLineSpin.setCur((int)gridCount);
				}
				break;
				
			default:
				break;
		}
	}
	
	
	// 적용범위
	private void updateSectionApplyCombo(boolean bDescription) {
		// Both directions run an editor action on this temporary set: one fills the list of
		// ranges, the other converts the chosen index back into a range value.
		HncParameterSet pSec = new HncParameterSet(12296);
		if(bDescription) {
			if(set.itemExists(28684)) {
				m_nApplyTo = set.getUInt(28684);
			}else 
				m_nApplyTo = 0;
			// Seeds the lookup with the range currently stored in the dialog set, or 0 when
			// absent.
			pSec.setUInt(28672, 6, m_nApplyTo);
			
			HwpAction action = ((HwpApcActivity) context).createAction(34033);
			action.executeWithParams(pSec);
			action.release();
			
			applyToCombo.removeAllItems();
			applyToGridCombo.removeAllItems();
			
			// Both combos receive the same list, so an index means the same range in either of
			// them.
			HncParameterArray pArr = pSec.getItemArray(28673);
			if(pArr != null){
				for(int i =0; i < HncParameterArray.nativeGetCount(pArr.handle); i++){
					applyToCombo.addItem(pArr.getString(i));
					applyToGridCombo.addItem(pArr.getString(i));
				}
				m_nApplyTo = pSec.getInt(28674);
				// A -1 from the lookup falls back to the first entry.
				if(m_nApplyTo == -1)
					m_nApplyTo = 0;
			}
			
			applyToCombo.setSelectedIndex(m_nApplyTo);
			applyToGridCombo.setSelectedIndex(m_nApplyTo);

		}else {
			// The chosen index is turned into a range value and stored in the dialog set before
			// the OK handler executes it.
			pSec.setInt(28674, 5, applyToCombo.getSelectedIndex());
			HwpAction action = ((HwpApcActivity) context).createAction(34032);
			action.executeWithParams(pSec);		
			action.release();
			
			m_nApplyTo = pSec.getUInt(28672);
			set.setUInt(28684, 6, m_nApplyTo);
		}
	}
	
	
	
	/**
	 * Looks up every widget by its layout id; buttons and grid controls are marked as living in a
	 * dialog container.
	 */
	@Override
	public void getControls() {
		tabVisible = (Tab) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PAGE_SETUP_CAPTION}");
		
		okBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PAGE_SETUP_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PAGE_SETUP_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		portraitBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_RADIO_PORTRAIT}");
		portraitBtn.setContainerType(Attribute.ContainerType.Dialog);
		landscapeBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_RADIO_LANDSCAPE}");
		landscapeBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		paperTypeCombo = (Combo)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_COMBO_PAPER_TYPE}");
		
		widthSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_PAGE_HSIZE}");
		heightSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_PAGE_VSIZE}");
		twoSideTopSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_TOP}");
		twoSideBottomSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_BOTTOM}");
		twoSideLeftSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_LEFT}");
		twoSideRightSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_RIGHT}");
		twoSideHeadSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_HEAD}");
		twoSideFootSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_FOOT}");
		twoSideGutterSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_STATIC_TWOSIDE_GUTTER}");

		applyToCombo = (Combo)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_COMBO_APPLYTO}");

		gutterLeftOnlyBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_RADIO_GUTTER_LEFT_ONLY}");
		gutterLeftOnlyBtn.setContainerType(Attribute.ContainerType.Dialog);
		gutterRightOnlyBtn  = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_RADIO_GUTTER_LEFT_RIGHT}");
		gutterRightOnlyBtn.setContainerType(Attribute.ContainerType.Dialog);
		gutterTopBottomBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_LAYOUT_IDC_RADIO_GUTTER_TOP_BOTTOM}");
		gutterTopBottomBtn.setContainerType(Attribute.ContainerType.Dialog);
	
		noGridRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_RADIO_DOCUMENT_NO_GRID}");
		noGridRadio.setContainerType(Attribute.ContainerType.Dialog);
		lineGridRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_RADIO_DOCUMENT_LINE_GRID}");
		lineGridRadio.setContainerType(Attribute.ContainerType.Dialog);
		charSnapsRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_RADIO_DOCUMENT_CHAR_SNAPS}");
		charSnapsRadio.setContainerType(Attribute.ContainerType.Dialog);
		linePerPageSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_STATIC_LINE_PER_PAGE}");
		linePerPageSpin.setContainerType(Attribute.ContainerType.Dialog);
		linePitchSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_STATIC_LINE_PITCH}");
		linePitchSpin.setContainerType(Attribute.ContainerType.Dialog);
		snapsPerLineSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_STATIC_SNAPS_PER_LINE}");
		snapsPerLineSpin.setContainerType(Attribute.ContainerType.Dialog);
		charPitchSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_STATIC_CHAR_PITCH}");
		charPitchSpin.setContainerType(Attribute.ContainerType.Dialog);
		wongojiFormatCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_CHECK_WONGOJI_FORMAT}");
		
		applyToGridCombo = (Combo)findById("{Hwp___Group1___ActionGroup1___IDD_PAPER_GRID_IDC_PAPER_APPLYTO_STATIC}");

	}

	@Override
	public void addListener() {
		// Writes the controls back into the parameter set, runs the action with it, then closes
		// the dialog.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(set.itemExists(24576)) {
					HncParameterSet pageSetDefSet = set.getItemSet(24576);
					// Orientation is written only when the item was present when loaded.
					if(pageSetDefSet.itemExists(16388))
						pageSetDefSet.setUInt(16388, 6, landscapeBtn.getChecked() ? 1 : 0);
											
					// 마지막(사용자 지정) 용지이면 입력한 크기를 사용
					if(paperTypeIndex == paperTypeCombo.getCount() - 1){
						pageSetDefSet.setInt(16386, 4, UnitConverter.mmToHwpUnit(Double.valueOf(widthSpin.getCur()).floatValue()));
						pageSetDefSet.setInt(16387, 4, UnitConverter.mmToHwpUnit(Double.valueOf(heightSpin.getCur()).floatValue()));
					}else{
						pageSetDefSet.setInt(16386, 4, paperSize.get(paperTypeIndex*2));
						pageSetDefSet.setInt(16387, 4, paperSize.get(paperTypeIndex*2 + 1));
					}
					
					// A margin is written when it was loaded or when its spinner holds a real
					// value instead of the don't-care state.
					if(pageSetDefSet.itemExists(16391) || !twoSideTopSpin.getDoNotCare())
						pageSetDefSet.setInt(16391, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideTopSpin.getCur())).floatValue()));
					if(pageSetDefSet.itemExists(16392) || !twoSideBottomSpin.getDoNotCare())
						pageSetDefSet.setInt(16392, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideBottomSpin.getCur())).floatValue()));
					if(pageSetDefSet.itemExists(16389) || !twoSideLeftSpin.getDoNotCare())
						pageSetDefSet.setInt(16389, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideLeftSpin.getCur())).floatValue()));
					if(pageSetDefSet.itemExists(16390) || !twoSideRightSpin.getDoNotCare())
						pageSetDefSet.setInt(16390, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideRightSpin.getCur())).floatValue()));
					if(pageSetDefSet.itemExists(16393) || !twoSideHeadSpin.getDoNotCare())
						pageSetDefSet.setInt(16393, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideHeadSpin.getCur())).floatValue()));
					if(pageSetDefSet.itemExists(16394) || !twoSideFootSpin.getDoNotCare())
						pageSetDefSet.setInt(16394, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideFootSpin.getCur())).floatValue()));
					if(pageSetDefSet.itemExists(16395) || !twoSideGutterSpin.getDoNotCare())
						pageSetDefSet.setInt(16395, 4, UnitConverter.mmToHwpUnit(Double.valueOf((twoSideGutterSpin.getCur())).floatValue()));
					
					int gutterType = 0;
					if(gutterRightOnlyBtn.getChecked())
						gutterType = 1;
					else if(gutterTopBottomBtn.getChecked())
						gutterType = 2;
					else
						gutterType = 0;
					// The gutter type is written only when the item already exists.
					if(pageSetDefSet.itemExists(16396))
						pageSetDefSet.setUInt(16396, 6, gutterType);
				}

				// Line pitch is kept for both grid modes and character pitch only for the
				// character grid; with no grid they are written as 0, which modifyPaperGrid()
				// reads as no grid.
				float gridTerm = 0;
				if(set.itemExists(16387)){
					gridTerm = (lineGridRadio.getControlChecked() || charSnapsRadio.getControlChecked() ? Double.valueOf((Double)linePitchSpin.getCur()).floatValue() * 100.0f : 0);
					set.setInt(16387, 2, (int)gridTerm);	
				}
				if(set.itemExists(16388)){
					gridTerm = (charSnapsRadio.getControlChecked() ? (Double.valueOf((Double)charPitchSpin.getCur()).floatValue()) * 100.0f : 0);
					set.setInt(16388, 2, (int)gridTerm);
				}	
				updateSectionApplyCombo(false);
				
				// The squared-paper item is written when it existed or the box is checked, as 1
				// when checked and 0 otherwise.
				if(set.itemExists(16417) || wongojiFormatCheck.getControlChecked() == 1){
					int wongojiFormat = wongojiFormatCheck.getControlChecked() == 1 ? 1 : 0;
					set.setUInt(16417, 6, wongojiFormat);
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
		
		portraitBtn.setOnClickListener(directionClickListener);
		landscapeBtn.setOnClickListener(directionClickListener);
		gutterLeftOnlyBtn.setOnClickListener(gutterClickListener);
		gutterRightOnlyBtn.setOnClickListener(gutterClickListener);
		gutterTopBottomBtn.setOnClickListener(gutterClickListener);
		
		noGridRadio.setOnCheckedChangeListener(gridCheckdListener);
		lineGridRadio.setOnCheckedChangeListener(gridCheckdListener);
		charSnapsRadio.setOnCheckedChangeListener(gridCheckdListener);
		
		// Picking a paper loads its definition into the dialog's page set and refreshes the
		// spinners; reselecting the current entry does nothing.
		paperTypeCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(!set.itemExists(24576) || paperTypeIndex == paperTypeCombo.getSelectedIndex())
					return;
				paperTypeIndex = paperTypeCombo.getSelectedIndex();
				{				
					HncParameterSet param = new HncParameterSet(512);		// 0x200
					HncParameterSet pageSetDefSet = set.getItemSet(24576);
					// Passes the dialog's own page-definition set into the lookup, and
					// setMarginNLen() then reads that same set.
					param.setItemSet(24576, pageSetDefSet);
					actor.mActivity.getPageDefByIndex(paperTypeCombo.getSelectedIndex(), param);
					setMarginNLen(pageSetDefSet, false);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		// 용지설정 적용범위를 격자설정 적용범위에 맞춤
		applyToCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				int comboIdx = applyToCombo.getSelectedIndex();			// 사용자가 선택한 적용범위 항목
				applyToGridCombo.setSelectedIndex(comboIdx);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		// 격자설정 적용범위를 용지설정 적용범위에 맞춤
		applyToGridCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				int comboIdx = applyToGridCombo.getSelectedIndex();			// 사용자가 선택한 적용범위 항목
				applyToCombo.setSelectedIndex(comboIdx);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});		
				
		
		// 용지 크기가 바뀌면 사용자 지정 용지로 전환
		widthSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previous, double current) {
				int idx = actor.mActivity.getPaperTypeCount()-1;
				// Nothing changes when no paper is selected, the custom paper is already chosen,
				// the size list is too short, or the combo lacks the custom entry.
				if(paperTypeIndex < 0 || paperTypeIndex == idx)	
					return true;
				if((paperTypeIndex*2 + 1 > paperSize.size()))		// 용지 크기 목록 범위 확인
					return true;
				if((paperTypeCombo.getCount()-1 < idx))	
					return true;
				
				float paperWidth = UnitConverter.hwpUnitToMmFloat(paperSize.get(paperTypeIndex*2));
				float paperHeight = UnitConverter.hwpUnitToMmFloat(paperSize.get(paperTypeIndex*2 +1));
				if(paperWidth!= current|| heightSpin.getCur() ==paperHeight){
					paperTypeCombo.setSelectedIndex(idx);
				}
				return true; 
			}
		});
		// Any difference between the spinners and the stored size of the selected paper switches
		// the selection to the custom entry.
		heightSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previous, double current) {
				int idx = actor.mActivity.getPaperTypeCount()-1;
				if(paperTypeIndex < 0 || paperTypeIndex == idx)	
					return true;
				if((paperTypeIndex*2 + 1 > paperSize.size()))
					return true;
				if((paperTypeCombo.getCount()-1 < idx))	
					return true;
				float paperWidth = UnitConverter.hwpUnitToMmFloat(paperSize.get(paperTypeIndex*2));
				float paperHeight = UnitConverter.hwpUnitToMmFloat(paperSize.get(paperTypeIndex*2 +1));
				if(paperWidth != widthSpin.getCur() || paperHeight != current)
					paperTypeCombo.setSelectedIndex(idx);
				return true; 
			}
		});
		
		// Each grid spinner recomputes its partner: a count updates the pitch and a pitch updates
		// the count.
		linePerPageSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previous, double current) {
				calcPaperGrid(1);
				return true;
			}
		});
		linePitchSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previous, double current) {
				calcPaperGrid(2);
				return true;
			}
		});
		snapsPerLineSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previous, double current) {
				calcPaperGrid(3);
				return true;
			}
		});
		charPitchSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double previous,double current) {
				calcPaperGrid(4);
				return true;
			}
		});
		// 격자설정 탭으로 전환할 때 용지 크기와 격자 값을 다시 계산
		tabVisible.setSelectListener(new Tab.OnSelectionChangedListener() {
			@Override
			public void onSelectionChanged(Tab tab, int oldIndex, int curIndex) {
				// Index 0 is the paper tab; other tabs rebuild the printable area from the
				// spinners so edits there reach the grid ranges.
				if(curIndex > 0){
					isDoNotCare = !resizePhy();
					modifyPaperGrid(false);
				}
			}
		});	
	}
	
	/**
	 * Sets the checked state of both orientation buttons; focus moves only when the user clicked.
	 */
	private void setLandscape(boolean landscape, boolean canChangeFocus){
		if(landscape){
			portraitBtn.setChecked(false);
			landscapeBtn.setChecked(true);
			if(canChangeFocus){
				portraitBtn.setKeyboardFocus(false);
				landscapeBtn.setKeyboardFocus(true);
			}
		}else{
			portraitBtn.setChecked(true);
			landscapeBtn.setChecked(false);
			if(canChangeFocus){
				portraitBtn.setKeyboardFocus(true);
				landscapeBtn.setKeyboardFocus(false);
			}
		}
	}
	
	/**
	 * Recomputes phyWidth and phyLength from the spinners and returns false as soon as one is in
	 * the don't-care state.
	 */
	private boolean resizePhy() {
		Double width = Double.valueOf(0), height = Double.valueOf(0);
		// In landscape the spinners hold the paper's own width and height, so they are swapped to
		// get the page's width and length.
		if(landscapeBtn.getChecked()){
			if(widthSpin.getDoNotCare())
				return false;
			width = Double.valueOf(heightSpin.getCur());
			if(heightSpin.getDoNotCare())
				return false;
			height = Double.valueOf(widthSpin.getCur());
		}else{
			if(widthSpin.getDoNotCare())
				return false;
			width = Double.valueOf(widthSpin.getCur());
			if(heightSpin.getDoNotCare())
				return false;
			height = Double.valueOf(heightSpin.getCur());
		}
		Double left = Double.valueOf(0), right = Double.valueOf(0);
		Double top = Double.valueOf(0), bottom = Double.valueOf(0);
		Double head = Double.valueOf(0), foot = Double.valueOf(0), gutter = Double.valueOf(0);    	
		if(twoSideLeftSpin.getDoNotCare())
			return false;
		left = Double.valueOf(twoSideLeftSpin.getCur());
		if(twoSideRightSpin.getDoNotCare())
			return false;
		right = Double.valueOf(twoSideRightSpin.getCur());
		if(twoSideTopSpin.getDoNotCare())
			return false;
		top = Double.valueOf(twoSideTopSpin.getCur());
		if(twoSideBottomSpin.getDoNotCare())
			return false;
		bottom = Double.valueOf(twoSideBottomSpin.getCur());
		if(twoSideHeadSpin.getDoNotCare())
			return false;
		head = Double.valueOf(twoSideHeadSpin.getCur());
		if(twoSideFootSpin.getDoNotCare())
			return false;
		foot = Double.valueOf(twoSideFootSpin.getCur());

		// Fields are updated before the gutter is checked, so a don't-care gutter returns false
		// with margins applied but no gutter subtracted. For example, width 210, left 30 and right
		// 30 give 150 mm before a side gutter is taken off.
		phyWidth = UnitConverter.mmToHwpUnit(width.floatValue() - (left.floatValue() + right.floatValue()));
		phyLength  = UnitConverter.mmToHwpUnit(height.floatValue() - (top.floatValue() + bottom.floatValue() + head.floatValue() + foot.floatValue()));
		
		if(twoSideGutterSpin.getDoNotCare())
			return false;
		gutter = Double.valueOf(twoSideGutterSpin.getCur());
    	
		// 위쪽 제본이면 세로에서, 그 밖에는 가로에서 제본 여백을 뺌
    	if(gutterTopBottomBtn.getChecked())
    		phyLength = phyLength -UnitConverter.mmToHwpUnit((float)gutter.floatValue());
    	else
    		phyWidth = phyWidth -UnitConverter.mmToHwpUnit((float)gutter.floatValue());
    	return true;
	}
	
	/**
	 * Any type other than 0 or 1 selects the top gutter button.
	 */
	private void setGutterType(int type, boolean canChangeFocus) {
		Button button;
		if(type == 0)
			button = gutterLeftOnlyBtn;
		else if(type == 1)
			button = gutterRightOnlyBtn;
		else 
			button = gutterTopBottomBtn;
		
		// The buttons may not yet be found if this runs before getControls().
		if(gutterLeftOnlyBtn != null && gutterRightOnlyBtn != null && gutterTopBottomBtn != null){
			gutterLeftOnlyBtn.setChecked(button == gutterLeftOnlyBtn);
			gutterRightOnlyBtn.setChecked(button == gutterRightOnlyBtn);
			gutterTopBottomBtn.setChecked(button == gutterTopBottomBtn);
			if(canChangeFocus){
				gutterLeftOnlyBtn.setKeyboardFocus(button == gutterLeftOnlyBtn);
				gutterRightOnlyBtn.setKeyboardFocus(button == gutterRightOnlyBtn);
				gutterTopBottomBtn.setKeyboardFocus(button == gutterTopBottomBtn);
			}
		}
	}

	/**
	 * 0 disables all four grid spinners, 1 enables only the line spinners, 2 enables all of them;
	 * any other value changes nothing.
	 */
	private void setGridType(int type){
		switch (type) {
		case 0:
			lineGridRadio.setControlChecked(false);
			charSnapsRadio.setControlChecked(false);
			noGridRadio.setControlChecked(true);
			linePerPageSpin.setEnabled(false);
			linePitchSpin.setEnabled(false);
			snapsPerLineSpin.setEnabled(false);
			charPitchSpin.setEnabled(false);
			break;

		case 1:
			noGridRadio.setControlChecked(false);
			lineGridRadio.setControlChecked(true);
			charSnapsRadio.setControlChecked(false);
			linePerPageSpin.setEnabled(true);
			linePitchSpin.setEnabled(true);
			snapsPerLineSpin.setEnabled(false);
			charPitchSpin.setEnabled(false);
			break;

		case 2:
			noGridRadio.setControlChecked(false);
			lineGridRadio.setControlChecked(false);
			charSnapsRadio.setControlChecked(true);
			linePerPageSpin.setEnabled(true);
			linePitchSpin.setEnabled(true);
			snapsPerLineSpin.setEnabled(true);
			charPitchSpin.setEnabled(true);
			break;
		}
	}
	

	@Override
	public void init() {
		// The set taken here is the one the dialog edits and finally passes to actor.execute().
		context = actor.getContext();
		set = actor.getDefault();
		
		// The phone UI and other screens use different layout resources.
		int idLayout = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, 
				actor.mActivity.isPhoneUi() ? "p_hwp_paper_layout_dlg" : "hwp_paper_layout_dlg");
		dialog = Loader.getInstance().loadDialog(context, idLayout);
	}


}
