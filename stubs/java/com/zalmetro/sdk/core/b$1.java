/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.core;

import com.google.gson.Gson;
import com.zalmetro.sdk.authentication.c;
import com.zalmetro.sdk.authentication.e;
import com.zalmetro.sdk.concurrency.d;
import com.zalmetro.sdk.http.k;
import com.zalmetro.sdk.logger.b;

/** Client configuration: a app registration; a() auth, b() http, c() serializer, d() executors, e() logger. */
public class b$1 {
    public e a;
    private final b logger = new b();
    private final d executors = new d();
    private final k http = new k();
    private c auth;

    public c a() {
        if (auth == null) auth = new c(a);
        return auth;
    }

    public k b() {
        return http;
    }

    public com.zalmetro.sdk.serializer.d c() {
        final Gson gson = new Gson();
        return new com.zalmetro.sdk.serializer.d() {
            @Override
            public <T> String a(T serializeObject) {
                return gson.toJson(serializeObject);
            }

            @Override
            public <T> T a(String inputString, Class<T> clazz) {
                return gson.fromJson(inputString, clazz);
            }
        };
    }

    public d d() {
        return executors;
    }

    public b e() {
        return logger;
    }
}
