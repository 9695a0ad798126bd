/*
 * Runs a non-modal find dialog over the HWrite editor. It loads a dialog layout, looks up its
 * controls by string ids, and wires their listeners. On Find Next it asks the native
 * WriteInterface about the document's find state, then runs a fresh search, shows a
 * no-more-matches message, or starts FindTask after a beginning- or end-of-document prompt. The
 * static mFindWhat and mReplaceText let static helpers reach the open dialog's field and replace
 * text, and both are cleared when the dialog closes. The editor caret and the soft keyboard are
 * switched between the find field and the editor view as focus moves.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class FindDlg extends HWriteDlg {

	/**
	 * Set in show and nulled in the close listener, so a non-null value means a find dialog is
	 * open; showNoResultMessageBox and getFindWhat read it without an instance.
	 */
	private static Edit mFindWhat;
	/**
	 * Replace text passed into show, handed on to ReplaceDlg by the Replace button and cleared on
	 * close.
	 */
	private static String mReplaceText;
	/**
	 * Set by the Replace button; the close listener checks it so find results and highlighting
	 * survive the switch to ReplaceDlg.
	 */
	private boolean replaceButtonClicked = false;

	/**
	 * Raw AsyncTask that runs ni.find off the UI thread behind an indeterminate progress dialog;
	 * Find Next and Replace stay disabled until onPostExecute re-enables them.
	 */
	final class FindTask extends AsyncTask {
		HWrite hwrite;
		ProgressBarDialog progressDialog;
		DialogButton findNextButton;
		DialogButton replaceButton;
		WriteInterface ni;

		public FindTask(HWrite hwrite, WriteInterface ni,
				DialogButton findNextButton, DialogButton replaceButton) {
			this.hwrite = hwrite;
			this.ni = ni;
			this.findNextButton = findNextButton;
			this.replaceButton = replaceButton;
		}

		/**
		 * onPreExecute already runs on the UI thread, so runOnUiThread executes the Runnable at
		 * once; the isShowing check prevents a second show.
		 */
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressBarDialog(hwrite,
					2, FrameEngine
							.getInstance().getSkin()
							.getSize(SizeInfo.Type.EditTextSize));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(true);
			// The progress dialog cannot be cancelled by touch or back, so it stays up until
			// onPostExecute dismisses it.
			progressDialog.setCancelable(false);
			findNextButton.setEnabled(false);
			replaceButton.setEnabled(false);
			hwrite.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!progressDialog.isShowing()) {
						progressDialog.show();
					}
					progressDialog.setMessage(hwrite
							.getString(R.string.IDS_Searching));
				}
			});

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Re-enables both buttons; the null check plus clearing the field keep a second dismiss
		 * from being attempted.
		 */
		@Override
		protected void onPostExecute(Object result) {
			findNextButton.setEnabled(true);
			replaceButton.setEnabled(true);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		/**
		 * Params are cast by position and must arrive as String text, Boolean match case, Boolean
		 * whole word, Integer direction index, as the execute call in the Find Next handler passes
		 * them; the returned value only marks completion.
		 */
		@Override
		protected Object doInBackground(Object[] params) {
			String findText = (String) params[0];
			Boolean isCaseSensitive = (Boolean) params[1];
			Boolean isWholeWord = (Boolean) params[2];
			Integer searchDir = (Integer) params[3];
			ni.find(hwrite.getDocId(), findText, isCaseSensitive, isWholeWord,
					searchDir);
			return true;
		}
	}

	/**
	 * Passes no preset text, which leaves Find Next disabled until the user types.
	 */
	@Override
	public void show(final DlgActor actor) {
		show(actor, null, null);
	}

	/**
	 * Defaults to requesting soft input for the dialog.
	 */
	public void show(final DlgActor actor, String findText, String replaceText) {
		show(actor, findText, replaceText, true);
	}

	public void show(final DlgActor actor, String findText,
			String replaceText, boolean _needSoftInput) {
		final Context context = actor.getContext();

		final Dialog dlg = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwrite_dlg_find.xml"));
		// Returns silently when the layout fails to load or the context is not an HWrite;
		// mReplaceText is stored only after this check.
		if (dlg == null || !(context instanceof HWrite))
			return;
		mReplaceText = replaceText;

		final HWrite hwrite = (HWrite) context;
		final WriteEditorView editorView = hwrite.getWriteView();
		final Caret caret = editorView.getCaret();

		final WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
		final int doc = hwrite.getDocId();

		final Resources res = hwrite.getResources();
		// Control ids are resolved from brace-wrapped names through the string manager and then
		// used with dlg.findById.
		int id_Edit_FindWhat = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_FindWhat}");
		int id_DialogButton_FindNext = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_BUTTON_FindNext}");
		int id_Button_Replace = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_BUTTON_Replace}");
		int id_Combo_SearchDirection = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_COMBO_SearchDirection}");
		int id_Check_MatchCase = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_CHECK_MatchCase}");
		int id_CED_FindWholeWords = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_CHECK_FindWholeWordsOnly}");
		int id_Button_Cancel = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_Cancel}");
		int id_Button_HighlightOption = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_COMBO_HighlightingOption}");

		// Captured once; it decides whether touching the editor hands the caret back, whether
		// Replace is shown and how closing restores the caret.
		final boolean bIsEditorFixed = hwrite.isEditor();
		final Edit editFindWhat = (Edit) dlg.findById(id_Edit_FindWhat);
		final DialogButton btnFindNext = (DialogButton) dlg
				.findById(id_DialogButton_FindNext);
		final DialogButton btnReplace = (DialogButton) dlg
				.findById(id_Button_Replace);
		final DialogButton btnCancel = (DialogButton) dlg
				.findById(id_Button_Cancel);

		final Combo comboSearchDirection = (Combo) dlg
				.findById(id_Combo_SearchDirection);
		final Combo comboHighlightingOption = (Combo) dlg
				.findById(id_Button_HighlightOption);

		final Check checkMatchCase = (Check) dlg.findById(id_Check_MatchCase);
		final Check checkFindWholeWords = (Check) dlg
				.findById(id_CED_FindWholeWords);

		// Caps the search text at 300 characters.
		editFindWhat.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		mFindWhat = editFindWhat;
		// Drops results left from an earlier find before this session starts.
		hwrite.getWriteActionManager().getFindContext().clearResult();
		if (findText != null) {
			editFindWhat.setEditText(findText);
		}
		editFindWhat.requestFocus();

		// Gaining focus stops and disables the editor caret while the user types in the find
		// field.
		editFindWhat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (caret != null) {
						caret.stop();
						caret.setEnabled(false);
					}
				}
			}
		});
		// Does the same caret handoff on touch-down and shows the field's cursor; returning false
		// lets the Edit still handle the touch.
		editFindWhat.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent ev) {
				if (ev.getAction() == MotionEvent.ACTION_DOWN && caret != null) {
					caret.stop();
					caret.setEnabled(false);
					editFindWhat.setCursorVisible(true);
				}
				return false;
			}
		});
		editFindWhat.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Find Next is enabled only for non-empty text, so clearing the field to an empty
				// string disables it.
				btnFindNext.setEnabled(s.length() > 0);
			}
		});
		// Touching the editor gives the caret back and hides the field's cursor; returning false
		// lets the editor still process the touch. The close listener removes this listener.
		editorView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (bIsEditorFixed) {
					caret.setEnabled(true);
					caret.start();
					editFindWhat.setCursorVisible(false);
					editorView.requestFocus();
				}
				return false;
			}
		});

		// The preset text was set before the TextWatcher was added, so the initial Find Next state
		// is set here with the same non-empty rule.
		btnFindNext.setEnabled(findText != null && findText.length() > 0);

		// Changing either check box, or either combo below, hides the soft keyboard.
		if (checkFindWholeWords != null) {
			checkFindWholeWords
					.setOnCheckedListener(new Check.OnCheckedListener() {
						public boolean onCheckedChanged(Check checkView,
								int check) {
							InputMethodManager imm = (InputMethodManager) hwrite
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									editFindWhat.getWindowToken(), 0);
							return false;
						}
					});
		}

		if (checkMatchCase != null) {
			checkMatchCase.setOnCheckedListener(new Check.OnCheckedListener() {
				public boolean onCheckedChanged(Check checkView, int check) {
					InputMethodManager imm = (InputMethodManager) hwrite
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							editFindWhat.getWindowToken(), 0);
					return false;
				}
			});
		}

		if (comboSearchDirection != null) {
			// Index 2 is preselected; the Find Next handler treats only indices 0 and 1 specially,
			// and passes the index itself to the native find.
			comboSearchDirection.setSelectedIndex(2);
			comboSearchDirection
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							InputMethodManager imm = (InputMethodManager) hwrite
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									editFindWhat.getWindowToken(), 0);
						}

						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

		if (comboHighlightingOption != null) {
			comboHighlightingOption.setSelectedIndex(0);
			comboHighlightingOption
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							InputMethodManager imm = (InputMethodManager) hwrite
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									editFindWhat.getWindowToken(), 0);
							boolean isHighlightSelected = false;
							// Only item id 2 turns on drawing of the found areas; any other
							// selection turns it off, and the view is redrawn.
							if (id == 2) {
								isHighlightSelected = true;
							}
							editorView.setDrawFindArea(isHighlightSelected);
							editorView.update();
						}

						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

		btnFindNext.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View view) {
				String text = editFindWhat.getEditText();
				boolean isCaseSensitive = false;
				// A checked state of 1 means on; any other value leaves the option off.
				if (checkMatchCase.getControlChecked() == 1) {
					isCaseSensitive = true;
				}
				boolean isWholeWord = false;
				if (checkFindWholeWords.getControlChecked() == 1) {
					isWholeWord = true;
				}

				// If the text, options or direction differ from the native side's last search, it
				// searches synchronously and redraws, without FindTask or the boundary prompts.
				if (ni.isFindInfoChanged(doc, text, isCaseSensitive,
						isWholeWord, comboSearchDirection.getSelectedIndex())) {
					ni.find(doc, text, isCaseSensitive, isWholeWord,
							comboSearchDirection.getSelectedIndex());
					editorView.update();
				} else if (ni.isAllFindItemVisited(doc)) {
					showNoResultMessageBox(hwrite);

					ni.resetFindItemVisitedInfo(doc);
					ni.goToFindStartRange(doc);
					return;
				} else {
					// Direction index 1 at the first match shows a beginning-of-document prompt;
					// the code then continues to start FindTask, and the prompt's buttons only
					// decide whether to reset and close.
					if (comboSearchDirection.getSelectedIndex() == 1
							&& ni.isInFirstFindItem(doc)) {

						MessageBox.Builder builder = hwrite
								.getMsgDialog(
										MessageBox.MessageBoxCategory.UserDefinedCategory,
										null,
										res.getString(R.string.IDS_SearchedBeginningOfTheDocument));

						MessageBoxButton buttonSearchOK = builder
								.newButton(
										MessageBox.MessageBoxButtonType.PositiveType,
										res.getString(R.string.IDS_SearchOk));
						MessageBoxButton buttonCancel = builder
								.newButton(
										MessageBox.MessageBoxButtonType.NegativeType,
										res.getString(R.string.IDS_Cancel));
						builder.setButtons(buttonSearchOK, buttonCancel);
						builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(
									MessageBoxButton clickedButton,
									MessageBox.MessageBoxButtonType buttonType) {
								// The positive button keeps the dialog open; the negative button
								// resets visited marks, moves back to the start range and
								// dismisses.
								if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
									return;
								} else {
									ni.resetFindItemVisitedInfo(doc);
									ni.goToFindStartRange(doc);
									dlg.dismiss();
								}
							}
						});
						builder.show();

					} else if (comboSearchDirection.getSelectedIndex() == 0
							&& ni.isInLastFindItem(doc)) {

						MessageBox.Builder builder = hwrite.getMsgDialog(
								MessageBox.MessageBoxCategory.UserDefinedCategory,
								null,
								res.getString(R.string.IDS_SearchedEndOfTheDocument));

						MessageBoxButton buttonSearchOK = builder
								.newButton(
										MessageBox.MessageBoxButtonType.PositiveType,
										res.getString(R.string.IDS_SearchOk));
						MessageBoxButton buttonCancel = builder
								.newButton(
										MessageBox.MessageBoxButtonType.NegativeType,
										res.getString(R.string.IDS_Cancel));
						builder.setButtons(buttonSearchOK, buttonCancel);
						builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(
									MessageBoxButton clickedButton,
									MessageBox.MessageBoxButtonType buttonType) {
								if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
									return;
								} else {
									// Unlike the beginning prompt, this path resets visited marks
									// and dismisses without calling goToFindStartRange.
									ni.resetFindItemVisitedInfo(doc);
									dlg.dismiss();
								}
							}
						});
						builder.show();
					}
					// Arguments are autoboxed to Boolean and Integer in the order doInBackground
					// casts them.
					new FindTask(hwrite, ni, btnFindNext, btnReplace).execute(
							text, isCaseSensitive, isWholeWord,
							comboSearchDirection.getSelectedIndex());
					editorView.update();
				}
				InputMethodManager imm = (InputMethodManager) hwrite
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editFindWhat.getWindowToken(), 0);

			}

		});
		// Replace is hidden outside the editor or in view mode; its click listener is still
		// attached below.
		if (!bIsEditorFixed || editorView.isViewMode()) {
			btnReplace.setVisibility(View.GONE);
		}

		btnReplace.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Set before dismiss so the close listener keeps the find results for ReplaceDlg.
				replaceButtonClicked = true;
				// Copied before dismiss because the close listener sets mReplaceText to null.
				String strReplaceText = mReplaceText;
				dlg.dismiss();
				ReplaceDlg showReplace = new ReplaceDlg();
				String findWhatText = editFindWhat.getEditText();
				showReplace.show(actor, findWhatText, strReplaceText);
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The keyboard is hidden here only when a shape is active; other cases are handled
				// by the close listener.
				if (WriteFontHelper.hasActiveShape((Activity) hwrite)) {
					InputMethodManager imm = (InputMethodManager) hwrite
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							editFindWhat.getWindowToken(), 0);
				}

				dlg.dismiss();
			}
		});

		dlg.setModal(false);
		// On close it removes the editor touch listener, restores the caret or hides the keyboard,
		// clears results unless Replace was used, resets both static fields and refreshes the
		// view.
		dlg.setDialogListener(new Dialog.IDialogListener() {
			public void onCloseDialog(Dialog closedDialog) {
				editorView.setOnTouchListener(null);
				// In view mode the keyboard is hidden; otherwise, for the editor, the caret
				// restarts and the keyboard state is reset.
				if (editorView.isViewMode()) {
					InputMethodManager imm = (InputMethodManager) hwrite
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							editFindWhat.getWindowToken(), 0);
				} else if (bIsEditorFixed) {
					caret.setEnabled(true);
					caret.start();

					hwrite.resetSoftKeyboradState();

					if (WriteFontHelper.hasActiveShape((Activity) hwrite)) {
						InputMethodManager imm = (InputMethodManager) hwrite
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								editFindWhat.getWindowToken(), 0);
					}
				}
				if (replaceButtonClicked == false) {
					editorView.setDrawFindArea(false);
					hwrite.getWriteActionManager().getFindContext().clearResult();
				}
				editorView.update();
				hwrite.setShowingFindReplaceDlg(false);
				mFindWhat = null;
				mReplaceText = null;

				hwrite.getUpdateManager().updateView(1);
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog closedDialog) {
				return false;
			}
		});
		// setNeedSoftInput is called only when the caller asked for it.
		if (_needSoftInput)
			dlg.setNeedSoftInput();
		// After showing the dialog centered, it marks find/replace as showing, focuses the field,
		// toggles the keyboard and stops the editor caret.
		dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		hwrite.setShowingFindReplaceDlg(true);
		editFindWhat.requestFocus();
		InputMethodManager imm = (InputMethodManager) hwrite.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 0);
		caret.stop();
		hwrite.getUpdateManager().updateView(1);
	}

	/**
	 * Static so other code can report no matches; after the button is pressed it refocuses the
	 * find field and toggles the keyboard only while a find dialog is still open.
	 */
	public static void showNoResultMessageBox(final HWrite hwrite) {
		MessageBox.Builder builder = hwrite.getMsgDialog(
				MessageBox.MessageBoxCategory.OkCategory,
				MessageBox.MessageBoxIconType.WarningType,
				hwrite.getString(R.string.IDS_NoMoreMatchesMsg));
		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
			@Override
			public void onButtonClick(MessageBoxButton clickedButton,
					MessageBox.MessageBoxButtonType buttonType) {
				if (mFindWhat != null) {
					mFindWhat.requestFocus();
					InputMethodManager inputMnager = (InputMethodManager) hwrite
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMnager.toggleSoftInput(0, 0);
				}

			}
		});

		builder.show();
	}

	/**
	 * Returns null when no find dialog is open.
	 */
	public static Edit getFindWhat() {
		return mFindWhat;
	}

	/**
	 * Returns null after the dialog closes or when no replace text was given.
	 */
	public static String getReplaceText() {
		return mReplaceText;
	}
}
