/*
 * Shows the whitelist stored by PrefrenceManager in a RecyclerView, or a "no user" message when
 * nothing is stored. It also carries the quiz banner, which opens the stored quiz link as a Chrome
 * custom tab, and the shared counter that shows the diamond dialog every few openings.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity.Analyzer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.WhiteListAdapter;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.WhiteListData;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;

/**
 * Despite the name, this is an Activity that inflates fragment_white_list as its content view.
 */
public class WhiteListFragment extends Activity {
    private View view;
    private PrefrenceManager mPreferenceManager;
    private RecyclerView recycler_whitelist;
    private TextView txt_head;
    private EditText edt_search;
    private ImageView btn_search;
    private TextView txt_nouser;
    ArrayList<WhiteListData> whiteListDataArrayList2 = new ArrayList<>();
    private boolean isFacebook = false;
    private LinearLayout lladview;
    private TextView txt_ads_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.fragment_white_list);

        lladview = findViewById(R.id.lladview);
        txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, lladview, txt_ads_load, "insta");

        mPreferenceManager = new PrefrenceManager(this);
        txt_head = findViewById(R.id.txt_head);
        edt_search = findViewById(R.id.edt_search);
        btn_search = findViewById(R.id.btn_search);
        recycler_whitelist = findViewById(R.id.recycler_whitelist);
        txt_nouser = findViewById(R.id.txt_nouser);

        // Only null counts as empty here. A stored but empty list hides the message and shows an
        // empty RecyclerView.
        if (mPreferenceManager.getWhiteList() != null) {
            txt_nouser.setVisibility(View.GONE);
            // The adapter is bound to the list as returned by preferences. It is built only in
            // this branch, so without stored data no adapter is set.
            whiteListDataArrayList2 = mPreferenceManager.getWhiteList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycler_whitelist.setLayoutManager(layoutManager);
            recycler_whitelist.setHasFixedSize(true);
            WhiteListAdapter whiteListBackupAdapter = new WhiteListAdapter(this, whiteListDataArrayList2);
            recycler_whitelist.setAdapter(whiteListBackupAdapter);
        } else {
            txt_nouser.setVisibility(View.VISIBLE);
        }

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this).load(R.drawable.header_play_quiz).into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored quiz link a toast is shown and nothing opens. The intent is
                // built the same way as on the mutual screen.
                if (mPreferenceManager.getQuiz_link() != null) {
                    App_Controller.fast_start = true;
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
                    Toast.makeText(WhiteListFragment.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The counter is the static Utill.Quiz_click_dailog, so openings of this screen and of the
        // mutual screen advance the same count toward the stored threshold.
        if (Utill.Quiz_click_dailog == mPreferenceManager.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);

        } else {
            Utill.Quiz_click_dailog++;
        }


    }

    /**
     * Goes straight back. This screen has no open search state to close first.
     */
    public void arrow_click(View view) {
        super.onBackPressed();
    }}
