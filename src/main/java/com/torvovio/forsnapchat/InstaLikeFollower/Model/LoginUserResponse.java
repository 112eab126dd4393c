package com.torvovio.forsnapchat.InstaLikeFollower.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the registration call. user.id is the server's numeric user id as text; user.coin
 * is the user's coin total.
 */
public class LoginUserResponse {
    public static class User {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("fullname")
        @Expose
        private String fullname;
        @SerializedName("profile")
        @Expose
        private String profile;
        @SerializedName("coin")
        @Expose
        private String coin;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getFullname() {
            return fullname;
        }

        public String getProfile() {
            return profile;
        }

        public String getCoin() {
            return coin;
        }
    }

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user")
    @Expose
    private User user;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
