package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Lists the user's followers in the shared row layout, without the follow button. The
 * model keeps no picture getter, so the row keeps its placeholder picture. A tap opens the
 * profile.
 */
public class FollowerListAdapter extends RecyclerView.Adapter<FollowerListAdapter.ViewHolder> {

    Activity activity;
    ArrayList<FollowersData> followersDataArrayList;
    LayoutInflater inflater;
    ProgressBar progressBar;

    public FollowerListAdapter(Activity activity, ArrayList<FollowersData> followersDataArrayList, ProgressBar progressBar) {
        this.activity = activity;
        this.followersDataArrayList = followersDataArrayList;
        this.progressBar = progressBar;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_datalist_layout, parent, false);
        return new FollowerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.btn_follow.setVisibility(View.GONE);

        holder.txt_username.setText(followersDataArrayList.get(position).getUserName());
        holder.txt_fullname.setText(followersDataArrayList.get(position).getFullName());

        // The loading spinner is hidden as soon as any row is bound.
        progressBar.setVisibility(View.GONE);

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/_u/" + followersDataArrayList.get(position).getUserName());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage("com.instagram.android");

                try {
                    activity.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + followersDataArrayList.get(position).getUserName())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return followersDataArrayList.size();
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
     * add and filter both replace the list reference, as in the other list adapters, so the
     * adapter shows the caller's list from then on.
     */
    public void add(ArrayList<FollowersData> followersDataArrayList) {
        this.followersDataArrayList = followersDataArrayList;
        notifyDataSetChanged();
    }

    public void filter(ArrayList<FollowersData> followersDataArrayList) {
        this.followersDataArrayList = followersDataArrayList;
        notifyDataSetChanged();
    }
}
