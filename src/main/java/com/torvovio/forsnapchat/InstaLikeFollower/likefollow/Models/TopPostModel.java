/*
 * Gson model for one page of a post listing: the "items" array as MediaPostModel objects, a
 * num_results count, a more_available flag and a next_max_id string, all read through getters.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopPostModel {

    /**
     * Starts as an empty list, so a response without "items" gives an empty list rather than null.
     * An explicit JSON null still replaces it with null.
     */
    @SerializedName("items")
    @Expose
    private ArrayList<MediaPostModel> results = new ArrayList<>();

    public Integer getNum_results() {
        return num_results;
    }

    public void setNum_results(Integer num_results) {
        this.num_results = num_results;
    }

    /**
     * Boxed and null when absent. It is stored as sent and is never checked against the size of
     * results.
     */
    @SerializedName("num_results")
    @Expose
    private Integer num_results;

    public ArrayList<MediaPostModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<MediaPostModel> results) {
        this.results = results;
    }
    /**
     * Boxed and null when absent, so unboxing it directly in a condition can throw
     * NullPointerException.
     */
    @SerializedName("more_available")
    @Expose
    private Boolean moreAvailable;
    @SerializedName("next_max_id")
    @Expose
    private String nextMaxID;
    public Boolean getMoreAvailable() {
        return moreAvailable;
    }

    public void setMoreAvailable(Boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public String getNextMaxID() {
        return nextMaxID;
    }

    public void setNextMaxID(String nextMaxID) {
        this.nextMaxID = nextMaxID;
    }



}
