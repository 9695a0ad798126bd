/*
 * Decides whether cloud features are available from config, a build resource and the cloud
 * service's version, and talks to a separate cloud service app through its content provider and
 * started-service intents. syncLocalFile queues changed documents through insertCloudDocument and
 * then asks the service to upload, while clearPendingFiles removes the same queued rows and their
 * files. checkCloudLogin picks a login path from AppConfig.cloudBrandingName. For "Dropbox" it may
 * run CloudStatusTask in the background, which either saves the task id so later calls skip the
 * check, or logs out and opens the TFC login screen. The dialog builders only create dialogs, and
 * showCloudAlertDialog displays them as a single tagged fragment.
 */
package com.lordedor.androidpc.launcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo2;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.CloudAlertDialogFragment;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.util.Calendar;

public final class CloudDialogHelper {
    /**
     * Every call shown in this class passes null as session_id, so only the success flag carries
     * information.
     */
    public interface CheckCompleteListener{
      public void OnCheckTFCCompleateListener(boolean success, String session_id);
    }

	/**
	 * Cloud 메뉴 표시
	 */
	public static Boolean isCloudMenuEnabled( Context context, OfficeType officeType ) {

    	// The config switch is checked first, so a disabled config returns FALSE without reading
    	// resources or network state.
    	if( NetworkUtils.isCloudDisabledByConfig() ){
    		return Boolean.FALSE;
    	}

		boolean isSupportCloudMenu = context.getResources().getBoolean(R.bool.build_config_support_cloud_menu_enable);
		if(!isSupportCloudMenu){
			return Boolean.FALSE;
        }else if(NetworkUtils.isViewerCloudDisabled() && officeType == OfficeType.HVIEWER){
			return Boolean.FALSE;
        }else if (NetworkUtils.isCloudDisabled(context)){
			return Boolean.FALSE;
		}else {
			return Boolean.TRUE;
		}
	}

	/**
	 * Adds a null-context guard and the cloud service version check on top of isCloudMenuEnabled;
	 * any failing step returns false.
	 */
	public static boolean canUseCloud(Context context, OfficeType officeType){
        if( context == null ) return false;

		boolean isEnabledCloudMenu = isCloudMenuEnabled(context, officeType);
        if( !isEnabledCloudMenu ) return false;
        if( !CloudServiceHelper.isServiceVersionCompatible(context) ) return false;

        return true;

    }

	/**
	 * Acts only when the URI contains the cloud app package and the service version is compatible.
	 * The uri string is passed as a LIKE pattern, so any % or _ in it acts as a wildcard.
	 */
	public static void syncLocalFile(Context context, String uri, int taskId){
		if( uri.contains(CloudServiceConstants.APP_PACKAGE) &&
				CloudServiceHelper.isServiceVersionCompatible(context)){
			ContentResolver resolver = context.getContentResolver();
			Cursor openeddata = resolver.query(CloudServiceConstants.OPENED_URI, null,
					"local_path LIKE ? ", new String[]{uri}, null);
			if(openeddata != null && openeddata.getCount() > 0){

				openeddata.moveToFirst();

				int opened_type = openeddata.getInt( openeddata.getColumnIndex("opened_type") );

				// The opened record is removed whenever one is found, whether or not an upload is
				// queued below.
				resolver.delete(CloudServiceConstants.OPENED_URI, "local_path LIKE ? ", new String[]{uri});

				long update_time = openeddata.getLong( openeddata.getColumnIndex("update_time") );

				Uri file = Uri.parse(uri);
				File f = new File( file.getPath() );

				if( f.exists() ){
					// Any difference counts as a change in either direction: an update_time of
					// 1000 against a lastModified of 2000 queues the file, and so would the
					// reverse.
					if( Long.compare( update_time,  f.lastModified() ) != 0 ){

						CloudFileInfo2 accountInfo = CloudServiceHelper.buildAccountInfo(context, file.getPath(), false);

						// A nonzero opened_type queues the upload even when findLocalFileInfo says
						// no.
						if( CloudServiceHelper.findLocalFileInfo( file.getPath(), accountInfo ) || opened_type != 0){
							// isReplace is true, so the file is skipped if the service already
							// reports a loading state above 0 for it.
							insertCloudDocument(context, accountInfo.accountId, accountInfo.folderPath, accountInfo.fileId, file.getPath(), true, taskId);
						}
					}
				}

			}
			// The cursor is closed on every path, including an empty result.
			if(openeddata != null)	openeddata.close();

			// The upload request is sent by explicit class name whenever the outer check passed,
			// even if nothing was queued above.
			Intent intentService = new Intent();
			intentService.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
			intentService.setAction(CloudServiceConstants.ACTION_UPLOAD);
			context.startService(intentService);
		}
	}

	/**
	 * With isReplace set, returns without inserting when getDocumentLoadingState is above 0.
	 * Otherwise it adds a queue row with loding_type 1 and loding_state 10, and a null document_id
	 * is stored as "new".
	 */
	public static void insertCloudDocument(Context context, int account_id, String parent_id, String document_id, String local_path, boolean isReplace, int task_id){

		if( isReplace &&  CloudServiceHelper.getDocumentLoadingState(context, account_id,  document_id,  local_path, task_id) > 0 )
			return;

		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("account_id", account_id);
		values.put("local_path", local_path);
		if(document_id != null)
			values.put("document_id", document_id);
		else
			values.put("document_id", "new");
		File file = new File(local_path);
		values.put("document_name", file.getName());
		values.put("parent_id", parent_id);
		// clearPendingFiles selects rows on loding_type = 1, so every row inserted here is one it
		// will delete.
		values.put("loding_type", 1);
		values.put("loding_state", 10);
		values.put("edit_packagename", context.getPackageName());
		values.put("task_id", task_id);
		resolver.insert(CloudServiceConstants.LODING_URI, values);
	}

    /**
     * Only one fragment at a time lives under the "cloud_alert_dialog" tag, because any existing
     * one is dismissed first. Touch-outside cancel is always turned off, so cancelable only
     * controls whether the fragment can be cancelled.
     */
    public static CloudAlertDialogFragment showCloudAlertDialog(FragmentManager fragmentManager, AlertDialog alertDialog, DialogInterface.OnDismissListener onDismissListener, boolean cancelable) {

        CloudAlertDialogFragment oldFragment = (CloudAlertDialogFragment) fragmentManager.findFragmentByTag("cloud_alert_dialog");
        if (oldFragment != null)
            oldFragment.dismiss();

        CloudAlertDialogFragment alertFragment = new CloudAlertDialogFragment();

        alertFragment.setDialogAndListener(alertDialog, onDismissListener);
        alertFragment.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(false);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(alertFragment, "cloud_alert_dialog");
        // commitAllowingStateLoss lets this run after the activity has saved its state, at the
        // cost of the fragment not being restored.
        fragmentTransaction.commitAllowingStateLoss();

        return alertFragment;
    }

    /**
     * Returns null for a null context. The close icon shares the cancel listener, and because
     * these are buttons in a custom view, clicks do not dismiss the dialog unless the listeners do
     * it.
     */
    public static AlertDialog createCloudConfirmDialog(Context context, View.OnClickListener acceptButtonClick, View.OnClickListener cancelButtonClick){

    	if( context == null ) return null;

        AlertDialog cloudConfirmDialog;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cloud_confirm_dialog, null);

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_title);
        titleTextView.setText(R.string.dialog_title_update);

        TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);
        messageTextView.setText(R.string.data_charge_confirm);

        Button acceptButton = (Button) dialogView.findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(acceptButtonClick);

        Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancelButtonClick);

        ImageButton imgCloseButton = (ImageButton) dialogView.findViewById(R.id.btn_close_dialog);
        imgCloseButton.setOnClickListener(cancelButtonClick);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.cloudDialogStyle).setView(dialogView);

        cloudConfirmDialog = builder.create();
        return cloudConfirmDialog;
    }

    /**
     * Uses the same layout, title and listener wiring as createCloudConfirmDialog but shows the
     * upload message, and it has no null-context check.
     */
    public static AlertDialog createUploadConfirmDialog(Context context, View.OnClickListener acceptButtonClick, View.OnClickListener cancelButtonClick){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cloud_confirm_dialog, null);

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_title);
        titleTextView.setText(R.string.dialog_title_update);

        TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);
        messageTextView.setText(R.string.upload_message);

        Button acceptButton = (Button) dialogView.findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(acceptButtonClick);

        Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancelButtonClick);

        ImageButton imgCloseButton = (ImageButton) dialogView.findViewById(R.id.btn_close_dialog);
        imgCloseButton.setOnClickListener(cancelButtonClick);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.cloudDialogStyle).setView(dialogView);
        return builder.create();
    }

	/**
	 * Any exception, including the NullPointerException raised when there is no active network, is
	 * reported as not connected.
	 */
	public static boolean isNetworkConnected(Context context)
	{
	    if (context == null)
	    {
	        return false;
	    }
	
	    try
	    {
	        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	
	        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	
	        return networkInfo.isConnected();
	    }
	    catch (Exception e)
	    {
	        return false;
	    }
	}

    /**
     * Compares the active network's type name case-insensitively with WIFI or ETHERNET, so a
     * connected mobile network gives false, as does any exception.
     */
    public static boolean isWifiOrEthernetConnected(Context context){
        if( context == null )return false;
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();


            if ( (info.getTypeName().equalsIgnoreCase("WIFI")
                    || info.getTypeName().equalsIgnoreCase("ETHERNET")) && info.isConnected()) {
               return true;
            } else {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

	/**
	 * For a regular file whose path contains a dot, deletes the siblings that share its base name
	 * with the .wbk, .hcbk, .hsbk and .bak extensions before deleting the file itself. For
	 * example, /docs/report.docx also removes /docs/report.bak.
	 */
	public static void deleteFileWithBackups(File file){
		//delete 백업파일
		if(file.isFile()){
    		String filePath = file.getAbsolutePath();
    		if(filePath.contains(".")){
	    		File bak_wbkFile = new File(filePath.substring(0, filePath.lastIndexOf(".")) + ".wbk");
	    		if(bak_wbkFile.exists()){
	    			bak_wbkFile.delete();
	    		}
	    		
	    		File bak_hcbkFile = new File(filePath.substring(0, filePath.lastIndexOf(".")) + ".hcbk");
	    		if(bak_hcbkFile.exists()){
	    			bak_hcbkFile.delete();
	    		}
	    		
	    		File bak_hsbkFile = new File(filePath.substring(0, filePath.lastIndexOf(".")) + ".hsbk");
	    		if(bak_hsbkFile.exists()){
	    			bak_hsbkFile.delete();
	    		}    			
	    			
	    		File bat_bakFile = new File(filePath.substring(0, filePath.lastIndexOf(".")) + ".bak");
	    		if(bat_bakFile.exists()){
	    			bat_bakFile.delete();
	    		}
	    		
    		}
		}
		// Runs even when the path is not a regular file; File.delete on a directory succeeds only
		// if the directory is empty.
		file.delete();
	}
	
	/**
	 * Rows are deleted even if the query returned null, and the recent-files URI is notified
	 * afterwards so that its observers see the removals.
	 */
	public static void clearPendingFiles(Context context){
		//업로드 대기 중인 항목의 로컬 파일과 백업 파일을 삭제함.
    	ContentResolver resolver = context.getContentResolver();		
		String where = "loding_type = 1";
		Cursor cursor = resolver.query(CloudServiceConstants.LODING_URI, new String[]{"_id","local_path"}, where, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			// The count check above is needed because this do-while reads a row before testing
			// moveToNext.
			do {
				String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
				if(localPath != null){
					File file = new File(localPath);
					deleteFileWithBackups(file);
				}
			}while(cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		
		//Pending 파일 완전히 지우기 처리
		resolver.delete(CloudServiceConstants.LODING_URI, where, null);

        resolver.notifyChange(RecentProvider.getRecentFilesUri(context), null);
	}

	/**
	 * Matches the row by _id rather than by the task_id column that insertCloudDocument fills, so
	 * the caller must pass the row id.
	 */
	public static void updateLodingState(Context context, int task_id, int state){
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("loding_state", state);
		resolver.update(CloudServiceConstants.LODING_URI, values, "_id = "+task_id, null);
	}
	
	public static boolean isDropboxService() {
		return AppConfig.cloudBrandingName != null && AppConfig.cloudBrandingName.equals("Dropbox");		
	}
	
	/**
	 * These two names are the same ones checkCloudLogin and showBranoniaLogin use for the
	 * web-login path.
	 */
	public static boolean isLordedorSpaceService() {
		return AppConfig.cloudBrandingName != null &&
				( (AppConfig.cloudBrandingName.equals("Lordedor Space"))
						|| AppConfig.cloudBrandingName.equals("Branonia 24") );
	}	


	/**
	 * Checks whether the user is signed in to the configured cloud account.
	 */
	public static boolean checkCloudLogin(Activity context, Intent nextIntent, CheckCompleteListener listener) {
		// Returns true when it has started a login screen, or a background check that will report
		// through the listener; false tells the caller to continue. A null branding name, or any
		// name other than the three handled, returns false.
		if (AppConfig.cloudBrandingName != null) {			
			String token = CloudServiceHelper.getAccessToken(context);
			
			if (AppConfig.cloudBrandingName.equals("Dropbox")) {
				int org_task_id = CloudServiceHelper.getTaskId(context);
				
				// CloudStatusTask saves the task id after a 200 response, so a task that has
				// already passed the check returns false here without checking again.
				if(org_task_id == context.getTaskId()){
					return false;
				}
				else if(CloudServiceHelper.isNetworkAvailable(context) && token != null){
					if(listener != null){
						runCloudStatusCheck(context, nextIntent, listener);
						return true;
					}
					else{
						// Without a listener there is no background check; the service is asked to
						// refresh the license and the expiry test below still runs.
						Intent intentService = new Intent();
						intentService.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
				    	intentService.setAction(CloudServiceConstants.ACTION_TFC_UPDATE_LICENSE);
				    	intentService.putExtra("task_id", context.getTaskId());
				    	context.startService(intentService);
					}
				}
				
				// The login expires 30 days after the stored update time: an update time of day 0
				// forces login from day 30 onward, and a stored 0 has long expired.
				Calendar lastupdate_time = Calendar.getInstance();
				lastupdate_time.setTimeInMillis( CloudServiceHelper.getUpdateTime(context) );
				lastupdate_time.add(Calendar.DATE, 30);
				
				if (token == null || lastupdate_time.getTimeInMillis() < System.currentTimeMillis()) {

					if(listener != null) {
						listener.OnCheckTFCCompleateListener(false, null);
						// With a listener, the listener is told false before the login screen
						// opens, and relaunch mode omits the URI grant flags.
						startLoginActivity(context, nextIntent, true);
					}else{
						startLoginActivity(context, nextIntent, false);
					}
					return true;
				}

			} else if (AppConfig.cloudBrandingName.equals("Lordedor Space") || AppConfig.cloudBrandingName.equals("Branonia 24")) {

				// With no token, the web login is offered only after the no-show date has passed.
				// With a listener it opens without a return intent but still ends at return false,
				// and without one it is skipped when nextIntent carries skip_login_dlg=true.
				if (token == null) {
		            long expired_time = CloudServiceHelper.getNoShowDate(context);
		            if(System.currentTimeMillis() > expired_time){
		            	if(listener != null){
		            		listener.OnCheckTFCCompleateListener(false, null);	            		
		            		startBranoniaWebLogin(context, null, true, false, false);
		        		}
		        		else if( nextIntent.getBooleanExtra("skip_login_dlg", false) == false ){
		            		startBranoniaWebLogin(context, nextIntent, false, false, false);
		            		return true;
		        		}	            	
		            }
					
				} else {
					// With a token, the same task-id check applies, and the permission update is
					// requested only when the network is available.
					int org_task_id = CloudServiceHelper.getTaskId(context);
					
					if(org_task_id == context.getTaskId()){
						return false;
					}
					else if(CloudServiceHelper.isNetworkAvailable(context)){
						Intent intentService = new Intent();
						intentService.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
				    	intentService.setAction(CloudServiceConstants.ACTION_BRANONIA_UPDATE_PERMISSION);
				    	intentService.putExtra("task_id", context.getTaskId());
				    	context.startService(intentService);	    	
					}
					if(listener != null)
	            		listener.OnCheckTFCCompleateListener(false, null);
				}
			}
		}
		
		return false;
    }
	
	/**************************************************************************************	
	 * TFC license check task
	 **************************************************************************************/
	public final static class CloudStatusTask extends AsyncTask<Void, Void, Integer> {

		Activity activity;
		Intent intent;
		CheckCompleteListener listener;
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
		 * write visible to the main thread.
		 */
		String errorMessage;

		public CloudStatusTask(Activity activity, Intent intent, CheckCompleteListener listener){
			this.activity = activity;
			this.listener = listener;
			this.intent = intent;
		}

		@Override
		protected final void onPreExecute() {
		}

		@Override
		protected final Integer doInBackground(Void... params) {
			return fetchStatus();
		}

		@Override
		protected final void onPostExecute(final Integer result) {
			boolean success = false;
			if(result == 200){
				success = true;
				CloudServiceHelper.saveTaskId(activity, activity.getTaskId() );
			}
			else{
				CloudServiceHelper.logoutPrimaryAccount(activity);
				startTfcLoginActivity(activity, intent, false, result, errorMessage);
			}
			
			if(listener != null)	listener.OnCheckTFCCompleateListener(success, null);
		}

		/**
		 * Returns the license response code, or 0 if the request failed.
		 */
		private Integer fetchStatus() {
			// Stays 0 if getLicenseResponseCode throws, and 0 leads onPostExecute to the login
			// path.
			int statusCode = 0;
			try {
				statusCode = CloudServiceHelper.getLicenseResponseCode(activity);
			} catch (Exception e) {
				errorMessage = e.getMessage();
				e.printStackTrace();
			}

			return statusCode;
		}
	}

	/**
	 * run TFC check task
	 */
	private static void runCloudStatusCheck(Activity activity, Intent intent, CheckCompleteListener listener) {
		// The task id is updated before the check starts, and THREAD_POOL_EXECUTOR runs the task
		// in parallel instead of on the serial default executor.
		CloudServiceHelper.updateTaskId(activity, activity.getTaskId() );
		new CloudStatusTask(activity, intent, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


	/**********************************************************************************
	 * Login
	 ***********************************************************************************/
	public static void startLoginActivity(Activity activity, Intent intent, boolean is_process_relaunch) {		
		// Passing 200 means no licenseResult extra is added to the login intent.
		startTfcLoginActivity(activity, intent, is_process_relaunch, 200, null);
    }

	/**
	 * Copies the caller's intent, so its extras and data go to the login activity, and the
	 * original is also attached as back_start_intent. intent must be non-null because the Intent
	 * copy constructor is used.
	 */
	static void startTfcLoginActivity(Activity activity, Intent intent, boolean is_process_relaunch, int licenseResult, String errMsg){
		CloudServiceHelper.logoutPrimaryAccount(activity);
		Intent loginIntent = new Intent(intent);
		loginIntent.setClassName(activity.getPackageName(), "com.lordedor.androidpc.cloud_service.TFCLoginActivity");
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		loginIntent.putExtra( "back_start_intent",  intent );

		if( !is_process_relaunch ) {
			loginIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			loginIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
		}
		// Only 403 and 471 are forwarded; other codes, such as 0 after an exception, reach the
		// login screen only through errMsg.
		if(licenseResult == 403 || licenseResult == 471){
			loginIntent.putExtra( "licenseResult",  licenseResult );
		}
		if(errMsg != null){
			loginIntent.putExtra( "errMsg",  errMsg );
		}
		activity.startActivity(loginIntent);
	}
	
	//서비스 타입이 "Lordedor Space" 또는 "Branonia 24" 일 때만 Branonia 웹 로그인으로 연결되도록 설정.
	public static void showBranoniaLogin(Activity activity, boolean isDlgShow){
				
		if (AppConfig.cloudBrandingName.equals("Lordedor Space") || AppConfig.cloudBrandingName.equals("Branonia 24")) {
			startBranoniaWebLogin(activity, null, true, isDlgShow, !isDlgShow);
		}
	}
	
	/**
	 * A null intent produces a fresh Intent with no back_start_intent extra.
	 */
	private static void startBranoniaWebLogin(Activity activity, Intent intent, boolean is_process_relaunch, boolean is_skip_login_dlg, boolean is_hide_dont_dlg) {
		CloudServiceHelper.logoutPrimaryAccount(activity);
		Intent loginIntent = intent != null ? new Intent(intent) : new Intent();
		loginIntent.setClassName(activity.getPackageName(), "com.tf.thinkdroid.drive.BranoniaWebLogin");
		loginIntent.setAction(CloudServiceConstants.ACTION_BRANONIA_LOGIN);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		if(intent != null) loginIntent.putExtra( "back_start_intent",  intent );
		if( !is_process_relaunch ) {
			loginIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			loginIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
		}

		loginIntent.putExtra("skip_login_dlg", is_skip_login_dlg);
		loginIntent.putExtra("hide_checkbox", is_hide_dont_dlg);
		activity.startActivity(loginIntent);
	}		

	/**
	 * Launch login screen for cloud account, logout current cloud account.
	 */
	public static void handleDropboxLogin(Activity context, Intent nextIntent) {
		if (AppConfig.cloudBrandingName.equals("Dropbox")) {
			startLoginActivity(context, nextIntent, true);
			CloudServiceHelper.logout(context, Boolean.TRUE);
			return;
		}
		CloudServiceHelper.clearAccountInfo(context);
	}	

}
