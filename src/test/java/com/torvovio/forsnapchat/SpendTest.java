/*
 * Runs the spend side of the app: a view offer is charged through a confirm screen whose result
 * dialog leads on to an ad and then a share screen, an offer the coins can't cover leads to the
 * purchase screen, and the request lists show the user's own entries. Each test begins at the
 * launcher with a username, then either opens screens from it or builds the confirm screen
 * directly with confirmViews. The helpers rows and resultDialog wait until a list or message
 * dialog is ready, and getNextStartedActivity shows which screen each tap launched.
 */
package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.InstaLikeFollower.AdsManager.Native_Full_Screen_Show;
import com.torvovio.forsnapchat.Screen.Confirm_Learn_Activty;
import com.torvovio.forsnapchat.Screen.Learn_Activty;
import com.torvovio.forsnapchat.Screen.Purchase_Screen;
import com.torvovio.forsnapchat.Screen.ShareAppScreen;
import com.torvovio.forsnapchat.Screen.Views.Confirm_Views;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Spending coins: the view request, the offers, the user's own request lists, more apps, learn. */
public class SpendTest extends AppTestBase {

    /**
     * Walks one paid request from offer list to share screen and then checks that it appears in
     * the views list.
     */
    @Test
    public void viewRequestChargesTheCoinsAndShowsInTheViewsList() {
        Activity launcher = start("zoe_snap");
        Activity getView = openFrom(launcher, R.id.btn_get_view);
        // The three offers are listed in adapter order, so row 0 below is the 10-view, 50-coin
        // offer.
        assertEquals(Arrays.asList("Get 10 real views in 50 coins.", "Get 25 real views in 120 coins.",
                "Get 100 real views in 450 coins."), rows(getView, R.id.rcy_recyclerview, R.id.txt_msg));

        tapRow(getView.findViewById(R.id.rcy_recyclerview), 0);
        Activity confirm = next(getView);
        assertEquals("Get 10 real views in 50 coins", text(confirm, R.id.txt_label));
        // Popping this intent off the started-activity queue means later reads from confirm see
        // only what the result dialog starts.
        Shadows.shadowOf(confirm).getNextStartedActivity(); // the first visit's learn screen
        ((EditText) confirm.findViewById(R.id.edit_view_url)).setText("https://www.snapchat.com/spotlight/zoe-1");
        click(confirm, R.id.lnr_submit_url);
        Dialog done = resultDialog();
        // 100 starting coins minus the 50 of the first offer leave 50, both in Preference and on
        // the screen's counter.
        assertEquals("50", Preference.getCoins());
        assertEquals("50", text(confirm, R.id.txt_coins));

        // The result dialog's button leads first to the full-screen ad, and closing the ad leads
        // to the share screen.
        done.findViewById(R.id.img_rate_us).performClick();
        Activity ad = next(confirm);
        assertTrue(ad instanceof Native_Full_Screen_Show);
        click(ad, R.id.img_close);
        Activity share = next(confirm);
        assertTrue(share instanceof ShareAppScreen);
        // Confirm finishes once the share screen is up, so Back does not return to the submitted
        // form.
        assertTrue(confirm.isFinishing());
        click(share, R.id.txt_share);
        // The share tap starts a chooser, and the actual send intent with the store link travels
        // inside it as EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.torvovio.forsnapchat"));

        // The submitted request is listed under the username, not under the submitted URL.
        Activity views = openFrom(launcher, R.id.btn_get_views_list);
        assertEquals(Arrays.asList("zoe_snap"), rows(views, R.id.rcy_recyclerview, R.id.txt_video_name));
    }

    /**
     * A price above the balance is refused on the list itself, before any confirm screen opens.
     */
    @Test
    public void tooFewCoinsLeadsThroughTheDialogToPurchaseScreen() {
        Activity getView = openFrom(start("zoe_snap"), R.id.btn_get_view);
        // Called only for its wait and layout, so the row exists before tapRow reaches it.
        rows(getView, R.id.rcy_recyclerview, R.id.txt_msg);
        tapRow(getView.findViewById(R.id.rcy_recyclerview), 1); // 120 coins, the user has 100

        // The same message dialog is used here, and its button starts the purchase screen instead
        // of the ad.
        Dialog dialog = resultDialog();
        assertEquals("You have not sufficient coin, please collect more coins", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.img_rate_us).performClick();
        Intent started = Shadows.shadowOf(getView).getNextStartedActivity();
        assertEquals(Purchase_Screen.class.getName(), started.getComponent().getClassName());
        assertTrue(getView.isFinishing());
        // The refused tap charges nothing.
        assertEquals("100", Preference.getCoins());
    }

    /**
     * The offer list checks the balance at tap time, not the balance it saw when it opened.
     */
    @Test
    public void aTapWeighsTheCoinsLeftAfterARequestMadeMeanwhile() {
        Activity getView = openFrom(start("dev_snap"), R.id.btn_get_view); // 120 coins
        rows(getView, R.id.rcy_recyclerview, R.id.txt_msg);
        // A second, separate confirm screen spends 50 of the 120 coins while the list stays open.
        Activity confirm = confirmViews("10", 50);
        ((EditText) confirm.findViewById(R.id.edit_view_url)).setText("https://www.snapchat.com/spotlight/dev-1");
        click(confirm, R.id.lnr_submit_url);
        waitUntil(() -> Preference.getCoins().equals("70"));

        // 70 coins are now left, below this row's price of 120, so the list refuses it even though
        // it opened with 120.
        tapRow(getView.findViewById(R.id.rcy_recyclerview), 1); // 120 coins
        assertEquals("You have not sufficient coin, please collect more coins",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }

    /**
     * Each offer screen lists only its own type, so follower offers never show up among screenshot
     * offers.
     */
    @Test
    public void followerAndScreenshotOffersListTheirTypeOnly() {
        Activity launcher = start("zoe_snap");
        assertEquals(Arrays.asList("Get 10 real follower in 100 coins.", "Get 50 real follower in 450 coins."),
                rows(openFrom(launcher, R.id.btn_get_follower), R.id.rcy_recyclerview, R.id.txt_msg));
        assertEquals(Arrays.asList("Get 10 real screenshots in 80 coins.", "Get 50 real screenshots in 380 coins."),
                rows(openFrom(launcher, R.id.btn_get_screenshot), R.id.rcy_recyclerview, R.id.txt_msg));
    }

    /**
     * The screenshot and follower request lists both show carla_snap's own entry under the
     * username.
     */
    @Test
    public void screenshotAndFollowerListsShowTheUsersOwnRequests() {
        Activity launcher = start("carla_snap");
        assertEquals(Arrays.asList("carla_snap"),
                rows(openFrom(launcher, R.id.btn_get_screenshot_list), R.id.rcy_recyclerview, R.id.txt_video_name));
        assertEquals(Arrays.asList("carla_snap"),
                rows(openFrom(launcher, R.id.btn_get_follower_list), R.id.rcy_recyclerview, R.id.txt_video_name));
    }

    /**
     * Row 1 is the second app, so its card opens that app's store page.
     */
    @Test
    public void moreAppsListsTheAppsAndACardOpensItsLink() {
        Activity more = openFrom(start("zoe_snap"), R.id.btn_moreappactivity);
        assertEquals(Arrays.asList("Photo Frames", "Status Saver"), rows(more, R.id.rcy_moreapp, R.id.txt_more));

        ((RecyclerView) more.findViewById(R.id.rcy_moreapp)).getChildAt(1).findViewById(R.id.card_more).performClick();
        Intent opened = Shadows.shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.statussaver", opened.getDataString());
    }

    /**
     * Empty and non-Snapchat URLs are refused by both the check and submit buttons, and paste
     * takes only the Snapchat URL from the clipboard text.
     */
    @Test
    public void urlIsRefusedWhenEmptyOrNotSnapchatAndPasteTakesTheSnapchatUrl() {
        start("zoe_snap");
        // Set to false, this keeps Confirm_Views from starting its learn screen, so the null check
        // below only catches launches from the URL buttons.
        Preference.setConfirm_view_learn(false);
        Activity confirm = confirmViews("10", 50);
        EditText url = confirm.findViewById(R.id.edit_view_url);

        click(confirm, R.id.txt_check_URL);
        assertEquals("Please enter URL!", url.getError().toString());
        // The error is cleared between taps, so the next assert proves that submit sets it again
        // by itself.
        url.setError(null);
        click(confirm, R.id.lnr_submit_url);
        assertEquals("Please enter URL!", url.getError().toString());

        url.setText("https://example.com/spotlight/1");
        click(confirm, R.id.txt_check_URL);
        assertEquals("Please enter valid URL!", url.getError().toString());
        url.setError(null);
        click(confirm, R.id.lnr_submit_url);
        assertEquals("Please enter valid URL!", url.getError().toString());
        assertNull(Shadows.shadowOf(confirm).getNextStartedActivity());

        ClipboardManager clipboard = (ClipboardManager) confirm.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds two URLs. Paste skips the example.com one and keeps only the Snapchat
        // one, dropping the words around it.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "see https://example.com/a then https://www.snapchat.com/add/zoe_snap now"));
        click(confirm, R.id.txt_paste_url);
        assertEquals("https://www.snapchat.com/add/zoe_snap", url.getText().toString());
        click(confirm, R.id.txt_check_URL);
        // With a valid URL, check opens that URL instead of setting an error.
        assertEquals("https://www.snapchat.com/add/zoe_snap", Shadows.shadowOf(confirm).getNextStartedActivity().getDataString());

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/a"));
        click(confirm, R.id.txt_paste_url);
        // A clip with no Snapchat URL empties the field rather than leaving the earlier text.
        assertEquals("", url.getText().toString());
    }

    /**
     * The learn screen starts automatically only on the first Confirm_Views; after that the two
     * icons open the note and learn screens on demand.
     */
    @Test
    public void learnScreenOpensOnlyOnTheFirstVisitAndTheIconsOpenBoth() {
        start("zoe_snap");
        Activity first = confirmViews("10", 50);
        Activity learn = next(first);
        assertTrue(learn instanceof Confirm_Learn_Activty);
        // The learn pager holds three pages.
        assertEquals(3, ((ViewPager) learn.findViewById(R.id.view_pager)).getAdapter().getCount());

        Activity again = confirmViews("10", 50);
        // A second visit starts nothing on its own.
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        click(again, R.id.animation_note);
        Intent note = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(Learn_Activty.class.getName(), note.getComponent().getClassName());
        // The note icon opens Learn_Activty with Pass_key 1; 0 is only the assert's fallback if
        // the extra is missing.
        assertEquals(1, note.getIntExtra("Pass_key", 0));
        click(again, R.id.animation_view);
        assertTrue(next(again) instanceof Confirm_Learn_Activty);
    }

    /**
     * The 450-coin offer needs more than the 100 coins, but confirmViews skips the list's balance
     * check, so the refusal message comes back from the request itself.
     */
    @Test
    public void aRefusedRequestShowsTheServersMessageAndChargesNothing() {
        start("zoe_snap");
        Preference.setConfirm_view_learn(false);
        Activity confirm = confirmViews("100", 450);
        ((EditText) confirm.findViewById(R.id.edit_view_url)).setText("https://www.snapchat.com/spotlight/zoe-2");
        click(confirm, R.id.lnr_submit_url);

        Dialog refused = resultDialog();
        assertEquals("Not enough coins: this offer needs 450, you have 100", ((TextView) refused.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("100", Preference.getCoins());
        refused.findViewById(R.id.img_rate_us).performClick();
        // Running the queued main-thread work lets the finish caused by the dialog button take
        // effect before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(confirm.isFinishing());
        assertNull(Shadows.shadowOf(confirm).getNextStartedActivity());
    }

    /**
     * Builds Confirm_Views straight from an intent with the view count as a string and the price
     * as an int, without the offer list in front of it.
     */
    private static Activity confirmViews(String views, int coins) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Confirm_Views.class)
                .putExtra("request_follow_video", views).putExtra("request_Diamonds", coins);
        return Robolectric.buildActivity(Confirm_Views.class, intent).setup().get();
    }

    /** The result dialog (the one with a message), once the answer is in. */
    private static Dialog resultDialog() {
        // A showing dialog that has no txt_msg view does not end the wait, so only the message
        // dialog is returned.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the given view in each row of the list, once its rows are in. */
    private static List<String> rows(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null);
        // An explicit measure and layout at 1080 by 1920 makes the RecyclerView create its child
        // rows; only rows that fit that height are counted and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
