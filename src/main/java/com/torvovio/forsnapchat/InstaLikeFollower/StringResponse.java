package com.torvovio.forsnapchat.InstaLikeFollower;

/**
 * Result type of the Instagram page tasks.
 */
public class StringResponse {
    private String responseString;

    public String getResponseString() {
        return responseString;
    }
}
