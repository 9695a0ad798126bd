/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Sign-in request: a_4 activity, b client id, c redirect uri, d scope. */
public class AuthorizationRequest {
    public final Activity a_4;
    public final String b;
    public final String c;
    public final String d;
    final List<OAuthObserver> observers = new ArrayList<OAuthObserver>();

    public AuthorizationRequest(Activity activity, Object httpClient, String clientId, String redirectUri, String scope) {
        this.a_4 = activity;
        this.b = clientId;
        this.c = redirectUri;
        this.d = scope;
    }

    public void a(OAuthObserver observer) {
        observers.add(observer);
    }

    /** Sign-in page. The stand-in shows none: the request fails as soon as it is shown. */
    public class a extends Dialog {
        final Uri uri;

        public a(Uri uri) {
            super(a_4);
            this.uri = uri;
        }

        @Override
        public void show() {
            LiveAuthException error = new LiveAuthException("OneDrive sign-in is not available");
            for (OAuthObserver o : observers) o.a(error);
        }
    }
}
