/*
 * Tests the launcher flow and the two counters it loads from the server: the quiz dialog and the
 * ad screen. Each test first calls start with a Snapchat name, then uses openFrom or tapRow to
 * move between screens, checking the intents each screen starts. The base class resets Utill's
 * static click counters before every test, so the dialog and ad thresholds are always counted from
 * zero. The helpers at the bottom either poll the server or count the dialogs that have been
 * shown.
 */
package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.InstaLikeFollower.AdsManager.Native_Full_Screen_Show;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.Screen.Do_Following;
import com.torvovio.forsnapchat.Screen.Splash_Screen;
import com.torvovio.forsnapchat.Screen.Views.Confirm_Views;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class CommonTest extends AppTestBase {

    @Test
    public void startStoresServerValuesAndDoFollowingShowsCoinsAndReward() {
        // start returns only after the follower coin setting is no longer "0", so every value read
        // below has already been stored when Do_Following opens.
        Splash_Screen launcher = start("anna_snap");
        Activity screen = openFrom(launcher, R.id.btn_do_following);
        assertTrue(screen instanceof Do_Following);
        // The coin total and the per-follow reward shown here are the values the stub server sends
        // for anna_snap.
        assertEquals("300", text(screen, R.id.txt_coins));
        assertEquals("+10", text(screen, R.id.txt_add_coins));

        PrefrenceManager manager = new PrefrenceManager(launcher);
        // Both the static Preference getters and a PrefrenceManager instance are checked, so the
        // start call must write each count into both stores.
        assertEquals(5, Preference.getQuiz_click_dialog());
        assertEquals(5, manager.getQuiz_click_dialog());
        assertEquals(3, Preference.getAds_click());
        assertEquals(3, manager.getAdsClick());
    }

    @Test
    public void failedFetchAtTheStartSaysSo() {
        // With the server stopped before the continue press, the settings fetch fails, and start
        // cannot be used because its wait would never end.
        server.stop();
        Splash_Screen launcher = open(Splash_Screen.class);
        ((EditText) launcher.findViewById(R.id.edt_username)).setText("anna_snap");
        click(launcher, R.id.btn_continue);
        // The test waits until two toasts have been shown and checks only the latest one; coins
        // stay "0" because the failed fetch stored nothing.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Preference.getCoins());
    }

    @Test
    public void quizDialogShowsOnTheServersCountAndItsButtonOpensTheQuizLink() {
        Splash_Screen launcher = start("ben_snap");
        Activity screen = null;
        // Six passes, i = 0..5. Before each open no earn dialog has been shown, and after the
        // sixth open exactly one has, so the dialog appears only once the opens exceed the
        // server's count.
        for (int i = 0; i <= 5; i++) { // the server's quiz_click_dialog is 5
            assertEquals(0, earnDialogs());
            screen = openFrom(launcher, R.id.btn_do_following);
        }
        assertEquals(1, earnDialogs());

        // The earn button belongs to the dialog shown over the screen opened last, so the view
        // intent is read from that screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_earn_coins).performClick();
        Intent quiz = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, quiz.getAction());
        assertEquals("http://127.0.0.1:8765/quiz", quiz.getDataString());
        // The click is reported as an opened survey, which the server then lets complete once.
        waitUntil(() -> surveyCompletes("ben_snap"));
    }

    @Test
    public void rowTapReachesGetViewWithItsPosition() {
        Activity getView = openFrom(start("anna_snap"), R.id.btn_get_view);
        // Position 1 is the second row; its Confirm_Views intent carries "25" and 120 as extras.
        tapRow(getView.findViewById(R.id.rcy_recyclerview), 1);
        Intent confirm = Shadows.shadowOf(getView).getNextStartedActivity();
        assertEquals(Confirm_Views.class.getName(), confirm.getComponent().getClassName());
        assertEquals("25", confirm.getStringExtra("request_follow_video"));
        assertEquals(120, confirm.getIntExtra("request_Diamonds", 0));
    }

    @Test
    public void everyNthTapShowsTheAdStandInWhoseCloseAndBackGoOn() {
        Activity getView = openFrom(start("anna_snap"), R.id.btn_get_view);
        // The cycle runs twice, leaving the ad by its close icon the first time and by back the
        // second, with the tap counter carrying over between cycles.
        for (boolean close : new boolean[]{true, false}) {
            // Three taps go straight to Confirm_Views; the fourth (ads_click 3 + 1) opens
            // Native_Full_Screen_Show instead, with no Confirm_Views started alongside it.
            for (int i = 0; i < 3; i++) { // the server's ads_click is 3
                tapRow(getView.findViewById(R.id.rcy_recyclerview), 0);
                assertEquals(Confirm_Views.class.getName(), Shadows.shadowOf(getView).getNextStartedActivity().getComponent().getClassName());
            }
            tapRow(getView.findViewById(R.id.rcy_recyclerview), 0);
            Activity ad = next(getView);
            assertTrue(ad instanceof Native_Full_Screen_Show);
            assertNull(Shadows.shadowOf(getView).getNextStartedActivity());
            if (close) {
                click(ad, R.id.img_close);
            } else {
                ad.onBackPressed();
            }
            // Either way out finishes the ad screen, and only then is Confirm_Views started for
            // row 0, with "10" as its extra.
            assertTrue(ad.isFinishing());
            Intent confirm = Shadows.shadowOf(getView).getNextStartedActivity();
            assertEquals(Confirm_Views.class.getName(), confirm.getComponent().getClassName());
            assertEquals("10", confirm.getStringExtra("request_follow_video"));
        }
    }

    /**
     * Calls the API synchronously with execute() on the test thread and counts as true only when
     * the body's success field is the string "true"; waitUntil calls it repeatedly until the
     * server reports the survey complete.
     */
    private static boolean surveyCompletes(String user) {
        try {
            return "true".equals(App_Controller.getApp().getApi().getSurveyCompleteAndClick(user, "2").execute().body().success);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts only the shown dialogs that contain the earn-coins button, so other dialogs the
     * screens show do not change the number.
     */
    private static int earnDialogs() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn_earn_coins) != null) {
                shown++;
            }
        }
        return shown;
    }
}
