/*
 * Builds the spell-check settings dialog. It has a language combo with an English-dictionary check
 * box, and a user word list with add, delete and save buttons. The list is backed by the
 * UserDictionary that the SpellEngineHolder returns. initDialog wires the controls once. The
 * listeners it installs then edit the dictionary's userWords in memory, and
 * UserDictionary.recordChange logs each edit in pendingChanges, so the save button can follow
 * whether that log is non-empty. Saving writes the words out and clears the log, and closing the
 * dialog reverts every logged change still left in memory. OK copies the combo index and check
 * state into SpellPrefs, and Cancel only dismisses.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;

/**
 * All state here is filled by initDialog and then read by the anonymous listeners, so none of the
 * listeners can work before initDialog has run.
 */
final class SpellConfigDialog implements DialogInitializer {
    Dialog dialog;
    /**
     * Kept as a field because the language listener changes it and the OK handler reads it after
     * initDialog has returned.
     */
    Check useEnglishCheck;
    private IDlgActor actor;
    SpellEngineHolder dictProvider;
    SpellPrefs spellConfig;

    SpellConfigDialog(SpellEngineHolder dictProvider, SpellPrefs spellConfig) {
        this.dictProvider = dictProvider;
        this.spellConfig = spellConfig;
    }

    /**
     * Works only after initDialog has stored the actor, and only when that actor is a DlgActor;
     * otherwise the dereference or the cast throws.
     */
    Context getContext() {
        return ((DlgActor) actor).getContext();
    }

    /**
     * dialog and actor are stored before anything else because getContext and every later control
     * lookup go through them.
     */
    @Override
    public final void initDialog(Dialog dialog, IDlgActor actor) {
        this.dialog = dialog;
        this.actor = actor;
        Context ctx = getContext();
        Combo langCombo = (Combo) DialogHelper.findView(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_COMBO_LANG}");
        this.useEnglishCheck = (Check) DialogHelper.findView(ctx, dialog, "{IDD_SPELL_DIC_IDC_SPLDIC_USE_ENGLISH}");

        // Initialize language options
        SpellLanguage[] languages = SpellLanguage.values();
        // Combo items follow the SpellLanguage declaration order, and the selected combo position
        // is what OK stores in SpellPrefs and what is restored from it.
        for (SpellLanguage lang : languages) {
            langCombo.addItem(SpellResourceHelper.getCaption2(ctx, lang.recStrId));
        }
        langCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The check box depends on the position minus two. Position 2 gives 0, which
                // disables the box and leaves its state as it was. Position 10 gives 8, which
                // enables the box and sets state 1. Any other position enables the box and sets
                // state 2.
                int langIndex = position - 2;
                if (langIndex == 0) {
                    useEnglishCheck.setControlEnabled(false);
                    return;
                }
                useEnglishCheck.setControlEnabled(true);
                if (langIndex == 8) {
                    useEnglishCheck.setControlChecked(1);
                } else {
                    useEnglishCheck.setControlChecked(2);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The stored index is applied only after the listener is attached, so if the combo reports
        // this selection, the check box follows the stored language.
        langCombo.setSelectedIndex(spellConfig.getLangIndex());
        List userDicList = (List) DialogHelper.findView(ctx, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_DIC_LIST}");
        UserDictionary dict = dictProvider.getSpellEngine();
        ISkin skin = FrameEngine.getInstance().getSkin();
        // The file is read into userWords only once, and the add and delete handlers change that
        // same in-memory list, so the labels built here stay in step with it.
        dict.loadUserDic();
        int wordCount = dict.userWords.size();
        for (int i = 0; i < wordCount; i++) {
            Label label = new Label(ctx, skin);
            label.setCaption(dict.userWords.get(i));
            userDicList.addItem(label);
        }
        // Delete is enabled only while the list reports a selected row, and disabled when the
        // selection is cleared.
        userDicList.setSelectListener(new List.OnSelectionChangedListener() {
            @Override
            public final boolean onSelectionChanged(List view, int selectedIndex, boolean selected) {
                ((Button) DialogHelper
                        .findView(getContext(), SpellConfigDialog.this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}"))
                        .setControlEnabled(selected);
                return false;
            }

            @Override
            public final void onRightClick(List view, int focusedIndex) {
            }
        });
        Button addBtn = (Button) DialogHelper.findView(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}");
        SpellResourceHelper.setButtonImage(ctx, addBtn, "sm_insert.png");
        Button delBtn = (Button) DialogHelper.findView(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}");
        SpellResourceHelper.setButtonImage(ctx, delBtn, "sm_del.png");
        Button saveBtn = (Button) DialogHelper.findView(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}");
        SpellResourceHelper.setButtonImage(ctx, saveBtn, "sm_savedlg.png");
        // All three dictionary buttons start disabled. Add waits for text in the word box, delete
        // waits for a selected row, and save waits for a pending change.
        addBtn.setControlEnabled(false);
        delBtn.setControlEnabled(false);
        saveBtn.setControlEnabled(false);
        DialogHelper.setButtonListener(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}", new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Context ctx2 = getContext();
                    Edit wordEdit = (Edit) DialogHelper.findView(ctx2, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_WORD_EDIT}");
                    String newWord = wordEdit.getEditText();
                    int addResult = dictProvider.getSpellEngine().addWord(newWord);
                    // The codes come from UserDictionary.addWord. Codes 2 (empty, or longer than
                    // 30 characters) and 4 (bad characters) show a message box, and 7 means the
                    // word was added. Codes 1, 3, 5 and 6 (null, list full, duplicate, add
                    // rejected) are ignored without any message.
                    if (addResult == 2 || addResult == 4) {
                        new MessageBox.Builder(getContext(), FrameEngine.getInstance().getFrame(),
                                MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType,
                                SpellResourceHelper.getCaption2(getContext(), "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_TITLE}"), SpellResourceHelper.getCaption2(getContext(), "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_BODY}")).show();
                    } else if (addResult == 7) {
                        Label item = new Label(ctx2, FrameEngine.getInstance().getSkin());
                        item.setCaption(newWord);
                        ((List) DialogHelper.findView(ctx2, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_DIC_LIST}")).addItem(item);
                        // Save follows hasPendingChanges rather than simply turning on. Re-adding
                        // a word deleted earlier in this session cancels its R_ record, so the log
                        // can be empty again and save stays disabled.
                        wordEdit.setText("");
                        ((Button) DialogHelper
                                .findView(ctx2, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}"))
                                .setControlEnabled(dictProvider.getSpellEngine().hasPendingChanges());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DialogHelper.setButtonListener(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}", new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Context ctx2 = getContext();
                    List wordList = (List) DialogHelper
                            .findView(ctx2, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_DIC_LIST}");
                    // An empty list is skipped. The index is whatever the list reports as
                    // selected, and getListItem may still return null, which the next check
                    // handles.
                    if (wordList.getCount() > 0) {
                        int selectedIndex = wordList.getSelectedIndex();
                        List.IListItem item = wordList.getListItem(selectedIndex);
                        if (item != null) {
                            String word = item.getCaption();
                            boolean removed = false;
                            UserDictionary dict = dictProvider.getSpellEngine();
                            if (word != null) {
                                // Makes sure the file has been read before removing from
                                // userWords; once the dictionary is loaded, this call does
                                // nothing.
                                dict.loadUserDic();
                                removed = dict.userWords.remove(word);
                                if (removed) {
                                    // Only a word that was really removed gets logged, so no R_
                                    // record is written for a word that was not in userWords.
                                    dict.recordChange("R_", word);
                                }
                            }
                            if (removed) {
                                wordList.removeItemByIndex(selectedIndex);
                                // Once the last row is gone nothing is left to delete, so the
                                // delete button is turned off here.
                                if (wordList.getCount() == 0) {
                                    ((Button) DialogHelper
                                            .findView(getContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}"))
                                            .setControlEnabled(false);
                                }
                                ((Button) DialogHelper
                                        .findView(ctx2, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}"))
                                        .setControlEnabled(dictProvider.getSpellEngine().hasPendingChanges());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DialogHelper.setButtonListener(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}", new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Save disables itself only when the write succeeds. On failure the button
                    // stays enabled and saveUserDic keeps the pending log, so the save can be
                    // tried again.
                    if (dictProvider.getSpellEngine().saveUserDic()) {
                        ((Button) DialogHelper
                                .findView(getContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}"))
                                .setControlEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DialogHelper.setButtonListener(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDOK}", new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Combo langCombo = (Combo) DialogHelper
                        .findView(getContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_COMBO_LANG}");
                // Settings reach SpellPrefs only on this OK path, and the check box state is
                // stored as the integer the control reports.
                spellConfig.setLangIndex(langCombo.getSelectedIndex());
                spellConfig.setUseEngDic(useEnglishCheck.getControlChecked());
                dialog.dismiss();
            }
        });
        DialogHelper.setButtonListener(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDCANCEL}", new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });
        Edit wordEdit = (Edit) DialogHelper.findView(ctx, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_WORD_EDIT}");
        // On every screen kind except Medium, the word box is fixed at 190 dp, converted to pixels
        // for this device.
        if (DisplayUtil.getDeviceScreenKind(ctx) != Attribute.FrameSize.Medium) {
            wordEdit.setControlWidth(DialogUtil.dpToPixel(ctx, 190));
        }
        wordEdit.addTextChangedListener(new TextWatcher() {
            // Remembers whether the box held text at the previous change, so the add button is
            // toggled only when the box goes between empty and non-empty. For example, typing "ab"
            // enables add once at "a", and deleting back to empty disables it once.
            private boolean hadText = false;

            @Override
            public final void afterTextChanged(Editable s) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                Context ctx = getContext();
                if (s.length() > 0) {
                    if (!this.hadText) {
                        ((Button) DialogHelper.findView(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}")).setControlEnabled(true);
                        this.hadText = true;
                    }
                } else if (this.hadText) {
                    ((Button) DialogHelper.findView(ctx, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}")).setControlEnabled(false);
                    this.hadText = false;
                }
            }
        });
        dialog.setDialogListener(new Dialog.IDialogListener() {
            @Override
            public final void onCloseDialog(Dialog dialog) {
                // Runs whenever the dialog closes, including after OK. Each change still in the
                // log is reverted in memory: words logged as A_ are removed and words logged as R_
                // are added back. After a successful save the log is already empty, so nothing
                // changes.
                UserDictionary dict = dictProvider.getSpellEngine();
                if (dict.hasPendingChanges()) {
                    int size = dict.pendingChanges.size();
                    for (int i = 0; i < size; i++) {
                        String record = dict.pendingChanges.get(i);
                        if (record.startsWith("A_")) {
                            dict.userWords.remove(record.replace("A_", ""));
                        } else {
                            dict.userWords.add(record.replace("R_", ""));
                        }
                    }
                    // Clearing the log after the revert leaves userWords and pendingChanges in
                    // agreement for the next time this dictionary is edited.
                    dict.pendingChanges.clear();
                }
            }

            @Override
            public final boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
        });
    }
}
