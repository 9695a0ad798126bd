package com.lordedor.office.hshow.editor.hshowlib;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
	private HslApp mHslApp;
	private Frame mMainFrame;
	private HslLayoutManager mLayoutManager;
	private HncResManager mHncResManager = null;
	private ArrayList<Integer> mRecentShape = null;
	private ArrayList<String> mUnSupportFontArray = null;
	private HncParameterSet mRecentlyTableOutlineColor = null;

	private String mDocumentPath = null;
	private boolean mIsSetChartTextProperty = false;

	private boolean mOldNoteViewState = false;
	private boolean initFrameLoad = false;

	/**
	 * Records the open document in the recent-files provider, with a first-slide thumbnail unless
	 * the document is password protected. A PDF path passed in replaces the document path;
	 * otherwise the argument is ignored.
	 */
	private void addToRecentWithThumbnail(String path) throws IOException {
		String fileName = "";
		long fileSize = 0;
		long fileModified = 0;
		byte[] thumb = null;

		if (mHslApp == null) {
			Log.d("HShow", "addToRecentWithThumbnail() mHslApp is null");
			return;
		}

		String newDocPath = mDocumentPath;

		if (path != null) {
			if (PathUtils.isPdfFile(path)) {
				newDocPath = path;
			}
		}

		// An empty document path falls back to the path the activity was launched with
		if (newDocPath != null && newDocPath.isEmpty()) {
			Intent intent = getIntent();
			if (null != intent) {
				Uri uri = intent.getData();

				if (null != uri) {

					String authority = uri.getAuthority();
					final String scheme = uri.getScheme();

					// Media content URIs are resolved to a file path through the "_data" column;
					// any other URI uses its path part directly.
					if (scheme.equals("content") && authority.equals("media")) {
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						if (cursor != null && cursor.getCount() > 0) {
							cursor.moveToNext();
							int index = cursor.getColumnIndex("_data");
							newDocPath = cursor.getString(index);
						}
						if (cursor != null) {
							cursor.close();
						}
					} else {
						newDocPath = uri.getPath();
					}
				}
			}
		}

		if (isTemplateFile() || isInternalDir(newDocPath))
			return;

		// The file name is the text after the last '/'. A path ending in '/' leaves it empty, and
		// the entry is then skipped below.
		if (newDocPath.lastIndexOf('/') + 1 < newDocPath.length()) {
			fileName = newDocPath.substring(newDocPath.lastIndexOf('/') + 1);
		}

		File file = new File(newDocPath);
		if (file.exists()) {
			fileSize = new FileInputStream(file).available();
			fileModified = file.lastModified();
		}

		if (mHslApp.isPassWordDoc() != true) {
			float ratio = getPageRatio();

			// A zero page ratio stops here, so nothing is inserted at all.
			if (ratio == 0) {
				return;
			}

			int width, height;

			// Landscape or square pages get a width of 400 and portrait pages a height of 300. For
			// example, ratio 1.6 gives 400x250 and ratio 0.75 gives 225x300.
			if (ratio >= 1)
			{
				width = 400;
				height = (int)(width / ratio);
			}
			else
			{
				height = 300;
				width = (int)(height * ratio);
			}

			thumb = getThumbnail(0, width, height);
		}

		// Inserts only when name, size and modified time are all known; a password document still
		// gets an entry, with a null thumbnail.
		if (!newDocPath.isEmpty()
				&& !fileName.isEmpty()
				&& fileSize > 0
				&& fileModified > 0) {

			if (PathUtils.isHsbkFile(newDocPath)) {
				return;
			}

			ContentValues contentValuse = new ContentValues();
			contentValuse.put("file_name", fileName);
			contentValuse.put("file_path", newDocPath);
			contentValuse.put("size", fileSize);
			contentValuse.put("file_modify_datef", fileModified);
			contentValuse.put("thumbnail", thumb);

			// The provider authority is the package name followed by ".recent".
			String authorities = getApplicationContext().getPackageName() + ".recent";
			Uri contentUri = Uri.parse("content://" + authorities + "/recents/RECENT_FILE_WITH_THUMBNAILS");
			getContentResolver().insert(contentUri, contentValuse);
		}
	}
	/**
	 * Falls back to 100 when no app is attached.
	 */
	public int getBaseZoomRatio() {
		return mHslApp != null ? mHslApp.getBaseZoomRatio() : 100;
	}
	public void setNoteTextViewVisible(boolean flag) {
		if (mLayoutManager != null) {
			mLayoutManager.setNotesViewState(flag);
		}
	}

	/**
	 * Remembers whether notes were shown before hiding them. A second call before the restore
	 * overwrites the remembered state with false.
	 */
	public void closeNoteTextView() {
		if (mLayoutManager != null) {
			mOldNoteViewState = mLayoutManager.isCurrentNotesShown();
			mLayoutManager.setNotesViewState(false);
		}
	}

	public void setOldNoteTextViewState() {
		if (mLayoutManager != null) {
			mLayoutManager.setNotesViewState(mOldNoteViewState);
		}
	}

	public ArrayList<Integer> getRecentShapeList() {
		return mRecentShape;
	}

	/**
	 * Keeps at most 10 shape types, most recent first, with no duplicates. An existing entry is
	 * removed first so it moves to the front instead of being trimmed. For example, adding 5 to
	 * [3,5,7] gives [5,3,7].
	 */
	public void setRecentShapeIndex(int TypeIndex) {
		int removeIndex;
		int listSize = 10;
		if (mRecentShape == null)
			mRecentShape = new ArrayList<Integer>();

		removeIndex = -1;
		for (int i = 0; i < mRecentShape.size(); i++) {
			if (mRecentShape.get(i) == TypeIndex) {
				removeIndex = i;
				break;
			}
		}

		if (removeIndex > -1) {
			mRecentShape.remove(removeIndex);
		}

		// Only reached when the list is full of other types, so dropping the last one makes room
		// for the new head.
		if (mRecentShape.size() >= listSize) {
			mRecentShape.remove(mRecentShape.size() - 1);
		}

		mRecentShape.add(0, TypeIndex);
	}

	/**
	 * Does nothing until the frame has loaded. Text editing and intersect-select mode end before
	 * the save decision is made.
	 */
	@Override
	public void onCloseDocument() {
		if (initFrameLoad == false)
			return;

		if (isTextEditing()) {
			exitTextEdit();
		}

		if (mLayoutManager != null) {
			mLayoutManager.isCurrentReady();
		}

		if (FrameEngine.getInstance() != null) {
			FrameEngine.getInstance().onBackPressed();
		}

		if (isIntersectSelectMode()) {
			ExecuteFrameGroupUIAction(0xB1E5 , 0, 0);
			setEnablePageMove(true);
		}

		// A document path ending in "hsa" always asks to save, even when unmodified, unless the
		// document is read-only.
		boolean tempFileLoad = mDocumentPath != null ? mDocumentPath.endsWith("hsa"):false;
		if ((documentModified() != false || tempFileLoad) && isReadOnlyMode() == false) {
			createAskToSaveMessageBoxAndShow(mAskToSaveMessageBoxClickListener);
		} else {
			onAppExit();
		}
	}

	public ArrayList<String> getUnSupportFonts() {
		return mUnSupportFontArray;
	}

	public HncParameterSet getRecentlyTableOutlineColorSet() {
		return mRecentlyTableOutlineColor;
	}

	public void setRecentlyTableOutlineColorSet(final HncParameterSet ColorSet) {
		mRecentlyTableOutlineColor = ColorSet;
	}

	public void setInputSymbolMode() {
		mHslApp.setInputSymbolMode();
	}

	public void setEndInputSymbolMode() {
		mHslApp.setEndInputSymbolMode();
	}

	public void onActivityActivate() {
		activeFrame();
		if (FrameEngine.getInstance() != null) {
			FrameEngine.getInstance().setFrameInfo(mMainFrame, HShow.this, HShow.this);
		}
	}


	/**
	 * True only when the file's parent directory is exactly HNC_SHARED_DIR/DocTheme. Subfolders do
	 * not match, and neither do paths without a separator or an unset shared dir.
	 */
	public boolean isPathSharedTheme(String path) {
		String tDocThemeDirPath = null;
		String tBaseDir = HncGlobalSettings.getString("HNC_SHARED_DIR");

		if (tBaseDir != null && tBaseDir.isEmpty() != true) {
			tDocThemeDirPath = tBaseDir + File.separator + "DocTheme";

			int tIndex;
			tIndex = path.lastIndexOf(File.separator);

			if (tIndex < 0)
				return false;

			path = path.substring(0, tIndex);

			if (path != null && path.isEmpty() != true) {
				if (path.equals(tDocThemeDirPath))
					return true;
			}
		}
		return false;
	}

	public String getSharedThemeDefaultName() {
		return getResources().getString(R.string.IDS_NewDocumentName) + ".pptx";
	}

	/**
	 * Refreshes the undo and redo buttons only when their IDs resolve to positive values and the
	 * controls exist.
	 */
	public void updateImmediately() {
		if (FrameEngine.getInstance() == null) return;
		if (mMainFrame == null) return;
		ToolBar toolbar = mMainFrame.getToolBar();
		if (toolbar != null) {
			int ID_ToolBar_Undo = FrameEngine.getInstance().getStringManager().getIdByString(toolbar.getViewContext(), "{IDC_Undo}");
			if (ID_ToolBar_Undo > 0) {
				IControl ctrl = (IControl) toolbar.findById(ID_ToolBar_Undo);
				if (ctrl != null) {
					ctrl.updateView(65536);
				}
			}

			int ID_ToolBar_Redo = FrameEngine.getInstance().getStringManager().getIdByString(toolbar.getViewContext(), "{IDC_Redo}");
			if (ID_ToolBar_Redo > 0) {
				IControl ctrl = (IControl) toolbar.findById(ID_ToolBar_Redo);
				if (ctrl != null) {
					ctrl.updateView(65536);
				}
			}
		}
	}

	/**
	 * Returns a name without extension. The name is the resource default when there is no app,
	 * otherwise the app default name, then the document title, then the resource default. The path
	 * defaults to the documents dir and the extension to pptx.
	 */
	public String getNewDocFileName(String path, String fileExt, boolean isCheckExistingFile) {
		int i = 0;

		String tFileExt = "";

		String newfileName = "", newfilePath = "";
		boolean isTitle = false;

		if (mHslApp == null)
			newfileName = getResources().getString(R.string.IDS_NewDocumentName);

		if (path == null || path.isEmpty() == true) {
			path = PathUtils.getDefaultDocumentsDir();
		}

		if (fileExt != null && fileExt.isEmpty() != true) {
			tFileExt = fileExt;
		}
		else {
			tFileExt = "pptx";
		}

		if (newfileName == null || newfileName.isEmpty() == true) {
			newfileName = mHslApp.getDefaultFileName();
		}

		if (newfileName == null || newfileName.isEmpty() == true) {
			newfileName = mHslApp.getDocumentTitle();

			if (newfileName != null && newfileName.isEmpty() != true)
				isTitle = true;
		}

		if (newfileName == null || newfileName.isEmpty() == true) {
			newfileName = getResources().getString(R.string.IDS_NewDocumentName);
		}

		if (isCheckExistingFile == true) {
			// A title ending in " <number>" continues counting from that number
			if (isTitle == true && newfileName.lastIndexOf(' ') + 1 < newfileName.length()) {
				// If the suffix is not a number, the name is kept whole and counting starts at 0.
				// If it parses, the suffix is cut off. For example, "Report 3" tries "Report
				// 3.pptx", then "Report 4.pptx" and so on.
				String indexstr = newfileName.substring(newfileName.lastIndexOf(' ') + 1);
				try {
					if (indexstr != null && indexstr.isEmpty() != true)
						i = Integer.parseInt(indexstr);

					newfileName = newfileName.substring(0, newfileName.lastIndexOf(' '));
				} catch (NumberFormatException e) {
					i = 0;
				}
			}

			// A count of 0 means the plain name is tried first, and " 1" is added only if it is
			// taken.
			if (i == 0)
				newfilePath = path + "/" + newfileName + "." + tFileExt;
			else
				newfilePath = path + "/" + newfileName + " " + i + "." + tFileExt;

			File chkFile = new File(newfilePath);

			while (chkFile.isFile() == true) {
				i++;
				newfilePath = path + "/" + newfileName + " " + i + "." + tFileExt;

				chkFile = new File(newfilePath);
			}

			// The number is appended only when a count was used, so a free plain name comes back
			// unchanged.
			if (i > 0)
				newfileName += " " + i;
		}

		return newfileName;
	}

	/**
	 * Forwards to the layout of the displayed child. Children 0 and 1 pick the simple variant when
	 * the simple UI is in use, and child indices with no case are ignored.
	 */
	public void onNotifyShowDlg() {
		if (mHslApp != null) {
			mHslApp.setIsShowDlg(true);
		}

		if (mLayoutManager == null)
			return;

		switch (mLayoutManager.getDisplayedChild()) {
			case 0:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.normalSimpleLayout != null)
						mLayoutManager.normalSimpleLayout.onShowDialog();
				}
				else {
					if (mLayoutManager.normalLayout != null)
						mLayoutManager.normalLayout.onShowDialog();
				}
				break;
			case 1:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.slideMasterSimpleLayout != null)
						mLayoutManager.slideMasterSimpleLayout.onShowDialog();
				}
				else {
					if (mLayoutManager.slideMasterLayout != null)
						mLayoutManager.slideMasterLayout.onShowDialog();
				}
				break;
			case 2:
				if (mLayoutManager.slideNoteMasterLayout != null)
					mLayoutManager.slideNoteMasterLayout.onShowDialog();
				break;
			case 3:
				if (mLayoutManager.slideNoteLayout != null)
					mLayoutManager.slideNoteLayout.onShowDialog();
				break;
			case 4:
				if (mLayoutManager.handoutMasterLayout != null)
					mLayoutManager.handoutMasterLayout.onShowDialog();
				break;
			case 7:
				if (mLayoutManager.outlineLayout != null)
					mLayoutManager.outlineLayout.onShowDialog();
				break;
		}
	}

	/**
	 * Mirrors onNotifyShowDlg, child for child, so every shown dialog gets a matching dismiss.
	 */
	public void onNotifyDismissDlg() {
		if (mHslApp != null) {
			mHslApp.setIsShowDlg(false);
		}

		if (mLayoutManager == null)
			return;

		switch (mLayoutManager.getDisplayedChild()) {
			case 0:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.normalSimpleLayout != null)
						mLayoutManager.normalSimpleLayout.onDismissDialog();
				}
				else {
					if (mLayoutManager.normalLayout != null)
						mLayoutManager.normalLayout.onDismissDialog();
				}
				break;
			case 1:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.slideMasterSimpleLayout != null)
						mLayoutManager.slideMasterSimpleLayout.onDismissDialog();
				}
				else {
					if (mLayoutManager.slideMasterLayout != null)
						mLayoutManager.slideMasterLayout.onDismissDialog();
				}
				break;
			case 2:
				if (mLayoutManager.slideNoteMasterLayout != null)
					mLayoutManager.slideNoteMasterLayout.onDismissDialog();
				break;
			case 3:
				if (mLayoutManager.slideNoteLayout != null)
					mLayoutManager.slideNoteLayout.onDismissDialog();
				break;
			case 4:
				if (mLayoutManager.handoutMasterLayout != null)
					mLayoutManager.handoutMasterLayout.onDismissDialog();
				break;
			case 7:
				if (mLayoutManager.outlineLayout != null)
					mLayoutManager.outlineLayout.onDismissDialog();
				break;
		}
	}

	public void setChartTextProperty(boolean isSet) {
		mIsSetChartTextProperty = isSet;
	}

	public boolean isChartTextProperty() {
		return mIsSetChartTextProperty;
	}

	public boolean isPassWordDoc() {
		return mHslApp.isPassWordDoc();
	}

	public boolean isUseTimings() {
		return mHslApp.isUseTimings();
	}

	public int getConnectionStyle() {
		return mHslApp != null ? mHslApp.getConnectionStyle() : -1;
	}

	public boolean isRtlLayout() {
		return LayoutCompat.isRtl(getResources());
	}

	public void printByGoogle(HncParameterSet mArgSet) {
		if (mMainFrame == null)
			return;
		HslPrintAdapter adapter = new HslPrintAdapter(this, mArgSet);
		String jobName = mMainFrame.getTitle() + " - " + getString(
				R.string.app_name);
		adapter.print(jobName);
	}

	public void onCancelPrint() {
		if (mHslApp != null) {
			mHslApp.printCancel();
		}
	}

	public void changeSystemLocale() {
		if (FrameEngine.getInstance() == null) return;

		Locale tempLocale = null;
		// From Android O on, the display-category locale is compared, not the general default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			tempLocale = Locale.getDefault(Locale.Category.DISPLAY);
		}
		else {
			tempLocale = Locale.getDefault();
		}

		// Resources, font names and the engine locale are reset only when the locale actually
		// changed.
		if (FrameEngine.getInstance().equalConfigLocale(tempLocale) == false) {
			setupLocale();
			if (mHncResManager != null) {
				mHncResManager.clear();
			}
			if (mHslApp != null) {
				mHslApp.resetFontNamesList();
			}
			FrameEngine.getInstance().changeConfigLocale(tempLocale);
		}

		if (mMainFrame != null) {
			StatusBar statusbar = mMainFrame.getStatusBar();
			if (statusbar != null) {
				int zoomID = FrameEngine.getInstance().getStringManager().getIdByString(statusbar.getViewContext(), "{IDC_ZoomCombo}");
				Combo zoomCombo = (Combo) statusbar.findById(zoomID);
				if (zoomCombo != null) {
					// The zoom items are rebuilt on every call in a fixed order, so list positions
					// stay the same while the labels follow the locale.
					zoomCombo.removeAllItems();
					zoomCombo.addItem(getResources().getString(R.string.IDS_ZoomFit));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale400));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale300));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale200));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale150));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale125));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale100));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale75));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale66));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale50));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale25));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale10));
				}
			}
		}

		setFrameCaption();

		if (mHslApp != null) {
			mHslApp.changeSystemLocale();
		}

		// Font names are reset again after the app's own locale change, even when the locale did
		// not change.
		if (mHslApp != null) {
			mHslApp.resetFontNamesList();
		}
		setInitFontListCombo(true);
		initFontListCombo();
		renderAllThumbnail();
	}
	/**
	 * Copies the URI content into a randomly named .png in the external storage root, whatever the
	 * source format. Returns that path, or null if the URI is null, cannot be opened, or reading,
	 * writing or closing fails.
	 */
	private String saveUUIDImage (Uri imageUri)
	{
		InputStream inputStream = null;

		if (imageUri == null)
			return null;

		try
		{
			inputStream = getContentResolver().openInputStream(imageUri);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}

		String filePathName = Environment.getExternalStorageDirectory() +"/"+ "" + UUID.randomUUID().toString() + ".png";

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;


		try
		{
			bis = new BufferedInputStream(inputStream);
			bos = new BufferedOutputStream(new FileOutputStream(filePathName, false));
			byte[] buf = new byte[1024];
			int len;
			while ((len = bis.read(buf)) != -1)
			{
				bos.write(buf, 0, len);
			}
		}
		catch (IOException e) {
			return null;
		}
		finally
		{
			// A failed close means the copy may be incomplete
			try
			{
				if (bis != null) bis.close();
				if (bos != null) bos.close();
			}
			catch (IOException e)
			{
				return null;
			}
		}

		return filePathName;
	}
}
