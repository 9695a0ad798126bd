/*
 * Enables two comment (memo) buttons from native document state. Delete-all needs at least one
 * comment name and the caret in the body. Edit needs getCommentInfo for index 0 to succeed and to
 * report a total above zero.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;

public class ToolActor {

	public class DeleteAllMemoUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			Button deleteAllBalloon = (Button) control;
			HWrite app = (HWrite) deleteAllBalloon.getContext();

			int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			String[] commentNames = ni.getCommentNames(docId);
			boolean isEnable = commentNames.length > 0;

			// The &= keeps the result false once no comments exist; for example, three comments
			// with the caret outside the body still disables the button.
			isEnable &= ni.isCaretInBody(docId);
			
			deleteAllBalloon.setEnabled(isEnable);
		}
	}

	public class EditMemoDlgUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int position) {
			Button editBalloonDlg = (Button) control;
			HWrite app = (HWrite) editBalloonDlg.getContext();
			int docId = app.getDocId();
		    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
			CommentInfo commentInfo = new CommentInfo();
			// getCommentInfo fills commentInfo in place, so total is read only after this call.
			boolean isEnable = ni.getCommentInfo(docId, 0, commentInfo);
			// A successful call that reports a total of 0 still leaves the button disabled.
			isEnable &= commentInfo.total > 0;
			editBalloonDlg.setEnabled(isEnable);
		}
	}
}
