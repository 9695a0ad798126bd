/*
 * Finds a word in the document that can be converted to Hanja, selects it, and on confirm replaces
 * the selection with the result chosen in the base dialog. The constructor asks the native engine
 * for convertible text at the cursor or selection, narrows it to one candidate with HanjaInfo, and
 * loads matches through findHanjaStrList. When the scanned span reaches past the first candidate,
 * the next candidate is prefetched into nextHanjaInfo, nextRange and the next-index fields, and
 * offset advances through totalRange. doSkip uses that prefetch and then fetches the one after, so
 * Skip walks the span one candidate at a time.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.ni.NativeInterface;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.WriteInputConnection;

public class ToHanjaDlg extends ChangeChinaCommonDlg {

    /**
     * Holds the candidate word the dialog was built for. It is empty when no candidate was found,
     * and the constructor then skips the list lookup.
     */
    String text = "";
    /**
     * Document position from which updateNextHanjaInfo searches for the next candidate. It moves
     * to the end of each candidate's range.
     */
    int offset = 0;
    
    /**
     * Span being scanned. It is the engine's found range for an empty selection, otherwise the
     * user's selection. Scanning stops once offset reaches its end.
     */
    Range totalRange = new Range();
    
    /**
     * The prefetched next candidate's character index and length within its text, plus its
     * document range in nextRange; doSkip consumes these.
     */
    int nextChrIndex=0;
    int nextChrCount=0;
    Range nextRange=new Range();
    
    /**
     * nextHanjaInfo is null when no further candidate exists, and checkSkipEnabled then returns
     * false.
     */
    private HanjaInfo nextHanjaInfo = null;
    private HanjaInfo hanjaInfo = null;
    
    
    /**
     * Set in getToHanjaString from the activity and reused by doSkip and updateNextHanjaInfo, so
     * getToHanjaString must run first. The constructor does this.
     */
    private WriteInterface writeinterface = null;

    /**
     * The search runs during construction, so creating the dialog already moves the document
     * selection to the first candidate, or restores the old selection if there is none.
     */
    public ToHanjaDlg() {
    	super();
    	text = getToHanjaString();	
    	if (null != text && !text.isEmpty()) {
    		findHanjaStrList(text);
    	}
    }

    public String getText() {
        return text;
    }

    @Override
    protected void doIt() {
        HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
        WriteInterface writer = (WriteInterface) NativeInterface.getInstance();
        int docId = activity.getDocId();

        Range range = new Range();
        writer.getRange(docId, range);

        writer.replaceText(docId, range.mStart, range.mEnd, getResultString(), getResultString().length(), 0, false, true, false, false, false, false, false, false);
        activity.onPositionSelected();
        
    }

    public String getToHanjaString() {

    	HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
    	writeinterface = activity.getWriteInterface();

    	// Any pending IME composition is cleared before the selection is read.
    	WriteInputConnection ic = activity.getWriteView().getInputConnection();
    	if (ic.isComposing()) {
    	   ic.clearComposingText();
    	}
    	
        String currParaStr = "";
        Range workRange = new Range();
        writeinterface.getRange(activity.getDocId(), workRange);

        int lastSelStart = workRange.mStart;
        int lastSelEnd = workRange.mEnd;

        Range realRange = new Range();
        // Asks the engine for convertible text starting at the selection start. The engine fills
        // realRange with the range that text covers.
        currParaStr = writeinterface.getChangableHanjaText(activity.getDocId(), workRange.mStart, workRange, realRange);

        if (null == currParaStr || currParaStr.isEmpty()) {
            return "";
        }

        boolean isSkipDlg = true;

        // With an empty selection, the scan span is the engine's found range and HanjaInfo
        // extracts backward (isSkipDlg false). With a selection, the span is the selection itself
        // and extraction runs forward.
        if (workRange.mStart == workRange.mEnd) {
            totalRange.mStart = realRange.mStart;
            totalRange.mEnd = realRange.mEnd;
            totalRange.mValid = realRange.mValid;
            isSkipDlg = false;
        } else {
            totalRange.mStart = lastSelStart;
            totalRange.mEnd = lastSelEnd;
            totalRange.mValid = realRange.mValid;
        }

        hanjaInfo = new HanjaInfo(currParaStr,isSkipDlg);
        currParaStr = hanjaInfo.hanjaText;

        boolean result = false;
        int chrIndex = 0;
        int chrCount = 0;

        // HanjaInfo start and end are offsets within the trimmed text. updateHanjaRange gets that
        // index and length and fills realRange, which is then used as the range to select.
        if (!currParaStr.isEmpty()) {
            if (findHanjaStrList(currParaStr)) {
                chrIndex = hanjaInfo.start;
                chrCount = hanjaInfo.end - hanjaInfo.start;
                result = writeinterface.updateHanjaRange(activity.getDocId(), chrIndex, chrCount, realRange);
            }
        }
		// On success the candidate is selected, and if the span reaches past it, the next
		// candidate is prefetched. For example, with selection 10..30 and candidate 10..14, offset
		// becomes 14. On failure the original selection is restored and an empty string is
		// returned.
		if (result) {
			if (realRange.mEnd < totalRange.mEnd) {
				offset = realRange.mEnd;
				updateNextHanjaInfo();
			}
			writeinterface.gotoRange(activity.getDocId(), realRange.mStart,
					realRange.mEnd);
		} else {
			writeinterface.setRange(activity.getDocId(), lastSelStart,lastSelEnd);
			currParaStr = "";
		}


        return currParaStr;
    }

    @Override
    protected void doSkip() {
        HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();

        // Copies the prefetched candidate out before updateNextHanjaInfo overwrites the next
        // fields; this order must be kept.
        int chrIndex = nextChrIndex;
        int chrCount = nextChrCount;
        String currParaStr = nextHanjaInfo.hanjaText;
    	
        Range realRange = new Range();
        realRange.mStart = nextRange.mStart;
        realRange.mEnd = nextRange.mEnd;
        realRange.mValid = nextRange.mValid;
        
        updateNextHanjaInfo();
        
        // The candidate is looked up again to load its list. It is selected, the view redrawn and
        // the list reloaded only when the engine accepts the range. The Skip state is refreshed
        // whenever the lookup succeeds.
        if (findHanjaStrList(currParaStr)) {
        	boolean result = writeinterface.updateHanjaRange(activity.getDocId(), chrIndex, chrCount, realRange);
    		if (result) {
    			writeinterface.gotoRange(activity.getDocId(), realRange.mStart, realRange.mEnd);
    	        activity.getWriteView().invalidate();
    	        ReloadHanjaList();
            }
            checkSkipBtnEnabled();
        }
    }
    
	@Override
	protected boolean checkSkipEnabled() {
		if (null == nextHanjaInfo) {
			return false;
		}
		return !nextHanjaInfo.hanjaText.isEmpty();
	}
    
    /**
     * Returns false and clears nextHanjaInfo once offset reaches the end of totalRange or no
     * candidate is found. On success it moves offset to the end of nextRange, so repeated calls
     * step forward through the span, always extracting in forward mode.
     */
    private boolean updateNextHanjaInfo() {
    	
        if (offset >= totalRange.mEnd) {
        	nextHanjaInfo = null;
            return false;
        }
    	
        HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
        String currParaStr = writeinterface.getChangableHanjaText(activity.getDocId(), offset, totalRange, nextRange);

        boolean result = false;
        if (null != currParaStr && !currParaStr.isEmpty()) {
	        nextHanjaInfo = new HanjaInfo(currParaStr,true);
	        currParaStr = nextHanjaInfo.hanjaText;
	    	
	        if (!currParaStr.isEmpty()) {
	            if (findHanjaStrList(currParaStr)) {
	            	nextChrIndex = nextHanjaInfo.start;
	            	nextChrCount = nextHanjaInfo.end - nextHanjaInfo.start;
	                result = writeinterface.updateHanjaRange(activity.getDocId(), nextChrIndex, nextChrCount,nextRange);
	            }
	        }
        }

        if (result) {
        	offset = nextRange.mEnd;
        } else {
        	nextHanjaInfo = null;
        }
        
        return result;
    }

    /**
     * Picks a candidate substring from engine text. It trims the text, takes the last
     * space-separated word, and records the candidate's offsets within the trimmed text in start
     * and end.
     */
    final class HanjaInfo {
    	String hanjaText;
    	public HanjaInfo(String txt, boolean isForward) {
    		trimmedText = txt.trim();
    		forward = isForward;
    		hanjaText = extractHanjaText(trimmedText);
    	}

        public int start = 0;
        public int end = 0;

        private String trimmedText; 
        private boolean forward;
        
        protected final int mixedType = 0;
        protected final int koreanType = 1;
        protected final int hanjaType = 2;

        private String extractHanjaText(String src) {
        	if (src.isEmpty()) {
                return "";
            }
        	
        	String txt = src;
        	// Example: for "ab cde fg", start becomes 3 + 4 = 7, the index of "fg". Repeated
        	// spaces yield empty words, and each still adds 1, so the offset stays correct.
        	String[] txtwords = txt.split(" ");
        	String lastword = txtwords[txtwords.length - 1];

            for (int i = 0 ; i < txtwords.length - 1; i++) {
                start += txtwords[i].length() + 1;
            }

            // A mixed-script word is cut down to one part before matching. A word with no Hangul
            // sets changeHanjaMode, and an all-Hangul word is matched whole.
            int type = getScriptType(lastword);
            if (type == mixedType) {
            	// Forward mode drops the characters before the first Korean character. If that
            	// character is at index 2, start grows by 2 and matching begins there.
            	if (forward) {
            		int i = 0;
            		for (i = 0; i < lastword.length(); i++) {
            			String character = lastword.substring(i, i+1);
            			if (isKorean(character)) {
            				start += i;
            				lastword = lastword.substring(i, lastword.length());
            				return findHanjaPart(lastword);
            			}
            		}
            		lastword = "";
            	} else {
            		int backward = 0;
                    // Backward mode keeps the trailing run whose script matches the text's last
                    // character. For a 5-character word whose last 2 characters match, the loop
                    // stops at i = 3, start grows by 3, and end = start + 2.
                    int lastchartype = getScriptType(txt.substring(txt.length() - 1, txt.length()));
                    if (lastchartype == hanjaType) {
                        changeHanjaMode = true;
                    }

                    end = start + lastword.length();

                    for (int i = lastword.length(); i > backward; i--) {
                        if (getScriptType(lastword.substring(i - 1, i)) != lastchartype) {
                            start += i;
                            end = start + lastword.substring(i , lastword.length()).length();
                            lastword = lastword.substring(i , lastword.length());
                            break;
                        }
                    }
            	}
            } else if (type == hanjaType) {
                changeHanjaMode = true;
            }
            return findHanjaPart(lastword);
        }

    	/**
    	 * Tries prefixes from the whole word down to two characters and returns the longest one
    	 * that has Hanja entries, with end = start + its length. If none matches, forward mode
    	 * tries the first character and backward mode tries the last character, which also moves
    	 * start onto it. An empty string means no candidate.
    	 */
    	private String findHanjaPart(String word) {
            int cnt = word.length();
            boolean hasHanja = false;
            String hangul = "";
            
            while (cnt > 1) {
                hangul = word.substring(0, cnt);
                if (findHanjaStrList(hangul)) {
                    hasHanja = true;
                    end = start + cnt;
                    break;
                }
                end = start + cnt - 1;
                cnt--;
            }
            
            if (hasHanja) {
            	return hangul;
            }
            
            if (forward) {
                word = word.substring(0, 1);
                if (findHanjaStrList(word)) {
                    end = start + 1;
                    return word;
                }
            } else {
                String lastChar = word.substring(word.length() - 1, word.length());
                if (findHanjaStrList(lastChar)) {
                    end = start + word.length();
                    start = end - 1;
                    return lastChar;
                }
            }
            return "";
    	}
        /**
         * Classifies a string by Unicode block. It returns koreanType if every character is in a
         * Hangul block and hanjaType if none is, since any non-Hangul character counts. It returns
         * mixedType if both occur; once mixed, the type stays mixed. It returns -1 for an empty
         * string.
         */
        private int getScriptType(String src) {
            int type = -1;
            for (int i = 0; i < src.length(); i++) {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(src.charAt(i));
                if (block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO || block == Character.UnicodeBlock.HANGUL_JAMO || block == Character.UnicodeBlock.HANGUL_SYLLABLES) {
                    switch (type) {
                        case -1:
                            type = koreanType;
                            break;
                        case koreanType:
                            break;
                        case hanjaType:
                            type = mixedType;
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (type) {
                        case -1:
                            type = hanjaType;
                            break;
                        case hanjaType:
                            break;
                        case koreanType:
                            type = mixedType;
                            break;
                        default:
                            break;
                    }
                }
            }
            return type;
        }
    }
}
