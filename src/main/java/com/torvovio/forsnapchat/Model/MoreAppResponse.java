/*
 * Read-only Gson model of the reply that MoreAppActivity loads. It holds a success string and an
 * array of apps, each with a name, link and logo, all reached through getters.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * logo is a file name under the server's MoreApp/public/ folder.
 */
public class MoreAppResponse {
    public static class MoreApp {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("link")
        @Expose
        private String link;
        @SerializedName("logo")
        @Expose
        private String logo;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public String getLogo() {
            return logo;
        }
    }

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The JSON key more_app maps to moreApp. The list is left null when the key is missing, which
     * MoreAppActivity treats like an empty list.
     */
    @SerializedName("more_app")
    @Expose
    private List<MoreApp> moreApp = null;

    public String getSuccess() {
        return success;
    }

    public List<MoreApp> getMoreApp() {
        return moreApp;
    }
}
