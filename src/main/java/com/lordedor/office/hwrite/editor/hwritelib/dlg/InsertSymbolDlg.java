/*
 * Inserts a chosen symbol into a text selection, or makes a symbol the bullet of a list. `doit`
 * works from the `parameter` string and the `mIsInsertSymbol` flag inherited from
 * `WriteInsertSymbolDlg`. It can also close an owning dialog supplied to the constructor.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FormatActor;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

public class InsertSymbolDlg extends WriteInsertSymbolDlg {
	
	Dialog mParentDlg = null;

	public InsertSymbolDlg(Context context) {
		super(context);
	}
	
	public InsertSymbolDlg( Context context, Dialog parent ) {
		super(context);
		mParentDlg = parent;
	}
	
	@Override
	protected void doit(Context context) {
		// With no chosen symbol it returns at once, and the dialog stays open.
		if (parameter == null) {
			return;
		}
		
		AbstractWriteActivity actor = (AbstractWriteActivity)context;
		WriteInterface writeInterface = actor.getWriteInterface();
		
		FormatStatus formatStatus = ((HWrite)actor).getFormatStatus();
		int docId = actor.getDocId();
		// Pushes the activity's current format status into the document before editing.
		writeInterface.updateFormatStatus(docId, formatStatus);
		
		if (mIsInsertSymbol == true) {
			// In symbol mode the text is replaced only when the selection is text; any other
			// selection type leaves the document unchanged.
			if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS) {
				Range range = new Range();
				writeInterface.getRange(docId, range);
				writeInterface.replaceText(docId, range.mStart, range.mEnd, parameter, parameter.length(), 0, false, true, false, false, false, false, false, false);
				actor.onPositionSelected();
			}
		}
		else {
			// Only the last character becomes the bullet; for example, a parameter of "ab" gives
			// "b".
			String charCode = parameter.substring(parameter.length() - 1);
			String fontName = "함초롬바탕";
			writeInterface.applyList(docId, -16, charCode, fontName);
			writeInterface.updateFormatStatus(docId, formatStatus);
			
			int[] bulletedList = writeInterface.getBulletedNumberingList(docId);
			// The last entry of the bulleted numbering list is handed to `FormatActor`.
			FormatActor.addBulletTplc(bulletedList[bulletedList.length - 1]);
			
			// Dismissal happens only on the bullet path, and the parent dialog closes with it.
			dialog.dismiss();
			if ( mParentDlg != null ) {
				mParentDlg.dismiss();
			}
		}
	}
	
	@Override
	protected void init() {
		super.init();
	}
	
	protected void setParameter() {
		
	}
}
