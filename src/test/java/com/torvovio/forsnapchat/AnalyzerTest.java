package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.InstaLikeFollower.AdsManager.Native_Full_Screen_Show;
import com.torvovio.forsnapchat.InstaLikeFollower.Inst_Sec_LoginActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowBackData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.MutualData;
import com.torvovio.forsnapchat.Screen.Splash_Screen;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The analyzer lists, signed in from the launcher and opened from Analyzer_Screen. Instagram's
 * graphql pages can't be reached here, so each test hands its own page to the object the list
 * registered as the WebView's HTMLOUT bridge, as the page's script does on a device.
 */
public class AnalyzerTest extends AppTestBase {

    @Test
    public void followersListShowsAndKeepsAPagePagesOnWithTheCursorAndFilters() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_followers);
        feed(list, page("edge_followed_by", "c1", "amy|Amy Ash|true", "bob|Bob Berg|false"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("amy", "bob")));
        assertEquals(names("amy", "bob"), new PrefrenceManager(list).getFollowers().stream()
                .map(FollowersData::getUserName).collect(Collectors.toList()));

        String next = pageOn(list, R.id.recycler_following);
        assertTrue(next.contains("%22id%22%3A%221001%22") && next.endsWith("%22after%22:%22c1%22}"));
        feed(list, page("edge_followed_by", "", "cy|Cy Dale|true", "dot|Dot Berg|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("cy", "dot")));

        click(list, R.id.btn_search);
        ((EditText) list.findViewById(R.id.edt_search)).setText("BERG");
        assertEquals(names("dot"), rows(list, R.id.recycler_following));
        ((EditText) list.findViewById(R.id.edt_search)).setText("cy");
        assertEquals(names("cy"), rows(list, R.id.recycler_following));
    }

    @Test
    public void followingListAddsTheNextPageToTheFirst() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_following);
        feed(list, page("edge_follow", "f1", "dan|Dan Dee|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("dan")));

        String next = pageOn(list, R.id.recycler_following);
        assertTrue(next.contains("d04b0a864b4b54837c0d870b0e77e076") && next.contains("%22after%22:%22f1%22"));
        feed(list, page("edge_follow", "", "eve|Eve Eng|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("dan", "eve")));
        assertEquals(names("dan", "eve"), new PrefrenceManager(list).getFollowing().stream()
                .map(FollowingData::getUserName).collect(Collectors.toList()));
    }

    @Test
    public void mutualListKeepsTheFollowersFollowedBack() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_mutual);
        feed(list, page("edge_followed_by", "", "amy|Amy Ash|true", "bob|Bob Berg|false", "cy|Cy Dale|true"));
        waitUntil(() -> rows(list, R.id.recycler_mutual).equals(names("amy", "cy")));
        assertEquals(names("amy", "cy"), new PrefrenceManager(list).getMututal().stream()
                .map(MutualData::getUserName).collect(Collectors.toList()));
    }

    @Test
    public void followBackAndDontFollowBackComeFromTheFollowersAndFollowingPages() throws Exception {
        Activity analyzer = analyzer(R.id.btn_login);
        String followers = page("edge_followed_by", "", "amy|Amy Ash|true", "bob|Bob Berg|false", "cy|Cy Dale|false");

        Activity followBack = list(analyzer, R.id.btn_followback);
        feed(followBack, followers);
        waitUntil(() -> rows(followBack, R.id.recycler_followback).equals(names("bob", "cy")));
        assertEquals(names("bob", "cy"), new PrefrenceManager(followBack).getFollowBack().stream()
                .map(FollowBackData::getUserName).collect(Collectors.toList()));

        Activity dontFollowBack = donotFollowBack(analyzer, page("edge_follow", "", "amy|Amy Ash|true", "dan|Dan Dee|true", "eve|Eve Eng|true"), followers);
        assertEquals(names("dan", "eve"), rows(dontFollowBack, R.id.recycler_donotfollowback));
        // unfollowing dan: the stand-in sign-in has no CSRF token, so nothing reaches instagram.com
        // and the adapter goes on with its flag's starting value, success
        ((RecyclerView) dontFollowBack.findViewById(R.id.recycler_donotfollowback)).getChildAt(0)
                .findViewById(R.id.btn_follow).performClick();
        waitUntil(() -> rows(dontFollowBack, R.id.recycler_donotfollowback).equals(names("eve")));
        click(dontFollowBack, R.id.btn_search);
        ((EditText) dontFollowBack.findViewById(R.id.edt_search)).setText("eng");
        assertEquals(names("eve"), rows(dontFollowBack, R.id.recycler_donotfollowback));
    }

    @Test
    public void favouritesChosenInTheMutualAndDontFollowBackListsAllShowInTheWhiteList() throws Exception {
        Activity analyzer = analyzer(R.id.btn_login);
        Activity mutual = list(analyzer, R.id.btn_mutual);
        feed(mutual, page("edge_followed_by", "", "amy|Amy Ash|true", "bob|Bob Berg|true"));
        waitUntil(() -> rows(mutual, R.id.recycler_mutual).size() == 2);
        press(mutual, R.id.recycler_mutual, "amy", "bob", "amy");

        Activity dontFollowBack = donotFollowBack(analyzer, page("edge_follow", "", "bob|Bob Berg|true", "dan|Dan Dee|true", "eve|Eve Eng|true"),
                page("edge_followed_by", "", "bob|Bob Berg|true"));
        press(dontFollowBack, R.id.recycler_donotfollowback, "dan", "eve", "dan");

        Activity whiteList = list(analyzer, R.id.btn_whitelist);
        assertEquals(names("bob", "eve"), rows(whiteList, R.id.recycler_whitelist));
    }

    @Test
    public void withSkipLoginTheListsAskForSignIn() {
        Activity analyzer = analyzer(R.id.btn_skip);
        assertEquals(Inst_Sec_LoginActivity.class, list(analyzer, R.id.btn_followers).getClass());
    }

    /** Signs in from the launcher (btn_login as lena.ig, or btn_skip) and opens the analyzer from the profile. */
    private static Activity analyzer(int button) {
        Activity main = signIn(openFrom(open(Splash_Screen.class), R.id.btn_instagram), "lena.ig", button);
        if (button == R.id.btn_login) {
            waitUntil(() -> new PrefrenceManager(main).getAdsClick() != 0);
        }
        return openFrom(main, R.id.btn_analyzer);
    }

    /** The screen a button opens, through the ad stand-in when the click count asks for it. */
    private static Activity list(Activity analyzer, int button) {
        Activity shown = openFrom(analyzer, button);
        if (shown instanceof Native_Full_Screen_Show) {
            click(shown, R.id.img_close);
            shown = next(analyzer);
        }
        return shown;
    }

    /** The don't-follow-back list, fed its following page and then the followers page it asks for. */
    private static Activity donotFollowBack(Activity analyzer, String following, String followers) throws Exception {
        Activity list = list(analyzer, R.id.btn_donotfollowback);
        feed(list, following);
        waitUntil(() -> lastUrl(list).contains("c76146de99bb02f6415203be841dd25a"));
        feed(list, followers);
        waitUntil(() -> !rows(list, R.id.recycler_donotfollowback).isEmpty());
        return list;
    }

    /** Hands a page to the object the list registered as HTMLOUT. */
    private static void feed(Activity list, String page) throws Exception {
        Object bridge = Shadows.shadowOf((WebView) list.findViewById(R.id.webview)).getJavascriptInterface("HTMLOUT");
        Method process = bridge.getClass().getMethod("processHTML", String.class);
        process.setAccessible(true);
        process.invoke(bridge, page);
    }

    /** A graphql page as the WebView shows it; users as "name|Full Name|followed_by_viewer", no cursor on the last page. */
    private static String page(String edge, String cursor, String... users) {
        StringBuilder edges = new StringBuilder();
        for (String user : users) {
            String[] u = user.split("\\|");
            edges.append(edges.length() == 0 ? "" : ",").append("{\"node\":{\"id\":\"id-").append(u[0])
                    .append("\",\"username\":\"").append(u[0]).append("\",\"full_name\":\"").append(u[1])
                    .append("\",\"profile_pic_url\":\"\",\"followed_by_viewer\":").append(u[2])
                    .append(",\"requested_by_viewer\":false,\"is_private\":false}}");
        }
        String json = "{\"data\":{\"user\":{\"" + edge + "\":{\"count\":" + users.length + ",\"page_info\":{\"has_next_page\":"
                + !cursor.isEmpty() + ",\"end_cursor\":\"" + cursor + "\"},\"edges\":[" + edges + "]}}}}";
        return "<head><head></head><body><pre style=\"word-wrap: break-word;\">" + json + "</pre></body></head>";
    }

    /** Scrolls the list to its end and returns the address the WebView loads then. */
    private static String pageOn(Activity list, int recycler) {
        ((RecyclerView) list.findViewById(recycler)).smoothScrollBy(0, 50);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return lastUrl(list);
    }

    private static String lastUrl(Activity list) {
        return Shadows.shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static void press(Activity list, int recycler, String... users) {
        for (String user : users) {
            RecyclerView view = list.findViewById(recycler);
            view.getChildAt(rows(list, recycler).indexOf(user)).performLongClick();
        }
    }

    private static List<String> rows(Activity list, int recycler) {
        ShadowLooper.idleMainLooper();
        RecyclerView view = list.findViewById(recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.txt_username)).getText().toString());
        }
        return names;
    }

    private static List<String> names(String... names) {
        return Arrays.asList(names);
    }
}
