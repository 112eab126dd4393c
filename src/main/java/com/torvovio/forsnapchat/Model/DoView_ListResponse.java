/*
 * Gson fills these public fields from a view-list reply, and each item of the view_videos array
 * becomes a view_video. The nested fields keep the JSON key names, and every value, success
 * included, is held as a string.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoView_ListResponse {
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("view_videos")
    public List<view_video> view_videos;

    public static class view_video {
        @SerializedName("username")
        public String username;
        @SerializedName("profile")
        public String profile;
        @SerializedName("video_link")
        public String video_link;
        @SerializedName("gender")
        public String gender;
    }
}
