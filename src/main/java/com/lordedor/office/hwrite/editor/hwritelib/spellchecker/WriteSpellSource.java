/*
 * Walks the words of the active Write document through WriteInterface for one docId. The
 * constructor moves to the start of the selected word and records that position as startRange.
 * findNextWord scans forward to the end, wraps once to the document start, and stops on reaching
 * startRange. selectWord shows currentRange in the view, and replaceWord replaces the current
 * selection.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteView;

public final class WriteSpellSource implements AbstractSpellingDlg.DataConnector {
	private String word;
	private boolean wrapped;
	private Range startRange;
	private Range currentRange;

	// Activity
	private HWrite activity;
	private WriteView writeView;
	private WriteInterface writeInterface;
	private int docId;

	public WriteSpellSource() {
		startRange = new Range();
		currentRange = new Range();

		// Activity
		activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
		writeView = activity.getWriteView();
		writeInterface = activity.getWriteInterface();
		docId = activity.getDocId();

		writeInterface.moveToSelectionWordStart(docId);
		writeInterface.moveToDotOrMark(docId, true);
		writeInterface.getRange(docId, startRange);
	}

	@Override
	public final boolean findNextWord() {
		boolean selectNextWord = writeInterface.selectNextWord(docId);

		writeInterface.getRange(docId, currentRange);
		// After the wrap, reaching the start of the starting range ends the pass. Example: with a
		// start range of 100–105, a word found at 100 stops the search.
		if (wrapped && currentRange.mStart >= startRange.mStart) {
			// 검색할 단어가 없음
			return false;
		} else if (selectNextWord) {
			word = writeInterface.getSelectedText(docId);
			return true;
		} else if (wrapped) {
			// 검색할 단어가 없음
			return false;
		} else {
			// 문서 끝까지 검색, 처음부터 다시 검색. 처음 시작하는 곳까지만 검색
			wrapped = true;
			// When the pass began at offset 0 there is nothing before it, so reaching the end
			// finishes the pass without rescanning.
			if (startRange.mStart != 0) {
				writeInterface.setRange(docId, 0, 0);
				selectNextWord = writeInterface.selectNextWord(docId);

				if (selectNextWord) {
					writeInterface.getRange(docId, currentRange);
					word = writeInterface.getSelectedText(docId);
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public final String getWord() {
		return word;
	}

	@Override
	public final void selectWord() {
		writeInterface.setRange(docId, currentRange.mStart, currentRange.mEnd);
		writeInterface.moveToDotOrMark(docId, true);
		writeView.update();
	}

	@Override
	public final void replaceWord(String replacement) {
		// Refreshes currentRange from the live selection just before it is replaced, so a later
		// selectWord uses the range as it stood before replacement.
		writeInterface.getRange(docId, currentRange);
		writeInterface.replaceSelectedWord(docId, replacement);
	}
}
