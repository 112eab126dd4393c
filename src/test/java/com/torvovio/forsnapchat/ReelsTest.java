package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Like reels and follow users for coins, opened from the Instagram profile fragment after
 * signing in as a new user (zoe.ig, 100 coins; rewards: reel like 6, follow 10). A like first posts
 * to instagram.com, here its stand-in, and pays only once that is taken.
 */
public class ReelsTest extends AppTestBase {

    @Test
    public void aLikeEarnsTheRewardWhenInstagramTakesIt() throws Exception {
        Activity reels = screen(signIn(), R.id.btn_reels_likes);
        instagram(200, 403);
        assertEquals(" +6", text(reels, R.id.coin_define));

        click(reels, R.id.img_play);
        Intent play = Shadows.shadowOf(reels).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8765/video/reel-1001-a.mp4", play.getDataString());

        click(reels, R.id.img_like_btn);
        waitUntil(() -> text(reels, R.id.txt_daimand).equals("106"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txt_done).isShown());
        assertEquals("106", new PrefrenceManager(reels).getTotalcoin());

        // instagram.com refuses the next one: it earns nothing, and the heart can be tapped again
        click(reels, R.id.img_like_btn);
        waitUntil(() -> "Please wait some time and than try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("106", text(reels, R.id.txt_daimand));
        assertEquals("greay_heart", reels.findViewById(R.id.img_like_btn).getTag());
        assertEquals(2, instagramPosts().size());
    }

    @Test
    public void aFollowEarnsAndTheRowGoes() {
        Activity users = screen(signIn(), R.id.btn_follow_user);
        RecyclerView list = users.findViewById(R.id.rcy_follow_user);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(" +10", text(row(list, 0), R.id.follow_coin));

        row(list, 0).findViewById(R.id.lnr_follow_btn).performClick();
        Intent profile = Shadows.shadowOf(users).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/lena.ig", profile.getDataString());
        waitUntil(() -> text(users, R.id.txt_coins).equals("110"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("omar.ig", text(row(list, 0), R.id.txtUserName));
    }

    @Test
    public void theReelsEndWithNoMorePost() {
        Activity reels = screen(signIn(), R.id.btn_reels_likes);
        for (int i = 0; i < 3; i++) {
            click(reels, R.id.img_next_btn);
        }
        assertEquals("No More Post", ShadowToast.getTextOfLatestToast());
        assertFalse(reels.findViewById(R.id.img_like_btn).isEnabled());
        assertFalse(reels.findViewById(R.id.img_next_btn).isEnabled());
        assertEquals(View.GONE, reels.findViewById(R.id.img_play).getVisibility());
    }

    /** Two screens opened before the first pays: the second asks for the same reward and is refused. */
    @Test
    public void aRefusedLikeOrFollowShowsTheServersMessage() throws Exception {
        Activity main = signIn();
        instagram(200, 200);
        Activity reels = screen(main, R.id.btn_reels_likes);
        Activity reelsAgain = screen(main, R.id.btn_reels_likes);
        click(reels, R.id.img_like_btn);
        waitUntil(() -> text(reels, R.id.txt_daimand).equals("106"));
        click(reelsAgain, R.id.img_like_btn);
        waitUntil(() -> "You already did this one".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", text(reelsAgain, R.id.txt_daimand));

        Activity users = screen(main, R.id.btn_follow_user);
        Activity usersAgain = screen(main, R.id.btn_follow_user);
        RecyclerView list = usersAgain.findViewById(R.id.rcy_follow_user);
        row(users.findViewById(R.id.rcy_follow_user), 0).findViewById(R.id.lnr_follow_btn).performClick();
        waitUntil(() -> text(users, R.id.txt_coins).equals("116"));
        row(list, 0).findViewById(R.id.lnr_follow_btn).performClick();
        waitUntil(() -> "You already did this one".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("106", text(usersAgain, R.id.txt_coins));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** Launcher, Instagram sign-in as a new user, main screen with its settings stored. */
    private Activity signIn() {
        Activity main = signIn(openFrom(start("anna_snap"), R.id.btn_instagram), "zoe.ig", R.id.btn_login);
        waitUntil(() -> !new PrefrenceManager(main).getReels_like_coin().isEmpty());
        Utill.Quiz_click_dailog = 0; // static screen counter of the diamond dialog, shared by all tests
        return main;
    }

    /** The screen a profile fragment button opens, once its list has come. */
    private Activity screen(Activity main, int button) {
        click(main, button);
        Activity screen = next(main);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
