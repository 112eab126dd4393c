/*
 * Shows users fetched from a server one at a time so the current user can open each profile link
 * and be credited coins on return. The list is loaded once in onCreate into All_followers_list;
 * the Male and Female tabs rebuild their lists from it by gender, and `count` indexes whichever
 * list `Gender` selects. Add opens the selected profile and sets `Click`, so the next onResume
 * reports completion to the server, shows a result dialog, and then removes that follower from
 * both lists. Skip only moves `count` forward, and every few skips may offer a rate prompt that
 * credits coins after a ten-second timer.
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
import com.torvovio.forsnapchat.Model.DoFollower_ListResponse;
import com.torvovio.forsnapchat.Model.RateCoinResponse;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener so one onClick can route the six tappable controls by
 * comparing view identity.
 */
public class Do_Following extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back;
    TextView txt_male, txt_female, txt_all, txt_coins, txt_username, txt_add_coins , txt_add , txt_skip, txt_note;
    CircleImageView profile_image;
    /**
     * Index of the follower on screen within the list chosen by Gender. Every tab switch resets it
     * to 0, and the skip and remove paths step it back so it stays on the last valid index when a
     * list runs out.
     */
    int count = 0;
    /**
     * Selects the active list: "All" and "Male" are matched exactly, and any other value falls
     * through to the female branches.
     */
    String Gender = "All";
    /**
     * Replaced by the server's list on load. The two gender lists hold the same follower objects,
     * copied from this list when a tab is tapped.
     */
    List<DoFollower_ListResponse.Follower> All_followers_list = new ArrayList<>();
    List<DoFollower_ListResponse.Follower> Male_followers_list = new ArrayList<>();
    List<DoFollower_ListResponse.Follower> Female_followers_list = new ArrayList<>();
    /**
     * username_sel is the follower last opened by Add and is sent with the completion request.
     */
    String username_sel = "", click_class = "";
    Dialog dialog_sec;
    LinearLayout lnr_main;
    /**
     * Counts skips while the rate prompt is enabled; see the skip branch of onClick for the exact
     * cadence.
     */
    int rate_count = 0;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time of the rate countdown, updated on each tick.
     */
    private long mTimeLeftInMillis;
    /**
     * Set just before a profile link is launched and read in onResume, so only a return from that
     * launch triggers the completion request.
     */
    Boolean Click = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Do_Following.this);
        setContentView(R.layout.activity_do__following);
        // Status bar and banner setup run right after the layout is set, since the banner needs
        // its container views from that layout.
        Utill.banner_show(Do_Following.this, findViewById(R.id.lladView), findViewById(R.id.txt_ads_load), "snap");

        lnr_main = findViewById(R.id.lnr_main);
        txt_note = findViewById(R.id.txt_note);
        img_back = findViewById(R.id.img_back);
        txt_male = findViewById(R.id.txt_male);
        txt_female = findViewById(R.id.txt_female);
        txt_all = findViewById(R.id.txt_all);
        txt_coins = findViewById(R.id.txt_coins);
        txt_username = findViewById(R.id.txt_username);
        txt_add_coins = findViewById(R.id.txt_add_coins);
        txt_add = findViewById(R.id.txt_add);
        txt_skip = findViewById(R.id.txt_skip);
        profile_image = findViewById(R.id.profile_image);

        txt_coins.setText(Preference.getCoins());
        txt_add_coins.setText("+"+Preference.getFollower_coin());

        // The follower card stays hidden and the note shows until the list request fills in the
        // first follower.
        txt_note.setVisibility(View.VISIBLE);
        lnr_main.setVisibility(View.GONE);

        // The list is fetched only when a connection is found; otherwise finishAffinity closes
        // every activity in this task instead of leaving an empty screen.
        Utill.isConnectingToInternet(Do_Following.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean isNet) {
                if (isNet){
                    DoFollowerList_ApiCall();
                }else {
                    finishAffinity();
                }
            }
        });

        txt_male.setOnClickListener(this);
        txt_female.setOnClickListener(this);
        txt_all.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_skip.setOnClickListener(this);
        txt_add.setOnClickListener(this);

        //for quiz
        final ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this)
                .load(R.drawable.header_play_quiz)
                .into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null quiz link shows a toast instead of launching an intent with no URI.
                if (Preference.getQuiz_link() != null) {
                    new Utill.Click_Api_Background().execute();
                    //use custom tab
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The session extra is put with a null binder and the toolbar color is added
                    // as an extra, so the link opens as a custom tab in the browser package set
                    // below rather than as a plain view intent.
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    // Pinning the package means startActivity fails if that browser is not
                    // installed, and nothing here catches that failure.
                    intent.setPackage("com.android.chrome");

                    intent.setData(Uri.parse(Preference.getQuiz_link()));
                    startActivity(intent, null);
                } else {
                    Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // for user earning count start
        if (Utill.Quiz_click_dailog == Preference.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(Do_Following.this);
        } else {
            Utill.Quiz_click_dailog = Utill.Quiz_click_dailog + 1;
        }
        // for user earning count end
    }

    /**
     * Loads the followers for the logged-in user by sending the user name in the path. A progress
     * dialog covers the request and is dismissed first in both callbacks.
     */
    private void DoFollowerList_ApiCall() {
        Utill.pdialog(Do_Following.this);
        Call<DoFollower_ListResponse> userCall = App_Controller.getApp().getApi().getDoFollowinglist("doFollowerList/"+ Preference.getUserName());
        userCall.enqueue(new Callback<DoFollower_ListResponse>() {
            @Override
            public void onResponse(Call<DoFollower_ListResponse> call, Response<DoFollower_ListResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // success arrives as the string "true", not a boolean, so it is compared with
                    // equals.
                    if (response.body().success.equals("true")) {

                        // `count` is still 0 here, so the first follower in the list is shown. The
                        // gender lists stay empty until a tab is tapped.
                        All_followers_list = response.body().followers;

                        // A null or empty list and a server-side failure end the same way: note
                        // visible and card hidden.
                        if (All_followers_list != null && All_followers_list.size() != 0) {
                            txt_note.setVisibility(View.GONE);
                            lnr_main.setVisibility(View.VISIBLE);
                            Utill.ImageSvgShow(Do_Following.this, profile_image, All_followers_list.get(count).profile);
                            txt_username.setText(All_followers_list.get(count).username);
                        } else {
                            txt_note.setVisibility(View.VISIBLE);
                            lnr_main.setVisibility(View.GONE);
                            Toast.makeText(Do_Following.this, "No More Follower", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        lnr_main.setVisibility(View.GONE);
                        Toast.makeText(Do_Following.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DoFollower_ListResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Each control is matched by reference against the fields bound in onCreate.
        if (view == txt_male) {
            Txt_Male();
        } else if (view == txt_female) {
            Txt_Female();
        } else if (view == txt_all) {
            Text_All();
        } else if (view == img_back) {
            onBackPressed();
        } else if (view == txt_skip) {

            // Runs only while the stored rate flag is the string "true", which the rate reward
            // call sets to "false". The check comes before the increment, so starting from 0 the
            // prompt first appears on the fourth skip, resets the counter to 0, and the increment
            // after it leaves 1, so later prompts come every third skip.
            if (Preference.getBoolen_rate().equals("true")){
                if (rate_count > 2) {
                    rate_count = 0;
                    RateUs_Dialog(Preference.getRate_status());
                }
                rate_count++;
            }

            // Skipping always advances, even on a skip that also shows the rate prompt.
            Text_Skip();
        } else if (view == txt_add) {
            Text_Add();
        }
    }

    /**
     * Opens the profile link of the follower at `count` in the active list and remembers its user
     * name for the completion request.
     */
    private void Text_Add() {
        if (Gender.equals("All")) {
            if (All_followers_list != null && All_followers_list.size() != 0) {
                username_sel = All_followers_list.get(count).username;
                // Click is set before startActivity because onResume runs when the user comes
                // back. If the launch throws, for example when no app handles the URI, Click is
                // cleared so no completion is sent, and NextItemClick drops this follower.
                try {
                    Click = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(All_followers_list.get(count).userLink)));
                } catch (Exception e) {
                    Click = false;
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "No More Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else if (Gender.equals("Male")) {
            if (Male_followers_list != null && Male_followers_list.size() != 0) {
                username_sel = Male_followers_list.get(count).username;
                try {
                    Click = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Male_followers_list.get(count).userLink)));
                } catch (Exception e) {
                    Click = false;
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            if (Female_followers_list != null && Female_followers_list.size() != 0) {
                username_sel = Female_followers_list.get(count).username;
                try {
                    Click = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Female_followers_list.get(count).userLink)));
                } catch (Exception e) {
                    Click = false;
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves to the next follower in the active list without removing anything. The card is shown
     * first, and the branches hide it again when the list is exhausted.
     */
    private void Text_Skip() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);

        if (Gender.equals("All")) {
            if (All_followers_list != null) {
                // The size check keeps count from going past the size, and the step back below
                // returns it to the last index. With 3 items and count 2, count becomes 3, equals
                // the size, and goes back to 2 with the "No More" toast, so further skips keep
                // hitting the end.
                if (All_followers_list.size() != count) {
                    count++;
                }
            }
            if (All_followers_list != null && All_followers_list.size() != 0) {

                if (All_followers_list.size() != count) {
                    Utill.ImageSvgShow(Do_Following.this, profile_image, All_followers_list.get(count).profile);
                    txt_username.setText(All_followers_list.get(count).username);
                } else {
                    count--;
                    Toast.makeText(this, "No More Follower", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            } else {
                // Reached when the list is null or empty. The step back keeps an empty list's
                // count at -1, and a tab switch resets it to 0.
                count--;
                Toast.makeText(this, "No More Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else if (Gender.equals("Male")) {
            if (Male_followers_list != null) {
                if (Male_followers_list.size() != count) {
                    count++;
                }
            }
            if (Male_followers_list != null && Male_followers_list.size() != 0) {
                if (Male_followers_list.size() != count) {
                    Utill.ImageSvgShow(Do_Following.this, profile_image, Male_followers_list.get(count).profile);
                    txt_username.setText(Male_followers_list.get(count).username);
                } else {
                    count--;
                    Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            } else {
                count--;
                Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            if (Female_followers_list != null) {
                if (Female_followers_list.size() != count) {
                    count++;
                }
            }
            if (Female_followers_list != null && Female_followers_list.size() != 0) {
                if (Female_followers_list.size() != count) {
                    Utill.ImageSvgShow(Do_Following.this, profile_image, Female_followers_list.get(count).profile);
                    txt_username.setText(Female_followers_list.get(count).username);
                } else {
                    count--;
                    Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            } else {
                count--;
                Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches to the unfiltered list and starts again at its first entry. Entries already removed
     * by completed follows stay removed.
     */
    private void Text_All() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);

        count = 0;
        Gender = "All";
        // The selected tab gets the yellow background and white text, and the other two are reset
        // to no background and gray text. Txt_Male and Txt_Female apply the same pattern.
        txt_all.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_all.setTextColor(getResources().getColor(R.color.white));

        txt_male.setBackground(null);
        txt_male.setTextColor(getResources().getColor(R.color.darker_gray));

        txt_female.setBackground(null);
        txt_female.setTextColor(getResources().getColor(R.color.darker_gray));

        if (All_followers_list != null && All_followers_list.size() != 0) {
            Utill.ImageSvgShow(Do_Following.this, profile_image, All_followers_list.get(count).profile);
            txt_username.setText(All_followers_list.get(count).username);
        } else {
            Toast.makeText(this, "No More Follower", Toast.LENGTH_SHORT).show();
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the female list on every tap, clearing it first so repeated taps do not add
     * duplicates, then filters the full list by an exact "Female" match.
     */
    private void Txt_Female() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);

        if (Female_followers_list != null || Female_followers_list.size() != 0) {
            Female_followers_list.clear();
        }
        count = 0;
        Gender = "Female";
        txt_female.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_female.setTextColor(getResources().getColor(R.color.white));

        txt_male.setBackground(null);
        txt_male.setTextColor(getResources().getColor(R.color.darker_gray));

        txt_all.setBackground(null);
        txt_all.setTextColor(getResources().getColor(R.color.darker_gray));

        if (All_followers_list != null && All_followers_list.size() != 0) {
            for (int i = 0; i < All_followers_list.size(); i++) {
                // The gender string is compared exactly and is case-sensitive, so any other
                // spelling is left out of both gender lists and appears only under All.
                if (All_followers_list.get(i).gender.equals("Female")) {
                    Female_followers_list.add(All_followers_list.get(i));
                }
            }
            if (Female_followers_list != null && Female_followers_list.size() != 0) {
                Utill.ImageSvgShow(Do_Following.this, profile_image, Female_followers_list.get(count).profile);
                txt_username.setText(Female_followers_list.get(count).username);
            } else {
                Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the female tab, but collects entries whose gender equals "Male" and restarts at
     * index 0.
     */
    private void Txt_Male() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);

        if (Male_followers_list != null || Male_followers_list.size() != 0) {
            Male_followers_list.clear();
        }

        count = 0;
        Gender = "Male";
        txt_male.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_male.setTextColor(getResources().getColor(R.color.white));

        txt_female.setBackground(null);
        txt_female.setTextColor(getResources().getColor(R.color.darker_gray));

        txt_all.setBackground(null);
        txt_all.setTextColor(getResources().getColor(R.color.darker_gray));

        if (All_followers_list != null && All_followers_list.size() != 0) {
            for (int i = 0; i < All_followers_list.size(); i++) {
                if (All_followers_list.get(i).gender.equals("Male")) {
                    Male_followers_list.add(All_followers_list.get(i));
                }
            }

            if (Male_followers_list != null && Male_followers_list.size() != 0) {
                Utill.ImageSvgShow(Do_Following.this, profile_image, Male_followers_list.get(count).profile);
                txt_username.setText(Male_followers_list.get(count).username);
            } else {
                Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that the current user followed username_sel. On success, the coin balance from the
     * server is saved and shown.
     */
    private void DoFollowerComplete_ApiCall() {
        Utill.pdialog(Do_Following.this);
        Call<DoFollowCompleteResponse> userCall = App_Controller.getApp().getApi().getdofollowcomplete(Preference.getUserName(), username_sel);
        userCall.enqueue(new Callback<DoFollowCompleteResponse>() {
            @Override
            public void onResponse(Call<DoFollowCompleteResponse> call, Response<DoFollowCompleteResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().success.equals("true")) {
                        Preference.setCoins(response.body().totalCoin);
                        txt_coins.setText(Preference.getCoins());
                        // Every result, success or failure, opens the result dialog, and its
                        // button advances through NextItemClick, so the current follower is
                        // dropped whatever the server answered.
                        final_dialog("Congratulations your coin add successfully.", true);
                    } else {
                        final_dialog("Something went wrong!", true);
                        Toast.makeText(Do_Following.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    final_dialog("Something went wrong!", true);
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DoFollowCompleteResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                final_dialog("Something went wrong!", true);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog, so the only way out is its button, which dismisses it and
     * removes the current follower. The boolean parameter is not read.
     */
    private void final_dialog(String message, boolean b) {
        dialog_sec = new Dialog(this);
        // A transparent window background lets the inflated layout's own shape show, and the
        // window animation style is set before show.
        dialog_sec.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View dialogView = dialog_sec.getLayoutInflater().inflate(R.layout.custom_success_dialog, null);
        dialog_sec.setContentView(dialogView);
        dialog_sec.setCancelable(false);
        dialog_sec.setCanceledOnTouchOutside(false);
        dialog_sec.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView img_rate_us = dialog_sec.findViewById(R.id.img_rate_us);
        TextView txt_msg = dialog_sec.findViewById(R.id.txt_msg);
        txt_msg.setText(message);
        img_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_sec.dismiss();
                NextItemClick();
            }
        });
        dialog_sec.show();
    }

    /**
     * Removes the follower at `count` and shows the one that moves into its place, so count stays
     * the same unless the removed item was last.
     */
    private void NextItemClick() {

        if (Gender.equals("All")) {

            // Removing by index from the full list. In the gender branches the follower is first
            // removed by object from the full list, using the reference read at `count`, and only
            // then removed by index from the filtered list, so the same person disappears from
            // both.
            All_followers_list.remove(count);
            if (All_followers_list != null && All_followers_list.size() != 0) {

                if (All_followers_list.size() != count) {
                    Utill.ImageSvgShow(Do_Following.this, profile_image, All_followers_list.get(count).profile);
                    txt_username.setText(All_followers_list.get(count).username);
                } else {
                    // The removed item was the last one, so count is pulled back to point at the
                    // new last index. For example, with 2 items and count 1, one removal leaves 1
                    // item and count returns to 0.
                    count--;
                    Toast.makeText(this, "No More Follower", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            } else {
                // Reached when the removal emptied the list, which leaves count at -1 until a tab
                // resets it.
                count--;
                Toast.makeText(this, "No More Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else if (Gender.equals("Male")) {

            All_followers_list.remove(Male_followers_list.get(count));
            Male_followers_list.remove(count);
            if (Male_followers_list != null && Male_followers_list.size() != 0) {
                if (Male_followers_list.size() != count) {
                    Utill.ImageSvgShow(Do_Following.this, profile_image, Male_followers_list.get(count).profile);
                    txt_username.setText(Male_followers_list.get(count).username);
                } else {
                    count--;
                    Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            } else {
                count--;
                Toast.makeText(this, "No More Male Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        } else {

            All_followers_list.remove(Female_followers_list.get(count));
            Female_followers_list.remove(count);
            if (Female_followers_list != null && Female_followers_list.size() != 0) {
                if (Female_followers_list.size() != count) {
                    Utill.ImageSvgShow(Do_Following.this, profile_image, Female_followers_list.get(count).profile);
                    txt_username.setText(Female_followers_list.get(count).username);
                } else {
                    count--;
                    Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                }
            } else {
                count--;
                Toast.makeText(this, "No More Female Follower", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on every return to this screen, but only a return after Add launched a profile sends
     * the completion. Click is cleared before the network check so a second resume cannot send it
     * twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Click){
            Click = false;
            Utill.isConnectingToInternet(Do_Following.this, new Utill.OnCheckNet() {
                @Override
                public void OnCheckNet(boolean isNet) {
                    if (isNet){
                        DoFollowerComplete_ApiCall();
                    }else {
                        finishAffinity();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the rate countdown so its onFinish cannot run a network call and a dialog on a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Shows the rate prompt with text from preferences. Cancel only closes it, while Rate opens
     * the store page and starts the countdown that pays the reward.
     */
    private void RateUs_Dialog(String msg) {
        final Dialog dialog = new Dialog(Do_Following.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = dialog.getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_rateus = dialog.findViewById(R.id.txt_rateus);
        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        txt_msg.setText(msg);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txt_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torvovio.forsnapchat"));
                startActivity(intent);
                // The timer starts right after the store page opens, so the reward request follows
                // ten seconds later whether or not a rating was left.
                startime();
            }
        });

        dialog.show();
    }

    /**
     * Counts down 10000 ms in 1000 ms steps, about ten ticks, then checks the connection and
     * requests the rate reward. Without a connection it closes the task's activities instead.
     */
    private void startime() {
        mTimeLeftInMillis = 10000;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                Log.d("time", " " + l);
                // Only the latest remaining time is stored and logged; the countdown length itself
                // is fixed when the timer is built.
                mTimeLeftInMillis = l;


            }

            @Override
            public void onFinish() {
                Log.d("time", " finish");
                Utill.isConnectingToInternet(Do_Following.this, new Utill.OnCheckNet() {
                    @Override
                    public void OnCheckNet(boolean isNet) {
                        if (isNet){
                            RateUseApiCall();
                        }else{
                            finishAffinity();
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * Asks the server to credit the rating reward for the logged-in user. A successful reply saves
     * the new balance and turns the rate flag off, so the skip handler stops offering the prompt.
     */
    private void RateUseApiCall() {
        Utill.pdialog(Do_Following.this);
        Call<RateCoinResponse> rateCoinCall = App_Controller.getApp().getApi().getRateCoin("rate-coin/" + Preference.getUserName());
        rateCoinCall.enqueue(new Callback<RateCoinResponse>() {
            @Override
            public void onResponse(Call<RateCoinResponse> call, Response<RateCoinResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // Only response.isSuccessful() is checked here; unlike the other calls, there
                    // is no success string to test before the coin value is read.
                    Preference.setCoins(response.body().getCoin()); // for coin
                    Preference.setBoolen_rate("false");
                    txt_coins.setText(Preference.getCoins());
                } else {
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RateCoinResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Do_Following.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
