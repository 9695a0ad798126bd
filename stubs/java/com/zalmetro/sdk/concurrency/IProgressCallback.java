/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.concurrency;

/** Callback that also reports progress. */
public interface IProgressCallback<T> extends ICallback<T> {
    void progress(long current, long max);
}
