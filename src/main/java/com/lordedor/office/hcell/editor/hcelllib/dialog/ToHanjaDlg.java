/*
 * Drives Hangul-to-Hanja conversion of cell text on top of ChangeChinaCommonDlg. For each step it
 * finds the longest leading Hangul run for which findHanjaStrList succeeds, shows the candidate
 * dialog, and writes the rebuilt string into item 16385 of a 1812 parameter set executed by the
 * actor. show chooses single-cell mode, which uses the edit selection, the text before the caret,
 * or the stored cell text. Otherwise it uses range mode, which walks words through the book word
 * trace worker. HanjaInfo holds one match and its offsets, and nextHanjaInfo holds the following
 * one for Skip. mCloseState decides in doIt whether to move to another word or finish by
 * executing.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.dlg.ChangeChinaCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclBookWordTraceWorker;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclTextEditView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;

public class ToHanjaDlg extends ChangeChinaCommonDlg {

    private HCell activity;
    private IDlgActor m_Actor;
    /**
     * afterStr is the text after the selection or caret. beforeStr is the text before the working
     * string plus any text already skipped. doIt keeps both unchanged around the converted part.
     */
    private String afterStr = "";
    private String beforeStr = "";
    private boolean isBlocked = false;
    /**
     * Two-element arrays filled by doc.getActiveCell. Only index 0 is used, to read the active
     * cell's text.
     */
    private int[] row, col;
    private HclDoc doc;
    HclBookWordTraceWorker bookWordTraceWorker;

    private HanjaInfo hanjaInfo;
    private HanjaInfo nextHanjaInfo = null;

    private boolean isSingCellSelected = false;
    private HncParameterSet set = null;

    /**
     * Offset of the current working string inside the edit text. Adding it to HanjaInfo offsets
     * gives positions in the text view.
     */
    private int startSelectionIndex = 0;
    /**
     * Values returned by getLanguageType. convertText compares against the literals 0, 1 and 2,
     * which match these.
     */
    protected final int MIXED = 0;
    protected final int KOREAN = 1;
    protected final int OTHER = 2;

    @Override
    public void show(IDlgActor actor) {
        m_Actor = actor;
        activity = ((HclDlgActor) actor).mActivity;

        doc = activity.mHclViewLayout.doc;
        row = new int[2];
        col = new int[2];
        doc.getActiveCell(row, col);
        set = new HncParameterSet(1812);

        // A single cell is handled in place. A multi-cell selection starts the word worker at 0
        // and asks it for the first word.
        if (doc.isSingleCellSelected() == true) {
            SingCellSelected();
            return;
        } else {
            bookWordTraceWorker = doc.getBookWordTraceWorker();
            bookWordTraceWorker.start(0);
            SingleRangeSelected();
        }
    }

    /**
     * Example without a selection: text "가나다라" with the caret at 2 works on "가나" and keeps "다라" in
     * afterStr. With a selection, isBlocked is set and the text on both sides is kept in beforeStr
     * and afterStr.
     */
    private void SingCellSelected() {
        HclTextEditView textEditView = activity.mHclViewLayout.getTextEditView();
        String OrgStr;
        if (doc.isEditingMode() == true) {
            if (activity.mHclViewLayout.getTextEditView().isSelection() == true) {
                isBlocked = true;
                int[] selectRange = textEditView.getSelection();
                startSelectionIndex = selectRange[0];
                int endIndex = selectRange[1];
                OrgStr = textEditView.getSelectionText();
                beforeStr = textEditView.getText().substring(0, startSelectionIndex);
                afterStr = textEditView.getText().substring(endIndex, textEditView.getText().length());
            } else {
                int pos = textEditView.getCaretPos();
                String cellStr = textEditView.getText();
                afterStr = cellStr.substring(pos);
                OrgStr = cellStr.substring(0, pos);
            }
        } else {
            OrgStr = doc.nativeGetText(doc.handle, row[0], col[0], false);
        }

        isSingCellSelected = true;
        mCloseState = true;
        hanjaInfo = new HanjaInfo(OrgStr);
        // The remainder past the current match is pre-scanned so checkSkipEnabled can tell whether
        // a following match exists.
        if (hanjaInfo.endOffset < OrgStr.length()) {
            nextHanjaInfo = new HanjaInfo(OrgStr.substring(hanjaInfo.endOffset, OrgStr.length()));
        } else {
            nextHanjaInfo = null;
        }
        if (findHanjaStrList(hanjaInfo.hanjaText)) {
            // Example: startSelectionIndex 3 and offsets 1..3 select characters 4..6 in the text
            // view.
            activity.mHclViewLayout.textEditView.setSelection(startSelectionIndex + hanjaInfo.startOffset, startSelectionIndex + hanjaInfo.endOffset);
            super.show(m_Actor);
        } else {
            // With no candidates for the leading run, an error box is shown and the candidate
            // dialog is not opened.
            Resources r = activity.getResources();
            new MessageBox.Builder(activity,
                    FrameEngine.getInstance().getFrame(),
                    MessageBox.MessageBoxCategory.OkCategory,
                    MessageBox.MessageBoxIconType.ErrorType,
                    r.getString(R.string.IDS_HCellMessageBoxTitle),
                    r.getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_TRANS_HANJA_ERROR_MSG)).show();
            return;
        }
    }

    /**
     * When the worker has no further word, mCloseState is cleared and nothing is shown. An empty
     * word causes one extra advance before matching.
     */
    private void SingleRangeSelected() {
        if (bookWordTraceWorker.next() == true) {
            if (dialog != null)
                dialog.dismiss();

            mCloseState = true;
            String OrgStr = bookWordTraceWorker.getString();
            if (OrgStr.isEmpty()) {
                bookWordTraceWorker.next();
                OrgStr = bookWordTraceWorker.getString();
            }
            hanjaInfo = new HanjaInfo(OrgStr);
            if (hanjaInfo.endOffset < OrgStr.length()) {
                nextHanjaInfo = new HanjaInfo(OrgStr.substring(hanjaInfo.endOffset, OrgStr.length()));
            } else {
                nextHanjaInfo = null;
            }
            if (findHanjaStrList(hanjaInfo.hanjaText)) {
                super.show(m_Actor);
            } else {
                Resources r = activity.getResources();
                new MessageBox.Builder(activity,
                        FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.WarningType,
                        r.getString(R.string.IDS_HCellMessageBoxTitle),
                        r.getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_TRANS_HANJA_ERROR_MSG)).show();
                return;
            }
        } else {
            mCloseState = false;
        }
    }

    /**
     * Edit mode is ended first so the cell holds committed text before the replacement is
     * executed.
     */
    @Override
    public void doIt() {

        if (doc.isEditingMode() == true) {
            doc.endEditMode(true, true);
        }
        String ChgStr = "";
        String originalStr = hanjaInfo.originalText;

        // With a selection, the converted text is framed by beforeStr and the untouched part of
        // the working string only. afterStr is appended later, and only if nothing more is left to
        // convert.
        if (isBlocked) {
            ChgStr = beforeStr;
            ChgStr += originalStr.substring(0, hanjaInfo.startOffset);
            ChgStr += getResultString();
            ChgStr += originalStr.substring(hanjaInfo.endOffset, originalStr.length());
        } else {
            getResultString();
            ChgStr = beforeStr;
            ChgStr += originalStr.substring(0, hanjaInfo.startOffset);
            ChgStr += getResultString();
            ChgStr += originalStr.substring(hanjaInfo.endOffset, originalStr.length());
            ChgStr += afterStr;
        }

        if (isSingCellSelected == true) {
            // convertText runs on the rebuilt string to see whether another match remains. It also
            // rewrites hanjaInfo's offsets as a side effect.
            String chnStr = hanjaInfo.convertText(ChgStr);
            if (chnStr.isEmpty() == false) {
                if (isBlocked) {
                    // In selection mode, if the match left over equals afterStr with its spaces
                    // removed, the result is executed, mCloseState is cleared, and the method
                    // returns without dismissing the dialog.
                    if (chnStr.equals(afterStr.replaceAll(" ", ""))) {
                        set.setString(16385, ChgStr);
                        actor.execute(set);
                        mCloseState = false;
                        return;
                    }
                    set.setString(16385, ChgStr);
                    actor.execute(set);
                } else {
                    set.setString(16385, ChgStr);
                    actor.execute(set);
                }

                dialog.dismiss();

                // Unless the whole rebuilt string is itself the remaining match, the dialog
                // reopens on the same cell for the next match.
                if (ChgStr.equals(chnStr) == false) {
                    SingCellSelected();
                }
                return;
            } else {
                // No match remains, so the selection's suffix is re-attached and mCloseState is
                // cleared, which routes to the final execute below.
                if (isBlocked) {
                    ChgStr += afterStr;
                }
                mCloseState = false;
            }
        }

        // In range mode the worker receives the rebuilt word and then advances to the next one.
        if (mCloseState) {
            bookWordTraceWorker.setString(ChgStr);
            SingleRangeSelected();
        } else {
            set.setString(16385, ChgStr);
            actor.execute(set);
        }
    }

    /**
     * Returns -1 for an empty string, KOREAN when every char lies in a Hangul block, OTHER when
     * none does, and MIXED otherwise. Example: "한A" is KOREAN after the first char and becomes
     * MIXED at 'A'.
     */
    private int getLanguageType(String string) {
        int result = -1;
        char[] charArray = string.toCharArray();
        java.lang.Character.UnicodeBlock block;

        for (int i = 0; i < charArray.length; i++) {
            block = java.lang.Character.UnicodeBlock.of(charArray[i]);
            if ((block == java.lang.Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) || (block == java.lang.Character.UnicodeBlock.HANGUL_JAMO) || (block == java.lang.Character.UnicodeBlock.HANGUL_SYLLABLES)) {
                if (result == -1) {
                    result = KOREAN;
                } else {
                    if (result != KOREAN) {
                        result = MIXED;
                    }
                }
            } else {
                if (result == -1) {
                    result = OTHER;
                } else {
                    if (result != OTHER) {
                        result = MIXED;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void doSkip() {
        // Moves past the current match by adding the text up to its end to beforeStr and shifting startSelectionIndex
        // by endOffset. hanjaInfo becomes nextHanjaInfo, which must be non-null with a match for
        // checkSkipEnabled to allow Skip.
        String string = hanjaInfo.originalText;
        startSelectionIndex += hanjaInfo.endOffset;
        beforeStr += string.substring(0, hanjaInfo.endOffset);
        hanjaInfo = nextHanjaInfo;
        if ((startSelectionIndex + hanjaInfo.endOffset) < string.length()) {
            nextHanjaInfo = new HanjaInfo(string.substring((startSelectionIndex + hanjaInfo.endOffset), string.length()));
            // A following slice with no match is dropped, so checkSkipEnabled turns Skip off.
            if (nextHanjaInfo.hanjaText.isEmpty()) {
                nextHanjaInfo = null;
            }
        } else {
            nextHanjaInfo = null;
        }

        // Selection, candidate list and Skip state are refreshed only when the new current match
        // has candidates.
        if (findHanjaStrList(hanjaInfo.hanjaText)) {
            activity.mHclViewLayout.textEditView.setSelection(startSelectionIndex + hanjaInfo.startOffset, startSelectionIndex + hanjaInfo.endOffset);
            ReloadHanjaList();
            checkSkipBtnEnabled();
        }
    }

    /**
     * Skip is allowed only when a following match exists and has non-empty text.
     */
    @Override
    public boolean checkSkipEnabled() {
        boolean isEnabled = true;
        if (nextHanjaInfo == null) {
            isEnabled = false;
        } else {
            if (nextHanjaInfo.hanjaText.isEmpty()) {
                isEnabled = false;
            }
        }
        return isEnabled;
    }


    /**
     * Holds one match found in a string. The constructor runs convertText at once, so hanjaText,
     * startOffset and endOffset are set on construction. An empty hanjaText means no match.
     */
    public final class HanjaInfo
    {
        String originalText;
        String hanjaText;
        int startOffset = 0;
        int endOffset = 0;

        public HanjaInfo(String textValue) {
            originalText = textValue;
            hanjaText = convertText(originalText);
        }

        /**
         * Returns "" for empty text or when nothing matches. Mixed text first skips to its first
         * Hangul char. Pure Hangul is matched directly. Other text is matched only if the whole
         * text has candidates, and it sets changeHanjaMode.
         */
        String convertText(String textValue) {
            String resultString = "";
            if (textValue.isEmpty()) {
                return "";
            }
            int type = getLanguageType(textValue);
            if (type == 0x0) {
                textValue = skipToHangul(textValue);
                if (textValue.isEmpty()) {
                    return "";
                }
                resultString = matchLeadingHanja(textValue);
            } else if (type == 0x1) {
                resultString = matchLeadingHanja(textValue);
            } else if (type == 0x2) {
                if (findHanjaStrList(textValue)) {
                    resultString = matchLeadingHanja(textValue);
                }
                changeHanjaMode = true;
            }

            return resultString;
        }

        /**
         * Cuts from the last ')' (inclusive) and then from the first Korean char, adding both
         * positions to startOffset. Example: "(가)나다" cuts at index 3 to ")나다". The first Korean
         * char is at 1, so startOffset is 4 and "나다" is returned.
         */
        private String skipToHangul(String textValue) {
            if (textValue.contains(")")) {
                startOffset = textValue.lastIndexOf(")");
                textValue = textValue.substring(startOffset, textValue.length());
            }
            for (int i = 0; i < textValue.length(); i++) {
                String testChar = textValue.substring(i, i + 1);
                if (isKorean(testChar)) {
                    startOffset += i;
                    return textValue.substring(i, textValue.length());
                }
            }
            return "";
        }

        /**
         * Tries prefixes from the longest down to length 2, and the first one with candidates
         * wins. It then falls back to the single first char. Example: "대한민국" tries lengths 4, 3,
         * 2, then 1.
         */
        private String matchLeadingHanja(String textValue) {
            String chnStr = "";
            String tmpStr = "";
            boolean match = false;
            for (int idx = textValue.length(); idx > 1; idx--) {
                tmpStr = textValue.substring(0, idx);
                if (findHanjaStrList(tmpStr)) {
                    chnStr = tmpStr;
                    match = true;
                    break;
                }
                // Each failed length leaves endOffset at startOffset + idx - 1. If nothing matches
                // in "가나", endOffset ends at startOffset + 1, and callers still use it to slice
                // the remainder.
                endOffset = startOffset + idx - 1;
            }
            if (match) {
                endOffset = startOffset + chnStr.length();
                return chnStr;
            } else {
                String hanja = textValue.substring(0, 1);
                if (findHanjaStrList(hanja)) {
                    endOffset = startOffset + 1;
                    return hanja;
                }
            }
            return "";
        }
    }
}
