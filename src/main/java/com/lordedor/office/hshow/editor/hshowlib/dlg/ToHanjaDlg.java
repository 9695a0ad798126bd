/*
 * Adapts the common hanja conversion dialog to the presentation editor. doIt replaces the current
 * selection with the converted text, and skip moves to the next convertible span. checkSkipEnabled
 * must run before doSkip, because it finds that span from the recorded origin selection and caches
 * its bounds in fields that doSkip reads.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.dlg.ChangeChinaCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ToHanjaDlg extends ChangeChinaCommonDlg{
	public void setOriginSelectInfo(int start, String str)
	{
		m_originSelectStart = start;
		m_originSelectStr = str;
	}
	
	/**
	 * -1 or a null or empty string means no origin has been recorded, which keeps skip disabled.
	 */
	private int		m_originSelectStart = -1;
	private String 	m_originSelectStr = null;
	
	/**
	 * Cached bounds of the next span, reset to -1 whenever none is found.
	 */
	private int 	m_nextSelectStart = -1;
	private int 	m_nextSelectEnd = -1;
	
	@Override
	public void doIt() {
		HShow hsl = (HShow)FrameEngine.getInstance().getFrameActivity();
		if (hsl == null) return;
		
		String changedText = getResultString();
		// A null or empty result leaves the text untouched.
		if ( changedText != null && !changedText.isEmpty() ) {
			hsl.setSelectedTextReplace(changedText);
		} 
	}
	
	@Override
	public void doSkip() {
		HShow hsl = (HShow)FrameEngine.getInstance().getFrameActivity();
		if (hsl == null) return;
		
		// Without cached bounds, skip does nothing.
		if (m_nextSelectStart < 0 ||  m_nextSelectEnd < 0)
		{
			return;
		}
		
		// Selects the next span and rebuilds the candidate list for it; text that is not Korean
		// switches the conversion mode first. The list reload and skip-button refresh run even if
		// the selection comes back empty.
		hsl.setSelectTextIndex(m_nextSelectStart, m_nextSelectEnd, true, true);
		String selectedText = hsl.getSelectedString(false);
		if ( selectedText != null && !selectedText.isEmpty() ) {
			if (!isKorean(selectedText)) {
				setChangeHanjaMode(true); // 선택 문자열이 한글이 아니면 변환 모드를 바꾼다.
			}
			findHanjaStrList(selectedText);
		}

		ReloadHanjaList();
		checkSkipBtnEnabled();
	}
	
	@Override
	public boolean checkSkipEnabled() {
		HShow hsl = (HShow)FrameEngine.getInstance().getFrameActivity();
		if (hsl == null) return false;
		if ( m_originSelectStart == -1
			|| m_originSelectStr == null
			|| m_originSelectStr.isEmpty()) {

			return false;
		}
		
		// When isNextToHanjaEnabled returns true, it fills this two-slot array with the start and
		// end of the next span; those values become the cache.
		int selectIdx[] = new int[2];
		if ( hsl.isNextToHanjaEnabled(m_originSelectStr, m_originSelectStart, selectIdx) ) {
			m_nextSelectStart = selectIdx[0];
			m_nextSelectEnd = selectIdx[1];
			return true;
		}
		
		m_nextSelectStart = -1;
		m_nextSelectEnd = -1;
		return false;
	}
}
