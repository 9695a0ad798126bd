package com.branonia.clientlib;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a client library that talks to the file service.
 * <p>
 * To use this library, follow the instructions below.
 * <ol>
 * <li>Connect to a service by invoking {@link #connect(Context, String, String, String, AuthCallback)} method.</li>
 * <li>Invoke {@link #createFilePickerIntent2(File)} method.</li>
 * <li>The {@link AuthCallback} is called with the results of the service.</li>
 * </ol>
 */
public final class BranoniaClient {

	/**
	 * Only gates the Log.d tracing; Log.i messages are written regardless.
	 */
	public static boolean debug = false;

	Messenger serviceMessenger;
	Messenger replyMessenger;
	BroadcastReceiver signOutReceiver;

	boolean bound = false;
	Context context;
	private ServiceConnection connection;
	AuthCallback callback;

	private String productCode, packageCode, packageVersion;

	/**
	 * A null callback throws here, before connect creates a connection or binds.
	 */
	private BranoniaClient(Context context, String productCode, String packageCode, String packageVersion,
			AuthCallback callback) {
		this.context = context;
		this.productCode = productCode;
		this.packageCode = packageCode;
		this.packageVersion = packageVersion;

		if (callback == null) {
			throw new IllegalArgumentException("Callback can not be null");
		}
		this.callback = callback;
	}

	/** The package name of the service application */
	private static String packageId;

	/**
	 * Set the package ID of the service application.
	 * 
	 * @param netffDrivePackageId
	 *            The package ID.
	 */
	public static void setPackageId2(String netffDrivePackageId) {
		// Every intent builder and connect read this static value, so it must be set first, and it
		// applies to all instances.
		packageId = netffDrivePackageId;
		if (debug)
			Log.d("BranoniaConnect", "setPackageId(" + netffDrivePackageId + ")");
	}

	/**
	 * Unbind from the service connection.
	 */
	public final void unbind() {
		// The flag makes repeated calls harmless; it is also cleared when the service disconnects.
		if (bound) {
			context.unbindService(connection);
			context.unregisterReceiver(signOutReceiver);
			bound = false;
		}
	}

	/**
	 * Send auth message to the service.
	 */
	public final void authenticate() {
		// bound turns true only in onServiceConnected, which runs after bindService has returned,
		// so a call made right after connect sends nothing.
		if (!bound) {
			Log.i("BranoniaConnect", "not bound");
			return;
		}

		// What 3 is answered through replyMessenger and handled by case 3 of its handler, which
		// parses the JSON reply.
		Message msg = Message.obtain(null, 3);
		Bundle data = new Bundle();
		data.putString("productCode", productCode);
		data.putString("packageCode", packageCode);
		data.putString("packageVersion", packageVersion);
		msg.setData(data);
		msg.replyTo = replyMessenger;

		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			Log.i("BranoniaConnect", "failed to authenticate this device", e);
		}
	}

	public final void setNaggingDays(int days) {
		if (!bound) {
			Log.i("BranoniaConnect", "not bound");
			return;
		}

		// What 4 carries the day count in arg1 and sets no replyTo, so no reply is expected.
		Message msg = Message.obtain(null, 4);
		msg.arg1 = days;

		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			Log.i("BranoniaConnect", "showNaggingByDays failed", e);
		}
	}

	/**
	 * Connect to {@code com.tf.thinkdroid.drive.service.BranoniaService}.
	 * 
	 * @param context
	 *            The context.
	 * @param productCode
	 *            The product code sent on authentication.
	 * @param packageCode
	 *            The package code sent on authentication.
	 * @param packageVersion
	 *            The package version sent on authentication.
	 * @param callback
	 *            The {@link AuthCallback}.
	 * @return An instance of {@link BranoniaClient}, or <code>null</code> if binding failed. This instance is used
	 *         to communicate with the service.
	 */
	public static BranoniaClient connect(Context context, String productCode, String packageCode,
			String packageVersion, AuthCallback callback) {
		final BranoniaClient connect = new BranoniaClient(context, productCode, packageCode, packageVersion, callback);

		connect.connection = new ServiceConnection() {

			@Override
			public final void onServiceConnected(ComponentName name, IBinder service) {
				if (debug)
					Log.d("BranoniaConnect", "service connected : " + name);

				// keeps track of being bound
				connect.bound = true;
				connect.serviceMessenger = new Messenger(service);
				// A Handler built with no arguments uses the looper of the thread running
				// onServiceConnected, normally the main thread, so the AuthCallback methods run
				// there.
				connect.replyMessenger = new Messenger(new Handler() {

					@Override
					public final void handleMessage(Message msg) {
						switch (msg.what) {
						case 3: {

							final String json = msg.getData().getString("return");

							try {
								JSONObject uauth = new JSONObject(json);
								int slots = uauth.getInt("available_slots");
								int rd = uauth.getInt("remaining_days");

								long now = System.currentTimeMillis();

								// Without __LAST_MODIFIED__ the timestamp defaults to now, giving
								// zero elapsed days. For example, remaining_days 30 last modified
								// three days ago reports 27, and the result can drop below zero.
								int setToday = millisToDays(uauth.optLong("__LAST_MODIFIED__", now));
								int today = millisToDays(now);

								// subtract the days elapsed since the value was last modified
								int elapsedDays = today - setToday;
								rd -= elapsedDays;

								int permission = uauth.optInt("permission", 0);
								connect.callback.onProductAuth(slots, rd, permission);

								return;
							} catch (JSONException e) {
								// A reply that is not valid JSON or lacks available_slots or
								// remaining_days ends in an unchecked exception on the handler's
								// thread.
								throw new RuntimeException(e);
							}
						}

						case 2: {

							// the session ID of the current user
							final String sessionID = msg.getData().getString("return");
							connect.callback.onSessionID(sessionID);
							return;
						}
						default: {
							// Any other message ID throws, so the service may reply only with IDs
							// 2 and 3.
							throw new IllegalArgumentException("Unknown message ID : " + msg.what);
						}
						}
					}
				});

				final IntentFilter iFilter = new IntentFilter("com.branonia.intent.action.broadcast.SIGNOUT");
				connect.signOutReceiver = new BroadcastReceiver() {

					@Override
					public final void onReceive(Context context, Intent intent) {
						connect.callback.onSessionID(null);
					}
				};

				// A new receiver is registered on each connection and unregistered in
				// onServiceDisconnected; a sign-out broadcast reports a null session ID.
				connect.context.registerReceiver(connect.signOutReceiver, iFilter);

				// request the session ID as soon as bound
				if (connect.bound) {
					// What 2 asks for the session ID, and the reply reaches onSessionID through
					// case 2.
					Message msg = Message.obtain(null, 2);
					msg.replyTo = connect.replyMessenger;

					try {
						connect.serviceMessenger.send(msg);
					} catch (RemoteException e) {
						Log.i("BranoniaConnect", "failed to request session ID", e);
					}

				} else {
					Log.i("BranoniaConnect", "not bound");
					Thread.dumpStack();
				}
			}

			@Override
			public final void onServiceDisconnected(ComponentName name) {
				if (debug)
					Log.d("BranoniaConnect", "service disconnected : " + name);
				connect.bound = false;
				// With bound false, authenticate and setNaggingDays return early instead of using
				// these null messengers.
				connect.serviceMessenger = null;
				connect.replyMessenger = null;

				connect.context.unregisterReceiver(connect.signOutReceiver);
				connect.callback.onSessionID(null);
			}
		};

		Intent intent = new Intent();
		// The component is named explicitly, so the bind targets only the service inside
		// packageId.
		intent.setClassName(packageId, "com.tf.thinkdroid.drive.service.BranoniaService");

		if (debug)
			Log.d("BranoniaConnect", "Trying to bind with " + intent);

		// A true result only means the bind was accepted; the connection and session ID arrive
		// later through the callbacks.
		if (connect.context.bindService(intent, connect.connection, Context.BIND_AUTO_CREATE)) {
			return connect;
		} else {
			return null;
		}
	}

	/**
	 * Create an intent to call a sign in screen.
	 * 
	 * @return An {@link Intent}.
	 */
	public static Intent createSignInIntent() {
		// No package is set, so any installed app handling this action may answer.
		Intent intent = new Intent("com.branonia24.intent.action.SIGN_IN");
		return intent;
	}

	/**
	 * Create an intent to call a "save as" screen.
	 * 
	 * @param initName
	 *            The name of the file to be saved.
	 * @param extensions
	 *            A list of the extensions to offer.
	 * @param selectExtIdx
	 *            The index of the selected file extension.
	 * @param initDir
	 *            The initial directory.
	 * @return An {@link Intent}.
	 */
	public static Intent createSaveAsIntent2(String initName, String[] extensions, int selectExtIdx, String initDir) {
		Intent intent = new Intent("com.branonia.intent.action.SAVE_AS");
		intent.setPackage(packageId);

		// A null name becomes "Unnamed"; the other arguments are passed through unchanged, nulls
		// included.
		if (initName == null) {
			initName = "Unnamed";
		}
		intent.putExtra("init_name", initName);
		intent.putExtra("com.branonia24.intent.extra.EXTENSIONS", extensions);
		intent.putExtra("com.branonia24.intent.extra.SELECTED_EXT_IDX", selectExtIdx);
		intent.putExtra("init_dir", initDir);

		if (debug)
			Log.d("BranoniaConnect", String.format("createSaveAsIntent(%s, %s, %d, %s) : %s", initName,
					Arrays.deepToString(extensions), selectExtIdx, initDir, intent));

		return intent;
	}

	/**
	 * Create an intent to call a "save as" screen.
	 * 
	 * @param initName
	 *            The name of the file to be saved.
	 * @param extension
	 *            The extension of the file.
	 * @param initDir
	 *            The initial directory.
	 * @return An {@link Intent}.
	 */
	public static Intent createSaveAsIntent3(String initName, String extension, String initDir) {
		Intent intent = new Intent("com.branonia.intent.action.SAVE_AS");
		intent.setPackage(packageId);

		if (initName == null) {
			initName = "Unnamed";
		}
		intent.putExtra("init_name", initName);
		intent.putExtra("extension", extension);
		intent.putExtra("init_dir", initDir);

		if (debug)
			Log.d("BranoniaConnect", String.format("createSaveAsIntent(%s, %s, %s) : %s", initName, extension, initDir,
					intent));

		return intent;
	}

	/**
	 * This sends a broadcast to the service application to notify that a save of a document is completed.
	 * 
	 * @param context
	 *            The context.
	 * @param path
	 *            The path of a document.
	 */
	public static void sendSaveCompletedBroadcast(Context context, String path) {
		context.sendBroadcast(createSaveCompletedIntent(path));
	}

	private static Intent createSaveCompletedIntent(String path) {
		Intent intent = new Intent("com.branonia.intent.action.SAVE_COMPLETED");
		intent.putExtra("com.branonia.intent.extra.FILE_PATH", path);
		// setPackage restricts the broadcast to receivers in the packageId application.
		intent.setPackage(packageId);

		return intent;
	}

	/**
	 * This sends a save-completed broadcast marked as an undo.
	 * 
	 * @param context
	 *            The context.
	 * @param path
	 *            The path of a document.
	 */
	public static void sendSaveUndoBroadcast(Context context, String path) {
		Intent intent = createSaveCompletedIntent(path);
		// This is the same save-completed intent, so receivers tell an undo apart only by this
		// extra.
		intent.putExtra("com.branonia.intent.extra.UNDO", true);
		context.sendBroadcast(intent);
	}

	/**
	 * Create an intent to display the proguide. This method does not validate if it is OK or not.
	 * 
	 * @return An {@link Intent}.
	 */
	public static Intent createProGuideIntent() {
		Intent i = new Intent();
		i.setClassName(packageId, "com.tf.thinkdroid.drive.paid.ProGuideActivity");
		return i;
	}

	/**
	 * A helper method to change the milliseconds to whole days.
	 */
	private static int millisToDays(long millis) {
		// Integer division counts whole days since the epoch in UTC and truncates; for example,
		// 129,600,000 ms (1.5 days) gives 1.
		return (int) ((((millis / 1000) / 60 / 60) / 24));
	}

	/**
	 * Create an intent to call a file picker screen.
	 * 
	 * @param initDir
	 *            The initial directory, may be <code>null</code>.
	 * @return A file picker intent.
	 */
	public static Intent createFilePickerIntent2(File initDir) {
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setPackage(packageId);
		// A null directory is still stored, as a null string extra.
		intent.putExtra("init_dir", initDir == null ? null : initDir.getPath());

		// both local and cloud entries are shown
		intent.putExtra("com.branonia.intent.extra.SHOW_LOCALS", true);
		intent.putExtra("com.branonia.intent.extra.SHOW_CLOUDS", true);

		if (debug)
			Log.d("BranoniaConnect", String.format("createFilePickerIntent(%s, %b, %b) - %s", initDir, true, true, intent));

		return intent;
	}
}
