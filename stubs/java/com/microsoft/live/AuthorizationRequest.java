/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Sign-in request: activity, client id, redirect uri and scope. */
public class AuthorizationRequest {
    public final Activity activity;
    public final String clientId;
    public final String redirectUri;
    public final String scope;
    final List<OAuthObserver> observers = new ArrayList<OAuthObserver>();

    /**
     * The httpClient argument is dropped here; the Live SDK request keeps it to exchange the
     * sign-in result for tokens.
     */
    public AuthorizationRequest(Activity activity, Object httpClient, String clientId, String redirectUri, String scope) {
        this.activity = activity;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
    }

    public void addObserver(OAuthObserver observer) {
        observers.add(observer);
    }

    /** Sign-in page. The stand-in shows none: the request fails as soon as it is shown. */
    public class OAuthDialog extends Dialog {
        final Uri uri;

        public OAuthDialog(Uri uri) {
            super(activity);
            this.uri = uri;
        }

        @Override
        public void show() {
            LiveAuthException error = new LiveAuthException("OneDrive sign-in is not available");
            for (OAuthObserver o : observers) o.onException(error);
        }
    }
}
