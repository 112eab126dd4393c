/*
 * Shows the signed-in user's followers in a scrolling list, loaded page by page from a GraphQL
 * query that a hidden WebView fetches. onCreate either restores a list saved in PrefrenceManager
 * or starts the first fetch. UserDataGet loads the query URL, and a JavaScript bridge hands the
 * page text back into htmlData. AsyncCaller then parses it in storeDataLoad into the shared static
 * followerDataArrayList and passes that list to the adapter. end_cursor1 and isScrolled carry the
 * paging state between fetches, so reaching the bottom or tapping the fab asks for the next page,
 * and a search box filters the loaded list by user or full name.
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
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.FollowerListAdapter;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;
import com.torvovio.forsnapchat.R;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

public class FollowersListActivity extends Activity {

    /**
     * end_cursor1 holds the cursor of the next page to ask for, and an empty value means the first
     * page. htmlData carries the extracted response from the bridge thread to the background
     * parse, and it is null when extraction or parsing failed.
     */
    private String end_cursor1 = "",htmlData;
    private WebView webView;
    Document doc;
    /**
     * True while reaching the list bottom may fetch another page. It starts true, and is set false
     * when a saved list is restored and after the last page.
     */
    private Boolean isScrolled = true;
    /**
     * Static, so it outlives this activity instance; it is the full loaded list that the search
     * filters and that a restore replaces with the saved list.
     */
    public static ArrayList<FollowersData> followerDataArrayList= new ArrayList<>();
    private RecyclerView recycler_followers;
    public FollowerListAdapter followerListAdapter;
    private ProgressBar progressbar;
    private FloatingActionButton fab;
    /**
     * Scratch list for search results, emptied and refilled on each keystroke.
     */
    private ArrayList<FollowersData> followersDataArrayList2 = new ArrayList<>();
    private TextView txt_head;
    private EditText edt_search;
    private ImageView btn_search;
    private boolean isFacebook = false;
    private boolean checkscroll = true;
    private PrefrenceManager mPreferenceManager;
    boolean flag=false;
    private LinearLayout lladview;
    TextView txt_ads_load;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_followers_list);
        webView = findViewById(R.id.webview);
        recycler_followers = findViewById(R.id.recycler_following);
        progressbar=findViewById(R.id.progressbar);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        fab = findViewById(R.id.fab);
        lladview =  findViewById(R.id.lladview);
        txt_ads_load =  findViewById(R.id.txt_ads_load);
        Utill.banner_show(this,lladview,txt_ads_load,"insta");
        mPreferenceManager = new PrefrenceManager(FollowersListActivity.this);
        ImageView img_gif =  findViewById(R.id.img_gif);
        Glide.with(this).load(R.drawable.header_play_quiz).into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mPreferenceManager.getQuiz_link()!=null){
                    App_Controller.fast_start = true;
                    // Open the quiz link as a Chrome custom tab
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // A SESSION extra, even a null one, marks the view intent as a custom tab
                    // request, and the toolbar color extra tints that tab.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(mPreferenceManager.getQuiz_link()));
                    startActivity(intent, null);
                }else {
                    Toast.makeText(FollowersListActivity.this,"Something went wrong!",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Counts openings of this screen in Utill.Quiz_click_dailog: when it equals the stored
        // threshold, it resets and the reward dialog shows; otherwise it grows by one. For
        // example, with threshold 3 and a counter at 0, openings raise it to 1, 2 and 3, and the
        // fourth opening shows the dialog and resets it to 0.
        if(Utill.Quiz_click_dailog==mPreferenceManager.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);
        }else {
            Utill.Quiz_click_dailog++;
        }
        // This progress dialog is dismissed directly by the restore branch below, or by the
        // adapter observer once the fetched data reaches the adapter.
        Utill.pdialog(FollowersListActivity.this);
        // Cleared because the static list may still hold entries from an earlier instance of this
        // screen.
        if(!followerDataArrayList.isEmpty()){
            followerDataArrayList.clear();
        }
        // A null saved list means nothing was loaded before, so the adapter is built over the
        // empty list and the first page is requested. Otherwise the saved list is shown without
        // fetching, and isScrolled false stops bottom-reached loading, so only the fab fetches
        // again.
        if(mPreferenceManager.getFollowers()==null) {
            adaptercall();
            UserDataGet();
        }else {
            Utill.pdialog_dismiss();
            isScrolled = false;
            if (!followerDataArrayList.isEmpty()) {
                followerDataArrayList.clear();
            }
            followerDataArrayList = mPreferenceManager.getFollowers();
            // Must come after the reassignment above, since the adapter is built over whatever
            // list followerDataArrayList refers to at that moment.
            adaptercall();
        }

        recycler_followers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged ( RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) false means there is no more content below. The fab hides
                // at the bottom once scrolling stops and shows anywhere else.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //bottom of list
                    fab.setVisibility(View.GONE);
                } else {
                    //not bottom yet
                    fab.setVisibility(View.VISIBLE);
                }

                // Reaching the bottom while isScrolled is true fetches the page after end_cursor1;
                // storeDataLoad later decides whether another page remains.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE && isScrolled) {
                    Log.d("-----","end");
                    if(isScrolled){
                                checkscroll = false;
                                UserDataGet();
                                fab.setVisibility(View.GONE);
                    }
                            //bottom of list!
                }
            }
                @Override
                public void onScrolled ( RecyclerView recyclerView, int dx, int dy){

                    if (dx > 0) {
                        System.out.println("Scrolled Right");
                    } else if (dx < 0) {
                        System.out.println("Scrolled Left");
                    } else {
                        System.out.println("No Horizontal Scrolled");
                    }

                    // Any vertical movement hides the fab; it shows again only when a callback
                    // reports no vertical scroll.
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

            // Fetches with the current end_cursor1. After the last page the cursor is empty, so
            // this reloads from the first page, and onPreExecute clears the list first.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utill.pdialog(FollowersListActivity.this);
                    UserDataGet();
                }
            });


            btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_head.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
            });

            edt_search.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable ss) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                // Rebuilds the result on every change by case-insensitive substring match against
                // both user name and full name, so an empty query matches every entry and restores
                // the full list. Only the adapter's filtered view changes; the shared list is left
                // as it is.
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    followersDataArrayList2.clear();
                    int textlength = edt_search.getText().length();
                    for (int i = 0; i < followerDataArrayList.size(); i++){
                        if (followerDataArrayList.get(i).getUserName().toLowerCase().contains(edt_search.getText().toString().toLowerCase())
                                || followerDataArrayList.get(i).getFullName().toLowerCase().contains(edt_search.getText().toString().toLowerCase())) {
                            followersDataArrayList2.add(followerDataArrayList.get(i));
                        }
                    }
                    followerListAdapter.filter(followersDataArrayList2);
                }
            });


        }

    private void UserDataGet() {
        // The variables part is URL-encoded JSON with the logged-in user's id, 50 followers per
        // page and the after cursor. An empty end_cursor1 gives an empty after value, which asks
        // for the first page.
        String myUrl="https://www.instagram.com/graphql/query/?query_hash=c76146de99bb02f6415203be841dd25a&variables=%7B%22id%22%3A%22" +mPreferenceManager.getLoginUserId() +"%22%2C%22include_reel%22%3Atrue%2C%22fetch_mutual%22%3Afalse%2C%22first%22%3A50%2C%22after%22:%22"+end_cursor1+"%22}";

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUserAgentString(Utill.USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        // Methods marked @JavascriptInterface are callable from page script under the name passed
        // to addJavascriptInterface, and they run on a WebView background thread rather than the
        // UI thread.
        class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html)
            {
                Log.d("Webview_data__", "processHTML: "+html);
                // Expects the page to be raw JSON shown inside a pre element. The text after the
                // first '>' past body, up to '</pre', is taken as the response, with the entities
                // innerHTML put in decoded. A page without body leaves htmlData null, which the
                // parse reports as an error.
                try {
                    String newJSON = html.split("<body>")[1].split(">")[1].split("</pre")[0];
                    htmlData=Parser.unescapeEntities(newJSON, false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    htmlData=null;
                }
                // This runs on the JavaScript bridge thread; the task starts on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AsyncCaller().execute();
                    }
                });
            }
        }

        // The name HTMLOUT must match the one used by the script injected in onPageFinished. Each
        // call to this method registers a fresh bridge and client on the same WebView.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Sends the document's markup back through the bridge, so processHTML receives
                // text wrapped in head tags that still contains the body tag from innerHTML, which
                // the split there relies on.
                webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });
        webView.loadUrl(myUrl);
        Log.d("Webview_data__", "onCreate: "+webView.getUrl());
    }


    /**
     * Builds a new adapter over the current followerDataArrayList reference. The observer
     * dismisses the progress dialog on any change notice, whether the list is empty or not.
     */
    private void adaptercall(){
        LinearLayoutManager manager = new LinearLayoutManager(FollowersListActivity.this, LinearLayoutManager.VERTICAL,false);
        recycler_followers.setLayoutManager(manager);
        recycler_followers.setHasFixedSize(true);
        followerListAdapter = new FollowerListAdapter(FollowersListActivity.this,followerDataArrayList,progressbar);
        recycler_followers.setAdapter(followerListAdapter);
        followerListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if(followerListAdapter.getItemCount()==0){
                    Utill.pdialog_dismiss();
                }
                else {
                    Utill.pdialog_dismiss();
                }
                Utill.pdialog_dismiss();

            }
        });
    }

    /**
     * Like onBackPressed, this also clears the search text, so the filter is undone as the box
     * hides.
     */
    public void arrow_click(View view) {
        if(edt_search.getVisibility() == View.VISIBLE){
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(FollowersListActivity.this);
            return;
        }
        else {
            super.onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // While the search box is open, back first closes it and clears the text so the watcher
        // restores the full list; only a second back leaves the screen.
        if(edt_search.getVisibility() == View.VISIBLE){
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(FollowersListActivity.this);
            return;
        }
        else {
            super.onBackPressed();
        }
    }


    /**
     * Runs the parse off the UI thread, while onPreExecute and onPostExecute run on the UI thread,
     * where the list clearing and the adapter update happen.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A first page (empty cursor) starts the shared list again; later pages are added to
            // it.
            if(end_cursor1.isEmpty()){
                followerDataArrayList.clear();
            }
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Fills followerDataArrayList and updates the paging fields. On any failure it sets
            // htmlData to null for onPostExecute to report.
            storeDataLoad();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressbar.setVisibility(View.GONE);
            // A null htmlData means extraction or parsing failed. The adapter is still handed the
            // list with whatever it holds by then.
            if(htmlData==null){
                Toast.makeText(FollowersListActivity.this,"Something went wrong!",Toast.LENGTH_SHORT).show();
            }
            followerListAdapter.add(followerDataArrayList);
        }

    }

    private void storeDataLoad() {
        Log.d("Webview_data__", "processHTML____str5: "+htmlData);
       try {
            // Expected shape: data.user.edge_followed_by, holding an edges array of node objects
            // and a page_info object. Any missing key or a null htmlData throws and lands in the
            // catch below.
            JSONObject jsonObject = new JSONObject(htmlData);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject userObject = dataObject.getJSONObject("user");

          JSONObject jsonObj = userObject.getJSONObject("edge_followed_by");
          JSONArray jsonArray = jsonObj.getJSONArray("edges");
          JSONObject pageInfoJSON = jsonObj.getJSONObject("page_info");
          // Both page_info values are read as strings. On Android getString turns a JSON boolean
          // true into "true", which the check below compares against.
          String has_next_page = pageInfoJSON.getString("has_next_page");
          String end_cursor = pageInfoJSON.getString("end_cursor");
          // Each edge becomes one FollowersData with user name, full name and picture URL,
          // appended to the shared list in response order.
          for (int i = 0; i < jsonArray.length(); i++) {
                FollowersData followersData = new FollowersData();
                JSONObject jo_inside = jsonArray.getJSONObject(i);
                JSONObject node = jo_inside.getJSONObject("node");
                String followerUserNmae = node.getString("username");
                String full_name = node.getString("full_name");
                String profile_pic_url = node.getString("profile_pic_url");
                followersData.setUserName(followerUserNmae);
                followersData.setFullName(full_name);
                followersData.setProfileImage(profile_pic_url);
                followersData.setUserName(followerUserNmae);
                    followerDataArrayList.add(followersData);
                    // Runs once per edge, storing the list as it stands so far, every page loaded
                    // since the first.
                    mPreferenceManager.putFollowers(followerDataArrayList);
                Log.d("Webview_data__", "processHTML______UserName: "+followerUserNmae);
            }
            // While more pages remain, bottom-reached loading stays on and the next cursor is
            // kept. For example, a first page with has_next_page true and end_cursor c1 leaves
            // end_cursor1 at c1, so the next UserDataGet asks for the 50 after c1.
            if (has_next_page.equals("true")) {
                isScrolled = true;
                end_cursor1 = end_cursor;
            }
            else {
                // After the last page, reaching the bottom loads nothing more, and the cursor is
                // emptied, so the next request (the fab) starts again from the first page.
                isScrolled = false;
                checkscroll = true;
                end_cursor1 = "";
            }

        }catch (Exception e){
            // Any failure marks the load as failed through a null htmlData. The paging fields keep
            // their earlier values, and entries added before the failure stay in the list and the
            // saved copy.
            e.printStackTrace();
            htmlData=null;
        }

    }
}
