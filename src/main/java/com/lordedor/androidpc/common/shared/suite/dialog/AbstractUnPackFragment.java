/*
 * Base fragment that decides which shared 7z archives need unpacking, runs a BaseUnpackTask and
 * records what was installed. start2 loads the footprint from the app's assets, or another
 * package's when a user id is set, and the installed footprint, then asks the subclass for a task
 * and total size and executes it. Subclasses use filterNeedInstall to drop archives whose info is
 * unchanged and markInstalled to copy asset info into the installed footprint, which onSuccess
 * persists. Progress and results come back through the UnpackListener callbacks.
 */
package com.lordedor.androidpc.common.shared.suite.dialog;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordedor.androidpc.common.shared.suite.R;
import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.control.SharedFileInfo;
import com.lordedor.androidpc.common.shared.suite.control.SharedFilesSerialzer;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.androidpc.common.shared.suite.tasks.BaseUnpackTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class AbstractUnPackFragment extends Fragment implements BaseUnpackTask.UnpackListener {

    protected BaseUnpackTask unpackTask;
    protected long totalSize;
    protected Context context;
    protected ProgressBar progressBar;
    protected int progress;
    /**
     * Footprint read from the assets; installedFootprint comes from SharedDataManager and is
     * updated by markInstalled.
     */
    protected SharedFilesSerialzer assetsFootprint;
    protected SharedFilesSerialzer installedFootprint;
    protected TextView stateText;

    protected SharedDataManager sharedDataManager = null;
    /**
     * Package name whose assets are used instead of this app's; null means this app.
     */
    protected String userId = null;

    static {
        // Loaded when the class is first initialized; a missing library fails with
        // UnsatisfiedLinkError at that point.
        System.loadLibrary("tfexternal");
        System.loadLibrary("fontbase");
        System.loadLibrary("hncfont");
    }

    /**
     * Receives the unpack result
     */
    public interface UnpackListener {
        void onResult(boolean success);
    }

    protected UnpackListener listener;
    public final void setListener(UnpackListener listener) {
        this.listener = listener;
    }

    /**
     * The installed footprint is written only here, after the task succeeds, and only when a
     * listener is set.
     */
    @Override
    public final void onSuccess() {
        if (listener != null) {
            if (sharedDataManager != null) {
                sharedDataManager.writeSharedFilesFootprint(installedFootprint);
            }
            listener.onResult(true);
            if (!isDetached()) {
                if(getActivity() != null) onDestroy();
            }
        }
    }

    /**
     * On failure the footprint marked by createTask is not written, so storage keeps the previous
     * installed state.
     */
    @Override
    public final void onFailure() {
        if (listener != null) {
            listener.onResult(false);
            if (!isDetached()) {
                if(getActivity() != null) onDestroy();
            }
        }
    }

    /**
     * Values above 100 are ignored; 75 shows the install string plus "...75%". Needs the views
     * from onCreateView.
     */
    @Override
    public final void onProgress(int progress) {
        this.progress = progress;
        if (this.progress <= 100) {
            String tmpProgressText = "";
            tmpProgressText = String.format("%d", this.progress) + "%";
            progressBar.setProgress(this.progress);
            if (context != null) {
                stateText.setText(
                        context.getString(R.string.unpacked_dialog_install_state_text) + "..." + tmpProgressText);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the running task and its listener reference survive configuration changes.
        setRetainInstance(true);
    }

    public abstract BaseUnpackTask createTask(SharedDataManager pDataManager);
    public abstract long getTotalSize();

    /**
     * createTask runs before getTotalSize because subclasses narrow their file lists in createTask
     * and size only what remains. When a user id is set but its package context is null,
     * assetsFootprint keeps its previous value, null on first use, and then every archive counts
     * as needing install.
     */
    final public void start2(Context context) {
        this.context = context;

        sharedDataManager = SharedDataManager.getInstance(this.context);

        if(this.hasUserId()) {
            Context packageContext = SharedSuiteUtils.createPackageContextSafe(this.context, this.userId);
            if (packageContext != null) {
                assetsFootprint = this.sharedDataManager.getAsstsSharedFilesFootprint(packageContext);
            }
        } else {
            assetsFootprint = sharedDataManager.getAsstsSharedFilesFootprint(this.context);
        }

        installedFootprint = sharedDataManager.getInstalledSharedFilesFootprint();

        // A new task is built only once; a later call re-executes the same task unless it is
        // running, and AsyncTask accepts execute only once.
        if (unpackTask == null) {
            unpackTask = createTask(sharedDataManager);
            totalSize = getTotalSize();
        } else if (unpackTask.getStatus() == AsyncTask.Status.RUNNING) {
            Log.w("SharedSuite", "Already Suite shared install task running...");
            return;
        }

        if (unpackTask != null) {
            BaseUnpackTask baseUnpackTask = unpackTask;
            long totalValue = totalSize;
            baseUnpackTask.listener = this;
            // listener and totalValue must be set before execute so the task reports to this
            // fragment.
            baseUnpackTask.totalValue = totalValue;

            unpackTask.execute();
        }
    }

    final public void setUserId(String packageName) {
        userId = packageName;
    }

    final public boolean hasUserId() {
        return userId != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.progress_dialog_install, null, true);
        stateText = (TextView) v.findViewById(R.id.install_state_text);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        if (SharedSuiteUtils.isRtlLanguage()) {
            progressBar.setRotation(180);
        }

        // Consumes back so it does nothing here; other keys return false and pass on.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.d("devlog","KEYCODE_BACK");
                    return true;
                }else{
                    Log.d("devlog","KEYCODE_BACK2");
                }
                return false;
            }
        });
        return v;
    }

    /**
     * Returns the archives of in that need unpacking, keeping their order. Without both footprints
     * every name is kept, and unknown names are kept too. FontInfo is compared only when
     * SharedDataManager asks to verify it, otherwise it is kept. Example: if isFileInfoChanged
     * reports no change for defaultFonts, "APC_Shared_DefaultFonts.7z" is dropped and the rest
     * kept.
     */
    public final ArrayList<String> filterNeedInstall(ArrayList<String> in) {
        ArrayList<String> out = new ArrayList<>();

        for (String zipName: in) {

            boolean need = true;

            if(assetsFootprint != null && installedFootprint != null) {
                if (zipName.equals("APC_Shared_FontInfo.7z")) {
                    if (SharedDataManager.getInstance(context).isVerifySharedFontInfo()) {
                        need = SharedDataChecker.isFileInfoChanged(assetsFootprint.fontInfo, installedFootprint.fontInfo, true);
                    }
                } else if (zipName.equals("APC_Shared_DefaultFonts.7z")){
                    need = isNeedInstall(assetsFootprint.defaultFonts, installedFootprint.defaultFonts);
                } else if (zipName.equals("APC_Shared_DefaultOther.7z")) {
                    need = isNeedInstall(assetsFootprint.defaultOther, installedFootprint.defaultOther);
                } else if (zipName.equals("APC_Shared_ExFonts.7z")) {
                    need = isNeedInstall(assetsFootprint.expansionFonts, installedFootprint.expansionFonts);
                } else if (zipName.equals("APC_Shared_ExOther.7z")) {
                    need = isNeedInstall(assetsFootprint.expansionOther, installedFootprint.expansionOther);
                }
            }

            if (need) {
                out.add(zipName);
                Log.d("SharedSuite", "need install : " + zipName);
            } else {
                Log.d("SharedSuite", "need not install : " + zipName);
            }
        }
        return out;
    }

    private boolean isNeedInstall(SharedFileInfo assetsFileInfo, SharedFileInfo installedFileInfo) {
        return SharedDataChecker.isFileInfoChanged(assetsFileInfo, installedFileInfo, false);
    }

    /**
     * Points each listed group of installedFootprint at the same SharedFileInfo object as
     * assetsFootprint and stamps its installdate, so the asset copy gets the date too. Nothing is
     * marked when assetsFootprint is null, though an empty installedFootprint is still created.
     */
    public final void markInstalled(ArrayList<String> files) {
        if (installedFootprint == null) {
            installedFootprint = new SharedFilesSerialzer();
        }

        if (assetsFootprint == null) {
            Log.e("SharedSuite", "mSharedFilesfp is null");
            return;
        } else {
            installedFootprint.sharedGroup = assetsFootprint.sharedGroup;
        }

        // hh is the 12-hour clock, so 14:05:09 and 02:05:09 both end in 020509.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
        String date = sdf.format(new Date());

        for (String zipName : files) {
            if (zipName.equals("APC_Shared_FontInfo.7z")) {
                installedFootprint.fontInfo = assetsFootprint.fontInfo;
                installedFootprint.fontInfo.installdate = date;
            } else if (zipName.equals("APC_Shared_DefaultFonts.7z")) {
                installedFootprint.defaultFonts = assetsFootprint.defaultFonts;
                installedFootprint.defaultFonts.installdate = date;
            } else if (zipName.equals("APC_Shared_DefaultOther.7z")) {
                installedFootprint.defaultOther = assetsFootprint.defaultOther;
                installedFootprint.defaultOther.installdate = date;
            } else if (zipName.equals("APC_Shared_ExFonts.7z")) {
                installedFootprint.expansionFonts = assetsFootprint.expansionFonts;
                installedFootprint.expansionFonts.installdate = date;
            } else if (zipName.equals("APC_Shared_ExOther.7z")) {
                installedFootprint.expansionOther = assetsFootprint.expansionOther;
                installedFootprint.expansionOther.installdate = date;
            }
        }
    }

}
