/*
 * Finds the Instagram accounts the logged-in user follows that do not follow back, lists them with
 * a search box, and can unfollow them one after another. onCreate clears the static lists and
 * calls UserDataGetFollowing, which loads one 50-account GraphQL page in a WebView; a JavaScript
 * bridge hands the page's HTML to processHTML, which cuts out the JSON and starts AsyncCaller to
 * parse it. AsyncCaller's onPostExecute then decides the next step from the shared fields
 * asyncString, isnext1/isnext2 and countfollowers: load the next page, switch to followers, or
 * call adaptercall, which subtracts followers from following by username. The "unfollow top"
 * button starts a chain through followerlist_method and follower_user_back that POSTs an unfollow
 * for the head of the list, waits, and repeats until the list is empty or a request fails.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity.Analyzer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.DonotFollowBackAdapter;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.DoNotFollowBackData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersCommon;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingCommon;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingData;
import com.torvovio.forsnapchat.InstaLikeFollower.StringResponse;
import com.torvovio.forsnapchat.R;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.parser.Parser;

public class DonotFollowBackActivity extends Activity {
    private ImageView btn_search;
    private EditText edt_search;
    private TextView txt_head, txt_unfollow_top;
    TextView txt_ads_load;
    /**
     * followingData and followersData are not read or written anywhere in this class; the lists
     * the screen works on are the static ones below.
     */
    private ArrayList<FollowingData> followingData = new ArrayList<>();
    private ArrayList<FollowersData> followersData = new ArrayList<>();
    String cookie;
    String x_csrf;
    public String requestuserID;
    private String url;
    /**
     * Like pos, userpos is never assigned in this class, so it keeps its default 0;
     * follower_user_back's removal of index userpos therefore always hits the head of the list,
     * which is the account the chain just unfollowed.
     */
    int pos;
    private int userpos;

    /**
     * Cursor for the next following page: it is empty for the first page and is set from
     * page_info.end_cursor by storeDataLoad, then put into the URL's "after" value.
     */
    private String end_cursor1 = "";
    /**
     * Written by processHTML on the WebView's bridge thread and read by the parse task; a parse
     * method sets it to null on failure, which is how AsyncCaller learns that the load must stop.
     */
    private String jsonString;
    /**
     * isnext1 is for the following list and isnext2 for the followers list; each becomes false
     * once its last page is parsed.
     */
    private Boolean isnext1 = true, isnext2 = true;
    private String end_cursor2 = "";
    public PrefrenceManager mPreferenceManager;
    /**
     * Scratch list that the search box rebuilds on every keystroke before handing it to the
     * adapter.
     */
    private ArrayList<FollowingCommon> donotfollowback2 = new ArrayList<>();
    /**
     * Follower count from the last followers page; it stays "" until a followers page has been
     * parsed, which AsyncCaller relies on to tell "not fetched yet" from "zero followers".
     */
    private String countfollowers = "";
    private DonotFollowBackAdapter donotFollowBackAdapter;
    private boolean isFacebook = false;
    private FloatingActionButton fab;
    private RecyclerView recycler_donotfollowback;
    /**
     * Selects which list the page being loaded belongs to: "followersdataget" means followers, and
     * any other value means following.
     */
    private String asyncString;
    public WebView webView;

    /**
     * These lists are static, so they outlive the activity and are shared with the adapter, which
     * is built on followingDataArrayList itself; onCreate clears them so a reopened screen does
     * not add to an earlier run's data.
     */
    public static ArrayList<FollowingCommon> followingDataArrayList = new ArrayList<>();
    public static ArrayList<FollowersCommon> followerDataArrayList = new ArrayList<>();
    public static ArrayList<DoNotFollowBackData> doNotFollowBackDataArrayList = new ArrayList<>();
    private LinearLayout lladview;
    /**
     * Outcome of the last unfollow POST, written by follower_user_back.doInBackground and read by
     * its onPostExecute on the main thread.
     */
    Boolean success = true;
    public static boolean istopfifty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is changed before setContentView, and the views are looked up right after
        // it, because findViewById needs the inflated layout.
        Utill.ChangeStatusBar(DonotFollowBackActivity.this);
        setContentView(R.layout.activity_donot_follow_back);
        webView = findViewById(R.id.webview);
        recycler_donotfollowback = findViewById(R.id.recycler_donotfollowback);
        fab = findViewById(R.id.fab);
        txt_unfollow_top = findViewById(R.id.txt_unfollow_top);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        lladview = findViewById(R.id.lladview);
        txt_ads_load = findViewById(R.id.txt_ads_load);
        LinearLayoutManager donotfollowbacklayout = new LinearLayoutManager(DonotFollowBackActivity.this);
        recycler_donotfollowback.setLayoutManager(donotfollowbacklayout);
        Utill.banner_show(DonotFollowBackActivity.this, lladview, txt_ads_load, "insta");
        //Quiz layout
        mPreferenceManager = new PrefrenceManager(this);
        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this).load(R.drawable.header_play_quiz).into(img_gif);
        // Opens the stored quiz link in Chrome as a Custom Tab, using the Custom Tabs extras (a
        // null session binder and a toolbar colour). Without a stored link it only shows a toast.
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreferenceManager.getQuiz_link() != null) {
                    App_Controller.fast_start = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(mPreferenceManager.getQuiz_link()));
                    startActivity(intent, null);
                } else {
                    Toast.makeText(DonotFollowBackActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The earn-diamond dialog appears once every so many openings of screens that share
        // Utill.Quiz_click_dailog. If that counter starts at 0 and the stored value is 3, the
        // first three openings bring it to 3, and the fourth matches it, resets it to 0 and shows
        // the dialog.
        if (Utill.Quiz_click_dailog == mPreferenceManager.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(DonotFollowBackActivity.this);
        } else {
            Utill.Quiz_click_dailog++;
        }


        //--- clear the list
        if (!followingDataArrayList.isEmpty()) {
            followingDataArrayList.clear();
        }
        if (!followerDataArrayList.isEmpty()) {
            followerDataArrayList.clear();
        }
        // The progress dialog opened here stays up across every page load and is dismissed only by
        // AsyncCaller's final or error branch, or by the adapter observer.
        Utill.pdialog(DonotFollowBackActivity.this);
        // Loading starts with the following list. AsyncCaller switches asyncString to followers
        // only after the last following page.
        asyncString = "followingdataget";
        UserDataGetFollowing();
        // These sizes are logged right after the page load was started, so they still show the
        // cleared lists and not the loaded data.
        Log.d("Common_data_get", "onCreate: " + followingDataArrayList.size());
        Log.d("Common_data_get", "onCreate: " + followerDataArrayList.size());

        recycler_donotfollowback.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom, so the fab is hidden when a
                // scroll comes to rest at the end of the list, and shown for every other scroll
                // state.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("-----", "end");
                    fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter observer set up in adaptercall dismisses this dialog when
                // notifyDataSetChanged fires, so the dialog closes as soon as the refresh is
                // reported.
                Utill.pdialog(DonotFollowBackActivity.this);
                donotFollowBackAdapter.notifyDataSetChanged();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_head.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
            }
        });
        txt_unfollow_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utill.pdialog(DonotFollowBackActivity.this);
                // The chain always starts with the account at index 0. follower_user_back removes
                // that entry on success and then calls followerlist_method again for the new head.
                if (followingDataArrayList != null && followingDataArrayList.size() != 0) {
                    followerlist_method(followingDataArrayList.get(0).getUserId());
                } else {
                    Utill.pdialog_dismiss();
                    Toast.makeText(DonotFollowBackActivity.this, "Users are Unfollowed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each keystroke rebuilds the filtered list from the whole static list. A match is
                // a case-insensitive substring of the username or the full name, so an empty query
                // keeps every account.
                donotfollowback2.clear();
                edt_search.getText().length();
                for (int i3 = 0; i3 < followingDataArrayList.size(); i3++) {
                    if (followingDataArrayList.get(i3).getUserName().toLowerCase().contains(edt_search.getText().toString().toLowerCase())
                            || followingDataArrayList.get(i3).getFullName().toLowerCase().contains(edt_search.getText().toString().toLowerCase())) {
                        donotfollowback2.add(followingDataArrayList.get(i3));
                    }
                }
                // The adapter exists only after adaptercall has run, so a search typed before
                // loading ends fails here, and the exception is caught and only printed.
                try {
                    if (donotfollowback2 != null)
                        donotFollowBackAdapter.filter(donotfollowback2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press closes search instead of the screen. Clearing the text runs
        // onTextChanged with an empty query, which gives the adapter the full list again.
        if (edt_search.getVisibility() == View.VISIBLE) {
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(DonotFollowBackActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads one page of the list named by asyncString into the hidden WebView. That page's own
     * session cookies make the request, and its text comes back through the bridge below.
     * AsyncCaller calls this again for every later page, so the settings, bridge and client are
     * set each time.
     */
    private void UserDataGetFollowing() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUserAgentString(Utill.USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        class MyJavaScriptInterface {

            @JavascriptInterface
            public void processHTML(String html) {
                // process the html as needed by the app
                Log.d("Webview_data__", "processHTML: " + html);
                // The page arrives as '<head>…<body><pre …>{json}</pre></body></head>'. Taking the
                // text after "<body>", then the piece after the first '>', then everything before
                // "</pre" leaves just the JSON, still HTML-escaped by innerHTML, so its entities are
                // decoded. For example, "<body><pre x>{"data":"a &amp; b"}</pre>" yields
                // {"data":"a & b"}. A page of another shape (no "<body>", say) leaves jsonString
                // null, which the parse reports as an error.
                try {
                    jsonString = Parser.unescapeEntities(html.split("<body>")[1].split(">")[1].split("</pre")[0], false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    jsonString = null;
                }
                // A new AsyncCaller runs per page, because an AsyncTask instance can run only
                // once.
                AsyncCaller asy = new AsyncCaller();
                asy.execute();
                Log.d("Adapter_check", "processHTML----11111------: ");
            }
        }
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the JSON page has loaded, this script wraps the document's inner HTML in
                // '<head>…</head>' and passes it to the HTMLOUT bridge registered above. That
                // wrapping is the shape processHTML expects.
                webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });
        // Both URLs ask for 50 accounts ("first":50) after the stored cursor. The followers URL
        // takes end_cursor2 and the following URL takes end_cursor1, so each list pages on its
        // own.
        if (asyncString.equals("followersdataget"))
            webView.loadUrl("https://www.instagram.com/graphql/query/?query_hash=c76146de99bb02f6415203be841dd25a&variables=%7B%22id%22%3A%22" + mPreferenceManager.getLoginUserId() + "%22%2C%22include_reel%22%3Atrue%2C%22fetch_mutual%22%3Afalse%2C%22first%22%3A50%2C%22after%22:%22" + end_cursor2 + "%22}");
        else
            webView.loadUrl("https://www.instagram.com/graphql/query/?query_hash=d04b0a864b4b54837c0d870b0e77e076&variables={%22id%22:%22" + mPreferenceManager.getLoginUserId() + "%22,%22include_reel%22:true,%22fetch_mutual%22:false,%22first%22:50,%22after%22:%22" + end_cursor1 + "%22}");

        Log.d("Webview_data__", "onCreate: " + webView.getUrl());
    }


    /**
     * Parses one following page from data.user.edge_follow into FollowingCommon entries, adding
     * id, username, full name and picture URL to the static following list. It runs in
     * AsyncCaller's background step.
     */
    private void storeDataLoad() {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject entry_data = jsonObject.getJSONObject("data");
            JSONObject entry_data_profile_page = entry_data.getJSONObject("user");
            JSONObject edge_follow = entry_data_profile_page.getJSONObject("edge_follow");
            JSONArray edges = edge_follow.getJSONArray("edges");
            JSONObject jsonObject1 = edge_follow.getJSONObject("page_info");
            // org.json's getString turns the boolean has_next_page into the text "true" or
            // "false", so it is compared as a string below.
            String has_next_page = jsonObject1.getString("has_next_page");
            String end_cursor = jsonObject1.getString("end_cursor");

            for (int i = 0; i < edges.length(); i++) {
                FollowingCommon followingCommon = new FollowingCommon();
                JSONObject edgeIndex = edges.getJSONObject(i);
                JSONObject node = edgeIndex.getJSONObject("node");
                String username = node.getString("username");
                String full_name = node.getString("full_name");
                String id = node.getString("id");
                String profile_pic_url = node.getString("profile_pic_url");
                followingCommon.setUserName(username);
                followingCommon.setFullName(full_name);
                followingCommon.setUserId(id);
                followingCommon.setProfileImage(profile_pic_url);
                followingDataArrayList.add(followingCommon);
                Log.d("Webview_data__", "processHTML______UserName: " + username);
            }
            // For example, a page with has_next_page true and end_cursor "X" leaves isnext1 true
            // and end_cursor1 "X", so the next URL asks for the accounts after X. The last page
            // resets the cursor to "".
            if (has_next_page.equals("true")) {
                isnext1 = true;
                end_cursor1 = end_cursor;
            } else {
                isnext1 = false;
                end_cursor1 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Not the expected JSON: AsyncCaller stops the load.
            jsonString = null;
        }
        Log.d("Adapter_check", "processHTML----11111------: ");
    }

    /**
     * Loads a followers page through its own bridge class, which parses with AsyncCallerFollowers
     * instead of AsyncCaller. onCreate's loading path uses UserDataGetFollowing for followers too,
     * by switching asyncString.
     */
    private void UserDataGetFollowers() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUserAgentString(Utill.USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html) {
                // process the html as needed by the app
                Log.d("Webview_data__", "processHTML: " + html);
                jsonString = html.split("pre-")[1].split(">")[1].split("<")[0];
                AsyncCallerFollowers asy = new AsyncCallerFollowers();
                asy.execute();
            }
        }
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });
        webView.loadUrl("https://www.instagram.com/graphql/query/?query_hash=c76146de99bb02f6415203be841dd25a&variables=%7B%22id%22%3A%22" + mPreferenceManager.getLoginUserId() + "%22%2C%22include_reel%22%3Atrue%2C%22fetch_mutual%22%3Afalse%2C%22first%22%3A50%2C%22after%22:%22" + end_cursor2 + "%22}");
        Log.d("Webview_data__", "onCreate: " + webView.getUrl());
    }

    /**
     * Parses one followers page from data.user.edge_followed_by and adds each follower to the
     * static followers list, storing only the username, full name and picture URL. It also records
     * the total in countfollowers.
     */
    private void storeDataLoadFollowers() {
        Log.d("Webview_data__", "processHTML____str5: " + jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject entry_data = jsonObject.getJSONObject("data");
            JSONObject entry_data_profile_page = entry_data.getJSONObject("user");
            JSONObject edge_follow = entry_data_profile_page.getJSONObject("edge_followed_by");
            JSONArray edges = edge_follow.getJSONArray("edges");
            JSONObject jsonObject1 = edge_follow.getJSONObject("page_info");
            String has_next_page = jsonObject1.getString("has_next_page");
            String end_cursor = jsonObject1.getString("end_cursor");
            // The count read here is what AsyncCaller compares with "0" when a finished followers
            // load left the list empty.
            countfollowers = edge_follow.getString("count");

            for (int i = 0; i < edges.length(); i++) {
                FollowersCommon followersCommon = new FollowersCommon();
                JSONObject edgeIndex = edges.getJSONObject(i);
                JSONObject node = edgeIndex.getJSONObject("node");
                String username = node.getString("username");
                String full_name = node.getString("full_name");
                String profile_pic_url = node.getString("profile_pic_url");
                followersCommon.setUserName(username);
                followersCommon.setFullName(full_name);
                followersCommon.setProfileImage(profile_pic_url);

                // No user id is stored for followers, so adaptercall can match them to followed
                // accounts only by username.
                followersCommon.setUserName(username);
                followerDataArrayList.add(followersCommon);
                Log.d("Webview_data__", "processHTML______UserName: " + username);
            }

            if (has_next_page.equals("true")) {
                isnext2 = true;
                end_cursor2 = end_cursor;
            } else {
                isnext2 = false;
                end_cursor2 = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            jsonString = null;
        }
    }


    private class GetFollowingData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isnext1) {
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    private class GetFollowersData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isnext2) {
                UserDataGetFollowers();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            UserDataGetFollowers();
            return null;
        }
    }

    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
        }

        /**
         * The parse runs off the main thread and only fills lists and fields. Choosing the next
         * page, and any toast, dialog or adapter work, waits for onPostExecute on the main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            //this method will be running on background thread so don't update UI from here
            if (asyncString.equals("followersdataget")) {
                storeDataLoadFollowers();
            } else {
                storeDataLoad();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A page that was not the expected JSON (an expired session, say) ends the load. A
            // page with another one after it loads that next page of the same list first.
            // countfollowers starts as "", so after the last following page is parsed this branch
            // fetches followers by reusing the same loader. A count of "0" means nobody follows
            // the user, so every followed account is shown.
            if (jsonString == null) {
                Utill.pdialog_dismiss();
                Toast.makeText(DonotFollowBackActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            } else if (asyncString.equals("followersdataget") ? isnext2 : isnext1) {
                UserDataGetFollowing();
            } else if (followerDataArrayList.size() == 0) {
                if (countfollowers != null && countfollowers.equals("0")) {
                    Utill.pdialog_dismiss();
                    adaptercall();
                } else {
                    if (followingDataArrayList != null) {
                        // Switching asyncString here sends the next page to the followers URL and
                        // the followers parser, and starts it from end_cursor2, which is still "".
                        asyncString = "followersdataget";
                        UserDataGetFollowing();
                    }
                }
            } else {
                // Both lists are complete, so the progress dialog closes and the difference is
                // shown.
                Utill.pdialog_dismiss();
                adaptercall();
            }
        }
    }

    private class AsyncCallerFollowers extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            storeDataLoadFollowers();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Removes, in place, every followed account whose username appears among the followers, so the
     * static following list ends up holding only accounts that do not follow back. Its cost is
     * following size times followers size.
     */
    private void adaptercall() {
        for (int i = 0; i < followingDataArrayList.size(); i++) {
            for (int j = 0; j < followerDataArrayList.size(); j++) {
                if (followingDataArrayList.get(i).getUserName().equals(followerDataArrayList.get(j).getUserName())) {
                    followingDataArrayList.remove(i);
                    // The step back makes the loop test the entry that moved into slot i. For
                    // example, with following [a, b, c] and followers [b], removing b at i=1 gives
                    // [a, c]; i drops to 0, the loop raises it to 1, and c is checked.
                    i--;
                    break;
                }
            }
        }

        if (followingDataArrayList != null) {
            // The adapter is given the static list itself, so removals made later by the unfollow
            // chain are seen after notifyDataSetChanged.
            donotFollowBackAdapter = new DonotFollowBackAdapter(DonotFollowBackActivity.this, followingDataArrayList);
            recycler_donotfollowback.setAdapter(donotFollowBackAdapter);
        }


        // The observer closes the progress dialog on every data change. This is how the fab's
        // refresh and each successful unfollow in the chain are tied to the dialog.
        donotFollowBackAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (donotFollowBackAdapter.getItemCount() != 0) {
                    Utill.pdialog_dismiss();
                }
                Utill.pdialog_dismiss();
            }
        });
    }

    /**
     * AsyncTask.execute gets no arguments here, so the cookie, CSRF token and unfollow URL go into
     * fields that follower_user_back.doInBackground reads. Each call overwrites them for the next
     * account.
     */
    private void followerlist_method(String userid) {
        cookie = mPreferenceManager.getCookie();
        x_csrf = mPreferenceManager.getCSRFToken();
        this.requestuserID = userid;
        this.url = String.format("https://www.instagram.com/web/friendships/%s/unfollow/", userid);
        new follower_user_back().execute();
    }

    /**
     * Sends one unfollow request and, on the main thread, either moves the chain to the next
     * account or ends it. The StringResponse it returns is new and empty, and only its logged
     * value is used.
     */
    private class follower_user_back extends AsyncTask<String, Void, StringResponse> {
        public String stFeedResult;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(StringResponse result) {
            super.onPostExecute(result);
            // Removing the head, notifying the adapter and scheduling the next request all take
            // place inside this try, so an exception here is printed and ends the chain.
            try {
                if (success) {
                    success = false;
                    Log.d("Follow_button_response", "onPostExecute__success: ");
                    followingDataArrayList.remove(userpos);
                    donotFollowBackAdapter.notifyDataSetChanged();
                    Toast.makeText(DonotFollowBackActivity.this, "User Unfollowed", Toast.LENGTH_SHORT).show();
                    // Each unfollow is followed by a 3000 ms gap before the next head of the list
                    // is sent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (followingDataArrayList != null && followingDataArrayList.size() != 0) {
                                followerlist_method(followingDataArrayList.get(0).getUserId());
                            } else {
                                Utill.pdialog_dismiss();
                                Toast.makeText(DonotFollowBackActivity.this, "Users are Unfollowed111", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 3000);
                } else {
                    Log.d("Follow_button_response", "onPostExecute__Fail: ");
                    Toast.makeText(DonotFollowBackActivity.this, "User Unfollowed Fail", Toast.LENGTH_SHORT).show();
                    Toast.makeText(DonotFollowBackActivity.this, "Please wait some time and than try again", Toast.LENGTH_SHORT).show();
                    // A refused unfollow ends the chain; the top button starts it again.
                    Utill.pdialog_dismiss();
                }
                Log.e("TAG_MEDIA", "Media Like Details = " + result.getResponseString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected StringResponse doInBackground(String... strings) {
            try {
                // The request runs here, on the task's thread, so success holds its outcome when
                // onPostExecute reads it.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(DonotFollowBackActivity.this.url).post(RequestBody.create(MediaType.parse("application/json"), "")).header(Utill.COOKIE, DonotFollowBackActivity.this.cookie).header("X-CSRFToken", DonotFollowBackActivity.this.x_csrf).header("User-Agent", Utill.USER_AGENT).header("Host", "www.instagram.com").header("Accept", "*/*").header("Cache-Control", "no-cache").header("Accept-Encoding", "gzip, deflate, br").build()).execute()) {
                    DonotFollowBackActivity.this.success = response.isSuccessful();
                    Log.d("Userlike", "" + response.message());
                }
            } catch (Exception e) {
                // A network or build exception counts as a failed unfollow, so onPostExecute stops
                // the chain and does not move on to the next account.
                DonotFollowBackActivity.this.success = false;
                e.printStackTrace();
            }
            return new StringResponse();
        }
    }
}
