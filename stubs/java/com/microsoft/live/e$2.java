/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Would update the client's session; an error leaves it as it is. */
public class e$2 implements OAuthObserver {
    final e client;

    public e$2(e client) {
        this.client = client;
    }

    @Override
    public void a(LiveAuthException exception) {
        client.d = false;
    }
}
