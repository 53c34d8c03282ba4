/*
 * Holds a view, a flag mask and a theme key. Theme.setColor matches the key and calls setColor,
 * which applies the colour to each part the flags name.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Ties a view to a theme key: when the key's colour changes, the view takes it as its flags say.
 */
public class ThemeDescription {
    public static final int FLAG_BACKGROUND = 1;
    public static final int FLAG_AB_ITEMSCOLOR = 2;
    public static final int FLAG_AB_TITLECOLOR = 4;
    public static final int FLAG_AB_SELECTORCOLOR = 8;

    private final View viewToInvalidate;
    private final int changeFlags;
    private final String currentKey;

    public ThemeDescription(View view, int flags, Class<?>[] classes, Paint[] paint, Drawable[] drawables, Runnable delegate, String key) {
        viewToInvalidate = view;
        changeFlags = flags;
        currentKey = key;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public void setColor(int color) {
        // Flags combine by OR; e.g. FLAG_AB_ITEMSCOLOR | FLAG_AB_TITLECOLOR is 6, so both the 2
        // and the 4 tests below pass.
        if ((changeFlags & FLAG_BACKGROUND) != 0) {
            // Replaces whatever background the view had with a plain colour.
            viewToInvalidate.setBackgroundColor(color);
        }
        // The action bar flags act only on an ActionBar; for any other view only FLAG_BACKGROUND
        // applies.
        if (viewToInvalidate instanceof ActionBar) {
            ActionBar actionBar = (ActionBar) viewToInvalidate;
            if ((changeFlags & FLAG_AB_ITEMSCOLOR) != 0) {
                actionBar.setItemsColor(color);
            }
            if ((changeFlags & FLAG_AB_TITLECOLOR) != 0) {
                actionBar.setTitleColor(color);
            }
            if ((changeFlags & FLAG_AB_SELECTORCOLOR) != 0) {
                actionBar.setItemsBackgroundColor(color);
            }
        }
    }
}
