/*
 * Binds the spell-check dialog's controls to a SpellController and shows each result it returns.
 * initDialog looks up controls by caption key, attaches their listeners, and keeps skip-all,
 * convert, insert-dictionary and the replacement field disabled until the first misspelled word
 * arrives. The pass, skip-all, convert and insert buttons each start a new controller request;
 * convert first rewrites the word in the source, and insert first adds it to the user dictionary.
 * doneSpellCheck fills the error word, the suggestion list and the status controls, or shows the
 * finished dialog when no word is left. initDialog has to run before any check, because it
 * supplies the context and dialog that every later lookup uses.
 */
package com.lordedor.androidpc.common.spellchecker;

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

final class SpellDialog implements DialogInitializer, SpellController.SpellCheckListener {
	/**
	 * Created in the constructor with this dialog as its listener, so results come back to
	 * doneSpellCheck.
	 */
	SpellController controller;
	SpellDataConnector source;
	Context context;
	Dialog dialog;
	IDlgActor actor;
	/**
	 * True until the first word is shown; doneSpellCheck uses it to enable the controls a single
	 * time.
	 */
	private boolean firstUpdate = true;

	SpellDialog(SpellDataConnector source) {
		this.source = source;
		this.controller = new SpellController(source, this);
	}

	@Override
	public final void initDialog(Dialog dialog, IDlgActor actor) {
		this.dialog = dialog;
		this.actor = actor;
		this.context = this.dialog.getViewContext();
		// The controller's context is set at once, so its getters and showFinishedDialog use the
		// dialog's context.
		this.controller.context = this.context;

		// The pass button both starts the first check and moves to the next word; doneSpellCheck
		// later changes its caption to the skip caption.
		DialogHelper.setButtonListener(
				this.context,
				this.dialog,
				"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_PASS}",
				new View.OnClickListener() {
					public final void onClick(View view) {
						SpellDialog.this.startCheck();
					}
				});

		((Button) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIPALL}"))
				.setControlEnabled(false);

		// Mode 2 tells the controller to ignore the last reported word for the rest of the session
		// before searching again.
		DialogHelper
				.setButtonListener(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIPALL}",
						new View.OnClickListener() {
							public final void onClick(View view) {
								SpellDialog.this.controller.requestCheck(2);
							}
						});

		final Button convertButton = (Button) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}");

		// Kept disabled until the replacement field has text; the text watcher below enables it.
		convertButton.setControlEnabled(false);

		DialogHelper
				.setButtonListener(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}",
						new View.OnClickListener() {
							public final void onClick(View view) {
								// Disabled at once. doneSpellCheck enables it again only for a
								// mode 3 result with suggestions. The watcher's own flag is not
								// reset here, so typing alone will not re-enable it until the text
								// has been emptied first.
								convertButton.setControlEnabled(false);

								SpellDialog dialog = SpellDialog.this;

								String word = ((Edit) DialogHelper
										.findView(dialog.context,
												dialog.dialog,
												"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}"))
										.getEditText();

								String errorWord = ((Edit) DialogHelper
										.findView(dialog.context,
												dialog.dialog,
												"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}"))
										.getEditText();

								// The source is rewritten before the next check starts, so that
								// check does not return the replaced word again.
								SpellDialog.this.source.replaceWord(errorWord,
										word);

								SpellDialog.this.controller.requestCheck(3);
							}
						});

		DialogHelper

				.setButtonListener(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CLOSE}",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								SpellDialog.this.dialog.dismiss();
							}
						});

		final Button insertDicButton = (Button) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_INSERTDIC}");

		SpellResourceHelper.setButtonImage(this.context, insertDicButton,
				"sm_spell_insert_dic");

		// Disabled until the first result, because its handler reads the controller's dictionary
		// field, which is created during the first check.
		insertDicButton.setControlEnabled(false);

		DialogHelper
				.setButtonListener(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_INSERTDIC}",
						new View.OnClickListener() {
							public final void onClick(View view) {
								String insertWord = ((Edit) DialogHelper
										.findView(
												SpellDialog.this.context,
												SpellDialog.this.dialog,
												"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}"))
										.getEditText();

								SpellController spellController = SpellDialog.this.controller;

								// The field is read directly. This is only reachable after a
								// result has enabled the button, and every result follows an
								// onStart that has called getDictionary.
								UserDictionary userDic = spellController
										.dictionary.getSpellEngine();

								int result = userDic.addWord(insertWord);

								// Results 2 and 4 show an information box and leave the check
								// where it is; 7 saves and re-checks; any other result does
								// nothing.
								if ((result == 2) || (result == 4)) {
									String text1 = SpellResourceHelper
											.getCaption2(
													spellController
															.getContext2(),
													"{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_TITLE}");
									String text2 = SpellResourceHelper
											.getCaption2(
													spellController
															.getContext2(),
													"{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_MSGBOX_BODY}");

									new MessageBox.Builder(
											spellController.getContext2(),
											FrameEngine
													.getInstance()
													.getFrame(),
											MessageBox.MessageBoxCategory.OkCategory,
											MessageBox.MessageBoxIconType.InformationType,
											text1, text2).show();
								} else if (result == 7) {
									// The check continues only when the save succeeds, and then it
									// restarts in mode 1.
									if (userDic.saveUserDic()) {
										spellController.requestCheck(1);
									}
								}
							}
						});

		Label statusIcon = (Label) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_ICON}");

		SpellResourceHelper.setLabelImage(this.context, statusIcon,
				"sm_spell_status_01.png");

		final Button spellCheckButton = (Button) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_RUNOPTIONDLG}");

		SpellResourceHelper.setButtonImage(this.context, spellCheckButton,
				"sm_spell_config.png");

		DialogHelper
				.setButtonListener(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_RUNOPTIONDLG}",
						new View.OnClickListener() {
							public final void onClick(View view) {
								// The config dialog gets the controller's own dictionary holder
								// and prefs, so its changes affect the next check.
								DialogHelper
										.showDialog(
												SpellDialog.this.actor,
												"common_spell_config_dlg.xml",
												new SpellConfigDialog(
														SpellDialog.this.controller
																.getDictionary(),
														SpellDialog.this.controller
																.getLangConfig()));
							}
						});

		((Edit) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}"))
				.setEditable(false);

		Edit replaceWordEdit = (Edit) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}");

		// Read-only until the first word is found; doneSpellCheck makes it editable.
		replaceWordEdit.setEditable(false);
		replaceWordEdit.addTextChangedListener(new TextWatcher() {
			// Tracks the convert button's state, so the button is toggled only when the text
			// changes between empty and non-empty.
			private boolean convertEnabled = false;

			public final void afterTextChanged(Editable editable) {
			}

			public final void beforeTextChanged(CharSequence text,
					int start, int count,
					int after) {
			}

			public final void onTextChanged(CharSequence text, int start, int before,
					int count) {

				if (text.length() > 0) {
					if (!this.convertEnabled) {

						((Button) DialogHelper
								.findView(
										SpellDialog.this.context,
										SpellDialog.this.dialog,
										"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}"))
								.setControlEnabled(true);

						this.convertEnabled = true;
					}

				} else if (this.convertEnabled) {

					((Button) DialogHelper
							.findView(
									SpellDialog.this.context,
									SpellDialog.this.dialog,
									"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}"))
							.setControlEnabled(false);

					this.convertEnabled = false;
				}
			}
		});

		Edit statusEdit = (Edit) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_STR}");

		statusEdit.setEditable(false);

		statusEdit
				.setText(SpellResourceHelper
						.getCaption2(
								this.context,
								"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_BLUE}"));

		// Only screens other than the medium size get a fixed 250 dp status field.
		if (DisplayUtil.getDeviceScreenKind(this.context) != Attribute.FrameSize.Medium) {
			statusEdit
					.setControlWidth(DialogUtil.dpToPixel(this.context, 250));
		}

		// Picking a suggestion copies its caption into the replacement field, and the text watcher
		// then enables convert.
		List.OnSelectionChangedListener listener = new List.OnSelectionChangedListener() {
			public final boolean onSelectionChanged(List list, int index,
					boolean selected) {
				if (selected) {

					List.IListItem item = list.getListItem(index);

					if (item != null) {

						String caption = item.getCaption();
						((Edit) DialogHelper
								.findView(
										SpellDialog.this.context,
										SpellDialog.this.dialog,
										"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}"))
								.setEditText(caption);
					}
				}

				return false;
			}

			@Override
			public void onRightClick(List list, int index) {
			}

		};

		List replaceWordList = (List) DialogHelper
				.findView(
						this.context,
						this.dialog,
						"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_WORDLIST}");

		replaceWordList.setContainerType(Attribute.ContainerType.Dialog);
		replaceWordList.setSelectListener(listener);
	}

	/**
	 * Called by the pass button; mode 1 searches on from the source's current position.
	 */
	void startCheck() {
		this.controller.requestCheck(1);
	}

	@Override
	public final void doneSpellCheck(int checkMode, String errorWord,

	String[] replaceWords) {

		if (errorWord != null) {
			// The source is told to ignore the found word before the controls are updated.
			this.source.ignoreWord(errorWord);

			((Edit) DialogHelper
					.findView(
							this.context,
							this.dialog,
							"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_ERRORWORD}"))
					.setEditText(errorWord);

			Edit replaceWord = (Edit) DialogHelper
					.findView(
							this.context,
							this.dialog,
							"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}");

			List replaceWordList = (List) DialogHelper
					.findView(
							this.context,
							this.dialog,
							"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_WORDLIST}");

			// The suggestions from the previous word are cleared before the new ones are added.
			replaceWordList.removeItemAll();

			Label spellStatus = (Label) DialogHelper
					.findView(
							this.context,
							this.dialog,
							"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_ICON}");

			Edit spellStatusMessage = (Edit) DialogHelper
					.findView(
							this.context,
							this.dialog,
							"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SPELL_STATUS_STR}");

			// When there are suggestions, the red status is shown, the list is filled, and the
			// first suggestion is preselected and copied into the replacement field. With none,
			// the field is cleared and the yellow status is shown.
			if (replaceWords.length > 0) {

				SpellResourceHelper.setLabelImage(this.context, spellStatus,
						"sm_spell_status_03.png");

				spellStatusMessage
						.setEditText(SpellResourceHelper
								.getCaption2(this.context,
										"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_RED}"));

				for (int i = 0; i < replaceWords.length; ++i) {
					Label word = new Label(this.context, FrameEngine
							.getInstance().getSkin());

					word.setCaption(replaceWords[i]);
					replaceWordList.addItem(word);
				}

				replaceWord.setEditText(replaceWords[0]);
				replaceWordList.setSelectedIndex(0);
			} else {

				replaceWord.setText("");

				SpellResourceHelper.setLabelImage(this.context, spellStatus,
						"sm_spell_status_02.png");

				spellStatusMessage
						.setEditText(SpellResourceHelper
								.getCaption2(this.context,
										"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_STATUS_YELLOW}"));
			}

			// On the first result only, the pass caption changes to the skip caption, and the
			// replacement field, insert-dictionary and skip-all are enabled.
			if (this.firstUpdate) {
				String caption = SpellResourceHelper
						.getCaption2(this.context,
								"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIP}");

				Button skipButton = (Button) DialogHelper
						.findView(
								this.context,
								this.dialog,
								"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_PASS}");

				skipButton.setCaption(caption);
				skipButton.invalidateView();

				((Edit) DialogHelper
						.findView(
								this.context,
								this.dialog,
								"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_REPLACEWORD}"))
						.setEditable(true);

				((Button) DialogHelper
						.findView(
								this.context,
								this.dialog,
								"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_INSERTDIC}"))
						.setControlEnabled(true);

				((Button) DialogHelper
						.findView(
								this.context,
								this.dialog,
								"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_SKIPALL}"))
						.setControlEnabled(true);

				this.firstUpdate = false;
			}

		} else {

			// Nothing was found, either because the source is exhausted or because the engine was
			// not ready, so the finished dialog is shown.
			this.controller.showFinishedDialog();
		}

		// After a replacement, convert is enabled again when there are suggestions; the null check
		// covers the end-of-check case.
		if ((checkMode == 3) && (replaceWords != null)
				&& (replaceWords.length > 0)) {

			((Button) DialogHelper
					.findView(
							this.context,
							this.dialog,
							"{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_SPLMAINDLG_CONVERT}"))
					.setControlEnabled(true);
		}
	}

	@Override
	public final void endSpellCheck() {
		this.dialog.dismiss();
	}

	@Override
	public final Context getContext() {
		// The context set in initDialog; null before initDialog has run.
		return this.context;
	}

}
