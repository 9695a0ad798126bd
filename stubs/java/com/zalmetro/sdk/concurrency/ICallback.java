/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.concurrency;

import com.zalmetro.sdk.core.ClientException;

/** Callback: success(result) on success, failure(exception) on failure. */
public interface ICallback<T> {
    void success(T result);

    void failure(ClientException ex);
}
