/*
 * Shows a list of accounts in a RecyclerView and lets the user unfollow each one, mark it as a
 * favourite, or open its profile. onBindViewHolder fills each row and wires three handlers. A
 * button tap stores the row position and calls followerlist_method, which reads the cookie and
 * CSRF token from PrefrenceManager, builds the unfollow URL in fields and starts
 * follower_user_back. That task posts the request off the main thread, records the outcome in the
 * shared success field, and back on the main thread removes the stored row when it succeeded. A
 * long press toggles the account in the favourites list, which is kept both in Utill and in
 * preferences.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingCommon;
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

public class DonotFollowBackAdapter extends RecyclerView.Adapter<DonotFollowBackAdapter.ViewHolder> {

    private PrefrenceManager mPreferenceManager;
    /**
     * Session cookie and CSRF token, copied from preferences just before each request; the
     * background task reads them from these fields rather than taking parameters.
     */
    String cookie,x_csrf;
    /**
     * Unfollow endpoint for the tapped user, set by followerlist_method and read by
     * doInBackground.
     */
    private String url;
    public String requestuserID;
    /**
     * Position of the row whose button was tapped last; onPostExecute removes this index from the
     * list when the request succeeds.
     */
    private int userpos;
    /**
     * Outcome of the latest request: written on the background thread, then read and cleared in
     * onPostExecute.
     */
    Boolean success = true;
    /**
     * Backing list for the rows; it is replaced by filter and shrinks by one on each successful
     * unfollow.
     */
    ArrayList<FollowingCommon> doNotFollowBackDataArrayList;
    LayoutInflater inflater;
    Activity activity;

    int pos;

    public DonotFollowBackAdapter(Activity activity, ArrayList<FollowingCommon> doNotFollowBackDataArrayList) {
        this.activity = activity;
        this.doNotFollowBackDataArrayList = doNotFollowBackDataArrayList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_datalist_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new PrefrenceManager is built on every bind, and the listeners below use whichever
        // instance the field holds when they fire.
        mPreferenceManager = new PrefrenceManager(activity);
        // The stored favourites are copied into the shared Utill list only when some exist, so a
        // null or empty store leaves the in-memory list as it is.
        if (mPreferenceManager.getWhiteList() != null && mPreferenceManager.getWhiteList().size() != 0) {

            Utill.whiteListDataArrayListdonotfollowback = mPreferenceManager.getWhiteList();
        }
        mPreferenceManager = new PrefrenceManager(activity);
        // Every row in this list shows the same action label.
        holder.txt_btn_follow.setText("Unfollow");

        final String userid = doNotFollowBackDataArrayList.get(position).getUserId();

        holder.txt_username.setText(doNotFollowBackDataArrayList.get(position).getUserName());
        holder.txt_fullname.setText(doNotFollowBackDataArrayList.get(position).getFullName());
        // Removing "amp;" turns an escaped "&amp;" into "&" before Glide loads the URL, e.g.
        // "p.jpg?a=1&amp;b=2" becomes "p.jpg?a=1&b=2".
        Glide.with(activity).load(doNotFollowBackDataArrayList.get(position).getProfileImage().replace("amp;","")).into(holder.img_profile);

        holder.btn_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position was captured when this row was bound; storing it lets the task
                // remove that row after the server answers.
                userpos = position;
                DonotFollowBackAdapter.this.followerlist_method(userid);
            }
        });

        holder.ll_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The favourites are walked by user name. A match removes entry i from the Utill
                // list and saves it. Reaching the last index without a match appends a new
                // WhiteListData built from this row. For example, with stored [a, b] and row c,
                // i=0 does not match, and i=1 is the last index, so c is added, giving [a, b, c].
                if (mPreferenceManager.getWhiteList() != null && mPreferenceManager.getWhiteList().size() != 0) {

                    for (int i = 0; i < mPreferenceManager.getWhiteList().size(); i++) {

                        if (doNotFollowBackDataArrayList.get(position).getUserName().equals(mPreferenceManager.getWhiteList().get(i).getUserName())) {

                            Utill.whiteListDataArrayListdonotfollowback.remove(i);
                            mPreferenceManager.putWhiteList(Utill.whiteListDataArrayListdonotfollowback);
                            Toast.makeText(activity, "User removed from Favourite", Toast.LENGTH_SHORT).show();
                            break;

                        } else if (i == mPreferenceManager.getWhiteList().size() - 1) {

                            WhiteListData data = new WhiteListData();
                            data.setFullName(doNotFollowBackDataArrayList.get(position).getFullName());
                            data.setUserName(doNotFollowBackDataArrayList.get(position).getUserName());
                            data.setProfileImage(doNotFollowBackDataArrayList.get(position).getProfileImage());

                            Utill.whiteListDataArrayListdonotfollowback.add(data);
                            mPreferenceManager.putWhiteList(Utill.whiteListDataArrayListdonotfollowback);

                            Toast.makeText(activity, "User added to Faourite", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                } else {

                    // With no stored favourites, this row simply becomes the first entry.
                    WhiteListData data = new WhiteListData();
                    data.setFullName(doNotFollowBackDataArrayList.get(position).getFullName());
                    data.setUserName(doNotFollowBackDataArrayList.get(position).getUserName());
                    data.setProfileImage(doNotFollowBackDataArrayList.get(position).getProfileImage());

                    Utill.whiteListDataArrayListdonotfollowback.add(data);
                    mPreferenceManager.putWhiteList(Utill.whiteListDataArrayListdonotfollowback);

                    Toast.makeText(activity, "User added to Favourite", Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the long press, so the plain click handler below does
                // not also fire.
                return true;
            }
        });

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "_u/" path combined with setPackage asks the Instagram app to open the
                // profile. If that app is not installed, startActivity throws
                // ActivityNotFoundException and a web URL is opened instead.
                Uri uri = Uri.parse("http://instagram.com/_u/" + doNotFollowBackDataArrayList.get(position).getUserName());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage("com.instagram.android");

                try {
                    activity.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/xxx")));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return doNotFollowBackDataArrayList.size();
    }

    /**
     * The caller's list is stored by reference, not copied, and every row is redrawn.
     */
    public void filter(ArrayList<FollowingCommon> doNotFollowBackDataArrayList) {
        this.doNotFollowBackDataArrayList = doNotFollowBackDataArrayList;

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_username;
        private final TextView txt_fullname;
        private final CircleImageView img_profile;
        private final LinearLayout btn_follow;
        private final TextView txt_btn_follow;
        private final LinearLayout ll_main;

        public ViewHolder(View view) {
            super(view);

            txt_username = view.findViewById(R.id.txt_username);
            txt_fullname = view.findViewById(R.id.txt_fullname);
            img_profile = view.findViewById(R.id.img_profile);
            btn_follow = view.findViewById(R.id.btn_follow);
            txt_btn_follow = view.findViewById(R.id.txt_btn_follow);
            ll_main = view.findViewById(R.id.ll_main);
        }
    }


    /**
     * Runs on the main thread before the task starts, because follower_user_back reads url, cookie
     * and x_csrf from these fields.
     */
    private void followerlist_method(String userid) {
        cookie = mPreferenceManager.getCookie();
        x_csrf = mPreferenceManager.getCSRFToken();
        this.requestuserID = userid;
        url = String.format("https://www.instagram.com/web/friendships/%s/unfollow/", userid);
        // Each tap starts a new task; execute() is called with no arguments, so params in
        // doInBackground is empty.
        new follower_user_back().execute();

    }

    private class follower_user_back extends AsyncTask<String, Void, StringResponse> {
        public String stFeedResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Held until the answer, so no other row is tapped meanwhile.
            Utill.pdialog(activity);
        }

        @Override
        protected StringResponse doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();

                // The POST has an empty JSON body because the action and user id are carried in
                // the URL; the session cookie and matching CSRF header authenticate the call.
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
                try (Response response = client.newCall(request).execute()) {
                    // Any 2xx status counts as success; try-with-resources closes the response
                    // body.
                    success = response.isSuccessful();
                    Log.d("Userlike", "" + response.message());
                }
            } catch (Exception e) {
                // Any exception, including a network failure, is treated as a failed request.
                success = false;
                e.printStackTrace();
            }
            // The returned StringResponse carries nothing from the server; the outcome travels
            // only through success.
            return new StringResponse();
        }

        @Override
        protected void onPostExecute(StringResponse response) {
            super.onPostExecute(response);
            try {

                if (success) {
                    success = false;
                    Log.d("Follow_button_response", "onPostExecute__success: ");

                    // The row tapped last is removed by index. notifyDataSetChanged then rebinds
                    // every row, so the positions captured by the listeners match the shorter
                    // list.
                    doNotFollowBackDataArrayList.remove(userpos);
                    notifyDataSetChanged();

                    // The progress dialog from onPreExecute is dismissed on both branches.
                    Utill.pdialog_dismiss();

                    Toast.makeText(activity, "User Unfollowed", Toast.LENGTH_SHORT).show();
                } else {

                    Log.d("Follow_button_response", "onPostExecute__Fail: ");
                    Utill.pdialog_dismiss();

                    Toast.makeText(activity, "User Unfollowed Fail", Toast.LENGTH_SHORT).show();
                    Toast.makeText(activity, "Please wait some time and than try again", Toast.LENGTH_SHORT).show();
                }

                Log.e("TAG_MEDIA", "Media Like Details = " + response.getResponseString());

            } catch (Exception e) {
                // Exceptions here are only printed, so the user sees no message for them.
                e.printStackTrace();
            }
        }
    }

}
