/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.authentication;

/** App registration: a() client id, b() scopes. */
public interface e {
    String a();

    String[] b();
}
