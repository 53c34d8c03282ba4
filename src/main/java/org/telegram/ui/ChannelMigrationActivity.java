/*
 * Builds a screen where a user asks to take over channel ownership: it loads explanatory HTML from
 * the server and shows it above the account's phone number, a data-migration checkbox and a submit
 * button. createView builds every view once and wires two asynchronous requests. The info request
 * fills the article text and the username behind the link. The submit button sends a transfer
 * request carrying the phone number and checkbox state. Server callbacks arrive off the main
 * thread, so each posts its view changes back to it; success reveals hidden result rows, while
 * failure re-enables the button.
 */
package org.telegram.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import co.jinngchat.android.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FireBaseAnalyticsEventHelper;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;

@SuppressLint("RtlHardcoded")
public class ChannelMigrationActivity extends BaseFragment {
    /**
     * Username returned by the info request; it stays empty until that response arrives, and the
     * link opens whatever value it holds at tap time.
     */
    public String moreInfoUsername = "";
    /**
     * Spinner container shown while the info request is pending; it is created near the end of
     * createView and made INVISIBLE (still taking space) by the info callback.
     */
    public FrameLayout progressView;
    /**
     * HTML body from the info request, rendered into the article text once it is received.
     */
    public String moreInfoText = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies text to the system clipboard as plain text; any exception, such as a null service
     * from getSystemService, is printed and swallowed so a tap cannot crash the screen.
     */
    private void setClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("migrate_channel", R.string.migrate_channel));
        fragmentView = new LinearLayout(context);
        LinearLayout linearLayout = (LinearLayout) fragmentView;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

        // Consumes touches that reach the root so they do not fall through to views beneath;
        // children still receive touches first, because a ViewGroup only runs its own listener
        // when no child handled the event.
        fragmentView.setOnTouchListener((v, event) -> true);

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for its back button, so tapping the arrow
                // closes this screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The scroll view fills the root so the whole article, including rows revealed after a
        // successful request, can be scrolled into view.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        linearLayout.addView(scrollView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 0));

        LinearLayout articleLayout = new LinearLayout(context);
        articleLayout.setOrientation(LinearLayout.VERTICAL);
        articleLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));

        ////////////////////////////// full text //////////////////////////////////////
        TextView fullText = new TextView(context);
        fullText.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));

        // LayoutHelper margins are in dp, and gravity flips to the right for right-to-left
        // locales, matching the other rows.
        articleLayout.addView(fullText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
                LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT,
                24, 12, 24, 0));

        fullText.setVisibility(View.VISIBLE);
        // Sent as soon as the view is built. If it fails or returns another type, nothing changes:
        // the text stays empty and the spinner keeps showing.
        TLRPC.TLRequestHelpGetChannelMigrationInfo infoReq = new TLRPC.TLRequestHelpGetChannelMigrationInfo();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(infoReq, (response, error) -> {
            if (error == null && response instanceof TLRPC.TLChannelMigrationInfo) {
                TLRPC.TLChannelMigrationInfo infoRes = (TLRPC.TLChannelMigrationInfo) response;

                // Both fields are written on the network callback thread before the UI update is
                // posted; the link listener reads moreInfoUsername later, on tap.
                moreInfoUsername = infoRes.moreInfo;
                moreInfoText = infoRes.moreInfoText;

                // Views may only be touched on the main thread, so rendering the HTML and hiding
                // the spinner are posted there.
                AndroidUtilities.runOnUIThread(() -> {
                    fullText.setText(Html.fromHtml(moreInfoText));
                    progressView.setVisibility(View.INVISIBLE);
                });
            }
        });

        // Tappable link that opens the more-info username; because the listener reads the field
        // when tapped, it uses the server value once the info response has arrived.
        TextView articlLink = new TextView(context);
        articlLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
        articlLink.setTypeface(AndroidUtilities.getTypeface("fonts/roboto.ttf"), Typeface.BOLD);
        articlLink.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        articlLink.setTextColor(context.getResources().getColor(R.color.primary_jinng));
        articlLink.setText(LocaleController.getString("migration_eight", R.string.migration_eight));

        articleLayout.addView(articlLink, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
                LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT,
                24, 12, 24, 24));


        // setElevation exists only from API 21 (Lollipop), so older devices simply skip the
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            articleLayout.setElevation(5);
        }

        articlLink.setOnClickListener(view -> {
            // The last entry of mainFragmentsStack is the fragment currently on top, and it is
            // used as the parent for opening the username.
            MessagesController.getInstance(currentAccount).openByUserName(moreInfoUsername, LaunchActivity2.mainFragmentsStack.get(LaunchActivity2.mainFragmentsStack.size() - 1), 1);
        });

        //////////////////////////////// phone & title ////////////////////////
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 2.0, the title's 1.3 and the phone's 0.7 split the row width into
        // 65% and 35%.
        linearLayout2.setWeightSum(2.0f);

        TextView titleTv = new TextView(context);
        titleTv.setText(LocaleController.getString("migration_nine", R.string.migration_nine));
        titleTv.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        titleTv.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleTv.setTextSize(15.0f);

        TextView phoneTv = new TextView(context);
        // Shows the selected account's phone number, the same value the submit button later sends
        // in the request.
        phoneTv.setText(UserConfig.getInstance(UserConfig.selectedAccount).getClientPhone());
        phoneTv.setGravity(LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT);
        phoneTv.setTypeface(AndroidUtilities.getTypeface("fonts/roboto.ttf"), Typeface.BOLD);
        phoneTv.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        phoneTv.setTextSize(13.0f);

        // In right-to-left locales the children are added in reverse order, so the title stays at
        // the reading start and the phone number at the end.
        if (LocaleController.isRTL) {
            linearLayout2.addView(phoneTv, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, .7f));
            linearLayout2.addView(titleTv, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.3f));
        } else {
            linearLayout2.addView(titleTv, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.3f));
            linearLayout2.addView(phoneTv, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, .7f));
        }

        articleLayout.addView(linearLayout2, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.NO_GRAVITY, 24, 15, 24, 7));

        ////////////////////////////////////////// divider //////////////////////////////////
        ImageView view1 = new ImageView(context);
        view1.setBackgroundColor(context.getResources().getColor(R.color.act_bg));

        // Divider line; its margin switches sides for right-to-left locales so it lines up with
        // the text column.
        articleLayout.addView(view1, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1,
                LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT,
                LocaleController.isRTL ? 24 : 0, 2, LocaleController.isRTL ? 0 : 24, 2));

        /////////////////////////////////// checkbox //////////////////////////////////////
        CheckBoxCell cell1 = new CheckBoxCell(context, R.drawable.round_check2);
        cell1.setVisibility(View.VISIBLE);
        cell1.setText(LocaleController.getString("migration_ten", R.string.migration_ten), "", true, false);
        cell1.setEnabled(true);
        // Toggles the check with animation; the state is only read when the submit button is
        // tapped, where it becomes migrateData.
        cell1.setOnClickListener(v -> cell1.setChecked(!cell1.isChecked(), true));
        articleLayout.addView(cell1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT, 7, 5, 7, 0));

        //////////////////////////////////////////////////////////////
        TextView stTV = new TextView(context);
        stTV.setText(LocaleController.getString("migration_eleven", R.string.migration_eleven));
        stTV.setTextSize(12.0f);
        stTV.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));

        articleLayout.addView(stTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
                LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT,
                24, 2, 24, 2));
        ////////////////////////////////// submit button /////////////////////////////////////////

        TextView btn = new TextView(context);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        btn.setTypeface(AndroidUtilities.getTypeface("fonts/roboto.ttf"));
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(context.getResources().getColor(R.color.white));
        btn.setBackgroundResource(R.drawable.unreade_badge);
        // setPadding takes raw pixels rather than dp, so the button's height differs across screen
        // densities.
        btn.setPadding(0, 30, 0, 30);

        btn.setText(LocaleController.getString("migration_tw", R.string.migration_tw));

        articleLayout.addView(btn, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.CENTER,
                24, 12, 24, 10));

        ////////////////////////////////////////////// btn end  ///////////////////////////////////////


        ///////////////////////////// id & link //////////////////////////////////////
        TextCell textCell = new TextCell(context);
        // Hidden until a successful transfer response fills it with the returned name.
        textCell.setVisibility(View.GONE);
        articleLayout.addView(textCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 7, 0, 7, 0));
        textCell.setOnClickListener(v -> {
            // Copies the value column, which holds the name from the response, not the row's
            // title.
            setClipboard(context, textCell.getValueTextView().getText().toString());
            Toast.makeText(context, LocaleController.getString("channel_id_copied", R.string.channel_id_copied), Toast.LENGTH_LONG).show();
        });
        //////////////////////////////// info text //////////////////////////
        TextView infoText = new TextView(context);
        infoText.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        infoText.setVisibility(View.GONE);

        articleLayout.addView(infoText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.CENTER,
                24, 5, 24, 0));


        TextView supportTextView = new TextView(context);
        supportTextView.setText(LocaleController.getString("support", R.string.support));
        supportTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        supportTextView.setTextColor(context.getResources().getColor(R.color.primary_jinng));
        supportTextView.setTextSize(17.0f);
        supportTextView.setVisibility(View.GONE);

        articleLayout.addView(supportTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.CENTER,
                24, 15, 24, 15));
        /////////////////////////////////  listener  //////////////////////////////////
        btn.setOnClickListener(view -> {
            // Disabled before sending so repeat taps send no second request. A failed or rejected
            // request enables it again so the user can retry.
            btn.setBackgroundResource(R.drawable.btn_submit_desabled);
            btn.setEnabled(false);
            // Read at tap time from the selected account and sent as the request's phone number.
            String clientPhoneNumber = UserConfig.getInstance(UserConfig.selectedAccount).getClientPhone();
            TLRPC.TLChannelOwnerTransferRequest req = new TLRPC.TLChannelOwnerTransferRequest();
            req.phoneNumber = clientPhoneNumber;
            req.migrateData = cell1.isChecked();

            // Logged before the outcome is known, so it counts every attempt, including ones that
            // later fail.
            FireBaseAnalyticsEventHelper.channelOwnershipRequestEvent(clientPhoneNumber);

            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
                if (error == null && response instanceof TLRPC.TLChannelOwnerRegistered) {
                    // The 50 ms delay gives the rows made visible below time to be laid out, so
                    // the scroll reaches the real bottom.
                    AndroidUtilities.runOnUIThread(() -> scrollView.fullScroll(View.FOCUS_DOWN), 50);
                    TLRPC.TLChannelOwnerRegistered res = (TLRPC.TLChannelOwnerRegistered) response;
                    // Debug log of the returned name only; the other response fields are used in
                    // the UI block below.
                    Log.d("ChannelMigration", "response botName: " + res.botName);
                    try {
                        // If the fragment has left its activity, getParentActivity() returns null;
                        // the exception is caught and printed, and the result is simply not shown.
                        getParentActivity().runOnUiThread(() -> {
                            infoText.setText(Html.fromHtml(res.fulltext));
                            infoText.setVisibility(View.VISIBLE);
                            textCell.setVisibility(View.VISIBLE);
                            supportTextView.setVisibility(View.VISIBLE);

                            // The copy icon marks the row as tappable; the listener set earlier
                            // copies the returned name to the clipboard.
                            textCell.setTextAndValueAndIcon(LocaleController.getString("name_of_reporter", R.string.name_of_reporter), res.botName, R.drawable.msg_copy, false);
                            // Set only after success because the support username comes from this
                            // response; before that, the hidden support text has no action.
                            supportTextView.setOnClickListener(v -> {
                                MessagesController.getInstance(currentAccount).openByUserName(res.supportUsername, LaunchActivity2.mainFragmentsStack.get(LaunchActivity2.mainFragmentsStack.size() - 1), 1);
                            });
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any error or unexpected response type ends here. Restoring the normal
                    // background and enabling the button again lets the user retry.
                    AndroidUtilities.runOnUIThread(() -> {
                        btn.setBackgroundResource(R.drawable.unreade_badge);
                        btn.setEnabled(true);
                        Toast.makeText(context, LocaleController.getString("migration_failed", R.string.migration_failed), Toast.LENGTH_LONG).show();
                    });
                }
            });
        });

        ///////////////////////////////////// progress view ///////////////////////////////////
        progressView = new FrameLayout(context);

        // A 28 dp spinner centred in a 32 dp frame, tinted with the action bar colour.
        final RadialProgressView radialProgressView = new RadialProgressView(context);
        radialProgressView.setSize(AndroidUtilities.dp(28));
        radialProgressView.setProgressColor(Theme.getColor("actionBarDefault"));
        progressView.addView(radialProgressView,
                LayoutHelper.createFrame(32, 32, Gravity.CENTER));
        // The progress frame sits below the other rows of the article and is hidden by the info
        // callback once the text arrives.
        articleLayout.addView(progressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));

        ///////////////////////  add childs to child //////////////////
        scrollView.addView(articleLayout);
        return fragmentView;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Only the root background and the action bar are re-coloured on a theme change; the other
        // views keep the colours read once in createView.
        return new ThemeDescription[]{
                new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundWhite"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
        };
    }
}
