/*
 * Shows users offered for following, each with a coin reward label and a follow button. The
 * constructor takes the hosting Following_User screen and a click listener, and it builds its
 * preferences once. onBindViewHolder fills each row from the FollowUserResponse.Follower list and
 * passes button taps to the listener's onItemClick with the row position, so the follow itself is
 * left to the caller.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.earndaimond.Following_User;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.FollowUserResponse;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Follow_UserAdpater extends RecyclerView.Adapter<Follow_UserAdpater.ItemImage> {
    public PrefrenceManager mPreferenceManager;
    Context context;
    /**
     * The caller's list is kept by reference and shown as it is.
     */
    List<FollowUserResponse.Follower> array_followers;
    private OnItemClickListener listener;

    public Follow_UserAdpater(Following_User context, List<FollowUserResponse.Follower> array_followers, OnItemClickListener listener) {
        this.context = context;
        this.array_followers = array_followers;
        this.listener = listener;
        // Preferences are created once here and read on every bind for the reward value.
        mPreferenceManager = new PrefrenceManager(context);

    }

    @NonNull
    @Override
    public Follow_UserAdpater.ItemImage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.row_follow_user, parent, false);

        return new ItemImage(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemImage holder, int position) {
        // Glide shows the launcher icon while the photo loads and if loading fails.
        Glide.with(context)
                .load(array_followers.get(position).getProfile())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.mImgProfile);
        holder.txtFullName.setText(array_followers.get(position).getFullname());
        holder.txtUserName.setText(array_followers.get(position).getUsername());


        // The reward from preferences is shown with a leading " +", e.g. 5 becomes " +5", and
        // every row gets the same value.
        holder.follow_coin.setText(" +" + mPreferenceManager.getFollower_coin());
        holder.lnr_follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position was fixed when this row was bound and is passed unchanged to the
                // caller.
                listener.onItemClick(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return array_followers.size();
    }

    /**
     * Implementers must supply both methods; this adapter invokes only onItemClick.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onItemClick(int position);
    }

    public class ItemImage extends RecyclerView.ViewHolder {

        CircleImageView mImgProfile;
        TextView txtFullName, txtUserName, txt_follow_btn, follow_coin;
        LinearLayout lnr_follow_btn;

        public ItemImage(@NonNull View itemView) {
            super(itemView);
            mImgProfile = itemView.findViewById(R.id.imgProfile);
            txtFullName = itemView.findViewById(R.id.txtFullName);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            follow_coin = itemView.findViewById(R.id.follow_coin);
            txt_follow_btn = itemView.findViewById(R.id.txt_follow_btn);
            lnr_follow_btn = itemView.findViewById(R.id.lnr_follow_btn);


        }


    }
}
