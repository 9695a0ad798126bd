/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.concurrency;

/** Callback that also reports progress. */
public interface e<T> extends c<T> {
    void a(long current, long max);
}
