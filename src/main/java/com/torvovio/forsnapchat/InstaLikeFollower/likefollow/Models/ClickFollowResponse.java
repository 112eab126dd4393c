package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * coin is the user's new total.
 */
public class ClickFollowResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("coin")
    @Expose
    private String coin;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCoin() {
        return coin;
    }
}
