package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.SerializedName;

/**
 * coin is the user's new total.
 */
public class QuizeCoinResponse {
    @SerializedName("success")
    public String success;
    @SerializedName("coin")
    public String coin;
}
