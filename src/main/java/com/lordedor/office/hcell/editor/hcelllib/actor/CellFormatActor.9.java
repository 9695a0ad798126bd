package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.Locale;

public class CellFormatActor {

    private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

    private static String sLang = Locale.getDefault().getLanguage();
    private static String sCountry = Locale.getDefault().getCountry();

    /**
     * Actor for the cell-format workspace combo. It applies a format chosen by category from the
     * document's current settings.
     */
    public class CellFormatWSActor implements IActor {
    
        private boolean m_b1000UnitComma = false;
        
        public HncParameterSet set = null;
        public HclAppAction action = null;
        private LinearPanel m_GeneralPageLinear = null;
        private LinearPanel m_NumberPageLinear = null;
        private LinearPanel m_CurrencyPageLinear = null;
        private LinearPanel m_AccountPageLinear = null;
        private LinearPanel m_DatePageLinear = null;
        private LinearPanel m_TimePageLinear = null;
        private LinearPanel m_PercentPageLinear = null;
        private LinearPanel m_FractionPageLinear = null;
        private LinearPanel m_ExponentPageLinear = null;
        private LinearPanel m_StringPageLinear = null;
        private LinearPanel m_EtcPageLinear = null;
        private LinearPanel m_UserDefinePageLinear = null;

        private HncParameterSet m_SetFormatInfo;
        private HclDoc m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

        private Context mContext = null;

        /**
         * Both run overloads return false after showing the page.
         */
        @Override
        public boolean run(IControl iControl) {
            Show(iControl, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            Show(null, context);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        /**
         * Entry point for both run overloads. It hides every format page, shows the page matching
         * the combo's selected index, builds a format string from the document's current settings
         * and applies it through FormatExecute.
         */
        public void Show(IControl iControl, Context context) {
        	
        	// The static locale fields are set once when the class loads, so they are refreshed
        	// here in case the device locale changed since then.
        	sLang = Locale.getDefault().getLanguage();
        	sCountry = Locale.getDefault().getCountry();
        	
            // An explicit context overrides the control's own context, because it is assigned
            // second.
            if (iControl != null) {
                mContext = ((Combo)iControl).getContext();
            }
            
            if (context != null) {
                mContext = context;
            }
            
            Combo comboCtrl = (Combo)iControl;

            // The action is looked up only once. If it is still null, Show returns without
            // changing any page.
            if (action == null) {
                action = m_Activity.mHclViewLayout.getAction(53889);
            }
            if (action == null) return;

            // The set is created once and reused on later calls, together with the cached action.
            if (set == null) {
                set = new HncParameterSet(1098);
            }
            // Nothing is built or applied unless the action reports the set as default.
            if (!action.isDefault(set)) {
                return;
            }

            // FormatExecute writes into this same item set, so it must be fetched from set before
            // any format is built.
            m_SetFormatInfo = set.getItemSet(23041);

            // Every page is hidden first, so only the page chosen in the switch ends up visible.
            initLinear();

            // The current pattern is handed to the document before the switch, because the getters
            // used below (decimal places, negative index, subtype) are called on the document
            // afterwards.
            String str = m_SetFormatInfo.getString(16449);
            m_Doc.setFormatPattern(str);
            // Combo index to page: 0 general, 1 number, 2 currency, 3 account, 4 date, 5 time, 6
            // percent, 7 fraction, 8 exponent, 9 text, 10 etc, 11 user defined. Case 11 leaves str
            // as the pattern read from the set, so that pattern is applied again unchanged.
            // Unknown indexes give "", which FormatExecute ignores.
            switch (comboCtrl.getSelectedIndex()) {
                case 0:
                    str = m_Doc.getGeneralFormat();
                    m_GeneralPageLinear.setControlVisible(View.VISIBLE);
                    m_GeneralPageLinear.invalidateView();
                    break;
                case 1:
                    str = InitFormatNumber(m_Doc.getDecimalPlaces());
                    m_NumberPageLinear.setControlVisible(View.VISIBLE);
                    m_NumberPageLinear.invalidateView();
                    break;
                case 2:
                    str = InitFormatCurrency(m_Doc.getDecimalPlaces());
                    m_CurrencyPageLinear.setControlVisible(View.VISIBLE);
                    m_CurrencyPageLinear.invalidateView();
                    break;
                case 3:
                    str = InitFormatAccount(m_Doc.getDecimalPlaces());
                    m_AccountPageLinear.setControlVisible(View.VISIBLE);
                    m_AccountPageLinear.invalidateView();
                    break;
                case 4:
                    str = InitFormatDate();
                    m_DatePageLinear.setControlVisible(View.VISIBLE);
                    m_DatePageLinear.invalidateView();
                    break;
                case 5:
                    str = InitFormatTime();
                    m_TimePageLinear.setControlVisible(View.VISIBLE);
                    m_TimePageLinear.invalidateView();

                    break;
                case 6:
                    str = InitFormatPercent(m_Doc.getDecimalPlaces());
                    m_PercentPageLinear.setControlVisible(View.VISIBLE);
                    m_PercentPageLinear.invalidateView();
                    break;
                case 7:
                    str = InitFormatFraction();
                    m_FractionPageLinear.setControlVisible(View.VISIBLE);
                    m_FractionPageLinear.invalidateView();
                    break;
                case 8:
                    str = InitFormatExponent(m_Doc.getDecimalPlaces());
                    m_ExponentPageLinear.setControlVisible(View.VISIBLE);
                    m_ExponentPageLinear.invalidateView();
                    break;
                case 9:
                    str = m_Doc.getTextFormat();
                    break;
                case 10:
                    str = InitFormatEtc();
                    m_EtcPageLinear.setControlVisible(View.VISIBLE);
                    m_EtcPageLinear.invalidateView();
                    break;
                case 11:
                    InitFormatUseDefine();
                    m_UserDefinePageLinear.setControlVisible(View.VISIBLE);
                    m_UserDefinePageLinear.invalidateView();
                    break;
                default:
                    str = "";
            }

            FormatExecute(str);
        }

        /**
         * Reloads the pattern itself before reading the separator flag. Check state 1 is used for
         * a set separator and 2 for none. A negative index from getNegativeIndex keeps the list's
         * own selection.
         */
        public String InitFormatNumber(int ndec) {
        	String pattern = (String) m_SetFormatInfo.getString(16449);
        	m_Doc.setFormatPattern(pattern);
            boolean bCom = (boolean) m_Doc.isThousandSeparator();

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

        	Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Number_Point}"));
        	Check check = (Check) workspaceItem.findById(stringManager.getIdByString(mContext, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
        	List list = (List) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Number_Minus}"));
            
            spin.setCur(ndec);
            if (bCom) {
                check.setControlChecked(1);
            } else {
                check.setControlChecked(2);
            }

            // The spin's value is read back instead of using ndec, so whatever value the spin
            // accepted is passed on.
            initCellFormatValueNumber(bCom, (int) spin.getCur(), list.getContext(), list);

            int sign = m_Doc.getNegativeIndex();
            if(sign >= 0){
                list.setSelectedIndex(sign);
            }
            
            return m_Doc.makeNumberFormat(list.getSelectedIndex(), (int) spin.getCur(), m_b1000UnitComma);
        }

        /**
         * The symbol combo is rebuilt and reset to index 0 on every call, so the returned format
         * uses the first currency symbol.
         */
        public String InitFormatCurrency(int ndec) {
            
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Currency_Point}"));
            Combo combo = (Combo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_COMBO_Currency_Symbol}"));
            List list = (List) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Currency_Minus}"));
            
            spin.setCur(ndec);

            // This must run before the list is filled and the format is made, because both read
            // the combo's selected index.
            initSymbolCombo(combo);

            initCellFormatValueCurrency((int)spin.getCur(), list.getContext(), list, combo.getSelectedIndex());

            int sign = m_Doc.getNegativeIndex();
            if(sign >= 0){
                list.setSelectedIndex(sign);
            }

            return m_Doc.makeCurrencyFormat(list.getSelectedIndex(), combo.getSelectedIndex(), 0, (int) spin.getCur());
        }

        public String InitFormatAccount(int ndec) {
            
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Account_Point}"));
            Combo combo = (Combo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_COMBO_Symbol}"));

            spin.setCur(ndec);

            initSymbolCombo(combo);

            return m_Doc.makeAccountFormat(combo.getSelectedIndex(), 0, (int) spin.getCur());
        }
        

        /**
         * Replaces all combo items with the document's currency symbols, in the document's order,
         * and selects the first.
         */
        private void initSymbolCombo(Combo comboBox) {
            HclDoc doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
            int number = doc.getCurrencySymbolCount();
            comboBox.removeAllItems();
            for(int i = 0; i < number; i++){
                String item = (String) doc.getCurrencySymbol(i);
                comboBox.addItem(item);
            }
            comboBox.setSelectedIndex(0);
        }

        /**
         * The list is refilled and reset to index 0, so the returned format is always the locale's
         * first date format. The label shows today's date for reference.
         */
        public String InitFormatDate() {
        	
        	StringManager stringManager = FrameEngine.getInstance().getStringManager();
        	WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
        	
        	IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Date_Type}"));
        	
            Label labelControl = (Label) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LABEL_Locale_Date}"));
            labelControl.setCaption(m_Doc.formatDateValue(m_Doc.getToday(), 32, "", 0));

            /* init value */
            initCellFormatValueDate(dataControl);

            return m_Doc.makeDateFormat(GetLocaleLCID(), dataControl.getSelectedIndex());
        }

        /**
         * Formats one fixed sample value with every date pattern of the current locale to make
         * preview captions. The first two entries are prefixed with "*".
         */
        private void initCellFormatValueDate(IConnectListWithCombo dateCombo) {
            DataSource dataSource = new DataSource("DateStr", null, 0, 0);
            
            dateCombo.removeItemAll();

            /* 로케일에 따른 현재 날짜포맷 개수 */
            int formatCount = m_Doc.getDateFormatCount(GetLocaleLCID());

            String stringCurrentDate = "";
            for (int i = 0; i < formatCount; ++i) {
                // 표시하고자 하는 실제 날짜 double
                stringCurrentDate = m_Doc.formatWithPattern(38269.5631365741, m_Doc.getDateFormat(GetLocaleLCID(), i), "", 64,true);
                if(i < 2){
                    stringCurrentDate = "*" + stringCurrentDate;
                }
                Data displayItem = new Data();
                displayItem.setCaption(stringCurrentDate);
                dataSource.add(displayItem);
            }
            
            dateCombo.setDataSource(dataSource);
            dateCombo.setSelectedIndex(0);
        }

        /**
         * Like InitFormatDate: the list is rebuilt and index 0 selected, so the returned format is
         * the locale's first time format.
         */
        public String InitFormatTime() {
        	
        	StringManager stringManager = FrameEngine.getInstance().getStringManager();
        	WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
        	
        	IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Time_Type}"));

        	Label labelControl = (Label) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LABEL_Locale_Time}"));
            labelControl.setCaption(m_Doc.formatDateValue(m_Doc.getToday(), 32, "", 0));
            
            dataControl.removeItemAll();
        	dataControl.setDataSource(initCellFormatValueTime());
        	dataControl.setSelectedIndex(0);
            
            return m_Doc.makeTimeFormat(GetLocaleLCID(), dataControl.getSelectedIndex());
        }

        /**
         * Builds one preview caption per time format of the current locale. Null patterns are
         * skipped and produce no entry. Only the first entry is prefixed with "*".
         */
        private DataSource initCellFormatValueTime() {
        	DataSource dataSource = new DataSource("TimeStr", null, 0, 0);
            
            int formatCount  = m_Doc.getTimeFormatCount(GetLocaleLCID());

            String stringCurrentTime = "";
            
            for(int i = 0 ; i < formatCount; ++i) {
                String strFmt = null;

                strFmt = m_Doc.getTimeFormat(GetLocaleLCID(), i);

                if(strFmt == null)
                    continue;

                // The pos > 0 check keeps charAt(pos - 1) inside the string.
                int pos = strFmt.indexOf("h");

                boolean bElapsedTime = false;

                if(pos > 0) { // h앞에 [가 있고 뒤에 ]가 있다면 경과시간.
                    if(strFmt.charAt(pos - 1) == '[') {
                        if(strFmt.charAt(pos + 1) == ']')
                            bElapsedTime = true;
                    }
                }

                // Elapsed-time patterns get a different sample value than ordinary time patterns.
                stringCurrentTime =m_Doc.formatWithPattern((bElapsedTime ? 1.563078704 : 38269.5631365741), strFmt, "", 64,true);
                if(i <= 0){
                    stringCurrentTime = "*" + stringCurrentTime;
                }
                Data displayItem = new Data();
                displayItem.setCaption(stringCurrentTime);
                dataSource.add(displayItem);
            }

            return dataSource;
        }

        public String InitFormatPercent(int ndec) {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Percent_Point}"));
            spin.setCur(ndec);

            return m_Doc.makePercentFormat((int) spin.getCur());

        }

        /**
         * The list selection and the returned format both use the document's subtype index.
         */
        public String InitFormatFraction() {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Fraction_Type}"));

            dataControl.setDataSource(initCellFormatFraction());
            int nType = m_Doc.getSubTypeIndex();
            dataControl.setSelectedIndex( nType);
            return m_Doc.makeFractionFormat(nType);
        }

        /**
         * One list entry per newline-separated line of the resource string. A null resource gives
         * an empty source.
         */
        public DataSource initCellFormatFraction() {
            String s = HncResManager.getString("HclBook", "IDS_FORMAT_FRACTION");
            DataSource dataSource = new DataSource("FractionStr", null, 0, 0);
            
            if(s!=null){
                String delims = "\n";
                String[] tokens = s.split(delims);
                for (String section : tokens) {
                    Data displayItem = new Data();
                    displayItem.setCaption(section);
                    dataSource.add(displayItem);
                }
            }
            
            return dataSource;
        }

        public String InitFormatExponent(int ndec) {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Exponent_Point}"));
            spin.setCur(ndec);

            return m_Doc.makeExponentFormat((int) spin.getCur());
        }

        /**
         * The list is cleared and refilled before the document's subtype index is selected, and
         * the same index builds the returned format.
         */
        public String InitFormatEtc() {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Other_Type}"));
            int nType = m_Doc.getSubTypeIndex();
            dataControl.removeItemAll();
            dataControl.setDataSource(initCellFormatValueEtc());
            dataControl.setSelectedIndex( nType);

            return m_Doc.makeEtcFormat(nType);
        }

        /**
         * Locales other than LCID 1042 use the _USA variant of the list.
         */
        public DataSource initCellFormatValueEtc() {
            String s = HncResManager.getString("HclBook", "IDS_FORMAT_ETC");
            if(GetLocaleLCID() != 1042/*korean*/){
                s = HncResManager.getString("HclBook", "IDS_FORMAT_ETC_USA");
            }

            DataSource dataSource = new DataSource("EtcStr", null, 0, 0);
            
            if( s != null) {
                String delims = "\n";
                String[] tokens = s.split(delims);
                for (String section : tokens) {
                    Data displayItem = new Data();
                    displayItem.setCaption(section);
                    dataSource.add(displayItem);
                }
            }
            
            return dataSource;
        }

        /**
         * Fills the user-defined list from the document and selects the entry equal to the current
         * pattern. It copies that entry into the edit box and sets Delete and Add enablement.
         */
        public void InitFormatUseDefine() {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Edit editCtrl = (Edit) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_EDIT_Userformat}"));
            
            final Button AddBtn = (Button) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_BTN_CustomAdd}"));

            Button DeleteBtn = (Button) workspaceItem.findById(stringManager.getIdByString(mContext, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}"));

            final IConnectListWithCombo listCtrl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_UserFormat_Type}"));

            // custom format 영역이 보이도록 한다.
            if (editCtrl.getSkin().isAPCUI() || editCtrl.getSkin().isSimpleUI()) {
                if (editCtrl.getControlVisible() == View.GONE) {
                    editCtrl.setControlVisible(View.VISIBLE);
                    editCtrl.invalidateView();
                }
            }
            /*
             * 리스트에 기록된 사용자 정의 서식 기록
             */
            
            DataSource dataSource = new DataSource("UserStr", null, 0, 0);

            int index = 0;
            String strFormat = m_SetFormatInfo.getString(16449);

            int ndefcount  = m_Doc.getUserFormatCount();

            // Empty user formats are skipped. Index is taken from dataSource.count() so it counts
            // only the entries shown. If the current pattern appears more than once, the last
            // match wins, and if it is absent the first entry stays selected.
            for(int i = 0; i < ndefcount; i++) {
                String buffer = m_Doc.getUserFormat(i, "", 1024);
                if(buffer.length() == 0) {
                    continue;
                }
                
                Data displayItem = new Data();
                displayItem.setCaption(buffer);
                dataSource.add(displayItem);
                if(buffer.equals(strFormat)) {
                    index = dataSource.count()-1;
                }
            }

            listCtrl.removeItemAll();
            listCtrl.setDataSource(dataSource);
            listCtrl.setSelectedIndex(index);
            
            String str = listCtrl.getItem(index);
            if(!str.isEmpty()) {
                editCtrl.setEditText(str);
            }
            
            // Entries at positions below GetCustomListCount() keep Delete disabled. Only later
            // entries can be deleted.
            if(index < GetCustomListCount()) {
                DeleteBtn.setControlEnabled(false);
            }else {
                DeleteBtn.setControlEnabled(true);                
            }
            DeleteBtn.invalidate();
            
            // The watcher is attached only on skins that are neither tablet-new nor phone.
            if (!editCtrl.getSkin().isTabletNewUI() && !editCtrl.getSkin().isPhoneUI()) {
            	editCtrl.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) { }
       
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
   
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        /* 텍스트 변경 후, 추가 버튼 enable / disable */
                        if(AddBtn.getSkin().isTabletNewUI()){
                            AddBtn.setControlEnabled(true);
                            return;
                        }
                        
                        // Add is enabled only for non-empty text that does not exactly equal
                        // (case-sensitive) an entry already in the list.
                        if(s.length() > 0){
                            /* 사용자가 정의한 서식에 동일한 텍스트가 있다면 추가 불가능. */
                            int nFindStr = listCtrl.getCount();
                            boolean bAlready = false;
                            if(nFindStr > 0){
                                for(int i=0; i<nFindStr; i++){
                                    String tmpStr = (String) listCtrl.getItem(i);
                                    if(tmpStr.equals(s.toString())){
                                        bAlready = true;
                                        break;
                                    }
                                }
                            }
    
                            if(bAlready){
                                AddBtn.setControlEnabled(false);
                            } else {
                                AddBtn.setControlEnabled(true);
                            }	
                        } else{
                            AddBtn.setControlEnabled(false);
                        }
                    }
                });
            }
        }

        /**
         * Null and empty strings are ignored and nothing is executed. Otherwise the flags and the
         * new pattern are written into the set before the action runs.
         */
        public void FormatExecute(String str) {
            if (str != null) {
                if (str.isEmpty()) {
                    return ;
                }
                set.setInt(23073, 2, 1);

                m_SetFormatInfo.setInt(16705, 2, 1);
                m_SetFormatInfo.setString(16449, str);

                action.execute(set);

            }
        }

        /**
         * Looks up all twelve format pages in the selected workspace item and hides them.
         */
        private void initLinear() {
        	
        	StringManager stringManager = FrameEngine.getInstance().getStringManager();
        	WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
        	
        	m_GeneralPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_General}"));
        	m_NumberPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Number}"));
            m_CurrencyPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Currency}"));
            m_AccountPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Account}"));
            m_DatePageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Date}"));
            m_TimePageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Time}"));
            m_PercentPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Percent}"));
            m_FractionPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Fraction}"));
            m_ExponentPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Exponent}"));
            m_StringPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_String}"));
            m_EtcPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Etc}"));
            m_UserDefinePageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_UserDefine}"));
            
        	m_GeneralPageLinear.setControlVisible(View.GONE);
        	m_NumberPageLinear.setControlVisible(View.GONE);
            m_CurrencyPageLinear.setControlVisible(View.GONE);
            m_AccountPageLinear.setControlVisible(View.GONE);
            m_DatePageLinear.setControlVisible(View.GONE);
            m_TimePageLinear.setControlVisible(View.GONE);
            m_PercentPageLinear.setControlVisible(View.GONE);
            m_FractionPageLinear.setControlVisible(View.GONE);
            m_ExponentPageLinear.setControlVisible(View.GONE);
            m_StringPageLinear.setControlVisible(View.GONE);
            m_EtcPageLinear.setControlVisible(View.GONE);
            m_UserDefinePageLinear.setControlVisible(View.GONE);
        }
    }

    /**
     * Actor that switches to workspace 3, selects its first tab and marks the Edit menu as
     * selected.
     */
    public class ShowCellFormatWsActor implements IActor {

		@Override
		public boolean run(IControl iControl) {
			return run( );
		}

		@Override
		public boolean run(Context context, Command command) {
			return run( );
		}
		
		private boolean run(){
			
			// The workspace index is set first, so getSelectItem() below returns the newly
			// selected item.
			FrameEngine.getInstance().getFrame().getWorkspace().setSelectIndex(3);
			
			//editmenu
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            Button menuCtrl = (Button) menuBar.getItemWorkspacePanel().findById(R.string.IDS_Edit);
            
            FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().setSelectTabIndex(0);
            
            menuBar.setSelectedControl(menuCtrl, false);
            // Redraws the workspace after the tab and the menu selection change.
            FrameEngine.getInstance().getFrame().getWorkspace().invalidateView();
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

    }
}
