/*
 * Shows a full-screen Google AdMob native ad held in Utill, then reports the ad as finished
 * through Utill.onFinishAds when the user closes the screen by its close image or the back key.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.AdsManager;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.R;

public class Native_Full_Screen_Show extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_native_dialog);
        ImageView imgClose = findViewById(R.id.img_close);
        LinearLayout llline = findViewById(R.id.llline);
        LinearLayout llnative = findViewById(R.id.llnative);

        // Fills the layout only when a full-screen native ad is already held in Utill; otherwise
        // the screen opens without it.
        if (Utill.admobnativeAd_fullscreen != null) {
            Utill.populateUnifiedNativeAdView_dialog(Native_Full_Screen_Show.this, Utill.admobnativeAd_fullscreen, llnative, llline);
        }


        // Runs whether or not an ad was filled in above.
        Utill.fast_Admob_native_dialog(Native_Full_Screen_Show.this);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utill.onFinishAds must be set before this screen opens, or this call throws
                // NullPointerException.
                Utill.onFinishAds.onFinishAds(true);
                finish();
            }
        });

    }


    @Override
    public void onBackPressed() {
        Utill.onFinishAds.onFinishAds(true);
        finish();

    }

}
