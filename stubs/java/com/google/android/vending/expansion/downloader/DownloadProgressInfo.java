/*
 * Stand-in for the Google Play APK Expansion Downloader library (not on Maven Central). No
 * download service exists here: nothing is ever downloaded and the stub never connects.
 */
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
    public long mOverallTotal;
    public long mOverallProgress;

    public DownloadProgressInfo(long overallTotal, long overallProgress) {
        mOverallTotal = overallTotal;
        mOverallProgress = overallProgress;
    }
}
