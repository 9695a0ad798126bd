/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** Auth client: its client id, requested scopes, session, and whether a sign-in is running. */
public class LiveAuthClient {
    public final Context context;
    public final String clientId;
    /**
     * Always null here, while the Live SDK client builds its own HTTP client for token requests.
     */
    public final Object httpClient = null;
    public Set<String> scopes;
    public final LiveConnectSession session;
    public boolean loginInProgress;

    public LiveAuthClient(Context context, String clientId) {
        this(context, clientId, new LiveConnectSession());
    }

    public LiveAuthClient(Context context, String clientId, LiveConnectSession session) {
        this.context = context;
        this.clientId = clientId;
        this.session = session != null ? session : new LiveConnectSession();
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.microsoft.live", Context.MODE_PRIVATE);
    }

    /** Forgets the stored refresh token. */
    public void removeRefreshToken() {
        getPreferences().edit().remove("refresh_token").apply();
    }

    /** Reads the signed-in user: nobody is signed in, so this fails. */
    public void getUser(LiveOperationListener listener) {
        listener.onError(new LiveOperationException("Not signed in"), null);
    }

    /** Passes a request error to the sign-in listener. */
    public class AuthListenerObserver implements OAuthObserver {
        final LiveAuthListener listener;
        final Object userState;

        public AuthListenerObserver(LiveAuthListener listener, Object userState) {
            this.listener = listener;
            this.userState = userState;
        }

        @Override
        public void onException(LiveAuthException exception) {
            loginInProgress = false;
            // userState is held but never passed on; in the Live SDK, listener callbacks also
            // receive it.
            listener.onAuthError(exception);
        }
    }

    /** Would store a new refresh token; an error leaves nothing to store. */
    public class RefreshTokenObserver implements OAuthObserver {
        public RefreshTokenObserver() {
        }

        public RefreshTokenObserver(byte unused) {
        }

        @Override
        public void onException(LiveAuthException exception) {
        }
    }
}
