/*
 * Gson model for the guest-login reply: a success flag and message text.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Model;

import com.google.gson.annotations.SerializedName;

public class GuestloginResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("message")
    public String message;
}
