/*
 * Hosts the main screen: it sets up the toolbar, the navigation drawer and its header, the ad
 * banner, and puts a profile fragment into the frame layout. For users who did not skip login,
 * onCreate checks connectivity, then fetches server settings asynchronously. Each returned field
 * is copied into the preference manager before the banner is shown. Users who skipped login get
 * the banner at once from whatever is already stored. The static drawer and preference fields are
 * assigned in onCreate and must be set before drawer_open or other classes use them. Drawer item
 * taps are routed through onNavigationItemSelected, and logout clears preferences and returns to
 * the login screen.
 */
package com.torvovio.forsnapchat.InstaLikeFollower;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.ContactUsReply_Screen;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.Inst_ProfileActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowBackData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.MutualData;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.ApiClient;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.RetrofitService;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.SettingResponse;
import com.torvovio.forsnapchat.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own drawer item listener: onCreate registers this instance with
 * setNavigationItemSelectedListener, so every tap in the navigation view arrives at
 * onNavigationItemSelected.
 */
public class Inst_MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ImageView btn_nav_drawer, btn_search;
    private TextView txt_head, txt_nav;
    private ImageView imageview_nav;
    private EditText edt_search;
    private LinearLayout btn_logout;
    private LinearLayout btn_whitelist, btn_followers, btn_following, btn_mutual, btn_donotfollowback, btn_followback;
    private TextView txt_whitelist,txt_followers,txt_following,txt_mutual,txt_donot_followback,txt_followback;
    /**
     * Static so the static drawer_open can reach it; it holds the layout of the most recently
     * created instance and is null until the first onCreate runs, so drawer_open called before
     * then would throw a NullPointerException.
     */
    public static DrawerLayout drawer;
    /**
     * Reassigned on every onCreate, and public static so other classes can read the same stored
     * values without a reference to this activity.
     */
    public static PrefrenceManager mPreferenceManager;
    private int btn_click_pos = 1;
    private LinearLayout lladview;
    public RetrofitService mApiInterface;
    TextView txt_ads_load;
    ArrayList<FollowingData> followingDataArrayLis2= new ArrayList<>();
    ArrayList<FollowersData> followersDataArrayList2= new ArrayList<>();
    ArrayList<MutualData> mutualListActivityArrayList2= new ArrayList<>();
    ArrayList<FollowBackData> followBackDataArrayList2= new ArrayList<>();
    private boolean isFacebook = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_insta_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        btn_nav_drawer = findViewById(R.id.btn_nav_drawer);
        lladview = findViewById(R.id.lladview);
        txt_ads_load = findViewById(R.id.txt_ads_load);
        mPreferenceManager = new PrefrenceManager(Inst_MainActivity.this);
        Utill.Earn_Daimond_Dialog(this);
        // Logged-in users fetch settings first so the banner is shown only after the stored
        // settings are updated; a skipped login shows the banner immediately with the stored
        // values as they are.
        if (! mPreferenceManager.getSkip_login()) {
            checkInternetAvailable();
        }else{
            Utill.banner_show(Inst_MainActivity.this, lladview, txt_ads_load,"insta");
        }


        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);


        // The toggle ties the drawer to the toolbar and keeps the drawer listener informed of open
        // and close events.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // With the drawer indicator disabled the toolbar shows the custom img_drawer_icon instead,
        // and the toggle no longer opens the drawer by itself; the navigation click listener set
        // below is what opens it.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.img_drawer_icon);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_open();
            }
        });

        navigationView.setNavigationItemSelectedListener(this);


        // Header index 0 is the first header view of the navigation view; both the picture and the
        // name views are looked up inside it.
        imageview_nav = navigationView.getHeaderView(0).findViewById(R.id.imageView_nav);
        txt_nav = navigationView.getHeaderView(0).findViewById(R.id.txt_nav);


        txt_nav.setText(mPreferenceManager.getString("username"));
        Log.d("MainActivity_UserInfo", "onCreate:-----PROFILE_PIC----" + mPreferenceManager.getString("profile_picture"));

        // Loads the stored picture address into the header; if loading fails, the bundled user
        // image is shown instead.
        Glide.with(Inst_MainActivity.this)
                .load(mPreferenceManager.getString("profile_picture"))
                .error(R.drawable.user)
                .into(imageview_nav);

        // A recreated activity gets its profile fragment back from the saved state.
        if (savedInstanceState == null) {
            Inst_ProfileActivity llProfile = new Inst_ProfileActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.framelayout, llProfile);
            fragmentTransaction.commit();
        }


        // String.valueOf turns a null return from getString into the text "null", so these two
        // values are always printable; they are used only for logging here.
        String UserName = String.valueOf(mPreferenceManager.getString("username"));
        String FullName = String.valueOf(mPreferenceManager.getString("full_name"));

        Log.d("MainActivity_UserInfo", "onCreate:-----UserName----" + UserName);
        Log.d("MainActivity_UserInfo", "onCreate:-----FullName----" + FullName);

        btn_logout = findViewById(R.id.btn_logout);

        // Swaps the title for the search field; no handler in this class hides the field or
        // restores the title again.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_head.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
            }
        });

        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preferences are cleared before the login screen starts, and finish removes this
                // activity so Back cannot return to the signed-in screen.
                mPreferenceManager.clear();

                Intent intent = new Intent(Inst_MainActivity.this, Insta_LoginActivity.class);
                startActivity(intent);
                Inst_MainActivity.this.finish();
            }
        });
        Log.d("user_information===", "onActivityCreated--Inst_MainActivity--username: " + mPreferenceManager.getString("username"));


    }

    /**
     * Connectivity is checked through a callback: with a connection the settings request starts,
     * and without one finishAffinity closes this activity and those below it in the task.
     */
    private void checkInternetAvailable() {
        Utill.isConnectingToInternet(Inst_MainActivity.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean exist) {
                if (exist) {
                    SettingApiCall();
                }else{
                    finishAffinity();
                }
            }
        });
    }

    private void SettingApiCall() {

        // Builds a fresh service from the shared client on each call and sends the stored userID,
        // read as a long and converted to its decimal text, for example 42 becomes "42".
        mApiInterface = ApiClient.getApiClient().create(RetrofitService.class);

        String UserId = String.valueOf(mPreferenceManager.getLong("userID"));
        Call<SettingResponse> call = mApiInterface.getSettingData(UserId);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, so the toasts and preference writes below can touch the UI
        // directly.
        call.enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {

                // A response with a non-success HTTP status falls through with no message, no
                // preference writes and no banner.
                if (response.isSuccessful()) {
                    Log.d("TAG", "onResponse: MainSuccess");

                    // Success is reported as the string "true"; any other value shows a toast and
                    // leaves every stored setting unchanged.
                    if (response.body().getSetting().getSuccess().equals("true")) {
                        mPreferenceManager.setTime(response.body().getSetting().getTime());
                        mPreferenceManager.setTotalcoin(response.body().getSetting().getTotal_coin());
                        mPreferenceManager.setCurranttime(response.body().getSetting().getCurrent_time());
                        mPreferenceManager.setPrivacy(response.body().getSetting().getPrivacy_policy());
                        mPreferenceManager.setAds_click_time(response.body().getSetting().getAds_click_time());
                        mPreferenceManager.setRate_status(response.body().getSetting().getRate_us_message());
                        mPreferenceManager.setPublic_key(response.body().getSetting().getPublic_key());
                        mPreferenceManager.setShow_ads_type(response.body().getSetting().getShow_ads_type());
                        mPreferenceManager.setQA_Coin(response.body().getSetting().getQA_coin());
                        mPreferenceManager.setQA_Key(response.body().getSetting().getQA_key());
                        mPreferenceManager.setTap_Qa_Key(response.body().getSetting().getTap_Qa_Key());
                        mPreferenceManager.setTap_Qs_Coins(response.body().getSetting().getTap_Qs_Coins());
                        mPreferenceManager.setTap_Qs_Key(response.body().getSetting().getTap_Qs_Key());
                        mPreferenceManager.setShow_banner_type(response.body().getSetting().getShow_banner_type());
                        mPreferenceManager.setNative_full_screen_type(response.body().getSetting().getScreen_native());

                        mPreferenceManager.setAdsClick(response.body().getSetting().getAdsClick());
                        mPreferenceManager.set_unity_id(response.body().getSetting().getUnityId());
                        mPreferenceManager.settime_boolean(response.body().getSetting().getUser_video());


                        // Coin values for likes, followers, reels likes and reels views are stored
                        // the same way as the other settings above.
                        mPreferenceManager.setLike_coin(response.body().getSetting().getLike_coin());
                        mPreferenceManager.setFollower_coin(response.body().getSetting().getFollower_coin());
                        mPreferenceManager.setReels_like_coin(response.body().getSetting().getReels_like_coin());
                        mPreferenceManager.setReels_view_coin(response.body().getSetting().getReels_view_coin());


                        Log.d("TAG", "onResponse ads click: " + response.body().getSetting().getAdsClick());

                        Log.d("TAG", "onResponse SettingApi: " + response.body().getSetting().getTotal_coin());
                        Log.d("TAG", "onResponse Preference: " + mPreferenceManager.getTotalcoin());
                        Log.d("TAG", "onResponse ads_click_time: " + mPreferenceManager.getAds_click_time());
                        Log.d("TAG", "onResponse show_Ads_type: " + mPreferenceManager.getShow_ads_type());
                        // Shown only at the end of the success branch, after all settings have
                        // been written to preferences.
                        Utill.banner_show(Inst_MainActivity.this, lladview, txt_ads_load,"insta");
                    } else {
                        Toast.makeText(Inst_MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {
                // A network or parsing failure only shows a toast; nothing is retried and no
                // banner is shown.
                Toast.makeText(Inst_MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static so the toolbar listener and other classes can open the drawer without a reference to
     * this activity; it uses the static field set in onCreate.
     */
    public static void drawer_open() {
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Looks the layout up again into a local that shadows the static field; Back closes an
        // open drawer first and only otherwise performs the default back action.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The settings menu item is consumed here but triggers no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_rate) {
            // The store page is opened by a web address with ACTION_VIEW, so whichever installed
            // app handles that link shows it.
            String appPackageName = "com.torvovio.forsnapchat";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

        }
        else if (id == R.id.nav_share) {
            // Shares a text/plain message through a chooser; any exception from building or
            // starting it is caught and ignored, so the drawer still closes below.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String sAux = "\nLet me recommend you this crative application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.torvovio.forsnapchat" + "\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }
        }  else if (id == R.id.nav_refresh) {
            // Uses add rather than replace, so each refresh puts another profile fragment instance
            // into the same container on top of the ones already there.
            Inst_ProfileActivity llProfile = new Inst_ProfileActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.framelayout, llProfile);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_privacy) {
            // The privacy address is the value stored by SettingApiCall, so it is only filled
            // after a successful settings fetch; without it nothing can open it.
            try {
                // Parses the stored privacy value as a URI; if no app can open it, the
                // ActivityNotFoundException is turned into a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPreferenceManager.getPrivacy())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(Inst_MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.nav_contact_us) {
            // Logged-in users open the contact reply screen, while users who skipped login are
            // sent to the secondary login screen instead.
            if (!mPreferenceManager.getSkip_login()) {
                    Intent intent = new Intent(Inst_MainActivity.this, ContactUsReply_Screen.class);
                    startActivity(intent);
            }else{
                    Intent intent = new Intent(Inst_MainActivity.this, Inst_Sec_LoginActivity.class);
                    startActivity(intent);
            }
        }

        // Every item, handled or not, ends here: the drawer is closed and true is returned so the
        // tapped item is shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
