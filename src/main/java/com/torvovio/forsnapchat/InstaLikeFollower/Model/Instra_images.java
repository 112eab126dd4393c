package com.torvovio.forsnapchat.InstaLikeFollower.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an Instagram page fetched by getInstraPost; nothing in the app reads it yet.
 */
public class Instra_images {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
