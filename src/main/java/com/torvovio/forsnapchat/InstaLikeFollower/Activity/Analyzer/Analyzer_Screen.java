/*
 * Shows a hub of six follower-analysis buttons and opens the chosen list screen, sometimes after
 * an ad. A button tap stores a code in passid. internet() then advances the click counter shared
 * through Utill and, when it reaches the stored threshold, shows an ad before PassActivity runs.
 * PassActivity opens the matching list screen, or the login screen when the skip-login preference
 * is set. onCreate also places a native ad, makes the header image open the stored quiz link in
 * Chrome, and advances a second shared counter that controls the earn-diamond dialog.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity.Analyzer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Inst_Sec_LoginActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.R;

public class Analyzer_Screen extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout btn_following, btn_followers, btn_mutual, btn_donotfollowback,
            btn_followback, btn_whitelist, ll_nativeadfullview, lnr_ads;
    ImageView imgBack;
    private PrefrenceManager mPreferenceManager;

    /**
     * Values 1 to 6 are set by onClick and read by PassActivity; with the initial 0 no list screen
     * matches, so nothing starts unless the login branch is taken.
     */
    private int passid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_analyzer__screen);
        mPreferenceManager = new PrefrenceManager(this);

        btn_following = findViewById(R.id.btn_following);
        btn_followers = findViewById(R.id.btn_followers);
        btn_mutual = findViewById(R.id.btn_mutual);
        btn_donotfollowback = findViewById(R.id.btn_donotfollowback);
        btn_followback = findViewById(R.id.btn_followback);
        btn_whitelist = findViewById(R.id.btn_whitelist);
        imgBack = findViewById(R.id.imgBack);
        lnr_ads = findViewById(R.id.lnr_ads);

        ll_nativeadfullview = findViewById(R.id.ll_nativeadfullview);
        // Fills ll_nativeadfullview with a native ad, passing lnr_ads as well.
        Utill.FbNativeFull_Show(Analyzer_Screen.this, ll_nativeadfullview, lnr_ads, "insta");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btn_donotfollowback.setOnClickListener(this);
        btn_followback.setOnClickListener(this);
        btn_followers.setOnClickListener(this);
        btn_following.setOnClickListener(this);
        btn_mutual.setOnClickListener(this);
        btn_whitelist.setOnClickListener(this);

        ImageView img_gif = this.findViewById(R.id.img_gif);
        Glide.with(Analyzer_Screen.this).load(R.drawable.header_diamond).into(img_gif);

        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored quiz link, tapping the header only shows a toast.
                if (mPreferenceManager.getQuiz_link() != null) {
                    App_Controller.fast_start = true;
                    String url = mPreferenceManager.getQuiz_link();
                    int color = getResources().getColor(R.color.yellow);
                    // Open the quiz link as a Chrome custom tab
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // The session extra, even with a null binder, makes Chrome treat the view
                    // intent as a custom tab that can take the toolbar colour. setPackage limits
                    // the intent to Chrome, so no other browser handles the link.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(url));
                    startActivity(intent, null);
                } else {
                    Toast.makeText(Analyzer_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Utill.Quiz_click_dailog is a static counter shared with other screens that run the same
        // check. Example with a stored value of 3: creations at counts 0, 1 and 2 only increment
        // it, the one at 3 shows the dialog and resets it to 0, so the dialog appears on every
        // fourth counted creation.
        if (Utill.Quiz_click_dailog == mPreferenceManager.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(Analyzer_Screen.this);
        } else {
            Utill.Quiz_click_dailog++;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int click_data = mPreferenceManager.getAdsClick();
        if (id == R.id.btn_donotfollowback) {
            passid = 1;
            internet();
        } else if (id == R.id.btn_following) {
            passid = 2;
            internet();
        } else if (id == R.id.btn_followers) {
            passid = 3;
            internet();
        } else if (id == R.id.btn_mutual) {
            passid = 4;
            internet();
        } else if (id == R.id.btn_followback) {
            passid = 5;
            internet();
        } else if (id == R.id.btn_whitelist) {
            passid = 6;
            internet();
        }
    }

    /**
     * Utill.count is shared across screens and is compared for equality with the ads-click
     * preference. Example with a preference of 2: the first tap makes count 1 and opens the list
     * at once; the second makes it 2, resets it to 0 and shows the ad. The list opens from the ad
     * callback whatever isfinishAds reports.
     */
    public void internet() {
        int data_ads = mPreferenceManager.getAdsClick();
        Log.d("Admob_Banner_Ads", "internet: 3333" + data_ads);
        Log.d("Admob_Banner_Ads", "internet:" + mPreferenceManager.getAdsClick());

        Utill.count++;
        if (Utill.count == mPreferenceManager.getAdsClick()) {
            Log.d("Admob_Banner_Ads", "internet:22222 " + data_ads);
            Utill.count = 0;
            Utill.showAds(Analyzer_Screen.this, new Utill.OnFinishAds() {
                @Override
                public void onFinishAds(boolean isfinishAds) {
                    PassActivity();
                }
            });
        } else {
            PassActivity();
        }
    }

    /**
     * The skip-login preference takes priority: when it is true every button leads to the login
     * screen instead of a list.
     */
    private void PassActivity() {
        if (!mPreferenceManager.getSkip_login()) {
            if (passid == 1) {
                startActivity(new Intent(Analyzer_Screen.this, DonotFollowBackActivity.class));
            } else if (passid == 2) {
                startActivity(new Intent(Analyzer_Screen.this, FollowingListActivity.class));
            } else if (passid == 3) {
                startActivity(new Intent(Analyzer_Screen.this, FollowersListActivity.class));
            } else if (passid == 4) {
                startActivity(new Intent(Analyzer_Screen.this, MutualListActivity.class));
            } else if (passid == 5) {
                startActivity(new Intent(Analyzer_Screen.this, FollowBackActivity.class));
            } else if (passid == 6) {
                startActivity(new Intent(Analyzer_Screen.this, WhiteListFragment.class));
            }
        } else {
            startActivity(new Intent(Analyzer_Screen.this, Inst_Sec_LoginActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
