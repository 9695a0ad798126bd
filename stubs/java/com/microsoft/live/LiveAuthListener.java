/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Sign-in listener. An error is reported as status UNKNOWN unless overridden. */
public abstract class LiveAuthListener {
    public abstract void onAuthComplete(LiveStatus status, LiveConnectSession session);

    /**
     * Live SDK listeners implement this themselves; no default.
     */
    public void onAuthError(LiveAuthException exception) {
        onAuthComplete(LiveStatus.UNKNOWN, null);
    }
}
