/*
 * Bridges the expansion downloader library and the app. As an IDownloaderClient, it receives
 * service connection, state and progress callbacks and forwards them to one DownloadStateListener.
 * On connection it builds a proxy to the remote downloader service and registers the stub's
 * messenger with it. Only after that can pauseDownload reach the service. Numeric state codes are
 * grouped into ready, downloading, complete, paused and failed callbacks.
 */
package com.lordedor.androidpc.common.shared.suite.expansion;

import android.content.Context;
import android.os.Messenger;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

/**
 * Expansion File Download 를 수행하는 클래스
 */
public class ExpansionDownloadClient implements IDownloaderClient {

    public static final String TAG = "a";

    public Context context = null;

    /**
     * Downaload Stub
     */
    public IStub stub;

    /**
     * Donwalod Service : This is remote service of your downloader service.
     * It is null until the service is connected.
     */
    public IDownloaderService downloaderService;

    /**
     * 다운로드 상태 변화를 전달받을 리스너
     */
    public DownloadStateListener listener = null;

    /**
     * 다운로드 진행 상태
     */
    private int state;


    /**
     * <h4>Description</h4>
     * <p/>
     * 다운로드 일시중지
     * 다운로드를 일시정지 합니다.
     */
    public final void pauseDownload() {
        // downloaderService stays null until onServiceConnected runs, so a pause requested before
        // connection only logs an error.
        if (downloaderService != null) {
            downloaderService.requestPauseDownload();
        } else {
            Log.e(TAG, "not connected DownloadClient, RemoteService is null");
        }
    }

    /**
     * stub must be assigned before the service connects, because its messenger is handed to the
     * new proxy; with stub null, this throws NullPointerException after the listener was already
     * notified.
     */
    @Override
    public void onServiceConnected(Messenger messenger) {
        // The listener hears of the connection before the proxy exists, so downloaderService is
        // still null during this callback.
        if (listener != null) {
            listener.onServiceConnected2(messenger);
        }

        // Create Remote Service
        downloaderService = DownloaderServiceMarshaller.CreateProxy(messenger);

        // Update Client Event
        downloaderService.onClientUpdated(stub.getMessenger());
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        // Every state code reaches onStateChanged first, including codes that match none of the
        // cases below.
        if (listener != null) {
            listener.onStateChanged(newState);
        }

        // Downloader State Checking
        if (state != newState) {
            // state only records the latest code; nothing in this class reads it.
            state = newState;
        }

        // Codes 1 to 3 map to onReady, 6 to 9 plus 12 and 14 map to onPaused, and 15, 16, 18 and
        // 19 map to onFailed. Any other code besides 4 and 5 triggers no further callback.
        switch (newState) {
            case 1:
            case 2:
            case 3:
                if (listener != null) {
                    listener.onReady();
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onDownloading();
                }
                break;
            case 5:
                if (listener != null) {
                    listener.onComplete();
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 14:
                if (listener != null) {
                    listener.onPaused();
                }
                break;
            case 15:
            case 16:
            case 18:
            case 19:
                if (listener != null) {
                    listener.onFailed();
                }
                break;
        }
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    // @formatter:off
    public interface DownloadStateListener{
        /**
         * Receives the service's messenger before downloaderService has been created from it.
         */
        public void onServiceConnected2(Messenger messenger);
        public void onProgress(DownloadProgressInfo progress);
        public void onStateChanged(int state);
        public void onReady();
        public void onDownloading();
        public void onPaused();
        public void onFailed();
        public void onComplete();
    }
    // @formatter:on
}
