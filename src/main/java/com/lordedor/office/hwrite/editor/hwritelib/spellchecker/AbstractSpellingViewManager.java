/*
 * Builds the inline spell-check panel and relays between its widgets and SpellCheckPresenter. The
 * constructor loads the panel layout, resolves each widget by a string-manager id, creates the
 * subclass's DataConnector and a presenter over it, then wires listeners. Button clicks reach
 * doActor, which forwards skip and replace to the presenter. The presenter answers through
 * doneSpellCheck, which selects the word in the document, fills the suggestion combo and sets the
 * status icon, or shows the finished dialog when no word remains. The language list and the
 * presenter's settings share one index, shifted by one between the two.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.R;

public abstract class AbstractSpellingViewManager implements IControlListener,
    Combo.OnComboItemSelectedActorListener, SpellCheckPresenter.SpellCheckView {

  protected Context context;
  private IActor actor;

  private IView spellingView;
  protected Edit spellEdit;
  private Edit replaceEdit;
  protected Button skipBtn;
  private Button convertBtn;
  private Button closeBtn;
  protected Combo suggestCombo;
  private Label suggestLabel;

  private Label statusIcon;
  private Label spellStatus;

  private List langList;

  private SpellCheckPresenter spellChecker;
  private AbstractSpellingDlg.DataConnector dataConnector;

  /**
   * Stays true until the first found word reaches doneSpellCheck; that call relabels the skip
   * button and makes the replacement edit editable, once only.
   */
  private boolean mIsFirst = true;

  /**
   * init must run before addListener, because the listeners attach to widgets found in init and
   * read settings from the presenter created there.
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
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
      }
    });
    replaceEdit.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        event.getAction();
        return false;
      }
    });
    // Replace is enabled only for non-empty text in an editable edit, and this class makes the
    // edit editable only in doneSpellCheck on the first found word.
    replaceEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && !s.toString().isEmpty() && replaceEdit.getEditable()) {
          convertBtn.setControlEnabled(true);
        } else {
          convertBtn.setControlEnabled(false);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // List row 0 holds settings index 8, and every other index sits one row lower: index 2 shows
    // as row 3, index 8 as row 0.
    int languageIndex = spellChecker.getSettings().getLanguageIndex();
    langList.setSelectedIndex(languageIndex == 8 ? 0 : languageIndex + 1);
    langList.setSelectListener(new List.OnSelectionChangedListener() {
      @Override
      public boolean onSelectionChanged(List list, int nSel, boolean isSelected) {
        // Inverse of the mapping above: row 3 stores index 2, while row 0 becomes -1 and wraps to
        // 8.
        nSel--;
        if (nSel < 0) nSel = 8;

        spellChecker.getSettings().setLanguageIndex(nSel);

        return false;
      }

      @Override
      public void onRightClick(List list, int nSel) {

      }
    });

  }


  /**
   * GONE rather than INVISIBLE, so the hidden combo and label also give up their layout space.
   */
  protected void changeVisibleSuggestView(boolean visible) {
    suggestCombo.setControlVisible(visible ? View.VISIBLE : View.GONE);
    suggestLabel.setControlVisible(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Each cast assumes the loaded layout holds the widget under the resolved id with the matching
   * type.
   */
  private void init() {
    spellingView =
        Loader.getInstance().loadExtendedMenuBar(
            context,
            FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, "p_common_spelling_view.xml"));
    spellEdit =
        (Edit) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_CAPTION}"));
    replaceEdit =
        (Edit) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{IDC_EDIT_Spelling_ReplaceWidth}"));
    suggestCombo =
        (Combo) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{IDC_COMBO_Spelling_Suggestion}"));
    skipBtn =
        (Button) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_PASS}"));
    suggestLabel =
        (Label) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPELLER_MAIN_WORDLIST_STATIC}"));
    convertBtn =
        (Button) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}"));
    closeBtn =
        (Button) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{IDS_FreeDrawClose}"));
    statusIcon =
        (Label) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_ICON}"));
    spellStatus =
        (Label) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_STR}"));
    langList =
        (List) spellingView.findById(FrameEngine.getInstance().getStringManager()
            .getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK1}"));
    langList.setContainerType(Attribute.ContainerType.WorkspaceItem);

    // Replace and the suggestion combo start disabled; doneSpellCheck enables them once a word
    // with suggestions arrives.
    convertBtn.setControlEnabled(false);

    // createDataConnector is abstract and runs here, inside the superclass constructor, before any
    // subclass field initializers have run.
    dataConnector = createDataConnector(actor);
    spellChecker = new SpellCheckPresenter(dataConnector, this);

    suggestCombo.setControlEnabled(false);

    // The panel opens with drawable 01 and the BLUE caption; changeStatusResult later swaps in 02
    // with YELLOW or 03 with RED.
    Bitmap state =
        ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.sm_spell_status_01))
            .getBitmap();
    String messege =
        getContext()
            .getResources()
            .getString(
                R.string.Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_BLUE);
    statusIcon.setBitmap(state);
    spellStatus.setCaption(messege);
  }

  @Override
  public Context getContext() {
    return this.context;
  }

  /**
   * The index is read back from the combo rather than taken from position, and that item's text
   * becomes the replacement.
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    int index = suggestCombo.getSelectedIndex();
    String text = suggestCombo.getItem(index);
    replaceEdit.setText(text);
  }

  @Override
  public void doActor(String command, IControl control) {
    if (control == skipBtn) {
      spellChecker.performAction(1);
    } else if (control == convertBtn) {

      // Replace is switched off before the edit and stays off until doneSpellCheck reports another
      // word with suggestions; the document is changed here through the connector before the
      // presenter is notified.
      convertBtn.setControlEnabled(false);
      String editText = replaceEdit.getEditText();
      String word = spellEdit.getEditText();
      dataConnector.replaceWord(editText);
      spellChecker.performAction(3);

    } else if (control == closeBtn) {
      FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
    }
  }

  /**
   * Callback from the presenter. A non-null word is a misspelling: it is selected in the document,
   * shown in spellEdit, and its suggestions fill the combo. A null word means the pass has ended.
   */
  @Override
  public void doneSpellCheck(int action, String word, String[] suggestions) {
    if (word != null) {
      dataConnector.selectWord();
      suggestCombo.removeAllItems();
      spellEdit.setText(word);

      // suggestions must be non-null whenever word is non-null. With suggestions, the first one is
      // pre-filled as the replacement; an empty array clears the edit and keeps replace disabled.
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

      if (mIsFirst) {
        String skip_str =
            ResourceHelper
                .getString(context,
                    "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIP}");
        skipBtn.setCaption(skip_str);
        skipBtn.invalidateView();
        replaceEdit.setEditable(true);
        mIsFirst = false;
      }

    } else {
      spellChecker.showFinishedDialog();
    }

    // Runs after both branches: after a replace (action 3), a non-empty suggestion list turns
    // replace back on even when word is null.
    if (action == 3 && suggestions != null
        && suggestions.length > 0) {
      convertBtn.setControlEnabled(true);
    }
  }

  /**
   * true selects drawable 03 with the RED caption, false drawable 02 with the YELLOW caption; the
   * icon is invalidated so the new bitmap is drawn.
   */
  private void changeStatusResult(boolean isFind) {
    Bitmap state = null;
    String messege = "";
    if (isFind) {
      state =
          ((BitmapDrawable) getContext().getResources()
              .getDrawable(R.drawable.sm_spell_status_03)).getBitmap();
      messege =
          getContext()
              .getResources()
              .getString(
                  R.string.Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_RED);
    } else {
      state =
          ((BitmapDrawable) getContext().getResources()
              .getDrawable(R.drawable.sm_spell_status_02)).getBitmap();
      messege =
          getContext()
              .getResources()
              .getString(
                  R.string.Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_YELLOW);
    }

    if (state != null) statusIcon.setBitmap(state);
    spellStatus.setCaption(messege);
    statusIcon.invalidateView();
  }

  /**
   * Hides the panel the same way the close button does.
   */
  @Override
  public void endSpellCheck() {
    FrameEngine.getInstance().getFrame().getMenuBar().hideExpandView();
  }

  public IView getSpellingView() {
    return spellingView;
  }

  /**
   * Called from init during construction, so implementations must not depend on their own instance
   * fields.
   */
  public abstract AbstractSpellingDlg.DataConnector createDataConnector(IActor actor);

  public void restartSpellCheck() {
  }
}
