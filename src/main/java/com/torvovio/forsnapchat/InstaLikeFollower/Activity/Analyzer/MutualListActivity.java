/*
 * Shows the followers of the logged-in account whom that account also follows, and fetches them
 * page by page through a hidden WebView. onCreate either shows the list cached in PrefrenceManager
 * or builds the adapter and calls UserDataGet. UserDataGet loads a query URL carrying the current
 * cursor. When the page finishes, injected script hands its HTML to processHTML, which extracts
 * the JSON into jsonData and starts AsyncCaller. storeDataLoad then parses that JSON, appends
 * matches to the static list, saves the list and updates the paging fields. Scrolling to the
 * bottom or tapping the fab requests the next page, and typing in the search box filters into a
 * second list.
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
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.MutualListAdapter;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.MutualData;
import com.torvovio.forsnapchat.R;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.parser.Parser;

public class MutualListActivity extends Activity {

    /**
     * Cursor sent with each request. Empty means the first page, which makes AsyncCaller clear the
     * list. It is set from page_info.end_cursor while has_next_page is "true" and reset to ""
     * after the last page.
     */
    private String end_cursor1 = "";
    /**
     * Allows a bottom-of-list scroll to fetch another page. It starts true and becomes false when
     * the cached list is shown or the last page has been read.
     */
    private Boolean isScrolled = true;
    public MutualListAdapter mutualListAdapter;
    private RecyclerView recycler_mutual;
    private WebView webView;
    /**
     * Written by processHTML on the bridge thread and read by storeDataLoad in the background.
     * Null means extraction or parsing failed, and onPostExecute then shows a toast.
     */
    private String jsonData;
    private ImageView btn_search;
    private TextView txt_head;
    private EditText edt_search;
    private View view;
    private PrefrenceManager mPreferenceManager;
    /**
     * Static, so it outlives one activity instance, which is why onCreate clears it. The adapter
     * is built on it, and storeDataLoad saves the whole list to preferences after each match.
     */
    public static ArrayList<MutualData> mutualDataArrayList = new ArrayList<>();
    /**
     * Search matches, rebuilt from scratch on every text change.
     */
    private ArrayList<MutualData> mutualListActivityArrayList2 = new ArrayList<>();
    private ProgressBar progressbar;
    private FloatingActionButton fab;
    private boolean isFacebook = false;
    private boolean checkscroll = true;
    private LinearLayout lladview;
    TextView txt_ads_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_mutual_list);

        webView = findViewById(R.id.webview);
        recycler_mutual = findViewById(R.id.recycler_mutual);
        progressbar = findViewById(R.id.progressbar);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        fab = findViewById(R.id.fab);

        lladview = findViewById(R.id.lladview);
        txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, lladview, txt_ads_load, "insta");

        mPreferenceManager = new PrefrenceManager(this);

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this).load(R.drawable.header_play_quiz).into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreferenceManager.getQuiz_link() != null) {
                    App_Controller.fast_start = true;
                    // A plain VIEW intent becomes a Custom Tabs request through the SESSION extra
                    // (here a null binder) plus the toolbar-colour extra. It is pinned to the
                    // Chrome package.
                    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(extras);
                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabsIntent.setPackage("com.android.chrome");
                    customTabsIntent.setData(Uri.parse(mPreferenceManager.getQuiz_link()));
                    startActivity(customTabsIntent, null);
                } else {
                    Toast.makeText(MutualListActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Utill.Quiz_click_dailog is static and counts screen openings against a stored threshold.
        // With a threshold of 3 and a counter at 0, openings one to three raise it to 3, and the
        // fourth finds it equal, resets it to 0 and shows the dialog.
        if (Utill.Quiz_click_dailog == mPreferenceManager.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);
        } else {
            Utill.Quiz_click_dailog++;
        }


        // The progress dialog is dismissed right away in the cache branch, or by the adapter
        // observer in adaptercall once data changes.
        Utill.pdialog(MutualListActivity.this);

        // Entries from an earlier instance may still sit in the static list.
        if (!mutualDataArrayList.isEmpty()) {
            mutualDataArrayList.clear();
        }

        // With no cached list, the first page is fetched with the initial empty cursor.
        if (mPreferenceManager.getMututal() == null) {
            adaptercall();
            UserDataGet();

        } else {
            Utill.pdialog_dismiss();
            // With the cache shown, reaching the bottom fetches nothing. Only the fab loads, and
            // because end_cursor1 is still "", it reloads from the first page.
            isScrolled = false;
            if (!mutualDataArrayList.isEmpty()) {
                mutualDataArrayList.clear();
            }
            // This reassignment must come before adaptercall so that the new adapter is bound to
            // the cached list.
            mutualDataArrayList = mPreferenceManager.getMututal();
            adaptercall();

        }

        recycler_mutual.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The list is at its end and has stopped moving.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && isScrolled == true) {
                        Log.d("-----", "end");
                        if (isScrolled) {
                            // The next page is requested with end_cursor1, and the fab is hidden
                            // meanwhile.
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
                // Only vertical motion matters for the fab: it is hidden while dy is non-zero and
                // shown again when dy is 0.
                if (dx > 0) {
                    System.out.println("Scrolled Right");
                } else if (dx < 0) {
                    System.out.println("Scrolled Left");
                } else {
                    System.out.println("No Horizontal Scrolled");
                }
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
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads with the current cursor. After the last page or a cached load the cursor
                // is "", so this reloads from the first page.
                Utill.pdialog(MutualListActivity.this);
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

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on username or full name over the static list.
                // An empty query matches every entry, so clearing the box restores the full list.
                mutualListActivityArrayList2.clear();
                int count1 = edt_search.getText().length();
                for (int m = 0; m < mutualDataArrayList.size(); m++) {
                    if (mutualDataArrayList.get(m).getUserName().toLowerCase().contains(edt_search.getText().toString().toLowerCase()) || mutualDataArrayList.get(m).getFullName().toLowerCase().contains(edt_search.getText().toString().toLowerCase())) {
                        mutualListActivityArrayList2.add(mutualDataArrayList.get(m));
                    }
                }
                mutualListAdapter.filter(mutualListActivityArrayList2);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void UserDataGet() {


        // The WebView is set up again on each call. The bridge and client are attached before
        // loadUrl so that they exist when the page finishes.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUserAgentString(Utill.USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        class MyJavaScriptInterface {

            // Pulls the JSON text out of the <pre> element in the loaded page body
            @JavascriptInterface
            public void processHTML(String html) {
                Log.d("Webview_data__", "processHTML: " + html);
                // Takes the text after "<body>", skips past the first '>' (the opening tag that
                // wraps the JSON) and stops at "</pre", then decodes the entities innerHTML put in.
                // If the page has no "<body>" or no tag after it, jsonData is left null, which the
                // parse reports as an error.
                try {
                    jsonData = Parser.unescapeEntities(html.split("<body>")[1].split(">")[1].split("</pre")[0], false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    jsonData = null;
                }
                // WebView calls this bridge method off the UI thread, so AsyncCaller is started
                // on the UI thread; it parses in the background and shows the result on the UI
                // thread.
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
                // Wraps the document's innerHTML in head tags and passes it to the "HTMLOUT"
                // bridge. processHTML then cuts the text after "<body>".
                webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });


        // The logged-in user id and end_cursor1 are spliced into the URL-encoded variables of the
        // query.
        webView.loadUrl("https://www.instagram.com/graphql/query/?query_hash=c76146de99bb02f6415203be841dd25a&variables=%7B%22id%22%3A%22" + mPreferenceManager.getLoginUserId() + "%22%2C%22include_reel%22%3Atrue%2C%22fetch_mutual%22%3Afalse%2C%22first%22%3A50%2C%22after%22:%22" + end_cursor1 + "%22}");
        Log.d("Webview_data__", "onCreate: " + webView.getUrl());

    }

    private void adaptercall() {
        // Each call creates a new adapter over whatever list mutualDataArrayList refers to at that
        // moment.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_mutual.setLayoutManager(layoutManager);
        recycler_mutual.setHasFixedSize(true);
        mutualListAdapter = new MutualListAdapter(this, mutualDataArrayList, progressbar);
        recycler_mutual.setAdapter(mutualListAdapter);

        // Any full data change dismisses the progress dialog, whether or not the list is empty.
        mutualListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mutualListAdapter.getItemCount() == 0) {
                    Utill.pdialog_dismiss();
                } else {
                    Utill.pdialog_dismiss();
                }
            }
        });
    }

    public void arrow_click(View view) {
        // Closes the search box if it is open, and otherwise goes back.
        if (edt_search.getVisibility() == View.VISIBLE) {
            // Clearing the text fires onTextChanged with an empty query, which restores the full
            // list. onBackPressed does the same.
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(MutualListActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (edt_search.getVisibility() == View.VISIBLE) {
            edt_search.setText("");
            edt_search.setVisibility(View.GONE);
            txt_head.setVisibility(View.VISIBLE);
            Utill.hideSoftKeyboard(MutualListActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Walks data.user.edge_followed_by in jsonData. Booleans are read as strings and compared with
     * "true". Any exception, including null jsonData or a missing key, sets jsonData to null and
     * leaves the paging fields unchanged.
     */
    private void storeDataLoad() {
        Log.d("Webview_data__", "processHTML____str5: " + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject data_object = jsonObject.getJSONObject("data");
            JSONObject user_object = data_object.getJSONObject("user");
            JSONObject edge_followed_by = user_object.getJSONObject("edge_followed_by");

            JSONArray jsonArray = edge_followed_by.getJSONArray("edges");

            JSONObject page_info = edge_followed_by.getJSONObject("page_info");
            String has_next_page = page_info.getString("has_next_page");
            String end_cursor = page_info.getString("end_cursor");

            // Only nodes whose followed_by_viewer is "true" are kept. Each kept node is appended
            // to the static list, and the whole list is saved again, so the cache grows page by
            // page.
            for (int i = 0; i < jsonArray.length(); i++) {

                MutualData mutualData = new MutualData();

                JSONObject json_obj = jsonArray.getJSONObject(i);
                JSONObject json_obj_node = json_obj.getJSONObject("node");
                String followed_by_viewer = json_obj_node.getString("followed_by_viewer");
                String UserName = json_obj_node.getString("username");
                String fullname = json_obj_node.getString("full_name");
                String id = json_obj_node.getString("id");
                String profile_pic_url = json_obj_node.getString("profile_pic_url");

                if (followed_by_viewer.equals("true")) {
                    mutualData.setUserName(UserName);
                    mutualData.setFullName(fullname);
                    mutualData.setProfileImage(profile_pic_url);
                    mutualData.setUserId(id);
                    mutualDataArrayList.add(mutualData);
                    mPreferenceManager.putMutual(mutualDataArrayList);
                }
                Log.d("Webview_data__", "processHTML______UserName: " + UserName);
            }

            // While more pages exist, the cursor is kept for the next request. On the last page,
            // scroll loading stops and the cursor returns to "".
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
            jsonData = null;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs off it.
     * storeDataLoad therefore fills the list in the background, and the adapter sees it only in
     * onPostExecute.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A first page (empty cursor) starts the static list again; later pages are added to
            // it.
            if (end_cursor1.isEmpty()) {
                mutualDataArrayList.clear();
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            storeDataLoad();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hides the progress bar that the adapter was given.
            progressbar.setVisibility(View.GONE);
            if (jsonData == null) {
                Toast.makeText(MutualListActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
            // The whole static list, not just the new page, is handed to the adapter.
            mutualListAdapter.add(mutualDataArrayList);
        }
    }
}
