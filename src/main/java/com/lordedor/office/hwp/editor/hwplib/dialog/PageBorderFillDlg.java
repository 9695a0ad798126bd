/*
 * Edits the page border and page fill (background) settings held in the inherited parameter set
 * `set`, across two tabs. `init` fetches `set` from `actor` and seeds the page id (item 28685) and
 * apply-to index (item 28686), and `show` fills the controls from the sub-set stored under that
 * page id. Border edits go into per-side arrays through `updateBorderAttr` and reach the sub-set
 * only in `saveData_Border`; fill edits are read back from the controls in `saveData_Fill`.
 * Switching tabs or page radios saves the tab being left, updates 28685 and reloads from the newly
 * chosen sub-set. OK saves both tabs, runs action 34032 and copies its item 28672 into `set`
 * before `actor.execute(set)`.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.UnitConverter;

public class PageBorderFillDlg extends HwpDialog {
    /**
     * Border sub-set for the current page id, assigned in initControl_Border; saveData_Border
     * writes into it, so it must have been loaded first or those writes fail on null.
     */
    private HncParameterSet pbset; 
    /**
     * Fill sub-set for the current page id, assigned in initControl_Fill; saveData_Fill reads its
     * nested set 16503, so initControl_Fill must run before any save.
     */
    private HncParameterSet pfset; 
    
    private Button okBtn;
    private Button cancelBtn;
    private Tab tabVisible;
    
    private Radio borderBothPageRadio;
    private Radio borderOddPageRadio;
    private Radio borderEvenPageRadio;
    
    private List borderLineType;	
    
    private List borderLineWeight;
    
    private ColorButton borderLineColorBtn;	
    private ColorPickerCtrl borderLineColor;	
    private Button borderLeftBtn;
    private Button borderRightBtn;
    private Button borderTopBtn;
    private Button borderBottomBtn;
    private Button borderAllBtn;
    /**
     * Per-side buffers indexed 0 left, 1 right, 2 top, 3 bottom (matching the side buttons). -1
     * means not set or unknown, and saveData_Border skips such entries. The mOrg* copies keep the
     * values as loaded so that un-toggling a side can restore them.
     */
    private int[] mBorderType;
    private int[] mOrgBorderType;
    private int[] mBorderWeight;
    private int[] mOrgBorderWeight;
    private int[] mBorderColor;
    private int[] mOrgBorderColor;
    /**
     * Marker colour used for a missing or mixed colour; colour entries equal to it are not written
     * back by either save method.
     */
    private static final int HCW_COLOR_DONTCARE = -1056964609;
    // Bit flags selecting which border attributes updateBorderAttr copies from the controls
    private static final int update_type = 0x00000001;
    private static final int update_weight = 0x00000002;
    private static final int update_color = 0x00000004;
    /**
     * Union of the three flags (1|2|4 = 7); used when a side is switched on or off, so type,
     * weight and colour move together.
     */
    private static final int update_all = 0x00000007;
    
    private Radio posPaperRadio;
    private Radio posTextRadio;
    private Spin borderPosLeft;
    private Spin borderPosRight;
    private Spin borderPosTop;
    private Spin borderPosBottom;
    private Check includeHeaderCheck;
    private Check includeFooterCheck;
    
    private Radio borderAllPageRadio;
    private Radio borderNo1stPageRadio;
    private Radio borderOnly1stPageRadio;
    // Parameter set ids for both / odd / even pages, indexed like the apply-page radios
    private static int[] s_ApplyPageID = { 16410, 16412, 16411 };
    
    /**
     * Linear search of s_ApplyPageID, returning 0 (both), 1 (odd) or 2 (even). For example, 16412
     * gives 1. An unknown id gives -1, and the callers' switches then leave the page radios as
     * they were.
     */
    private static int _GetApplyPageIndex( int pageID ) {
    	for( int i = 0; i < 3; i++ ) {
    		if( s_ApplyPageID[i] == pageID ) {
    			return i;
    		}
    	}
    	return -1;
    }
    
    private Combo borderApplyTo;
    
    private Combo fillApplyTo;
    private Radio fillBothRadio;
    private Radio fillOddRadio;
    private Radio fillEvenRadio;
    
    private Radio noColorBrushRadio;
    private Radio windowBrushRadio;
    
    private ColorButton fillFaceColorBtn;
    
    private ColorPickerCtrl fillFaceColor;
    
    private ColorButton fillHatchColorBtn;
    
    
    private ColorPickerCtrl fillHatchColor;
    
    private Button hatchStyleBtn;
    
    private List hatchStyle;
    
    private Radio fillAllPageRadio;
    private Radio fillExclude1PageRadio;
    private Radio fillOnly1stPageRadio;
    
    private Combo fillArea;

    @Override
    public void getControls() {
    	// Binds every control by its layout id. addListener and the init methods dereference these
    	// fields, so they stay null until this has run.
    	tabVisible = (Tab) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PAGE_BORDER_CAPTION}");
		
		okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PAGE_BORDER_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PAGE_BORDER_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);  
        
        getControls_Boder();
        getControls_Fill();        
    }
    
	/**
	 * Allocates the six per-side arrays (one slot per side) that initControl_Border fills, then
	 * binds the border-tab controls.
	 */
	private void getControls_Boder(){
		mBorderType = new int[4];
		mOrgBorderType = new int[4];
		
		mBorderWeight = new int[4];
		mOrgBorderWeight = new int[4];
		
		mBorderColor = new int[4];
		mOrgBorderColor = new int[4];
		
		borderBothPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_BOTHPAGE}");
		borderBothPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderOddPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_ODDPAGE}");
		borderOddPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderEvenPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_EVENPAGE}");
		borderEvenPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderLineType = (List) findById("{IDC_LIST_LineType}");
		borderLineWeight = (List) findById("{IDC_LIST_LineWeight}");
		
		borderLineColorBtn = (ColorButton) findById("{Hwp___Group3___ActionGroup3___IDC_PAGEBF_LINE_COLOR}");
		borderLineColor = (ColorPickerCtrl) findById("{Hwp___Group3___ActionGroup3___IDC_PAGEBF_COLORPICKCTRL_LineColor}");
		
		borderLeftBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_BTN_PAGEBF_LINE_LEFT}");
		borderRightBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_BTN_PAGEBF_LINE_RIGHT}");
		borderTopBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_BTN_PAGEBF_LINE_TOP}");
		borderBottomBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_BTN_PAGEBF_LINE_BOTTOM}");
		borderAllBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_BTN_PAGEBF_LINE_ALL}");
		
		posPaperRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_POS_PAPER}");
		posPaperRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		posTextRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_POS_TEXT}");
		posTextRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderPosLeft = (Spin) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_COMBOSPIN_PAGEBF_POS_LEFT}");
		borderPosRight = (Spin) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_COMBOSPIN_PAGEBF_POS_RIGHT}");
		borderPosTop = (Spin) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_COMBOSPIN_PAGEBF_POS_TOP}");
		borderPosBottom = (Spin) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_COMBOSPIN_PAGEBF_POS_BOTTOM}");
		
		includeHeaderCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_CHECK_PAGEBF_INCLUDE_HEADER}");
		includeHeaderCheck.setContainerType(Attribute.ContainerType.Dialog);
		
		includeFooterCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_CHECK_PAGEBF_INCLUDE_FOOTER}");
		includeFooterCheck.setContainerType(Attribute.ContainerType.Dialog);
		
		borderAllPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_ALLPAGE}");
		borderAllPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderNo1stPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_NO1STPAGE}");
		borderNo1stPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderOnly1stPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_BORDER_IDC_RADIO_PAGEBF_ONLY1STPAGE}");
		borderOnly1stPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		borderApplyTo = (Combo) findById("{Hwp___Group3___ActionGroup3___IDC_COMBO_PAGEBORDER_APPLYTO}");
		borderApplyTo.setContainerType(Attribute.ContainerType.Dialog);
		
	}
	
	
	/**
	 * Binds the fill-tab controls. The colour pickers are separate from their buttons, and
	 * colorControlListener copies a picked colour onto the matching button.
	 */
	private void getControls_Fill(){
		fillBothRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_PAGEBF_APPLYPAGE_BOTH}");
		fillBothRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fillOddRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_PAGEBF_APPLYPAGE_ODD}");
		fillOddRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fillEvenRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_PAGEBF_APPLYPAGE_EVEN}");
		fillEvenRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		noColorBrushRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_NO_COLOR_BRUSH}");
		noColorBrushRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		windowBrushRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_WINDOW_BRUSH}");
		windowBrushRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fillFaceColorBtn = (ColorButton) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_BUTTON_FILL_FACECOLOR}");
		fillFaceColorBtn.setContainerType(Attribute.ContainerType.Dialog);
		fillFaceColor = (ColorPickerCtrl) findById("{Hwp___Group3___ActionGroup3___IDC_PAGEBF_COLORPICKCTRL_FaceColor}");
		
		fillHatchColorBtn = (ColorButton) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_BUTTON_FILL_HATCHCOLOR}");
		fillHatchColorBtn.setContainerType(Attribute.ContainerType.Dialog);
		fillHatchColor = (ColorPickerCtrl) findById("{Hwp___Group3___ActionGroup3___IDC_PAGEBF_COLORPICKCTRL_HatchColor}");
		
		hatchStyleBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_BUTTON_FILL_HATCHSTYLE}");
		hatchStyleBtn.setContainerType(Attribute.ContainerType.Dialog);
		hatchStyle = (List) findById("{IDC_WS_HatchStyleList}");
		
		fillAllPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_PAGEBG_ALLPAGE}");
		fillAllPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fillExclude1PageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_PAGEBG_EXCLUDE_1STPAGE}");
		fillExclude1PageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fillOnly1stPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_RADIO_PAGEBG_ONLY1STPAGE}");
		fillOnly1stPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fillApplyTo = (Combo) findById("{Hwp___Group3___ActionGroup3___IDC_COMBO_PAGEFILL_APPLYTO}");
		fillApplyTo.setContainerType(Attribute.ContainerType.Dialog);
		
		fillArea = (Combo) findById("{Hwp___Group3___ActionGroup3___IDC_COMBO_FILLAREA}");
		
	}

    @Override
    public void addListener() {

		// Both tabs are saved first so that `set` holds the edits of whichever tab is not visible.
		// The new set 12296 carries the border tab's apply-to index as item 28674 for action
		// 34032. Only when that action can be created are its item 28672 copied and `set`
		// executed; the dialog is dismissed in either case.
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveData_Border();
				saveData_Fill();
				
				HncParameterSet paramSet = new HncParameterSet( 12296 );
				paramSet.setInt( 28674, 5, borderApplyTo.getSelectedIndex() );
				HwpAction insideMargin  = actor.mActivity.createAction( 34032 );
				if ( insideMargin != null )
				{
					insideMargin.executeWithParams(paramSet);
					insideMargin.release();
					
					set.setUInt( 28672,		6, paramSet.getUInt( 28672 ) );
					actor.execute(set);
				}
				dialog.dismiss();
			}

		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Tab 0 is border and tab 1 is fill. The tab being left is saved into `set` before the
		// other is reloaded, so the shared page id (28685) and apply-to index (28686) carry
		// across. For example, choosing odd on the fill tab and then switching shows the odd-page
		// border.
		tabVisible.setSelectListener(new Tab.OnSelectionChangedListener() {
			public void onSelectionChanged(final Tab listView, final int oldIndex, final int newIndex) {
				if( newIndex == 0 ) {
					saveData_Fill();
					initControl_Border();
				} else if( newIndex == 1 ) {
					saveData_Border();
					initControl_Fill();
				}
			}
		});
		
		// Changing both/odd/even saves the border edits and reloads the controls from another
		// sub-set.
		borderBothPageRadio.setOnClickListener(pageBorderTypeClickListener);
		borderOddPageRadio.setOnClickListener(pageBorderTypeClickListener);
		borderEvenPageRadio.setOnClickListener(pageBorderTypeClickListener);
		
		posPaperRadio.setOnCheckedChangeListener(pageBorderPosCheckedListener);
		posTextRadio.setOnCheckedChangeListener(pageBorderPosCheckedListener);
		
		borderLineType.setSelectListener(lineTypeSelectedListener);
		borderLineWeight.setSelectListener(lineWeightSelectedListener);
		
		borderLineColor.setControlListener( colorControlListener );
		
		// Side buttons are toggles (set in defaultControl); their checked state decides which
		// sides later list and colour changes reach.
		borderLeftBtn.setOnClickListener(pageBorderApplyPosClickListener);
		borderRightBtn.setOnClickListener(pageBorderApplyPosClickListener);
		borderTopBtn.setOnClickListener(pageBorderApplyPosClickListener);
		borderBottomBtn.setOnClickListener(pageBorderApplyPosClickListener);
		borderAllBtn.setOnClickListener(pageBorderApplyPosClickListener);
		
		borderAllPageRadio.setOnClickListener(pageBFApplyPageClickListener);
		borderNo1stPageRadio.setOnClickListener(pageBFApplyPageClickListener);
		borderOnly1stPageRadio.setOnClickListener(pageBFApplyPageClickListener);
		
		fillBothRadio.setOnClickListener(bgTypeClickListener);
		fillOddRadio.setOnClickListener(bgTypeClickListener);
		fillEvenRadio.setOnClickListener(bgTypeClickListener);
		
		// Background Color
		noColorBrushRadio.setOnCheckedChangeListener(fillCheckedListener);
		// The two brush radios switch the fill colour and hatch controls on or off.
		windowBrushRadio.setOnCheckedChangeListener(fillCheckedListener);
		
		// One listener serves all three colour pickers and tells them apart by comparing the
		// component against the fields.
		fillFaceColor.setControlListener( colorControlListener );		
		fillHatchColor.setControlListener( colorControlListener );
		hatchStyle.setControlListener( hatchControlListener );
		
		fillAllPageRadio.setOnClickListener(fillApplyPageListener);
		fillExclude1PageRadio.setOnClickListener(fillApplyPageListener);
		fillOnly1stPageRadio.setOnClickListener(fillApplyPageListener);
	}	
	
	/**
	 * Acts only when select is true, oldIndex is not -1 and the weight list has more than 12
	 * items, so that index 12 exists. The weight index is mapped from oldIndex as follows: 1–6
	 * gives 0, 7 gives 3, 8 gives 7, 9–10 gives 9 and 11 gives 12. An oldIndex of 0 or above 11
	 * leaves the weight unchanged. The listener returns false.
	 */
	private List.OnSelectionChangedListener lineTypeSelectedListener= new List.OnSelectionChangedListener() {
        @Override
        public boolean onSelectionChanged(List listView,int oldIndex,boolean select) {
    		if (select && oldIndex != -1 ) {
    			if(borderLineWeight.getItemCount() > 12 ) {	
    				// Pick a line weight that suits the chosen line type
    				if( oldIndex > 0 && oldIndex < 7 )
    					borderLineWeight.setSelectedIndex(0);	
    				else if( oldIndex == 7 )
    					borderLineWeight.setSelectedIndex(3);	
    				else if( oldIndex == 8 )
    					borderLineWeight.setSelectedIndex(7);	
    				else if( oldIndex > 8 && oldIndex < 11 )
    					borderLineWeight.setSelectedIndex(9);	
    				else if( oldIndex == 11 )
    					borderLineWeight.setSelectedIndex(12);	
    				// Copies the current type and weight into each checked side only; unchecked
    				// sides keep their buffered values.
    				if( borderLeftBtn.getChecked() )	updateBorderAttr(0, 1, update_type | update_weight);
    				if( borderRightBtn.getChecked() )	updateBorderAttr(1, 1, update_type | update_weight);
    				if( borderTopBtn.getChecked() )		updateBorderAttr(2, 1, update_type | update_weight);
    				if( borderBottomBtn.getChecked() )	updateBorderAttr(3, 1, update_type | update_weight);
	            }
    		}    		
    		return false;
        }
        @Override
        public void onRightClick( List listView,int wParam ){
        	return;
        }
    };
    
    /**
     * Ignores its arguments and copies the weight selection into each checked side; a -1 selection
     * leaves the sides unchanged inside updateBorderAttr.
     */
    private List.OnSelectionChangedListener lineWeightSelectedListener= new List.OnSelectionChangedListener() {
        @Override
        public boolean onSelectionChanged( List listView,int oldIndex,boolean select ) {
        	
        	if( borderLeftBtn.getChecked() )	updateBorderAttr(0, 1, update_weight);
			if( borderRightBtn.getChecked() )	updateBorderAttr(1, 1, update_weight);
			if( borderTopBtn.getChecked() )		updateBorderAttr(2, 1, update_weight);
			if( borderBottomBtn.getChecked() )	updateBorderAttr(3, 1, update_weight);
    		
    		return false;
        }
        @Override
        public void onRightClick( List listView,int wParam ){
        	return;
        }
    };
    
private void initControl_Border() {
    	
    	// The sub-set is keyed by the current page id, so each of both/odd/even has its own border
    	// values.
    	pbset = set.getItemSet(set.getUInt(28685));
		
    	int nIndex = _GetApplyPageIndex( set.getUInt(28685) );
    	// There is no default branch, so an unrecognised page id leaves the three radios in their
    	// previous state.
    	switch( nIndex ) {
    		case 0 :
    			borderBothPageRadio.setControlChecked(true);
    			borderOddPageRadio.setControlChecked(false);
    			borderEvenPageRadio.setControlChecked(false);
    			break;
    		case 1 :
    			borderBothPageRadio.setControlChecked(false);
    			borderOddPageRadio.setControlChecked(true);
    			borderEvenPageRadio.setControlChecked(false);
    			break;
    		case 2 :
    			borderBothPageRadio.setControlChecked(false);
    			borderOddPageRadio.setControlChecked(false);
    			borderEvenPageRadio.setControlChecked(true);
    			break;
    	}
    	
		int nData;

		// Border type, weight and color are stored per side (left, right, top, bottom)
		for (nIndex = 0; nIndex < 4; ++nIndex) 
		{
			// Item ids are base plus side: type at 16484–16487, weight at 16488–16491 and colour
			// at 16492–16495. For example, the top side (2) reads type 16486. Missing items become
			// -1, or the don't-care colour, in both the working array and the original array.
			mBorderType[nIndex] = mOrgBorderType[nIndex] = pbset.itemExists(16484 + nIndex) ? pbset.getUInt(16484 + nIndex) : -1;
		    
			mBorderWeight[nIndex] = mOrgBorderWeight[nIndex] = pbset.itemExists(16488 + nIndex) ? pbset.getUInt(16488 + nIndex) : -1;
		    
			mBorderColor[nIndex] = mOrgBorderColor[nIndex] = HwpColorUtil.fromPackedColor(pbset.itemExists(16492 + nIndex) ? pbset.getUInt(16492 + nIndex)
																										: HCW_COLOR_DONTCARE );
		}

		
		// The list shows a value only when all four sides agree. For example, types {1,1,1,2} give
		// -1, meaning no selection.
		if( (mBorderType[0] == mBorderType[1]) && (mBorderType[1] == mBorderType[2]) && (mBorderType[2] == mBorderType[3] ) ) {
			borderLineType.setSelectedIndex(mBorderType[0]);
		} else {
			borderLineType.setSelectedIndex(-1);
		}
		
		if( (mBorderWeight[0] == mBorderWeight[1]) && (mBorderWeight[1] == mBorderWeight[2]) && (mBorderWeight[2] == mBorderWeight[3] ) ) {
			borderLineWeight.setSelectedIndex(mBorderWeight[0]);
		} else {
			borderLineWeight.setSelectedIndex(-1);
		}
		
		// The colour works the same way: if the sides differ, both picker and button show the
		// don't-care marker.
		if( (mBorderColor[0] == mBorderColor[1]) && (mBorderColor[1] == mBorderColor[2])
				&&  (mBorderColor[2] == mBorderColor[3]) ) {
			borderLineColor.setColor(mBorderColor[0]);
			borderLineColorBtn.setColor(mBorderColor[0]);
		} else {
			borderLineColor.setColor(HCW_COLOR_DONTCARE);
			borderLineColorBtn.setColor(HCW_COLOR_DONTCARE);
		}
				
		// Item 16996 is 0 for the paper-based position; saveData_Border writes 1 whenever the
		// paper radio is not checked.
		if( pbset.getUInt(16996) == 0 ) {
			posPaperRadio.setControlChecked(true);
		} else {
			posTextRadio.setControlChecked(true);
		}
		
		
		// Offsets 17000–17003 (left, right, top, bottom) are stored in HWP units and shown in
		// millimetres. A missing item puts its spin into the don't-care state instead of setting a
		// value.
		if (pbset.itemExists( 17000 ) )
		{
		    double dData = UnitConverter.hwpUnitToMmFloat(pbset.getInt(17000));
			borderPosLeft.setCur(dData);
		}
		else
		{
			borderPosLeft.setDoNotCare(true);
		}
		if (pbset.itemExists( 17001 ) )
		{
			double dData = UnitConverter.hwpUnitToMmFloat(pbset.getInt( 17001 ) );
			borderPosRight.setCur(dData);
		}
		else
		{
			borderPosRight.setDoNotCare(true);
		}
		if (pbset.itemExists( 17002 ) )
		{
		    double dData = UnitConverter.hwpUnitToMmFloat(pbset.getInt( 17002 ) );
			borderPosTop.setCur(dData); 
		}
		else
		{
			borderPosTop.setDoNotCare(true);
		}
		if (pbset.itemExists( 17003 ) )
		{
			double dData = UnitConverter.hwpUnitToMmFloat(pbset.getInt( 17003 ) );
			borderPosBottom.setCur(dData); 
		}
		else
		{
			borderPosBottom.setDoNotCare(true);			
		}
		
		// These checks are turned on when the stored value is 1 and off otherwise.
		includeHeaderCheck.setControlChecked( pbset.getUInt(16997) == 1 ? 1 : 0 );
		// Same rule as the header check, using item 16998.
		includeFooterCheck.setControlChecked( pbset.getUInt(16998) == 1 ? 1 : 0 );
		
		// Page range from 16397 and 16402: both 0 means all pages, 16397 > 0 means skip the first
		// page, otherwise 16402 > 0 means first page only. For example, with 16397 missing and
		// 16402 = 0, no branch matches and the radios stay as they were.
		int nAllPage = -1; int n1stPage = -1;
		if( set.itemExists(16397)) {
			nAllPage = set.getUInt(16397);
		}
		if( set.itemExists(16402)) {
			n1stPage = set.getUInt(16402);
		}
		if( nAllPage == 0 && n1stPage == 0 ) {
			borderAllPageRadio.setControlChecked(true);
			borderNo1stPageRadio.setControlChecked(false);
			borderOnly1stPageRadio.setControlChecked(false);
		} else if( nAllPage > 0  ){
			borderAllPageRadio.setControlChecked(false);
			borderNo1stPageRadio.setControlChecked(true);
			borderOnly1stPageRadio.setControlChecked(false);
		} else if( n1stPage > 0 ){
			borderAllPageRadio.setControlChecked(false);
			borderNo1stPageRadio.setControlChecked(false);
			borderOnly1stPageRadio.setControlChecked(true);
		} 
		
		
		// The apply-to index in 28686 is shared with the fill tab.
		nData = set.getUInt(28686);
	    borderApplyTo.setSelectedIndex(nData);	
    }
    
    /**
     * Keeps the three radios exclusive by hand. saveData_Border must run while pbset still points
     * at the old page's sub-set, before initControl_Border reassigns it; otherwise the edits would
     * be lost.
     */
    private View.OnClickListener pageBorderTypeClickListener = new View.OnClickListener() {
        public void onClick(View v) {
			int index = -1;
			if (ControlUtil.toView(borderBothPageRadio) == v) {
				borderBothPageRadio.setControlChecked(true);
				borderOddPageRadio.setControlChecked(false);
				borderEvenPageRadio.setControlChecked(false);
				index = 0;
			} else if (ControlUtil.toView(borderOddPageRadio) == v) {
				borderBothPageRadio.setControlChecked(false);
				borderOddPageRadio.setControlChecked(true);
				borderEvenPageRadio.setControlChecked(false);
				index = 1;
			} else if (ControlUtil.toView(borderEvenPageRadio) == v) {
				borderBothPageRadio.setControlChecked(false);
				borderOddPageRadio.setControlChecked(false);
				borderEvenPageRadio.setControlChecked(true);
				index = 2;
			}
			if( index != -1 ) {
				saveData_Border();
				set.setUInt( 28685, 9, s_ApplyPageID[index]);
				initControl_Border();
			}
		}
	};
    
    /**
     * Unchecking events are ignored. The paper position disables the header and footer include
     * checks, and the text position enables them.
     */
    private CompoundButton.OnCheckedChangeListener pageBorderPosCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked == false) return;
			if (ControlUtil.toView(posPaperRadio) == buttonView) {
				posPaperRadio.setControlChecked(true);
				posTextRadio.setControlChecked(false);
				includeHeaderCheck.setControlEnabled(false);
				includeFooterCheck.setControlEnabled(false);
			} else if (ControlUtil.toView(posTextRadio) == buttonView) {
				posPaperRadio.setControlChecked(false);
				posTextRadio.setControlChecked(true);
				includeHeaderCheck.setControlEnabled(true);
				includeFooterCheck.setControlEnabled(true);
			}
		}
	};
    
	/**
	 * Toggling a side on copies the current type, weight and colour into it. Toggling it off
	 * restores its loaded values. Any single-side click clears All. All turns every side off and
	 * restores them if all four were on; otherwise it turns all on and copies. For example, with
	 * left and top on, All sets all four sides from the controls.
	 */
	private View.OnClickListener pageBorderApplyPosClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if( v == borderLeftBtn ) {
				int nLeft = borderLeftBtn.getChecked() ? 1 : 0;
				borderAllBtn.setChecked(false);
				updateBorderAttr(0, nLeft, update_all);
			} else if( v == borderRightBtn ) {
				int nRight = borderRightBtn.getChecked() ? 1 : 0;
				
				borderAllBtn.setChecked(false);
				updateBorderAttr(1, nRight, update_all);
			} else if( v == borderTopBtn ) {
				int nTop = borderTopBtn.getChecked() ? 1 : 0;
				
				borderAllBtn.setChecked(false);
				updateBorderAttr(2, nTop, update_all);
			} else if( v == borderBottomBtn ) {
				int nBottom = borderBottomBtn.getChecked() ? 1 : 0;
				
				borderAllBtn.setChecked(false);
				updateBorderAttr(3, nBottom, update_all);
			} else if( v == borderAllBtn ) {
				if((borderLeftBtn.getChecked())
						&& (borderRightBtn.getChecked())
						&& (borderTopBtn.getChecked())
						&& (borderBottomBtn.getChecked()) )
				{
					borderLeftBtn.setChecked(false);
					borderRightBtn.setChecked(false);
					borderTopBtn.setChecked(false);
					borderBottomBtn.setChecked(false);
					borderAllBtn.setChecked(false);
					for(int nIdx = 0; nIdx < 4; nIdx++)
					{
						updateBorderAttr(nIdx, 0, update_all);
					}
				} 
				else 
				{
					borderLeftBtn.setChecked(true);
					borderRightBtn.setChecked(true);
					borderTopBtn.setChecked(true);
					borderBottomBtn.setChecked(true);
					borderAllBtn.setChecked(true);
					for(int nIdx = 0; nIdx < 4; nIdx++)
					{
						updateBorderAttr(nIdx, 1, update_all);
					}
				}
			}
		}
	};
    
	/**
	 * Only sets the radio state; the values reach 16397 and 16402 in saveData_Border.
	 */
	private View.OnClickListener pageBFApplyPageClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if( ControlUtil.toView(borderAllPageRadio) == v ) {
				borderAllPageRadio.setControlChecked(true);
				borderNo1stPageRadio.setControlChecked(false);
				borderOnly1stPageRadio.setControlChecked(false);
			} else if( ControlUtil.toView(borderNo1stPageRadio) == v ) {
				borderAllPageRadio.setControlChecked(false);
				borderNo1stPageRadio.setControlChecked(true);
				borderOnly1stPageRadio.setControlChecked(false);
			} else if( ControlUtil.toView(borderOnly1stPageRadio) == v ) {
				borderAllPageRadio.setControlChecked(false);
				borderNo1stPageRadio.setControlChecked(false);
				borderOnly1stPageRadio.setControlChecked(true);
			}
		}
	};
    
	/**
	 * Works like the border page radios but saves and reloads the fill tab. Page id 28685 is
	 * shared, so the border tab follows the choice on its next reload.
	 */
	private View.OnClickListener bgTypeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int index = -1;
			if (ControlUtil.toView(fillBothRadio) == v) {
				fillBothRadio.setControlChecked(true);
				fillOddRadio.setControlChecked(false);
				fillEvenRadio.setControlChecked(false);
				index = 0;
			} else if (ControlUtil.toView(fillOddRadio) == v) {
				fillBothRadio.setControlChecked(false);
				fillOddRadio.setControlChecked(true);
				fillEvenRadio.setControlChecked(false);
				index = 1;
			} else if (ControlUtil.toView(fillEvenRadio) == v) {
				fillBothRadio.setControlChecked(false);
				fillOddRadio.setControlChecked(false);
				fillEvenRadio.setControlChecked(true);
				index = 2;
			} 
			if( index != -1 ) {
				saveData_Fill();
				set.setUInt( 28685, 9, s_ApplyPageID[index]);
				initControl_Fill();
			}
		}
	};
    
	/**
	 * The no-colour choice disables the face and hatch colour buttons, the hatch style button and
	 * their labels.
	 */
	private CompoundButton.OnCheckedChangeListener fillCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked == false) return;
			if (ControlUtil.toView(noColorBrushRadio) == buttonView){
				noColorBrushRadio.setControlChecked(true);
				windowBrushRadio.setControlChecked(false);
				setFillColorEnable(false);
			}else if (ControlUtil.toView(windowBrushRadio) == buttonView){
				noColorBrushRadio.setControlChecked(false);
				windowBrushRadio.setControlChecked(true);
				setFillColorEnable(true);
			}
		}
	};	
  
	/**
	 * Radio state only; saveData_Fill maps it to items 16398 and 16403.
	 */
	private View.OnClickListener fillApplyPageListener = new View.OnClickListener() {
		public void onClick(View v) {

			if( ControlUtil.toView(fillAllPageRadio) == v ) {
				fillAllPageRadio.setControlChecked(true);
				fillExclude1PageRadio.setControlChecked(false);
				fillOnly1stPageRadio.setControlChecked(false);
			} else if( ControlUtil.toView(fillExclude1PageRadio) == v ) {
				fillAllPageRadio.setControlChecked(false);
				fillExclude1PageRadio.setControlChecked(true);
				fillOnly1stPageRadio.setControlChecked(false);
			} else if( ControlUtil.toView(fillOnly1stPageRadio) == v ) {
				fillAllPageRadio.setControlChecked(false);
				fillExclude1PageRadio.setControlChecked(false);
				fillOnly1stPageRadio.setControlChecked(true);
			}
		}
	};
    
    @Override
    public void init() {
        // The page id starts at s_ApplyPageID[0] (both pages) and the apply-to index at 0, so the
        // first load reads the both-pages sub-sets.
        context = actor.getContext();
        set = actor.getDefault();
        set.setUInt( 28685, 9, 16410);
        set.setUInt( 28686, 9,  0);
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_page_border_dlg.xml"));
    }   
  
	// bOn: 0 restores the original side values, 1 copies the selected control values, 2 marks the side as unset
	private void updateBorderAttr(int index, int bOn, int nUpdateFlag) {
		// Restoring copies from the mOrg* arrays, which keep the values loaded by the last
		// initControl_Border.
		if (bOn == 0) {
			mBorderType[index] = mOrgBorderType[index];
			mBorderWeight[index] = mOrgBorderWeight[index];
			mBorderColor[index] = mOrgBorderColor[index];
		} else if (bOn == 1) {
			
			if ((nUpdateFlag & update_type) != 0) {
				// A control without a selection (-1), or a none colour below, leaves that
				// attribute of the side unchanged, so a mixed-state control never overwrites the
				// side values.
				if (borderLineType.getSelectedIndex() != -1) {
					mBorderType[index] = borderLineType.getSelectedIndex();
				}
			}
			
			if ((nUpdateFlag & update_weight) != 0) {
				if (borderLineWeight.getSelectedIndex() != -1) {
					mBorderWeight[index] = borderLineWeight.getSelectedIndex();
				}
			}
			
			if ((nUpdateFlag & update_color) != 0) {
				if (borderLineColorBtn.isNoneColor() == false) {
					mBorderColor[index] = borderLineColorBtn.getColor();
				} 
			}
		} else if (bOn == 2) {
			mBorderType[index] = -1;
			mBorderWeight[index] = -1;
			mBorderColor[index] = HCW_COLOR_DONTCARE;
		}
	}
	
	/**
	 * The buttons are switched directly, while the three labels are looked up by id on every call.
	 */
	private void setFillColorEnable(boolean enabled) {

		fillFaceColorBtn.setEnabled(enabled);
		fillHatchColorBtn.setEnabled(enabled);
		hatchStyleBtn.setEnabled(enabled);

		Label labelFaceColor = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_STATIC_FILL_FACECOLOR}");
		labelFaceColor.setControlEnabled(enabled);

		Label labelHatchColor = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_STATIC_FILL_HATCHCOLOR}");
		labelHatchColor.setControlEnabled(enabled);

		Label hatchStyle = (Label) findById( "{Hwp___Group3___ActionGroup3___IDD_DRAWOBJ_FILL_IDC_STATIC_HATCHSTYLE}" );
		hatchStyle.setControlEnabled(enabled);
	}
	
	 /**
	  * The border colour also goes to each checked side. Fill colours only update their buttons,
	  * and saveData_Fill later reads them from those buttons.
	  */
	 private IControlListener colorControlListener = new IControlListener() {
		    @Override
		    public void doActor( String action, IControl component ) {
		    	ColorPickerCtrl colorPicker = (ColorPickerCtrl)component;
		    	int nColor = colorPicker.getColor();
		    	
		    	if( component == borderLineColor ) {
		    		borderLineColorBtn.setColor(nColor);
		    		borderLineColorBtn.invalidateView();
		    		FrameEngine.getInstance().closePopup();
		    		
		    		if( borderLeftBtn.getChecked() )	updateBorderAttr(0, 1, update_color);
		    		if( borderRightBtn.getChecked() )	updateBorderAttr(1, 1, update_color);
		    		if( borderTopBtn.getChecked() )		updateBorderAttr(2, 1, update_color);
		    		if( borderBottomBtn.getChecked() )	updateBorderAttr(3, 1, update_color);
		    	} else if( component == fillFaceColor ) {
		    		fillFaceColorBtn.setColor(nColor);
		    		fillFaceColorBtn.invalidateView();
		    		FrameEngine.getInstance().closePopup();
		    	} else if( component == fillHatchColor ) {
		    		fillHatchColorBtn.setColor(nColor);
		    		fillHatchColorBtn.invalidateView();
		    		FrameEngine.getInstance().closePopup();
		    	}
		    }
		};
		
	 /**
	  * Shows the chosen hatch bitmap on the button; saveData_Fill reads the list's selected index,
	  * not the button.
	  */
	 private IControlListener hatchControlListener = new IControlListener() {
	        @Override
	        public void doActor(String action,IControl component) {
	        	List list = ((List) component);
	        	int nIdx = list.getSelectedIndex();
	        	Bitmap bm = list.getListItem(nIdx).getBitmap();
	        	
	    		hatchStyleBtn.setBitmap(bm);
	    		hatchStyleBtn.invalidateView();
	    		FrameEngine.getInstance().closePopup();
	        }
	    };
	    
	private void initControl_Fill() {
		int nData = -1;
		// The fill sub-set uses the same page id as the border tab, and its fill details live in
		// nested set 16503.
		pfset = set.getItemSet(set.getUInt(28685));
		HncParameterSet fsset = pfset.getItemSet( 16503 );
		
		int nIndex = _GetApplyPageIndex( set.getUInt(28685) );
    	switch( nIndex ) {
    		case 0 :
    			fillBothRadio.setControlChecked(true);
    			fillOddRadio.setControlChecked(false);
    			fillEvenRadio.setControlChecked(false);
    			break;
    		case 1 :
    			fillBothRadio.setControlChecked(false);
    			fillOddRadio.setControlChecked(true);
    			fillEvenRadio.setControlChecked(false);
    			break;
    		case 2 :
    			fillBothRadio.setControlChecked(false);
    			fillOddRadio.setControlChecked(false);
    			fillEvenRadio.setControlChecked(true);
    			break;
    	}
		
		// Fill type bit flags; a flag is cleared when its parameter is present and 0
		int nFillType = 7;
		// Starting from 7, each flag whose item is present and 0 is cleared: 16431 clears 1, 16432
		// clears 4 and 16433 clears 2. For example, if only 16431 is 0, the result is 6, which is
		// not zero, but bit 1 is clear, so neither branch below sets a radio.
		if (fsset.itemExists( 16431 )) {
			if (fsset.getUInt( 16431 ) == 0) {
				nFillType &= ~ 1;
			}
		}
		if (fsset.itemExists( 16432 )) {
			if (fsset.getUInt( 16432 ) == 0) {
				nFillType &= ~ 4;
			}
		}
		if (fsset.itemExists( 16433 )) {
			if (fsset.getUInt( 16433 ) == 0) {
				nFillType &= ~ 2;
			}
		}
		
		// With no flag left, the no-colour radio is checked and the hatch list and button go back
		// to the first item.
		if (nFillType == 0) {
			noColorBrushRadio.setControlChecked(true);
			
			hatchStyle.setSelectedIndex( 0 );
			Bitmap bitmap = hatchStyle.getListItem( 0 ).getBitmap();
			hatchStyleBtn.setBitmap( bitmap );
		} else {
			// The defaults are white face, grey hatch and style index 0, and stored items override
			// them. The list index is the stored style plus 1, matching the minus 1 in
			// saveData_Fill; for example, a stored 2 selects index 3.
			if ( (nFillType & 0x01) != 0 ) {
				int nFaceColor		= HwpColorUtil.fromPackedColor( Color.rgb(255, 255, 255) );
				int nHatchColor		= HwpColorUtil.fromPackedColor( Color.rgb(153, 153, 153) );
				int nHatchStyle		= 0;

				if( fsset.itemExists(16404) )	nFaceColor = fsset.getUInt( 16404 );
				if( fsset.itemExists(16405) )	nHatchColor = fsset.getUInt( 16405 );
				if( fsset.itemExists(16406) )			nHatchStyle = fsset.getInt( 16406 ) + 1;

				fillFaceColorBtn.setColor( HwpColorUtil.fromPackedColor(nFaceColor) );
				fillHatchColorBtn.setColor( HwpColorUtil.fromPackedColor(nHatchColor) );
				hatchStyle.setSelectedIndex( nHatchStyle );
				Bitmap bitmap = hatchStyle.getListItem( nHatchStyle ).getBitmap();
				hatchStyleBtn.setBitmap( bitmap );
				// The window-brush radio is checked only when item 16431 exists.
				if (fsset.itemExists( 16431 ) ) {
					windowBrushRadio.setControlChecked(true);
				}
			}
		}
		
		// The fill page range uses 16398 and 16403 with the same rules as the border range.
		int nAllPage = -1; int n1stPage = -1;
		if( set.itemExists(16398)) {
			nAllPage = set.getUInt(16398);
		}
		if( set.itemExists(16403)) {
			n1stPage = set.getUInt(16403);
		}
		if( nAllPage == 0 && n1stPage == 0 ) {
			fillAllPageRadio.setControlChecked(true);
			fillExclude1PageRadio.setControlChecked(false);
			fillOnly1stPageRadio.setControlChecked(false);
		} else if( nAllPage > 0  ){
			fillAllPageRadio.setControlChecked(false);
			fillExclude1PageRadio.setControlChecked(true);
			fillOnly1stPageRadio.setControlChecked(false);
		} else if( n1stPage > 0 ){
			fillAllPageRadio.setControlChecked(false);
			fillExclude1PageRadio.setControlChecked(false);
			fillOnly1stPageRadio.setControlChecked(true);
		} 
		nData = set.getUInt(28686);
	    fillApplyTo.setSelectedIndex(nData);
	    
	    // Item 16999 is the fill area and is kept per page sub-set, not in `set` itself.
	    nData = pfset.getUInt(16999);
	    fillArea.setSelectedIndex(nData);
	}
	
	/**
	 * Only sides whose type or weight is not -1, and whose colour is not the don't-care marker,
	 * are written, so unknown values already in pbset stay as they were. Colours are packed before
	 * storing.
	 */
	private void saveData_Border() {
		
		int nData = 0;
		for (int nIndex = 0; nIndex < 4; ++nIndex) 
		{
		    if (mBorderType[nIndex] != -1) {		    	
				pbset.setUInt(16484 + nIndex,
						   7, mBorderType[nIndex]);
			}
		    
		    if (mBorderWeight[nIndex] != -1) {		    	
				pbset.setUInt(16488 + nIndex,
						   6, mBorderWeight[nIndex]);
			}
			
			if( mBorderColor[nIndex] !=  HCW_COLOR_DONTCARE ) {
				nData = HwpColorUtil.toPackedColor((int)mBorderColor[nIndex]);
				pbset.setUInt(16492 + nIndex, 8, nData);
			}
		}
		
		// The spins show millimetres and are converted back to HWP units for items 17000–17003.
		pbset.setInt(17000,		5, UnitConverter.mmToHwpUnit((float)borderPosLeft.getCur()) );
		pbset.setInt(17001,		5, UnitConverter.mmToHwpUnit((float)borderPosRight.getCur()) );
		pbset.setInt(17002,		5, UnitConverter.mmToHwpUnit((float)borderPosTop.getCur()) );
		pbset.setInt(17003,	5, UnitConverter.mmToHwpUnit((float)borderPosBottom.getCur()) );
		pbset.setUInt(16997,			6, includeHeaderCheck.getControlChecked() == 1 ? 1 : 0 );
		pbset.setUInt(16998,			6, includeFooterCheck.getControlChecked() == 1 ? 1 : 0 );
		pbset.setUInt(16996,		6, !posPaperRadio.getControlChecked() ? 1 : 0 );
		
		// This shared item is overwritten by whichever tab saves last, and the OK handler saves
		// fill after border.
		set.setUInt(28686, 9, borderApplyTo.getSelectedIndex() );
		
		if (borderBothPageRadio.getControlChecked()) {
			set.setUInt( 28685, 9, s_ApplyPageID[0]);
    	} else if (borderOddPageRadio.getControlChecked()) {
    		set.setUInt( 28685, 9, s_ApplyPageID[1]);
    	} else if (borderEvenPageRadio.getControlChecked()) {
    		set.setUInt( 28685, 9, s_ApplyPageID[2]);
    	}
		// This mirrors the read in initControl_Border: all pages gives 0/0, no first page gives
		// 1/0 and first page only gives 0/1. If no radio is checked, both items are left alone.
		if (borderAllPageRadio.getControlChecked()) {
			set.setUInt(16397, 6, 0 );
			set.setUInt(16402, 6, 0 );
    	} else if (borderNo1stPageRadio.getControlChecked()) {
    		set.setUInt(16397, 6, 1 );
    		set.setUInt(16402, 6, 0 );
    	} else if (borderOnly1stPageRadio.getControlChecked()) {
    		set.setUInt(16397, 6, 0 );
    		set.setUInt(16402, 6, 1 );
    	}
	}
	
    /**
     * Fill flag 1 is set only when the window brush is chosen and either the face colour is not
     * the don't-care marker or a hatch index above 0 is selected. It is written to 16385, and
     * 16431 records 1 or 0 to match.
     */
    private void saveData_Fill() {
    	HncParameterSet fsset = pfset.getItemSet(16503);
    	int nFillType = 0, nFaceColor = HCW_COLOR_DONTCARE, nHatchColor = HCW_COLOR_DONTCARE, nHatchStyle = 0;
    	pfset.setUInt( 16999, 9, fillArea.getSelectedIndex());
    	
    	if ((windowBrushRadio.getControlChecked()) && 
			((HwpColorUtil.toPackedColor(fillFaceColorBtn.getColor()) != HCW_COLOR_DONTCARE) || (hatchStyle.getSelectedIndex() > 0))) {
			nFillType |= 0x01;
		}
		fsset.setUInt( 16385,				9, nFillType );
		if (((nFillType & 0x01) != 0)) {
			nFaceColor = (int)fillFaceColorBtn.getColor();
			nHatchColor = (int)fillHatchColorBtn.getColor();
			nHatchStyle = hatchStyle.getSelectedIndex();
			if (HwpColorUtil.toPackedColor(nFaceColor) != HCW_COLOR_DONTCARE) {
				fsset.setUInt( 16404, 9, HwpColorUtil.toPackedColor(nFaceColor) );
			}
			if (HwpColorUtil.toPackedColor(nHatchColor) != HCW_COLOR_DONTCARE) {
			    fsset.setUInt( 16405, 9, HwpColorUtil.toPackedColor(nHatchColor) );
			}
			
			// The hatch index is stored minus 1, so list index 0 becomes -1 and index 3 becomes 2;
			// a -1 selection is not written.
			if (nHatchStyle != -1) {
				fsset.setInt( 16406, 5, nHatchStyle - 1 );
			}
			fsset.setUInt(16431, 6, 1 );
		} else {
			fsset.setUInt(16431, 6, 0 );
		}
		
		// The apply-to index, page id and fill page range (16398 and 16403) are written as on the
		// border side.
		set.setUInt(28686, 9, fillApplyTo.getSelectedIndex());
		
		if (fillBothRadio.getControlChecked()) {
			set.setUInt( 28685, 9, s_ApplyPageID[0]);
    	} else if (fillOddRadio.getControlChecked()) {
    		set.setUInt( 28685, 9, s_ApplyPageID[1]);
    	} else if (fillEvenRadio.getControlChecked()) {
    		set.setUInt( 28685, 9, s_ApplyPageID[2]);
    	}
		if (fillAllPageRadio.getControlChecked()) {
			set.setUInt(16398, 6, 0 );
			set.setUInt(16403, 6, 0 );
    	} else if (fillExclude1PageRadio.getControlChecked()) {
    		set.setUInt(16398, 6, 1 );
    		set.setUInt(16403, 6, 0 );
    	} else if (fillOnly1stPageRadio.getControlChecked()) {
    		set.setUInt(16398, 6, 0 );
    		set.setUInt(16403, 6, 1 );
    	}
	}
    
    @Override
    public void show() {
    	
    	// The controls are filled from `set` before the dialog is shown, so each show reflects the
    	// current parameter values.
    	initControl();
        
        if (dialog != null)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
       	
    }    
    
    /**
     * Sets fixed control state that the loaders then override. The spins are limited to 0–25 mm
     * with two decimals, all side toggles start off so no side is edited until one is toggled, and
     * the fill buttons get the same white and grey defaults used in initControl_Fill.
     */
    private void defaultControl(){
    	borderPosLeft.setUnit( Attribute.Unit.Millimeter );
    	borderPosLeft.setMin( 0.0 );
    	borderPosLeft.setMax( 25.0 );
    	borderPosLeft.setDecimal( 2 );
    	
    	borderPosRight.setUnit( Attribute.Unit.Millimeter );
    	borderPosRight.setMin( 0.0 );
    	borderPosRight.setMax( 25.0 );
    	borderPosRight.setDecimal( 2 );
    	
    	borderPosTop.setUnit( Attribute.Unit.Millimeter );
    	borderPosTop.setMin( 0.0 );
    	borderPosTop.setMax( 25.0 );
    	borderPosTop.setDecimal( 2 );
    	
    	borderPosBottom.setUnit( Attribute.Unit.Millimeter );
    	borderPosBottom.setMin( 0.0 );
    	borderPosBottom.setMax( 25.0 );
    	borderPosBottom.setDecimal( 2 );
    	
		borderLeftBtn.setToggle(true);
		borderRightBtn.setToggle(true);
		borderTopBtn.setToggle(true);
		borderBottomBtn.setToggle(true);
		borderAllBtn.setToggle(true);
		
		borderLeftBtn.setChecked(false);
		borderRightBtn.setChecked(false);
		borderTopBtn.setChecked(false);
		borderBottomBtn.setChecked(false);
		borderAllBtn.setChecked(false);
		
    	fillFaceColorBtn.setColor( HwpColorUtil.fromPackedColor(Color.rgb(255, 255, 255)) );
    	fillHatchColorBtn.setColor( HwpColorUtil.fromPackedColor(Color.rgb(153, 153, 153)) );
    	
    	hatchStyle.setSelectedIndex( 0 );
    }
    
    /**
     * The defaults must come first; then both tabs load from the sub-sets under the same page id.
     */
    private void initControl(){
    	defaultControl();
    	initControl_Border();
    	initControl_Fill();
    }
}
