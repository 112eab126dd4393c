/*
 * Gson fills these public fields from a screenshot-list reply, and each item of the
 * screenshot_videos array becomes a screenshot_video. The nested fields keep the JSON key names,
 * and every value, success included, is a string.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoScreenshot_ListResponse {
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("screenshot_videos")
    public List<screenshot_video> screenshot_videos;

    public static class screenshot_video {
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
