/*
 * Gson maps a follower-list reply onto these public fields by their JSON keys, and each item of
 * the followers array becomes one Follower. Every value, success included, is kept as a string.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoFollower_ListResponse {
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("followers")
    public List<Follower> followers;

    public static class Follower {
        @SerializedName("username")
        public String username;
        @SerializedName("profile")
        public String profile;
        @SerializedName("userLink")
        public String userLink;
        @SerializedName("gender")
        public String gender;
    }
}
