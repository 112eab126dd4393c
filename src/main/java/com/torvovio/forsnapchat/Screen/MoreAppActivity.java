/*
 * Checks the network, then fetches the app list with Call_MoreApp and hands it to MoreappAdapter.
 * The progress dialog opens before the request and each callback closes it first. A null or empty
 * list shows txt_note. An error status or a failed call shows the note plus a generic toast, and
 * no connection closes the activity stack.
 */
package com.torvovio.forsnapchat.Screen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Adapter.MoreappAdapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.MoreAppResponse;
import com.torvovio.forsnapchat.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the apps from Call_MoreApp through MoreappAdapter, which opens a card's link on tap.
 */
public class MoreAppActivity extends AppCompatActivity {

    RecyclerView rcy_moreapp;
    ImageView img_back;
    TextView txt_note;
    /**
     * Set only from a successful reply and stays null until then.
     */
    List<MoreAppResponse.MoreApp> appslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(MoreAppActivity.this);
        setContentView(R.layout.moreappactivity);

        rcy_moreapp = findViewById(R.id.rcy_moreapp);
        img_back = findViewById(R.id.img_back);
        txt_note = findViewById(R.id.txt_note);

        // Begins with the list shown; the callbacks hide it when there is nothing to draw.
        txt_note.setVisibility(View.GONE);
        rcy_moreapp.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_moreapp.setLayoutManager(layoutManager);
        rcy_moreapp.setHasFixedSize(true);

        // When the check reports no connection, finishAffinity finishes this activity and those
        // below it in the same task, so no request is sent.
        Utill.isConnectingToInternet(MoreAppActivity.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean status) {
                if (status == true) {

                    MoreApp_ApiCall();
                } else {

                    finishAffinity();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    private void MoreApp_ApiCall() {
        Utill.pdialog(MoreAppActivity.this);

        App_Controller.getApp().getApi().Call_MoreApp().enqueue(new Callback<MoreAppResponse>() {
            @Override
            public void onResponse(Call<MoreAppResponse> call, Response<MoreAppResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    appslist = response.body().getMoreApp();
                    // Both a missing more_app key (null) and an empty array lead to the note, so
                    // the adapter never receives a null list.
                    if (appslist != null && !appslist.isEmpty()) {
                        txt_note.setVisibility(View.GONE);
                        rcy_moreapp.setVisibility(View.VISIBLE);
                        MoreappAdapter moreappAdapter = new MoreappAdapter(MoreAppActivity.this, appslist);
                        rcy_moreapp.setAdapter(moreappAdapter);
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_moreapp.setVisibility(View.GONE);
                    }
                } else {
                    // A non-2xx status logs the HTTP message and leaves the screen showing only
                    // the note.
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_moreapp.setVisibility(View.GONE);
                    Toast.makeText(MoreAppActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            // Covers the case with no usable response, such as a timeout or a body that couldn't
            // be parsed; the screen ends showing the note.
            @Override
            public void onFailure(Call<MoreAppResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_moreapp.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(MoreAppActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
