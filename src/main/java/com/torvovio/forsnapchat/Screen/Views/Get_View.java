/*
 * Fetches the selection entries from getSelectionValue, keeps only those of type 2 and lists them,
 * showing the note text instead of the list when the call fails or nothing matches. An internet
 * check in onCreate starts the fetch when online. Offline, it finishes this activity and those
 * below it with the same affinity. A tapped entry's coin cost is checked against the stored
 * balance. A short balance opens a dialog leading to Purchase_Screen; otherwise Confirm_Views
 * opens with the request and cost, sometimes after an interstitial. Static counters in Utill pace
 * the interstitial and the quiz dialog, and onResume refreshes the shown balance.
 */
package com.torvovio.forsnapchat.Screen.Views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.Adapter.Request_View_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.CommanClass.ViewRecyclerItemClickListener;
import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Purchase_Screen;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the type 2 entries from getSelectionValue. Tapping one sends its request and coin cost to
 * Confirm_Views, but only if the coin balance read at the tap covers the cost.
 */
public class Get_View extends AppCompatActivity {

    /**
     * The list stays empty until the adapter is set from list, so list is non-null whenever a row
     * can be tapped.
     */
    RecyclerView rcy_recyclerview;
    ImageView img_back;
    /**
     * Holds only the type 2 copies built in ViewSelection_apicall; tap positions index into it
     * because the adapter is built from this same list.
     */
    List<SelectionData.Selection> list;
    TextView txt_note, txt_coins;
    /**
     * request_Diamonds and request_follow_video hold the tapped entry's values so the ad callback
     * can read them after the tap handler returns.
     */
    int total_coin, request_Diamonds;
    String request_follow_video;
    /**
     * Replaced by each call to final_dialog; the dialog's button listener dismisses through this
     * field.
     */
    Dialog dialog_sec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Get_View.this);
        setContentView(R.layout.activity_get__view);

        rcy_recyclerview = findViewById(R.id.rcy_recyclerview);
        img_back = findViewById(R.id.img_back);
        txt_note = findViewById(R.id.txt_note);
        txt_coins = findViewById(R.id.txt_coins);

        txt_coins.setText(Preference.getCoins());
        LinearLayout lladView = findViewById(R.id.lladView);
        TextView txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, lladView, txt_ads_load, "snap");

        // Each tap reads the balance again before its check. parseInt throws NumberFormatException
        // if the stored string is not an integer.
        total_coin = Integer.parseInt(Preference.getCoins());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_recyclerview.setLayoutManager(layoutManager);
        rcy_recyclerview.setHasFixedSize(true);

        txt_note.setVisibility(View.GONE);
        rcy_recyclerview.setVisibility(View.VISIBLE);

        Utill.isConnectingToInternet(Get_View.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean status) {
                if (status == true) {

                    ViewSelection_apicall();

                } else {

                    finishAffinity();
                }
            }
        });

        rcy_recyclerview.addOnItemTouchListener(new ViewRecyclerItemClickListener(this, rcy_recyclerview, new ViewRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The entry's coin is a string, so parseInt throws NumberFormatException on a
                // non-integer value.
                request_Diamonds = Integer.parseInt(list.get(position).getCoin());
                request_follow_video = list.get(position).getRequest();
                total_coin = Integer.parseInt(Preference.getCoins());
                // Equal values pass: a cost of 50 with a balance of 50 goes on to Confirm_Views,
                // while a cost of 60 shows the dialog.
                if(request_Diamonds>total_coin){
                    final_dialog("You have not sufficient coin, please collect more coins", false);
                }else {

                    // Utill.adsclick is a static counter compared with the stored threshold. With
                    // a threshold of 3, the first three funded taps raise it 0→1→2→3 and open
                    // Confirm_Views directly. The fourth tap finds 3, resets it to 0 and shows the
                    // ad first.
                    if (Utill.adsclick == Preference.getAds_click()) {
                        Utill.adsclick = 0;
                        Utill.showAds(Get_View.this, new Utill.OnFinishAds() {
                            @Override
                            public void onFinishAds(boolean status) {
                                // The status passed to onFinishAds is not checked, so
                                // Confirm_Views opens either way once the ad flow finishes.
                                Intent intent = new Intent(Get_View.this, Confirm_Views.class);
                                intent.putExtra("request_follow_video", request_follow_video);
                                intent.putExtra("request_Diamonds", request_Diamonds);
                                startActivity(intent);
                            }
                        });
                    }else{
                        Utill.adsclick = Utill.adsclick + 1;
                        startActivity(new Intent(Get_View.this, Confirm_Views.class)
                                .putExtra("request_follow_video", request_follow_video)
                                .putExtra("request_Diamonds", request_Diamonds));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        final ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(Get_View.this)
                .load(R.drawable.header_play_quiz)
                .into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null link shows a toast instead. Otherwise an ACTION_VIEW intent is built with
                // the raw Custom Tabs extra keys, so no Custom Tabs library is needed.
                if (Preference.getQuiz_link() != null) {
                    new Utill.Click_Api_Background().execute();
                    String packageName = "com.android.chrome";
                    String strurl = Preference.getQuiz_link();
                    Intent customTabsIntent = new Intent();
                    customTabsIntent.setAction(Intent.ACTION_VIEW);

                    Bundle extras = new Bundle();
                    // Putting the session key, even with a null binder, is what marks the intent
                    // as a Custom Tabs request.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(extras);
                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));

                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package sends the intent only to Chrome; startActivity throws
                    // ActivityNotFoundException when no activity there can take it.
                    customTabsIntent.setPackage(packageName);
                    customTabsIntent.setData(Uri.parse(strurl));
                    startActivity(customTabsIntent, null);
                } else {
                    Toast.makeText(Get_View.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same pacing as the ad counter: Earn_Daimond_Dialog shows when the static
        // Utill.Quiz_click_dailog equals the stored value, then the counter restarts at 0; any
        // other value just increments it.
        if(Utill.Quiz_click_dailog==Preference.getQuiz_click_dialog()){
            Utill.Quiz_click_dailog=0;
            Utill.Earn_Daimond_Dialog(this);
        }else{
            Utill.Quiz_click_dailog=Utill.Quiz_click_dailog+1;
        }
    }

    private void ViewSelection_apicall() {

        Utill.pdialog(Get_View.this);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched directly.
        App_Controller.getApp().getApi().getSelectionValue().enqueue(new Callback<SelectionData>() {
            @Override
            public void onResponse(Call<SelectionData> call, Response<SelectionData> response) {

                // The progress dialog shown by Utill.pdialog is dismissed first in both callbacks,
                // whatever the outcome.
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    // A successful response is assumed to carry a body and a selection list.
                    List<SelectionData.Selection> selection = response.body().getSelection();
                    list = new ArrayList<>();
                    list.clear();

                    for (int i = 0; i < selection.size(); i++) {
                        // Only request, coin and type are copied into each fresh Selection.
                        SelectionData.Selection selection1 = new SelectionData.Selection();

                        String request = response.body().getSelection().get(i).getRequest();
                        String s_coin = response.body().getSelection().get(i).getCoin();
                        int type = response.body().getSelection().get(i).getType();

                        // For example, types [1, 2, 2] from the server leave two rows.
                        if (type == 2) {
                            selection1.setRequest(request);
                            selection1.setCoin(s_coin);
                            selection1.setType(type);
                            list.add(selection1);
                        }

                    }

                    if (list != null && !list.isEmpty()) {
                        txt_note.setVisibility(View.GONE);
                        rcy_recyclerview.setVisibility(View.VISIBLE);
                        Request_View_Adapter request_view_adapter = new Request_View_Adapter(Get_View.this, list);
                        rcy_recyclerview.setAdapter(request_view_adapter);
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_recyclerview.setVisibility(View.GONE);

                    }

                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_recyclerview.setVisibility(View.GONE);
                    Toast.makeText(Get_View.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            // Reached for network or conversion errors, with the same note and toast as an error
            // status.
            @Override
            public void onFailure(Call<SelectionData> call, Throwable t) {

                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_recyclerview.setVisibility(View.GONE);
                Toast.makeText(Get_View.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
            }
        });
    }

    /**
     * Builds a transparent-background dialog around custom_success_dialog with the given message.
     * Cancel and outside touches are off, so the button is the only exit. It opens Purchase_Screen
     * and finishes this activity.
     */
    private void final_dialog(String str_final_dialog, boolean a_share) {
        dialog_sec = new Dialog(this);
        dialog_sec.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = dialog_sec.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_success_dialog, null);
        dialog_sec.setContentView(dialogView);
        dialog_sec.setCancelable(false);
        dialog_sec.setCanceledOnTouchOutside(false);
        final WindowManager.LayoutParams wmlp = dialog_sec.getWindow().getAttributes();
        // The attributes object is changed in place, so the animation style applies when the
        // dialog shows.
        wmlp.windowAnimations = R.style.DialogAnimation;

        TextView img_rate_us = dialog_sec.findViewById(R.id.img_rate_us);
        TextView txt_msg = dialog_sec.findViewById(R.id.txt_msg);
        txt_msg.setText(str_final_dialog);

        img_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_sec.dismiss();
                startActivity(new Intent(Get_View.this, Purchase_Screen.class));
                finish();
            }
        });

        dialog_sec.show();
    }

    /**
     * Coins can change on other screens, so the balance text is re-read from Preference every time
     * the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        txt_coins = findViewById(R.id.txt_coins);
        txt_coins.setText(Preference.getCoins());


    }
}
