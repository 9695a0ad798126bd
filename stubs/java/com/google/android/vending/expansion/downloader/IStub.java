/*
 * Stand-in for the Google Play APK Expansion Downloader library (not on Maven Central). No
 * download service exists here: nothing is ever downloaded and the stub never connects.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

public interface IStub {
    Messenger getMessenger();

    void connect(Context context);

    void disconnect(Context context);
}
