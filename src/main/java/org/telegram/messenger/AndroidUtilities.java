/*
 * Static helpers that read the context set in ApplicationLoader.onCreate, so they work only after
 * it has run. They post work to the main thread, convert dp to pixels and load fonts through a
 * cache.
 */
package org.telegram.messenger;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class AndroidUtilities {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        // A new Handler is made per call, always bound to the main looper; a delay of 0 still
        // queues the runnable rather than running it inline.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public static int dp(float value) {
        // Rounds up: at density 2.625, dp(3) is 7.875 and becomes 8, so any positive value yields
        // at least 1.
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    /**
     * Loads a font from the app's assets once and keeps it for later calls.
     */
    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                typefaceCache.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
