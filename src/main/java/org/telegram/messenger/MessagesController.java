/*
 * Per-account controller kept in a fixed array of UserConfig.MAX_ACCOUNT_COUNT slots and created
 * lazily under the class lock; it opens usernames as view intents.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import co.jinngchat.android.R;

import org.telegram.ui.ActionBar.BaseFragment;

public class MessagesController {
    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public static synchronized MessagesController getInstance(int num) {
        // num must be 0 to MAX_ACCOUNT_COUNT - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        if (Instance[num] == null) {
            Instance[num] = new MessagesController();
        }
        return Instance[num];
    }

    /**
     * Opens the username's link (the username_link setting followed by the username) from the
     * fragment's activity.
     */
    public void openByUserName(String username, BaseFragment fragment, int type) {
        Activity activity = fragment.getParentActivity();
        // Needs the fragment's parent activity, which LaunchActivity2 sets before the fragment
        // builds its views.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.username_link) + username)));
    }
}
