/*
 * Concrete find and replace bar for the HWrite activity, sending each search or replace to the
 * document through the native write interface. Every action reads the current edit text and runs
 * as a runWithDialog task with an empty message, so the progress dialog shows no text. The
 * match-case and whole-word flags are passed to every find call, and changing either one sets
 * skipNextReplace so that the next replace runs a find instead of replacing. replaceCount is
 * public and decides whether replaceCurrent may replace at all.
 */
package com.lordedor.office.hwrite.editor.hwritelib.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;

public final class FindReplacePanel extends FindReplaceBaseView {
	HWrite hWrite;
	WriteInterface writeInterface;
	boolean skipNextReplace;
	private boolean allWordForms;
        boolean matchCase;
        boolean wholeWord;
        public int replaceCount;
    
    /**
     * The context must be an HWrite activity; the previous button is made visible because this
     * panel supports backward search.
     */
    public FindReplacePanel(Context context) {
		super(context);
        prevButton.setControlVisible(View.VISIBLE);
        hWrite = (HWrite)context;
        writeInterface = hWrite.getWriteInterface();
        skipNextReplace = false;
    }
    
    protected final void setAllWordForms(boolean flag) {
        allWordForms = flag;
    }
    
	/**
	 * Setting skipNextReplace makes the next replaceCurrent run a find with the new option instead
	 * of replacing the match found under the old one.
	 */
	protected final void setMatchCase(boolean flag) {
		matchCase = flag;
		skipNextReplace = true;
		Log.d("PH", "setMatchCase : " + flag);
	}

	protected final void setWholeWord(boolean flag) {
		wholeWord = flag;
		skipNextReplace = true;
		Log.d("PH", "setWholeWord : " + flag);
	}

	protected final void findPrevious() {
		final Runnable findTask = new Runnable() {
			public void run() {
				String searchStr = findEdit.getEditText();
 
				// findPrevious passes BACKWARD (1) where findNext passes FORWARD (0).
				writeInterface.find(hWrite.getDocId(), searchStr, matchCase, wholeWord, WriteConstants.FindDirection.BACKWARD);
			}
		};
		WriteAsyncTaskUtils.runWithDialog(hWrite, "", findTask, null);
	}

	protected final void findNext() {
		final Runnable findTask = new Runnable() {
			public void run() {
				String searchStr = findEdit.getEditText();
				writeInterface.find(hWrite.getDocId(), searchStr,matchCase, wholeWord, WriteConstants.FindDirection.FORWARD);
			}
		};
		
		WriteAsyncTaskUtils.runWithDialog(hWrite, "", findTask, null);
	}

	protected final void replaceCurrent() {
		final String findText = findEdit.getEditText();
		final String replaceText = replaceEdit.getEditText();
		// Equal find and replace texts return at once without a task, as the replace would change
		// nothing.
		if (findText.equals(replaceText)) {
			return;
		}
		final Runnable replaceTask = new Runnable() {
			public void run() {
				// The current match is replaced only when replaceCount is above 0, the find text
				// is not empty and no option changed since the last replace; otherwise the flag is
				// cleared and a find with direction 3 is run.
				if(replaceCount > 0 && false == findText.equals("")
						&& skipNextReplace == false) {
					writeInterface.replace(hWrite.getDocId(), replaceText, 0);
				}
				else {
					skipNextReplace = false;
					writeInterface.find(hWrite.getDocId(), findText, matchCase, wholeWord, 3);
				}	
			}
		};

		WriteAsyncTaskUtils.runWithDialog(hWrite, "", replaceTask, null);
	}

	protected final void replaceAll() {
		final String findText = findEdit.getEditText();
		final String replaceText = replaceEdit.getEditText();
		if (findText.equals(replaceText)) {
			return;
		}
		final Runnable replaceTask = new Runnable() {
			public void run() {
					// A find with direction 0 runs first, then replaceAll replaces with
					// replaceText; both run in the same background task.
					writeInterface.find(hWrite.getDocId(), findText, matchCase, wholeWord, 0);
					writeInterface.replaceAll(hWrite.getDocId(), replaceText);
				}
		};

		WriteAsyncTaskUtils.runWithDialog(hWrite, "", replaceTask, null);
	}
}
