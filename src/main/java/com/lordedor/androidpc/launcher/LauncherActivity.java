/*
 * Runs the document launcher screen for one office type. It picks the screen by layout: on a
 * phone, side-menu choices start separate activities, and on a tablet they swap tagged fragments
 * into launcher_content. onCreate sets the locale and the content view, then onCreateBeWraped
 * checks that shared data and fonts are installed, runs the cloud login/license check and, when
 * the cloud menu is on, starts watching two cloud-service provider URIs and connectivity
 * broadcasts so it can offer pending uploads. The isPause flag links the lifecycle to the
 * callbacks: while paused, provider changes and error messages are stored and then replayed in
 * onResume. Back-key exit needs two presses within three seconds.
 */
package com.lordedor.androidpc.launcher;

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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.SideMenu;
import com.lordedor.androidpc.launcher.dialog.AboutDialogFragment;
import com.lordedor.androidpc.launcher.dialog.CloudAlertDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SubscribeDialog;
import com.lordedor.androidpc.launcher.dialog.UpdateDialogFragment;
import com.lordedor.androidpc.launcher.fragment.AboutFragment;
import com.lordedor.androidpc.launcher.fragment.AllDocumentFragment;
import com.lordedor.androidpc.launcher.fragment.CloudFragment;
import com.lordedor.androidpc.launcher.fragment.OpenFragment;
import com.lordedor.androidpc.launcher.fragment.RecentDocsFragment;
import com.lordedor.androidpc.launcher.fragment.SideMenuFragment;
import com.lordedor.androidpc.launcher.fragment.TemplateFragment;
import com.lordedor.androidpc.launcher.phone.CloudActivity;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.StorageUtils;
import com.lordedor.androidpc.launcher.util.common.UserFontManager;
import com.tf.base.appconfig.AppConfig;

import java.util.Locale;

public class LauncherActivity extends LordedorActivity implements IOfficeTypeActivity, Searchable, SideMenuFragment.SideMenuListener {
    /**
     * Set from SharedDataChecker and then overwritten by the font-install result, so a failed font
     * setup counts as not installed. When false, the license check is skipped, and startup
     * finishes the activity unless the manifest debug flag is set.
     */
    protected boolean isInstalledShared = false;
    /**
     * Debounce flag. A new-document or about-dialog click clears it and enableSideMenuDelayed sets
     * it back 300 ms later, so fast repeated taps run the action once. Other code can read and set
     * it through isMenuClickable/setMenuClickable.
     */
    private boolean isMenuClickable = true;
    /**
     * When false, onSideMenuItemClicked and refresh(SideMenu) ignore all input. showUpload and
     * showWifiPopup set it false. In this class only the public setSideMenuClickable can turn it
     * back on.
     */
    private boolean isSideMenuClickable = true;
    /**
     * Sent as the "isListViewMode" argument when OpenFragment or RecentDocsFragment is first
     * created. Both start true in onCreate and change only through the two setter overrides.
     */
    private boolean isOpenListMode, isRecentListMode;
    /**
     * At most one of these two upload dialogs is up at a time, because both show methods return
     * early unless both fields are null. The dismiss listeners reset them to null.
     */
    private CloudAlertDialogFragment uploadConfirm, wifiConfirm;
    /**
     * isDataConnet holds the last network state seen, so an upload check is sent only when the
     * state changes from disconnected to connected. lodingChange records a provider change that
     * arrived while paused, for onResume to process.
     */
    private boolean isDataConnet, lodingChange;
    /**
     * Both observers are created and registered only when the cloud menu is enabled, and onDestroy
     * unregisters them.
     */
    private LodingObserver lodingObserver;
    private AccountObserver accountObserver;
    /**
     * Holds the sign-out confirmation while it is shown. Its dismiss listener sets it back to
     * null.
     */
    private CloudAlertDialogFragment logOutconfirm;

    /**
     * A new receiver is created and registered in each onStart, and onStop unregisters it and sets
     * it to null.
     */
    private BroadcastReceiver receiver;
    /**
     * Saved and restored with the instance state. Any side-menu click or menu refresh clears
     * isSearch.
     */
    private boolean isSearch;
    private String searchKeyword;

    /**
     * True from onPause until the next onResume. It makes showTFCErrorDialog and LodingObserver
     * defer their work, and it tells onResume that the activity is returning from the background.
     */
    private boolean isPause;
    /**
     * Error text stored while paused. onResume shows it again whenever it is non-null.
     */
    private String mTFCErrorMsg;
    /**
     * Dismissed in onPause. Dismissing it fires the dismiss listener set in showTFCErrorDialog,
     * which finishes the activity.
     */
    private AlertDialog mTfcErrorDialog;
    /**
     * Set when the license check reports no login and no error. After that, when
     * CloudDialogHelper.isDropboxService() is true, onCreateBeWraped and onResume finish the
     * activity instead of checking again.
     */
    private boolean mTFCLoginStart;
    /**
     * mLastTimeFinishToastShown is -1 until the first back press that reaches the exit logic in
     * onKeyDown.
     */
    private Toast mFinishToast;
    private long mLastTimeFinishToastShown = -1;

    // Intent Actions
    private static final String ACTION_SAVE_AS = "com.lordedor.intent.action.SAVE_AS";
    /**
     * Each action is paired with the request code of the same name and used by the matching
     * show*Dialog method.
     */
    private static final String ACTION_OPEN_DIALOG = "com.lordedor.intent.action.FILE_CHOOSER";
    private static final String ACTION_RECENT_DIALOG = "com.lordedor.intent.action.RECENT";
    private static final String ACTION_TEMPLATE_DIALOG = "com.lordedor.intent.action.TEMPLATE";

    // Request Codes
    private static final int REQUEST_SAVE_AS = 24601;
    /**
     * Passed to startActivityForResult. onActivityResult does not branch on these codes; it reacts
     * only to RESULT_OK grant results and to the inherited permission request code.
     */
    private static final int REQUEST_OPEN_DIALOG = 24602;
    private static final int REQUEST_RECENT_DIALOG = 24603;
    private static final int REQUEST_TEMPLATE_DIALOG = 24604;

    // Module Codes
    private static final int MODULE_HWRITE = 1;
    /**
     * The show*Dialog methods send these as the "module_code" extra. The fragment and phone
     * screens instead derive it from LauncherUtils.getOfficeCode(getOfficeType()).
     */
    private static final int MODULE_HCELL = 2;
    private static final int MODULE_HSHOW = 3;
    private static final int MODULE_HWP = 4;

    /**
     * Nothing is restarted here. It sets the JVM default locale and updates this activity's
     * Resources with a Configuration holding only that locale, so resources loaded afterwards use
     * it.
     */
    private void restartInLocale(Locale locale) {
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        Resources resources = getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initContentView so the layout is inflated with any forced locale. The window
        // flag is also set before setContentView.
        forceHwpLauncherToLocale();
        enableStatusBarOpenByNotification();
        initContentView();
        isOpenListMode = true;
        isRecentListMode = true;
    }

    /**
     * Only the phone layout gets extra wiring here. The side-menu views on the tablet layout are
     * wired later in onCreateBeWraped.
     */
    private void initContentView() {
        setContentView(R.layout.launcher_main);
        if (LauncherUtils.isPhoneLayout(this)) {
            initPhoneView();
        }
    }

    private void initPhoneView() {
        // Sizes the title bar and content split for the current orientation before the listeners
        // are attached.
        reorderView();
        findViewById(R.id.phone_menu_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the debounce flag before starting the action, so a second tap within the
                // 300 ms window does nothing.
                if (isMenuClickable) {
                    isMenuClickable = false;
                    newDocumentAction();
                    enableSideMenuDelayed();
                }
            }
        });

        // The viewer office type cannot create documents, so the new button is hidden.
        if(getOfficeType() == OfficeType.HVIEWER) {findViewById(R.id.phone_menu_new).setVisibility(View.GONE);}

        findViewById(R.id.phone_menu_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneAbout();
            }
        });
        if (!AppConfig.productCi) {
            ImageView iv_ci = (ImageView) findViewById(R.id.iv_ci);
            if(iv_ci != null) {
                iv_ci.setVisibility(View.GONE);
            }
        }
        // Sets which of the sign-in and sign-out buttons is visible from the current account state
        // before their click handlers are wired.
        setSigninAndSignoutButtonVisibility();

        // The cloud buttons get handlers only when cloud is enabled, and each lookup is
        // null-checked.
        if (AppConfig.cloudEnabled) {
            ImageButton phoneMenuSigninButton = (ImageButton) findViewById(R.id.ib_phone_menu_cloud_signin);
            if (phoneMenuSigninButton != null) {
                phoneMenuSigninButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CloudDialogHelper.showBranoniaLogin(LauncherActivity.this, true);
                    }
                });
            }

            ImageButton phoneMenuSignoutButton = (ImageButton) findViewById(R.id.ib_phone_menu_cloud_signout);
            if (phoneMenuSignoutButton != null) {
                phoneMenuSignoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloudLogoutDialog();
                    }
                });
            }
        }
    }

    /**
     * A null primary account name means signed out: the sign-in view is shown and the sign-out
     * view hidden, for whichever layout is active, and the reverse when signed in. With cloud
     * disabled, all four views are hidden. AccountObserver also calls this whenever the account
     * URI changes.
     */
    private void setSigninAndSignoutButtonVisibility() {
        if (AppConfig.cloudEnabled) {
            String accountName = CloudServiceHelper.getPrimaryAccountName(this);
            if (accountName == null) { // logout
                if (LauncherUtils.isPhoneLayout(this)) {
                    setSigninAndSignoutViewVisibility(R.id.ib_phone_menu_cloud_signin, View.VISIBLE);
                    setSigninAndSignoutViewVisibility(R.id.ib_phone_menu_cloud_signout, View.GONE);
                } else {
                    setSigninAndSignoutViewVisibility(R.id.side_menu_signin, View.VISIBLE);
                    setSigninAndSignoutViewVisibility(R.id.side_menu_signout, View.GONE);
                }
            } else { // login
                if (LauncherUtils.isPhoneLayout(this)) {
                    setSigninAndSignoutViewVisibility(R.id.ib_phone_menu_cloud_signin, View.GONE);
                    setSigninAndSignoutViewVisibility(R.id.ib_phone_menu_cloud_signout, View.VISIBLE);
                } else {
                    setSigninAndSignoutViewVisibility(R.id.side_menu_signin, View.GONE);
                    setSigninAndSignoutViewVisibility(R.id.side_menu_signout, View.VISIBLE);
                }
            }
        } else {
            setSigninAndSignoutViewVisibility(R.id.ib_phone_menu_cloud_signin, View.GONE);
            setSigninAndSignoutViewVisibility(R.id.ib_phone_menu_cloud_signout, View.GONE);
            setSigninAndSignoutViewVisibility(R.id.side_menu_signin, View.GONE);
            setSigninAndSignoutViewVisibility(R.id.side_menu_signout, View.GONE);
        }
    }

    /**
     * Skips ids that are not in the current layout, which lets the cloud-disabled branch touch
     * both the phone and tablet ids safely.
     */
    private void setSigninAndSignoutViewVisibility(int id, int visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    private void forceHwpLauncherToLocale() {
        // Both display-language strings are rendered in the same default locale, so they can be
        // compared.
        final String currentLanguage = Locale.getDefault().getDisplayLanguage();

        /**
         * Force LauncherActivity (Hwp) to En(US) unless locale is Korean
         */
        if (getOfficeType().equals(OfficeType.HWP)
                && !currentLanguage.equals(Locale.KOREAN.getDisplayLanguage())
                && !Locale.getDefault().equals(Locale.KOREA)) {
             restartInLocale(Locale.US);
        }
    }

    /**
     * Sets PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION on the window
     * attributes through reflection.
     */

    private void enableStatusBarOpenByNotification() {
        // Reads the hidden flag constant by reflection and ORs it into the window's privateFlags.
        // If either field is absent or inaccessible, the exception is printed and the window keeps
        // its attributes.
        WindowManager.LayoutParams m_attribute = this.getWindow().getAttributes();
        try {
            java.lang.reflect.Field nextField = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");
            java.lang.reflect.Field currentField = m_attribute.getClass().getField("privateFlags");
            // getInt on a static field ignores its object argument. The OR keeps any private flags
            // already set.
            currentField.setInt(m_attribute, currentField.getInt(m_attribute) | nextField.getInt(nextField));

            // Writes the changed parameters back so the window applies the new flag.
            this.getWindow().setAttributes(m_attribute);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether shared data is installed. onResume uses it on the isDropboxService path
     * before finishing or rechecking the license.
     */
    protected boolean checkShared() {
        Intent intent = getIntent();
        boolean installedShared = SharedDataChecker.isSharedDataInstalled(this);
        return installedShared;
    }
    /**
     * Returns UserFontManager.checkAndInstallFonts for this office type. onCreateBeWraped stores
     * the result in isInstalledShared.
     */
    protected boolean checkUserFontInit() {
        boolean initialized = UserFontManager.checkAndInstallFonts(this,getOfficeType());
        return initialized;
    }

    @Override
    public void onCreateBeWraped(Bundle savedInstanceState) {
        super.onCreateBeWraped(savedInstanceState);
        // Resets the last used folder on every call. For example, with external storage at /sdcard
        // it stores "/sdcard/My Documents".
        LauncherPreferences.getInstance(this).setLastUsedFolder(getOfficeType(), Environment.getExternalStorageDirectory().getPath() + "/My Documents");
        Intent intent = getIntent();

        isInstalledShared = SharedDataChecker.isSharedDataInstalled(this);
        // When shared data is missing, the launch intent is handed to handleSharedInstallRequest,
        // and a false result finishes the activity. When shared data is present, the font-install
        // result decides the flag.
        if(isInstalledShared == false) {
            boolean isHandleIntentResult = SharedDataChecker.handleSharedInstallRequest(this, intent);
            if ( isHandleIntentResult == false )    finish();
        } else {
            isInstalledShared = checkUserFontInit();
        }

        // If the package lookup fails, bundle stays null and the whole debug/finish block below is
        // skipped.
        Bundle bundle = null;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs only when metadata exists and its debug flag is false or absent: the activity
        // either finishes or loads the system library. With the debug flag true, neither happens
        // here.
        if (bundle != null && !bundle.getBoolean("com.lordedor.androidpc.launcher.debug", false)) {
            if (!isInstalledShared) {
                finish();
            } else {
                loadSystemLibrary();
            }
        }
        // The license check runs only when prerequisites are installed. When an earlier check has
        // already started a login and isDropboxService() is true, the activity finishes instead.
        if(isInstalledShared) {
            if(mTFCLoginStart) {
                if(CloudDialogHelper.isDropboxService()) {
                    finish();
                }
            } else {
                doCheckTFCLicense();
            }
        }

        // The side-menu close view simply finishes the activity.
        View sideMenuCloseView = findViewById(R.id.side_menu_close);
        if (sideMenuCloseView != null) {
            sideMenuCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // Called again here so the tablet side-menu sign-in and sign-out views also reflect the
        // account state.
        setSigninAndSignoutButtonVisibility();

        if (AppConfig.cloudEnabled) {
            View sideMenuSigninView = findViewById(R.id.side_menu_signin);
            if (sideMenuSigninView != null) {
                sideMenuSigninView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CloudDialogHelper.showBranoniaLogin(LauncherActivity.this, true);
                    }
                });
            }

            View sideMenuSignoutView = findViewById(R.id.side_menu_signout);
            if (sideMenuSignoutView != null) {
                sideMenuSignoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloudLogoutDialog();
                    }
                });
            }
        }

        // On a tablet with non-standard density, About opens as a dialog with the same 300 ms
        // debounce. Otherwise AboutFragment replaces the content area.
        if(findViewById(R.id.side_menu_about) != null) {
            findViewById(R.id.side_menu_about).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LauncherUtils.isNonStandardDensity(LauncherActivity.this)
                            && !LauncherUtils.isPhoneLayout(LauncherActivity.this)) {
                        isMenuClickable = false;
                        showAboutDialog();
                        enableSideMenuDelayed();

                    } else {
                        showAbout();
                    }
                }
            });
        }

        // Starts the cloud service, then registers both observers with notifyForDescendants true,
        // so changes to child URIs also fire. The upload check is posted 2000 ms later.
        if (CloudDialogHelper.isCloudMenuEnabled(this, getOfficeType())) {
            CloudServiceHelper.startCloudService(this);
            lodingObserver = new LodingObserver();
            getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, lodingObserver);
            accountObserver = new AccountObserver();
            getContentResolver().registerContentObserver(CloudServiceConstants.ACCOUNT_URI, true,
                    accountObserver);
            new Handler().postDelayed(checkUpload, 2000);
        }
    }

    /**
     * Empty hook. onCreateBeWraped calls it only when metadata exists without the debug flag and
     * shared data is installed; subclasses override it.
     */
    protected void loadSystemLibrary() { }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from the background without confirmed permissions finishes the activity when
        // AppConfig.finishWithoutPermission is set. isPause is cleared first, so the
        // isDropboxService block below is skipped in that case.
        if(isPause) {
            if (com.lordedor.androidpc.common.utils.PermissionUtils.isPermissionConfirmed(this) == false) {
                if(AppConfig.finishWithoutPermission) {
                    isPause = false;
                    finish();
                }
            }
        }

        // When isDropboxService() is true and the activity is returning from pause with shared
        // data installed, it finishes if a login was already started, otherwise it checks the
        // license again.
        if(CloudDialogHelper.isDropboxService()) {
            if(isPause) {
                if(checkShared()) {
                    if(mTFCLoginStart) {
                        finish();
                    } else {
                        doCheckTFCLicense();
                    }
                }
            }
        }

        // Must be cleared before showTFCErrorDialog is called, because that method only stores the
        // message while isPause is true.
        isPause = false;

        if(mTFCErrorMsg != null) {
            showTFCErrorDialog(mTFCErrorMsg);
        }

        // Handles a provider change that LodingObserver stored while paused.
        if (lodingChange) {
            processLodingChange();
        }
        if (CloudDialogHelper.isCloudMenuEnabled(this, getOfficeType())) {
            // Acts only on network changes. When newly connected, it posts an upload check after
            // 1000 ms; isDataConnet starts false, so the first resume while online also posts one.
            // When newly offline, it dismisses any upload dialog.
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
     * Sends ACTION_UPLOAD_CHECK, with this task's id, to the cloud service by explicit class name.
     * Nothing here waits for a reply; LodingObserver reacts to later provider changes.
     */
    private Runnable checkUpload = new Runnable() {
        @Override
        public void run() {
            Intent service = new Intent();
            service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            service.setAction(CloudServiceConstants.ACTION_UPLOAD_CHECK);
            service.putExtra("task_id", getTaskId());
            startService(service);
        }

    };

    /**
     * Shows the upload prompt for provider row id, but only when no upload or wifi dialog is open.
     * Accepting uploads directly on Wi-Fi or Ethernet and otherwise asks again through
     * showWifiPopup; declining clears the pending files.
     */
    private void showUpload(final int id) {
        if (uploadConfirm == null && wifiConfirm == null) {
            final AlertDialog alertDialog = CloudDialogHelper.createUploadConfirmDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            uploadConfirm.dismiss();
                            // Set to null right away, not left to the dismiss listener, so the
                            // guard in showWifiPopup passes when it is called next.
                            uploadConfirm = null;
                            if (CloudDialogHelper.isWifiOrEthernetConnected(LauncherActivity.this)) {
                                Intent service = new Intent();
                                service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                                service.setAction(CloudServiceConstants.ACTION_UPLOAD);
                                service.putExtra("_id", id);
                                // update_wificheck true is sent only from this Wi-Fi/Ethernet
                                // path; the popup path sends false.
                                service.putExtra("update_wificheck", true);
                                startService(service);
                            } else {
                                showWifiPopup(id);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CloudDialogHelper.clearPendingFiles(LauncherActivity.this);
                            if(uploadConfirm != null) uploadConfirm.dismiss();
                        }
                    });

            // The "upload_popup_show" extra on the activity's own intent is true while either
            // upload dialog is shown and false after it is dismissed.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    getIntent().putExtra("upload_popup_show", true);
                }
            });

            // Disables the side menu while the dialog is open.
            this.setSideMenuClickable(false);
            uploadConfirm = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), alertDialog, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    uploadConfirm = null;
                    getIntent().putExtra("upload_popup_show", false);
                }
            },false);
        }
    }
    /**
     * Asks whether to upload without Wi-Fi or Ethernet. Confirming starts ACTION_UPLOAD for the
     * same row with update_wificheck false; either button dismisses the dialog, and the listener
     * then clears wifiConfirm.
     */
    private void showWifiPopup(final int id) {
        if (uploadConfirm == null && wifiConfirm == null) {
            final AlertDialog alertDialog = CloudDialogHelper.createCloudConfirmDialog(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent service = new Intent();
                            service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service" +
                                    ".CloudService");
                            service.setAction(CloudServiceConstants.ACTION_UPLOAD);
                            service.putExtra("_id", id);
                            service.putExtra("update_wificheck", false);
                            startService(service);
                            wifiConfirm.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            wifiConfirm.dismiss();
                        }
                    });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    getIntent().putExtra("upload_popup_show", true);
                }
            });

            this.setSideMenuClickable(false);
            wifiConfirm = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), alertDialog, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    wifiConfirm = null;
                    getIntent().putExtra("upload_popup_show", false);
                }
            },false);
        }
    }

    @Override
    public void onPause() {

        // isPause is set after super.onPause, so the observer and the error dialog defer their
        // work from this point on.
        super.onPause();

        isPause = true;

        // Dismissing here fires the dialog's dismiss listener, which finishes the activity.
        if(mTfcErrorDialog != null){
            mTfcErrorDialog.dismiss();
            mTfcErrorDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isPermissionConfirmed = false;

        // Any request code returning RESULT_OK with all "grantResults" granted refreshes the side
        // menu's selected item.
        Fragment sideMenu = getFragmentManager().findFragmentById(R.id.launcher_side_menu);
        if (resultCode == Activity.RESULT_OK) {
            if (com.lordedor.androidpc.common.utils.PermissionUtils.allGranted(data.getIntArrayExtra("grantResults"))) {
                isPermissionConfirmed = true;
            }
        }

        if(isPermissionConfirmed) {
            if(sideMenu != null && sideMenu instanceof SideMenuFragment) {
                ((SideMenuFragment) sideMenu).refreshSelectedMenu();
            }
        }
        // Cancelling the inherited permission request closes the launcher.
        if (REQUEST_CODE_CHECK_PERMISSION == requestCode) {
            if (resultCode == android.app.Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }

    /**
     * Creates the receiver when needed and registers it for connectivity changes. When the network
     * drops, it clears isDataConnet and dismisses both upload dialogs. When connected after being
     * offline, it sends ACTION_UPLOAD_CHECK without a task_id, unlike checkUpload.
     */
    private void initReceiver() {
        if (receiver == null) {

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (CloudDialogHelper.isNetworkConnected(LauncherActivity.this) == false) {
                        isDataConnet = false;
                        if (uploadConfirm != null) {
                            uploadConfirm.dismiss();
                            uploadConfirm = null;
                        }
                        if (wifiConfirm != null) {
                            wifiConfirm.dismiss();
                            wifiConfirm = null;
                        }
                    } else {
                        if (!isDataConnet) {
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
        if (receiver != null)
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the connectivity receiver is registered only while the activity
        // is started.
        initReceiver();
    }

    /**
     * Refreshes the side menu's selected item if that fragment is in place.
     */
    @Override
    public void refresh() {
        Fragment sideMenu = getFragmentManager().findFragmentById(R.id.launcher_side_menu);
        if(sideMenu != null && sideMenu instanceof SideMenuFragment) {
            ((SideMenuFragment) sideMenu).refreshSelectedMenu();
        }
    }

    @Override
    public void onStop() {


        // Unregisters before super.onStop and sets the field to null, so the next onStart builds a
        // new receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the orientation-specific sizes again after a rotation.
        reorderView();
    }

    /**
     * Phone-only; does nothing on tablet layouts.
     */
    public void reorderView() {
        if (!LauncherUtils.isPhoneLayout(this)) return;

        // In portrait, title-bar items use the portrait dimensions, and the title/recent area and
        // menu area stack vertically.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.title_bar).getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height);
            findViewById(R.id.title_bar).setLayoutParams(layoutParams);
            // title_bar
            ViewGroup.LayoutParams phoneTitleMenuAboutParams = findViewById(R.id.phone_menu_about).getLayoutParams();
            phoneTitleMenuAboutParams.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width);
            phoneTitleMenuAboutParams.height = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_height);
            findViewById(R.id.phone_menu_about).setLayoutParams(phoneTitleMenuAboutParams);

            ViewGroup.LayoutParams phoneTitleMenuSignoutParams = findViewById(R.id.ib_phone_menu_cloud_signout).getLayoutParams();
            phoneTitleMenuSignoutParams.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width);
            phoneTitleMenuSignoutParams.height = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_height);
            findViewById(R.id.ib_phone_menu_cloud_signout).setLayoutParams(phoneTitleMenuSignoutParams);

            // recent or open / template
            LinearLayout contentArea = (LinearLayout) findViewById(R.id.content_area);
            // Both areas get weight 1 with zero height, so each takes half of the height.
            contentArea.setOrientation(LinearLayout.VERTICAL);

            findViewById(R.id.titlebar_and_recent).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            findViewById(R.id.menu_area).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        } else {
            // title_bar
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.title_bar).getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height_land);
            findViewById(R.id.title_bar).setLayoutParams(layoutParams);

            ViewGroup.LayoutParams phoneTitleMenuAboutParams = findViewById(R.id.phone_menu_about).getLayoutParams();
            // In landscape, the about button uses the landscape width dimension for both sides, so
            // it is square.
            phoneTitleMenuAboutParams.height = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
            phoneTitleMenuAboutParams.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
            findViewById(R.id.phone_menu_about).setLayoutParams(phoneTitleMenuAboutParams);

            ViewGroup.LayoutParams phoneTitleMenuSignoutParams = findViewById(R.id.ib_phone_menu_cloud_signout).getLayoutParams();
            phoneTitleMenuSignoutParams.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
            phoneTitleMenuSignoutParams.height = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
            findViewById(R.id.ib_phone_menu_cloud_signout).setLayoutParams(phoneTitleMenuSignoutParams);

            // recent or open / template
            LinearLayout contentArea = (LinearLayout) findViewById(R.id.content_area);
            // Side by side with weights 0.55 and 0.45: a 1000 px wide content area gives 550 px
            // and 450 px.
            contentArea.setOrientation(LinearLayout.HORIZONTAL);

            findViewById(R.id.titlebar_and_recent).setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.55f));
            findViewById(R.id.menu_area).setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.45f));
        }
    }

    @Override
    public void onSideMenuItemClicked(SideMenu clickedMenu) {

        // Ignored entirely while an upload dialog has disabled the side menu. Otherwise any click
        // ends search mode before dispatching.
        if (!isSideMenuClickable) return;
        isSearch = false;
        // Each entry picks a separate activity on phones and a fragment swap on tablets. NEW uses
        // the same 300 ms debounce as the phone button, and UPDATE passes this package name to
        // LauncherUtils.openGalaxyAppsPage.
        switch (clickedMenu) {
            case NEW:
                if (isMenuClickable) {
                    isMenuClickable = false;
                    newDocumentAction();
                    enableSideMenuDelayed();
                }
                break;
            case TEMPLATE:
                if(LauncherUtils.isPhoneLayout(this)) {
                    showPhoneTemplate();
                } else {
                    showTemplate(false);
                }
                break;
            case OPEN:
                if(LauncherUtils.isPhoneLayout(this)) {
                    showPhoneStorage();
                } else {
                    showStorage();
                }
                break;
            case ALL_DOCUMENT:
                if(LauncherUtils.isPhoneLayout(this)) {
                    showPhoneAllDocument();
                } else {
                    showAllDocument();
                }
                break;
            case DROPBOX:
                if(LauncherUtils.isPhoneLayout(this)) {
                    showPhoneCloud();
                } else {
                    showCloud();
                }
                break;
            case RECENT:
                if(!LauncherUtils.isPhoneLayout(this)) {
                    showRecent();
                } else {
                    showPhoneRecent();
                }
                break;
            case UPDATE:
                LauncherUtils.openGalaxyAppsPage(this, getPackageName());
                break;
            default:
                break;
        }
    }

    /**
     * Licensed users get openNew. Unlicensed users with PolicyChecker permission see the subscribe
     * dialog; everyone else gets the login prompt with false.
     */
    private void newDocumentAction() {
        if(com.lordedor.androidpc.common.policy.PolicyFactory.createPolicy(this).isLicensed() ) {
            openNew();
        } else if( PolicyChecker.hasPermission(this) ) {
            // Subscribe
            new SubscribeDialog(this).dialog.show();
        } else {
            CloudDialogHelper.showBranoniaLogin(this, false);
        }
    }

    @Override
    public void refresh(SideMenu menu) {
        // Tablet only, and skipped while the side menu is disabled.
        if(!isSideMenuClickable) return;
        // It's only for Tablet
        if (LauncherUtils.isPhoneLayout(this)) {
            return;
        }

        isSearch = false;
        FragmentManager fManagers = getFragmentManager();
        final String tag;
        switch (menu) {
            case RECENT:
                tag = "RecentDocsFragment";
                fManagers.findFragmentByTag(tag);
                break;
            case TEMPLATE:
                showTemplate(true);
                break;

            // The fragment with this tag must already be added, because the result of the lookup
            // is cast and called without a null check. The same holds for ALL_DOCUMENT.
            case OPEN:
                tag = "open_storage";
                ((OpenFragment)fManagers.findFragmentByTag(tag)).refresh();
                break;
            case ALL_DOCUMENT:
                tag = "AllDocumentFragment";
                ((AllDocumentFragment)fManagers.findFragmentByTag(tag)).loadDocuments();
                break;
            case DROPBOX:
                showCloud();
                break;
        }
    }

    /**
     * Re-enables isMenuClickable, not the side menu, 300 ms later on the calling thread's looper.
     */
    private void enableSideMenuDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isMenuClickable = true;
            }
        }, 300);
    }

    /**
     * Subclasses override this. The value drives module_code, the HWP locale rule, fragment
     * creation and hiding the new button for the viewer type.
     */
    @Override
    public OfficeType getOfficeType() {
        return OfficeType.DEFAULT;
    }

    /**
     * Template Start Method
     */
    public void showTemplate(boolean refresh) {
        // Reuses the tagged fragment unless refresh is true, in which case a new TemplateFragment
        // replaces it. commitAllowingStateLoss lets the swap run even after instance state has
        // been saved.
        Fragment f;
        String tag = "TemplateFragment";
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fT = fManager.beginTransaction();
        f = fManager.findFragmentByTag(tag);
        if (f == null || refresh) {
            f = TemplateFragment.newInstance(getOfficeType());
        }
        fT.replace(R.id.launcher_content, f, tag);
        fT.commitAllowingStateLoss();
    }

    /**
     * Open Method
     */
    public void showStorage() {
        Fragment f;
        String tag = "open_storage";
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fT = fManager.beginTransaction();
        f = fManager.findFragmentByTag(tag);
        if (f == null) {
            f = new OpenFragment();
            Bundle arg = new Bundle();
            arg.putBoolean("isListViewMode", isOpenListMode);
            arg.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
            f.setArguments(arg);
        }
        fT.replace(R.id.launcher_content, f, tag);
        fT.commitAllowingStateLoss();
    }

    /**
     * The phone screens use implicit actions, and setPackage limits each intent to this app's own
     * activities.
     */
    public void showPhoneTemplate() {
        Intent intent = new Intent("com.lordedor.intent.action.PHONE_TEMPLATE");
        intent.putExtra("module_code",LauncherUtils.getOfficeCode(getOfficeType()));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }
    public void showPhoneStorage() {
        Intent intent = new Intent("com.lordedor.intent.action.OPEN");
        intent.putExtra("module_code",LauncherUtils.getOfficeCode(getOfficeType()));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }


    /**
     * All Document Method
     */
    public void showAllDocument() {
        Fragment f;
        String tag = "AllDocumentFragment";
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fT = fManager.beginTransaction();
        f = fManager.findFragmentByTag(tag);
        if (f == null) {
            f = new AllDocumentFragment();
            Bundle arg = new Bundle();
            arg.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
            f.setArguments(arg);
        }
        fT.replace(R.id.launcher_content, f, tag);
        fT.commitAllowingStateLoss();
    }

    public void showPhoneAllDocument() {
        Intent intent = new Intent("com.lordedor.intent.action.ALL_DOCUMENT");
        intent.putExtra("module_code",LauncherUtils.getOfficeCode(getOfficeType()));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    /**
     * Show Phone Cloud View
     */
    public void showPhoneCloud() {

        Intent intent = new Intent(this, CloudActivity.class);
        intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    /**
     * Cloud Method
     */
    public void showCloud() {
        Fragment f;
        String tag = "CloudFragment";
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fT = fManager.beginTransaction();
        f = fManager.findFragmentByTag(tag);

        if (f == null) {
            f = new CloudFragment();
            Bundle arg = new Bundle();
            arg.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
            f.setArguments(arg);
        } else {
            if(((CloudFragment)f).searchMode) {
                ((CloudFragment)f).setSearchMode(false);
            }
        }

        fT.replace(R.id.launcher_content, f, tag);
        fT.commitAllowingStateLoss();
    }

    /**
     * Recent Method
     */
    public void showRecent() {
        Fragment f;
        String tag = "RecentDocsFragment";
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fT = fManager.beginTransaction();
        f = fManager.findFragmentByTag(tag);
        if (f == null) {
            Bundle arg = new Bundle();
            arg.putBoolean("isListViewMode", isRecentListMode);
            f = RecentDocsFragment.newInstance(getOfficeType());
            f.setArguments(arg);
        }
        fT.replace(R.id.launcher_content, f, tag);
        fT.commitAllowingStateLoss();
    }

    public void showPhoneRecent() {
        Intent intent = new Intent("com.lordedor.intent.action.PHONE_RECENT");
        intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    public void showAbout() {
        Fragment f;
        String tag = "AboutFragment";
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fT = fManager.beginTransaction();
        f = fManager.findFragmentByTag(tag);

        if (f == null) {
            f = AboutFragment.newInstance(getOfficeType());
        }

        fT.replace(R.id.launcher_content, f, tag);
        fT.commitAllowingStateLoss();
    }

    /**
     * Returns if the dialog is already visible. Otherwise the existing or new instance is removed
     * and added in one transaction, which shows it again. Changing the existing Bundle, rather
     * than calling setArguments again, matters because setArguments throws once a fragment is
     * active.
     */
    public void showAboutDialog() {

        FragmentManager fm = getFragmentManager();
        AboutDialogFragment f = (AboutDialogFragment) fm.findFragmentByTag("AboutDialogFragment");
        if (f == null) {
            f = new AboutDialogFragment();
        } else if(f.isVisible()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
        ft.remove(f);
        ft.add(f, "AboutDialogFragment");
        ft.commitAllowingStateLoss();
    }

    public void showPhoneAbout() {
        Intent intent = new Intent("com.lordedor.intent.action.ABOUT");
        intent.putExtra("module_code",LauncherUtils.getOfficeCode(getOfficeType()));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

 /**
  * Works the same way as showAboutDialog, but for the update dialog.
  */
 public void showUpdate() {

        FragmentManager fm = getFragmentManager();
        UpdateDialogFragment f = (UpdateDialogFragment) fm.findFragmentByTag("UpdateDialogFragment");
        if (f == null) {
            f = new UpdateDialogFragment();
        } else if(f.isVisible()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
        ft.remove(f);
        ft.add(f, "UpdateDialogFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setOpenListViewMode(boolean b) {
        isOpenListMode = b;
    }
    @Override
    public void setRecentListViewMode(boolean b) {
        isRecentListMode = b;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete keys go to RecentDocsFragment when it fills the content area, and the event is
        // still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL || keyCode == KeyEvent.KEYCODE_DEL) {
            Fragment f = getFragmentManager().findFragmentById(R.id.launcher_content);
            if (f instanceof RecentDocsFragment ) {
                ((RecentDocsFragment) f).handleDeleteKey(keyCode);
            }
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            Fragment f = getFragmentManager().findFragmentById(R.id.launcher_content);
            // A Finishable fragment that returns false has handled back itself, so the key is
            // consumed.
            if (f != null && f instanceof Finishable) {
                if (!((Finishable) f).finish()) {
                    return true;
                }
                // else finish application
            }

            boolean toastShown = false;
            // The first back press, or any press more than 3000 ms after the last toast, shows the
            // toast, stores the time and consumes the key. A press within 3000 ms cancels the
            // toast and falls through to super. For example, presses at 0 and 2000 ms exit, while
            // a press at 5000 ms shows the toast again.
            if (mLastTimeFinishToastShown == -1) {
                toastShown = true;
                mLastTimeFinishToastShown = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                long gap = now - mLastTimeFinishToastShown;
                if (gap > 3000) {
                    toastShown = true;
                    mLastTimeFinishToastShown = now;
                }
            }

            if (toastShown) {
                mFinishToast = Toast.makeText(LauncherActivity.this,
                        getString(R.string.msg_finish_app_backkey), Toast.LENGTH_SHORT);
                mFinishToast.show();
                return true;
            } else {
                if (mFinishToast != null) {
                    mFinishToast.cancel();
                    mFinishToast = null;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isMenuClickable() {
        return isMenuClickable;
    }

    @Override
    public void setMenuClickable(boolean enable) {
        isMenuClickable = enable;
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
    protected void onSaveInstanceState(Bundle outState) {
        // The search fields are stored before super so they sit in the same saved bundle.
        outState.putBoolean("isSearch", isSearch);
        outState.putString("searchKeyword", searchKeyword);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Defaults to false when the key is absent; the keyword becomes null.
        isSearch = savedInstanceState.getBoolean("isSearch", false);
        searchKeyword = savedInstanceState.getString("searchKeyword");
        super.onRestoreInstanceState(savedInstanceState);
    }

    public boolean isSideMenuClickable() {
        return isSideMenuClickable;
    }

    /**
     * This public setter is the only way in this class to turn the side menu back on.
     */
    public void setSideMenuClickable(boolean isSideMenuClickable) {
        this.isSideMenuClickable = isSideMenuClickable;
    }

    @Override
    public void onDestroy() {
        // Unregisters the observers and dismisses any upload dialog before super.onDestroy.
        if (lodingObserver != null) {
            getContentResolver().unregisterContentObserver(lodingObserver);
            lodingObserver = null;
        }
        if (accountObserver != null) {
            getContentResolver().unregisterContentObserver(accountObserver);
            accountObserver = null;
        }
        if (uploadConfirm != null) {
            uploadConfirm.dismiss();
            uploadConfirm = null;
        }
        if (wifiConfirm != null) {
            wifiConfirm.dismiss();
            wifiConfirm = null;
        }
        super.onDestroy();
    }

    /**
     * Empty here. newDocumentAction calls it for licensed users, and subclasses provide the real
     * action.
     */
    public void openNew() {

    }

    /**
     * Show Save as dialog
     */
    public void showSaveAsDialog() {
        Intent intent = new Intent(ACTION_SAVE_AS);

        String externalPath = Environment.getExternalStorageDirectory().getPath();
        String basePath = externalPath + "/My Documents";
        String srcPath = basePath + "/blank_rtl_docx.docx";
        String outputFileName = "document.docx";

        intent.putExtra("sdcard_path", srcPath);
        intent.putExtra("document_name", outputFileName);
        String[] exportables = new String[]{"doc", "docx"};
        String[] hiddenExportables = new String[]{"cell", "xlsx"};
        intent.putExtra("exportables", exportables);
        intent.putExtra("hidden_exportables", hiddenExportables);
        intent.putExtra("default_position", 1);
        intent.putExtra("module_code", MODULE_HWRITE);

        startActivityForResult(intent, REQUEST_SAVE_AS);
    }

    /**
     * Show Open dialog
     */
    public void showOpenDialog() {
        // Starts from StorageUtils' root directory, with the same export lists as save-as but
        // default_position 0.
        Intent intent = new Intent(ACTION_OPEN_DIALOG);
        String basePath = StorageUtils.getRootDirectory().getPath();
        String srcPath = basePath;
        String outputFileName = "document";

        intent.putExtra("sdcard_path", srcPath);
        intent.putExtra("document_name", outputFileName);
        String[] exportables = new String[]{"doc", "docx"};
        String[] hiddenExportables = new String[]{"cell", "xlsx"};
        intent.putExtra("exportables", exportables);
        intent.putExtra("hidden_exportables", hiddenExportables);
        intent.putExtra("default_position", 0);
        intent.putExtra("module_code", MODULE_HWRITE);

        startActivityForResult(intent, REQUEST_OPEN_DIALOG);
    }

    /**
     * Show Recent dialog
     */
    public void showRecentDialog() {
        // Sends the HWRITE module code.
        Intent intent = new Intent(ACTION_RECENT_DIALOG);

        intent.putExtra("module_code", MODULE_HWRITE);

        startActivityForResult(intent, REQUEST_RECENT_DIALOG);
    }

    /**
     * Show Template dialog
     */
    public void showTemplateDialog() {
        // Sends the HSHOW module code, unlike the other dialog methods, which send HWRITE.
        Intent intent = new Intent(ACTION_TEMPLATE_DIALOG);

        intent.putExtra("module_code", MODULE_HSHOW);

        startActivityForResult(intent, REQUEST_TEMPLATE_DIALOG);
    }

    /**
     * Reads only the first provider row matching loding_type 1 and loding_state 12. It sets that
     * row's state to 10 before showing the upload dialog, so a later change notification no longer
     * selects it. lodingChange is cleared even when no row matches.
     */
    private void processLodingChange() {

        Cursor cursor  = getContentResolver()
                .query(CloudServiceConstants.LODING_URI, new String[] {"_id", "loding_type", "loding_state", "document_focused_page", "is_locked", "local_path"}, "loding_type = 1 AND loding_state = 12", null, null);
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int state = cursor.getInt(cursor.getColumnIndex("loding_state"));
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            if (state == 12) {
                CloudDialogHelper.updateLodingState(this, id, 10);
                showUpload(id);
            }
        }
        // Closes the cursor on every path, including when the query returned no rows.
        if (cursor != null)
            cursor.close();

        lodingChange = false;
    }

    /**
     * The Handler is created on the constructing thread, so onChange is delivered there. While
     * paused, a change only sets lodingChange for onResume.
     */
    class LodingObserver extends ContentObserver {

        public LodingObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            if (isPause) {
                lodingChange = true;
                return;
            }
            processLodingChange();
        }

    }

    /**
     * Any change under the account URI updates which sign-in or sign-out view is shown.
     */
    class AccountObserver extends ContentObserver {

        public AccountObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setSigninAndSignoutButtonVisibility();
        }

    }


    /**
     * Checks the cloud login using the launch intent. An error message takes priority and opens
     * the error dialog. A failed login without an error sets mTFCLoginStart and, when
     * isDropboxService() is true, finishes the activity after 4000 ms. A successful login does
     * nothing.
     */
    public void doCheckTFCLicense() {
        CloudDialogHelper.checkCloudLogin(LauncherActivity.this, getIntent(), new CloudDialogHelper.CheckCompleteListener() {
            @Override
            public void OnCheckTFCCompleateListener(boolean loginOk, String errorMsg) {
                if (errorMsg != null) {
                    showTFCErrorDialog(errorMsg);
                } else if(loginOk == false) {
                    mTFCLoginStart = true;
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

    private void showTFCErrorDialog(String errorMsg) {
        // While paused, the message is only stored; onResume calls this again.
        if(isPause) {
            mTFCErrorMsg = errorMsg;
            return;
        }

        String firstMsg = getText(R.string.tfc_get_license_error).toString();
        int secondMsgColor = Color.GRAY;

        if(errorMsg != null) {
            String totalMsg = firstMsg + "\n\n" + errorMsg;

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(totalMsg);
            // Grays only the appended error text. For example, a 5-character first message plus
            // "\n\n" plus "timeout" makes 14 characters, so the span covers positions 7 to 14.
            builder.setSpan(new ForegroundColorSpan(secondMsgColor),
                    totalMsg.length() - errorMsg.length(), totalMsg.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTfcErrorDialog = new AlertDialog.Builder(LauncherActivity.this)
                    .setMessage(builder)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (CloudDialogHelper.isLordedorSpaceService() == false) {
                                finish();
                            }
                        }
                    }).create();
        } else {
            mTfcErrorDialog = new AlertDialog.Builder(LauncherActivity.this)
                    .setMessage(firstMsg)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(CloudDialogHelper.isLordedorSpaceService() == false) {
                                finish();
                            }
                        }
                    }).create();
        }

        // Any dismissal, whether from OK, back or the dismiss in onPause, finishes the activity.
        // The OK button's own conditional finish adds nothing beyond this.
        mTfcErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        mTfcErrorDialog.show();
    }

    /**
     * Needs a network connection (a toast is shown otherwise) and a primary account name (a silent
     * return otherwise). The account name fills the confirmation text.
     */
    public void showCloudLogoutDialog() {
        if(!CloudDialogHelper.isNetworkConnected(LauncherActivity.this)) {
            Toast.makeText(LauncherActivity.this, R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
            return;
        }

        final String id = CloudServiceHelper.getPrimaryAccountName(LauncherActivity.this);
        if(id == null) return;

        View v = LayoutInflater.from(this).inflate(R.layout.cloud_confirm_dialog, null);

        View iconView = v.findViewById(R.id.dialog_icon);
        iconView.setVisibility(View.GONE);

        TextView titleView = (TextView) v.findViewById(R.id.dialog_title);
        titleView.setText(R.string.tfc_signout);

        TextView messageView = (TextView) v.findViewById(R.id.message);
        messageView.setText(String.format(getText(R.string.tfc_signout_confirm).toString(), id));

        View acceptView = v.findViewById(R.id.btn_accept);
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting passes the launch intent to handleDropboxLogin, may finish the
                // activity depending on the service mode, and then dismisses the dialog.
                CloudDialogHelper.handleDropboxLogin(LauncherActivity.this, getIntent());

                if (CloudDialogHelper.isLordedorSpaceService() == false) {
                    finish();
                }
                if (logOutconfirm != null) {
                    logOutconfirm.dismiss();
                }
            }
        });

        // The close and cancel views both just dismiss the dialog.
        View xView = v.findViewById(R.id.btn_close_dialog);
        xView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logOutconfirm != null) {
                    logOutconfirm.dismiss();
                }
            }
        });

        View cancelView = v.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logOutconfirm != null) {
                    logOutconfirm.dismiss();
                }
            }
        });

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.cloudDialogStyle).setView(v).create();
        // The listener sets logOutconfirm back to null, so the null checks in the button handlers
        // guard against a dialog that has already closed.
        logOutconfirm = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), alertDialog, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                logOutconfirm = null;
            }
        }, true);
    }
}
