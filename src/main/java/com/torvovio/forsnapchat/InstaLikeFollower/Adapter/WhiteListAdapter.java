/*
 * Shows the saved favourite users using the same row layout as the mutual list, with the follow
 * button hidden. A long press removes the user and saves the shortened list through
 * PrefrenceManager. A tap opens the user's Instagram profile, preferring the app and falling back
 * to a general view intent. The adapter's list is both what is displayed and what is written back
 * to storage.
 */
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
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.WhiteListData;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WhiteListAdapter extends RecyclerView.Adapter<WhiteListAdapter.ViewHolder> {

    Activity activity;
    /**
     * Held by reference. Long presses remove from this same list and then store it, so it is the
     * displayed data and the saved favourites at once.
     */
    ArrayList<WhiteListData> whiteListDataArrayList;
    LayoutInflater inflater;
    private PrefrenceManager mPreferenceManager;

    public WhiteListAdapter(Activity activity, ArrayList<WhiteListData> whiteListDataArrayList) {
        this.activity = activity;
        this.whiteListDataArrayList = whiteListDataArrayList;
        // Created once here, while MutualListAdapter creates its inflater on each
        // onCreateViewHolder call.
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_datalist_layout, parent, false);
        return new WhiteListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A new manager on every bind. The long-press listener reads this field, so it uses the
        // most recently created manager.
        mPreferenceManager = new PrefrenceManager(activity);
        // Rows never offer follow or unfollow in this list.
        holder.btn_follow.setVisibility(View.GONE);

        holder.txt_username.setText(whiteListDataArrayList.get(position).getUserName());
        holder.txt_fullname.setText(whiteListDataArrayList.get(position).getFullName());


        // The same "amp;" stripping as MutualListAdapter: "a=1&amp;b=2" becomes "a=1&b=2".
        Glide.with(activity).load(whiteListDataArrayList.get(position).getProfileImage().replace("amp;", "")).into(holder.img_profile);

        mPreferenceManager.getWhiteList();

        // Long press removes the user from the favourite list
        holder.ll_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Removes by the position captured at bind time. The full redraw rebinds the
                // remaining rows with their new positions before another press. Example: [a, b, c]
                // with a long press on b (position 1) leaves [a, c], and that list is saved.
                whiteListDataArrayList.remove(position);
                notifyDataSetChanged();
                // Overwrites the stored favourites with the whole remaining list.
                mPreferenceManager.putWhiteList(whiteListDataArrayList);

                // Consuming the long press keeps the click listener from also opening the profile.
                return true;
            }
        });


        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the Instagram app is not installed, the "_u/" intent throws
                // ActivityNotFoundException and the plain profile address is opened with no
                // package set.
                Uri uri = Uri.parse("http://instagram.com/_u/" + whiteListDataArrayList.get(position).getUserName());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage("com.instagram.android");

                try {
                    activity.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + whiteListDataArrayList.get(position).getUserName())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return whiteListDataArrayList.size();
    }

    /**
     * Binds the same view ids as MutualListAdapter's holder, since both inflate the same row
     * layout.
     */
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
}
