/*
 * Fills the shared user-list rows from FollowersData by handing the base adapter each item's user
 * name, full name and picture, and hides the screen's loading spinner once rows start to bind.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;

import java.util.ArrayList;

/**
 * Lists the user's followers.
 */
public class FollowerListAdapter extends UserListAdapter<FollowersData> {

    ProgressBar progressBar;

    /**
     * The spinner belongs to the calling screen; this adapter only hides it.
     */
    public FollowerListAdapter(Activity activity, ArrayList<FollowersData> followersDataArrayList, ProgressBar progressBar) {
        super(activity, followersDataArrayList);
        this.progressBar = progressBar;
    }

    @Override
    String getUserName(FollowersData data) {
        // Each getter returns the field as stored, with no formatting.
        return data.getUserName();
    }

    @Override
    String getFullName(FollowersData data) {
        return data.getFullName();
    }

    @Override
    String getProfileImage(FollowersData data) {
        return data.getProfileImage();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The loading spinner is hidden as soon as any row is bound.
        progressBar.setVisibility(View.GONE);
    }
}
