/*
 * Builds a fixed two-view bar and colours it from Theme at construction. ThemeDescription
 * recolours it later through the three colour setters, and the owner hears back-button taps
 * through the click callback.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.Components.LayoutHelper;

/**
 * The bar above a fragment: the back button and the title. A tap on the back button reports
 * item -1.
 */
public class ActionBar extends FrameLayout {
    public interface ActionBarMenuOnItemClick {
        void onItemClick(int id);
    }

    private final ImageView backButtonImageView;
    private final TextView titleTextView;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        backButtonImageView = new ImageView(context);
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setBackButtonImage supplies an icon, so a bar that never gets one shows
        // only the title.
        backButtonImageView.setVisibility(GONE);
        backButtonImageView.setOnClickListener(v -> {
            // Taps made before a listener is set are dropped.
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        // 54 dp wide, full height and pinned left; the title's 72 dp left margin keeps the title
        // clear of this button.
        addView(backButtonImageView, LayoutHelper.createFrame(54, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        titleTextView = new TextView(context);
        titleTextView.setTextSize(18);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setSingleLine(true);
        addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 72, 0, 16, 0));
        // The defaults go through the same setters the theme uses later, so start-up colours and
        // recolouring take the same path.
        setItemsColor(Theme.getColor("actionBarDefaultIcon"));
        setTitleColor(Theme.getColor("actionBarDefaultTitle"));
        setItemsBackgroundColor(Theme.getColor("actionBarDefaultSelector"));
    }

    public void setBackButtonImage(int resource) {
        backButtonImageView.setImageResource(resource);
        backButtonImageView.setVisibility(VISIBLE);
    }

    /**
     * The bar has no menu items for the title to overlay, so there is nothing to allow.
     */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public void setItemsColor(int color) {
        // Only the back icon is tinted; the bar has no other items.
        backButtonImageView.setColorFilter(color);
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setItemsBackgroundColor(int color) {
        // A new ripple is made on each call, coloured for touch feedback on the back button, with
        // no content or mask given.
        backButtonImageView.setBackground(new RippleDrawable(ColorStateList.valueOf(color), null, null));
    }
}
