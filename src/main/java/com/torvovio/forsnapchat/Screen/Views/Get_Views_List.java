/*
 * Fetches the stored user's views list and shows each entry, with the note text in its place when
 * the call fails, reports no success or returns no list. Tapping a row opens that entry's user
 * link with ACTION_VIEW. The internet check, banner, quiz header and quiz dialog pacing work as in
 * Get_View, sharing the same static Utill counter. There is no coin check or ad pacing on taps
 * here.
 */
package com.torvovio.forsnapchat.Screen.Views;

import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.Adapter.GetView_List_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.CommanClass.ViewRecyclerItemClickListener;
import com.torvovio.forsnapchat.Model.View_ListResponse;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Get_Views_List extends AppCompatActivity {

    RecyclerView rcy_recyclerview;
    ImageView img_back;
    /**
     * Starts as an empty list so the tap handler never sees null before the fetch. It is replaced
     * by the response list, which may be null.
     */
    List<View_ListResponse.View> viewsList = new ArrayList<>();

    TextView txt_note, txt_coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Get_Views_List.this);
        setContentView(R.layout.activity_get__views__list);

        rcy_recyclerview = findViewById(R.id.rcy_recyclerview);
        img_back = findViewById(R.id.img_back);
        txt_coins = findViewById(R.id.txt_coins);
        txt_coins.setText(Preference.getCoins());
        txt_note = findViewById(R.id.txt_note);

        txt_note.setVisibility(View.GONE);
        rcy_recyclerview.setVisibility(View.VISIBLE);

        LinearLayout lladView = findViewById(R.id.lladView);
        TextView txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, lladView,txt_ads_load,"snap");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_recyclerview.setLayoutManager(layoutManager);
        rcy_recyclerview.setHasFixedSize(true);

        Utill.isConnectingToInternet(Get_Views_List.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean status) {
                if (status == true) {

                    ViewList_ApiCall();
                } else {

                    finishAffinity();
                }
            }
        });

        // Tap positions index viewsList, matching the adapter built from that same list.
        rcy_recyclerview.addOnItemTouchListener(new ViewRecyclerItemClickListener(this, rcy_recyclerview, new ViewRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Failures from parsing the link, the index or starting the activity are caught,
                // printed and shown as a toast.
                if(viewsList != null){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(viewsList.get(position).getUserLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Get_Views_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Get_Views_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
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
        Glide.with(Get_Views_List.this)
                .load(R.drawable.header_play_quiz)
                .into(img_gif);
        // A null stored link shows a toast. Otherwise Chrome is asked to open it as a Custom Tab
        // through raw extra keys.
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Preference.getQuiz_link() != null) {
                    new Utill.Click_Api_Background().execute();
                    String packageName = "com.android.chrome";
                    String strurl = Preference.getQuiz_link();
                    Intent customTabsIntent = new Intent();
                    customTabsIntent.setAction(Intent.ACTION_VIEW);

                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(extras);
                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));

                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabsIntent.setPackage(packageName);
                    customTabsIntent.setData(Uri.parse(strurl));
                    // startActivity throws ActivityNotFoundException when Chrome has no activity
                    // to take the intent.
                    startActivity(customTabsIntent, null);
                } else {
                    Toast.makeText(Get_Views_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Each opening of this screen advances the same static counter as Get_View. Reaching the
        // stored value shows Earn_Daimond_Dialog and resets it to 0.
        if(Utill.Quiz_click_dailog==Preference.getQuiz_click_dialog()){
            Utill.Quiz_click_dailog=0;
            Utill.Earn_Daimond_Dialog(this);
        }else{
            Utill.Quiz_click_dailog=Utill.Quiz_click_dailog+1;
        }
    }

    private void ViewList_ApiCall() {
        Utill.pdialog(Get_Views_List.this);

        // The path carries the user name, for example "viewList/u1" for a stored name of u1.
        App_Controller.getApp().getApi().getViewlist("viewList/" + Preference.getUserName()).enqueue(new Callback<View_ListResponse>() {
            @Override
            public void onResponse(Call<View_ListResponse> call, Response<View_ListResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    // success is a string, so only the exact text "true" counts. Any other value
                    // shows the server's message in a toast instead.
                    if(response.body().getSuccess().equals("true")){
                        viewsList = response.body().getViews();
                        // Only a null list shows the note. An empty list still gets an adapter and
                        // leaves the note hidden with no rows.
                        if(viewsList != null){
                            txt_note.setVisibility(View.GONE);
                            rcy_recyclerview.setVisibility(View.VISIBLE);
                            GetView_List_Adapter getView_list_adapter = new GetView_List_Adapter(Get_Views_List.this, viewsList);
                            rcy_recyclerview.setAdapter(getView_list_adapter);
                        }else {
                            txt_note.setVisibility(View.VISIBLE);
                            rcy_recyclerview.setVisibility(View.GONE);
                        }
                    }else{
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_recyclerview.setVisibility(View.GONE);
                        // Concatenating with the empty string turns a null message into the text
                        // "null" rather than throwing.
                        Toast.makeText(Get_Views_List.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_recyclerview.setVisibility(View.GONE);
                    Toast.makeText(Get_Views_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            // Network or conversion errors end here, with the progress dialog dismissed and the
            // note shown.
            @Override
            public void onFailure(Call<View_ListResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_recyclerview.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Get_Views_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
