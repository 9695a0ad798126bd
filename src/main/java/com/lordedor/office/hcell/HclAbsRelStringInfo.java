package com.lordedor.office.hcell;

/**
 * Holds a text with its old and new selection values. The constructor stores them as given,
 * without any checks.
 */
public class HclAbsRelStringInfo {

	/**
	 * 기존 textView의 text
	 */
	public String mText;

	/**
	 * 선택영역의 시작
	 */
	public int mSelStart;
	/**
	 * 선택영역의 끝
	 */
	public int mSelEnd;
	/**
	 * 새로운 EndCursor.
	 */
	public int mNewSelEnd;
	/**
	 * 선택할 길이.
	 */
	public int mNewSelLen;

	public HclAbsRelStringInfo(String text, int start, int end, int newend, int newlen) {
		mText = text;
		mSelStart = start;
		mSelEnd = end;

		mNewSelEnd = newend;
		mNewSelLen = newlen;
	}
}
