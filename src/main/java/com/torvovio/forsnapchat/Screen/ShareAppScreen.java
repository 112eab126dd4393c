/*
 * A two-button screen: share builds a plain-text ACTION_SEND intent that carries the store link
 * and lets the user pick a target through a chooser, while done finishes the activity.
 */
package com.torvovio.forsnapchat.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.R;

/**
 * Shown after a request is sent: shares the app's store link the way the drawer's share does;
 * done closes the screen.
 */
public class ShareAppScreen extends AppCompatActivity {

    TextView txt_share, txt_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(ShareAppScreen.this);
        setContentView(R.layout.shareappscreen);

        txt_share = findViewById(R.id.txt_share);
        txt_done = findViewById(R.id.txt_done);

        txt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the share is swallowed, so a failure
                // leaves the screen as it is and shows no message.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this creative application\n\n";
                    // The package id is a literal rather than getPackageName(), so the link stays
                    // the same whatever id the build runs under.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.torvovio.forsnapchat" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // createChooser shows the picker even when a default share target exists, so
                    // the user always chooses.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
