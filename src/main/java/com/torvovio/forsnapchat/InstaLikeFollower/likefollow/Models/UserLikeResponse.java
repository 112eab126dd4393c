package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * coin is the user's new total; insta_like is the text shown when the like is refused.
 */
public class UserLikeResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("insta_like")
    @Expose
    private String insta_like;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCoin() {
        return coin;
    }

    public String getInsta_like() {
        return insta_like;
    }
}
