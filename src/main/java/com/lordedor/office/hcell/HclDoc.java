/*
 * Wraps one native spreadsheet document, identified by the long pointer that nativeInit returns,
 * and passes nearly every call on to a native method whose first argument is that pointer. Results
 * come back in four ways: as plain return values, through one-element arrays the native side
 * writes into, through StringBuffers that receive the returned text, or through HncParameterSet
 * objects passed by their own native handle. Native pointers returned for sub-objects are wrapped
 * in new Java objects, and a 0 pointer becomes null. A document is built from a live HclApp and
 * torn down by dispose, which releases the auto-save manager first and then frees the native
 * document under the app's native lock.
 */
package com.lordedor.office.hcell;

import com.lordedor.office.common.HncParameterSet;

public class HclDoc {
	/**
	 * Owning application, set by the constructor and cleared by dispose. Its mLockNative object is
	 * the lock that dispose and insertPicture hold around their native calls.
	 */
	private HclApp app = null;
	/**
	 * Native document pointer. It is 0 after dispose, and every wrapper passes it on unchanged, so
	 * a call made after dispose hands 0 to the native side.
	 */
	public long handle = 0;
	private boolean canEdit = true;
	private boolean canSave = true;
	private boolean dirty = false;
	String docName = null;
	/**
	 * Auto-save manager tied to this document. It is public and nothing in this class assigns it;
	 * dispose calls its release and then sets it to null.
	 */
	public HclAutoSaveManager workState = null;

	/**
	 * parent must be non-null, because its native pointer seeds nativeInit. The returned pointer
	 * is stored in handle before the app reference is kept.
	 */
	public HclDoc(HclApp parent) {
		handle = nativeInit(parent.getNativePoint());
		app = parent;
	}

	/**
	 * Runs under this object's monitor, so two dispose calls cannot interleave. Call it once per
	 * document: it leaves app null, and any later call dereferences app to take its lock.
	 */
	public final synchronized void dispose() {
		// Release the auto-save manager before the native document is freed.
		if (workState != null) {
			workState.release();
			workState = null;
		}
		// Freeing the native document and zeroing handle happen while holding the app's native
		// lock. insertPicture holds the same lock, so an insert cannot overlap the free. The other
		// wrappers in this class call native code without this lock.
		synchronized (app.mLockNative) {
			// The int that nativeFini returns is not examined.
			nativeFini(handle);
			// Zeroing handle right after nativeFini means later wrappers pass 0 instead of a
			// pointer that has just been freed. app is cleared last, while still inside the lock
			// taken from it.
			handle = 0;
			app = null;
		}
	}

	/**
	 * set and cancel go to nativeEndEdit in that order, and its boolean is returned as is.
	 * endEditMode below is a separate native entry with the same shape.
	 */
	public final boolean endEdit(boolean set, boolean cancel) {
		return nativeEndEdit(handle, set, cancel);
	}

	public final boolean isEditing() {
		return nativeIsEditing(handle);
	}

	/**
	 * restore and parse go to nativeEndEditMode in that order. Use this for edit mode, paired with
	 * isEditingMode, not with endEdit and isEditing.
	 */
	public final boolean endEditMode(boolean restore, boolean parse) {
		return nativeEndEditMode(handle, restore, parse);
	}

	public final boolean isEditingMode() {
		return nativeIsEditingMode(handle);
	}

	public final boolean isBookProtectionEnabled() {
		return nativeGetEnableBookProtection(handle);
	}

	public final boolean isProtectionEnabled() {
		return nativeGetEnableProtection(handle);
	}

	/**
	 * Evaluates formula through the native side, with def passed in the native range position. The
	 * text result lands in refers, and a flag from the native side becomes the return value.
	 */
	public final boolean getFormulaResult(String formula, StringBuffer refers,
			String def, boolean flag3, boolean flag2) {
		// Three flags start as {true, true, false}, and the native side may overwrite any of them.
		// Only the third becomes the result, so it stays false unless nativeGetFormulaResult sets
		// it.
		boolean[] ret = new boolean[] { true, true, false };
		// refers is emptied before the returned text is appended, so a buffer that held "A1"
		// before the call ends up holding only the new result.
		refers.delete(0, refers.length());
		refers.append(nativeGetFormulaResult(handle, formula, def, ret));
		return ret[2];
	}

	public final boolean hasHiddenRange() {
		return nativeGetHaveHiddenRange(handle);
	}

	/**
	 * Returns the native selection text unchanged; there is no parsing on the Java side.
	 */
	public final String getSelection() {
		return nativeGetSelection(handle);
	}

	public final String getValueFormatedText(double value, String basicFormat,
			String decimalPlaces, int minSymbolLength, boolean Bool) {
		return nativeGetValueFormatedText(handle, value, basicFormat, decimalPlaces, minSymbolLength,
				true);
	}

	public final boolean isModified() {
		return nativeIsModified(handle);
	}

	public final boolean isReadOnly() {
		return nativeIsReadOnly(handle);
	}

	public final void setModified(boolean value) {
		nativeSetModified(handle, value);
	}

	public final void clearFileWarningMsg() {
		nativeClearFileWarningMsg(handle);
	}

	/**
	 * index and the flag go straight to the native side, and the answer describes the selection
	 * inside the native document.
	 */
	public final boolean isObjectSelected(int index, boolean Bool) {
		return nativeIsObjectSelected(handle, index, Bool);
	}

	public final boolean isSingleCellSelected() {
		return nativeIsSingleCellSelected(handle);
	}

	public final boolean isSingleRangeSelected() {
		return nativeIsSingleRangeSelected(handle);
	}

	/**
	 * Index of the active sheet as the native side numbers it. getSheetName takes an index of the
	 * same kind.
	 */
	public final int getActiveSheet() {
		return nativeGetActiveSheet(handle);
	}

	public final int getCellNameCount() {
		return nativeGetCellNameCount(handle);
	}

	public final int getSelectedSheets() {
		return nativeGetSelectedSheets(handle);
	}

	/**
	 * Reads nativeGetSheets. The count comes from the native document each time and is not cached
	 * here.
	 */
	public final int getSheetCount() {
		return nativeGetSheets(handle);
	}

	/**
	 * Returns the int from nativeSetSelectionRefIntf unchanged. The Java side gives no meaning to
	 * the value.
	 */
	public final int setSelectionRef(String ref) {
		return nativeSetSelectionRefIntf(handle, ref);
	}

	public final String getDocTitle() {
		return nativeGetDocTitle(handle);
	}

	/**
	 * Changes the title in the native document; getDocTitle reads it back from there and does not
	 * keep a Java copy.
	 */
	public final void setDocTitle(String title) {
		nativeSetDocTitle(handle, title);
	}

	public final String getSheetName(int index) {
		return nativeGetSheetName(handle, index);
	}

	public final boolean checkRangeForConvDimension(String range,
			boolean flag) {
		return nativeCheckRangeForConvDimension(handle, range, flag);
	}

	/**
	 * parSet must be non-null. Only its native handle is passed, and the native side fills that
	 * parameter set in place.
	 */
	public final boolean getName(int index, HncParameterSet parSet) {
		return nativeGetName(handle, index, parSet.handle);
	}

	/**
	 * allowedRanges is passed through as an int, so the caller chooses its value.
	 */
	public final int findName(String name, int allowedRanges) {
		return nativeFindName(handle, name, allowedRanges);
	}

	/**
	 * begin and end reach the native side in the order it names refText and textStream.
	 */
	public final boolean parseEditCell(String begin, String end) {
		return nativeParseEditCell(handle, begin, end);
	}

	public final boolean isThisSheetFormParseEditCell(String name,
			String key) {
		return nativeIsThisSheetFormParseEditCell(handle, name, key);
	}

	/**
	 * The native side writes its extra output into the caller's result array, so the caller must
	 * supply one with room for it.
	 */
	public final boolean isSelectCellOver32(String range, int[] result) {
		return nativeIsSelectCellOver32(handle, range, result);
	}

	public final boolean isSameScenarioName(String name) {
		return nativeIsSameScenarioName(handle, name);
	}

	/**
	 * The native side fills the caller's six arrays in place and writes a count into v[0]. v
	 * starts at 0, so 0 is returned if nothing is written. result is emptied first and then
	 * receives the returned string, unlike getSceDataArray, which only appends.
	 */
	public final int getSceDataInfo(long sceValue, long[] LongArray1,
			boolean[] BoolArray1, boolean[] BoolArray2, long[] LongArray2,
			long[] LongArray3, long[] LongArray4, StringBuffer result) {
		int[] v = new int[1];
		result.delete(0, result.length());
		result.append(nativeGetSceDataInfo(handle, sceValue, LongArray1,
				BoolArray1, BoolArray2, LongArray2, LongArray3, LongArray4, v));
		return v[0];
	}

	/**
	 * Appends to result without clearing it, so any earlier contents stay in front of the native
	 * result. The count starts at 0, as in getSceDataInfo.
	 */
	public final int getSceDataArray(long scenarioId, long arrayCount, StringBuffer result,
			long sceDetailInfo) {
		int[] v = new int[1];
		result.append(nativeGetSceDataArray(handle, scenarioId, arrayCount, v, sceDetailInfo));
		return v[0];
	}

	/**
	 * The count returned here is nativeSetSceDataArray's own int; no out-array is used.
	 */
	public final int setSceDataArray(long ScenarioId, long ArrayCount,
			String ArrayValue, long SceDetailInfo) {
		return nativeSetSceDataArray(handle, ScenarioId, ArrayCount,
				ArrayValue, SceDetailInfo);
	}

	/**
	 * Only SceData's native handle is passed, so SceData must be non-null and still backed by a
	 * native parameter set.
	 */
	public final boolean setCellValueFromNewRange(HncParameterSet SceData,
			String ScenarioName) {
		return nativeSetCellValueFromNewRange(handle, SceData.handle,
				ScenarioName);
	}

	/**
	 * The caller allocates all four arrays; the native side writes the scenario ids, store counts,
	 * modification values and result counts into them.
	 */
	public final int getSceMainInfo(long[] SceID, long[] SceStoreCount,
			long[] sceModDate, long[] sceResultCount) {
		return nativeGetSceMainInfo(handle, SceID, SceStoreCount, sceModDate,
				sceResultCount);
	}

	/**
	 * nativeGetSceMainRltArray returns a string that is not kept. The caller gets only the count
	 * written into v[0], or 0 if nothing is written.
	 */
	public final int getSceMainRltArray(long SceDetailInfo) {
		int[] v = new int[1];
		nativeGetSceMainRltArray(handle, v, SceDetailInfo);
		return v[0];
	}

	/**
	 * The three strings are passed as given, and the processed sparkline data comes back through
	 * parSet's native handle.
	 */
	public final void processSparkLineData(String refCells, String showEmptyItem,
			String displayHiddenAxis, HncParameterSet parSet) {
		nativeProcessSparkLineData(handle, refCells, showEmptyItem, displayHiddenAxis,
				parSet.handle);
	}

	/**
	 * filePathId and readHeader select which header or footer string the native page setup
	 * returns.
	 */
	public final String getFilePageSetupHeadFootString(int filePathId, boolean readHeader) {
		return nativeGetFilePageSetupHeadFootString(handle, filePathId, readHeader);
	}

	/**
	 * A non-zero native pointer is wrapped in a new HclConditionalFormatManager that carries
	 * index; 0 yields null, so callers must check. Each call builds a fresh wrapper, even when the
	 * native pointer is the same.
	 */
	public final HclConditionalFormatManager getCFManager(int index,
			boolean create) {
		long r = nativeGetCFManager(handle, index, true);
		if (r != 0)
			return new HclConditionalFormatManager(r, index);
		return null;
	}

	/**
	 * message is handed to the native value-format parser, and only its boolean reaches the
	 * caller.
	 */
	public final boolean getParserValueFormat(String message) {
		return nativeGetParserValueFormat(handle, message);
	}

	/**
	 * This getter and the five after it each read one field of the native value-format state. Each
	 * reads that state afresh on every call.
	 */
	public final int getValCategoryIndex() {
		return nativeGetValCategoryIndex(handle);
	}

	public final int getValMinusIndex() {
		return nativeGetValMinusIndex(handle);
	}

	public final int getValFractionPoint() {
		return nativeGetValFractionPoint(handle);
	}

	public final boolean getValIsComma() {
		return nativeGetValIsComma(handle);
	}

	public final int getValFormatSelIndex() {
		return nativeGetValFormatSelIndex(handle);
	}

	public final int getValLocaleSelIndex() {
		return nativeGetValLocaleSelIndex(handle);
	}

	public final int getLocaleIndex() {
		return nativeGetLocaleIndex(handle);
	}

	/**
	 * i is passed as is, so the valid range of i is decided on the native side.
	 */
	public final String getDefValueFormat(int i) {
		return nativeGetDefValueFormat(handle, i);
	}

	/**
	 * Row and Col each need at least one element. Their first entries are packed into a
	 * two-element array that the native side overwrites. For example, Row {3} and Col {5} give {3,
	 * 5}; if the native side writes {10, 2}, Row[0] becomes 10 and Col[0] becomes 2.
	 */
	public final void getActiveCell(int[] Row, int[] Col) {
		int[] ret = new int[] { Row[0], Col[0] };
		nativeGetActiveCell(handle, ret);
		Row[0] = ret[0];
		Col[0] = ret[1];
	}

	/**
	 * The four range flags pass straight through. The two-element error array is local and starts
	 * all false, so only the boolean result reaches the caller.
	 */
	public final boolean isValidRanges(String ranges, boolean b1, boolean b2,
			boolean b3, boolean b4, boolean needParsing, boolean error) {
		boolean[] e = new boolean[] { false, false };
		return nativeIsValidRanges(handle, ranges, b1, b2, b3, b4, e);
	}

	/**
	 * consolidation must be non-null; its native handle and isInsert go to the native side.
	 */
	public final boolean onDataConsolidation(HncParameterSet consolidation, boolean isInsert) {
		return nativeOnDataConsolidation(handle, consolidation.handle, isInsert);
	}

	public final boolean onToolProtectSheet(HncParameterSet protectSet, boolean Bool) {
		return nativeOnToolProtectSheet(handle, protectSet.handle, false);
	}

	/**
	 * Stores a short password value in the native sheet protection, the same type that
	 * getProtectionPW returns and hashPassword produces.
	 */
	public final void setProtectionPW(short value) {
		nativeSetProtectionPW(handle, value);
	}

	/**
	 * Workbook counterpart of setProtectionPW; getBookProtectionPW reads the stored value back.
	 */
	public final void setBookProtectionPW(short value) {
		nativeSetBookProtectionPW(handle, value);
	}

	public final boolean onToolProtectWorkBook(HncParameterSet protectSet,
			boolean Bool) {
		return nativeOnToolProtectWorkBook(handle, protectSet.handle, false);
	}

	/**
	 * The style format list is written into result's native parameter set, and the boolean comes
	 * from the native call.
	 */
	public final boolean getStyleFormatList(HncParameterSet result) {
		return nativeGetStyleFormatList(handle, result.handle);
	}

	public final String convertFuncName(String Name, boolean flag) {
		return nativeConvertFuncName(handle, Name, flag);
	}

	public final int getFuncGroupIndex(int Index) {
		return nativeGetFuncGroupIndex(handle, Index);
	}

	/**
	 * Recent function entries are loaded into result's native parameter set; nothing is returned
	 * on the Java side.
	 */
	public final void loadRecentFuncList(HncParameterSet result) {
		nativeLoadRecentFuncList(handle, result.handle);
	}

	public final boolean getFuncInfo(HncParameterSet result) {
		return nativeGetFuncInfo(handle, result.handle);
	}

	public final String getFuncResString(int index) {
		return this.nativeGetFuncResString(handle, index);
	}

	/**
	 * begin and end are passed with text unchanged, so any bounds checks are left to the native
	 * side.
	 */
	public final void setEditText(String text, int begin, int end) {
		nativeSetEditText(handle, text, begin, end);
	}

	public final String refUnparseCell(int row, int col, boolean Bool) {
		return nativeRefUnparseCell(handle, row, col, true);
	}

	public final boolean isParaNumBulletShape(boolean flag) {
		return nativeIsParaNumBulletShape(handle, flag);
	}

	public final boolean getAutomaticRecalc() {
		return nativeGetAutomaticRecalc(handle);
	}

	public final short getProtectionPW() {
		return nativeGetProtectionPW(handle);
	}

	public final short getBookProtectionPW() {
		return nativeGetBookProtectionPW(handle);
	}

	public final boolean hasAutoFilter() {
		return nativeHasAutoFilter(handle);
	}

	/**
	 * The current font is written into result's native parameter set, with the native boolean
	 * returned.
	 */
	public final boolean getCurrentFont(HncParameterSet result) {
		return nativeGetCurrentFont(handle, result.handle);
	}

	public final void removeShape() {
		nativeRemoveShape(handle);
	}

	public final void unSelectAllShape() {
		nativeUnSelectAllShape(handle);
	}

	public final boolean getCellFormatInfo(HncParameterSet result, boolean Bool) {
		return nativeGetCellFormatInfo(handle, result.handle, true);
	}

	/**
	 * Number of currency entries on the native side. getCurrencySymbol and getCurrencyDescription
	 * take an Index for one entry.
	 */
	public final int getCurrencyCount() {
		return nativeGetCurrencyCount(handle);
	}

	public final String getCurrencySymbol(int Index) {
		return nativeGetCurrencySymbol(handle, Index);
	}

	public final String getCurrencyDescription(int Index) {
		return nativeGetCurrencyDescription(handle, Index);
	}

	public final String getGeneralFormatString() {
		return nativeGetGeneralFormatString(handle);
	}

	/**
	 * i, Index and Bool are passed in that order to the native number-format builder.
	 */
	public final String getNumberFormatString(int i, int Index, boolean Bool) {
		return nativeGetNumberFormatString(handle, i, Index, Bool);
	}

	public final String getCurrencyFormatString(int Locale, int Symbol,
			int Minus, int CurrencyPosition) {
		return nativeGetCurrencyFormatString(handle, Locale, Symbol, 0,
				CurrencyPosition);
	}

	public final String getAccountFormatString(int Locale, int Symbol, int Minus) {
		return nativeGetAccountFormatString(handle, Locale, 0, Minus);
	}

	public final String getPercentFormatString(int Index) {
		return nativeGetPercentFormatString(handle, Index);
	}

	/**
	 * Order and Index go to the native parameters named Spearator and Index, in that order.
	 */
	public final String getDateFormatString(int Order, int Index) {
		return nativeGetDateFormatString(handle, Order, Index);
	}

	/**
	 * Order and Index go to the native parameters named Index and PMSign, in that order.
	 */
	public final String getTimeFormatString(int Order, int Index) {
		return nativeGetTimeFormatString(handle, Order, Index);
	}

	public final String getExponentFormatString(int Index) {
		return nativeGetExponentFormatString(handle, Index);
	}

	public final String getStringFormatString() {
		return nativeGetStringFormatString(handle);
	}

	public final String getEtcFormatString(int Index) {
		return nativeGetEtcFormatString(handle, Index);
	}

	public final String getFormattedText(int row, int col, boolean Bool) {
		return nativeGetFormattedText(handle, row, col, true);
	}

	/**
	 * Start row and column, end row and column, then AType and ACol, passed in that order with no
	 * check.
	 */
	public final void setSelection(int sRow, int sCol, int eRow, int eCol,
			int AType, int ACol) {
		nativeSetSelection(handle, sRow, sCol, eRow, eCol, AType, ACol);
	}

	/**
	 * Row and column bounds pass unchanged; the Java side does no ordering or clamping.
	 */
	public final void invalidateRange(int SRow, int SCol, int ERow, int ECol) {
		nativeInvalidateRange(handle, SRow, SCol, ERow, ECol);
	}

	/**
	 * The four selectors pass straight through, and the native side builds the returned string.
	 */
	public final String getLocaleItem(int selectLocale, int index, String item, int localFlag) {
		return nativeGetLocaleItem(handle, selectLocale, index, item, localFlag);
	}

	public final int getLocaleLCID() {
		return nativeGetLocaleLCID(handle);
	}

	public final int getLocaleDateFormatCount(int Index) {
		return nativeGetLocaleDateFormatCount(handle, Index);
	}

	public final int getLocaleTimeFormatCount(int Index) {
		return nativeGetLocaleTimeFormatCount(handle, Index);
	}

	public final String getLocaleDateFormatItem(int Index, int Format) {
		return nativeGetLocaleDateFormatItem(handle, Index, Format);
	}

	public final String getLocaleTimeFormatItem(int Index, int Format) {
		return nativeGetLocaleTimeFormatItem(handle, Index, Format);
	}

	public final String getFractionFormatItem(int Index) {
		return nativeGetFractionFormatItem(handle, Index);
	}

	public final int getValueFormats() {
		return nativeGetValueFormats(handle);
	}

	public final String getValueFormat(int index, String format, int length) {
		return nativeGetValueFormat(handle, index, format, 1024);
	}

	public final boolean isMergedCellsSelected() {
		return nativeIsMergedCellsSelected(handle);
	}

	/**
	 * If app is present and canDoAction returns false, the method returns false before any native
	 * call. Otherwise the native insert runs while holding app.mLockNative, the lock dispose holds
	 * while freeing the document.
	 */
	public final boolean insertPicture(String filePath) {
		if (app != null && !app.canDoAction())
			return false;
		synchronized (app.mLockNative) {
			return nativeInsertPicture(handle, filePath);
		}
	}

	/**
	 * Column comes before row, both here and in the native call. A 0 pointer gives null; otherwise
	 * a new HclAutoFilterData is built from the pointer with the same Col and Row.
	 */
	public final HclAutoFilterData getAutoFilterData(int Col, int Row) {
		long r = nativeGetAutoFilterData(handle, Col, Row);
		if (r != 0)
			return new HclAutoFilterData(r, Col, Row);
		return null;
	}

	/**
	 * Unlike the other sub-object getters, this wrapper also gets the owning app. A 0 pointer
	 * still yields null.
	 */
	public final HclPivotObjData getActivePivotObjData() {
		long r = nativeGetActivePivotObjData(handle);
		if (r != 0)
			return new HclPivotObjData(r, app);
		return null;
	}

	/**
	 * Returns a new HclFindReplace for each non-zero native pointer, or null when the native side
	 * returns 0.
	 */
	public final HclFindReplace getFindReplace() {
		long r = nativeGetFindReplace(handle);
		if (r != 0)
			return new HclFindReplace(r);
		return null;
	}

	/**
	 * Turns a password string into the short form taken by setProtectionPW and
	 * setBookProtectionPW.
	 */
	public final short hashPassword(String Password) {
		return nativeHashPassword(handle, Password);
	}

	public final void setMoveMode(boolean Value) {
		nativeSetMoveMode(handle, Value);
	}

	/**
	 * Same wrapping as the other sub-object getters: a non-zero pointer becomes a new
	 * HclBookWordTraceWorker, and 0 becomes null.
	 */
	public final HclBookWordTraceWorker getBookWordTraceWorker() {
		long r = nativeGetBookWordTraceWorker(handle);
		if (r != 0)
			return new HclBookWordTraceWorker(r);
		return null;
	}

	public final String getSimpleDateList(int SelectLocale, int DataFormatIndex) {
		return nativeGetSimpleDateList(handle, SelectLocale, DataFormatIndex);
	}

	/**
	 * setViewer and setPaymentMode below each push one boolean mode into the native document.
	 */
	public final void setViewer(boolean Value) {
		nativeSetViewer(handle, Value);
	}

	public final void setPaymentMode(boolean Value) {
		nativeSetPaymentMode(handle, Value);
	}

	public final String getStatusValue(int Index) {
		return nativeGetStatusValue(handle, Index);
	}

	public final boolean isFormatParaAlign(int AlignType) {
		return nativeIsFormatParaAlign(handle, AlignType);
	}

	/**
	 * The object position is written into result's native parameter set; nothing is returned.
	 */
	public final void getObjectPos(HncParameterSet result) {
		nativeGetObjectPos(handle, result.handle);
	}

	/**
	 * Returns the native int as is, not a boolean, so callers compare the value themselves.
	 */
	public final int isOneMoreValueCell() {
		return nativeIsOneMoreValueCell(handle);
	}

	public final void setMergeCellString() {
		nativeSetMergeCellString(handle);
	}

	public final void setComboBoxDropAct(boolean isDropped) {
		nativeSetComboBoxDropAct(handle, false);
	}

	/**
	 * Delegates to a static native, so the document is chosen only by the handle argument. The
	 * array comes straight from the native side.
	 */
	public final String[] getUndoRedoString(int Count) {
		return nativeGetUndoRedoString(handle, Count);
	}

	/**
	 * ItemCount and CategoryID pass through to the native undo or redo run.
	 */
	public final void runUndoRedoItem(int ItemCount, int CategoryID) {
		nativeRunUndoRedoItem(handle, ItemCount, CategoryID);
	}

	public final int getChartPropertyIndex() {
		return nativeGetChartPropertyIndex(handle);
	}

	public final boolean containsChart() {
		return nativeContainsChart(handle);
	}

	public final boolean containsShape() {
		return nativeContainsShape(handle);
	}

	public final boolean containsWordshop() {
		return nativeContainsWordshop(handle);
	}

	public final boolean containsImage() {
		return nativeContainsImage(handle);
	}

	/**
	 * Returns the native int comparison result for next against current unchanged.
	 */
	public final int isCompareValue(String next, String current) {
		return nativeIsCompareValue(handle, next, current);
	}

	/**
	 * The text in code is checked natively, and the format code returned by that check is passed
	 * back to the caller. For some format codes the buffer is also rewritten.
	 */
	public final int dataValidateCheckNumber(StringBuffer code) {
		// code is read as a string before any change, so both native calls see the caller's
		// original text.
		int format = nativeDataValidateCheckNumber(handle, code.toString());
		// Format code 3 leaves code untouched. Any other code makes a second native call and
		// replaces code's contents with its result. For example, with code "12" and format 1, code
		// becomes whatever nativeDataValidateCheckNumberString returns for "12"; with format 3 it
		// stays "12".
		if (format != 3) {
			String value = nativeDataValidateCheckNumberString(handle,
					code.toString());
			code.delete(0, code.length());
			code.append(value);
		}
		return format;
	}

	public final boolean isDate(String text) {
		return nativeIsDate(handle, text);
	}

	public final boolean isTime(String text) {
		return nativeIsTime(handle, text);
	}

	/**
	 * flag passes to the native rollback, and its boolean is returned.
	 */
	public final boolean rollBackAction(boolean flag) {
		return nativeRollBackAction(handle, flag);
	}

	public final boolean isShowSheetTabs() {
		return nativeIsShowSheetTabs(handle);
	}

	public final String refUnParseCol(int col, boolean Bool) {
		return nativeRefUnParseCol(handle, col, true);
	}

	public final String refUnParseRow(int row, boolean Bool) {
		return nativeRefUnParseRow(handle, row, true);
	}

	public final boolean charShapeIsEnable() {
		return nativeCharShapeIsEnable(handle);
	}

	/**
	 * ViewMode is a query argument; the boolean tells whether the native document reports that
	 * mode.
	 */
	public final boolean getViewMode(int ViewMode) {
		return nativeGetViewMode(handle, ViewMode);
	}

	public final String getCellText() {
		return nativeGetCellText(handle);
	}

	public final boolean isSetSheetPicture() {
		return nativeIsSetSheetPicture(handle);
	}

	public final int getChartSubMenuID() {
		return nativeGetChartSubMenuID(handle);
	}

	public final int getPageDirection() {
		return nativeGetPageDirection(handle);
	}

	public final void setShowFinsh(boolean show) {
		nativeSetShowFinsh(handle, false);
	}

	public final boolean checkInRecalcing() {
		return nativeCheckInRecalcing(handle);
	}

	public final boolean isRanges(String ranges) {
		return nativeIsRanges(handle, ranges);
	}

	/**
	 * n and result's native handle go to the native side, which fills result.
	 */
	public final boolean getPaperMarginListIndex(int n, HncParameterSet result) {
		return nativeGetPaperMarginListIndex(handle, n, result.handle);
	}

	/**
	 * Return1 supplies the margin values through its native handle, and Return2 passes through as
	 * a plain flag.
	 */
	public final boolean setPageMargin(HncParameterSet Return1, boolean Return2) {
		return nativeSetPageMargin(handle, Return1.handle, Return2);
	}

	public final int getCurrentPageMarginIndex() {
		return nativeGetCurrentPageMarginIndex(handle);
	}

	public final boolean isMemoBoxEdited() {
		return nativeIsMemoBoxEdited(handle);
	}

	/**
	 * Turns the app's native pointer into a new document pointer. The constructor is its only
	 * caller here.
	 */
	private native long nativeInit(long handle);

	/**
	 * From here on, the private natives back the wrappers above and take the document handle
	 * first. The public and package-private ones have no wrapper in this class, so their callers
	 * must pass handle themselves.
	 */
	private native boolean nativeEndEdit(long handle, boolean commit,
			boolean addUndoAction);

	private native boolean nativeIsEditing(long handle);

	private native boolean nativeEndEditMode(long handle, boolean commit,
			boolean addUndoAction);

	private native boolean nativeIsEditingMode(long handle);

	private native int nativeFini(long handle);

	private native boolean nativeGetEnableBookProtection(long handle);

	private native boolean nativeGetEnableProtection(long handle);

	/**
	 * Fills the caller's flag array; getFormulaResult reads only its third entry.
	 */
	private native String nativeGetFormulaResult(long handle, String formula,
			String range, boolean[] flag);

	private native boolean nativeGetHaveHiddenRange(long handle);

	private native String nativeGetSelection(long handle);

	private native String nativeGetValueFormatedText(long handle, double value,
			String basicFormat, String decimalPlaces, int minSymbolLength,
			boolean b);

	private native boolean nativeIsModified(long handle);

	private native boolean nativeIsReadOnly(long handle);

	private native boolean nativeSetModified(long handle, boolean flag);

	private native void nativeClearFileWarningMsg(long handle);

	private native boolean nativeIsObjectSelected(long handle, int Index,
			boolean b);

	/**
	 * Public shape-drawing entry points. Point and position data arrive in caller-supplied float
	 * arrays along with colours and line widths.
	 */
	public native int nativeAddFreeFormShape(long handle, int Shape,
			float[] Point, float[] Helper, boolean bClosed, int Color,
			int Color2, float Line);

	public native int nativeAddLineNArrow(long handle, boolean bAdd, float[] x,
			float[] y, boolean bWithArrow, int Color, float Line);

	public native int nativeAddCircleNEllipse(long handle,
			int shapeResourceIndex, float[] position, float lineThickness,
			boolean hasLine, int foreColor, int backColor,
			float DoubleStrokeThickness);

	private native boolean nativeIsSingleCellSelected(long handle);

	private native boolean nativeIsSingleRangeSelected(long handle);

	private native int nativeGetActiveSheet(long handle);

	private native int nativeGetCellNameCount(long handle);

	private native int nativeGetSelectedSheets(long handle);

	private native int nativeGetSheets(long handle);

	private native int nativeSetSelectionRefIntf(long handle, String Item);

	private native String nativeGetDocTitle(long handle);

	private native void nativeSetDocTitle(long handle, String title);

	private native String nativeGetSheetName(long handle, int index);

	private native boolean nativeCheckRangeForConvDimension(long handle,
			String range, boolean flag);

	private native boolean nativeGetName(long handle, int index, long Return);

	private native int nativeFindName(long handle, String lpszName,
			int nAllowedRanges);

	private native boolean nativeParseEditCell(long handle, String refText,
			String textStream);

	private native boolean nativeIsThisSheetFormParseEditCell(long handle,
			String name, String key);

	/**
	 * Writes extra output into v, which is why isSelectCellOver32 needs a caller array with room
	 * for it.
	 */
	private native boolean nativeIsSelectCellOver32(long handle, String name,
			int[] v);

	private native boolean nativeIsSameScenarioName(long handle,
			String newValue);

	private native String nativeGetSceDataInfo(long handle, long sceValue,
			long[] longArray1, boolean[] boolArray1, boolean[] boolArray2,
			long[] longArray2, long[] longArray3, long[] longArray4, int[] v);

	private native String nativeGetSceDataArray(long handle, long scenarioId,
			long arrayCount, int[] v, long sceDetailInfo);

	private native int nativeSetSceDataArray(long handle, long scenarioId,
			long arrayCount, String arrayValue, long sceDetailInfo);

	/**
	 * Public scenario writers and deleters with no wrapper here; callers pass handle and all
	 * scenario fields directly.
	 */
	public native int nativeSetSceDataInfo(long handle, long long1,
			long long2, boolean bool1, boolean bool2, long long3, long long4,
			long long5, String text);

	public native int nativeDeleteSceData(long handle, long sceData);

	private native boolean nativeSetCellValueFromNewRange(long handle,
			long SceData, String sContentParamList);

	private native int nativeGetSceMainInfo(long handle, long[] SceID,
			long[] SceStoreCount, long[] sceModDate, long[] sceResultCount);

	private native String nativeGetSceMainRltArray(long handle, int[] v,
			long SceDetailInfo);

	public native void nativeAddScenario(long handle, int nOption, long prog,
			long scenarioinfo);

	private native void nativeProcessSparkLineData(long handle,
			String refCells, String showEmptyItem, String displayHiddenAxis,
			long result);

	private native String nativeGetFilePageSetupHeadFootString(long handle,
			int FilePathID, boolean readHeader);

	/**
	 * The isSetFocus parameter is the third argument that getCFManager passes.
	 */
	private native long nativeGetCFManager(long handle, int sheet,
			boolean isSetFocus);

	private native boolean nativeGetParserValueFormat(long handle,
			String message);

	private native int nativeGetValCategoryIndex(long handle);

	private native int nativeGetValMinusIndex(long handle);

	private native int nativeGetValFractionPoint(long handle);

	private native boolean nativeGetValIsComma(long handle);

	private native int nativeGetValFormatSelIndex(long handle);

	private native int nativeGetValLocaleSelIndex(long handle);

	private native int nativeGetLocaleIndex(long handle);

	private native String nativeGetDefValueFormat(long handle, int i);

	/**
	 * Expects a two-element array holding row then column, as getActiveCell builds it.
	 */
	private native void nativeGetActiveCell(long handle, int[] RowColArray);

	private native boolean nativeIsValidRanges(long handle, String input,
			boolean isRangeOnly, boolean bAllowExcledBounds, boolean bUseR1C1,
			boolean bWithValue, boolean[] error);

	private native boolean nativeOnDataConsolidation(long handle,
			long consolidation, boolean isInsert);

	private native boolean nativeOnToolProtectSheet(long handle, long param,
			boolean flag);

	private native boolean nativeOnToolProtectWorkBook(long handle,
			long paramSet, boolean flag);

	private native void nativeSetProtectionPW(long handle, short password);

	private native void nativeSetBookProtectionPW(long handle, short password);

	private native boolean nativeGetStyleFormatList(long handle,
			long paramResult);

	private native String nativeConvertFuncName(long handle, String funcName,
			boolean flag);

	private native int nativeGetFuncGroupIndex(long handle, int index);

	private native void nativeLoadRecentFuncList(long handle, long paramResult);

	private native boolean nativeGetFuncInfo(long handle, long paramResult);

	private native String nativeGetFuncResString(long handle, int index);

	private native void nativeSetEditText(long handle, String text, int begin,
			int end);

	private native String nativeRefUnparseCell(long handle, int Row, int Col,
			boolean b);

	private native boolean nativeIsParaNumBulletShape(long handle, boolean b);

	private native boolean nativeGetAutomaticRecalc(long handle);

	private native short nativeGetProtectionPW(long handle);

	private native short nativeGetBookProtectionPW(long handle);

	private native boolean nativeHasAutoFilter(long handle);

	private native boolean nativeGetCurrentFont(long handle, long paramResult);

	private native void nativeRemoveShape(long handle);

	private native void nativeUnSelectAllShape(long handle);

	private native boolean nativeGetCellFormatInfo(long handle,
			long paramResult, boolean b);

	private native int nativeGetCurrencyCount(long handle);

	private native String nativeGetCurrencySymbol(long handle, int Index);

	private native String nativeGetCurrencyDescription(long handle, int Index);

	private native String nativeGetGeneralFormatString(long handle);

	private native String nativeGetNumberFormatString(long handle, int Index,
			int index2, boolean Bool);

	private native String nativeGetCurrencyFormatString(long handle, int Locale,
			int Symbol, int Minus, int CurrencyPosition);

	private native String nativeGetAccountFormatString(long handle, int Locale,
			int Symbol, int Minus);

	private native String nativeGetPercentFormatString(long handle, int Index);

	private native String nativeGetDateFormatString(long handle, int Spearator,
			int Index);

	private native String nativeGetTimeFormatString(long handle, int Index,
			int PMSign);

	private native String nativeGetExponentFormatString(long handle, int Index);

	private native String nativeGetStringFormatString(long handle);

	private native String nativeGetEtcFormatString(long handle, int Index);

	private native String nativeGetFormattedText(long handle, int Row, int Col,
			boolean Bool);

	private native void nativeSetSelection(long handle, int sRow, int sCol,
			int eRow, int eCol, int AType, int ACol);

	private native void nativeInvalidateRange(long handle, int SRow, int SCol,
			int ERow, int ECol);

	private native String nativeGetLocaleItem(long handle, int SelectLocale,
			int Index, String Item, int LocalFlag);

	private native int nativeGetLocaleLCID(long handle);

	private native int nativeGetLocaleDateFormatCount(long handle, int Index);

	private native int nativeGetLocaleTimeFormatCount(long handle, int Index);

	private native String nativeGetLocaleDateFormatItem(long handle, int Index,
			int Format);

	private native String nativeGetLocaleTimeFormatItem(long handle, int Index,
			int Format);

	private native String nativeGetFractionFormatItem(long handle, int Index);

	private native int nativeGetValueFormats(long handle);

	private native String nativeGetValueFormat(long handle, int index,
			String format, int length);

	private native boolean nativeIsMergedCellsSelected(long handle);

	private native boolean nativeInsertPicture(long handle, String filePath);

	/**
	 * Package-private, so other classes in this package can trigger the native auto-save with
	 * handle; this class has no wrapper for it.
	 */
	native boolean nativeAutoSave(long handle);

	private native long nativeGetAutoFilterData(long handle, int Col, int Row);

	private native long nativeGetActivePivotObjData(long handle);

	private native long nativeGetFindReplace(long handle);

	private native short nativeHashPassword(long handle, String Password);

	private native void nativeSetMoveMode(long handle, boolean Value);

	private native long nativeGetBookWordTraceWorker(long handle);

	private native String nativeGetSimpleDateList(long handle, int SelectLocale,
			int DataFormatIndex);

	private native void nativeSetViewer(long handle, boolean Value);

	private native void nativeSetPaymentMode(long handle, boolean Value);

	private native String nativeGetStatusValue(long handle, int Index);

	private native boolean nativeIsFormatParaAlign(long handle, int AlignType);

	native int nativeGetChartFormIndex(long handle);

	private native void nativeGetObjectPos(long handle, long Return);

	private native int nativeIsOneMoreValueCell(long handle);

	private native void nativeSetMergeCellString(long handle);

	private native void nativeSetComboBoxDropAct(long handle, boolean isDropped);

	/**
	 * Static, so the JNI side receives the class rather than this object, and the handle argument
	 * alone identifies the document.
	 */
	private static native String[] nativeGetUndoRedoString(long handle, int Count);

	private native void nativeRunUndoRedoItem(long handle, int ItemCount,
			int CategoryID);

	private native int nativeGetChartPropertyIndex(long handle);

	private native boolean nativeContainsChart(long handle);

	private native boolean nativeContainsShape(long handle);

	private native boolean nativeContainsWordshop(long handle);

	private native boolean nativeContainsImage(long handle);

	private native int nativeIsCompareValue(long handle, String next,
			String current);

	/**
	 * Paired with nativeDataValidateCheckNumberString; dataValidateCheckNumber calls the second
	 * only when this returns a value other than 3.
	 */
	private native int nativeDataValidateCheckNumber(long handle, String code);

	private native String nativeDataValidateCheckNumberString(long handle,
			String code);

	private native boolean nativeIsDate(long handle, String text);

	private native boolean nativeIsTime(long handle, String text);

	private native boolean nativeRollBackAction(long handle, boolean flag);

	private native boolean nativeIsShowSheetTabs(long handle);

	private native String nativeRefUnParseCol(long handle, int Col, boolean Bool);

	private native String nativeRefUnParseRow(long handle, int Col, boolean Bool);

	/**
	 * Public parsers of column and row text, the reverse direction of refUnParseCol and
	 * refUnParseRow. They have no wrapper here.
	 */
	public native int nativeRefParseCol(long handle, String text);

	public native int nativeRefParseRow(long handle, String text);

	private native boolean nativeCharShapeIsEnable(long handle);

	private native boolean nativeGetViewMode(long handle, int ViewMode);

	private native String nativeGetCellText(long handle);

	private native boolean nativeIsSetSheetPicture(long handle);

	private native int nativeGetChartSubMenuID(long handle);

	private native int nativeGetPageDirection(long handle);

	private native void nativeSetShowFinsh(long handle, boolean show);

	private native boolean nativeCheckInRecalcing(long handle);

	private native boolean nativeIsRanges(long handle, String ranges);

	private native boolean nativeGetPaperMarginListIndex(long handle, int n,
			long Return);

	private native boolean nativeSetPageMargin(long handle, long Return1,
			boolean Return2);

	private native int nativeGetCurrentPageMarginIndex(long handle);

	private native boolean nativeIsMemoBoxEdited(long handle);

	public native void nativeScenarioDisplay(long handle, int option,
			String ScenarioName);

	public native void nativeDoScenarioSummary(long handle);

	public native int nativeSaveScenarioSummary(long handle,
			String pScenarioListString);

	/**
	 * Package-private helpers for sheet lookup by name and for the auto-save path; callers in this
	 * package pass handle themselves.
	 */
	native int nativeGetSheetIndex(long handle, String strSheetName);

	native void nativeSetAutoSavePath(long handle, String path);

	public native boolean nativeMakeThumbnail(long handle, String strPathName,
			long col, long row, long width, long height);

	public native void nativeRemoveAllUndoStack(long handle);

	public native boolean nativeCheckInputParam(long handle, String value,
			String pFormat, int col, boolean validValue);

	public native boolean nativeGotoDefinedName(long handle,
			String pDefinedName, boolean bIsSelected);

	public native void nativeBackupRTEStreamObj(long handle);

	public native void nativeRestoreRTEStreamObj(long handle);

	public native void nativeStartActionPreview(long handle);

	public native void nativeSetLastSavedBy(long handle, String strLatestName);

	public native void nativeSetPreviewRun(long handle, boolean bPreviewRun);

	public native void nativeEndActionPreview(long handle);

	public native int nativeInsertStyleFormat(long handle, String pUserName,
			long fmt);

	public native boolean nativeDeleteStyleFormat(long handle, int index);

	public native boolean nativeUpdateStyleFormat(long handle, int index,
			long fmt);

	public native boolean nativeGetStyleFormat(long handle, int index, long fmt);

	public native int nativeValidDefinedName(long handle, String pName,
			boolean bIsSheet);

	public native void nativeSetEnablePreview(long handle, boolean bPreviewRun);

	public native void nativeSetMacroSecurity(long handle, int level);

	public native boolean nativeIsDoAskDeleteSheets(long handle);

	public native String nativeGetFileWarningMsg(long handle, String path,
			boolean b);

	public native boolean nativeDeleteValueFormat(long handle, int index);

	public native boolean nativeIsCustom(long handle, String pFormat);

	public native void nativeSetFilePageSetupHeadFootString(long handle,
			int FilePathID, String headerString, int type, boolean flag);

	public native int nativeGetHiddenSheets(long handle);

	public native String nativeGetSelectedTextStream(long handle);

	public native long nativeGetFormatCellShadeAID(long handle);

	public native int nativeGetCurValueFormat(long handle, String pFormat);

	public native String[] nativeRefreshList(long handle, int colNum);

	/**
	 * Static and public, so callers supply any document handle and the JNI side gets the class
	 * instead of an instance.
	 */
	static public native String nativeGetLastFileWarningMsg(long handle,
			boolean b);

	static public native boolean nativeFindExportFilter(long handle,
			String description);

	/**
	 * Takes two caller-supplied int arrays next to the handle; their sizes are set by the caller.
	 */
	public native void nativeDeleteAllRecogShapes(long handle, int[] printInfo,
			int[] RecogCount);

	public native String nativeGetText(long handle, long procEventType,
			long procAID, boolean flag);

	public native boolean nativeIsSingleRangeSingleCellSeleted(long handle);

	/**
	 * Returns a raw native pointer; it is not wrapped in a Java object here.
	 */
	public native long nativeGetFormulaAnalyzer(long handle, int default1,
			int end, int proposedIndex);

	public native long nativeGetSmartTableAutoFilterData(long handle, int Col,
			int Row, int FilterCollectionType);

	public native boolean nativeOnToolGoalSeek(long handle, long param,
			boolean flag);

	public native long nativeCheckSmartTableRange(long handle,
			int CategoryFlag, String ReferText);

	public native long nativeCheckSmartTableResizeRange(long handle,
			int CategoryFlag, String ReferText, String ReferTextForCheck);

	public native int nativeCreateAdvancedFilter(long handle, String ListRange,
			String CriteriaRange, String CopyRange, boolean bReplaceRange,
			boolean bUniqueData, boolean bFilterTable);

	public native long nativeGetCurChartDataSource(long handle);

	public native int nativeGetSymbolIndex(long handle);

	public native int nativeGetValCurrencySymbolIndex(long handle);

	public native boolean nativeGetCurrencyIsFront(long handle, int Index);

	public native int nativeGetCurrencyMinusPos(long handle, int Index);

	public native String nativeGetFuncParamDesc(long handle, String funcName,
			int nGroupIndex, int nParamIndex);

	public native void nativeSetFindGotoOptionStop(long handle);

	public native boolean nativeIsGroupingEnabled(long handle);

	public native boolean nativeIsRotateEnabled(long handle);

	native boolean nativeIsOpTableCellsActive(long handle);

	native boolean nativeIsArrayCellsActive(long handle);

	public native void nativeSetSTListItem(long handle, int item);

	public native int nativeGetLocaleCount(long handle);

	public native String nativeGetLocaleDateItem(long handle, int Index);

	public native void nativeSetDVListItem(long handle, String strInputList);

	public native int nativeGetMacroSecurity(long handle);

	public native void nativeRemoveAllShapes(long handle, int shapeType,
			boolean isFirst);

	native void nativeSetComboBoxCurSel(long handle, int pos);

	public native boolean nativeIsSelectedOneTxoShape(long handle);

	public native boolean nativeIsShowMemo(long handle);

	public native int nativeDeleteDefineNames(long handle, int[] range,
			int count);

	native void nativeSetShowRowColHeading(long handle, boolean show);

	native boolean nativeGetShowRowColHeading(long handle);

	public native void nativeSetSheetPicture(long handle, String strImgFullPath);

	public native void nativeCellUnparseCellNames(long handle,
			long pMarkOfDelCellList);

	/** Path the auto-save manager last handed to nativeSetAutoSavePath. */
	public String autoSavePath = null;

	/**
	 * Returns the native date serial as a double; formatDateValue takes a value of the same type.
	 */
	public final double getToday() {
		return nativeGetToday(handle);
	}

	public final void setParamSet(HncParameterSet set) {
		nativeSetParamSet(handle, set.handle);
	}

	/**
	 * type and showMessage pass straight to a static native that checks the document named by
	 * handle.
	 */
	public final boolean isBusy(int type, boolean showMessage) {
		return nativeIsBusy(handle, type, showMessage);
	}

	/**
	 * id selects which native boolean is read. getStringValue below does the same for strings.
	 */
	public final boolean getBooleanValue(int id) {
		return nativeGetBooleanValue(handle, id);
	}

	public final String getStringValue(int id) {
		return nativeGetStringValue(handle, id);
	}

	public final boolean hasBackground() {
		return nativeHasBackground(handle);
	}

	public final boolean hasSelection() {
		return nativeHasSelection(handle);
	}

	public final boolean isCellSelected() {
		return nativeIsCellSelected(handle);
	}

	public final String getSelectedText() {
		return nativeGetSelectedText(handle);
	}

	public final int getDocumentState() {
		return nativeGetDocumentState(handle);
	}

	public final void setObjectName(String name) {
		nativeSetObjectName(handle, name);
	}

	/**
	 * errorMessage is input only, because a String argument cannot carry text back to the caller;
	 * the boolean is the whole result. checkCurrentSheet follows the same pattern.
	 */
	public final boolean checkValidRef(String ref, String errorMessage) {
		return nativeCheckValidRef(handle, ref, errorMessage);
	}

	public final boolean checkCurrentSheet(String ref, String errorMessage) {
		return nativeCheckCurrentSheet(handle, ref, errorMessage);
	}

	/** Formats a date serial value with the date format index for the given locale. */
	public final String formatDateValue(double value, int formatIndex, String pattern, int lcid) {
		return nativeFormatDateValue(handle, value, formatIndex, pattern, lcid);
	}

	/**
	 * These natives are static and private, each backing one wrapper just above. Because the JNI
	 * side gets the class, not this object, the handle argument alone picks the document.
	 */
	private static native double nativeGetToday(long handle);
	private static native String nativeFormatDateValue(long handle, double value, int formatIndex, String pattern, int lcid);
	private static native void nativeSetParamSet(long handle, long set);
	private static native boolean nativeIsBusy(long handle, int type, boolean showMessage);
	private static native boolean nativeGetBooleanValue(long handle, int id);
	private static native String nativeGetStringValue(long handle, int id);
	private static native boolean nativeHasBackground(long handle);
	private static native boolean nativeHasSelection(long handle);
	private static native boolean nativeIsCellSelected(long handle);
	private static native String nativeGetSelectedText(long handle);
	private static native int nativeGetDocumentState(long handle);
	private static native void nativeSetObjectName(long handle, String name);
	private static native boolean nativeCheckValidRef(long handle, String ref, String errorMessage);
	private static native boolean nativeCheckCurrentSheet(long handle, String ref, String errorMessage);
}
