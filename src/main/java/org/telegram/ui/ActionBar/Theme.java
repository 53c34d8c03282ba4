/*
 * Holds the app's colours by key, filled once in the static block. setColor stores a new value and
 * pushes it to the matching ThemeDescriptions of every fragment on LaunchActivity2's stack.
 */
package org.telegram.ui.ActionBar;

import org.telegram.ui.LaunchActivity2;

import java.util.HashMap;

public class Theme {
    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        colors.put("windowBackgroundWhite", 0xffffffff);
        colors.put("windowBackgroundGray", 0xffefeff4);
        colors.put("windowBackgroundWhiteBlackText", 0xff212121);
        colors.put("actionBarDefault", 0xff00796b);
        colors.put("actionBarDefaultIcon", 0xffffffff);
        colors.put("actionBarDefaultTitle", 0xffffffff);
        colors.put("actionBarDefaultSelector", 0x33ffffff);
    }

    public static int getColor(String key) {
        // Every key asked for must be in the map; an absent key unboxes null and throws
        // NullPointerException.
        return colors.get(key);
    }

    /**
     * Changes a key's colour and applies it through the theme descriptions of the shown fragments.
     */
    public static void setColor(String key, int color) {
        // Stored first, so views created later also read the new value.
        colors.put(key, color);
        for (BaseFragment fragment : LaunchActivity2.mainFragmentsStack) {
            for (ThemeDescription description : fragment.getThemeDescriptions()) {
                if (key.equals(description.getCurrentKey())) {
                    description.setColor(color);
                }
            }
        }
    }
}
