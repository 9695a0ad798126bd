/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

public class LiveConnectClient {
    final LiveConnectSession session;

    public LiveConnectClient(LiveConnectSession session) {
        this.session = session;
    }
}
