/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.authentication.AuthenticationProvider;
import com.zalmetro.sdk.concurrency.CallbackExecutors;
import com.zalmetro.sdk.http.HttpProvider;
import com.zalmetro.sdk.logger.Logger;
import com.zalmetro.sdk.serializer.ISerializer;

/** Client under construction: its executors and serializer are set directly. */
public class ClientSetup {
    AuthenticationProvider auth;
    public CallbackExecutors executors;
    HttpProvider http;
    Logger logger;
    public ISerializer serializer;

    public static void setAuthenticationProvider(ClientSetup setup, AuthenticationProvider auth) {
        setup.auth = auth;
    }

    public static void setExecutors(ClientSetup setup, CallbackExecutors executors) {
        setup.executors = executors;
    }

    public static void setHttpProvider(ClientSetup setup, HttpProvider http) {
        setup.http = http;
    }

    public static void setLogger(ClientSetup setup, Logger logger) {
        setup.logger = logger;
    }

    /** Checks that every part is set. */
    public void validate() {
        if (auth == null || executors == null || http == null || logger == null || serializer == null)
            throw new IllegalStateException("OneDrive client is missing a part");
    }

    /** Builder. */
    public static class Builder {
        public final ClientSetup setup = new ClientSetup();
    }
}
