/*
 * Shows the coin balance and a banner, checks the network, then loads every offer with
 * getSelectionValue and keeps only those whose type equals offer_type. The kept offers go to
 * whatever adapter offerAdapter builds, and an empty result or any failed call shows txt_note
 * instead of the list. offer_type and offerAdapter are protected and non-final, so a subclass can
 * reuse the whole loading path with another type and row adapter.
 */
package com.torvovio.forsnapchat.Screen.Follower;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Adapter.Request_Follower_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the type 1 (follower) entries from getSelectionValue, as Get_View lists type 2;
 * Get_ScreenShot lists type 3 the same way.
 */
public class Get_Follower extends AppCompatActivity {

    RecyclerView rcy_recyclerview;
    ImageView img_back;
    List<SelectionData.Selection> list;
    TextView txt_note, txt_coins;
    /**
     * Offer type the filter keeps; with 1 only follower offers pass.
     */
    protected int offer_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Get_Follower.this);
        setContentView(R.layout.get_follower);

        rcy_recyclerview = findViewById(R.id.rcy_recyclerview);
        img_back = findViewById(R.id.img_back);
        txt_note = findViewById(R.id.txt_note);
        txt_coins = findViewById(R.id.txt_coins);

        // Shows the total stored in Preference at once, and onResume repeats this whenever the
        // screen returns.
        txt_coins.setText(Preference.getCoins());
        LinearLayout lladView = findViewById(R.id.lladView);
        TextView txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, lladView, txt_ads_load, "snap");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_recyclerview.setLayoutManager(layoutManager);
        rcy_recyclerview.setHasFixedSize(true);

        txt_note.setVisibility(View.GONE);
        rcy_recyclerview.setVisibility(View.VISIBLE);

        // The offers load only when a connection is reported. Otherwise finishAffinity closes this
        // activity together with the ones below it in the task.
        Utill.isConnectingToInternet(Get_Follower.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean status) {
                if (status == true) {

                    FollowerSelection_apicall();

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

    /**
     * Fetches all offers, then filters them by offer_type. The progress dialog opens here and each
     * callback dismisses it first, so it closes on success, on an error status and on failure
     * alike.
     */
    private void FollowerSelection_apicall() {

        Utill.pdialog(Get_Follower.this);

        App_Controller.getApp().getApi().getSelectionValue().enqueue(new Callback<SelectionData>() {
            @Override
            public void onResponse(Call<SelectionData> call, Response<SelectionData> response) {

                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    List<SelectionData.Selection> selection = response.body().getSelection();
                    // A new list on every load, so a repeated call never adds to earlier offers.
                    list = new ArrayList<>();

                    // Copies each matching offer into a fresh Selection rather than reusing the
                    // parsed one. Example: types 1, 2, 1, 3 with offer_type 1 keep the first and
                    // third entries, in that order.
                    for (int i = 0; i < selection.size(); i++) {
                        SelectionData.Selection selection1 = new SelectionData.Selection();

                        String request = selection.get(i).getRequest();
                        String s_coin = selection.get(i).getCoin();
                        int type = selection.get(i).getType();

                        if (type == offer_type) {
                            selection1.setRequest(request);
                            selection1.setCoin(s_coin);
                            selection1.setType(type);
                            list.add(selection1);
                        }

                    }

                    // Only a non-empty result gets an adapter; zero matches shows txt_note, just
                    // as an error status does.
                    if (!list.isEmpty()) {
                        txt_note.setVisibility(View.GONE);
                        rcy_recyclerview.setVisibility(View.VISIBLE);
                        rcy_recyclerview.setAdapter(offerAdapter(list));
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_recyclerview.setVisibility(View.GONE);
                    }

                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_recyclerview.setVisibility(View.GONE);
                    Toast.makeText(Get_Follower.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            @Override
            public void onFailure(Call<SelectionData> call, Throwable t) {

                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_recyclerview.setVisibility(View.GONE);
                Toast.makeText(Get_Follower.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
            }
        });
    }

    /**
     * Hook that decides how the filtered offers are drawn; here each one becomes a row of
     * Request_Follower_Adapter.
     */
    protected RecyclerView.Adapter<?> offerAdapter(List<SelectionData.Selection> list) {
        return new Request_Follower_Adapter(Get_Follower.this, list);
    }

    /**
     * Rereads the stored total each time the screen comes to the front, so the label follows a
     * total saved while this screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        txt_coins.setText(Preference.getCoins());
    }
}
