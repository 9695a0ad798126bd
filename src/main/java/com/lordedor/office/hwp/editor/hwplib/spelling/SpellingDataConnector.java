/*
 * Feeds words from the HWP view to the spell checker one at a time. The constructor calls
 * findTextPos with flags chosen by whether there is a selection, then starts a text scan.
 * hasNextWord pulls text chunks with enumText and splits them into words with WordScanner.
 * getCurrentWord returns the last word found, ignoreWord selects that word in the view, and
 * replaceWord writes a replacement and restarts the scan. Those three read the scanner, so each
 * needs an earlier hasNextWord that returned true.
 */
package com.lordedor.office.hwp.editor.hwplib.spelling;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.CaretPosition;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public final class SpellingDataConnector implements SpellDataConnector {
    private WordScanner searcher = null;
    private CaretPosition lastPosition;
    private String delimiters =
            "\b\t\n\f\r\"'\\~!@#$%^&*()[]{};:<>,./? ";
    private HwpApcActivity activity = null;
    private HwpView hwpView = null;
    private boolean searchInProgress = false;
    private String currentText;
    /**
     * End of the selection, set only when the constructor saw selection type 1; replaceWord picks
     * its flags by whether it is set and passes it to findTextPos.
     */
    private CaretPosition selectionAnchor;

    public SpellingDataConnector() {
        this.activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
        this.hwpView = this.activity.getHwpView();
        int searchFlags;

        if (this.hwpView.getSelectionType() == 1) {
            searchFlags = 0x4FF;
            CaretPosition anchor1 = new CaretPosition(0,0,0);
            CaretPosition anchor2 = new CaretPosition(0,0,0);
            this.hwpView.getSelectionPos(anchor1, anchor2);
            selectionAnchor = anchor2;
        } else {
            activity.executeAction(0x838A);
            activity.scrollToSelectionPos();
            activity.invalidate();
            searchFlags = 0x437;
        }

        CaretPosition currentPos = hwpView.getCurrentCaretPos();
        hwpView.findTextPos(searchFlags, currentPos, null);
        hwpView.viewNative.startTextScan();
    }

    @Override
    public final boolean hasNextWord() {
        if (activity == null || activity.getHwpView() == null) {
            return false;
        }

        boolean hasWord = false;

        // Each pass takes the next word of the current chunk or loads the next chunk. When neither
        // gives a word, the loop stops once getTextPos reports the same position as the previous
        // pass, meaning no new text arrived.
        do {
            if (searcher != null && searcher.scanNextWord()) {
                hasWord = true;
            } else {
                currentText = hwpView.viewNative.enumText();
                CaretPosition position = hwpView.getTextPos();

                if (currentText != null) {
                    // Marks a fresh chunk; ignoreWord clears this flag, and replaceWord adjusts
                    // the scanner offset only while it is false.
                    searchInProgress = true;
                    searcher = new WordScanner(currentText, delimiters, position);
                    hasWord = searcher.scanNextWord();
                }
            }

            if (hasWord) {
                break;
            }

            CaretPosition newPosition = hwpView.getTextPos();
            if (newPosition.isSamePosition(lastPosition)) {
                break;
            }

            lastPosition = newPosition;
        } while (true);

        return hasWord;
    }

    @Override
    public final String getCurrentWord() {
        if (activity == null || activity.getHwpView() == null) {
            return null;
        }

        return searcher.text.substring(searcher.wordStart, searcher.scanIndex);
    }

    @Override
    public final void ignoreWord(String word) {
        if (activity == null || activity.getHwpView() == null) {
            return;
        }

        searchInProgress = false;

        HwpView view = hwpView;
        // Chunk indices become document positions in the chunk's list and paragraph: with the
        // chunk starting at pos 10, span 2..4 and offset 0, the selection runs from 12 to 14.
        CaretPosition startPos = new CaretPosition(
                searcher.startPos.list,
                searcher.startPos.para,
                searcher.startPos.pos + searcher.wordStart + searcher.offset
        );
        CaretPosition endPos = new CaretPosition(
                searcher.startPos.list,
                searcher.startPos.para,
                searcher.startPos.pos + searcher.scanIndex + searcher.offset
        );
        view.setSelectionPos(startPos, endPos);
        activity.scrollToSelectionPos();
        activity.hideCaret();
        activity.invalidate();
    }

    @Override
    public final void replaceWord(String original, String replacement) {
        if (activity == null || activity.getHwpView() == null) {
            return;
        }

        HwpAction action = activity.createAction(0x8802);
        HncParameterSet params = new HncParameterSet(0x300C);
        params.setString(28672, replacement);
        action.executeWithParams(params);
        action.release();

        if (!searchInProgress) {
            // Keeps later words of the same chunk aligned with the edited text: replacing "colour"
            // with "color" adds -1, so the next selection shifts one position left.
            searcher.offset += (replacement.length() - original.length());
        }

        int searchFlags = (selectionAnchor != null) ? 0x4FF : 0x407;

        HwpView view = hwpView;
        CaretPosition currentPos = view.getCurrentCaretPos();
        view.findTextPos(searchFlags, currentPos, selectionAnchor);
        hwpView.viewNative.startTextScan();
    }

    public final class WordScanner {
        String text;
        CaretPosition startPos;
        /**
         * Exclusive end of the current word and the index where the next scan starts.
         */
        int scanIndex;
        int wordStart;
        private String delimiterChars;
        private int length;
        /**
         * Sum of length changes from replacements in this chunk, added when indices are mapped
         * back to document positions.
         */
        int offset;

        public WordScanner(String text, String delimiter, CaretPosition startPos) {
            this.text = text;
            delimiterChars = delimiter;
            this.startPos = startPos;
            scanIndex = 0;
            wordStart = 0;
            length = text.length();
            offset = 0;
        }

        // Skips leading delimiters and stops at the end of the next word.
        public final boolean scanNextWord() {
            int i = scanIndex;
            wordStart = i;

            // Trace for "  ab, cd" with space and comma as delimiters: the leading spaces push
            // wordStart to 2 and the comma at 4 ends the word, giving "ab"; the next call skips to
            // 6 and stops at length 8, giving "cd"; a third call returns false with wordStart
            // equal to scanIndex.
            for (; i < length; i++) {
                if (isDelimiter(text.subSequence(i, i + 1))) {
                    if (i != wordStart) {
                        break;
                    }
                    wordStart++;
                }
            }
            scanIndex = i;

            return wordStart < scanIndex;
        }

        private boolean isDelimiter(CharSequence ch) {
            return delimiterChars.contains(ch);
        }
    }
}
