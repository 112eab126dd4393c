/*
 * Fetches, for the current user, the list of other users waiting for follows and shows it through
 * Follow_UserAdpater. When the adapter reports a follow tap, the screen opens that user's profile
 * and at once asks the server to credit the follow. On success the returned coin total is saved
 * and shown, and the row leaves the list. Every request shows the shared progress dialog and
 * closes it in both callbacks.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity.earndaimond;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Adapter.Follow_UserAdpater;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.ApiClient;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.RetrofitService;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ClickFollowResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.FollowUserResponse;
import com.torvovio.forsnapchat.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow users for coins: the users of others' open follow requests. Following one opens the
 * profile, pays the reward and removes the row.
 */
public class Following_User extends AppCompatActivity implements Follow_UserAdpater.OnItemClickListener {

    String userID = "";
    ImageView img_back;
    TextView txt_coins;
    RecyclerView rcy_follow_user;
    List<FollowUserResponse.Follower> array_followers;
    Follow_UserAdpater follow_userAdpater;
    private PrefrenceManager mPreferenceManager;
    public RetrofitService mApiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.following_user);
        mPreferenceManager = new PrefrenceManager(this);
        mApiInterface = ApiClient.getApiClient().create(RetrofitService.class);
        // Read once in onCreate and used by both requests on this screen.
        userID = String.valueOf(mPreferenceManager.getLong("userID"));

        img_back = findViewById(R.id.img_back);
        txt_coins = findViewById(R.id.txt_coins);
        rcy_follow_user = findViewById(R.id.rcy_follow_user);
        rcy_follow_user.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Shows the saved total at once, before any request returns; ClickFollowApiCall later
        // replaces it with the server's figure.
        txt_coins.setText(mPreferenceManager.getTotalcoin());

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        FollowUserApiCall();
    }

    private void FollowUserApiCall() {
        Utill.pdialog(this);
        // The call takes the whole relative path, with the id as its last segment; for userID "42"
        // it asks for InstaSnap/api/follow-user/42.
        Call<FollowUserResponse> call = mApiInterface.getFollowUser("InstaSnap/api/follow-user/" + userID);
        call.enqueue(new Callback<FollowUserResponse>() {
            @Override
            public void onResponse(Call<FollowUserResponse> call, Response<FollowUserResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // Any value other than the exact string "true" shows the server's message, and
                    // no adapter is set, so the list shows nothing.
                    if (response.body().getSuccess().equals("true")) {
                        array_followers = response.body().getFollower();
                        // The adapter gets this activity as its listener, which is how follow taps
                        // come back to onItemClick.
                        follow_userAdpater = new Follow_UserAdpater(Following_User.this, array_followers, Following_User.this);
                        rcy_follow_user.setAdapter(follow_userAdpater);
                    } else {
                        Toast.makeText(Following_User.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Following_User.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowUserResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Toast.makeText(Following_User.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(int position) {

    }

    /**
     * The adapter's follow button: opens the profile as the other list adapters do, then asks
     * the server for the reward.
     */
    @Override
    public void onItemClick(int position) {
        // The position is used as an index into array_followers, the list the adapter was given.
        FollowUserResponse.Follower follower = array_followers.get(position);

        Uri uri = Uri.parse("http://instagram.com/_u/" + follower.getUsername());
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the app's package makes a missing app throw
        // ActivityNotFoundException, and the catch then opens the web profile; the _u path is used
        // only for the app.
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + follower.getUsername())));
        }

        // Sent without waiting for the profile to be viewed or followed, so the reward request
        // goes out while the other app is opening.
        ClickFollowApiCall(follower);
    }

    /**
     * The follower object is captured rather than its position, so the row removed on success is
     * the one tapped even if the list changed in the meantime.
     */
    private void ClickFollowApiCall(final FollowUserResponse.Follower follower) {
        Utill.pdialog(this);
        Call<ClickFollowResponse> call = mApiInterface.getclickfollow(userID, follower.getUsername());
        call.enqueue(new Callback<ClickFollowResponse>() {
            @Override
            public void onResponse(Call<ClickFollowResponse> call, Response<ClickFollowResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equals("true")) {
                        // The server answers with the new total, which replaces the stored one
                        // rather than being added to it.
                        mPreferenceManager.setTotalcoin(response.body().getCoin());
                        txt_coins.setText(mPreferenceManager.getTotalcoin());
                        // notifyDataSetChanged rebinds every row, so the positions the adapter
                        // hands back stay in step with the list.
                        array_followers.remove(follower);
                        follow_userAdpater.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Following_User.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Following_User.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClickFollowResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Toast.makeText(Following_User.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
