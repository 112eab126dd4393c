package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the follow, screenshot and view completion calls. totalCoin is the user's new total.
 */
public class DoFollowCompleteResponse {
    @SerializedName("success")
    public String success;
    @SerializedName("totalCoin")
    public String totalCoin;
    @SerializedName("message")
    public String message;
}
