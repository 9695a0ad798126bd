/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.authentication;

/** Authentication provider for the app registration. Nobody is signed in. */
public class AuthenticationProvider {
    final Authenticator app;

    public AuthenticationProvider(Authenticator app) {
        this.app = app;
    }
}
