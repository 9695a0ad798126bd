/*
 * Builds a symbol-picker dialog with a user-code tab and a Unicode tab, each pairing a category
 * combo with a symbol grid and a hex-code edit, plus a grid of up to 16 recently used symbols; a
 * subclass supplies doit(), which consumes the chosen symbol held in parameter. show() loads the
 * layout, looks up the controls and wires listeners, then init() either preselects specialChar or
 * restores the last tab, categories and recent list from SharedPreferences. Clicks, focus moves,
 * typed four-digit codes and tab switches all converge on parameter and the matching edit,
 * coordinated by selectedSymbolCtrl and the selectedFromEdit, selectedFromRecent and
 * isOpenSpecialChar flags. Per-category grid positions are committed on each click, the rest when
 * the dialog closes.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.SymbolCtrl;
import com.lordedor.androidpc.common.control.widget.SymbolGridControl;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.data.ISymbolDataSources;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 기호 입력 Dialog 작성 클래스
 * 
 */
public abstract class InsertSymbolCommonDlg implements IDialog,  SymbolGridControl.OnFocusedCompleteListener,
SymbolGridControl.OnSymbolCtrlClickListener, SymbolGridControl.OnSymbolCtrlDoubleClickListener, ISymbolDataSources{
    /**
     * The character string the grids, recent list and hex edit settle on; addRecentList and the
     * subclass's doit() read it, so every selection path assigns it before calling them.
     */
    public String parameter;
    protected Dialog dialog;
    
    /**
     * Dialog를 생성한 주체
     */
    protected DlgActor actor;
    /**
     * Tab index 0 shows the user-code categories and index 1 the Unicode ranges; every handler
     * picks editUsercode or editUnicode from this tab's current index.
     */
    private Tab tabSymbol;
    private Edit editUnicode;
    private Edit editUsercode;
    /**
     * The user-code and Unicode grids get this object as their click, double-click and focus
     * listener only inside resetUsercodeSymbolCtrl and resetUnicodeSymbolCtrl, while the recent
     * grid gets its own anonymous handlers in addListener.
     */
    private SymbolCtrl symbolCtrlUsercode;
    private SymbolCtrl symbolCtrlUnicode;
    private SymbolCtrl symbolCtrlRecent;
    private Combo comboUsercodeSymbol;
    private Combo comboUnicodeSymbol;
    private DialogButton ok;
    private DialogButton cancel;
    
    /**
     * Records which grid supplied the current selection: OK adds parameter to the recent list only
     * for Usercode or Unicode, and the tab and combo handlers use it to decide which grid position
     * to stash or restore.
     */
    enum SelectedSymbolCtrl {Usercode, Unicode, Recent, None };
    /**
     * Starts as None, so pressing OK before any selection calls doit() without touching the recent
     * list.
     */
    private SelectedSymbolCtrl selectedSymbolCtrl = SelectedSymbolCtrl.None;
    
    /**
     * Four hex digits cover one 16-bit code unit, 0000 to ffff; the Unicode edit's watcher acts
     * only when the text reaches exactly this length, so the parsed value always fits an int.
     */
    private final int EDIT_MAX_LENGTH = 4;
    /**
     * Caps the recent list: addRecentList drops the oldest entry beyond this, and loadPreference
     * reads at most this many stored keys.
     */
    private final int RECENT_MAX_SIZE = 16;    

    /**
     * Created lazily by getPreference once actor is set; one store holds the dialog state, the
     * recent list and the per-category grid positions.
     */
    private SharedPreferences preference;
    /**
     * Kept oldest first, newest last; convertRecentSetToStringArray reverses it for display.
     */
    private ArrayList<String> recentList;
    private StringBuilder tmpParameter;
    
    /**
     * 입력필터. 16진수 문자만 있는지 점검
     */
    private InputFilter filterHexChar = new InputFilter() { 
        // Returning an empty string rejects the whole inserted text when any character of source
        // is not a hex digit, and null keeps it; a deletion has an empty source, which fails the +
        // pattern, but replacing with an empty string is what a deletion does anyway. Example:
        // pasting "1g" is dropped whole, "1F" is kept.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern ps = Pattern.compile("^[a-fA-F0-9]+$");
            if (!ps.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };
    
    /**
     * Unicode 편집창에 입력된 코드가 해당 범위의 시작 코드로부터 떨어진 위치
     */
    private int symbolUnicodeIndex = 0;

    /**
     * 사용자 기호 명령에 정의되는 특수문자들
     */
    protected String specialChar = "";
    
    /**
     * 특수기호(ㄱ, ㄴ, ...)이면 true
     */
    protected boolean isSpecialChar = false;
    
    /**
     * Unicode Symbol 의 현재 선택된 index 를 가지고 있음
     */
    private int unicodeSelectedIndex = 0;
    
    /**
     * Usercode Symbol 의 현재 선택된 index 를 가지고 있음
     */
    private int usercodeSelectedIndex = 0;
    
    /**
     * UnicodeEdit의 값이 변경되어 Symbolctrl의 값이 변할 때인지 판단
     */
    private boolean selectedFromEdit = false;
    
    /**
     * 최근목록을 누른건지, 기호목록을 누른건지 판단하는 flag
     */
    private boolean selectedFromRecent = false;
    
    /**
     * Dialog Dismiss 시 호출되는 Listener
     */
    private DialogInterface.OnDismissListener userDismissListener = null;
    
    /**
     * 다이얼로그를 불러와 화면에 표시한다.
     * 
     * @param actor Dialog를 생성하는 객체
     */
    public void show(IDlgActor actor) {
        // Order matters: controls must be looked up before addListener and init use them, and init
        // runs before the dialog appears so the restored or preselected state is visible at once.
        // The phone layout file is chosen when the skin reports a phone UI, otherwise the standard
        // one.
        boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();
        // The actor must be a DlgActor; any other IDlgActor implementation fails this cast.
        this.actor = (DlgActor) actor;
        Context context = this.actor.getContext();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, isPhone ? "p_common_insert_symbol_dlg.xml" : "common_insert_symbol_dlg.xml"));
        dialog.setDefaultButton(null);
        getControls(context);
        addListener();
        init();
        // A dismiss listener given to setUserDismissListener reaches the dialog only if it was set
        // before this point.
        if (dialog != null) {
            if (userDismissListener != null) {
                dialog.setUserDismissListener(userDismissListener);
            }
            // Show
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }
    
    /**
     * 다이얼로그의 컨트롤들을 필드에 초기화한다.
     * 
     * @param context xml (다이얼로그 리스소 파일)을 loading하는데 필요한 Context
     */
    public void getControls(Context context) {
        // Each control is found by turning its "{IDC_...}" name into a resource id through the
        // string manager, looking it up in the loaded dialog and casting it to the expected widget
        // type.
        int tabid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Tab_Symbol}");
        tabSymbol = (Tab)dialog.findById(tabid);
        int editUnicodeid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Edit_UniCode_Symbol}");
        editUnicode = (Edit)dialog.findById(editUnicodeid);
        // Both code edits accept only hex digits and at most four of them, so their text is always
        // a partial or complete 16-bit code.
        InputFilter[] filters = new InputFilter[]{filterHexChar, new InputFilter.LengthFilter(EDIT_MAX_LENGTH)};
        editUnicode.setFilters(filters);
        
        int editUsercodeid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Edit_User_Symbol}");
        editUsercode = (Edit)dialog.findById(editUsercodeid);
        InputFilter[] filters2 = new InputFilter[]{filterHexChar, new InputFilter.LengthFilter(EDIT_MAX_LENGTH)};
        editUsercode.setFilters(filters2);
        // The user-code edit only displays the hex code of the chosen symbol and is never enabled
        // in this class, unlike the Unicode edit, which handlers enable when the Unicode tab or
        // grid takes over.
        editUsercode.setControlEnabled(false);
        
        int symbolCtrlUsercodeid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SymbolCtrl_User_Symbol}");
        symbolCtrlUsercode = (SymbolCtrl)dialog.findById(symbolCtrlUsercodeid);
        int symbolCtrlUnicodeid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SymbolCtrl_UniCode_Symbol}");
        symbolCtrlUnicode = (SymbolCtrl)dialog.findById(symbolCtrlUnicodeid);
        int symbolCtrlRecentid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SymbolCtrl_Recent_Symbol}");
        symbolCtrlRecent = (SymbolCtrl)dialog.findById(symbolCtrlRecentid);
        
        int comboUsercodeid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_List_User_Symbol}");
        comboUsercodeSymbol = (Combo)dialog.findById(comboUsercodeid);
        int comboUnicodeid = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_List_UniCode_Symbol}");
        comboUnicodeSymbol = (Combo)dialog.findById(comboUnicodeid);
        int okId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        ok = (DialogButton)dialog.findById(okId);
        int cancelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        cancel = (DialogButton)dialog.findById(cancelId);        
    }
    
    /**
     * 다이얼로그에 보여지는 컨트롤들의 초기값을 설정한다.
     */
    private void init() {
      
        tmpParameter = new StringBuilder();
        
        // The combo must be filled before its index is set. Both grids are first filled with
        // category 0 so they are never empty; then either specialChar is preselected or, when it
        // is empty, the saved state is restored.
        initUsercodeSymbolList();
        comboUsercodeSymbol.setSelectedIndex(0);
        comboUnicodeSymbol.setSelectedIndex(0);
        
        
        String[] array = getUniCodeArray(0);
        symbolCtrlUnicode.SetData(array.length, array);
        
        String[] array2 = getUserCodeArray(0);
        symbolCtrlUsercode.SetData(array2.length, array2);
        
        
        if(!specialChar.isEmpty()) {
        // 특수기호는 Usercode 탭에서 선택
            if(isSpecialChar == true) {
                // In the Korean locale the user-code combo has one extra item at position 3, so
                // the consonant categories start one place later: with 48 items the 18 consonants
                // take combo indices 30 to 47, with 47 items 29 to 46. Example: "ㄷ" is at position
                // 2, so it selects combo 32 in Korean and 31 elsewhere, and
                // resetUsercodeSymbolCtrl maps 31 back to data row 32.
                final int KOR_INDEX = 30;
                final int OTHER_INDEX = 29;
                int index = 0;
                
                if(this.actor.getContext().getResources().getConfiguration().locale.equals(Locale.KOREA)) {
                    index = KOR_INDEX;
                }
                else {
                    index = OTHER_INDEX;
                }
                
                int specialCharIndex = getSpecialCharIndex(specialChar);     
                
                // A name outside the consonant list gives -1, which leaves the dialog on category
                // 0.
                if(specialCharIndex >= 0) {
                    tabSymbol.setSelectTabIndex(0);
                    comboUsercodeSymbol.setSelectedIndex(index + specialCharIndex);
                }
            }
        // 그 외의 기호는 Unicode 탭에서 선택
            else {
                // Only the first char of specialChar is used for the Unicode preselection.
                String uCode = specialChar.substring(0, 1);          
                
                try   
                {     
                    isOpenSpecialChar = false;
                    tabSymbol.setSelectTabIndex(1);
                    // selectedFromEdit is raised before the hex text is written, so if the code
                    // lies in another range and the combo changes, resetUnicodeSymbolCtrl selects
                    // the cell at the computed offset rather than the position stored for that
                    // range.
                    selectedFromEdit = true;
                    editUnicode.setControlEnabled(true);
                    editUnicode.setEditText(decode(uCode));   // 유니코드 문자를 16진수 코드로 변환
                    
                }   
                catch (Exception e)   
                {   
                    e.printStackTrace();   
                }   
            }
        }
        else {
            // Saved state is restored only when nothing was preselected, so a preselection is not
            // overridden by the last session's tab and categories.
            loadPreference();
        }
    }
    
    /**
     * 한글 자음 기호의 목록 내 index를 반환
     * @param name 찾을 기호
     * @return 목록 내 index, 없으면 -1
     */
    private int getSpecialCharIndex(String name) {
        // The returned position is added to the first consonant category of the user-code combo,
        // so this order must match the order of those categories.
        final String[] nameArray = {
                "ㄱ",
                "ㄴ",
                "ㄷ",
                "ㄹ",
                "ㅁ",
                "ㅂ",
                "ㅅ",
                "ㅇ",
                "ㅈ",
                "ㅊ",
                "ㅋ",
                "ㅌ",
                "ㅍ",
                "ㅎ",
                "ㄲ",
                "ㄸ",
                "ㅃ",
                "ㅆ",
            };
        
        // Example: "ㅎ" returns 13, "ㄲ" returns 14, and anything else, including null, returns -1.
        ArrayList <String> list = new ArrayList<String>(Arrays.asList(nameArray));   
        
        return list.indexOf(name);
    }
    
    /**
     * 마우스 더블클릭 Event Listener. 마우스로 더블 클릭된 SymbolTextView 의 글자를 에디트에 설정하고 다이얼로그를 종료시킨다.
     * SymbolGridControl 의 구현체인 SymbolCtrl 의 한개의 기호 위에서 마우스 왼쪽 버튼이 더블 클릭되었을 때 수행된다.
     * 
     * @param symbolTextView 선택된 기호(SymbolTextView)
     */
    public void onOutPut(View symbolTextView) {
    	
    	
        // On a double-click the recent grid loses its selection and the cell position is saved per
        // category. The caption then becomes parameter, moves to the newest recent slot, and
        // doit() runs before the edit shows its hex code.
        selectedFromRecent = false;
        symbolCtrlRecent.setSelectedItem(-1);
        Edit tempEdit;
        
        
        if(tabSymbol.getSelectTabIndex() == 0) {
            selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
            tempEdit = editUsercode;
            // Example: key "dlg.insertsymbol.usercode_5" holds the last clicked cell of user-code
            // category 5; resetUsercodeSymbolCtrl reads it back through loadSelectedSymbol.
            saveSelectedSymbol("dlg.insertsymbol.usercode_" + comboUsercodeSymbol.getSelectedIndex() , 
                    symbolCtrlUsercode.getSelectedItemIndex());
            }
        else  {
            selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
            tempEdit = editUnicode;
            editUnicode.setControlEnabled(true);
            saveSelectedSymbol("dlg.insertsymbol.unicode_" + comboUnicodeSymbol.getSelectedIndex() , 
                     symbolCtrlUnicode.getSelectedItemIndex());
        }
        
        // Any exception, such as the cast to SymbolTextView failing, is printed and the handler
        // returns; steps already done, like saving the position, stay done.
        try
        {        	
        	parameter = ((SymbolTextView)symbolTextView).getCaption();
            addRecentList();    
            doit(); 
            tempEdit.setEditText(decode(parameter));
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }
    
    /**
     * Symbol focus 시 EventListener. 선택된 SymbolTextView 의 글자를 에디트에 설정한다.
     * SymbolGridControl 의 구현체인 SymbolCtrl 의 한개의 기호에 포커스가 옮겨졌을 때 수행된다.
     * 
     * @param symbolTextView 포커스가 옮겨진 기호(SymbolTextView)
     */
    public void onFocusedComplete(View symbolTextView) {   
        // Focus moving onto a cell only mirrors its hex code in the current tab's edit; unlike a
        // click it neither assigns parameter nor saves the position.
        selectedFromRecent = false;
        symbolCtrlRecent.setSelectedItem(-1);
        Edit tempEdit;
        
        if(tabSymbol.getSelectTabIndex() == 0) {
            selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
            tempEdit = editUsercode;
        } else {
            selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
            editUnicode.setControlEnabled(true);
            tempEdit = editUnicode;
        }
        
        try   
        {   
            tempEdit.setEditText(decode(((SymbolTextView)symbolTextView).getCaption()));   // 유니코드 문자를 16진수 코드로 변환
        }   
        catch (Exception e)   
        {   
            e.printStackTrace();   
        }
    }       

    /**
     * 사용자 코드, 유니코드 리스트를 선택했을 때 발생되는 이벤트 핸들러
     * 
     * @param index 선택된 항목의 인덱스
     * @param symbolTextView 선택된 항목의 캡션이 표시된 SymbolTextView Object
     */
    @Override
    public void onOutPut(int index, View symbolTextView) {
        // A single click does the same bookkeeping as a double-click: it clears the recent
        // selection, saves the position, sets parameter and shows the hex code. It leaves the
        // recent list alone and does not call doit(), so OK is still needed.
        selectedFromRecent = false;
        symbolCtrlRecent.setSelectedItem(-1);
        Edit tempEdit;
        
        if(tabSymbol.getSelectTabIndex() == 0) {
            selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
            tempEdit = editUsercode;
            saveSelectedSymbol("dlg.insertsymbol.usercode_" + comboUsercodeSymbol.getSelectedIndex() ,
                    symbolCtrlUsercode.getSelectedItemIndex());
            }
        else  {
            selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
            tempEdit = editUnicode;
            editUnicode.setControlEnabled(true);
            saveSelectedSymbol("dlg.insertsymbol.unicode_" + comboUnicodeSymbol.getSelectedIndex() , 
                    symbolCtrlUnicode.getSelectedItemIndex());
        }
        
        try
        {   
            parameter = ((SymbolTextView)symbolTextView).getCaption();
            tempEdit.setEditText(decode(parameter));
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }    
    
    private void addListener() {
        
        // A listener already attached to the dialog is kept; only when none exists is this one
        // installed, so preferences are saved on close only in that case.
        if (dialog != null && dialog.getDialogListener() == null) {
            dialog.setDialogListener(new Dialog.IDialogListener() {
                /**
                 * 다이얼로그가 닫힐 때 처리해 준다.
                 * 
                 * @param dialog 종료된 다이얼로그
                 */
                public void onCloseDialog(Dialog dialog) {
                    // Persists the tab, both category indices and the recent list when the dialog
                    // reports that it closed.
                    savePreference();
                }
                
                /**
                 * 다이얼로그에서 X버튼 또는 ESC키를 눌렀을 때 발생하는 이벤트
                 * 
                 * @param dialog  x표시 또는 ESC 키를 눌린 Dialog 객체
                 * 
                 * @return 항상 false
                 */
                public boolean onClickOwnCloseButton(Dialog dialog) {
                    return false;
                }
            });
        }
        
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                
                // A symbol taken from the recent grid is not re-added, so OK leaves the recent
                // order unchanged in that case.
                if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode || selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
                    addRecentList();            
                }             
                doit();
            }
        });
        
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The actor is released before dismissing; cancelling adds no recent entry and
                // does not call doit().
                actor.release();
                dialog.dismiss();
            }
        });            
        
        comboUsercodeSymbol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index,  long selectId) {   
                // The grid is rebuilt only when the event comes from this combo; the event is then
                // forwarded to the combo's own onItemSelected either way.
                if(parent == comboUsercodeSymbol) {
                    resetUsercodeSymbolCtrl();
                    }
                comboUsercodeSymbol.onItemSelected(parent, view, index, selectId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }               
        });
        
        /**
         * isOpenSpecialChar 또는 ignoreNextSelection 이 true 이면 SymbolCtrl 을 갱신하지 않고,
         * ignoreNextSelection 값을 반전시킨다.
         */
        comboUnicodeSymbol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {   
            
            // Trace: with isOpenSpecialChar true and this flag false, the first event flips the
            // flag to true and is skipped; the next event is also skipped and flips it back, so
            // one raised isOpenSpecialChar suppresses two rebuilds. Each skipped event sets
            // selectedFromEdit, so the following rebuild selects by symbolUnicodeIndex.
            boolean ignoreNextSelection = false;
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index,  long selectId) {               
                
                if(isOpenSpecialChar == true || ignoreNextSelection == true) {
                    ignoreNextSelection = !(ignoreNextSelection);
                    isOpenSpecialChar = false;
                    selectedFromEdit = true;
                }
                else {
                        // resetUnicodeSymbolCtrl reads selectedFromEdit and symbolUnicodeIndex,
                        // set by the edit's watcher before it changed the combo, to choose between
                        // the typed code's cell and the saved position.
                        if(parent == comboUnicodeSymbol) {
                        resetUnicodeSymbolCtrl();
                        }
                    comboUnicodeSymbol.onItemSelected(parent, view, index, selectId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }               
        });
        
        tabSymbol.setSelectListener(new Tab.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Tab view, int oldSelectedIndex, int newSelectedIndex) {
                // Switching tabs drops the recent selection, stores the grid position of the tab
                // being left if it was the active source, restores the new tab's position and
                // makes its selected symbol the parameter. When the source was Recent, the recent
                // handlers already stored that position before clearing the grid.
                selectedFromRecent = false;
                symbolCtrlRecent.setSelectedItem(-1);
                if(newSelectedIndex == 0) {
                    if(selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
                        unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
                    }
                    selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
                    symbolCtrlUsercode.setSelectedItem(usercodeSelectedIndex);
                    parameter = symbolCtrlUsercode.getSelectedItem();
                    
                    try
                    {
                        editUsercode.setEditText(decode(parameter));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                }
                else if(newSelectedIndex == 1) {
                    if(selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
                        usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
                    }
                    symbolCtrlUnicode.setSelectedItem(unicodeSelectedIndex);
                    selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
                    editUnicode.setControlEnabled(true);
                    parameter = symbolCtrlUnicode.getSelectedItem();

                    try
                    {
                        // The Unicode edit is rewritten on a tab switch only while
                        // isOpenSpecialChar is false.
                        if(isOpenSpecialChar == false) {
                            editUnicode.setEditText(decode(parameter));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        
        editUnicode.addTextChangedListener(new TextWatcher() {
             // Holds the text from just before each change so afterTextChanged can ignore a write
             // that leaves the four digits the same.
             private String mPreviousText = "";
             @Override
             public void beforeTextChanged(CharSequence s, int start,
                       int count, int after) {
                  mPreviousText = s.toString();
             }
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
             }
             @Override
             public void afterTextChanged(Editable editable) {
                 // Hex text written by the recent-grid handlers must not move the Unicode grid, so
                 // no range is matched while selectedFromRecent is set.
                 if (selectedFromRecent == true){
                     selectedFromEdit = false;
                 }
                 else {
                     int ch = 0;
                     int lowBoundary = 0;
                     int highBoundary = 0;
                     int index = 0;
                     // Partial codes of one to three digits are ignored; with hex-only input of at
                     // most four digits, parseInt yields 0 to 0xFFFF.
                     if(editable.length() == EDIT_MAX_LENGTH){
                         String zCode = editUnicode.getText().toString();                 
                         ch = Integer.parseInt(zCode, 16);
                         // Codes outside the span of the whole table are ignored. Rows are treated
                         // as [start, end), so a code equal to the last row's end passes this
                         // check, matches no row in the loop and is dropped by the index check
                         // below.
                         if(ch >= UNICODE_DATA_SOURCE[0][0] && ch <= UNICODE_DATA_SOURCE[UNICODE_DATA_SOURCE.length - 1][1]){
                             if (mPreviousText.equals(zCode) == true) {
                                 return;
                             }
                             for(index = 0; index < UNICODE_DATA_SOURCE.length;  ++index){
                                 lowBoundary = UNICODE_DATA_SOURCE[index][0];
                                 highBoundary = UNICODE_DATA_SOURCE[index][1];
                         
                                 if((ch >= lowBoundary) && (ch < highBoundary))
                                     break;
                             }
                             if(index == UNICODE_DATA_SOURCE.length) {
                                 return;
                             }
                         
                             // Example: for a row [0x2190, 0x2200) and typed "21a0", ch is 0x21A0
                             // and the offset is 0x10, cell 16 of that row.
                             int tmpIndex = ch - lowBoundary;

                             symbolUnicodeIndex = tmpIndex;
                         
                             // A code in another range changes the combo, whose listener rebuilds
                             // the grid and selects cell symbolUnicodeIndex; a code in the current
                             // range is selected directly, becomes parameter, and the offset is
                             // cleared.
                             if(index != comboUnicodeSymbol.getSelectedIndex()) {
                                 selectedFromEdit = true;
                                 comboUnicodeSymbol.setSelectedIndex(index);
                             }
                             else {
                                 symbolCtrlUnicode.setSelectedItem(symbolUnicodeIndex);  
                                 parameter = String.valueOf((char)ch);
                                 symbolUnicodeIndex = 0;   
                             }
                         }
                     }
                 }
             }
        });   
        
        symbolCtrlRecent.setOnFocusedCompleteListener(new SymbolGridControl.OnFocusedCompleteListener() {              
            @Override
            public void onFocusedComplete(View symbolTextView) {
                // All three recent-grid handlers start alike: raise selectedFromRecent so the
                // Unicode watcher ignores the text they write, save the active grid's position and
                // clear its selection, mark Recent and lock the Unicode edit. Focus then only
                // shows the hex code and does not set parameter.
                selectedFromRecent = true;
                if(selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
                    unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
                    symbolCtrlUnicode.setSelectedItem(-1);
                }
                else if(selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
                    usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
                    symbolCtrlUsercode.setSelectedItem(-1);
                }
                selectedSymbolCtrl = SelectedSymbolCtrl.Recent;
                editUnicode.setControlEnabled(false);
                
                Edit tempEdit;
                
                if(tabSymbol.getSelectTabIndex() == 0) {
                    tempEdit = editUsercode;
                } else {
                    tempEdit = editUnicode;
                }
                
                try   
                {   
                    tempEdit.setEditText(decode(((SymbolTextView)symbolTextView).getCaption()));
                }   
                catch (Exception e)   
                {   
                    e.printStackTrace();   
                }
            }
        });
        
        symbolCtrlRecent.setOnSymbolCtrlClickListener(new SymbolGridControl.OnSymbolCtrlClickListener(){
            @Override
            public void onOutPut(int symbolText, View symbolTextView) {
                selectedFromRecent = true;
                if(selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
                    unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
                    symbolCtrlUnicode.setSelectedItem(-1);
                }
                else if(selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
                    usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
                    symbolCtrlUsercode.setSelectedItem(-1);
                }
                selectedSymbolCtrl = SelectedSymbolCtrl.Recent;
                editUnicode.setControlEnabled(false);
                Edit tempEdit;
                                    
                if(tabSymbol.getSelectTabIndex() == 0) {
                    tempEdit = editUsercode;
                } else {
                    tempEdit = editUnicode;
                }
                
                try   
                {
                    // A click also makes the caption the parameter, so a following OK calls doit()
                    // with it without adding it to the recent list again.
                    parameter = ((SymbolTextView)symbolTextView).getCaption();
                    tempEdit.setEditText(decode(((SymbolTextView)symbolTextView).getCaption()));
                }   
                catch (Exception e)   
                {   
                    e.printStackTrace();   
                }                            
            }
        });
            
        symbolCtrlRecent.setOnSymbolCtrlDoubleClickListener(new SymbolGridControl.OnSymbolCtrlDoubleClickListener(){             
            @Override
            public void onOutPut(View symbolTextView) {
                selectedFromRecent = true;
                if(selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
                    unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
                    symbolCtrlUnicode.setSelectedItem(-1);
                }
                else if(selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
                    usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
                    symbolCtrlUsercode.setSelectedItem(-1);
                }
                selectedSymbolCtrl = SelectedSymbolCtrl.Recent;
                editUnicode.setControlEnabled(false);
                Edit tempEdit;
                                    
                if(tabSymbol.getSelectTabIndex() == 0) {
                    tempEdit = editUsercode;
                    
                } else {
                    tempEdit = editUnicode;

                }
                
                try   
                {
                    // A double-click calls doit() at once, and the entry keeps its place in the
                    // recent list.
                    parameter = ((SymbolTextView)symbolTextView).getCaption();
                    doit();
                    tempEdit.setEditText(decode(((SymbolTextView)symbolTextView).getCaption()));
                }   
                catch (Exception e)   
                {   
                    e.printStackTrace();   
                }
            }
        });
    }

    private void resetUnicodeSymbolCtrl() {
        // Rebuilds the Unicode grid for the combo's current range, a negative index falling back
        // to range 0, then selects either the typed code's cell, when selectedFromEdit is set, or
        // the position stored for that range.
        StringBuilder zCode = new StringBuilder();
        int index = comboUnicodeSymbol.getSelectedIndex();
        String[] array;
        
        if(index < 0) {
            array = getUniCodeArray(0);
        }else
        {
            array = getUniCodeArray(index);
        }
        symbolCtrlUnicode.SetData(array.length, array);
        
        if(selectedFromEdit == true) {
            int zChar = 0;
            int tmpChar = 0;
            String temp = "";
            String tempZCode = "";
            
            try
            {
                tmpChar = UNICODE_DATA_SOURCE[index][0];
                // Example: range start 0x2190 with symbolUnicodeIndex 16 gives zChar 0x21A0; an
                // offset of 0 picks the range's first code.
                if(symbolUnicodeIndex != 0) {
                    zChar = tmpChar + symbolUnicodeIndex;
                }
                else {
                    zChar = tmpChar;
                }
                parameter = String.valueOf((char)zChar);
                tempZCode = Integer.toHexString(zChar);
                
                // toHexString drops leading zeros, so this loop pads to four digits: 0x41 gives
                // "41", two zeros are added and the edit shows "0041".
                for (int i = 0; i < EDIT_MAX_LENGTH - tempZCode.length(); i++) {
                    zCode.append('0');
                }
                
                temp = zCode.append(tempZCode).toString();
                
                unicodeSelectedIndex = symbolUnicodeIndex;   
                
                symbolCtrlUnicode.setSelectedItem(unicodeSelectedIndex);                
                editUnicode.setEditText(temp);              

                // Cleared after use so a stale offset is not carried into the next edit-driven
                // change.
                symbolUnicodeIndex = 0;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else {
            // A range never clicked before reads the default 0, its first cell.
            unicodeSelectedIndex = loadSelectedSymbol("dlg.insertsymbol.unicode_" + comboUnicodeSymbol.getSelectedIndex());
            symbolCtrlUnicode.setSelectedItem(unicodeSelectedIndex);
            
            // After a recent pick, changing the range hands the selection back to the Unicode grid
            // and re-enables its edit; while Usercode is active, parameter is left unchanged.
            if(selectedSymbolCtrl == SelectedSymbolCtrl.Recent) {
                symbolCtrlRecent.setSelectedItem(-1);
                selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
                editUnicode.setControlEnabled(true);
                parameter = symbolCtrlUnicode.getSelectedItem();
            }
            else if(selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
                parameter = symbolCtrlUnicode.getSelectedItem();
            }
            
            try   
            {   
                editUnicode.setEditText(decode(symbolCtrlUnicode.getSelectedItem()));   // 유니코드 문자를 16진수 코드로 변환
            }   
            catch (Exception e)   
            {   
                e.printStackTrace();   
            }
        }
        // Both flags are cleared here so each edit-driven or recent-driven change affects only one
        // rebuild.
        selectedFromRecent = false;
        selectedFromEdit = false;
        
        // The Unicode grid gets this object as its click, double-click and focus listener only
        // here, so its events reach the dialog only after the first rebuild; later rebuilds
        // register the same listener again.
        symbolCtrlUnicode.setOnSymbolCtrlClickListener(this);
        symbolCtrlUnicode.setOnSymbolCtrlDoubleClickListener(this);
        symbolCtrlUnicode.setOnFocusedCompleteListener(this);
    }
    
    private void resetUsercodeSymbolCtrl() {
        String[] array;
        int index = comboUsercodeSymbol.getSelectedIndex();
        
        if(index < 0) {
            array = getUserCodeArray(0);
        }
        else
        {
            // Outside the Korean locale the combo lacks the Korean-only category at data row 3, so
            // combo indices above 2 shift up by one: combo 3 maps to row 4 and combo 46 to row 47.
            if(!actor.getContext().getResources().getConfiguration().locale.equals(Locale.KOREA)) {
                if(index > 2) {
                    index++;
                }
            }
            array = getUserCodeArray(index);
        }
        symbolCtrlUsercode.SetData(array.length, array);
        
        if(selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {            
            try   
            {
                // parameter and the edit first take the row's first character; when Usercode is
                // active both are overwritten below by the restored cell.
                parameter = USERCODE_DATA_SOURCE[index].substring(0, 1);
                editUsercode.setEditText(decode(parameter));   // 유니코드 문자를 16진수 코드로 변환
            }   
            catch (Exception e)   
            {   
                e.printStackTrace();   
            }
        }
        
        // Saved positions are keyed by combo index, matching the key written when a cell is
        // clicked; the data-row shift above is not applied to the key.
        usercodeSelectedIndex = loadSelectedSymbol("dlg.insertsymbol.usercode_" + comboUsercodeSymbol.getSelectedIndex());
        symbolCtrlUsercode.setSelectedItem(usercodeSelectedIndex);
        
        if(selectedSymbolCtrl == SelectedSymbolCtrl.Recent) {
            symbolCtrlRecent.setSelectedItem(-1);
            selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
            parameter = symbolCtrlUsercode.getSelectedItem();
        }
        else if(selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
            parameter = symbolCtrlUsercode.getSelectedItem();
        }
        
        try
        {
            editUsercode.setEditText(decode(symbolCtrlUsercode.getSelectedItem()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        selectedFromRecent = false;
        selectedFromEdit = false;
        
        // As with the Unicode grid, the user-code grid is wired to this object only when rebuilt.
        symbolCtrlUsercode.setOnSymbolCtrlClickListener(this);
        symbolCtrlUsercode.setOnSymbolCtrlDoubleClickListener(this);
        symbolCtrlUsercode.setOnFocusedCompleteListener(this);
    }

    /**
     * 16진수 코드 문자열을 해당하는 16비트 유니코드 문자로 변환한다.
     * 
     * @param text 변환할 16진수 코드 문자열
     * 
     * @return 변환된 문자
     */
    public static String encode(String text) throws Exception{

        // Parses the whole text as one base-16 number and casts it to a char, so only the low 16
        // bits survive: "0041" gives "A" and "1F600" gives the char 0xF600; non-hex text throws
        // NumberFormatException.
        StringBuffer res = new StringBuffer();

        for(int i = 0; i < text.length(); i++){        
         if(text.charAt(i) == ' ')
            res.append(" ");
        }

        int ch = Integer.parseInt(text,16);

        return String.valueOf((char) ch);
    }
    /*
     * 유니코드->16진수 변환
     */
    public static String decode(String s) throws Exception{
        // Each char becomes four lowercase hex digits, zero-padded, and the groups are joined: "A"
        // gives "0041" and "AB" gives "00410042". A supplementary character is two chars and so
        // yields eight digits; an empty string gives an empty string, and null throws.
        StringBuffer res = new StringBuffer();

        for(int i = 0; i < s.length(); i++){
            int ch = (int)s.charAt(i);
            String hex = Integer.toHexString(ch & 0xFFFF);
            int len = 4 - hex.length();
            for(int j = 0; j< len; j++){
                res.append("0");
            }
            res.append(hex.toLowerCase());
        }
        return res.toString();
    }

    /**
     * UserDissmissListener 를 세팅함.
     * 
     * @param listener 설정하고자 하는 DialogInterface.OnDismissListener
     */
    public void setUserDismissListener(DialogInterface.OnDismissListener listener) {
        // The listener is applied by show() while it builds the dialog, so it must be set before
        // show() is called.
        userDismissListener = listener;
    }
    
    
    /**
     * 사용자 코드 Symbol 콤보 박스 아이템을 초기화한다.
     */
    private void initUsercodeSymbolList() {
        // Items are removed first so repeated calls do not duplicate them. The Korean-only
        // category is inserted at position 3, which is why Korean combo indices equal data rows
        // while other locales need the shift applied in resetUsercodeSymbolCtrl.
        comboUsercodeSymbol.removeAllItems();
        
        Resources resource = actor.getContext().getResources(); 
        
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_0));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_1));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_2));
        if(resource.getConfiguration().locale.equals(Locale.KOREA))
            comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_korea));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_3));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_4));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_5));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_6));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_7));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_8));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_9));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_10));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_11));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_12));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_13));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_14));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_15));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_16));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_17));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_18));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_19));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_20));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_21));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_22));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_23));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_24));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_25));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_26));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_27));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_28));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_29));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_30));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_31));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_32));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_33));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_34));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_35));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_36));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_37));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_38));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_39));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_40));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_41));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_42));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_43));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_44));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_45));
        comboUsercodeSymbol.addItem(resource.getString(R.string.Symbol_UserCode_46));
    }

    /**
     * Unicode 테이블에서 해당 설정에 따라 String type의 배열을 초기화하여 준다.
     * 
     * @param index unicode tab의 현재 상태 index
     * 
     * @return 해당 index의 String type 수식기호 배열
     */
    private String[] getUniCodeArray(int index) {
        String[] array = null;
        // One single-char string is produced per code in the row's [start, end) range, so a row
        // [0x2190, 0x2200) yields 112 strings starting at 0x2190; equal bounds give an empty
        // array.
        int begin = UNICODE_DATA_SOURCE[index][0];
        int end = UNICODE_DATA_SOURCE[index][1];
        int count = end - begin;
        array = new String[count];
        int dst = 0;
        
        for(int src = begin; src < end; src++) {
            try   
            {   
                array[dst] = String.valueOf((char)src);   // 코드 값을 16비트 unicode 문자로 변환
            }   
            catch (Exception e)   
            {   
                e.printStackTrace();   
            }
            dst++;
        }
        return array;
    }
    
    /**
     * Usercode 테이블에서 해당 설정에 따라 String type 문자열 배열을 초기화하여 준다.
     * 
     * @param index Usercode tab의 현재 상태 index 값
     * 
     * @return 해당 index의 String type 수식 기호 배열
     */
    private String[] getUserCodeArray(int index) {
        String[] array = null;
        // Each UTF-16 char of the row string becomes one cell, in order; an empty row gives an
        // empty array.
        int count = USERCODE_DATA_SOURCE[index].length();
        array = new String[count];
        for(int i = 0; i < count; i++) {
            array[i] = USERCODE_DATA_SOURCE[index].substring(i, i + 1);
        }
        return array;
    }
   
    /**
     * 최근 기호 목록을 SymbolCtrl에 표시하기 위해 최근에 추가된 것이 앞에 오도록 문자열 배열로 변환한다.
     * 
     * @param recentSize 변환할 기호의 개수
     * 
     * @return 최근 기호가 저장된 문자열 배열
     */
    private String[] convertRecentSetToStringArray(int recentSize) {
        // Walks the list from oldest to newest while filling the array from the back, so the
        // newest symbol lands at index 0. Example: list [a, b, c] with size 3 gives [c, b, a]. If
        // recentSize is smaller than the list, only the oldest recentSize entries are taken.
        Iterator <String> elements = getRecentList().iterator();
        String[] array = new String[recentSize];
        
        for(int i = recentSize;  i>0 && elements.hasNext(); i--)
            array[i-1] = elements.next();
        
        return array;
    }

    /**
     * 최근 기호 목록을 반환한다. 아직 생성되지 않았을 경우 새 ArrayList 객체를 생성한다.
     * 
     * @return 최근 기호 목록
     */
    private ArrayList<String> getRecentList() {
        if (recentList == null) {
            recentList = new ArrayList<String>();
        }
        return recentList;
    }

    /**
     * 최근 기호 목록을 설정하고 최근 기호 SymbolCtrl에 표시한다.
     * 
     * @param list 기호 목록을 저장하고 있는 ArrayList 객체
     */
    private void setRecentList(ArrayList<String> list) {
        this.recentList = list;  

        // The grid shows at most RECENT_MAX_SIZE items and starts with nothing selected.
        int recentSetSize = Math.min(getRecentList().size(), RECENT_MAX_SIZE);
        symbolCtrlRecent.SetData(recentSetSize, convertRecentSetToStringArray(recentSetSize));
        symbolCtrlRecent.setSelectedItem(-1);
    }
    
    /**
     * 최근 기호 목록에 현재 parameter 내용을 추가한다.
     */
    private void addRecentList() {
        String tempStr = parameter;    
        addRecentList(tempStr);
    }

    /**
     * 최근 기호 목록에 기호를 추가한다. 이미 있는 기호는 맨 뒤로 옮기고, 최대 개수를 넘으면 가장 오래된 기호를 지운다.
     * 
     * @param tempStr 선택된 기호(SymbolTextView)의 글자
     */
    private void addRecentList(String tempStr) {
        
        // A repeated symbol is removed and appended again, so it moves to the newest position
        // instead of appearing twice. Example: [a, b, c] plus b gives [a, c, b].
        if(getRecentList().contains(tempStr)) {
            getRecentList().remove(tempStr);
        }      
        
        getRecentList().add(tempStr);
        
        // Each call adds one item, so the list reaches at most 17 entries and this loop removes
        // only the oldest one: 16 entries plus a new x drops the first entry.
        if(RECENT_MAX_SIZE < getRecentList().size()) {
            Iterator <String> it = getRecentList().iterator();
            while(it.hasNext() && RECENT_MAX_SIZE < getRecentList().size()) {
                getRecentList().remove(it.next());
            }
        }
        int recentSetSize = Math.min(getRecentList().size(), RECENT_MAX_SIZE);
        symbolCtrlRecent.SetData(recentSetSize, convertRecentSetToStringArray(recentSetSize));
    }
    
    /**
     * 기호 설정 정보를 저장할 SharedPreferences 객체를 생성 또는 반환한다.
     * 
     * @return 기호 설정 정보를 저장 또는 저장된 정보를 읽기 위한 SharedPreferences 객체, actor가 없으면 null
     */
    private SharedPreferences getPreference() {
        if (preference == null) {
            if(actor == null) {
                return null;
            }
            // Mode 0 is Context.MODE_PRIVATE. Until show() has set actor this method returns null,
            // and callers then skip saving or fall back to 0.
            preference = actor.getContext().getSharedPreferences("com.lordedor.androidpc.common.dlg", 0);
        }
        return preference;
    }
    
    /**
     * 현재 기호 설정 정보를 SharedPreferences에 저장한다.
     */
    private void savePreference() {
        if (getPreference() == null){
            return;
        }
        
        SharedPreferences.Editor editor = getPreference().edit();
        if (editor == null){
            return;
        }
        
        // Recent entries are stored as recent0, recent1 and so on in list order, oldest first, the
        // same order loadPreference appends them back in; commit() writes synchronously.
        editor.putInt("dlg.insertsymbol.tabindex", tabSymbol.getSelectTabIndex());
        editor.putInt("dlg.insertsymbol.usercodeindex", comboUsercodeSymbol.getSelectedIndex());
        editor.putInt("dlg.insertsymbol.unicodeindex", comboUnicodeSymbol.getSelectedIndex());
        int index = 0;
        for(String el : getRecentList()) {
            editor.putString("dlg.insertsymbol.recent" + index, el);
            index++;
        }
        editor.commit();
    }
    
    /**
     * SharedPreferences에 저장된 기호 설정 정보를 각 dialog 요소에 복원한다.
     * 
     * @see SharedPreferences
     */
    private void loadPreference() {
        if (getPreference() == null){
            return;
        }
        // Any stored tab index other than 0 is treated as the Unicode tab.
        int index = getPreference().getInt("dlg.insertsymbol.tabindex", 0);
        
        if(index == 0) {            
            selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
        }
        else {
            selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
            editUnicode.setControlEnabled(true);
        }
        
        // The stored combo indices are also copied into the grid position fields, and the tab is
        // selected only after both categories are set.
        usercodeSelectedIndex = getPreference().getInt("dlg.insertsymbol.usercodeindex", 0);
        comboUsercodeSymbol.setSelectedIndex(usercodeSelectedIndex);
        
        unicodeSelectedIndex = getPreference().getInt("dlg.insertsymbol.unicodeindex", 0);
        comboUnicodeSymbol.setSelectedIndex(unicodeSelectedIndex);
        
        tabSymbol.setSelectTabIndex(index);

        // Reading stops at the first missing key, so a gap ends the list; at most RECENT_MAX_SIZE
        // entries are appended to the current list.
        for(int i = 0; i < RECENT_MAX_SIZE; i++) {
            String symbol = getPreference().getString("dlg.insertsymbol.recent" + i, null);
            if (symbol == null) {
                break;
            }            
            getRecentList().add(symbol);
        }
        // Passing the same list back re-renders the recent grid from it with no selection.
        setRecentList(getRecentList());
    }
    
    /**
     * 선택된 기호의 index를 SharedPreferences에 저장한다.
     * 
     * @param tab Usercode / Unicode Symbol 콤보 박스를 구분하는 태그 문자열
     * @param index 선택된 기호의 index
     */
    private void saveSelectedSymbol(String tab, int index) {
        // Each cell click commits immediately, so per-category positions are stored even when the
        // close listener is not the one installed by addListener.
        if (getPreference() == null){
            return;
        }
        
        SharedPreferences.Editor editor = getPreference().edit();
        if (editor == null){
            return;
        }
        
        editor.putInt(tab, index);
        editor.commit();
    }

    /**
     * SharedPreferences에 저장된 선택 기호의 index를 읽는다.
     * 
     * @param tab Usercode / Unicode Symbol 콤보 박스를 구분하는 태그 문자열
     * @see SharedPreferences
     */
    private int loadSelectedSymbol(String tab) {
        if (getPreference() == null){
            return 0;
        }
                
        // Returns 0 when there is no preference store or the key was never written, which selects
        // the first cell.
        return getPreference().getInt(tab, 0);
    }
    
    /**
     * 대화 상자가 열기위해 파라메터 설정을 위한 메소드
    */
    protected abstract void setParameter();
    
    /**
     * 대화 상자의 확인을 눌려서 기능을 수행하기 위한 메소드
    */
    protected abstract void doit();

	/**
	 * true 이면 유니코드 콤보 박스의 선택 변경과 탭 전환 시 편집창 갱신을 건너뜀
	 */
	private boolean isOpenSpecialChar = false;
}
