/*
 * Runs the spreadsheet options dialog. On show(), values are copied from the item sets of the
 * inherited parameter set into the tab controls. On OK or either recalc button, onOk writes them
 * back and hands the whole set to actor.execute. Some settings live elsewhere: the dictionary
 * language and autosave intervals in HspSharedPreferences, the font folder through FontPathSetting
 * and a flag file, and the program theme through the skin. The custom-list tab uses a List whose
 * row 0 is a fixed new-item entry; onAppend, onDelete and range import through action 54111 change
 * the rows, and onSelectListUserCategory resets the editor and buttons after each change.
 * getControls must have filled the control fields before show(), since every init step
 * dereferences them.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.androidpc.dictionary.IDicContentHelper;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Button clicks and custom-list selection changes are both sent to this one instance. Focus
 * changes also come here through the overridden onFocusChange, which passes them to the base class
 * first.
 */
public class ConfigDlg extends HclRangePickableDialog implements View.OnClickListener, List.OnSelectionChangedListener {
	//// controls in 'Display General'
    private Check m_chkShowCellRow;
    private Check m_chkShowCellCol;
    private Check m_chkCirculaRef;
    
	//// controls in 'Display Comments'
    private Radio m_radMemoNone;
    private Radio m_radIndication;
    private Radio m_radMemoIndication;
    
    //// controls in 'Display Window options'
    private Check m_chkHeading;
    private Check m_chkFormula;
    private Check m_chkZero;
    private Check m_chkGridLine;
    private Check m_chkSheetTab;
    private Check m_chkSheetDirectionRtoL;
    
	 //// controls in Calt tab
    private Check	m_chkIteration;
    private Radio	m_radAutoRecalc;
    private Radio	m_radManualRecalc;
    private Spin	m_spinMaxIteration;
    private Edit	m_editMaxChange;
    private Check	m_chkUseDate1904;
    private Check	m_chkUsebAutoCompleteFormula;
    private Button	m_btnRecalc;
    private Button	m_btnRecalcAll;
    
    /**
     * Set to true by the recalc buttons just before onOk, which stores them as keys 16389 and
     * 16390 of the calc set. initControlCalc resets both to false on each show.
     */
    private boolean	m_bDoRecalc;
    private boolean	m_bDoRecalcAll;
    
    //// controls in Edit tab
    private Check m_chkInCellEditing;
    private Check m_chkMoveRange;
    private Check m_chkAutoPercent;
    
    /**
     * Row picked when Delete was pressed. It is kept in a field because the confirmation callback
     * reads it after onDelete has already returned.
     */
    private int			m_deleteIndex;
	private List m_lbUserCat;	
	private Edit m_editItem;	
	private Button m_btnAppend;
	private Button m_btnDelete;
	private Button m_btnImport;
	private Button m_btnPick;
	private PickRangeEdit m_pickSelect;
	/**
	 * pickBtn is the image shown while no pick is running; setBtn is shown while a range pick is
	 * active or the pointer is moving.
	 */
	private Bitmap pickBtn;
	private Bitmap setBtn;
	private BitmapDrawable picDrawable;
	private BitmapDrawable setDrawable;
	
	private GroupBox m_dicGroupBox;
	
    private Combo m_comboSelectLanguage;
    /**
     * Caption of the chosen dictionary language. Only the combo listener sets it, and onOk maps it
     * back to a Languages value.
     */
    private String mSelectedLang;

    //// controls in File tab
    private Check m_btnCheckMakeBackupFile;
	private Spin m_spinAutoSaveTimerInterval;
	private Spin m_spinAutoSaveIdleInterval;
	private Check m_chkAutoSaveOnTimer;
	private Check m_chkAutoSaveOnIdle;
	/**
	 * Spin bounds applied in initControlFile: the timer interval runs from 1 to 60 and the idle
	 * interval from 10 to 360.
	 */
	private final double mMinAutoSaveInterval = 1;
	private final double mMinIdleAutoSaveInterval = 10;
	private final double mMaxTimerInterval = 60;
	private final double mMaxIdleInterval = 360;

	private Edit m_fontPathEdit;
	private Button m_fontPathBtn;
	private FontPathSetting mgr;
	/**
	 * True when FontPathSetting already had a path at show time. onOk writes the path back only
	 * when this is false or the folder chooser was opened.
	 */
	private boolean existInfoFile;
	/**
	 * Edit text captured when the chooser opens. onOk skips saving when the final path still
	 * equals it.
	 */
	private String prevFontPath = "";
	private boolean fontChooserOpened = false;
	private TextWatcher textWather;
	
	/**
	 * initControlFile sets this to true. With it true, a theme change in onOk calls changeTheme
	 * rather than changeUIType.
	 */
	boolean forProduct = true;
	private GroupBox customGroupBox = null;
    private Combo uiTypeCombo = null;

	/**
	 * Theme combo index recorded at show time. onOk compares the current index against it to
	 * decide whether the theme changed.
	 */
	private int prevUITypeComboIndex = -1;
	
	private Edit m_fontDescEdit;
	
	private LinearPanel m_linear;

	/**
	 * Number of read-only entries after row 0. Rows 1 through m_nFixedItems can be neither edited
	 * nor deleted.
	 */
	private int	m_nFixedItems;
	/**
	 * Static, so the first font path read in this process is kept across dialog instances. onOk
	 * deletes the UFFlag file when the path is set back to this value.
	 */
	static private String m_lastFolderPath = "";
	
	/**
	 * Range-shape flags from the import check in onGet. When both are true, the orientation is
	 * left to ConfirmRowColDlg.
	 */
	private boolean bMultiCol ;
	private boolean bMultiRow ;
	
	@Override
	public void show() {
		// Controls are filled before the base class shows the dialog, so it first appears with the
		// stored values.
		initControl();
		super.show();
	}
	
	private void initControl(){
		// The panel is made focusable so onSelectListUserCategory can move focus onto it, away
		// from the item editor.
		m_linear.setFocusable(true);
		m_linear.setFocusableInTouchMode(true);
		initControlDisplay();
		initControlCalc();
		initControlEdit();
		initControlCustom();
		initControlFile();
	}
	
	private void initControlFile(){
		HncParameterSet pSet = set.getItemSet (1177);
		// Backup defaults to on when the file set has no 16393 entry. Check state 1 means checked
		// and 2 means unchecked throughout this class.
		boolean bMakeBackupFile = pSet.itemExists (16393) ? (pSet.getUInt (16393) != 0) : true; 
		m_btnCheckMakeBackupFile.setControlChecked(bMakeBackupFile ? 1 : 2);
		
		m_spinAutoSaveTimerInterval.setMin(mMinAutoSaveInterval);
    	m_spinAutoSaveTimerInterval.setMax(mMaxTimerInterval);
    	m_spinAutoSaveIdleInterval.setMin (mMinIdleAutoSaveInterval);
    	m_spinAutoSaveIdleInterval.setMax (mMaxIdleInterval);
		// The bounds are set first, then initAutosaveValue loads the current values and checked
		// states.
		initAutosaveValue();
		// Each autosave check keeps its spin enabled only while the check is in state 1.
		m_chkAutoSaveOnTimer.setOnCheckedListener (new Check.OnCheckedListener() {
			
			@Override
			public boolean onCheckedChanged(Check control, int checkState) {
				m_spinAutoSaveTimerInterval.setEnabled((control.getControlChecked() == 1) ? true : false);
				return false;
			}
		});
		m_chkAutoSaveOnIdle.setOnCheckedListener (new Check.OnCheckedListener() {
			
			@Override
			public boolean onCheckedChanged(Check control, int checkState) {
				m_spinAutoSaveIdleInterval.setEnabled((control.getControlChecked() == 1) ? true : false);
				return false;
			}
		});
		
		final ISkin skin = m_chkAutoSaveOnIdle.getSkin();
		
		mgr = new FontPathSetting ((HCell)context, 24631);
		m_fontPathEdit.setText (mgr.readFontPath());
				
		// The static path is seeded only once, from the first non-empty read; later dialogs keep
		// that first value.
		if (m_lastFolderPath.isEmpty ()) {
			m_lastFolderPath = mgr.readFontPath();
		}
		
		existInfoFile = mgr.hasFontPath ();
		
		// The description edit gets a taller fixed height on the APC130 and APC115 UI types; other
		// types keep the layout height.
		if (skin.getUIType () == Attribute.UIType.APC130) {
			m_fontDescEdit.setControlHeight (DisplayUtil.pixelFromDP (95));
			m_fontDescEdit.invalidateView();
		} else if (skin.getUIType () == Attribute.UIType.APC115) {
			m_fontDescEdit.setControlHeight (DisplayUtil.pixelFromDP (82));
			m_fontDescEdit.invalidateView();
		}
		
		// An empty stored path hides the path edit; a non-empty one shows it and relabels the
		// button.
		updateControls (m_fontPathEdit.getText().toString());
		
		forProduct = true;
		// Index 0 is selected for an APC skin and 1 for a simple skin, and that index is recorded
		// for onOk. Any other skin hides the custom group, so onOk skips the theme check.
		if (forProduct == true) {
			//for release	

			if (skin.isAPCUI()||skin.isSimpleUI()) {
				if (skin.isAPCUI()) {
					uiTypeCombo.setSelectedIndex (0);
					prevUITypeComboIndex = 0;
				} else if (skin.isSimpleUI()) {
					uiTypeCombo.setSelectedIndex (1);
					prevUITypeComboIndex = 1;
				}
			}
			else {
				if (customGroupBox != null)
					customGroupBox.setControlVisible (View.GONE);
			}
			
		} else {
			//for test
			uiTypeCombo.removeAllItems ();
			Attribute.UIType[] uiTypeList = skin.getUITypeList();
			for (Attribute.UIType uiType : uiTypeList) {
				uiTypeCombo.addItem (uiType.toString());
			}
			uiTypeCombo.setSelectedIndex (skin.getCurrentUITypeIndex());
			prevUITypeComboIndex = skin.getCurrentUITypeIndex();
		}
	}
	
	private void initControlCustom(){
			
		HncParameterSet pSet = set.getItemSet(1174);
		HncParameterArray pArray = pSet.getItemArray (16385);
		
		// Both button images are loaded here so onClick and the touch handlers can swap them
		// without reloading.
		picDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);
		pickBtn = ((BitmapDrawable)picDrawable).getBitmap();
		setBtn = ((BitmapDrawable)setDrawable).getBitmap();
		
		int nCount = HncParameterArray.nativeGetCount (pArray.handle);
				
		// Row 0 is always the new-item caption. The stored lists follow it, so list index i holds
		// stored entry i - 1.
		String strNewItem = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NEWITEM);		
		Label label = new Label (context, FrameEngine.getInstance().getSkin());
		label.setCaption(strNewItem);
		label.setToolTipText(strNewItem);
		m_lbUserCat.addItem(label);
		
		for(int i = 0; i < nCount; i++){
			// Stored entries separate items with ","; the list shows them with ", ", and onOk
			// turns them back.
			String strRemoveNewLine = pArray.getString (i).replaceAll(",", ", ");
			label = new Label (context, FrameEngine.getInstance().getSkin());
			label.setCaption (strRemoveNewLine);
			label.setToolTipText(strRemoveNewLine);
			m_lbUserCat.addItem(label);
		}

		m_nFixedItems = 0;
		// The fixed-entry count comes from key 16386 of the same set. onSelectListUserCategory
		// uses it to lock the first rows.
		m_nFixedItems += pSet.getInt (16386);
		
		// Start on the new-item row with Append and Delete off until the user types or picks an
		// editable row.
		m_lbUserCat.setSelectedIndex(0);
        
		m_editItem.setGravity(Gravity.TOP);
		m_btnAppend.setEnabled (false);
		m_btnDelete.setEnabled (false);
		
		m_btnPick.setChecked(false);
		
		m_pickSelect.setmOption (1);
		// The range edit starts with the text stored under key 16389.
		m_pickSelect.setText (pSet.getString (16389));
		
		m_btnPick.setVisibleCaption(false);		
        m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
		
		// The watcher is only created here. onFocusChange attaches it while m_editItem has focus
		// and removes it afterwards.
		textWather = new AppendButtonWatcher ();
	}
	
	private void initControlEdit(){
		HncParameterSet pSet = set.getItemSet(1176);
		
		// Each stored value becomes check state 1 when non-zero and 2 when zero. The dictionary
		// group is always hidden.
		m_chkInCellEditing.setControlChecked(getCheckState(pSet.getInt(16385) != 0));
		m_chkMoveRange.setControlChecked(getCheckState(pSet.getInt(16386) != 0));
		m_chkAutoPercent.setControlChecked(getCheckState(pSet.getInt(16391) != 0));
		m_dicGroupBox.setControlVisible(View.GONE);
	}
	
	private void initControlCalc() {
		
		// The recalc flags are cleared on each show, so only a recalc button click in this showing
		// sets them.
		m_bDoRecalc = false;
		m_bDoRecalcAll = false;
		
		HncParameterSet pSet = set.getItemSet(1173);
		
		m_chkIteration.setControlChecked (getCheckState (pSet.getInt (16386) != 0));
		m_chkUseDate1904.setControlChecked (getCheckState (pSet.getInt (16391) != 0));
		m_chkUsebAutoCompleteFormula.setControlChecked (getCheckState (pSet.getInt (16392) != 0));
		
		// Mode 0 checks the automatic radio and 1 the manual one. Any other value leaves the
		// radios as they were.
		int recalcMode = pSet.getInt (16385);
		switch (recalcMode) {
		case 0:
			m_radAutoRecalc.setControlChecked(true);
			break;
		case 1:
			m_radManualRecalc.setControlChecked(true);
			break;
		}

		int maxIteration = pSet.getInt (16387);
		// A stored count outside 1..32767, such as 0 or 40000, is shown as 100 instead.
		if (maxIteration <= 0 || maxIteration > 32767)
			maxIteration = 100;
		m_spinMaxIteration.setMin(1);
		m_spinMaxIteration.setMax(32767);
		m_spinMaxIteration.setCur(maxIteration);
		
		double maxChage = pSet.getDouble (16388);
		// Always formatted with a US decimal point and three places; for example 0.001 shows as
		// "0.001". The edit's watcher and onOk accept the locale separator too.
		String strMaxChange = String.format(Locale.US, "%.3f", maxChage);
		m_editMaxChange.setText (strMaxChange);
		
		String strbtnCaption = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_BTN_RECALC);
		// The caption keeps only the text before the first '(' with spaces trimmed; for example
		// "Recalc (X)" becomes "Recalc".
		String[] arrCaption = strbtnCaption.split("\\(");
		String strCaption = "";
		if (arrCaption.length > 0) {
			strCaption = arrCaption[0].trim();
		}
		
		m_btnRecalc.setCaption(strCaption);
        
		String strbtnCaptionAll = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_BTN_RECALC_ALL);
		arrCaption = strbtnCaptionAll.split("\\(");
		if (arrCaption.length > 0) {
			strCaption = arrCaption[0].trim();
		}
		m_btnRecalcAll.setCaption(strCaption);
	}

	private void initControlDisplay(){
		HncParameterSet pSet = set.getItemSet(1175);
		m_chkShowCellRow.setControlChecked(getCheckState(pSet.getInt(16400) != 0));
	    m_chkShowCellCol.setControlChecked(getCheckState(pSet.getInt(16401) != 0));
	    m_chkCirculaRef.setControlChecked(getCheckState(pSet.getInt(16403) != 0));
	    // Memo mode 0, 1 and 2 select the none, indication and memo-with-indication radios. Other
	    // values select none of them.
	    switch (pSet.getInt( 16387 )) {
	    case 0:
	        m_radMemoNone.setControlChecked(true);
	        break;
	    case 1:
	    	m_radIndication.setControlChecked(true);
	        break;
	    case 2:
	    	m_radMemoIndication.setControlChecked(true);
	        break;
	    }
	    m_chkHeading.setControlChecked(getCheckState(pSet.getInt(16395) != 0));
	    m_chkFormula.setControlChecked(getCheckState(pSet.getInt(16393) != 0));
	    m_chkZero.setControlChecked(getCheckState(pSet.getInt(16392) != 0));
	    m_chkGridLine.setControlChecked(getCheckState(pSet.getInt(16394) != 0));
	    m_chkSheetTab.setControlChecked(getCheckState(pSet.getInt(16388) != 0));
	    m_chkSheetDirectionRtoL.setControlChecked(getCheckState(pSet.getInt(16404) != 0));
	    // The right-to-left check is loaded here and saved by onOk, but it stays hidden.
	    m_chkSheetDirectionRtoL.setControlVisible(View.GONE);

	    Resources res = context.getResources();
        // The stored enum name, English by default, is turned into its localized caption so the
        // combo can select it by caption. A name matching none of the seven branches is used as
        // the caption unchanged.
        String outputValue = HspSharedPreferences.getString(
                "pref_dictionary_language",
                IDicContentHelper.Languages.ENGLISH.toString());
        
        if (outputValue.equals(IDicContentHelper.Languages.ENGLISH.toString())) {
            outputValue = res.getString(R.string.IDS_English);
        } else if (outputValue.equals(IDicContentHelper.Languages.KOREAN.toString())) {
            outputValue = res.getString(R.string.IDS_Korean);
        } else if (outputValue.equals(IDicContentHelper.Languages.JAPANESE.toString())) {
            outputValue = res.getString(R.string.IDS_Japanese);
        } else if (outputValue.equals(IDicContentHelper.Languages.SPANISH.toString())) {
            outputValue = res.getString(R.string.IDS_Spanish);
        } else if (outputValue.equals(IDicContentHelper.Languages.FRENCH.toString())) {
            outputValue = res.getString(R.string.IDS_French);
        } else if (outputValue.equals(IDicContentHelper.Languages.PORTUGUESE.toString())) {
            outputValue = res.getString(R.string.IDS_Portuguese);
        } else if (outputValue.equals(IDicContentHelper.Languages.CHINESE.toString())) {
            outputValue = res.getString(R.string.IDS_Chinese);
        }
        m_comboSelectLanguage.setSelectedByCaption (outputValue);
        if (m_comboSelectLanguage != null) {
            m_comboSelectLanguage.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener () {
                @Override
                public void onItemSelected(AdapterView < ? > adapterView, View view, int position, long id) {
                    // mSelectedLang changes only when the user picks an item. It is read from the
                    // combo at position minus 2.
                    mSelectedLang = m_comboSelectLanguage.getItem (position - 2);                    
                }

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
            });
        }
	}
	
	//// 버튼
    private DialogButton ok;
	private DialogButton cancel;
	
	@Override
	public void getControls()
	{
		// The base class looks up its own controls first. Each lookup below uses a braced key from
		// the loaded layout.
		super.getControls();
		
		// Ok, Cancel		
		ok = (DialogButton)findById("{IDC_Ok}");
		cancel = (DialogButton)findById("{IDC_Cancel}");
	    
		// Tab General
		m_chkShowCellRow        = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_SHOW_CELL_ROW}");
		m_chkShowCellCol        = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_SHOW_CELL_COL}");
		m_chkCirculaRef         = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_CIRCULAR_REF}");
		
		// Tab comment
		m_radMemoNone           = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_NONE}");
		m_radIndication         = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_INDICATION}");
		m_radMemoIndication     = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_MEMO_AND_INDICATION}");
		
		// Tab Window option
	    m_chkHeading            = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_ROWCOL_HEADER}");
	    m_chkFormula            = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_FORMULA}");
	    m_chkZero               = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_ZERO}");
	    m_chkGridLine           = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_GRID}");
	    m_chkSheetTab           = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_SHEET_TABS}");
	    m_chkSheetDirectionRtoL           = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_DISPLAY_IDC_SHEET_DIRECTION_RTOL}");
	    
		 //// controls in Calt tab
	    m_chkIteration      = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_ITERATION}");
	    m_radAutoRecalc		= (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDR_AUTO}");
	    m_radManualRecalc	= (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDR_MANUAL}");
	    m_spinMaxIteration  = (Spin)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_MAX_ITERATION}");
	    m_editMaxChange		= (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_MAX_CHANGE}");
	    m_chkUseDate1904	= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_1904_DATESYSTEM}");
	    m_chkUsebAutoCompleteFormula = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_USE_AUTOFILL_TO_FORMULA}");
	    
	    m_btnRecalc			= (Button)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_BTN_RECALC}");
	    m_btnRecalcAll		= (Button)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CALC_IDC_BTN_RECALC_ALL}");
	    
	    
	 //// controls in Edit tab
	    m_chkInCellEditing	= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_EDIT_IDC_CELL_EDIT}");
	    m_chkMoveRange		= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_EDIT_IDC_ENABLE_FILL_RANGE}");
	    m_chkAutoPercent	= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_EDIT_IDC_USE_AUTOPERCENTING}");
	    
	 //// controls in Custom list
        m_comboSelectLanguage = (Combo) findById ("{IDC_COMBO_SelectLanguage}");
	    m_lbUserCat			= (List)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_STATIC}");
	    m_editItem			= (Edit)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_STATIC_1}");
	    m_btnAppend			= (Button)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_APPEND}");
	    m_btnDelete			= (Button)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_DELETE}");
	    m_pickSelect		= (PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_STATIC_SELECT}");
	    m_btnPick			= (Button)	findById("{IDC_BUTTON_PICK1}");
	    m_btnImport			= (Button)	findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_GET}");

	//// controls in File
	    m_btnCheckMakeBackupFile	= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_FILE_IDC_BACKUP_FILE}");
	    m_spinAutoSaveTimerInterval	= (Spin)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_FILE_IDC_STATIC_MIN}");
		m_spinAutoSaveIdleInterval	= (Spin)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_FILE_IDC_STATIC_SEC}");
		m_chkAutoSaveOnTimer		= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_FILE_IDC_AUTO_SAVE_DELAY}");
		m_chkAutoSaveOnIdle			= (Check)findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_FILE_IDC_AUTO_SAVE_ON_IDLE}");
	    
	    m_linear = (LinearPanel)findById("{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SHEET_TITLE_OPTION}");
	    
	    m_dicGroupBox = (GroupBox) findById ("{IDS_Dictionary}");
	    
	    m_fontPathBtn = (Button) findById ("{IDS_Config_Dlg_Font_Path_Setting}");
	    m_fontPathEdit = (Edit) findById ("{IDS_Config_Dlg_Font_Path}");
	    m_fontDescEdit = (Edit) findById ("{IDS_Config_Dlg_Font_Desc}");
	    
	    customGroupBox = (GroupBox) findById ("{IDS_Custom}");
	    uiTypeCombo = (Combo) findById ("{IDS_ProgramTheme}");
	}
    
    public int chkToBoolean( Check check )
    {
    	// Maps state 1 to 1 and any other state, 2 included, to 0. onOk stores values in that
    	// form.
    	return (check.getControlChecked() == 1) ? 1 : 0;
    }
    
	@Override
    public void addListener()
    {
		super.addListener();
		
		// Ok
		ok.setOnClickListener(this);
		
		// Cancle
		cancel.setOnClickListener(this);
		
		//// Custom list
	   	m_lbUserCat.setSelectListener(this);
	   	// Focus changes on the range edit and the item edit both come back to onFocusChange, which
	   	// passes them to the base class first.
	   	m_pickSelect.setOnFocusChangeListener (this);
		m_btnAppend.setOnClickListener(this);
		m_btnImport.setOnClickListener(this);
		m_btnPick.setOnClickListener(this);
		m_btnDelete.setOnClickListener(this);
		
		//// Calc
		m_btnRecalc.setOnClickListener(this);
		m_btnRecalcAll.setOnClickListener(this);
		
		//// edit
		m_editItem.setOnFocusChangeListener (this);
        
		// font folder path
		m_fontPathBtn.setOnClickListener (this);
		
		// Validates the maximum-change text on every edit and puts back the previous text when it
		// does not parse as a number.
		m_editMaxChange.addTextChangedListener (new TextWatcher() {
	        // prevText is the last non-empty text seen before a change. restoredText is the value
	        // this watcher last put back.
	        private String prevText = "";
	        private String restoredText;
	        private boolean isFirst = true;
	        public void onTextChanged (CharSequence s, int start, int before, int count) {
	        	// Empty text is not checked. The text this watcher restored is skipped, so if the
	        	// restore comes back through here it is not checked again.
	        	if (!s.toString ().equals (restoredText) && s != null && s.length () > 0) {
		        	try {
		        		String number = s.toString();
		        		// The locale's decimal separator is changed to '.' before parsing; for
		        		// example "0,5" under a comma locale is checked as "0.5".
		        		DecimalFormatSymbols symbols = new DecimalFormatSymbols (context.getResources ().getConfiguration ().locale);
						if (number.contains ("" + symbols.getDecimalSeparator ()))
						{
							number = number.replace (symbols.getDecimalSeparator (), '.');
						}

						/* To catch non-numeric number here */
						Double.parseDouble (number);
					}
					catch (NumberFormatException exception)
					{
						// On a parse failure, for example "1.2x" typed after "1.2", an error box
						// is shown and "1.2" is written back with the cursor at its end.
						Resources res = context.getResources();
						final String strNotNumber = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NOT_NUMBER);

						new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, res.getString(R.string.IDS_HCellMessageBoxTitle), strNotNumber).show();
						restoredText = prevText.toString ();
						m_editMaxChange.setEditText (restoredText);
						m_editMaxChange.setSelection (restoredText.length ());
					}
	        	}
	        }
	        public void beforeTextChanged (CharSequence s, int start, int count, int after) {
		        // The text is recorded before each change, so a failed parse can restore it.
		        if (s != null && s.length () > 0 && !s.toString ().equals (prevText)) {
			        prevText = s.toString ();
		        }
		    } 
	        public void afterTextChanged (Editable s) { }
	    });
		
    }
	
	@Override
	public void init() {
		super.init();
		// The phone layout is loaded when the skin reports a phone UI; otherwise the regular
		// layout is loaded.
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
						FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_hcell_config_dlg.xml" :
						"hcell_config_dlg.xml"));
	}
	
	@Override
	public void onClick(View view) {
		// OK saves and then closes. Cancel closes without calling onOk, so the set is not written.
		if(view == ok)
		{
			onOk();
			dialog.dismiss();
		}
		else if(view == cancel)
		{
			dialog.dismiss();
		}
		else if(view == m_btnAppend)
		{
			onAppend();
		}
		else if(view == m_btnImport)
		{
			onGet();
		}
		else if(view == m_btnPick)
		{
			// The image and caption are set from isPicked before onPick runs. When not picking,
			// the button shows the finish-selection look for the pick that onPick is about to
			// start.
			m_pickSelect.requestFocus();
			
			if(isPicked)
			{
				m_btnPick.setBitmap(pickBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
			}
			else
			{
				m_btnPick.setBitmap(setBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
			}
			
			m_btnPick.invalidateView();
			m_btnPick.setChecked(!m_btnPick.getChecked());
			
			onPick (m_btnPick);
		}
		else if(view == m_btnDelete)
		{
			onDelete();
		}
		else if(view == m_btnRecalc)
		{
			// Both recalc buttons save all settings like OK. Their flag just adds a recalc request
			// to the calc set.
			m_bDoRecalc = true;
			onOk();
			dialog.dismiss();
		}
		else if(view == m_btnRecalcAll)
		{
			m_bDoRecalcAll = true;
			onOk();			
			dialog.dismiss();
		}
		else if(view == m_fontPathBtn)
		{
			// The current path is remembered and the chooser flag is set, so onOk can tell whether
			// the path changed. This dialog is stored in the activity's configDlg field before the
			// chooser opens.
			prevFontPath = m_fontPathEdit.getText ().toString ();
			fontChooserOpened = true;
			
			( (HCell)context ).configDlg = this;
			
			mgr.openFolderChooser (prevFontPath);
		}
	}
	
	@Override
	public boolean onClickOwnCloseButton( Dialog dialog )
	{
		// Only an active range pick is handled here; otherwise this returns false.
		if ( isPicked == false )
			return false;
		
		PickRangeEdit edit = null;
		// The pick is tied to the pick button only when the last focused range edit is
		// m_pickSelect.
		if ( lastFocusPickRangeEdit == m_pickSelect ) {
			edit = m_pickSelect;
		}
		
		Button button = null;
		if ( edit == m_pickSelect ) {
			button = m_btnPick;
		}
		
		// onPick is called even when button is null. True is returned only after the pick button
		// is reset to its idle look.
		onPick( button );
		
		if ( button != null ) {
			button.setBitmap(pickBtn);
	        button.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
	        
			return true;
		}
		 
		return false;
	}

	@Override
	public void onTouchUp(float x, float y) {
		// When the touch ends with no pick active, the button goes back to its idle image.
		if ( isPicked == false )
			m_btnPick.setBitmap(pickBtn);
		
		super.onTouchUp(x, y);
	}
	

	@Override
	public void onTouchMove(float x, float y) {
		// Every touch move shows the pick-in-progress image before the base class handles the
		// move.
		m_btnPick.setBitmap(setBtn);
		
		super.onTouchMove(x, y);
	}
	
	private void onDelete() {
		
		m_deleteIndex = m_lbUserCat.getSelectedIndex();
		
		// -1 means no row is selected, so nothing is asked.
		if (m_deleteIndex == -1) 
			return;
		
		/////// 메시지 박스 코드
		final String strMessage = HncResManager.getString("HclBook", "IDS_ASK_DELTE_USER_DFINE_LIST");

		MessageBox.Builder msgBox = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
				MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.ErrorType,
				context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), strMessage);
		
		msgBox.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
			
			@Override
			public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
				
				if (type == MessageBox.MessageBoxButtonType.PositiveType) {
					// Removing the row then selecting row 0 clears the editor and turns off Append
					// and Delete through onSelectListUserCategory.
					m_lbUserCat.removeItemByIndex (m_deleteIndex);
					m_lbUserCat.setSelectedIndex(0);
					m_lbUserCat.scrollToIndex(0);
					onSelectListUserCategory();
				}
				
			}
		});
		
		msgBox.show();
	}
	
	private void onGet(){
		// An empty range field does nothing. Otherwise the range and the current list are sent to
		// action 54111 for checking and import.
		String strRange = m_pickSelect.getEditText();
		if(strRange.length() > 0) {
			
			HncParameterSet pSet = new HncParameterSet(1552);
			if (set == null) {
		        return;
			}
			// A leading '=' is dropped; for example "=A1:A5" is sent as "A1:A5".
			strRange = strRange.charAt(0) == '=' ? strRange.substring(1) : strRange;
			pSet.setString(16386, strRange);
			
			// Every row caption is sent, row 0 included, in display form with ", " separators.
			int count = m_lbUserCat.getItemCount();
			HncParameterArray paramArray = new HncParameterArray(count);
			for(int i = 0; i < count; ++i) {
				Log.d("why", "custom list - index : " + i + " value : " + m_lbUserCat.getListItem(i).getCaption());
				paramArray.setString(i, m_lbUserCat.getListItem(i).getCaption());
			}
			pSet.setItemArray(16385, paramArray);
			
			boolean actionRet = ((HCell)context).mHclViewLayout.createAction(54111).isDefault(pSet);
			if (actionRet) {
				
				// Keys 16387 and 16388 come back non-zero for a multi-column and a multi-row
				// range. Only when both are set is the user asked. Otherwise key 16389 gets 1 for
				// a range that is not multi-column and 0 for one that is; for example, a single
				// column of five cells sends 1.
				bMultiCol = pSet.getUInt(16387) != 0? true:false;
		        bMultiRow = pSet.getUInt(16388) != 0? true:false;
			    
		        
//		        If User has multicolumn/ multirow range, show this dialog
		        if(bMultiCol && bMultiRow)
		        {
		        	ConfirmRowColDlg dlg = new ConfirmRowColDlg();
			        dlg.init(pSet, actor, this);
			        dlg.show();
			        return;
		        }
//		        Otherwise the orientation follows the shape of the range
		        pSet.setUInt(16389, 6, !bMultiCol?1:0);
		        processConfirmProcess(pSet);
		        

			}
		}
	}
	
	/**
	 * Runs the import with the orientation already in pSet, reports errors, then rebuilds the
	 * whole list from the array the action returns. Both onGet and ConfirmRowColDlg call this.
	 */
	public void processConfirmProcess(HncParameterSet pSet){
		((HCell)context).mHclViewLayout.createAction(54111).execute(pSet);
		int sameUserListCount = pSet.getUInt(16390);
		int isEmpty = pSet.getUInt(16391);
		// A duplicate-items error takes priority over an empty-range error. Either way the list is
		// still rebuilt from the returned array.
		if( sameUserListCount != 0)
		{
			new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString (R.string.IDS_HCellMessageBoxTitle), context.getResources ().getString (R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_USERLIST_SAME_ITEM_RANGE)).show ();
		}
		else if (isEmpty != 0)
		{
			new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString (R.string.IDS_HCellMessageBoxTitle), context.getResources ().getString (R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_USERLIST_NO_TEXT_RANGE)).show ();
		}
		HncParameterArray arr =pSet.getItemArray(16385);
		int beforeCount = m_lbUserCat.getItemCount();
		int count = HncParameterArray.nativeGetCount(arr.handle);
		// The old rows are all removed. Whatever order the returned array holds becomes the new
		// list, including its first row.
		m_lbUserCat.removeItemAll();
		for(int i = 0; i< count; ++i){
			Label label = new Label (context, FrameEngine.getInstance().getSkin());
			label.setCaption(arr.getString(i));
			label.setToolTipText(arr.getString(i));
			m_lbUserCat.addItem(label);			
		}
		
		// If the list grew, the first new row is selected; otherwise the old last row is. For
		// example 5 rows growing to 6 selects index 5, and 5 rows staying 5 selects index 4.
		final int diff = count > beforeCount ? 1: 0; 
		m_lbUserCat.setSelectedIndex(beforeCount + diff - 1);
		m_lbUserCat.scrollToIndex(beforeCount + diff - 1);
		
		// Focus returns to the editor, and the editor and buttons are refreshed for the new
		// selection.
		m_editItem.requestFocus();
		onSelectListUserCategory();
	}
	private void onAppend() {
		
		int listIndex = 0;

		// The editor text goes through checkItemString, which rewrites itemString in place from
		// lines into ", "-joined form.
		String itemName = m_editItem.getEditText();
		StringBuilder itemString = new StringBuilder (itemName);
		
		if (itemName.length () == 0) {
			/////// 메시지 박스 코드
			new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString (R.string.IDS_HCellMessageBoxTitle), context.getResources ().getString (R.string.SSERROR_USERLIST_EMPTY_STRING)).show ();
			return;
		}
		
		// Each error code shows its own message and leaves the list unchanged.
		int isItemOk = checkItemString (itemString);
		switch (isItemOk) { 
		case 124:
			/////// 메시지 박스 코드
			new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString (R.string.IDS_HCellMessageBoxTitle), context.getResources ().getString (R.string.SSERROR_USERLIST_EMPTY_STRING)).show ();
			return;
		case 125:
			/////// 메시지 박스 코드
			new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString (R.string.IDS_HCellMessageBoxTitle), context.getResources ().getString (R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_USERLIST_SAME_ITEM)).show ();
			return;
			
		case 126:
			/////// 메시지 박스 코드
			new MessageBox.Builder (context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString (R.string.IDS_HCellMessageBoxTitle), context.getResources ().getString (R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_USERLIST_NO_TEXT)).show ();
			return;
			
		}
		
		listIndex = m_lbUserCat.getSelectedIndex ();
		
		// On the new-item row, a new row is appended and selected. On any other row, that row's
		// caption is replaced and it stays selected.
		if(listIndex == 0) {
            Label label = new Label (context, FrameEngine.getInstance().getSkin());
            label.setCaption(itemString.toString());
            label.setToolTipText(itemString.toString());
            m_lbUserCat.addItem(label);
            listIndex = m_lbUserCat.getItemCount ();
		}
        else{
        	m_lbUserCat.getListItem (listIndex).setCaption(itemString.toString());
        	// listIndex is bumped so that the shared listIndex - 1 below selects the same row; for
        	// example, editing row 4 makes listIndex 5 and selects 4.
        	listIndex++;
        }
			
		m_lbUserCat.setSelectedIndex (listIndex - 1);
		m_lbUserCat.scrollToIndex(listIndex - 1);
		m_lbUserCat.updateView(0);
		onSelectListUserCategory();
	}
	
	/**
	 * Returns 0 when the item is accepted, 124 for empty and 125 for a duplicate; onAppend maps
	 * each code to its message. On success itemText is rewritten in place: each line is trimmed and the
	 * lines are joined with ", ". For example, lines "a" and " b " build "a, b, " before the final
	 * comma is removed.
	 */
	private int checkItemString(StringBuilder itemText){
		
		String str_temp = "";
		String[] arr_str;
		
		// Each line of the editor becomes one item; for example "a\n b" gives items "a" and "b".
		arr_str = itemText.toString ().split ("\n");
		for (String item : arr_str) {
			str_temp = str_temp + item.trim () + ", ";
		}
		
		if (itemText.equals (""))
			return 124;
		
		for (int i = 0; i < m_lbUserCat.getItemCount (); i++) {
			// Stored captions are trimmed and given a trailing ", " so they compare in the same
			// form as str_temp; "a, b" matches the input lines "a" and "b".
			if ((m_lbUserCat.getListItem (i).getCaption ().trim () + ", ").equals (str_temp))
				return 125;
		}
		
		itemText.delete (0, itemText.length());
		itemText.append (str_temp);
		
		if (itemText.length () > 0)
			itemText.delete (itemText.length () - 2, itemText.length () - 1);
		else
			return 124;
		
		return 0;
	}
	
	
	private void onOk(){

		// Tab Display
	    HncParameterSet pSet = set.getItemSet (1175);
	    // Each check is stored as 1 or 0. The middle argument of each setter is passed as given.
	    pSet.setInt (16403, 6, chkToBoolean (m_chkCirculaRef));
	    pSet.setInt (16400, 6, chkToBoolean (m_chkShowCellRow));
	    pSet.setInt (16401, 6, chkToBoolean (m_chkShowCellCol));
	    pSet.setInt (16395, 6, chkToBoolean (m_chkHeading));
	    pSet.setInt (16393, 6, chkToBoolean (m_chkFormula));
	    pSet.setInt (16394, 6, chkToBoolean (m_chkGridLine));
	    pSet.setInt (16392, 6, chkToBoolean (m_chkZero));
	    // The selected radio index in the memo group is stored, so it follows the same 0, 1, 2
	    // order that initControlDisplay reads.
	    pSet.setInt (16387, 8, ControlUtil.getSelectedRadioIndex(m_radMemoNone));
	    pSet.setInt (16398, 2, 1 );
	    pSet.setInt (16388, 8, chkToBoolean(m_chkSheetTab));
	    pSet.setInt (16404, 8, chkToBoolean (m_chkSheetDirectionRtoL));
	    

	    // Tab Calc
	    pSet = set.getItemSet(1173);
	    // Read from the group of the automatic radio, so 0 is automatic and 1 is manual, as
	    // initControlCalc expects.
	    pSet.setInt (16385, 8, ControlUtil.getSelectedRadioIndex(m_radAutoRecalc));
	    pSet.setInt (16386, 6, chkToBoolean (m_chkIteration));
	    pSet.setInt (16387, 8, (int) m_spinMaxIteration.getCur() );
	    String strMaxChange = m_editMaxChange.getText ().toString ();
	    // An empty field keeps the stored value by formatting it back to text. The locale
	    // separator is then changed to '.' so parseDouble accepts input such as "0,01".
	    if (strMaxChange.isEmpty ())
	    	strMaxChange = String.format (Locale.US, "%.3f", pSet.getDouble (16388));
	    DecimalFormatSymbols symbols = new DecimalFormatSymbols (context.getResources ().getConfiguration ().locale);
		if (strMaxChange.contains ("" + symbols.getDecimalSeparator ()))
			strMaxChange = strMaxChange.replace (symbols.getDecimalSeparator (), '.');
		
	    pSet.setDouble (16388, 11, Double.parseDouble (strMaxChange));
	    pSet.setInt (16391, 2, chkToBoolean (m_chkUseDate1904));
	    pSet.setInt (16392, 2, chkToBoolean (m_chkUsebAutoCompleteFormula));
	    
	    pSet.setInt (16396, 6, 1);
	    
	    // A recalc request is sent only when a recalc button led here; OK sends 0 for both keys.
	    pSet.setInt (16389, 2, m_bDoRecalc ? 1 : 0 );
	    pSet.setInt (16390, 2, m_bDoRecalcAll ? 1 : 0 );
	    //Edit
	    pSet = set.getItemSet(1176);
	    pSet.setInt (16385, 6, chkToBoolean(m_chkInCellEditing));
	    pSet.setInt (16386, 6, chkToBoolean(m_chkMoveRange));
	    pSet.setInt (16391, 6, chkToBoolean (m_chkAutoPercent));
	    pSet.setInt (16392, 6, 1);
	    
	    //list
	    pSet = set.getItemSet (1174);
	    
	    HncParameterArray arr = pSet.getItemArray (16385);
	    // Row 0 is skipped and each later row moves down one index. Its ", " separators go back to
	    // ",", the reverse of initControlCustom.
	    int nCount = m_lbUserCat.getItemCount();
        arr.setCount(nCount-1); // the first item is always the new-item entry
		
		for (int i = 1; i < nCount; ++i) {
			String strRemoveNewLine = m_lbUserCat.getListItem(i).getCaption().replaceAll(", ", ",");
			arr.setString(i - 1, strRemoveNewLine);
		}
		
		pSet.setInt(16387, 4, 1);
	    
	    // File
	    pSet = set.getItemSet(1177);
	    pSet.setInt(16393, 6, chkToBoolean(m_btnCheckMakeBackupFile));
	    pSet.setInt(16390, 2, 1);
	    
	    // The autosave checks and intervals go into the file set, and are also copied to
	    // preferences by commitAutosaveValue.
	    pSet.setInt(16392, 6, chkToBoolean(m_chkAutoSaveOnTimer));
	    pSet.setInt(16391, 8, (int) m_spinAutoSaveTimerInterval.getCur());
	    pSet.setInt(16395, 6, chkToBoolean(m_chkAutoSaveOnIdle));
	    pSet.setInt(16394, 8, (int) m_spinAutoSaveIdleInterval.getCur());
	    commitAutosaveValue();
		
	    // The set is executed only after every item set above has been written. The language, font
	    // path and theme steps below act on their own after that.
	    actor.execute(set);
	    Resources res = context.getResources();
	    IDicContentHelper.Languages mCurLanguage = null;
        // The localized caption is mapped back to a Languages value. A caption matching none of
        // the seven leaves the stored preference unchanged.
        if (mSelectedLang.equals (res.getString (R.string.IDS_English))) {
            mCurLanguage = IDicContentHelper.Languages.ENGLISH;
        } else if (mSelectedLang.equals (res.getString (R.string.IDS_Korean))) {
            mCurLanguage = IDicContentHelper.Languages.KOREAN;
        } else if (mSelectedLang.equals (res.getString (R.string.IDS_Japanese))) {
            mCurLanguage = IDicContentHelper.Languages.JAPANESE;
        } else if (mSelectedLang.equals (res.getString (R.string.IDS_Spanish))) {
            mCurLanguage = IDicContentHelper.Languages.SPANISH;
        } else if (mSelectedLang.equals (res.getString (R.string.IDS_French))) {
            mCurLanguage = IDicContentHelper.Languages.FRENCH;
        } else if (mSelectedLang.equals (res.getString (R.string.IDS_Portuguese))) {
            mCurLanguage = IDicContentHelper.Languages.PORTUGUESE;
        } else if (mSelectedLang.equals (res.getString (R.string.IDS_Chinese))) {
            mCurLanguage = IDicContentHelper.Languages.CHINESE;
        }

        if (mCurLanguage != null) {
            HspSharedPreferences.putString ("pref_dictionary_language", mCurLanguage.toString ());
        }
                
		
		
        // The font path is written only if the info file was missing or the folder chooser was
        // opened. Going back to m_lastFolderPath removes the UFFlag file, and any other path
        // creates it. A failed create is only logged.
        if (!existInfoFile || fontChooserOpened) {
			String changedPath = m_fontPathEdit.getText ().toString();
			if (!changedPath.equals (prevFontPath)) {
				
				// The flag file sits in the directory SuitePathResolver gives for "getHncPath".
				File fontFlag = new File(SuitePathResolver.resolvePath("getHncPath")+"/UFFlag");
				
				if (changedPath.equals (m_lastFolderPath)) {
					if (fontFlag.exists ())
						fontFlag.delete ();
					mgr.saveFontPath (m_lastFolderPath);
				} else {
					mgr.saveFontPath (m_fontPathEdit.getText ().toString());
					try {
						if (!fontFlag.exists ())
							fontFlag.createNewFile ();
					} catch (IOException e) {
						e.printStackTrace ();
					}
				}
			}
		}

		// The theme step runs only when the custom group is visible and the combo index differs
		// from the one recorded at show time. A notice box is then shown.
		if (customGroupBox != null && customGroupBox.getControlVisible () == View.VISIBLE) {
			if (prevUITypeComboIndex != uiTypeCombo.getSelectedIndex()) {
				if (forProduct) {
					uiTypeCombo.getSkin().changeTheme ();
				} else {
					uiTypeCombo.getSkin().changeUIType (uiTypeCombo.getSelectedIndex());
				}
	            String strMessage = ((HCell)context).getResources().getString (R.string.IDS_ProgramTheme_Change_msg);
	            new MessageBox.Builder ((HCell)context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, ((HCell)context).getResources().getString (R.string.IDS_HCellMessageBoxTitle), strMessage).show();
			}
		}
	    
	}
	
	@Override
	public boolean onSelectionChanged (List list, int position, boolean isChecked) {
		if(list == m_lbUserCat)
			onSelectListUserCategory();
	        
		// Returns true for every list, including lists other than m_lbUserCat, which it ignores.
		return true;
	}

	@Override
	public void onRightClick (List list, int position) {
	}
	
	/**
	 * Enables Append whenever the item editor holds any text and disables it when the editor is
	 * empty. It is active only while the editor has focus.
	 */
	final class AppendButtonWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.toString().isEmpty()) {
				m_btnAppend.setEnabled(false);
			} else {
				m_btnAppend.setEnabled(true);
			}
		}
	}
	
	private void onSelectListUserCategory()
	{
		int listIndex = m_lbUserCat.getSelectedIndex ();
		
		// -1 means no selection, so the editor and buttons are left as they are.
		if (listIndex == -1) 
			return;
		
		if(listIndex == 0) {
			m_editItem.setText ("");
		}
		else{
			String caption = m_lbUserCat.getListItem (listIndex).getCaption ();
			// The caption's ", " separators become newlines, so each item sits on its own editor
			// line.
			String newline = caption.replace(", ", "\n");
			
			m_editItem.setText(newline);
			m_editItem.setSelection(newline.length());
		}
	
		// On row 0 focus moves to the panel, and Append stays off until the watcher sees typed
		// text.
		if (listIndex == 0) {
			m_editItem.setEnabled(true);
			boolean bPFC = m_linear.getNativeWidget().requestFocus();
			Log.d("focus", ""+bPFC);
			m_btnAppend.setEnabled(false);
			m_btnDelete.setEnabled(false);
		}
		else if(listIndex < m_nFixedItems+1) {
			// Fixed entries are read-only; for example, with m_nFixedItems at 2, rows 1 and 2 are
			// locked and row 3 can be edited and deleted.
			m_editItem.setEnabled(false);
			m_btnAppend.setEnabled(false);
			m_btnDelete.setEnabled(false);
		}
		else {
			m_editItem.setEnabled(true);
			// On an editable row, Delete is on but Append waits for a text change, so reselecting
			// without editing cannot re-append.
			m_btnAppend.setEnabled(false);
			m_btnDelete.setEnabled(true);
		}
	}
	
	/**
	 * Asks whether an imported range that spans several rows and columns should be read by row or
	 * by column. It works on the parent's import parameter set.
	 */
	public class ConfirmRowColDlg extends HclDialog  implements android.view.View.OnClickListener {

	    /**
	     * The fields must be set before init(), because init reads the actor's context.
	     * getControls needs the dialog that init loads, and addListener needs the found buttons.
	     */
	    public void init(HncParameterSet pSet, HclDlgActor actor, ConfigDlg parent) {
	        this.actor = actor;
	        this.parent = parent;
	        set = pSet;
	        
	        init();
	        getControls();
	        addListener();
	    }

	    @Override
	    public void init() {
	        context = actor.getContext();
	        dialog = Loader.getInstance().loadDialog(context,
					FrameEngine.getInstance().getStringManager()
							.getRawIdByUxXmlPath(context, "hcell_confirm_row_col_dlg.xml"));
	    }

	    @Override
	    public void show() {
	    	initControl();
	    	
	    	((Radio.RadioImpl)m_rdRow.getNativeWidget()).toggle();
	    	
	        // The row radio's native widget is toggled first, selecting row when it starts
	        // unchecked. The dialog is then centred on the frame.
	        if (dialog != null) 
	        	dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	    }
	    
	    @Override
	    public void getControls() {
	        confirmOk = (DialogButton) findById("{IDC_Ok}");
	        confirmCancel = (DialogButton) findById("{IDC_Cancel}");
	        m_rdRow = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_USER_CATEGORY_IDC_RADIO_ROW}");
	    }

	    @Override
	    public void addListener() {
	        confirmOk.setOnClickListener(this);
	        confirmCancel.setOnClickListener(this);
	    }


	    @Override
	    public void onClick(View v) {
	    	
	        if (v == confirmOk) {
	            // The index selected in the row radio's group becomes the orientation under 16389.
	            // The parent then runs the import with it.
	            set.setUInt( 16389, 6, ControlUtil.getSelectedRadioIndex(m_rdRow) );
	            parent.processConfirmProcess(set);

	        }
	        
	        // Both OK and Cancel close the dialog; Cancel leaves the list as it was.
	        dialog.dismiss();
	        
	    }

	    private void initControl() {

	    }
	    private DialogButton confirmOk;
	    private DialogButton confirmCancel;
	    private Radio m_rdRow;
	    private ConfigDlg parent;
	}

	public int getCheckState( boolean bChecked ) {
		// Inverse of chkToBoolean: true gives check state 1 and false gives 2.
		return bChecked ? 1 : 2; 
	}
	
	/**
	 * Takes a chosen folder path. An empty path is ignored, so the edit keeps its previous text.
	 */
	public void setFontFolderPath (String changedPath) {
		if (!changedPath.isEmpty ()) {
			updateControls (changedPath);
			
			m_fontPathEdit.setText (changedPath);
		}
	}

	private void updateControls (String fontPath) {
		// An empty path hides the edit; the button caption is not reset in that case.
		if (fontPath.isEmpty ()) {
			m_fontPathEdit.setControlVisible (View.GONE);
		} else {
			m_fontPathEdit.setControlVisible (View.VISIBLE);
			m_fontPathBtn.setCaptionById (R.string.IDS_Config_Dlg_Font_Path_Change);		
		}
	}
	
	private void initAutosaveValue() {
		
		// The preference holds minutes as text, with "3" as the default. A value of 0 means timer
		// autosave is off.
		double timer = Double.valueOf (HspSharedPreferences.getString ("pref_use_autosave", "3"));
		
		if (timer == 0) {
			m_chkAutoSaveOnTimer.setControlChecked (2);
			m_spinAutoSaveTimerInterval.setControlEnabled (false);
			// When autosave is off, the check shows state 2, the spin is disabled and it displays
			// 3.
			m_spinAutoSaveTimerInterval.setCur (3);
		} else {
			m_chkAutoSaveOnTimer.setControlChecked (1);
			m_spinAutoSaveTimerInterval.setControlEnabled (true);
			m_spinAutoSaveTimerInterval.setCur (timer);
		}
		
		m_spinAutoSaveTimerInterval.invalidateView ();
		

		// The idle preference defaults to "0", meaning off. When off, the spin is disabled and
		// displays 60.
		double idle = Double.valueOf (HspSharedPreferences.getString ("pref_use_idleautosave", "0"));
		
		if (idle == 0) {
			m_chkAutoSaveOnIdle.setControlChecked (2);
			m_spinAutoSaveIdleInterval.setControlEnabled (false);
			m_spinAutoSaveIdleInterval.setCur (60);
		} else {
			m_chkAutoSaveOnIdle.setControlChecked (1);
			m_spinAutoSaveIdleInterval.setControlEnabled (true);
			m_spinAutoSaveIdleInterval.setCur (idle);
		}
		
		m_spinAutoSaveIdleInterval.invalidateView ();
		
	}
	
	private void commitAutosaveValue() {
		// An unchecked option stores 0 so initAutosaveValue reads it back as off. A checked one
		// stores the spin value as String.valueOf renders it.
		HspSharedPreferences.putString ("pref_use_autosave", String.valueOf (((m_chkAutoSaveOnTimer.getControlChecked () == 1) ? m_spinAutoSaveTimerInterval.getCur () : 0)));
		HspSharedPreferences.putString ("pref_use_idleautosave", String.valueOf (((m_chkAutoSaveOnIdle.getControlChecked () == 1) ? m_spinAutoSaveIdleInterval.getCur () : 0.0)));
		
		// When the activity has an autosave manager, the saved values are applied at once by
		// rescheduling.
		if (((HCell)context).getAutoSaveManager () != null)
			((HCell)context).getAutoSaveManager().scheduleAutoSaves();
	}

	@Override
	public void onFocusChange (View v, boolean hasFocus) {
		super.onFocusChange (v, hasFocus);
		
		// The append watcher is attached only while the item editor has focus and removed when
		// focus leaves, so it is not left attached to the editor after focus moves away.
		if(v == m_editItem) {
			if (hasFocus == true)
				m_editItem.addTextChangedListener (textWather);
			else
				m_editItem.removeTextChangedListener (textWather);
		}
	}

}
