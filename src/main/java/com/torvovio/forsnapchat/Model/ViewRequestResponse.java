/*
 * Read-only Gson model of a view request reply. The JSON nests success, total_coin and message
 * inside one snapchat_follower object, and this outer class only exposes that object.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a view request; everything sits under "snapchat_follower". total_coin is the user's
 * total after the charge.
 */
public class ViewRequestResponse {
    public static class SnapchatFollower {
        @SerializedName("success")
        @Expose
        private String success;
        /**
         * The JSON key total_coin is mapped to the camel-case field totalCoin.
         */
        @SerializedName("total_coin")
        @Expose
        private String totalCoin;
        @SerializedName("message")
        @Expose
        private String message;

        public String getSuccess() {
            return success;
        }

        public String getTotalCoin() {
            return totalCoin;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Null when the reply lacks the snapchat_follower object; getSnapchatFollower then returns
     * null.
     */
    @SerializedName("snapchat_follower")
    @Expose
    private SnapchatFollower snapchatFollower;

    public SnapchatFollower getSnapchatFollower() {
        return snapchatFollower;
    }
}
