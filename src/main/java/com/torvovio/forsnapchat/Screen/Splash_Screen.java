/*
 * Runs the launcher flow: onCreate wires the screen buttons, then shows the name form, or goes
 * straight to ShowScreens when a name is already saved. ShowScreens checks the network and, when
 * connected, chains two Retrofit calls, the alert first and the settings second, each wrapped in
 * Utill's progress dialog. Both calls write into the static Preference store and copy some fields
 * into a PrefrenceManager instance as well. The Instagram button is wired apart from the others
 * because its target depends on the saved sign-in state.
 */
package com.torvovio.forsnapchat.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Inst_MainActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Insta_LoginActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.AlertResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.SettingResponse;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Follower.Get_Follower;
import com.torvovio.forsnapchat.Screen.Follower.Get_Follower_List;
import com.torvovio.forsnapchat.Screen.ScratchScreen.ScratchCard;
import com.torvovio.forsnapchat.Screen.Screenshot.Get_ScreenShot;
import com.torvovio.forsnapchat.Screen.Screenshot.Get_ScreenShot_List;
import com.torvovio.forsnapchat.Screen.Views.Get_View;
import com.torvovio.forsnapchat.Screen.Views.Get_Views_List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start: asks for the Snapchat user name once, fetches the alert and the user's settings into
 * Preference and PrefrenceManager, then offers a button for each screen nothing else opens.
 */
public class Splash_Screen extends AppCompatActivity {

    LinearLayout lnr_username, lnr_screens;
    EditText edt_username;
    Button btn_continue;
    PrefrenceManager mPreferenceManager;

    /**
     * Paired by index with screens: button_ids[i] opens screens[i]. For example, index 5 maps
     * btn_get_screenshot to Get_ScreenShot. The loop runs over button_ids.length, so screens needs
     * an entry in the same order for every id.
     */
    int[] button_ids = {R.id.btn_do_following, R.id.btn_do_views, R.id.btn_do_screenshot, R.id.btn_get_view,
            R.id.btn_get_follower, R.id.btn_get_screenshot, R.id.btn_get_views_list, R.id.btn_get_screenshot_list,
            R.id.btn_get_follower_list, R.id.btn_purchase_screen, R.id.btn_queansearndiamonds_activity,
            R.id.btn_scratchcard, R.id.btn_moreappactivity};
    Class<?>[] screens = {Do_Following.class, Do_Views.class, Do_ScreenShot.class, Get_View.class,
            Get_Follower.class, Get_ScreenShot.class, Get_Views_List.class, Get_ScreenShot_List.class,
            Get_Follower_List.class, Purchase_Screen.class, QueAnsEarnDiamonds_Activity.class,
            ScratchCard.class, MoreAppActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        mPreferenceManager = new PrefrenceManager(Splash_Screen.this);

        lnr_username = findViewById(R.id.lnr_username);
        lnr_screens = findViewById(R.id.lnr_screens);
        edt_username = findViewById(R.id.edt_username);
        btn_continue = findViewById(R.id.btn_continue);

        for (int i = 0; i < button_ids.length; i++) {
            // Copied into a final local so each listener keeps its own class; the loop index
            // itself cannot be captured by the anonymous class.
            final Class<?> screen = screens[i];
            findViewById(button_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Splash_Screen.this, screen));
                }
            });
        }

        findViewById(R.id.btn_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored non-zero USER_ID, or the skip flag, counts as signed in and goes
                // straight to the Instagram main screen; otherwise the login screen opens first.
                if (mPreferenceManager.getLong(PrefrenceManager.USER_ID) != 0 || mPreferenceManager.getSkip_login()) {
                    startActivity(new Intent(Splash_Screen.this, Inst_MainActivity.class));
                } else {
                    startActivity(new Intent(Splash_Screen.this, Insta_LoginActivity.class));
                }
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that a name of only spaces is rejected as empty, and the saved name
                // carries no surrounding spaces into the settings request.
                String username = edt_username.getText().toString().trim();
                if (username.isEmpty()) {
                    edt_username.setError(getString(R.string.start_username_error));
                } else {
                    Preference.setUserName(username);
                    Utill.hideSoftKeyboard(Splash_Screen.this);
                    ShowScreens();
                }
            }
        });

        // Both null and empty count as no saved name and bring up the form; a saved name skips the
        // form and starts the fetches at once.
        if (Preference.getUserName() == null || Preference.getUserName().isEmpty()) {
            lnr_username.setVisibility(View.VISIBLE);
            lnr_screens.setVisibility(View.GONE);
        } else {
            ShowScreens();
        }
    }

    /**
     * Swaps the form for the button list before the network check, so the buttons are visible
     * while the requests run.
     */
    private void ShowScreens() {
        lnr_username.setVisibility(View.GONE);
        lnr_screens.setVisibility(View.VISIBLE);

        Utill.isConnectingToInternet(Splash_Screen.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean isConnected) {
                // Without a connection, finishAffinity closes this activity and every activity
                // below it in the task, so the app exits.
                if (isConnected) {
                    Alert_ApiCall();
                } else {
                    finishAffinity();
                }
            }
        });
    }

    // App-wide values: the quiz link and the quiz dialog count, for both halves.
    private void Alert_ApiCall() {
        // The dialog opened here is closed in both callbacks before Setting_ApiCall opens its own.
        Utill.pdialog(Splash_Screen.this);
        Call<AlertResponse> call = App_Controller.getApp().getApi().Call_Splace();
        call.enqueue(new Callback<AlertResponse>() {
            @Override
            public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
                Utill.pdialog_dismiss();
                // A successful status with a null alert counts as a failure and shows the same
                // toast as a network error.
                if (response.isSuccessful() && response.body().getAlert() != null) {
                    AlertResponse.Alert alert = response.body().getAlert();
                    // The count arrives as a string; it is parsed once, and the same int goes into
                    // both stores.
                    int quiz_click_dialog = Integer.parseInt(alert.getQuiz_click_dialog());
                    Preference.setQuiz_link(alert.getQuiz_link());
                    Preference.setQuiz_click_dialog(quiz_click_dialog);
                    mPreferenceManager.setQuiz_link(alert.getQuiz_link());
                    mPreferenceManager.setQuiz_click_dialog(quiz_click_dialog);
                } else {
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Splash_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
                // The settings call runs whether or not the alert succeeded, so a failed alert
                // never blocks the coin and key values from loading.
                Setting_ApiCall();
            }

            @Override
            public void onFailure(Call<AlertResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Splash_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Setting_ApiCall();
            }
        });
    }

    // The Snapchat user's values, named as Inst_MainActivity names the same fields.
    private void Setting_ApiCall() {
        Utill.pdialog(Splash_Screen.this);
        // Keyed by the saved Snapchat name, and ShowScreens is only reached once a non-empty name
        // is stored.
        Call<SettingResponse> call = App_Controller.getApp().getApi().getSettingData(Preference.getUserName());
        call.enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {
                Utill.pdialog_dismiss();
                // Success needs both a 2xx response and a body success field equal to the string
                // "true". Any other value falls to the error toast and leaves every stored value
                // as it was.
                if (response.isSuccessful() && response.body().getSetting().getSuccess().equals("true")) {
                    SettingResponse.Setting setting = response.body().getSetting();
                    Preference.setCoins(setting.getTotal_coin());
                    Preference.setFollower_coin(setting.getFollower_coin());
                    Preference.setView_coin(setting.getView_coin());
                    Preference.setScreenshot_coin(setting.getScreenshot_coin());
                    Preference.setRate_status(setting.getRate_us_message());
                    Preference.setPublic_key(setting.getPublic_key());
                    Preference.setQA_Coin(setting.getQA_coin());
                    Preference.setQA_Key(setting.getQA_key());
                    Preference.setAds_click(setting.getAdsClick());
                    // Only the ads click count also goes into PrefrenceManager; the other setting
                    // values are stored in Preference alone.
                    mPreferenceManager.setAdsClick(setting.getAdsClick());
                } else {
                    Log.d("App_Controller12", "Failed = " + response.message());
                    Toast.makeText(Splash_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Splash_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
