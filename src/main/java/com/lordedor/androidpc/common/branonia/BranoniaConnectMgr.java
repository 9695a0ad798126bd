/*
 * Manages one connection to a client library and reports whether the app was launched by the drive
 * app. The constructor reads the launch intent once to set drive mode. connect() drops any
 * previous client and opens a new one, passing a SessionCallback that records the session status
 * and forwards each event to the caller. isConnected() reflects the last session callback, while
 * sendEvent() and disconnect() act only on a current client.
 */
package com.lordedor.androidpc.common.branonia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import com.tf.base.appconfig.AppConfig;

public class BranoniaConnectMgr {
	private static String logTag = "BranoniaConnectMgr";

	private Context context = null;

	private boolean driveMode = false; // drive 모드 여부 (drive앱에서 실행 여부)
	private BranoniaClient client = null;
	private SessionCallback callback;
	enum STATUS {CONNECTED, DISCONNECTED};
	private STATUS status = STATUS.DISCONNECTED;

	final class SessionCallback implements AuthCallback{
		AuthCallback delegate = null; // for delegate
		public SessionCallback(AuthCallback delegate) {
			this.delegate = delegate;
		}
		
		@Override
		public void onSessionID(String sessionID) {
			// A null session ID counts as a lost session, and any non-null ID, even an empty one,
			// marks the link connected.
			if(sessionID != null){
				status = STATUS.CONNECTED;
				Log.d(logTag, "branonia CONNECTED");
			}else{
				status = STATUS.DISCONNECTED;
				Log.d(logTag, "branonia DISCONNECTED");
			}

			if(delegate != null){
				delegate.onSessionID(sessionID);
			}
		}

		@Override
		public void onProductAuth(int availSlots, int totalSlots, int remainDays) {
			if(delegate != null){
				delegate.onProductAuth(availSlots, totalSlots, remainDays);
			}
		}
	}

	public BranoniaConnectMgr(Context context, Intent intent) {
		this.context = context.getApplicationContext();

		if(intent != null){
			Bundle bundle = intent.getExtras();

			if(bundle != null) {
				String drivePackageId = bundle.getString("com.branonia24.intent.extra.DRIVE");

				// Drive mode is set only when the extra names exactly the configured connect
				// package; a missing extra, another package or a null intent leaves it false.
				if(drivePackageId != null && drivePackageId.equals(AppConfig.branoniaConnectPackagename)){
					this.driveMode = true; // drive 모드 true
				}else{
					this.driveMode = false;
				}
			}else{
				driveMode = false;
			}
		}
	}

	// drive 앱에 의해서 실행된 경우
	public final boolean isDriveMode(){
		if(AppConfig.branoniaProductEnable){
			return driveMode;
		}else{
			return false; // netffice제품이 아니면 무조건 false
		}
	}

	public final boolean isConnected(){
		return (this.status == STATUS.CONNECTED);
	}

	public final boolean connect(AuthCallback callback){
		if(this.callback != null){
			// Detaching the old wrapper stops events from the previous client from reaching the
			// previous caller's callback.
			this.callback.delegate = null; // remove old callback
		}

		disconnect(); // 이전에 접속한 session 끊기

		String packageId = AppConfig.branoniaConnectPackagename;
		if(TextUtils.isEmpty(packageId)){
			Log.d(logTag, "branonia package-id is null");
			return false; // fail
		}
		BranoniaClient.setPackageId2(packageId);

		this.callback = new SessionCallback(callback);

		String apiVersion = "5";
		String versionName = "0";
		try {
			PackageManager pm = this.context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
			// If the package lookup fails, versionName stays "0" and the connect still goes ahead.
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		client = BranoniaClient.connect(this.context, "02", apiVersion, versionName, this.callback);

		// Success here only means a client object was returned; status becomes CONNECTED only when
		// onSessionID later reports a non-null ID.
		if(client != null){
			Log.d(logTag, "branonia connected success");
			return true; // success
		}else{
			Log.d(logTag, "branonia connecting failed");
			return false; // fail
		}
	}

	public final void disconnect(){
		if(client != null){
			client.unbind();
		}
		// Status is left unchanged here, because only onSessionID updates it.
		client = null;
	}

	public final void sendEvent(int eventCode){
		if(client != null){
			client.setNaggingDays(eventCode);
		}
	}
}
