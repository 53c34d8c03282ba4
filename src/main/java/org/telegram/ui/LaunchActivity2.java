/*
 * Creates the migration fragment by hand and gives it this activity and a new bar. It stacks the
 * bar and the content vertically and records the fragment on the shared static stack.
 */
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

/**
 * The launcher: shows the migration screen under its action bar.
 */
public class LaunchActivity2 extends Activity {
    /**
     * Static and shared with BaseFragment and Theme; it outlives the activity, which is why the
     * tests clear it first.
     */
    public static ArrayList<BaseFragment> mainFragmentsStack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment fragment = new ChannelMigrationActivity();
        // Set before createView so the fragment can reach the activity while it builds its views.
        fragment.parentActivity = this;
        fragment.actionBar = new ActionBar(this);
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(fragment.actionBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 56, 0));
        contentView.addView(fragment.createView(this), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 1));
        setContentView(contentView);
        mainFragmentsStack.add(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the top fragment; an empty stack throws here.
        mainFragmentsStack.get(mainFragmentsStack.size() - 1).onResume();
    }
}
