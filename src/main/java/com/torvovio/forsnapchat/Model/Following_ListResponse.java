/*
 * Read-only Gson model of the following-list reply that Get_Follower_List loads. The private
 * fields are filled from their JSON keys and reached only through getters, and each array item
 * becomes a Following.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Following_ListResponse {
    public static class Following {
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("profile")
        @Expose
        private String profile;
        @SerializedName("userLink")
        @Expose
        private String userLink;

        public String getUsername() {
            return username;
        }

        public String getProfile() {
            return profile;
        }

        public String getUserLink() {
            return userLink;
        }
    }

    /**
     * Get_Follower_List counts the reply as good only when this equals the text true.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no following key, and Get_Follower_List checks for that before
     * building its adapter.
     */
    @SerializedName("following")
    @Expose
    private List<Following> following = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Following> getFollowing() {
        return following;
    }
}
