/*
 * Lists the logged-in user's followers whom the user does not follow back, reading Instagram's
 * GraphQL JSON through a WebView. UserDataGet loads one page of 50 for the current cursor. When
 * the page finishes, injected script hands the page HTML to the HTMLOUT bridge, which cuts out the
 * JSON and starts AsyncCaller. storeDataLoad parses it in the background, keeps followers with
 * followed_by_viewer false, caches them in preferences and advances the cursor, and onPostExecute
 * passes the list to the adapter. A cached list is shown on create instead of a fetch, and the
 * search box filters by username or full name into a second list.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity.Analyzer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.FollowBackAdapter;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowBackData;
import com.torvovio.forsnapchat.R;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.parser.Parser;

public class FollowBackActivity extends Activity {
    /**
     * Cursor for the next page, sent in the query's after variable. Empty means the first page,
     * which also makes AsyncCaller clear the list. storeDataLoad sets it, and refresh clears it.
     */
    private String end_cursor1 = "";
    /**
     * True while storeDataLoad has seen has_next_page true; only then does reaching the bottom of
     * the list load another page.
     */
    private Boolean isScrolled = false;

    /**
     * Written on the bridge's thread, then read on the AsyncTask worker and in onPostExecute. Null
     * marks a failed extraction or parse and produces the error toast.
     */
    private String responseJson;

    private ProgressBar progressbar;
    /**
     * Static, so the list outlives this activity instance; onCreate clears it before loading.
     */
    public static ArrayList<FollowBackData> followBackDataArrayList = new ArrayList<FollowBackData>();
    private RecyclerView recycler_followback;
    public FollowBackAdapter followBackListAdapter;
    public WebView webView;
    private EditText edt_search;
    private TextView txt_head;
    private ImageView btn_search, btn_refresh;
    private LinearLayout lladview;
    private PrefrenceManager mPreferenceManager;
    TextView txt_ads_load;
    private FloatingActionButton fab;
    /**
     * Holds the search matches; it is cleared and rebuilt on every text change.
     */
    private ArrayList<FollowBackData> followBackDataArrayList2;
    private boolean isFacebook = false;


    private boolean checkscroll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_follow_back);

        followBackDataArrayList2 = new ArrayList<FollowBackData>();
        webView = findViewById(R.id.webview);
        recycler_followback = findViewById(R.id.recycler_followback);
        progressbar = findViewById(R.id.progressbar);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        btn_refresh = findViewById(R.id.btn_refresh);
        fab = findViewById(R.id.fab);
        lladview = findViewById(R.id.lladview);
        txt_ads_load = findViewById(R.id.txt_ads_load);
        // Puts a banner ad into lladview, with txt_ads_load passed alongside.
        Utill.banner_show(FollowBackActivity.this, lladview, txt_ads_load, "insta");

        mPreferenceManager = new PrefrenceManager(this);

        ImageView img_gif = this.findViewById(R.id.img_gif);
        Glide.with(FollowBackActivity.this).load(R.drawable.header_play_quiz).into(img_gif);

        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreferenceManager.getQuiz_link() != null) {
                    App_Controller.fast_start = true;
                    String url = mPreferenceManager.getQuiz_link();
                    int color = getResources().getColor(R.color.yellow);
                    // Open the quiz link as a Chrome custom tab
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // The session extra, even with a null binder, marks the intent as a Chrome
                    // custom tab; setPackage restricts it to Chrome.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(url));
                    startActivity(intent, null);
                } else {
                    Toast.makeText(FollowBackActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Uses the same shared counter and stored threshold as the analyzer hub, so visits to both
        // screens advance one count toward the earn-diamond dialog.
        if (Utill.Quiz_click_dailog == mPreferenceManager.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(FollowBackActivity.this);
        } else {
            Utill.Quiz_click_dailog++;
        }



        // The progress dialog stays up until the adapter observer or the cached branch dismisses
        // it.
        Utill.pdialog(FollowBackActivity.this);
        if (!followBackDataArrayList.isEmpty()) {
            followBackDataArrayList.clear();
        }
        // adaptercall runs before UserDataGet so that followBackListAdapter exists when
        // onPostExecute calls add. When a cache exists no request is made; new data comes only
        // from refresh, the fab or scrolling.
        if (mPreferenceManager.getFollowBack() == null) {
            adaptercall();
            UserDataGet();
        } else {
            Utill.pdialog_dismiss();
            isScrolled = false;
            if (!followBackDataArrayList.isEmpty()) {
                followBackDataArrayList.clear();
            }
            // The static field is replaced by the list read from preferences, and adaptercall is
            // then built on that list.
            followBackDataArrayList = mPreferenceManager.getFollowBack();
            adaptercall();
        }

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the list again from its first page.
                Utill.pdialog(FollowBackActivity.this);
                end_cursor1 = "";
                UserDataGet();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps end_cursor1 as it is, so this continues after the last loaded page when
                // one is pending. When storeDataLoad has reset the cursor to empty, it reloads
                // from the first page.
                Utill.pdialog(FollowBackActivity.this);

                UserDataGet();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_head.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
            }
        });

        recycler_followback.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) false means the list cannot move further down. At the
                // bottom and idle, a next page is requested only when isScrolled is true, and the
                // fab hides while it loads. Every other case shows the fab.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reached the bottom: load the next page if there is one
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && isScrolled) {
                        Log.d("-----", "end");
                        if (isScrolled) {
                            checkscroll = false;
                            UserDataGet();
                            fab.setVisibility(View.GONE);
                        }
                    } else {
                        fab.setVisibility(View.VISIBLE);
                    }
                } else {
                    fab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dx > 0) {
                    System.out.println("Scrolled Right");
                } else if (dx < 0) {
                    System.out.println("Scrolled Left");
                } else {
                    System.out.println("No Horizontal Scrolled");
                }
                // Any vertical movement hides the fab; a callback with no vertical change shows it
                // again.
                if (dy > 0) {
                    System.out.println("Scrolled Downwards");
                    fab.setVisibility(View.GONE);
                } else if (dy < 0) {
                    System.out.println("Scrolled Upwards");
                    fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.VISIBLE);
                    System.out.println("No Vertical Scrolled");
                }

            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on username or full name. For
                // example, the query "an" keeps a user named "Dan_k". An empty query matches every
                // entry, so clearing the text restores the full list.
                followBackDataArrayList2.clear();
                int textlength = edt_search.getText().length();

                for (int i = 0; i < followBackDataArrayList.size(); i++) {

                    if ((followBackDataArrayList.get(i).getUserName().toLowerCase()
                            .contains(edt_search.getText().toString().toLowerCase())
                            || followBackDataArrayList.get(i).getFullName().toLowerCase()
                            .contains(edt_search.getText().toString().toLowerCase()))) {
                        followBackDataArrayList2.add(followBackDataArrayList.get(i));
                    }
                }

                // Gives the adapter the filtered list; followBackDataArrayList itself is not
                // changed by searching.
                followBackListAdapter.filter(followBackDataArrayList2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });


    }

    /**
     * Each call configures the WebView again, registers a new HTMLOUT bridge and a new client, and
     * then loads the query for the stored user id after end_cursor1.
     */
    private void UserDataGet() {

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUserAgentString(Utill.USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html) {
                Log.d("Webview_data__", "processHTML: " + html);

                // The JSON response is rendered inside a <pre> element of the page body, HTML-escaped
                // by innerHTML. A page of another shape leaves responseJson null, which the parse
                // reports as an error.
                try {
                    // Worked trace for "<head>…<body><pre
                    // …>{&quot;data&quot;…}</pre></body></head>": after "<body>" comes "<pre
                    // …>{…}</pre>…"; element [1] of the split on ">" is "{…}</pre"; cutting at
                    // "</pre" leaves the escaped JSON. innerHTML turns any ">" inside the text
                    // into "&gt;", so that split does not cut into the JSON.
                    String newJSON = html.split("<body>")[1].split(">")[1].split("</pre")[0];
                    // Turns entities such as &quot; and &amp; back into characters; false means
                    // the text is handled as ordinary content, not as an attribute value.
                    responseJson = Parser.unescapeEntities(newJSON, false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    responseJson = null;
                }
                // The bridge calls in on its own thread; the task starts on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AsyncCaller().execute();
                    }
                });

            }
        }

        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load. It sends the whole html element's inner markup
                // to processHTML, wrapped in "<head>" text.
                webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });
        // The URL-encoded variables carry the user id, include_reel true, fetch_mutual false,
        // first 50 and after set to end_cursor1; with an empty cursor the first page is requested.
        webView.loadUrl("https://www.instagram.com/graphql/query/?query_hash=c76146de99bb02f6415203be841dd25a&variables=%7B%22id%22%3A%22" + mPreferenceManager.getLoginUserId() + "%22%2C%22include_reel%22%3Atrue%2C%22fetch_mutual%22%3Afalse%2C%22first%22%3A50%2C%22after%22:%22" + end_cursor1 + "%22}");
        Log.d("Webview_data__", "onCreate: " + webView.getUrl());

    }

    /**
     * Builds a new adapter around the object that followBackDataArrayList refers to at this
     * moment. The observer dismisses the progress dialog on every full-change notification,
     * whether the list is empty or not.
     */
    private void adaptercall() {
        RecyclerView.LayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_followback.setLayoutManager(llm);
        recycler_followback.setHasFixedSize(true);
        followBackListAdapter = new FollowBackAdapter(this, followBackDataArrayList);
        recycler_followback.setAdapter(followBackListAdapter);
        followBackListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (followBackListAdapter.getItemCount() == 0) {
                    Utill.pdialog_dismiss();
                } else {
                    Utill.pdialog_dismiss();
                }
            }
        });
    }

    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A first page (empty cursor) starts the list again; later pages are added to it.
            if (end_cursor1.isEmpty()) {
                followBackDataArrayList.clear();
            }
        }

        @Override
        protected Void doInBackground(Void... strings) {
            // All JSON parsing and the preference writes run here, off the UI thread.
            storeDataLoad();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            progressbar.setVisibility(View.GONE);
            // On failure the toast is shown, but add still runs, so the adapter receives whatever
            // the list holds.
            if (responseJson == null) {
                Toast.makeText(FollowBackActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
            followBackListAdapter.add(followBackDataArrayList);
        }
    }

    /**
     * Runs on the background thread. A parse error leaves responseJson null for onPostExecute. The
     * paging state is assigned after the loop, so an error keeps the previous cursor and isScrolled.
     */
    private void storeDataLoad() {

        Log.d("Webview_data__", "processHTML____str5: " + responseJson);
        try {

            // The expected path is data.user.edge_followed_by, with edges holding the users and
            // page_info holding the paging fields. A missing key throws and is caught below.
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject data = jsonObject.getJSONObject("data");

            JSONObject user = data.getJSONObject("user");
            JSONObject edge_followed_by = user.getJSONObject("edge_followed_by");
            JSONArray edges = edge_followed_by.getJSONArray("edges");
            JSONObject Page_info = edge_followed_by.getJSONObject("page_info");

            // getString turns the JSON booleans into the text "true" or "false", which is why the
            // checks below compare strings.
            String has_next_page = Page_info.getString("has_next_page");
            String end_cursor = Page_info.getString("end_cursor");

            for (int i = 0; i < edges.length(); i++) {

                FollowBackData followersb = new FollowBackData();

                JSONObject dataObject = edges.getJSONObject(i);
                JSONObject node = dataObject.getJSONObject("node");

                // Every listed field is read before the filter, so a node missing any of them
                // fails the whole page, even if it would have been skipped.
                String is_followed_by_viewer = node.getString("followed_by_viewer");
                String username = node.getString("username");
                String fullname = node.getString("full_name");
                String userId = node.getString("id");
                String is_private = node.getString("is_private");
                String is_requested = node.getString("requested_by_viewer");
                String profile_image = node.getString("profile_pic_url");
                // Keep only followers that the viewer does not follow back
                if (is_followed_by_viewer.equals("false")) {
                    followersb.setUserName(username);
                    followersb.setFullName(fullname);
                    followersb.setProfileImage(profile_image);
                    followersb.setUserId(userId);
                    followersb.setIs_private(is_private);
                    followersb.setIs_requested(is_requested);
                    followersb.setIs_followed_by_viewer(is_followed_by_viewer);

                    followBackDataArrayList.add(followersb);
                    // The whole list is written again after each kept entry, so the cache holds
                    // every kept user of the pages loaded so far.
                    mPreferenceManager.putFollowBack(followBackDataArrayList);
                }

                Log.d("Webview_data__", "processHTML______UserName: " + username);
            }
            // After the last page the cursor returns to empty, so the next refresh, fab or scroll
            // load starts again from the first page.
            if (has_next_page.equals("true")) {
                isScrolled = true;
                end_cursor1 = end_cursor;
            } else {
                isScrolled = false;
                checkscroll = true;
                end_cursor1 = "";
            }
        } catch (Exception e) {
            // Also catches a null responseJson, since the JSONObject constructor fails on it, so
            // an extraction failure ends here as well.
            e.printStackTrace();
            responseJson = null;
        }
    }

    /**
     * Gives the same two-step back behaviour as onBackPressed: while the search box is open the
     * first call closes it, and only then does the activity finish.
     */
    public void arrow_click(View view) {
        if (edt_search.getVisibility() == View.VISIBLE) {
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Like arrow_click, clearing the query restores the full list.
        if (edt_search.getVisibility() == View.VISIBLE) {
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
