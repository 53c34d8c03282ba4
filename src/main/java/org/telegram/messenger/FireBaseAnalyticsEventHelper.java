/*
 * Logs a channel_ownership_request analytics event whose only parameter is the given phone,
 * through the Firebase instance for the application context.
 */
package org.telegram.messenger;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalyticsEventHelper {
    public static void channelOwnershipRequestEvent(String phone) {
        Bundle params = new Bundle();
        params.putString("phone", phone);
        FirebaseAnalytics.getInstance(ApplicationLoader.applicationContext).logEvent("channel_ownership_request", params);
    }
}
