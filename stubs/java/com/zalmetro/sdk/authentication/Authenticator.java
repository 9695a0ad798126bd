/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.authentication;

/** App registration: its client id and scopes. */
public interface Authenticator {
    String getClientId();

    String[] getScopes();
}
