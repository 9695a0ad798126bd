/*
 * Keeps the OneDrive client produced by an interactive sign-in so other code can fetch it later.
 * authenticate fills a ClientConfig with the client id from AppConfig and a fixed scope list. It
 * then copies the config's auth provider, executors, HTTP provider, logger and serializer into a
 * ClientSetup builder, validates it, and hands a SignInRunnable to the main-thread executor. On
 * success the client is stored before the caller is told; failures go straight to the caller.
 * getClient returns null until a sign-in has succeeded.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.Activity;

import com.zalmetro.sdk.authentication.AuthenticationProvider;
import com.zalmetro.sdk.authentication.Authenticator;
import com.zalmetro.sdk.concurrency.CallbackExecutors;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientConfig;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.extensions.ClientSetup;
import com.zalmetro.sdk.extensions.OneDriveClient;
import com.zalmetro.sdk.extensions.SignInRunnable;
import com.zalmetro.sdk.http.HttpProvider;
import com.zalmetro.sdk.logger.Logger;
import com.zalmetro.sdk.logger.LoggerLevel;
import com.zalmetro.sdk.serializer.ISerializer;
import com.tf.base.appconfig.AppConfig;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Provides a single instance of the {@link OneDriveClient} for use 
 * throughout the application
 */
public final class OneDriveAuthManager {

    /**
     * Set only by the sign-in success callback, which may run on a different thread from the
     * callers of getClient.
     */
    final AtomicReference<OneDriveClient> clientRef = new AtomicReference<OneDriveClient>();
    
    /**
     * @return The client, if it has already been setup 
     */
    public synchronized OneDriveClient getClient(){
        OneDriveClient client = clientRef.get();
        // The stored value is returned in both branches, so null simply means no sign-in has
        // succeeded yet.
        return client == null 
                ? null
                : client;
    }
    
    public synchronized void authenticate(
            final Activity activity, final ICallback<Void> callback){
        
        // Overriding failure here means the inherited error dialog never appears; the caller's
        // callback alone decides how errors are shown.
        final ICallback<OneDriveClient> providerCallback = 
                new ErrorDialogCallback<OneDriveClient>(activity){
            @Override
            public void success(final OneDriveClient client) {
                // The client is stored first so that the caller's success handler can already
                // fetch it through getClient.
                clientRef.set(client);
                callback.success((Void) null);
            }

            @Override
            public void failure(final ClientException ex) {
                callback.failure(ex);
            }
            
        };

        ClientSetup.Builder builder = new ClientSetup.Builder();

        Authenticator authenticator = new Authenticator() {
            @Override
            public String getClientId() {
                return AppConfig.onedriveAppkey;
            }

            @Override
            public String[] getScopes() {
                return new String[]{"onedrive.readwrite", "onedrive.appfolder", "wl.offline_access"};
            }
        };
        
        ClientConfig config = new ClientConfig();
        config.authenticator = authenticator;
        config.getLogger().logDebug("Using provided authenticator");
        config.getLogger().setLoggingLevel(LoggerLevel.Debug);

        AuthenticationProvider authProvider = config.getAuthenticationProvider();
        ClientSetup.setAuthenticationProvider(builder.setup, authProvider);

        CallbackExecutors executors = config.getExecutors();
        ClientSetup.setExecutors(builder.setup, executors);
        
        HttpProvider httpProvider = config.getHttpProvider();
        ClientSetup.setHttpProvider(builder.setup, httpProvider);
        
        Logger logger = config.getLogger();
        ClientSetup.setLogger(builder.setup, logger);

        ISerializer serializer = config.getSerializer();
        builder.setup.serializer = serializer;

        // Validation runs only after every component has been copied into the setup, since the
        // sign-in runnable uses that setup.
        builder.setup.validate();
        
        // The outcome arrives only through providerCallback, never as a return value of
        // authenticate.
        builder.setup.executors.runOnMainThread(new SignInRunnable(builder, activity, providerCallback));
    }
}
