/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.authentication.c;
import com.zalmetro.sdk.concurrency.d;
import com.zalmetro.sdk.http.k;

/** Client under construction: b executors, e serializer. */
public class ac {
    c auth;
    public d b;
    k http;
    com.zalmetro.sdk.logger.b logger;
    public com.zalmetro.sdk.serializer.d e;

    public static void a(ac client, c auth) {
        client.auth = auth;
    }

    public static void a(ac client, d executors) {
        client.b = executors;
    }

    public static void a(ac client, k http) {
        client.http = http;
    }

    public static void a(ac client, com.zalmetro.sdk.logger.b logger) {
        client.logger = logger;
    }

    /** Checks that every part is set. */
    public void f_() {
        if (auth == null || b == null || http == null || logger == null || e == null)
            throw new IllegalStateException("OneDrive client is missing a part");
    }

    /** Builder. */
    public static class a {
        public final ac a = new ac();
    }
}
