/*
 * Lets the user earn coins by taking a Pollfish survey and reports survey events to the server,
 * which returns the user's coin balance. Each resume checks the connection and starts Pollfish
 * with the stored key, and the survey listener callbacks then update the note and button. Opening
 * a survey is reported with status "1". Completing one only sets a flag. The close that follows
 * reports status "2" and shows a success dialog, while a close without completion loads a new
 * survey. The coin text always shows the balance last stored in Preference.
 */
package com.torvovio.forsnapchat.Screen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.QuizeCoinResponse;
import com.torvovio.forsnapchat.R;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueAnsEarnDiamonds_Activity extends AppCompatActivity implements PollfishCompletedSurveyListener,
        PollfishReceivedSurveyListener, PollfishOpenedListener, PollfishClosedListener, PollfishSurveyNotAvailableListener,
        PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener {

    ImageView back;
    CardView lnr_btn;
    private TextView coinsBtn;
    private TextView txt_note;
    TextView txt_coins;

    /**
     * Set by the completion callback and read and cleared by the close callback. Both touch it on
     * the UI thread through runOnUiThread.
     */
    boolean Completed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_que_ans_earn_diamonds);

        txt_coins = findViewById(R.id.txt_coins);
        // The balance comes from Preference here. It is refreshed after each successful server
        // report.
        txt_coins.setText(Preference.getCoins());

        LinearLayout bannerLinLay = findViewById(R.id.llline);

        LinearLayout mNativeAdView = findViewById(R.id.llnative);
        Utill.FbNativeFull_Show(this, mNativeAdView, bannerLinLay, "snap");

        back = findViewById(R.id.img_back);
        txt_note = findViewById(R.id.txt_note);
        coinsBtn = findViewById(R.id.coins_btn);
        lnr_btn = findViewById(R.id.lnr_btn);

        Log.d("Pollfish", "coin = " + Preference.getQA_Coin());
        txt_note.setText("Win " + Preference.getQA_Coin() + " coins by completing a survey");

        // PollFish.show displays the survey that initWith loaded. Until onPollfishSurveyReceived
        // fires, the button still shows the loading text.
        coinsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PollFish.show();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(QueAnsEarnDiamonds_Activity.this)
                .load(R.drawable.header_diamond)
                .into(img_gif);

        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Preference.getQuiz_link() != null) {
                    new Utill.Click_Api_Background().execute();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Preference.getQuiz_link()));
                    startActivity(intent, null);
                } else{
                    Toast.makeText(QueAnsEarnDiamonds_Activity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Uses the same shared counter rule as the purchase screen: when the counter equals the
        // stored threshold, it resets to 0 and the dialog is shown; otherwise it is incremented.
        if(Utill.Quiz_click_dailog == Preference.getQuiz_click_dialog()){
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);
        } else{
            Utill.Quiz_click_dailog = Utill.Quiz_click_dailog + 1;
        }

    }

    /**
     * Pollfish is started again on every resume, but only after the connection check. Offline, the
     * whole task closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d("Pollfish", "onResume() ");

        Utill.isConnectingToInternet(this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean nets) {
                if(nets) {
                    Loadingsurvey();
                } else {
                    finishAffinity();
                }

            }
        });
    }

    private void Loadingsurvey() {

        Log.d("Pollfish", "key = " + Preference.getQA_Key());

        // Built from the key stored in Preference, with reward mode on. The listener methods this
        // activity implements then report the result of loading the survey.
        final PollFish.ParamsBuilder paramsBuilder = new PollFish
                .ParamsBuilder(Preference.getQA_Key())
                .rewardMode(true).build();

        PollFish.initWith(QueAnsEarnDiamonds_Activity.this, paramsBuilder);

        // The button is shown with the loading text until a survey is received and the text
        // becomes "Start".
        lnr_btn.setVisibility(View.VISIBLE);
        coinsBtn.setText(getString(R.string.logging));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onPollfishClosed() {
        Log.d("Pollfish", "onPollfishClosed");

        // After a completed survey, status "2" is reported and the success dialog follows.
        // Otherwise Pollfish is started again so that a fresh survey can load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Completed) {
                    // The flag is cleared before reporting, so a later close without completion
                    // cannot report "2" again.
                    Completed = false;
                    SurveyCompleted("2");
                } else {
                    Utill.isConnectingToInternet(QueAnsEarnDiamonds_Activity.this, new Utill.OnCheckNet() {
                        @Override
                        public void OnCheckNet(boolean nets) {
                            if(nets) {
                                Loadingsurvey();
                            } else {
                                finishAffinity();
                            }

                        }
                    });
                }

            }
        });

    }
    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        Log.d("Pollfish", "onPollfishSurveyCompleted");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Completed = true;
            }
        });
    }
    @Override
    public void onPollfishOpened() {
        Log.d("Pollfish", "onPollfishOpened");
        // Opening is reported with status "1". The returned balance is stored, but the success
        // dialog appears only for "2".
        SurveyCompleted("1");
    }
    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        Log.d("Pollfish", "onPollfishSurveyReceived");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lnr_btn.setVisibility(View.VISIBLE);
                coinsBtn.setText("Start");
                txt_note.setText("Win " + Preference.getQA_Coin() + " coins by completing a survey");
            }
        });
    }
    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d("Pollfish", "onPollfishSurveyNotAvailable");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no survey available, the button is hidden and only the note stays.
                txt_note.setText(getString(R.string.not_available));
                lnr_btn.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onUserNotEligible() {

        Log.d("Pollfish", "onUserNotEligible");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the rejected and not-available cases, the button stays visible here.
                lnr_btn.setVisibility(View.VISIBLE);
                txt_note.setText(getString(R.string.user_not_eligible));
            }
        });
    }
    @Override
    public void onUserRejectedSurvey() {
        Log.d("Pollfish", "onUserRejectedSurvey");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a rejection, the button is hidden until a later survey is received and
                // shows it again.
                lnr_btn.setVisibility(View.GONE);
                txt_note.setText(getString(R.string.user_rejected_survey));

            }
        });
    }


    /**
     * Sends the user name and a status code to the server: "1" when a survey opens and "2" when a
     * completed survey closes.
     */
    private void SurveyCompleted(String is_completed){

        Utill.pdialog(this);

        Call<QuizeCoinResponse> call = App_Controller.getApp().getApi().getSurveyCompleteAndClick(Preference.getUserName(), is_completed);

        call.enqueue(new Callback<QuizeCoinResponse>() {
            @Override
            public void onResponse(Call<QuizeCoinResponse> call, Response<QuizeCoinResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                        // Coins are applied only when the success field is the string "true". The
                        // returned coin value replaces the stored balance and the visible text.
                        if(response.body().success.equals("true")){
                            Preference.setCoins(response.body().coin);
                            txt_coins.setText(Preference.getCoins());
                            if(is_completed.equals("2")) {
                                success_dialog();
                            }
                        }else{
                            Toast.makeText(QueAnsEarnDiamonds_Activity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                }else{
                    Toast.makeText(QueAnsEarnDiamonds_Activity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizeCoinResponse> call, Throwable t) {
                // On network failure, the error message is shown and the stored balance is left as
                // it was.
                Toast.makeText(QueAnsEarnDiamonds_Activity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                Utill.pdialog_dismiss();
            }
        });
    }

    /**
     * This static field holds the most recent success dialog. The OK button dismisses the dialog
     * through it.
     */
    public static Dialog dialog;
    private void success_dialog() {

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = dialog.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.custom_success_dialog, null);
        dialog.setContentView(convertView);
        // The dialog cannot be cancelled, so OK is the only way out. OK shows an ad, and once the
        // ads finish it goes back, whatever status they report.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView ok_btn = dialog.findViewById(R.id.img_rate_us);
        TextView msg = dialog.findViewById(R.id.txt_msg);

        msg.setText("Your "+Preference.getQA_Coin() + " coin added successfully");

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utill.showAds(QueAnsEarnDiamonds_Activity.this, new Utill.OnFinishAds() {
                    @Override
                    public void onFinishAds(boolean status) {
                        onBackPressed();
                    }
                });
            }
        });

        dialog.show();
    }
}
