/*
 * Drives the migration screen under Robolectric against a local MigrationServer bound to the
 * server_url resource. Each test stores a phone for account 0, launches LaunchActivity2 and
 * reaches views by index inside the scrolling article. Requests run on real threads, so the tests
 * poll with waitUntil or idle the main looper before they check the UI.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telegram.ui.StartApp.waitUntil;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jinngchat.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.TextCell;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.MigrationServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelMigrationActivityTest {
    private static final String PHONE = "+15550100";

    private final Context app = RuntimeEnvironment.getApplication();
    private MigrationServer server;
    private LaunchActivity2 activity;
    private ChannelMigrationActivity fragment;
    private ViewGroup article;

    @Before
    public void setUp() throws Exception {
        // The fragment stack is static and survives between tests; clearing it makes index 0 this
        // test's fragment.
        LaunchActivity2.mainFragmentsStack.clear();
        // Serves the article slug, the info text with markup, the bot name and the support
        // username that the assertions below expect.
        server = new MigrationServer(app.getString(R.string.server_url), "migration_article", "<b>Moving</b> your channel", "reporter_bot", "support_team");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void launch(String phone) {
        // commit writes synchronously, so the phone is stored before the screen reads it; an empty
        // phone means no one is signed in.
        app.getSharedPreferences("userconfig0", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
        activity = Robolectric.setupActivity(LaunchActivity2.class);
        fragment = (ChannelMigrationActivity) LaunchActivity2.mainFragmentsStack.get(0);
        // fragmentView's first child is the scrolling container, whose first child is the article
        // column; child(i) indexes that column.
        article = (ViewGroup) ((ViewGroup) ((ViewGroup) fragment.fragmentView).getChildAt(0)).getChildAt(0);
    }

    private View child(int index) {
        return article.getChildAt(index);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String nextStartedUri() {
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void showsInfoAndPhoneAndOpensArticle() throws Exception {
        launch(PHONE);
        assertEquals("Migrate channel", text(((ViewGroup) fragment.actionBar).getChildAt(1)));
        // The spinner turns INVISIBLE, not GONE, once the info request is answered.
        assertTrue(waitUntil(() -> fragment.progressView.getVisibility() == View.INVISIBLE));
        // The markup tags are stripped from the text shown.
        assertEquals("Moving your channel", text(child(0)));
        assertEquals(PHONE, text(((ViewGroup) child(2)).getChildAt(1)));

        // Child 1 opens the article as a view intent; the test reads the URI of the activity that
        // was started.
        child(1).performClick();
        assertEquals("https://example.org/migration_article", nextStartedUri());
    }

    @Test
    public void transferShowsAnswerThatCopiesAndLinksToSupport() throws Exception {
        launch(PHONE);
        CheckBoxCell checkBox = (CheckBoxCell) child(4);
        View button = child(6);
        TextCell botCell = (TextCell) child(7);
        // The box starts checked, so the first tap clears it and the second restores it.
        checkBox.performClick();
        assertFalse(checkBox.isChecked());
        checkBox.performClick();
        assertTrue(checkBox.isChecked());

        // While the transfer request is in flight the button disables itself, and the analytics
        // event is logged with the phone.
        button.performClick();
        assertFalse(button.isEnabled());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("channel_ownership_request Bundle[{phone=" + PHONE + "}]"));
        // Child 8 becomes visible once the registration answer arrives; its text includes the
        // request number and the phone.
        assertTrue(waitUntil(() -> child(8).getVisibility() == View.VISIBLE));
        assertEquals("Request #1 for " + PHONE + " is registered. The channel's posts will be migrated.", text(child(8)));
        assertEquals("reporter_bot", botCell.getValueTextView().getText().toString());
        assertEquals(View.VISIBLE, botCell.getVisibility());
        // After 100 ms of main-looper time the screen has scrolled down toward the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((View) article.getParent()).getScrollY() > 0);

        botCell.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("reporter_bot", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        child(9).performClick();
        assertEquals("https://example.org/support_team", nextStartedUri());
    }

    /**
     * Sends a request as the screen does and returns the error it is answered with.
     */
    private TLRPC.TL_error errorOf(TLObject request) throws InterruptedException {
        // One-element arrays let the callback, which runs on the request thread, hand back its
        // values; the latch makes the test wait up to ten seconds.
        TLObject[] response = new TLObject[1];
        TLRPC.TL_error[] error = new TLRPC.TL_error[1];
        CountDownLatch answered = new CountDownLatch(1);
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (r, e) -> {
            response[0] = r;
            error[0] = e;
            answered.countDown();
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertNull(response[0]);
        return error[0];
    }

    @Test
    public void transferWithoutPhoneIsRejected() throws Exception {
        launch("");
        child(6).performClick();
        // A request without a phone gets PHONE_NUMBER_INVALID, the same rejection the screen's
        // transfer gets with an empty phone.
        assertEquals("PHONE_NUMBER_INVALID", errorOf(new TLRPC.TLChannelOwnerTransferRequest()).text);
        // On failure the button is enabled again, a retry toast shows and the answer rows 7 to 9
        // stay GONE.
        assertTrue(waitUntil(() -> child(6).isEnabled()));
        assertEquals("The request failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, child(7).getVisibility());
        assertEquals(View.GONE, child(8).getVisibility());
        assertEquals(View.GONE, child(9).getVisibility());
    }

    @Test
    public void unreachableServerAnswersWithErrorAndScreenKeepsWaiting() throws Exception {
        server.stop();
        launch(PHONE);
        assertNotNull(errorOf(new TLRPC.TLRequestHelpGetChannelMigrationInfo()));
        // Runs any posted UI work so the checks below see the final state: the info text stays
        // empty and the spinner keeps showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(child(0)));
        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
    }

    @Test
    public void backClosesActivity() {
        launch(PHONE);
        ((ViewGroup) fragment.actionBar).getChildAt(0).performClick();
        // The back tap on the bar's child 0 removed the only fragment, and an empty stack finishes
        // the activity.
        assertTrue(LaunchActivity2.mainFragmentsStack.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeChangeReachesRootAndActionBar() {
        launch(PHONE);
        View scrollView = (View) article.getParent();
        int gray = Theme.getColor("windowBackgroundGray");
        int white = Theme.getColor("windowBackgroundWhite");
        int bar = Theme.getColor("actionBarDefault");
        int title = Theme.getColor("actionBarDefaultTitle");
        // Colours are global statics, so the finally block restores them for later tests.
        try {
            Theme.setColor("windowBackgroundWhite", 0xff102030);
            Theme.setColor("actionBarDefault", 0xff405060);
            Theme.setColor("actionBarDefaultTitle", 0xff708090);
            Theme.setColor("windowBackgroundGray", 0xffa0b0c0);
            assertEquals(0xff102030, ((ColorDrawable) fragment.fragmentView.getBackground()).getColor());
            assertEquals(0xff405060, ((ColorDrawable) fragment.actionBar.getBackground()).getColor());
            assertEquals(0xff708090, ((TextView) fragment.actionBar.getChildAt(1)).getCurrentTextColor());
            // The scrolling container keeps the old grey even though windowBackgroundGray changed,
            // so no description ties it to that key.
            assertEquals(gray, ((ColorDrawable) scrollView.getBackground()).getColor());
        } finally {
            Theme.setColor("windowBackgroundWhite", white);
            Theme.setColor("actionBarDefault", bar);
            Theme.setColor("actionBarDefaultTitle", title);
            Theme.setColor("windowBackgroundGray", gray);
        }
    }
}
