/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Told when a sign-in or token request ends with an error. */
public interface OAuthObserver {
    void onException(LiveAuthException exception);
}
