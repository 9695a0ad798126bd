/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.concurrency.c;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.OneDriveErrorCodes;

/** Drive, item, children and content requests in one. Every request is refused. */
public class RequestBuilder {
    public RequestBuilder a() {
        return this;
    }

    public RequestBuilder a(String idOrPath) {
        return this;
    }

    public RequestBuilder b() {
        return this;
    }

    public RequestBuilder c() {
        return this;
    }

    /** Get. */
    public void a(c callback) {
        refuse(callback);
    }

    /** Create or update. */
    public void a(t item, c callback) {
        refuse(callback);
    }

    /** Upload content. */
    public void a(byte[] content, c callback) {
        refuse(callback);
    }

    /** Delete. */
    public void b(c callback) {
        refuse(callback);
    }

    private static void refuse(c callback) {
        if (callback != null)
            callback.a(new ClientException("Not signed in to OneDrive", OneDriveErrorCodes.AuthenticationFailure));
    }
}
