/*
 * A row holding a 22 dp bordered box and text that takes the remaining width. The checked state
 * lives in a field and shows by setting or clearing the box's image, with the border drawable as
 * the background underneath.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A text beside a box that shows the given drawable while checked.
 */
public class CheckBoxCell extends LinearLayout {
    private final ImageView checkBox;
    private final TextView textView;
    private final int checkResource;
    private boolean checked;

    public CheckBoxCell(Context context, int checkResource) {
        super(context);
        this.checkResource = checkResource;
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new ImageView(context);
        GradientDrawable box = new GradientDrawable();
        // A grey 2 dp outline with 4 dp corners stays as the background whether the box is checked
        // or not.
        box.setStroke(AndroidUtilities.dp(2), 0xff9e9e9e);
        box.setCornerRadius(AndroidUtilities.dp(4));
        checkBox.setBackground(box);
        addView(checkBox, LayoutHelper.createLinear(22, 22, Gravity.CENTER_VERTICAL, 16, 12, 16, 12));
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        // Width 0 with weight 1 lets the text take all the space left after the box.
        addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
    }

    public void setText(String text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        setChecked(checked, false);
    }

    /**
     * The cell sets no click listener of its own, so any toggle on tap comes from a caller calling
     * this.
     */
    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        // Resource 0 clears the image, leaving only the empty box.
        checkBox.setImageResource(checked ? checkResource : 0);
    }

    public boolean isChecked() {
        return checked;
    }
}
