/*
 * Builds a named Firebase Analytics event with parameters gathered in a Bundle, and logs it
 * through the FirebaseAnalytics instance for a given context. The event keeps a reference to the
 * builder's Bundle rather than a copy, so parameters added to the builder after build still reach
 * the event.
 */
package com.lordedor.androidpc.common.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsEvent {

    public static final class Builder {
        String eventName;
        Bundle params;

        public Builder(String eventName) {
            this.eventName = eventName;
            params = new Bundle();
        }

        public final Builder putParam(String key, String value) {
            params.putString(key, value);
            return this;
        }

        public final AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }
    }

    private String name;
    private Bundle params;

    public AnalyticsEvent(Builder builder) {
        name = builder.eventName;
        params = builder.params;
    }

    public final void log(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(name, params);
    }
}
