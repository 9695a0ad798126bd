/*
 * Bridges Java document objects to a native document engine: most methods are native calls that
 * name a document by a docType and docId pair, and the Java wrappers take a NativeDocument and
 * unpack that pair from it. The class keeps a list of registered documents and one active
 * document. open and setActiveDocument add a document to that list, and close removes it. The
 * onNativeEvent overloads take numeric event codes from the native side, find the document by id,
 * and call its matching callback. A single process-wide instance is stored in a static field
 * behind synchronized accessors.
 */
package com.tf.ni;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeInterface implements NativeEvent, NativeEventListener {

	private static final boolean DEBUG = false;
    
	private static final String TAG = "NativeInterface";	
	
	// Font Type
	public static final int SYSTEM_FONT = 0x00;
	public static final int DOCUMENT_FONT = 0x01;
	public static final int VIRTUAL_FONT = 0x02;	

	// active NativeDocument
	protected NativeDocument activeDocument;
	/**
	 * Cached type of the active document, set together with activeDocument in setActiveDocument
	 * and open; close clears activeDocument but leaves this value as it was.
	 */
	protected int activeDocType;
	
	public String resourceBasePath;
	
	/**
	 * Registry of documents known on the Java side, in insertion order. setActiveDocument and open
	 * check contains (which uses equals) before adding, so each document appears once.
	 * getEmptyDocument scans it from the end, so the newest entry wins there.
	 */
	protected List<NativeDocument> documents = new ArrayList<NativeDocument>();
	
	/**
	 * Stays null until setInstance is called, so getInstance returns null before that.
	 */
	private static NativeInterface instance;
	
	/**
	 * Both accessors are static synchronized, so they share the class lock and a value set on one
	 * thread is seen by getInstance on another.
	 */
	public static synchronized NativeInterface getInstance() {
		return instance;
	}
	
	/**
	 * Replaces any previous instance; passing null clears it.
	 */
	public static synchronized void setInstance(NativeInterface ni) {
		instance = ni;
	}
	
	/**
	 * doc must not be null, because its getDocType is read after the list update.
	 */
	public void setActiveDocument(NativeDocument doc) {
		
		// Keeping a single entry matters because close calls List.remove(Object), which removes
		// only the first matching element.
		if(!documents.contains(doc)) {
			documents.add(doc);
		}
		
		activeDocument = doc;
		activeDocType = doc.getDocType();
	}
	
	/**
	 * Registers and activates the document before calling native open. The order matters: event 44
	 * is delivered to activeDocument, not looked up by id, so the document being opened must
	 * already be active. No docId is passed to native open; only the document's type, display
	 * name, path, encoding, both passwords, read-only flag and options object go across.
	 */
	public void open(NativeDocument nativeDoc, String displayName,
		String filePath, int encoding, String userPassword,
		String ownerPassword, boolean readOnly, Object openOptions) {
		
		if(!documents.contains(nativeDoc)) {
			documents.add(nativeDoc);
		}
		
		this.activeDocument = nativeDoc;
		activeDocType = nativeDoc.getDocType();
		// Passes nativeDoc.getDocType(), which is the same value just stored in activeDocType.
		open(nativeDoc.getDocType(), displayName, filePath, encoding,
				userPassword, ownerPassword, readOnly, openOptions);
	}

	/**
	 * Locale, storage-path and application setters such as this one take no docType or docId, so
	 * they act on the native engine as a whole rather than on one document.
	 */
	public native void setUILocale(String language);

	public native void setSystemLocale(int docType, int docId, boolean fullUpdate);

	public native void setSystemLocale(String locale);

	public native void setDisplayCaret(int docType, int docId, boolean flag);

	public native void setDisplaySelection(int docType, int docId, boolean flag);

	public native void selectPosition(int docType, int docId);

	/**
	 * Exports the page range given by a start page nFrom and a page count nCount; saveAsPDFPage
	 * below takes an explicit page array instead. Both return the native int result unchanged.
	 */
	public native int saveAsPDF(int docType, int docId, String filePath, int nFrom, int nCount, boolean embedFonts);

	public native int saveAsPDFPage(int docType, int docId, String filePath, int[] pages, boolean embedFonts);

	public native void unload();

	public native void load(int docType, int docId, int mode, String displayName,
			String filePath, String password, boolean readOnly);

	/**
	 * Takes a docType and path but no docId, so it can be asked before a document has an id.
	 */
	public native boolean isLargeFile(int docType, String filePath, int docMode, int pageCount);

	public native boolean password(int docType, int docId, String passwordString, int mode);

	public native boolean hasWritePassword(int docType, int docId);

	/**
	 * This five-int overload has an empty body, so events arriving through it are dropped unless a
	 * subclass overrides it.
	 */
	public void onNativeEvent(int nativeEvent, int param1, int param2, int param3, int param4) {
	}
	
	/**
	 * Handles only code 5 and ignores any other code. If docId matches no registered document, it
	 * returns without doing anything.
	 */
	public void onNativeEvent(int nativeEvent, int docId, float x, float y) {
		
		NativeDocument nativeDoc = getDocument(docId);
		
		if (nativeDoc == null) {
			return;
		}
		
		switch (nativeEvent) {
		// Scroll event occurs
		case 5:
			// The x and y floats are handed to onMovedBy unchanged.
			nativeDoc.onMovedBy(x, y);
			break;
		}
		
	}	

	/**
	 * Routes integer-parameter events to the document whose id matches docId. Code 44 is checked
	 * first because it is sent to activeDocument without any lookup, so activeDocument must be
	 * non-null when it arrives. For every other code, an unknown docId makes the event drop
	 * silently.
	 */
	public void onNativeEvent(int nativeEvent, int docId, int compId, int state) {
		
		// For Creation : documentCreated
		if (nativeEvent == 44) {
			// docId is passed to onDocumentCreated, so the active document learns the id the
			// native side assigned to it.
			activeDocument.onDocumentCreated(docId);
			return;
		}
		// Check the matching doc
		NativeDocument nativeDoc = getDocument(docId);
		
		if (nativeDoc == null) {
			return;
		}

		// Codes not listed here are ignored. Codes 0, 1 and 2 and codes 23, 24 and 25 call the
		// same three filter callbacks, differing only in the first argument (0 or 1). compId,
		// docId and state are passed through as they came.
		switch (nativeEvent) {
		case 0:
			nativeDoc.onFilterStarted(0, compId, docId, state);
			break;
		case 1:
			nativeDoc.onFiltering(0, compId, docId, state);
			break;
		case 2:
			nativeDoc.onFilterEnded(0, compId, docId, state);
			break;
		case 22:
			nativeDoc.onDocumentModified();
			break;
		case 12:
			nativeDoc.onMoved();
			break;
		case 4:
			nativeDoc.onRendered();
			break;
		case 8:
			nativeDoc.onZoomChanged();
			break;
		case 27:
			nativeDoc.onDrawingCached();
			break;
		case 23:
			nativeDoc.onFilterStarted(1, compId, docId, state);
			break;
		case 24:
			nativeDoc.onFiltering(1, compId, docId, state);
			break;
		case 25:
			nativeDoc.onFilterEnded(1, compId, docId, state);
			break;
		case 21:
			nativeDoc.onPositionSelected();
			break;
		case 13:
			nativeDoc.onTextSearchSucessed();
			break;
		case 14:
			nativeDoc.onTextSearchFailed();
			break;
		case 15:
			// Only compId equal to 1 gives true. For example, compId 1 gives true, while 0 or 2
			// give false. Case 16 uses the same rule.
			nativeDoc.onNextTextSearchItem((compId == 1));
			break;
		case 16:
			nativeDoc.onPreviousTextSearchItem((compId == 1));
			break;
		case 42:
			nativeDoc.onPasted();
			break;
		case 48:
			// compId is passed on as the paste failure value.
			nativeDoc.onPasteFailed(compId);
			break;
		case 43:
			nativeDoc.onHyperlinkRemoved();
			break;
		case 32:
			nativeDoc.onChartLoading();
			break;
		case 33:
			nativeDoc.onChartLoaded();
			break;
		case 34:
			// compId and state are passed unchanged as the two error arguments.
			nativeDoc.onActionErrorHappened(compId, state);
			break;
		case 35:
			// The test is the reverse of cases 15 and 16: here compId 0 gives true and compId 1
			// gives false. state is passed through as the second argument.
			nativeDoc.onUndoRedo((compId == 0), state);
			break;
		case 45:
			nativeDoc.onLowNativeMemory();
			break;
		}
	}	
	
	/**
	 * Like the wrappers below, this reads the document's type and id and forwards to a native
	 * method of the same name. nativeDoc must be non-null. The boolean comes straight from the
	 * native moveBy.
	 */
	public boolean moveBy(NativeDocument nativeDoc, float dw, float dh) {
		return moveBy(nativeDoc.getDocType(), nativeDoc.getDocId(), dw, dh);
	}

	public void changeZoom(NativeDocument nativeDoc, float zoomLevel) {
		changeZoom(nativeDoc.getDocType(), nativeDoc.getDocId(), zoomLevel);
	}

	/**
	 * Sets the load state to 0 and closes the document natively before dropping it from the Java
	 * list. Because the document stays in documents until native close returns, getDocument can
	 * still find its id during that call.
	 */
	public void close(NativeDocument nativeDoc) {
			
		nativeDoc.setLoadState(0);
		close(nativeDoc.getDocType(), nativeDoc.getDocId());
		
		// Remove from Activecount
		documents.remove(nativeDoc);
		// Compares by identity. After closing the active document, activeDocument stays null until
		// setActiveDocument or open sets a new one; no other registered document is promoted.
		if (nativeDoc == activeDocument)
			activeDocument = null;
	}

	/**
	 * position must be non-null; its x and y fields are passed as separate floats.
	 */
	public void moveTo(NativeDocument nativeDoc, Position position) {
		moveTo(nativeDoc.getDocType(), nativeDoc.getDocId(), position.x, position.y);
	}

	public String getTitle(NativeDocument nativeDoc) {
		return getTitle(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public float getZoom(NativeDocument nativeDoc) {
		return getZoom(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	/**
	 * Returns the Position object produced by the native side, whereas the overload below fills
	 * the caller's Position through getPosition2 and returns a success flag.
	 */
	public Position getPosition(NativeDocument nativeDoc) {
		return getPosition(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public boolean getPosition(NativeDocument nativeDoc, Position position) {
		return getPosition2(nativeDoc.getDocType(), nativeDoc.getDocId(), position);
	}

	/**
	 * Returns the native int font size. The matching setter takes an int, while changeFontSize
	 * takes a float.
	 */
	public int getFontSize(NativeDocument nativeDoc) {
		return getFontSize(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public void setFontName(NativeDocument nativeDoc, String fontName) {
		setFontName(nativeDoc.getDocType(), nativeDoc.getDocId(), fontName);
	}

	public void setFontSize(NativeDocument nativeDoc, int size) {
		setFontSize(nativeDoc.getDocType(), nativeDoc.getDocId(), size);
	}

	public void setFontBold(NativeDocument nativeDoc, boolean bold) {
		setFontBold(nativeDoc.getDocType(), nativeDoc.getDocId(), bold);
	}

	public void setFontItalic(NativeDocument nativeDoc, boolean italic) {
		setFontItalic(nativeDoc.getDocType(), nativeDoc.getDocId(), italic);
	}

	public void setFontColor(NativeDocument nativeDoc, int fontColor) {
		setFontColor(nativeDoc.getDocType(), nativeDoc.getDocId(), fontColor);
	}

	public void setBackgroundColor(NativeDocument nativeDoc, int backgroundColor) {
		setBackgroundColor(nativeDoc.getDocType(), nativeDoc.getDocId(), backgroundColor);
	}

	/**
	 * Search, next, previous and delete-result are wrappers over private natives, so callers reach
	 * these natives only through a NativeDocument.
	 */
	public void search(NativeDocument nativeDoc, String text) {
		search(nativeDoc.getDocType(), nativeDoc.getDocId(), text);
	}

	public void nextSearchItem(NativeDocument nativeDoc) {
		nextSearchItem(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public void previousSearchItem(NativeDocument nativeDoc) {
		previousSearchItem(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public void deleteSearchResult(NativeDocument nativeDoc) {
		deleteSearchResult(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	/**
	 * The stop, pause and resume wrappers forward to private natives with the document's type and
	 * id; the Java side keeps no job state of its own.
	 */
	public void stopBackgroundJob(NativeDocument nativeDoc) {
		stopBackgroundJob(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public void pauseBackgroundJob(NativeDocument nativeDoc) {
		pauseBackgroundJob(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	public void resumeBackgroundJob(NativeDocument nativeDoc) {
		resumeBackgroundJob(nativeDoc.getDocType(), nativeDoc.getDocId());
	}

	/**
	 * Only the document's type is used, not its id, so two documents of the same type give the
	 * same answer for the same path.
	 */
	public int getFileType(NativeDocument nativeDoc, String path) {
		return getFileType(nativeDoc.getDocType(), path);
	}

	/**
	 * Counts only the Java-side registry; it does not call the native getDocumentOpenCount.
	 */
	public int getDocumentsSize() {
		return documents.size();
	}

	public NativeDocument getActiveDocument() {
		return activeDocument;
	}

	// a document whose id is still negative has not been assigned by the native side yet
	protected NativeDocument getEmptyDocument() {
		// Prefers the active document when its id is still negative. Otherwise it scans from
		// newest to oldest. Example: with documents A(3), B(-1), C(-1) and A active, the scan
		// returns C. If no id is negative, it falls back to activeDocument, which may have an
		// assigned id or be null.
		if (activeDocument != null && activeDocument.getDocId() < 0) {
			return activeDocument;
		}
		for (int i = documents.size() - 1; i >= 0; i--) {
			NativeDocument nativeDoc = documents.get(i);
			if (nativeDoc.getDocId() < 0) {
				return nativeDoc;
			}
		}
		return activeDocument;
	}

	/**
	 * Checks the active document first, then scans in insertion order and returns the first match,
	 * or null when nothing matches or the list is empty. If two documents share an id (for
	 * example, both still -1), the active one or the earlier one is returned.
	 */
	protected NativeDocument getDocument(int docId) {
		if (activeDocument != null && docId == activeDocument.getDocId()) {
			return activeDocument;
		}
		for (NativeDocument nativeDoc : documents) {
			if (docId == nativeDoc.getDocId()) {
				return nativeDoc;
			}
		}
		return null;
	}

	/**
	 * Private, so it is reached only through open(NativeDocument, ...), which does the
	 * registration and activation first.
	 */
	private native void open(int docType, String displayName, String filePath, int encoding,
			String userPassword, String ownerPassword, boolean readOnly, Object openOptions);

	public native void setMainUndoMode(int docType, int docId,
			boolean enable);

	public native void setPreviewUndoMode(int docType, int docId);

	public native boolean isPreviewUndoMode(int docType, int docId);

	public native void setUndoMode(int docType, int docId, boolean enable);
	
	public native boolean checkHyperlink(int docType, int docId,
			float currX, float currY);
	
	public native boolean informPosition(int docType, int docId,
			float x, float y, boolean selecting, boolean continuous, boolean isDoubleTouch);

	public native boolean informPosition(int docType, int docId, float x,
			float y, boolean selecting, int clickCount, boolean ctrl);

	public native boolean isCaretVisible(int docType, int docId);

	public native void onSizeChanged(int docType, int docId, int w, int h);

	public native int getDocumentBackgroundColor(int docType, int docId);

	public native int getDocumentOpenCount();

	/**
	 * Private; getPosition(NativeDocument) is the public entry.
	 */
	private native Position getPosition(int docType, int docId);

	public native HyperlinkInfo getHyperlinkInfo(int docType, int docId, boolean forEdit);

	public native HyperlinkInfo getShapeHyperlinkInfo(int docType, int docId);

	public native boolean isHyperlink(int docType, int docId);

	public native void updateHyperlink(int docType, int docId,
			boolean isMultiple, String screenTip,
			String representation, String url);

	public native void visitHyperlink(int docType, int docId);

	/**
	 * The list object is built and returned by the native side.
	 */
	public native ArrayList<UndoActionEdit> getUndoableActionEditList(int docType, int docId);

	public native void getWordCountInfo(int docType, int docId, boolean withoutFootnotes, WordCountInfo info);

	public native void copyContents(int docType, int docId);

	public native void copyFormat(int docType, int docId);

	/**
	 * @param format 0(simple), 1(formated) 
	 */
	public native void pasteContents(int docType, int docId, int format, String rtfPath);

	public native void pasteFormat(int docType, int docId);

	public native void cutContents(int docType, int docId);

	public native boolean removeText(int docType, int docId);

	/**
	 * Writes the document to filePath; mode is passed through uninterpreted on the Java side.
	 */
	public native void save(int docType, int docId, String filePath, int mode);

	public native void selectAll(int docType, int docId);

	public native void selectParagraph(int docType, int docId);

	public native void selectWord(int docType, int docId);

	public native void insertText(int docType, int docId, String text);

	/**
	 * Takes a docType but no docId, so it is not tied to a single document.
	 */
	public native void addStringToStringTable(int docType, String text);

	public native void insertAutoShape(int docType, int docId, int shapeIndex);

	public native void insertHyperlink(int docType, int docId,
			boolean isMultiple, String screenTip,
			String representation, String url);

	public native void insertPicture(int docType, int docId, String fileName, int width, int height);

	public native boolean compressPictures(int docType, int docId, boolean applyToAll,
			boolean deleteCroppedAreas, boolean reduceResolution);

	public native void insertScribbleShape(int docType, int docId, float fontWidth,
			float fontHeight, String docFormatString, int eventType, boolean isWord);

	public native void insertScribbleShapeEx(int docType, int docId, float fontWidth,
			float fontHeight, String docFormatString, int eventType, int color, float lineWidth,
			boolean isWord, boolean isSeamless, boolean isSavePNG, int textBoxPosition);

	public native void insertTextbox(int docType, int docId, int orientation);

	public native void deleteHyperlink(int docType, int docId);

	public native void addTextInShape(int docType, int docId);

	public native void editTextInShape(int docType, int docId);

	public native void getCaretBounds(int docType, int docId,
			Bounds caretBounds);

	public native void getCaretBoundsByPos(int docType, int docId, int startPage,
			int endPage, Bounds bounds);

	public native boolean getCaretBoundsOnHit(int docType, int docId, float x, float y, Bounds rect);

	public native String[][] getChartData(int docType, int docId);

	public native int getDocumentViewBackgroundColor(int docType, int docId);

	/**
	 * Each concrete subclass supplies its own type. This is separate from the per-document
	 * NativeDocument.getDocType that the wrappers pass to native calls.
	 */
	protected abstract int getDocType();	
	
	/**
	 * @param nSourceChart the chart from which the input parameters are get
	 */
	public native void insertChart(int docType, int docId, int nSourceChart);

	public native void changeFontName(int docType, int docId, String fontName);

	/**
	 * fontType selects which list of font names to fetch; its valid values are not checked on the
	 * Java side.
	 */
	public native String[] getFontNames(int docType, int docId, int fontType);

	public native void changeFontSize(int docType, int docId, float size);

	public native void increaseFontSize(int docType, int docId, float step);
	
	public native void decreaseFontSize(int docType, int docId, float step);

	public native void changeBold(int docType, int docId, boolean toBold);

	public native void changeItalic(int docType, int docId, boolean toItalic);

	public native void changeFontColor(int docType, int docId, boolean honorPrintSettings,
			int passedColor);

	public native void changeUnderline(int docType, int docId, int type,
			int color, int width);

	public native void changeStrike(int docType, int docId, boolean toStrike);

	public native void changeDoubleStrike(int docType, int docId, boolean toDoubleStrike);

	public native void changeHighlightColor(int docType, int docId, int color);

	public native void changeVertAlign(int docType, int docId, int position);

	public native void changeSmallCaps(int docType, int docId, boolean toSmallCaps);

	public native void changeAllCaps(int docType, int docId, boolean toAllCaps);

	public native void changeEmboss(int docType, int docId, boolean toEmboss);

	public native void changeImprint(int docType, int docId, boolean toImprint);

	public native void changeShadow(int docType, int docId, boolean toShadow);

	public native void changeOutline(int docType, int docId, boolean toOutline);

	public native void increaseFontPosition(int docType, int docId, int step);

	public native void decreaseFontPosition(int docType, int docId, int step);

	public native void changeFontPosition(int docType, int docId, float position);

	public native void increaseFontSpacing(int docType, int docId, int step);

	public native void decreaseFontSpacing(int docType, int docId, int step);

	public native void changeFontSpacing(int docType, int docId, float spacing);

	public native void increaseFontWidth(int docType, int docId, int step);

	public native void decreaseFontWidth(int docType, int docId, int step);

	public native void changeFontWidth(int docType, int docId, float scale);

	public native void changeDisplayFormattingMarks(int docType, int docId, int state);

	public native void changeDisplayTableGridLines(int docType, int docId, boolean state);

	public native void changeParagraphSpacingAfter(int docType, int docId,
			int units, int light, int line);

	public native void changeParagraphSpacingBefore(int docType, int docId,
			int units, int light, int line);

	public native void changeParagraphAlign(int docType, int docId, int hi);

	public native void changeParagraphSpacingLine(int docType, int docId, int mod,
			int hi);

	public native void indent(int docType, int docId);
	
	public native void outdent(int docType, int docId);

	public native void changeParagraphDirection(int docType, int docId, boolean directionRTL);

	public native void changeEmphasis(int docType, int docId, int emphasis);

	public native void clearImageEffects(int docType, int docId);

	public native void changeImageEffect(int docType, int docId, int effect, int value);
	
	public native void changeImageEffectsLuminance(int docType, int docId, int ratchetVal, int contrastVal);

	public native void changeImageEffectsGrayscale(int docType, int docId);

	public native void changeImageEffectsSepia(int docType, int docId);

	public native void changeImageStyle(int docType, int docId, int index);

	public native void changeImageEffectsDuotoneByIndex(int docType, int docId, int index);

	public native void changeImageEffectsBiLevelDefault(int docType, int docId);

	public native void changeImageEffectsBiLevel(int docType, int docId, int ratchetVal);

	public native void changeImageEffectsDuotone(int docType, int docId, int color1, int color2);

	public native boolean changeImageSourceRectangle(int docType, int docId, float left,
			float right, float top, float bottom, boolean absolute);

	public native void changeToOriginPictureSize(int docType, int docId);

	public native void changeToOriginPicture(int docType, int docId);

	public native void changePicture(int docType, int docId, String fileName);

	/**
	 * Takes left, top and bottom values only.
	 */
	public native void changeMargin(int docType, int docId, int left, int top, int bottom);

	public native void setFileStoragePath(String fileStoragePath);

	public native void setUserFontDirectoryPath(String userFontDirectoryPath);

	public native void setUserFontFileStoragePath(String userFontFileStoragePath);

	public native int getMode(int docType, int docId);

	public native void setMode(int docType, int docId, int mode);

	/**
	 * Calling this directly skips the Java bookkeeping done by close(NativeDocument): the load
	 * state is not reset, the document stays in documents, and activeDocument is not cleared.
	 */
	public native void close(int docType, int docId);

	public native void navigate(int docType, int docId, int steps, boolean select, boolean multiple);

	/**
	 * moveTo and moveBy are private; the public paths are the NativeDocument wrappers, and moveTo
	 * takes its coordinates from a Position.
	 */
	private native void moveTo(int docType, int docId, float x, float y);

	private native boolean moveBy(int docType, int docId, float dw, float dh);

	/**
	 * Public, so it can be called with a raw type and id as well as through
	 * changeZoom(NativeDocument, float).
	 */
	public native void changeZoom(int docType, int docId, float zoomLevel);
	
	private native String getTitle(int docType, int docId);
	
	private native float getZoom(int docType, int docId);
	
	public native void goToWhatNumber(int docType, int docId, int hisegModuleId, int WhatTypeReturn,
			int WhatType);
	
	/**
	 * Identifies the target by docType and bookmark name only, with no docId.
	 */
	public native void moveToBookmark(int docType, String name);

	/**
	 * Fills the caller-supplied Position instead of allocating one; the boolean result is returned
	 * as is by getPosition(NativeDocument, Position).
	 */
	private native boolean getPosition2(int docType, int docId, Position position);

	private native int getFontSize(int docType, int docId);

	public native void setLocale(String language, String country, String variant);

	public native void setInputLanguage(String inputLang);

	public native void setApplicationLocale(String applicationLocale);

	public native void setApplicationName(String applicationName);

	public native void updateChart(int docType, int docId, int toTableAlso);

	public native void clearShapeGlow(int docType, int docId);

	public native void clearShapeReflection(int docType, int docId);

	public native void clearShapeSoftEdge(int docType, int docId);

	public native void clearShapeInnerShadow(int docType, int docId);

	public native void clearShapeOuterShadow(int docType, int docId);

	public native void clearShapeLine(int docType, int docId);

	public native void clearShapeFill(int docType, int docId);

	public native void clearShapeBevel(int docType, int docId);

	public native void changeShapeGlowByIndex(int docType, int docId, int index);

	public native void changeShapeGlow(int docType, int docId, int color, float size);

	public native void changeShapeReflectionByIndex(int docType, int docId, int index);

	public native void changeShapeReflection(int docType, int docId, float blur, int alpha,
			float distance);

	public native void changeShapeSoftEdgeByIndex(int docType, int docId, int index);

	public native void changeShapeSoftEdge(int docType, int docId, float radius);

	public native void changeShapeInnerShadowByIndex(int docType, int docId, int index);

	public native void changeShapeInnerShadow(int docType, int docId, int color, float blur,
			float distance, int angle);

	public native void changeShapeOuterShadowByIndex(int docType, int docId, int index);

	public native void changeShapeOuterShadow(int docType, int docId, int color, float blur,
			float distance, int angle, int scaleX, int scaleY, int skewX, boolean rectangle);

	public native void changeShapeTopBevelByIndex(int docType, int docId, int index);

	public native void changeShapeBottomBevelByIndex(int docType, int docId, int index);

	public native void changeShapeLineWidth(int docType, int docId, float width);

	public native void changeShapePresetStyle(int docType, int docId, int index);

	public native void changeShapeStyle(int docType, int docId, int index);

	public native void changeShapeLineStartArrow(int docType, int docId, int arrowType,
			int width, int length);

	public native void changeShapeLineEndArrow(int docType, int docId, int arrowType, int width,
			int length);

	public native void changeShapeLinePairArrow(int docType, int docId, int startArrowType,
			int startWidth, int startlength, int endArrowType, int endWidth, int endLength);

	public native void changeShapeLineStyle(int docType, int docId, int LineStyle,
			int capStyle, int dashStyle, int lineStyle);

	public native void changeShapeLineGradientStopsByIndex(int docType, int docId, int index);

	public native void changeShapeLineLinearGradient(int docType, int docId, int Angle,
			boolean Rotate);

	public native void changeShapeLineGradientByIndex(int docType, int docId, int index,
			int Type);

	public native void changeShapeLineEnd(int docType, int docId, int LineEnd, int EndSize);

	public native void changeShapeLineColor(int docType, int docId, int Color);

	public native void changeShapeFillGradientStopsByIndex(int docType, int docId, int index);

	public native void changeShapeFillLinearGradient(int docType, int docId, int Angle,
			boolean Rotate);

	public native void changeShapeFillGradientByIndexEx(int docType, int docId, int index,
			int Type);

	public native void changeShapeFillImage(int docType, int docId, String path);

	public native void changeShapeFillGradientByIndex(int docType, int docId, int Path,
			int UsedThemeGradient, int IsMultiColorsColor);

	public native void changeShapeFillColor(int docType, int docId, int Color);

	public native void changeShapeLockAspectRatio(int docType, int docId, boolean LockAspect);

	public native void distributeShape(int docType, int docId, int type);

	public native void alignShape(int docType, int docId, int byType, int toType);

	public native void cloneChartData(int docType, int docId, int type, int orientation,
			int amount);

	private native void previousSearchItem(int docType, int docId);

	private native void nextSearchItem(int docType, int docId);

	private native void search(int docType, int docId, String text);

	/**
	 * The font and background setters from here up to setFontName are private and are reached
	 * through the NativeDocument wrappers of the same names.
	 */
	private native void setBackgroundColor(int docType, int docId, int backgroundcolor);

	private native void setFontColor(int docType, int docId, int fontcolor);

	private native void setFontItalic(int docType, int docId, boolean italic);

	private native void setFontBold(int docType, int docId, boolean Bold);

	private native void setFontSize(int docType, int docId, int i);

	private native void setFontName(int docType, int docId, String fontName);

	public native void setDocumentViewBackgroundColor(int docType, int docId, int argb8888);

	/**
	 * Fills the caller's ScrollInfo and reports success as a boolean.
	 */
	public native boolean getScrollInfo(int docType, int docId, ScrollInfo info);

	/**
	 * undo and redo take a count and a byHit flag, both passed through unchanged; getUndoCount
	 * reads the native count separately.
	 */
	public native void undo(int docType, int docId, int count, boolean byHit);

	public native void redo(int docType, int docId, int count, boolean byHit);

	private native void stopBackgroundJob(int docType, int docId);
	
	private native void pauseBackgroundJob(int docType, int docId);
	
	private native void resumeBackgroundJob(int docType, int docId);

	public native void getModifiedBounds(int docType, int docId, Bounds outBounds);
	
	/**
	 * 
	 * @param docType
	 * @param docId
	 */
	public native void requestStopFiltering(int docType, int docId);
	
	public native boolean changeChartType(int docType, int docId, int type, int subtype);

	public native void changeChartElement(int docType, int docId, int selected);

	public native void changeChartFormat(int docType, int docId);

	public native void switchChartRowColumnData(int docType, int docId);

	public native void changeChartColor(int docType, int docId, int index, int color);

	/**
	 * Takes a two-dimensional string array, the same shape getChartData returns.
	 */
	public native void setChartData(int docType, int docId, String strData[][]);

	public native void changeChartStyle(int docType, int docId, int index);

	public native void changeChartLayout(int docType, int docId, int index);

	/**
	 * These tile-image getters hand the caller's tileImage object and the requested main width and
	 * height to the native side and return its boolean.
	 */
	public native boolean getChartQuickLayoutTileImage(int docType, int docId,
			Object tileImage, int Index, int mainWidth, int mainHeight);
	
	public native boolean getChartStyleTileImage(int docType, int docId, Object tileImage,
			int Index, int mainWidth, int mainHeight);

	public native boolean getChartSeriesChangeColorTileImage(int docType, int docId,
			Object tileImage, int Index, int mainWidth, int mainHeight, int IndexColor);

	/**
	 * Private; deleteSearchResult(NativeDocument) is the public entry.
	 */
	private native void deleteSearchResult(int docType, int docId);

	public native boolean getChartElementStatus(int docType, int docId, int Element);
	
	/**
	 * Not per-document: it takes only the clipboard path.
	 */
	public native void setClipboardPath(String clipboardPath);
  
	public native int getUndoCount(int docType, int docId);

	public native void setCaretBlink(int docType, int docId, boolean enabled);

	public native void getChartTitleProperty(int docType, int docId, Object titleProperty, int type);
	
	/**
	 * @param titleProperty
	 * @param type
	 */
	public native void setChartTitleProperty(int docType, int docId, Object titleProperty, int type);

	public native boolean canDocumentBePreviewed(int docType, int docId);

	public native void setChartDataLabel(int docType, int docId, int type, Object dataLabel);

	public native boolean isComposingText(int docType, int docId);

	public native void setSupportRealtimeFloatingShape(boolean bSupport);
	
	/**
	 * Takes no document arguments, so it reports an engine-wide state.
	 */
	public native boolean isOverwriteMode();

	public native boolean isSupportRealtimeFloatingShape();

	/**
	 * Private; reached through getFileType(NativeDocument, String), which supplies only the
	 * document's type.
	 */
	private native int getFileType(int docType, String path);

	public native void setChartAxis(int docType, int docId, int type, Object axisProperty);
  
	public native void setChartLegend(int docType, int docId, Object dataLabel);

	/**
	 * Like the other storage-path setters above, it takes only a path and no document identifiers.
	 */
	public native void setConstantFileStoragePath(String internalStoragePath);
}
