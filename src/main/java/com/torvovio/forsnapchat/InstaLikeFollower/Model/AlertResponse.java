/*
 * Gson model for the startup alert reply, whose JSON object under "alert" carries a message and
 * link, fields keyed maintenance and guest_login_show, quiz images and link, two feature toggles,
 * and ad unit IDs and display types. RetrofitService.Call_Splace returns it, Gson fills the nested
 * Alert by its @SerializedName keys, and the app reads the values through getters. Absent keys
 * leave the Strings and the array null, adsClick at 0 and the two booleans false.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertResponse {

    /**
     * Null when the reply lacks an "alert" key, so reading any nested value needs a null check
     * first.
     */
    @SerializedName("alert")
    @Expose
    private Alert alert;

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public class Alert{

        @SerializedName("app_message")
        @Expose
        private String appMessage;
        @SerializedName("app_link")
        @Expose
        private String appLink;
        /**
         * A String, not a boolean: Gson keeps a JSON string, number or boolean here as text, so
         * callers compare against the server's spelling.
         */
        @SerializedName("guest_login_show")
        @Expose
        private String guest_login_show;
        @SerializedName("app_version")
        @Expose
        private String app_version;
        /**
         * Parsed from a JSON array of strings; a single string in its place makes Gson throw, and
         * an empty array yields a zero-length array, not null.
         */
        @SerializedName("quiz_img")
        @Expose
        private String[] quiz_img;
        @SerializedName("quiz_link")
        @Expose
        private String quiz_link;
        @SerializedName("quiz_click_dialog")
        @Expose
        private String quiz_click_dialog;
        /**
         * Also plain text, compared by callers instead of being parsed into a flag.
         */
        @SerializedName("maintenance")
        @Expose
        private String maintenance;
        @SerializedName("privacy_policy")
        @Expose
        private String privacyPolicy;
        @SerializedName("like-follower")
        @Expose
        private boolean like_follower;
        @SerializedName("follow-unfollow")
        @Expose
        private boolean follow_unfollow;
        @SerializedName("admob_native")
        @Expose
        private String admob_native;
        @SerializedName("facebook_native")
        @Expose
        private String facebook_native;
        /**
         * The field name differs from its key show_native_full_screen_ads_id; code reaches it only
         * through getNativefull_screen_ads.
         */
        @SerializedName("show_native_full_screen_ads_id")
        @Expose
        private String nativefull_screen_ads;
        @SerializedName("admob_interstitial_id")
        @Expose
        private String admobInterstitialId;
        @SerializedName("admob_reward_id")
        @Expose
        private String admob_reward_id;
        @SerializedName("facebook_reward_id")
        @Expose
        private String facebook_reward_id;
        @SerializedName("unity_id")
        @Expose
        private String unityId;
        /**
         * A missing or null value leaves 0; a non-numeric string fails the whole alert parse.
         */
        @SerializedName("ads_click")
        @Expose
        private int adsClick;
        @SerializedName("admob_banner_id")
        @Expose
        private String admobBannerId;
        /**
         * The only key with a numeric suffix, and the getter and setter keep that suffix.
         */
        @SerializedName("facebook_interstitial_id_1")
        @Expose
        private String facebookInterstitialId1;
        private String facebookNativeBannerId;
        /**
         * show_ads_type, screen_native and show_banner_type are plain text selectors; Gson checks
         * none of their values, so an unexpected string reaches callers unchanged.
         */
        @SerializedName("show_ads_type")
        @Expose
        private String show_ads_type;
        @SerializedName("screen_native")
        @Expose
        private String screen_native;
        @SerializedName("show_banner_type")
        @Expose
        private String show_banner_type;

        public String getGuest_login_show() {
            return guest_login_show;
        }

        public void setGuest_login_show(String guest_login_show) {
            this.guest_login_show = guest_login_show;
        }

        /**
         * Returns the stored array itself, so a caller that changes an element changes what every
         * later reader of this Alert sees.
         */
        public String[] getQuiz_img() {
            return quiz_img;
        }

        public void setQuiz_img(String[] quiz_img) {
            this.quiz_img = quiz_img;
        }

        public String getQuiz_click_dialog() {
            return quiz_click_dialog;
        }

        public void setQuiz_click_dialog(String quiz_click_dialog) {
            this.quiz_click_dialog = quiz_click_dialog;
        }

        public String getQuiz_link() {
            return quiz_link;
        }

        public void setQuiz_link(String quiz_link) {
            this.quiz_link = quiz_link;
        }

        public String getShow_banner_type() {
            return show_banner_type;
        }

        public void setShow_banner_type(String show_banner_type) {
            this.show_banner_type = show_banner_type;
        }

        public String getScreen_native() {
            return screen_native;
        }

        public void setScreen_native(String screen_native) {
            this.screen_native = screen_native;
        }

        public String getShow_ads_type() {
            return show_ads_type;
        }

        public void setShow_ads_type(String show_ads_type) {
            this.show_ads_type = show_ads_type;
        }

        public String getFacebookNativeBannerId() {
            return facebookNativeBannerId;
        }

        public void setFacebookNativeBannerId(String facebookNativeBannerId) {
            this.facebookNativeBannerId = facebookNativeBannerId;
        }

        public String getFacebookInterstitialId1() {
            return facebookInterstitialId1;
        }

        public void setFacebookInterstitialId1(String facebookInterstitialId1) {
            this.facebookInterstitialId1 = facebookInterstitialId1;
        }

        public String getFacebook_reward_id() {
            return facebook_reward_id;
        }

        public void setFacebook_reward_id(String facebook_reward_id) {
            this.facebook_reward_id = facebook_reward_id;
        }

        public String getAdmobBannerId() {
            return admobBannerId;
        }

        public void setAdmobBannerId(String admobBannerId) {
            this.admobBannerId = admobBannerId;
        }

        public String getAdmob_reward_id() {
            return admob_reward_id;
        }

        public void setAdmob_reward_id(String admob_reward_id) {
            this.admob_reward_id = admob_reward_id;
        }

        public String getUnityId() {
            return unityId;
        }

        public void setUnityId(String unityId) {
            this.unityId = unityId;
        }

        public String getFacebook_native() {
            return facebook_native;
        }

        public void setFacebook_native(String facebook_native) {
            this.facebook_native = facebook_native;
        }

        public String getAdmob_native() {
            return admob_native;
        }

        public void setAdmob_native(String admob_native) {
            this.admob_native = admob_native;
        }

        public String getNativefull_screen_ads() {
            return nativefull_screen_ads;
        }

        public void setNativefull_screen_ads(String nativefull_screen_ads) {
            this.nativefull_screen_ads = nativefull_screen_ads;
        }

        public int getAdsClick() {
            return adsClick;
        }

        public void setAdsClick(int adsClick) {
            this.adsClick = adsClick;
        }

        public String getAdmobInterstitialId() {
            return admobInterstitialId;
        }

        public void setAdmobInterstitialId(String admobInterstitialId) {
            this.admobInterstitialId = admobInterstitialId;
        }

        /**
         * Boolean fields use the is prefix, so the accessors are isFollow_unfollow and
         * isLike_follower rather than get methods.
         */
        public boolean isFollow_unfollow() {
            return follow_unfollow;
        }

        public void setFollow_unfollow(boolean follow_unfollow) {
            this.follow_unfollow = follow_unfollow;
        }

        public boolean isLike_follower() {
            return like_follower;
        }

        public void setLike_follower(boolean like_follower) {
            this.like_follower = like_follower;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getAppMessage() {
            return appMessage;
        }

        public void setAppMessage(String appMessage) {
            this.appMessage = appMessage;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public String getMaintenance() {
            return maintenance;
        }

        public void setMaintenance(String maintenance) {
            this.maintenance = maintenance;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

    }

}
