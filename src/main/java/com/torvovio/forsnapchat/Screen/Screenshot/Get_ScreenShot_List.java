/*
 * Fetches the current user's screenshot entries from the server, shows them in a vertical list,
 * and opens the tapped entry's user link in whichever app handles it. onCreate sets up the views
 * and checks connectivity, and only then calls ScreenShotList_ApiCall. That call's callback
 * replaces screenshotList and installs the adapter. The item click listener reads the same field,
 * so taps always use whatever the last response supplied. The list and the note text are swapped
 * by each outcome of the request. The header image opens a quiz link, and a shared static counter
 * decides when the earn dialog pops up.
 */
package com.torvovio.forsnapchat.Screen.Screenshot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.Adapter.GetScreenShot_List_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.CommanClass.ViewRecyclerItemClickListener;
import com.torvovio.forsnapchat.Model.Screenshot_ListResponse;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Get_ScreenShot_List extends AppCompatActivity {
    RecyclerView rcy_recyclerview;
    ImageView img_back;
    TextView txt_coins;
    TextView txt_note;
    /**
     * Written by the API callback and read by the click listener by adapter position; the adapter
     * is built on the same list object, so positions line up.
     */
    List<Screenshot_ListResponse.Screenshot> screenshotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Get_ScreenShot_List.this);
        setContentView(R.layout.activity_get__screenshot__list);
        rcy_recyclerview = findViewById(R.id.rcy_recyclerview);
        img_back = findViewById(R.id.img_back);
        txt_coins=findViewById(R.id.txt_coins);
        txt_coins.setText(Preference.getCoins());
        txt_note = findViewById(R.id.txt_note);
        // The note starts hidden and the list shown; each request outcome below flips them as
        // needed.
        txt_note.setVisibility(View.GONE);
        rcy_recyclerview.setVisibility(View.VISIBLE);
        Utill.banner_show(Get_ScreenShot_List.this,findViewById(R.id.lladView),findViewById(R.id.txt_ads_load),"snap");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_recyclerview.setLayoutManager(layoutManager);
        // Lets the RecyclerView skip re-measuring itself when adapter contents change, since its
        // size does not depend on its rows.
        rcy_recyclerview.setHasFixedSize(true);

        //call api for get screen shot list
        Utill.isConnectingToInternet(Get_ScreenShot_List.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean isConnect) {
                if (isConnect) {
                    ScreenShotList_ApiCall();
                } else {
                    // Without a connection, finishAffinity closes this activity and the ones below
                    // it in the task with the same affinity, instead of showing an empty screen.
                    finishAffinity();
                }
            }
        });

        // Taps are resolved by this touch listener rather than the adapter, and position indexes
        // straight into screenshotList.
        rcy_recyclerview.addOnItemTouchListener(new ViewRecyclerItemClickListener(Get_ScreenShot_List.this, rcy_recyclerview, new ViewRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // screenshotList starts as an empty list but is replaced by the response body in
                // ScreenShotList_ApiCall, which may be null.
                if (screenshotList!=null) {
                    // Any exception from looking up the entry or launching the viewer is printed
                    // and swallowed, so a bad row simply does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(screenshotList.get(position).getUserLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(Get_ScreenShot_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this)
                .load(R.drawable.header_play_quiz)
                .into(img_gif);
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preference.getQuiz_link() != null) {
                    // Starts the shared background call before the quiz page is opened.
                    new Utill.Click_Api_Background().execute();
                    Intent mLaunchIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle bundle = new Bundle();
                    // A null session binder under the custom tabs key marks this VIEW intent as a
                    // custom tab request without a connected session. The toolbar colour and
                    // instant-apps extras style it, and setPackage pins which browser must handle
                    // it.
                    bundle.putBinder("android.support.customtabs.extra.SESSION",null);
                    mLaunchIntent.putExtras(bundle);
                    mLaunchIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",getResources().getColor(R.color.yellow));
                    mLaunchIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",true);
                    mLaunchIntent.setPackage("com.android.chrome");
                    mLaunchIntent.setData(Uri.parse(Preference.getQuiz_link()));
                    startActivity(mLaunchIntent, null);
                } else {
                    Toast.makeText(Get_ScreenShot_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Utill.Quiz_click_dailog is static and shared with other screens. With the preference at
        // 3 and the counter at 0, three visits raise it to 3, and the fourth visit shows the
        // dialog and resets it to 0.
        if (Utill.Quiz_click_dailog == Preference.getQuiz_click_dialog()) {
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(Get_ScreenShot_List.this);
        } else {
            ++Utill.Quiz_click_dailog;
        }
    }

    private void ScreenShotList_ApiCall() {
        // The progress dialog opened here is dismissed first in both callbacks, so every outcome
        // clears it.
        Utill.pdialog(Get_ScreenShot_List.this);
        // Relative path with the username appended; for user "abc" it becomes
        // "ScreenShotList/abc".
        String url = "ScreenShotList" + "/" + Preference.getUserName();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which is why they touch views directly.
        App_Controller.getApp().getApi().getScreenshotlist(url).enqueue(new Callback<Screenshot_ListResponse>() {
            @Override
            public void onResponse(Call<Screenshot_ListResponse> call, Response<Screenshot_ListResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // success is a string flag compared exactly to "true"; any other text takes
                    // the else branch.
                    if (response.body().getSuccess().equals("true")) {
                        screenshotList = response.body().getScreenshot();
                        // A non-null but empty list still hides the note and installs an empty
                        // adapter.
                        if (screenshotList != null) {
                            txt_note.setVisibility(View.GONE);
                            rcy_recyclerview.setVisibility(View.VISIBLE);
                            GetScreenShot_List_Adapter getScreenShot_list_adapter = new GetScreenShot_List_Adapter(Get_ScreenShot_List.this, screenshotList);
                            rcy_recyclerview.setAdapter(getScreenShot_list_adapter);
                        } else {
                            txt_note.setVisibility(View.VISIBLE);
                            rcy_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_recyclerview.setVisibility(View.GONE);
                        // The server's message is shown; "" + turns a null message into the text
                        // "null".
                        Toast.makeText(Get_ScreenShot_List.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On an HTTP error, screenshotList keeps its previous value, and the response
                    // message is logged for diagnosis.
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_recyclerview.setVisibility(View.GONE);
                    Toast.makeText(Get_ScreenShot_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Screenshot_ListResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                // Transport or conversion failures end the same way as HTTP errors, but log the
                // throwable's message instead.
                txt_note.setVisibility(View.VISIBLE);
                rcy_recyclerview.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Get_ScreenShot_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
