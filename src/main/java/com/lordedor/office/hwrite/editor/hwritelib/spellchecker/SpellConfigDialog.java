/*
 * Builds and wires a spell-check settings dialog with two parts: a language combo that toggles an
 * English-dictionary check box, and a user-dictionary editor with add, delete and save buttons
 * over a word list. initialize must run first, because it stores the dialog and actor that every
 * listener and getDialogContext later read. Additions and deletions change the shared
 * UserDictionary in memory and are logged as pending changes. Save writes them to disk, and
 * closing the dialog rolls back whatever is still pending. OK copies the combo index and check
 * state into the SpellLanguageSettings, while Cancel dismisses without touching them.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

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
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

/**
 * Holds the dictionary manager and settings passed in by the caller; the dialog and actor fields
 * stay null until initialize runs.
 */
final class SpellConfigDialog implements DialogInitializer  {
	Dialog dialog;
	DictionaryManager dictionaryHolder;
	SpellLanguageSettings settings;
	/**
	 * Kept as a field so both the combo listener and the OK handler reach the same check box.
	 */
	Check englishCheck;
	private IDlgActor actor;
	
	
	SpellConfigDialog(DictionaryManager dHolder, SpellLanguageSettings setting) {
		dictionaryHolder = dHolder;
		settings = setting;
	}
	
	@Override
	public void initialize(Dialog dialog, IDlgActor actor) {
		this.dialog = dialog;
		this.actor = actor;
		
		Context context = getDialogContext();
		// 언어설정~ 
		Combo combo = (Combo) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_COMBO_LANG}");
		englishCheck = (Check) ControlFinder.findControl(context, dialog, "{IDD_SPELL_DIC_IDC_SPLDIC_USE_ENGLISH}");
		// Entries are appended in enum declaration order, so each appended item's position follows
		// its enum ordinal.
		SpellLanguage[] languages = SpellLanguage.values();
		for (SpellLanguage lang : languages) {
			combo.addItem(ResourceHelper.getString(context, lang.recStrId));
		}
		
		combo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position,
					long id) {
				// The position is shifted down by two before the switch. Position 2 gives 0 and
				// disables the English check box, and position 10 gives 8 and enables it with
				// checked state 1. Any other position enables it with state 2, including 0 and 1,
				// which give negative values.
				int index = position - 2;
				switch (index) {
				case 0:
					englishCheck.setControlEnabled(false);
					break;
				case 8:
					englishCheck.setControlEnabled(true);
					englishCheck.setControlChecked(1);
					break;
					default:
						englishCheck.setControlEnabled(true);
						englishCheck.setControlChecked(2);
				}
			}
			@Override public void onNothingSelected(AdapterView<?> parent) {}
		});
		// Attaching the listener first lets any selection event raised by this call adjust the
		// check box for the stored language.
		combo.setSelectedIndex(settings.getLanguageIndex());
		
		// 사용자 사전 리스트 로딩
		List list = (List) ControlFinder.findControl(context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_DIC_LIST}");
		UserDictionary udic = dictionaryHolder.getUserDictionary();
		ISkin skin = FrameEngine.getInstance().getSkin();
		
		// load reads the file only until it first succeeds, so later calls reuse the in-memory
		// words; each word becomes one Label row in the list.
		udic.load();
		for (int i = 0, count = udic.words.size(); i < count; i++) {
			Label label = new Label(context, skin);
			label.setCaption(udic.words.get(i));
			list.addItem(label);
		}
		list.setSelectListener(new List.OnSelectionChangedListener() {
			@Override public void onRightClick(List list, int index) {}
			@Override
			public boolean onSelectionChanged(List list, int index, boolean selected) {
				// Delete is enabled exactly while a list item is selected, following the selected
				// flag of each change.
				Button btn = (Button) ControlFinder.findControl(getDialogContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}");
				btn.setControlEnabled(selected);
				return false;
			}
		});
		
		Button btnAdd = (Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}");
		ResourceHelper.setButtonBitmap(context, btnAdd, "sm_insert.png");
		Button btnDel = (Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}");
		ResourceHelper.setButtonBitmap(context, btnDel, "sm_del.png");
		Button btnSave = (Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}");
		ResourceHelper.setButtonBitmap(context, btnSave, "sm_savedlg.png");
		// All three buttons start disabled: Add waits for text in the edit box, Delete for a
		// selection, and Save for pending changes.
		btnAdd.setControlEnabled(false);
		btnDel.setControlEnabled(false);
		btnSave.setControlEnabled(false);
		
		ControlFinder.setButtonListener(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Context context = getDialogContext();
					Edit edit = (Edit) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_WORD_EDIT}");
					String word = edit.getEditText();
					UserDictionary dic = dictionaryHolder.getUserDictionary();
					// Only result 7 updates the list; results 2 and 4 show an information box, and
					// the other codes return with no feedback.
					switch (dic.addWord(word)) {
					case 7:
						Label label = new Label(context, FrameEngine.getInstance().getSkin());
						label.setCaption(word);
						List layout = (List) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_DIC_LIST}");
						layout.addItem(label);
						edit.setText("");
						Button btnSave = (Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}");
						// Save follows hasPendingChanges rather than being forced on, because an
						// add that cancels an earlier unsaved delete of the same word leaves
						// nothing pending.
						btnSave.setControlEnabled(dictionaryHolder.getUserDictionary().hasPendingChanges());
						break;
					case 2:
					case 4:
						// 단어길이 초과 & 유효한 단어형식 아님
						new MessageBox.Builder(getDialogContext(), 
								FrameEngine.getInstance().getFrame(),
								MessageBox.MessageBoxCategory.OkCategory, 
								MessageBox.MessageBoxIconType.InformationType, 
								ResourceHelper.getString(getDialogContext(), "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_TITLE}")
								, ResourceHelper.getString(getDialogContext(), "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_BODY}"))
								.show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		ControlFinder.setButtonListener(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Context context = getDialogContext();
					boolean deleted = false;
					List layout = (List) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_DIC_LIST}");
					// A null item or a null caption leaves both the list and the dictionary
					// unchanged.
					if (layout.getCount() > 0) {
						int index = layout.getSelectedIndex();
						List.IListItem item = layout.getListItem(index);
						if (null != item) {
							String value = item.getCaption();
							UserDictionary dic = dictionaryHolder.getUserDictionary();
							if (null != value) {
								// load runs first so words is populated before removal; the list
								// row is removed only when the word was really present, keeping
								// the list and words in step.
								dic.load();
								deleted = dic.words.remove(value);
								if (deleted) {
									// Logged as a removal so that closing without saving can put
									// the word back, or cancelled against an earlier unsaved add
									// of the same word.
									dic.recordChange("R_", value);
								}
							}
							if (deleted) {
								layout.removeItemByIndex(index);
								// With the last row gone there is nothing left to select, so
								// Delete is switched off here.
								if (layout.getCount() == 0) {
									Button btnDel = (Button) ControlFinder.findControl(getDialogContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_DEL}");
									btnDel.setControlEnabled(false);
								}
								Button btnSave = (Button) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}");
								btnSave.setControlEnabled(dictionaryHolder.getUserDictionary().hasPendingChanges());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		ControlFinder.setButtonListener(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// A successful save also clears the pending log, so the close handler has
					// nothing to roll back and the button is disabled. On failure the button stays
					// enabled for another try.
					if (dictionaryHolder.getUserDictionary().save()) {
						Button btnSave = (Button) ControlFinder.findControl(getDialogContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_SAVE}");
						btnSave.setControlEnabled(false);						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// 확인 취소
		ControlFinder.setButtonListener(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDOK}", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getDialogContext();
				Combo combo = (Combo) ControlFinder.findControl(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_COMBO_LANG}");
				// The combo index and check state are stored only here; Cancel leaves the settings
				// as they were.
				settings.setLanguageIndex(combo.getSelectedIndex());				
				settings.setEngDicSetting(englishCheck.getControlChecked());
				dialog.dismiss();
			}
		});
		ControlFinder.setButtonListener(context, dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDCANCEL}", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Edit edit = (Edit) ControlFinder.findControl(context, this.dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_SPLDIC_USER_WORD_EDIT}");
		// XLarge 화면에서는 입력창 폭을 넓힌다
		if (DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XLarge) {
			// 190 dp is converted to pixels for the device density.
			edit.setControlWidth(DialogUtil.dpToPixel(context, 190));
		}
		edit.addTextChangedListener(new TextWatcher() {
			// Mirrors the Add button's enabled state and starts false to match the disabled
			// button, so the button is looked up only when the text switches between empty and
			// non-empty.
			private boolean addEnabled = false;
			@Override public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					if (!addEnabled) {
						((Button) ControlFinder.findControl(getDialogContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}")).setControlEnabled(true);
						addEnabled = true;
					}
				} else {
					if (addEnabled) {
						((Button) ControlFinder.findControl(getDialogContext(), dialog, "{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_USER_DIC_ADD}")).setControlEnabled(false);
						addEnabled = false;						
					}
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		dialog.setDialogListener(new Dialog.IDialogListener() {
			
			public boolean onClickOwnCloseButton(Dialog dialog) {return false;}	
			// 저장하지 않은 변경 사항을 되돌린다
			public void onCloseDialog(Dialog dialog) {
				UserDictionary udic = dictionaryHolder.getUserDictionary();
				if (udic.hasPendingChanges()) {
					String addKey = "A_", removeKey = "R_", word;
					// Each pending entry is undone. An "A_" entry removes the word from words, and
					// any other entry (recordChange writes these as "R_") appends it back. For
					// example, pending ["A_cat", "R_dog"] removes cat and restores dog at the end
					// of the vector.
					for (int i = 0, count = udic.pendingChanges.size(); i < count; i++) {
						word = udic.pendingChanges.get(i);
						if (word.startsWith(addKey)) {
							udic.words.remove(word.replace(addKey, ""));
						} else {
							udic.words.add(word.replace(removeKey, ""));
						}
					}
					// Cleared so hasPendingChanges is false afterwards and a later Save state
					// starts from an empty log.
					udic.pendingChanges.clear();
				}
			}
		});
	}
	
	/**
	 * Valid only after initialize has stored the actor, and only when that actor is a DlgActor;
	 * otherwise the cast throws.
	 */
	Context getDialogContext() {
		return ((DlgActor)this.actor).getContext();
	}
}
