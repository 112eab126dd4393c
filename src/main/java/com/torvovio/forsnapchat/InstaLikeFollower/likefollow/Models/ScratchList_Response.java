/*
 * Gson model for a response holding a "scratche" list and a boolean "flag". Each Scratche entry
 * carries an id, a coin count, and the text fields title, advertise, note and show_ads. Gson fills
 * the fields by their keys, and callers read them through the getters.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScratchList_Response {
    /**
     * Static nested so Gson can build it alone. coin is a boxed Integer and the other five fields
     * are Strings, and all of them stay null when their keys are absent.
     */
    public static class Scratche {
        @SerializedName("scratche_id")
        @Expose
        private String scratche_id;
        /**
         * JSON key show_ads maps to showAds; the value is text, not a boolean, so callers compare
         * its contents with equals.
         */
        @SerializedName("show_ads")
        @Expose
        private String showAds;
        @SerializedName("coin")
        @Expose
        private Integer coin;

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("advertise")
        @Expose
        private String advertise;
        @SerializedName("note")
        @Expose
        private String note;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdvertise() {
            return advertise;
        }

        public void setAdvertise(String advertise) {
            this.advertise = advertise;
        }

        public Integer getCoin() {
            return coin;
        }

        public void setCoin(Integer coin) {
            this.coin = coin;
        }

        public String getShowAds() {
            return showAds;
        }

        public void setShowAds(String showAds) {
            this.showAds = showAds;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getScratche_id() {
            return scratche_id;
        }

        public void setScratche_id(String scratche_id) {
            this.scratche_id = scratche_id;
        }

    }


    /**
     * Null, not empty, when the response has no "scratche" key.
     */
    @SerializedName("scratche")
    @Expose
    private List<ScratchList_Response.Scratche> scratche = null;

    /**
     * Primitive, so a missing "flag" key reads as false, the same as an explicit false.
     */
    @SerializedName("flag")
    @Expose
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public List<ScratchList_Response.Scratche> getScratche() {
        return scratche;
    }

    public void setScratche(List<ScratchList_Response.Scratche> scratche) {
        this.scratche = scratche;
    }
}
