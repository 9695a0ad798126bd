/*
 * Feeds a spell checker with words taken one at a time from the editor's slides, and writes
 * selections and replacements back into the editor. An inner scanner walks the pages starting at
 * the working page, the shapes on each page and the cells of table shapes. It splits each text
 * into lines, and each line into tokens that end at a delimiter or where the script class from
 * getCodeType changes. hasNextWord advances the scanner until it gets a non-empty token or the
 * walk returns to the start page. ignoreWord and replaceWord select text using the scanner's
 * current indices and offset, so they only hit the right word when called after the hasNextWord
 * that produced it.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public final class HslDataConnector implements SpellDataConnector {
	private SlideTextScanner scanner;
	/**
	 * Holds the token found by the last hasNextWord; it is reset to empty once the walk has come
	 * full circle.
	 */
	private String lastToken;

	public enum CODE_TYPE {
		DIGIT,	HANGUL,	JAPAN,	HANS,	GREECE,	RUSSIA,	ARAB,	HEBREW,	THAI,	ETHI,	BENG,	GUJR,	KHMR,	KNDA,	GURU,	CANS,	CHER,	YIII,	TIBT,	THAA,	DEVA,	TELU,	TAML,	SYRC,	ORYA,	MLYM,	LAOO,	SINH,	MONG,	LATIN,	ETC
	}

	/**
	 * The tests run in order and the first match wins, so a character in two ranges gets the
	 * earlier class: 0xFFA0 is in both the Hangul range and the 0xFF00–0xFFEF Japanese range, and
	 * it returns HANGUL. Digits are checked before any range, using Character.isDigit.
	 */
	public static CODE_TYPE getCodeType(char ch) {
		if( Character.isDigit(ch) )
		{
		    return CODE_TYPE.DIGIT;
		}
		// Hangul
		if( ch >= 0x1100 && ch <= 0x11FF
		  || ch >= 0x3130 && ch <= 0x318F
		  || ch >= 0xA960 && ch <= 0xA97F
		  || ch >= 0xD7B0 && ch <= 0xD7FF
		  || ch >= 0xAC00 && ch <= 0xD7AF
		  || ch >= 0x3200 && ch <= 0x32FF
		  || ch >= 0xFFA0 && ch <= 0xFFDF )
		{
		    return CODE_TYPE.HANGUL;
		}
		// Japan 
		if( ch >= 0x3040 && ch <= 0x309F
		 || ch >= 0x30A0 && ch <= 0x30FF
		 || ch >= 0x31F0 && ch <= 0x31FF
		 || ch >= 0xFF65 && ch <= 0xFF9F
		 || ch >= 0xFF00 && ch <= 0xFFEF )
		{
		    return CODE_TYPE.JAPAN;
		}
		// Han  
		if( ch >= 0x4E00 && ch <= 0x9FCF
		 || ch >= 0x3400 && ch <= 0x4DBF
		 || ch >= 0xF900 && ch <= 0xFAFF
		 || ch >= 0x3190 && ch <= 0x319F
		 || ch >= 0x2E80 && ch <= 0x2EFF
		 || ch >= 0x2F00 && ch <= 0x2FDF
		 || ch >= 0x31C0 && ch <= 0x31EF
		 || ch >= 0x2FF0 && ch <= 0x2FFF
		 || ch >= 0x3100 && ch <= 0x312F
		 || ch >= 0x31A0 && ch <= 0x31BF )
		{
		    return CODE_TYPE.HANS;
		}
		// GREECE
		if( ch >= 0x0370 && ch <= 0x03FF
		 || ch >= 0x1F00 && ch <= 0x1FFF
		 || ch >= 0x10140 && ch <= 0x1018F
		 || ch >= 0x1D200 && ch <= 0x1D24F )
		{
		    return CODE_TYPE.GREECE;
		}
		// RUSSIA
		if( ch >= 0x0400 && ch <= 0x04FF
		 || ch >= 0x0500 && ch <= 0x052F
		 || ch >= 0x2DE0 && ch <= 0x2DFF
		 || ch >= 0xA640 && ch <= 0xA69F )
		{
		    return CODE_TYPE.RUSSIA;
		}
		// ARAB
		if( ch >= 0x0600 && ch <= 0x06FF
		 || ch >= 0x0750 && ch <= 0x077F
		 || ch >= 0xFB50 && ch <= 0xFDFF
		 || ch >= 0xFE70 && ch <= 0xFEFF )
		{
		    return CODE_TYPE.ARAB;
		}
		//HEBREW
		if( ch >= 0x0590 && ch <= 0x05FF
		 || ch >= 0xFB00 && ch <= 0xFB4F )
		{
		    return CODE_TYPE.HEBREW;
		}
		// THAI
		if( ch >= 0x0E00 && ch <= 0x0E7F )
		{
		    return CODE_TYPE.THAI;
		}
		// Ethiopic
		if( ch >= 0x1200 && ch <= 0x12BF
		 || ch >= 0x1380 && ch <= 0x139F
		 || ch >= 0x2D80 && ch <= 0x2DDF )
		{
		    return CODE_TYPE.ETHI;
		}
		// Bengali
		if( ch >= 0x0980 && ch <= 0x09FF )
		{
		    return CODE_TYPE.BENG;
		}
		// Gujarati
		if( ch >= 0x0A80 && ch <= 0x0AFF )
		{
		    return CODE_TYPE.GUJR;
		}
		// Khmer
		if( ch >= 0x1780 && ch <= 0x17FF
		 || ch >= 0x19E0 && ch <= 0x19FF )
		{
		    return CODE_TYPE.KHMR;
		}
		// Kannada
		if( ch >= 0x0C80 && ch <= 0x0CFF )
		{
		    return CODE_TYPE.KNDA;
		}
		// Gurmukhi
		if( ch >= 0x0A00 && ch <= 0x0A7F )
		{
		    return CODE_TYPE.GURU;
		}
		// Unified Canadian Aboriginal Syllabics
		if( ch >= 0x1400 && ch <= 0x167F )
		{
		    return CODE_TYPE.CANS;
		}
		// Cherokee
		if( ch >= 0x13A0 && ch <= 0x13FF )
		{
		    return CODE_TYPE.CHER;
		}
		// Yi
		if( ch >= 0xA000 && ch <= 0xA48F
		 || ch >= 0xA490 && ch <= 0xA4CF )
		{
		    return CODE_TYPE.YIII;
		}
		// Tibettan
		if( ch >= 0x0F00 && ch <= 0x0FFF )
		{
		    return CODE_TYPE.TIBT;
		}
		// Thaana
		if( ch >= 0x0780 && ch <= 0x07BF )
		{
		    return CODE_TYPE.THAA;
		}
		// Devanagari
		if( ch >= 0x0900 && ch <= 0x097F )
		{
		    return CODE_TYPE.DEVA;
		}
		// Telugu
		if( ch >= 0x0C00 && ch <= 0x0C7F )
		{
		    return CODE_TYPE.TELU;
		}
		// Tamil
		if( ch >= 0x0B80 && ch <= 0x0BFF )
		{
		    return CODE_TYPE.TAML;
		}
		// Syriac
		if( ch >= 0x0700 && ch <= 0x074F )
		{
		    return CODE_TYPE.SYRC;
		}
		// Oriya
		if( ch >= 0x0B00 && ch <= 0x0B7F )
		{
		    return CODE_TYPE.ORYA;
		}
		// Malayalam
		if( ch >= 0x0D00 && ch <= 0x0D7F )
		{
		    return CODE_TYPE.MLYM;
		}
		// LAO
		if( ch >= 0x0E80 && ch <= 0x0EFF )
		{
		    return CODE_TYPE.LAOO;
		}
		// SINH
		if( ch >= 0x0D80 && ch <= 0x0DFF )
		{
		    return CODE_TYPE.SINH;
		}
		// MONG
		if( ch >= 0x1800 && ch <= 0x18AF )
		{
		    return CODE_TYPE.MONG;
		}
		// LATIN, ETC
		if( ch <= 0x024F			
		 || 0x2C60 <= ch && ch <= 0x2C7F
		 || 0xA720 <= ch && ch <= 0xA7FF
		 || 0x1E00 <= ch && ch <= 0x1EFF)
		{
			// Anything up to 0x024F that no earlier test caught counts as LATIN, including ASCII
			// letters and punctuation.
			return CODE_TYPE.LATIN;
        }
		// Everything else falls here, for example general punctuation around 0x2000.
		return CODE_TYPE.ETC;
	}
	
	public HslDataConnector(HShow editor) {
		scanner = new SlideTextScanner(editor);
		lastToken = "";
	}
	
	@Override
	public final boolean hasNextWord() {
		// Loops because nextWord returns empty when the current line holds only delimiters, and
		// scanText must then move on to another line, shape or page.
		while ( true ) {
			// true means the walk wrapped back to the start page, so there are no more words.
			if ( scanner.scanText() == true )
			{
				lastToken = "";
				return false;
			}
			
			lastToken = scanner.nextWord();
	
			if ( !lastToken.isEmpty() )
				return true;
		}
	}

	@Override
	public final String getCurrentWord() {
		return lastToken;
	}

	@Override
	public final void ignoreWord( String ignoreWord ) {
		scanner.saveSelection( ignoreWord );
	}

	@Override
	public final void replaceWord( String orgWord, String repWord ) {
		
		// Unless exactly one shape is selected, the original word is selected again from the
		// scanner's position so that the replacement lands on it.
		if ( scanner.show.getSelectShapeCount() != 1 ) {
			scanner.saveSelection( orgWord );
		}
			
		scanner.show.setSelectedTextReplace( repWord );

		// If the scanner has moved off the page, shape or cell where the selection was saved, the
		// offset refers to a different text and is left alone.
		if (scanner.savedPage != scanner.pageIndex ||
				scanner.savedShape != scanner.shapeIndex ||
				scanner.savedForm != scanner.formIndex)
			return;

		// search position needs to be updated
		if ( orgWord.length() != repWord.length() ) {
			// Shifts offset by the change in length. For example, "colour" at 4..10 leaves offset
			// at 10; replacing it with "color" makes offset 9, and the reselection covers 9-5=4 to
			// 9.
			if ( orgWord.length() > repWord.length() )	
				scanner.offset -= ( orgWord.length() - repWord.length() );
			else
				scanner.offset += ( repWord.length() - orgWord.length() );

			// The indices are reduced by one because the scanner increments formIndex (inside a
			// table) or shapeIndex (for a plain shape) right after loading a text.
			if ( scanner.formCount > 0 ) { 
					scanner.show.setSelecetText(scanner.pageIndex, scanner.shapeIndex, scanner.formIndex - 1, ( scanner.offset - repWord.length() ), scanner.offset );
			} else {
					scanner.show.setSelecetText(scanner.pageIndex, ( scanner.shapeIndex - 1 ), ( scanner.formIndex - 1 ),  ( scanner.offset - repWord.length() ), scanner.offset );
			}
		}
	}
	
	/**
	 * Cursor over the slide texts. The page, shape and cell indices say which text is being read,
	 * and offset gives the character position in that text just past what has been consumed.
	 */
	public final class SlideTextScanner {
			
		int pageIndex = 0;
		int shapeIndex = 0;
		int formIndex = 0;
		/**
		 * Number of cells in the current table; 0 when the current shape is not a table.
		 */
		int formCount = 0;
		int startPage = 0;
		/**
		 * Counts consumed characters of the current text, including one for each newline that
		 * nextLine(false) consumes, so it can serve as a selection end.
		 */
		int offset = 0;
		
		String delimiters   = "\b\t\n\f\r\"\'\\~!@#$%^&*()[]{};:<>,./? ";
		/**
		 * Position recorded by saveSelection, which replaceWord compares with the live indices.
		 */
		int savedPage = 0;
		int savedShape = 0;
		int savedForm = 0;
		
		/**
		 * Unread part of the current line; pendingText holds the unread lines after it and stays
		 * null until the first text is loaded.
		 */
		String remainingText = "";
		String pendingText;
		HShow show;
		/**
		 * The start page is remembered so that scanText can tell when the walk has wrapped around.
		 */
		SlideTextScanner(HShow editor) {
			show = editor;
			startPage = editor.getWorkingPageIndex();
			pageIndex = startPage;
		}
		
		/**
		 * Records the position and selects the range ending at offset that is as long as the word.
		 * The -1 on the indices matches the increment scanText does after loading a text.
		 */
		public final void saveSelection( String savedWord ) {
			savedPage = pageIndex;
			savedShape = shapeIndex;
			savedForm = formIndex;
			
			if ( formCount > 0 ) { 
				show.setSelecetText(pageIndex, shapeIndex, (formIndex - 1), ( offset - savedWord.length() ), offset );
			} else {
				show.setSelecetText(pageIndex, ( shapeIndex - 1 ), ( formIndex - 1 ), ( offset - savedWord.length() ), offset );
			}
		}

		// Search Strings 
		// 1. title, text body
		// 2. Table String
		// Returns true when the search has come back to the start page.
		boolean scanText() {
			// Returns false as soon as remainingText has content. Otherwise it pulls the next
			// line, then the next non-empty cell or shape text, then moves on to the next page.
			while (true) {
				skipDelimiters();
						if ( remainingText.isEmpty() == true ) {

							// 현재 사각형을 다 검사 했을 경우 
							if ( pendingText == null || pendingText.isEmpty() == true ) {

								for (;;) {
									//계속 표 검색
									if (formCount > 0 ) {
										// Cells remain in this table; empty cells are skipped
										// without returning.
										if ( formCount > formIndex ) { 
											String formString = show.getFormString(pageIndex, shapeIndex, formIndex);
											if (formString == null || formString.isEmpty() )  {
												formIndex ++;
												continue;
											}
											pendingText = formString;
											// nextLine(true) does not count a newline, because
											// offset is reset to 0 for the fresh text.
											remainingText = nextLine(true);
											formIndex ++;
											offset = 0;
											return false;
										}

										// end of table
										formCount = 0;
										// All cells are done, so the walk leaves the table for the
										// next shape.
										shapeIndex ++;				
									}

									// 사각형을 검색
									int shapeType = show.isExistShape(pageIndex, shapeIndex);
									// A type below 1 means there is no shape at this index, so the
									// page is finished. The index wraps to page 0 after the last
									// page.
									if ( shapeType < 1 ) {
										// 검색할 것이 없다. 다음 페이지로..
										shapeIndex = 0;
										pageIndex ++;
										if ( pageIndex >= show.getSlidePageCount() ) 
											pageIndex = 0;

										// Reaching the start page again ends the scan.
										if ( pageIndex == startPage ) {
											return true;
										}
										continue;
									} else if ( shapeType == 1 ) {
										// 표가 아닐 때
										String formString = show.getFormString(pageIndex, shapeIndex, 0);
										if ( formString == null || formString.isEmpty() ) {
											shapeIndex ++;
											continue;
										}
										pendingText = formString;
										remainingText = nextLine(true);
										shapeIndex ++;
										offset = 0;
										return false;	
									} else { 
										// 표 내부에 방문할 때
										formCount = (shapeType - 1 );
										formIndex = 0;
										String formString = show.getFormString(pageIndex, shapeIndex, formIndex);
										if ( formString == null || formString.isEmpty() ) {
											formIndex ++;
											continue;
										}
										pendingText = formString;
										remainingText = nextLine(true);
										formIndex ++;
										offset = 0;
										return false;
									}
								}
							}
							else {
								// Takes the next line of the same text; nextLine(false) adds 1 to
								// offset for the newline it consumed.
								remainingText = nextLine(false);
							}
						} else {
							return false;
						}
			}
		}

		/**
		 * Drops delimiter characters from the front of remainingText, adding one to offset for
		 * each character dropped so that offset keeps pointing at the new front.
		 */
		void skipDelimiters() {
			if ( remainingText.isEmpty() )
				return;

			for (int idx = 0; idx < remainingText.length(); ++idx ) {
				boolean bChanged = false;

				for (int i = 0; i < delimiters.length(); ++i) {
					if (remainingText.charAt(idx) == delimiters.charAt(i) ) {
						bChanged = true;
						break;
					}
				}
		
				if ( !bChanged ) {
					break;
				}
				remainingText = remainingText.substring(1);
				offset ++;
			}
		}
		
		/**
		 * Builds a token from non-delimiter characters of the same script class as the first one,
		 * so "ab12" gives "ab" and then "12", because LATIN differs from DIGIT.
		 */
		String nextWord() {
			skipDelimiters();
			String returnToken = "";
			while ( true ) {
				if (!remainingText.isEmpty() ) {
					CODE_TYPE ietype = CODE_TYPE.ETC;
					int idx = 0; 
					while ( idx < remainingText.length() ) {

						boolean bDelimiter = false;
						for (int i = 0; i < delimiters.length(); ++i) {
							if (remainingText.charAt(idx) == delimiters.charAt(i) ) {
								bDelimiter = true;
								break;
							}
						}
						if ( bDelimiter == false ) {
							if( idx == 0 ) {
								ietype = getCodeType(remainingText.charAt(idx));
							}
							else {
								if( ietype != getCodeType(remainingText.charAt(idx)))
									break;
							}
							returnToken += remainingText.charAt(idx);
							idx++;						
						}
						else 
							break;
					}
					remainingText = remainingText.substring(idx);
					// Leaves offset at the end of the returned token, which saveSelection and
					// replaceWord use as the selection end.
					offset += idx;
					break;
				}
				else {
					// No lines are left in this text, so it returns empty and lets hasNextWord
					// call scanText.
					if(pendingText == null || pendingText.isEmpty() )
					{
						returnToken = "";
						break;
					}

					remainingText = nextLine(false);
					skipDelimiters();

				}
			}
			return returnToken;
		}
		
		/**
		 * Splits pendingText at the first '\n'; with no newline, the whole rest is returned and
		 * pendingText becomes empty. It expects pendingText to be non-null.
		 */
		String nextLine(boolean isForm) {
			String oneLine = "";
			int idx = pendingText.indexOf('\n');
			if( idx == -1 ) {
				oneLine = pendingText;
				pendingText = "";
			} else {
				oneLine = pendingText.substring(0, idx);
				pendingText = pendingText.substring(idx + 1);
			}
			// Only a continuing line counts the newline; a freshly loaded text has its offset
			// reset by the caller.
			if ( !isForm ) 
				offset ++;
			return oneLine;
		}
	}
}
