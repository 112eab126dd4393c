/*
 * Gson model holding a single coin value as a string, read back through getCoin; it carries no
 * success flag to check.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * coin is the user's new total.
 */
public class RateCoinResponse {
    @SerializedName("coin")
    @Expose
    private String coin;

    public String getCoin() {
        return coin;
    }
}
