/*
 * Drives the spell-check dialog. It wires the dialog's buttons, fields and suggestion list, and it
 * forwards each user action to the presenter as a numeric action. It then renders each result that
 * the presenter hands back through doneSpellCheck, and every control update here runs on the UI
 * thread. The convert button stays disabled while a check is pending. It is re-enabled only when a
 * replacement is available, either from suggestions or from text typed into the replace field.
 * initialize must run before any other method, because it sets the dialog, actor and context that
 * every control lookup depends on.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;

/**
 * Acts both as the dialog's initializer and as the presenter's view, so one instance owns the
 * dialog controls and also receives the check results shown in them.
 */
final class SpellCheckDialogController implements DialogInitializer, SpellCheckPresenter.SpellCheckView {
    Dialog dialog;

    AbstractSpellingDlg.DataConnector listener;

    IDlgActor actor;

    Context context;
    /**
     * True until the first misspelled word is shown; doneSpellCheck uses it to switch the controls
     * out of their start-up state exactly once.
     */
    private boolean firstResult = true;
    /**
     * Created in the constructor, but the presenter's context and this view's context stay null
     * until initialize runs, so no action should be performed before then.
     */
    SpellCheckPresenter presenter;

    SpellCheckDialogController(AbstractSpellingDlg.DataConnector spellingListener) {
        this.listener = spellingListener;
        this.presenter = new SpellCheckPresenter(spellingListener, this);
    }

    private void setWordListEvent() {
        // Selecting a suggestion copies its caption into the replace field. When the caption is
        // non-empty, the text watcher on that field then enables the convert button.
        List list = (List) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_WORDLIST}");
        list.setContainerType(Attribute.ContainerType.Dialog);
        list.setSelectListener(new List.OnSelectionChangedListener() {
            @Override
            public void onRightClick(List list, int index) {
            }

            @Override
            public boolean onSelectionChanged(List list, int index, boolean selected) {
                // Only selections, not deselections, update the field, and an index with no item
                // is ignored.
                if (selected) {
                    List.IListItem listItem = list.getListItem(index);
                    if (listItem != null) {
                        String caption = listItem.getCaption();
                        SpellCheckDialogController.this.setReplaceWordText(caption);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initialize(Dialog targetDialog, IDlgActor dlgActor) {
        this.dialog = targetDialog;
        this.actor = dlgActor;
        // The context is also pushed into the presenter, so its resources, dictionaries and
        // settings use the dialog's context.
        this.context = targetDialog.getViewContext();
        this.presenter.context = this.context;
        // Convert starts disabled because there is nothing to replace until a misspelled word has
        // been found.
        final Button convertButton = (Button) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}");
        convertButton.setControlEnabled(false);
        // Pass starts the check. After the first result its caption changes to skip, but a click
        // still asks for the next word. Convert is disabled first so it cannot be pressed while
        // the next search is pending.
        ControlFinder.setButtonListener(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_PASS}", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertButton.setControlEnabled(false);
                nextWord();
            }
        });
        // Skip-all stays disabled until a word has been found, because action 2 ignores the last
        // reported word and there is none yet.
        Button skipAllButton = (Button) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIPALL}");
        skipAllButton.setControlEnabled(false);
        ControlFinder.setButtonListener(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIPALL}", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertButton.setControlEnabled(false);
                presenter.performAction(2);
            }
        });
        // Disabling convert before replacing keeps a second click from replacing again while the
        // next search is pending.
        ControlFinder.setButtonListener(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertButton.setControlEnabled(false);
                convertBtnClickEvent();
            }
        });
        ControlFinder.setButtonListener(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CLOSE}", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Insert-to-dictionary starts disabled and is enabled only after the first result. By then
        // the presenter has created the dictionary engine, which insertUserDictionary reads
        // directly.
        Button insertDictionaryButton = (Button) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_INSERTDIC}");
        ResourceHelper.setButtonBitmap(this.context, insertDictionaryButton, "sm_spell_insert_dic");
        insertDictionaryButton.setControlEnabled(false);
        ControlFinder.setButtonListener(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_INSERTDIC}", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertUserDictionary();
            }
        });
        Label statusIcon = (Label) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_ICON}");
        ResourceHelper.setLabelBitmap(this.context, statusIcon, "sm_spell_status_01.png");
        Button optionButton = (Button) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_RUNOPTIONDLG}");
        ResourceHelper.setButtonBitmap(this.context, optionButton, "sm_spell_config.png");
        ControlFinder.setButtonListener(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_RUNOPTIONDLG}", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOptionDialog();
            }
        });
        // Both word fields start read-only; the replace field becomes editable after the first
        // found word.
        Edit errorWordEdit = (Edit) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}");
        errorWordEdit.setEditable(false);
        Edit replaceWordEdit = (Edit) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}");
        replaceWordEdit.setEditable(false);
        // Enables convert when the replace field becomes non-empty and disables it when the field
        // is emptied, for example when doneSpellCheck clears it because there are no suggestions.
        replaceWordEdit.addTextChangedListener(new TextWatcher() {

            // Whether the convert button was enabled by this watcher
            private boolean convertEnabled = false;

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The watcher's own flag limits the control calls to changes between empty and
                // non-empty text.
                if (charSequence.length() <= 0) {
                    if (this.convertEnabled) {
                        ((Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}")).setControlEnabled(false);
                        this.convertEnabled = false;
                    }
                } else if (!this.convertEnabled) {
                    ((Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}")).setControlEnabled(true);
                    this.convertEnabled = true;
                }
            }
        });
        Edit statusEdit = (Edit) ControlFinder.findControl(this.context, targetDialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_STR}");
        statusEdit.setEditable(false);
        // Initial status text, shown before any word has been checked.
        statusEdit.setText(ResourceHelper.getString(this.context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_BLUE}"));
        // On screens other than medium size, the status field gets a fixed width of 250 dp.
        if (DisplayUtil.getDeviceScreenKind(this.context) != Attribute.FrameSize.Medium) {
            statusEdit.setControlWidth(DialogUtil.dpToPixel(this.context, 250));
        }
        setWordListEvent();
    }

    /**
     * Action 1 continues the search without adding anything to the ignore list.
     */
    void nextWord() {
        this.presenter.performAction(1);
    }

    void setReplaceWordText(String word) {
        ((Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}")).setEditText(word);
    }

    /**
     * Opens the options dialog with the presenter's lazily created engine and settings, so it
     * shares them with the running check.
     */
    void runOptionDialog() {
        ControlFinder.show(this.actor, "common_spell_config_dlg.xml", new SpellConfigDialog(this.presenter.getEngine(), this.presenter.getSettings()));
    }

    /**
     * Replaces the current word in the document with the replace field's text. It then asks for
     * the next word with action 3, which, like action 1, adds nothing to the ignore list.
     */
    void convertBtnClickEvent() {
        String replaceWord = ((Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}")).getEditText();
        ((Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}")).getEditText();
        this.listener.replaceWord(replaceWord);
        this.presenter.performAction(3);
    }

    /**
     * Adds the reported misspelled word to the user dictionary. Return codes 2 and 4 show an
     * information box and leave the check where it is. Code 7 moves on to the next word only if
     * the dictionary was saved, and any other code does nothing.
     */
    void insertUserDictionary() {
        String checkWord = ((Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}")).getEditText();
        SpellCheckPresenter spellCheckPresenter = this.presenter;
        // Reads the engine field directly. It is set by now because this button is enabled only
        // after a result, and every result comes from a task that called getEngine.
        UserDictionary userDictionary = spellCheckPresenter.engine.getUserDictionary();
        int addWord = userDictionary.addWord(checkWord);
        if (addWord == 2 || addWord == 4) {
            new MessageBox.Builder(spellCheckPresenter.getContext(), FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, ResourceHelper.getString(spellCheckPresenter.getContext(), "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_TITLE}"), ResourceHelper.getString(spellCheckPresenter.getContext(), "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_BODY}")).show();
        } else if (addWord == 7 && userDictionary.save()) {
            spellCheckPresenter.performAction(1);
        }
    }

    @Override
    public void doneSpellCheck(int action, String word, String[] suggestions) {
        if (word != null) {
            this.listener.selectWord();
            Edit errorWordEdit = (Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}");
            // If this control cannot be found, the rest of the update is skipped, including the
            // convert button.
            if (errorWordEdit == null) {
                return;
            }
            errorWordEdit.setEditText(word);
            Edit replaceWordEdit = (Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}");
            List list = (List) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_WORDLIST}");
            // Clears the previous word's suggestions before the new ones are added.
            list.removeItemAll();
            Label statusIcon = (Label) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_ICON}");
            Edit statusEdit = (Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_STR}");
            // With suggestions, the status shows icon 03 and the red message, and the first
            // suggestion is preselected. Without any, the replace field is emptied and icon 02
            // with the yellow message is shown.
            if (suggestions.length > 0) {
                ResourceHelper.setLabelBitmap(this.context, statusIcon, "sm_spell_status_03.png");
                statusEdit.setEditText(ResourceHelper.getString(this.context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_RED}"));
                int count = suggestions.length;
                for (int index = 0; index < count; index++) {
                    Label suggestionLabel = new Label(this.context, FrameEngine.getInstance().getSkin());
                    suggestionLabel.setCaption(suggestions[index]);
                    list.addItem(suggestionLabel);
                }
                // The first suggestion becomes the default replacement, and selecting index 0
                // keeps the list in step with the field.
                replaceWordEdit.setEditText(suggestions[0]);
                list.setSelectedIndex(0);
            } else {
                replaceWordEdit.setText("");
                ResourceHelper.setLabelBitmap(this.context, statusIcon, "sm_spell_status_02.png");
                statusEdit.setEditText(ResourceHelper.getString(this.context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_YELLOW}"));
            }
            // On the first found word, switch the controls from their initial state
            if (this.firstResult) {
                // Pass becomes skip, and the replace field, insert and skip-all controls are
                // enabled; later results leave them as they are.
                String skipCaption = ResourceHelper.getString(this.context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIP}");
                Button passButton = (Button) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_PASS}");
                passButton.setCaption(skipCaption);
                passButton.invalidateView();
                ((Edit) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}")).setEditable(true);
                ((Button) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_INSERTDIC}")).setControlEnabled(true);
                ((Button) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIPALL}")).setControlEnabled(true);
                this.firstResult = false;
            }
        } else {
            this.presenter.showFinishedDialog();
        }
        // Convert is re-enabled only when there is a suggestion. With none it stays off until the
        // user types a replacement.
        if (word != null && suggestions.length > 0) {
            ((Button) ControlFinder.findControl(this.context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}")).setControlEnabled(true);
        }
    }

    @Override
    public void endSpellCheck() {
        // Called by the presenter when the finished message is confirmed or closed.
        this.dialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
