/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Would update the client's session; an error leaves it as it is. */
public class SessionObserver implements OAuthObserver {
    final LiveAuthClient client;

    public SessionObserver(LiveAuthClient client) {
        this.client = client;
    }

    @Override
    public void onException(LiveAuthException exception) {
        client.loginInProgress = false;
    }
}
