/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Sign-in listener. An error is reported as status UNKNOWN unless overridden. */
public abstract class f {
    public abstract void a(LiveStatus status, g session);

    public void a(LiveAuthException exception) {
        a(LiveStatus.UNKNOWN, null);
    }
}
