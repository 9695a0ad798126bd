/*
 * Base activity that gates startup behind permission checks and reports desktop-mode switches to
 * subclasses. onCreate and onStart decide, from the "permission2.pref" preferences, AppConfig and
 * the current grant results, whether to show a confirmation screen, request runtime permissions or
 * call onCreateBeWraped once everything is granted. Denied permissions go through updateMessage,
 * which either asks the system again or shows a dialog pointing to the app settings.
 * onRequestPermissionsResult records each asked permission in the same preferences and finishes on
 * any denial. A receiver registered in onPostCreate and unregistered in onDestroy flags
 * desktop-mode changes, which onResume hands to dexOnOffMessage.
 */
package com.lordedor.androidpc.navlauncher;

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
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.permission.PermissionConfirmActivity;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.tf.base.appconfig.AppConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class LordedorAppCompatActivity extends AppCompatActivity {
    private static final String IS_NOT_RESUMEABLE = "isNotResumeable";

    protected static final int REQUEST_CHECK_PERMISSION = 131123;
    /**
     * Request codes are masked to their low 16 bits because the support FragmentActivity rejects
     * startActivityForResult codes that use the upper bits; 173841 & 0xFFFF gives 42769.
     */
    public static final int REQUEST_CODE_CHECK_PERMISSION = 173841 & 0xFFFF;
    public static final int REQUEST_CODE_CHECK_PERMISSION_ON_CREATE_TIME = 173842 & 0xFFFF;
    public static final int REQUEST_CODE_CHECK_PERMISSION_ACTION = 173843 & 0xFFFF;
    public static final int REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION = 173844 & 0xFFFF;

    /**
     * startPermissionActivity treats this action id as the core-permission check; any other id is
     * routed to REQUEST_CODE_CHECK_PERMISSION_ACTION.
     */
    private static final int ACTION_ID_CHECK_CORE_PERMISSION = 0;

    public static final boolean IS_N_OVER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    /**
     * Detected only by a substring match on the device model name.
     */
    public static final boolean IS_CHROMEBOOK = Build.MODEL.contains("Chromebook");

    private boolean isShowingCheckPermissionDialog = false;
    /**
     * Guards requestRuntimePermissions so that only one system request runs at a time; cleared in
     * onRequestPermissionsResult.
     */
    private boolean isDialogShowing = false;

    public enum BroadcastMessage {
        DeX_On,
        DeX_Off;
    }

    private BroadcastReceiver mDesktopModeBR = null;

    /**
     * The two actions the desktop-mode receiver listens for; both are added to the filter in
     * onPostCreate.
     */
    public static final String DEX_ON_ACTION = "android.app.action.ENTER_KNOX_DESKTOP_MODE";
    public static final String DEX_OFF_ACTION = "android.app.action.EXIT_KNOX_DESKTOP_MODE";


    final class DesktopModeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive (Context context, Intent intent) {
            String action = intent.getAction();
            if (DEX_ON_ACTION.equals(action)) { // Enter desktop mode
                onBroadcastReceive(BroadcastMessage.DeX_On);
            } else if (DEX_OFF_ACTION.equals(action)) { // Exit desktop mode
                onBroadcastReceive(BroadcastMessage.DeX_Off);
            }
            // The flag is set for any action delivered, and onResume clears it, so several
            // broadcasts while paused lead to one dexOnOffMessage call.
            isDeXModeChanged = true;
        }
    }

    /**
     * Called from onReceive before the change flag is set; the default does nothing.
     */
    protected void onBroadcastReceive(BroadcastMessage msg) {
    }
    /**
     * Set by the receiver and cleared in onResume after dexOnOffMessage runs.
     */
    private boolean isDeXModeChanged =false;

    protected boolean mInitModeDeX = false;

    /**
     * Marks that PermissionConfirmActivity has been launched, so onStart can tell a first start
     * from the return after confirmation.
     */
    public boolean isPermissionConfirmShow = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog-style subclasses finish at once when any core permission is missing, instead of
        // going through the request flow.
        if (isDialogActivity()) {
            if (!PermissionUtils.allGranted(PermissionUtils.checkPermissions(LordedorAppCompatActivity.this, getCorePermission()))) {
                finish();
            }
        }
        // For non-resumable subclasses with a core permission missing: if the confirmation screen
        // has neither been shown nor confirmed in "permissionConfirm", it is launched and the rest
        // of onCreate is skipped; otherwise the core check starts and this activity finishes.
        if (isNotResumeable()) {
            // 모든 권한이 허가된 경우 바로 실행.
            if (!PermissionUtils.allGranted(PermissionUtils.checkPermissions(LordedorAppCompatActivity.this, getCorePermission()))) {
                SharedPreferences sharedPreferences = getSharedPreferences("permission2.pref", MODE_PRIVATE);
                boolean isPermissionConfirmed = sharedPreferences.getBoolean("permissionConfirm", false);
                if (!isPermissionConfirmShow && !isPermissionConfirmed) {
                    isPermissionConfirmShow = true;
                    Intent confirmIntent = new Intent(this, PermissionConfirmActivity.class);
                    // Its result arrives in onActivityResult under
                    // REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION.
                    startActivityForResult(confirmIntent, REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION);
                    return;
                } else {
                    startcheckCorePermissionActivity(false);
                    finish();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A non-resumable activity waiting on the confirmation screen leaves all checks to
        // onActivityResult.
        if (isNotResumeable()) {
            if (isPermissionConfirmShow == true) {
                return;
            }
        }

        // With AppConfig.permissionConfirmEnable on, the first unconfirmed start launches the
        // confirmation screen; the next start with the screen already shown but still unconfirmed
        // means the user left without confirming, so the activity finishes.
        boolean isPermissionConfirmed = PermissionUtils.isPermissionConfirmed(LordedorAppCompatActivity.this);
        if (isPermissionConfirmShow == false && isPermissionConfirmed == false && AppConfig.permissionConfirmEnable == true) {
            isPermissionConfirmShow = true;
            Intent confirmIntent = new Intent(this, PermissionConfirmActivity.class);
            startActivity(confirmIntent);
            return;
        } else if (isPermissionConfirmShow == true && isPermissionConfirmed == false && AppConfig.permissionConfirmEnable == true) {
            isPermissionConfirmShow = false;
            finish();
            return;
        }

        String[] needCheckPermission = getCorePermission();
        // Passing true accepts a filtered list shorter than the input, so only a null list
        // finishes the activity inside this check.
        int[] gps = checkRuntimePermissions(true, needCheckPermission);
        ArrayList<String> deniedPermissions = new ArrayList<String>();
        boolean allGranted = true;
        for (int i = 0; i < gps.length; i++) {
            if (gps[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(needCheckPermission[i]);
                allGranted = false;
            }
        }
        // Runs on every start where all core permissions are granted, so onCreateBeWraped can be
        // called more than once in the activity's life.
        if (allGranted) {
            onCreateBeWraped(null);
        } else {
            startcheckCorePermissionActivity(true);
        }
    }


    /**
     * Subclasses returning true take the stricter path in onCreate and onStart.
     */
    protected boolean isNotResumeable() {
        return false;
    }

    /**
     * Any extra permission whose stored flag is true, or absent since the default is true, selects
     * the full list; only when every extra permission is stored as false, or there are none, does
     * the required list remain. For example, once onRequestPermissionsResult has stored false for
     * every extra permission, only the required ones are checked.
     */
    protected String[] getCorePermission() {
        boolean moreThanOneFalse = false;
        SharedPreferences sh = getSharedPreferences("permission2.pref", MODE_PRIVATE);

        for (String permission : PermissionUtils.getExtraPermissions()) {
            boolean permissionValue = sh.getBoolean(permission, true);
            if (permissionValue) {
                moreThanOneFalse = true;
                break;
            }
        }

        if (moreThanOneFalse) {
            return PermissionUtils.filterRequestedPermissions(this, PermissionUtils.getAllPermissions());
        }

        return PermissionUtils.filterRequestedPermissions(this, PermissionUtils.getRequiredPermissions());
    }

    protected int[] checkRuntimePermissions(String[] checkPermissions) {
        return checkRuntimePermissions(false, checkPermissions);
    }

    protected int[] checkRuntimePermissions(boolean checkWithoutMismatch, String[] checkPermissions) {

        String[] filteredPermissions = PermissionUtils.filterRequestedPermissions(this, checkPermissions);
        // && binds tighter than ||, so a length mismatch counts only when checkWithoutMismatch is
        // false, while a null array always counts. After finish() the method still goes on to the
        // return below.
        if (filteredPermissions == null || checkPermissions == null
                || filteredPermissions.length != checkPermissions.length && !checkWithoutMismatch) {
            Toast.makeText(this, com.lordedor.androidpc.common.R.string.permission_invalid, Toast.LENGTH_SHORT).show();
            finish();
        }

        return PermissionUtils.checkPermissions(this, filteredPermissions);
    }

    /**
     * Subclasses returning true are finished in onCreate when any core permission is missing.
     */
    protected boolean isDialogActivity() {
        return false;
    }


    /**
     * Core permissions are filtered again before the check, which runs checkPermissions in this
     * activity.
     */
    protected void startcheckCorePermissionActivity(boolean isResumeable) {
        startPermissionActivity(isResumeable, true,
                PermissionUtils.filterRequestedPermissions(this, getCorePermission()));
    }

    /**
     * Always checks as core, so a full grant broadcasts the results and finishes this activity.
     */
    protected void startPermissionActivity(boolean isResumeable, boolean checkCorePermission, String[] needCheckPermission) {
        checkPermissions(true, needCheckPermission);
    }

    protected void startRuntimePermisionActivity(int actionId, String[] needCheckPermission) {
        startPermissionActivity(true, actionId, needCheckPermission);
    }

    /**
     * Starts the permission screen through an implicit action; the core id uses single-top and
     * REQUEST_CODE_CHECK_PERMISSION, while every other id uses
     * REQUEST_CODE_CHECK_PERMISSION_ACTION and comes back through
     * onRuntimePermissionActivityResult.
     */
    protected void startPermissionActivity(boolean isResumeable, int actionId, String[] needCheckPermission) {
        try {
            Intent intent = new Intent("com.tf.intent.action.CHECK_PERMISSION");
            // Limiting the intent to this package means only this app's activity can handle it.
            intent.setPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            intent.putExtra("isResumeable", isResumeable);

            intent.putExtra("actionId", actionId);
            intent.putExtra("requirePermissions", needCheckPermission);
            if (actionId != ACTION_ID_CHECK_CORE_PERMISSION) { // 권한 필요
                intent.putExtra("checkCorePermission", false);
                startActivityForResult(intent, REQUEST_CODE_CHECK_PERMISSION_ACTION);
            } else { // 핵심권한

                intent.putExtra("checkCorePermission", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, REQUEST_CODE_CHECK_PERMISSION);
            }
        } catch (ActivityNotFoundException e) {
            // With no matching activity the request is only logged, and no result will arrive.
            Log.e("RequestPermission", e.getMessage());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the confirmation screen an OK result starts the core check; in either case this
        // activity finishes, and processing goes on into the checks below.
        if (requestCode == REQUEST_CODE_CHECK_PERMISSION_CONFIRM_ACTION) {
            if (resultCode == RESULT_OK) {
                startcheckCorePermissionActivity(false);
            }
            finish();
        }

        // Without result data only a cancelled core check matters, and it finishes the activity.
        if (data == null) {
            if (requestCode == REQUEST_CODE_CHECK_PERMISSION &&
                    resultCode == RESULT_CANCELED) {
                finish();
            }
            return;
        }

        String[] permissions = null;
        int[] grantResults = null;

        permissions = data.getStringArrayExtra("permissions");
        grantResults = data.getIntArrayExtra("grantResults");

        if (requestCode == REQUEST_CODE_CHECK_PERMISSION) {

            if (resultCode == RESULT_CANCELED) {
                finish();
            }

            // A cancelled core result finishes but still reaches this check; a result of any kind
            // also finishes when areRequiredPermissionsGranted reports a required permission
            // missing.
            if (!PermissionUtils.areRequiredPermissionsGranted(permissions, grantResults)) {
                finish();
                return;
            }
        } else if (requestCode == REQUEST_CODE_CHECK_PERMISSION_ACTION) {
            // -1 is passed when the result has no actionId.
            onRuntimePermissionActivityResult(data.getIntExtra("actionId", -1), permissions, grantResults);
        }

    }
    /**
     * Hook for results of non-core permission requests; the default does nothing.
     */
    protected void onRuntimePermissionActivityResult(int  actionId, String[] permissions, int[] grantResults) {
    }

    /**
     * Hook run when all core permissions are granted, from onStart and from
     * onRequestPermissionsResult.
     */
    protected void onCreateBeWraped(Bundle createBundle) {
    }
// 여기서 모든 권한을 체크 후 해야 할 작업이 있는 경우 반드시 오버라이드.

    private void requestRuntimePermissions(String[] permissions, int requestCode) {
        // Nothing is requested for a null or empty list.
        if (permissions == null || permissions.length == 0)
            return;

        // No runtime request is made when the device is below API 23 or the app targets below 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return;
        }

        try {
            if (isDialogShowing == false) {
                isDialogShowing = true;

                // Called by reflection as a public method taking String[] and int; its result
                // comes back in onRequestPermissionsResult.
                Method checkMethod = getClass().getMethod("requestPermissions", String[].class, Integer.TYPE);
                checkMethod.invoke(this, permissions, requestCode);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The system answer for each permission is read by reflection, then forced to true for any
     * permission with no stored false flag, that is, one not yet passed through
     * onRequestPermissionsResult; so a permission never asked before is always requested directly.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        boolean show = true;

        try {
            Method shouldShowMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
            for (String p : permissions) {
                show = (Boolean) shouldShowMethod.invoke(this, p);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = this.getSharedPreferences("permission2.pref", Context.MODE_PRIVATE);
        for (String p : permissions) {

            // A missing key reads as true.
            boolean isAlreadyRequest = sharedPreferences.getBoolean(p, true);
            if (isAlreadyRequest) { // 이 권한에 대한 사용자의 다시 체크해 주세요 옵션이 체크된 것이 하나라도 있으면 여전히 리퀘스트를 바로 요청
                show = true;
            }

        }

        return show;
    }

    /**
     * Grant results are parallel to needCheck, so gps[i] belongs to needCheck[i].
     */
    private void checkPermissions(boolean isCheckCore, String[] needCheck) {
        int[] gps = PermissionUtils.checkPermissions(this, needCheck);
        ArrayList<String> deniedPermissions = new ArrayList<String>();
        boolean allGranted = true;
        for (int i = 0; i < gps.length; i++) {
            if (gps[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(needCheck[i]);
                allGranted = false;
            }
        }
        // A full grant broadcasts the results and closes this activity; otherwise only the denied
        // subset goes on to updateMessage.
        if (allGranted) {
            notifyPermissionsAreGranted(isCheckCore, needCheck, gps);
            finish();
            return;
        } else {
            updateMessage(deniedPermissions);
        }
    }

    private void updateMessage(ArrayList<String> deniedPermissions) {
        String[] onceDeniedPermissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
        // A true answer goes back to the system request; otherwise the explanatory dialog below is
        // built.
        if (shouldShowRequestPermissionRationale(onceDeniedPermissions)) {
            requestRuntimePermissions(onceDeniedPermissions, 1234);
        } else {
            // The dialog shows a message with the app name in bold, one row per denied permission
            // with its group icon and label, and buttons to cancel or open the app's settings.
            String appName = getString(getApplicationInfo().labelRes);
            SpannableStringBuilder message = new SpannableStringBuilder();
            message.append(getString(com.lordedor.androidpc.common.R.string.permission_dialog_message, appName));

            // The bold span covers the first place the app name appears in the formatted message.
            int start = message.toString().indexOf(appName);
            int end = start + appName.length();
            message.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            View root = LayoutInflater.from(this).inflate(com.lordedor.androidpc.common.R.layout.permission_dialog, null);
            TextView messageView = (TextView) root.findViewById(com.lordedor.androidpc.common.R.id.message);
            messageView.setText(message);

            LinearLayout permissionList = (LinearLayout) root.findViewById(com.lordedor.androidpc.common.R.id.permission_list);
            for (String p : onceDeniedPermissions) {
                try {
                    PermissionInfo permissionInfo = getPackageManager().getPermissionInfo(p, PackageManager.GET_META_DATA);
                    // A NameNotFoundException from either lookup skips that permission's row.
                    PermissionGroupInfo permissionGroupInfo = getPackageManager().getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA);

                    TextView textView = new TextView(this);

                    textView.setCompoundDrawablePadding(10);

                    Drawable icon = permissionGroupInfo.loadIcon(getPackageManager());
                    // mutate() gives this row its own drawable state, so the tint does not carry
                    // over to other users of the same icon.
                    icon.mutate().setColorFilter(0x80252525, PorterDuff.Mode.MULTIPLY);
                    textView
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

                    textView.setText(permissionGroupInfo.loadLabel(getPackageManager()));
                    textView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Small);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(this.getResources().getColor(android.R.color.black));
                    permissionList.addView(textView);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            dialog.setView(root);
            // Uses a "cancel" string from this app's package when one exists, else the platform
            // cancel label; getIdentifier returns 0 when none is found.
            final int cancel = getResources().getIdentifier("cancel", "string",
                    getPackageName());
            dialog.setNegativeButton((cancel > 0 ? cancel : android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            dialog.setPositiveButton(com.lordedor.androidpc.common.R.string.permission_dialog_btn_positive,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system details screen for this package; the activity stays
                            // open, and onStart checks the permissions again when the user comes
                            // back.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Dismissing with back finishes like the cancel button; touches outside are blocked
            // below.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            final AlertDialog dialogView = dialog.create();
            dialogView.setCanceledOnTouchOutside(false); // 다이얼로그 바깥을 터치할 경우 다이얼로그를 종료하지 않는다.
            dialogView.show();
        }
    }

    /**
     * Packs permissions and grant results as extras; only core checks broadcast them.
     */
    private void notifyPermissionsAreGranted(boolean isCheckCore, String[] permissions, int[] grantResults) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("permissions", permissions);
        resultIntent.putExtra("grantResults", grantResults);

        if (isCheckCore) {
            sendBroadcast(resultIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {

        // An empty result array counts as not granted.
        boolean permissionGranted = grantResults.length > 0;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
            }
        }
        // Clears the guard so requestRuntimePermissions can ask again.
        isDialogShowing = false;

        SharedPreferences sharedPreferences = this.getSharedPreferences("permission2.pref", Context.MODE_PRIVATE);
        // Storing false marks each asked permission as already requested, which
        // shouldShowRequestPermissionRationale and getCorePermission read; commit() writes it
        // before the next step runs.
        for (String p : permission) {
            sharedPreferences.edit().putBoolean(p, false).commit();
        }

        // Results are broadcast even when some were denied.
        notifyPermissionsAreGranted(true, permission, grantResults);

        ArrayList<String> deniedPermissions = new ArrayList<String>();
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }

        // Any denial, or an empty result from an interrupted request, finishes. A full grant runs
        // onCreateBeWraped, then refresh.
        if (!permissionGranted || !allGranted) {
            finish();
        } else {
            onCreateBeWraped(null);
            refresh();
        }
	}
    /**
     * Hook run after onCreateBeWraped once a runtime request is fully granted; the default does
     * nothing.
     */
    protected void refresh() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set by DesktopModeReceiver, so the message shows once the activity is
        // visible again.
        if (isDeXModeChanged){
            dexOnOffMessage();
            isDeXModeChanged =false;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registered after creation completes and unregistered in onDestroy, so broadcasts are
        // received only in between.
        mDesktopModeBR = new DesktopModeReceiver();
        IntentFilter desktopModeFilter = new IntentFilter();
        desktopModeFilter.addAction(DEX_ON_ACTION);
        desktopModeFilter.addAction(DEX_OFF_ACTION);
        registerReceiver(mDesktopModeBR, new IntentFilter(desktopModeFilter));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDesktopModeBR != null) {
            this.unregisterReceiver(mDesktopModeBR);
            mDesktopModeBR = null;
        }
    }

    /**
     * Hook run from onResume after a desktop-mode broadcast; the default does nothing.
     */
    protected void dexOnOffMessage() {

    }

}
