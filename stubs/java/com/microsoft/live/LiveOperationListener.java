/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Operation listener. */
public interface LiveOperationListener {
    void onComplete(LiveOperation operation);

    void onError(LiveOperationException exception, LiveOperation operation);
}
