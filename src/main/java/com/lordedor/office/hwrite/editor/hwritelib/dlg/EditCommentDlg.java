/*
 * Shows the comment editor dialog, which lists every comment in the document, shows the selected
 * one's author and text, and lets an editor save it, delete it or delete all. show switches the
 * native comment view on, loads the comment under the cursor if there is one, and wires the list
 * and buttons; selecting a row, clearInput and the initial load all set curIndex and refresh
 * through updateComments, which rebuilds the list via updateCommentList. The WriteInterface from
 * NativeInterface is the only source of comment data, addressed by zero-based index. Each path
 * that closes the dialog restores the comment-view setting from the "AllComments" preference,
 * default false, and repaints the write view.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class EditCommentDlg extends HWriteDlg {

	/**
	 * Activity the dialog was opened from; clearInput, updateComments and updateCommentList read
	 * its document id and view.
	 */
	private HWrite activity;
	private List commentList;
	private Edit comment;

	private Label authorAndInitial;

	private WriteInterface writeInterface;
	/**
	 * Zero-based index of the comment shown in the edit field; OK and Clear act on it.
	 */
	private int curIndex;
	/**
	 * Default shared preferences, read for "AllComments" whenever the comment view is restored.
	 */
	private SharedPreferences pref;
	
	/**
	 * Chooses the phone layout file in show.
	 */
	private boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();

	/**
	 * Assumes the context is an HWrite and returns silently if the layout fails to load.
	 */
	public void show(final DlgActor actor) {
		final Context appContext = actor.getContext();
		int rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(appContext, 
				isPhone ? "p_hwrite_dlg_edit_comment.xml" : "hwrite_dlg_edit_comment.xml");
		final Dialog dialog = Loader.getInstance().loadDialog(appContext, rawId);
		if (dialog == null)
			return;
		setPopupListener(dialog);
		final HWrite write = (HWrite)appContext;
		activity = write;
		writeInterface = (WriteInterface)NativeInterface.getInstance();

		int okId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_Ok}");
		int cancelId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_Cancel}");
		int clearId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_BUTTON_Clear}");
		int clearAllId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_BUTTON_ClearAll}");
		int listId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_LIST_CommentList}");
		int authorId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_LABEL_AuthorAndInitial}");
		int commentId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_EDIT_Comment}");

		final Button okButton = (Button)dialog.findById(okId);
		final Button cancelButton = (Button)dialog.findById(cancelId);
		final Button clearButton = (Button)dialog.findById(clearId);
		final Button clearAllButton = (Button)dialog.findById(clearAllId);

		final WriteEditorView writeView = write.getWriteView();
		commentList = (List)dialog.findById(listId);
		authorAndInitial = (Label)dialog.findById(authorId);
		comment = (Edit)dialog.findById(commentId);
		comment.setGravity(Gravity.TOP);
		comment.setPadding(20, 10, 20, 10);

		// Extra-large screens get a fixed 170dp list height.
		if (DisplayUtil.getDeviceScreenKind(appContext) == Attribute.FrameSize.XLarge) {
			commentList.setControlHeight(DialogUtil.dpToPixel(appContext, 170));
		}
		
		pref = PreferenceManager.getDefaultSharedPreferences(write);
		
		// Comments are forced visible while the dialog is open; the exit paths put back the
		// preference value.
		writeInterface.setRevisionViewComments(write.getDocId(), true);
		CommentInfo commentInfo = new CommentInfo();
		// When the cursor sits on a comment, it becomes the current one; otherwise editing, OK and
		// Clear stay disabled until a list row is picked.
		if (writeInterface.isComment(write.getDocId())) {
			curIndex = writeInterface.getCommentIndex(write.getDocId());
			writeInterface.getCommentInfo(write.getDocId(), curIndex, commentInfo);
			updateComments(commentInfo);
		} else {
			comment.setText(null);
			comment.setEnabled(false);
			okButton.setEnabled(false);
			clearButton.setEnabled(false);
			authorAndInitial.setCaption("");
		}

		
		if (commentList != null) {
			updateCommentList();
			commentList.setSelectListener(new List.OnSelectionChangedListener() {
				@Override
				public final void onRightClick(List widget, int position) {
					
				}
				
				@Override
				public final boolean onSelectionChanged(List widget, int position, boolean checked) {
					comment.setEnabled(true);
					clearButton.setEnabled(true);
					okButton.setEnabled(true);
					CommentInfo commentInfo = new CommentInfo();
					// goToWhatNumber takes a one-based number while getCommentInfo takes the
					// zero-based row, hence position + 1; selecting row 0 moves to comment 1.
					writeInterface.goToWhatNumber(write.getDocType(), write.getDocId(), 5, position + 1, 0);
					writeInterface.getCommentInfo(write.getDocId(), position, commentInfo);
					curIndex = position;
					updateComments(commentInfo);
					return false;
				}
			});

			// The text becomes read-only when the activity is not an editor or the view is in view
			// mode.
			if (comment != null) {
				if (!write.isEditor() || writeView.isViewMode())
					comment.setEditable(false);
			}
		}

		if (okButton != null) {
			okButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					String txt = comment.getText().toString();
					// Saves the edited text over the comment at curIndex, then restores the view
					// setting and closes.
					writeInterface.modifyComment(write.getDocId(), curIndex, txt);
					if (WriteFontHelper.hasActiveShape(write)) {
						InputMethodManager imm = (InputMethodManager)write.getSystemService (Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow (comment.getWindowToken (), 0);
					}
					boolean viewAll = pref.getBoolean("AllComments", false);					
					writeInterface.setRevisionViewComments(write.getDocId(), viewAll);				
					write.getWriteView().invalidate();
					dialog.dismiss();
				}
			});
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					if (WriteFontHelper.hasActiveShape(write)) {
						InputMethodManager imm = (InputMethodManager)write.getSystemService (Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow (comment.getWindowToken (), 0);
					}
					boolean viewAll = pref.getBoolean("AllComments", false);					
					writeInterface.setRevisionViewComments(write.getDocId(), viewAll);				
					write.getWriteView().invalidate();					
					dialog.dismiss();	
				}
			});
		}
		if (clearButton != null) {
			clearButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					clearInput(dialog);
				}
			});
		}
		if (clearAllButton != null) {
			clearAllButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					CommentInfo commentInfo = new CommentInfo();
					// Reads the total from the first comment and deletes index 0 that many times,
					// since each deletion shifts the rest down; with 3 comments, index 0 is
					// deleted three times. Nothing is deleted when the first lookup fails.
					if (writeInterface.getCommentInfo(write.getDocId(), 0, commentInfo)) {
						for (int i = 0; commentInfo.total > i; i++)
							writeInterface.deleteComment(write.getDocId(), 0);
					}
					boolean viewAll = pref.getBoolean("AllComments", false);					
					writeInterface.setRevisionViewComments(write.getDocId(), viewAll);				
					write.getWriteView().invalidate();
					dialog.dismiss();
				}
			});
		}

		// In read-only mode all four action buttons are hidden and the panel found by that id gets
		// a fixed 400dp width.
		if (write.isEditor() == false || writeView.isViewMode()) {
			okButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			clearAllButton.setVisibility(View.GONE);
				
			LinearPanel editPanel = (LinearPanel)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(appContext,
					"{IDS_ShowAllMemo}"));
			int w = AndroidUtils.dpToPx(appContext, 400);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
			editPanel.getNativeWidget().setLayoutParams(params);
		}

		// Listener
		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public final boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public final void onCloseDialog(Dialog dialog) {
				// Closing the dialog some other way gets the same keyboard and view-setting
				// cleanup as Cancel.
				if (WriteFontHelper.hasActiveShape(write)) {
					InputMethodManager imm = (InputMethodManager)write.getSystemService (Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow (comment.getWindowToken (), 0);
				}
				boolean viewAll = pref.getBoolean("AllComments", false);
				writeInterface.setRevisionViewComments(write.getDocId(), viewAll);
				write.getWriteView().invalidate();
			}
		});

		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Deletes the current comment and shows the one that moves into its slot; if the deleted one
	 * was last, it falls back to the first, so deleting index 2 of 3 shows index 0. When no
	 * comments remain, the view setting is restored and the dialog dismissed.
	 */
	private void clearInput(Dialog dialog) {
		writeInterface.deleteComment(activity.getDocId(), curIndex);
		
		authorAndInitial.setCaption("");
		comment.setText(null);
		
		authorAndInitial.invalidateView();
		comment.invalidate();
		
		CommentInfo commentInfo = new CommentInfo();
		if (!writeInterface.getCommentInfo(activity.getDocId(), curIndex, commentInfo)) {
			curIndex = 0;
			if (!writeInterface.getCommentInfo(activity.getDocId(), curIndex, commentInfo)) {
				boolean condition = pref.getBoolean("AllComments", false);
				writeInterface.setRevisionViewComments(activity.getDocId(), condition);				
				activity.getWriteView().invalidate();
				dialog.dismiss();
			}
		}
		// Moves the document to the comment now shown, using the one-based number.
		writeInterface.goToWhatNumber(activity.getDocType(), activity.getDocId(), 5, curIndex + 1, 0);
		updateComments(commentInfo);
	}

	/**
	 * Puts the comment text in the edit field with the caret at its end, shows ": " followed by
	 * the author, rebuilds the list and selects cinfo.index, then repaints the document.
	 */
	private void updateComments(CommentInfo cinfo) {
		comment.setText(cinfo.data);
		if (cinfo.data != null) {
			comment.setSelection(cinfo.data.length());
		}
		authorAndInitial.setCaption(": " + cinfo.author);
		updateCommentList();
		commentList.setSelectedIndex(cinfo.index);
		activity.getWriteView().invalidate();
	}

	/**
	 * Rebuilds the list by querying indices 0, 1, 2 and onward until getCommentInfo returns false;
	 * cnt serves both as the next index and, after pre-increment, as the one-based row label.
	 */
	private void updateCommentList() {
		CommentInfo commentInfo = new CommentInfo();
		int cnt = 0;
		boolean getInfo = writeInterface.getCommentInfo(activity.getDocId(), cnt, commentInfo);
		commentList.removeItemAll();
		while (getInfo) {
			StringBuilder sb = new StringBuilder();
			String data = commentInfo.data;
			// Texts over 17 characters are cut to 17 plus "...", so a 20-character comment shows
			// its first 17 characters followed by "..."; rows read like "1 : text".
			if (data.length() > 17)
				data = commentInfo.data.substring(0, 17) + "...";
			sb.append(++cnt).append(" : ").append(data);
			Data lastData = new Data(activity);
			lastData.setCaption(sb.toString());
			commentList.addItem(lastData);
			getInfo = writeInterface.getCommentInfo(activity.getDocId(), cnt, commentInfo);
		}
	}
}
