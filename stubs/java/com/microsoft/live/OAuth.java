/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

public final class OAuth {
    public enum ResponseType {
        CODE, TOKEN
    }
}
