/*
 * Drives an embedded spelling bar. init loads the bar layout, looks up its widgets by string key,
 * builds the subclass's data connector and a SpellController, and shows the initial blue status;
 * addListener then wires the buttons, combo, replace field and language list. Button presses go to
 * doActor, which skips, replaces through the connector or closes the bar, and the controller
 * reports each result back through doneSpellCheck, which fills in the word, suggestions and
 * status. The chosen language lives in the controller's language config, stored with an offset
 * from the list row.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.dlg.R;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class AbstractSpellingViewManager implements
        IControlListener, Combo.OnComboItemSelectedActorListener,
        SpellController.SpellCheckListener {

    private IActor actor;
    protected Context context;

    protected Edit spellEdit;
    private Edit replaceEdit;
    protected Combo suggestCombo;
    protected Button skipBtn;
    private Label suggestLabel;
    private Button convertBtn;
    private Button closeBtn;
    private Label statusIcon;
    private Label spellStatus;
    private List langList;
    private IView spellingView;

    /**
     * True until the first word arrives in doneSpellCheck; that first result relabels the skip
     * button and makes the replace field editable, then clears this flag.
     */
    private boolean mIsFirst = true;

    /**
     * Created in init from the data connector, with this object as its listener; addListener reads
     * its language config, so init must run first.
     */
    private SpellController spellChecker;
    private SpellDataConnector dataConnector;

    /**
     * init must run before addListener because addListener reads the widgets and spellChecker that
     * init assigns. createDataConnector is called from init, so a subclass override runs before
     * the subclass's own constructor body and field initializers.
     */
    public AbstractSpellingViewManager(Context context, IActor actor) {
        this.actor = actor;
        this.context = context;

        init();
        addListener();
    }

    private void addListener() {

        skipBtn.setControlListener(this);
        convertBtn.setControlListener(this);
        closeBtn.setControlListener(this);

        suggestCombo.setOnComboItemSelectedActorListener(this);

        replaceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {

            }
        });
        replaceEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                event.getAction();
                return false;
            }
        });

        replaceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Convert is enabled only for non-empty text in an editable replace field, so
                // while the field is not editable the button stays disabled whatever its text.
                if (s != null && !s.toString().isEmpty()
                        && replaceEdit.getEditable()) {
                    convertBtn.setControlEnabled(true);
                } else {
                    convertBtn.setControlEnabled(false);
                }
            }

        });

        // List row 0 stands for stored index 8 and every other row is one past its stored index:
        // stored 8 selects row 0, stored 0 selects row 1, stored 3 selects row 4.
        int langIndex = spellChecker.getLangConfig().getLangIndex();
        langList.setSelectedIndex(langIndex == 8 ? 0 : langIndex + 1);
        langList.setSelectListener(new List.OnSelectionChangedListener() {

            @Override
            public void onRightClick(List l, int index) {
            }

            @Override
            public boolean onSelectionChanged(List l, int index,
                    boolean checked) {
                // Inverse of the mapping above: row 0 stores 8, row 4 stores 3.
                int selectIndex = index - 1;
                if (selectIndex < 0) {
                    selectIndex = 8;
                }
                spellChecker.getLangConfig().setLangIndex(selectIndex);
                return false;
            }
        });
    }

    /**
     * The combo and its label are always shown or hidden together; GONE also removes them from the
     * layout.
     */
    protected void changeVisibleSuggestView(boolean showSuggest) {
        suggestCombo.setControlVisible(showSuggest? View.VISIBLE:View.GONE);
        suggestLabel.setControlVisible(showSuggest? View.VISIBLE:View.GONE);
    }

    /**
     * Each widget lookup turns a bracketed string key into a view id through the string manager
     * and casts the found view, so a key that resolves to a view of another type fails here with
     * ClassCastException.
     */
    private void init() {
        Loader loader = Loader.getInstance();
        spellingView = loader.loadExtendedMenuBar(
                context,
                FrameEngine.getInstance().getStringManager()
                        .getRawIdByUxXmlPath(context, "p_common_spelling_view.xml"));

        spellEdit = (Edit) spellingView.findById(FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_CAPTION}"));
        replaceEdit = (Edit) spellingView.findById(FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(context, "{IDC_EDIT_Spelling_ReplaceWidth}"));
        suggestCombo = (Combo) spellingView.findById(FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(context, "{IDC_COMBO_Spelling_Suggestion}"));
        skipBtn = (Button) spellingView.findById(FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_PASS}"));
        suggestLabel = (Label) spellingView.findById(FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPELLER_MAIN_WORDLIST_STATIC}"));
        convertBtn = (Button) spellingView.findById(FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}"));
        closeBtn = (Button) spellingView
                .findById(FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(context, "{IDS_FreeDrawClose}"));
        statusIcon = (Label) spellingView
                .findById(FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_ICON}"));
        spellStatus = (Label) spellingView
                .findById(FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_STR}"));

        langList = (List) spellingView
                .findById(FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK1}"));
        langList.setContainerType(Attribute.ContainerType.List);

        convertBtn.setControlEnabled(false);

        // The connector must exist before SpellController, which receives it together with this
        // object as its SpellCheckListener.
        this.dataConnector = createDataConnector(actor);
        spellChecker = new SpellController(dataConnector, this);
        suggestCombo.setControlEnabled(false);

        // Until the first result arrives, the status shows the status_01 bitmap with the BLUE
        // caption, and convert and the combo stay disabled.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        Bitmap statusBitmap = null;
        String statusCaption = null;
        statusBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sm_spell_status_01, options);
        statusCaption = getContext().getResources()
                .getString(R.string.Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_BLUE);
        statusIcon.setBitmap(statusBitmap);
        spellStatus.setCaption(statusCaption);
    }

    public abstract SpellDataConnector createDataConnector(IActor actor);

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // Reads the combo's own selected index rather than the position argument and copies that
        // suggestion into the replace field.
        int selectPosition = suggestCombo.getSelectedIndex();
        String selectedItem = suggestCombo.getItem(selectPosition);
        replaceEdit.setText(selectedItem);
    }

    @Override
    public void doActor(String command, IControl control) {
        // Skip asks the controller for another check with type 1 without calling the connector.
        if (control == skipBtn) {
            spellChecker.requestCheck(1);
        } else if (control == convertBtn) {
            // Convert is disabled before the replacement; typing or a new result with suggestions
            // enables it again. The word shown in spellEdit is replaced by the replace-field text
            // through the connector, then checking resumes with type 3.
            convertBtn.setControlEnabled(false);
            String replaceWord = replaceEdit.getEditText();
            String spellWord = spellEdit.getEditText();
            dataConnector.replaceWord(spellWord, replaceWord);
            spellChecker.requestCheck(3);
        } else if (control == closeBtn) {
            // Hides the menu bar's expanded view, the same step endSpellCheck takes.
            FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
        }
    }

    @Override
    public void doneSpellCheck(int type, String word, String[] suggestions) {
        // A non-null word is shown to the user; a null word opens the controller's finished dialog
        // instead.
        if (word != null) {
            // The word is passed to ignoreWord as soon as it is shown, before the user picks skip
            // or convert.
            dataConnector.ignoreWord(word);
            suggestCombo.removeAllItems();
            spellEdit.setText(word);
            // With suggestions, all are listed, the first is selected and copied into the replace
            // field, convert is enabled and the status turns red; e.g. suggestions {"a","b"} put
            // "a" in the field. With none, the field is cleared, combo and convert are disabled
            // and the status turns yellow.
            if (suggestions.length > 0) {
                for (int i = 0; i < suggestions.length; i++) {
                    suggestCombo.addItem(suggestions[i]);
                }
                replaceEdit.setEditText(suggestions[0]);

                suggestCombo.setControlEnabled(true);
                suggestCombo.setSelectedIndex(0);
                convertBtn.setControlEnabled(true);
                changeStatusResult(true);
            } else {
                changeStatusResult(false);
                replaceEdit.setText("");
                suggestCombo.setControlEnabled(false);
                convertBtn.setControlEnabled(false);
            }

            // Runs only for the first shown word: the skip button takes the SKIP caption and the
            // replace field becomes editable, which onTextChanged requires before it enables
            // convert.
            if (mIsFirst) {
                String skipCaption = SpellResourceHelper
                        .getCaption2(context,
                                "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIP}");
                skipBtn.setCaption(skipCaption);
                skipBtn.invalidateView();
                replaceEdit.setEditable(true);
                mIsFirst = false;
            }
        } else {
            spellChecker.showFinishedDialog();
        }

		// For type 3, convert is enabled again only when the result carries suggestions; null or
		// empty suggestions return early and leave it as set above.
		if (type == 3) {
            if (suggestions == null || suggestions.length <= 0) {
                return;
            }
            convertBtn.setControlEnabled(true);
        }

    }

    /**
     * Picks status_03 with the RED caption when suggestions exist, otherwise status_02 with the
     * YELLOW caption. The bitmap is replaced only if decoding returned non-null, while the caption
     * is always set, and the icon is invalidated so it redraws.
     */
    private void changeStatusResult(boolean haveSuggest) {
        Bitmap statusBitmap = null;
        String statusCaption = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        if (haveSuggest) {
            statusBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sm_spell_status_03, options);
            statusCaption = getContext().getResources()
                    .getString(R.string.Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_RED);
        } else {
            statusBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sm_spell_status_02, options);
            statusCaption = getContext().getResources()
                    .getString(R.string.Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_YELLOW);
        }
        if (statusBitmap != null) {
            statusIcon.setBitmap(statusBitmap);
        }
        spellStatus.setCaption(statusCaption);
        statusIcon.invalidateView();
    }

    @Override
    public void endSpellCheck() {
        // Listener callback at the end of a check; hides the expanded view just as the close
        // button does.
        FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
    }

    public void restartSpellCheck(){

    }
    public IView getSpellingView() {
        return spellingView;
    }
}
