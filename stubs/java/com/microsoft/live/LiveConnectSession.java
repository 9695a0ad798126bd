/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Session: its tokens, token type, expiry and granted scopes. */
public class LiveConnectSession {
    public String accessToken;
    public String authenticationToken;
    public String refreshToken;
    public String tokenType;
    public Date expiresIn;
    public final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Set<String> scopes;

    /** Sets the granted scopes (null clears them). */
    public void setScopes(Iterable<String> granted) {
        if (granted == null) {
            scopes = null;
            return;
        }
        scopes = new HashSet<String>();
        for (String s : granted) scopes.add(s);
    }

    /** Whether all the given scopes were granted. */
    public boolean contains(Iterable<String> wanted) {
        if (scopes == null) return false;
        for (String s : wanted) {
            if (!scopes.contains(s)) return false;
        }
        return true;
    }
}
