/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import android.app.Activity;

import com.zalmetro.sdk.concurrency.c;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.OneDriveErrorCodes;

/** Signs the client in. The stand-in has no sign-in, so the callback gets an error. */
public class ac$a$1 implements Runnable {
    final ac.a builder;
    final Activity activity;
    final c<l> callback;

    public ac$a$1(ac.a builder, Activity activity, c<l> callback) {
        this.builder = builder;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(new ClientException("Not signed in to OneDrive", OneDriveErrorCodes.AuthenticationFailure));
    }
}
