/*
 * Starts the app's launch activity under Robolectric with native graphics, with a MigrationServer
 * listening at the app's server_url. It waits until the migration screen's progress view is
 * hidden, prints the screen's visible texts and saves the window as a PNG. The phone for account 0
 * is stored before the activity is set up, so it is in place from the activity's first run.
 * waitUntil drives the main looper so that posted work runs on this thread.
 */
package org.telegram.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jinngchat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.MigrationServer;

/**
 * The app's start, not a test: runs the app as its host would, under Robolectric, against the
 * server's replacement, then prints the screen's texts and writes it to target/screen.png.
 * README gives the command; -Dphone sets the phone stored for account 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MigrationServer server = new MigrationServer(app.getString(R.string.server_url), "migration_article",
                "<b>Moving your channel</b><br>Ask for the ownership transfer below.", "reporter_bot", "support_team");
        // commit() writes synchronously, so the value is stored before setupActivity runs. Without
        // -Dphone, the default number is used.
        app.getSharedPreferences("userconfig0", Context.MODE_PRIVATE).edit().putString("phone", System.getProperty("phone", "+15550100")).commit();
        LaunchActivity2 activity = Robolectric.setupActivity(LaunchActivity2.class);
        // The top of the static fragment stack is taken as the migration screen. The cast throws
        // if another fragment is on top.
        ChannelMigrationActivity fragment = (ChannelMigrationActivity) LaunchActivity2.mainFragmentsStack.get(LaunchActivity2.mainFragmentsStack.size() - 1);
        // The boolean result is not checked, so after ten seconds the run goes on with whatever
        // the screen shows.
        waitUntil(() -> fragment.progressView.getVisibility() == View.INVISIBLE);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, and draw renders the whole view tree
        // into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    /**
     * Depth-first walk that prints each TextView's text, including its subclasses such as buttons.
     * An INVISIBLE or GONE view is skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the main looper, then tests the condition. The 10 ms sleep between
        // passes gives other threads time to post work. The method returns false on timeout.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
