/*
 * Drives the Instagram analyzer end to end under Robolectric. Each test signs in through the
 * launcher, opens one list and pushes hand-built graphql pages through feed. It then checks the
 * RecyclerView rows, the list stored in PrefrenceManager and the next address the WebView loaded.
 * Paging is checked by scrolling to the end with pageOn and reading the after cursor, and the
 * follow and unfollow buttons are checked against queued instagram.com answers through
 * refusedThenTaken. The helpers keep no fields; each one reads the activity's views afresh.
 */
package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
    public void followersListAddsEachPageStopsAfterTheLastAndFilters() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_followers);
        // On the first page, cursor c1 makes has_next_page true, and the followers list shows both
        // users whatever their followed_by_viewer flag.
        feed(list, page("edge_followed_by", "c1", "amy|Amy Ash|true", "bob|Bob Berg|false"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("amy", "bob")));

        String next = pageOn(list, R.id.recycler_following);
        // The next-page address carries the first page's end cursor, c1, as its after value.
        assertTrue(next.contains("%22id%22%3A%221001%22") && next.endsWith("%22after%22:%22c1%22}"));
        // An empty cursor makes this the last page, and its rows are added after the first two
        // rather than replacing them.
        feed(list, page("edge_followed_by", "", "cy|Cy Dale|true", "dot|Dot Berg|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("amy", "bob", "cy", "dot")));
        assertEquals(names("amy", "bob", "cy", "dot"), new PrefrenceManager(list).getFollowers().stream()
                .map(FollowersData::getUserName).collect(Collectors.toList()));
        // after the last page the bottom of the list loads nothing more
        assertEquals(next, pageOn(list, R.id.recycler_following));

        click(list, R.id.btn_search);
        ((EditText) list.findViewById(R.id.edt_search)).setText("BERG");
        // BERG matches Bob Berg and Dot Berg by full name despite the case, so the filter ignores
        // case and reads the full name.
        assertEquals(names("bob", "dot"), rows(list, R.id.recycler_following));
        ((EditText) list.findViewById(R.id.edt_search)).setText("cy");
        // Replacing the text filters all four rows again, not the previous result, since cy was
        // not among bob and dot.
        assertEquals(names("cy"), rows(list, R.id.recycler_following));
    }

    @Test
    public void followingListAddsEveryNextPageAndItsRefreshStartsAtTheFirst() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_following);
        feed(list, page("edge_follow", "f1", "dan|Dan Dee|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("dan")));
        // The floating button reloads from the start: the URL's after value is empty.
        click(list, R.id.fab);
        assertTrue(lastUrl(list).endsWith("%22after%22:%22%22}"));
        feed(list, page("edge_follow", "f1", "ann|Ann Ash|true"));
        // After the refresh, the first page replaces dan instead of being added to him.
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("ann")));

        String next = pageOn(list, R.id.recycler_following);
        // The next page is asked for with cursor f1, which the refreshed first page returned.
        assertTrue(next.contains("d04b0a864b4b54837c0d870b0e77e076") && next.endsWith("%22after%22:%22f1%22}"));
        feed(list, page("edge_follow", "f2", "eve|Eve Eng|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("ann", "eve")));
        assertTrue(pageOn(list, R.id.recycler_following).endsWith("%22after%22:%22f2%22}"));
        feed(list, page("edge_follow", "", "fay|Fay Fox|true"));
        waitUntil(() -> rows(list, R.id.recycler_following).equals(names("ann", "eve", "fay")));
        // dan is gone from the stored list too, so the refresh also reset what PrefrenceManager
        // holds.
        assertEquals(names("ann", "eve", "fay"), new PrefrenceManager(list).getFollowing().stream()
                .map(FollowingData::getUserName).collect(Collectors.toList()));
    }

    @Test
    public void mutualListKeepsTheFollowersFollowedBackOfEveryPageAndUnfollowsWhenInstagramTakesIt() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_mutual);
        feed(list, page("edge_followed_by", "c1", "amy|Amy Ash|true", "bob|Bob Berg|false"));
        // Only amy shows: the mutual list keeps followers whose followed_by_viewer is true, so bob
        // is dropped.
        waitUntil(() -> rows(list, R.id.recycler_mutual).equals(names("amy")));
        // a sign-in page in place of the next one (an expired session) is reported, and the same page is asked again
        pageOn(list, R.id.recycler_mutual);
        feed(list, "<head><head></head><body class=\"login\"><form>Log in</form></body></head>");
        waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pageOn(list, R.id.recycler_mutual).endsWith("%22after%22:%22c1%22}"));
        feed(list, page("edge_followed_by", "", "cy|Cy Dale|true"));
        // cy joins amy, so the rows from the retried page are appended.
        waitUntil(() -> rows(list, R.id.recycler_mutual).equals(names("amy", "cy")));
        assertEquals(names("amy", "cy"), new PrefrenceManager(list).getMututal().stream()
                .map(MutualData::getUserName).collect(Collectors.toList()));

        // The first instagram.com post is answered with 403 and the second with 200.
        instagram(403, 200);
        refusedThenTaken(list, R.id.recycler_mutual, "amy");
        assertEquals(names("cy"), rows(list, R.id.recycler_mutual));
        // Both posts go to the unfollow path built from the node id, which page() sets to id- plus
        // the user name.
        assertEquals(names("/web/friendships/id-amy/unfollow/", "/web/friendships/id-amy/unfollow/"), instagramPosts());
    }

    @Test
    public void followBackListsEveryPageRefreshesAndFollowsWhenInstagramTakesIt() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_followback);
        feed(list, page("edge_followed_by", "c1", "amy|Amy Ash|true", "bob|Bob Berg|false"));
        // Only bob shows: the follow-back list keeps followers whose followed_by_viewer is false.
        waitUntil(() -> rows(list, R.id.recycler_followback).equals(names("bob")));
        assertTrue(pageOn(list, R.id.recycler_followback).endsWith("%22after%22:%22c1%22}"));
        feed(list, page("edge_followed_by", "", "cy|Cy & Co|false"));
        waitUntil(() -> rows(list, R.id.recycler_followback).equals(names("bob", "cy")));
        RecyclerView view = list.findViewById(R.id.recycler_followback);
        // page() escaped & as &amp;, yet the row shows Cy & Co, so the entity is decoded before
        // the full name is displayed.
        assertEquals("Cy & Co", ((TextView) view.getChildAt(1).findViewById(R.id.txt_fullname)).getText().toString());
        assertEquals(names("bob", "cy"), new PrefrenceManager(list).getFollowBack().stream()
                .map(FollowBackData::getUserName).collect(Collectors.toList()));
        click(list, R.id.btn_refresh);
        // The refresh button restarts paging with an empty after value.
        assertTrue(lastUrl(list).endsWith("%22after%22:%22%22}"));

        instagram(403, 200);
        refusedThenTaken(list, R.id.recycler_followback, "bob");
        assertEquals(names("cy"), rows(list, R.id.recycler_followback));
        // Here the path ends in follow rather than unfollow, since this list follows users back.
        assertEquals(names("/web/friendships/id-bob/follow/", "/web/friendships/id-bob/follow/"), instagramPosts());
    }

    @Test
    public void dontFollowBackReadsEveryPageOfBothListsAndUnfollowsWhenInstagramTakesIt() throws Exception {
        Activity list = donotFollowBack(analyzer(R.id.btn_login),
                page("edge_follow", "f1", "amy|Amy Ash|true", "dan|Dan Dee|true"),
                page("edge_follow", "", "eve|Eve Eng|true", "fay|Fay Fox|true"),
                page("edge_followed_by", "c1", "amy|Amy Ash|true"),
                page("edge_followed_by", "", "eve|Eve Eng|true"));
        // dan and fay are followed but absent from the followers pages, so they are the only rows;
        // amy and eve appear in both lists.
        assertEquals(names("dan", "fay"), rows(list, R.id.recycler_donotfollowback));
        click(list, R.id.btn_search);
        ((EditText) list.findViewById(R.id.edt_search)).setText("fox");
        // fox matches Fay Fox by full name in lower case.
        assertEquals(names("fay"), rows(list, R.id.recycler_donotfollowback));
        list.onBackPressed();
        // Back clears the search and brings both rows back.
        assertEquals(names("dan", "fay"), rows(list, R.id.recycler_donotfollowback));

        // Three answers are queued: 403 and 200 for dan's two taps, and the last 200 for fay.
        instagram(403, 200, 200);
        refusedThenTaken(list, R.id.recycler_donotfollowback, "dan");
        assertEquals(names("fay"), rows(list, R.id.recycler_donotfollowback));
        // fay has moved up to the first row
        tap(list, R.id.recycler_donotfollowback, "fay");
        waitUntil(() -> rows(list, R.id.recycler_donotfollowback).isEmpty());
        assertEquals(names("/web/friendships/id-dan/unfollow/", "/web/friendships/id-dan/unfollow/", "/web/friendships/id-fay/unfollow/"),
                instagramPosts());
    }

    @Test
    public void unfollowAllGoesDownTheListAndStopsWhenInstagramRefuses() throws Exception {
        Activity list = donotFollowBack(analyzer(R.id.btn_login),
                page("edge_follow", "", "dan|Dan Dee|true", "eve|Eve Eng|true", "fay|Fay Fox|true"),
                page("edge_followed_by", "", "amy|Amy Ash|true"));
        // Answers for the chain in order: dan taken, eve refused, and a 200 left for fay that the
        // chain never reaches.
        instagram(200, 403, 200);
        click(list, R.id.txt_unfollow_top);
        // One tap on the top button unfollows the first row, dan, and removes it.
        waitUntil(() -> rows(list, R.id.recycler_donotfollowback).equals(names("eve", "fay")));
        // Moving the main looper's clock on by three seconds lets the delayed next step of the
        // chain run and post eve.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> "Please wait some time and than try again".equals(ShadowToast.getTextOfLatestToast()));
        // refused: the chain ends there, and eve is not sent again
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The real sleep gives any background request already started time to be recorded before
        // the posts are checked.
        Thread.sleep(500);
        assertEquals(names("eve", "fay"), rows(list, R.id.recycler_donotfollowback));
        assertEquals(names("/web/friendships/id-dan/unfollow/", "/web/friendships/id-eve/unfollow/"), instagramPosts());
    }

    @Test
    public void dontFollowBackEndsItsLoadOnAPageThatIsNotTheList() throws Exception {
        Activity list = list(analyzer(R.id.btn_login), R.id.btn_donotfollowback);
        feed(list, page("edge_follow", "", "dan|Dan Dee|true"));
        // The only following page is the last one, so the list moves on and loads a new address
        // for the followers pages; the test waits for that load.
        waitUntil(() -> lastUrl(list).contains("c76146de99bb02f6415203be841dd25a"));
        // A plain text page with no JSON must end the load with the error toast.
        feed(list, "<head><head></head><body><pre>Please wait a few minutes before you try again.</pre></body></head>");
        waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is no longer showing, so the failure path closes it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouritesChosenInTheMutualAndDontFollowBackListsAllShowInTheWhiteList() throws Exception {
        Activity analyzer = analyzer(R.id.btn_login);
        Activity mutual = list(analyzer, R.id.btn_mutual);
        feed(mutual, page("edge_followed_by", "", "amy|Amy Ash|true", "bob|Bob Berg|true"));
        waitUntil(() -> rows(mutual, R.id.recycler_mutual).size() == 2);
        // Long presses toggle: amy on, bob on, amy off, which leaves bob as the mutual favourite.
        press(mutual, R.id.recycler_mutual, "amy", "bob", "amy");

        Activity dontFollowBack = donotFollowBack(analyzer, page("edge_follow", "", "bob|Bob Berg|true", "dan|Dan Dee|true", "eve|Eve Eng|true"),
                page("edge_followed_by", "", "bob|Bob Berg|true"));
        // The same toggling leaves eve chosen in this list; dan is pressed on and then off.
        press(dontFollowBack, R.id.recycler_donotfollowback, "dan", "eve", "dan");

        Activity whiteList = list(analyzer, R.id.btn_whitelist);
        // The white list joins the choices of both lists: bob from mutual and eve from
        // don't-follow-back.
        assertEquals(names("bob", "eve"), rows(whiteList, R.id.recycler_whitelist));
    }

    @Test
    public void withSkipLoginTheListsAskForSignIn() {
        Activity analyzer = analyzer(R.id.btn_skip);
        // With skip login, opening the followers list lands on the second login screen instead.
        assertEquals(Inst_Sec_LoginActivity.class, list(analyzer, R.id.btn_followers).getClass());
    }

    /** Signs in from the launcher (btn_login as lena.ig, or btn_skip) and opens the analyzer from the profile. */
    private static Activity analyzer(int button) {
        Activity main = signIn(openFrom(open(Splash_Screen.class), R.id.btn_instagram), "lena.ig", button);
        if (button == R.id.btn_login) {
            // A real sign-in waits for a non-zero ads click count in PrefrenceManager, the count
            // that decides whether list() meets an ad screen first; a skip does not wait.
            waitUntil(() -> new PrefrenceManager(main).getAdsClick() != 0);
        }
        return openFrom(main, R.id.btn_analyzer);
    }

    /** The screen a button opens, through the ad stand-in when the click count asks for it. */
    private static Activity list(Activity analyzer, int button) {
        Activity shown = openFrom(analyzer, button);
        // The ad screen is closed with its close image, and the list it leads to is taken as the
        // next activity started from the analyzer.
        if (shown instanceof Native_Full_Screen_Show) {
            click(shown, R.id.img_close);
            shown = next(analyzer);
        }
        return shown;
    }

    /** The don't-follow-back list, fed its following pages and then its followers pages, each once it is asked for. */
    private static Activity donotFollowBack(Activity analyzer, String... pages) throws Exception {
        Activity list = list(analyzer, R.id.btn_donotfollowback);
        for (String page : pages) {
            // Each page is fed only after its request: the last URL is remembered, and the loop
            // waits until a new one is loaded or rows appear, as the final followers page
            // produces. With four pages this sees three new addresses and then rows.
            String asked = lastUrl(list);
            feed(list, page);
            waitUntil(() -> !lastUrl(list).equals(asked) || !rows(list, R.id.recycler_donotfollowback).isEmpty());
        }
        return list;
    }

    /** Hands a page to the object the list registered as HTMLOUT. */
    private static void feed(Activity list, String page) throws Exception {
        // Robolectric's shadow returns the object the list registered under the name HTMLOUT.
        Object bridge = Shadows.shadowOf((WebView) list.findViewById(R.id.webview)).getJavascriptInterface("HTMLOUT");
        Method process = bridge.getClass().getMethod("processHTML", String.class);
        // getMethod finds only public methods, and setAccessible still lets the call through when
        // the bridge's own class is not public.
        process.setAccessible(true);
        process.invoke(bridge, page);
    }

    /** A graphql page as the WebView shows it; users as "name|Full Name|followed_by_viewer", no cursor on the last page. */
    private static String page(String edge, String cursor, String... users) {
        StringBuilder edges = new StringBuilder();
        for (String user : users) {
            // Fields by position: 0 is the user name, 1 the full name, and 2 followed_by_viewer,
            // which is written raw, so it must be true or false.
            String[] u = user.split("\\|");
            // Commas go only between edges. Each node id is id- plus the user name, so amy gives
            // id-amy, which the follow and unfollow posts use.
            edges.append(edges.length() == 0 ? "" : ",").append("{\"node\":{\"id\":\"id-").append(u[0])
                    .append("\",\"username\":\"").append(u[0]).append("\",\"full_name\":\"").append(u[1])
                    .append("\",\"profile_pic_url\":\"\",\"followed_by_viewer\":").append(u[2])
                    .append(",\"requested_by_viewer\":false,\"is_private\":false}}");
        }
        // has_next_page is true exactly when a cursor is given, so page(edge, "", ...) is a last
        // page. The & is replaced before < and > below, so their entities are not escaped a second
        // time.
        String json = "{\"data\":{\"user\":{\"" + edge + "\":{\"count\":" + users.length + ",\"page_info\":{\"has_next_page\":"
                + !cursor.isEmpty() + ",\"end_cursor\":\"" + cursor + "\"},\"edges\":[" + edges + "]}}}}";
        // innerHTML escapes the text as HTML
        return "<head><head></head><body><pre style=\"word-wrap: break-word;\">"
                + json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</pre></body></head>";
    }

    /** Scrolls the list to its end and returns the address the WebView loads then. */
    private static String pageOn(Activity list, int recycler) {
        ((RecyclerView) list.findViewById(recycler)).smoothScrollBy(0, 50);
        // Idling one second lets the scroll and any load it starts run. If nothing new loads, the
        // previous address comes back, which is how the end of the list is detected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return lastUrl(list);
    }

    private static String lastUrl(Activity list) {
        return Shadows.shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Taps the user's follow or unfollow button twice: instagram.com refuses the first post, which
     * leaves the list as it was, and takes the second, which removes the user's row.
     */
    private static void refusedThenTaken(Activity list, int recycler, String user) {
        List<String> shown = rows(list, recycler);
        tap(list, recycler, user);
        // A refusal shows this toast; the test waits for it before comparing rows.
        waitUntil(() -> "Please wait some time and than try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, rows(list, recycler));
        tap(list, recycler, user);
        waitUntil(() -> !rows(list, recycler).contains(user));
    }

    /** Taps the follow or unfollow button of the user's row. */
    private static void tap(Activity list, int recycler, String user) {
        RecyclerView view = list.findViewById(recycler);
        // A row's position in rows() is used as the child index, which holds only while every row
        // is laid out, as in these short lists.
        view.getChildAt(rows(list, recycler).indexOf(user)).findViewById(R.id.btn_follow).performClick();
    }

    private static void press(Activity list, int recycler, String... users) {
        for (String user : users) {
            RecyclerView view = list.findViewById(recycler);
            // The long click goes to the whole row, not a button; the same user pressed twice
            // toggles back.
            view.getChildAt(rows(list, recycler).indexOf(user)).performLongClick();
        }
    }

    private static List<String> rows(Activity list, int recycler) {
        // Idles first so that adapter changes queued on the main looper are laid out before the
        // children are read.
        ShadowLooper.idleMainLooper();
        RecyclerView view = list.findViewById(recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.txt_username)).getText().toString());
        }
        return names;
    }

    private static List<String> names(String... names) {
        // Arrays.asList compares equal to any List with the same elements in order, such as the
        // ArrayList that rows returns.
        return Arrays.asList(names);
    }
}
