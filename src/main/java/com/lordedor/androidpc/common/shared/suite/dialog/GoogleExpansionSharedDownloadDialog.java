/*
 * Shows the progress of an expansion (.obb) download by acting as the DownloadStateListener of an
 * ExpansionDownloadClient. It turns that client's callbacks into TaskListener calls and on-screen
 * state text. startDownload must run first, because it sets the context and points taskListener at
 * this dialog, and onProgress, onFailed, onComplete and cancel all depend on both. resume, pause
 * and cancel reach the remote downloader service through downloadClient. The continue and cancel
 * buttons are hidden while downloading and shown again when paused.
 */
package com.lordedor.androidpc.common.shared.suite.dialog;

import android.content.Context;
import android.os.Messenger;
import android.util.Log;
import android.view.View;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.lordedor.androidpc.common.shared.suite.R;
import com.lordedor.androidpc.common.shared.suite.expansion.ExpansionDownloadClient;
import com.lordedor.androidpc.common.shared.suite.tasks.NotifyingAsyncTask;

/**
 *
 * 확장(*.obb) 파일 다운로드 처리.
 *
 * */
public class GoogleExpansionSharedDownloadDialog extends AbstractDownloadDialog
        implements ExpansionDownloadClient.DownloadStateListener
{
    /**
     * Receives progress, failure and completion messages; startDownload sets it to this dialog,
     * and it is null until then.
     */
    public NotifyingAsyncTask.TaskListener taskListener;

    /**
     * Never assigned in this class; while it is null, resume, cancel and pause do nothing at all.
     */
    public ExpansionDownloadClient downloadClient = null;

    /**
     * 다운로드에 사용할 콘텍스트와 리스너를 설정한다.
     *
     * @param context 사용할 콘텍스트
     * */
    @Override
    public final void startDownload(Context context)
    {
        this.context = context;
        taskListener = this;

        startOffset = 100;
    }


    @Override
    public final String getFileName() {
        return GoogleExpansionSharedDownloadDialog.class.getSimpleName();
    }


    @Override
    public final void resume() {
        // Asks the connected service to continue; if the client exists but its service is not yet
        // connected, only an error is logged.
        if (downloadClient != null) {
            ExpansionDownloadClient client = downloadClient;
            if (client.downloaderService != null) {
                client.downloaderService.requestContinueDownload();
                return;
            }
            Log.e(ExpansionDownloadClient.TAG, "not connected DownloadClient, RemoteService is null");
        }
    }


    @Override
    public final void cancel() {
        if (downloadClient != null) {
            ExpansionDownloadClient client = downloadClient;
            if (client.downloaderService != null) {
                client.downloaderService.requestAbortDownload();
            } else {
                Log.e(ExpansionDownloadClient.TAG, "not connected DownloadClient, RemoteService is null");
            }
            // Failure is reported with the cancelled message even when the service was not
            // connected, so the abort request may never have reached the downloader.
            taskListener.onFailed(context.getResources().getString(R.string.state_failed_cancelled));
        }
    }

    @Override
    public final void pause() {
        if (downloadClient != null) {
            downloadClient.pauseDownload();
        }
    }


    @Override
    public final void onServiceConnected2(Messenger messenger) {
        Log.d("SharedSuite", "===== onServiceConnected : "  + messenger.toString());
    }


    /**
     * ExpansionDownloadClient 연결 뒤 확장 파일(obb) 다운로드 진행 정황 변화 콜백.
     * 상태 문자열을 화면에 표시한다.
     *
     * @param downloadState 다운로드 진행 정황
     * */
    @Override
    public final void onStateChanged(int downloadState) {
        Log.d("SharedSuite", "===== onDownloadStateChanged : "  + downloadState);
        //download state changed
        int stringResourceID = Helpers.getDownloaderStringResourceIDFromState(downloadState);
        // Helpers maps the downloader state code to a string resource ID, which is then resolved
        // through the context stored by startDownload.
        stateText.setText(context.getResources().getString(stringResourceID));
    }


    /**
     * ExpansionDownloadClient 연결 뒤 확장 파일(obb) 다운로드 상태 콜백.
     * 진행률을 taskListener 로 전달한다.
     *
     * @param downloadProgress 다운로드 진행 상태
     * */
    @Override
    public final void onProgress(DownloadProgressInfo downloadProgress) {
        // Percentage computed in long arithmetic: 250 of 1000 bytes gives 250 * 100 / 1000 = 25.
        // mOverallTotal must be nonzero, since long division by zero throws ArithmeticException.
        long progress = downloadProgress.mOverallProgress * 100 / downloadProgress.mOverallTotal;
        Log.d("SharedSuite", "===== percent "  + progress + " %" + downloadProgress.mOverallProgress + " / " + downloadProgress.mOverallTotal);

        //download progress changed.
        taskListener.onProgress((int)progress);
    }


    @Override
    public final void onReady() {
        Log.d("SharedSuite", "===== onReady");
    }


    @Override
    public final void onDownloading() {
        Log.d("SharedSuite", "===== onDownloading");
        // The continue and cancel controls are hidden while data is transferring; onPaused makes
        // them visible again.
        continueButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }


    @Override
    public final void onPaused() {
        Log.d("SharedSuite", "===== onPaused");

        //다운로더는 onDownloadStateChanged 콜백 이벤트에서 onPaused 를 호출한다.
        if (downloadClient != null) {
            // Also sends a pause request to the service; if the service is not connected,
            // pauseDownload only logs an error.
            downloadClient.pauseDownload();
        }

        continueButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onFailed() {
        Log.d("SharedSuite", "===== onFailed");

        //download is failed
        taskListener.onFailed(context.getResources().getString(R.string.state_failed));
    }


    @Override
    public final void onComplete() {
        Log.d("SharedSuite", "===== onComplete");

        //download is completed.
        taskListener.onComplete(context.getResources().getString(R.string.notification_download_complete));
    }



}
