package com.lordedor.androidpc.cloud_service.online;

import android.app.Activity;

import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.extensions.ac;
import com.zalmetro.sdk.extensions.ac$a$1;
import com.zalmetro.sdk.extensions.l;
import com.zalmetro.sdk.http.k;
import com.zalmetro.sdk.logger.LoggerLevel;
import com.tf.base.appconfig.AppConfig;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Provides a single instance of the {@link l} for use 
 * throughout the application
 */
public final class OneDriveAuthManager {

    /**
     * Stays null until authentication succeeds.
     */
    final AtomicReference<l> clientRef = new AtomicReference<l>();
    
    /**
     * @return The client, if it has already been setup 
     */
    public synchronized l getClient(){
        // Returns null until authenticate has delivered a client.
        l client = clientRef.get();
        return client == null 
                ? null
                : client;
    }
    
    /**
     * Builds the client from the given activity and reports to callback. Errors go to callback,
     * not to a dialog.
     */
    public synchronized void authenticate(
            final Activity activity, final com.zalmetro.sdk.concurrency.c<Void> callback){
        
        final com.zalmetro.sdk.concurrency.c<l> providerCallback = 
                new ErrorDialogCallback<l>(activity){
            @Override
            public void a(final l client) {
                // The client is stored before the callback runs, so getClient already returns it
                // inside the callback.
                clientRef.set(client);
                callback.a((Void) null);
            }

            @Override
            public void a(final ClientException ex) {
                // Overrides the dialog behaviour: errors are passed only to the caller's callback.
                callback.a(ex);
            }
            
        };

        ac.a builder = new ac.a();

        com.zalmetro.sdk.authentication.e authenticator = new com.zalmetro.sdk.authentication.e() {
            @Override
            public String a() {
                return AppConfig.onedriveAppkey;
            }

            @Override
            public String[] b() {
                return new String[]{"onedrive.readwrite", "onedrive.appfolder", "wl.offline_access"};
            }
        };
        
        com.zalmetro.sdk.core.b$1 config = new com.zalmetro.sdk.core.b$1();
        config.a = authenticator;
        config.e().a("Using provided authenticator");
        config.e().a(LoggerLevel.Debug);

        com.zalmetro.sdk.authentication.c authProvider = config.a();
        ac.a(builder.a, authProvider);

        com.zalmetro.sdk.concurrency.d executors = config.d();
        ac.a(builder.a, executors);
        
        k httpProvider = config.b();
        ac.a(builder.a, httpProvider);
        
        com.zalmetro.sdk.logger.b logger = config.e();
        ac.a(builder.a, logger);

        com.zalmetro.sdk.serializer.d serializer = config.c();
        builder.a.e = serializer;

        builder.a.f_();
        
        builder.a.b.a(new ac$a$1(builder, activity, providerCallback));
    }
}
