/*
 * Launch screen that either downloads the suite's APK expansion data or, if none is needed, goes
 * straight to the shared install. onCreate wires a download dialog and an ExpansionDownloadClient
 * to each other and creates the downloader stub. onStart and onStop connect and disconnect that
 * stub. The dialog reports its outcome through onResult, which may start the install and then
 * closes the activity. Both paths pass along the optional delivery intent taken from the launch
 * extras.
 */
package com.lordedor.androidpc.common.shared.suite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.lordedor.androidpc.common.shared.suite.dialog.AbstractDownloadDialog;
import com.lordedor.androidpc.common.shared.suite.dialog.GoogleExpansionSharedDownloadDialog;
import com.lordedor.androidpc.common.shared.suite.expansion.ExpansionDownloadClient;
import com.lordedor.androidpc.common.shared.suite.expansion.ExpansionDownloaderService;
import com.lordedor.androidpc.common.shared.suite.expansion.ExpansionHelper;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;

public class DownloadSharedActivity extends Activity implements AbstractDownloadDialog.DownloadListener {

    /**
     * Stays null when the launch intent lacks the "shared_delivery_intent_key" extra; null is then
     * handed on unchanged to the install and download helpers.
     */
    private Intent deliveryIntent = null;
    private AbstractDownloadDialog dialog;
    private ExpansionDownloadClient expansionClient = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final Intent intent = getIntent();
        if (intent != null && deliveryIntent == null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Intent delivery = extras.getParcelable("shared_delivery_intent_key");
                if (delivery != null) {
                    deliveryIntent = delivery;
                    Log.d("SharedSuite", "DeliveryIntent : " + deliveryIntent.toString());
                }
            }
        }

        setContentView(R.layout.activity_main);

        // The client needs its context, listener and stub set before onStart connects. The
        // listener cast fails with ClassCastException unless this dialog type implements
        // DownloadStateListener.
        dialog = new GoogleExpansionSharedDownloadDialog();
        expansionClient = new ExpansionDownloadClient();
        ((GoogleExpansionSharedDownloadDialog)dialog).downloadClient = expansionClient;
        dialog.setListener(this);
        expansionClient.context = this;
        expansionClient.listener = (ExpansionDownloadClient.DownloadStateListener) dialog;
        expansionClient.stub = DownloaderClientMarshaller.CreateStub(expansionClient, ExpansionDownloaderService.class);

        // A true result leads to the dialog and download path; false leads to the immediate
        // install path.
        if (ExpansionHelper.startExpansionDownload(this, deliveryIntent)) {
            // The isVisible check keeps the same dialog from being shown twice.
            if (dialog != null && !dialog.isVisible()) {
                dialog.show(getFragmentManager(), dialog.getFileName());
                dialog.startDownload(this);
            }
        } else {
            Log.d("SharedSuite", "Already apkexpansion data downloaded");
            SharedDataChecker.startSharedInstall(this, deliveryIntent);
            // Nothing is left for this screen to do after the hand-off, so it closes at once.
            finish();
        }
    }
    @Override
    protected void onStart() {
        // Connecting on every start and disconnecting on every stop keeps download callbacks
        // flowing only while the activity is visible.
        if (expansionClient != null) {
            if (expansionClient.stub != null) {
                expansionClient.stub.connect(expansionClient.context); // Google Play Apc Expansion Downloader 접속
            }
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (expansionClient != null) {
            if (expansionClient.stub != null) {
                expansionClient.stub.disconnect(expansionClient.context); // Google Play Apc Expansion Downloader 해제
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResult(boolean success, String msg) {
        // Results that arrive once the activity is already finishing are ignored, so a second
        // callback cannot start the install again.
        if (!isFinishing()) {
            if (success) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                // Success alone is not trusted; the expansion files are checked again before the
                // install starts, and if they are missing only a log line is written.
                if(ExpansionHelper.hasExpansionFiles(this)) {
                    SharedDataChecker.startSharedInstall(this, deliveryIntent);
                } else {
                    Log.d("SharedSuite", "Error Apk Expansion OBB files");
                }
            } else {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
            // The activity closes after success and after failure alike.
            finish();
        }
    }
}
