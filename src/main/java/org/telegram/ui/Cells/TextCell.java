/*
 * A horizontal row of a 24 dp icon, text that takes the spare width and a bold value at the end;
 * setTextAndValueAndIcon fills all three at once.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * An icon, a text and a value in one row.
 */
public class TextCell extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final TextView valueTextView;

    public TextCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(imageView, LayoutHelper.createLinear(24, 24, Gravity.CENTER_VERTICAL, 16, 12, 16, 12));
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        // Zero width with weight 1 pushes the value to the right edge of the row.
        addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
        valueTextView = new TextView(context);
        valueTextView.setTextSize(16);
        valueTextView.setTypeface(Typeface.DEFAULT_BOLD);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        // 8 dp before and 16 dp after the value; the value wraps its content, so a long value
        // narrows the text.
        addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 0, 16, 0));
    }

    /**
     * Lets callers read or style the value on its own.
     */
    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setTextAndValueAndIcon(String text, String value, int resId, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // An id of 0 clears the icon, but the 24 dp slot stays.
        imageView.setImageResource(resId);
    }
}
