/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import android.app.Activity;

import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.OneDriveErrorCodes;

/** Signs the client in. The stand-in has no sign-in, so the callback gets an error. */
public class SignInRunnable implements Runnable {
    final ClientSetup.Builder builder;
    final Activity activity;
    final ICallback<OneDriveClient> callback;

    public SignInRunnable(ClientSetup.Builder builder, Activity activity, ICallback<OneDriveClient> callback) {
        this.builder = builder;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.failure(new ClientException("Not signed in to OneDrive", OneDriveErrorCodes.AuthenticationFailure));
    }
}
