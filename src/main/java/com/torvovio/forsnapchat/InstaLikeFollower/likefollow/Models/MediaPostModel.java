package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Instagram media item of a TopPostModel page; nothing in the app reads it yet.
 */
public class MediaPostModel {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
