/*
 * Builds FrameLayout and LinearLayout params from dp values. Sizes go through getSize, which
 * leaves the negative framework constants alone; margins always go through dp.
 */
package org.telegram.ui.Components;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * Layout params with sizes and margins in dp; MATCH_PARENT and WRAP_CONTENT pass as they are.
 */
public class LayoutHelper {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    private static int getSize(float size) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and pass unchanged; any other
        // value, e.g. 56, becomes dp(56) pixels.
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return createFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        // Margins skip getSize and are always converted; e.g. 72 at density 2 becomes 144 pixels.
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        // No gravity or margins. Weight shares out the spare space: e.g. a content view given
        // weight 1 under a 56 dp bar fills the rest.
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // This gravity is the child's own layout gravity, set on the params, not the parent's.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        layoutParams.gravity = gravity;
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }
}
