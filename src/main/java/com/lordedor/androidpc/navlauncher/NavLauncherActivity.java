/*
 * Hosts a document launcher screen: it picks a phone or tablet layout, wires either a DrawerLayout
 * with a NavigationView or a MiniDrawerLayout with a MiniNavigationView to one item handler, and
 * swaps tagged content fragments into content_navlauncher through commitFragment. A floating
 * new-document button expands into per-module rows with chained animations, and back and delete
 * keys go to the open drawer or the current fragment before the activity acts. Cloud work runs
 * through two content observers, a connectivity receiver registered between onStart and onStop,
 * and the checkUpload runnable; together they raise at most one upload or Wi-Fi prompt at a time.
 * isPause is shared state: while it is set, license error messages and observer changes are
 * stored, and onResume replays them. The selected menu id, the search state and the mini drawer
 * flags survive recreation through the saved instance state and a posted replay in
 * initNavigationItemSelected.
 */
package com.lordedor.androidpc.navlauncher;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.utils.MarketUtil;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.Searchable;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.AboutDialogFragment;
import com.lordedor.androidpc.launcher.dialog.CloudAlertDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SubscribeDialog;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.StorageUtils;
import com.lordedor.androidpc.launcher.util.common.UserFontManager;
import com.lordedor.androidpc.navlauncher.common.NavigationViewCallback;
import com.lordedor.androidpc.navlauncher.fragment.AboutFragment;
import com.lordedor.androidpc.navlauncher.fragment.AllDocumentFragment;
import com.lordedor.androidpc.navlauncher.fragment.CloudFragment;
import com.lordedor.androidpc.navlauncher.fragment.OpenFragment;
import com.lordedor.androidpc.navlauncher.fragment.RecentDocsFragment;
import com.lordedor.androidpc.navlauncher.fragment.TemplateFragment;
import com.lordedor.androidpc.navlauncher.widget.mininav.CustomNavigationView;
import com.lordedor.androidpc.navlauncher.widget.mininav.MiniDrawerLayout;
import com.lordedor.androidpc.navlauncher.widget.mininav.MiniDrawerToggle;
import com.lordedor.androidpc.navlauncher.widget.mininav.MiniNavigationView;
import com.tf.base.appconfig.AppConfig;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * getOfficeType, openNew and loadSystemLibrary are the hooks the rest of the class calls; here
 * they give OfficeType.DEFAULT and do nothing, and DEFAULT is what lets the main floating button
 * expand the module menu instead of creating a document directly.
 */
public class NavLauncherActivity extends LordedorAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IOfficeTypeActivity, Searchable, NavigationViewCallback, CustomNavigationView.NavigationItemSelectedListener {
	/**
	 * Intent actions for the external save-as, file chooser, recent and template screens started
	 * by the show*Dialog methods with startActivityForResult.
	 */
	private static final String ACTION_OPEN_DIALOG = "com.lordedor.intent.action.FILE_CHOOSER";
	private static final String ACTION_RECENT_DIALOG = "com.lordedor.intent.action.RECENT";
	private static final String ACTION_SAVE_AS = "com.lordedor.intent.action.SAVE_AS";
	private static final String ACTION_TEMPLATE_DIALOG = "com.lordedor.intent.action.TEMPLATE";
	/**
	 * Module codes sent as the "module_code" extra; showSaveAsDialog, showOpenDialog and
	 * showRecentDialog send MODULE_HWRITE and showTemplateDialog sends MODULE_HSHOW.
	 */
	private static final int MODULE_HCELL = 2;
	private static final int MODULE_HSHOW = 3;
	private static final int MODULE_HWP = 4;
	private static final int MODULE_HWRITE = 1;
	/**
	 * Request codes paired one-to-one with the four actions above when the dialogs are started.
	 */
	private static final int REQUEST_OPEN_DIALOG = 24602;
	private static final int REQUEST_RECENT_DIALOG = 24603;
	private static final int REQUEST_SAVE_AS = 24601;
	private static final int REQUEST_TEMPLATE_DIALOG = 24604;

	/**
	 * Set in onPause and cleared in onResume; while true, showTFCErrorDialog stores its message in
	 * mTFCErrorMsg and LodingObserver sets lodingChange instead of acting at once.
	 */
	private boolean isPause = false;

	/**
	 * True while the module rows are expanded; any drawer state change calls closeFABMenu when
	 * this is set.
	 */
	public boolean isFABOpen = false;
	/**
	 * Duration in milliseconds given to every ViewPropertyAnimator that moves the floating button
	 * rows.
	 */
	public int animateTabDuration = 100;

	public FloatingActionButton tabNewDocument;

	/**
	 * Rows that slide up from the main button, each pairing a small button with its title text.
	 */
	public LinearLayout llTabHWrite;
	public LinearLayout llTabHCell;
	public LinearLayout llTabHShow;
	public LinearLayout llTabHwp;

	public FloatingActionButton tabHWrite;
	public FloatingActionButton tabHCell;
	public FloatingActionButton tabHShow;
	public FloatingActionButton tabHwp;


	public TextView tvTabTitleHWrite;
	public TextView tvTabTitleHCell;
	public TextView tvTabTitleHShow;
	public TextView tvTabTitleHwp;

	/**
	 * Backdrop shown under the expanded menu; a tap on it closes the menu through
	 * tabOnClickListene.
	 */
	public View vTabBGLayout;

	/**
	 * List or grid choice handed to OpenFragment and RecentDocsFragment as "isListViewMode", read
	 * only when those fragments are first created.
	 */
	private boolean isOpenListMode;
	private boolean isRecentListMode;

	/**
	 * Search state written by the Searchable setters, saved and restored with the instance state,
	 * and cleared by every navigation item selection.
	 */
	private boolean isSearch;
	private String searchKeyword;
	/**
	 * Set to this in onCreate and returned by getNavLauncherContext.
	 */
	private Context ctx;
	private Toolbar toolbar;
	private NavigationView navigationView;
	private MiniNavigationView mMiniNavigationView;

	/**
	 * Cached menus of the phone and tablet navigation views; getNavigationViewMenu refreshes
	 * whichever one matches the layout.
	 */
	private Menu navigationViewMenu;

	private Menu miniNavigationViewMenu;
	private MiniDrawerLayout mMiniDrawerLayout;
	/**
	 * Id of the content menu item on screen; only content ids (recent, open, all documents, cloud,
	 * template) are stored here, and -1 means nothing was shown yet. Selecting the same item again
	 * skips rebuilding its fragment.
	 */
	private int mNavigationItemSelectedId = -1;

	/**
	 * Header email label taken from whichever navigation view was initialised last.
	 */
	private TextView tvNavHeaderUserEmail;

	/**
	 * Created and registered only when the cloud menu is enabled in onCreateBeWraped; onDestroy
	 * unregisters them when non-null.
	 */
	private LodingObserver lodingObserver;
	private AccountObserver accountObserver;
	/**
	 * Last connectivity state seen by onResume or the receiver; an upload check is started only on
	 * a change from false to true.
	 */
	private boolean isDataConnet;

	/**
	 * Last known mini drawer state, updated by the drawer slide callback at offsets 0 and 1 and by
	 * the open and close helpers.
	 */
	private boolean isOpenMiniNavDrawer = true;
	/**
	 * True until the mini drawer has been closed once; while true, a restore closes the drawer
	 * instead of applying isOpenMiniNavDrawer.
	 */
	private boolean firstMiniDrawerclosed = true;

	/**
	 * Result of the shared data check, then of the user font check, that decides whether start-up
	 * continues.
	 */
	protected boolean isInstalledShared = false;

	/**
	 * Cloud dialogs; showUpload and showWifiPopup open a dialog only when both uploadConfirm and
	 * wifiConfirm are null, and each dismiss listener clears its own field.
	 */
	private CloudAlertDialogFragment logOutconfirm;
	private CloudAlertDialogFragment uploadConfirm;
	private CloudAlertDialogFragment wifiConfirm;

	/**
	 * Set by LodingObserver while paused so onResume runs processLodingChange once the screen is
	 * visible again.
	 */
	private boolean lodingChange;
	/**
	 * Connectivity receiver, created and registered in onStart and unregistered and cleared in
	 * onStop.
	 */
	private BroadcastReceiver receiver;
	private boolean isMenuClickable = true;
	private boolean isSideMenuClickable = true;

	/**
	 * Set when the cloud login check reports no login; a later resume or wrapped create then
	 * finishes the activity when CloudDialogHelper.isDropboxService() is true.
	 */
	private boolean mTFCLoginStart;
	/**
	 * Error dialog on screen, dismissed and cleared in onPause.
	 */
	private AlertDialog mTfcErrorDialog;

	private Toast mFinishToast;
	/**
	 * Time of the last exit hint toast in milliseconds, or -1 before the first back press that
	 * reaches the exit check.
	 */
	private long mLastTimeFinishToastShown = -1L;
	protected boolean isViewerLauncher = false;

	/**
	 * Asks the cloud service for an upload check and passes this task's id; posted 2000 ms after
	 * onCreateBeWraped and 1000 ms after onResume sees the network come back.
	 */
	private Runnable checkUpload = new Runnable() {
		public final void run() {
			Intent service = new Intent();
			service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
			service.setAction(CloudServiceConstants.ACTION_UPLOAD_CHECK);
			service.putExtra("task_id", getTaskId());
			startService(service);
		}
	};

	/**
	 * Error message stored while paused, shown by onResume through showTFCErrorDialog.
	 */
	private String mTFCErrorMsg;

	/**
	 * The locale is forced before setContentView so the layout inflates with the chosen resources,
	 * and the content view must exist before the toolbar, floating button and navigation views
	 * look up their ids.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("");
		ctx = this;
		forceHwpLauncherToLocale();
		enableStatusBarOpenByNotification();

		initContentView();
		initToolbar();
		initFloatingActionButton();
		initNavigationView();

		isOpenListMode = true;
		isRecentListMode = true;

		// Every creation resets the remembered folder for this office type to "My Documents" under
		// external storage.
		LauncherPreferences.getInstance(this).setLastUsedFolder(getOfficeType(), Environment.getExternalStorageDirectory().getPath() + "/My Documents");

		// On a first launch the recent list is selected in a posted runnable, so it runs once the
		// current start-up callbacks have returned; on recreation the saved item is replayed
		// instead.
		if(savedInstanceState == null) {
			new Handler().postDelayed(new Runnable() {
				public final void run() {
					initNavigationItemSelected(true);
				}
			}, 0);
		}
		else {
			// 저장된 상태에서 화면 상태 복원
			initNavigationItemSelected(false);
		}
	}

	/**
	 * Runs the start-up gates: shared data, then fonts, then the debug metadata flag, then the
	 * cloud login check, and finally registers cloud observers when the cloud menu is enabled.
	 */
	protected void onCreateBeWraped(Bundle savedInstanceState) {
		super.onCreateBeWraped(savedInstanceState);

		Intent intent = getIntent();
		isInstalledShared = SharedDataChecker.isSharedDataInstalled(this);
		// Without shared data the intent goes to handleSharedInstallRequest, and the activity
		// finishes when that returns false.
		if (!isInstalledShared) {
			if (!SharedDataChecker.handleSharedInstallRequest(this, intent)) {
				finish();
			}
		}
		else {
			// With shared data present, start-up continues only if the user fonts check passes.
			isInstalledShared = checkUserFontInit();
		}

		Bundle mMetaData = null;
		// Reads this package's manifest metadata; on lookup failure mMetaData stays null and the
		// next gate is skipped entirely.
		try {
			mMetaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        // getBoolean defaults to false, so a missing debug flag counts as a release run: the
        // activity finishes without shared data, otherwise loadSystemLibrary runs.
        if(mMetaData != null && !mMetaData.getBoolean("com.lordedor.androidpc.launcher.debug", false)){
            if(!isInstalledShared){
                finish();
            }
            else
                loadSystemLibrary();
        }

        if(isInstalledShared) {
			// mTFCLoginStart is only set by the login check callback, so on a first create the
			// license check always runs.
			if (mTFCLoginStart) {
				if (CloudDialogHelper.isDropboxService()) {
					finish();
				}
			}
			else {
				// TFC 라이센스 체크
				doCheckTFCLicense();
			}
		}

		// The close view exists only in some layouts, hence the null check; tapping it finishes
		// the activity.
		View clickView = findViewById(R.id.side_menu_close);
		if (clickView != null) {
			clickView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}

		setSigninAndSignoutButtonVisibility();
		// Observers are registered with notifyForDescendants true, so changes to rows under the
		// two URIs also trigger them.
		if(CloudDialogHelper.isCloudMenuEnabled(this, getOfficeType())) {
			CloudServiceHelper.startCloudService(NavLauncherActivity.this);
			lodingObserver = new LodingObserver();
			getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, lodingObserver);
			accountObserver = new AccountObserver();
			getContentResolver().registerContentObserver(CloudServiceConstants.ACCOUNT_URI, true, accountObserver);

			// The first upload check waits 2000 ms after the cloud service is started.
			new Handler().postDelayed(checkUpload, 2000);
		}
	}

	/**
	 * 폰 / 태블릿 여부에 맞는 layout 파일을 적용
	 */
	private void initContentView() {
		// The phone and tablet layouts share ids such as content_navlauncher and toolbar, which
		// the rest of the class looks up without caring which layout is in use.
		if(LauncherUtils.isPhoneLayout(this)) {
			setContentView(R.layout.navlauncher_main);
		} else {
			setContentView(R.layout.navlauncher_tablet_main);
		}

		View contentView = findViewById(R.id.content_navlauncher);
		// setOnApplyWindowInsetsListener exists from API 20 (KITKAT_WATCH). The listener runs in
		// place of the view's own onApplyWindowInsets, so the view applies no inset padding and
		// passes the insets on unconsumed.
		if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			contentView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
				@Override
				public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					return insets;
				}
			});
		}
	}

	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}

	/**
	 * Shows either the login or the logout menu item from the primary cloud account, fills the
	 * header email, and hides the cloud menu group when AppConfig.cloudEnabled is false; called at
	 * start-up and by AccountObserver on account changes.
	 */
	private void setSigninAndSignoutButtonVisibility() {
		Menu menu = getNavigationViewMenu();

		if (AppConfig.cloudEnabled) {
			// cloud menu 사용 처리
			if(menu != null && menu != null) {
				menu.findItem(R.id.nav_menu_menu_cloud).setVisible(true);
			}

			String email = CloudServiceHelper.getPrimaryAccountName(this);
			// A null account name means nobody is signed in, so login is shown, logout hidden and
			// the header cleared.
			if (email == null) {
				if(menu != null) {
					menu.findItem(R.id.nav_menu_login).setVisible(true);
					menu.findItem(R.id.nav_menu_logout).setVisible(false);
				}
				if(tvNavHeaderUserEmail != null) {
					tvNavHeaderUserEmail.setText("");
				}
			} else {
				if(menu != null) {
					menu.findItem(R.id.nav_menu_login).setVisible(false);
					menu.findItem(R.id.nav_menu_logout).setVisible(true);
				}
				if(tvNavHeaderUserEmail != null) {
					tvNavHeaderUserEmail.setText(email);
				}
			}
		} else {
			// cloud menu 사용 안함 처리
			if(tvNavHeaderUserEmail != null) {
				tvNavHeaderUserEmail.setText("");
			}


			if(menu != null && menu != null) {
				menu.findItem(R.id.nav_menu_menu_cloud).setVisible(false);
			}
		}
	}

	/**
	 * Only the HWP office type is forced: when the default language is not Korean and the default
	 * locale is not Locale.KOREA, resources switch to Locale.US. For example, a device set to
	 * ja_JP fails both tests and gets US resources.
	 */
	private void forceHwpLauncherToLocale() {
		String displayLanguage = Locale.getDefault().getDisplayLanguage();
		// Both display names are rendered in the current default locale, so they match exactly
		// when the default language is Korean.
		boolean isKorean = displayLanguage.equals(Locale.KOREAN.getDisplayLanguage());
		boolean isKorea = Locale.getDefault().equals(Locale.KOREA);

		if (getOfficeType().equals(OfficeType.HWP) && !isKorean && !isKorea)
		{
			restartInLocale(Locale.US);
		}
	}

	/**
	 * Changes the JVM default locale and this activity's Resources configuration in place;
	 * resources loaded afterwards, including the layout inflated in onCreate, use the new locale.
	 */
	private void restartInLocale(Locale locale)
	{
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		Resources resources = getResources();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * Sets a hidden window flag by reflection: the flag's value is read from the static field on
	 * WindowManager.LayoutParams, ORed into the instance's privateFlags, and written back with
	 * setAttributes. If the platform lacks either field, the exception is printed and the window
	 * stays as it was.
	 */
	private void enableStatusBarOpenByNotification() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// WindowManager.LayoutParams.PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION
		try {
			Field field = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");
			Field privateFlagsField = lp.getClass().getField("privateFlags");
			int val = privateFlagsField.getInt(lp);

			// field.getInt ignores its argument because the field is static.
			privateFlagsField.setInt(lp, val | field.getInt(field));
			getWindow().setAttributes(lp);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns whether shared data is installed; onResume uses it before re-running the license
	 * check.
	 */
	protected boolean checkShared() {
		Intent intent = getIntent();
		boolean isInstalled = SharedDataChecker.isSharedDataInstalled(this);
		return isInstalled;
	}
	/**
	 * Returns the result of checking and installing user fonts for this office type; a false
	 * result stops the rest of start-up in onCreateBeWraped.
	 */
	protected boolean checkUserFontInit(){
		boolean isInstalled = UserFontManager.checkAndInstallFonts(this, getOfficeType());
		return isInstalled;
	}

	/**
	 * Empty hook called from onCreateBeWraped when the release gate passes.
	 */
	protected void loadSystemLibrary() {
	}
	@Override
	public void onResume() {
		super.onResume();
		// Only on a return from pause: if permissions were withdrawn meanwhile and
		// AppConfig.finishWithoutPermission is set, the activity finishes.
		if (isPause) {
			// 앱 권한 있는 상태에서 권한 변경 후 접속 막음
			if (!PermissionUtils.isPermissionConfirmed(this)) {
				if(AppConfig.finishWithoutPermission){
					isPause = false;
					finish();
				}
			}
		}

		// When CloudDialogHelper.isDropboxService() is true, each return from pause repeats the
		// login gate: finish if a login was started, otherwise check the license again.
		if (CloudDialogHelper.isDropboxService()) {
			if (isPause) {
				if (checkShared()) {
					if (mTFCLoginStart) {
						finish();
					}
					else
						doCheckTFCLicense();
				}
			}
		}

		// Cleared before the stored error is shown, because showTFCErrorDialog would otherwise
		// store the message again instead of showing it.
		isPause = false;

		if(mTFCErrorMsg != null) {
			showTFCErrorDialog(mTFCErrorMsg);
		}

		if (lodingChange) {
			processLodingChange();
		}

		// Compares live connectivity with isDataConnet: regained network posts an upload check
		// after 1000 ms, lost network dismisses any open upload or Wi-Fi prompt.
		if(CloudDialogHelper.isCloudMenuEnabled(this, getOfficeType())) {
			if (CloudDialogHelper.isNetworkConnected(this) && !isDataConnet) {
				isDataConnet = true;
				new Handler().postDelayed(checkUpload, 1000);
			} else if (!CloudDialogHelper.isNetworkConnected(this) && isDataConnet) {
				isDataConnet = false;
				if (uploadConfirm != null) {
					uploadConfirm.dismiss();
					uploadConfirm = null;
				}
				if (wifiConfirm != null) {
					wifiConfirm.dismiss();
					wifiConfirm = null;
				}
			}
		}
	}

	/**
	 * Offers to upload the document with this id. Accept dismisses the prompt and uploads straight
	 * away over Wi-Fi or Ethernet, otherwise opens the Wi-Fi prompt; decline clears pending files.
	 * While a prompt is up, the intent carries "upload_popup_show" true and the side menu is
	 * marked not clickable.
	 */
	private void showUpload(final int documentId) {
		if(uploadConfirm == null && wifiConfirm == null) {
			final AlertDialog dialog = CloudDialogHelper.createUploadConfirmDialog(this, new View.OnClickListener() {
				public final void onClick(View v) {
					uploadConfirm.dismiss();
					// Cleared here rather than left to the dismiss listener, so showWifiPopup's
					// guard, which needs both fields null, passes on the next line.
					uploadConfirm = null;

					// 파일업로드 WIFI Check
					if (CloudDialogHelper.isWifiOrEthernetConnected(NavLauncherActivity.this)) {
						Intent service = new Intent();
						service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
						service.setAction(CloudServiceConstants.ACTION_UPLOAD);
						service.putExtra("_id", documentId);
						service.putExtra("update_wificheck", true);
						startService(service);
					} else {
						showWifiPopup(documentId);
					}
				}
			}, new View.OnClickListener() {
				public final void onClick(View v) {
					CloudDialogHelper.clearPendingFiles(NavLauncherActivity.this);
					if (uploadConfirm != null) {
						uploadConfirm.dismiss();
					}
				}
			});

			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public final void onShow(DialogInterface dialog) {
					getIntent().putExtra("upload_popup_show", true);
				}
			});
			setSideMenuClickable(false);
			uploadConfirm = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
						@Override
						public final void onDismiss(DialogInterface dialog) {
							uploadConfirm = null;
							getIntent().putExtra("upload_popup_show", false);
						}
					}
					, false
			);
		}
	}

	/**
	 * Second step for uploads without Wi-Fi or Ethernet: confirming starts the upload with
	 * "update_wificheck" false, and both buttons dismiss the prompt, whose listener then clears
	 * wifiConfirm.
	 */
	private void showWifiPopup(final int documentId) {
		if(uploadConfirm == null && wifiConfirm == null) {
			final AlertDialog dialog = CloudDialogHelper.createCloudConfirmDialog(this, new View.OnClickListener() {
				public final void onClick(View v) {
					Intent service = new Intent();
					service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
					service.setAction(CloudServiceConstants.ACTION_UPLOAD);
					service.putExtra("_id", documentId);
					service.putExtra("update_wificheck", false);
					startService(service);
					wifiConfirm.dismiss();
				}
			}, new View.OnClickListener() {
				public final void onClick(View v) {
					wifiConfirm.dismiss();
				}
			});

			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public final void onShow(DialogInterface dialog) {
					getIntent().putExtra("upload_popup_show", true);
				}
			});
			setSideMenuClickable(false);
			wifiConfirm = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
						@Override
						public final void onDismiss(DialogInterface dialog) {
							wifiConfirm = null;
							getIntent().putExtra("upload_popup_show", false);
						}
					}
					, false
			);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Marks the pause before anything else so observer callbacks and error messages that
		// arrive now are deferred.
		isPause = true;

		// Dismissing fires the error dialog's dismiss listener, which calls finish().
		if(mTfcErrorDialog != null) {
			mTfcErrorDialog.dismiss();
			mTfcErrorDialog = null;
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Fragment frg = getFragmentManager().findFragmentById(R.id.launcher_side_menu);

		if (resultCode == Activity.RESULT_OK) {
			int[] grantResults = data.getIntArrayExtra("grantResults");
			boolean check = PermissionUtils.allGranted(grantResults);
		}

		// A cancelled permission-check request ends the activity.
		if(requestCode == REQUEST_CODE_CHECK_PERMISSION && resultCode == Activity.RESULT_CANCELED) {
			finish();
		}
	}

	/**
	 * Builds the connectivity receiver once per start. Losing the network marks isDataConnet false
	 * and dismisses open upload and Wi-Fi prompts; a change from disconnected to connected asks
	 * the cloud service for an upload check, this time without a task id.
	 */
	private void initReceiver() {
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if(!CloudDialogHelper.isNetworkConnected(NavLauncherActivity.this)) {
						isDataConnet = false;
						if(uploadConfirm != null) {
							uploadConfirm.dismiss();
							uploadConfirm = null;
						}
						if(wifiConfirm != null) {
							wifiConfirm.dismiss();
							wifiConfirm = null;
						}
					} else {
						if(!isDataConnet) {
							Intent service = new Intent();
							service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
							service.setAction(CloudServiceConstants.ACTION_UPLOAD_CHECK);
							startService(service);
						}
						isDataConnet = true;
					}
				}
			};
		}

		if (receiver != null) {
			// CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the latest
			// connectivity state at once.
			registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		initReceiver();
	}

	@Override
	public void onStop() {
		// Unregistering and nulling pairs each onStart registration with one removal, and the next
		// onStart builds a fresh receiver.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 새문서 생성 소스 구분 (HWrite, HCell 등)
	 * @return 새문서 소스 생성 구분 값
	 */
	@Override
	public OfficeType getOfficeType() {
		// DEFAULT makes the main floating button open the module menu and skips the HWP locale
		// forcing.
		return OfficeType.DEFAULT;
	}

	/**
	 * Empty hook that newDocumentAction calls when policy allows a new document.
	 */
	public void openNew() {
	}

	/**
	 * Each show* method looks for its fragment by tag, builds it with arguments only when absent,
	 * and hands it to the tagged commitFragment; here refresh forces a new TemplateFragment even
	 * when one exists.
	 */
	public void showTemplate(boolean refresh) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.findFragmentByTag("TemplateFragment");
		if (fragment == null || refresh) {
			fragment = TemplateFragment.newInstance(getOfficeType());
		}

		commitFragment(fragmentTransaction, fragment, "TemplateFragment");
	}

	public void showStorage() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// Arguments are set only on a new OpenFragment, so a later change to isOpenListMode does
		// not reach an existing one.
		Fragment fragment = fragmentManager.findFragmentByTag("open_storage");

		if (fragment == null) {
			fragment = new OpenFragment();
			Bundle args = new Bundle();
			args.putBoolean("isListViewMode", isOpenListMode);
			args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
			fragment.setArguments(args);
		}

		commitFragment(fragmentTransaction, fragment, "open_storage");
	}

	public void showAllDocument() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.findFragmentByTag("AllDocumentFragment");

		if (fragment == null) {
			fragment = new AllDocumentFragment();
			Bundle args = new Bundle();
			args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
			fragment.setArguments(args);
		}

		commitFragment(fragmentTransaction, fragment, "AllDocumentFragment");
	}

	public void showCloud() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.findFragmentByTag("CloudFragment");

		if (fragment == null) {
			fragment = new CloudFragment();
			Bundle args = new Bundle();
			args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
			fragment.setArguments(args);
		} else {
			CloudFragment cloudFragment = (CloudFragment)fragment;
			if(cloudFragment.searchMode) {
				((CloudFragment)fragment).setSearchMode(false);
			}
		}

		commitFragment(fragmentTransaction, fragment, "CloudFragment");
	}

	public void showRecent() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.findFragmentByTag("RecentDocsFragment");
		// The list mode bundle replaces the fragment's arguments right after newInstance.
		if (fragment == null) {
			Bundle args = new Bundle();
			args.putBoolean("isListViewMode", isRecentListMode);
			fragment = RecentDocsFragment.newInstance(getOfficeType());
			fragment.setArguments(args);
		}

		commitFragment(fragmentTransaction, fragment, "RecentDocsFragment");
	}

	public void showAbout() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.findFragmentByTag("AboutFragment");
		if (fragment == null) {
			fragment = AboutFragment.newInstance(getOfficeType());
		}

		commitFragment(fragmentTransaction, fragment, "AboutFragment");
	}

	/**
	 * Shows the tablet About dialog once: a visible instance is left alone, otherwise the same
	 * instance is removed and re-added under its tag with refreshed module code arguments, and
	 * commitAllowingStateLoss avoids an exception after the state is saved.
	 */
	public void showAboutDialog() {
		final String TAG = "AboutDialogFragment";
		FragmentManager fragmentManager = getFragmentManager();
		AboutDialogFragment aboutDialogFragment = (AboutDialogFragment)fragmentManager.findFragmentByTag(TAG);
		if (aboutDialogFragment == null) {
			aboutDialogFragment = new AboutDialogFragment();
		} else {
			if (aboutDialogFragment.isVisible()) {
				return;
			}
		}

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Bundle args = aboutDialogFragment.getArguments();
		if (args == null) {
			args = new Bundle();
			aboutDialogFragment.setArguments(args);
		}

		args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));

		fragmentTransaction.remove(aboutDialogFragment);
		fragmentTransaction.add(aboutDialogFragment, TAG);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Phone About screen, started by action and limited to this package so only this app's
	 * activity can handle it.
	 */
	public void showPhoneAbout() {
		Intent intent = new Intent("com.lordedor.intent.action.ABOUT");
		intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
		intent.setPackage(getPackageName());
		startActivity(intent);
	}
	public void setOpenListViewMode(boolean listView) {
		isOpenListMode = listView;
	}

	public void setRecentListViewMode(boolean listView) {
		isRecentListMode = listView;
	}

	/**
	 * Order matters: on phones, back first closes an open drawer. Delete keys act on the
	 * RecentDocsFragment's selected item, and back reaches the exit check only after a Finishable
	 * fragment agrees to finish.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		if (keyCode == KeyEvent.KEYCODE_BACK && LauncherUtils.isPhoneLayout(this)) {
			DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
				drawer.closeDrawer(GravityCompat.START);
				return true;
			}
		}

		if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL || keyCode == KeyEvent.KEYCODE_DEL) {
			Fragment fragment = getFragmentManager().findFragmentById(R.id.content_navlauncher);
			if (fragment instanceof RecentDocsFragment) {
				RecentDocsFragment frg = (RecentDocsFragment) fragment;
				if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL || keyCode == KeyEvent.KEYCODE_DEL) {
					// INVALID_POSITION means no item has focus, so nothing is deleted.
					int selectedIndex = frg.gridView.getSelectedItemPosition();
					if (selectedIndex != GridView.INVALID_POSITION) {
						frg.deleteItem(selectedIndex, false);

						// The success toast appears only when the adapter still has items after
						// the deletion.
						if (frg.adapter != null && frg.adapter.getCount() > 0) {
							Toast.makeText(frg.getActivity(), frg.getString(R.string.msg_remove_success), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment fragment = getFragmentManager().findFragmentById(R.id.content_navlauncher);
			if (fragment != null) {
				if (fragment instanceof  Finishable) {
					// Finishable.finish() returns false when the fragment handled back itself, so
					// the key is consumed here.
					boolean isExit = ((Finishable) fragment).finish();
					if (!isExit) {
						return true;
					}
				}
			}

			// 3초 이내 back key 를 다시 누르면 종료
			boolean show = false;
			// 한번도 띄우지 않았을 경우
			if(mLastTimeFinishToastShown == -1) {
				show = true;
				mLastTimeFinishToastShown = System.currentTimeMillis();
			}
			// 이전 안내 후 3초가 지났으면 다시 안내
			else {
				long currentTime = System.currentTimeMillis();
				if ((currentTime - mLastTimeFinishToastShown) > 3000L) {
					show = true;
					mLastTimeFinishToastShown = currentTime;
				}
			}

			if(show) {
				mFinishToast = Toast.makeText(this, getString(R.string.msg_finish_app_backkey),
						Toast.LENGTH_SHORT);
				mFinishToast.show();
				return true;
			}
			else {
				if (mFinishToast != null) {
					mFinishToast.cancel();
					mFinishToast = null;
				}
			}
		}

		// Other keys, and a second back press inside the window, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean isMenuClickable() {
		return isMenuClickable;
	}

	@Override
	public void setMenuClickable(boolean menuClickable) {
		isMenuClickable = menuClickable;
	}

	@Override
	public boolean isSearch() {
		return isSearch;
	}

	@Override
	public void setIsSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}

	@Override
	public String getSearchKeyword() {
		return searchKeyword;
	}

	@Override
	public void setSearchKeyword(String keyword) {
		searchKeyword = keyword;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The selected id and mini drawer flags saved here drive the replay in
		// initNavigationItemSelected(false).
		outState.putBoolean("isSearch", isSearch);
		outState.putString("searchKeyword", searchKeyword);
		outState.putInt("navigationItemSelectedId", mNavigationItemSelectedId);
		outState.putBoolean("isOpenMiniNavDrawer", isOpenMiniNavDrawer);
		outState.putBoolean("firstMiniDrawerclosed", firstMiniDrawerclosed);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		isSearch = state.getBoolean("isSearch", false);
		searchKeyword = state.getString("searchKeyword");
		// getInt defaults to 0, which differs from the -1 the field starts with.
		mNavigationItemSelectedId = state.getInt("navigationItemSelectedId");
		isOpenMiniNavDrawer = state.getBoolean("isOpenMiniNavDrawer", false);
		// Phone layouts always reset firstMiniDrawerclosed, so moving to a tablet layout starts
		// with the mini drawer closed.
		if(LauncherUtils.isPhoneLayout(this)) {
			firstMiniDrawerclosed = true;
		}
		else {
			firstMiniDrawerclosed = state.getBoolean("firstMiniDrawerclosed", false);
		}

		super.onRestoreInstanceState(state);
	}

	public boolean isSideMenuClickable() {
		return isSideMenuClickable;
	}

	public void setSideMenuClickable(boolean classable) {
		this.isSideMenuClickable = classable;
	}

	@Override
	public void onDestroy() {
		// Observers and open cloud prompts are released before the activity is torn down.
		if(lodingObserver != null) {
			getContentResolver().unregisterContentObserver(lodingObserver);
			lodingObserver = null;
		}
		if(accountObserver != null) {
			getContentResolver().unregisterContentObserver(accountObserver);
			accountObserver = null;
		}

		if(uploadConfirm != null) {
			uploadConfirm.dismiss();
			uploadConfirm = null;
		}

		if(wifiConfirm != null) {
			wifiConfirm.dismiss();
			wifiConfirm = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Starts the external save-as screen with a fixed path, name, visible and hidden formats and a
	 * default format position, under REQUEST_SAVE_AS.
	 */
	public void showSaveAsDialog() {
		Intent intent = new Intent(ACTION_SAVE_AS);
		intent.putExtra("sdcard_path", Environment.getExternalStorageDirectory().getPath() + "/My Documents/blank_rtl_docx.docx");
		intent.putExtra("document_name", "document.docx");
		intent.putExtra("exportables", new String[] {"doc", "docx"});
		intent.putExtra("hidden_exportables", new String[] {"cell", "xlsx"});
		intent.putExtra("default_position", 1);
		intent.putExtra("module_code", MODULE_HWRITE);
		startActivityForResult(intent, REQUEST_SAVE_AS);
	}

	/**
	 * Starts the file chooser rooted at StorageUtils' root directory with the same format lists
	 * and the first position as default.
	 */
	public void showOpenDialog() {
		Intent intent = new Intent(ACTION_OPEN_DIALOG);
		intent.putExtra("sdcard_path", StorageUtils.getRootDirectory().getPath());
		intent.putExtra("document_name", "document");
		String[] exportables = new String[] {"doc", "docx"};
		String[] hiddenExportables = new String[] {"cell", "xlsx"};
		intent.putExtra("exportables", exportables);
		intent.putExtra("hidden_exportables", hiddenExportables);
		intent.putExtra("default_position", 0);
		intent.putExtra("module_code", MODULE_HWRITE);
		startActivityForResult(intent, REQUEST_OPEN_DIALOG);
	}

	public void showRecentDialog() {
		Intent intent = new Intent(ACTION_RECENT_DIALOG);
		intent.putExtra("module_code", MODULE_HWRITE);
		startActivityForResult(intent, REQUEST_RECENT_DIALOG);
	}

	public void showTemplateDialog() {
		Intent intent = new Intent(ACTION_TEMPLATE_DIALOG);
		intent.putExtra("module_code", MODULE_HSHOW);
		startActivityForResult(intent, REQUEST_TEMPLATE_DIALOG);
	}

	/**
	 * Takes the first row whose loding_type is 1 and loding_state is 12, sets that row's state to
	 * 10, and offers its upload; later matching rows are left for the next change notification.
	 */
	private void processLodingChange() {
		Cursor cursor = this.getContentResolver().query(CloudServiceConstants.LODING_URI,
				new String[]{"_id", "loding_type", "loding_state", "document_focused_page", "is_locked", "local_path"},
				"loding_type = 1 AND loding_state = 12", null, null);

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int state = cursor.getInt(cursor.getColumnIndex("loding_state"));
			int id = cursor.getInt(cursor.getColumnIndex("_id"));

			// The query already filters on state 12, so this re-check holds for any row returned.
			if (state == 12) {
				CloudDialogHelper.updateLodingState(this, id, 10);
				showUpload(id);
			}
		}

		if(cursor != null) {
			cursor.close();
		}

		// Cleared even when nothing matched, so onResume does not re-run the query for the same
		// change.
		lodingChange = false;
	}

	/**
	 * doCheckTFCLicense
	 *
	 * DESCRIPTION : TFC 라이센스 체크
	 */
	public void doCheckTFCLicense() {
		// Starts the cloud login check with this intent. An error message opens the error dialog;
		// no login sets mTFCLoginStart, and when CloudDialogHelper.isDropboxService() is true the
		// activity finishes 4000 ms later. A login without error needs no action.
		CloudDialogHelper.checkCloudLogin(this, getIntent(), new CloudDialogHelper.CheckCompleteListener() {
			@Override
			public final void OnCheckTFCCompleateListener(boolean isLogin, String errorMesssage) {
				if(errorMesssage != null) {
					showTFCErrorDialog(errorMesssage);
				} else if(!isLogin) {
					mTFCLoginStart = true;
					// Dropbox 서비스인 경우 잠시 후 종료
					if(CloudDialogHelper.isDropboxService()) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 4000);
					}
				}
			}
		});
	}

	/**
	 * While paused only the message is kept for onResume. Otherwise the fixed license error text
	 * is shown, followed by the detail in gray when one is given.
	 */
	private void showTFCErrorDialog(String errorMessage) {
		if(isPause) {
			mTFCErrorMsg = errorMessage;
		} else {
			String displayErrorMessage = getText(R.string.tfc_get_license_error).toString();
			if (errorMessage != null) {
				displayErrorMessage += "\n\n" + errorMessage;
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
				spannableStringBuilder.append(displayErrorMessage);
				// The span covers exactly the appended detail: with detail "abc" the message ends
				// in "\n\nabc" and the span runs from length-3 to length.
				spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.GRAY), displayErrorMessage.length() - errorMessage.length(), displayErrorMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTfcErrorDialog = new AlertDialog.Builder(this)
						.setMessage(spannableStringBuilder)
						.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(!CloudDialogHelper.isLordedorSpaceService()) {
									finish();
								}
							}
						})
						.create();
			} else {
				mTfcErrorDialog = new AlertDialog.Builder(this)
						.setMessage(displayErrorMessage)
						.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(!CloudDialogHelper.isLordedorSpaceService()) {
									finish();
								}
							}
						})
						.create();
			}

			// Every dismissal, including the one in onPause, ends in finish(); the OK button's own
			// check only adds another finish() when CloudDialogHelper.isLordedorSpaceService() is
			// false.
			mTfcErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			mTfcErrorDialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * First launch shows the recent list, checks its menu item and, on tablets, snaps the mini
	 * drawer closed. A restore replays the saved item through onNavigationItemSelected and sets
	 * the mini drawer from the saved flags.
	 */
	public void initNavigationItemSelected(boolean isFirstLaunch) {
		if(isFirstLaunch) {
			showRecent();
			if(LauncherUtils.isPhoneLayout(getNavLauncherContext())) {
				navigationView.setCheckedItem(R.id.nav_menu_recent);
			} else {
				mMiniNavigationView.setCheckedItem(R.id.nav_menu_recent);
				new Handler().postDelayed(new Runnable() {
					public final void run() {
						closeMiniNavDrawer(false);
					}
				}, 0);
			}
			mNavigationItemSelectedId = R.id.nav_menu_recent;
		} else {
			new Handler().postDelayed(new Runnable() {
				public final void run() {
					// mNavigationItemSelectedId already equals the replayed id, so
					// onNavigationItemSelected skips the show* call and keeps the fragment the
					// FragmentManager restored; it still resets search and closes the phone
					// drawer.
					if (LauncherUtils.isPhoneLayout(getNavLauncherContext())) {
						onNavigationItemSelected(navigationViewMenu.findItem(mNavigationItemSelectedId));
						navigationView.setCheckedItem(mNavigationItemSelectedId);
					} else {
						onNavigationItemSelected(miniNavigationViewMenu.findItem(mNavigationItemSelectedId));
						mMiniNavigationView.setCheckedItem(mNavigationItemSelectedId);

						// Until the mini drawer has been closed once it is closed again;
						// afterwards it returns to the open or closed state recorded before
						// recreation.
						if(firstMiniDrawerclosed) {
							new Handler().postDelayed(new Runnable() {
								public final void run() {
									closeMiniNavDrawer(false);
								}
							}, 0);
						} else {
							if (isOpenMiniNavDrawer) {
								openMiniNavDrawer(false);
							} else {
								closeMiniNavDrawer(false);
							}

						}
					}
				}
			}, 0);
		}
	}

	/**
	 * Handles both navigation views. Content items rebuild the view and switch fragments only when
	 * they differ from the current one, then close the phone drawer; update, login, logout and
	 * About run their actions and keep the current selection.
	 */
	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		// Any navigation choice leaves search mode.
		isSearch = false;

		if (id == R.id.nav_menu_recent) {
			if(id != mNavigationItemSelectedId) {
				initNavigationView(View.VISIBLE);
				mNavigationItemSelectedId = R.id.nav_menu_recent;
				showRecent();
			}
			closeNavDrawer();
		} else if (id == R.id.nav_menu_open) {
			if(id != mNavigationItemSelectedId) {
				initNavigationView(View.VISIBLE);
				mNavigationItemSelectedId = R.id.nav_menu_open;
				LauncherPreferences.getInstance(this).setLastUsedFolder(getOfficeType(), Environment.getExternalStorageDirectory().getPath() + "/My Documents");
				showStorage();
			}
			closeNavDrawer();
		} else if (id == R.id.nav_menu_all_documents) {
			// Menu :: All Documents
			if(id != mNavigationItemSelectedId) {
				initNavigationView(View.VISIBLE);
				mNavigationItemSelectedId = R.id.nav_menu_all_documents;
				showAllDocument();
			}
			closeNavDrawer();
		} else if (id == R.id.nav_menu_cloud) {
			// Menu :: Cloud
			if(id != mNavigationItemSelectedId) {
				initNavigationView(View.VISIBLE);
				mNavigationItemSelectedId = R.id.nav_menu_cloud;
				showCloud();
			}
			closeNavDrawer();
		} else if (id == R.id.nav_menu_update) {
			// Menu :: 업데이트 확인
			MarketUtil.openMarket(this, AppConfig.MARKET_ID);
		} else if(id == R.id.nav_menu_login) {
			// Menu :: 클라우드 로그인
			CloudDialogHelper.showBranoniaLogin(this, true);
		} else if(id == R.id.nav_menu_logout) {
			// Menu :: 클라우드 로그아웃

			showCloudLogoutDialog();
		} else if (id == R.id.nav_menu_about) {
			// Menu :: About
			if (LauncherUtils.isPhoneLayout(this)) {
				showPhoneAbout();
			} else {
				showAboutDialog();
			}
		}

		// The template item is handled outside the chain above and is ignored when
		// isViewerLauncher is set.
		if (!isViewerLauncher) {
			if (id == R.id.nav_menu_template) {
				if(id != mNavigationItemSelectedId) {
					initNavigationView(View.VISIBLE);
					mNavigationItemSelectedId = R.id.nav_menu_template;
					showTemplate(false);
				}
				closeNavDrawer();
			}
		}

		// Returning true lets the navigation view show the item as selected.
		return true;
	}

	/**
	 * Replaces the content with a new transaction 300 ms later and without a tag, so the tag
	 * lookups in the show* methods will not find fragments committed this way.
	 */
	public void commitFragment(final Fragment fragment) {
		if (fragment != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
					fragmentTransaction.replace(R.id.content_navlauncher, fragment).commitAllowingStateLoss();
				}
			}, 300);
		}
	}

	/**
	 * 폰 레이아웃에서는 지연 후, 태블릿 레이아웃에서는 바로 fragment 를 교체
	 * @param fragmentTransaction
	 * @param fragment
	 */
	public void commitFragment(final FragmentTransaction fragmentTransaction, final Fragment fragment, final String tag) {
		// On phones the transaction begun by the caller is committed 300 ms later;
		// commitAllowingStateLoss keeps a commit that lands after onSaveInstanceState from
		// throwing. A null fragment is ignored.
		if (fragment != null) {
			if (LauncherUtils.isPhoneLayout(this)) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						fragmentTransaction.replace(R.id.content_navlauncher, fragment, tag);
						fragmentTransaction.commitAllowingStateLoss();
					}
				}, 300);
			} else {
				fragmentTransaction.replace(R.id.content_navlauncher, fragment, tag);
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Start-up uses INVISIBLE, so the tablet mini navigation view stays hidden until its first
	 * slide or an explicit open or close makes it visible.
	 */
	private void initNavigationView() {
		initNavigationView(View.INVISIBLE);
	}

	/**
	 * position is used only by the tablet path, as the visibility given to the mini navigation
	 * view.
	 */
	private void initNavigationView(int position) {
		if(LauncherUtils.isPhoneLayout(this)) {
			initPhoneNavigationView();
		} else {
			initTabletNavigationView(position);
		}

		// Set after the drawer toggle is created, so this drawable replaces the indicator the
		// toggle put on the toolbar.
		toolbar.setNavigationIcon(R.drawable.ic_drawer_toggle);
	}

	private void initPhoneNavigationView() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Layouts without these views return early and leave navigationView and the phone menu
		// null.
		if (drawer == null)
			return;

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		navigationView = (NavigationView) findViewById(R.id.nav_view);
		if (navigationView == null)
			return;
		navigationView.setNavigationItemSelectedListener(this);

		drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int drawerState) {
				if (isFABOpen) {
					closeFABMenu();
				}
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});
		this.navigationViewMenu = this.navigationView.getMenu();

		View headerView = this.navigationView.getHeaderView(0);
		// The email label lives in the first header view of the navigation view.
		this.tvNavHeaderUserEmail = (TextView) headerView.findViewById(R.id.tv_nav_header_user_email);
	}

	private void initTabletNavigationView(int position) {
		mMiniNavigationView = (MiniNavigationView) findViewById(R.id.mininav_view);
		if(mMiniNavigationView == null)
			return;

		// The same activity serves as item listener for the mini navigation view, through the
		// CustomNavigationView interface.
		mMiniNavigationView.setNavigationItemSelectedListener(this);
		if(mMiniNavigationView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
			mMiniNavigationView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

				@Override
				public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					return insets;
				}
			});
		}
		mMiniDrawerLayout = (MiniDrawerLayout) findViewById(R.id.minidrawer_layout);
		final MiniDrawerToggle miniDrawerToggle = new MiniDrawerToggle(this,
				mMiniDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		mMiniDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				miniDrawerToggle.onDrawerSlide(drawerView, slideOffset);
				if (mMiniNavigationView != null) {
					mMiniNavigationView.setVisibility(View.VISIBLE);
					mMiniNavigationView.applyScrollOffset(slideOffset);
				}

				if(slideOffset == 0.0f) {
					isOpenMiniNavDrawer = false;
				} else if(slideOffset == 1.0f) {
					isOpenMiniNavDrawer = true;
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				miniDrawerToggle.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				miniDrawerToggle.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				miniDrawerToggle.onDrawerStateChanged(newState);
				if (isFABOpen) {
					closeFABMenu();
				}
			}
		});

		// 드로어 상태에 맞춰 토글 아이콘 동기화
		if (MiniDrawerLayout.isDrawerViewOpen(miniDrawerToggle.drawerLayout.drawerView)) {
			miniDrawerToggle.slider.setPosition(0.0f);
		} else {
			miniDrawerToggle.slider.setPosition(1.0f);
		}
		if (miniDrawerToggle.drawerIndicatorEnabled) {
			Drawable upDrawable = (Drawable) miniDrawerToggle.slider;
			int contentDescRes = MiniDrawerLayout.isDrawerViewOpen(miniDrawerToggle.drawerLayout.drawerView)
					? miniDrawerToggle.closeDrawerContentDescRes : miniDrawerToggle.openDrawerContentDescRes;
			if (!miniDrawerToggle.warnedForDisplayHomeAsUp && !miniDrawerToggle.activityImpl.isNavigationVisible()) {
				miniDrawerToggle.warnedForDisplayHomeAsUp = true;
			}
			miniDrawerToggle.activityImpl.setActionBarUpIndicator(upDrawable, contentDescRes);
		}
		// Applied after the toggle setup, using the visibility passed in by initNavigationView.
		mMiniNavigationView.setVisibility(position);
		miniNavigationViewMenu = mMiniNavigationView.getMenu();

		View headerView = mMiniNavigationView.navigationPresenter.getHeaderView(0);
		this.tvNavHeaderUserEmail = (TextView) headerView.findViewById(R.id.tv_nav_header_user_email);
	}

	/**
	 * All buttons and the backdrop share tabOnClickListene, which switches on the view id. Every
	 * id looked up here must exist in both layouts, because the results are used without null
	 * checks.
	 */
	private void initFloatingActionButton(){
		tabNewDocument = (FloatingActionButton) findViewById(R.id.tab_newdocument_action);
		tabNewDocument.setOnClickListener(tabOnClickListene);

		llTabHWrite = (LinearLayout) findViewById(R.id.fab_hwrite_layout);
		llTabHCell = (LinearLayout) findViewById(R.id.fab_hcell_layout);
		llTabHShow = (LinearLayout) findViewById(R.id.fab_hshow_layout);
		llTabHwp = (LinearLayout) findViewById(R.id.fab_hwp_layout);

		tabHWrite = (FloatingActionButton) findViewById(R.id.tab_newdocument_hwrite);
		tabHWrite.setOnClickListener(tabOnClickListene);
		tabHCell = (FloatingActionButton) findViewById(R.id.tab_newdocument_hcell);
		tabHCell.setOnClickListener(tabOnClickListene);
		tabHShow = (FloatingActionButton) findViewById(R.id.tab_newdocument_hshow);
		tabHShow.setOnClickListener(tabOnClickListene);
		tabHwp = (FloatingActionButton) findViewById(R.id.tab_newdocument_hwp);
		tabHwp.setOnClickListener(tabOnClickListene);

		tvTabTitleHWrite = (TextView) findViewById(R.id.txtv_tab_title_hwrite);
		tvTabTitleHCell = (TextView) findViewById(R.id.txtv_tab_title_hcell);
		tvTabTitleHShow = (TextView) findViewById(R.id.txtv_tab_title_hshow);
		tvTabTitleHwp = (TextView) findViewById(R.id.txtv_tab_title_hwp);

		vTabBGLayout = findViewById(R.id.view_tab_trans_bg);
		vTabBGLayout.setOnClickListener(tabOnClickListene);
	}

	/**
	 * Each row moves up by its own dimension (55, 100, 145, 190 in resource names), so they stack
	 * above the main button; only the last row gets the listener, and since all share one duration
	 * its end marks the moment the titles appear.
	 */
	public void showFABMenu(){
		isFABOpen = true;
		vTabBGLayout.setVisibility(View.VISIBLE);
		llTabHWrite.setVisibility(View.VISIBLE);
		llTabHCell.setVisibility(View.VISIBLE);
		llTabHShow.setVisibility(View.VISIBLE);
		llTabHwp.setVisibility(View.VISIBLE);
		tabNewDocument.animate().rotationBy(0);
		llTabHWrite.animate().setDuration(animateTabDuration).translationY(-getResources().getDimension(R.dimen.tab_standard_55));
		llTabHCell.animate().setDuration(animateTabDuration).translationY(-getResources().getDimension(R.dimen.tab_standard_100));
		llTabHShow.animate().setDuration(animateTabDuration).translationY(-getResources().getDimension(R.dimen.tab_standard_145));
		llTabHwp.animate().setDuration(animateTabDuration).translationY(-getResources().getDimension(R.dimen.tab_standard_190)).setListener(mTabAnimatorShowListener);
	}

	/**
	 * Titles hide at once while the rows slide back to 0; the rows themselves are hidden only when
	 * the last row's animation ends.
	 */
	public void closeFABMenu(){
		isFABOpen = false;
		vTabBGLayout.setVisibility(View.GONE);
		tvTabTitleHWrite.setVisibility(View.GONE);
		tvTabTitleHCell.setVisibility(View.GONE);
		tvTabTitleHShow.setVisibility(View.GONE);
		tvTabTitleHwp.setVisibility(View.GONE);
		tabNewDocument.animate().setDuration(animateTabDuration);
		tabNewDocument.animate().setDuration(animateTabDuration).rotationBy(0);
		llTabHWrite.animate().setDuration(animateTabDuration).translationY(0);
		llTabHCell.animate().setDuration(animateTabDuration).translationY(0);
		llTabHShow.animate().setDuration(animateTabDuration).translationY(0);
		llTabHwp.animate().setDuration(animateTabDuration).translationY(0).setListener(mTabAnimatorCloseListener);
	}

	public void closeTabAnimationEndAction(){
		// Re-checked at animation end, so reopening the menu mid-animation keeps the rows visible.
		if(!isFABOpen){
			llTabHWrite.setVisibility(View.GONE);
			llTabHCell.setVisibility(View.GONE);
			llTabHShow.setVisibility(View.GONE);
			llTabHwp.setVisibility(View.GONE);
		}
	}
	public void showTabAnimationEndAction(){
		tvTabTitleHWrite.setVisibility(View.VISIBLE);
		tvTabTitleHCell.setVisibility(View.VISIBLE);
		tvTabTitleHShow.setVisibility(View.VISIBLE);
		tvTabTitleHwp.setVisibility(View.VISIBLE);
	}
	private View.OnClickListener tabOnClickListene = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The main button toggles the module menu only for OfficeType.DEFAULT; other office
			// types create a document at once. Of the module rows, only HWrite creates a document
			// before closing.
			switch (v.getId()) {
				case R.id.tab_newdocument_action :
					if(getOfficeType() == OfficeType.DEFAULT){
						if(!isFABOpen){
							showFABMenu();
						}else{
							closeFABMenu();
						}
					}else{
						newDocumentAction();
					}
					break;
				case R.id.view_tab_trans_bg :
					closeFABMenu();
					break;
				case R.id.tab_newdocument_hwrite:
					newDocumentAction();
					closeFABMenu();
					break;
				case R.id.tab_newdocument_hcell:
					closeFABMenu();
					break;
				case R.id.tab_newdocument_hshow:
					closeFABMenu();
					break;
				case R.id.tab_newdocument_hwp:
					closeFABMenu();
					break;
				default:
					break;
			}
		}
	};

	// Fab 버튼 애니메이션 관리 리스너
	public Animator.AnimatorListener mTabAnimatorCloseListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			closeTabAnimationEndAction();
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	};

	/**
	 * Attached to the last row when opening; its end callback shows the titles.
	 */
	public Animator.AnimatorListener mTabAnimatorShowListener =  new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			showTabAnimationEndAction();
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	};

	/**
	 * Picks by policy: create through openNew when allowed, show the subscribe dialog when
	 * PolicyChecker.hasPermission is true, otherwise open the cloud login.
	 */
	private void newDocumentAction() {
		if (PolicyFactory.createPolicy(this).canCreateNewDocument()) {
			openNew();
		} else if(PolicyChecker.hasPermission(this)) {
			new SubscribeDialog(this).dialog.show();
		} else {
			CloudDialogHelper.showBranoniaLogin(this, false);
		}
	}

	@Override
	public void onInitNavigatnionViewListenerCallBack(boolean isInitNavigationView) {
		if(isInitNavigationView) {
			initNavigationView(View.VISIBLE);
		} else {
			changedNavigationListener();
		}
	}

	/**
	 * Only a content fragment implementing ToolbarSetter receives the toolbar; others are left as
	 * they are.
	 */
	public void changedNavigationListener() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.content_navlauncher);
		if (fragment != null) {
			if (fragment instanceof  ToolbarSetter) {
				ToolbarSetter toolbarSetter = (ToolbarSetter)fragment;

				if(toolbarSetter != null){
					toolbarSetter.setToolbar(getToolbar());
				}
			}
		}

	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public Context getNavLauncherContext() {
		return ctx;
	}

	/**
	 * Closes the phone drawer; with no drawer_layout in the current layout this does nothing.
	 */
	private void closeNavDrawer() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer != null) {
			drawer.closeDrawer(GravityCompat.START);
		}
	}

	private void openMiniNavDrawer() {
		openMiniNavDrawer(true);
	}

	private void closeMiniNavDrawer() {
		closeMiniNavDrawer(true);
	}

	/**
	 * Smooth opening lets MiniDrawerLayout animate. The immediate path sets the view's scroll to
	 * fully open, marks the drawer's layout params open, updates accessibility for the drawer and
	 * redraws. A missing drawer view throws IllegalArgumentException.
	 */
	private void openMiniNavDrawer(boolean isSmooth) {
		mMiniNavigationView.setVisibility(View.VISIBLE);

		if (isSmooth)
			mMiniDrawerLayout.openDrawer();
		else {
			mMiniNavigationView.applyScrollOffset(1.0f);
			// 애니메이션 없이 바로 열린 상태로 설정
			MiniDrawerLayout drawerLayout = mMiniDrawerLayout;
			if (drawerLayout.drawerView == null) {
				throw new IllegalArgumentException("Drawer not found");
			}
			MiniDrawerLayout.LayoutParams layoutParams = (MiniDrawerLayout.LayoutParams) drawerLayout.drawerView.getLayoutParams();
			layoutParams.onScreen = 1.0f;
			layoutParams.knownOpen = true;
			drawerLayout.updateChildrenImportantForAccessibility(drawerLayout.drawerView, true);
			drawerLayout.invalidate();
		}
		isOpenMiniNavDrawer = true;
	}

	/**
	 * Mirror of openMiniNavDrawer; the flags are updated even when no mini navigation view exists.
	 * Clearing firstMiniDrawerclosed makes later restores follow isOpenMiniNavDrawer.
	 */
	private void closeMiniNavDrawer(boolean isSmooth) {
		if(mMiniNavigationView != null) {
			mMiniNavigationView.setVisibility(View.VISIBLE);
			if (isSmooth)
				mMiniDrawerLayout.closeDrawer();
			else {
				mMiniNavigationView.applyScrollOffset(0);
				// 애니메이션 없이 바로 닫힌 상태로 설정
				MiniDrawerLayout drawerLayout = mMiniDrawerLayout;
				if (drawerLayout.drawerView == null) {
					throw new IllegalArgumentException("Drawer not found");
				}
				MiniDrawerLayout.LayoutParams layoutParams = (MiniDrawerLayout.LayoutParams) drawerLayout.drawerView.getLayoutParams();
				layoutParams.onScreen = 0.0f;
				layoutParams.knownOpen = false;
				drawerLayout.invalidate();
			}
		}
		isOpenMiniNavDrawer = false;
		firstMiniDrawerclosed = false;
	}

	/**
	 * Re-reads the menu from the view matching the layout and refreshes the cached field; returns
	 * null when that view was never found.
	 */
	private Menu getNavigationViewMenu() {
		Menu menu = null;
		if(LauncherUtils.isPhoneLayout(this)) {
			if(navigationView != null) {
				navigationViewMenu = navigationView.getMenu();
				menu = navigationViewMenu;
			}
		} else {
			if(mMiniNavigationView != null) {
				miniNavigationViewMenu = mMiniNavigationView.getMenu();
				menu = miniNavigationViewMenu;
			}
		}

		return menu;
	}
	/**
	 * Reacts to changes under LODING_URI on the thread that created it: deferred while paused,
	 * otherwise the pending upload row is processed at once.
	 */
	final class LodingObserver extends ContentObserver {
		public LodingObserver() {
			super(new Handler());
		}
		@Override
		public void onChange(boolean selfChange) {
			if(isPause) {
				lodingChange = true;
			} else {
				processLodingChange();
			}
		}
	}

	/**
	 * Refreshes the login and logout items whenever account data changes.
	 */
	final class AccountObserver extends ContentObserver {
		public AccountObserver() {
			super(new Handler());
		}
		@Override
		public void onChange(boolean selfChange) {
			setSigninAndSignoutButtonVisibility();
		}
	}
	/**
	 * showCloudLogoutDialog
	 *
	 * DESCRIPTION : 클라우드 로그아웃 확인 dialog
	 */
	public void showCloudLogoutDialog(){

		// Logout is offered only online and with a signed-in account; offline shows a toast, and
		// with no account the method returns silently.
		if(!CloudDialogHelper.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
			return;
		}

		String email = CloudServiceHelper.getPrimaryAccountName(this);

		if(email == null) {
			return;
		}

		LayoutInflater dinf = LayoutInflater.from(this);
		final View inDialog = dinf.inflate(R.layout.cloud_confirm_dialog, null);

		inDialog.findViewById(R.id.dialog_icon).setVisibility(View.GONE);
		((TextView) inDialog.findViewById(R.id.dialog_title)).setText(R.string.tfc_signout);
		((TextView) inDialog.findViewById(R.id.message)).setText(String.format(getText(R.string.tfc_signout_confirm).toString(), email));

		// accept button click listener
		inDialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				// After CloudDialogHelper.handleDropboxLogin runs, the activity finishes unless
				// CloudDialogHelper.isLordedorSpaceService() is true, and the dialog is dismissed
				// either way.
				CloudDialogHelper.handleDropboxLogin(NavLauncherActivity.this, getIntent());
				if(!CloudDialogHelper.isLordedorSpaceService()) {
					finish();
				}
				if (logOutconfirm != null) {
					logOutconfirm.dismiss();
				}
			}
		});

		// dialog close button click listener
		inDialog.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				if (logOutconfirm != null) {
					logOutconfirm.dismiss();
				}
			}
		});

		// cancel button click listener
		inDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				if (logOutconfirm != null) {
					logOutconfirm.dismiss();
				}
			}
		});
		final AlertDialog dialog = new AlertDialog.Builder(this, R.style.cloudDialogStyle)
				.setView(inDialog)
				.create();

		// The dismiss listener clears logOutconfirm, so the button handlers' null checks skip a
		// dialog that is already gone.
		logOutconfirm = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
					@Override
					public final void onDismiss(DialogInterface dialog) {
						logOutconfirm = null;
					}
				}
				, true
		);
	}
}
