/*
 * Keeps one shared, reference-counted bridge between the Android clipboard and native code, and
 * picks which clip counts as current: a dropped drag clip, a cached clip during a drag,
 * clipboardEx paste data, or the system primary clip. Each clipboard change is reduced to a
 * bitmask of text, URI and HTML types and passed to nativeOnPrimaryClipChanged, except clips
 * carrying this process's own label. Clip content moves through files in the app's external
 * clipData directory. For a paste, the first matching item is written to a file by type. For a
 * copy, file contents are staged as text, HTML or URI parts and assembled into one labelled
 * ClipData. The active context comes from onResume and onPause, and the drag callbacks switch clip
 * sources.
 */
package com.lordedor.office.common;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lordedor.androidpc.common.provider.FileProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class HspClipboardManager {
	private static String TAG = "HspClipboardManager";

	/**
	 * Notified when a clip is too large to publish, or when reading a staged file runs out of
	 * memory.
	 */
	public static interface TransactionListener {
		public void onTransactionTooLargeException();
	}

	private ClipboardManager.OnPrimaryClipChangedListener mPrimaryClipChangedListener;

	private ClipboardManager mManager;
	private static HspClipboardManager clipboardManager;
	private Context mActiveContext;
	private TransactionListener mTransactionListener;

	/**
	 * Reference count: each getInstance(Context) adds one, and unref tears down the instance once
	 * the count reaches zero.
	 */
	private int mRef;

	private File mClipboardDir;
	/**
	 * Upper limit on the summed plain and HTML text length of all items that setPrimaryClip will
	 * hand to the system clipboard.
	 */
	public static final int MAX_BIO_SIZE = 500000;
	/**
	 * Label put on every clip this class publishes; the process id suffix lets change
	 * notifications recognise and skip this process's own clips.
	 */
	private String mClipboardLabel;
	private static final String DEFAULT_CLIPBOARD_LABEL = "HNC";
	private String mClipFileName;
	private String mClipPath;
	/**
	 * MIME types staged by copyFileToClipDataItem, in the order added, for the next
	 * setPrimaryClip().
	 */
	private ArrayList<String> mMimeTypes;
	private String mClipDataItemText;
	private String mClipDataItemUri;
	private String mClipDataItemHtml;
	/**
	 * Last clip read from or published to the system clipboard; while dragging it is returned
	 * without asking the system again.
	 */
	private ClipData mClipData;
	/**
	 * Clip delivered by a drop; it takes priority in getClipData until the drag ends or a new clip
	 * is published.
	 */
	private ClipData mDroppedClipData;
	/**
	 * Clip from a clipboardEx paste; while set, getClipData returns it instead of the system clip.
	 */
	private ClipData mClipExData;
	private boolean mIsDragging;
	private boolean mShouldUseFileProvider;
	/**
	 * The type constants are bit flags, so one clip can combine them, e.g. text plus HTML gives 1
	 * | 4 = 5.
	 */
	public static final int CLIPTYPE_NONE = 0;
	public static final int CLIPTYPE_TEXT = 1;
	public static final int CLIPTYPE_URI = 2;
	public static final int CLIPTYPE_HTML = 4;

	private int mClipboardKeyCode;

	/**
	 * The context is used only when the instance is first created; later calls only add a
	 * reference, and each of them needs a matching unref.
	 */
	static public HspClipboardManager getInstance(Context context) {
		if (clipboardManager == null)
			clipboardManager = new HspClipboardManager(context);
		clipboardManager.ref();
		return clipboardManager;
	}

	/**
	 * Adds no reference and returns null when no instance exists or after the last unref.
	 */
	static public HspClipboardManager getInstance() {
		return clipboardManager;
	}

	/**
	 * Takes no action, so exceptions handed here leave nothing in the log.
	 */
	private void printStackTrace(Throwable t) {
	}

	private HspClipboardManager(Context context) {
		// Native setup runs before any field is set, and destroy() calls nativeFini as its
		// counterpart.
		nativeInit();

		mRef = 0;
		mActiveContext = null;

		// For example, process id 1234 gives the label "HNC.1234".
		mClipboardLabel = DEFAULT_CLIPBOARD_LABEL + '.' + android.os.Process.myPid();
		mClipboardDir = new File(context.getExternalFilesDir(null), "clipData");
		mMimeTypes = new ArrayList<String>();
		mClipData = null;
		mDroppedClipData = null;
		mClipExData = null;
		mClipDataItemText = null;
		mClipDataItemUri = null;
		mClipDataItemHtml = null;
		mIsDragging = false;
		// On API 24 and later, clipboard files are shared as FileProvider content URIs instead of
		// file URIs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			mShouldUseFileProvider = true;
		} else {
			mShouldUseFileProvider = false;
		}

		mClipboardKeyCode = 0;
		try {
			// KEYCODE_CLIPBOARD is read by reflection so a platform without the constant leaves
			// the code at 0 instead of failing.
			Field field = KeyEvent.class.getDeclaredField("KEYCODE_CLIPBOARD");
			// The field is static, so the object argument passed to getInt is ignored.
			mClipboardKeyCode = field.getInt(field);
		} catch (Exception e) {
			printStackTrace(e);
		}

		mManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// System clipboard changes are sent to the no-argument onPrimaryClipChanged, which reads
		// the new clip and notifies native code.
		mPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
			@Override
			public void onPrimaryClipChanged() {
				HspClipboardManager.this.onPrimaryClipChanged();
			}
		};
		mManager.addPrimaryClipChangedListener(mPrimaryClipChangedListener);
		// A context that implements TransactionListener becomes the listener by default;
		// setTransactionListener can replace it later.
		if (context instanceof TransactionListener) {
			mTransactionListener = (TransactionListener) context;
		} else {
			mTransactionListener = null;
		}

		if (!mClipboardDir.exists()) {
			// mkdir creates only the last directory level, which sits under the app's external
			// files directory.
			mClipboardDir.mkdir();
		}

	}

	/**
	 * Reached only from unref; it unregisters the clipboard listener so the dropped instance gets
	 * no more change events.
	 */
	private void destroy() {
		nativeFini();

		mMimeTypes.clear();
		mMimeTypes = null;
		mClipData = null;
		mDroppedClipData = null;
		mClipExData = null;
		mClipDataItemText = null;
		mClipDataItemUri = null;
		mClipDataItemHtml = null;

		mManager.removePrimaryClipChangedListener(mPrimaryClipChangedListener);
		mPrimaryClipChangedListener = null;
		mTransactionListener = null;

	}

	public int ref() {
		mRef++;
		return mRef;
	}

	public int unref() {
		mRef--;
		// The count is clamped to 0 after teardown, so an extra unref also reaches destroy().
		if (mRef <= 0) {
			destroy();
			clipboardManager = null;
			mRef = 0;
		}
		return mRef;
	}

	public void onResume(Context activeContext) {
		mActiveContext = activeContext;
	}

	public void onPause(Context activeContext) {
		// Clears the context only if it is still the active one; when activity B resumes before
		// activity A pauses, A's pause leaves B in place.
		if (mActiveContext == activeContext) mActiveContext = null;
	}

	public void onDragStarted() {
		// Drops any clip left over from an earlier drop so a new drag starts empty.
		mIsDragging = true;
		mDroppedClipData = null;
	}

	public void onDragDropped(ClipData clipData) {
		mDroppedClipData = clipData;
	}

	public void onDragEnded() {
		mIsDragging = false;
		mDroppedClipData = null;
	}

	/**
	 * While the paste runs, the clipboardEx clip overrides the system clip, and native code is
	 * told its type.
	 */
	public void onClipboardExPasteStart(ClipData clipData) {
		setClipExData(clipData);
	}

	public void onClipboardExPasteEnd() {
		setClipExData(null);
	}

	public void setLabel(String label) {
		mClipboardLabel = label + '.' + android.os.Process.myPid();
	}

	public void setTransactionListener(TransactionListener listener) {
		mTransactionListener = listener;
	}

	/**
	 * Plain and HTML text lengths are summed over all items, while URIs are not counted. For
	 * example, text of 300000 plus HTML of 250000 gives 550000, which is not below 500000, so the
	 * clip is withheld and the listener is called instead.
	 */
	public void setPrimaryClip(ClipData clip) {
		int itemCount = clip.getItemCount();
		int clipDataLength = 0;
		for (int i = 0; i < itemCount; ++i) {
			ClipData.Item item = clip.getItemAt(i);
			String htmlText = item.getHtmlText();
			CharSequence text = item.getText();
			if (htmlText != null) clipDataLength += htmlText.length();
			if (text != null) clipDataLength += text.length();
		}
		if (clipDataLength < MAX_BIO_SIZE)
			mManager.setPrimaryClip(clip);
		else if (mTransactionListener != null)
			mTransactionListener.onTransactionTooLargeException();
		else
			Log.d(TAG, "implement OnTransactionListener interface!!!");
	}

	/**
	 * Does nothing without an active context or a clipboardEx service; otherwise it broadcasts the
	 * path under the "copyPath" extra.
	 */
	public void setClipboardExWithImagePath(String path) {
		if (mActiveContext == null) return;
		Object service = mActiveContext.getSystemService("clipboardEx");
		if (service == null) return;

		Intent intent =
			new Intent("com.samsung.clipboardsaveservice.CLIPBOARD_COPY_RECEIVER");
		intent.putExtra("copyPath", path);
		mActiveContext.sendBroadcast(intent);
	}

	/**
	 * Chooses between the clipboardEx clip and the system clip, tells native code the chosen
	 * clip's type (except for this process's own clip), and returns it.
	 */
	public ClipData getClipDataBetweenClipExAndPrimaryClip() {
		ClipData clipExData = this.getClipDataInClipboardEx();
		ClipData primaryClip = null;
		try {
			primaryClip = mManager.getPrimaryClip();
		} catch (Exception e) {
			printStackTrace(e);
		}

		// A non-null clipEx result means an active context existed, so the coerceToText calls
		// below get a context.
		if (clipExData == null || clipExData.getItemCount() <= 0) {
			return primaryClip;
		}

		if (primaryClip == null || primaryClip.getItemCount() <= 0) {
			onPrimaryClipChanged(clipExData);
			return clipExData;
		}

		ClipData.Item item0 = clipExData.getItemAt(0);
		ClipData.Item item1 = primaryClip.getItemAt(0);
		String preClip = item0.coerceToText(mActiveContext).toString();
		String curClip = item1.coerceToText(mActiveContext).toString();
		boolean isSameClip = curClip.equals(preClip);
		if (isSameClip == false) {
			File f1 = new File(preClip);
			File f2 = new File(curClip);
			String f1Name = f1.getName();
			String f2Name = f2.getName();
			isSameClip = f2Name.equals(f1Name);
		}

		ClipDescription description = primaryClip.getDescription();
		int clipType = getClipTypes(description);

		if (description != null) {
			CharSequence label = description.getLabel();
			// The system clip carries this process's label, so it is returned without notifying
			// native code, which would skip it anyway.
			if (label != null && label.toString().equals(mClipboardLabel))
				return primaryClip;
			// An HTML or URI system clip that matches the clipEx item wins; for anything else,
			// clipEx is used.
			if (((clipType & CLIPTYPE_HTML) == CLIPTYPE_HTML) && isSameClip) {
				onPrimaryClipChanged(primaryClip);
				return primaryClip;
			}
			if (((clipType & CLIPTYPE_URI) == CLIPTYPE_URI) && isSameClip) {
				onPrimaryClipChanged(primaryClip);
				return primaryClip;
			}
		}

		onPrimaryClipChanged(clipExData);
		return clipExData;
	}

	/**
	 * Sources are checked in order: dropped clip (native code is notified), cached clip while
	 * dragging, clipboardEx paste clip, then the system clipboard.
	 */
	public ClipData getClipData() {
		if (mDroppedClipData != null) {
			onPrimaryClipChanged(mDroppedClipData);
			return mDroppedClipData;
		}

		if (mIsDragging) return mClipData;

		if (mClipExData != null) return mClipExData;

		// If reading the system clip throws, the previous cached clip is returned unchanged.
		try {
			mClipData = mManager.getPrimaryClip();
		} catch (Exception e) {
			printStackTrace(e);
		}

		return mClipData;
	}

	public int getClipTypes() {
		ClipData clipData = getClipData();
		if (clipData == null) return CLIPTYPE_NONE;
		return getClipTypes(clipData.getDescription());
	}

	public int getClipboardKeyCode() {
		return mClipboardKeyCode;
	}

	/**
	 * Calls a static show(View, Object) by reflection, so builds without that class or clipboardEx
	 * service just return.
	 */
	public void showClipboardEx(View view, Object data) {
		if (mActiveContext == null) return;
		Object clipboardEx = mActiveContext.getSystemService("clipboardEx");
		if (clipboardEx == null) return;
		try {
			Class<?> c =
				Class.forName("com.lordedor.office.common.sec.HspClipboardExManager");
			Method show =
				c.getMethod("show", new Class[] {View.class, Object.class});
			show.invoke(null, new Object[] {view, data});
		} catch (ClassNotFoundException e) {
			printStackTrace(e);
		} catch (NoSuchMethodException e) {
			printStackTrace(e);
		} catch (IllegalArgumentException e) {
			printStackTrace(e);
		} catch (IllegalAccessException e) {
			printStackTrace(e);
		} catch (InvocationTargetException e) {
			printStackTrace(e);
		}
	}

	/**
	 * Returns null when there is no active context or clipboardEx service, or when the reflective
	 * call fails in any of the caught ways.
	 */
	public ClipData getClipDataInClipboardEx() {
		try {
			if (mActiveContext == null) return null;
			Object clipboardEx = mActiveContext.getSystemService("clipboardEx");
			if (clipboardEx == null) return null;
			Class<?> c =
				Class.forName("com.lordedor.office.common.sec.HspClipboardExManager");
			Method getClipData =
				c.getMethod("getClipData", new Class[] {Context.class});
			return (ClipData) getClipData.invoke(null, new Object[] {mActiveContext});
		} catch (ClassNotFoundException e) {
			printStackTrace(e);
		} catch (NoSuchMethodException e) {
			printStackTrace(e);
		} catch (IllegalArgumentException e) {
			printStackTrace(e);
		} catch (IllegalAccessException e) {
			printStackTrace(e);
		} catch (InvocationTargetException e) {
			printStackTrace(e);
		}
		return null;
	}

	/**
	 * Native code always gets a type: the clipEx clip's type while set, otherwise the cached
	 * clip's type, or CLIPTYPE_NONE if there is none.
	 */
	private void setClipExData(ClipData clipData) {
		mClipExData = clipData;

		int clipType = CLIPTYPE_NONE;
		if (mClipExData == null) {
			if (mClipData != null) clipType = getClipTypes(mClipData.getDescription());
		} else {
			clipType = getClipTypes(mClipExData.getDescription());
		}

		nativeOnPrimaryClipChanged(clipType);
	}

	/**
	 * Answers true whenever it cannot tell: no context, no clipboardEx service, or a reflection
	 * failure.
	 */
	private boolean hasDataInClipboardEx() {
		if (mActiveContext == null) return true;
		Object clipboardEx = mActiveContext.getSystemService("clipboardEx");
		if (clipboardEx == null) return true;
		try {
			Class<?> c =
				Class.forName("android.sec.clipboard.data.ClipboardDefine");
			Field f = c.getField("FORMAT_ALL_ID");
			// FORMAT_ALL_ID is a static field, so null is passed as the object.
			int formatAllID = f.getInt(null);

			c = clipboardEx.getClass();
			Method hasDataOf = c.getMethod("hasDataOf", new Class[] {int.class});
			return ((Boolean) hasDataOf.invoke(clipboardEx, formatAllID))
				.booleanValue();
		} catch (NoSuchFieldException e) {
			printStackTrace(e);
		} catch (IllegalArgumentException e) {
			printStackTrace(e);
		} catch (IllegalAccessException e) {
			printStackTrace(e);
		} catch (NoSuchMethodException e) {
			printStackTrace(e);
		} catch (InvocationTargetException e) {
			printStackTrace(e);
		} catch (ClassNotFoundException e) {
			printStackTrace(e);
		}
		return true;
	}

	/**
	 * Each MIME type adds at most one flag; the four image types count as URI. For example,
	 * "text/plain" plus "image/png" gives 1 | 2 = 3.
	 */
	private int getClipTypes(ClipDescription description) {
		if (description == null) return CLIPTYPE_NONE;
		int clipType = CLIPTYPE_NONE;
		for (int j = 0; j < description.getMimeTypeCount(); j++) {
			String mimeType = description.getMimeType(j);
			if (mimeType == null) continue;
			if (mimeType.equals("text/plain"))
				clipType |= CLIPTYPE_TEXT;
			else if (mimeType.equals("text/uri-list"))
				clipType |= CLIPTYPE_URI;
			else if (mimeType.equals("image/bmp"))
				clipType |= CLIPTYPE_URI;
			else if (mimeType.equals("image/gif"))
				clipType |= CLIPTYPE_URI;
			else if (mimeType.equals("image/png"))
				clipType |= CLIPTYPE_URI;
			else if (mimeType.equals("image/jpeg"))
				clipType |= CLIPTYPE_URI;
			else if (mimeType.equals("text/html")) clipType |= CLIPTYPE_HTML;
		}
		return clipType;
	}

	/**
	 * Turns a clip URI into a file system path: content URIs are looked up in the MediaStore DATA
	 * column, file URIs give their path, and other schemes give null.
	 */
	private String getClipPath(Uri clipUri) {
		if (mActiveContext == null) return null;
		String ret = null;
		String scheme = clipUri.getScheme();

		if ("content".equals(scheme)) {
			final String[] projection = {MediaStore.Images.Media.DATA};
			// The CursorLoader needs a Looper on the calling thread, so one is prepared for a
			// worker thread that has none.
			if (Looper.myLooper() == null) Looper.prepare();
			CursorLoader loader = new CursorLoader(mActiveContext, clipUri,
				projection, null, null, null);
			// loadInBackground runs the query synchronously on this thread.
			Cursor result = loader.loadInBackground();
			if (result != null) {
				result.moveToFirst();
				if (result.getCount() > 0) {
					int column_index = result
						.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index >= 0) ret = result.getString(column_index);
				}
				result.close();
			}
		} else if ("file".equals(scheme)) {
			ret = clipUri.getPath();
		}
		return ret;
	}

	/**
	 * Builds the path of the file a copy is staged in and stores it in mClipFileName and
	 * mClipPath. For example, pid 1234, not dragging, with CLIPTYPE_URI gives
	 * "<clipData>/clip_copy.1234.png". Only the three single type values choose a suffix.
	 */
	private String getClipPathWithClipTypeForCopy(int clipType) {
		StringBuilder builder = new StringBuilder();
		int myPid = android.os.Process.myPid();
		String prefix = "clip_copy";
		if (mIsDragging) prefix = "clip_drag";
		prefix += "." + myPid;
		String suffix = null;
		switch (clipType) {
			case CLIPTYPE_TEXT:
				suffix = "txt";
				break;
			case CLIPTYPE_URI:
				suffix = "png";
				break;
			case CLIPTYPE_HTML:
				suffix = "html";
				break;
		}
		mClipFileName = prefix + "." + suffix;
		builder.append(mClipboardDir.getPath()).append("/").append(mClipFileName);
		mClipPath = builder.toString();
		return mClipPath;
	}

	/**
	 * Writes the first item that has data for clipType to "clip_paste.<pid>" plus the type's
	 * suffix and returns that path. A break leaves only the switch, so items without that data are
	 * skipped. If no item matches, or there are no items, the result is the empty string.
	 */
	private String getClipPathWithClipTypeForPaste(int clipType) {
		StringBuilder builder = new StringBuilder();
		int myPid = android.os.Process.myPid();
		String prefix = "clip_paste" + "." + myPid;
		ClipData data = getClipData();
		int itemCount = data.getItemCount();

		for (int i = 0; i < itemCount; ++i) {
			builder.setLength(0);
			ClipData.Item item = data.getItemAt(i);
			String suffix = null;
			switch (clipType) {
				case CLIPTYPE_TEXT:
					CharSequence text = item.getText();
					if (text == null) break;
					builder.append(mClipboardDir.getPath());
					suffix = ".txt";
					builder.append("/" + prefix + suffix);
					copyClipItemTextToFile(item, builder.toString());
					mClipPath = builder.toString();
					return mClipPath;

				case CLIPTYPE_URI:
					Uri uri = item.getUri();
					if (uri == null) break;
					if (mShouldUseFileProvider) {
						builder.append(mClipboardDir.getPath());
						suffix = ".png";
						builder.append("/" + prefix + suffix);
						copyClipItemUriToFile(item, builder.toString());
					} else {
						// Without FileProvider, the item's own file path is returned and nothing
						// is copied; an unresolvable URI gives the empty string.
						String clipPath = getClipPath(uri);
						if (clipPath != null) builder.append(clipPath);
					}
					mClipPath = builder.toString();
					return mClipPath;

				case CLIPTYPE_HTML:
					CharSequence html = item.getHtmlText();
					if (html == null) break;
					builder.append(mClipboardDir.getPath());
					suffix = ".html";
					builder.append("/" + prefix + suffix);
					copyClipItemHtmlToFile(item, builder.toString());
					mClipPath = builder.toString();
					return mClipPath;

			}
		}

		mClipPath = builder.toString();
		return mClipPath;
	}

	/**
	 * Skips null clips and clips carrying this process's label, so the native side hears only
	 * about foreign clipboard content.
	 */
	private void onPrimaryClipChanged(ClipData clip) {
		if (clip == null) return;
		ClipDescription description = clip.getDescription();
		if (description != null) {
			CharSequence label = description.getLabel();
			if (label != null && label.toString().equals(mClipboardLabel)) return;
		}

		int clipType = getClipTypes(description);
		nativeOnPrimaryClipChanged(clipType);
	}

	private void onPrimaryClipChanged() {
		ClipData clip = null;
		try {
			// A failed read leaves clip null, and the call below then does nothing.
			clip = mManager.getPrimaryClip();
		} catch (Exception e) {
			printStackTrace(e);
		}

		onPrimaryClipChanged(clip);
	}

	private void remove(String filePath) {
		File file = new File(filePath);
		// The delete result is ignored; a file that cannot be deleted stays on disk.
		file.delete();
	}

	/**
	 * Overwrites the file with the item's HTML as UTF-8; before API 16 ClipData.Item has no
	 * getHtmlText, so plain text is written instead.
	 */
	private void copyClipItemHtmlToFile(ClipData.Item item, String path) {
		try {
			OutputStream os = new FileOutputStream(path);
			OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
			BufferedWriter bw = new BufferedWriter(osw, 8 * 1024);

			CharSequence text = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				text = item.getHtmlText();
			} else {
				text = item.getText();
			}

			if (text != null) bw.write(text.toString());

			bw.close();
		} catch (IOException e) {
			printStackTrace(e);
		}
	}

	/**
	 * Writes the coerced text of every item, joined with no separator, as UTF-8.
	 */
	private void copyClipToFile(String path) {
		if (mActiveContext == null) return;
		try {
			OutputStream os = new FileOutputStream(path);
			OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
			BufferedWriter bw = new BufferedWriter(osw, 8 * 1024);

			ClipData data = getClipData();
			int itemCount = data.getItemCount();

			for (int i = 0; i < itemCount; ++i) {
				ClipData.Item item = data.getItemAt(i);
				CharSequence text = item.coerceToText(mActiveContext);

				if (text != null) bw.write(text.toString());
			}

			bw.close();
		} catch (IOException e) {
			printStackTrace(e);
		}
	}

	/**
	 * Maps a URI authority to an external app data directory by turning a trailing ".files" into
	 * "/files", e.g. "com.example.app.files" becomes
	 * "<external>/Android/data/com.example.app/files"; other authorities are appended unchanged.
	 */
	private String getExternalFilesDir(String pkgName) {
		String dirName =
			Environment.getExternalStorageDirectory().getAbsolutePath();

		dirName += "/Android/data/";
		String appDataDirName = pkgName.replaceFirst("\\.files$", "/files");
		dirName += appDataDirName;

		return dirName;
	}

	/**
	 * Copies the bytes behind the item's URI into path, first through the content resolver and, if
	 * that is refused, straight from the provider app's external files directory.
	 */
	private void copyClipItemUriToFile(ClipData.Item item, String path) {
		if (path == null || mActiveContext == null) return;

		Uri clipUri = item.getUri();
		InputStream inputStream = null;
		OutputStream outputStream = null;

		/* copy the content behind the uri into the file at path */
		try {
			int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
			if (Build.VERSION.SDK_INT >= 21) {
				// On API 21 and later, the grant also covers URIs that share the same path prefix.
				flag |= Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
			}

			try {
				mActiveContext.grantUriPermission(
					mActiveContext.getPackageName(), clipUri, flag);
				inputStream =
					mActiveContext.getContentResolver().openInputStream(clipUri);
			} catch (SecurityException e) {
				String baseDirName = getExternalFilesDir(clipUri.getAuthority());
				File baseDir = new File(baseDirName);
				File dataDir = new File(
					Environment.getExternalStorageDirectory(), "Android/data");
				File originFile = new File(baseDirName + clipUri.getPath());
				// The fallback reads only a file whose canonical path is under the mapped base
				// directory, which itself must lie under external Android/data; otherwise
				// FileNotFoundException is thrown and caught below, leaving the target file
				// unwritten.
				if (!isInsideDir(dataDir, baseDir)
					|| !isInsideDir(baseDir, originFile)) {
					throw new FileNotFoundException(originFile.getPath());
				}
				inputStream = new FileInputStream(originFile);
			}

			outputStream = new FileOutputStream(path);
			byte[] buf = new byte[8 * 1024];
			int len = 0;

			while ((len = inputStream.read(buf)) > 0) {
				outputStream.write(buf, 0, len);
			}

			inputStream.close();
			outputStream.close();
		} catch (FileNotFoundException e) {
			printStackTrace(e);
		} catch (IOException e) {
			printStackTrace(e);
		} catch (SecurityException e) {
			printStackTrace(e);
		} catch (NullPointerException e) {
			printStackTrace(e);
		} catch (Exception e) {
			printStackTrace(e);
		}

		// The read grant is revoked after every attempt, whether or not the copy succeeded.
		try {
			mActiveContext.revokeUriPermission(clipUri,
				Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} catch (SecurityException e) {
			/* do nothing */
		}
	}

	/**
	 * Compares canonical paths with a trailing separator, so "/a/bc/x" is not inside "/a/b", and a
	 * directory does not count as inside itself.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(dirPath + File.separator);
	}

	/**
	 * coerceToText also turns URI or intent items into text, so non-text items still produce file
	 * content.
	 */
	private void copyClipItemTextToFile(ClipData.Item item, String path) {
		if (mActiveContext == null) return;
		try {
			OutputStream os = new FileOutputStream(path);
			OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
			BufferedWriter bw = new BufferedWriter(osw, 8 * 1024);
			CharSequence text = item.coerceToText(mActiveContext);

			if (text != null) bw.write(text.toString());

			bw.close();
		} catch (IOException e) {
			printStackTrace(e);
		}
	}

	/**
	 * Returns the coerced text of all items joined with no separator, or null without an active
	 * context.
	 */
	private String copyClipToString() {
		if (mActiveContext == null) return null;

		StringBuilder builder = new StringBuilder();
		ClipData data = getClipData();
		int itemCount = data.getItemCount();

		for (int i = 0; i < itemCount; ++i) {
			ClipData.Item item = data.getItemAt(i);
			CharSequence text = item.coerceToText(mActiveContext);

			if (text != null) builder.append(text);
		}

		return builder.toString();
	}

	/**
	 * Reads the whole UTF-8 file and deletes it only after a successful read. An IOException
	 * returns null and leaves the file. Running out of memory also returns null, after notifying
	 * the listener if one is set.
	 */
	private String newStringFromTextFile(String filePath) {
		String src = null;
		try {
			InputStream is = new FileInputStream(filePath);
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isr, 8 * 1024);
			StringBuilder builder = new StringBuilder();
			char[] tempArray = new char[8 * 1024];
			int len = 0;
			len = br.read(tempArray, 0, tempArray.length);
			while (len > 0) {
				builder.append(tempArray, 0, len);
				len = br.read(tempArray, 0, tempArray.length);
			}
			br.close();
			src = builder.toString();
			remove(filePath);
		} catch (IOException e) {
			printStackTrace(e);
		} catch (OutOfMemoryError e) {
			printStackTrace(e);
			if (mTransactionListener != null) {
				mTransactionListener.onTransactionTooLargeException();
				return null;
			}
		}
		return src;
	}

	private ClipData.Item newClipDataItemFromTextFile(String filePath) {
		String text = newStringFromTextFile(filePath);
		return new ClipData.Item(text);
	}

	private ClipData.Item newClipDateItemFromUriFile(String filePath) {
		Uri fileUri = Uri.fromFile(new File(filePath));
		return new ClipData.Item(fileUri);
	}

	private String newStringFromHtmlFile(String filePath) {
		String src = null;
		try {
			InputStream is = new FileInputStream(filePath);
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isr, 8 * 1024);
			StringBuilder builder = new StringBuilder();
			char[] tempArray = new char[8 * 1024];
			int len = 0;
			len = br.read(tempArray, 0, tempArray.length);
			while (len > 0) {
				builder.append(tempArray, 0, len);
				len = br.read(tempArray, 0, tempArray.length);
			}
			br.close();
			src = builder.toString();
			remove(filePath);
		} catch (IOException e) {
			printStackTrace(e);
		} catch (OutOfMemoryError e) {
			printStackTrace(e);
			if (mTransactionListener != null) {
				mTransactionListener.onTransactionTooLargeException();
				return null;
			}
		}
		return src;
	}

	private ClipData.Item newClipDataItemFromHtmlFile(String filePath) {
		String html = newStringFromHtmlFile(filePath);
		// The plain text part is an empty string rather than null.
		return new ClipData.Item("", html);
	}

	/**
	 * While dragging, the clip is kept only in mClipData, which getClipData returns during the
	 * drag, and is not published.
	 */
	private void copyStringToClip(String src) {
		mClipData = ClipData.newPlainText(mClipboardLabel, src);
		if (mClipData != null && !mIsDragging)
			setPrimaryClip(mClipData);
	}

	/**
	 * Resets the staged parts so the next staging sequence starts from an empty clip.
	 */
	private void clearClipDataItems() {
		mMimeTypes.clear();
		mClipData = null;
		mClipExData = null;
		mClipDataItemText = null;
		mClipDataItemUri = null;
		mClipDataItemHtml = null;
	}

	/**
	 * Staging may be called once per type to build one clip with several forms. Text and HTML
	 * files are read into memory and deleted, while a URI file is kept and only its path is
	 * stored.
	 */
	private void copyFileToClipDataItem(String filePath, int clipType) {
		switch (clipType) {
			case CLIPTYPE_TEXT:
				mMimeTypes.add(ClipDescription.MIMETYPE_TEXT_PLAIN);
				mClipDataItemText = newStringFromTextFile(filePath);
				break;
			case CLIPTYPE_URI:
				mMimeTypes.add(ClipDescription.MIMETYPE_TEXT_URILIST);
				mClipDataItemUri = filePath;
				break;
			case CLIPTYPE_HTML:
				mMimeTypes.add(ClipDescription.MIMETYPE_TEXT_HTML);
				mClipDataItemHtml = newStringFromHtmlFile(filePath);
				break;
		}
	}

	/**
	 * Assembles the staged parts into one item under mClipboardLabel and publishes it unless
	 * dragging. Clearing the dropped clip lets getClipData fall back to this new clip.
	 */
	private void setPrimaryClip() {
		mDroppedClipData = null;
		String[] mimeTypes = new String[mMimeTypes.size()];
		mMimeTypes.toArray(mimeTypes);

		Uri contentUri = null;
		if (mClipDataItemUri != null && mActiveContext != null) {
			if (mShouldUseFileProvider) {
				// The FileProvider URI points to the file with the same name inside mClipboardDir;
				// the directory part of the staged path is not used.
				File file = new File(mClipDataItemUri);

				String authority = FileProvider.getAuthority(mActiveContext);
				contentUri = FileProvider.getUriForFile(mActiveContext, authority,
					new File(mClipboardDir, file.getName()));
			} else {
				contentUri = Uri.fromFile(new File(mClipDataItemUri));
			}
		}

		// ClipData.Item rejects HTML text without plain text, so an empty string is supplied when
		// only HTML was staged.
		if (mClipDataItemText == null && mClipDataItemHtml != null)
			mClipDataItemText = "";

		ClipData.Item item = new ClipData.Item(mClipDataItemText,
			mClipDataItemHtml, null, contentUri);

		mClipData = new ClipData(mClipboardLabel, mimeTypes, item);
		if (mClipData != null && !mIsDragging)
			setPrimaryClip(mClipData);
	}

	private native void nativeInit();

	private native void nativeFini();

	/**
	 * Receives the CLIPTYPE bitmask of the clip now in effect, or CLIPTYPE_NONE.
	 */
	private native void nativeOnPrimaryClipChanged(int clipType);

}
