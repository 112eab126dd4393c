package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reels waiting for likes. In each item user_id is the owner's id and media_id the reel's id.
 */
public class ImageShowResponse {
    public static class LikeImage {
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("media_id")
        @Expose
        private String mediaId;
        @SerializedName("media_url")
        @Expose
        private String media_url;
        @SerializedName("media_type")
        @Expose
        private String media_type;
        @SerializedName("video_url")
        @Expose
        private String video_url;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("like_image")
    @Expose
    private List<LikeImage> likeImage = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<LikeImage> getLikeImage() {
        return likeImage;
    }
}
