/*
 * Runs a shared-data unpack step for a calling app while holding a lock file that other apps
 * check. onCreate rejects remove-from-recent and lock-owner-show intents, keeps any forwarded
 * delivery intent, acquires the lock through tryAcquireLock, picks an unpack fragment from the
 * sharedtype extra, then shows and starts it. The fragment reports back through onResult, which
 * shows a toast, may forward the delivery intent, releases the lock, broadcasts the outcome and
 * finishes. Any exit after the lock is acquired has to call releaseSharedLock, or the next attempt
 * will see the lock as still held.
 */
package com.lordedor.androidpc.common.shared.suite;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lordedor.androidpc.common.shared.suite.control.SharedLockFileManager;
import com.lordedor.androidpc.common.shared.suite.control.SharedLockInfo;
import com.lordedor.androidpc.common.shared.suite.control.SharedLockInfoSerialzer;
import com.lordedor.androidpc.common.shared.suite.dialog.AbstractUnPackFragment;
import com.lordedor.androidpc.common.shared.suite.dialog.AllInOneSharedUnpackFragment;
import com.lordedor.androidpc.common.shared.suite.dialog.DefaultSharedUnpackFragment;
import com.lordedor.androidpc.common.shared.suite.dialog.GoogleExpansionSharedUnpackFragment;
import com.lordedor.androidpc.common.shared.suite.expansion.ObbManager;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;

import java.io.IOException;

public class SharedSuiteActivity extends Activity implements AbstractUnPackFragment.UnpackListener {
    /**
     * Unpack fragment chosen in onCreate; it calls onResult when it is done.
     */
    private AbstractUnPackFragment fragment;

    /**
     * Set by tryAcquireLock; it stays null when no lock was attempted, which makes
     * releaseSharedLock do nothing.
     */
    private SharedLockFileManager lockManager;

    /**
     * Intent forwarded by the caller in the shared_delivery_intent_key extra, started after a
     * successful unpack if isDeliverable accepts it.
     */
    private Intent deliveryIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isPass = false;

        Intent thisIntent = getIntent();
        // A relaunch from onNewIntent carries this action and exists only to end the task, so it
        // stops before any lock work.
        if (isRemoveFromRecentIntent(thisIntent)) {
            finishActivity();
            return;
        }

        // The forwarded intent is only taken when none is held yet.
        if(thisIntent != null && deliveryIntent == null) {
            Bundle extras = thisIntent.getExtras();
            if(extras != null) {
                Intent intent = (Intent) extras.getParcelable("shared_delivery_intent_key");
                if(intent != null) {
                    deliveryIntent = intent;
                    Log.d("SharedSuite", "DeliveryIntent : " + intent.toString());
                }
            }
        }

        // The || short-circuits, so an owner-show intent ends the activity without ever trying the
        // lock. No lock is held on either path, so nothing is released.
        if (isLockOwnerShowIntent(thisIntent) || !tryAcquireLock(thisIntent)) {
            finishActivity();
            return;
        }

        setContentView(R.layout.activity_main);

        if(thisIntent != null){
            String action = thisIntent.getAction();
            if (!TextUtils.isEmpty(action) &&
                    action.equals("com.lordedor.androidpc.common.shared.ACTION_ALL_IN_ONE_SHARED_INSTALL")) {
                Bundle extras = thisIntent.getExtras();
                if (extras != null) {
                    String sharedType = extras.getString("com.lordedor.androidpc.sharedtype");
                    String packageName = extras.getString("com.lordedor.androidpc.shared.match.app");

                    // Starts as true; each branch below that cannot build a usable fragment clears
                    // it again.
                    isPass = true;
                    if(!TextUtils.isEmpty(sharedType)) {
                        if("include_shared_all".equals(sharedType)){
                            fragment = new AllInOneSharedUnpackFragment();
                        } else if("include_shared_default".equals(sharedType)){
                            // include_shared_default uses the all-in-one fragment bound to the
                            // named app only when that app is installed, and otherwise falls back
                            // to the default fragment.
                            if(!TextUtils.isEmpty(packageName) && com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils.isPackageInstalled(this, packageName)){
                                    fragment = new AllInOneSharedUnpackFragment();
                                    fragment.setUserId(packageName);
                            } else {
                                    fragment = new DefaultSharedUnpackFragment();
                            }
                            
                        } else if ("not_include_shared_google_expansion".equals(sharedType)) {
                            fragment = new GoogleExpansionSharedUnpackFragment();
                            ((GoogleExpansionSharedUnpackFragment)fragment).obbManager = new ObbManager(this);
                            // For the expansion type, success depends on whether the OBB zip
                            // opens, not just on the type.
                            isPass = ((GoogleExpansionSharedUnpackFragment)fragment).obbManager.openZipFile();
                        } else if("not_include_shared_other_app".equals(sharedType)){
                            // Unlike include_shared_default, this type has no fallback, so a
                            // missing or uninstalled package aborts.
                            if(!TextUtils.isEmpty(packageName) &&
                                    com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils.isPackageInstalled(this, packageName)){

                                fragment = new AllInOneSharedUnpackFragment();
                                fragment.setUserId(packageName);

                            } else {
                                isPass = false;
                                Log.d("SharedSuite", "shared type : " + sharedType + "not install app " + packageName);
                            }
                        } else {
                            isPass = false;
                        }
                    } else {
                        Log.d("SharedSuite", "shared type : " + sharedType + "unknow shared type");
                        isPass = false;
                    }

                } else{
                    isPass = false;
                }
            } else {
                isPass = false;
            }


            if(isPass){
                if(fragment != null){
                    fragment.setListener(this);
                }
            }

        }

        // The lock is held here, so it has to be released before finishing.
        if(!isPass){
            releaseSharedLock(" onCreate");
            finishActivity();
            return;
        }


        if (fragment != null && !fragment.isVisible()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm
                    .beginTransaction();
            fragmentTransaction.replace(android.R.id.content, fragment,
                    "SharedSuite");
            // The commit allowing state loss does not throw if state was already saved. The
            // transaction is only scheduled, so start2 runs before the fragment is attached.
            fragmentTransaction.commitAllowingStateLoss();

            fragment.start2(this);
        }
    }

    /**
     * Takes the shared lock under this app's name. If another holder is active, it brings the
     * holder's recorded intent to the front and returns false. A NOT_RELEASE_LOCK status is
     * cleared by unlocking and then retrying through a recursive call. An IOException or a null
     * intent gives false.
     */
    private boolean tryAcquireLock(Intent intent) {
        lockManager = SharedLockFileManager.getInstance(SharedLockFileManager.getVersionName(this));
        if (intent != null) {
            SharedLockFileManager.STATUS status;
            String action = intent.getAction();
            // The lock record holds this package, the launching action and the current time in
            // milliseconds as a string.
            SharedLockInfo lockInfo = new SharedLockInfo(getPackageName(), action, String.valueOf(System.currentTimeMillis()));
            try {
                status = lockManager.tryLock2(lockInfo);
                if (SharedLockFileManager.STATUS.LOCK_SUCCESS == status) {
                    return true;
                } else if (SharedLockFileManager.STATUS.ALREADY_LOCK == status) {
                    // 락이 걸려있으면 락 소유자를 띄워준다.
                    SharedLockInfoSerialzer serializer = SharedLockFileManager.readLockInfo();
                    SharedLockInfo ownerInfo = (serializer != null ? serializer.getSharedLockInfo() : null);
                    Intent ownerIntent = (ownerInfo != null ? ownerInfo.getLockOwnerIntent() : null);
                    if (ownerIntent != null) {
                        Log.w("SharedSuite", "run Intent (owner show) : " + ownerIntent.toString());
                        // 이미 진행중이면 owner 를 깨운다.
                        startActivity(ownerIntent);
                    }
                    // Ends this instance whether or not the owner's intent could be read.
                    return false;
                } else if (SharedLockFileManager.STATUS.LOCK_INFO_WRITE_FAILED == status) {
                    return false;
                } else if (SharedLockFileManager.STATUS.NOT_RELEASE_LOCK == status) {
                    releaseSharedLock(" initSharedLock()_notReleaseLock");
                    return tryAcquireLock(intent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishes this instance, then starts a fresh instance in a new, cleared task that is
        // excluded from recents. That instance's onCreate sees the same action and finishes at
        // once, taking the task out of recents.
        if (isRemoveFromRecentIntent(intent)) {
            finishActivity();
            Intent launchIntent = new Intent(this, SharedSuiteActivity.class);
            launchIntent.setAction("com.lordedor.androidpc.common.shared.ACTION_REMOVE_FROM_RECENT");
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                    Intent.FLAG_ACTIVITY_NO_ANIMATION |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
            return;
        }

        // The result is discarded, so an owner-show intent that reaches a running instance does
        // not end it.
        isLockOwnerShowIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back is swallowed. The activity only leaves through onResult or
        // the early exits in onCreate.
        Log.d("dev_user", "onBackPressed");
    }

    private static boolean isRemoveFromRecentIntent(Intent intent) {
        return (intent != null && "com.lordedor.androidpc.common.shared.ACTION_REMOVE_FROM_RECENT".equals(intent.getAction()));
    }

    private static boolean isLockOwnerShowIntent(Intent intent) {
        boolean bShouldAbort = false;
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.contains("ACTION_SHARED_INSTALL_LOCK_OWNER_SHOW")) {
                bShouldAbort = true;
            }
        }
        return bShouldAbort;
    }

    @Override
    public final void onResult(boolean result) {
        // Guards against a second callback after finishing has begun, which would otherwise unlock
        // and broadcast twice.
        if(isFinishing()){
            return;
        }

        if(result){
            // Shared data for the partner app is cleared only on success.
            SharedDataManager.getInstance(SharedSuiteActivity.this).clearSharedDataForFriend(SharedSuiteActivity.this);
            Toast.makeText(getApplicationContext(), getString(R.string.unpacked_dialog_finish_title), Toast.LENGTH_LONG).show();
            
            //shared install  후에 Intent 호출
            if(deliveryIntent != null && isDeliverable(deliveryIntent)){
                // The new task and new document flags open the target as its own task. The grant
                // flags pass read access to URIs the forwarded intent carries.
                deliveryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deliveryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                deliveryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                deliveryIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                startActivity(deliveryIntent);
            }
        } else{
            Toast.makeText(getApplicationContext(), getString(R.string.unpacked_dialog_stop_title), Toast.LENGTH_LONG).show();
        }
        // Runs for success and failure alike, before the finish broadcast, so listeners see the
        // lock already free.
        releaseSharedLock(" OnDissmiss");
        Intent is = new Intent("com.lordedor.office.service.shared.install.finish");
        Bundle extras = new Bundle();
        extras.putBoolean("shared_install_result", result);
        is.putExtras(extras);
        sendBroadcast(is);
        finishActivity();
    }

    private boolean isDeliverable(Intent intent) {
        ComponentName target = intent.resolveActivity(getPackageManager());
        if (target == null || getPackageName().equals(target.getPackageName())) {
            return false;
        }
        if (!isForeignUri(intent.getData())) {
            return false;
        }
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (!isForeignUri(clip.getItemAt(i).getUri())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isForeignUri(Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme()) || uri.getAuthority() == null) {
            return true;
        }
        ProviderInfo info = getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
        return info == null || !getPackageName().equals(info.packageName);
    }

    /**
     * The caller string is only used for logging.
     */
    private void releaseSharedLock(String caller) {
        Log.d("SharedSuite", "releaseSharedLock : caller" + caller);
        if (lockManager != null) {
            lockManager.unlock();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * finish 메소드 대신에 호출 할 것.
     */
    private void finishActivity() {
        // From API 21, this also removes the task from recents rather than only finishing the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }
}
