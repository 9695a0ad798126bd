/*
 * Builds and runs the non-modal find-and-replace dialog for the write editor. It loads the dialog
 * from a layout resource, looks up each control by string id, and wires listeners that drive
 * search and replacement through the native WriteInterface for the current document id. Find Next
 * either starts a fresh search when the query or options changed, or steps through results on a
 * background FindTask, prompting at the start or end of the document. Replace and Replace All rely
 * on the static mOldFind, mFindTotalCount and mIsReplaceEnabled, which other code can change
 * through the static setters. Closing the dialog clears that static state, removes the editor
 * touch listener and restarts the caret.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Dialog.IDialogListener;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder.OnButtonClickListener;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class ReplaceDlg extends HWriteDlg {
	/**
	 * Held statically so getFindWhat and getReplaceWith can hand the fields to other code; both
	 * are set while show runs and nulled in onCloseDialog.
	 */
	private static Edit mFindWhat;
	private static Edit mReplaceWith;

	/**
	 * Query last sent to find by Replace or Find Next; Replace compares it with the current text
	 * to choose between replacing and searching again. It is cleared by resetFind, by any touch on
	 * the editor, and on close.
	 */
	private static String mOldFind;
	/**
	 * Match count, written only through setFindTotalCount; Replace treats 0 as no matches, and
	 * Replace All prints the value in its changed-word message.
	 */
	private static int mFindTotalCount;

	/**
	 * Replace All sets this true before its find and reads it right after, so a
	 * setReplaceAllFlag(false) made during that find skips the replaceAll; Replace sets it false
	 * when an unchanged query has no matches.
	 */
	public static boolean mIsReplaceEnabled;

	/**
	 * Opens the dialog with empty fields by delegating with no preset find or replace text.
	 */
	@Override
	public void show(final DlgActor dlgActor) {
		String selectedTextForSearch = null;
		show(dlgActor, selectedTextForSearch, null);
	}

	/**
	 * Shows the dialog, optionally prefilled; the context is cast to HWrite, so it must be the
	 * HWrite activity. The three action buttons start enabled only when selectedTextForSearch is
	 * non-empty.
	 */
	public void show(final DlgActor dlgActor, String selectedTextForSearch,
			String replaceWithText) {
		final Context context = dlgActor.getContext();
		// The layout file name is resolved to a raw resource id, which the Loader turns into a
		// Dialog.
		int rawIdByUxXmlPath = FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, "hwrite_dlg_replace.xml");
		final Dialog replaceDialog = Loader.getInstance().loadDialog(context,
				rawIdByUxXmlPath);

		if (replaceDialog == null) {
			if (!(context instanceof HWrite)) {
				return;
			}
		}

		final HWrite activity = (HWrite) context;
		final WriteEditorView editorView = activity.getWriteView();

		final Caret caret = editorView.getCaret();
		final WriteInterface wi = (WriteInterface) NativeInterface
				.getInstance();
		final int docId = activity.getDocId();

		// Each control id is resolved from the bracketed name used in the layout and then fetched
		// from the loaded dialog below.
		final int findWhatId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_FindWhat}");
		final int replaceWithId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_ReplaceWith}");
		final int findNextId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_BUTTON_FindNext}");
		final int replaceId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_BUTTON_Replace}");
		final int replaceAllId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_BUTTON_ReplaceAll}");
		final int searchDirectionId = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_COMBO_SearchDirection}");
		final int matchCaseId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_CHECK_MatchCase}");
		final int findWholeWordsOnlyId = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_CHECK_FindWholeWordsOnly}");
		final int cancelWriteReplaceId = FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_Cancel}");

		final Edit findWhat = (Edit) replaceDialog.findById(findWhatId);
		final Edit replaceWith = (Edit) replaceDialog.findById(replaceWithId);
		final DialogButton findNext = (DialogButton) replaceDialog
				.findById(findNextId);
		final DialogButton replace = (DialogButton) replaceDialog
				.findById(replaceId);
		final DialogButton replaceAll = (DialogButton) replaceDialog
				.findById(replaceAllId);
		final DialogButton cancelWriteReplace = (DialogButton) replaceDialog
				.findById(cancelWriteReplaceId);

		final Combo searchDirection = (Combo) replaceDialog
				.findById(searchDirectionId);
		final Check matchCase = (Check) replaceDialog.findById(matchCaseId);
		final Check findWholeWordsOnly = (Check) replaceDialog
				.findById(findWholeWordsOnlyId);

		// Direction starts at index 2; elsewhere index 1 triggers the beginning-of-document prompt
		// and index 0 the end-of-document prompt. The selection listener is empty because every
		// click reads the index fresh.
		if (searchDirection != null) {
			searchDirection.setSelectedIndex(2);
			searchDirection
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int index, long id) {

						}

						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
		}

		// Both fields cap input at 300 characters.
		findWhat.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				300) });

		if (selectedTextForSearch != null) {
			findWhat.setEditText(selectedTextForSearch);
		}

		// FindNext, Replace, ReplaceAll Enable
		findNext.setEnabled(selectedTextForSearch != null && selectedTextForSearch.length() > 0 ? true : false);
		replace.setEnabled(selectedTextForSearch != null && selectedTextForSearch.length() > 0 ? true : false);
		replaceAll.setEnabled(selectedTextForSearch != null && selectedTextForSearch.length() > 0 ? true : false);

		mFindWhat = findWhat;
		// FindWhat
		findWhat.setOnFocusChangeListener(new OnFocusChangeListener() {
			// Focusing either field stops and disables the document caret; it is turned back on by
			// a touch on the editor or when the dialog closes.
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					caret.stop();
					caret.setEnabled(false);
				}
			}
		});

		findWhat.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Keeps the three action buttons enabled exactly when the query is non-empty, so
			// deleting the last character disables all three.
			public void afterTextChanged(Editable s) {
				findNext.setEnabled(s.length() > 0 ? true : false);
				replace.setEnabled(s.length() > 0 ? true : false);
				replaceAll.setEnabled(s.length() > 0 ? true : false);
			}
		});

		if (replaceWithText != null) {
			replaceWith.setEditText(replaceWithText);
		}

		replaceWith.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				300) });

		mReplaceWith = replaceWith;
		// ReplaceWith
		replaceWith.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					caret.stop();
					caret.setEnabled(false);
				}
			}
		});

		// Touching FindWhat or ReplaceWith stops the document caret and shows the field cursor.
		findWhat.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					caret.stop();
					caret.setEnabled(false);
					findWhat.setCursorVisible(true);
				}
				// Returning false leaves the touch unconsumed so the field still handles it
				// normally.
				return false;
			}
		});

		replaceWith.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					caret.stop();
					caret.setEnabled(false);
					replaceWith.setCursorVisible(true);
				}
				return false;
			}
		});

		// Touching the editor view reactivates the caret
		editorView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the editor, not just ACTION_DOWN, re-enables the caret, hides both
				// field cursors and drops the find result and mOldFind, so the next Replace
				// searches before it replaces.
				caret.setEnabled(true);
				caret.start();
				// We hide Cursor View.
				findWhat.setCursorVisible(false);
				replaceWith.setCursorVisible(false);

				activity.getWriteActionManager().getFindContext()
						.clearResult();
				mOldFind = null;

				// false leaves the touch to the editor view's own handling.
				return false;
			}
		});

		final OnClickListener findNextClickListener;

		final Resources resources = activity.getResources();
		// Find Next: when the query or options differ from the last search, it runs a synchronous
		// find and refreshes the view; otherwise it checks the visit state and then steps to the
		// next match on a FindTask.
		findNext.setOnClickListener(findNextClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				String find = findWhat.getEditText();
				// getControlChecked returning 1 means the box is checked.
				boolean matchCaseInd = (matchCase.getControlChecked() == 1) ? true
						: false;
				boolean findWholeWordsOnlyInd = (findWholeWordsOnly
						.getControlChecked() == 1) ? true : false;

				// The native side compares these settings with the ones it stored; true means a
				// new result set is needed.
				boolean isFindInfoChanged = wi.isFindInfoChanged(docId, find,
						matchCaseInd, findWholeWordsOnlyInd,
						searchDirection.getSelectedIndex());
				if (isFindInfoChanged) {
					wi.find(docId, find, matchCaseInd, findWholeWordsOnlyInd,
							searchDirection.getSelectedIndex());
					editorView.update();
					// find operation 이후 software keyboard hide
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findWhat.getWindowToken(), 0);
				} else {
					// Once every match has been visited, the user is told, the visit marks are
					// cleared, the search returns to its start range, and this click searches no
					// further.
					if (wi.isAllFindItemVisited(docId)) {
						activity.getMsgDialog(
								MessageBoxCategory.OkCategory,
								MessageBoxIconType.InformationType,
								resources
										.getString(R.string.IDS_NoMoreMatchesMsg))
								.show();

						wi.resetFindItemVisitedInfo(docId);
						wi.goToFindStartRange(docId);
						return;
					} else if (searchDirection.getSelectedIndex() == 1
							&& wi.isInFirstFindItem(docId)) {
						// A backward search (index 1) that sits on the first match asks whether to
						// go on. OK just closes the prompt; any other button resets the visit
						// marks, moves to the start range and closes this dialog. The prompt does
						// not wait, so the FindTask below still runs for this click.
						Builder builder = activity.getMsgDialog(
								MessageBoxCategory.UserDefinedCategory, null,
								resources
										.getString(R.string.IDS_SearchedBeginningOfTheDocument));
						builder.setButtons(
								builder.newButton(
										MessageBoxButtonType.PositiveType,
										resources
												.getString(R.string.IDS_SearchOk)),
								builder.newButton(
										MessageBoxButtonType.NegativeType,
										resources
												.getString(R.string.IDS_Cancel)));

						builder.setOnButtonClickListener(new OnButtonClickListener() {
							@Override
							public void onButtonClick(
									MessageBoxButton selectedButton,
									MessageBoxButtonType btnType) {
								switch (btnType) {
								case PositiveType:
									break;
								default:
									wi.resetFindItemVisitedInfo(docId);
									wi.goToFindStartRange(docId);

									// 취소를 클릭했을 경우 현재 Search dialog를 종료
									replaceDialog.dismiss();
									break;
								}
							}
						});

						builder.show();
					} else if (searchDirection.getSelectedIndex() == 0
							&& wi.isInLastFindItem(docId)) {
						// A forward search (index 0) on the last match gets the same prompt, but
						// here Cancel resets the visit marks and closes the dialog without moving
						// to the start range.
						Builder builder = activity.getMsgDialog(
								MessageBoxCategory.UserDefinedCategory, null,
								resources
										.getString(R.string.IDS_SearchedEndOfTheDocument));
						builder.setButtons(
								builder.newButton(
										MessageBoxButtonType.PositiveType,
										resources
												.getString(R.string.IDS_SearchOk)),
								builder.newButton(
										MessageBoxButtonType.NegativeType,
										resources
												.getString(R.string.IDS_Cancel)));

						builder.setOnButtonClickListener(new OnButtonClickListener() {
							@Override
							public void onButtonClick(
									MessageBoxButton selectedButton,
									MessageBoxButtonType btnType) {
								switch (btnType) {
								case PositiveType:
									break;
								default:
									wi.resetFindItemVisitedInfo(docId);

									// 취소를 클릭했을 경우 현재 Search dialog를 종료
									replaceDialog.dismiss();
									break;
								}
							}
						});
						builder.show();
					}
					// Recorded so a later Replace sees the query as unchanged and replaces instead
					// of searching.
					mOldFind = find;

					// The parameters are passed in the order doInBackground unpacks them: query,
					// match case, whole words, direction index.
					new FindTask(activity, wi, findNext, replace, replaceAll)
							.execute(find, matchCaseInd, findWholeWordsOnlyInd,
									searchDirection.getSelectedIndex());
					// find operation 이후 software keyboard hide
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findWhat.getWindowToken(), 0);
				}
			}
		});

		replace.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Replace runs its work 100 ms later on the activity handler rather than inside
				// the click.
				activity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// When every match was visited, an unchanged query replaces at the current
						// match and a new one is recorded and searched; the visit marks are then
						// cleared and the click ends.
						if (wi.isAllFindItemVisited(docId)) {
							String find = findWhat.getEditText();
							if (find != null && !find.equals("")) {
								if (mOldFind != null
										&& mOldFind.equals(find)) { // 찾는 단어 변경되지 않았을 경우
									String replaceStr = replaceWith
											.getEditText();
									wi.replace(activity.getDocId(), replaceStr,
											searchDirection.getSelectedIndex());
								} else {
									mOldFind = find;
									boolean matchCaseInd = (matchCase
											.getControlChecked() == 1) ? true
											: false;
									boolean findWholeWordsOnlyInd = (findWholeWordsOnly
											.getControlChecked() == 1) ? true
											: false;

									wi.find(activity.getDocId(), find,
											matchCaseInd, findWholeWordsOnlyInd,
											searchDirection.getSelectedIndex());
								}
								InputMethodManager imm = (InputMethodManager) activity
										.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										findWhat.getWindowToken(), 0);
							}

							// Runs even when the query is empty.
							wi.resetFindItemVisitedInfo(docId);
							return;
						} else if (searchDirection.getSelectedIndex() == 1
								&& wi.isInFirstFindItem(docId)) {
							// Same beginning-of-document prompt as Find Next; after it is shown,
							// execution continues into the replace logic below.
							Builder builder = activity
									.getMsgDialog(
											MessageBoxCategory.UserDefinedCategory,
											null,
											resources
													.getString(R.string.IDS_SearchedBeginningOfTheDocument));
							builder.setButtons(
									builder.newButton(
											MessageBoxButtonType.PositiveType,
											resources
													.getString(R.string.IDS_SearchOk)),
									builder.newButton(
											MessageBoxButtonType.NegativeType,
											resources
													.getString(R.string.IDS_Cancel)));

							builder.setOnButtonClickListener(new OnButtonClickListener() {
								@Override
								public void onButtonClick(
										MessageBoxButton selectedButton,
										MessageBoxButtonType btnType) {
									switch (btnType) {
									case PositiveType:
										break;
									default:
										wi.resetFindItemVisitedInfo(docId);

										// 취소를 클릭했을 경우 현재 Search dialog를
										// 종료
										replaceDialog.dismiss();
										break;
									}
								}
							});

							builder.show();
						} else if (searchDirection.getSelectedIndex() == 0
								&& wi.isInLastFindItem(docId)) {
							// Same end-of-document prompt as Find Next, again followed by the
							// replace logic below.
							Builder builder = activity
									.getMsgDialog(
											MessageBoxCategory.UserDefinedCategory,
											null,
											resources
													.getString(R.string.IDS_SearchedEndOfTheDocument));
							builder.setButtons(
									builder.newButton(
											MessageBoxButtonType.PositiveType,
											resources
													.getString(R.string.IDS_SearchOk)),
									builder.newButton(
											MessageBoxButtonType.NegativeType,
											resources
													.getString(R.string.IDS_Cancel)));

							builder.setOnButtonClickListener(new OnButtonClickListener() {
								@Override
								public void onButtonClick(
										MessageBoxButton selectedButton,
										MessageBoxButtonType btnType) {
									switch (btnType) {
									case PositiveType:
										break;
									default:
										wi.resetFindItemVisitedInfo(docId);

										// 취소를 클릭했을 경우 현재 Search dialog를
										// 종료
										replaceDialog.dismiss();
										break;
									}
								}
							});
							builder.show();
						}

						// An unchanged query with a nonzero count replaces the current match. An
						// unchanged query with count 0 shows the no-matches box and clears
						// mOldFind and the Replace All flag. A new query is only searched, so on a
						// new word the first click finds and the second click replaces.
						String find = findWhat.getEditText();
						if (find != null && !find.equals("")) {
							if (mOldFind != null && mOldFind.equals(find)) { // 찾는
																				// 단어가
																				// 변경되지
																				// 않았을
																				// 경우
								if (mFindTotalCount != 0) {
									String replaceStr = replaceWith
											.getEditText();
									wi.replace(activity.getDocId(), replaceStr,
											searchDirection.getSelectedIndex());
								}

								else {
									showNoResultMessageBox(activity);
									resetFind();
									mIsReplaceEnabled = false;
								}
							} else {
								mOldFind = find;
								boolean matchCaseInd = (matchCase
										.getControlChecked() == 1) ? true
										: false;
								boolean findWholeWordsOnlyInd = (findWholeWordsOnly
										.getControlChecked() == 1) ? true
										: false;

								wi.find(activity.getDocId(), find,
										matchCaseInd, findWholeWordsOnlyInd,
										searchDirection.getSelectedIndex());
							}
							InputMethodManager imm = (InputMethodManager) activity
									.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(findWhat.getWindowToken(), 0);
						}
					}
				}, 100);
			}
		});

		// Replace All ignores the direction box: it runs a forward find (index 0), replaces every
		// match, and reports the current mFindTotalCount. An empty query does nothing.
		replaceAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String find = findWhat.getEditText();
				if (find == null || find.equals("")) {
					return;
				}
				mIsReplaceEnabled = true;
				boolean matchCaseInd = (matchCase.getControlChecked() == 1) ? true
						: false;
				boolean findWholeWordsOnlyInd = (findWholeWordsOnly
						.getControlChecked() == 1) ? true : false;

				wi.find(activity.getDocId(), find, matchCaseInd,
						findWholeWordsOnlyInd, 0);
				if (mIsReplaceEnabled) {
					String replaceStr = replaceWith.getEditText();
					wi.replaceAll(activity.getDocId(), replaceStr);

					// String.format puts the count into the localized changed-word message.
					activity.getMsgDialog(
							MessageBoxCategory.OkCategory,
							MessageBoxIconType.InformationType,
							String.format(
									resources
											.getString(R.string.IDS_ChangedWordCount),
									mFindTotalCount)).show();
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findWhat.getWindowToken(), 0);
				}
			}
		});
		cancelWriteReplace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden here only when a shape is active; dismissing the dialog
				// then runs onCloseDialog for the rest of the cleanup.
				if (WriteFontHelper.hasActiveShape(activity)) {
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findWhat.getWindowToken(), 0);
				}
				replaceDialog.dismiss();
			}
		});

		// Non-modal, so the editor behind stays usable and the editor touch listener set above can
		// fire while the dialog is open.
		replaceDialog.setModal(false);
		replaceDialog.setDialogListener(new IDialogListener() {
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			// Undoes what show set up: the editor touch listener, the stopped caret, the static
			// fields, the find highlight and the showing flag. It then asks the update manager to
			// refresh.
			public void onCloseDialog(Dialog dialog) {
				// dismiss 되면서 OnTouchListener 를 제거한다.
				editorView.setOnTouchListener(null);
				// dismiss 되는시점. 다시 활성화
				caret.setEnabled(true);
				caret.start();
				activity.resetSoftKeyboradState();
				mOldFind = null;
				/* mFindWhat /mReplaceWith 변수 초기화. */
				mFindWhat = null;
				mReplaceWith = null;

				if (WriteFontHelper.hasActiveShape(activity)) {
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					// findWhat here is the captured local, so it can still be used after mFindWhat
					// was nulled above.
					if (imm != null && imm.isActive()) {
						imm.hideSoftInputFromWindow(findWhat.getWindowToken(),
								0);
					}
				}

				activity.getWriteActionManager().getFindContext()
						.clearResult();
				editorView.setDrawFindArea(false);
				editorView.update();
				activity.setShowingFindReplaceDlg(false);
				IUpdateManager updateManager = activity.getUpdateManager();
				if (updateManager != null) {
					updateManager.updateView(1);
				}
			}
		});

		// Show dialog on center.
		replaceDialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		// After showing, the find field takes focus and the caret is stopped; the focus listener
		// also disables the caret if focus lands on findWhat.
		activity.setShowingFindReplaceDlg(true);
		findWhat.requestFocus();
		caret.stop();
		activity.getUpdateManager().updateView(1);
	}

	/**
	 * Shows the OK information box with the no-more-matches text; Replace calls it when an
	 * unchanged query has a count of 0.
	 */
	public static void showNoResultMessageBox(HWrite activity) {
		activity.getMsgDialog(MessageBoxCategory.OkCategory,
				MessageBoxIconType.InformationType,
				activity.getString(R.string.IDS_NoMoreMatchesMsg)).show();
	}

	/**
	 * Runs one find step off the UI thread, disabling the three buttons and showing an
	 * indeterminate progress dialog that cannot be cancelled until the step finishes.
	 */
	final class FindTask extends AsyncTask<Object, Void, Object> {
		WriteInterface wi;
		DialogButton findNext, replace, replaceAll;
		HWrite hWrite;
		ProgressBarDialog progressDialog;

		public FindTask(HWrite hWrite, WriteInterface wi,
				DialogButton findNext, DialogButton replace,
				DialogButton replaceAll) {
			super();
			this.hWrite = hWrite;
			this.wi = wi;
			this.findNext = findNext;
			this.replace = replace;
			this.replaceAll = replaceAll;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute already runs on the UI thread, so the runOnUiThread below executes at
			// once; the dialog is shown only if it is not already showing.
			progressDialog = new ProgressBarDialog(hWrite,
					2, FrameEngine
							.getInstance().getSkin()
							.getSize(SizeInfo.Type.EditTextSize));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			findNext.setEnabled(false);
			replace.setEnabled(false);
			replaceAll.setEnabled(false);
			hWrite.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!progressDialog.isShowing()) {
						progressDialog.show();
					}
					progressDialog.setMessage(hWrite
							.getString(R.string.IDS_Searching));
				}
			});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Object result) {
			// Re-enables all three buttons whatever the query text is, then dismisses and drops
			// the progress dialog.
			findNext.setEnabled(true);
			replace.setEnabled(true);
			replaceAll.setEnabled(true);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			String find = (String) params[0];
			Boolean matchCaseInd = (Boolean) params[1];
			Boolean findWholeWordsOnlyInd = (Boolean) params[2];
			Integer searchDirection = (Integer) params[3];

			wi.find(hWrite.getDocId(), find, matchCaseInd,
					findWholeWordsOnlyInd, searchDirection);
			return true;
		}
	}

	/**
	 * Returns the open dialog's find field, or null before the first show and after close.
	 */
	public static Edit getFindWhat() {
		return mFindWhat;
	}

	public static Edit getReplaceWith() {
		return mReplaceWith;
	}

	/**
	 * Makes the next Replace search again instead of replacing.
	 */
	public static void resetFind() {
		mOldFind = null;
	}

	/**
	 * The only place mFindTotalCount is written.
	 */
	public static void setFindTotalCount(int find) {
		mFindTotalCount = find;
	}

	public static void setReplaceAllFlag(boolean isEnabled) {
		mIsReplaceEnabled = isEnabled;
	}
}
