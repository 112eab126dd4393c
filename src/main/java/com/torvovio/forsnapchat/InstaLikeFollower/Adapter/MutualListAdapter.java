/*
 * Shows the mutual users as rows, each with an Unfollow button, a long press that adds or removes
 * the user from the favourite list, and a tap that opens the user's Instagram profile. Unfollowing
 * is split into steps. The click saves the row position in userpos. followerlist_method copies the
 * cookie, CSRF token and URL into adapter fields. follower_user_back reads those fields, sends the
 * request in the background, records the outcome in success, and on success removes the row at
 * userpos. Favourites are stored through PrefrenceManager and also kept in
 * Utill.whiteListDataArrayListmutual.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.MutualData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.WhiteListData;
import com.torvovio.forsnapchat.InstaLikeFollower.StringResponse;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MutualListAdapter extends RecyclerView.Adapter<MutualListAdapter.ViewHolder> {

    Activity activity;
    ArrayList<MutualData> mutualDataArrayList;
    LayoutInflater inflater;
    private PrefrenceManager mPreferenceManager;
    /**
     * Loaded from preferences on each long press and used only when the stored favourites are
     * non-empty. Otherwise the else branch adds the user directly.
     */
    private ArrayList<WhiteListData> whiteListData1 = new ArrayList<>();
    /**
     * After the loop, true means the last comparison did not match and no entry was removed. False
     * means a matching entry was found and removed.
     */
    private boolean isexist;
    /**
     * Hidden on every bind, so it disappears once the first row is drawn.
     */
    ProgressBar progressBar;
    /**
     * Not read by the methods here.
     */
    int pos;
    private int userpos;

    /**
     * The list is kept by reference, so the row removed after a successful unfollow is also
     * removed from the caller's list.
     */
    public MutualListAdapter(Activity activity, ArrayList<MutualData> mutualDataArrayList, ProgressBar progressBar) {
        this.activity = activity;
        this.mutualDataArrayList = mutualDataArrayList;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.user_datalist_layout, parent, false);
        return new MutualListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A new manager is created on every bind. All rows' listeners read this field, so they use
        // the one from the most recently bound row.
        mPreferenceManager = new PrefrenceManager(activity);

        // Refreshes the shared favourites list from storage only when something is stored. With an
        // empty store, the shared list keeps its current contents.
        if (mPreferenceManager.getWhiteList() != null && mPreferenceManager.getWhiteList().size() != 0) {
            Utill.whiteListDataArrayListmutual = mPreferenceManager.getWhiteList();
        }

        // Every row here offers only the unfollow action.
        holder.txt_btn_follow.setText("Unfollow");

        final String userid = mutualDataArrayList.get(position).getUserId();

        holder.txt_username.setText(mutualDataArrayList.get(position).getUserName());
        holder.txt_fullname.setText(mutualDataArrayList.get(position).getFullName());


        // Image URLs may carry HTML-escaped ampersands. Removing "amp;" turns "a=1&amp;b=2" into
        // "a=1&b=2" before Glide loads it.
        Glide.with(activity).load(mutualDataArrayList.get(position).getProfileImage().replace("amp;", "")).into(holder.img_profile);

        progressBar.setVisibility(View.GONE);

        holder.btn_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is kept in a field because onPostExecute removes the row by this
                // index once the request ends. The progress dialog held meanwhile keeps a second
                // tap from overwriting it.
                userpos = position;

                followerlist_method(userid);
            }
        });


        // Long press toggles the user in the favourite (white) list
        holder.ll_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (mPreferenceManager.getWhiteList() != null && mPreferenceManager.getWhiteList().size() != 0) {
                    whiteListData1 = mPreferenceManager.getWhiteList();
                }

                if (mPreferenceManager.getWhiteList() != null && mPreferenceManager.getWhiteList().size() != 0) {

                    // Example: stored [a, b], row user b. At i=0 "a" does not match, so isexist is
                    // set true. At i=1 it matches, so index 1 is removed, the list is saved and
                    // the loop breaks with isexist false, so nothing is added. For row user c,
                    // both comparisons miss, isexist ends true, and c is added below.
                    for (int i = 0; i < whiteListData1.size(); i++) {

                        if (!mutualDataArrayList.get(position).getUserName().equals(whiteListData1.get(i).getUserName())) {
                            isexist = true;
                        } else {
                            isexist = false;
                            whiteListData1.remove(i);
                            // Removes the same index from the shared list. Both lists were loaded
                            // from the same stored favourites, at bind time and on this press.
                            Utill.whiteListDataArrayListmutual.remove(i);
                            Toast.makeText(activity, "User removed from Favourite", Toast.LENGTH_SHORT).show();
                            mPreferenceManager.putWhiteList(whiteListData1);
                            break;

                        }
                    }

                    if (isexist) {
                        WhiteListData data = new WhiteListData();
                        data.setFullName(mutualDataArrayList.get(position).getFullName());
                        data.setUserName(mutualDataArrayList.get(position).getUserName());
                        data.setProfileImage(mutualDataArrayList.get(position).getProfileImage());

                        // Appends to the shared list and saves that list rather than
                        // whiteListData1, so the stored favourites become the shared list plus the
                        // new user.
                        Utill.whiteListDataArrayListmutual.add(data);
                        mPreferenceManager.putWhiteList(Utill.whiteListDataArrayListmutual);
                        Toast.makeText(activity, "User added to Favourite", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // No favourites are stored yet, so the user is added without searching.
                    WhiteListData data = new WhiteListData();
                    data.setFullName(mutualDataArrayList.get(position).getFullName());
                    data.setUserName(mutualDataArrayList.get(position).getUserName());
                    data.setProfileImage(mutualDataArrayList.get(position).getProfileImage());

                    Utill.whiteListDataArrayListmutual.add(data);
                    mPreferenceManager.putWhiteList(Utill.whiteListDataArrayListmutual);
                    Toast.makeText(activity, "User added to Favourite", Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the long press, so the row's click listener does not
                // also open the profile.
                return true;
            }
        });


        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "_u/" path with the package set targets the Instagram app. If that app is
                // missing, startActivity throws ActivityNotFoundException and the fallback opens
                // the plain profile address with no package, so another app can handle it.
                Uri uri = Uri.parse("http://instagram.com/_u/" + mutualDataArrayList.get(position).getUserName());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage("com.instagram.android");

                try {
                    activity.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + mutualDataArrayList.get(position).getUserName())));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mutualDataArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_username;
        private final TextView txt_fullname;
        private final CircleImageView img_profile;
        private final LinearLayout ll_main;
        private final TextView txt_btn_follow;
        private final LinearLayout btn_follow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_username = itemView.findViewById(R.id.txt_username);
            txt_fullname = itemView.findViewById(R.id.txt_fullname);
            img_profile = itemView.findViewById(R.id.img_profile);
            ll_main = itemView.findViewById(R.id.ll_main);
            txt_btn_follow = itemView.findViewById(R.id.txt_btn_follow);
            btn_follow = itemView.findViewById(R.id.btn_follow);

        }

    }

    /**
     * Replaces the list reference and redraws every row. filter has the same body.
     */
    public void add(ArrayList<MutualData> mutualDataArrayList) {
        this.mutualDataArrayList = mutualDataArrayList;
        notifyDataSetChanged();
    }

    public void filter(ArrayList<MutualData> mutualDataArrayList) {
        this.mutualDataArrayList = mutualDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Reads the cookie and CSRF token at click time and stores them, with the user id and URL, in
     * fields that follower_user_back reads. For user id "123" the %s slot gives a path ending in
     * friendships/123/unfollow/.
     */
    private void followerlist_method(String userid) {
        cookie = mPreferenceManager.getCookie();
        x_csrf = mPreferenceManager.getCSRFToken();
        requestuserID = userid;
        url = String.format("https://www.instagram.com/web/friendships/%s/unfollow/", requestuserID);

        // No arguments are passed. doInBackground ignores its params and uses the fields set just
        // above.
        new follower_user_back().execute();
    }

    /**
     * cookie and x_csrf are set by followerlist_method and sent as headers in doInBackground.
     */
    String cookie;
    String x_csrf;
    public String requestuserID;
    private String url;
    /**
     * The outcome of the last request, written in doInBackground and read in onPostExecute.
     */
    Boolean success = true;

    // Sends the unfollow request for the selected user
    private class follower_user_back extends AsyncTask<String, Void, StringResponse> {

        public String stFeedResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utill.pdialog(activity);
        }

        @Override
        protected StringResponse doInBackground(String... params) {
            // The call runs here, so success holds its outcome before onPostExecute.
            StringResponse stringResponse = new StringResponse();

            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(MediaType.parse("application/json"), ""))
                        .header(Utill.COOKIE, cookie)
                        .header("X-CSRFToken", x_csrf)
                        .header("User-Agent", Utill.USER_AGENT)
                        .header("Host", "www.instagram.com")
                        .header("Accept", "*/*")
                        .header("Cache-Control", "no-cache")
                        .header("Accept-Encoding", "gzip, deflate, br")
                        .build();

                // Try-with-resources closes the response. Only isSuccessful, a 2xx status, is
                // used, and the body is never read.
                try (Response response = client.newCall(request).execute()) {
                    success = response.isSuccessful();
                    Log.d("Userlike", "" + response.message());
                }

            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
            // Returned without any data set. onPostExecute only logs its getResponseString value.
            return stringResponse;
        }

        @Override
        protected void onPostExecute(StringResponse s) {
            super.onPostExecute(s);
            try {
                // Called before the branch so it runs for both outcomes.
                Utill.pdialog_dismiss();
                if (success) {
                    success = false;

                    Log.d("Follow_button_response", "onPostExecute__success: ");
                    // Removes by the position saved at click time. notifyDataSetChanged rebinds
                    // every row, so the positions captured by the remaining rows' listeners are
                    // refreshed to the shorter list.
                    mutualDataArrayList.remove(userpos);
                    notifyDataSetChanged();
                    Toast.makeText(activity, "User Unfollowed", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("Follow_button_response", "onPostExecute__Fail: ");
                    Toast.makeText(activity, "User Unfollowed Fail", Toast.LENGTH_SHORT).show();
                    Toast.makeText(activity, "Please wait some time and than try again", Toast.LENGTH_SHORT).show();
                }

                Log.e("TAG_MEDIA", "Media Like Details = " + s.getResponseString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
