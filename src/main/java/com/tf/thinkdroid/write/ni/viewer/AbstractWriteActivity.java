/*
 * Base Activity that joins the native document engine (WriteInterface) to the Android lifecycle
 * and hands its callbacks on to the UI. onCreate prepares the content view, main-thread handler,
 * helper and media receiver; onCreateBeWraped builds the action and UI managers; the first
 * onResume loads the engine, builds the status manager and event handler, and opens the intent's
 * document through openNewDocument, which creates the DocumentSession and DocumentSessionManager.
 * Engine callbacks for filtering, layout, search, shapes and charts update mStatus and the load
 * state, and are passed to eventHandler, mostly posted to the main handler. Saving runs onPreSave
 * (picks a temp file), onFilterEnded (copies it to the target) and onPostSave (updates the session
 * and shows the toast). Keyboard, dock and Bluetooth receivers are kept in mReceivers and
 * unregistered in onDestroy.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.lordedor.androidpc.common.util.UriFileWriter;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.launcher.util.MediaScanner;
import com.tf.base.DebugLog2;
import com.tf.common.awt.AwtToolkit;
import com.tf.common.font.FontManager;
import com.tf.common.font.FontManagerImpl;
import com.tf.common.i18n.TFLocale;
import com.tf.common.util.StringUtils2;
import com.tf.common.util.algo.SparseArray;
import com.tf.common.api.Typed;
import com.tf.ni.Bounds;
import com.tf.ni.NativeInterface;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.app.ScreenMetrics;
import com.tf.thinkdroid.common.app.ThumbnailProvider;
import com.tf.thinkdroid.common.app.WriteAction;
import com.tf.thinkdroid.common.helper.ActivityHelper;
import com.tf.thinkdroid.common.helper.HelperFactory;
import com.tf.thinkdroid.common.sensor.RearGestureDetector;
import com.tf.thinkdroid.common.util.BoardThumbnailUtils;
import com.tf.thinkdroid.common.util.CommonInitializer;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.ni.AndroidFontExtracter;
import com.tf.thinkdroid.scribblepad.ScribbleApi;
import com.tf.thinkdroid.write.ni.ActionModeChangeListener;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteFilterListener;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.ui.IDocPassword;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.PasswordDialog;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.util.WriteMaintainEncodingUtils;
import com.tf.thinkdroid.write.ni.util.WriteMemoryMonitor;
import com.tf.thinkdroid.write.ni.view.WritePreviewView;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.widget.ViewerShapeSelectionHandler;
import com.tf.thinkdroid.write.ni.widget.WriteTextEncodingDialog;
import com.tf.thinkdroid.write.ni.widget.WriteViewerShapeSelectionHandler;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the content view, layout and menu ids, the UI, action and status managers, and
 * the event handler. This class owns the document id, load state and processing status that the
 * engine callbacks read and change.
 */
public abstract class AbstractWriteActivity extends LordedorActivity implements Typed, ThumbnailProvider, RearGestureDetector.OnFlingListener,
		WriteDocument, WriteMemoryMonitor.MemoryMonitorListener {

	/**
	 * Called only when the combined attached state of all keyboard sources flips, not on every
	 * device event. Listeners are held through weak references, so registering one does not keep
	 * it alive.
	 */
	public interface ExternalKeyboardConnectionListener {
		void onKeyboardAttached(Context context);

		void onKeyboardDetached(Context context);
	}

	/**
	 * Builds the go-to-page dialog once and reuses it on later calls. On OK it reads the typed
	 * one-based page number and passes the zero-based index to the engine.
	 */
	class Goto implements OnClickListener {

		Activity activity;
		private Dialog dialog;

		Goto(Activity activity) {
			this.activity = activity;
		}

		Dialog getDialog() {
			if (dialog == null) {
				Builder builder = new Builder(activity);
				// Inflated with no parent because the builder attaches the view to the dialog.
				View contentView = activity.getLayoutInflater().inflate(R.layout.write_goto_layout, null);

				EditText gotoInput = (EditText) contentView.findViewById(R.id.write_goto_input);
				// Only digits can be typed, but up to 256 of them, so a long entry can still
				// overflow int; parseInt then throws and the catch below discards it.
				gotoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				gotoInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(256) });
				gotoInput.setText("");
				gotoInput.setSelectAllOnFocus(true);

				builder.setTitle(R.string.write_title_goto);
				builder.setView(contentView);
				builder.setNegativeButton(android.R.string.cancel, null);
				builder.setPositiveButton(android.R.string.ok, this);
				dialog = builder.create();
			}

			return dialog;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			EditText gotoInput = (EditText) ((Dialog) dialog).findViewById(R.id.write_goto_input);
			gotoInput.selectAll();
			String inputText = gotoInput.getText().toString();
			try {
				// Converts from the one-based number the user sees to the engine's zero-based
				// index, e.g. typing "3" calls changePage(docId, 2).
				int pageIndex = Integer.parseInt(inputText);
				writeInterface.changePage(getDocId(), pageIndex - 1);
			} catch (Exception e) {
				// invalid page number: ignore
			}
		}
	}

	/**
	 * Each flag is set by a different detection path (USB input device, dock broadcast, Bluetooth
	 * profile, broadcast-based USB HID). A keyboard counts as attached when any one of them is
	 * true.
	 */
	static class ExternalKeyboardState {
		private boolean mUsbKeyboardAttached;
		private boolean mUsbKeyboardAttachedForSamsung;
		private boolean mBluetoothKeyboardAttached;
		private boolean mDockKeyboardAttacked;

		/**
		 * -1 means no USB keyboard is tracked. Only one device id is held, so removing any other
		 * device leaves the USB flag as it is.
		 */
		private int mUsbKeyboardId = -1;

		private ExternalKeyboardState() {
		}

		boolean hasExternalKeyboard() {
			return mUsbKeyboardAttached || mBluetoothKeyboardAttached || mDockKeyboardAttacked || mUsbKeyboardAttachedForSamsung;
		}
	}

	/**
	 * Adapts the input method's show/hide result callback to a PostJob. The result is delivered on
	 * the Handler passed in, and the job must not be null because it is called without a check.
	 */
	public static class SoftKeyboardResultReceiver extends ResultReceiver {

		/** PostJob */
		public interface PostJob {
			void run(int resultCode, Bundle resultData);
		}

		private PostJob mJob;

		public SoftKeyboardResultReceiver(Handler handler, PostJob job) {
			super(handler);
			this.mJob = job;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			mJob.run(resultCode, resultData);

		}
	}

	/** ZoomList */
	class ZoomList implements OnClickListener {
		Activity activity;
		private Dialog dialog;
		private float[] zoomValues;

		/**
		 * Reads the zoom levels from resources once, as integer percentages, and keeps them as
		 * scale factors whose order matches the list items in the dialog.
		 */
		ZoomList(Activity activity) {
			this.activity = activity;
			// Example: a resource value of 150 becomes the factor 1.5f.
			int[] intZoomValues = activity.getResources().getIntArray(R.array.write_zoom_values);
			int len = intZoomValues.length;
			zoomValues = new float[len];
			for (int i = 0; i < len; i++) {
				zoomValues[i] = intZoomValues[i] / 100.0f;
			}
		}

		Dialog getDialog() {
			if (dialog == null) {
				String[] items = new String[zoomValues.length];
				// The percent formatter multiplies by 100 and adds the locale's percent sign, so
				// 1.5f is shown as "150%". Each index is filled on its own, so loop direction does
				// not matter.
				NumberFormat percent = NumberFormat.getPercentInstance();
				for (int i = items.length - 1; i >= 0; i--) {
					items[i] = percent.format(zoomValues[i]);
				}
				Builder builder = new Builder(activity);
				builder.setTitle(R.string.write_title_select_zoom);
				builder.setItems(items, this);
				dialog = builder.create();
			}

			return dialog;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				// which indexes zoomValues directly because the items were built in the same
				// order. An engine RuntimeException is swallowed, and the finally block still
				// closes the dialog.
				float value = zoomValues[which];
				writeInterface.changeZoom(getDocId(), getDocType(), value);
			} catch (RuntimeException e) {
				return;
			} finally {
				dialog.dismiss();
			}
		}
	}

	private final static boolean DEBUG = false;

	private static final String TAG = "AbstractWriteActivity";

	private static final int DEFAULT_THUMBNAIL_WIDTH = 400;

	protected static String resourceLocale;
	/**
	 * When true, onResume returns early, before any engine loading or document opening.
	 */
	public static boolean invalidInit;
	public static boolean init;
	/**
	 * Static, so the engine load in initDelay() runs once per process, shared by every instance.
	 * Later resumes only refresh fonts when the engine reports a font update.
	 */
	private static boolean initDelay;

	/**
	 * onResume moves NEEDED to PASSED, and a result for request 9999064 in onActivityResult also
	 * sets PASSED.
	 */
	public static final int ACTIVATION_NEEDED = 0;
	public static final int ACTIVATION_WAITING = 1;
	public static final int ACTIVATION_PASSED = 2;

	/**
	 * Ids given to onCreateDialog, which builds the zoom list and go-to-page dialogs.
	 */
	public static final int DIALOG_ZOOM_LIST = 257;
	public static final int DIALOG_GOTO = 258;

	/**
	 * Values of mStatus. FILTERING is set when a filter starts, LAYOUTING when the first-page
	 * layout starts, and DEFAULT when either ends. onPause reads it to choose between closing the
	 * document and stopping the layout.
	 */
	protected static final int STATE_NONE = 0;
	protected static final int STATE_DEFAULT = 1;
	protected static final int STATE_FILTERING = 2;
	protected static final int STATE_LAYOUTING = 3;

	// Action모드 정의
	public static final int ACTION_MODE_VIEWER_DEFAULT = 0;
	/**
	 * Values stored by setActionMode and passed to every ActionModeChangeListener.
	 */
	public static final int ACTION_MODE_VIEWER_SELECTION = 1;
	public static final int ACTION_MODE_VIEWER_FIND = 2;

	/**
	 * Static, so it keeps the path of the last non-new document opened by any instance. Read
	 * through getOpenDlgPath.
	 */
	private static String mOpenDlgPath;

	public boolean mFirstCallSoftKeyboard;

	/**
	 * Bridge to the native engine. closeCurrentDocument creates it and registers it as the
	 * NativeInterface singleton if none exists, and most methods here use it without a null check.
	 */
	public WriteInterface writeInterface;
	public IWriteActionManager mWriteActionManager;
	public IWriteUIManager mWriteUIManager;
	protected IWriteStatusManager mWriteStatusManager;
	/**
	 * Stays null until openNewDocument succeeds. onDestroy, finish and canMakeThumbnail treat null
	 * as meaning no document was opened.
	 */
	public DocumentSessionManager documentSessionManager;
	public WriteView writeView;
	protected WriteScrollView writeScrollView;
	protected WritePreviewView writePreviewView;
	private WriteEventHandler eventHandler;
	private WriteFilterListener filterListener;

	/**
	 * Per-instance guard, so the UI manager, status manager and event handler are created only on
	 * the first onResume.
	 */
	protected boolean initDelayUI = false;

	protected DocumentSession session;
	/**
	 * -1 until the engine reports the created document through onDocumentCreated.
	 */
	private int docId = -1;
	/**
	 * 0 = nothing loaded, 1 = opening (set in openNewDocument), 2 = loaded (set when the import
	 * filter succeeds). openNewDocument only opens again when this is 0.
	 */
	private int loadState;
	/**
	 * One buffer reused by every onDocumentModified call, which the engine fills with the dirty
	 * region.
	 */
	private Bounds modifiedBounds = new Bounds();
	/**
	 * Set when the user chooses to save on exit. onPostSave's UI runnable then ends the activity
	 * once the save completes.
	 */
	public boolean finishing = false;
	/**
	 * One-shot switch: the next finish() skips the unsaved-changes prompt and clears the switch.
	 */
	protected boolean callSuper = false;
	/**
	 * -1 until the engine calls setTotalPageCount. While it is -1, onFlingUp can never move
	 * forward, because no page index is below -2.
	 */
	private int mTotalPageCount = -1;

	/**
	 * Created by the first addExternalKeyboardListener call. Entries whose listener has been
	 * collected are removed while notifying.
	 */
	private ArrayList<WeakReference<ExternalKeyboardConnectionListener>> mExternalKeyboardListeners;

	/**
	 * Null until prepareExternalKeyboard runs. Until then hasAttachedKeyboardDevice() returns
	 * false.
	 */
	private ExternalKeyboardState mExternalKeyboardState;

	private boolean isLayouting;
	protected ActivityHelper mALCHelper = null;
	/**
	 * Starts as NEEDED and becomes PASSED on the first resume or on the activation result.
	 */
	private int mActivationStatus = ACTIVATION_NEEDED;
	public int mStatus = STATE_NONE;
	/**
	 * Set when onPause stops a running background layout. The next onResume that is not hidden
	 * clears it and starts layout again instead of reopening the document.
	 */
	public boolean isLayoutStopped = false;
	protected boolean mChangeBluetoothState = false; // 블루투스 Connection
	/**
	 * Text encoding passed to the engine when a text document is opened again. Cleared when the
	 * current session is closed.
	 */
	protected String encoding;
	/**
	 * Created in onCreate on the main thread, so runnables posted through getHandler() run there.
	 */
	private Handler mHandler;
	/**
	 * Captured in onCreate so isUiThread() can choose between a direct view update and a posted
	 * one.
	 */
	private Thread mUiThread;

	/* Shape */
	private int prevShapeId;

	/**
	 * Created on first request in onCreateDialog and reused afterwards. Each one caches its own
	 * Dialog.
	 */
	private ZoomList zoomListDialogBuilder;
	private Goto gotoDialogBuilder;

	/**
	 * Notified by setActionMode, and cleared in onDestroy.
	 */
	private ArrayList<com.tf.thinkdroid.write.ni.ActionModeChangeListener> actionModeChangeListeners = new ArrayList<com.tf.thinkdroid.write.ni.ActionModeChangeListener>();
	private int mActionMode;

	/**
	 * Registry of WriteAction objects by id, filled through putAction and read by getAction.
	 */
	private SparseArray<WriteAction> mActionMap = new SparseArray<WriteAction>();

	/**
	 * Keeps the media receiver from being registered twice, and stops onStop from unregistering it
	 * when it is not registered.
	 */
	private boolean mediaActionReceiverRegistered = false;
	private MediaActionReceiver mMediaActionReceiver;

	private WriteMemoryMonitor mMemoryMonitor;

	// Activity가 화면에서 없어졌을때
	protected boolean mActivityHided;
	private Menu mActiveActionMenu;
	protected Menu actionBarMenu;
	/**
	 * Set by the engine through onRelayoutHeaderFooter together with the page index, and read back
	 * through the getters.
	 */
	private boolean relayoutHeaderFooter;
	private int relayoutPageIndex;

	private ViewGroup rootView;
	/**
	 * Holds both BroadcastReceivers and InputDeviceListeners. onDestroy checks each entry's type
	 * to choose how to unregister it, so the list must exist (it is created in onCreate) before
	 * any prepare method runs.
	 */
	private ArrayList<Object> mReceivers;

	/**
	 * Last pointer position, updated from every generic motion event in
	 * dispatchGenericMotionEvent.
	 */
	private float mHoverX;
	private float mHoverY;
	private MotionEvent mMouseRightEvent;

	private boolean mMouseRightPressed;

	/**
	 * When set through setSystemExitAtfterOnDestroy, onDestroy ends the whole process after
	 * teardown.
	 */
	private boolean mIsSystemExit;
	/**
	 * Whether the save target already existed before this save, recorded in onPreSave.
	 */
	protected boolean mExistsTargetPath;
	public boolean isShowSoftKeyboard = false;

	/**
	 * @param filterListener
	 *            the filterListener to set
	 */
	public void setFilterListener(WriteFilterListener filterListener) {
		this.filterListener = filterListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mFirstCallSoftKeyboard = false;
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		initContentView();

		mHandler = new Handler();
		mUiThread = Thread.currentThread();

		// The helper receives the same lifecycle calls as the activity (create, pause, resume,
		// touch, focus, destroy).
		mALCHelper = HelperFactory.getHelper(this);
		mALCHelper.onCreate(savedInstanceState);

		mReceivers = new ArrayList<Object>();

		// Off by default; a subclass turns it on by overriding isUsedMemoryMonitor().
		if (isUsedMemoryMonitor()) {
			mMemoryMonitor = new WriteMemoryMonitor(this);
			mMemoryMonitor.start();
		}
		// add MediaListener

		mMediaActionReceiver = new MediaActionReceiver(this);

		// The receiver is unregistered in onStop, and only when the activity is finishing.
		if (!mediaActionReceiverRegistered) {
			registerReceiver(mMediaActionReceiver, MediaActionReceiver.getIntentFilter());
			mediaActionReceiverRegistered = true;
		}

	}

	@Override
	public void onCreateBeWraped(Bundle savedInstance) {
		super.onCreateBeWraped(savedInstance);
		if (mWriteActionManager == null) {
			mWriteActionManager = createWriteAcionManager();
		}
		if (mWriteUIManager == null) {
			mWriteUIManager = createUIManager();
		}
	}

	/**
	 * Duplicates are not filtered, so adding the same listener twice notifies it twice.
	 */
	public void addExternalKeyboardListener(ExternalKeyboardConnectionListener listener) {
		if (mExternalKeyboardListeners == null) {
			mExternalKeyboardListeners = new ArrayList<>();
		}
		mExternalKeyboardListeners.add(new WeakReference<>(listener));
	}

	public String getFileStoragePath() {
		return FileUtils.getInternalFilesPath(this);
	}

	/**
	 * getExternalFilesDir returns null when shared storage is unavailable, and this passes the
	 * null on to the engine.
	 */
	public String getClipboardPath() {
		File path = getExternalFilesDir(null);
		if (path == null)
			return null;
		return path.getPath();
	}

	/**
	 * Requires writeInterface to be set, because storage and clipboard paths are pushed into it
	 * before the font extractor and font manager are installed.
	 */
	protected void initStatically() {
		setCommonConfigurations();
		/* initialize the File System and Font */

		// file manager initialize
		final String fileStoragePath = getFileStoragePath();
		writeInterface.setFileStoragePath(fileStoragePath);
		final String clipboardPath = getClipboardPath();
		writeInterface.setClipboardPath(clipboardPath);

		AndroidFontExtracter.setInstance(new AndroidFontExtracter(getApplicationContext()));
		FontManager.setFontManager(new FontManagerImpl());
	}

	public ViewGroup getRootView() {
		return this.rootView;
	}

	// for actionbar home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button goes through finish(), so the unsaved-changes prompt still applies.
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public ActivityHelper getALCHelper() {
		return mALCHelper;
	}

	@Override
	protected void onPause() {
		// If a core permission was revoked while running, the activity pauses and closes instead
		// of keeping an engine state it can no longer access.
		if (!PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()))) {
			super.onPause();
			finish();
			return;
		}

		if (mMemoryMonitor != null) {
			mMemoryMonitor.onPause();
		}
		handleNativeBackgroundJobOnPaused();
		super.onPause();
		mALCHelper.onPause();
		if (isTextToSpeechMode) {
			mWriteActionManager.getTtsHelper().pause();
		}
	}

	/**
	 * Does nothing while the activity is hidden or a save is running. A document still being
	 * imported is closed and its load state reset to 0, so the next resume opens it again. A
	 * running layout is only stopped and marked so that resume restarts it.
	 */
	private void handleNativeBackgroundJobOnPaused() {
		if (mActivityHided) {
			return;
		}
		if (documentSessionManager != null && documentSessionManager.isSaving()) {
			return;
		}
		if (mStatus == STATE_FILTERING) {
			writeInterface.close(getDocType(), getDocId());
			this.mStatus = STATE_NONE;
			setLoadState(0);
		} else if (mStatus == STATE_LAYOUTING) {
			writeInterface.stopBackgroundJob(this);
			this.isLayoutStopped = true;
			this.mStatus = STATE_DEFAULT;
		}
	}

	@Override
	public boolean onFlingUp(MotionEvent e1, MotionEvent e2, float distanceY) {
		int docId = this.getDocId();
		int pageIndex = this.writeInterface.getCurrentPage(docId);
		if (pageIndex < mTotalPageCount - 1) {
			this.writeInterface.changePage(docId, pageIndex + 1);
			this.onPageChanged(pageIndex + 1);
		}
		Log.e("RearGesture", "onFlingUp");
		return false;
	}

	@Override
	public boolean onFlingDown(MotionEvent e1, MotionEvent e2, float distanceY) {
		int docId = this.getDocId();
		int pageIndex = this.writeInterface.getCurrentPage(docId);
		if (pageIndex > 0) {
			this.writeInterface.changePage(docId, pageIndex - 1);
			this.onPageChanged(pageIndex - 1);
		}
		Log.e("RearGesture", "onFlingDown");
		return false;
	}

	@Override
	public boolean onFlingRight(MotionEvent e1, MotionEvent e2, float distanceX) {
		Log.e("RearGesture", "onFlingRight");
		return false;
	}

	@Override
	public boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float distanceX) {
		Log.e("RearGesture", "onFlingLeft");
		return false;
	}

	public WriteEventHandler getEventHandler() {
		return eventHandler;
	}

	/**
	 * The flag is set before loading, so a failed load is not tried again on later resumes. Adding
	 * 0.5 before the int cast rounds to the nearest integer for positive values, e.g. 159.6
	 * becomes 160. The screen size and the default, application and UI locales are passed to the
	 * engine.
	 */
	protected void initDelay() {

		initDelay = true;

		int state;
		try {
			state = (int) (AwtToolkit.getState() + 0.5f);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			writeInterface.load(state, width, height, TFLocale.getDefaultLocale().toString(), TFLocale.getApplicationLocale().toString(),
					TFLocale.getUILocale().toString(), true);
		} catch (Throwable t) {
			Log.e(TAG, "onResume()", t);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Unregisters only when the activity is really finishing, since a stopped activity can come
	 * back. The IllegalArgumentException that unregisterReceiver throws for an unknown receiver is
	 * caught, and the flags are cleared either way.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (isFinishing() && mMediaActionReceiver != null && mediaActionReceiverRegistered) {
			try {
				unregisterReceiver(mMediaActionReceiver);
				mMediaActionReceiver = null;
				mediaActionReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				mMediaActionReceiver = null;
				mediaActionReceiverRegistered = false;
				Log.e("onStop", "unregisterReceiver - IllegalArgumentException");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Without the core permissions nothing is loaded; onPause will then finish the activity.
		if (!PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()))) {
			return;
		}

		if (invalidInit) {
			super.onResume();
			return;
		}

		if (mMemoryMonitor != null) {
			mMemoryMonitor.onResume();
		}

		// The first resume in the process loads the engine. Later resumes only reload fonts when
		// the engine reports a change.
		if (!initDelay) {
			initDelay();
		} else if (writeInterface.isFontUpdated()) {
			writeInterface.updateFont();
		}

		// String resources for the current locale load on a separate thread, and any error is only
		// printed.
		new Thread() {

			@Override
			public void run() {
				try {
					Locale locale = Locale.getDefault();
					String newLocale = locale.toString();
					initStringResources(newLocale);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

		}.start();

		// The event handler is created here, after the engine exists. Callbacks such as
		// onLayoutStarted call eventHandler without a null check, so they must not arrive before
		// the first resume.
		if (!initDelayUI) {
			initDelayUI = true;
			if (mWriteUIManager != null) {
				mWriteUIManager.initializeUI();
			}

			mWriteStatusManager = createWriteStatusManager();
			eventHandler = createEventHandler(writeInterface);
		}

		// Leaves WAITING or PASSED unchanged.
		if (mActivationStatus == ACTIVATION_NEEDED) {
			mActivationStatus = ACTIVATION_PASSED;
		}

		// A layout stopped by onPause is restarted here instead of reopening. Otherwise
		// openNewDocument runs, which only reactivates the document when its load state is not 0.
		if (!mActivityHided && isLayoutStopped) {
			isLayoutStopped = false;
			writeInterface.layout(this, true, 0);
		}

		else if (!checkRestoreFile()) {
			// An intent with no usable URI ends the activity.
			if (!openNewDocument()) {
				finish();
				return;
			}
		}

		mActivityHided = false;

		mALCHelper.onResume();
	}

	/**
	 * Default is false, so the intent's document is always opened; a subclass can return true to
	 * skip opening.
	 */
	protected boolean checkRestoreFile() {
		return false;
	}

	/**
	 * Connects the three views to the engine and to this document. Requires the content view, with
	 * these ids, to be set already.
	 */
	protected void initWriteView() {
		// initialize
		writeView = (WriteView) findViewById(R.id.write_view);
		writeView.setFocusable(true);
		writeView.setFocusableInTouchMode(true);
		writeView.setWriteInterface(writeInterface);
		writeView.setDocument(this);

		writeScrollView = (WriteScrollView) findViewById(R.id.write_scroll_view);
		writeScrollView.setWriteInterface(writeInterface);
		writeScrollView.setDocument(this);

		writePreviewView = (WritePreviewView) findViewById(R.id.write_preview_view);
		writePreviewView.initViews();
		// On API 26 and later, turns off the system focus highlight on the document view.
		if (Build.VERSION.SDK_INT >= 26) {
			writeView.setDefaultFocusHighlightEnabled(false);
		}
	}

	@Override
	public void onDestroy() {
		if (documentSessionManager == null) {
			super.onDestroy();

			return;
		}

		canMakeThumbnailOnDestory();

		mWriteActionManager.getTtsHelper().destroy();

		writeView.destory();
		writeView = null;

		if (writeScrollView != null) {
			writeScrollView.destory();
			writeScrollView = null;
		}

		if (writePreviewView != null) {
			writePreviewView.destory();
			writePreviewView = null;
		}

		if (mMemoryMonitor != null) {
			mMemoryMonitor.onDestroy();
			mMemoryMonitor = null;
		}
		super.onDestroy();
		mALCHelper.onDestory();
		clearActionModeChangeListeners();
		Object receiver;
		// Each entry is unregistered by its type: a broadcast receiver through the activity, an
		// input device listener through the InputManager.
		for (int i = 0, size = mReceivers.size(); i < size; ++i) {
			receiver = mReceivers.get(i);
			if (receiver instanceof BroadcastReceiver) {
				unregisterReceiver((BroadcastReceiver) receiver);
			} else if (receiver instanceof InputManager.InputDeviceListener) {
				InputManager im = (InputManager) getSystemService(Context.INPUT_SERVICE);
				im.unregisterInputDeviceListener((InputManager.InputDeviceListener) receiver);
			}
		}
		mALCHelper = null;
		mWriteActionManager = null;
		// Ends the process after teardown when setSystemExitAtfterOnDestroy(true) was called.
		if (mIsSystemExit) {
			Log.d(TAG, "onDestroy!!");
			System.exit(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mALCHelper.onTouchEvent(event)) {
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		mALCHelper.onWindowFocusChanged(hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void finish() {

		// One-shot bypass, cleared before finishing so later finish() calls ask again.
		if (callSuper) {
			callSuper = false;
			finishImpl();
			return;
		}
		if (documentSessionManager != null && documentSessionManager.isModified()) {

			// The preference defaults to true when it has never been set.
			boolean isSave = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("write_pref_key_auto_save",
					true);

			if (!isSave) {
				handleFinishDialog();
			} else {
				handleFinishDiglogWithSeSameSave();
			}
		} else {
			finishImpl();
		}
	}

	/**
	 * Yes sets finishing and starts the save action, and onPostSave closes the activity after the
	 * save. No closes without saving. Cancel only dismisses the dialog and keeps the activity
	 * open.
	 */
	private void handleFinishDialog() {
		final IWriteActionManager actionManager = mWriteActionManager;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.exit));
		builder.setMessage(getString(R.string.msg_ask_to_save));

		builder.setPositiveButton(getString(R.string.yes), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finishing = true;
				actionManager.performAction(9999014);
			}
		});
		builder.setNeutralButton(getString(R.string.no), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finishImpl();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		Dialog alert = builder.create();
		alert.show();
	}

	private void handleFinishDiglogWithSeSameSave() {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.exit);
		dialog.show();
	}

	/**
	 * Calls the base finish directly, skipping this class's save prompt.
	 */
	private void finishImpl() {
		Log.d(TAG, "finishImpl() : FINISH !!");
		super.finish();
	}

	protected void setDocId(int docId) {
		this.docId = docId;
	}

	@Override
	public int getDocId() {
		return docId;
	}

	private boolean mSyncExportMode;

	public int getCurrentWindowCount() {
		return 1;
	}

	/**
	 * When on, onFilterEnded only clears the saving flag and skips the copy, the load handling and
	 * the UI refresh.
	 */
	public boolean isSyncExportMode() {
		return mSyncExportMode;
	}

	public void setSyncExportMode(boolean value) {
		mSyncExportMode = value;
	}

	@Override
	public void onFilterStarted(int filter, int documentType, int currentStep, final int state) {
		mStatus = STATE_FILTERING;
		// export
		if (filter == 1) {
			mStatus = STATE_DEFAULT;
			documentSessionManager.setSaving(true);
		}

		if (filterListener != null) {
			filterListener.onFilterStarted(filter, state);
		}

		if (eventHandler != null) {
			eventHandler.onFilterStarted(filter, state);
		}
	}

	@Override
	public void onFiltering(int filter, int documentType, int currentStep, final int state) {
		if (filterListener != null) {
			filterListener.onFiltering(filter, state);
		}

		if (eventHandler != null) {
			eventHandler.onFiltering(filter, state);
		}
	}

	@Override
	public void onFilterEnded(final int filter, final int documentType, int op, final int result) {

		mStatus = STATE_DEFAULT;
		if (filterListener != null) {
			filterListener.onFilterEnded(filter);
		}

		if (isSyncExportMode()) {
			documentSessionManager.setSaving(false);
			return;
		}

		// import
		if (filter == 0) {
			// Result 0 marks the document loaded (2) and lets the UI finish setting up. Codes 1–6
			// and 8 show a message whose dismissal finishes the activity, and return before the UI
			// refresh. Any other code falls through to the refresh.
			switch (result) {
			case 0: {
				Log.d(TAG, "onFilterEnded() : SUCCESSED");

				setLoadState(2);
				mWriteUIManager.handleAfterDocumentLoaded();
				eventHandler.onFilterEnded(filter);
			}
				break;
			case 1:
				showFinishMsgDialog(getApplicationName(), getString(R.string.msg_file_not_found));
				return;
			case 2:
			case 6:
				showFinishMsgDialog(getApplicationName(), getString(R.string.msg_failed_to_open));
				return;
			case 3:
				showFinishMsgDialog(getApplicationName(), getString(R.string.msg_encryped_file));
				return;
			case 4:
			case 5:
				showFinishMsgDialog(getApplicationName(), getString(R.string.password_Incorrect));
				return;
			case 8:
				showFinishMsgDialog(getApplicationName(), getString(R.string.msg_invalid_version));
				return;
			}
		} else if (filter == 1) {
			// export: copy the temporary save file to the target path
			if (result != 9 && !saveForPrint && mTempSaveFilePath != null) {
				File copyTo = new File(mTempSaveFilePath);
				try {
					// Targets on the removable SD card are written through the content resolver;
					// other targets use a plain file copy.
					if (ExternalStorageUtils.isOnSdCard(this, mTargetPath)) {
						handleAfterSaveExternalSdPath(new File(mTargetPath), mTempSaveFilePath);
					} else {
						FileUtils.copyFile(copyTo, new File(mTargetPath));
					}
					// Only reached when the copy did not throw. onPostSave reads this outcome and
					// logs it when no copy was made.
					mSaveSucceed = true;
				} catch (Exception e) {
					mSaveSucceed = false;
					e.printStackTrace();
					if (!saveForPrint) {
						this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (AbstractWriteActivity.this.isDestroyed() || AbstractWriteActivity.this.isFinishing()) {
									return;
								}
								if (ExternalStorageUtils.isOnSdCard(AbstractWriteActivity.this, mTargetPath)) {
									showExternalSdSaveFailMsgBox();
								}
							}
						});
					}
				} finally {
					// delete save temp file
					if (!copyTo.delete()) {
						copyTo.delete();
						Log.w(TAG, "Failed to delete temporary file for save.");
					}
					// Cleared whether or not the copy worked, so the next save gets a fresh temp
					// path from onPreSave.
					mTempSaveFilePath = null;
				}
			} else {
				Log.e(TAG, "onFilterEnded() - no copy file." + " mSaveSucceed = " + mSaveSucceed);
			}
			// Codes 10, 11 and 12 take onPostSave's first branch (print or "pdf" handling); every
			// other code takes the session-update branch.
			onPostSave(result == 10 || result == 11 || result == 12);
		}
		// Posted so the status UI refresh runs on the main thread whichever thread delivered the
		// callback.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				mWriteStatusManager.updateDefaultUI();
			}
		});
	}

	public void showExternalSdSaveFailMsgBox() {
	}

	@Override
	public void onBackPressed() {
		if (documentSessionManager != null && documentSessionManager.isSaving()) {
			mWriteUIManager.showToastMessage(getString(R.string.msg_cannot_cancel_save));
			return;
		}
		super.onBackPressed();
	}

	protected boolean saveForPrint = false;

	protected boolean mSaveSucceed = true;

	protected String mTempSaveFilePath = null;
	protected String mTargetPath;

	public void setSaveForPrint(boolean print) {
		saveForPrint = print;
	}

	public boolean saveForPrint() {
		return saveForPrint;
	}

	public String getTargetPath() {
		return mTargetPath;
	}

	public void setAutoSave(boolean autoSave) {
		autoSaving = autoSave;
	}

	protected boolean autoSaving = false;

	/**
	 * The engine writes to a temp file in internal storage with the target's file name, and
	 * onFilterEnded copies it to the target afterwards. Example: target "/sdcard/Docs/a.docx"
	 * gives temp "<files dir>/a.docx".
	 */
	public void onPreSave(final String targetPath) {
		mTargetPath = targetPath;

		mExistsTargetPath = (new File(mTargetPath)).exists();
		mTempSaveFilePath = getFileStoragePath() + "/" + FileUtils.getFileName(mTargetPath);
	};

	/**
	 * Clears the saving state first. Then it either reports an export or print, or treats the save
	 * as ordinary: it updates the session, adds the file to the board or recent list, refreshes
	 * the thumbnail and may finish the activity.
	 */
	public void onPostSave(final boolean result) {

		// The event handler learns that the export filter (1) ended before any session flags
		// change.
		eventHandler.onFilterEnded(1);
		final DocumentSessionManager sessionManager = getDocumentSessionManager();
		sessionManager.setSaving(false);

		if (result) {

			// The print flag is one-shot and cleared here, so no toast is shown for a print save.
			if (saveForPrint) { // called from "Print" menu
				saveForPrint = false;
			} else {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						boolean isBoardFile = sessionManager.isBoardFile();
						String filePath = mTargetPath;
						String fileName = FileUtils.getFileName(filePath);
						showCompletedSaveToast(isBoardFile, fileName, filePath);
					}
				});
				// The subclass hook always gets "pdf" as the type on this branch.
				afterSaveAsDocument(mTargetPath, "pdf");
			}

		} else {
			String targetPath = mTargetPath;
			String filePath = sessionManager.getFilePath();
			String fileName = FileUtils.getFileName(targetPath);
			// The save counts as a new file when the target differs from the session's path, e.g.
			// opened "/a/x.docx" and saved to "/a/y.docx". An auto save never counts as new.
			boolean isNewFile = autoSaving ? false : !targetPath.equals(filePath);

			boolean isBoardFile = sessionManager.isBoardFile();
			Intent intent = getIntent();
			if (isNewFile) {
				// A save to the board sends the intent's extras to the add-to-board service and
				// takes the requested new name. The one-shot extras are then removed so a later
				// save does not add it again.
				if (intent.getBooleanExtra("is_save_to_board", false)) {
					Intent i = new Intent();
					if (!DebugLog2.isDebugEnabled()) {
						i.setPackage(getPackageName());
					}
					String newName = intent.getStringExtra("saveas_new_name");
					intent.putExtra("file_display_name", newName);
					i.setAction("com.tf.intent.action.ADDTO_BOARD");
					i.putExtras(intent);
					startService(i);
					fileName = newName;
					// The display name was copied into "file_display_name" on the activity intent
					// before the extras were forwarded, so later saves of this board file reuse
					// it.
					intent.removeExtra("saveas_new_name");
					intent.removeExtra("is_save_to_board");
					isBoardFile = true;
				} else {
					// Otherwise the file is registered in the recent list. If no such service
					// exists the error is only logged and the board flag is left as it was.
					Intent i = new Intent();
					i.setAction("com.tf.intent.action.ADDTO_RECENT");
					if (!DebugLog2.isDebugEnabled()) {
						i.setPackage(getPackageName());
					}
					Uri uri = Uri.fromFile(new File(targetPath));
					try {
						i.setData(uri);
						startService(i);
						isBoardFile = false;
					} catch (Exception e) {
						Log.d(TAG, "no service found", e);
					}
				}
				String escapedFilePath = targetPath.replace("%", "%25");
				DocumentSession newSession = new AndroidDocumentSession(this, "file://" + escapedFilePath);
				newSession.setAttribute("rawFilePath", escapedFilePath);
				newSession.start();
				sessionManager.setNewDocumentSession(newSession);
				final String f = fileName;
				sessionManager.setFileName(f);
				sessionManager.setBoardFile(isBoardFile);

				// The new session points at the saved path, so the file type is worked out again
				// from that path.
				int fileType = writeInterface.getFileType(this, targetPath);
				sessionManager.setFileType(fileType);
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AbstractWriteActivity.this.setTitle(f);
					}
				});
			} else {
				if (isBoardFile) {
					fileName = intent.getStringExtra("file_display_name");
				}
			}

			final String f = fileName;
			final boolean i = isBoardFile;
			// An explicit save clears the new, template, modified and backup flags. An auto save
			// leaves them, so the document still counts as needing a real save.
			if (autoSaving == false) {
				sessionManager.setTemplateFile(false);
				sessionManager.setNewFile(false);
				sessionManager.setModified(false);
				sessionManager.setBackupFile(false);
			}
			// Lets the system media index see the new or changed file.
			MediaScanner.scanPath(this, targetPath);

			if (isNewFile) {
				// Takes the text after the last dot as the type, e.g. "report.docx" gives "docx".
				// With no dot, idx is -1 and the whole name is used.
				int idx = f.lastIndexOf('.');
				String name = f.substring(idx + 1);
				afterSaveAsDocument(targetPath, name);
			}
			final AbstractWriteActivity activity = this;
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// By the time this runs the activity may be closing or the session gone, in
					// which case nothing is shown.
					if (activity.isFinishing() || activity.isDestroyed() || documentSessionManager == null) {
						return;
					}

					// A thumbnail is saved only for a saved, unmodified, non-template, non-cache
					// file, sized to the current document view.
					if (activity.canMakeThumbnail()) {
						BoardThumbnailUtils.saveThumbnail(activity, activity, activity.getWriteView().getWidth(),
								activity.getWriteView().getHeight());
					}

					if (documentSessionManager != null && !documentSessionManager.isSaveOnline()) {
						showCompletedSaveToast(i, f, targetPath);
					}

					// Set by the "Yes" choice in the exit dialog, so the activity closes only
					// after the save has finished.
					if (finishing == true) {
						finishImpl();
					}

				}
			});
		}
	}

	/**
	 * An auto save shows the auto-saved message and clears the auto-save flag, so the next save is
	 * treated as explicit. A board file shows only its name; any other file shows its full path.
	 */
	protected void showCompletedSaveToast(boolean isBoardFile, String fileName, String targetPath) {
		String msg;
		if (autoSaving) {
			msg = getString(R.string.write_msg_auto_saved);
			autoSaving = false;
		} else {
			String path = isBoardFile ? fileName : targetPath;
			msg = String.format(getString(R.string.msg_saved_to), path);
		}
		getWriteUIManager().showToastMessage(msg);
	}

	/**
	 * @param targetPath
	 *            saved file path
	 * @param fileType
	 *            file name extension
	 */
	protected void afterSaveAsDocument(String targetPath, String fileType) {
	}

	public String getTempSaveFilePath() {
		return mTempSaveFilePath;
	}

	public void setTempSaveFilePath(String temp) {
		mTempSaveFilePath = temp;
	}

	public void cancelFinishing() {
		finishing = false;
	}

	@Override
	public int getLoadState() {
		return loadState;
	}

	@Override
	public void setLoadState(int loadState) {
		this.loadState = loadState;
	}

	@Override
	public void onMovedBy(float x, float y) {
		WriteView writeView = this.writeView;
		if (writeView == null)
			writeView = this.getWriteView();

		if (isUiThread()) {
			writeView.update();
		} else {
			writeView.postUpdate();
		}
	}

	@Override
	public void onMoved() {
		// Same update path as onMovedBy, without a movement offset.
		WriteView writeView = this.writeView;
		if (writeView == null)
			writeView = this.getWriteView();

		if (isUiThread()) {
			writeView.update();
		} else {
			writeView.postUpdate();
		}
	}

	/**
	 * Default false; a subclass returns true to have onCreate start a WriteMemoryMonitor.
	 */
	protected boolean isUsedMemoryMonitor() {
		return false;
	}

	@Override
	public void onLowNativeMemory() {
	}

	@Override
	public void onLayoutStarted(int type) {
		// first page layout
		if (type == 0) {
			// Only type 0 sets LAYOUTING, so onPause stops only this layout; other layout types
			// leave mStatus alone.
			isLayouting = true;
			mStatus = STATE_LAYOUTING;
		}

		eventHandler.onLayoutStarted(type);
	}

	@Override
	public void onLayouting(int type, int currentPage, boolean logical) {
		eventHandler.onLayouting(type, currentPage, logical);
	}

	@Override
	public void onLayoutEnded(int type, boolean hasNext, int lastPageIndex) {
		if (type == 0) {
			mStatus = STATE_DEFAULT;
		}
		eventHandler.onLayoutEnded(type, hasNext, lastPageIndex);
		// Formatting-mark settings are sent to the engine again from preferences after every
		// layout end.
		changeDisplayFormattingMarks();
	}

	@Override
	public void onPageChanged(int newPage) {
		eventHandler.onPageChanged(newPage);
	}

	@Override
	public void onPositionSelected() {
		final int docId = getDocId();
		final WriteInterface writeInterface = this.writeInterface;
		int selectionType = writeInterface.getSelectionType(docId);

		// 1: shape selection
		if (selectionType != WriteConstants.SelectionType.SHAPE) {
			this.prevShapeId = -1;
		}

		eventHandler.onPositionSelected();
	}

	@Override
	public void onZoomChanged() {
		WriteView writeView = this.writeView;
		if (writeView == null)
			writeView = this.getWriteView();
		writeView.onZoomChanged();
	}

	@Override
	public void onDocumentModified() {
		WriteView writeView = this.writeView;
		if (writeView == null)
			writeView = this.getWriteView();
		this.documentSessionManager.setModified(true);
		final Bounds modifiedBounds = this.modifiedBounds;
		final WriteInterface writeInterface = this.writeInterface;
		writeInterface.getModifiedBounds(getDocType(), getDocId(), modifiedBounds);
		if (modifiedBounds.getWidth() == 0) {
			writeView.postUpdate();
		} else {
			writeView.postUpdate(modifiedBounds);
		}

		eventHandler.onDocumentModified();
	}

	@Override
	public void onRendered() {
	}

	@Override
	public void onChartLoading() {
		// Posted to the main thread and checked for a null session manager, since the callback can
		// arrive after teardown.
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (AbstractWriteActivity.this.documentSessionManager != null)
					AbstractWriteActivity.this.documentSessionManager.setChartLoading(true);
			}
		});
	}

	@Override
	public void onChartLoaded() {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {

				if (AbstractWriteActivity.this.documentSessionManager != null) {
					AbstractWriteActivity.this.documentSessionManager.setChartLoading(false);
				}
			}
		});
	}

	@Override
	public void onDrawingCached() {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onDrawingCached();
			}
		});
	}

	@Override
	public void onTextSearchSucessed() {

	}

	@Override
	public void onTextSearchFailed() {

	}

	boolean isDrawFindArea = false;

	@Override
	public void onFindStarted(final int option) {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (writeView != null) {
					// Holds the state only between one start and its finish, so nested searches
					// overwrite it.
					isDrawFindArea = writeView.isDrawFineArea();
					writeView.setDrawFindArea(false);
					eventHandler.onFindStarted(option);
				}
			}
		});
	}

	@Override
	public void onFindFinished(final int order, final int result) {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (writeView != null) {
					// Moves to the found range before the find area is shown again.
					writeInterface.goToFindRange(getDocId());
					writeView.setDrawFindArea(isDrawFindArea);
					eventHandler.onFindFinished(order, result);
				}
			}
		});
	}

	@Override
	public void onReplaceFinished(final int order, final int result) {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (writeView != null) {
					// The find area is shown only when the replace reports a positive result.
					writeView.setDrawFindArea(result > 0);
					eventHandler.onReplaceFinished(order, result);
				}
			}
		});
	}

	@Override
	public void onNextTextSearchItem(boolean loop) {
	}

	@Override
	public void onPreviousTextSearchItem(boolean loop) {
	}

	@Override
	public void onChartInserted(final int shapeId, final int chartType) {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onChartInserted(shapeId, chartType);
			}
		});
	}

	@Override
	public void onChartCloned(final int srcShapeId, final int dstShapeId) {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onChartCloned(srcShapeId, dstShapeId);
			}
		});
	}

	@Override
	public void onShapeInserted(final int shapeType, final int shapeId) {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onShapeInserted(shapeType, shapeId);
			}
		});
	}

	@Override
	public void onShapeChanged(final int shapeType, final int shapeId) {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onShapeChanged(shapeType, shapeId);
			}
		});
	}

	@Override
	public void onShapeGrouped(final int shapeType, final int subShapeNum) {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onShapeGrouped(shapeType, subShapeNum);
			}
		});
	}

	@Override
	public void onShapeUngrouped(final int shapeType, final int subShapeNum) {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onShapeUngrouped(shapeType, subShapeNum);
			}
		});
	}

	@Override
	public void onShapeSelected(final int shapeId, final int shapeType) {
		// A callback repeating the shape id already recorded is dropped; prevShapeId is recorded
		// only when the posted runnable runs.
		if (prevShapeId == shapeId) {
			return;
		}

		this.getHandler().post(new Runnable() {
			@Override
			public void run() {

				prevShapeId = shapeId;
				eventHandler.onShapeSelected(shapeId, shapeType);
			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		case DIALOG_GOTO:
			if (gotoDialogBuilder == null) {
				gotoDialogBuilder = new Goto(this);

			}
			return gotoDialogBuilder.getDialog();
		case DIALOG_ZOOM_LIST:
			if (zoomListDialogBuilder == null) {
				zoomListDialogBuilder = new ZoomList(this);
			}
			return zoomListDialogBuilder.getDialog();
		}
		return null;
	}

	// holds active Action menu location
	public void setActiveActionMenu(Menu menu) {
		mActiveActionMenu = menu;
	}

	public Menu getActiveActionMenu() {
		return mActiveActionMenu;
	}

	public int getActionMode() {
		return mActionMode;
	}

	/**
	 * Listeners receive the old and new mode before the field changes, so getActionMode() still
	 * returns the old mode inside the callback. Setting the same mode notifies no one.
	 */
	public void setActionMode(int actionMode) {
		if (mActionMode != actionMode) {
			for (int i = 0; i < actionModeChangeListeners.size(); i++) {
				actionModeChangeListeners.get(i).onActionModeChanged(mActionMode, actionMode);
			}

			mActionMode = actionMode;
		}
	}

	public void addActionModeChangeListener(com.tf.thinkdroid.write.ni.ActionModeChangeListener listener) {
		actionModeChangeListeners.add(listener);
	}

	public void clearActionModeChangeListeners() {
		actionModeChangeListeners.clear();
	}

	public IWriteUIManager getWriteUIManager() {
		return mWriteUIManager;
	}

	public IWriteActionManager getWriteActionManager() {
		return mWriteActionManager;
	}

	public IWriteStatusManager getWriteStatusManager() {
		return mWriteStatusManager;
	}

	public boolean useCustomProgressDialog() {
		return false;
	}

	/**
	 * Any attached hardware keyboard, from any of the detection paths, disables the soft keyboard.
	 */
	public boolean softKeyboardAvailable() {
		return !hasAttachedKeyboardDevice();
	}

	/**
	 * Ignores its argument and always hides the soft keyboard.
	 */
	public void hanldeSoftKeyboard(boolean useSpopup) {
		hideSoftKeyboard();
	}

	public void showSoftKeyboard() {
		showSoftKeyboard(null);
	}

	/**
	 * Does nothing in view mode, and postJob is not run there. With a hardware keyboard, postJob
	 * runs on the UI thread at once. Otherwise the soft keyboard is requested, and after it
	 * appears the caret is scrolled into view and postJob runs.
	 */
	public void showSoftKeyboard(final Runnable postJob) {
		if (writeView != null && writeView.isViewMode()) {
			return;
		}

		if (!softKeyboardAvailable()) {
			if (postJob != null) {
				runOnUiThread(postJob);
			}
			return;
		}

		final WriteView view = writeView;
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Result codes other than the two below run neither the scroll nor postJob.
				SoftKeyboardResultReceiver.PostJob o = new SoftKeyboardResultReceiver.PostJob() {
					@Override
					public void run(int resultCode, Bundle resultData) {

						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								view.stopScroll();
								writeInterface.moveToDotOrMark(getDocId(), true);
								view.postUpdate();
								if (postJob != null) {
									postJob.run();
								}
							}
						};

						switch (resultCode) {
						case InputMethodManager.RESULT_UNCHANGED_SHOWN:
							// keyboard was already shown: scroll right away
							runnable.run();
							break;

						case InputMethodManager.RESULT_SHOWN:
							// keyboard is being shown: scroll after the view is resized
							view.postScroll(runnable);
							break;
						}
					}
				};
				// The result arrives on the activity handler, so the PostJob runs on the main
				// thread.
				imm.showSoftInput(view, 0, new SoftKeyboardResultReceiver(getHandler(), o));
			}
		});
	}

	/**
	 * 소프트 키보드를 감춥니다.
	 */
	public void hideSoftKeyboard(final Runnable postJob) {
		// When the hide call reports nothing was hidden, postJob runs right away after a
		// postScroll(null). Otherwise it runs through postScroll once the input method reports the
		// result. Nothing happens when the view is gone.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SoftKeyboardResultReceiver.PostJob o = new SoftKeyboardResultReceiver.PostJob() {
					@Override
					public void run(int resultCode, Bundle resultData) {
						if (postJob == null || writeView == null) {
							return;
						}
						writeView.postScroll(postJob);
					}
				};

				if (writeView != null) {
					InputMethodManager imm = (InputMethodManager) AbstractWriteActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					boolean shown = imm.hideSoftInputFromWindow(writeView.getWindowToken(), 0, new SoftKeyboardResultReceiver(writeView
							.getHandler(), o));

					// hideSoftInputFromWindow returns false when no keyboard was showing, so there
					// will be no resize to wait for.
					if (shown == false) {
						if (postJob == null) {
							return;
						}
						writeView.postScroll(null);
						postJob.run();
					}
				}
			}
		});
	}

	public void hideSoftKeyboard() {
		hideSoftKeyboard(null);
	}

	public void toggleSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// The hide call returns false when the keyboard was not showing, which then shows it;
		// writeView must be set.
		if (imm.hideSoftInputFromWindow(writeView.getWindowToken(), 0) == false) {
			showSoftKeyboard();
		}
	}

	public WriteView getWriteView() {
		return writeView;
	}

	public String getFileName() {
		// Returns "" rather than null when there is no session or no name.
		return (documentSessionManager == null) || documentSessionManager.getFilename() == null ? "" : documentSessionManager.getFilename();
	}

	public DocumentSessionManager getDocumentSessionManager() {
		return documentSessionManager;
	}

	public void changeColor(int actionType, int resultCode, Intent data) {
		// 0xFFFFFFFF is used when the result carries no "color" extra.
		int color = data.getIntExtra("color", 0xFFFFFFFF);
		mWriteActionManager.performAction(actionType, color);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// activation request
		if (requestCode == 9999064) {
			// The activation request's result is handled here, and every other request goes to the
			// action manager.
			mActivationStatus = ACTIVATION_PASSED;
		} else {
			mWriteActionManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void performAction(int actionId, Object data) {
		mWriteActionManager.performAction(actionId, data);
	}

	@Override
	public int getTotalPageCount() {
		return mTotalPageCount;
	}

	@Override
	public void setTotalPageCount(int pageCount) {
		mTotalPageCount = pageCount;
	}

	/**
	 * Thumbnails come only from a saved document as it is on disk: not new, not a template, not
	 * modified, and not opened from a cache file.
	 */
	public boolean canMakeThumbnail() {
		return documentSessionManager != null && !documentSessionManager.isNewFile() && !documentSessionManager.isTemplateFile()
				&& !documentSessionManager.isModified() && !getIntent().getBooleanExtra("is_cache_file", false);
	}

	/**
	 * Only needs a session for a document that is not new.
	 */
	public boolean canMakeThumbnailOnDestory() {
		return documentSessionManager != null && !documentSessionManager.isNewFile();
	}

	@Override
	public Bitmap getThumbnail(final int width, final int height) {
		Bitmap bitmap = null;
		if (width <= 0 || height <= 0) {
			return bitmap;
		}

		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		writeInterface.drawPage(getDocId(), bitmap, 0, width, height);
		return bitmap;
	}

	public String getApplicationName() {
		return getString(R.string.tfwrite);
	}

	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		closeCurrentDocument();
		setIntent(intent);
		requestRelaunch(intent, 0);
	}

	protected void requestRelaunch(Intent intent, int requestCode) {
		finish();
		// The alarm is set before the process exits, so the system restarts the activity about 500
		// ms later with the new intent.
		redirectIntent(intent, 500, requestCode);
		// Posted, so finish() and the alarm registration complete before the process is ended.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "requestRelaunch. system.exit", new Throwable());
				System.exit(0);
			}
		});
	}

	protected void redirectIntent(Intent intent, long delay, int requestCode) {
		AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// FLAG_UPDATE_CURRENT replaces the extras of a pending intent that already exists with the
		// same request code.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
	}

	public boolean useActionbarManager() {
		return true;
	}

	public boolean useFormatToolbar() {
		return true;
	}

	/* Open Document Methods */

	protected boolean openNewDocument() {
		// A document already loaded or loading (state 1 or 2) is only made the engine's active
		// document again. A new open resets the id and marks the state as opening (1).
		if (getLoadState() != 0) {
			NativeInterface.getInstance().setActiveDocument(this);
			return true;
		}

		setDocId(-1);
		setLoadState(1);

		// Get Intent
		Intent newIntent = getIntent();
		// Without an intent there is nothing to open, so the activity closes.
		if (newIntent == null) {
			finish();
			return false;
		}

		ContentResolver contentResolver = getContentResolver();

		String fileName = IntentUtils.getFileNameFromIntent(contentResolver, newIntent);
		Uri uri, originalUri;
		Bundle bundle = newIntent.getExtras();

		if (bundle != null) {
			originalUri = (Uri) bundle.get("originaluri");
		} else {
			originalUri = null;
		}

		// The "originaluri" extra takes priority over the intent's data URI.
		uri = (originalUri != null) ? originalUri : newIntent.getData();
		// For Chromebook compatibility
		String localPathChromebook = getIntent().getStringExtra("local_path_chromebook");
		// Opening needs either a URI or the local path extra.
		if (uri == null && localPathChromebook == null) {
			return false;
		}

		String scheme = null;
		// A local path replaces the URI with a file URI, and the name becomes the text after the
		// last separator, e.g. "/x/y/doc.txt" gives "doc.txt".
		if (localPathChromebook != null) {
			uri = Uri.fromFile(new File(localPathChromebook));
			AndroidDocumentSession newSession = new AndroidDocumentSession(this, uri.toString());
			session = newSession;
			if (localPathChromebook.lastIndexOf(File.separator) >= 0) {
				fileName = localPathChromebook
						.substring(localPathChromebook.lastIndexOf(File.separator) + File.separator.length());
			}
		} else {
			scheme = uri.getScheme();
		}

		String filePath;
		if (localPathChromebook != null) {
			filePath = localPathChromebook;
		} else {
			// A content URI from a media provider whose row has a "_data" column is turned into a
			// file URI, so it is read from its path below instead of being streamed.
			if (scheme.contentEquals("content")) {
				String authority = uri.getAuthority();
				if (authority.equals("com.android.externalstorage.documents") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					String docId = DocumentsContract.getDocumentId(uri);

					String[] split = docId.split(":");

					// split[0] is Storage number.
					if ("primary".equalsIgnoreCase(split[0])) {
						String path = Environment.getExternalStorageDirectory() + "/" + split[1];
					}

				} else if (authority.endsWith("media") || authority.contains("@media")) {
					// Only the first row is read.
					Cursor cursor = getContentResolver().query(uri, null, null, null, null);

					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToNext();

						try {
							String path = cursor.getString(cursor.getColumnIndex("_data"));

							uri = Uri.fromFile(new File(path));
							scheme = uri.getScheme();

						} catch (NullPointerException e) {
							throw new RuntimeException(e);
						}
					}
					cursor.close();
				}
			}

			// Any remaining content URI is streamed into a RoBinary, and the engine opens the
			// backing file that the RoBinary reports.
			if ("content".equals(scheme)) {
				InputStream stream = null;
				try {
					if (session == null) {
						session = new AndroidDocumentSession(this, uri.toString());
					}
					stream = contentResolver.openInputStream(uri);
					RoBinary bin = RoBinary.fromStream(stream, session, fileName);
					filePath = Uri.fromFile(((FileRoBinary) bin).srcFile).getPath();
				} catch (Exception e) {
					// An I/O failure resets the load state, lets handleNewDocument adjust the
					// intent, and calls this method again; other failures leave filePath null.
					if ((e instanceof IOException) || (e.getCause() instanceof IOException)) {
						Log.d(TAG, "openNewDocument() : FileNotFoundException ERROR" + uri.toString());
						setLoadState(0);
						handleNewDocument(getIntent());
						return openNewDocument();
					}
					filePath = null;
				} finally {
					IoUtil.closeQuietly(stream);
				}

				// A stream with no resolvable name is given a fixed display name.
				if (fileName == null) {
					fileName = "Email attatchment";
				}

			} else if ("file".equals(scheme)) {
				filePath = uri.getPath();
			} else {
				throw new IllegalArgumentException("Unexpected scheme: " + scheme);
			}
		}

		// A board file shows the display name passed in the intent instead of the resolved name.
		boolean isBoardFile = newIntent.getBooleanExtra("isBoardFile", false);

		if (isBoardFile) {
			fileName = newIntent.getStringExtra("file_display_name");
		}
		// The session keeps the engine-readable path under "rawFilePath", which
		// showTextEncodingDialog later reads when reopening.
		session = new AndroidDocumentSession(this, uri.toString());
		session.setAttribute("rawFilePath", filePath);
		session.start();

		documentSessionManager = new DocumentSessionManager(this, writeInterface, this, session, new Handler());

		boolean isNewFile = newIntent.getBooleanExtra("newfile", false);
		// The extension is the text after the last dot, e.g. "memo.docx" gives "docx". With no dot
		// the whole name is used.
		String ext = fileName.substring(fileName.lastIndexOf('.') + 1);
		boolean isTemplate = newIntent.getBooleanExtra("template", false);

		if (ext.equals("hwdt") && filePath.contains(".Hnc/HOffice9/Shared/HwordTemplate")) {
			isTemplate = true;
		}

		// reset the template flag on the intent
		newIntent.putExtra("template", false);
		// New and template documents can get a number added before the extension, e.g. "Doc.docx"
		// with "2" becomes "Doc2.docx". The default checkNewFileNumber() returns null, so names
		// stay unchanged.
		if (isNewFile || isTemplate) {
			String fileNumber = checkNewFileNumber();
			if (fileNumber != null)
			{
				String tmpFileFile = fileName.substring(0,fileName.lastIndexOf('.')) + fileNumber + "." + ext;
				fileName = tmpFileFile;
			}

		}

		documentSessionManager.setFileName(fileName);
		documentSessionManager.setNewFile(isNewFile);
		documentSessionManager.setModified(false);
		documentSessionManager.setChartLoading(false);
		documentSessionManager.setSaving(false);
		documentSessionManager.setEncoding(encoding);
		documentSessionManager.setOnlineFile(newIntent.getBooleanExtra("isOnlineFile", false));
		documentSessionManager.setTemplateFile(isTemplate);
		documentSessionManager.setBoardFile(isBoardFile);
		boolean isCachedFile = uri != null && uri.toString().startsWith("content://");
		documentSessionManager.setCachedFile(isCachedFile);

		// From API 24, a URI whose path contains "file" and that maps to a media URI is not
		// treated as a cache copy.
		boolean checkSDK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
		boolean checkUri = uri != null && uri.getPath().contains("file");
		if (checkSDK && checkUri) {
			Uri drmUri = FileUriUtils.getMediaUri(this, uri);
			if (drmUri != null) {
				documentSessionManager.setCachedFile(false);
			}

		}

		// a local file was opened
		if(localPathChromebook != null){
			documentSessionManager.setCachedFile(false);
		}

		// backup file check
		String backupStr = StringUtils2.getBackupSuffix(2);
		// The backup suffix check ignores case on both sides.
		boolean isBackupFile = fileName.toLowerCase().endsWith(backupStr.toLowerCase());
		documentSessionManager.setBackupFile(isBackupFile);

		this.setTitle(fileName);

		// New documents are not recorded, so the last real file path is kept.
		if (!isNewFile) {
			// 오픈된 파일 이름 저장
			mOpenDlgPath = filePath;
		}

		// Document info is loaded off the main thread, so this returns true before that load
		// finishes.
		new Thread(new Runnable() {
			@Override
			public void run() {

				documentSessionManager.loadAndCacheDocumentInfo();

			}
		}).start();

		return true;
	}

	/**
	 * Creates and registers the engine if there is none yet, so close() always has a target. The
	 * session is closed and the encoding cleared, so the next document does not inherit them.
	 */
	public void closeCurrentDocument() {

		if (this.writeInterface == null) {

			writeInterface = new WriteInterface();
			NativeInterface.setInstance(writeInterface);
		}

		this.writeInterface.close(this);

		if (session != null) {
			session.close();
			session = null;
			encoding = null;

		}
	}

	@Override
	public void onUndoRedo(final boolean isUndo, final int type) {

		ILivePreviewSite site = FrameEngine.getInstance().getLivePreviewManager().getPreviewSite();
		if (site != null) {
			boolean previewRun = site.isPreviewRun();
		}

		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onUndoRedo(isUndo, type);
			}
		});
	}

	@Override
	public void onRelayoutHeaderFooter(int pageIndex) {
		setRelayoutHeaderFooter(true);
		this.relayoutPageIndex = pageIndex;
	}

	@Override
	public void onPasted() {

		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onPasted();
			}
		});
	}

	@Override
	public void onHyperlinkRemoved() {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				eventHandler.onHyperlinkRemoved();
			}
		});
	}

	@Override
	public boolean isLayouting() {
		return isLayouting;
	}

	@Override
	public void setLayouting(boolean isLayouting) {
		this.isLayouting = isLayouting;
	}

	protected void setCommonConfigurations() {
		CommonInitializer.initialize(this);
		ScreenMetrics.updateDisplayMetrics(this);
		// A fixed_dpi of 0 keeps the toolkit's own density; any other value overrides it.
		int fixedDpi = getResources().getInteger(R.integer.fixed_dpi);
		if (fixedDpi != 0) {
			AwtToolkit.setState(fixedDpi);
		}
	}

	public ScribbleApi getScribblePadHandler() {
		return null;
	}

	public int getScribblePadLineColor() {
		return 0xFF000000;
	}

	public ViewerShapeSelectionHandler createViewerShapeSelectionHandler() {
		return new WriteViewerShapeSelectionHandler(this);
	}

	public abstract IWriteContextMenuHandler createContextMenuHandler();

	protected abstract WriteEventHandler createEventHandler(WriteInterface writeInterface);

	protected abstract IWriteActionManager createWriteAcionManager();

	protected abstract IWriteStatusManager createWriteStatusManager();

	protected abstract IWriteUIManager createUIManager();

	public Menu getActionbarMenu() {
		return actionBarMenu;
	}

	protected abstract int getMenuId();

	protected abstract int getLayoutId();

	/**
	 * Creates the state holder first, because every detection path writes into it. This must run
	 * after onCreate, because the receivers are added to mReceivers.
	 */
	protected void prepareExternalKeyboard() {
		if (mExternalKeyboardState == null) {
			mExternalKeyboardState = new ExternalKeyboardState();
		}
		prepareForSamsung();
		prepareUSBKeyboard();
		prepareBluetoothKeyboard();
	}

	/**
	 * Registers up to three receivers. The first two read their action and extra names from Intent
	 * constants by reflection, because those constants exist only on some builds; where a field is
	 * missing, the exception skips that receiver.
	 */
	private void prepareForSamsung() {
		try {
			Class<?> clazz = Class.forName("android.content.Intent");
			Field field = clazz.getField("ACTION_USBHID_KEYBOARD_EVENT");
			Field field2 = clazz.getField("EXTRA_USB_HID_DEVICE_STATE");
			Field field3 = clazz.getField("EXTRA_USB_HID_STATE_DETTACHED");
			Field field4 = clazz.getField("EXTRA_USB_HID_STATE_ATTACHED");

			final String action = (String) field.get(null);
			final String keyboardState = (String) field2.get(null);
			final Integer keyboardAttached = (Integer) field4.get(null);
			final Integer keyboardDettached = (Integer) field3.get(null);

			BroadcastReceiver usbReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The state is compared before and after the change, so listeners hear only
					// about a real change in the combined attached state.
					int oldAttached = hasAttachedKeyboardDevice() ? 1 : 0;
					int intentState = intent.getIntExtra(keyboardState, -1);
					if (intentState == keyboardAttached) {
						mExternalKeyboardState.mUsbKeyboardAttachedForSamsung = true;
					} else if (intentState == keyboardDettached) {
						mExternalKeyboardState.mUsbKeyboardAttachedForSamsung = false;
					}
					int newAttached = hasAttachedKeyboardDevice() ? 1 : 0;
					if (oldAttached != newAttached) {
						notifyHardKeyboardChange();
					}
				}
			};
			registerReceiver(usbReceiver, new IntentFilter(action));
			mReceivers.add(usbReceiver);
		} catch (Exception exception) {
			// There is no access API above. give up
		}

		try {
			Class<?> clazz = Class.forName("android.content.Intent");
			Field field = clazz.getField("ACTION_DOCK_EVENT");
			Field field2 = clazz.getField("EXTRA_DOCK_STATE");
			Field field3 = clazz.getField("EXTRA_DOCK_STATE_KEYBOARD");
			Field field4 = clazz.getField("EXTRA_DOCK_STATE_KEYBOARD_UNDOCKED");
			Field field5 = clazz.getField("EXTRA_DOCK_STATE_UNDOCKED");

			final String action = (String) field.get(null);
			final String dockState = (String) field2.get(null);
			final Integer keyboardAttached = (Integer) field3.get(null);
			final Integer keyboardDettached = (Integer) field4.get(null);
			final Integer undocked = (Integer) field5.get(null);

			BroadcastReceiver dockReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					boolean oldAttached = hasAttachedKeyboardDevice();
					int intentState = intent.getIntExtra(dockState, -1);
					// Either undock state clears the dock flag; only the keyboard-dock state sets
					// it.
					if (intentState == keyboardDettached || intentState == undocked) {
						mExternalKeyboardState.mDockKeyboardAttacked = false;
					} else if (intentState == keyboardAttached) {
						mExternalKeyboardState.mDockKeyboardAttacked = true;
					}
					boolean newAttached = hasAttachedKeyboardDevice();

					if (oldAttached != newAttached) {
						notifyHardKeyboardChange();
					}
				}
			};
			registerReceiver(dockReceiver, new IntentFilter(action));
			mReceivers.add(dockReceiver);
		} catch (Exception exception) {
			// There is no access API above. give up
		}

		// Language-change broadcasts are passed to onChangedInputLanguage, which does nothing
		// here.
		try {
			IntentFilter filter = new IntentFilter("inputLanguageAction");
			BroadcastReceiver languageReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					String newLanguage = intent.getStringExtra("AxT9IME.inputLanguage");
					onChangedInputLanguage(newLanguage);
				}

			};
			registerReceiver(languageReceiver, filter);
			mReceivers.add(languageReceiver);

		} catch (Exception e) {
		}
	}

	protected void onChangedInputLanguage(String newLanguage) {

	}

	/**
	 * Requires API 16 for InputManager device listeners. The listener is registered first, then
	 * the devices already present are scanned, stopping at the first hardware keyboard found.
	 */
	private void prepareUSBKeyboard() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			return;
		}

		final InputManager im = (InputManager) getSystemService(Context.INPUT_SERVICE);

		InputManager.InputDeviceListener deviceListener = new InputManager.InputDeviceListener() {
			@Override
			public void onInputDeviceRemoved(int deviceId) {
				// Only the tracked device's removal clears the USB flag.
				if (deviceId == mExternalKeyboardState.mUsbKeyboardId) {
					boolean oldAttached = hasAttachedKeyboardDevice();
					mExternalKeyboardState.mUsbKeyboardAttached = false;
					mExternalKeyboardState.mUsbKeyboardId = -1;
					boolean newAttached = hasAttachedKeyboardDevice();
					if (oldAttached != newAttached) {
						notifyHardKeyboardChange();
					}
				}
			}

			@Override
			public void onInputDeviceChanged(int deviceId) {
			}

			@Override
			public void onInputDeviceAdded(int deviceId) {
				InputDevice device = im.getInputDevice(deviceId);
				if (checkHardKeyboard(device)) {
					boolean oldAttached = hasAttachedKeyboardDevice();
					mExternalKeyboardState.mUsbKeyboardAttached = true;
					mExternalKeyboardState.mUsbKeyboardId = deviceId;
					boolean newAttached = hasAttachedKeyboardDevice();
					if (oldAttached != newAttached) {
						notifyHardKeyboardChange();
					}
				}
			}
		};
		im.registerInputDeviceListener(deviceListener, getHandler());
		for (int id : im.getInputDeviceIds()) {
			InputDevice device = im.getInputDevice(id);

			if (checkHardKeyboard(device)) {
				boolean oldAttached = hasAttachedKeyboardDevice();

				mExternalKeyboardState.mUsbKeyboardAttached = true;
				mExternalKeyboardState.mUsbKeyboardId = id;

				boolean newAttached = hasAttachedKeyboardDevice();

				if (oldAttached != newAttached) {
					notifyHardKeyboardChange();
				}
				break;
			}
		}
		// Kept in mReceivers so onDestroy can unregister it from the InputManager.
		mReceivers.add(deviceListener);
	}

	private void prepareBluetoothKeyboard() {
		// Checks once for a keyboard already connected, then checks again whenever a bond or ACL
		// connection event arrives.
		checkConnectionBluetoothKeyboard();

		BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// mChangeBluetoothState is set for every broadcast this receiver gets, whichever
				// action it has.
				if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) || BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
						|| BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
					checkConnectionBluetoothKeyboard();
				}
				mChangeBluetoothState = true;
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(bondStateReceiver, intentFilter);
		mReceivers.add(bondStateReceiver);
	}

	private void checkConnectionBluetoothKeyboard() {
		final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		// With no adapter or Bluetooth off, the flag is cleared directly and listeners are not
		// notified.
		if (adapter == null || !adapter.isEnabled()) {
			mExternalKeyboardState.mBluetoothKeyboardAttached = false;
			return;
		}

		// getProfileProxy answers asynchronously. After the delay, devices that are connecting or
		// connected are scanned, and the Bluetooth flag is set when any has device class 1344.
		BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
			@Override
			public void onServiceConnected(int profile, final BluetoothProfile proxy) {
				// 4: input device profile
				if (profile == 4) {
					// re-check the connected keyboards after a short delay
					getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {

							// The flag is cleared before the scan, so a keyboard that has gone
							// away is removed. The state before the scan is kept to decide whether
							// to notify.
							boolean oldAttached = hasAttachedKeyboardDevice();
							mExternalKeyboardState.mBluetoothKeyboardAttached = false;
							List<BluetoothDevice> devices = proxy.getDevicesMatchingConnectionStates(
									new int[] { BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED });
							for (int i = 0; i < devices.size(); i++) {
								BluetoothDevice device = devices.get(i);
								BluetoothClass bluetoothClass = device.getBluetoothClass();
								int deviceClass = bluetoothClass.getDeviceClass();
								if (deviceClass == 1344) {

									mExternalKeyboardState.mBluetoothKeyboardAttached = true;

									break;
								}
							}
							boolean newAttached = hasAttachedKeyboardDevice();
							if (oldAttached != newAttached) {
								notifyHardKeyboardChange();
							}

							// The proxy is closed after each check, and every later event opens a
							// new one.
							adapter.closeProfileProxy(4, proxy);
						}
					}, TimeUnit.SECONDS.toMillis(1));

				}
			}

			@Override
			public void onServiceDisconnected(int profile) {
			}
		};

		adapter.getProfileProxy(getApplicationContext(), profileListener, 4);
	}

	/**
	 * No notifications are sent while the activity is finishing.
	 */
	private void notifyHardKeyboardChange() {
		if (isFinishing()) {
			return;
		}
		if (hasAttachedKeyboardDevice()) {
			notifyHardKeyboardAttached();
		} else {
			notifyHardKeyboardDetached();
		}
	}

	private void notifyHardKeyboardAttached() {
		if (mExternalKeyboardListeners == null) {
			return;
		}
		ExternalKeyboardConnectionListener listener;
		for (int i = 0; i < mExternalKeyboardListeners.size(); ++i) {
			listener = mExternalKeyboardListeners.get(i).get();
			if (listener == null) {
				// Removing a collected entry shifts later entries down, so the index is stepped
				// back to visit the one that moved into this slot.
				mExternalKeyboardListeners.remove(i);
				--i;
			} else {
				listener.onKeyboardAttached(this);
			}
		}
	}

	private void notifyHardKeyboardDetached() {
		if (mExternalKeyboardListeners == null) {
			return;
		}
		ExternalKeyboardConnectionListener listener;
		for (int i = 0; i < mExternalKeyboardListeners.size(); ++i) {
			listener = mExternalKeyboardListeners.get(i).get();
			if (listener == null) {
				mExternalKeyboardListeners.remove(i);
				--i;
			} else {
				listener.onKeyboardDetached(this);
			}
		}
	}

	/**
	 * False until prepareExternalKeyboard has created the state holder.
	 */
	public boolean hasAttachedKeyboardDevice() {
		return mExternalKeyboardState != null ? mExternalKeyboardState.hasExternalKeyboard() : false;
	}

	/**
	 * Uses the device's isFullKeyboard method through reflection when it exists. Otherwise a
	 * device counts only when its sources are exactly SOURCE_KEYBOARD, it is not virtual, and its
	 * name starts with "usb" in any case, e.g. "USB Keyboard".
	 */
	private static boolean checkHardKeyboard(final InputDevice device) {
		if (device == null) {
			return false;
		}
		Method inputDeviceIsFullKeyboardMethod = getInputDeviceIsFullKeyboardMethod();

		if (inputDeviceIsFullKeyboardMethod != null) {
			try {
				// If the reflective call throws, the exception is logged and the name-based test
				// below decides.
				return !device.isVirtual() && ((Boolean) inputDeviceIsFullKeyboardMethod.invoke(device, new Object[] {})).booleanValue();
			} catch (Exception e) {
				Log.d("", "", e);
			}
		}

		return device.getSources() == InputDevice.SOURCE_KEYBOARD && !device.isVirtual()
				&& device.getName().regionMatches(true, 0, "usb", 0, 3);
	}

	/**
	 * Looked up again on every call; null when the method does not exist.
	 */
	private static Method getInputDeviceIsFullKeyboardMethod() {
		Method result = null;
		try {
			result = InputDevice.class.getMethod("isFullKeyboard", new Class<?>[] {});
		} catch (Exception e) {
			Log.d(TAG, "", e);
		}
		return result;
	}

	public boolean useCaretView() {
		return false;
	}

	public SelectionHandler createSelectionHandler() {
		return new SelectionHandler(this, getWriteView());
	}

	public Drawable getCaretHandlerImage() {
		TypedArray attrs = getTheme().obtainStyledAttributes(new int[] { android.R.attr.textSelectHandle });
		Drawable selectHandler = attrs.getDrawable(0);
		return selectHandler;
	}

	public boolean isUseAutoFit() {
		return true;
	}

	public boolean useSPopup() {
		return true;
	}

	public InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public ClipboardManager getClipboardManager() {
		return (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * 텍스트 인코딩 다이얼로그를 화면에 그린다.
	 */
	public void showTextEncodingDialog(final FileRoBinary bin, final WriteDocument document) {
		// Open drops any cached binary, stores the chosen encoding, and reopens the raw file
		// through the engine with that encoding. The encoding is always written to the session;
		// the encoding file is also initialised only when more than the encoding was chosen.
		WriteTextEncodingDialog.show(this, bin, false, new WriteTextEncodingDialog.Callback() {
			@Override
			public void open(String encoding, boolean encodingOnly) {
				if (documentSessionManager == null) {
					return;
				}
				// Each callback returns early when the session manager is already gone.
				if (bin != null)
					documentSessionManager.resetRoBinary();
				AbstractWriteActivity.this.encoding = encoding;
				String rawFilePath = (String) session.getAttribute("rawFilePath");
				int fileType = documentSessionManager.getFileType();
				writeInterface.open(document, rawFilePath, null, fileType, AbstractWriteActivity.this.encoding, session.getBaseDir() + "/", true, null);
				documentSessionManager.writeDocumentInfo();
				if (encodingOnly) {
					WriteMaintainEncodingUtils.writeEncodingFile(session, encoding);
				} else {
					WriteMaintainEncodingUtils.writeEncodingFile(session, encoding);
					WriteMaintainEncodingUtils.initEncodingFile(session);
				}
			}

			@Override
			public void cancel() {
				if (documentSessionManager == null) {
					return;
				}
				if (bin != null)
					documentSessionManager.resetRoBinary();
				// Cancel deletes the cached copy and closes the activity, since the document
				// cannot be shown without an encoding.
				documentSessionManager.deleteDocumentCache();
				finish();
			}
		});
	}

	@Override
	public void onDocumentCreated(int docId) {
		// The engine reports the id of the document it created, and later calls use it through
		// getDocId().
		this.docId = docId;
	}

	public void SetActivityHided(boolean activityHided) {
		mActivityHided = activityHided;
	}

	public boolean available() {
		// isDestroyed needs API 17, so older versions check only isFinishing.
		if (Build.VERSION.SDK_INT >= 17) {
			return !isFinishing() && !isDestroyed();
		}
		return !isFinishing();
	}

	public WriteMemoryMonitor getMemoryMonitor() {
		return mMemoryMonitor;
	}

	public boolean isisExternalSdPath(String path) {
		if (path == null) {
			return false;
		}
		return ExternalStorageUtils.isOnSdCard(this, path);
	}

	/**
	 * With document-tree permission, the target is opened through its document URI in "w" mode;
	 * otherwise a UriFileWriter deletes any existing file and opens a new stream. The temp file is
	 * copied in 16 KB chunks, and any failure is printed and thrown again, so onFilterEnded
	 * records it as a failed save.
	 */
	public void handleAfterSaveExternalSdPath(File file, String tempFilePath) throws Exception {
		BufferedInputStream in = null;
		FileInputStream fileIn = null;
		BufferedOutputStream out = null;
		OutputStream stream = null;
		try {
			if (ExternalStorageUtils.hasDocumentTreePermission(this)) {
				Uri uri = ExternalStorageUtils.getDocumentUri(this, file.getAbsolutePath());
				stream = getContentResolver().openOutputStream(uri, "w");
			} else {
				UriFileWriter contentFile = new UriFileWriter(getContentResolver(), file);
				if (file.exists()) {
					contentFile.deleteExisting();
				}
				stream = contentFile.openOutputStream();
			}
			out = new BufferedOutputStream(stream);
			fileIn = new FileInputStream(tempFilePath);
			in = new BufferedInputStream(fileIn);
			byte[] buffer = new byte[16384];
			while (true) {
				int read = in.read(buffer, 0, 16384);
				if (read == -1) {
					break;
				}
				out.write(buffer, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Each stream is closed in its own try, so a failure closing one does not keep the
			// rest open.
			if (in != null) {
				try {
					in.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	public void handleOpenPasswordDocument(WriteDocument document, final String message, final int location, String path) {
	}

	public boolean isOldPasswordDialogWay() {
		return true;
	}

	public void startActionMode() {

	}

	public IDocPassword getPasswordDialog() {
		return new PasswordDialog(this);
	}

	public void showInvalidHyperlinkMsg(String fileName) {
	}

	public void showSaveFailMsgBox(String path, int errorCode, Exception exception) {
	}

	protected void handleNewDocument(Intent intent) {
	}

	protected boolean isToggleFullScreenByBackKey() {
		return true;
	}

	public abstract void updatePreferences();

	public WriteInterface getWriteInterface() {
		return writeInterface;
	}

	/**
	 * Runs on the UI thread. Dismissing the dialog closes the activity, and the dialog is shown
	 * only while a document view exists.
	 */
	public void showFinishMsgDialog(final String title, final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(AbstractWriteActivity.this);
				builder.setTitle(title);
				builder.setMessage(msg);
				AlertDialog finishMsgDialog = builder.create();
				finishMsgDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), (OnClickListener) null);
				finishMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
				if (writeView != null) {
					finishMsgDialog.show();
				}

			}
		});
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		mHoverX = event.getX();
		mHoverY = event.getY();
		return super.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatch = true;

		// consume back key events coming from a mouse
		if (event.isFromSource(InputDevice.SOURCE_MOUSE) == true && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dispatch = true;
		} else {
			dispatch = super.dispatchKeyEvent(event);
		}
		return dispatch;
	}

	public void updateTtsButtonView(boolean isViewMode) {

	}

	public void setZoomState(int state) {
	}

	public void updateZoomState() {
	}

	public void setShowProgress(boolean show) {
	}

	public String getOpenDlgPath() {
		return mOpenDlgPath;
	}

	/**
	 * When media is unmounted while the window is active, the activity closes without the save
	 * prompt.
	 */
	protected void onMediaActionPerformed(String action) {
		if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
			if (getWindow().isActive()) {
				finishQuietly();
			}
		}
	}

	/**
	 * If "show all marks" is on and not all three single-mark preferences are on, the fixed mask
	 * 0x5F is sent. Otherwise the mask is the OR of the enabled marks, e.g. tab and paragraph on
	 * gives MARK_TAB | MARK_PARAGRAPH_BREAK. With nothing enabled the mask is 0.
	 */
	private void changeDisplayFormattingMarks() {

		int mark = 0;
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final boolean isTabActor = prefs.getBoolean("ToggleTabActor", false);
		final boolean isSpaceActor = prefs.getBoolean("ToggleSpaceActor", false);
		final boolean isParagraphActor = prefs.getBoolean("ToggleParagraphActor", false);
		boolean isAllMarkActor = prefs.getBoolean("write_pref_key_show_all_marks", false);
		if ((!isTabActor || !isSpaceActor || !isParagraphActor) && isAllMarkActor) {
			mark = 0x5F;
		} else {
			if (isTabActor) {
				mark |= WriteConstants.FormattingMarks.MARK_TAB;
			}
			if (isSpaceActor) {
				mark |= WriteConstants.FormattingMarks.MARK_WHITESPACE;
			}
			if (isParagraphActor) {
				mark |= WriteConstants.FormattingMarks.MARK_PARAGRAPH_BREAK;
			}
		}
		writeInterface.changeDisplayFormattingMarks(getDocType(), getDocId(), mark);
	}

	public void setSystemExitAtfterOnDestroy(boolean systemExit) {
		mIsSystemExit = systemExit;
	}

	/**
	 * Calls the base finish directly, so neither the save prompt nor finishImpl's logging runs.
	 */
	protected void finishQuietly() {
		super.finish();
	}

	protected String checkNewFileNumber() {
		return null;
	}

	@Override
	public int getDocType() {
		return 0;
	}

	public String getStringByUppermost(int resourceId) {
		return getString(resourceId);
	}

	public void setRelayoutHeaderFooter(boolean relayoutHeaderFooter) {
		this.relayoutHeaderFooter = relayoutHeaderFooter;
	}

	public boolean isRelayoutHeaderFooter() {
		return relayoutHeaderFooter;
	}

	public int getRelayoutPageIndex() {
		return relayoutPageIndex;
	}

	public boolean isDragNDropEnabled() {
		return false;
	}

	@Override
	public boolean isNotResumeable() {
		return true;
	}

	protected abstract void initContentView();

	public void setEncoding(String encoding) {
		this.encoding = encoding;

	}

	public String getEncoding() {
		return encoding;
	}

	public void setFirstCallSoftKeyboardState(boolean status) {
		mFirstCallSoftKeyboard = status;
	}

	public boolean getFirstCallSoftKeyboardState() {
		return mFirstCallSoftKeyboard;
	}

	private Boolean isPreviewMode = null;

	/**
	 * Worked out once from the intent's action and cached. Changing the intent later does not
	 * change the answer.
	 */
	public boolean isPreviewMode() {

		if (isPreviewMode == null) {
			Intent intent = getIntent();

			if (intent != null && "com.tf.intent.action.PREVIEW".equals(intent.getAction())) {
				isPreviewMode = Boolean.TRUE;
			}
		}

		if (isPreviewMode == null) {
			isPreviewMode = Boolean.FALSE;
		}

		return isPreviewMode.booleanValue();
	}

	protected void initStringResources(String currentLocale) {

	}

	@Override
	public Position getPosition() {
		return null;
	}

	@Override
	public void setPosition(Position position) {
	}

	/**
	 * Created lazily if asked for before onCreate; it then binds to the calling thread's looper.
	 */
	public Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		return mHandler;
	}

	public Thread getUiThread() {
		return mUiThread;
	}

	/**
	 * Returns false before onCreate has recorded the UI thread.
	 */
	public boolean isUiThread() {
		return mUiThread == Thread.currentThread();
	}

	public boolean isTextToSpeechMode = false;

	/**
	 * Registering the same id again replaces the action.
	 */
	public void putAction(int id, WriteAction action) {
		mActionMap.put(id, action);
	}

	/**
	 * Returns null for an id that was never registered.
	 */
	public WriteAction getAction(int id) {
		return mActionMap.getValue(id, null);
	}

	public void handleFinderViewEditTextFocusChanged(boolean hasFocus) {
		// do nothing
	}

	@Deprecated
	public boolean quit(int i) {
		// do nothing
		return false;
	}

	public boolean isPrintPreviewMode = false;
	public boolean isFullScreenMode = false;
}
