/*
 * Runs a screen where the user opens other users' videos to earn coins. A list fetched from the
 * server at start fills All_views_list, and the Male and Female tabs build filtered copies from
 * it. count indexes whichever list Gender selects, and the skip, view and completion steps all
 * read or move that same index. Opening a video launches its link in another app and raises Click,
 * so the next onResume reports the view to the server and shows a result dialog whose button
 * removes the entry and shows the next one. Every few skips, while a stored flag allows it, a rate
 * prompt can start a ten-second timer that ends in a coin reward request.
 */
package com.torvovio.forsnapchat.Screen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.DoFollowCompleteResponse;
import com.torvovio.forsnapchat.Model.DoView_ListResponse;
import com.torvovio.forsnapchat.Model.RateCoinResponse;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener, this activity, serves the tab, back, skip and view buttons; onClick tells them
 * apart by comparing view references.
 */
public class Do_Views extends AppCompatActivity implements View.OnClickListener {
    LinearLayout lnr_main;
    TextView txt_coins, txt_add_coins, txt_all;
    TextView txt_views, txt_skip, txt_male, txt_female, txt_username, txt_note;
    ImageView img_back, img_thumb;
    CircleImageView profile_image;
    /**
     * Index of the shown entry in the list that Gender selects; each tab switch resets it to 0,
     * and skip and removal move it.
     */
    int count = 0;
    /**
     * Holds "All", "Male" or "Female"; every list operation below branches on this exact string.
     */
    String Gender = "All";
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis;
    /**
     * The full list comes from the server; the Male and Female lists hold the same entry objects,
     * picked out of it when their tab is tapped.
     */
    List<DoView_ListResponse.view_video> All_views_list = new ArrayList<>();
    List<DoView_ListResponse.view_video> Male_views_list = new ArrayList<>();
    List<DoView_ListResponse.view_video> Female_views_list = new ArrayList<>();
    /**
     * Captured when a video is opened and read later by the completion request, after the user has
     * come back from the other app.
     */
    String username_sel = "", video_link = "";
    Dialog dialog_sec;
    String click_class = "";
    /**
     * Counts skip taps between rate prompts; it is only advanced while the stored rate flag is
     * "true".
     */
    int rate_count = 0;
    /**
     * Raised just before a video link is launched, so that onResume knows the user is returning
     * from watching and should report the view.
     */
    Boolean Click = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Do_Views.this);
        setContentView(R.layout.activity_do__views);

        LinearLayout layout = findViewById(R.id.lladView);
        TextView txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(Do_Views.this, layout, txt_ads_load, "snap");

        lnr_main = findViewById(R.id.lnr_main);
        txt_note = findViewById(R.id.txt_note);
        img_back = findViewById(R.id.img_back);
        img_thumb = findViewById(R.id.img_thumb);
        txt_male = findViewById(R.id.txt_male);
        txt_female = findViewById(R.id.txt_female);
        txt_all = findViewById(R.id.txt_all);
        txt_coins = findViewById(R.id.txt_coins);
        txt_views = findViewById(R.id.txt_views);
        txt_skip = findViewById(R.id.txt_skip);
        txt_username = findViewById(R.id.txt_username);
        txt_add_coins = findViewById(R.id.txt_add_coins);
        profile_image = findViewById(R.id.profile_image);

        // Shows the stored balance and the per-view reward before any network call, so the header
        // has values even when the list request later fails.
        txt_coins.setText(Preference.getCoins());
        txt_add_coins.setText("+" + Preference.getView_coin());

        // The list is requested only once a connection is confirmed; without one, finishAffinity
        // closes this activity together with the activities below it in the same task.
        Utill.isConnectingToInternet(Do_Views.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean isNet) {
                if (isNet) {
                    DoViewList_ApiCall();
                } else {
                    finishAffinity();
                }
            }
        });

        txt_male.setOnClickListener(this);
        txt_female.setOnClickListener(this);
        txt_all.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_views.setOnClickListener(this);
        txt_skip.setOnClickListener(this);

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(Do_Views.this).load(R.drawable.header_play_quiz).into(img_gif);

        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null link means no quiz address is stored, so only a toast is shown and
                // nothing is opened.
                if (Preference.getQuiz_link() != null) {

                    new Utill.Click_Api_Background().execute();

                    String url = Preference.getQuiz_link();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // The SESSION extra, even with a null binder, is how the Custom Tabs protocol
                    // marks an intent as a custom tab, so the page opens with the yellow toolbar;
                    // setPackage limits handling to Chrome.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    i.putExtras(extras);
                    i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    i.setPackage("com.android.chrome");
                    i.setData(Uri.parse(url));
                    startActivity(i, null);

                } else {
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shared counter of screen openings: when it reaches the stored threshold it goes back to
        // 0 and the dialog is shown, otherwise it rises by one. With a threshold of 2 and a
        // counter at 0, the third opening shows the dialog.
        if (Utill.Quiz_click_dailog == Preference.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(Do_Views.this);
        } else {
            Utill.Quiz_click_dailog++;
        }

    }

    /**
     * Loads the entries to view for the stored username. A progress dialog covers the request and
     * is dismissed first in both callbacks. Any failure hides the main panel and shows the empty
     * note in its place.
     */
    private void DoViewList_ApiCall() {
        Utill.pdialog(Do_Views.this);

        App_Controller.getApp().getApi().getDoViewlist("doViewList/" + Preference.getUserName()).enqueue(new Callback<DoView_ListResponse>() {
            @Override
            public void onResponse(Call<DoView_ListResponse> call, Response<DoView_ListResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // success is compared as the string "true", not as a boolean.
                    if (response.body().success.equals("true")) {
                        // Replaces the list object outright; the Male and Female lists are not
                        // refiltered here, only when their tab is tapped.
                        All_views_list = response.body().view_videos;

                        if (All_views_list != null && All_views_list.size() != 0) {
                            txt_note.setVisibility(View.GONE);
                            lnr_main.setVisibility(View.VISIBLE);
                            // count is still 0 at this point, so the first entry is the one shown
                            // and the one a view or skip acts on.
                            txt_username.setText(All_views_list.get(0).username);
                            Utill.ImageSvgShow(Do_Views.this, profile_image, All_views_list.get(0).profile);
                        } else {
                            Toast.makeText(Do_Views.this, "No More Views", Toast.LENGTH_SHORT).show();
                            txt_note.setVisibility(View.VISIBLE);
                            lnr_main.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(Do_Views.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                        txt_note.setVisibility(View.VISIBLE);
                        lnr_main.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DoView_ListResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
                Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == txt_male) {
            Txt_Male();
        } else if (view == txt_female) {
            Tex_Female();
        } else if (view == txt_all) {
            Txt_All();
        } else if (view == img_back) {
            onBackPressed();
        } else if (view == txt_skip) {

            // The check comes before the increment, so from 0 the taps go 0→1, 1→2, 2→3 and the
            // fourth tap finds 3, resets to 0, shows the prompt and leaves 1. After that, every
            // third skip shows it.
            if (Preference.getBoolen_rate().equals("true")) {
                if (rate_count > 2) {
                    rate_count = 0;
                    RateUs_Dialog(Preference.getRate_status());
                }
                rate_count++;
            }

            // The prompt does not stop the skip; the next entry is shown behind the dialog.
            Txt_Skip();
        } else if (view == txt_views) {
            Txt_Views();
        }
    }

    /**
     * Opens the current entry's video in whatever app handles its link. With an empty list for the
     * current tab, the note is shown instead.
     */
    private void Txt_Views() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        if (Gender.equals("All")) {
            if (All_views_list != null && All_views_list.size() != 0) {
                // Saved here because DoViewComplete_ApiCall reads these fields later, from
                // onResume, rather than taking them from the list.
                username_sel = All_views_list.get(count).username;
                video_link = All_views_list.get(count).video_link;
                try {
                    // Click goes up before the launch so that returning triggers the completion
                    // request. If the launch throws, it goes back down so nothing is reported, and
                    // NextItemClick drops the entry and moves on.
                    Click = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(All_views_list.get(count).video_link)));
                } catch (Exception e) {
                    Click = false;
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(Do_Views.this, "No More Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else if (Gender.equals("Male")) {
            if (Male_views_list != null && Male_views_list.size() != 0) {
                username_sel = Male_views_list.get(count).username;
                video_link = Male_views_list.get(count).video_link;
                try {

                    Click = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Male_views_list.get(count).video_link)));

                } catch (Exception e) {
                    Click = false;
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(Do_Views.this, "No More Male Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            if (Female_views_list != null && Female_views_list.size() != 0) {
                username_sel = Female_views_list.get(count).username;
                video_link = Female_views_list.get(count).video_link;

                try {

                    Click = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Female_views_list.get(count).video_link)));

                } catch (Exception e) {
                    Click = false;
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(Do_Views.this, "No More Female Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves to the next entry of the current tab's list. When there is none, count is stepped back
     * and the empty note is shown.
     */
    private void Txt_Skip() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        if (Gender.equals("All")) {
            // Trace with 3 entries and count 2: 3 != 2 so count becomes 3. The next check then
            // finds size == count, so the else branch steps it back to 2 and shows "No More
            // Views".
            if (All_views_list != null && All_views_list.size() != count) {
                count++;
            }
            if (All_views_list != null && All_views_list.size() != 0 && All_views_list.size() != count) {
                txt_username.setText(All_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, All_views_list.get(count).profile);
            } else {
                count--;
                Toast.makeText(Do_Views.this, "No More Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else if (Gender.equals("Male")) {
            if (Male_views_list != null && Male_views_list.size() != count) {
                count++;
            }
            if (Male_views_list != null && Male_views_list.size() != 0 && Male_views_list.size() != count) {
                txt_username.setText(Male_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, Male_views_list.get(count).profile);
            } else {
                count--;
                Toast.makeText(Do_Views.this, "No More Male Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            if (Female_views_list != null && Female_views_list.size() != count) {
                count++;
            }
            if (Female_views_list != null && Female_views_list.size() != 0 && Female_views_list.size() != count) {
                txt_username.setText(Female_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, Female_views_list.get(count).profile);
            } else {
                count--;
                Toast.makeText(Do_Views.this, "No More Female Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns to the first entry of the full list and highlights the All tab; the full list is
     * shown as it now stands, not reloaded.
     */
    private void Txt_All() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        count = 0;
        Gender = "All";
        txt_all.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_all.setTextColor(getResources().getColor(R.color.white));
        txt_male.setBackground(null);
        txt_male.setTextColor(getResources().getColor(R.color.darker_gray));
        txt_female.setBackground(null);
        txt_female.setTextColor(getResources().getColor(R.color.darker_gray));
        if (All_views_list != null && All_views_list.size() != 0) {
            txt_username.setText(All_views_list.get(count).username);
            Utill.ImageSvgShow(Do_Views.this, profile_image, All_views_list.get(count).profile);
        } else {
            Toast.makeText(Do_Views.this, "No More Views", Toast.LENGTH_SHORT).show();
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the Female tab and restarts at index 0. The filtered list is rebuilt from
     * All_views_list on each tap, so entries already removed after a completed view do not come
     * back.
     */
    private void Tex_Female() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        count = 0;
        Gender = "Female";
        txt_female.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_female.setTextColor(getResources().getColor(R.color.white));
        txt_male.setBackground(null);
        txt_male.setTextColor(getResources().getColor(R.color.darker_gray));
        txt_all.setBackground(null);
        txt_all.setTextColor(getResources().getColor(R.color.darker_gray));
        if (All_views_list != null && All_views_list.size() != 0) {
            // rebuild the filtered list so repeated taps don't add duplicates
            Female_views_list.clear();
            for (int i = 0; i < All_views_list.size(); i++) {
                // The match is exact and case-sensitive, so an entry with any other gender string
                // appears only under All.
                if (All_views_list.get(i).gender.equals("Female")) {
                    Female_views_list.add(All_views_list.get(i));
                }
            }

            if (Female_views_list != null && Female_views_list.size() != 0) {
                txt_username.setText(Female_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, Female_views_list.get(count).profile);
            } else {
                Toast.makeText(Do_Views.this, "No More Female Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(Do_Views.this, "No More Female Views", Toast.LENGTH_SHORT).show();
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as the Female tab, but it picks entries whose gender is exactly "Male".
     */
    private void Txt_Male() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        count = 0;
        Gender = "Male";
        txt_male.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_male.setTextColor(getResources().getColor(R.color.white));
        txt_female.setBackground(null);
        txt_female.setTextColor(getResources().getColor(R.color.darker_gray));
        txt_all.setBackground(null);
        txt_all.setTextColor(getResources().getColor(R.color.darker_gray));
        if (All_views_list != null && All_views_list.size() != 0) {
            // rebuild the filtered list so repeated taps don't add duplicates
            Male_views_list.clear();
            for (int i = 0; i < All_views_list.size(); i++) {
                if (All_views_list.get(i).gender.equals("Male")) {
                    Male_views_list.add(All_views_list.get(i));
                }
            }

            if (Male_views_list != null && Male_views_list.size() != 0) {
                txt_username.setText(Male_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, Male_views_list.get(count).profile);
            } else {
                Toast.makeText(Do_Views.this, "No More Male Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(Do_Views.this, "No More Male Views", Toast.LENGTH_SHORT).show();
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the view saved by Txt_Views: own username, the viewed user and the video link. On
     * success the server's totalCoin replaces the stored balance and the header. Every outcome,
     * failures included, opens final_dialog, whose button then advances past this entry whether or
     * not coins were added.
     */
    private void DoViewComplete_ApiCall() {
        Utill.pdialog(Do_Views.this);

        App_Controller.getApp().getApi().getdoviewcomplete(Preference.getUserName(), username_sel, video_link).enqueue(new Callback<DoFollowCompleteResponse>() {
            @Override
            public void onResponse(Call<DoFollowCompleteResponse> call, Response<DoFollowCompleteResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().success.equals("true")) {
                        Preference.setCoins(response.body().totalCoin);
                        txt_coins.setText(Preference.getCoins());
                        final_dialog("Congratulations your coin add successfully.", true);
                    } else {
                        final_dialog("Something went wrong!", true);
                        Toast.makeText(Do_Views.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    final_dialog("Something went wrong!", true);
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DoFollowCompleteResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                final_dialog("Something went wrong!", true);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a message in a dialog that cannot be cancelled by back or an outside touch. Its single
     * button is the only way out, which makes sure NextItemClick runs after each reported view.
     */
    private void final_dialog(String message, boolean check) {
        dialog_sec = new Dialog(Do_Views.this);
        dialog_sec.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = dialog_sec.getLayoutInflater().inflate(R.layout.custom_success_dialog, null);
        dialog_sec.setContentView(layout);
        dialog_sec.setCancelable(false);
        dialog_sec.setCanceledOnTouchOutside(false);
        dialog_sec.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txt_rate_us = dialog_sec.findViewById(R.id.img_rate_us);
        TextView txt_msg = dialog_sec.findViewById(R.id.txt_msg);

        txt_msg.setText(message);

        txt_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_sec.dismiss();
                NextItemClick();
            }
        });

        dialog_sec.show();
    }

    /**
     * Removes the current entry and shows the one that slides into its index. When the removed
     * entry was the last one, count steps back and the note is shown. With 3 entries and count 2:
     * removal leaves 2 entries, 2 == 2, count becomes 1.
     */
    private void NextItemClick() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        if (Gender.equals("All")) {
            // An int argument removes by position.
            All_views_list.remove(count);

            if (All_views_list != null && All_views_list.size() != 0 && All_views_list.size() != count) {
                txt_username.setText(All_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, All_views_list.get(count).profile);
            } else {
                count--;
                Toast.makeText(Do_Views.this, "No More Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else if (Gender.equals("Male")) {
            // remove(Object) takes the same entry out of the full list so that a later tab switch
            // does not filter it back in. It reads index count before the positional removal on
            // the next line shifts that index to another entry.
            All_views_list.remove(Male_views_list.get(count));
            Male_views_list.remove(count);
            if (Male_views_list != null && Male_views_list.size() != 0 && Male_views_list.size() != count) {
                txt_username.setText(Male_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, Male_views_list.get(count).profile);
            } else {
                count--;
                Toast.makeText(Do_Views.this, "No More Male Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            All_views_list.remove(Female_views_list.get(count));
            Female_views_list.remove(count);
            if (Female_views_list != null && Female_views_list.size() != 0 && Female_views_list.size() != count) {
                txt_username.setText(Female_views_list.get(count).username);
                Utill.ImageSvgShow(Do_Views.this, profile_image, Female_views_list.get(count).profile);
            } else {
                count--;
                Toast.makeText(Do_Views.this, "No More Female Views", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Click) {
            Click = false;
            Utill.isConnectingToInternet(Do_Views.this, new Utill.OnCheckNet() {
                @Override
                public void OnCheckNet(boolean isCheck) {
                    if (isCheck) {
                        DoViewComplete_ApiCall();
                    } else {
                        finishAffinity();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Prompt with cancel and rate buttons, also not cancellable by back or an outside touch. Rate
     * opens the app's store page and starts the reward timer.
     */
    private void RateUs_Dialog(String msg) {
        Dialog dialog = new Dialog(Do_Views.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_rateus = dialog.findViewById(R.id.txt_rateus);
        TextView txt_msg = dialog.findViewById(R.id.txt_msg);

        txt_msg.setText(msg);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txt_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String url = "https://play.google.com/store/apps/details?id=com.torvovio.forsnapchat";

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                // The timer starts as soon as the store page is launched, so the reward request
                // follows about ten seconds later whatever the user does there.
                startime();

            }
        });

        dialog.show();
    }

    /**
     * A 10000 ms countdown with a 1000 ms interval: onTick gets the remaining milliseconds about
     * once a second, and onFinish fires after about ten seconds.
     */
    private void startime() {
        mTimeLeftInMillis = 10000;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                Log.d("time", " " + l);
                mTimeLeftInMillis = l;
            }

            @Override
            public void onFinish() {
                Log.d("time", " finish");
                // The same connectivity rule as at start applies: with no connection the activity
                // stack is closed instead of sending the request.
                Utill.isConnectingToInternet(Do_Views.this, new Utill.OnCheckNet() {
                    @Override
                    public void OnCheckNet(boolean isCheck) {
                        if (isCheck) {
                            RateUseApiCall();
                        } else {
                            finishAffinity();
                        }
                    }
                });

            }
        }.start();
    }

    /**
     * Asks the server for the rating reward and stores the returned coin total.
     */
    private void RateUseApiCall() {
        Utill.pdialog(Do_Views.this);

        App_Controller.getApp().getApi().getRateCoin("rate-coin/" + Preference.getUserName()).enqueue(new Callback<RateCoinResponse>() {
            @Override
            public void onResponse(Call<RateCoinResponse> call, Response<RateCoinResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    Preference.setCoins(response.body().getCoin());
                    // Setting the flag to "false" turns off the prompt branch in onClick, so the
                    // rate dialog stops appearing after a successful reward.
                    Preference.setBoolen_rate("false");
                    txt_coins.setText(Preference.getCoins());

                } else {
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RateCoinResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Do_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
