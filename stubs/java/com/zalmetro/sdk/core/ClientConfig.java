/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.core;

import com.google.gson.Gson;
import com.zalmetro.sdk.authentication.AuthenticationProvider;
import com.zalmetro.sdk.authentication.Authenticator;
import com.zalmetro.sdk.concurrency.CallbackExecutors;
import com.zalmetro.sdk.http.HttpProvider;
import com.zalmetro.sdk.logger.Logger;
import com.zalmetro.sdk.serializer.ISerializer;

/** Client configuration: the app registration and the parts a client is built from. */
public class ClientConfig {
    public Authenticator authenticator;
    private final Logger logger = new Logger();
    private final CallbackExecutors executors = new CallbackExecutors();
    private final HttpProvider http = new HttpProvider();
    private AuthenticationProvider auth;

    public AuthenticationProvider getAuthenticationProvider() {
        if (auth == null) auth = new AuthenticationProvider(authenticator);
        return auth;
    }

    public HttpProvider getHttpProvider() {
        return http;
    }

    public ISerializer getSerializer() {
        final Gson gson = new Gson();
        return new ISerializer() {
            @Override
            public <T> String serializeObject(T serializeObject) {
                return gson.toJson(serializeObject);
            }

            @Override
            public <T> T deserializeObject(String inputString, Class<T> clazz) {
                return gson.fromJson(inputString, clazz);
            }
        };
    }

    public CallbackExecutors getExecutors() {
        return executors;
    }

    public Logger getLogger() {
        return logger;
    }
}
