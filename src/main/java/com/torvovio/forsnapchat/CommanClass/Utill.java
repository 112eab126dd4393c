/*
 * Offers static helpers that screens call for window styling, a shared progress dialog,
 * connectivity checks, image loading and a quiz-link dialog. All state sits in static fields,
 * shared by every screen in the process. The progress dialog and the ads callback each keep only
 * the latest value, so a second caller replaces the first. The quiz dialog reports its click
 * through Click_Api_Background, which runs the Retrofit call synchronously on a worker thread.
 */
package com.torvovio.forsnapchat.CommanClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.InstaLikeFollower.AdsManager.Native_Full_Screen_Show;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.WhiteListData;
import com.torvovio.forsnapchat.R;

import java.io.IOException;
import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Helpers and shared state of all screens. Ads are a stand-in: no network ad is shown, banner
 * and native slots stay hidden, and showAds opens Native_Full_Screen_Show, whose close reports
 * back through onFinishAds.
 */
public class Utill {

    public static final String COOKIE = "Cookie";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";

    public static int Quiz_click_dailog = 0;
    public static int count = 0;
    public static int adsclick = 0;
    public static int old_screenshot = 0;

    /**
     * Holds only the listener of the most recent showAds call; an earlier caller still waiting on
     * it can no longer be reached.
     */
    public static OnFinishAds onFinishAds;
    public static Object admobnativeAd_fullscreen;

    /**
     * These lists live for the whole process, so whatever fills them is seen by every screen until
     * it is cleared.
     */
    public static ArrayList<WhiteListData> whiteListDataArrayListmutual = new ArrayList<>();
    public static ArrayList<WhiteListData> whiteListDataArrayListfollowing = new ArrayList<>();
    public static ArrayList<WhiteListData> whiteListDataArrayListdonotfollowback = new ArrayList<>();

    private static Dialog progressDialog;

    public interface OnCheckNet {
        void OnCheckNet(boolean isConnected);
    }

    public interface OnFinishAds {
        void onFinishAds(boolean isFinished);
    }

    /**
     * The colour set through setStatusBarColor only shows while the window draws system bar
     * backgrounds and the status bar is not translucent, which is why the flags change first.
     */
    public static void ChangeStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    // One progress dialog at a time: a new one replaces the one showing.
    public static void pdialog(Activity activity) {
        pdialog_dismiss();
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Works when nothing is showing: the null and isShowing checks skip the dismiss, and the field
     * is cleared either way, so both result callbacks of a request may call it.
     */
    public static void pdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Answers through the callback, synchronously and on the calling thread: true only when an
     * active network exists and reports itself connected, and false when there is no active
     * network.
     */
    public static void isConnectingToInternet(Activity activity, OnCheckNet onCheckNet) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        onCheckNet.OnCheckNet(networkInfo != null && networkInfo.isConnected());
    }

    public static void ImageSvgShow(Context context, CircleImageView imageView, String profile) {
        Glide.with(context)
                .load(profile)
                .into(imageView);
    }

    /**
     * The keyboard is closed through the focused view's window token; with no focused view nothing
     * happens.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void Earn_Daimond_Dialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = dialog.getLayoutInflater().inflate(R.layout.dialog_earn_daimond, null);
        dialog.setContentView(dialogView);

        Button btn_earn_coins = dialog.findViewById(R.id.btn_earn_coins);
        btn_earn_coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog is gone whichever branch runs.
                dialog.dismiss();
                if (Preference.getQuiz_link() != null) {
                    // The click is reported before the link opens and is not waited on: the report
                    // runs on a worker thread while the browser starts.
                    new Click_Api_Background().execute();
                    //use custom tab
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // A session extra, even one with a null binder, is what marks the view intent
                    // as a custom tab request; the toolbar colour rides along as a further extra.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", activity.getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package makes startActivity throw ActivityNotFoundException when
                    // that browser is absent, and the catch then hands the link to any app that
                    // can view it.
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Preference.getQuiz_link()));
                    try {
                        activity.startActivity(intent, null);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getQuiz_link())));
                    }
                } else {
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    public static void banner_show(Activity activity, LinearLayout lladView, TextView txt_ads_load, String type) {
        lladView.setVisibility(View.GONE);
        txt_ads_load.setVisibility(View.GONE);
    }

    public static void FbNativeFull_Show(Context context, LinearLayout llnative, LinearLayout llline, String type) {
        llnative.setVisibility(View.GONE);
        llline.setVisibility(View.GONE);
    }

    public static void showAds(Activity activity, OnFinishAds finishAds) {
        // The listener is stored before the activity starts, so the opened screen finds it already
        // set.
        onFinishAds = finishAds;
        activity.startActivity(new Intent(activity, Native_Full_Screen_Show.class));
    }

    public static void populateUnifiedNativeAdView_dialog(Activity activity, Object nativeAd, LinearLayout llnative, LinearLayout llline) {
    }

    public static void fast_Admob_native_dialog(Activity activity) {
    }

    /**
     * Reports a quiz click to the server off the main thread.
     */
    public static class Click_Api_Background extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // quiz-coin with is_completed "1" is the existing call that reports a click without a completion.
            try {
                // execute runs the request on this worker thread and blocks until it finishes; the
                // response is not read, and a network failure is only logged.
                App_Controller.getApp().getApi().getSurveyCompleteAndClick(Preference.getUserName(), "1").execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
