package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.app.Activity;

import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingData;

import java.util.ArrayList;

/**
 * Lists the accounts the user follows.
 */
public class FollowingListAdapter extends UserListAdapter<FollowingData> {

    public FollowingListAdapter(Activity activity, ArrayList<FollowingData> followingDataArrayList) {
        super(activity, followingDataArrayList);
    }

    @Override
    String getUserName(FollowingData data) {
        return data.getUserName();
    }

    @Override
    String getFullName(FollowingData data) {
        return data.getFullName();
    }

    @Override
    String getProfileImage(FollowingData data) {
        return data.getProfileImage();
    }
}
