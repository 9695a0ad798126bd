/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Runs a token request. The stand-in has no server, so every request ends with an error. */
public class TokenRequestAsync extends AsyncTask<Void, Void, Void> {
    final RefreshAccessTokenRequest request;
    final List<OAuthObserver> observers = new ArrayList<OAuthObserver>();

    public TokenRequestAsync(RefreshAccessTokenRequest request) {
        this.request = request;
    }

    public void addObserver(OAuthObserver observer) {
        observers.add(observer);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Sends nothing; the Live SDK task runs the token request here.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        LiveAuthException error = new LiveAuthException("OneDrive sign-in is not available");
        for (OAuthObserver o : observers) o.onException(error);
    }
}
