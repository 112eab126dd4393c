/*
 * Gson model for a settings response whose single "setting" object carries server-driven
 * configuration: ad unit ids and display types, coin amounts for several actions, keys, messages,
 * a privacy policy string, a user id and time values. Gson fills Setting by the @SerializedName
 * keys, and callers read each value through its getter; nothing is parsed or checked here. Every
 * value except adsClick is a String, even the coin amounts and times, so callers convert them
 * themselves.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingResponse{
    /**
     * Static nested so Gson can construct it without an outer instance. A missing key leaves its
     * String null and adsClick 0, so an absent adsClick cannot be told apart from a sent 0.
     */
    public static class Setting{

        @SerializedName("user_video")
        @Expose
        private  String user_video;

        @SerializedName("show_ads_type")
        @Expose
        private  String show_ads_type;
        @SerializedName("show_banner_type")
        @Expose
        private  String show_banner_type;

        @SerializedName("public_key")
        @Expose
        private  String public_key;
        /**
         * Coin amounts arrive as String. Gson's string reading also accepts a bare JSON number, so
         * "5" and 5 both become the text 5. A caller using Integer.parseInt gets
         * NumberFormatException for null or non-numeric text.
         */
        @SerializedName("reels_like_coin")
        @Expose
        private  String reels_like_coin;
        @SerializedName("reels_view_coin")
        @Expose
        private  String reels_view_coin;
        /**
         * JSON key is "rate_msg". Renaming the Java field keeps the mapping, but editing the
         * annotation breaks it.
         */
        @SerializedName("rate_msg")
        @Expose
        private  String rate_us_message;
        @SerializedName("ads_click_time")
        @Expose
        private  String ads_click_time;

        /**
         * An ampersand cannot appear in a Java identifier, so only this annotation ties the key
         * "Q&A_coin" to QA_coin; the same holds for QA_key below.
         */
        @SerializedName("Q&A_coin")
        @Expose
        private  String QA_coin;

        @SerializedName("Q&A_key")
        @Expose
        private  String QA_key;

        @SerializedName("reward_type")
        @Expose
        private String reward_type;

        @SerializedName("tap_Qs_Key")
        @Expose
        private String tap_Qs_Key;

        @SerializedName("tap_Qs_Coins")
        @Expose
        private String tap_Qs_Coins;
        @SerializedName("tap_Qa_Key")
        @Expose
        private String tap_Qa_Key;
        @SerializedName("screen_native")
        @Expose
        private String screen_native;

        /**
         * The key "show_native_full_screen_ads_id" differs from the field name, so searching the
         * JSON by field name will not find it.
         */
        @SerializedName("show_native_full_screen_ads_id")
        @Expose
        private String nativefull_screen_ads;

        public String getReward_type() {
            return reward_type;
        }

        public void setReward_type(String reward_type) {
            this.reward_type = reward_type;
        }

        public String getShow_ads_type() {
            return show_ads_type;
        }


        public String getShow_banner_type() {
            return show_banner_type;
        }

        public void setShow_banner_type(String show_banner_type) {
            this.show_banner_type = show_banner_type;
        }

        public String getReels_like_coin() {
            return reels_like_coin;
        }

        public void setReels_like_coin(String reels_like_coin) {
            this.reels_like_coin = reels_like_coin;
        }

        public String getReels_view_coin() {
            return reels_view_coin;
        }

        public void setReels_view_coin(String reels_view_coin) {
            this.reels_view_coin = reels_view_coin;
        }


        public String getTap_Qs_Key() {
            return tap_Qs_Key;
        }

        public void setTap_Qs_Key(String tap_Qs_Key) {
            this.tap_Qs_Key = tap_Qs_Key;
        }

        public String getTap_Qs_Coins() {
            return tap_Qs_Coins;
        }

        public void setTap_Qs_Coins(String tap_Qs_Coins) {
            this.tap_Qs_Coins = tap_Qs_Coins;
        }

        public String getTap_Qa_Key() {
            return tap_Qa_Key;
        }

        public void setTap_Qa_Key(String tap_Qa_Key) {
            this.tap_Qa_Key = tap_Qa_Key;
        }

        public String getScreen_native() {
            return screen_native;
        }

        public void setScreen_native(String screen_native) {
            this.screen_native = screen_native;
        }

        public String getNativefull_screen_ads() {
            return nativefull_screen_ads;
        }

        public void setNativefull_screen_ads(String nativefull_screen_ads) {
            this.nativefull_screen_ads = nativefull_screen_ads;
        }

        public String getQA_coin() {
            return QA_coin;
        }

        public void setQA_coin(String QA_coin) {
            this.QA_coin = QA_coin;
        }

        public String getQA_key() {
            return QA_key;
        }

        public void setQA_key(String QA_key) {
            this.QA_key = QA_key;
        }

        public void setShow_ads_type(String show_ads_type) {
            this.show_ads_type = show_ads_type;
        }

        public String getPublic_key() {
            return public_key;
        }

        public void setPublic_key(String public_key) {
            this.public_key = public_key;
        }

        public String getRate_us_message() {
            return rate_us_message;
        }

        public void setRate_us_message(String rate_us_message) {
            this.rate_us_message = rate_us_message;
        }

        public String getAds_click_time() {
            return ads_click_time;
        }

        public void setAds_click_time(String ads_click_time) {
            this.ads_click_time = ads_click_time;
        }
        /**
         * Primitive int: a missing key leaves 0, and a non-integer value such as 2.5 makes Gson
         * throw JsonSyntaxException for the whole response.
         */
        @SerializedName("ads_click")
        @Expose
        private int adsClick;
        @SerializedName("facebook_native")
        @Expose
        private String facebook_native;
        public int getAdsClick() {
            return adsClick;
        }

        public void setAdsClick(int adsClick) {
            this.adsClick = adsClick;
        }
        @SerializedName("admob_native")
        @Expose
        private String admob_native;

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
        @SerializedName("userid")
        @Expose
        private String userid;
        public String getUserid() {
            return userid;
        }

        /**
         * The parameter is named userId, but the method writes the userid field, whose JSON key is
         * "userid".
         */
        public void setUserid(String userId) {
            this.userid = userId;
        }
        @SerializedName("time")
        @Expose
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @SerializedName("facebook_native_banner_id")
        @Expose
        private String facebookNativeBannerId;

        @SerializedName("facebook_interstitial_id_1")
        @Expose
        private String facebookInterstitialId1;

        @SerializedName("facebook_interstitial_id_2")
        @Expose
        private String facebookInterstitialId2;

        @SerializedName("admob_banner_id")
        @Expose
        private String admobBannerId;

        @SerializedName("admob_interstitial_id")
        @Expose
        private String admobInterstitialId;

        @SerializedName("unity_id")
        @Expose
        private String unityId;

        @SerializedName("facebook_reward_id")
        @Expose
        private String facebook_reward_id;

        /**
         * Kept as text, like "time" and "ads_click_time"; none of these is parsed into a time type
         * here, so their format is whatever the server sends.
         */
        @SerializedName("current_time")
        @Expose
        private String current_time;

        /**
         * A coin total held as text; arithmetic needs an explicit parse, with the same null and
         * non-numeric limits as the other coin strings.
         */
        @SerializedName("total_coin")
        @Expose
        private String total_coin;

        /**
         * A String, so callers test it with equals on the text, not with == or as a boolean.
         */
        @SerializedName("success")
        @Expose
        private String success;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("admob_reward_id")
        @Expose
        private String admob_reward_id;

        public String getAdmob_reward_id() {
            return admob_reward_id;
        }

        public void setAdmob_reward_id(String admob_reward_id) {
            this.admob_reward_id = admob_reward_id;
        }

        @SerializedName("privacy_policy")
        @Expose
        private String privacy_policy;

        @SerializedName("like_coin")
        @Expose
        private String like_coin;

        @SerializedName("follower_coin")
        @Expose
        private String follower_coin;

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

        public String getFacebookInterstitialId2() {
            return facebookInterstitialId2;
        }

        public void setFacebookInterstitialId2(String facebookInterstitialId2) {
            this.facebookInterstitialId2 = facebookInterstitialId2;
        }

        public String getAdmobBannerId() {
            return admobBannerId;
        }

        public void setAdmobBannerId(String admobBannerId) {
            this.admobBannerId = admobBannerId;
        }

        public String getAdmobInterstitialId() {
            return admobInterstitialId;
        }

        public void setAdmobInterstitialId(String admobInterstitialId) {
            this.admobInterstitialId = admobInterstitialId;
        }

        public String getUnityId() {
            return unityId;
        }

        public void setUnityId(String unityId) {
            this.unityId = unityId;
        }

        public String getFacebook_reward_id() {
            return facebook_reward_id;
        }

        public void setFacebook_reward_id(String facebook_reward_id) {
            this.facebook_reward_id = facebook_reward_id;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUser_video() {
            return user_video;
        }

        public void setUser_video(String user_video) {
            this.user_video = user_video;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public String getLike_coin() {
            return like_coin;
        }

        public void setLike_coin(String like_coin) {
            this.like_coin = like_coin;
        }

        public String getFollower_coin() {
            return follower_coin;
        }

        public void setFollower_coin(String follower_coin) {
            this.follower_coin = follower_coin;
        }

        /**
         * view_coin and screenshot_coin have getters but no setters, so only Gson's reflection
         * writes them.
         */
        @SerializedName("view_coin")
        @Expose
        private String view_coin;

        @SerializedName("screenshot_coin")
        @Expose
        private String screenshot_coin;

        public String getView_coin() {
            return view_coin;
        }

        public String getScreenshot_coin() {
            return screenshot_coin;
        }
    }



    @SerializedName("setting")
    private Setting setting;

    /**
     * Null when the response has no "setting" object, so check it before calling Setting getters.
     */
    public Setting getSetting() {
        return setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }


}
