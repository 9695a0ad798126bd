/*
 * Lets the user pick a file and embeds it in the open document as an OLE object, shown as an icon
 * with the file name drawn on it. The browse button starts a file-chooser activity for result.
 * That chooser opens in a home folder taken from preferences. updateFilePath stores a path in
 * mFilePath and the edit field, and doIt reads it from there. doIt validates the path and draws
 * the name onto an icon chosen by file type. It copies both the icon and the file into the
 * InsertedFile directory from createTempFileDir, passes both paths to the native insertOleData,
 * and then deletes that directory. The static deleteTempFileDir(Activity) clears the same
 * directory without needing a dialog instance.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.InsertActor;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.seltatec.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HWriteInsertObjectDlg extends InsertObjectDlg {
	private String mExtension = ""; // used to pick the ole icon

	/**
	 * Field initializers run at construction, so the frame activity must already be an HWrite when
	 * this dialog is created, or the cast throws ClassCastException.
	 */
	private HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
	private Resources res = activity.getResources();
	/**
	 * createTempFileDir sets this as a side effect, so createTempFileDir must run before it is
	 * read.
	 */
	private File cacheRoot = null;

	private static final String ACTION_OPEN_DIALOG = "com.lordedor.intent.action.FILE_CHOOSER";
	private static final int MODULE_HWRITE = 1;

	@Override
	protected void setParameter() {
	}

	@Override
	protected void initBroserListener() {
		// Replaces the inherited browse listener so that a click goes through doBrowse, which
		// checks the frame activity before launching the chooser.
		browseBtnListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doBrowse();
			}
		};
	}

	/**
	 * Builds the chooser intent and starts it with HWrite.REQUEST_INSERT_FILE. Returns false only
	 * when no activity handles the action, and true once the request has started. The extension
	 * list is sent as hidden_exportables, while exportables stays empty.
	 */
	private boolean showOpenDialog() {
        String defPath = createHomeDiectory();

        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            uri.getPath();
        }

        Intent it = new Intent(ACTION_OPEN_DIALOG);
        it.putExtra("sdcard_path", defPath);

        String[] names = null;
        String[] exportables = new String[0];

        // When isSinbad() is true, the hidden list has one extra leading entry, "word". Otherwise
        // the two lists are identical.
        if(activity.isSinbad()) {
            names = new String[] { "word", "docx", "doc", "rtf", "txt", "dotx", "dot", "hwdt",
                                   "pptx", "ppt", "potx", "show",
                                   "xlsx", "xls", "xlsb", "xlsm", "xltx", "xltm", "xlt", "cell", "hcdt", "csv", "tsv",
                                   "hwp", "hwt" };
        } else {
            names = new String[] { "docx", "doc", "rtf", "txt", "dotx", "dot", "hwdt",
                                   "pptx", "ppt", "potx", "show",
                                   "xlsx", "xls", "xlsb", "xlsm", "xltx", "xltm", "xlt", "cell", "hcdt", "csv", "tsv",
                                   "hwp", "hwt" };
        }
        it.putExtra("exportables", exportables);
        it.putExtra("hidden_exportables", names);
        it.putExtra("module_code", MODULE_HWRITE);
        // setPackage limits resolution to this app's own package, so the chooser activity must be
        // declared there for the start to succeed.
        it.setPackage(activity.getPackageName());
        it.putExtra("dialog_title", res.getString(R.string.Common___HncObject___XDrawObj___IDD_OBJECT_BROWSE));
        it.putExtra("all_type_str", res.getString(R.string.IDS_All_Type_File));
        it.putExtra("enable_opened_file_check", false);


		try {
			activity.startActivityForResult(it, HWrite.REQUEST_INSERT_FILE);
		} catch (ActivityNotFoundException ae) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the folder the chooser opens in: the "write_pre_save_ole_path" preference when it is
	 * set, otherwise "My Documents" under external storage. mkdir creates only the last path
	 * segment, so if a parent is missing the folder stays absent, but the path is still returned.
	 */
	private String createHomeDiectory() {
		String itemPath = Environment.getExternalStorageDirectory() + "/My Documents";
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        if (pref.contains("write_pre_save_ole_path")) {
            itemPath = pref.getString("write_pre_save_ole_path", itemPath);
        }

		if (!(new File(itemPath).exists())) {
			new File(itemPath).mkdir();
		}

		return itemPath;
	}

	/**
	 * Order: reject unsupported or oversized files, build the labelled icon, copy the file into
	 * the InsertedFile directory, insert both into the document, then remove that directory.
	 */
	@Override
	protected void doIt() {
		WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
		// get current strings
		int nextPos = mFilePath.lastIndexOf("/");
		String label = mFilePath.substring(nextPos + 1, mFilePath.length());

		// The extension is the text after the last '.', lowercased, so "Report.v2.docx" gives
		// "docx". A path with no dot yields the whole path, which matches no branch below and gets
		// the generic icon.
		nextPos = mFilePath.lastIndexOf(".");
		mExtension = mFilePath.substring(nextPos + 1, mFilePath.length());
		mExtension = mExtension.toLowerCase();

		// file types that can not be inserted as an object
		if (mFilePath == null || ni.getFileType(activity, mFilePath) == 16
				|| ni.getFileType(activity, mFilePath) == 17) {
			// Reached when the native getFileType returns 16 or 17. A warning naming the file is
			// shown, and the method returns before any directory or copy is created.
			String message = String.format(res.getString(R.string.IDS_ConfirmFileNameCorrectly), label);

			MessageBox.Builder msgDialog = activity.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, message);

			msgDialog.show();

			return;
		}
		// show capacity excess message - 50MByte
		if ((new File(mFilePath)).length() >= 52428800L) {
			// 52428800 bytes is 50 × 1024 × 1024. Because the test is >=, a file of exactly that
			// size is also rejected.
			String message = res.getString(R.string.IDS_DocSizeExcessErrorMsg);

			MessageBox.Builder msgDialog = activity.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, message);

			msgDialog.show();

			return;
		}

		// Every later file is written under this directory, and this call also sets cacheRoot.
		String insertedDirPath = createTempFileDir();

		BitmapDrawable bmLargeIcon = (BitmapDrawable) res.getDrawable(R.drawable.common_ole_icon_word);

		File iconFile = null;

		InputStream oleObj = null;
		OutputStream out = null;
		File oleFile = null;

		try {
			oleObj = res.openRawResource(R.drawable.common_ole_icon_word);
			// The extension picks one of five categories, and each sets both the icon file name
			// under insertedDirPath and the drawable to draw. For example, "csv" selects the cell
			// icon, and "txt", which no list contains, falls through to the etc icon.
			Drawable iconImage;
			// show / slide file icon
			if (mExtension.equals("pptx") || mExtension.equals("ppt") || mExtension.equals("potx")
					|| mExtension.equals("show")) {
				iconFile = new File(insertedDirPath, "common_ole_icon_show.png");
				iconImage = res.getDrawable(R.drawable.common_ole_icon_show);
				// cell file icon
			} else if (mExtension.equals("xlsx") || mExtension.equals("xls") || mExtension.equals("xlsm")
					|| mExtension.equals("xltx") || mExtension.equals("xltm") || mExtension.equals("xlt")
					|| mExtension.equals("cell") || mExtension.equals("hcdt") || mExtension.equals("xlsb")
					|| mExtension.equals("csv")) {
				iconFile = new File(insertedDirPath, "common_ole_icon_cell.png");
				iconImage = res.getDrawable(R.drawable.common_ole_icon_cell);
				// hwp/hwt file icon
			} else if (mExtension.equals("hwp") || mExtension.equals("hwt")) {
				iconFile = new File(insertedDirPath, "common_ole_icon_hwp.png");
				iconImage = res.getDrawable(R.drawable.common_ole_icon_hwp);
				// word file icon
			} else if (mExtension.equals("docx") || mExtension.equals("doc") || mExtension.equals("rtf")
					|| mExtension.equals("hwdt") || mExtension.equals("dotx") || mExtension.equals("dot")
					|| mExtension.equals("word")) {
				iconFile = new File(insertedDirPath, "common_ole_icon_word.png");
				iconImage = res.getDrawable(R.drawable.common_ole_icon_word);
				// other file icon
			} else {
				iconFile = new File(insertedDirPath, "common_ole_icon_etc.png");
				iconImage = res.getDrawable(R.drawable.common_ole_icon_etc);
			}

			// write file name on the icon
			String encodePath = drawTextOnOleImage(label, iconImage, insertedDirPath);

			// drawTextOnOleImage saves a PNG and returns its path. This loop copies that PNG in
			// 2048-byte chunks into iconFile, giving it the category name. An IOException here is
			// only logged, so insertion continues even if iconFile is incomplete or missing.
			oleObj = new FileInputStream(encodePath);

			out = new FileOutputStream(iconFile);
			byte[] buf = new byte[2048];

			int count = 0;
			while ((count = oleObj.read(buf)) > 0) {
				out.write(buf, 0, count);
			}
			out.close();
			oleObj.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		bmLargeIcon.getBitmap();

		// The embedded copy keeps the original file name inside InsertedFile.
		oleFile = new File(insertedDirPath, label);

		InputStream in = null;
		out = null;
		try {
			oleFile.createNewFile();

			in = new FileInputStream(mFilePath);
			out = new FileOutputStream(oleFile);
			IoUtil.copy(in, out);

		} catch (IOException e) {
			// On a copy failure, the partial copy is deleted and the same warning used for
			// rejected types is shown. The icon and the directory stay in place.
			e.printStackTrace();

			if (oleFile != null) {
				if (oleFile.exists()) {
					oleFile.delete();
				}
			}

			String message = String.format(res.getString(R.string.IDS_ConfirmFileNameCorrectly), label);
			activity.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, message).show();
			return;
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The native call gets the copied file and icon paths, plus two UnitConverter.convertUnit
		// results for 44 and 72, each truncated to int. The temporary directory is deleted right
		// after this call returns, so both files exist only for the duration of the call.
		ni.insertOleData(activity.getDocId(), oleFile.getAbsolutePath(), 0,
				iconFile.getAbsolutePath(), (int) UnitConverter.convertUnit(1, 44.0F, 0), (int) UnitConverter.convertUnit(
						1, 72.0F, 0));

		// delete the inserted file directory
		deleteTempFileDir(new File(insertedDirPath));
		InsertActor.openInsertedFile(activity);
		dialog.dismiss();
	}

	// draw label text on the icon
	public String drawTextOnOleImage(String label, Drawable img, String saveLocation) {
		// Draws the drawable onto a white ARGB_8888 bitmap of its intrinsic size and writes the
		// label over it in at most two lines. The result is saved as a PNG in saveLocation, and
		// its path is returned even if writing failed.
		Paint paint;
		int picWidth, picHeight;

		picWidth = img.getIntrinsicWidth();
		picHeight = img.getIntrinsicHeight();

		Bitmap empty = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(empty);
		canvas.drawColor(Color.WHITE);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		paint.setTextSize(22);
		paint.setAntiAlias(true);

		// The text baseline starts 90 dp down, and each line first moves down by the font spacing,
		// so the first line sits one spacing below that point.
		int startY = DisplayUtil.pixelFromDP(90);

		img.setBounds(0, 0, picWidth, picHeight);
		img.draw(canvas);

		// draw file name on the icon
		int lastIndex = 0;
		String remainingTitle = label;
		String lineText;
		int iLinePos = 0;
		// Each pass drops the characters drawn on the previous pass. The loop stops when nothing
		// remains or when iLinePos reaches 3, so at most two lines are drawn. breakText returns
		// how many characters fit within picWidth. On line two, if the fitting part leaves more
		// than one character over, the line is cut to lastIndex - 1 characters plus "...".
		// Example: with 30 characters and 12 fitting per line, line one takes 12, and line two has
		// 18 left; since 12 < 17, it draws 11 characters and "...".
		while (true) {
			remainingTitle = remainingTitle.substring(lastIndex);
			if (remainingTitle.length() == 0) {
				break;
			}
			iLinePos++;
			if (iLinePos == 3)
				break;

			// set substring
			lastIndex = paint.breakText(remainingTitle, true, picWidth, null);
			if (iLinePos == 2 && (lastIndex < remainingTitle.length() - 1)) {
				lineText = remainingTitle.substring(0, lastIndex - 1);
				lineText += "...";
			} else {
				lineText = remainingTitle.substring(0, lastIndex);
			}

			if (lineText == null) {
				continue;
			}

			// draw text
			startY += paint.getFontSpacing();
			canvas.drawText(lineText, 0.0F, startY, paint);
		}

		OutputStream outStream = null;
		int count = 0;
		// A null or empty save location falls back to the external storage root.
		if (saveLocation == null || saveLocation.isEmpty()) {
			Log.d("HShow", "DocumentTempPath is Null");
			saveLocation = Environment.getExternalStorageDirectory() + "/";
		}
		String iconFilePath = new String();
		// Tries oleObject0.png, oleObject1.png and so on, taking the first name that is not an
		// existing file, so earlier icons in the folder are never overwritten.
		while (true) {
			iconFilePath = saveLocation + "/oleObject" + count + ".png";
			if (new File(iconFilePath).isFile()) {
				count++;
				continue;
			}

			break;
		}

		try {
			outStream = new FileOutputStream(iconFilePath);
			// PNG is lossless, so Android ignores the quality argument of 85 for this format.
			empty.compress(Bitmap.CompressFormat.PNG, 85, outStream);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (outStream != null) {
			try {
				outStream.close();
			} catch (IOException io) {
				io.printStackTrace();
			}
		}

		// The bitmap is recycled once saved and must not be drawn again after this point.
		empty.recycle();

		return iconFilePath;
	}

	// create temp file directory
	public String createTempFileDir() {
		// Always returns InsertedFile under getExternalFilesDir(null), creating it and any parents
		// when absent. The storage-state checks only decide what cacheRoot is set to; they do not
		// change the returned path. cacheRoot prefers the external cache dir when storage is
		// mounted writable. It falls back to the external files dir when the cache dir is null and
		// storage is not read-only.
		boolean useExtendedStorage = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		boolean useExtendedStorage_RO = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED_READ_ONLY);

		if (useExtendedStorage) {
			cacheRoot = activity.getExternalCacheDir();
		}

		if (cacheRoot == null && !useExtendedStorage_RO) {
			cacheRoot = activity.getExternalFilesDir(null);
		}

		File tempFileDir = new File(activity.getExternalFilesDir(null), "InsertedFile");

		if (!tempFileDir.exists()) {
			tempFileDir.mkdirs();
		}

		return tempFileDir.getPath();
	}

	// delete temp file directory
	public static boolean deleteTempFileDir(Activity activity) {
		// Resolves cacheRoot and the InsertedFile location the same way createTempFileDir does,
		// but without an instance. Returns true when either one is absent; otherwise it deletes
		// the directory tree.
		boolean useExtendedStorage = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		boolean useExtendedStorage_RO = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED_READ_ONLY);

		File cacheRoot = null;

		if (useExtendedStorage) {
			cacheRoot = activity.getExternalCacheDir();
		}

		if (cacheRoot == null && !useExtendedStorage_RO) {
			cacheRoot = activity.getExternalFilesDir(null);
		}

		if (!cacheRoot.exists()) {
			return true;
		}

		File tempFileDir = new File(activity.getExternalFilesDir(null), "InsertedFile");

		if (!tempFileDir.exists()) {
			return true;
		}

		return deleteTempFileDir(tempFileDir);
	}

	/**
	 * Deletes contents depth-first. A file that fails to delete is marked deleteOnExit, while
	 * subdirectories are handled by recursion whose result is ignored. Returns whether the
	 * directory itself was removed, so any leftover child makes the result false.
	 */
	private static boolean deleteTempFileDir(File tempFileDir) {
		if (!tempFileDir.exists()) {
			return true;
		}

		File[] files = tempFileDir.listFiles();

		for (File file : files) {
			if (!file.isDirectory()) {
				if (!file.delete()) {
					file.deleteOnExit();
				}

				continue;
			}

			deleteTempFileDir(file);
		}

		boolean result = tempFileDir.delete();

		if (result) {
			tempFileDir.deleteOnExit();
		}

		return result;
	}

	/**
	 * Looks up the frame activity again and does nothing when it is null. The boolean result of
	 * showOpenDialog is not used here.
	 */
	@Override
	protected void doBrowse() {
		HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
		if (activity == null) {
			return;
		}

		showOpenDialog();
	}

	/**
	 * Stores the path and mirrors it into the edit field. A null path sets mFilePath to null but
	 * leaves the field's text unchanged.
	 */
	public void updateFilePath(String path) {
		mFilePath = path;

		if (mFilePath != null) {
			mEditFilePath.setEditText(mFilePath);
		}
	}

	public String getFilePath() {
		return mFilePath;
	}
}
