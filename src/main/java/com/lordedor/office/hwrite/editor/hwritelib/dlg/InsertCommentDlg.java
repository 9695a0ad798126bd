/*
 * Collects comment text and inserts it at the current selection through the native write
 * interface. On show, it forces every comment visible, trims a trailing line break off the
 * selection, and redraws. OK inserts the comment under the account user name. OK, Cancel and the
 * close listener then all hide the soft keyboard if it is showing, and reset comment visibility to
 * the "AllComments" preference (default false) before redrawing. The fields are set in show and
 * read later by these listeners, so show must run before any of them fire.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class InsertCommentDlg extends HWriteDlg {

	// activity about word write
	private HWrite activity;

	// comment input text field.
	private Edit comment;

	// preferences
    private SharedPreferences pref;

	// editor's interface
	private WriteInterface writeInterface;

	@Override
	public void show(DlgActor actor) {
		final Context context = actor.getContext();
		final Dialog dlg = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwrite_dlg_insert_comment.xml"));
		if (dlg == null) {
			return;
		}
		setPopupListener(dlg);

		/**
		 * 	activity about Write.
		 *
		 */
		activity = (HWrite) context;

		/**
		 * 	editor's interface.
		 *
		 */
		writeInterface = (WriteInterface) NativeInterface.getInstance();

		int id_btn_ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		int id_btn_cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		int id_edt_comment = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_Comment}");

		Button btnOk = (Button) dlg.findById(id_btn_ok);
		Button btnCancel = (Button) dlg.findById(id_btn_cancel);

		// Used without a null check, so the layout must define IDC_EDIT_Comment.
		comment = (Edit) dlg.findById(id_edt_comment);
		comment.setText(null);

		/**
		 * 	get Edit focus.
		 *
		 */
		comment.requestFocus();

		

		/**
		 * 	align TOP.
		 *
		 */
		comment.setGravity(Gravity.TOP);

		/**
		 * 		set padding.
		 * 		left, top, right, bottom
		 * 		order.
		 *
		 */
		comment.setPadding(20, 10, 20, 10);

		dlg.setNeedSoftInput();

		/**
		 * 	get preferences.
		 */
		pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// Comment display is forced on in both branches; the range is adjusted only when there is
		// a selection.
		int docId = activity.getDocId();
		if (writeInterface.hasSelection(docId)) {
			Range range = new Range();
			writeInterface.getRange(docId, range);
			/**
	         * Set "All Comments" True.
	         *
	         */
			writeInterface.setRevisionViewComments(docId, true);

			/**
			 * 	update range, leaving out a trailing line break.
			 *
			 */
			char ch = writeInterface.getChar(docId, range.mEnd - 1);

			// If the character at mEnd - 1 is '\n', the end moves back by one. For example, a
			// selection from 10 to 21 whose last character is a line break becomes 10 to 20, so
			// the comment does not take in the paragraph break.
			int end = range.mEnd;
			if (ch == '\n') {
				end = range.mEnd - 1;
			}

			writeInterface.setRange(activity.getDocId(), range.mStart, end);
		} else {
			/**
			 * Set "All Comments" True.
			 *
			 */
			writeInterface.setRevisionViewComments(docId, true);
		}

		// Redraws right away so the forced comment view shows while the dialog is open.
		activity.getWriteView().invalidate();

		if (btnOk != null) {
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The text is read at click time, so an empty field still inserts a comment.
					// The user name is passed as both the second and the third argument.
					String contentFeed = comment.getText().toString();
					String userName = HspAccountManager.getUserName();

					/**
					 * Invoke method of the editor's interface,
					 * for insert text on the comment creation part.
					 *
					 */
					writeInterface.insertComment(activity.getDocId(), userName, userName, contentFeed, false);

					if (activity.isShowSoftKeyboard) {
						InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
					}

			   	   	// Resets comment visibility to the saved preference, undoing the forced
			   	   	// display from show.
			   	   	boolean isSetAllComent = pref.getBoolean("AllComments", false);
			   	   	writeInterface.setRevisionViewComments(activity.getDocId(), isSetAllComent);
					
			   	   	activity.getWriteView().invalidate();

					dlg.dismiss();
				}
			});
		}

		if (btnCancel != null) {
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Same cleanup as OK, but without inserting anything.
					if (activity.isShowSoftKeyboard) {
						InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
					}
			   	   	boolean isSetAllComent = pref.getBoolean("AllComments", false);
			   	   	writeInterface.setRevisionViewComments(activity.getDocId(), isSetAllComent);
					
			   	   	activity.getWriteView().invalidate();

					dlg.dismiss();
				}
			});
		}

		/**
		 * 	add Dialog Listener.
		 * 	it is called when the Dialog close.
		 *
		 */
		dlg.setDialogListener(new Dialog.IDialogListener() {

			@Override
			public void onCloseDialog(Dialog dialog) {

				// Repeats the keyboard, visibility and redraw cleanup when the dialog closes.
				if (activity.isShowSoftKeyboard) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
				}
		   	   	boolean isSetAllComent = pref.getBoolean("AllComments", false);
		   	   	writeInterface.setRevisionViewComments(activity.getDocId(), isSetAllComent);
				
		   	   	activity.getWriteView().invalidate();
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {

				return false;
			}
		});

		/**
		 * 	set Dialog BlockingOption.
		 *
		 */
		dlg.setBlockingOption(false);


		// Shown centred on the frame, after blocking is turned off and every listener is attached.
		dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
}
