/*
 * Gson model of the offer list that Get_Follower filters. Each Selection holds a request text, its
 * coin price as a string, and an int type. Get_Follower reads these through the getters and copies
 * matching entries into new objects through the setters.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The request offers. type 1 = followers, 2 = views, 3 = screenshots.
 */
public class SelectionData {
    public static class Selection {
        @SerializedName("request")
        @Expose
        private String request;
        @SerializedName("coin")
        @Expose
        private String coin;
        /**
         * Held as an int so Get_Follower can compare it with offer_type using ==. If the key is
         * absent it stays 0, which matches no offer type.
         */
        @SerializedName("type")
        @Expose
        private int type;

        public String getRequest() {
            return request;
        }

        /**
         * Setters exist so Get_Follower can build fresh Selection copies of the offers it keeps.
         */
        public void setRequest(String request) {
            this.request = request;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @SerializedName("selection")
    @Expose
    private List<Selection> selection = null;

    public List<Selection> getSelection() {
        return selection;
    }
}
