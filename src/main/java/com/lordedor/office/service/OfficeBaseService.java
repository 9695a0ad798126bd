/*
 * Binds clients to a document engine made by the subclass's createController. The "version" extra
 * of the bind intent picks one of four binder types. Engines are cached per intent in a static
 * map, so rebinding with an equal intent reuses the same engine, and the service stops itself once
 * no mapping is left. Before they touch documents, the binders wait on two gates kept in static
 * flags: a storage permission, asked for by a separate activity and answered by broadcast, and a
 * shared data install, whose end is also reported by broadcast. LegacyBinder and
 * SofficeRemoteBinder call the engine synchronously, DocumentBinder queues its work on a
 * TaskQueue, and ThumbnailBinder offers both a blocking path and an AsyncTask path.
 */
package com.lordedor.office.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.office.service.common.BitmapSaver;
import com.lordedor.office.service.common.BooleanListener;
import com.lordedor.office.service.common.CompletionListener;
import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.FileUtils;
import com.lordedor.office.service.common.HyperLinkCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.lordedor.office.service.common.OfficeBroadCastReceiver;
import com.lordedor.office.service.common.PermissionBroadCastReceiver;
import com.lordedor.office.service.sdk.support.DocumentTask;
import com.lordedor.office.service.sdk.support.TaskQueue;
import com.lordedor.office.service.sdk.support.TaskRequest;
import com.samsung.android.sdk.office.aidl.EncryptionListener;
import com.samsung.android.sdk.office.aidl.EncryptionListenerInterface;
import com.samsung.android.sdk.office.aidl.SofficeDocumentInterface;
import com.samsung.android.sdk.office.aidl.SofficeHyperlink;
import com.samsung.android.sdk.office.aidl.SofficeRemoteDataObject;
import com.samsung.android.sdk.office.aidl.SofficeRemoteInterface;
import com.samsung.android.sdk.office.aidl.SofficeResult;
import com.samsung.android.sdk.office.aidl.StatusListenerInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

 abstract public class OfficeBaseService extends Service
{
	/**
	 * Maps each bind intent, compared through Intent.FilterComparison, to the engine created for
	 * it. It is static, so it is shared by every instance of the service. Its lookups and updates
	 * in onBind and onUnbind are made while holding connectionLock.
	 */
	private final static HashMap<Intent.FilterComparison, DocumentEngine> connections = new HashMap<Intent.FilterComparison, DocumentEngine>();
	private final static Object connectionLock = new Object();

	/**
	 * Set in onCreate, and set again in onBind if still null. The static permission helpers use it
	 * to check permissions and to start the request activity.
	 */
	public static Context appContext;

	/**
	 * Shared by all binders. LegacyBinder.registerCallback and unregisterCallback set and clear
	 * it, and the LegacyBinder save methods pass it to BitmapSaver.
	 */
	private static EncryptInterface documentCache;
	/**
	 * Set by SofficeRemoteBinder.registerEncryptionListener. That binder uses it to save extracted
	 * pages and to decrypt inserted images.
	 */
	private static EncryptionListener encryptionListener;

	/**
	 * Receives the hyperlink maps. It is static, so a later registerCallback from any LegacyBinder
	 * replaces the callback of an earlier client.
	 */
	private static ServiceCallback resultCallback;

	/**
	 * Handed to installReceiver. Setting installFinished to true ends the polling loops that wait
	 * for a shared data install. unInitialize, SofficeRemoteBinder.cancel and the DocumentBinder
	 * constructor also force it true, which lets a waiting loop end without any install.
	 */
	public static CompletionListener installFinishCallback = new CompletionListener()
	{
		@Override
		public final void onComplete()
		{
			installFinished = true;
		}
	};

	/**
	 * waitForPermission checks only the first entry, but the whole array is sent to the permission
	 * activity.
	 */
	public static String[] requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
	public static boolean permissionChecked = false;
	public static boolean permissionGranted = false;
	/**
	 * Handed to permissionReceiver. waitForPermission polls permissionChecked and then returns
	 * permissionGranted.
	 */
	public static BooleanListener permissionCallback = new BooleanListener()
	{
		@Override
		public final void onStateChanged(boolean success)
		{
			permissionChecked = true;
			permissionGranted = success;
		}
	};

	public static boolean installFinished = false;
	/**
	 * Cleared at the start of each LegacyBinder initialize call and set by unInitialize. It is
	 * checked after the install wait, so a cancel during that wait makes initialize return false.
	 */
	public static boolean cancelled = false;

	/**
	 * Both receivers are created once and kept static, so registerReceivers can run from both
	 * onCreate and onBind without building new receiver objects.
	 */
	public static OfficeBroadCastReceiver installReceiver = null;
	public static PermissionBroadCastReceiver permissionReceiver = null;

	@Override
	public void onCreate()
	{
		// The context is stored before the receivers are registered, so the static helpers have it
		// as soon as any binder exists.
		appContext = getApplicationContext();

		registerReceivers();

		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		if(installReceiver != null)
		{
			unregisterReceiver(installReceiver);
		}

		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		synchronized(connectionLock)
		{
			// The intent is wrapped the same way as in onBind, so the lookup matches the key
			// stored there.
			Intent.FilterComparison filtered = new Intent.FilterComparison(intent);
			if(connections.containsKey(filtered))
			{
				connections.get(filtered);
				connections.remove(filtered);
			}
		}

		// When no intent has a stored engine left, the service stops itself.
		if(connections.isEmpty())
		{
			stopSelf();
		}

		// Service.onUnbind returns false by default, so a later bind goes through onBind again
		// rather than onRebind.
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		if(appContext == null)
		{
			appContext = getApplicationContext();
		}

		// Runs on every bind as well as in onCreate; the receivers are the static instances
		// created once.
		registerReceivers();
		synchronized(connectionLock)
		{
			DocumentEngine controller;
			boolean alreadyInstanced = false;
			// Intent.filterEquals compares action, data, type, class and categories but not
			// extras. Two binds that differ only in their "version" extra therefore share one
			// engine, even though they get different binder types.
			Intent.FilterComparison filtered = new Intent.FilterComparison(intent);

			if(!connections.containsKey(filtered))
			{
				controller = createController();
				connections.put(filtered, controller);
			}
			else
			{
				controller = connections.get(filtered);
				alreadyInstanced = true;
			}

			// How the binder is chosen: "thumbnail-only" in any case gives ThumbnailBinder,
			// "soffice2.1" gives DocumentBinder, and any other non-null value such as "2.0" gives
			// SofficeRemoteBinder. An intent with no extra gets LegacyBinder. Only the last two
			// receive alreadyInstanced.
			String version = intent.getStringExtra("version");
			if(version != null)
			{
				Log.i("OfficeBaseService", " onBind() version = " + version);
				if(version.equalsIgnoreCase("thumbnail-only"))
				{
					return new ThumbnailBinder(getApplicationContext(), controller);
				}
				else if(version.equalsIgnoreCase("soffice2.1"))
				{
					return new DocumentBinder(getApplicationContext(), controller);
				}

				return new SofficeRemoteBinder(getApplicationContext(), controller, alreadyInstanced);
			}
			else
			{
				Log.i("OfficeBaseService", " onBind() version = 1.x");
				return new LegacyBinder(getApplicationContext(), controller, alreadyInstanced);
			}
		}
	}

	/**
	 * Supplies the engine for a new binding. onBind calls it once for each distinct bind intent,
	 * while holding connectionLock.
	 */
	public abstract DocumentEngine createController();

	/**
	 * Copies the hyperlink array into a list, stores it under the hyperlink info key and sends the
	 * map to the static resultCallback. It does nothing when no callback is registered or the
	 * array is null, and a failed remote call is only printed. Unlike the callback in
	 * LegacyBinder, it leaves null targets and bounds as they are.
	 */
	public void callback_proc(HyperLinkInfo[] hyperLink)
	{
		if(resultCallback == null || hyperLink == null)
		{
			return;
		}

		HashMap<String, Object> data = new HashMap<String, Object>();
		List<HyperLinkInfo> hlinkList = new ArrayList<HyperLinkInfo>();

		for(HyperLinkInfo info : hyperLink)
		{
			hlinkList.add(info);
		}

		data.put("com.lordedor.office.hyperlink.info", hlinkList);

		try
		{
			resultCallback.onResult(data);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * True only for codes 4 and 2, the same two codes that isDocumentOfType ties to pdf and to
	 * ppt/pptx. DocumentBinder refuses to create, insert into or save a document when the engine
	 * reports any other type.
	 */
	protected static boolean isPrintableType(int docType)
	{
		return (docType == 4 || docType == 2);
	}

	/**
	 * Centres the page in a bitmap of the view's size, in ARGB_8888, filled with the given colour.
	 * When the sizes already match, the same object is returned. Otherwise the input bitmap is
	 * recycled, so callers must use only the returned one.
	 */
	public static Bitmap padBitmap(Bitmap pageBitmap, int viewWidth, int viewHeight, int transparent)
	{
		int imageWidth = pageBitmap.getWidth();
		int imageHeight = pageBitmap.getHeight();

		if(imageWidth != viewWidth || imageHeight != viewHeight)
		{
			int[] pixels = new int[imageWidth * imageHeight];
			pageBitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

			// Offsets are half the size difference. Example: an 800x600 page in a 1024x768 view
			// gives x = 112 and y = 84. Integer division drops the odd pixel: a page 801 wide
			// gives x = 111, so the extra column falls on the right.
			int x = (viewWidth - imageWidth) / 2;
			int y = (viewHeight - imageHeight) / 2;

			Bitmap centeredBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			centeredBitmap.eraseColor(transparent);
			centeredBitmap.setPixels(pixels, 0, imageWidth, x, y, imageWidth, imageHeight);

			pageBitmap.recycle();

			pageBitmap = centeredBitmap;
		}

		return pageBitmap;
	}

	/**
	 * Worked cases: "Deck.PPTX" with type 2 gives true, "a.pdf" with type 2 gives false, and any
	 * type other than 2 or 4 gives false.
	 */
	public static boolean isDocumentOfType(int type, String filePath)
	{
		String extension = FileUtils.getFileExtension(filePath).toLowerCase(Locale.US);

		if(extension != null)
		{
			switch(type)
			{
				case 2:
					if(extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx"))
					{
						return true;
					}

					break;
				case 4:
					if(extension.equalsIgnoreCase("pdf"))
					{
						return true;
					}
					break;
				default:
					break;
			}
		}

		return false;
	}

	/**
	 * Accepts png, jpg and jpeg in any case, and gives false for a null extension.
	 * DocumentBinder.insertImage uses it to vet image files.
	 */
	public static boolean isImageFile(final String filePath)
	{
		final String exts = FileUtils.getFileExtension(filePath);
		if(exts != null)
		{
			String extension = exts.toLowerCase(Locale.US);
			if(extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Registers the install receiver on every call. The permission receiver is registered only
	 * from API 23, the level from which the permission can be asked for at run time.
	 */
	private void registerReceivers()
	{
		if(installReceiver == null)
		{
			installReceiver = new OfficeBroadCastReceiver(installFinishCallback);
		}
		IntentFilter intentFilter = new IntentFilter("com.lordedor.office.service.shared.install.finish");
		registerAppReceiver(installReceiver, intentFilter);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(permissionReceiver == null)
			{
				permissionReceiver = new PermissionBroadCastReceiver(permissionCallback);
			}
			IntentFilter itFilter = new IntentFilter("com.tf.intent.action.BROADCAST.CHECK_PERMISSION");
			registerAppReceiver(permissionReceiver, itFilter);
		}
	}

	/**
	 * Both broadcasts come from this app, so the receivers are not exported; from API 33 that must
	 * be said when registering (targeting 34 throws otherwise).
	 */
	private void registerAppReceiver(android.content.BroadcastReceiver receiver, IntentFilter filter)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Returns true at once below API 23 or when the permission is already held. If it is missing
	 * and permit is true, it launches the request activity and blocks the caller, polling every
	 * 500 ms until permissionCallback sets permissionChecked, and then returns the granted result.
	 * With permit false, or when the activity cannot be started, it returns false without asking.
	 */
	public static boolean waitForPermission(boolean permit)
	{
		int result = PackageManager.PERMISSION_GRANTED;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(appContext.checkSelfPermission(requiredPermissions[0]) != PackageManager.PERMISSION_GRANTED)
			{
				result = PackageManager.PERMISSION_DENIED;
			}
		}

		if(result == PackageManager.PERMISSION_GRANTED)
		{
			return true;
		}
		else if(permit)
		{
			// Cleared before launching, so an answer from an earlier request cannot end this wait
			// at once.
			permissionChecked = false;
			if(requestPermissionActivity())
			{
				// The loop ends only when the permission broadcast has set the flag. An interrupt
				// is printed and polling goes on.
				while(!permissionChecked)
				{
					try
					{
						Thread.sleep(500);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				return permissionGranted;
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	private static boolean requestPermissionActivity()
	{
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return false;
		}

		try
		{
			// Started by action, with setPackage limiting the match to this app's own activity.
			// The extras tell it which permissions to ask for and that it should answer by
			// broadcast.
			Intent requestIntent = new Intent("com.tf.intent.action.CHECK_PERMISSION");
			requestIntent.setPackage(appContext.getPackageName());
			requestIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			requestIntent.putExtra("isResumeable", false);
			requestIntent.putExtra("isNeedBroadcast", true);
			requestIntent.putExtra("requirePermissions", requiredPermissions);
			requestIntent.putExtra("checkCorePermission", false);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than from an activity.
			requestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(requestIntent);
			return true;
		}
		catch(ActivityNotFoundException e)
		{
			Log.e("RequestPermission", e.getMessage());
			return false;
		}
	}

	/**
	 * Synchronous binder for clients that send no version extra. initialize or initializeWithMode
	 * checks the permission and the shared data install before initialising the engine. Most other
	 * calls go straight to the engine while holding the binder's monitor and return -1, -2, false
	 * or null when a step fails or no engine is present.
	 */
	public static final class LegacyBinder extends HanOfficeService.HanOfficeStub
	{
		/**
		 * Passed to getPageBitmap so that links found while rendering are forwarded to
		 * resultCallback. It is skipped in read-only mode, when no callback is registered, or when
		 * the array is null.
		 */
		public HyperLinkCallback hyperLinkCallback = new HyperLinkCallback()
		{
			@Override
			public void callback_proc(HyperLinkInfo[] hyperLink)
			{
				if(readOnly || resultCallback == null || hyperLink == null)
				{
					return;
				}

				HashMap<String, Object> data = new HashMap<String, Object>();
				List<HyperLinkInfo> hlinkList = new ArrayList<HyperLinkInfo>();

				for(HyperLinkInfo info : hyperLink)
				{
					// Null targets become an empty string and null bounds become an empty Rect, so
					// the client receives non-null fields for every link.
					if(info.target == null)
					{
						info.target = "";
					}

					if(info.bounds == null)
					{
						info.bounds = new Rect();
					}

					hlinkList.add(info);
				}

				data.put("com.lordedor.office.hyperlink.info", hlinkList);

				try
				{
					resultCallback.onResult(data);
				}
				catch(RemoteException e)
				{
					e.printStackTrace();
				}
			}
		};
		private final Context context;
		private DocumentEngine documentController;
		private boolean alreadyBound;
		private boolean readOnly;

		public LegacyBinder(Context context, DocumentEngine controller, boolean alreadyBound)
		{
			this.context = context;
			this.documentController = controller;
			this.alreadyBound = alreadyBound;
		}

		@Override
		public final synchronized boolean initialize() throws RemoteException
		{
			// initialize always works in writable mode, so readOnly is reset before any check.
			cancelled = false;
			readOnly = false;

			if(!waitForPermission(true))
			{
				return false;
			}

			// If shared data is missing, it requests the install and polls every 500 ms until
			// installFinished is set. If the install request is not accepted, it goes on to the
			// engine without waiting. After a wait, data that is still missing makes it return
			// false.
			if(!readOnly && !SharedDataChecker.isSharedDataInstalled(context))
			{
				installFinished = false;

				if(SharedDataChecker.handleSharedInstallRequest(appContext, null))
				{
					while(!installFinished)
					{
						try
						{
							Thread.sleep(500);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}

					if(!SharedDataChecker.isSharedDataInstalled(context))
					{
						return false;
					}
				}
			}

			// unInitialize sets cancelled as well as installFinished to end the wait above; this
			// check turns that into a failure.
			if(cancelled)
			{
				return false;
			}

			if(documentController != null)
			{
				return documentController.initialize(false);
			}

			return false;
		}

		@Override
		public final synchronized boolean initializeWithMode(boolean readOnly) throws RemoteException
		{
			this.readOnly = readOnly;
			cancelled = false;

			if(!waitForPermission(true))
			{
				return false;
			}

			// In read-only mode the shared data check and the install are skipped altogether.
			if(!readOnly && !SharedDataChecker.isSharedDataInstalled(context))
			{
				installFinished = false;

				if(SharedDataChecker.handleSharedInstallRequest(appContext, null))
				{
					while(!installFinished)
					{
						try
						{
							Thread.sleep(500);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}

					if(!SharedDataChecker.isSharedDataInstalled(context))
					{
						return false;
					}
				}
			}

			if(cancelled)
			{
				return false;
			}

			if(documentController != null)
			{
				return documentController.initialize(readOnly);
			}

			return false;
		}

		/**
		 * Not synchronized on the method. The flags are set first, so a thread that holds the
		 * monitor inside an initialize wait loop can leave the loop and release the monitor. Only
		 * then is the lock taken to uninitialise the engine.
		 */
		@Override
		public final void unInitialize() throws RemoteException
		{
			installFinished = true;
			cancelled = true;

			synchronized(this)
			{
				if(documentController != null)
				{
					documentController.unInitialize();
				}
			}
		}

		@Override
		public final synchronized int openDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection) throws RemoteException
		{
			// Returns -2 when the permission or the shared data is missing and -1 when there is no
			// engine; otherwise it returns the engine's result. No install is attempted here.
			if(!waitForPermission(true))
			{
				return -2;
			}

			if(!SharedDataChecker.isSharedDataInstalled(context))
			{
				Log.e("OfficeBaseService", " Shared is not installed.");
				return -2;
			}

			if(documentController != null)
			{
				return documentController.openDocument(strFileUrl, zoom, backgroundColor, scrollDirection);
			}

			return -1;
		}

		@Override
		public final synchronized int openProtectedDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection, String password) throws RemoteException
		{
			if(!waitForPermission(true))
			{
				return -2;
			}

			if(!SharedDataChecker.isSharedDataInstalled(context))
			{
				Log.e("OfficeBaseService", " Shared is not installed.");
				return -2;
			}

			if(documentController != null)
			{
				return documentController.openDocument(strFileUrl, zoom, backgroundColor, scrollDirection, password);
			}

			return -1;
		}

		@Override
		public final synchronized void closeDocument() throws RemoteException
		{
			if(documentController != null)
			{
				documentController.closeDocument();
			}
		}

		@Override
		public final synchronized int getTotalPageNum() throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getTotalPageNum();
			}
			return -1;
		}

		@Override
		public final synchronized Bitmap getPageBitmap(int nPageNum, int nWidth, int nHeight) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getPageBitmap(nPageNum, nWidth, nHeight, hyperLinkCallback);
			}

			return null;
		}

		@Override
		public final synchronized String savePageBitmap(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException
		{
			// The page is rendered with hyperLinkCallback, so links go to resultCallback. It is
			// then saved through the static documentCache, using the current readOnly flag.
			return (BitmapSaver.saveBitmapPngWithService(documentController.getPageBitmap(nPageNum, nWidth, nHeight, hyperLinkCallback), strFileUrl, nPageNum, documentCache,
					readOnly));
		}

		@Override
		public final synchronized boolean newDocument(int nWidth, int nHeight) throws RemoteException
		{
			if(!waitForPermission(true))
			{
				return false;
			}

			if(!SharedDataChecker.isSharedDataInstalled(context))
			{
				Log.e("OfficeBaseService", " Shared is not installed.");
				return false;
			}

			if(documentController != null)
			{
				return documentController.newDocument(nWidth, nHeight);
			}

			return false;
		}

		@Override
		public final synchronized int insertImage(int nPageNum, String strFileUrl, Bitmap imageBitmap) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.insertImage(nPageNum, strFileUrl, imageBitmap);
			}

			return -1;
		}

		@Override
		public final synchronized int insertHyperLinkInfo(int nPageNum, int nOpenMode, int nEventType, String target, Rect bounds) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.insertHyperLinkInfo(nPageNum, nOpenMode, nEventType, target, bounds);
			}

			return -1;
		}

		@Override
		public final synchronized int insertPageAfter(int nPageNum) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.insertPageAfter(nPageNum);
			}

			return -1;
		}

		@Override
		public final synchronized boolean saveDocument(String strFileUrl) throws RemoteException
		{
			if(documentController != null)
			{
				// The engine's int result is turned into a boolean: zero or more means success.
				return documentController.saveDocument(strFileUrl) >= 0;
			}

			return false;
		}

		@Override
		public final synchronized String getSlideNoteString(int nPageNum) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSlideNoteString(nPageNum);
			}

			return null;
		}

		@Override
		public final synchronized String getSheetName(int nPageNum) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSheetName(nPageNum);
			}

			return null;
		}

		@Override
		public final synchronized Map getHyperLinkInfo(int nPageNum) throws RemoteException
		{
			if(documentController != null)
			{
				HyperLinkInfo[] hLinkInfo = documentController.getHyperLinkInfo(nPageNum);

				if(hLinkInfo != null)
				{
					HashMap<String, Object> data = new HashMap<String, Object>();
					List<HyperLinkInfo> hlinkList = new ArrayList<HyperLinkInfo>();

					for(HyperLinkInfo info : hLinkInfo)
					{
						hlinkList.add(info);
					}
					data.put("com.lordedor.office.hyperlink.info", hlinkList);

					return data;
				}
			}

			return null;
		}

		/**
		 * Writes the static fields, so it replaces the callback and the cache for every binder in
		 * the process.
		 */
		@Override
		public final void registerCallback(ServiceCallback callback, EncryptInterface encryptCache) throws RemoteException
		{
			resultCallback = callback;
			documentCache = encryptCache;
		}

		@Override
		public final void unregisterCallback() throws RemoteException
		{
			resultCallback = null;
			documentCache = null;
		}

		/**
		 * The sheet queries are not synchronized, so they can run while another call holds the
		 * monitor.
		 */
		@Override
		public final int getSheetCount() throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSheetCount();
			}
			return -1;
		}

		@Override
		public final int getSheetNumOfPage(int nPageNum) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSheetNumOfPage(nPageNum);
			}
			return -1;
		}

		@Override
		public final int getSheetPageOfPage(int nPageNum) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSheetPageOfPage(nPageNum);
			}
			return -1;
		}

		@Override
		public final synchronized String savePageBitmapRotated(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation) throws RemoteException
		{
			return BitmapSaver.saveBitmapPngWithService(documentController.getPageBitmap(nPageNum, nWidth, nHeight, hyperLinkCallback, rotation), strFileUrl, nPageNum, documentCache,
					readOnly);
		}

		@Override
		public final synchronized String savePageBitmapIncOleLink(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException
		{
			// A directory that could not be prepared is only logged; the null value is still
			// passed to the engine.
			String tmpDir = BitmapSaver.ensureDirectory(strFileUrl);
			if(tmpDir == null)
			{
				Log.e("OfficeBaseService", "Target directory make fail !! - " + strFileUrl);
			}
			return (BitmapSaver.saveBitmapPngWithService(
					documentController.getPageBitmapIncOleLink(nPageNum, nWidth, nHeight, tmpDir, hyperLinkCallback), strFileUrl, nPageNum, documentCache, readOnly));
		}

		@Override
		public final synchronized String savePageImage(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation, int nQuality) throws RemoteException
		{
			// In read-only mode a null callback is passed, so rendering reports no hyperlinks. A
			// rotation of 0 uses the overload that takes no rotation argument.
			if(readOnly)
			{
				return (rotation != 0 ? BitmapSaver.saveBitmapWithService(
						documentController.getPageBitmap(nPageNum, nWidth, nHeight, null, rotation), strFileUrl, nPageNum, documentCache, readOnly, nQuality) : BitmapSaver
						.saveBitmapWithService(documentController.getPageBitmap(nPageNum, nWidth, nHeight, null), strFileUrl, nPageNum, documentCache, readOnly, nQuality));
			}

			return (rotation != 0 ? BitmapSaver.saveBitmapWithService(
					documentController.getPageBitmap(nPageNum, nWidth, nHeight, hyperLinkCallback, rotation), strFileUrl, nPageNum, documentCache, readOnly, nQuality) : BitmapSaver
					.saveBitmapWithService(documentController.getPageBitmap(nPageNum, nWidth, nHeight, hyperLinkCallback), strFileUrl, nPageNum, documentCache, readOnly, nQuality));

		}

		/**
		 * Not synchronized, so it can reach the engine while a synchronized open or render is in
		 * progress.
		 */
		@Override
		public final int cancel() throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.cancel();
			}
			return -1;
		}
	}

	/**
	 * Synchronous binder for a version extra other than the two named ones. open and createNew
	 * each check the permission and the install and then initialise the engine with the encrypted
	 * flag, so no separate initialize call exists. documentOpen and totalPages decide where the
	 * page count comes from.
	 */
	public static final class SofficeRemoteBinder extends SofficeRemoteInterface.Stub
	{
		private boolean encrypted = false;
		private int width;
		private int height;
		private int totalPages = -1;
		private boolean alreadyBound;
		private boolean documentOpen = false;
		private DocumentEngine documentController;
		private final Context context;

		public SofficeRemoteBinder(Context context, DocumentEngine controller, boolean alreadyBound)
		{
			this.documentController = controller;
			this.alreadyBound = alreadyBound;
			this.context = context;
		}

		@Override
		public final synchronized int open(String strFileUrl, int backgroundColor, int scrollDirection, float zoom, String password, long decryptSize) throws RemoteException
		{
			// A non-zero decryptSize marks the document as encrypted. The flag stays until the
			// next open, and createNew reuses it.
			encrypted = (decryptSize != 0);

			if(!waitForPermission(true))
			{
				return -1;
			}

			// Encrypted opens skip the shared data check. Unlike LegacyBinder, this binder does
			// not check the install again after waiting; the engine is initialised either way.
			if(!encrypted && !SharedDataChecker.isSharedDataInstalled(context))
			{
				installFinished = false;

				if(SharedDataChecker.handleSharedInstallRequest(appContext, null))
				{
					// Ends when the install broadcast arrives or when cancel sets installFinished.
					while(!installFinished)
					{
						try
						{
							Thread.sleep(500);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			if(documentController != null)
			{
				documentController.initialize(encrypted);
			}

			if(documentController != null)
			{
				int result = documentController.openDocument(strFileUrl, zoom, backgroundColor, scrollDirection, password, decryptSize);
				if(result >= 0)
				{
					documentOpen = true;
				}

				return result;
			}

			return -1;
		}

		@Override
		public final synchronized int getTotalPageCount() throws RemoteException
		{
			// With a document open, the count comes from the engine. Otherwise it is the total
			// stored by createNew, or -1 before any call.
			if(documentOpen)
			{
				if(documentController != null)
				{
					return documentController.getTotalPageNum();
				}
				else
				{
					return -1;
				}
			}
			else
			{
				return totalPages;
			}
		}

		@Override
		public final synchronized SofficeRemoteDataObject extractPage(int pageNumber, int width, int height, String targetPath, int rotation, int quality, boolean isOleToImage)
				throws RemoteException
		{
			if(documentController != null)
			{
				String tmpDir = BitmapSaver.ensureDirectory(targetPath);
				SofficeResult result = documentController.getPageExtract(pageNumber, width, height, tmpDir, rotation, isOleToImage);

				if(result != null)
				{
					SofficeRemoteDataObject dataObject = new SofficeRemoteDataObject();

					if(result.getHyperlinks() != null && result.getHyperlinks().length > 0)
					{
						dataObject.setHyperlink(result.getHyperlinks());
					}

					dataObject.setPage(pageNumber);

					// A null targetPath returns the bitmap inside the data object. Otherwise the
					// page is saved through the static encryptionListener, using the encrypted
					// flag from the last open, and only the file path is returned.
					if(targetPath == null)
					{
						dataObject.setImage(result.getBitmap());
					}

					else
					{
						String path = BitmapSaver.saveBitmapWithListener(result.getBitmap(), targetPath, pageNumber, encryptionListener, encrypted, quality);
						dataObject.setPath(path);
					}

					// Both sheet fields are filled from the engine's two page-to-sheet lookups,
					// wired as written here.
					dataObject.setPageNumber(documentController.getSheetNumOfPage(pageNumber));
					dataObject.setSheetNumber(documentController.getSheetPageOfPage(pageNumber));

					return dataObject;
				}
			}
			return null;
		}

		@Override
		public final synchronized int close() throws RemoteException
		{
			// Returns 0 after closing through the engine. When there is no engine it returns -1
			// and also resets the page state.
			if(documentController != null)
			{
				documentController.closeDocument();
			}
			else
			{
				totalPages = -1;
				documentOpen = false;
				return -1;
			}

			return 0;
		}

		@Override
		public final synchronized int createNew(int width, int height, int totalPages) throws RemoteException
		{
			// A new document does not count as open, so getTotalPageCount reports the totalPages
			// stored below.
			documentOpen = false;

			if(!waitForPermission(true))
			{
				return -1;
			}

			if(!encrypted && !SharedDataChecker.isSharedDataInstalled(context))
			{
				installFinished = false;

				if(SharedDataChecker.handleSharedInstallRequest(appContext, null))
				{
					while(!installFinished)
					{
						try
						{
							Thread.sleep(500);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			if(documentController != null)
			{
				documentController.initialize(encrypted);
			}

			if(documentController != null)
			{
				// Width and height are kept for insertImage, which decrypts images to this size.
				this.width = width;
				this.height = height;
				this.totalPages = totalPages;

				return documentController.newDocument(width, height) ? 0 : -1;
			}

			return -1;
		}

		@Override
		public final synchronized int insertImage(int pageNumber, Bitmap bitmap, String path, List<SofficeHyperlink> hyperlink, boolean encrypt) throws RemoteException
		{
			if(documentController != null)
			{
				// An encrypted image needs both a registered listener and a path, and it is
				// decrypted into a file first. A missing piece or a failed decryption returns -1
				// before the engine is called.
				if(encrypt)
				{
					if(encryptionListener != null && path != null)
					{
						path = BitmapSaver.decryptImageToFile(path, width, height, encryptionListener);
						if(path == null)
						{
							return -1;
						}
					}
					else
					{
						return -1;
					}
				}

				if(documentController.insertImage(pageNumber, path, bitmap) >= 0)
				{
					// Example with totalPages 3: inserting at page 0 or 1 adds a page after it and
					// returns the engine's result. Inserting at page 2, the last one, returns 3
					// and adds nothing.
					if(pageNumber + 1 < totalPages)
					{
						return documentController.insertPageAfter(pageNumber);
					}
					else
					{
						return totalPages;
					}
				}
			}

			return -1;
		}

		@Override
		public final synchronized int save(String path) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.saveDocument(path);
			}

			return -1;
		}

		@Override
		public final int cancel() throws RemoteException
		{
			// Releases an open or createNew that is waiting for the install. The method is not
			// synchronized, so it can run while they hold the monitor.
			installFinished = true;

			if(documentController != null)
			{
				return documentController.cancel();
			}

			totalPages = -1;
			documentOpen = false;
			return -1;
		}

		@Override
		public final int getSheetCount() throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSheetCount();
			}
			return -1;
		}

		@Override
		public final String getSheetName(int pageNumber) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSheetName(pageNumber);
			}
			return null;
		}

		@Override
		public final String getSlideNoteString(int pageNumber) throws RemoteException
		{
			if(documentController != null)
			{
				return documentController.getSlideNoteString(pageNumber);
			}
			return null;
		}

		@Override
		public final void registerEncryptionListener(EncryptionListener listener) throws RemoteException
		{
			encryptionListener = listener;
		}

		@Override
		public final void unregisterEncryptionListener() throws RemoteException
		{
			encryptionListener = null;
		}
	}

	/**
	 * Asynchronous binder for "soffice2.1". Each operation first validates its input, then queues
	 * a TaskRequest, with its own kind code, on this binder's TaskQueue as a DocumentTask.
	 * Failures found before queuing are reported to statusListener as negative codes, or dropped
	 * when no listener is set. documentReady is true after open and false in creation mode, and it
	 * decides which calls are accepted.
	 */
	public static final class DocumentBinder extends SofficeDocumentInterface.Stub
	{
		private Context context;
		private DocumentEngine documentController;
		private TaskQueue taskQueue;
		private boolean encrypted = false;
		private int width;
		private int height;
		/**
		 * Page total from createNew; -1 when there is none.
		 */
		private int pageCount = -1;
		private boolean documentReady = false;

		private EncryptionListenerInterface encryptionListener2;

		private StatusListenerInterface statusListener;

		public DocumentBinder(Context context, DocumentEngine controller)
		{
			this.context = context;
			this.documentController = controller;

			this.taskQueue = new TaskQueue();
			// With the flag set at construction, open and createNew treat the install as done
			// unless they find shared data missing and reset it.
			installFinished = true;
		}

		@Override
		public final synchronized void open(String filePath, int backgroundColor, int scrollDirection, float zoom, String password, long decryptSize) throws RemoteException
		{
			encrypted = (decryptSize != 0);

			if(!waitForPermission(true))
			{
				if(statusListener != null)
				{
					statusListener.onDocumentOpened(-1);
				}
				return;
			}

			// The wait is bounded, but count grows only when a sleep completes, so interrupts
			// lengthen it.
			if(!encrypted && !SharedDataChecker.isSharedDataInstalled(context))
			{
				installFinished = false;

				int count = 0;
				if(SharedDataChecker.handleSharedInstallRequest(context, null))
				{
					while(!installFinished && count < 360)
					{// up to 3 minutes
						try
						{
							Thread.sleep(500);
							count++;
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			// The flag is false here only when an install wait timed out or it was left false
			// elsewhere. Either case is reported as -1.
			if(!installFinished)
			{
				if(statusListener != null)
				{
					statusListener.onDocumentOpened(-1);
				}
				return;
			}

			if(documentController != null)
			{
				documentController.initialize(encrypted);
			}

			// Example: decryptSize 4096 with a 5000-byte file reports -13, and nothing is queued.
			if(encrypted)
			{
				// an encrypted file may not be larger than its declared decrypted size
				if(new File(filePath).length() > decryptSize)
				{
					if(statusListener != null)
					{
						statusListener.onDocumentOpened(-13);
					}
					return;
				}
			}

			if(documentController != null)
			{
				// Kind 0 carries backgroundColor and scrollDirection in the request's width and
				// height fields, and decryptSize in options.
				TaskRequest task = new TaskRequest(0, documentController, taskQueue, statusListener, encryptionListener2);
				task.filePath = filePath;
				task.width = backgroundColor;
				task.height = scrollDirection;
				task.zoom = zoom;
				task.password = password;
				task.options = decryptSize;

				taskQueue.start(new DocumentTask(), task);
			}
			else
			{
				if(statusListener != null)
				{
					statusListener.onDocumentOpened(-1);
				}
			}

			// Set once the open request is queued, or after a missing engine is reported, before
			// any task has run. extractPage and the queries may therefore be accepted while the
			// open is still waiting in the queue.
			documentReady = true;
		}

		@Override
		public final synchronized void extractPage(int pageNumber, int width, int height, String targetPath, int rotation, int quality, boolean isOleToImage) throws RemoteException
		{
			if(!installFinished || !documentReady)
			{
				if(statusListener != null)
				{
					statusListener.onPageExtracted(-1, pageNumber, null, null, null, -1, -1);
				}
				return;
			}

			if(documentController != null)
			{
				// Pixel cap worked out with int multiplication: 4000x3000 = 12,000,000 is over
				// 9,216,000 and reports -42, while 3000x3000 = 9,000,000 passes.
				if(width * height > 9216000)
				{
					if(statusListener != null)
					{
						statusListener.onPageExtracted(-42, pageNumber, null, null, null, -1, -1);
					}
					return;
				}

				TaskRequest task = new TaskRequest(1, documentController, taskQueue, statusListener, encryptionListener2);
				task.pageIndex = pageNumber;
				task.width = width;
				task.height = height;
				task.filePath = targetPath;
				task.renderFlags = rotation;
				task.quality = quality;

				// OLE-to-image output is requested only when FileUtils reports the target path as
				// writable; otherwise it is forced off.
				task.withHyperlinks = FileUtils.isWritablePath(targetPath) ? isOleToImage : false;
				taskQueue.start(new DocumentTask(), task);
			}
			else
			{
				if(statusListener != null)
				{
					statusListener.onPageExtracted(-1, pageNumber, null, null, null, -1, -1);
				}
			}
		}

		@Override
		public final synchronized void createNew(int width, int height, int totalPages) throws RemoteException
		{
			// Stored before any check, so getTotalPageCount reports the requested total even if
			// creation fails early. Clearing documentReady puts the binder in creation mode, which
			// insertImage and save require.
			this.pageCount = totalPages;
			this.width = width;
			this.height = height;
			this.documentReady = false;

			if(!waitForPermission(true))
			{
				if(statusListener != null)
				{
					statusListener.onDocumentCreated(-1);
				}
				return;
			}

			if(!SharedDataChecker.isSharedDataInstalled(context))
			{
				installFinished = false;

				int count = 0;
				if(SharedDataChecker.handleSharedInstallRequest(context, null))
				{
					while(!installFinished && count < 360)
					{// up to 3 minutes
						try
						{
							Thread.sleep(500);
							count++;
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			if(!installFinished)
			{
				if(statusListener != null)
				{
					statusListener.onDocumentCreated(-1);
				}
				return;
			}

			if(documentController != null)
			{
				// Uses the encrypted flag left by the last open, since createNew does not set it.
				documentController.initialize(encrypted);
			}

			if(documentController != null)
			{
				int documentType = documentController.getDocumentType();
				// Reports -31 and clears pageCount when the engine type is neither of the two
				// codes isPrintableType accepts.
				if(!isPrintableType(documentType))
				{
					this.pageCount = -1;
					if(statusListener != null)
					{
						statusListener.onDocumentCreated(-31);
					}
					return;
				}

				TaskRequest task = new TaskRequest(2, documentController, taskQueue, statusListener, encryptionListener2);
				task.width = width;
				task.height = height;
				task.pageCount = totalPages;

				taskQueue.start(new DocumentTask(), task);
			}
			else
			{
				if(statusListener != null)
				{
					statusListener.onDocumentCreated(-1);
				}
			}
		}

		@Override
		public final synchronized void insertImage(int pageNumber, Bitmap bitmap, String path) throws RemoteException
		{
			// The type check applies only in creation mode.
			if(documentController != null && !documentReady)
			{
				int documentType = documentController.getDocumentType();

				if(!isPrintableType(documentType))
				{
					if(statusListener != null)
					{
						statusListener.onImageInserted(-1, pageNumber);
					}
					return;
				}
			}

			// Reports -72 while an opened document is active, or when createNew has not supplied a
			// positive page total.
			if(documentReady || pageCount <= 0)
			{
				if(statusListener != null)
				{
					statusListener.onImageInserted(-72, pageNumber);
				}

				return;
			}

			if(bitmap == null && path == null)
			{
				if(statusListener != null)
				{
					statusListener.onImageInserted(-70, pageNumber);
				}

				return;
			}

			// Path choice: a bitmap with no path is saved to a temp PNG and that file is checked.
			// A given path is always the one checked, and the bitmap is still passed on with it.
			String filePath = "";

			if(bitmap != null && path == null)
			{
				filePath = BitmapSaver.saveToTempPng(bitmap);
			}

			if(path == null)
			{
				path = filePath;
			}

			File file = new File(path);

			// The checks run in order: -70 for a missing file, -71 for an empty file, and -73 for
			// an extension other than png, jpg or jpeg.
			if(!file.exists())
			{
				if(statusListener != null)
				{
					statusListener.onImageInserted(-70, pageNumber);
				}
				return;
			}

			if(file.length() <= 0L)
			{
				if(statusListener != null)
				{
					statusListener.onImageInserted(-71, pageNumber);
				}
				return;
			}

			if(!isImageFile(path))
			{
				if(statusListener != null)
				{
					statusListener.onImageInserted(-73, pageNumber);
				}
				return;
			}

			if(documentController != null && !documentReady)
			{
				TaskRequest task = new TaskRequest(3, documentController, taskQueue, statusListener, encryptionListener2);
				task.pageIndex = pageNumber;
				task.pageCount = pageCount;
				task.filePath = path;
				task.bitmap = bitmap;

				taskQueue.start(new DocumentTask(), task);
			}
			else
			{
				if(statusListener != null)
				{
					statusListener.onImageInserted(-1, pageNumber);
				}

			}
		}

		@Override
		public final synchronized void save(String filePath) throws RemoteException
		{
			// Saving is allowed only in creation mode with a printable type; any other case
			// reports -1.
			if(documentController != null && !documentReady)
			{
				int documentType = documentController.getDocumentType();

				if(!isPrintableType(documentType))
				{
					if(statusListener != null)
					{
						statusListener.onDocumentSaved(-1);
					}
					return;
				}

				TaskRequest task = new TaskRequest(4, documentController, taskQueue, statusListener, encryptionListener2);
				task.filePath = filePath;

				taskQueue.start(new DocumentTask(), task);
			}
			else
			{
				if(statusListener != null)
				{
					statusListener.onDocumentSaved(-1);
				}
			}
		}

		@Override
		public final synchronized void close() throws RemoteException
		{
			if(documentController != null)
			{
				TaskRequest task = new TaskRequest(5, documentController, taskQueue, statusListener, encryptionListener2);
				taskQueue.start(new DocumentTask(), task);
			}
			else
			{
				if(statusListener != null)
				{
					statusListener.onDocumentClosed(-1);
				}
			}

			// Reset at once rather than when the queued close finishes, so the calls that follow
			// already see no document.
			pageCount = -1;
			documentReady = false;
		}

		/**
		 * Not synchronized, so it can run while a synchronized call is busy. Each queued task is
		 * cancelled with interruption. It returns true whenever a queue exists, and the
		 * constructor always creates one.
		 */
		@Override
		public final boolean cancel() throws RemoteException
		{
			documentReady = false;

			if(taskQueue != null)
			{
				TaskQueue queue = taskQueue;
				try
				{
					for(DocumentTask task : queue.tasks)
					{
						task.cancel(true);
					}
				}
				catch(Exception e)
				{
					// failures while cancelling are ignored
				}
				return true;
			}

			return false;
		}

		@Override
		public final synchronized int getSheetCount() throws RemoteException
		{
			// The queries answer only while a document is open; otherwise they return 0 or null.
			if(documentReady && documentController != null)
			{
				return documentController.getSheetCount();
			}

			return 0;
		}

		@Override
		public final synchronized String getSheetName(int pageNumber) throws RemoteException
		{
			if(documentReady && documentController != null)
			{
				return documentController.getSheetName(pageNumber);
			}

			return null;
		}

		@Override
		public final synchronized String getSlideNoteString(int pageNumber) throws RemoteException
		{
			if(documentReady && documentController != null)
			{
				return documentController.getSlideNoteString(pageNumber);
			}
			return null;
		}

		@Override
		public final synchronized int getTotalPageCount() throws RemoteException
		{
			if(documentReady)
			{
				if(documentController != null)
				{
					return documentController.getTotalPageNum();
				}

				return 0;
			}
			// With no open document, it reports the createNew total, or -1.
			return pageCount;
		}

		/**
		 * Set this before other calls: every report first checks the listener for null and is
		 * skipped if it is missing.
		 */
		@Override
		public final synchronized void setStatusListener(StatusListenerInterface listener) throws RemoteException
		{
			statusListener = listener;
		}
	}

	/**
	 * isReady must succeed first. It sets suiteReady, which getThumbnail and requestThumbnail
	 * require, and it initialises the engine in read-only mode.
	 */
	public static final class ThumbnailBinder extends Thumbnail.ThumbnailStub
	{
		private final Context context;
		private boolean suiteReady = false;
		private DocumentEngine documentController;

		public ThumbnailBinder(Context context, DocumentEngine controller)
		{
			this.context = context;
			this.documentController = controller;
		}

		@Override
		public final synchronized boolean isReady() throws RemoteException
		{
			// With permit false, it never launches the permission activity; it returns false if
			// the permission is not already held.
			if(!waitForPermission(false))
			{
				return false;
			}

			if(!SharedDataChecker.isSharedDataInstalled(context))
			{
				suiteReady = false;
				return false;
			}

			suiteReady = true;

			if(documentController != null)
			{
				return documentController.initialize(true);
			}

			return false;
		}

		@Override
		public final synchronized String getThumbnail(String filePath, String imagePath, int quality) throws RemoteException
		{
			if(suiteReady && documentController != null)
			{
				// Synchronous: the caller is blocked while the engine renders and the JPEG is
				// written.
				Bitmap thumbnailImage = documentController.getThumbnail(filePath);
				return BitmapSaver.saveJpeg(thumbnailImage, imagePath);
			}

			return null;
		}

		@Override
		public final synchronized void release() throws RemoteException
		{
			// Asks the engine to cancel before uninitialising it.
			if(documentController != null)
			{
				documentController.cancel();
				documentController.unInitialize();
			}
		}

		@Override
		public final synchronized void requestThumbnail(String filePath, String imagePath, int quality, ThumbnailListener callback) throws RemoteException
		{
			// The permission is checked again without prompting. The work is handed to
			// ThumbnailTask, so this call returns at once; when a check fails, the callback gets
			// -1 and a null path.
			if(suiteReady && waitForPermission(false) && documentController != null)
			{
				Log.i("ThumbnailServiceManager", "getThumbnailAsync()");
				ThumbnailRequest request = new ThumbnailRequest(documentController, filePath, imagePath, callback);
				new ThumbnailTask().execute(new ThumbnailRequest[]{request});
			}
			else
			{
				if(callback != null)
				{
					callback.onThumbnail(-1, null);
				}
			}
		}
	}

	/**
	 * Raw AsyncTask whose params are the ThumbnailRequest array built in requestThumbnail; only
	 * the first element is used. The callback is invoked from the background thread with 0 and the
	 * path, or with -1 when saveJpeg returned null.
	 */
	public static final class ThumbnailTask extends AsyncTask
	{
		@Override
		protected final Object doInBackground(Object[] params)
		{
			return generateThumbnail((ThumbnailRequest[]) params);
		}

		private static ThumbnailRequest generateThumbnail(ThumbnailRequest... requests)
		{
			ThumbnailRequest request = requests[0];
			Bitmap saveImage = request.documentController.getThumbnail(request.filePath);
			String path = BitmapSaver.saveJpeg(saveImage, request.outputPath);

			if(request.callback != null)
			{
				try
				{
					request.callback.onThumbnail(path == null ? -1 : 0, path);
				}
				catch(RemoteException e)
				{
					e.printStackTrace();
				}
			}

			return null;
		}
	}

	/**
	 * Holds one thumbnail job for ThumbnailTask: the engine, the source file, the JPEG output path
	 * and the client callback.
	 */
	public static final class ThumbnailRequest
	{
		public DocumentEngine documentController;
		public String filePath;
		public String outputPath;
		public ThumbnailListener callback;

		public ThumbnailRequest(DocumentEngine documentController, String filePath, String outputPath, ThumbnailListener callback)
		{
			this.documentController = documentController;
			this.filePath = filePath;
			this.outputPath = outputPath;
			this.callback = callback;
		}
	}
}
