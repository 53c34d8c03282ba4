package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service's SDK, with only what the app calls: each event is written
 * to the log (tag "FirebaseAnalytics") with its parameters, and sent nowhere.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Unlike the real SDK, which queues and uploads events, this stub only logs them.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
