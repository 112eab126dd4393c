package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Lists users in the shared row layout, without the follow button: FollowerListAdapter and
 * FollowingListAdapter name the row's user, full name and picture. A tap opens the profile.
 */
public abstract class UserListAdapter<T> extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    Activity activity;
    ArrayList<T> dataArrayList;
    LayoutInflater inflater;

    UserListAdapter(Activity activity, ArrayList<T> dataArrayList) {
        this.activity = activity;
        this.dataArrayList = dataArrayList;
        inflater = LayoutInflater.from(activity);
    }

    abstract String getUserName(T data);

    abstract String getFullName(T data);

    abstract String getProfileImage(T data);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_datalist_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.btn_follow.setVisibility(View.GONE);

        holder.txt_username.setText(getUserName(dataArrayList.get(position)));
        holder.txt_fullname.setText(getFullName(dataArrayList.get(position)));
        Glide.with(activity).load(getProfileImage(dataArrayList.get(position)).replace("amp;", "")).into(holder.img_profile);

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/_u/" + getUserName(dataArrayList.get(position)));
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage("com.instagram.android");

                try {
                    activity.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + getUserName(dataArrayList.get(position)))));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_username;
        private final TextView txt_fullname;
        private final CircleImageView img_profile;
        private final LinearLayout ll_main;
        private final LinearLayout btn_follow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_username = itemView.findViewById(R.id.txt_username);
            txt_fullname = itemView.findViewById(R.id.txt_fullname);
            img_profile = itemView.findViewById(R.id.img_profile);
            ll_main = itemView.findViewById(R.id.ll_main);
            btn_follow = itemView.findViewById(R.id.btn_follow);
        }
    }

    /**
     * add and filter both replace the list reference, as in the other list adapters, so the
     * adapter shows the caller's list from then on.
     */
    public void add(ArrayList<T> dataArrayList) {
        this.dataArrayList = dataArrayList;
        notifyDataSetChanged();
    }

    public void filter(ArrayList<T> dataArrayList) {
        this.dataArrayList = dataArrayList;
        notifyDataSetChanged();
    }
}
