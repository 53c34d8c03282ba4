/*
 * isRTL is computed once, at class load, from the default locale's layout direction; getString
 * resolves the resource id against the application context.
 */
package org.telegram.messenger;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class LocaleController {
    public static boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
