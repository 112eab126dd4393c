/*
 * Tests the Instagram part of the app: sign-in and skip, the drawer items, logout, the
 * contact-message list, and the settings call. Most tests reach Inst_MainActivity through the
 * launcher's Instagram button and the base signIn helper; the others open a screen directly after
 * setting a userID. Stored results are checked through fresh PrefrenceManager instances from
 * prefs(). signedInMain treats a non-empty privacy address as the sign that the settings call has
 * been answered.
 */
package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.ContactUsReply_Screen;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.Inst_ProfileActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Inst_MainActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Inst_Sec_LoginActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Insta_LoginActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class InstaMainTest extends AppTestBase {

    /**
     * A new manager over the application context on each call; every stored value checked in this
     * class is read through it.
     */
    private static PrefrenceManager prefs() {
        return new PrefrenceManager(RuntimeEnvironment.getApplication());
    }

    /** From the launcher's Instagram button, signed in, with the settings call answered. */
    private static Inst_MainActivity signedInMain(String name) {
        // The launcher runs first with anna_snap so that start's settings are stored, then the
        // Instagram sign-in uses the given name.
        Activity main = signIn(openFrom(start("anna_snap"), R.id.btn_instagram), name, R.id.btn_login);
        // The privacy address is empty until the settings call has been answered.
        waitUntil(() -> !prefs().getPrivacy().isEmpty());
        return (Inst_MainActivity) main;
    }

    private static void select(Activity main, int item) {
        // performIdentifierAction fires the menu item as a drawer tap would; idling then runs the
        // work it posts.
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInShowsTheMainScreenWithTheName() {
        Activity login = openFrom(start("anna_snap"), R.id.btn_instagram);
        assertTrue(login instanceof Insta_LoginActivity);

        // The password is "secret", set by signIn; a positive userID is stored and its string form
        // doubles as the login user id.
        Activity main = signIn(login, "zed.ig", R.id.btn_login);
        assertTrue(main instanceof Inst_MainActivity);
        assertEquals("zed.ig", text(main, R.id.txt_nav));
        assertEquals("zed.ig", text(main, R.id.txt_username));
        assertEquals("zed.ig", prefs().getString(PrefrenceManager.LOGIN_USER_NAME));
        assertEquals("secret", prefs().getString(PrefrenceManager.LOGIN_USER_PASSWORD));
        assertTrue(prefs().getLong("userID") > 0);
        assertEquals(String.valueOf(prefs().getLong("userID")), prefs().getLoginUserId());
    }

    @Test
    public void skipThenPrivacyIsRefusedAndContactUsLeadsToTheSecondSignIn() {
        Activity login = openFrom(start("anna_snap"), R.id.btn_instagram);
        // Skip finishes the login screen and sets the skip flag; in that state both the
        // reels-likes and follow-user buttons send the user to the second sign-in.
        click(login, R.id.btn_skip);
        waitUntil(login::isFinishing);
        Activity main = next(login);
        assertTrue(prefs().getSkip_login());
        for (int button : new int[]{R.id.btn_reels_likes, R.id.btn_follow_user}) {
            click(main, button);
            assertEquals(Inst_Sec_LoginActivity.class.getName(),
                    Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // no settings were fetched, so no privacy address: nothing can open it
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Activity checking stays on only for this item, and the privacy item shows the error
        // toast.
        select(main, R.id.nav_privacy);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // While skipped, contact us leads to the second sign-in, whose skip button is hidden.
        select(main, R.id.nav_contact_us);
        Activity second = next(main);
        assertTrue(second instanceof Inst_Sec_LoginActivity);
        assertEquals(View.GONE, second.findViewById(R.id.btn_skip).getVisibility());

        // Signing in there clears the skip flag; lena.ig gets 200 coins and userID 1001.
        Activity again = signIn(second, "lena.ig", R.id.btn_login);
        assertTrue(again instanceof Inst_MainActivity);
        assertEquals("lena.ig", text(again, R.id.txt_username));
        assertEquals("200", text(again, R.id.txt_coin));
        assertEquals(1001L, prefs().getLong("userID"));
        assertFalse(prefs().getSkip_login());
    }

    @Test
    public void logoutReturnsToSignInWithThePreferencesEmpty() {
        Inst_MainActivity main = signedInMain("zed.ig");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the drawer icon, the toolbar's navigation button
            }
        }
        // the drawer slides open as frames are drawn
        View decor = main.getWindow().getDecorView();
        // A canvas the size of the decor view; 20 frames of 50 ms give one second of looper time,
        // with each frame drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Logout finishes the main screen, opens Insta_LoginActivity and empties the whole
        // preferences file.
        click(main, R.id.btn_logout);

        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof Insta_LoginActivity);
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrefrenceManager.APP_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void aContactMessageSentShowsInTheList() {
        Inst_MainActivity main = signedInMain("zed.ig");
        select(main, R.id.nav_contact_us);
        Activity contact = next(main);
        assertTrue(contact instanceof ContactUsReply_Screen);
        RecyclerView list = contact.findViewById(R.id.rcy_contact);
        // The adapter is set once the message history has loaded; this user has no messages yet.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) contact.findViewById(R.id.edt_message)).setText("Where are my coins?");
        click(contact, R.id.btn_send);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates the row views, so the sent message's text can
        // be found; the input field has been cleared after sending.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Where are my coins?", text(contact, R.id.txt_you_msg));
        assertEquals("", text(contact, R.id.edt_message));
    }

    @Test
    public void drawerItemsOpenWhatTheyName() {
        Inst_MainActivity main = signedInMain("zed.ig");
        select(main, R.id.nav_rate);
        Intent rate = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.torvovio.forsnapchat", rate.getDataString());

        select(main, R.id.nav_share);
        Intent share = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(main.getString(R.string.app_name),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));

        select(main, R.id.nav_privacy);
        assertEquals(prefs().getPrivacy(), Shadows.shadowOf(main).getNextStartedActivity().getDataString());

        select(main, R.id.nav_refresh);
        // After the refresh item, executing the pending transactions must leave two
        // Inst_ProfileActivity fragments attached.
        main.getSupportFragmentManager().executePendingTransactions();
        long profiles = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Inst_ProfileActivity).count();
        assertEquals(2, profiles);
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Opened directly, without the launcher: an empty name sets an error on the name field,
        // then a missing password sets one on the password field, and neither stores anything or
        // starts a screen.
        Activity login = open(Insta_LoginActivity.class);
        EditText name = login.findViewById(R.id.edt_username);
        EditText password = login.findViewById(R.id.edt_password);
        click(login, R.id.btn_login);
        assertNotNull(name.getError());

        name.setText("zed.ig");
        click(login, R.id.btn_login);
        assertNotNull(password.getError());
        assertNull(prefs().getString(PrefrenceManager.LOGIN_USER_NAME));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());

        Activity contact = open(ContactUsReply_Screen.class);
        EditText message = contact.findViewById(R.id.edt_message);
        // A message of only spaces is refused like an empty one.
        message.setText("   ");
        click(contact, R.id.btn_send);
        assertNotNull(message.getError());
    }

    @Test
    public void theSettingsCallStoresItsValues() {
        // Storing userID 1001 lets the main screen make the settings call without a sign-in; each
        // value asserted below comes from that response.
        prefs().putLong("userID", 1001L);
        open(Inst_MainActivity.class);
        waitUntil(() -> !prefs().getPrivacy().isEmpty());
        PrefrenceManager p = prefs();
        assertEquals("http://127.0.0.1:8765/privacy", p.getPrivacy());
        assertEquals("200", p.getTotalcoin());
        assertEquals("4", p.getLike_coin());
        assertEquals("10", p.getFollower_coin());
        assertEquals("6", p.getReels_like_coin());
        assertEquals("30", p.getAds_click_time());
        assertEquals(3, p.getAdsClick());
        assertEquals("stub-public-key-base64", p.getPublic_key());
        assertEquals("Enjoying the app? Rate us and get 50 coins!", p.getRate_status());
    }

    @Test
    public void aReplyIsHiddenWhenNotReplied() {
        // For userID 1001 the list holds two messages: the first shows its reply and the second,
        // not replied to, hides it.
        prefs().putLong("userID", 1001L);
        Activity contact = open(ContactUsReply_Screen.class);
        RecyclerView list = contact.findViewById(R.id.rcy_contact);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_reply).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_reply).getVisibility());
    }
}
