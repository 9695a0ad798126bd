/*
 * Runs a function-insertion wizard for a spreadsheet cell editor. The user picks a function from a
 * group combo, a name list or a live name search, and the dialog builds one row per parameter with
 * a label, a cell-pick edit and a value preview. As parameters are typed, it keeps the formula
 * caption, the cell editor's text and caret, and the result label in step. The shared parameter
 * set `set` carries the function name, stored parameters, the text around the formula and the
 * function info read from the document, and UpdateAll is the central refresh path. init must run
 * before show, because show relies on mdoc, `set` and the loaded dialog; OK writes into `set` for
 * the actor and records the function in a recent-use list in shared preferences.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Acts as the focus and text listener of every parameter edit, the click listener of every
 * cell-pick button, and the keyboard listener of the spreadsheet view while it is open.
 */
public class FuncParamDlg extends HclRangePickableDialog implements TextWatcher, HclView.KeyboardInputListener{
	/**
	 * Parameter type codes as read from the function-info type array in SetFunctionInfo; SetParam
	 * picks its empty-input placeholder by them, and any unknown code falls to the number
	 * placeholder.
	 */
	static final int FPD_PARAMTYPE_NUMBER			= 0;		// 숫자 파라미터
	static final int FPD_PARAMTYPE_STRING			= 1;		// 문자열 파라미터
	static final int FPD_PARAMTYPE_LOGICAL			= 2;		// 논리형 파라미터
	static final int FPD_PARAMTYPE_RANGEREF			= 3;		// 셀/셀영역 참조 파라미터
	static final int FPD_PARAMTYPE_ARRAY			= 4;		// 배열 파라미터
	static final int FPD_PARAMTYPE_ALL				= 9;		// 모든 파라미터

	/**
	 * Resource ids passed to mdoc.getFuncResString to fetch the placeholder text SetParam shows
	 * for an empty parameter of each type.
	 */
	static final int IDFS_PARAMTYPE_NUMBER = 12830;
	static final int IDFS_PARAMTYPE_TEXT = 12831;
	static final int IDFS_PARAMTYPE_LOGICAL = 12832;
	static final int IDFS_PARAMTYPE_RANGEREF = 12833;
	static final int IDFS_PARAMTYPE_ARRAY = 12834;
	static final int IDFS_PARAMTYPE_ALL = 12839;
	/**
	 * Resource ids of the two strings that form recent-list preference keys in OnOK: the section
	 * is appended to mRegkeyBase, and the entry is used as a format string with a 1-based slot
	 * number.
	 */
	static final int IDFS_REGISTRY_ENTRY = 12824;
	static final int IDFS_REGISTRY_SECTION = 12823;

	/**
	 * Fallback text GetFormulaResult uses when evaluation fails without giving its own message.
	 */
	static final int IDFS_INVALID_FORMULA = 12841;
	static final int IDFS_TOO_MANY_PARAMS = 12842;
	
    /**
     * Size of maParamsTypes, and the cap on how many stored parameters UpdateAll copies back into
     * edits.
     */
    static final int FUNCWIZ_MAX_PARAMS = 30;
    static final int  FUNCWIZ_MAX_RECENTITEM = 10; // 최근사용 항목 최대 갯수 	

	/**
	 * Group id skipped both when filling the group combo and when resolving a function id from a
	 * name.
	 */
	static final int  IDF_GROUP_ETC = 13800; // 기타
	/**
	 * Combo index of the search-result item; the item is appended only when the combo holds
	 * exactly this many entries, so it lands at this index.
	 */
	static final int FIND_RESULT_INDEX =  13;
	
    /**
     * Selected combo index; it picks the name source in fillFuncNameList and the group
     * ShowFuncInfo sends with its query.
     */
    int	mCurFuncGroup;
    PickRangeEdit mCurFocusEdit;//현재 포커스된 수식입력창
    Button mCurFocusBtn;//셀 선택 버튼
    HclDoc mdoc;
    /**
     * Index of the focused parameter edit, or -1 when focus is in none of them; it drives caret
     * mapping in UpdateFormula, live value updates and the parameter description.
     */
    int	mnCurParam ;

	/**
	 * Filled only by ShowFuncInfo; the formula and result paths use mnFuncID instead.
	 */
	int	mFuncID ;
    String		msFuncName ;
	String		msFuncDesc ;
	String		msParamsInfo ;
	String		msHelpString ;
    String		msResult ;
	String		msPreviewDef ;	// 미리보기 문자열
	String		mFuncInfo ;
	int			mnTotalParams ;    // x 총파라미터개수
	int			mnOptionParams ;   // x 선택파라미터 갯수
	int			mnRepeatParams ;   // x 반복 파라미터 갯수
	/**
	 * One past the last non-empty parameter, so gaps count: with only the third edit filled it is
	 * 3. OK sends it to the actor.
	 */
	int			mnInputedParams ;
	int[]		maParamsTypes ;	// x 각 파라미터의 type
	/**
	 * Selection in msFormula coordinates for the current parameter, -1 when there is none;
	 * UpdateCellText shifts it into cell-text coordinates.
	 */
	int			mnSelStart ;
	int			mnSelEnd ;

	String		mParamString ; // 선택된 함수 파라미터 설명.
    String		msFormula ;		// 현재 수식
    /**
     * Becomes true once UpdateAll restores a non-empty stored parameter; initDynamicControls and a
     * confirmed function change reset it.
     */
    boolean		mExistParams = false;
    /**
     * Set by OnOK; while false, closing the dialog calls mdoc.endEdit(false, false).
     */
    boolean 	isOK = false;

	int		mnScrollBegin	   ;
	int		mnScrollEnd		   ;
	int		mnScrollPos		   ;

	/**
	 * Prefix of the preference keys for the recent list; OnOK appends the section string to it
	 * before building slot keys.
	 */
	String		mRegkeyBase = "Software\\HNC\\HCell\\9.0\\";		// 최근 사용 목록 인식자

	Edit	mPreview;
	DialogButton	ok;
	DialogButton	cancel;
	Edit	mResult;
	GroupBox mFuncGroupBox;
	
    Bitmap		  pickImage;//그림 - 셀 선택하기
    Bitmap		  setImage;//그림 - 셀 선택을 잘 끝내기 

    /**
     * Parallel per-parameter arrays, index i being parameter i, reallocated by initDynamicControls
     * with length mnTotalParams only when that count is above zero.
     */
    PickRangeEdit[] medParam;
    Label[] mValue;
    Label[] mHeader;
	Edit	funcSearch;
	VertScrollPanel verticalScroll;
	/**
	 * searchMode is true while the search edit holds a typed query, so later keystrokes skip
	 * re-adding and re-selecting the result item.
	 */
	boolean searchMode = false;//검색기능 떄문에
	/**
	 * True while the search edit shows its hint text rather than a query; gaining focus then
	 * clears it.
	 */
	boolean mEmptySearch = false;//검색어가 없을 때
	/**
	 * Set just before a programmatic setText on the search edit so its watcher ignores that one
	 * change instead of running a search.
	 */
	boolean internalChangedEdit = true;
	/**
	 * Makes sure the keyboard listener is registered with the view once, on the first parameter
	 * focus change.
	 */
	boolean msetKeyboardListener = false;
	/**
	 * Suppresses onTextChanged while code itself writes edit text or redraws, so those writes do
	 * not re-enter OnEditChange.
	 */
	boolean mLockUpdate = false;
	Combo listFuncGroup;	//group list 
	List listFuncName;	//function list 
	Edit funcInfo;
	/**
	 * Sorted captions of every function in every data source of mfuncGroup, built once and used
	 * for the "all" group and for search.
	 */
	ArrayList<String> allFuncNames;
    int mnFuncID = 0;
    /**
     * Data source keys for the filtered groups: fillFuncNameList maps combo index g, for g of 2
     * and above, to mfuncGroup[g-2], so index 2 is the first entry here and 12 the last.
     */
    public static final String[] mfuncGroup = {
        "{IDD_FinanceFunction}",		 /* 재무 함수       index:0     */
        "{IDD_StringFunction}",          /* 문자열 함수     index:1  */
        "{IDD_SearchFunction}",          /* 참조와 검색 함수   index:2   */
        "{IDD_LogicalFunction}",         /* 논리 함수      index:3   */
        "{IDD_DateTimeFunction}",        /* 날짜and시간 함수   index:4   */
        "{IDD_MathFunction}",            /* 수학 함수      index:5   */
        "{IDD_TrigonometricFunction}",   /* 삼각 함수      index:6   */
        "{IDD_StatisticFunction}",       /* 통계 함수      index:7   */
        "{IDD_InformationFunction}",     /* 정보 함수      index:8   */
        "{IDD_ScienceFunction}",         /* 공학 함수      index:9   */
        "{IDD_DatabaseFunction}" };      /* 데이타베이스 함수  index:10  */
    
	/**
	 * initCategoryParts runs first because it sets mCurFuncGroup, which SetFunctionInfo passes to
	 * ShowFuncInfo during initDialog.
	 */
	@Override
	public void show() {
		initCategoryParts();
		initDialog();
		super.show();
		dialog.setDialogListener(this);
		((HCell)context).mHclViewLayout.getTextEditView().setEditingFunctionDlg(true);
	}
	
	/**
	 * Caches both pick-button bitmaps so togglePickRangeButtonImage can swap them without
	 * reloading.
	 */
	@Override
	public void getControls(){
		super.getControls();
		ok = (DialogButton)findById("{IDC_Ok}");
		cancel = (DialogButton)findById("{IDC_Cancel}");
		mFuncGroupBox = (GroupBox)findById("{IDC_FUNC_NAME}");		
		mResult = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZ2_IDC_STC_RESULT}");
		mResult.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		BitmapDrawable pickImageDraw = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable setImageDraw = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);

		pickImage = pickImageDraw.getBitmap();
		setImage = setImageDraw.getBitmap();
		funcSearch = (Edit)findById("{IDC_FUNC_SEARCH}");		
		listFuncGroup = (Combo)findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_IDC_LIST_FUNC_GROUP}");
		listFuncName = (List)findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_IDC_LIST_FUNC_NAME}");
		funcInfo = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_IDC_STC_FUNCINFO}");
	}
    
	@Override
	public void addListener() {
		super.addListener();
		if(ok != null){
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				// Only an accepted OnOK proceeds: the chosen name and inputted parameter count go
				// into `set` before the actor runs.
				if(OnOK()){
					set.setString(16386, msFuncName);
					set.setInt(16388, 5, mnInputedParams);
					actor.execute(set);
					dialog.dismiss();
				}
				}
			});
		}
		if(cancel != null){
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel releases the actor without executing it; onCloseDialog then ends the
					// cell edit because isOK is still false.
					actor.release();
					dialog.dismiss();
				}
			});
		};	
		if(listFuncGroup != null){
	    	listFuncGroup.setContainerType(Attribute.ContainerType.Dialog);		
	    	listFuncGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            @Override public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
	            	// A new group refills the names and clears the selection, so OK falls back on
	            	// msFuncName until a name is picked.
	            	mCurFuncGroup = ((Combo)parent).getSelectedIndex();
	            	fillFuncNameList(mCurFuncGroup, mdoc.getFuncGroupIndex(mCurFuncGroup));
	            	listFuncName.setUnselectAll(); 
	            } 
	            
	             @Override public void onNothingSelected(AdapterView<?> parent) {
	            } 
	        }); 
		}
		if( listFuncName != null){
			listFuncName.setContainerType(Attribute.ContainerType.Dialog);
			listFuncName.setSelectListener(new List.OnSelectionChangedListener() {
				@Override
				public boolean onSelectionChanged(List caller, int position, boolean selected) {
					// Selection goes through checkFuncChange, which may ask before discarding
					// typed parameters; returning true accepts the selection at once.
					checkFuncChange(caller, position);
					return true;
				}
				@Override
				public void onRightClick(List caller, int position) {
					
				}
			});
		};
		if( funcSearch != null){
			funcSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Leaving the search edit ends search mode; if it is empty, the result item is
					// dropped, the "all" group (index 1) is selected when the result item was
					// current, and the hint comes back.
					if (hasFocus == false)
						searchMode = false;
					if (hasFocus == false && funcSearch.getText().toString().isEmpty()) {
						if (listFuncGroup.getCount() > FIND_RESULT_INDEX && listFuncGroup.getSelectedIndex() == FIND_RESULT_INDEX) {
							listFuncGroup.removeItem(context.getResources().getString(R.string.IDS_FUNC_SEARCH_RESULT));
							listFuncGroup.setSelectedIndex(1);
						}
						fillEmptySearchEdit();
					} else if (hasFocus == true && !searchMode) {
						// On focus with the hint showing, the hint is cleared, flagged as internal
						// so the watcher does not treat it as a query.
						if (mEmptySearch) {
							internalChangedEdit = true;
							funcSearch.setText("");
						}
						mEmptySearch = false;
					}
				}
			});//onfocus change
			
			funcSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Only user typing in the focused search edit runs a search; programmatic hint
					// changes while unfocused are ignored.
					if (funcSearch.isFocused() == false)
						return;
					if (internalChangedEdit) { 
						internalChangedEdit = false;
						return;
					}
					// The first keystroke adds the result item once and selects it; that selection
					// reaches onItemSelected, and fillFuncNameList returns early for this index so
					// the matches built below stay.
					listFuncName.removeItemAll();
					if (searchMode == false) {
						searchMode = true;
						if (listFuncGroup.getCount() == FIND_RESULT_INDEX) //최초 한번만
							listFuncGroup.addItem(context.getResources().getString(R.string.IDS_FUNC_SEARCH_RESULT));
						listFuncGroup.setSelectedByCaption(context.getResources().getString(R.string.IDS_FUNC_SEARCH_RESULT));
					}

					// 검색어는 정규식이 아닌 문자 그대로 비교한다
					String keyword = Pattern.quote(s.toString().replaceAll("[/[/]/(/)/?/*/_/^/$//]", ""));
					for (int i = 0; i < allFuncNames.size(); i++) {
						String name = allFuncNames.get(i);
						if (name.matches("(?i).*" + keyword + ".*")) {
							Label item = new Label(context, ok.getSkin()); 
							item.setCaption(name);
							listFuncName.addItem(item);
						}
					}
					// Clearing the selection means OK uses msFuncName until the user picks one of
					// the matches.
					listFuncName.setUnselectAll(); 
					listFuncName.invalidateViews();
				}
			});
		};
	} // addListener
	
	/**
	 * Switches the wizard to the function just picked in the name list, asking first whether to
	 * discard parameter text that has already been typed.
	 */
	public void checkFuncChange(final List caller, final int position) {		
		if(!isParamsEmpty()){
			MessageBox.Builder messageBoxBuilder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory, 
					MessageBox.MessageBoxIconType.ErrorType, 
					context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), 
					context.getResources().getString(R.string.IDS_CHECK_FUNC_CHANGE));
			messageBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				
				@Override
				public void onButtonClick(MessageBoxButton button,
						MessageBox.MessageBoxButtonType buttonType) {
					// On Yes, the stored parameters are removed so UpdateAll does not refill the
					// new rows with them, and mnFuncID is zeroed so UpdateAll resolves the id from
					// the new name.
					if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
						if(set.itemExists(16387)){
							set.removeItem(16387);
						}
						
						mExistParams = false;
						// The caption comes from the list's current selection, not from the
						// position argument.
						int index = caller.getSelectedIndex();
				    	msFuncName = caller.getListItem(index).getCaption();
						set.setString(16386, msFuncName);
				    	mnFuncID  = 0;
				    	UpdateAll(true);
					}
				}
			});
			messageBoxBuilder.show();		
		} else {
			// No prompt is needed when every edit is empty; a null list or an empty selection
			// leaves the current function in place.
			if(caller == null) return;
			int index = caller.getSelectedIndex();
			if(caller.getListItem(index) == null) return;
	    	msFuncName = caller.getListItem(index).getCaption();
			set.setString(16386, msFuncName);
	    	mnFuncID  = 0;
	    	UpdateAll(true);
		}

	}
	
	/**
	 * True when no parameter edits exist or all of them are empty; null entries are skipped.
	 */
	public boolean isParamsEmpty(){
		if(medParam != null){
			for(int i=0 ; i<medParam.length ; i++){
				if(medParam[i] == null) continue;
				if(!medParam[i].getText().toString().isEmpty()){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Puts the hint text back, flagged as internal so the watcher ignores it, and removes the
	 * search-result item unless it is the selected group.
	 */
	public void fillEmptySearchEdit(){
		internalChangedEdit = true;
		funcSearch.setText(context.getResources().getString(R.string.IDC_FUNC_SEARCH));
		funcSearch.clearFocus(); 
		mEmptySearch = true;
		if (listFuncGroup.getCount() > FIND_RESULT_INDEX && listFuncGroup.getSelectedIndex() != FIND_RESULT_INDEX) {
			listFuncGroup.removeItem(context.getResources().getString(R.string.IDS_FUNC_SEARCH_RESULT));
		}
	}
	
	/**
	 * Enter and Escape from the spreadsheet view act like clicking OK and Cancel.
	 */
	@Override
	public void onKeyboardEvent(int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_ENTER){
			ok.callOnClick();
		} else if( keyCode == KeyEvent.KEYCODE_ESCAPE){
			cancel.callOnClick();
		}
	}

	/**
	 * Asks the document to evaluate the text as a range or expression; on failure the buffer is
	 * emptied so callers never see partial output.
	 */
	public boolean GetRangeValue(String szRange, StringBuffer szValue)
	{
		if(!mdoc.getFormulaResult(szRange, szValue, "", true, true))
		{
			szValue.delete(0, szValue.length());
			return false;
	    }
	    return true;	
	}

	/**
	 * Clears the buffer before evaluating; on failure it keeps any message the document wrote, or
	 * else the invalid-formula text, and returns false.
	 */
	public boolean GetFormulaResult(String szFormula, StringBuffer szValue)
	{
		szValue.delete(0, szValue.length());
		if(!mdoc.getFormulaResult(szFormula, szValue, "", true, true))
		{
			if(szValue.length() == 0)
				szValue.append(mdoc.getFuncResString(IDFS_INVALID_FORMULA));
			return false;
	    }
		return true;	
	}
	
	/**
	 * Asks the document for information on mnFuncID, then rebuilds the parameter rows. Name,
	 * description, preview and counts are reset first, so a failed lookup leaves an empty name and
	 * no parameter rows.
	 */
	void SetFunctionInfo()
	{
	    set.setUInt(16404, 9, 1);
	    set.setUInt(16400, 9, 0);

		set.setUInt(16385, 9, mnFuncID);

		msFuncName = "";
		msFuncDesc = "";
		msParamsInfo = "";
		msPreviewDef = "";

		mnTotalParams = 0;
		mnRepeatParams = 0;
		mnOptionParams = 0;

		// The result from the previous function would be stale, so it is cleared before the
		// lookup.
		mResult.setText("");
		mResult.invalidateView();
		if(mdoc.getFuncInfo(set))
		{
			HncParameterSet pset = set;
			mnFuncID         = pset.getUInt(16385);
			msFuncName       = pset.getString(16386);
			msFuncDesc       = pset.getString(16398);
			msParamsInfo     = pset.getString(16399);    
		    msHelpString     = pset.getString(16410);
			msPreviewDef     = pset.getString(16411);
			mnTotalParams    = pset.getInt(16407);
			mnOptionParams   = pset.getInt(16408);
			mnRepeatParams   = pset.getInt(16409);

			// Rows are rebuilt before the types and names are read, because the loop below writes
			// names into the freshly built header labels.
			initDynamicControls();

		    if( (pset.itemExists(16405))&&
		        (pset.itemExists(16406)) )
		    {
		        HncParameterArray ptypes = pset.getItemArray(16405);        
		        HncParameterArray pnames = pset.getItemArray(16406);    
		        // The loop expects the returned arrays to have no more entries than mnTotalParams,
		        // the length of mHeader.
		        int nCount = HncParameterArray.nativeGetCount(ptypes.handle);
		        for(int i = 0; i<nCount; i++)
		        {
		            maParamsTypes[i] = ptypes.getInt(i);
		            mHeader[i].setCaption(pnames.getString(i));
		        }
		    }		
		}
		ShowFuncInfo(mCurFuncGroup,msFuncName);
	}

	/**
	 * Central refresh: resolve the id, rebuild rows from function info, restore stored parameter
	 * text, recompute every value label, then rebuild formula, cell text, result and description
	 * in that order, since each step reads what the one before it wrote.
	 */
	void UpdateAll(boolean bUpdateCell)
	{
		mnCurParam = 0;
	    mnTotalParams = 0;

		// When only the name is known, as after a list pick, the id is found by scanning resource
		// strings.
		if(mnFuncID == 0 && msFuncName != null && !msFuncName.isEmpty())
		{
			mnFuncID = GetFuncIdFromName(msFuncName);
		}

		SetFunctionInfo();

		// Stored parameter text is copied into the new edits, clamped to both mnTotalParams and
		// FUNCWIZ_MAX_PARAMS; mLockUpdate keeps each setText from triggering OnEditChange.
		if(set.itemExists(16387))
		{
			final HncParameterArray params = set.getItemArray(16387);
			if(params != null)
			{		    
				if(HncParameterArray.nativeGetCount(params.handle) > 0)
				{
					int nCount = Math.min(HncParameterArray.nativeGetCount(params.handle), mnTotalParams);
					for(int i=0 ; i<nCount ; i++)
					{
						if(i >= FUNCWIZ_MAX_PARAMS)
							break;
						mLockUpdate = true;
						String text = params.getString(i);
						if(!mExistParams && !text.isEmpty()){
							mExistParams = true;
						}
						medParam[i].setText(text);
						medParam[i].setSelection(params.getString(i).length());
						mLockUpdate = false;
					}
				}
			}
		}
		
		// Every row gets a value label, and empty ones show their type placeholder.
		for( int i=0 ; i<mnTotalParams ; i++)
			SetParam(i, medParam[i].getText().toString(), false);
		 
		UpdateFormula(false);
		if(bUpdateCell) UpdateCellText(false);
		UpdateResult();
		UpdateCurParamDesc();
		UpdateData(false);
	}
	
	/**
	 * Finds a function id by name. Groups are read from index 2 until getFuncGroupIndex gives 0,
	 * skipping the ETC group. Within a group, ids base+1, base+2, and so on are tried: empty
	 * strings are skipped, a string without ';' past position 0 ends the group, and the text
	 * before the first ';' is compared exactly. For example, with base 1000 and id 1003's string
	 * starting "SUM;", "SUM" resolves to 1003. Returns 0 when nothing matches.
	 */
	public int GetFuncIdFromName(String szFuncName)
	{
		int i, j;
	    int nFuncID = 0;
		String szTmp;

	    for(i = 2; mdoc.getFuncGroupIndex(i) != 0; i++)
	    {
			int nGrp = mdoc.getFuncGroupIndex(i);
			if (nGrp == IDF_GROUP_ETC)
				continue;
			szTmp = "";
	        for(j= 1; szTmp.compareTo("0")!= 0; j++)
	        {
				int nFID = nGrp + j;
				String szRes = mdoc.getFuncResString(nFID);
	            if(szRes.isEmpty())
	                continue;
	            int nPos = szRes.indexOf(";");
	            if(nPos <= 0)
	                break;

	            szTmp = szRes.substring(0, nPos);
	            if(szTmp.compareTo(szFuncName) == 0)
	            {
	                nFuncID = nFID;
	                break;
	            }
	        }
	        if(nFuncID != 0)
	            return nFuncID;
	    }

	    return 0;
	}

	/**
	 * Rebuilds msFormula as name, "(", parameters joined by the separator from `set`, and ")". It
	 * covers every required parameter and reaches the last filled one; for example, 3 total and 1
	 * optional with only the first filled gives "F(a,)" with a comma separator. With
	 * bCheckCurParam it also reaches the focused parameter.
	 */
	public void UpdateFormula(boolean bCheckCurParam)
	{
	    mnInputedParams  = 0;
	    int nStart = 0, nEnd = -1;
	    mnSelEnd = -1;
		mnSelStart = -1;
		if(mnFuncID > 0)
		{
	        String strParamSep = String.format("%s", set.getString(16412));
	        mnInputedParams =0;		
			for(int i=0 ; i<mnTotalParams ; i++)
			{
				String szParam = medParam[i].getText().toString();
	            if(!szParam.isEmpty())
					mnInputedParams = i+1;
	        }


	        int nLast = Math.max(mnInputedParams,mnTotalParams-mnOptionParams);
	        // Lets the formula reach the focused parameter even when it and every later one are
	        // empty, so the caret has a place to land.
	        if(bCheckCurParam && (nLast<=mnCurParam))
	            nLast = mnCurParam+1;
	        // A function with no parameters becomes "NAME()", and the caption shows the preview
	        // definition instead.
	        if(nLast <= 0) // 파라미터가 하나도 없는 경우
	        {
				msFormula    = msFuncName + "()";
				mFuncGroupBox.setCaption(msPreviewDef);
				mFuncGroupBox.invalidateView();
				return;
	        }

			msFormula = msFuncName + "(";
	        String szParam;
			for(int i=0 ; i<nLast ; i++)
			{
				szParam = medParam[i].getText().toString();
				if(i > 0 )
					msFormula+=strParamSep;

				// The caret inside the focused edit is offset by the formula length so far: with
				// "F(a," already built and the caret at 0 in parameter 1, mnSelStart becomes 4.
				if((i == mnCurParam) && mnCurParam >=0 && mnCurParam <mnTotalParams)
				{
					nStart = medParam[mnCurParam].getSelStart(); //일단 파라미터의 입력창에부터 커서위치를 구하고 아래에서 수식입력 창의 커서위치에 더해준다
		            nEnd = medParam[mnCurParam].getSelEnd();
		            nStart += msFormula.length();
		            nEnd += msFormula.length();
		            mnSelStart = nStart;
		            mnSelEnd = nEnd;
				}
				msFormula+=szParam;
			}
			
			msFormula += ")";
			mFuncGroupBox.setCaption(msFormula);
			mFuncGroupBox.invalidateView();
		}
		else
		{
			mFuncGroupBox.setCaption(msPreviewDef);
			mFuncGroupBox.invalidateView();
		}		
	}
	
	/**
	 * The argument is not used; it only redraws the dialog with updates locked.
	 */
	public void UpdateData(boolean bSaveAndValidate)
	{
		mLockUpdate = true;
		dialog.invalidateView(); 
		mLockUpdate = false;
	}
	/**
	 * Writes the prefix text from `set`, the formula and the suffix text into the cell editor. A
	 * selection of -1 stays -1; otherwise it is shifted by the prefix length, so prefix "=1+" with
	 * mnSelStart 4 places the caret at 7. When bUseEnd is false, the end collapses to the start.
	 */
	public void UpdateCellText(boolean bUseEnd)
	{
	    int nStart = mnSelStart, nEnd = bUseEnd ? mnSelEnd : mnSelStart;
		String szText = "";
		if(set.itemExists(16390))
		{
		    szText += set.getString(16390);
			if(nStart >= 0)
			{
		        nStart += szText.length();
		        nEnd += szText.length();
			}
		}
		szText+= msFormula;

		if(set.itemExists(16391))
		{
			szText += set.getString(16391);
		}

		mdoc.setEditText(szText, nStart, nEnd); 
	}
	/**
	 * Evaluates msFormula for the result label. When nothing is entered and some parameters are
	 * required, evaluation is skipped and msResult holds only the label text; with no function,
	 * msResult is empty.
	 */
	public void UpdateResult()
	{
	    String strResult; 
	    strResult = context.getResources().getString(R.string.HCell_FUNCTION_WIZ2_IDS_RESULT_VALUE);
		if(mnFuncID > 0)
		{
	        if((mnInputedParams <= 0) && ((mnTotalParams - mnOptionParams) >0))
				msResult = strResult;
	        else
	        {
				StringBuffer szTmp = new StringBuffer("");
				GetFormulaResult(msFormula, szTmp);
				msResult = (strResult + szTmp.toString()); 
				mResult.setText(msResult); 
				mResult.invalidateView();
			}
		}
		else
			msResult="";
	}

	/**
	 * Sets parameter nIndex's value label to "= " plus a preview. Empty input shows the type
	 * placeholder. Otherwise the text is tried as a range, then as a formula. For a string
	 * parameter the preview is wrapped in quotes unless it already starts with one. Returns false
	 * only when evaluation fails and the type, a leading quote or bDlg does not rescue it;
	 * OnEditChange then blanks the label.
	 */
	boolean SetParam(int nIndex, String szParam, boolean bDlg)
	{
	    int nParamType; 
	    String szValue = "";  
	    boolean bGSValue = true;
		StringBuffer szTmpValue = new StringBuffer(); 
		
		if(szParam.isEmpty())
		{
			nParamType = maParamsTypes[nIndex];
			switch( nParamType )
			{
			    default:
			    case FPD_PARAMTYPE_NUMBER:
			        szValue = mdoc.getFuncResString(IDFS_PARAMTYPE_NUMBER);
			        break;
			    case FPD_PARAMTYPE_STRING:
			        szValue = mdoc.getFuncResString(IDFS_PARAMTYPE_TEXT);
			        break;
			    case FPD_PARAMTYPE_LOGICAL:
			        szValue = mdoc.getFuncResString(IDFS_PARAMTYPE_LOGICAL);
			        break;
			    case FPD_PARAMTYPE_RANGEREF:
			        szValue = mdoc.getFuncResString(IDFS_PARAMTYPE_RANGEREF);
			        break;
			    case FPD_PARAMTYPE_ARRAY:
			        szValue = mdoc.getFuncResString(IDFS_PARAMTYPE_ARRAY);
			        break;
			    case FPD_PARAMTYPE_ALL:
			        szValue = mdoc.getFuncResString(IDFS_PARAMTYPE_ALL);
			        break;
			}
		}
		else
		{
			if(!GetRangeValue(szParam, szTmpValue))
			{		
				if(!GetFormulaResult(szParam, szTmpValue))   
				{
					szValue = szTmpValue.toString();
					bGSValue = false;        
					nParamType = maParamsTypes[nIndex];
					// Number and logical parameters, or text already starting with a quote, keep
					// the failure text but still count as usable.
					if(nParamType == FPD_PARAMTYPE_NUMBER ||
					   nParamType == FPD_PARAMTYPE_LOGICAL ||
					   szParam.indexOf("\"") == 0)
					{ 
						bGSValue = true;
					} 
					else if(bDlg) 
					{
						bGSValue = true;
						szValue = "\"" + szParam + "\"";			 
					}
				}
				else
					bGSValue = true;

				//사용자 입력에는 인용부호를 사용하지 않지만 내부처리시에는 입력해야한다.
		        if(maParamsTypes[nIndex] == FPD_PARAMTYPE_STRING)
		        { 
		            if(szValue.indexOf("\"")!=0)
		                szValue = "\"" + szValue + "\"";   
		        }
			}
			else
			{
				szValue = szTmpValue.toString();            
			}        
		}
		String strShowFormat;
		
		// Previews longer than 11 characters are cut: "123456789012345" shows as "=
		// 12345678901...".
		if(szValue.length() > 11)
		{
			szValue = szValue.substring(0, 11);
			szValue += "...";
		}
		strShowFormat = "= ";
		strShowFormat += szValue;
		gridDynamicControl.requestNotAllMeasure(false);
		mValue[nIndex].setCaption(strShowFormat);
		mValue[nIndex].invalidateView();
		gridDynamicControl.requestNotAllMeasure(true);
		return bGSValue;
	} 
	/**
	 * Loads the formula, id and name from `set`; without a name nothing is built, so rows appear
	 * only once a function is chosen.
	 */
	void SetFormulaInfo(boolean bUpdateCell)
	{
		if(set.itemExists(16389))
			msFormula = set.getString(16389);
		mnFuncID = set.getUInt(16385);
		if(set.itemExists(16386))
		{
			msFuncName = set.getString(16386);
		}
		
		if(msFuncName == null || msFuncName.isEmpty()) return;
		
		UpdateAll(bUpdateCell);
	}
	
	
	/**
	 * Shows the selected function's text from ShowFuncInfo, a blank line, then the native
	 * description of the current parameter.
	 */
	public void UpdateCurParamDesc()
	{
	    
		String strParamDesc = mParamString==null ? "" :mParamString+"\n\n"; 
	    strParamDesc += mdoc.nativeGetFuncParamDesc(mdoc.handle, msParamsInfo, mnCurParam, mnTotalParams);
		funcInfo.setText(strParamDesc);		
	}
	
	/**
	 * maParamsTypes must exist before SetFormulaInfo, because SetFunctionInfo writes the types
	 * into it.
	 */
	public void initDialog(){
		maParamsTypes = new int[FUNCWIZ_MAX_PARAMS]; // 각 파라미터의 type

	    SetFormulaInfo(true);
	    if(mnTotalParams > 0)
	    	medParam[0].setFocus();
	}

	/**
	 * Handles focus changes on the parameter edits and shares the call with the superclass.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) { 
		// Registered lazily because this is the earliest point the dialog has focus on one of its
		// own edits.
		if(!msetKeyboardListener){
			((HCell)context).mHclViewLayout.view.setOnKeyboardInputListener(this);
			msetKeyboardListener = true;
		}
		super.onFocusChange(v, hasFocus);
		if( v != null){
			if(hasFocus){
			  mCurFocusEdit = (PickRangeEdit)v;
			  // The pick button is child 1 of the horizontal Linear that initDynamicControls
			  // builds around each edit.
			  mCurFocusBtn = (Button)((Linear)v.getParent()).getChild(1);
			  mnCurParam = -1;
			  for(int i=0 ; i<mnTotalParams ; i++){
				  if(medParam[i] == mCurFocusEdit){
					  mnCurParam = i;
					  break;
				  }
			  }
		      UpdateCurParamDesc();
			  UpdateData(false);
			} else{
				// On leaving a string parameter whose text is not a range, the text is wrapped in
				// quotes, so abc becomes "abc".
				if(v instanceof PickRangeEdit){
					PickRangeEdit ctr = (PickRangeEdit)v;
					String opText = ctr.getText().toString();
					StringBuffer szValue = new StringBuffer();
					if(!opText.isEmpty() && !GetRangeValue(opText, szValue) && mnCurParam != -1
							&& maParamsTypes.length>mnCurParam
							&& maParamsTypes[mnCurParam] == FPD_PARAMTYPE_STRING)
					{
						ctr.setText("\"" +opText+"\"");
					} 					
				}
			}
		}
	}

	
	/**
	 * Live update for the focused edit: its value label, then formula, cell text, result and
	 * redraw. Only the label reset depends on SetParam's result; the four update calls run
	 * whenever the outer check passes.
	 */
	public void OnEditChange(PickRangeEdit edit)
	{
		mLockUpdate = true;
		if(edit.getTextSize() != 0 && mnCurParam != -1)
		{
			String strParam = edit.getText().toString();
			if(!SetParam(mnCurParam, strParam, false))
				 mValue[mnCurParam].setCaption("");
	            UpdateFormula(false);
				UpdateCellText(false);
				UpdateResult();
				UpdateData(false);
		}
		mLockUpdate = false;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	/**
	 * Shared by all parameter edits; mLockUpdate filters out programmatic writes.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(!mLockUpdate&&mCurFocusEdit!=null){
			OnEditChange(mCurFocusEdit);
		}
		
	}
	/**
	 * Grid built by the last initDynamicControls that had parameters; null before any such call.
	 */
	private Grid gridDynamicControl = null;
	
	/**
	 * Rebuilds the parameter area: it removes the first child of the empty placeholder panel,
	 * clears the scroll panel, then adds either a three-column grid (name, edit plus pick button,
	 * value) or a no-parameter label.
	 */
	public void initDynamicControls(){
		LinearPanel emptyArea = (LinearPanel)findById("{IDS_FUNC_EMPTY}");
		if(emptyArea.getCount() > 0 && emptyArea.getAt(0) != null){
			emptyArea.removeAt(0);
		}
		verticalScroll = (VertScrollPanel)findById("{IDC_FUNC_EDIT_SCROLL}");

		verticalScroll.clear();
        mExistParams = false;
		if(mnTotalParams > 0)
		{ 
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			Grid dynamicGrid = new Grid(context, ok.getSkin());  
			// View id 255 lets onClick detach this grid from the scroll panel before re-adding it.
			dynamicGrid.setViewId(255);
			ColDef cl1 = new ColDef(context, ok.getSkin());
			ColDef cl2 = new ColDef(context, ok.getSkin());
			ColDef cl3 = new ColDef(context, ok.getSkin());

			cl1.setHeight(-1);	cl3.setHeight(-1);
			dynamicGrid.addColDef(cl1);
			dynamicGrid.addColDef(cl2);
			dynamicGrid.addColDef(cl3);
			
			mHeader = new Label[mnTotalParams];
			medParam = new PickRangeEdit[mnTotalParams];
			mValue = new Label[mnTotalParams];

			for(int i=0 ; i<mnTotalParams ; i++) 
			{ 
				Row row = new Row(context, ok.getSkin());
				dynamicGrid.addRow(row);

				mHeader[i] = new Label(context, ok.getSkin());
				mHeader[i].setContainerType(Attribute.ContainerType.Dialog);
				mHeader[i].setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				medParam[i] = new PickRangeEdit(context, ok.getSkin());
				medParam[i].setFrameListener(FrameEngine.getInstance().getFrameListener());
				medParam[i].setContainerType(Attribute.ContainerType.Dialog);
				// The dialog itself listens to each edit, and onFocusChange relies on the edit and
				// its button sharing one Linear parent.
				medParam[i].setOnFocusChangeListener(this);
				medParam[i].addTextChangedListener(this);

				medParam[i].setmOption(34);
				
				Button pickCellBtn = new Button(context, ok.getSkin(), null);
				pickCellBtn.setFrameListener(FrameEngine.getInstance().getFrameListener());
				pickCellBtn.setBitmap(pickImage);
				pickCellBtn.setContainerType(Attribute.ContainerType.Dialog);				
				
				// onClick finds the edit as child 0 of the button's parent, so this add order must
				// match.
				pickCellBtn.setOnClickListener(this);
				pickCellBtn.setVisibleCaption(false);

				pickCellBtn.setCaption(context.getResources().getString(
						R.string.hcell_tooltip_select_area));
				
				Linear pickCellLinear = new Linear(context, ok.getSkin());
				layoutParam.gravity = Gravity.CENTER_VERTICAL;
				pickCellLinear.setVert(false);
				pickCellLinear.attachControl(medParam[i]);
				pickCellLinear.addView(pickCellBtn, layoutParam);
				mValue[i] = new Label(context, ok.getSkin());
				mValue[i].setContainerType(Attribute.ContainerType.Dialog);
				mValue[i].setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				mValue[i].setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				
				row.addColumn(mHeader[i]);
				row.addColumn(pickCellLinear);
				row.addColumn(mValue[i]);
			}
			
			verticalScroll.add(dynamicGrid);
			dynamicGrid.requestNotAllMeasure(true);
			gridDynamicControl = dynamicGrid;
		}
		else
		{	
			Label noparam = new Label(context, ok.getSkin());
			noparam.setCaption(FrameEngine.getInstance().getStringManager().getCaption( 
					context,"{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZ2_IDC_NO_PARAM}",null));
			
			verticalScroll.add(noparam);
		}
	}

	@Override
	public void init() {
		initParams(actor.getDefault(), actor.getContext(), actor);
	}
	
	/**
	 * Stores the set, context and actor, takes the document from the HCell host, and loads the
	 * dialog layout; show depends on all of these being in place.
	 */
	public void initParams( HncParameterSet set,  Context context, HclDlgActor actor)
	{
		this.set = set;
		this.context = context;
		this.actor = actor;

		mdoc = ((HCell)this.context).mHclViewLayout.doc;

		mLockUpdate = false;
		
		dialog = Loader.getInstance().loadDialog(this.context, 
		FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context,"dlg_hcell___hclactionbase___actionbase___idd_function_wiz2_.xml" ));
	}
	
	//셀선택하기/셀선택끝내기 버튼 이미지 전환
	private void togglePickRangeButtonImage(Button button){
		// Uses the button caption as its state: the pick caption switches to the finish image and
		// caption, and any other caption switches back. It also hides the empty placeholder panel.
		if(button == null){
			return;
		}
		if(button.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))){
			button.setBitmap(setImage);
			button.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));		
		} else{
			button.setBitmap(pickImage);
			button.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));		
		}
		
		LinearPanel emptyArea = (LinearPanel)findById("{IDS_FUNC_EMPTY}");
		emptyArea.setControlVisible(View.GONE);		
	}
	@Override
	public void onTouchUp(float fX, float fY) {
		// When a drag ends with picking not active, the focused row's button is set back to the
		// pick image and caption after the toggle.
		if(!isPicked&&isMoved){
			if(mCurFocusEdit!= null&&mCurFocusEdit.isFocused()){
				togglePickRangeButtonImage(mCurFocusBtn);
				mCurFocusBtn.setBitmap(pickImage);
				mCurFocusBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
						
			}
		}
		super.onTouchUp(fX, fY);
	}


	@Override
	public void onTouchMove(float fX, float fY) { 
		// The first move while not picking flips the focused row's button; later moves skip this
		// once isMoved is set.
		if(!isPicked&&!isMoved){
			if(mCurFocusEdit!= null&&mCurFocusEdit.isFocused()){
				togglePickRangeButtonImage(mCurFocusBtn);
			}
		}
				
		super.onTouchMove(fX, fY);		
		// The grid is asked to re-measure after the move so the rows redraw.
		if(gridDynamicControl!=null){
			gridDynamicControl.requestNotAllMeasure(false);  
		}
	}
	@Override
	public boolean onClickOwnCloseButton(Dialog window) {
		// While picking, closing clicks the focused pick button to end picking; the return reports
		// whether picking was active.
		boolean isBusy = isPicked;
		if(isPicked && mCurFocusBtn != null){
			mCurFocusBtn.callOnClick();
		}
		return isBusy;
	}

	/**
	 * Detaches the keyboard listener and, unless OK succeeded, ends the document edit with both
	 * flags false.
	 */
	@Override
	public void onCloseDialog(Dialog window) {
		((HCell)context).mHclViewLayout.view.setOnKeyboardInputListener(null);
		super.onCloseDialog(window);
		if(!isOK && mdoc != null){
			mdoc.endEdit(false, false);
		}
	}
	
	/**
	 * The clicked pick button focuses its row's edit, flips its image and starts or ends picking
	 * through onPick. When picking has ended, the grid is detached by id and re-added to the
	 * scroll panel so it is laid out again.
	 */
	@Override
	public void onClick(View v) {
		mCurFocusEdit = (PickRangeEdit)((Linear)v.getParent()).getChild(0);
		mCurFocusEdit.requestFocus();
		mCurFocusBtn = (Button)v;
		
		togglePickRangeButtonImage(mCurFocusBtn);
		onPick(mCurFocusBtn);
		
		if(gridDynamicControl!= null){
			gridDynamicControl.requestNotAllMeasure(false);  //강제로 다시 그린다.
			if(!isPicked&&verticalScroll!= null) {
				verticalScroll.detachFromId(255);
				verticalScroll.clear();
				verticalScroll.add(gridDynamicControl); 
				gridDynamicControl.requestNotAllMeasure(true);
				gridDynamicControl.invalidateView();				
			}
		}
	}
	
	/**
	 * Fills the group combo from the document's group indexes until 0, skipping ETC, and builds
	 * allFuncNames once. The starting group comes from app property 132, then its names are
	 * listed.
	 */
	public void initCategoryParts()
	{
	    for(int i=0; mdoc.getFuncGroupIndex(i) !=0; i++)
	    { 
	        int nGrp = mdoc.getFuncGroupIndex(i);
	        if(nGrp == IDF_GROUP_ETC )
	        	continue;
	        String szTmp = mdoc.getFuncResString(nGrp);
	        listFuncGroup.addItem(szTmp);
	    }
	    if(listFuncGroup.getChildCount() > 0)
			listFuncGroup.setSelectedIndex(0);
		
	    if (allFuncNames == null) {
	        allFuncNames = new ArrayList<String>();
	        for (int i = 0; i < mfuncGroup.length; i++) {
	            final DataSource dataSource = FrameEngine.getInstance().getDataSourceManager().find(mfuncGroup[i]);
	            for (int j = 0; j < dataSource.count(); j++) {
	                final Data data = dataSource.get(j);
	                allFuncNames.add(data.getCaption());
	            }
	        }
	        Collections.sort(allFuncNames);
	    }
	    
	    mCurFuncGroup = (Integer)(((HCell)context).mHclViewLayout.app).getProperty(132); 
				
	    fillFuncNameList(mCurFuncGroup, mdoc.getFuncGroupIndex(mCurFuncGroup));
	}
	

	/**
	 * Search results (index 13) are left as they are. Otherwise the hint is restored if a query
	 * was showing, then group 0 lists the recent functions loaded into `set`, 1 lists
	 * allFuncNames, and higher indexes bind the data source mfuncGroup[group-2].
	 */
	public void fillFuncNameList(int group, int globalnGroup)
	{
	    int  i;
	    String strTmp = "";

		if (group == FIND_RESULT_INDEX) // 검색결과
			return;
		if(!mEmptySearch)
			fillEmptySearchEdit();		   
		listFuncName.removeItemAll();
		switch( group )
	    {
	    case 0: // 최근사용
	    	mdoc.loadRecentFuncList(set);
	        HncParameterArray pa = set.getItemArray(16396);
	        int nCount = HncParameterArray.nativeGetCount(pa.handle);
	        for(i = 0; i < nCount; i++)
	        {
	        	strTmp = mdoc.convertFuncName(pa.getString(i), false);	 
	        	Label lbName = new Label(context, FrameEngine.getInstance().getSkin());
	        	lbName.setCaption(strTmp);
	        	lbName.setControlWidth(100); 
				listFuncName.addItem(lbName);
	        }
	        break;

	    case 1:	//모든 항목
	    	if (allFuncNames != null) {
				for (i = 0; i < allFuncNames.size(); i++) {
					strTmp = allFuncNames.get(i);
		        	Label lbName = new Label(context, ok.getSkin());
		        	lbName.setCaption(strTmp);  
					listFuncName.addItem(lbName);
				}
			}
	        break;
	    default: // 각 필터항목
	        DataSource dataSource = FrameEngine.getInstance().getDataSourceManager().find( mfuncGroup[group-2] );
	        listFuncName.setDataSource(dataSource);	        
	        break;
	    }	
	}
	
	/**
	 * Accepts the selected name, or msFuncName with no selection; an empty one shows a warning and
	 * returns false. The name is then moved to the front of the recent list in shared preferences.
	 */
	public boolean OnOK()
	{
	    String strCurFunc;
	    if( listFuncName.getSelectedIndex() != -1 ) 
	    {
	    	int index = listFuncName.getSelectedIndex(); 
	    	strCurFunc =  listFuncName.getListItem(index).getCaption();
	    }
	    else 
	    	strCurFunc = msFuncName;

	    String strRegKey, strTmp;
	    int nCnt,i;
		if(strCurFunc == null || strCurFunc.isEmpty())
		{
			String message = HncResManager.getString("Hclur", "IDS_NO_SELECTED_FUNCTION");
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, 
					MessageBox.MessageBoxIconType.WarningType, 
					context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), 
					message).show(); 
			return false;
		}

		// Without a match the last slot (index 9) is the one overwritten. With a match at i, slots
		// 0..i-1 shift down one: list A,B,C with C chosen becomes C,A,B, and the rest is
		// unchanged.
		int nReplace = FUNCWIZ_MAX_RECENTITEM - 1;
	    String[] pRecentItems = new String[FUNCWIZ_MAX_RECENTITEM];     // 최근사용항목 목록

		strCurFunc = mdoc.convertFuncName(strCurFunc, true);
	    strRegKey = mdoc.getFuncResString(IDFS_REGISTRY_SECTION);
		strTmp = mdoc.getFuncResString(IDFS_REGISTRY_ENTRY);

	    mRegkeyBase +=  strRegKey;

	    // Slot keys are mRegkeyBase, a backslash and the entry string formatted with slot numbers
	    // 1 to 10; the name is converted before comparing, so stored and chosen forms match.
	    for(i = 0; i < FUNCWIZ_MAX_RECENTITEM; i++)
	    {
	        String formatter = String.format(strTmp, (i+1));
	       	pRecentItems[i] = HspSharedPreferences.getString(mRegkeyBase+"\\"+ formatter, "");
	        if((pRecentItems[i].isEmpty() == false) && pRecentItems[i].compareTo(strCurFunc) == 0)
	        {
	            nReplace = i;
	        }
	    }
	    for(i = (nReplace-1); i >= 0; i--) pRecentItems[i+1] = pRecentItems[i];

	    pRecentItems[0] = strCurFunc;
	    nCnt = FUNCWIZ_MAX_RECENTITEM; 
	    // Empty slots are not written, so preferences never receive blank entries.
	    for(i = 0; i < nCnt; i++)
	    {
	        if(pRecentItems[i].isEmpty() == false) 
	        {
	            String formatter = String.format(strTmp, i + 1);
	            HspSharedPreferences.putString(mRegkeyBase+"\\"+formatter, pRecentItems[i]);
	        }
	    }
		isOK = true;
		return true;
	}

	
	/**
	 * Queries function info by name and group, treating the search-result group as "all" (1); on
	 * success it keeps the id and the text UpdateCurParamDesc shows above the parameter
	 * description.
	 */
	void ShowFuncInfo(int group, String szFuncName)
	{ 
		if(group == FIND_RESULT_INDEX ){
			group = 1;
		}
		if(szFuncName != null){			
			set.setUInt(16400, 9, 1);
			set.setUInt(16403, 9, group);
			set.setString(16402, szFuncName);
			if(mdoc.getFuncInfo(set)){			
				mFuncID = set.getUInt(16385);
				mParamString = set.getString(16401);
			}
		}
	}

}
