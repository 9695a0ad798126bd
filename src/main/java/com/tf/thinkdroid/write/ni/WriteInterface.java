/*
 * Connects native code to Java in both directions. Native code reports events through the two
 * onNativeEvent overloads, which look up the WriteDocument for the event's docId and call one of
 * its handler methods. Java calls down through the native methods, and all of them except decrypt
 * take the document's docId as their first argument. Document lookup, the active document and the
 * empty-document object come from AndroidInterface and are only narrowed to WriteDocument here.
 * Data crosses either as return values or through caller-supplied objects such as Range, Bounds,
 * ShapeInfo and the status classes.
 */
package com.tf.thinkdroid.write.ni;

import android.graphics.Bitmap;

import com.tf.ni.Bounds;
import com.tf.ni.PageHyperlinkInfo;
import com.tf.ni.Position;
import com.tf.ni.Range;
import com.tf.ni.StyleInfo;
import com.tf.thinkdroid.ni.AndroidInterface;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.ui.CellFormatStatus;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.ui.ParagraphFormatStatus;
import com.tf.thinkdroid.write.ni.ui.RunFormatStatus;
import com.tf.thinkdroid.write.ni.ui.SelectionPaneItem;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.ShapeTrackerInfo;
import com.tf.thinkdroid.write.ni.ui.TOCInfo;
import com.tf.thinkdroid.write.ni.ui.TableBorderStatus;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.ui.TableTrackerInfo;
import com.tf.thinkdroid.write.ni.ui.TitleParagraphInfo;
import com.tf.thinkdroid.write.ni.util.WaterMarkInfo;

import java.util.ArrayList;

/**
 * Extends AndroidInterface so that the base class's document registry and event dispatch serve
 * Write documents. Its only fields are the two constants, and every method is either routing code
 * or a native declaration with no Java body. A native method needs an implementation bound at run
 * time; calling one before the library that provides it is loaded throws UnsatisfiedLinkError.
 */
public class WriteInterface extends AndroidInterface {

    /**	The logcat tag */
    private static final String TAG = "WriteInterface";

    /**	The flag for log */
    private static final boolean DEBUG = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNativeEvent(int eventType, int docId,
            int arg1, int arg2, int arg3) {
    	
    	// Empty document created
    	if (eventType == 44) {
    		// Handled before the lookup below, so this event does not depend on getDocument
    		// finding a WriteDocument for docId; arg1 to arg3 are ignored for it.
    		getEmptyDocument().onDocumentCreated(docId);
    		// Returning here keeps event 44 out of the switch below, which has no case for it
    		// anyway.
    		return;
    	}

    	// See if this the event callback for the specified document.
        WriteDocument document = getDocument(docId);
        // Events for a docId with no WriteDocument are dropped silently in this overload; neither
        // a handler nor the base class sees them.
        if(document == null) return;
      
        // This five-argument overload handles only event types 18 and 19; any other type is
        // ignored, including the types that the four-argument overload routes.
        switch (eventType) {
        case 19:
        	// arg2 is turned into a boolean by comparing it with zero, so any nonzero value means
        	// true. For eventType 19, docId 5 and args (7, 2, 9), the call is onLayoutEnded(7,
        	// true, 9).
        	document.onLayoutEnded(arg1, (arg2 == 0 ? false : true), arg3);
            break;

        case 18:
        	// Unlike case 19, the flag here is true only when arg3 is exactly 1. With arg3 = 2 it
        	// is false, so the two cases treat the same nonzero value differently.
        	document.onLayouting(arg1, arg2, (arg3 == 1));
        	break;

        default:
        	// Unlike the four-argument overload, unknown event types are not passed on to
        	// super.onNativeEvent here.
        	break;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onNativeEvent(int eventType, int docId, int arg1, int arg2) {
    	
    	// Empty document created
    	if (eventType == 44) {
    		// Same early handling of event 44 as in the five-argument overload; arg1 and arg2 are
    		// ignored for it.
    		getEmptyDocument().onDocumentCreated(docId);
    		return;
    	}

    	// See if this the event callback for the specified document.
        WriteDocument document = getDocument(docId);
        // The missing-document check comes before the switch. Even types that the default branch
        // would pass to super are therefore not forwarded when docId has no WriteDocument.
        if(document == null) return;
      
        // Each case passes arg1, and sometimes arg2, through unchanged. No range or sign check is
        // made here, so the receiving WriteDocument handler gets the raw native values.
        switch (eventType) {

        case 17:
            document.onLayoutStarted(arg1);
            break;

        case 30:
            document.onChartInserted(arg1, arg2);
            break;

        case 31:
            document.onChartCloned(arg1, arg2);
            break;

        // Event 48 forwards only arg1; arg2 is discarded for it.
        case 48:
            document.onPasteFailed(arg1);
            break;

        case 28:
            document.onFindStarted(arg1);
            break;
            
        // Find start (28) passes only arg1, while find finish (29) passes both arguments.
        case 29:
            document.onFindFinished(arg1, arg2);
            break;
            
        // Shape events 37 to 41 each forward both arguments. Every case ends with break, so the
        // order of the cases has no effect.
        case 38:
            document.onShapeChanged(arg1, arg2);
            break;

        case 37:
            document.onShapeInserted(arg1, arg2);
            break;

        case 39:
            document.onShapeGrouped(arg1, arg2);
            break;

        case 41:
            document.onShapeSelected(arg1, arg2);
            break;

        case 40:
            document.onShapeUngrouped(arg1, arg2);
            break;
        
        case 20:
            document.onPageChanged(arg1);
            break;

        case 47:
        	document.onReplaceFinished(arg1, arg2);
        	break;
            
        case 36:
        	document.onReadyInternalClip(arg1, arg2);
        	break;

        // Event 1000 lies far from the other codes, which run from 17 to 48, but it is dispatched
        // the same way and forwards only arg1.
        case 1000:
        	document.onRelayoutHeaderFooter(arg1);
        	break;
        	
        default:
            // A type not listed above, for a docId that does have a WriteDocument, goes to
            // AndroidInterface's own handling, so the base class can still act on it.
            super.onNativeEvent(eventType, docId, arg1, arg2);
        	break;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public WriteDocument getActiveDocument() {
        // Narrows the base class's result to WriteDocument. A null result passes through the cast
        // unchanged; an object of another type would throw ClassCastException.
        return (WriteDocument) super.getActiveDocument();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected WriteDocument getDocument(int docId) {
        // The covariant return lets both onNativeEvent overloads use handler methods without
        // casting. If the base class returns null, the cast keeps it null, and the null checks in
        // those overloads then drop the event.
        return (WriteDocument) super.getDocument(docId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDocType() {
        // Fixed value reported for every instance, whatever documents it holds.
        return 0;
    }

    /**
     * Layout the document
     * @param document The instance
     * @param recalc Rebuild all layout elements.
     * @param viewType The view the instance should layout with.
     */
    public void layout(WriteDocument document, boolean recalc, int viewType) {
    	// Resolves the document to its id and calls the native layout(int, boolean, int) declared
    	// further down, passing recalc as bForce. A null document throws NullPointerException
    	// here, before any native call.
    	layout(document.getDocId(), recalc, viewType);
    }

    /**
     * Check if the selected text can be modified.
     * @param docId The id of the instance
     * @return true if the selected text can be modified. Otherwise it returns false.
     */
    public native boolean isModificableForSelectedText(int docId);
    
    /*-[TEXT]---------------------------------------------*/
    
    public native void replace(int docId, String replace, int completeVULevel);
    /**
     * Like every native method in this class, this has no Java body. Strings, offsets and flags
     * reach native code without any check on the Java side.
     */
    public native void replaceAll(int docId, String replace);
    public native void replaceSelectedWord(int docId, String word);
    /**
     * The fourteen parameters are positional, and eight of them are consecutive booleans after
     * optionFlags. Swapping two of those booleans still compiles, so the declared order is the
     * only guard.
     */
    public native boolean replaceText(int docId, int anchor, int active,
            String replaceText, int direction, int optionFlags, boolean matchCase,
            boolean wholeWord, boolean regex, boolean fromStart, boolean silent,
            boolean stopAtLastSelection, boolean updateSelection, boolean multiReplace);
    /**
     * getText, setRange and gotoRange take start and end as plain ints. Java does not check that
     * start is at most end or that either one lies within getStoryLength.
     */
    public native String getText(int docId, int start, int end);
    public native int getStoryLength(int docId);
    public native int getStoryType(int docId);
    public native boolean selectNextWord(int docId);
    /**
     * Returns void and takes a Range that the caller must create before the call; a null Range is
     * not guarded here.
     */
    public native void getRange(int docId, Range range);
    /** Fills range with the whitespace between start and end; mStart is negative when there is none. */
    public native void getWhitespaceRange(int docId, int start, int end, Range range);
    public native void setRange(int docId, int start, int end);
    /**
     * mode is forwarded as an int; the values it accepts are defined only in native code.
     */
    public native String getClipContents(int docId,int mode);
    public native boolean hasClipContents(int docId);
    public native boolean hasClipFormat(int docId);
    /**
     * The three numbering-list getters return int arrays whose length is set in native code, so
     * callers should check the length rather than assume one.
     */
    public native int[] getNumberedNumberingList(int docId);
	public native int[] getBulletedNumberingList(int docId);
	public native int[] getMultiLevelNumberingList(int docId);
	public native ArrayList<StyleInfo> getStyleList(int docId);
	public native void applyList(int docId, int type, String styleName, String bulletFont);
	public native int[] getChangeColumnApplyToList(int docId);
	/**
	 * changeColumns passes only a count. changeColumnProperties carries the count, equal widths,
	 * spacing and the separator flag in a single call.
	 */
	public native void changeColumns(int docId, int columnCount);
	public native void changeColumnProperties(int docId, int columnCount, boolean equalColumnWidth,
			int spacing, boolean lineBetween);
	public native void changeColumnsSeperater(int docId, boolean lineSpacing);
	public native void changeParagraphStyle(int docId, String styleName);
	/**
	 * Declared next to changeParagraphDropCap, but nothing in this class makes that call depend on
	 * this query; any check before changing is up to the caller.
	 */
	public native boolean canApplyDropCap(int docId);
	public native void changeParagraphDropCap(int docId, int type);
	public native boolean changeNotes(int docId);
	public native boolean changeTextShading(int docId, int colorIndex);
	public native void updateTOC(int docId, boolean pageNumberOnly);
	public native void removeTOC(int docId);
	public native boolean isTOCExist(int docId);
	public native void selectTOC(int docId);
	public native boolean findHyperlinkFormatAndInsert(int docId, int hTHyperLinkType);
	/**
	 * The include, hyperlink and alignment flags and the int step and styleOption all go across in
	 * one call. updateTOC and removeTOC are separate calls, and no Java state links them to this
	 * one.
	 */
	public native void insertTOC(int docId, boolean includeHeading, boolean hyperlink,
			int step, boolean rightAlignPageNo, int styleOption);
	public native boolean isTOCEntryExist(int docId);
	public native int getCharSizeOnCaret(int docId, boolean isBackward);
    public native void insertBookmark(int docId, String bookmarkName);
    public native void deleteBookmark(int docId, String bookmarkName);
    public native void gotoRange(int docId, int start, int end);
    public native void goToBookmark(int docId, String bookmarkName);
	public native boolean changeAsianCombine(int docId, int skipIndex, int count, int separator);
    public native String getSelectedText(int docId);

	/*-[Document Property]---------------------------------------------*/
	public native String getDocInfo(int docId, int infoType);
	public native void setDocInfo(int docId, int infoType, String value);
	
	/*-[PAGE]---------------------------------------------*/
    public native void changePage(int docId, int pageIndex);
    public native void changePageInFreeDrawMode(int docId, int pageIndex);
    public native int getCurrentPage(int docId);
    public native int getTotalPageCount(int docId);
    /**
     * Returns a boolean and takes a caller-created Bounds. Nothing here resets bounds first, so a
     * reused instance keeps its old values unless the native call changes them.
     */
    public native boolean getPageBounds(int docId, int pageIndex, Bounds bounds);
    
    /*-[SELECTION]---------------------------------------------*/
    public native void changeRunFormat(int docId, RunFormatStatus runStatus);
    public native void changeParagraphFormat(int docId, ParagraphFormatStatus paragraphStatus);
    public native boolean getLayoutBounds(int docId, Bounds boundsRect);
    public native char getChar(int docId, int offset);
    public native void removeSelection(int docId);
    public native boolean hasSelection(int docId);
    /**
     * Hit tests in this class take screenX and screenY as floats in that order; Java applies no
     * scaling or offset to them.
     */
    public native int checkSelectionType(int docId, float screenX, float screenY);
    public native boolean isYContainedSelection(int docId);
    public native boolean modelToScreen(int docId, boolean active, Bounds bounds);
    public native ArrayList<Bounds> getVisibleTextSelectionAreas(int docId);

    /*-[FIND]---------------------------------------------*/
    public native void find(int docId, String findString, boolean matchCase,
            boolean wholeWord, int direction);
    public native void goToFindStartRange(int docId);
    public native void goToFindRange(int docId);
    public native int getFindTotalCount(int docId);
    /**
     * The parameters after docId match find's in order and type (findString, matchCase, wholeWord,
     * direction), so the same values can be passed to both.
     */
    public native boolean isFindInfoChanged(int docId, String findString, 
    		boolean matchCase, boolean wholeWord, int direction);
    /**
     * These find-state calls take only docId, and this class stores no find state, so what they
     * report about visited items is kept outside Java.
     */
    public native void resetFindItemVisitedInfo(int docId);
    public native boolean isAllFindItemVisited(int docId);
    public native boolean isInLastFindItem(int docId);
    public native boolean isInFirstFindItem(int docId);
    public native void resetFindContext(int docId);
    public native ArrayList<Bounds> getVisibleBodyFindAreas(int docId);
    public native ArrayList<Bounds> getVisibleHeaderFooterFindAreas(int docId);
    public native ArrayList<Bounds> getVisibleLineArea(int docId, int startY, int endY);
    
    
    /*-[OLE][OFFICE ART]---------------------------------------------*/
    public native void insertOleData(int docId, String verb, int type, String dataType,
    		int width, int height);
    public native String getSelectedOleExt(int docId, boolean in);
    public native boolean saveSelectedOleInfo(int docId, String path);
    /**
     * shiftPressed is forwarded as given; this class keeps no selection of its own that it could
     * extend.
     */
    public native boolean selectShape(int docId, float screenX, float screenY, boolean shiftPressed);
    /**
     * The rectangle is given as left, top, right, bottom. Nothing here swaps the values if right
     * is less than left or bottom is less than top.
     */
    public native boolean selectIntersectedShapes(int docId,
            float screenLft, float screenTop, float screenRgt, float screenBtm);
    public native ArrayList<ShapeInfo> getSelectedShapeList(int docId);
    public native int getKindOfGroupShape(int docId, int shapeID);
    public native boolean changeShapeZIndex(int docId, int zIndex);
    public native void hideShape(int docId, int shapeId, boolean hide);
    public native void hideAllShape(int docId);
    public native void showAllShape(int docId);
    /**
     * removeShape and removeScribbleShape take the same parameters after docId (index, line,
     * width, isHorizontal).
     */
    public native boolean removeShape(int docId, int shapeIndex, int line, int width, boolean isHorizontal);
    public native boolean positionShapeWithTextWrapping(int docId, int position, int wrapType);

    /*-[SHAPE ANIMATION]---------------------------------------------*/
    public native ArrayList<ShapeTrackerInfo> getShapeTrackerInfoList(int docId);
    /**
     * The caller supplies the Bitmap and keeps it; this class neither creates nor checks one, and
     * the same holds for every draw method below.
     */
    public native boolean drawActiveShape(int docId, Bitmap bmp, int id, float scaleX, float scaleY, float angle, float offsetY);
    public native boolean drawShapeGradient(int docId, int shapeIndex, boolean secondColor, int scale, Bitmap bmp);
    public native int getShapePresetStyleIndex(int docId, int shapeId);
    
    
    
    
    /*-[SELECT SHAPE]---------------------------------------------*/
    public native boolean selectShapeIntoShapeID(int docId, int shapeId, boolean shiftDown);
    public native int getActiveShapeHandleType(int docId);
    public native ShapeInfo getActiveShapeInfo(int docId);
    public native void updateSelectedShapeInfo(int docId, ShapeInfo shapeInfo);
    public native void getSelectedShapeInfo(int docId, ShapeInfo shapeInfo);
    public native int checkShapeHandle(int docId, float screenX, float screenY);
    public native int checkShapeHandleType(int docId, float screenX, float screenY);
    public native void clearShapeHandler(int docId);
	/**
	 * Each isDontcare query and its value getter, such as getBrightness, getContrast or
	 * getImageSourceRectangle, is a separate native call. Reading a pair takes two calls, and
	 * nothing here makes the pair atomic.
	 */
	public native boolean isSepia(int docId);
	public native boolean isDontcareBrightness(int docId);
	public native float getBrightness(int docId);
	public native boolean isDontcareContrast(int docId);
	public native float getContrast(int docId);
	public native boolean isGrayscale(int docId);
	public native boolean isBiLevel(int docId);
	public native boolean isImageEffectsNone(int docId);
	public native int getDuotoneIndex(int docId);
	public native int getTopBevelIndex(int docId);
	public native int getBottomBevelIndex(int docId);
	public native float getImageSourceRectangle(int docId, int side);
	public native boolean isDontcareImageSourceRectangle(int docId, int side);
	public native float getShapeImageSourceRectangle(int docId, int id, int side);
	public native boolean isShapeCropMode(int docId);
	public native int getTrackChangeDisplayOption(int docId);
	public native void changeTrackChangeDisplayOption(int docId, int option);
	public native void changeTextBoxTextFlow(int docId, int textFlow);
	public native void changeTextBoxVAlign(int docId, int verticalAlignment);
    public native boolean isShapeHandlerInline(int docId);
    public native boolean isShapeHandlerEmpty(int docId);
    public native boolean isCaretInBody(int docId);
    public native boolean isCaretInNote(int docId);

    /*-[Input]---------------------------------------------*/
    public native boolean hasCaret(int docId);
    public native int getOverTextState(int docId, float screenX, float screenY);
    public native void moveToSelectionWordStart(int docId);
    /**
     * imeMode is an int here but a boolean in getAdjustedCaretLoaction, so a value from one cannot
     * be passed straight to the other.
     */
    public native int moveSelection(int docId, float screenX, float screenY, int imeMode);
    public native boolean moveSelectionHandler(int docId, float screenX, float screenY,
    		int whichHandle, boolean update);
    public native ArrayList<Bounds> getVisibleTextComposingLine(int docId);

    /*-[SELECT TABLE]---------------------------------------------*/
    public native void setDisplayFormattingMarks(int docId, int displayAttribute);
    /**
     * rowCount and columnCount are not checked in Java, so zero or negative counts reach native
     * code unchanged. canInsertTable, canInsertRows and canInsertCols are separate calls that this
     * method does not consult.
     */
    public native void insertTable(int docId, int rowCount, int columnCount);
    public native int selectCell(int docId, float screenX, float screenY, boolean anchor);
    public native boolean screenToModel(int docId, float screenX, float screenY, Range range);
    public native boolean resizeTableColumnWidth(int docId, float screenX, float screenY, boolean anchor);
    public native boolean resizeTableRowHeight(int docId, float screenX, float screenY, boolean anchor);
    public native boolean changeTableBounds(int docId, float screenX, float screenY, boolean anchor);
    public native boolean changeTableProperties(int docId, TableFormatStatus tableFormatStatus);
    public native boolean changeTableShading(int docId, int colorIndex, boolean wholeTable);
    public native boolean changeTableStyle(int docId, String styleName);
    public native boolean changeTableStyleOption(int docId, int option);
    public native boolean adjustDeleteRange(int docId, int modelStart, int modelEnd, Range range);
    public native boolean changeCellAlignment(int docId,int alignment);
    public native boolean changeTableCellOptions(int docId, boolean seletcTableYesNo,
    		TableFormatStatus tableFormatStatus, CellFormatStatus cellFormatStatus);
    public native boolean isCaretInTable(int docId);
    public native boolean insertRowAbove(int docId);
    public native boolean insertRowBelow(int docId);
    public native boolean insertColumnLeft(int docId);
    public native boolean insertColumnRight(int docId);
    public native void changeTableDirection(int docId, boolean rightToLeft);
    public native boolean changeCellShadeColor(int docId, int colorIndex);
    public native boolean changeCellBorder(int docId, int borderType,
            float lineWidth, int lineStyle, int shadowFlags);
    /**
     * selectTable and selectCell share the same screen-point and anchor parameters and both return
     * an int.
     */
    public native int selectTable(int docId, float screenX, float screenY, boolean anchor);
    public native int getCurrentViewPage(int docId, boolean active);
    public native boolean deleteRow(int docId);
    public native boolean deleteColumn(int docId);
    public native boolean deleteTable(int docId);
    /**
     * canCellsBeSplitted and splitCells, like canCellsBeMerged and mergeCells further down, are
     * independent calls; the action is not blocked here when the query would say no.
     */
    public native boolean canCellsBeSplitted(int docId);
    public native boolean splitCells(int docId, int rowCount, int columnCount);
    public native boolean distributeTableColumns(int docId);
    public native boolean distributeTableRows(int docId);
    public native boolean canInsertTable(int docId);
    public native boolean canDoUngroupingShapes(int docId);
    public native boolean canDoGroupingShapes(int docId);
    public native boolean canCellsBeMerged(int docId);
    public native boolean mergeCells(int docId);
    public native boolean canEditTable(int docId);
    public native int checkTableHandler(int docId, float screenX, float screenY);
    public native void updateTableHandler(int docId, float screenX, float screenY, boolean update);
    public native TableTrackerInfo getTableTrackerInfos(int docId);
	/**
	 * pInt is forwarded unchanged together with the PageInfo; this class gives it no meaning.
	 */
	public native void changePageInfo(int docId, PageInfo pageInfo, int pInt);
	public native boolean changeTextFlow(int docId, int textFlowOption);
	public native boolean changeRangeForInputOnShape(int docId);
	public native boolean canInsertTextbox(int docId);

    /*-[INPUT with CK]---------------------------------------------*/
    public native boolean processSpecialKey(int docId, int keyCode, boolean shiftDown,
            boolean ctrlDown, boolean altDown);
    
    
    /*-[HEADER AND FOOTER]---------------------------------------------*/
    public native void enableHeaderFooter(int docId, boolean enableHeader, boolean enableFooter); 
    public native boolean getHeaderFooterOptionStatus(int docId, int headerFooterType);

    /*-[BREAKS AND NOTES]---------------------------------------------*/
    public native boolean insertPageBreak(int docId);
    public native boolean insertPageBreakFromKeypad(int docId);
    public native boolean insertColumnBreak(int docId);
    public native boolean insertSamePageSectionBreak(int docId);
    public native boolean insertNextPageSectionBreak(int docId);
    public native boolean insertOddPageSectionBreak(int docId);
    public native boolean insertEvenPageSectionBreak(int docId);
	public native boolean insertFootnote(int docId);
	public native boolean insertEndnote(int docId);
	public native void moveToDotOrMark(int docId, boolean gotoNext);

    /*-[NI WORKBENCH]---------------------------------------------*/
    public native Object decrypt(String inFilePath, String userAuthInfo, String path,
            String outFilePath);
    /**
     * Author checks are keyed by the author string; getAuthorNames returns a String array whose
     * size is set in native code.
     */
    public native void checkAuthor(int docId, String author, boolean check);
    public native void checkAllAuthor(int docId, boolean allCheck);
    public native boolean isCheckedAuthor(int docId, String author);
    public native String[] getAuthorNames(int docId);
    public native int getAuthorColor(int docId, String author);
    public native void setAuthor(int docId, String userName);
    public native boolean isTracking(int docId);
    public native void setTracking(int docId, boolean trackChange);
    public native boolean isIncludeRevisions(int docId);
    public native boolean isActiveBoundsRendering(int docId);
    public native void getContentLayoutBounds(int docId, Bounds bounds);
    public native int applyRevisions(int docId, int isAccept, int start, int end);
    public native void cancelMoveShapeHandler(int docId);
    public native float getContainerLayoutHeight(int docId);
    public native boolean isHeaderFooterMode(int docId);
    public native int getGradientIndex(int docId, int shapeid, boolean flag);
    /**
     * isStartUp is passed only on the set side; getWritePreference returns a
     * WriteNativePreferences object created outside Java.
     */
    public native void setWritePreference(int docId, WriteNativePreferences writePreference, boolean isStartUp);
    public native WriteNativePreferences getWritePreference(int docId);
    public native int getFontIndex(int docId, String fontName);
    public native TableBorderStatus getTableBorderStatus(int docId);
    public native float getFittedZoomAtScreen(int docId);
    /**
     * Each of the five revision-view setters has a matching is-getter with the same suffix below,
     * and each is its own native call.
     */
    public native void setRevisionViewInkAnnotation(int docId, boolean on);
    public native void setRevisionViewComments(int docId, boolean on);
	public native void setRevisionViewFormatting(int docId, boolean on);
	public native void setRevisionViewMarkup(int docId, boolean on);
	public native void setRevisionViewInsDel(int docId, boolean on);
	public native boolean isRevisionViewInkAnnotation(int docId);
	public native boolean isRevisionViewComments(int docId);
	public native boolean isRevisionViewFormatting(int docId);
	public native boolean isRevisionViewMarkup(int docId);
	public native boolean isRevisionViewInsDel(int docId);
	public native boolean changeHeaderFooterOption(int docId, int optionType, boolean isDiffFirst);
	public native ArrayList<SelectionPaneItem> getSelectionPaneInfo(int docId);
	public native int getSelectionType(int docId);
	public native boolean isOnlyMathSelection(int docId);
	public native boolean getMathBounds(int docId, Bounds bounds);
	public native int getGradientType(int docId, boolean first);
	public native int getGradientAngle(int docId, boolean first);
	/**
	 * Native target of layout(WriteDocument, boolean, int) above, which passes recalc as bForce.
	 */
	public native void layout(int docId, boolean bForce, int viewType);
	public native boolean is3DShape(int docId);
	public native boolean isContained3DShape(int docId);
	public native boolean hasTextboxInSelectedShape(int docId);

    /*-[WATERMARK]---------------------------------------------*/
	public native void getWaterMarkInfo(int docId, WaterMarkInfo waterMarkInfo);
	/**
	 * w and h are passed together with a Bounds and a Bitmap. This class does not compare w and h
	 * with the Bitmap's own size.
	 */
	public native boolean drawMathPresetEquation(int docId, int index, int w, int h, Bounds bounds, Bitmap b);
	public native boolean drawMathPresetSymbol(int docId, int index, int w, int h, Bounds bounds, Bitmap b);
	public native void insertMathPresetEquation(int docId, int index);
	public native void insertMathPresetSymbol(int docId, int index);
	public native boolean insertPictureWaterMark(int docId, String bmpPath, int scale, boolean washout);
	/**
	 * Size and color are plain ints and the style flags are separate booleans. removeWaterMark,
	 * further down, is a separate call with no shared Java state.
	 */
	public native boolean insertTextWaterMark(int docId, String text, String font, int size, int color, boolean isBold, boolean isItalic);

	/*-[Hyper Link Main]---------------------------------------------*/
	public native void insertBookmarkHyperlink(int docId, boolean createHyperlink, String bookmarkNameText, String titleText);
	public native void updateBookmarkHyperlink(int docId, boolean updateBookmark, String oldBookmarkText, String newBookmarkText);

    /*-[PAGE HyperLink]---------------------------------------------*/
	public native boolean updateFormatStatus(int docId, FormatStatus formatStatus);
	/**
	 * insertTitleHyperlink and updateTitleHyperlink take the same parameters in the same order;
	 * only the boolean differs in name, createAndDelete here and isInsert there.
	 */
	public native void insertTitleHyperlink(int docId, int startIndex, int endIndex, boolean createAndDelete, String url, String headerID);
	public native void updateTitleHyperlink(int docId, int startIndex, int endIndex, boolean isInsert, String url, String headerID);
	public native ArrayList<TitleParagraphInfo> makeTitleParagraphInfo(int docId);
	public native ArrayList<PageHyperlinkInfo> makePageHyperlinkInfo(int docId, int pageIndex, String mainTitleID);
	public native int[] getThemeColors(int docId);
	public native boolean removeScribbleShape(int docId, int scribbleIndex, int line, int width, boolean isHorizontal);
	public native float getContainerLayoutWidth(int docId);
	
	/*-[NI COMMENTS]-------------------------------------------------------------*/
	public native void insertComment(int docId, String initials, String dateTime, String contents, boolean canRepeat);
	/**
	 * deleteComment, modifyComment and getCommentInfo all address a comment by int index. Java
	 * does not check the index against the length of getCommentNames.
	 */
	public native void deleteComment(int docId, int index);
	public native void modifyComment(int docId, int index, String contents);
	public native boolean getCommentInfo(int docId, int commentIndex, CommentInfo commentInfo);
	public native int getCommentIndex(int docId);
	public native String[] getCommentNames(int docId);
	public native boolean isComment(int docId);
	
	/*-[BOOK MARK]-------------------------------------------------*/
	public native String[] getBookmarkNames(int docId, boolean bookmarksOnly, boolean sortedByName);

	/*-[BALLOON HELP]-------------------------------------------------*/
	public native boolean isBalloonHelpInPage(int docId);
	/**
	 * Takes a list that the caller owns instead of returning a new one, as
	 * getPageBoundsListInScreen and getTableHandlerBoundsList also do. The caller creates the
	 * list, and nothing here clears it first.
	 */
	public native void 	 getBalloonHelpBoundsListInScreen(int docId, ArrayList<Bounds> boundList, boolean unionHData);
	public native int    getBalloonHelpViewBackgroundColor(int docId);
	
	/*-[HANJA ENGLISH INPUT]-------------------------------------------------*/

	public native String getChangableHanjaText(int docId, int startIndex, Range start, Range end);
	
	/*-[WATERMARK]---------------------------------------------*/
	public native boolean removeWaterMark(int docId);
	
	/*-[NI SPLIT NAVIGATION]----------------------------------------*/
	public native void getCurrentPageRange(int docId, Range range);

	/*-[UMS]--------------------------------------------------------------*/
	public native void getPageBoundsListInScreen(int docId,
			ArrayList<Bounds> pageBoundsList, boolean focusCurrentPage);

	/*-[GOTO HANJA]-------------------------------------------------*/
	public native boolean updateHanjaRange(int docId, int start, int end, Range target);
	public native void getInformedRange(int docId, Range target);

	/*-[PAGE INFO]-------------------------------------------------*/
	public native boolean getPageInfo(int docId, PageInfo pageInfo);
	/**
	 * Each status getter here takes a caller-created status object. The same classes are what
	 * changeRunFormat, changeParagraphFormat and the table methods accept, so one instance can be
	 * read and then passed to a change call.
	 */
	public native boolean getParagraphFormatStatus(int docId, ParagraphFormatStatus paragraphFormatStatus);
	public native boolean getRunFormatStatus(int docId, RunFormatStatus runFormatStatus);
	public native void getCellFormatStatus(int docId, CellFormatStatus cellFormatStatus);
	public native void getTableFormatStatus(int docId, TableFormatStatus tableFormatStatus);
	public native boolean getCurrentTOCInfo(int docId, TOCInfo tocInfo);
	
	/*-[PAGE Preview]-------------------------------------------------*/
	public native boolean drawPage(int docId, Bitmap bmp, int page, float scaleX, float scaleY);
	/**
	 * The clip rectangle is passed as four floats in left, top, right, bottom order, followed by
	 * the view size. With eleven parameters, argument order is the only guard against mixing them
	 * up.
	 */
	public native boolean drawFrame(int docId, Bitmap bmp, float scale, float offsetX, float offsetY,
			float clipLeft, float clipTop, float clipRight, float clipBottom, float viewWidth, float viewHeight);
	public native void drawPreviewList(int docId, int depth, String styleName, Bitmap bmp, boolean canLoadLevel);
	public native void drawPreviewListEx(int docId, Bitmap bmp, int listSelectedIndex, int segmentIndex) ;
	public native void drawPreviewTable(int docId, String type, int imgIndex, int segmentIndex, Bitmap bmp);
	
	/*-[UMS STAMP]---------------------------------------------------*/
    public native boolean getAdjustedCaretLoaction(int docId, float screenX, float screenY,
			boolean imeMode, Bounds caretBoundsInScreen);
	
	/*-[UMSFEATURE]--------------------------------------------------*/
	public native boolean checkShape(int docId, float screenX, float screenY,
                                 /*out*/ ShapeInfo shapeInfo);
    /**
     * before and after are two separate ShapeInfo parameters, and passing the same instance for
     * both is not prevented here; changeShapeRotation and changeShapeInlinePosition use the same
     * pattern.
     */
    public native boolean changeShapeBounds(int docId, int handlerType, ShapeInfo before,
                                            ShapeInfo after, boolean measureEquallyOnCenter,
                                            boolean makeSquare, boolean adjacentAtShiftKey);
    public native boolean changeShapeRotation(int docId, int handlerType, ShapeInfo before,
                                              ShapeInfo after, boolean measureEquallyOnCenterd,
                                              boolean adjacentAtShiftKey, boolean incrementalAngle);
    public native void changeShapeCropMode(int docId);
    public native boolean changeShapeGrouping(int docId);
    public native boolean changeShapeUngrouping(int docId);
    public native boolean canInsertRows(int docId, int rowCount);
    public native boolean canInsertCols(int docId, int colCount);
	
	/*-[TableWizard]--------------------------------------------------*/
	public native String getTextInBody(int docId ,int start ,int end);


	/*-[Apply Page Number]--------------------------------------------------*/
	public native void applyPageNumber(int docId, boolean isRomanNumber, 
			int alignment, boolean includePageTotal, int startNumber);
	
	/*-[Toolbar]--------------------------------------------------*/
	public native boolean canApplyShading(int docId);
	/**
	 * canApplyShading and changeParagraphShading are separate calls; colorIndex is not
	 * range-checked in Java.
	 */
	public native boolean changeParagraphShading(int docId, int colorIndex);
	public native int getShapeGradientAngle(int docId, int shapeId, boolean first);
	public native int getShapeGradientIndex(int docId, int shapeId, boolean first);
	public native int getShapeGradientType(int docId, int shapeId, boolean first);
    public native boolean changeShapeWrapType(int docId, int wrapType);

	/*-[Line Spacing]--------------------------------------------------*/
	public native void changeParagraphOutlineLevel(int docId, int type);
    public native int getLineContentWidth(int docId, int level);
	
	/*-[Ink Annotations]--------------------------------------------------*/
	public native void updateShapeHandler(int docId);
	public native boolean drawShape(int docId, Bitmap b, int index, float scale, float angle);
    public native void getLineRange(int docId, int line, int lineLimit, boolean isBackward, Range range);

    public native boolean isShapeHandlerContain(int docId, int mask);
	/**
	 * The press takes a keyCode and the release takes a charCode. Both are ints, so the compiler
	 * cannot tell whether a caller passed the wrong one.
	 */
	public native void keyPressedShapeHandler(int docId, int keyCode, boolean shiftDown);
	public native void keyReleasedShapeHandler(int docId, int charCode, boolean shiftDown);
    /**
     * This class holds no state linking a press to the moved and released calls that follow it,
     * and no gesture id is passed, so those calls are tied together only through docId.
     */
    public native int pressedShapeHandler(int docId, float screenX, float screenY, boolean shiftDown, boolean canTRotate);
    public native void movedShapeHandler(int docId, float screenX, float screenY);
    public native void releasedShapeHandler(int docId, float screenX, float screenY);
    public native void releasedShapeHandlerWithMultiMode(int docId, float screenX, float screenY, boolean shiftDown);
    public native boolean relayoutHeaderFooter(int docId, int serial);
    public native boolean changePageOrientation(int docId, boolean islandscape);
    public native boolean changePageSize(int docId, float widthPt, float heightPt);
    public native boolean changePageMargin(int docId, float topPt, float bottomPt,
			float leftPt, float rightPt, float headerPt,
			float footerPt, float gutterPt);
    /**
     * Nine values after docId, eight ints and one float, go across positionally with no checks.
     */
    public native  boolean changePageBorder(int docId, int topIndex, int bottomIndex, int leftIndex, int rightIndex, int lineWidth, int patternIndex, float shadowWidthInPt, int shadowPatternIndex);
    public native boolean savePicturePage(int docId, String path, int layoutWidth, float extraToolbarRegionWidth, float extraToolbarRegionHeight);
	
	/*-WBTF--------------------------------------------------*/
	public native ArrayList<Bounds> getVisibleShapeSelectionAreas(int docId);
    /**
     * Returns a Position object created in native code rather than filling one the caller
     * supplies.
     */
    public native Position getShapeHandlerMovedPoint(int docId);
	public native boolean isShapeHandlerMoving(int docId);
	/**
	 * canUndo and canRedo are plain queries; no undo or redo call is declared in this class.
	 */
	public native boolean canUndo(int docId);
	public native boolean canRedo(int docId);
    public native boolean isShapeHandlerMultiSelected(int docId);
	public native ArrayList<ShapeInfo> getSelectedHandlerShapeInfoList(int docId);
    public native ArrayList<Bounds> getVisibleTableSelectionAreas(int docId);
    public native boolean getChartElementCheckStatus(int docId, int chartId);
    public native boolean getChartElementEnableStatus(int docId, int chartId);
	public native int getChartTypeIndex(int docId);
	public native int getChartTypeChangeDisable(int docId, int index1, int index2);
	/**
	 * object is typed Object, so Java does no type check on what is passed. getChartAxis and
	 * getChartLegend take the same kind of untyped argument.
	 */
	public native int getChartDataLabel(int docId, int chartId, Object object);
	public native int getChartAxis(int docId, int chartId, Object object);
	public native int getChartColorIndex(int docId);
	public native void getChartLegend(int docId, Object object);
	public native int getChartStyleIndex(int docId);
	public native int[] getChartFormIndexes(int docId);
	public native boolean isShapeSelected(int docId, int marginsOnly, int shapeType);
    /**
     * defaultTableSize is an int passed along with the caller's list; Java does not clear the list
     * or check its entries after the call.
     */
    public native void getTableHandlerBoundsList(int docId, int defaultTableSize, ArrayList<Bounds> handlerBoundsList);
    public native boolean isInMathContainer(int docId);
    public native boolean isInEmptyMathContainer(int docId);

    /**
     * Takes handlerType with before and after ShapeInfo instances, in the same order as
     * changeShapeBounds.
     */
    public native boolean changeShapeInlinePosition(int docId, int handlerType, ShapeInfo before, ShapeInfo after);
}
