/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.net.Uri;

public enum Config {
    INSTANCE;

    public final Uri oAuthAuthorizeUri = Uri.parse("https://login.live.com/oauth20_authorize.srf");
    public final Uri oAuthDesktopUri = Uri.parse("https://login.live.com/oauth20_desktop.srf");
    public final Uri oAuthLogoutUri = Uri.parse("https://login.live.com/oauth20_logout.srf");
}
