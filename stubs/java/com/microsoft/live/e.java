/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** Auth client: c client id, f scopes, g session, d sign-in running. */
public class e {
    public final Context b;
    public final String c;
    public final Object e_3 = null;
    public Set<String> f;
    public final g g;
    public boolean d;

    public e(Context context, String clientId) {
        this(context, clientId, new g());
    }

    public e(Context context, String clientId, g session) {
        this.b = context;
        this.c = clientId;
        this.g = session != null ? session : new g();
    }

    public SharedPreferences c() {
        return b.getSharedPreferences("com.microsoft.live", Context.MODE_PRIVATE);
    }

    /** Forgets the stored refresh token. */
    public void b() {
        c().edit().remove("refresh_token").apply();
    }

    /** Reads the signed-in user: nobody is signed in, so this fails. */
    public void b(k listener) {
        listener.a(new LiveOperationException("Not signed in"), null);
    }

    /** Passes a request error to the sign-in listener. */
    public class d implements OAuthObserver {
        final f listener;
        final Object userState;

        public d(f listener, Object userState) {
            this.listener = listener;
            this.userState = userState;
        }

        @Override
        public void a(LiveAuthException exception) {
            d = false;
            listener.a(exception);
        }
    }

    /** Would store a new refresh token; an error leaves nothing to store. */
    public class e_2 implements OAuthObserver {
        public e_2() {
        }

        public e_2(byte unused) {
        }

        @Override
        public void a(LiveAuthException exception) {
        }
    }
}
