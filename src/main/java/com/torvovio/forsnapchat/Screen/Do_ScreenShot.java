/*
 * Shows other users' video links one at a time, lets the user open one, and asks the server to
 * credit coins when a screenshot is detected after the user comes back. onCreate loads the full
 * list from the server, the gender tabs copy matching items into their own lists, and count
 * indexes whichever list Gender selects. Opening a link records the current screenshot-folder file
 * count and starts polling running services; on resume a second count, or a seen screenshot
 * service, triggers the completion call, whose dialog removes the item and shows the next.
 * Skipping only moves count forward, and every few skips may offer a rate dialog whose accept path
 * waits ten seconds before requesting a rate reward.
 */
package com.torvovio.forsnapchat.Screen;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.DoFollowCompleteResponse;
import com.torvovio.forsnapchat.Model.DoScreenshot_ListResponse;
import com.torvovio.forsnapchat.Model.RateCoinResponse;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so every tab, back, view and skip tap is routed through
 * one onClick that compares the tapped view by identity.
 */
public class Do_ScreenShot extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index of the item on screen within the list that Gender currently selects; each tab switch
     * resets it to 0.
     */
    int count = 0;
    /**
     * Selects the active list: "All", "Male", or anything else, which every branch treats as the
     * female list.
     */
    String Gender = "All";
    /**
     * Replaced by the server list on a successful load; the male and female lists hold the same
     * element objects, so removing by object from here keeps the lists in step.
     */
    List<DoScreenshot_ListResponse.screenshot_video> All_screenshot_video_list=new ArrayList<>();
    /**
     * Rebuilt from the full list each time the male tab is chosen; it starts empty, so it is never
     * null.
     */
    List<DoScreenshot_ListResponse.screenshot_video> Male_screenshot_video_list=new ArrayList<>();
    List<DoScreenshot_ListResponse.screenshot_video> Female_screenshot_video_list=new ArrayList<>();

    ImageView img_back;
    TextView txt_male,txt_female,txt_all;
    TextView txt_coins,txt_views,txt_skip,txt_add_coins;
    LinearLayout lnr_main;
    TextView txt_note,txt_username;
    CircleImageView profile_image;
    /**
     * Target username and link of the item being viewed; they are captured before the link opens
     * so the completion call reports the same item even after count changes.
     */
    String username_sel = "",video_link="",click_class="";
    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    Dialog dialog_sec;
    /**
     * Created only after the user accepts the rate dialog; onDestroy cancels it if it exists.
     */
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis;

    /**
     * Counts skip taps while the rate preference is "true"; it decides when the rate dialog
     * appears.
     */
    int rate_count=0;

    /**
     * Set by the service-polling runnable and read and cleared on resume; it is one of the two
     * signals that count as a taken screenshot.
     */
    boolean screenshot_capture=false;
    /**
     * Runs the polling runnable on the thread that created the activity, so the flag written there
     * needs no locking against onResume.
     */
    final Handler h = new Handler();
    /**
     * Set just before a link is opened so that onResume checks for a screenshot only when
     * returning from that link, not on every resume.
     */
    Boolean Click=false;

    /**
     * Holds the last DCIM listing from NewgetListFiles; it stays unchanged when that folder cannot
     * be listed.
     */
    File[] files;
    /**
     * File count taken on resume; compared against the count stored in Utill.old_screenshot before
     * the link was opened.
     */
    int new_screenshot=0;
    boolean take_screenshot=false;

    /* Storage Permissions */

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write are requested together under one request code; onRequestPermissionsResult
     * only looks at the first result.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /* Storage Permissions */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar and banner are set up before the views are looked up, so they never
        // depend on the list load.
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_do__screeenshot);
        Utill.banner_show(this, findViewById(R.id.lladView), findViewById(R.id.txt_ads_load),"snap");
        // Asked on every creation; the request is skipped when write access is already granted,
        // and the screen keeps loading whatever the user picks.
        verifyStoragePermissions();
        lnr_main=findViewById(R.id.lnr_main);
        txt_note=findViewById(R.id.txt_note);
        img_back=findViewById(R.id.img_back);
        txt_male=findViewById(R.id.txt_male);
        txt_female=findViewById(R.id.txt_female);
        txt_all=findViewById(R.id.txt_all);

        txt_coins=findViewById(R.id.txt_coins);
        txt_views=findViewById(R.id.txt_views);
        txt_skip=findViewById(R.id.txt_skip);
        txt_add_coins=findViewById(R.id.txt_add_coins);
        txt_username=findViewById(R.id.txt_username);
        profile_image=findViewById(R.id.profile_image);

        // The coin balance and the per-screenshot reward shown here come from stored preferences,
        // not from the server, until a completion call updates them.
        txt_coins.setText(Preference.getCoins());
        txt_add_coins.setText("+"+Preference.getScreenshot_coin());
        // The list is fetched only when a connection is reported; without one the whole task is
        // closed rather than left with an empty screen.
        Utill.isConnectingToInternet(this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean isNet) {
                if (isNet){
                    DoScreenshotList_ApiCall();
                }else {
                    finishAffinity();
                }
            }
        });

        // The quiz header below has its own listener, so only these six views reach onClick.
        txt_male.setOnClickListener(this);
        txt_female.setOnClickListener(this);
        txt_all.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_views.setOnClickListener(this);
        txt_skip.setOnClickListener(this);

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this).load(R.drawable.header_play_quiz).into(img_gif);

        // Opens the stored quiz link only when one is set; otherwise it shows a toast and opens
        // nothing.
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preference.getQuiz_link()!=null) {
                    // Fires a background click request before the browser opens, so the click is
                    // sent even if the user never returns.
                    new Utill.Click_Api_Background().execute();
                    // Open the quiz link in a Chrome custom tab
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // A null session binder under the custom-tabs session key asks the browser for
                    // a custom tab instead of a normal page; the toolbar colour and instant-app
                    // extras work only when that key is present.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);

                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package means the link opens only in that browser; if it is not
                    // installed, startActivity throws and the listener does not catch it.
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Preference.getQuiz_link()));
                    startActivity(intent, null);
                }else {
                    Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Utill.Quiz_click_dailog is a static counter that lives across screen openings, so the
        // reward dialog appears once per cycle. With a stored value of 3, openings one to three
        // raise the counter from 0 to 3, and the fourth opening matches, resets it to 0 and shows
        // the dialog.
        if (Utill.Quiz_click_dailog==Preference.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog=0;
            Utill.Earn_Daimond_Dialog(this);
        }else {
            Utill.Quiz_click_dailog=Utill.Quiz_click_dailog+1;
        }
    }


    /**
     * Only write access is checked; read is requested along with it but never checked alone.
     */
    private void verifyStoragePermissions() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(permission != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the read permission, is checked; a granted result shows a toast
        // and a denied one is ignored without a message.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if(requestCode == REQUEST_EXTERNAL_STORAGE){
                Toast.makeText(this,"Granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A progress dialog is shown here and dismissed first in both callbacks, so it closes on
     * success, on an error code and on a network failure.
     */
    private void DoScreenshotList_ApiCall() {
        Utill.pdialog(Do_ScreenShot.this);
        // The username is added to the relative path, so the server returns the list for this
        // user.
        App_Controller.getApp().getApi().getDoScreenshotlist("doScreenShotList/"+Preference.getUserName()).enqueue(new Callback<DoScreenshot_ListResponse>() {
            @Override
            public void onResponse(Call<DoScreenshot_ListResponse> call, Response<DoScreenshot_ListResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()){
                    // success is compared as the text "true"; any other value is a server refusal,
                    // and its message is shown.
                    if (response.body().success.equals("true")) {
                        All_screenshot_video_list=response.body().screenshot_videos;
                        // A null or empty list hides the card and shows the note; otherwise the
                        // first item is shown, which matches count starting at 0.
                        if (All_screenshot_video_list==null || All_screenshot_video_list.size()==0) {

                            txt_note.setVisibility(View.VISIBLE);
                            lnr_main.setVisibility(View.GONE);
                            Toast.makeText(Do_ScreenShot.this, "No More Screenshot", Toast.LENGTH_SHORT).show();

                        }else {
                            txt_note.setVisibility(View.GONE);
                            lnr_main.setVisibility(View.VISIBLE);
                            txt_username.setText(All_screenshot_video_list.get(0).username);
                            Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,All_screenshot_video_list.get(0).profile);
                        }

                    }else {

                        // On a refusal, or on an error code or network failure below, the list is
                        // left as it was, so the tabs show the note again when tapped.
                        txt_note.setVisibility(View.VISIBLE);
                        lnr_main.setVisibility(View.GONE);
                        Toast.makeText(Do_ScreenShot.this, ""+response.body().message, Toast.LENGTH_SHORT).show();

                    }

                }else {
                    txt_note.setVisibility(View.VISIBLE);
                    lnr_main.setVisibility(View.GONE);
                    Log.d("App_Controller12","Failed = "+response.message());
                    Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DoScreenshot_ListResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
                Log.d("App_Controller12","Failed = "+t.getMessage());
                Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Views are compared by reference, so only the six fields registered in onCreate do anything
     * here.
     */
    @Override
    public void onClick(View view) {
        if (view==txt_male){
            Txt_Male();

        }else if (view==txt_female){
            Txt_Female();

        }else if (view==txt_all){
            Txt_All();

        }else if (view==img_back){
            onBackPressed();

        }else if (view==txt_skip){
            // The rate prompt is counted only while the stored flag is "true"; a successful rate
            // reward sets it to "false", which stops further prompts.
            if (Preference.getBoolen_rate().equals("true")){
                // The check comes before the increment, so the dialog first appears on the fourth
                // skip and then on every third: taps one to three raise rate_count to 3, the
                // fourth shows it and leaves the count at 1, and the seventh shows it again.
                if (rate_count>2) {
                    rate_count=0;
                    RateUs_Dialog(Preference.getRate_status());
                }
                rate_count++;
            }
            // Skipping runs whether or not the dialog appeared, so the dialog shows over the next
            // item.
            Txt_Skip();
        }else if (view==txt_views){
            Txt_View();
        }
    }


    /**
     * The three branches differ only in which list they read; each records the item, counts
     * existing screenshots, opens the link and starts polling.
     */
    private void Txt_View() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        // Any Gender value other than "All" or "Male" falls through to the female branch at the
        // end.
        if (Gender.equals("All")) {
            if (All_screenshot_video_list==null || All_screenshot_video_list.size()==0) {
                Toast.makeText(Do_ScreenShot.this, "No More Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                // The username and link are stored before anything that can throw, so the
                // completion call later reports this item.
                username_sel = All_screenshot_video_list.get(count).username;
                video_link=All_screenshot_video_list.get(count).video_link;
                try {
                    // The baseline file count must be taken before the link opens, or a screenshot
                    // taken meanwhile would be counted as already there.
                    getListFiles();
                    // Click is set before startActivity so that the resume after returning runs
                    // the screenshot check; the catch block clears it when the link cannot open.
                    Click=true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(All_screenshot_video_list.get(count).video_link)));
                    // Polling starts only after the link has opened without an exception; if the
                    // intent fails, the item is dropped and the next one is shown.
                    detectScreenShotService(this);
                }catch (Exception e){
                    // Clearing Click stops the next resume from checking for a screenshot, and
                    // NextItemClick removes the item that could not open.
                    Click=false;
                        Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        NextItemClick();
                        e.printStackTrace();
                }
            }
        }else if (Gender.equals("Male")){
            if (Male_screenshot_video_list==null || Male_screenshot_video_list.size()==0) {
                Toast.makeText(Do_ScreenShot.this, "No More Male Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);

            }else {
                username_sel = Male_screenshot_video_list.get(count).username;
                video_link=Male_screenshot_video_list.get(count).video_link;
                try {
                    getListFiles();
                    Click=true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Male_screenshot_video_list.get(count).video_link)));
                    detectScreenShotService(this);
                }catch (Exception e){
                    Click=false;
                    Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            }
        }else {

            if (Female_screenshot_video_list==null || Female_screenshot_video_list.size()==0) {
                Toast.makeText(Do_ScreenShot.this, "No More Female Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);

            }else {
                username_sel = Female_screenshot_video_list.get(count).username;
                video_link=Female_screenshot_video_list.get(count).video_link;
                try {
                    getListFiles();
                    Click=true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Female_screenshot_video_list.get(count).video_link)));
                    detectScreenShotService(this);
                }catch (Exception e){
                    Click=false;
                    Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    NextItemClick();
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Moves to the next item without removing the current one, so skipped items come back when the
     * tab is chosen again.
     */
    private void Txt_Skip() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        if (Gender.equals("All")) {
            // The step is taken only while count is below the size. With three items and count 2,
            // count becomes 3, equals the size, and the check below sets it back to 2 and shows
            // the note.
            if (All_screenshot_video_list!=null && All_screenshot_video_list.size()!=count) {
                count=count+1;
            }
            // Reaching the end hides the card and shows the note, and count stays on the last
            // valid index, so a later View tap still indexes an existing item.
            if (All_screenshot_video_list==null || All_screenshot_video_list.size()==0 || All_screenshot_video_list.size()==count) {
                count=count-1;
                Toast.makeText(Do_ScreenShot.this, "No More Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                // The card shows only the username and profile image; the link is read when View
                // is tapped.
                txt_username.setText(All_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,All_screenshot_video_list.get(count).profile);
            }
        }else if (Gender.equals("Male")){
            if (Male_screenshot_video_list!=null && Male_screenshot_video_list.size()!=count) {
                count=count+1;
            }

            if (Male_screenshot_video_list==null || Male_screenshot_video_list.size()==0 || Male_screenshot_video_list.size()==count) {
                count=count-1;
                Toast.makeText(Do_ScreenShot.this, "No More Male Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                txt_username.setText(Male_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,Male_screenshot_video_list.get(count).profile);
            }
        }else {

            if (Female_screenshot_video_list!=null && Female_screenshot_video_list.size()!=count) {
                count=count+1;
            }
            if (Female_screenshot_video_list==null || Female_screenshot_video_list.size()==0 || Female_screenshot_video_list.size()==count) {
                count=count-1;
                Toast.makeText(Do_ScreenShot.this, "No More Female Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                txt_username.setText(Female_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,Female_screenshot_video_list.get(count).profile);
            }
        }

    }

    /**
     * Selecting a tab always restarts at index 0 and restyles all three tabs, so only the chosen
     * one stays highlighted.
     */
    private void Txt_All() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        count=0;
        Gender="All";

        txt_all.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_all.setTextColor(getResources().getColor(R.color.white));

        txt_male.setBackground(null);
        txt_male.setTextColor(getResources().getColor(R.color.darker_gray));

        txt_female.setBackground(null);
        txt_female.setTextColor(getResources().getColor(R.color.darker_gray));

        // The full list is used directly with no filtering, so it shows whatever the last load or
        // removal left in it.
        if (All_screenshot_video_list==null || All_screenshot_video_list.size()==0) {
            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
            Toast.makeText(Do_ScreenShot.this, "No More Screenshot", Toast.LENGTH_SHORT).show();
        }else {
            txt_username.setText(All_screenshot_video_list.get(count).username);
            Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,All_screenshot_video_list.get(count).profile);
        }
    }

    /**
     * The female list is rebuilt from the full list each time, so items removed after a completed
     * screenshot do not come back.
     */
    private void Txt_Female() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        count=0;
        Gender="Female";

        txt_female.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_female.setTextColor(getResources().getColor(R.color.white));

        txt_male.setBackground(null);
        txt_male.setTextColor(getResources().getColor(R.color.darker_gray));

        txt_all.setBackground(null);
        txt_all.setTextColor(getResources().getColor(R.color.darker_gray));

        // With no full list loaded, the filter is skipped and the note is shown straight away.
        if (All_screenshot_video_list!=null && All_screenshot_video_list.size()!=0){
            Female_screenshot_video_list.clear();
            for (int i=0;i<All_screenshot_video_list.size();i++){
                // gender is compared to the exact text "Female"; any other value, including a
                // different case, leaves the item out.
                if (All_screenshot_video_list.get(i).gender.equals("Female")){
                    Female_screenshot_video_list.add(All_screenshot_video_list.get(i));
                }
            }

            if (Female_screenshot_video_list==null || Female_screenshot_video_list.size()==0) {
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
                Toast.makeText(Do_ScreenShot.this, "No More Female Screenshot", Toast.LENGTH_SHORT).show();
            }else {
                txt_username.setText(Female_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,Female_screenshot_video_list.get(count).profile);
            }

        }else {

            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
            Toast.makeText(Do_ScreenShot.this, "No More Female Screenshot", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the female tab but keeps items whose gender is exactly "Male".
     */
    private void Txt_Male() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        count=0;
        Gender="Male";

        txt_male.setBackground(getResources().getDrawable(R.drawable.ro_yellow));
        txt_male.setTextColor(getResources().getColor(R.color.white));

        txt_female.setBackground(null);
        txt_female.setTextColor(getResources().getColor(R.color.darker_gray));

        txt_all.setBackground(null);
        txt_all.setTextColor(getResources().getColor(R.color.darker_gray));


        // Clearing before the loop stops items added on earlier tab switches from appearing twice.
        if (All_screenshot_video_list!=null && All_screenshot_video_list.size()!=0){
            Male_screenshot_video_list.clear();
            for (int i=0;i<All_screenshot_video_list.size();i++){
                if (All_screenshot_video_list.get(i).gender.equals("Male")){
                    Male_screenshot_video_list.add(All_screenshot_video_list.get(i));
                }
            }

            if (Male_screenshot_video_list==null || Male_screenshot_video_list.size()==0) {
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
                Toast.makeText(Do_ScreenShot.this, "No More Male Screenshot", Toast.LENGTH_SHORT).show();
            }else {
                txt_username.setText(Male_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,Male_screenshot_video_list.get(count).profile);
            }

        }else {

            txt_note.setVisibility(View.VISIBLE);
            lnr_main.setVisibility(View.GONE);
            Toast.makeText(Do_ScreenShot.this, "No More Male Screenshot", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the stored viewer, target username and link; every outcome ends in the same dialog,
     * so the item is removed and the next shown whether or not coins were added.
     */
    private void DoScreenshotComplete_ApiCall() {
        Utill.pdialog(Do_ScreenShot.this);
        App_Controller.getApp().getApi().getdoscreenshotcomplete(Preference.getUserName(),username_sel
        ,video_link).enqueue(new Callback<DoFollowCompleteResponse>() {
            @Override
            public void onResponse(Call<DoFollowCompleteResponse> call, Response<DoFollowCompleteResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()){
                    // On success the server's total replaces the stored balance instead of adding
                    // to it, so the shown balance follows the server.
                    if (response.body().success.equals("true")) {
                        Preference.setCoins(response.body().totalCoin);
                        txt_coins.setText(Preference.getCoins());
                        final_dialog("Congratulations your coin add successfully.",true);

                    }else {

                        // A server refusal also shows the dialog, so the item is removed even
                        // though no coins were credited.
                        final_dialog("Something went wrong!",true);
                        Toast.makeText(Do_ScreenShot.this, ""+response.body().message, Toast.LENGTH_SHORT).show();

                    }

                }else {
                    final_dialog("Something went wrong!",true);
                    Log.d("App_Controller12","Failed = "+response.message());
                    Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DoFollowCompleteResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                final_dialog("Something went wrong!",true);
                Log.d("App_Controller12","Failed = "+t.getMessage());
                Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * isTrue is not read; the message text alone tells success from failure.
     */
    private void final_dialog(String msg,boolean isTrue) {
        dialog_sec = new Dialog(this);
        dialog_sec.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater inflater_sec = dialog_sec.getLayoutInflater();
        View view_sec = inflater_sec.inflate(R.layout.custom_success_dialog, null);
        dialog_sec.setContentView(view_sec);
        // The dialog cannot be closed by back or by touching outside, so its button, which also
        // advances the list, is the only way out.
        dialog_sec.setCancelable(false);
        dialog_sec.setCanceledOnTouchOutside(false);
        dialog_sec.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView img_rate_us = dialog_sec.findViewById(R.id.img_rate_us);
        TextView  txt_msg= dialog_sec.findViewById(R.id.txt_msg);
        txt_msg.setText(msg);
        // Moving to the next item waits for this button, so the list does not change while the
        // message is on screen.
        img_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_sec.dismiss();
                NextItemClick();
            }
        });
        dialog_sec.show();

    }

    /**
     * Removes the item at count and shows whatever takes its place; count is not raised, because
     * after removal the next item moves down into the same index.
     */
    private void NextItemClick() {
        txt_note.setVisibility(View.GONE);
        lnr_main.setVisibility(View.VISIBLE);
        if (Gender.equals("All")) {
            // Removing by index from the full list leaves any male or female list holding that
            // object until the tab is chosen again, which rebuilds it.
            All_screenshot_video_list.remove(count);

            // If the removed item was last, count now equals the size. With three items and count
            // 2, two remain, count falls to 1, and the note is shown.
            if (All_screenshot_video_list==null || All_screenshot_video_list.size()==0 || All_screenshot_video_list.size()==count) {
                count=count-1;
                Toast.makeText(Do_ScreenShot.this, "No More Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                txt_username.setText(All_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,All_screenshot_video_list.get(count).profile);
            }
        }else if (Gender.equals("Male")){
            // The full list is updated first by object, before the filtered list removes it by
            // index, so both drop the same item and a later tab switch does not bring it back.
            All_screenshot_video_list.remove(Male_screenshot_video_list.get(count));
            Male_screenshot_video_list.remove(count);


            if (Male_screenshot_video_list==null || Male_screenshot_video_list.size()==0 || Male_screenshot_video_list.size()==count) {
                count=count-1;
                Toast.makeText(Do_ScreenShot.this, "No More Male Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                txt_username.setText(Male_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,Male_screenshot_video_list.get(count).profile);
            }
        }else {
            All_screenshot_video_list.remove(Female_screenshot_video_list.get(count));
            Female_screenshot_video_list.remove(count);


            if (Female_screenshot_video_list==null || Female_screenshot_video_list.size()==0 || Female_screenshot_video_list.size()==count) {
                count=count-1;
                Toast.makeText(Do_ScreenShot.this, "No More Female Screenshot", Toast.LENGTH_SHORT).show();
                txt_note.setVisibility(View.VISIBLE);
                lnr_main.setVisibility(View.GONE);
            }else {
                txt_username.setText(Female_screenshot_video_list.get(count).username);
                Utill.ImageSvgShow(Do_ScreenShot.this,profile_image,Female_screenshot_video_list.get(count).profile);
            }
        }
    }


    // Polls the running services every 3 seconds until the system screenshot service shows up
    public void detectScreenShotService(final Activity activity) {
        // The polling stops once the flag is set; a later screen opening clears it in
        // NewgetListFiles.
        final ActivityManager am = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
        Runnable r = new Runnable() {
            public void run() {
                // At most 200 running services are checked on each pass.
                List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(200);

                for (ActivityManager.RunningServiceInfo r:rs) {
                    Log.d("DoScreenShot12","= "+r.process);
                    // Any running service whose process name matches sets the flag; the loop keeps
                    // going, but one match is enough.
                    if(r.process.equals("com.android.systemui:screenshot"))
                    {
                        screenshot_capture = true;
                    }
                }

                // Without a match the runnable posts itself again every 3000 ms; with a match it
                // stops until the next link is opened.
                if (!screenshot_capture) {
                    h.postDelayed(this, 3000);
                }

            }
        };
        // Clearing pending posts first stops opening several links from starting parallel pollers
        // on the same handler.
        h.removeCallbacksAndMessages(null);
        h.postDelayed(r, 3000);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Click is cleared before checking, so leaving and returning again without opening a new
        // link does not check twice.
        if (Click) {
            Click=false;
            NewgetListFiles();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the poller and the timer stops them from calling back into the activity after
        // it is destroyed.
        h.removeCallbacksAndMessages(null);
        if (mCountDownTimer!=null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Saves the current screenshot count in a static field so NewgetListFiles can compare against
     * it after the user returns.
     */
    private void getListFiles() {
        File screensoutFolder = null;

        try {

            // DCIM/Screenshots is tried first; the Pictures folder is tried only when the first
            // cannot be listed, and when neither can, the previous baseline is kept.
            screensoutFolder= new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots/");
            File[] files = screensoutFolder.listFiles();
            // listFiles gives null when the folder is missing or unreadable, which is why the
            // fallback hangs on null and not on an empty array.
            if (files!=null) {
                Utill.old_screenshot = files.length;
                Log.d("DoScreenShot12","old size = "+files.length);
            }else {
                screensoutFolder= new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/");
                files = screensoutFolder.listFiles();

                if (files!=null) {
                    Utill.old_screenshot = files.length;
                    Log.d("DoScreenShot12","pic old size = "+files.length);
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Counts the screenshot folder again and decides whether the viewed link earns coins. With 10
     * files before and 11 now, take_screenshot becomes true and the completion call runs.
     */
    private void NewgetListFiles() {
        File screensoutFolder = null;

        try {

            screensoutFolder= new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots/");
            // The same folder order as getListFiles is used so both counts come from one folder;
            // if they came from different folders the comparison would be meaningless.
            files = screensoutFolder.listFiles();
            if (files!=null) {
                new_screenshot = files.length;
                Log.d("DoScreenShot12","new size = "+files.length);
            }else {
                screensoutFolder= new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/");
                File[] picFiles = screensoutFolder.listFiles();

                if (picFiles!=null) {
                    new_screenshot = picFiles.length;
                    Log.d("DoScreenShot12","pic new size = "+picFiles.length);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only a rise in the count counts; deleting one file and taking one screenshot leaves the
        // count unchanged and is treated as no screenshot.
        if (Utill.old_screenshot<new_screenshot){
            take_screenshot=true;
        }else {
            take_screenshot=false;
        }

        // Either signal is enough, so a matching service seen by the poller credits the item even
        // if the file count did not rise.
        if (screenshot_capture || take_screenshot){
            // Both flags are cleared before the call, so a later resume without a new screenshot
            // does not claim again.
            screenshot_capture=false;
            take_screenshot=false;
            // With no connection the task is closed, and the claim made for this item is lost.
            Utill.isConnectingToInternet(this, new Utill.OnCheckNet() {
                @Override
                public void OnCheckNet(boolean isNet) {
                    if (isNet){
                        DoScreenshotComplete_ApiCall();
                     }else {
                        finishAffinity();
                    }
                }
            });
        }else {
            // No claim is made and the item stays on screen, so the user can tap View again.
            Toast.makeText(this, "Task not completed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * rate_status fills the message text; neither button changes rate_count, so the dialog appears
     * again on the next cycle until the reward call sets the flag to "false".
     */
    private void RateUs_Dialog(String rate_status) {
        final Dialog dialog_rateus = new Dialog(this);
        dialog_rateus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = dialog_rateus.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate_us, null);
        dialog_rateus.setContentView(view);
        dialog_rateus.setCancelable(false);
        dialog_rateus.setCanceledOnTouchOutside(false);
        dialog_rateus.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txt_cancel = dialog_rateus.findViewById(R.id.txt_cancel);
        TextView txt_rateus = dialog_rateus.findViewById(R.id.txt_rateus);
        TextView txt_msg = dialog_rateus.findViewById(R.id.txt_msg);
        // The message comes from a stored preference, so the server can change the wording without
        // changes here.
        txt_msg.setText(rate_status);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_rateus.dismiss();
            }
        });

        // Accepting opens the store page and starts a ten second timer; the reward is requested
        // when it ends, whether or not a rating was left.
        txt_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_rateus.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torvovio.forsnapchat"));
                startActivity(intent);
                // The timer runs while the store page is in front; leaving the activity does not
                // cancel it, only onDestroy does.
                startime();
            }
        });

        dialog_rateus.show();
    }

    /**
     * Each call makes a new timer and only the latest is stored, so accepting twice would start
     * two timers and onDestroy cancels only the second.
     */
    private void startime() {

        // 10000 ms with a 1000 ms tick gives about ten ticks before onFinish.
        mTimeLeftInMillis = 10000;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                Log.d("time"," "+millisUntilFinished);
                // Remaining time is saved on each tick but nothing here reads it back.
                mTimeLeftInMillis = millisUntilFinished;

            }

            @Override
            public void onFinish() {
                Log.d("time"," finish");

                // The reward call waits for a connection check; with none, the task is closed.
                Utill.isConnectingToInternet(Do_ScreenShot.this, new Utill.OnCheckNet() {
                    @Override
                    public void OnCheckNet(boolean isNet) {
                        if (isNet){
                            RateUseApiCall();
                        }else {
                            finishAffinity();
                        }
                    }
                });

            }

        }.start();


    }

    /**
     * A successful response stores the returned balance and turns off further rate prompts, so the
     * reward is claimed once.
     */
    private void RateUseApiCall() {
        Utill.pdialog(Do_ScreenShot.this);
        // The username goes into the relative path, like the list call.
        App_Controller.getApp().getApi().getRateCoin("rate-coin/"+Preference.getUserName()).enqueue(new Callback<RateCoinResponse>() {
            @Override
            public void onResponse(Call<RateCoinResponse> call, Response<RateCoinResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()){

                    // The response holds no success field, so any successful HTTP code is taken as
                    // a granted reward.
                    Preference.setCoins(response.body().getCoin());
                    // The flag is stored as the text "false"; the skip handler checks it as a
                    // string.
                    Preference.setBoolen_rate("false");
                    txt_coins.setText(Preference.getCoins());

                }else {
                    Log.d("App_Controller12","Failed = "+response.message());
                    Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RateCoinResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12","Failed = "+t.getMessage());
                Toast.makeText(Do_ScreenShot.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
