/*
 * Shows the coin balance and a banner, checks the network, then requests the list for the stored
 * user name and draws it with GetFollower_List_Adapter. The reply replaces followingList, which
 * the row click handler reads by position, so rows and taps refer to the same list. A reply whose
 * success isn't the text true shows its message and txt_note. An error status or a failed call
 * shows a generic toast and txt_note. No connection closes the activity stack with finishAffinity.
 */
package com.torvovio.forsnapchat.Screen.Follower;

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

import com.torvovio.forsnapchat.Adapter.GetFollower_List_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.CommanClass.ViewRecyclerItemClickListener;
import com.torvovio.forsnapchat.Model.Following_ListResponse;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the list returned for FollowingList/<user name>. Tapping a row opens that entry's user
 * link with ACTION_VIEW.
 */
public class Get_Follower_List extends AppCompatActivity {

    RecyclerView rcy_recyclerview;
    ImageView img_back;
    /**
     * Starts empty and is replaced by the server's list on success. That list can be null when the
     * reply lacks the following key.
     */
    List<Following_ListResponse.Following> followingList = new ArrayList<>();

    TextView txt_note, txt_coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Get_Follower_List.this);
        setContentView(R.layout.get_follower_list);

        rcy_recyclerview = findViewById(R.id.rcy_recyclerview);
        img_back = findViewById(R.id.img_back);
        txt_coins = findViewById(R.id.txt_coins);
        txt_coins.setText(Preference.getCoins());
        txt_note = findViewById(R.id.txt_note);

        txt_note.setVisibility(View.GONE);
        // Begins with the list shown; the callbacks switch to txt_note when there is nothing to
        // draw.
        rcy_recyclerview.setVisibility(View.VISIBLE);

        LinearLayout lladView = findViewById(R.id.lladView);
        TextView txt_ads_load = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, lladView, txt_ads_load, "snap");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_recyclerview.setLayoutManager(layoutManager);
        rcy_recyclerview.setHasFixedSize(true);

        // With no connection, finishAffinity closes this activity and those below it in the task
        // instead of loading.
        Utill.isConnectingToInternet(Get_Follower_List.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean status) {
                if (status == true) {

                    FollowerList_ApiCall();
                } else {

                    finishAffinity();
                }
            }
        });

        rcy_recyclerview.addOnItemTouchListener(new ViewRecyclerItemClickListener(this, rcy_recyclerview, new ViewRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The null check covers a reply without a following array. A null link, an index
                // out of range or no app able to handle the URI all end in the catch, which only
                // prints the stack trace.
                if (followingList != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(followingList.get(position).getUserLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(Get_Follower_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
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
    }

    private void FollowerList_ApiCall() {
        Utill.pdialog(Get_Follower_List.this);

        // The path segment FollowingList/ is joined to the user name saved in Preference; for the
        // name user1 the argument is FollowingList/user1.
        App_Controller.getApp().getApi().getFollowinglist("FollowingList/" + Preference.getUserName()).enqueue(new Callback<Following_ListResponse>() {
            @Override
            public void onResponse(Call<Following_ListResponse> call, Response<Following_ListResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    // success is compared as text, so only the exact string true counts and any
                    // other value falls to the message branch.
                    if (response.body().getSuccess().equals("true")) {
                        followingList = response.body().getFollowing();
                        // An empty but non-null list still takes this branch, so an adapter with
                        // no rows is set and the note stays hidden.
                        if (followingList != null) {
                            txt_note.setVisibility(View.GONE);
                            rcy_recyclerview.setVisibility(View.VISIBLE);
                            GetFollower_List_Adapter getFollower_list_adapter = new GetFollower_List_Adapter(Get_Follower_List.this, followingList);
                            rcy_recyclerview.setAdapter(getFollower_list_adapter);
                        } else {
                            txt_note.setVisibility(View.VISIBLE);
                            rcy_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_recyclerview.setVisibility(View.GONE);
                        // Shows the server's own message. The empty-string prefix turns a null
                        // message into the text null rather than throwing.
                        Toast.makeText(Get_Follower_List.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_recyclerview.setVisibility(View.GONE);
                    Toast.makeText(Get_Follower_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            // No usable response, such as a network error or an unparsable body, gives the same
            // end state as an error status: the note is shown and the list hidden.
            @Override
            public void onFailure(Call<Following_ListResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_recyclerview.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Get_Follower_List.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
