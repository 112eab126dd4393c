/*
 * Takes a link from the user, requires it to contain the snap constant, and submits a paid views
 * request whose coin cost and view count arrive as intent extras. The link can be typed or pasted.
 * PasteUrl pulls the first matching link out of the clipboard text through extractSnapUrl, and the
 * check button opens the link for a look. Submitting runs a connectivity check and then
 * ViewerRequestApiCall, whose reply updates the stored coin balance and opens final_dialog. That
 * dialog either moves on to the share screen after an ad or leaves the screen. The quiz header and
 * shared earn-dialog counter behave as on the screenshot list.
 */
package com.torvovio.forsnapchat.Screen.Views;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.ViewRequestResponse;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Confirm_Learn_Activty;
import com.torvovio.forsnapchat.Screen.Learn_Activty;
import com.torvovio.forsnapchat.Screen.ShareAppScreen;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Confirm_Views extends AppCompatActivity implements View.OnClickListener {
    EditText edit_view_url;
    TextView txt_label, txt_paste_url, txt_check_URL, txt_coins;
    LinearLayout lnr_submit_url;
    /**
     * Coin cost from the "request_Diamonds" extra, 0 when absent; shown on the button and label
     * and sent to the server as a decimal string.
     */
    int request_Diamonds;
    /**
     * Requested view count, passed through unchanged to the label and the request.
     */
    String request_follow_video;
    TextView submit_coin;
    /**
     * Substring every accepted link must contain; extractSnapUrl qualifies it as
     * Confirm_Views.snap because a local list there reuses the name.
     */
    public static String snap = "snapchat.com";
    ImageView img_back;
    /**
     * Holds the latest result dialog so its own button listener can dismiss it.
     */
    Dialog dialog_sec;
    LottieAnimationView animation_view,animation_note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Confirm_Views.this);
        setContentView(R.layout.activity_confirm__views);

        // The flag is cleared before launching, so the tutorial opens only on the first visit for
        // as long as the stored flag stays false.
        if (Preference.getConfirm_view_learn()){
            Preference.setConfirm_view_learn(false);
            startActivity(new Intent(Confirm_Views.this,Confirm_Learn_Activty.class));
        }

        img_back = findViewById(R.id.img_back);
        txt_label = findViewById(R.id.txt_label);
        txt_paste_url = findViewById(R.id.txt_paste_url);
        txt_check_URL = findViewById(R.id.txt_check_URL);
        edit_view_url = findViewById(R.id.edit_view_url);
        lnr_submit_url = findViewById(R.id.lnr_submit_url);
        submit_coin = findViewById(R.id.submit_coin);
        txt_coins=findViewById(R.id.txt_coins);
        txt_coins.setText(Preference.getCoins());

        animation_note=findViewById(R.id.animation_note);
        animation_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Confirm_Views.this, Learn_Activty.class);
                i.putExtra("Pass_key", 1);
                startActivity(i);
            }
        });

        animation_view=findViewById(R.id.animation_view);
        animation_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Confirm_Views.this, Confirm_Learn_Activty.class);
                startActivity(i);
            }
        });

        //show banner ads
        Utill.banner_show(Confirm_Views.this,findViewById(R.id.lladView),findViewById(R.id.txt_ads_load),"snap");

        //get intent values
        request_Diamonds = getIntent().getIntExtra("request_Diamonds", 0);
        // getStringExtra returns null when the extra is missing, and the label would then read
        // "null".
        request_follow_video = getIntent().getStringExtra("request_follow_video");
        submit_coin.setText(String.valueOf(request_Diamonds));
        // For extras 500 and "100" the label reads "Get 100 real views in 500 coins".
        txt_label.setText("Get " + request_follow_video + " real views in " + String.valueOf(request_Diamonds) + " coins");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // These three views share this activity's onClick, which tells them apart by view
        // identity.
        txt_paste_url.setOnClickListener(this);
        lnr_submit_url.setOnClickListener(this);
        txt_check_URL.setOnClickListener(this);

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this)
                .load(R.drawable.header_play_quiz)
                .into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preference.getQuiz_link() != null) {
                    new Utill.Click_Api_Background().execute();
                    Intent mLaunchIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION",null);
                    mLaunchIntent.putExtras(bundle);
                    mLaunchIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",getResources().getColor(R.color.yellow));
                    mLaunchIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",true);
                    mLaunchIntent.setPackage("com.android.chrome");
                    mLaunchIntent.setData(Uri.parse(Preference.getQuiz_link()));
                    startActivity(mLaunchIntent, null);
                } else {
                    Toast.makeText(Confirm_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same shared static counter as the screenshot list, so visits to either screen count
        // toward the next earn dialog.
        if (Utill.Quiz_click_dailog == Preference.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(Confirm_Views.this);
        } else {
            ++Utill.Quiz_click_dailog;
        }

    }

    @Override
    public void onClick(View view) {
        if (view == txt_paste_url) {
            // Clearing first means a clipboard without a usable link leaves the field empty rather
            // than keeping old text.
            edit_view_url.setText("");
            PasteUrl();
        } else if (view == txt_check_URL) {
            if (edit_view_url.getText().toString().isEmpty() || edit_view_url.getText().toString() == null) {
                edit_view_url.setText("");
                edit_view_url.setError("Please enter URL!");
            } else {
                try {
                    // Typed text is only checked for containing snap, unlike pasted text, which
                    // must also match a full web URL. Any launch failure is printed and ignored.
                    if (edit_view_url.getText().toString().contains(snap)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(edit_view_url.getText().toString())));
                    } else {
                        edit_view_url.setError("Please enter valid URL!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (view == lnr_submit_url) {
            if (edit_view_url.getText().toString().isEmpty() || edit_view_url.getText().toString() == null) {
                // Unlike the check button, the field is not cleared here, so only the error is
                // added.
                edit_view_url.setError("Please enter URL!");
            } else {
                Utill.isConnectingToInternet(Confirm_Views.this, new Utill.OnCheckNet() {
                    @Override
                    public void OnCheckNet(boolean isConnect) {
                        if (isConnect) {
                            // The link is checked inside the connectivity callback, so an offline
                            // device closes the screens even when the link would have been
                            // rejected.
                            if (edit_view_url.getText().toString().contains(snap)) {
                                ViewerRequestApiCall();
                            } else {
                                edit_view_url.setError("Please enter valid URL!");
                            }
                        } else {
                            finishAffinity();
                        }
                    }
                });

            }

        }
    }

    /**
     * Sends the username, link, view count and coin cost as four request values, with the cost as
     * the decimal string of request_Diamonds.
     */
    private void ViewerRequestApiCall() {
        Utill.pdialog(Confirm_Views.this);
        App_Controller.getApp().getApi().getViewRewuest(Preference.getUserName(),
                edit_view_url.getText().toString(), request_follow_video,
                String.valueOf(request_Diamonds)).enqueue(new Callback<ViewRequestResponse>() {
            @Override

            public void onResponse(Call<ViewRequestResponse> call, Response<ViewRequestResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // Result fields sit in a nested object, and success is a string compared
                    // exactly to "true".
                    if (response.body().getSnapchatFollower().getSuccess().equals("true")) {
                        // The balance is taken from the reply rather than computed here, then
                        // shown at once.
                        Preference.setCoins(response.body().getSnapchatFollower().getTotalCoin());
                        txt_coins.setText(Preference.getCoins());
                        final_dialog("Your views requested process successfully", "success");
                    } else {
                        // A rejection reuses the same dialog with the server's text; "back" makes
                        // its button leave the screen.
                        final_dialog(response.body().getSnapchatFollower().getMessage(), "back");
                    }
                } else {
                    // HTTP errors and failures only toast and log, leaving the user on the form to
                    // try again.
                    Toast.makeText(Confirm_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ViewRequestResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Confirm_Views.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a result dialog that cannot be cancelled, so its button is the only way out. pass
     * chooses the action: "success" shows an ad and then the share screen, and any other value
     * goes back.
     */
    private void final_dialog(String resp, String pass) {
        dialog_sec = new Dialog(Confirm_Views.this);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog_sec.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view_sec = dialog_sec.getLayoutInflater().inflate(R.layout.custom_success_dialog, null);
        dialog_sec.setContentView(view_sec);
        dialog_sec.setCancelable(false);
        dialog_sec.setCanceledOnTouchOutside(false);
        dialog_sec.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The continue button in this layout uses the id img_rate_us.
        TextView txt_continue_sucess = dialog_sec.findViewById(R.id.img_rate_us);
        TextView txt_msg = dialog_sec.findViewById(R.id.txt_msg);
        txt_msg.setText(resp);
        txt_continue_sucess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_sec.dismiss();
                if (pass.equals("success")) {
                    // The share screen opens once the ad callback fires, whatever isFinished
                    // reports. Finishing this screen keeps back navigation from returning to the
                    // spent form.
                    Utill.showAds(Confirm_Views.this, new Utill.OnFinishAds() {
                        @Override
                        public void onFinishAds(boolean isFinished) {
                            Intent intent = new Intent(Confirm_Views.this, ShareAppScreen.class);
                           startActivity(intent);
                            finish();
                        }
                    });

                } else {
                    onBackPressed();
                }

            }
        });
        dialog_sec.show();
    }

    private void PasteUrl() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        // An empty clipboard returns early, leaving the field as onClick cleared it.
        if (clipData == null) return;
        // Only the first clip item is read; coerceToText turns non-text items such as URIs into
        // text.
        ClipData.Item item = clipData.getItemAt(0);
        String url_value = extractSnapUrl(item.coerceToText(Confirm_Views.this).toString());
        // The extracted value must match WEB_URL as a whole and contain snap before it is pasted.
        if (Patterns.WEB_URL.matcher(url_value).matches() && url_value.contains(snap)) {
            edit_view_url.setText(url_value);
        }
    }

    /**
     * Collects every link-shaped run in the text, in order, and returns the first containing the
     * snap constant, or an empty string when none does.
     */
    public String extractSnapUrl(String text) {

        // Accepts http, https, ftp and file schemes in any case. The final character class leaves
        // out . , ; : ! and ?, so a link ending a sentence is returned without that punctuation.
        Pattern urlPattern = Pattern.compile("\\b((https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher matcher = urlPattern.matcher(text);
        // This local list shadows the static snap field, hence the qualified Confirm_Views.snap
        // below.
        ArrayList<String> snap = new ArrayList<>();
        while (matcher.find()) {
            snap.add(text.substring(matcher.start(0), matcher.end(0)));
        }
        for (String str : snap) {
            // contains is case-sensitive, so a match whose host is written in upper case is
            // skipped even though the pattern accepted it.
            if (str.contains(Confirm_Views.snap)) {
                return str;
            }
        }
        return "";
    }
}
