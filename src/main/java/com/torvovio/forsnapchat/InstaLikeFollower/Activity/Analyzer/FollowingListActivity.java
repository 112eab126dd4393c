/*
 * Shows the logged-in user's following list in a RecyclerView, loading it page by page through a
 * hidden WebView. UserDataGet loads a GraphQL URL built from the user id and the current cursor.
 * When that page finishes, injected JavaScript hands its markup to processHTML, which pulls out
 * the JSON text and starts AsyncCaller. AsyncCaller runs storeDataLoad in the background to append
 * rows to the static followingDataArrayList, save them to preferences and record the next cursor,
 * then refreshes the adapter on the UI thread. The isScrolled and checkscroll flags gate loads
 * started by scrolling, and a search field filters the loaded rows into a second list.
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
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.FollowingListAdapter;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingData;
import com.torvovio.forsnapchat.R;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.parser.Parser;

public class FollowingListActivity extends Activity {

    public WebView webView;
    private RecyclerView recycler_following;
    private String htmlContent;
    private PrefrenceManager mPreferenceManager;
    /**
     * Cursor sent as the "after" variable of the query; empty asks for the first page.
     * storeDataLoad sets it after each page and resets it to empty on the last page, and the
     * refresh button also resets it.
     */
    private String end_cursor1 = "";
    private ProgressBar progressbar;
    /**
     * True while more pages may exist. It is false once the last page is parsed or when the list
     * came from preferences, and reaching the bottom then shows the refresh button instead of
     * loading.
     */
    private Boolean isScrolled = true;
    private TextView txt_head;
    private ImageView btn_search;
    private EditText edt_search;
    /**
     * Rows matching the current search text, rebuilt from scratch on every text change.
     */
    private ArrayList<FollowingData> followingDataArrayLis2 = new ArrayList<FollowingData>();
    /**
     * False while a scroll-triggered load is in flight, so repeated bottom hits do not start a
     * second request.
     */
    private boolean checkscroll = true;
    public FollowingListAdapter followingListAdapter;
    /**
     * Static and so shared by every instance; onCreate clears it so a new screen does not show
     * rows left by an earlier one.
     */
    public static ArrayList<FollowingData> followingDataArrayList = new ArrayList<FollowingData>();
    private FloatingActionButton fab;
    private boolean isFaceook = true;
    private LinearLayout lladview;
    TextView txt_ads_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_following_list);
        webView = findViewById(R.id.webview);
        recycler_following = findViewById(R.id.recycler_following);
        progressbar = findViewById(R.id.progressbar);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        fab = findViewById(R.id.fab);
        lladview = findViewById(R.id.lladview);
        txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this,lladview,txt_ads_load,"insta");

        mPreferenceManager = new PrefrenceManager(FollowingListActivity.this);

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this).load(R.drawable.header_play_quiz).into(img_gif);

        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreferenceManager.getQuiz_link()!=null){
                    App_Controller.fast_start = true;
                    // Open the quiz link as a Chrome custom tab
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(mPreferenceManager.getQuiz_link()));
                    startActivity(intent,null);
                }else {
                    Toast.makeText(FollowingListActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Counter gate for the reward dialog. For example, with a preference value of 3 and the
        // counter at 3, the dialog shows and the counter drops to 0; the next three openings raise
        // it back to 3.
        if (Utill.Quiz_click_dailog==mPreferenceManager.getQuiz_click_dialog()){
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);
        }else {
            Utill.Quiz_click_dailog++;
        }

        // The progress dialog opened here is closed directly in the saved-list branch, or by the
        // adapter observer once data arrives.
        Utill.pdialog(FollowingListActivity.this);

        if (!followingDataArrayList.isEmpty()) {
            followingDataArrayList.clear();
        }

        // With no saved list, the adapter is built on the empty list and the first page is
        // fetched. Otherwise the saved list is shown with isScrolled false, so scrolling never
        // fetches and only the refresh button reloads from the network.
        if (mPreferenceManager.getFollowing() == null) {
            adaptercall();
            UserDataGet();
        } else {
            Utill.pdialog_dismiss();
            isScrolled = false;
            if (!followingDataArrayList.isEmpty()) {
                followingDataArrayList.clear();
            }
            // Reassigned before adaptercall so the adapter is built on the saved list.
            followingDataArrayList = mPreferenceManager.getFollowing();
            adaptercall();
        }

        recycler_following.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reached the bottom while idle: load the next page if there is one
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolled) {
                        Log.d("-----111111111", "end");
                        if (checkscroll) {
                            // Set before the request so repeated bottom hits don't start parallel
                            // loads. AsyncCaller sets it back to true once the page is in.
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

                // The refresh button stays hidden while the list moves vertically and reappears
                // when a scroll event has no vertical movement. The horizontal branch above only
                // logs.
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


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only swaps the header for the search field; the text watcher below does the
                // filtering.
                txt_head.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utill.pdialog(FollowingListActivity.this);
                // A refresh drops the shown rows before reloading from the first page.
                if (!followingDataArrayList.isEmpty()) {
                    followingDataArrayList.clear();
                }
                end_cursor1 = "";
                UserDataGet();
            }
        });


        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on user name or full name. For example, the
                // query "an" matches the username "Dana" because "dana" contains "an". An empty
                // query matches every row, which is how clearing the text restores the full list.
                followingDataArrayLis2.clear();
                for (int i = 0; i < followingDataArrayList.size(); i++) {
                    if (followingDataArrayList.get(i).getUserName().toLowerCase().contains(edt_search.getText().toString().toLowerCase()) ||
                            followingDataArrayList.get(i).getFullName().toLowerCase().contains(edt_search.getText().toString().toLowerCase())) {
                        followingDataArrayLis2.add(followingDataArrayList.get(i));
                    }
                }
                followingListAdapter.filter(followingDataArrayLis2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The result arrives later through the JavaScript bridge, so this method returns before any
     * data exists. Each call sets up the settings, the bridge and the client again before loading.
     */
    private void UserDataGet() {

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUserAgentString(Utill.USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposed to page scripts under the name HTMLOUT. Methods marked @JavascriptInterface are
        // called on a WebView thread, not the UI thread, which is why work goes on to AsyncCaller.
        class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html) {
                Log.d("Webview_data__", "processHTML: " + html);
                // The JSON response is the text of the <pre> element inside the body, HTML-escaped
                // by innerHTML. A page of another shape leaves htmlContent null, which the parse
                // reports as an error.
                try {
                    // innerHTML escapes a literal ">" in text as &gt;, so the first raw ">" after
                    // <body> closes the <pre> tag. Take the tail "<pre
                    // ...>{&quot;data&quot;:...}</pre></body>": splitting on ">" gives
                    // "{&quot;data&quot;:...}</pre" at index 1, cutting at "</pre" leaves the
                    // escaped JSON, and unescaping turns &quot; back into quotes.
                    htmlContent = Parser.unescapeEntities(html.split("<body>")[1].split(">")[1].split("</pre")[0], false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    htmlContent = null;
                }
                new AsyncCaller().execute();
                Log.d("Adapter_check", "processHTML----11111------: ");
            }
        }
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // innerHTML of the html element holds both head and body. The added <head> prefix
                // and </head> suffix just wrap that text, so the "<body>" split still finds the
                // body.
                webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });

        // The variables JSON is sent URL-encoded, with %22 standing for each quote, and asks for
        // 50 entries after end_cursor1. An empty cursor yields "after":"", the first page.
        webView.loadUrl("https://www.instagram.com/graphql/query/?query_hash=d04b0a864b4b54837c0d870b0e77e076&variables=" + "{%22id%22:%22" + mPreferenceManager.getLoginUserId() + "%22,%22include_reel%22:true,%22fetch_mutual%22:false,%22first%22:50,%22after%22:%22" + end_cursor1 + "%22}");
        Log.d("Webview_data__", "onCreate: " + webView.getUrl());
    }


    /**
     * Each call builds a new adapter over whatever list followingDataArrayList holds at that
     * moment.
     */
    private void adaptercall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_following.setLayoutManager(layoutManager);
        recycler_following.setHasFixedSize(true);
        followingListAdapter = new FollowingListAdapter(this, followingDataArrayList);
        recycler_following.setAdapter(followingListAdapter);

        // Fires whenever the adapter reports a full data change and closes the progress dialog
        // either way. A change that leaves zero rows also shows the network toast.
        followingListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                if (followingListAdapter.getItemCount() == 0) {
                    Toast.makeText(FollowingListActivity.this, "Network not reachable", Toast.LENGTH_SHORT).show();
                    Utill.pdialog_dismiss();
                } else {
                    Utill.pdialog_dismiss();
                }
            }
        });
    }

    /**
     * Like onBackPressed, this also clears the query, which re-filters the list to all rows.
     */
    public void arrow_click(View view) {
        if (edt_search.getVisibility() == View.VISIBLE) {
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(this);
        } else {
            // Calls the superclass directly, which just finishes the screen, since the search
            // field is already closed here.
            super.onBackPressed();
        }

    }


    @Override
    public void onBackPressed() {

        // While searching, back only closes the search, restores the header and hides the
        // keyboard; a second press leaves the screen.
        if (edt_search.getVisibility() == View.VISIBLE) {
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(this);
        } else {
            super.onBackPressed();
        }

    }


    private void storeDataLoad() {
        try {
            // Reads data.user.edge_follow, takes one row per edges[].node, and reads page_info for
            // pagination. A missing key or non-JSON text (including a null htmlContent) throws.
            // The catch then sets htmlContent to null so onPostExecute shows the error toast, and
            // rows parsed before the failure stay in the list.
            JSONObject jsonObject = new JSONObject(htmlContent);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject user = data.getJSONObject("user");
            JSONObject user_edge_follow = user.getJSONObject("edge_follow");
            JSONArray edges = user_edge_follow.getJSONArray("edges");
            JSONObject page_info = user_edge_follow.getJSONObject("page_info");
            // Read with getString, so the boolean comes back as the text "true" or "false", which
            // the check below compares.
            String has_next_page = page_info.getString("has_next_page");
            String end_cursor = page_info.getString("end_cursor");
            for (int j = 0; j < edges.length(); j++) {
                FollowingData followingData = new FollowingData();
                JSONObject obj = edges.getJSONObject(j);
                JSONObject node = obj.getJSONObject("node");
                String userName = node.getString("username");

                String fullName = node.getString("full_name");
                String userId = node.getString("id");
                String profileImage = node.getString("profile_pic_url");


                followingData.setUserName(userName);
                followingData.setFullName(fullName);
                followingData.setUserId(userId);
                followingData.setProfileImage(profileImage);
                followingDataArrayList.add(followingData);

                // Saved after each row, so the stored copy grows with the list. That copy is what
                // onCreate shows on the next launch instead of fetching.
                mPreferenceManager.putFollowing(followingDataArrayList);

                Log.d("Webview_data__", "processHTML______UserName: " + userName);

            }
            // More pages: keep the cursor for the next bottom-triggered call. Last page: reset the
            // cursor so a refresh starts from the top, and clear isScrolled so reaching the bottom
            // no longer loads.
            if (has_next_page.equals("true")) {
                isScrolled = true;
                end_cursor1 = end_cursor;
            } else {
                isScrolled = false;
                checkscroll = true;
                end_cursor1 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            htmlContent = null;
        }
        Log.d("Adapter_check", "processHTML----11111------: ");
    }

    /**
     * Splits the work: storeDataLoad runs in doInBackground, and onPostExecute does the UI updates
     * on the main thread afterwards.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            //this method will be running on background thread so don't update UI from here


            storeDataLoad();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressbar.setVisibility(View.GONE);
            //this method will be running on UI thread
            checkscroll = true;
            if (htmlContent == null) {
                Toast.makeText(FollowingListActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
            // Passes the whole accumulated list, not just this page's rows.
            followingListAdapter.add(followingDataArrayList);

        }
    }
}
