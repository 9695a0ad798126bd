/*
 * Hosts a CloudFragment themed by the launching module code and drives uploads through a service
 * started by an explicit intent aimed at CloudServiceConstants.APP_PACKAGE. A content observer on
 * LODING_URI calls checkPendingDocument, which takes a row with loding_type 1 and loding_state 12
 * and opens a confirm dialog; the user's choice starts the service with ACTION_UPLOAD for that row
 * id. The observer and onResume share paused and pendingRefresh, so changes seen while paused are
 * handled on resume. A connectivity receiver, alive from onStart to onStop, shares
 * networkConnected with onResume: it starts ACTION_UPLOAD_CHECK when the network returns and
 * dismisses open dialogs when it drops.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.CloudAlertDialogFragment;
import com.lordedor.androidpc.launcher.fragment.CloudFragment;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class CloudActivity extends LordedorActivity implements IOfficeTypeActivity {
	private BroadcastReceiver connectivityReceiver;
	private OfficeType officeType;
	private CloudContentObserver observer;
	private boolean pendingRefresh;
	private boolean paused;
	private int moduleCode;
	/**
	 * This is the last known network state. It starts false, so the first resume or broadcast that
	 * finds a network counts as a reconnection.
	 */
	boolean networkConnected;
	/**
	 * At most one of these two dialogs is shown at a time. Each field is reset to null by its
	 * dismiss listener and by the network-loss paths.
	 */
	CloudAlertDialogFragment wifiCheckDialog;
	CloudAlertDialogFragment mobileDataDialog;

	/**
	 * Asks the upload service to check for work and passes this task's id. onResume posts it with
	 * a one second delay.
	 */
	private Runnable serviceStarter = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent();
			intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
			intent.setAction(CloudServiceConstants.ACTION_UPLOAD_CHECK);
			intent.putExtra("task_id", getTaskId());
			startService(intent);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		moduleCode = intent.getIntExtra("module_code", 1);
		// The theme mapping matches AllDocumentsActivity: it is set before setContentView, and
		// DEFAULT uses the HWrite theme.
		officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);	
		
		if (officeType == OfficeType.HWRITE) {
			setTheme(R.style.LauncherTheme_HWrite);
		} else if (officeType == OfficeType.HCELL) {
			setTheme(R.style.LauncherTheme_HCell);
		} else if (officeType == OfficeType.HSHOW) {
			setTheme(R.style.LauncherTheme_HShow);
		} else if (officeType == OfficeType.DEFAULT) {
			setTheme(R.style.LauncherTheme_HWrite);
		} else if (officeType == OfficeType.HVIEWER) {
			setTheme(R.style.LauncherTheme_HViewer);
		} else if (officeType == OfficeType.HWP) {
			setTheme(R.style.LauncherTheme_Hwp);
		}
		setContentView(R.layout.cloud_activity);
		observer = new CloudContentObserver();
		observer.activity = this;
		// Passing true also reports changes to URIs below LODING_URI. The observer stays
		// registered until onDestroy, so it keeps firing while the activity is stopped, where
		// onChange only records a pending refresh because paused is set.
		getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, observer);
		
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		final String tag = "CloudFragment";
		// A CloudFragment restored after recreation is reused. A new one starts in list view mode
		// and carries the office code.
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = new CloudFragment();
			Bundle args = new Bundle();
			args.putBoolean("isListViewMode", true);
    		args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
			fragment.setArguments(args);
		}
		ft.replace(R.id.content, fragment, tag);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onStart() {
		super.onStart();

		// onStop sets this field to null, so every start builds and registers a fresh receiver and
		// every stop unregisters it.
		if (connectivityReceiver == null) {
			connectivityReceiver = new BroadcastReceiver() {
				
				@Override
				public void onReceive(Context context, Intent intent) {
					// There are three cases. With no network it marks the state down and dismisses
					// any upload dialog. With a network after being down it starts
					// ACTION_UPLOAD_CHECK. Otherwise the flag simply stays set.
					if (!CloudDialogHelper.isNetworkConnected(CloudActivity.this)) {
						networkConnected = false;
						if (wifiCheckDialog != null) {
							wifiCheckDialog.dismiss();
							wifiCheckDialog = null;
						}
						if (mobileDataDialog != null) {
							mobileDataDialog.dismiss();
							mobileDataDialog = null;
						}
					} else if (!networkConnected) {
						Intent intent2 = new Intent();
						intent2.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
						intent2.setAction(CloudServiceConstants.ACTION_UPLOAD_CHECK);
						startService(intent2);
						networkConnected = true;
					} else {
						networkConnected = true;
					}
				}
			};
		}
		if (connectivityReceiver != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter);
		}
	}

	@Override
	public void onStop() {
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (observer != null) {
			getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
		// The prompts are dismissed here so no upload dialog remains once the activity is gone.
		if (wifiCheckDialog != null) {
			wifiCheckDialog.dismiss();
			wifiCheckDialog = null;
		}
		if (mobileDataDialog != null) {
			mobileDataDialog.dismiss();
			mobileDataDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();	
		paused = false;
		// One deferred check covers any number of content changes that arrived while paused.
		if (pendingRefresh) {
			checkPendingDocument();
		}
		// Only a change against networkConnected triggers action. Coming up posts serviceStarter
		// after 1000 ms on a new Handler; going down dismisses both dialogs.
		if (CloudDialogHelper.isNetworkConnected(CloudActivity.this) && !networkConnected) {
			networkConnected = true;
			new Handler().postDelayed(serviceStarter, 1000);
		} else if (!CloudDialogHelper.isNetworkConnected(CloudActivity.this) && networkConnected) {
			networkConnected = false;
			if (wifiCheckDialog != null) {
				wifiCheckDialog.dismiss();
				wifiCheckDialog = null;
			}
			if (mobileDataDialog != null) {
				mobileDataDialog.dismiss();
				mobileDataDialog = null;
			}
		}
	}
	
	/**
	 * Shows the upload prompt for row id only if neither dialog is already up, so repeated change
	 * notifications cannot stack prompts.
	 */
	private void showWifiCheckDialog(final int id) {
		if (wifiCheckDialog == null && mobileDataDialog == null) {
			View.OnClickListener process = new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					wifiCheckDialog.dismiss();
					wifiCheckDialog = null;
					if (CloudDialogHelper.isWifiOrEthernetConnected(CloudActivity.this)) {
						Intent intent = new Intent();
						intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
						intent.setAction(CloudServiceConstants.ACTION_UPLOAD);
						intent.putExtra("_id", id);
						intent.putExtra("update_wificheck", true);
						startService(intent);
					} else if (wifiCheckDialog == null && mobileDataDialog == null) {
						View.OnClickListener process = new View.OnClickListener() {// 모바일데이터일 경우
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
								intent.setAction(CloudServiceConstants.ACTION_UPLOAD);
								intent.putExtra("_id", id);
								intent.putExtra("update_wificheck", false);
								startService(intent);
								mobileDataDialog.dismiss();
							}
						};
						AlertDialog alert = CloudDialogHelper.createCloudConfirmDialog(CloudActivity.this, process, new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								mobileDataDialog.dismiss();							
							}
						});
						alert.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								// upload_popup_show on the activity's own intent is set to true
								// when a popup appears and back to false by the matching dismiss
								// listener.
								getIntent().putExtra("upload_popup_show", true);
							}
						});						

						mobileDataDialog = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), alert, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								mobileDataDialog = null;
								getIntent().putExtra("upload_popup_show", false);
							}
						}, false);
					}
				}
			};
			AlertDialog alert = CloudDialogHelper.createUploadConfirmDialog(CloudActivity.this, process, new View.OnClickListener() {							
				@Override
				public void onClick(View v) {
					// Declining clears the pending files through CloudDialogHelper before it
					// closes the prompt.
					CloudDialogHelper.clearPendingFiles(CloudActivity.this);
					if (wifiCheckDialog != null) {
						wifiCheckDialog.dismiss();
					}
				}
			});
			alert.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					getIntent().putExtra("upload_popup_show", true);
				}
			});
			wifiCheckDialog = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), alert, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					wifiCheckDialog = null;
					getIntent().putExtra("upload_popup_show", false);
				}				
			}, false);			
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	
	@Override
	public boolean isMenuClickable() {
		return true;
	}
	
	@Override
	public void setMenuClickable(boolean isMenuClickable) {
	}

	@Override
	public void setOpenListViewMode(boolean listViewMode) {
	}

	@Override
	public void setRecentListViewMode(boolean listViewMode) {
	}
	
	@Override
	public OfficeType getOfficeType() {
		return officeType;
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean needKeyProcess = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentById(R.id.content);
			if (fragment != null && fragment instanceof Finishable) {
				if (!((Finishable)fragment).finish()) {
					needKeyProcess = true;
				}
			}
		} 
		
		if (needKeyProcess) {
			return true;
		}		
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Handles only the first matching row, even if the query returns several. Six columns are
	 * requested, but only _id and loding_state are read.
	 */
	private void checkPendingDocument() {
		ContentResolver resolver = getContentResolver();
		// 저장 완료 . 업로드 시작
		Cursor cloudLodingClientCursor = resolver
				.query(CloudServiceConstants.LODING_URI, new String[] { 
								"_id",
								"loding_type",
								"loding_state",
								"document_focused_page",
								"is_locked", 
								"local_path"											
								}, "loding_type = 1 AND loding_state = 12",
								null, null);
		if (cloudLodingClientCursor != null && cloudLodingClientCursor.getCount() > 0) {
			cloudLodingClientCursor.moveToFirst();
			int lodingState = cloudLodingClientCursor.getInt(cloudLodingClientCursor
					.getColumnIndex("loding_state"));
			int id = cloudLodingClientCursor.getInt(cloudLodingClientCursor
					.getColumnIndex("_id"));
			
			// The query already filters on state 12, so any row found passes this check.
			// updateLodingState receives the id and 10 before the prompt opens.
			if(lodingState == 12) {
				// 저장 완료 . 업로드 시작
				CloudDialogHelper.updateLodingState(this, id, 10);
				showWifiCheckDialog(id);
			}			
		}
		
		if(cloudLodingClientCursor != null) {
			cloudLodingClientCursor.close();
		}
					
		// Cleared whether or not a row was found, so the next deferred check needs a new change
		// notification.
		pendingRefresh = false;
	}
	
	final class CloudContentObserver extends ContentObserver {
		protected CloudContentObserver() {
			// The Handler is built on the thread that creates the observer, which is onCreate's
			// main thread, so onChange is delivered on that thread.
			super(new Handler());
		}

		CloudActivity activity;

		@Override
		public void onChange(boolean selfChange) {
			// While the activity is paused, only a flag is set, and onResume runs the check once.
			if (activity.paused) {
				activity.pendingRefresh = true;
				return;
			}
			activity.checkPendingDocument();
		}
	}
	
}
