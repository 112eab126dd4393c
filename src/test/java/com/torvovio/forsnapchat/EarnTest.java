/*
 * Tests the earning screens and the coin purchase, starting each from the launcher as zoe_snap,
 * whose coin total starts at 100. The screen helper keeps each screen's ActivityController, and
 * leaveAndReturn drives it through pause, stop, restart and resume, like the user leaving for the
 * opened link and coming back. The payment is expected on that return, so each expected coin total
 * is 100 plus the screen's reward. Everything a screen fetches arrives asynchronously, so tests
 * poll with waitUntil before reading text or list rows. Dialog texts are read through dialogText,
 * and the rate-us test presses skip repeatedly through skip.
 */
package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.Screen.Do_Following;
import com.torvovio.forsnapchat.Screen.Do_ScreenShot;
import com.torvovio.forsnapchat.Screen.Do_Views;
import com.torvovio.forsnapchat.Screen.Purchase_Screen;
import com.torvovio.forsnapchat.Screen.QueAnsEarnDiamonds_Activity;
import com.torvovio.forsnapchat.Screen.ScratchScreen.ScratchCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import jp.alessandro.android.iab.BillingProcessor;

/**
 * The earning screens and the coin purchase, each opened from the launcher as the new user zoe_snap
 * (100 coins on the stub server; others' follow, view and screenshot requests open to her).
 */
public class EarnTest extends AppTestBase {

    @Test
    public void followOpensTheLinkAndPaysOnReturnThenShowsTheNextEntry() {
        // The entries load asynchronously, so the test waits for the first one, anna_snap, before
        // pressing anything.
        ActivityController<Do_Following> c = screen(start("zoe_snap"), R.id.btn_do_following, Do_Following.class);
        Do_Following s = c.get();
        waitUntil(() -> text(s, R.id.txt_username).equals("anna_snap"));

        // txt_add starts the profile link; leaveAndReturn returns that link and drives the
        // lifecycle that triggers the payment.
        click(s, R.id.txt_add);
        assertEquals("https://www.snapchat.com/add/anna_snap", leaveAndReturn(c));
        // 100 + 10 follow reward = 110, written both to the screen and to Preference.
        waitUntil(() -> text(s, R.id.txt_coins).equals("110"));
        assertEquals("110", Preference.getCoins());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations your coin add successfully.", dialogText(done, R.id.txt_msg));
        // Closing the success dialog moves on to the next entry, ben_snap.
        done.findViewById(R.id.img_rate_us).performClick();
        assertEquals("ben_snap", text(s, R.id.txt_username));
    }

    @Test
    public void viewOpensTheVideoAndPaysOnReturn() {
        ActivityController<Do_Views> c = screen(start("zoe_snap"), R.id.btn_do_views, Do_Views.class);
        Do_Views s = c.get();
        waitUntil(() -> text(s, R.id.txt_username).equals("anna_snap"));

        click(s, R.id.txt_views);
        assertEquals("https://www.snapchat.com/spotlight/anna-1", leaveAndReturn(c));
        // 100 + 5 view reward = 105.
        waitUntil(() -> text(s, R.id.txt_coins).equals("105"));
        assertEquals("Congratulations your coin add successfully.", dialogText(ShadowDialog.getLatestDialog(), R.id.txt_msg));
    }

    @Test
    public void screenshotPaysWhenANewFileIsInDcimScreenshotsOnReturn() throws Exception {
        ActivityController<Do_ScreenShot> c = screen(start("zoe_snap"), R.id.btn_do_screenshot, Do_ScreenShot.class);
        Do_ScreenShot s = c.get();
        waitUntil(() -> text(s, R.id.txt_username).equals("anna_snap"));
        // The folder exists before the click, and the shot file is created between the click and
        // the return, the window in which the screen should see a new file.
        File shots = new File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots");
        assertTrue(shots.mkdirs());

        click(s, R.id.txt_views);
        assertTrue(new File(shots, "shot1.png").createNewFile());
        assertEquals("https://www.snapchat.com/spotlight/anna-2", leaveAndReturn(c));
        // 100 + 8 screenshot reward = 108.
        waitUntil(() -> text(s, R.id.txt_coins).equals("108"));
        assertEquals("Congratulations your coin add successfully.", dialogText(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        // After destroy, one second of idle time with nothing left scheduled on the main looper
        // shows that the screen left no repeating check running.
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime()); // no polling left
    }

    @Test
    public void surveyReportsOpenedAndCompletedPaysAndLeavesThroughTheAd() {
        ActivityController<QueAnsEarnDiamonds_Activity> c =
                screen(start("zoe_snap"), R.id.btn_queansearndiamonds_activity, QueAnsEarnDiamonds_Activity.class);
        QueAnsEarnDiamonds_Activity s = c.get();
        // The button reads "Start" only once the survey data has loaded.
        waitUntil(() -> text(s, R.id.coins_btn).equals("Start"));
        assertEquals("Win 20 coins by completing a survey", text(s, R.id.txt_note));

        click(s, R.id.coins_btn);
        // 100 + 20 survey reward = 120.
        waitUntil(() -> text(s, R.id.txt_coins).equals("120"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Your 20 coin added successfully", dialogText(done, R.id.txt_msg));
        done.findViewById(R.id.img_rate_us).performClick();
        // Closing the success dialog opens the ad screen; closing that ad also finishes the survey
        // screen.
        click(next(s), R.id.img_close);
        assertTrue(s.isFinishing());
    }

    @Test
    public void scratchingACardPaysItsCoinsOnce() {
        Activity launcher = start("zoe_snap");
        ScratchCard s = screen(launcher, R.id.btn_scratchcard, ScratchCard.class).get();
        RecyclerView cards = s.findViewById(R.id.rcy_scratch);
        // Three cards must be laid out before a row can be tapped.
        waitUntil(() -> cards.getChildCount() == 3);

        // Scratching card 0 pays 10 (100 → 110) and removes it from the list, leaving 2.
        tapRow(cards, 0);
        waitUntil(() -> text(s, R.id.txt_coins).equals("110"));
        assertEquals("10 coins added", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cards.getAdapter().getItemCount());

        // A second ScratchCard screen opened from the launcher also lists 2 cards, so the
        // scratched card is not offered again.
        RecyclerView again = screen(launcher, R.id.btn_scratchcard, ScratchCard.class).get().findViewById(R.id.rcy_scratch);
        waitUntil(() -> again.getAdapter() != null);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void purchaseIsRefusedUnpaidAndCreditsThePackWhenPaid() {
        Purchase_Screen s = screen(start("zoe_snap"), R.id.btn_purchase_screen, Purchase_Screen.class).get();
        RecyclerView packs = s.findViewById(R.id.rcy_purchase);
        waitUntil(() -> packs.getChildCount() == 3);
        assertEquals("500 coins", ((TextView) packs.getChildAt(0).findViewById(R.id.txt_coins)).getText().toString());

        // Without the billing success flag, the tap is refused with a toast and the coins stay at
        // 100.
        tapRow(packs, 0);
        assertEquals("Please try again!", ShadowToast.getTextOfLatestToast());
        assertEquals("100", Preference.getCoins());

        // The flag makes only the next purchase succeed: 100 + 500-coin pack = 600.
        BillingProcessor.succeedNextPurchaseForTest();
        tapRow(packs, 0);
        waitUntil(() -> Preference.getCoins().equals("600"));
        assertEquals("500 coins added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genderTabsFilterTheListAndSkipStopsAtItsEnd() {
        Do_Following s = screen(start("zoe_snap"), R.id.btn_do_following, Do_Following.class).get();
        waitUntil(() -> text(s, R.id.txt_username).equals("anna_snap"));

        // The male tab lists ben_snap, then dev_snap; a skip past dev_snap reaches the end, which
        // shows a toast and hides the main layout.
        click(s, R.id.txt_male);
        assertEquals("ben_snap", text(s, R.id.txt_username));
        click(s, R.id.txt_skip);
        assertEquals("dev_snap", text(s, R.id.txt_username));
        click(s, R.id.txt_skip);
        assertEquals("No More Male Follower", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, s.findViewById(R.id.lnr_main).getVisibility());

        // Switching to the female tab starts again from anna_snap, and a skip then shows
        // carla_snap.
        click(s, R.id.txt_female);
        assertEquals("anna_snap", text(s, R.id.txt_username));
        click(s, R.id.txt_skip);
        assertEquals("carla_snap", text(s, R.id.txt_username));
    }

    @Test
    public void screenshotIsNotPaidWithoutANewFileAndCountsPicturesScreenshots() throws Exception {
        ActivityController<Do_ScreenShot> c = screen(start("zoe_snap"), R.id.btn_do_screenshot, Do_ScreenShot.class);
        Do_ScreenShot s = c.get();
        waitUntil(() -> text(s, R.id.txt_username).equals("anna_snap"));
        // Pictures/Screenshots is counted as well; old.png exists before the click, so the first
        // return finds no new file and pays nothing.
        File shots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        assertTrue(shots.mkdirs());
        assertTrue(new File(shots, "old.png").createNewFile());

        click(s, R.id.txt_views);
        leaveAndReturn(c);
        assertEquals("Task not completed", ShadowToast.getTextOfLatestToast());

        click(s, R.id.txt_views);
        // new.png is created after the second click, so that return pays 100 + 8 = 108.
        assertTrue(new File(shots, "new.png").createNewFile());
        leaveAndReturn(c);
        waitUntil(() -> text(s, R.id.txt_coins).equals("108"));
    }

    @Test
    public void rateUsShowsAfterThreeSkipsAndPaysOnce() {
        Do_Following s = screen(start("zoe_snap"), R.id.btn_do_following, Do_Following.class).get();
        waitUntil(() -> text(s, R.id.txt_username).equals("anna_snap"));
        // Records the number of dialogs shown so far; three skips must not add any.
        int shown = ShadowDialog.getShownDialogs().size();
        skip(s, 3);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The fourth skip shows the rate dialog with the server's rate text.
        skip(s, 1);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Enjoying the app? Rate us and get 50 coins!", dialogText(rate, R.id.txt_msg));
        // The rate button opens the Play Store page, and after 11 seconds of main-looper time the
        // 50-coin reward is paid (100 → 150) and the rate flag becomes "false".
        rate.findViewById(R.id.txt_rateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.torvovio.forsnapchat",
                Shadows.shadowOf(s).getNextStartedActivity().getDataString());
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        waitUntil(() -> text(s, R.id.txt_coins).equals("150"));
        assertEquals("false", Preference.getBoolen_rate());

        shown = ShadowDialog.getShownDialogs().size();
        // Four more skips show no further dialog, so the rate offer comes only once.
        skip(s, 4);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aRefusedCompletionShowsTheServersMessageAndPaysNothing() {
        Activity launcher = start("zoe_snap");
        // Both screens load the same entry, anna_snap; the fresh screen completes it first and is
        // paid 5 (100 → 105).
        ActivityController<Do_Views> stale = screen(launcher, R.id.btn_do_views, Do_Views.class);
        ActivityController<Do_Views> fresh = screen(launcher, R.id.btn_do_views, Do_Views.class);
        waitUntil(() -> text(stale.get(), R.id.txt_username).equals("anna_snap")
                && text(fresh.get(), R.id.txt_username).equals("anna_snap"));
        click(fresh.get(), R.id.txt_views);
        leaveAndReturn(fresh);
        waitUntil(() -> Preference.getCoins().equals("105"));

        // The stale screen then completes the same entry; the server refuses with its own message
        // as a toast, the dialog reports failure, and the coins stay at 105.
        click(stale.get(), R.id.txt_views);
        leaveAndReturn(stale);
        waitUntil(() -> "You already did this one".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Something went wrong!", dialogText(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        assertEquals("105", Preference.getCoins());
    }

    /** The screen a launcher button opens, kept under its controller to drive its lifecycle. */
    private static <T extends Activity> ActivityController<T> screen(Activity launcher, int button, Class<T> type) {
        // Asserts the started intent names the expected class before building, so a wrong button
        // fails here; setup() runs create, start and resume.
        click(launcher, button);
        Intent intent = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Leaves for the link the screen opened and comes back; returns the link. */
    private static String leaveAndReturn(ActivityController<?> c) {
        // The link intent is read before the lifecycle calls; idling afterwards runs the callbacks
        // posted on the return.
        Intent link = Shadows.shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        return link.getDataString();
    }

    /**
     * Presses skip the given number of times, with click idling the main looper after each press.
     */
    private static void skip(Activity s, int times) {
        for (int i = 0; i < times; i++) {
            click(s, R.id.txt_skip);
        }
    }

    /**
     * The view with this id must be a TextView inside the dialog, or the cast fails.
     */
    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
