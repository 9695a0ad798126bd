/*
 * Base activity that holds app startup until runtime permissions are granted, and registers for
 * desktop-mode broadcasts. On start it may first show a confirmation screen, then checks the core
 * permission set. When every permission is granted it calls the onCreateBeWraped hook; otherwise
 * it checks again in place, either asking the system or showing a dialog that links to app
 * settings. Answered permissions are stored as false flags in the permission2.pref preferences,
 * which shrinks later core sets and decides between the system prompt and the settings dialog.
 * Subclasses override the empty hooks and the isDialogActivity and isNotResumeable switches to
 * change this flow.
 */
package com.lordedor.androidpc.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.branonia.BranoniaConnectMgr;
import com.lordedor.androidpc.common.permission.PermissionConfirmActivity;
import com.lordedor.androidpc.common.policy.PolicyState;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.tf.base.appconfig.AppConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LordedorActivity extends Activity {

	public static final String DEX_ON_ACTION = "android.app.action.ENTER_KNOX_DESKTOP_MODE";
	public static final String DEX_OFF_ACTION = "android.app.action.EXIT_KNOX_DESKTOP_MODE";

	public enum BroadcastMessage
	{
		DeX_On,
		DeX_Off;
	}
	private static final String IS_NOT_RESUMEABLE = "isNotResumeable";

	/**
	 * Request codes that onActivityResult uses to tell the launched screens apart; the
	 * confirmation screen and the action-specific check each have their own code.
	 */
	protected static final int REQUEST_CHECK_PERMISSION = 131123;
	public static final int REQUEST_CODE_CHECK_PERMISSION = 173841;
	public static final int REQUEST_CODE_CHECK_PERMISSION_ON_CREATE_TIME = 173842;
	public static final int REQUEST_CODE_CHECK_PERMISSION_ACTION = 173843;
	public static final int REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION = 173844;
	private static final int ACTION_ID_CHECK_CORE_PERMISSION = 0;

	/**
	 * True on SDK 24 and above; the Chromebook flag is true when the device model string contains
	 * "Chromebook".
	 */
	public static final boolean IS_N_OVER = Build.VERSION.SDK_INT >= 24;
	public static final boolean IS_CHROMEBOOK = Build.MODEL.contains("Chromebook");

	/**
	 * Set while a system permission request is in flight so that requestRuntimePermissions sends
	 * only one at a time; onRequestPermissionsResult clears it.
	 */
	private boolean isShowingCheckPermissionDialog = false;
	private boolean isDialogShowing = false;
	private BroadcastReceiver mDesktopModeBR = null;
	private boolean isDeXModeChanged = false;

	/**
	 * 1000 ms times 60 times 25 gives 1,500,000 ms, which is 25 minutes.
	 */
	public final static long LOCK_INTERVER = (1000 * 60 * 25);
	protected Timer mLockTimer;
	protected BranoniaConnectMgr branoniaConnectMgr;
	protected boolean mInitModeDeX = false;

	public String mLockId;
	public String mFileId;
	public String mSessionId;
	public PolicyState policy;
	/**
	 * Set when the confirmation screen is launched; onStart reads it to finish the activity when
	 * the user comes back without confirming.
	 */
	public boolean isPermissionConfirmShow = false;
	public boolean mIsOpenedFromBranoniaApp = false;
	
    protected boolean mIsOpenedFromBranoniaLauncher = false;
    protected boolean mIsLockedFile = false;
    
	public boolean isOpenedFromBranoniaApp() {
		return mIsOpenedFromBranoniaApp;
	}
	
	public boolean isLockedFile() {
		return mIsLockedFile;
	}
	
	public void setLockId(String lockid) {
		mLockId = lockid;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A dialog-style subclass closes at once if any core permission is missing, because it
		// cannot run its own permission flow.
		if(isDialogActivity()){
			if(!PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()))){
				finish();
			}
		}
		// A non-resumeable subclass handles missing permissions here, not in onStart: it shows the
		// confirmation screen for a result once, unless the stored permissionConfirm flag is
		// already true; otherwise it starts the core check and closes.
		if(isNotResumeable()){
			if(!PermissionUtils.allGranted(PermissionUtils.checkPermissions(LordedorActivity.this, getCorePermission()))){
				SharedPreferences settings = getSharedPreferences("permission2.pref", Context.MODE_PRIVATE);
				boolean isRequire = settings.getBoolean("permissionConfirm", false);
				if(!isPermissionConfirmShow && !isRequire){
					isPermissionConfirmShow = true;
					startActivityForResult(new Intent(LordedorActivity.this, PermissionConfirmActivity.class), REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION);
				}else{
					startcheckCorePermissionActivity(false);
					finish();
				}	
			}
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// The non-resumeable flow already launched the confirmation screen from onCreate, so
		// onStart waits for its result.
		if(isNotResumeable() && isPermissionConfirmShow){
			return;
		}

		boolean isRequire = PermissionUtils.isPermissionConfirmed(LordedorActivity.this);
		// The first pass launches the confirmation screen when it is enabled and not yet
		// confirmed; the next onStart, if still unconfirmed, finishes the activity.
		if(!isPermissionConfirmShow && !isRequire && AppConfig.permissionConfirmEnable){
			isPermissionConfirmShow = true;
			Intent intent = new Intent(LordedorActivity.this, PermissionConfirmActivity.class);
			startActivity(intent);
			return;
		}else if(isPermissionConfirmShow && !isRequire && AppConfig.permissionConfirmEnable){
			isPermissionConfirmShow = false;
			finish();
			return;
		}

		
		String[] permissions = getCorePermission();
		
		// fromOnStart true means a length mismatch after filtering does not close the activity
		// here.
		int[] results = checkRuntimePermissions(true,permissions);
		boolean granted = true;
		ArrayList<String> requirePermission = new ArrayList<String>();
		for (int i = 0; i < results.length; i++) {
			if (results[i] != PackageManager.PERMISSION_GRANTED) {
				requirePermission.add(permissions[i]);
				granted = false;
			}
		}
		// Only a fully granted set runs the wrapped create hook; otherwise the check runs again,
		// which may prompt the user or show the settings dialog.
		if(granted){
			onCreateBeWraped(null);	
		}else{
			startcheckCorePermissionActivity(true);
		}
	}
	

	/**
	 * Each extra permission's stored flag defaults to true, so the full set is requested while any
	 * extra one has no stored false flag. Example: with two extras, one stored false and one
	 * absent, the OR gives true and all permissions are returned. Once both are stored false, only
	 * the required ones are returned.
	 */
	protected String[] getCorePermission(){
		SharedPreferences settings = getSharedPreferences("permission2.pref", Context.MODE_PRIVATE);
		boolean isExtractPermission = false;
		for(String permission : PermissionUtils.getExtraPermissions()){
			isExtractPermission = isExtractPermission || settings.getBoolean(permission, true);
		}
		return PermissionUtils.filterRequestedPermissions(this, 
				isExtractPermission ? PermissionUtils.getAllPermissions() : PermissionUtils.getRequiredPermissions());
	}
	
	/**
	 * check run time Permission
	 * @param permisions - permissions to check
	 */
	protected int[] checkRuntimePermissions(String[] permisions){
		return checkRuntimePermissions(false,permisions);
	}
	
	/**
	 * A null filtered or input array, or outside onStart a filtered array shorter or longer than
	 * the input, shows a toast and finishes. The check still runs on the filtered array and its
	 * results are returned.
	 */
	protected int[] checkRuntimePermissions(boolean fromOnStart,String[] permisions){
		String[] permissions = PermissionUtils.filterRequestedPermissions(this, permisions);
		// check whole permissions meet required SDK Version
		if (permissions == null
				|| permisions == null
				|| permissions.length != permisions.length && !fromOnStart) {

			Toast.makeText(LordedorActivity.this, R.string.permission_invalid, Toast.LENGTH_SHORT).show();
			finish();
		}
		return PermissionUtils.checkPermissions(this, permissions);
	}
	
	/**
	 * check if core permission were granted?
	 * @param isResumeable - passed on to the permission check
	 */
	protected void startcheckCorePermissionActivity(boolean isResumeable){
			// The list is filtered a second time here, even though getCorePermission already
			// filters it.
			startPermissionActivity(isResumeable, true, PermissionUtils.filterRequestedPermissions(this, getCorePermission()));
	}
	
	/**
	 * starts the permission activity for the given action id
	 * @param requestPermission
	 */
	protected void startRuntimePermisionActivity(int action,String[] requestPermission){
		startPermissionActivity(true,action,requestPermission);
	}
	/**
	 * Launches the app's own CHECK_PERMISSION screen. Action 0 marks the core check, which adds
	 * single-top and uses REQUEST_CHECK_PERMISSION; any other action uses
	 * REQUEST_CODE_CHECK_PERMISSION_ACTION, whose result goes to
	 * onRuntimePermissionActivityResult. If no matching activity exists, the error is only logged.
	 */
	protected void startPermissionActivity(boolean isResumeable, int action, String[] requirePermission){
		try{
			Intent intent = new Intent("com.tf.intent.action.CHECK_PERMISSION");
			intent.setPackage(getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtra("isResumeable", isResumeable);
			intent.putExtra("actionId", action);
			intent.putExtra("requirePermissions", requirePermission);
			if(action != ACTION_ID_CHECK_CORE_PERMISSION){
				intent.putExtra("checkCorePermission", false);
				startActivityForResult(intent, REQUEST_CODE_CHECK_PERMISSION_ACTION);
			}else{
				intent.putExtra("checkCorePermission", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(intent, REQUEST_CODE_CHECK_PERMISSION);
			}
		}catch(ActivityNotFoundException e){
			Log.e("RequestPermission", e.getMessage());
		}
	}
	/**
	 * This overload ignores its two flags and checks the permissions inside this activity, with
	 * broadcasting turned on.
	 */
	protected void startPermissionActivity(boolean isResumeable, boolean checkCore,String[] requirePermission) {
		checkPermissions(true, requirePermission);
	}
	
	/**
	 * called with the result of a permission activity started for a runtime action
	 * @param actionId action identity it was passed in startRuntimePermisionActivity's parameter
	 * @param requestPermissions
	 * @param grantResults
	 */
	protected void onRuntimePermissionActivityResult(int actionId, String[] requestPermissions ,int[] grantResults){
	}
	
	/**
	 * called after completed check permission
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// After the confirmation screen, an OK result starts the core check; the activity finishes
		// on either result. Control then falls through to the checks below.
		if (requestCode == REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION) {
			if(resultCode == Activity.RESULT_OK){
				startcheckCorePermissionActivity(false);
			}
			finish();
		}
		// Without result data, only a cancelled core check closes the activity.
		if(data == null){
			if(requestCode == REQUEST_CODE_CHECK_PERMISSION && resultCode == RESULT_CANCELED){
				finish();
			}
			return;
		}
		String[] requestPermissions = data.getStringArrayExtra("permissions");
		int[] grantResults = data.getIntArrayExtra("grantResults");
		// A cancelled core check, or one where a required permission is still denied, closes the
		// activity. An action check forwards its action id, or -1 if absent, to the hook.
		if(requestCode == REQUEST_CODE_CHECK_PERMISSION){
			if(resultCode == RESULT_CANCELED){
				finish();
			}
			if(!PermissionUtils.areRequiredPermissionsGranted(requestPermissions, grantResults)){
				//close app if required permission were not granted
				finish();
			}
			return;
		}else if(requestCode == REQUEST_CODE_CHECK_PERMISSION_ACTION){
			String[] permissions = data.getStringArrayExtra("permissions");
			onRuntimePermissionActivityResult(data.getIntExtra("actionId", -1),permissions, grantResults);
		}
	}

	private void requestRuntimePermissions(String[] permissions,
			int requestCode) {
		// Null or empty input does nothing. The request is sent only on Android M or later with a
		// target SDK of 23 or higher, and is made by reflection on the runtime class's public
		// requestPermissions.
		if (permissions == null || permissions.length == 0)
			return;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
				&& this.getApplicationInfo().targetSdkVersion >= 23) {
			try {
				if (!isDialogShowing) {
					isDialogShowing = true;
					Method method = this.getClass().getMethod(
							"requestPermissions", String[].class, int.class);
					method.invoke(this, permissions, requestCode);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Only the reflective answer for the last permission is kept; it starts as true, and stays
	 * true if reflection fails. It is then ORed with each permission's stored flag, which defaults
	 * to true, so a permission never answered before gives true.
	 */
	private boolean shouldShowRequestPermissionRationale(String[] permissions) {
		boolean result = true;
		try {
			Method method = this.getClass().getMethod(
					"shouldShowRequestPermissionRationale", String.class);
			for (String p : permissions) {
				result = (Boolean) method.invoke(this, p);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		SharedPreferences settings = getSharedPreferences("permission2.pref", Context.MODE_PRIVATE);
		for(String p : permissions){
			result = result 
					|| settings.getBoolean(p, true);
		}
		return result;
	}
	
	/**
	 * When every permission is granted, the results are broadcast and this activity finishes;
	 * otherwise only the denied ones go on to updateMessage.
	 */
	private void checkPermissions(boolean sendTask,String[] permissions){
		int[] results = PermissionUtils.checkPermissions(this, permissions);
		boolean granted = true;
		List<String> arrayList = new ArrayList<String>();
		for (int i = 0; i < results.length; i++) {
			if (results[i] != PackageManager.PERMISSION_GRANTED) {
				arrayList.add(permissions[i]);
				granted = false;
			}
		}
		if(granted){
			notifyPermissionsAreGranted(sendTask,permissions,results);
			finish();
			return;
		}
		updateMessage(arrayList);
	}
	
	private void updateMessage(List<String> permissions) {
		String[] required = permissions.toArray(new String[permissions.size()]);
		// A true result asks the system directly with request code 1234. False means the
		// permissions were answered before and the system gives no rationale, so a dialog sends
		// the user to app settings.
		if(shouldShowRequestPermissionRationale(required)){
			requestRuntimePermissions(required, 1234);
		}else{
			String name = getString(getApplicationInfo().labelRes);
			SpannableStringBuilder style = new SpannableStringBuilder();
			style.append(getString(R.string.permission_dialog_message,name));
			// The first occurrence of the app label in the formatted message is set in bold.
			int start = style.toString().indexOf(name);
			int end = start + name.length();
			style.setSpan(new StyleSpan(Typeface.BOLD),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			LayoutInflater inflater = LayoutInflater.from(this);
			View dialog = inflater.inflate(R.layout.permission_dialog,null);
			TextView messageView = (TextView) dialog.findViewById(R.id.message);
			messageView.setText(style);

			LinearLayout permissionListContainer = (LinearLayout) dialog.findViewById(R.id.permission_list);
			for(String permission : permissions){
				try {
					// Each denied permission shows its group icon and label; a permission or group
					// that cannot be found is skipped.
					PermissionInfo permissionInfo = getPackageManager().getPermissionInfo(permission,PackageManager.GET_META_DATA);
					PermissionGroupInfo groupInfo = getPackageManager().getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA);

					TextView permissionView = new TextView(this);
					permissionView.setCompoundDrawablePadding(10);
					Drawable icon = groupInfo.loadIcon(getPackageManager());
					icon.mutate().setColorFilter(0x80252525, PorterDuff.Mode.MULTIPLY);
					permissionView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
					permissionView.setText(groupInfo.loadLabel(getPackageManager()));
					permissionView.setTextAppearance(this,android.R.style.TextAppearance_DeviceDefault_Small);
					permissionView.setGravity(Gravity.CENTER_VERTICAL);
					permissionView.setTextColor(getResources().getColor(android.R.color.black));
					permissionListContainer.addView(permissionView);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Light_Dialog);
			builder.setView(dialog);
			
			// Uses an app string resource named "cancel" when it exists; getIdentifier returns 0
			// otherwise, and the platform cancel string is used instead.
			int resId = getResources().getIdentifier("cancel", "string",LordedorActivity.this.getPackageName());
			builder.setNegativeButton(resId > 0 ? resId : android.R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			// The positive button opens this package's app details settings screen without closing
			// the dialog flow, so the check runs again on the next onStart.
			builder.setPositiveButton(R.string.permission_dialog_btn_positive, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:" + getPackageName()));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
			// Cancelling the dialog or pressing the negative button finishes the activity;
			// touching outside the dialog is disabled, so that cannot cancel it.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			AlertDialog dialog2 = builder.create();
			dialog2.setCanceledOnTouchOutside(false);
			dialog2.show();
		}
	}
	/**
	 * The broadcast carries only the permission and result extras, and is sent only when sendTask
	 * is true.
	 */
	private void notifyPermissionsAreGranted(boolean sendTask,String[] permissions,int[] results){
		Intent intent = new Intent();
		intent.putExtra("permissions", permissions);
		intent.putExtra("grantResults", results);
		if(sendTask){
			sendBroadcast(intent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Both flags become false when any permission is denied. An empty result array, as from an
		// interrupted request, leaves both true and so goes on to the create hook.
		boolean isOnlyCheck = true;
		for(int rst : grantResults){
			if(rst != PackageManager.PERMISSION_GRANTED){
				isOnlyCheck = false;
			}
		}
		isDialogShowing = false;
		SharedPreferences settings = getSharedPreferences("permission2.pref", Context.MODE_PRIVATE);
		// Every answered permission is stored as false. This shrinks getCorePermission to the
		// required set and makes later rationale checks rely on the system answer alone.
		for(String s : permissions){
			settings.edit().putBoolean(s, false).commit();
		}
		
		notifyPermissionsAreGranted(true, permissions, grantResults);
		List<String> grantedPermissions = new ArrayList<String>();
		boolean granted = true;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		// Any denial closes the activity; otherwise the wrapped create hook runs and then refresh.
		if(!isOnlyCheck && !granted){
			finish();
		}else{
			onCreateBeWraped(null);
			refresh();
		}
	}

	protected boolean isDialogActivity() {
		return false;
	}
	
	protected boolean isNotResumeable(){
		return false;
	}

	protected void refresh() {
	};

	@Override
	protected void onResume() {
		super.onResume();
		
		// The desktop-mode hook runs at most once per change, on the next resume, and the flag is
		// then cleared.
		if(isDeXModeChanged){
			dexOnOffMessage();
			isDeXModeChanged = false;
		}
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		//register the receiver to get broadcast messages on mode change between DeX <-> non-DeX.
		
		mDesktopModeBR = new DesktopModeReceiver();
		IntentFilter desktopFilter = new IntentFilter();
		desktopFilter.addAction(DEX_ON_ACTION);
		desktopFilter.addAction(DEX_OFF_ACTION);
		registerReceiver(mDesktopModeBR, new IntentFilter(desktopFilter));
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Setting the receiver to null after unregistering it keeps a second onDestroy from
		// unregistering it again.
		if(mDesktopModeBR != null) {
			unregisterReceiver(mDesktopModeBR);
			mDesktopModeBR = null;
		}
	}

	/**
	 * Subclass hook called once all core permissions are granted, from onStart or after the system
	 * permission result, always with a null bundle.
	 */
	protected void onCreateBeWraped(Bundle savedInstanceState) {

	}

	protected void dexOnOffMessage() {

	}

	/**
	 * Registered for broadcast messages on mode change between DeX <-> non-DeX
	 */
	class DesktopModeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	/**
	 * Subclass hook for desktop-mode messages; the default does nothing.
	 */
	protected void onBroadcastReceive(BroadcastMessage broadcastMessage) {

	}
	
    public void startTimer() {
    	
    }


}
