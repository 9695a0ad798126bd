/*
 * Maps numeric action ids from menus and callers to viewer operations on the write activity and
 * its native interface, then asks the status manager to refresh the UI for that id. Save, save-as,
 * copy and print go through protected hooks (save, showSaveDirectoryChooser,
 * showKitkatPrintDialog) whose bodies here are empty, so a subclass supplies the real work;
 * startAutoSave only picks a target path before calling save. Selected text and a selected shape
 * are shared through share intents; the shape is first drawn into a bitmap and written as a PNG.
 * Find/replace and TTS helpers are built once in the constructor and handed out through getters.
 * Static helpers read and write save-exit and save-as flags in WriteAction.ActionArgs.
 */
package com.tf.thinkdroid.write.ni.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.app.WriteAction;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteViewerPreferences;
import com.tf.thinkdroid.write.ni.util.WriteClipboardUtils;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * This class includes actions for the write viewer.
 */
public class WriteViewerActionManager implements IWriteActionManager {
	protected static final int FIXED_MAX_BITMAP_SIZE = 10000;
	
	/** The writeViewer activity */
	public AbstractWriteActivity mWriteActivity;
	
	/** The native interface */
	public WriteInterface mNativeInterface;
	
	/** Preference intent */
	protected Intent mPreferenceIntent;
	
	/** Find/Replace context */
	protected FindContext mFindContext;
	
	/** This is for performing TTS(Text-to-Speech) */
	protected TtsHelper mTtsHelper;
	
	/** Zoom position */
	protected Position mZoomPos;
	
	/**
	 * Constructor.
	 *
	 * @param activity
	 * 		the writeViewer activity on which this component operates.
	 * @param nativeInterface
	 * 		the native interface class.
	 */
	public WriteViewerActionManager(AbstractWriteActivity activity, WriteInterface nativeInterface) {
		this.mWriteActivity = activity;
		this.mNativeInterface = nativeInterface;
		// Must run after mWriteActivity is assigned, because createPreferenceIntent builds the
		// intent with that field as its context; called earlier it would get a null context.
		this.mPreferenceIntent = createPreferenceIntent();
		
		// Reused by changeZoom as a holder for the viewport position, so no new Position is made
		// on each zoom.
		this.mZoomPos = new Position();
		
		// Find/Replace
		this.mFindContext = new FindContext(activity, nativeInterface);
		
		// TTS
		this.mTtsHelper = new TtsHelper(activity, nativeInterface);
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Always reports the click as handled, even for ids that performAction ignores.
		performAction(item.getItemId());
		return true;
	}
	
	@Override
	public void performAction(int action) {
		performAction(action, null);
	}
	
	@Override
	public void performAction(int action, Object arg) {
		
		// Read before the switch because the save and chooser cases need the file type and the
		// isHwpPdf flag.
		DocumentSessionManager sessionManager = this.mWriteActivity.getDocumentSessionManager();
		int fileType = sessionManager.getFileType();
		// File types 6 and 7 set isHwpPdf; on a plain save this forces the directory chooser, and
		// the flag is passed on to it.
		boolean isHwpPdf = fileType == 6 || fileType == 7;
		// Every listed id leaves the switch through break and reaches updateStatus; an unlisted id
		// hits default and returns with no status update.
		switch (action) {
			case 9999058:				// Share the selected text
				
				shareTextAction();
				break;
			case 9999063:				// Select all
				
				selectAll();
				break;
			case 9999059:
				shareShapeAction();
				break;
			case 9999060:
				shareChartAction();
				break;
			case 9999003:					// FALL THROUGH
			case 9999056:
				// Find/Replace
				
				showFinderViewAction();
				break;
			case 9999027:					// Zoom
				
				showZoomDialogAction();
				break;
			case 9999055:
				showReplaceViewAction();
				break;
			case 9999004:
				findDefinition();
				break;
			case 9999022:				// Preference
				
				showPreferenceActivity();
				break;
			case 9999019:					// Send mail with an attached file
				
				sendAction();
				break;
			case 9999066:					// Print
				
				showKitkatPrintDialog();
				break;
			case 9999014:							// FALL THROUGH
			case 9999017: {
				
				int defaultSaveType;
				boolean extensionMismatch = false;
				String fileName = sessionManager.getFilename();
				// Takes the text after the last dot; with no dot lastIndexOf gives -1, so the
				// whole name is used, e.g. "report.doc" gives "doc" and "report" gives "report".
				String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1);
				
				boolean isSaveAs = (action == 9999017);
				
				// Maps the session file type to the save type handed to save or startAutoSave;
				// unlisted types get 0.
				switch (fileType) {
					case 0:
						defaultSaveType = 182;
						break;
					case 1:
					case 3:
					case 5:
					case 7:
						extensionMismatch = !fileExtension.equalsIgnoreCase("");
						defaultSaveType = 161;
						break;
					// For file types 2 and 6 a mismatch is flagged unless the extension is "doc"
					// in any case: "a.DOC" passes, "a.rtf" does not.
					case 2:
					case 6:
						extensionMismatch = !fileExtension.equalsIgnoreCase("doc");
						defaultSaveType = 151;
						break;
					case 26:
						defaultSaveType = 211;
						break;
					default:
						defaultSaveType = 0;
						break;
				}
				
				// A non-null arg must be a Boolean or the cast throws; true hands off to
				// startAutoSave, and the break leaves the outer switch, so updateStatus still
				// runs.
				if (arg != null) {
					// check if arg contains autosave info for save as
					final boolean doAutoSave = ((Boolean) arg).booleanValue();
					if (doAutoSave) {
						startAutoSave(defaultSaveType, isSaveAs);
						break;
					}
				}
				
				// Since && binds tighter than ||, save-as always saves straight to the current
				// path, while a plain save does so only when no dialog is requested, the file is
				// not isHwpPdf and the extension matches; otherwise the chooser opens without
				// copying.
				if (!sessionManager.shouldShowSaveAsDialog() && !isHwpPdf && !extensionMismatch || isSaveAs == true) {
					save(sessionManager.getFilePath(), false, defaultSaveType, isSaveAs);
				} else {
					// Asks user where to save
					showSaveDirectoryChooser(isHwpPdf, false);
				}
				break;
			}
			case 9999015:
				
				showSaveDirectoryChooser(isHwpPdf, false);
				break;
			case 9999016:
				
				// Same chooser as the previous case, but with copyFile set to true.
				showSaveDirectoryChooser(isHwpPdf, true);
				break;
			case 9999034:
				writeAttach();
				break;
			case 9999028:
				tts();
				break;
			case 9999024:
				showPropertiesActivity();
				break;
			case 9999001:
			case 9999002:
			case 9999005:
			case 9999006:
			case 9999007:
			case 9999008:
			case 9999009:
			case 9999010:
			case 9999011:
			case 9999012:
			case 9999013:
			case 9999018:
			case 9999020:
			case 9999021:
			case 9999023:
			case 9999025:
			case 9999026:
			case 9999030:
			case 9999031:
			case 9999032:
			case 9999033:
			case 9999035:
			case 9999036:
			case 9999037:
			case 9999038:
			case 9999039:
			case 9999040:
			case 9999041:
			case 9999042:
			case 9999043:
			case 9999044:
			case 9999045:
			case 9999046:
			case 9999047:
			case 9999048:
			case 9999049:
			case 9999050:
			case 9999051:
			case 9999052:
			case 9999053:
			case 9999065:
				// Nothing to do here, only the status is updated
				break;
			default:
				return;
		}
		
		updateStatus(action);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 9999015 and 9999016 match the chooser action ids; any result but RESULT_OK
		// calls cancelFinishing, while 9999029 reloads preferences whatever the result code.
		switch (requestCode) {
			case 9999029:
				this.mWriteActivity.updatePreferences();
				break;
			case 9999015:
				if (resultCode != Activity.RESULT_OK) {
					this.mWriteActivity.cancelFinishing();
				}
				break;
			case 9999016:
				if (resultCode != Activity.RESULT_OK) {
					this.mWriteActivity.cancelFinishing();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Returns the TTS helper.
	 */
	@Override
	public TtsHelper getTtsHelper() {
		return mTtsHelper;
	}
	
	@Override
	public void onClick(View view) {
	}
	
	protected boolean checkSupportedFilterType(
			int filterType,
			String extension) {
		// Reads as (not "dotx" and filterType 3) or filterType 2 or 1 or extension "txt": type 3
		// with "docx" passes, type 3 with "dotx" fails, and any type with "txt" passes; the
		// extension compare is case-sensitive.
		boolean isSupportedFilterType = !extension.equals("dotx") && filterType == 3
				|| filterType == 2
				|| filterType == 1
				|| extension.equals("txt");
		
		return isSupportedFilterType;
	}
	
	
	/**
	 * Applies the specified text style.
	 *
	 * @param type
	 * 		the style type.
	 */
	public void applyStyle(int type) {
	}
	
	/**
	 * Updates some actions status after an action is performed.
	 *
	 * @param action
	 * 		an action.
	 */
	@Override
	public void updateStatus(int action) {
		IWriteStatusManager statusManager = this.mWriteActivity.getWriteStatusManager();
		// With no status manager the refresh is skipped.
		if (statusManager != null) {
			statusManager.updateUIStatus(action);
		}
	}
	
	/**
	 * Creates and returns a preference intent. This method is called from the constructor.
	 *
	 * @return a preference intent.
	 */
	protected Intent createPreferenceIntent() {
		return new Intent(this.mWriteActivity, WriteViewerPreferences.class);
	}
	
	protected void tts() {
		mTtsHelper.speak();
	}
	
	protected void save(String filePath, boolean autosave, int savingType, boolean saveAs) {
		// subclasses should override this
	}
	
	protected void showSaveDirectoryChooser(boolean isHwpOrPdfFile, boolean copyFile) {
		// subclasses should override this
	}
	
	protected void showKitkatPrintDialog() {
		// subclasses should override this
	}
	
	protected void savsAsPDF(String selectedDir, int start, int end) {
		// A null directory returns before onPreSave, so nothing is prepared or written.
		if (selectedDir == null) {
			return;
		}
		
		this.mWriteActivity.onPreSave(selectedDir);
		// onPreSave runs first, then the native call gets the doc type, doc id, directory and the
		// start and end values unchanged.
		mNativeInterface.saveAsPDF(this.mWriteActivity.getDocType(), this.mWriteActivity.getDocId(), selectedDir, start, end, true);
	}
	
	/**
	 * Attach
	 */
	private void writeAttach() {
		// Returns the activity's own launching intent as the result with RESULT_OK, then finishes
		// so control goes back to the caller.
		this.mWriteActivity.setResult(Activity.RESULT_OK, this.mWriteActivity.getIntent());
		this.mWriteActivity.finish();
	}
	
	/**
	 * Keeps the document point at the center of the visible area in place across a zoom change;
	 * the half-height excludes the action and status bars, so the center is that of the content
	 * area.
	 */
	protected void changeZoom(float zoom) {
		// Read before the native change, since getZoom returns the new value afterwards; dividing
		// by it turns pixels into unzoomed twips.
		float oldZoom = mNativeInterface.getZoom(mWriteActivity);
		
		// This is the top-left corner position of the visible screen.
		mNativeInterface.getPosition(mWriteActivity, mZoomPos);
		
		// Now shift from top-left position(corner which is relative).
		// Get the visible real screen width and height.
		float[] realScreenSize = AndroidUtils.getScreenSize(mWriteActivity, false);
		int statusBarHeight = AndroidUtils.getStatusBarHeight((Context) mWriteActivity);
		int barsHeight = AndroidUtils.getActionBarHeight(mWriteActivity);
		
		float width = realScreenSize[0] / 2;
		float height = (realScreenSize[1] - barsHeight - statusBarHeight) / 2;
		
		// Convert to twips, take a half of the width and height.
		float twipsWidth = UnitConverter.pixelsToTwips(width) / oldZoom;
		float twipsHeight = UnitConverter.pixelsToTwips(height) / oldZoom;
		float oldZoomPos_x = UnitConverter.pixelsToTwips(mZoomPos.x) / oldZoom;
		float oldZoomPos_y = UnitConverter.pixelsToTwips(mZoomPos.y) / oldZoom;
		// Moves y from the top edge to the vertical center; x stays at the left edge and is
		// adjusted by the width difference below.
		oldZoomPos_y = oldZoomPos_y + twipsHeight;
		
		// The zoom the native side applied is read back, and the new extents use that value rather
		// than the argument.
		mNativeInterface.changeZoom(mWriteActivity, zoom);
		float newZoom = mNativeInterface.getZoom(mWriteActivity);
		
		// Now calculate the new position of the window.
		float newTwipsWidth = UnitConverter.pixelsToTwips(width) / newZoom;
		float newTwipsHeight = UnitConverter.pixelsToTwips(height) / newZoom;
		// With an argument of -1, x is reset to 0. Otherwise, if half the width is 1000 twips at
		// zoom 1 and the new zoom is 2, the new half is 500, so the left edge moves right by 500
		// unzoomed twips before scaling back to pixels.
		mZoomPos.x = (zoom == -1) ? 0 : UnitConverter.twipsToPixels(oldZoomPos_x + twipsWidth - newTwipsWidth) * newZoom;
		mZoomPos.y = UnitConverter.twipsToPixels(oldZoomPos_y - newTwipsHeight) * newZoom;
		mNativeInterface.moveTo(mWriteActivity, mZoomPos);
	}
	
	private void showZoomDialogAction() {
	}
	
	private void selectAll() {
		// After selecting everything natively, the text-selection context menu is shown and the
		// view is invalidated so the highlight is drawn.
		mNativeInterface.selectAll(mWriteActivity.getDocType(), mWriteActivity.getDocId());
		mWriteActivity.getWriteUIManager().getContextMenuHandler().showContextMenuOnTextSelection(
				8,
				WriteEventHandler.SelectionState.NONE);
		mWriteActivity.getWriteView().invalidate();
	}
	
	private void sendAction() {
		
	}
	
	private void showPreferenceActivity() {
		
	}
	
	private void showPropertiesActivity() {
		
	}
	
	private void shareTextAction() {
		// The selected text from the native side is shared as text/plain through tryStartActivity.
		String text = mNativeInterface.getSelectedText(mWriteActivity.getDocId());
		IntentUtils.tryStartActivity(mWriteActivity, IntentUtils.createShareIntent("text/plain", text, null, null));
	}
	
	private void shareShapeAction() {
		
		boolean res = false;
		Bitmap shapeImageBitmap = null;
		ShapeInfo si = new ShapeInfo();
		mNativeInterface.getSelectedShapeInfo(mWriteActivity.getDocId(), si);
		
		// Bitmap size is the shape size plus its extents, truncated by the int cast, e.g. 120.7 +
		// 4.5 = 125.2 gives 125.
		float bw = si.mW + si.mExtentW;
		float bh = si.mH + si.mExtentH;
		shapeImageBitmap = Bitmap.createBitmap((int) bw, (int) bh, Bitmap.Config.ARGB_8888);
		res = mNativeInterface.drawShape(mWriteActivity.getDocId(), shapeImageBitmap, si.mId, bw, bh);
		
		if (res) {
			try {
				String path = WriteClipboardUtils.getClipFolderPath(mWriteActivity);
				// The name comes from the current millisecond time, so each share writes a new
				// file in the clipboard folder.
				String name = "" + System.currentTimeMillis() + ".png";
				
				File imageFile = new File(path, name);
				// The folder is created, and the file made, only when the file is not already
				// there.
				if (!imageFile.exists()) {
					FileUtils.ensureDirectory(path);
					imageFile.createNewFile();
				}
				
				OutputStream os = new BufferedOutputStream(new FileOutputStream(imageFile));
				shapeImageBitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
				os.close();
				
				// The file is exposed through a FileProvider URI, and the read-grant flag lets the
				// receiving app open it.
				Uri uri = FileProvider.getUriForFile(mWriteActivity, FileProvider.getAuthority(mWriteActivity), imageFile);
				Intent intent = IntentUtils.createShareIntent("image/png", null, uri, null);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					IntentUtils.tryStartActivity(mWriteActivity, intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The bitmap is recycled whether or not drawing, writing or sharing worked; by now the
		// PNG, if any, is already on disk.
		if (shapeImageBitmap != null) {
			shapeImageBitmap.recycle();
		}
		shapeImageBitmap = null;
	}
	
	private void shareChartAction() {
	
	}
	
	private void findDefinition() {
	
	}
	
	/**
	 * Picks the target path and starts AutoSave.
	 */
	protected void startAutoSave(int saveType, boolean saveAs) {
		WriteInterface nativeInterface = mNativeInterface;
		DocumentSessionManager sessionManager = this.mWriteActivity.getDocumentSessionManager();
		
		String originfilepath = sessionManager.getFilename();
		// Holds the extension with its dot, e.g. "Doc1.docx" gives ".docx".
		String savefilename = originfilepath.substring(originfilepath.lastIndexOf("."), originfilepath.length());
		String filePath;
		
		// New and template files get a fresh name in the My Documents folder; other files are
		// saved over their current path.
		if (sessionManager.isNewFile() || sessionManager.isTemplateFile()) {
			int lastPoint = originfilepath.lastIndexOf(".");
			String saveDirPath = FileUtils.getExternalStorageRoot() +
					FileUtils.getMyDocumentsFolderName() +
					"/";
			String saveName = originfilepath.substring(0, lastPoint);
			String text = nativeInterface.getText(this.mWriteActivity.getDocId(), 0, 70);
			
			// Only the first line of the opening text is kept as a name candidate.
			int newLineIdx = text.indexOf((char) 0x0A);
			if (newLineIdx != -1) {
				text = text.substring(0, newLineIdx);
			}
			
			if (text.length() > 0)
			{
				text = text.replaceAll("", "");
				// Leading spaces are stripped so the name does not start with a blank.
				if (text.startsWith(" ")) {
					text = text.replaceFirst("[ ]+", "");
				}
			}
			
			// With no usable text, the original base name is used instead.
			saveName = text.length() > 0 ? text : saveName;
			saveName = saveDirPath + saveName;
			File saveFile = new File(saveName + savefilename);
			int nameLastIdx = 0;
			
			// Append a number until the name is free
			while (saveFile.exists()) {
				++nameLastIdx;
				saveFile = new File(saveName + nameLastIdx + savefilename);
			}
			
			filePath = saveFile.getPath();
		} else {
			filePath = sessionManager.getFilePath();
		}
		
		save(filePath, false, saveType, saveAs);
	}
	
	private void showReplaceViewAction() {
		
	}
	
	private void showFinderViewAction() {
	}
	
	/**
	 * Return the FinderViewAction.
	 *
	 * @param action
	 * 		Which find view should be shown { SIMPLE, FILTER_LEFT, FILTER_RIGHT }.
	 * @return FinderViewAction
	 */
	@Override
	public Object getFinderViewAction(int action) {
		// Rebuilt on demand if the field has been cleared.
		if (mFindContext == null) {
			mFindContext = new FindContext(mWriteActivity, mNativeInterface);
		}
		return mFindContext.getFinderViewAction(action);
	}
	
	@Override
	public FindContext getFindContext() {
		return mFindContext;
	}
	
	
	private static final String EXTRA_EXIT = "write.action.save.exit";
	
	public static boolean getExtraExit(WriteAction.ActionArgs extra) {
		// A null args object or a missing key gives false; a stored value must be a Boolean.
		if (extra != null && extra.has(EXTRA_EXIT)) {
			return (Boolean) extra.get(EXTRA_EXIT);
		} else {
			return false;
		}
	}
	
	public static void setExtraExit(WriteAction.ActionArgs extra, boolean arg) {
		// Unlike the getter, this needs a non-null args object.
		extra.put(EXTRA_EXIT, arg);
	}
	
	private static final String EXTRA_SAVEAS = "write.action.save.saveas";
	
	public static boolean getExtraSaveAs(WriteAction.ActionArgs extra) {
		if (extra != null && extra.has(EXTRA_SAVEAS)) {
			return (Boolean) extra.get(EXTRA_SAVEAS);
		} else {
			return false;
		}
	}
	
	public static void setExtraSaveAs(WriteAction.ActionArgs extra, boolean arg) {
		extra.put(EXTRA_SAVEAS, arg);
	}
}
