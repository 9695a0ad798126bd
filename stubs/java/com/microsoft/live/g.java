/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Session: a access token, b authentication token, f refresh token, h token type, e expiry. */
public class g {
    public String a;
    public String b;
    public String f;
    public String h;
    public Date e;
    public final PropertyChangeSupport c = new PropertyChangeSupport(this);
    private Set<String> scopes;

    /** Sets the granted scopes (null clears them). */
    public void b(Iterable<String> granted) {
        if (granted == null) {
            scopes = null;
            return;
        }
        scopes = new HashSet<String>();
        for (String s : granted) scopes.add(s);
    }

    /** Whether all the given scopes were granted. */
    public boolean a(Iterable<String> wanted) {
        if (scopes == null) return false;
        for (String s : wanted) {
            if (!scopes.contains(s)) return false;
        }
        return true;
    }
}
