/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.concurrency;

import com.zalmetro.sdk.core.ClientException;

/** Callback: a(result) on success, a(exception) on failure. */
public interface c<T> {
    void a(T result);

    void a(ClientException ex);
}
