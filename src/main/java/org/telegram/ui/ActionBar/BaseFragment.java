/*
 * Minimal fragment base. LaunchActivity2 fills in the activity and the bar and pushes the fragment
 * onto a static stack, which finishFragment pops; subclasses override createView, onResume and
 * getThemeDescriptions.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity2;

public class BaseFragment {
    public ActionBar actionBar;
    public View fragmentView;
    /**
     * Copied at construction, so a later account switch does not move an existing fragment.
     */
    public int currentAccount = UserConfig.selectedAccount;
    public Activity parentActivity;

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    /**
     * Takes this fragment off the stack; with none left the activity finishes.
     */
    public void finishFragment() {
        LaunchActivity2.mainFragmentsStack.remove(this);
        if (LaunchActivity2.mainFragmentsStack.isEmpty()) {
            parentActivity.finish();
        }
    }

    public ThemeDescription[] getThemeDescriptions() {
        // Empty by default, so Theme.setColor changes nothing in fragments that don't override
        // this.
        return new ThemeDescription[0];
    }
}
