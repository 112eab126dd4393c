/*
 * Shows a list of accounts with a follow button and opens each profile on tap. Pressing follow
 * stores the row position and calls followerlist_method, which reads the cookie and CSRF token
 * from PrefrenceManager, builds the follow URL in fields and starts follower_user_back. That task
 * posts the request in the background and records the outcome in success. Back on the main thread,
 * it either reports a pending request for private accounts or removes the row for public ones. The
 * list is swapped by add or filter, and both redraw every row.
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
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowBackData;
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

public class FollowBackAdapter extends RecyclerView.Adapter<FollowBackAdapter.ViewHolder> {

    private PrefrenceManager mPreferenceManager;
    String cookie,x_csrf;
    private String url;
    public String requestuserID;
    LayoutInflater inflater;
    Activity activity;
    ArrayList<FollowBackData> followBackDataArrayList;
    /**
     * Set in onPostExecute: true when the last successful follow went to a private account, false
     * when it went to a public one.
     */
    private boolean isexist = false;
    /**
     * Row index that onPostExecute uses both to check privacy and to remove the row.
     */
    private int userpos;
    private int uspos;
        int pos;


        private ArrayList<WhiteListData> whiteListData1=new ArrayList<>();


        /**
         * Outcome of the latest request, written by doInBackground and read and cleared in
         * onPostExecute.
         */
        Boolean success = true;

        public FollowBackAdapter(Activity activity, ArrayList<FollowBackData> followBackDataArrayList) {
            this.activity = activity;
            this.followBackDataArrayList = followBackDataArrayList;
    }

        @Override
        public ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){

            // A new inflater is taken from the activity on each call.
            inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.user_datalist_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder (ViewHolder holder,final int position){
            // Each bind replaces the preferences instance; followerlist_method reads the cookie
            // and token through whichever instance the field holds at tap time.
            mPreferenceManager = new PrefrenceManager(activity);

            holder.txt_username.setText(followBackDataArrayList.get(position).getUserName());
            holder.txt_fullname.setText(followBackDataArrayList.get(position).getFullName());
            // Removing "amp;" turns an escaped "&amp;" in the image URL back into "&" before Glide
            // loads it.
            Glide.with(activity).load(followBackDataArrayList.get(position).getProfileImage().replace("amp;","")).into(holder.img_profile);


            final String userid = followBackDataArrayList.get(position).getUserId();

            holder.btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // uspos and userpos both receive the position captured at bind time;
                    // onPostExecute reads userpos.
                    uspos=position;
                    userpos = position;

                    FollowBackAdapter.this.followerlist_method(userid);
                }
            });

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The app-specific "_u/" link goes to the Instagram app through setPackage,
                    // and a web URL is used if that app is missing.
                    Uri uri = Uri.parse( "http://instagram.com/_u/" + followBackDataArrayList.get(position).getUserName());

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
        public int getItemCount () {

            return followBackDataArrayList.size();
        }

        /**
         * add and filter behave the same way: each keeps the caller's list by reference and
         * redraws all rows.
         */
        public void add (ArrayList<FollowBackData> followBackDataArrayList){
            this.followBackDataArrayList = followBackDataArrayList;
            notifyDataSetChanged();

        }

        public void filter(ArrayList<FollowBackData> followBackDataArrayList) {
            this.followBackDataArrayList  = followBackDataArrayList;
            notifyDataSetChanged();
        }

        public interface OnItemClickListener {
            void onItemClick(String id);
        }

        /**
         * Being static, the holder keeps no reference to the adapter; the row views are looked up
         * once, when the layout is inflated.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView txt_username;
            private final TextView txt_fullname;
            private final CircleImageView img_profile;
            private LinearLayout btn_follow;
            public TextView txt_btn_follow,txt_requested;
            private final LinearLayout ll_main;

            public ViewHolder (View view){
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
         * Must run before the task starts, since follower_user_back reads url, cookie and x_csrf
         * from these fields.
         */
        private void followerlist_method (String userid){

            cookie = mPreferenceManager.getCookie();
            x_csrf = mPreferenceManager.getCSRFToken();
            this.requestuserID=userid;
            url = String.format("https://www.instagram.com/web/friendships/%s/follow/", userid);

            new FollowBackAdapter.follower_user_back().execute();

        }

        private class follower_user_back extends AsyncTask<String, Void, StringResponse> {
            public String stFeedResult;

            @Override
            protected void onPreExecute () {
                super.onPreExecute();
                // Held until the answer, so no other row is tapped meanwhile.
                Utill.pdialog(activity);
            }

            @Override
            protected StringResponse doInBackground (String... params){
                try {
                    OkHttpClient client = new OkHttpClient();

                    // The POST has an empty JSON body; the endpoint and user come from the URL,
                    // and authentication comes from the cookie and CSRF headers.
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
                        // Any 2xx status counts as success, and try-with-resources closes the
                        // response.
                        success = response.isSuccessful();
                        Log.d("Userlike", "" + response.message());
                    }
                } catch (Exception e) {
                    // Any exception, including a network failure, counts as a failed follow.
                    success = false;
                    e.printStackTrace();
                }
                return new StringResponse();
            }

            @Override
            protected void onPostExecute (StringResponse response){
                super.onPostExecute(response);
                try {
                    // The dialog is dismissed before the branches run, so it closes whichever path
                    // is taken.
                    Utill.pdialog_dismiss();
                    if (success) {
                        success = false;

                        // is_private is compared as a string. "true" means the follow became a
                        // pending request, so the row stays and only "Requested" is shown; any
                        // other value takes the removal branch.
                        if (followBackDataArrayList.get(userpos).getIs_private().equals("true")) {

                            Toast.makeText(activity, "Requested", Toast.LENGTH_SHORT).show();
                            isexist=true;
                        } else {
                            isexist=false;
                            // For a public account, the row is removed by its stored index, and
                            // all rows are rebound so the captured positions match the shorter
                            // list.
                            followBackDataArrayList.remove(userpos);
                            notifyDataSetChanged();
                        Toast.makeText(activity, "User Followed", Toast.LENGTH_SHORT).show();

                        }


                    } else {
                        // On failure the row stays, so the user can tap follow again.
                        Toast.makeText(activity, "Please wait some time and than try again", Toast.LENGTH_SHORT).show();

                    }

                    Log.e("TAG_MEDIA", "Media Like Details = " + response.getResponseString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

}
