/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.OneDriveErrorCodes;

/** Drive, item, children and content requests in one. Every request is refused. */
public class RequestBuilder {
    public RequestBuilder buildRequest() {
        return this;
    }

    /** The item with this id ("root" for the root). */
    public RequestBuilder getItems(String id) {
        return this;
    }

    /** The child with this name. */
    public RequestBuilder byId(String name) {
        return this;
    }

    /** Asks for the named relation ("children") along with the item. */
    public RequestBuilder expand(String relation) {
        return this;
    }

    /** Items matching the query. */
    public RequestBuilder search(String query) {
        return this;
    }

    public RequestBuilder getChildren() {
        return this;
    }

    public RequestBuilder getContent() {
        return this;
    }

    /** Get. */
    public void get(ICallback callback) {
        refuse(callback);
    }

    /** Create. */
    public void post(Item item, ICallback callback) {
        refuse(callback);
    }

    /** Update. */
    public void patch(Item item, ICallback callback) {
        refuse(callback);
    }

    /** Upload content. */
    public void put(byte[] content, ICallback callback) {
        refuse(callback);
    }

    /** Delete. */
    public void delete(ICallback callback) {
        refuse(callback);
    }

    private static void refuse(ICallback callback) {
        if (callback != null)
            callback.failure(new ClientException("Not signed in to OneDrive", OneDriveErrorCodes.AuthenticationFailure));
    }
}
