/*
 * Wraps one private SharedPreferences file, InstaFollowers, and gives typed access to the values
 * the app keeps between runs. Generic accessors take a caller-supplied key. Named setters and
 * getters pair with the private key constants below, and each fixes its own default. Five user
 * lists and one more list are stored as Gson JSON strings and turned back into ArrayLists on read.
 * The generic putters and clear() write with apply(), which saves to disk in the background. All
 * named setters except settime_boolean write with commit(), which saves to disk before returning.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowBackData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowersData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.FollowingData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.MutualData;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.WhiteListData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PrefrenceManager {
    /**
     * Public key with no accessor of its own here, for use with the generic methods.
     */
    public  static final String Private = "Private";
    private static final String rate_data = "rate_data";

    /**
     * Keys of the JSON-serialized lists; each is read and written only by its own get/put pair.
     */
    private static final String WhiteList = "whitelist";
    private static final String FollowingList = "followerslist";
    private static final String FollowersList = "followinglist";
    private static final String FollowBackList = "followbacklist";
    private static final String MutualList = "mutuallist";
    private static final String DonotFollowMeBack = "donotfollowmeback";
    /**
     * Public, and also the key behind setCSRFToken/getCSRFToken, so getString(TOKEN) reads the
     * same value.
     */
    public static final String TOKEN = "token";
    private static final String totalcoin = "totalcoin";
    private static final String currant_time = "currant_time";
    private static final String privacy = "privacy";
    private static final String unfollow_apptype = "unfollow_apptype";
    private static final String likefollow_apptype = "likefollow_apptype";
    private static final String time = "time";
    private static final String time_string = "time_string";
    private static final String fb_native_banner = "fb_native_banner";
    private static final String fb_native_full = "fb_native_full";
    private static final String adsClick = "adsClick";
    private static final String fb_full_1 = "fb_full_1";
    private static final String fb_full_2 = "fb_full_2";
    private static final String fb_reward_id = "fb_reward_id";
    private static final String admob_banner = "admob_banner";
    private static final String admob_native = "admob_native";
    private static final String admob_native_full_screen = "admob_native_full_screen";
    private static final String admob_full = "admob_full";
    private static final String admob_reward_id = "admob_reward_id";
    private static final String unity_id = "unity_id";
    /**
     * Public keys with no named accessor here, available to callers of getString, putString and
     * the other generic methods.
     */
    public static final String ACCOUNT_TYPE = "account_type";
    /**
     * Name of the one preferences file that every instance opens.
     */
    public static final String APP_PREFERENCES_FILE_NAME = "InstaFollowers";
    public static final String INSTA_FOLLOWING = "follows";
    public static final String INSTA_FOLLOWERS = "followed_by";
    public static final String INSTA_POST = "media";
    public static final String PROFILE_PIC = "profile_picture";
    public static final String FULL_NAME = "full_name";
    public static final String USER_NAME = "username";
    public static final String LOGIN_USER_NAME = "login_user_name";
    public static final String LOGIN_USER_PASSWORD = "login_user_password";
    public static final String USER_PK = "user_pk";
    public static final String USER_ID = "userID";
    public static final String LOGIN_USER_ID = "login_user_id";

    /**
     * Keys for rating, coin, ad and quiz settings, each used by a single named setter and getter
     * below.
     */
    private static final String Image_rate = "Image_rate";
    private static final String Video_rate = "Video_rate";
    private static final String rate_count = "rate_count";
    private static final String Main_page_rate_flag = "Main_page_rate_flag";
    private static final String like_coin = "like_coin";
    private static final String follower_coin = "follower_coin";
    private static final String reels_like_coin = "reels_like_coin";
    private static final String reels_view_coin = "reels_view_coin";
    private static final String cookie = "cookie";
    private static final String ads_click_time = "ads_click_time";
    private static final String Rate_status = "Rate_status";
    private static final String boolen_rate = "boolen_rate";
    private static final String public_key = "public_key";
    private static final String show_ads_type = "show_ads_type";
    private static final String show_banner_type = "show_banner_type";
    private static final String guest_login_show = "guest_login_show";
    private static final String QA_Coin = "QA_Coin";
    private static final String QA_Key = "QA_Key";
    private static final String native_full_screen = "native_full_screen";
    private static final String tap_Qs_Key = "tap_Qs_Key";
    private static final String tap_Qa_Key = "tap_Qa_Key";
    private static final String tap_Qs_Coins = "tap_Qs_Coins";
    private static final String skip_login = "skip_login";
    private static final String firebase_token = "firebase_token";
    private static final String quiz_link = "quiz_link";
    private static final String quiz_click_dialog = "quiz_click_dialog";
    /**
     * Android returns the same SharedPreferences object for the same file name within a process,
     * so separate PrefrenceManager instances see each other's writes at once.
     */
    private SharedPreferences preferences;


    /**
     * Opens the file in MODE_PRIVATE, which restricts access to this app.
     */
    public PrefrenceManager(Context context) {
        this.preferences = context.getSharedPreferences(APP_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for a missing key. Android throws ClassCastException if the key holds a
     * non-string value, for example one written by putInt.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so the caller does not
     * wait for the disk write.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();

    }

    /**
     * A missing key reads as false, so a flag that was never set looks the same as one set to
     * false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Stored lists come back as new objects on each call, so changes to a returned list are kept
     * only after it is passed back to putWhiteList.
     */
    public ArrayList<WhiteListData> getWhiteList() {
        Gson gson = new Gson();
        // The empty-string default makes Gson return null, so with nothing stored the caller gets
        // null, not an empty list.
        String json = preferences.getString(WhiteList, "");
        ArrayList<WhiteListData> arrayList = gson.fromJson(json, new TypeToken<ArrayList<WhiteListData>>() {
        }.getType());
        return arrayList;
    }

    /**
     * Replaces the whole stored list. A null list is written as the JSON text null, which reads
     * back as null.
     */
    public void putWhiteList(ArrayList<WhiteListData> list) {
        SharedPreferences.Editor editor = preferences.edit();
        // Gson serializes the list elements' fields by reflection, so renaming fields in
        // WhiteListData stops older saved JSON from mapping onto them.
        editor.putString(WhiteList, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Same pattern as getWhiteList: returns null when nothing is stored under the FollowingList
     * key.
     */
    public ArrayList<FollowingData> getFollowing() {
        Gson gson = new Gson();
        String json = preferences.getString(FollowingList, "");
        ArrayList<FollowingData> arrayList = gson.fromJson(json, new TypeToken<ArrayList<FollowingData>>() {
        }.getType());
        return arrayList;
    }

    /**
     * commit() blocks until the JSON is written; its boolean result is discarded.
     */
    public void putFollowing(ArrayList<FollowingData> list) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FollowingList, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Reads under the FollowersList key and returns null when that key is absent.
     */
    public ArrayList<FollowersData> getFollowers() {
        Gson gson = new Gson();
        String json = preferences.getString(FollowersList, "");
        ArrayList<FollowersData> arrayList = gson.fromJson(json, new TypeToken<ArrayList<FollowersData>>() {
        }.getType());
        return arrayList;
    }

    /**
     * Overwrites whatever list was saved before under FollowersList.
     */
    public void putFollowers(ArrayList<FollowersData> list) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FollowersList, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Returns null when no follow-back list has been saved.
     */
    public ArrayList<FollowBackData> getFollowBack() {
        Gson gson = new Gson();
        String json = preferences.getString(FollowBackList, "");
        ArrayList<FollowBackData> arrayList = gson.fromJson(json, new TypeToken<ArrayList<FollowBackData>>() {
        }.getType());
        return arrayList;
    }

    /**
     * A full rewrite of the follow-back JSON; no merge with the stored list takes place.
     */
    public void putFollowBack(ArrayList<FollowBackData> list) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FollowBackList, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Returns null when no mutual list has been saved.
     */
    public ArrayList<MutualData> getMututal() {
        Gson gson = new Gson();
        String json = preferences.getString(MutualList, "");
        ArrayList<MutualData> arrayList = gson.fromJson(json, new TypeToken<ArrayList<MutualData>>() {
        }.getType());
        return arrayList;
    }

    /**
     * Serializes the mutual list whole and commits it at once.
     */
    public void putMutual(ArrayList<MutualData> list) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MutualList, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * This list is also typed as MutualData, so its JSON must match MutualData's fields to
     * deserialize.
     */
    public ArrayList<MutualData> getDonotFollowMeBack() {
        Gson gson = new Gson();
        String json = preferences.getString(DonotFollowMeBack, "");
        ArrayList<MutualData> arrayList = gson.fromJson(json, new TypeToken<ArrayList<MutualData>>() {
        }.getType());
        return arrayList;
    }

    /**
     * Shares the MutualData element type with putMutual but writes under a separate key, so the
     * two lists never overwrite each other.
     */
    public void putDonotFollowMeBack(ArrayList<MutualData> list) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DonotFollowMeBack, new Gson().toJson(list));
        editor.commit();
    }

    /**
     * A missing key reads as 0, which callers cannot tell apart from a stored 0.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Reads an int but widens it to long on return, so callers storing the result in an int need a
     * cast. A missing key gives 0.
     */
    public long getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Pairs with getInt; reading the same key with getLong or getString throws ClassCastException.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Removes every key in the file, including the stored lists, token, coin balance and ad ids,
     * so afterwards each getter returns its own default.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }


    /**
     * Commits synchronously, so a following getCSRFToken on any thread sees the new value.
     */
    public void setCSRFToken(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TOKEN, v);
        editor.commit();
    }
    /**
     * Returns null, not an empty string, when no token has been saved.
     */
    public String getCSRFToken() {
        return preferences.getString(TOKEN, null);
    }


    /**
     * The coin balance is kept as a string; callers doing arithmetic must parse it and write the
     * result back.
     */
    public void setTotalcoin(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(totalcoin, v);
        editor.commit();
    }

    /**
     * Defaults to "0", so parsing the unset balance gives 0 rather than failing on null.
     */
    public String getTotalcoin() {
        return preferences.getString(totalcoin, "0");
    }

    public void setLoginUserId(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LOGIN_USER_ID, v);
        editor.commit();
    }

    /**
     * A missing id reads as "0", not null or empty.
     */
    public String getLoginUserId() {
        return preferences.getString(LOGIN_USER_ID, "0");
    }

    public void setCurranttime(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(currant_time, v);
        editor.commit();
    }

    /**
     * Returns an empty string until setCurranttime has been called.
     */
    public String getCurrant_time() {
        return preferences.getString(currant_time, "");
    }

    public void setPrivacy(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(privacy, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getPrivacy() {
        return preferences.getString(privacy, "");
    }

    public void setunfollow_apptype(boolean v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(unfollow_apptype, v);
        editor.commit();
    }

    /**
     * Unlike getBoolean, this flag defaults to true when never written.
     */
    public boolean getUnfollow_apptype() {
        return preferences.getBoolean(unfollow_apptype, true);
    }

    public void setLikefollow_apptype(boolean v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(likefollow_apptype, v);
        editor.commit();
    }

    /**
     * Also defaults to true when never written.
     */
    public boolean getLikefollow_apptype() {
        return preferences.getBoolean(likefollow_apptype, true);
    }

    public void setTime(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(time, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getTime() {
        return preferences.getString(time, "");
    }


    /**
     * The ad unit ids in this group are plain strings that default to empty, so callers can test
     * for "" to see that an id was never set.
     */
    public void setfb_native_banner(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fb_native_banner, v);
        editor.commit();
    }

    public String getFb_native_banner() {
        return preferences.getString(fb_native_banner, "");
    }

    public void setfb_native_full(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fb_native_full, v);
        editor.commit();
    }

    public String getFb_native_full() {
        return preferences.getString(fb_native_full, "");
    }


    /**
     * Stored as an int, not a string like most values here; read it back through getAdsClick.
     */
    public void setAdsClick(int v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(adsClick, v);
        editor.commit();
    }

    /**
     * A missing count reads as 0.
     */
    public int getAdsClick() {
        return preferences.getInt(adsClick, 0);
    }

    public void setfb_full_1(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fb_full_1, v);
        editor.commit();
    }

    public String getFb_full_1() {
        return preferences.getString(fb_full_1, "");
    }

    public void setfb_full_2(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fb_full_2, v);
        editor.commit();
    }

    public String getFb_full_2() {
        return preferences.getString(fb_full_2, "");
    }


    /**
     * Writes the key read by getFb_reward_id; the setter and getter names differ in form.
     */
    public void setFb_Reward_video_id(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fb_reward_id, v);
        editor.commit();
    }

    public String getFb_reward_id() {
        return preferences.getString(fb_reward_id, "");
    }

    public void setadmob_reward_id(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(admob_reward_id, v);
        editor.commit();
    }

    public String getAdmob_reward_id() {
        return preferences.getString(admob_reward_id, "");
    }

    /**
     * Empty string is returned by getAdmob_banner until this is called.
     */
    public void set_admob_banner(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(admob_banner, v);
        editor.commit();
    }

    public String getAdmob_banner() {
        return preferences.getString(admob_banner, "");
    }

    public void setAdmob_native(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(admob_native, v);
        editor.commit();
    }

    public String getAdmob_native() {
        return preferences.getString(admob_native, "");
    }

    /**
     * Used by getAdmob_native_full_screen; kept under a key separate from admob_native.
     */
    public void setAdmob_native_full_screen(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(admob_native_full_screen, v);
        editor.commit();
    }

    public String getAdmob_native_full_screen() {
        return preferences.getString(admob_native_full_screen, "");
    }

    /**
     * Read back through getAdmob_full.
     */
    public void set_admob_full(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(admob_full, v);
        editor.commit();
    }

    public String getAdmob_full() {
        return preferences.getString(admob_full, "");
    }


    /**
     * Read back through getUnity_id, which gives "" when unset.
     */
    public void set_unity_id(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(unity_id, v);
        editor.commit();
    }

    public String getUnity_id() {
        return preferences.getString(unity_id, "");
    }

    /**
     * Despite the name this stores a string, and unlike the other named setters it uses apply(),
     * so the disk write happens in the background.
     */
    public void settime_boolean(String timedata) {
        preferences.edit().putString(time_string, timedata).apply();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public String gettime_boolean() {
        return preferences.getString(time_string, "");
    }

    public void setImage_rateflag(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Image_rate, v);
        editor.commit();
    }

    /**
     * The default is String.valueOf(false), the text "false", so callers can compare against
     * "true"/"false" even before any write.
     */
    public String getImage_rateflag() {
        return preferences.getString(Image_rate, String.valueOf(false));
    }

    public void setVideo_rateflag(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Video_rate, v);
        editor.commit();
    }

    /**
     * Same "false" text default as the image flag.
     */
    public String getVideo_rateflag() {
        return preferences.getString(Video_rate, String.valueOf(false));
    }

    /**
     * Stored as an int under rate_count.
     */
    public void setRate_count(int v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(rate_count, v);
        editor.commit();
    }

    /**
     * 0 when never set.
     */
    public int getRate_Count() {
        return preferences.getInt(rate_count, 0);
    }

    public void setRate_data(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(rate_data, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getRate_data() {
        return preferences.getString(rate_data, "");
    }


    public void setMain_page_rate_flag(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Main_page_rate_flag, v);
        editor.commit();
    }

    /**
     * Empty-string default, unlike the "false" default of the image and video rate flags.
     */
    public String getMain_page_rate_flag() {
        return preferences.getString(Main_page_rate_flag, "");
    }

    /**
     * Coin amounts are stored as strings; callers must parse them, and "" when unset will not
     * parse as a number.
     */
    public void setLike_coin(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(like_coin, v);
        editor.commit();
    }

    public String getLike_coin() {
        return preferences.getString(like_coin, "");
    }

    public void setFollower_coin(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(follower_coin, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getFollower_coin() {
        return preferences.getString(follower_coin, "");
    }

    public void setReels_like_coin(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(reels_like_coin, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getReels_like_coin() {
        return preferences.getString(reels_like_coin, "");
    }

    public void setReels_view_coin(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(reels_view_coin, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getReels_view_coin() {
        return preferences.getString(reels_view_coin, "");
    }

    /**
     * Holds a cookie string in the same private file as the other values; clear() also removes it.
     */
    public void setCookie(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(cookie, v);
        editor.commit();
    }

    public String getCookie() {
        return preferences.getString(cookie, "");
    }

    public void setAds_click_time(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ads_click_time, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getAds_click_time() {
        return preferences.getString(ads_click_time, "");
    }

    public void setRate_status(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Rate_status, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getRate_status() {
        return preferences.getString(Rate_status,"");
    }

    public void setBoolen_rate(boolean v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(boolen_rate, v);
        editor.commit();
    }

    /**
     * Defaults to true when never written, like the two apptype flags.
     */
    public boolean getBoolen_rate() {
        return preferences.getBoolean(boolen_rate, true);
    }

    public void setPublic_key(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(public_key, v);
        editor.commit();
    }

    public String getPublic_key() {
        return preferences.getString(public_key, "");
    }

    public void setShow_ads_type(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(show_ads_type, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getShow_ads_type() {
        return preferences.getString(show_ads_type, "");
    }


    public void setShow_banner_type(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(show_banner_type, v);
        editor.commit();
    }

    public String getShow_banner_type() {
        // Empty string when unset.
        return preferences.getString(show_banner_type, "");
    }


    public void setGuest_login_show(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(guest_login_show, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getGuest_login_show() {
        return preferences.getString(guest_login_show, "");
    }


    public void setQA_Coin(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(QA_Coin, v);
        editor.commit();
    }

    public String getQA_Coin() {
        // Stored as text like the other coin values; parse before use.
        return preferences.getString(QA_Coin, "");
    }

    public void setQA_Key(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(QA_Key, v);
        editor.commit();
    }

    public String getQA_Key() {
        return preferences.getString(QA_Key, "");
    }

    /**
     * Writes the native_full_screen key, which is separate from the admob_native_full_screen ad
     * id.
     */
    public void setNative_full_screen_type(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(native_full_screen, v);
        editor.commit();
    }

    public String getNative_full_screen_type() {
        return preferences.getString(native_full_screen, "");
    }


    public void setTap_Qs_Key(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tap_Qs_Key, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getTap_Qs_Key() {
        return preferences.getString(tap_Qs_Key, "");
    }
    public void setTap_Qs_Coins(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tap_Qs_Coins, v);
        editor.commit();
    }

    /**
     * Stored as text; "" when unset.
     */
    public String getTap_Qs_Coins() {
        return preferences.getString(tap_Qs_Coins, "");
    }
    public void setTap_Qa_Key(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tap_Qa_Key, v);
        editor.commit();
    }

    /**
     * Empty string when unset.
     */
    public String getTap_Qa_Key() {
        return preferences.getString(tap_Qa_Key, "");
    }

    public void setSkip_login(boolean v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(skip_login, v);
        editor.commit();
    }

    /**
     * Defaults to false, so a fresh install reads as not skipped.
     */
    public boolean getSkip_login() {
        return preferences.getBoolean(skip_login, false);
    }

    public void setFirebase_token(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(firebase_token, v);
        editor.commit();
    }

    public String getFirebase_token() {
        // Empty string until setFirebase_token stores a value.
        return preferences.getString(firebase_token, "");
    }


    public void setQuiz_link(String v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(quiz_link, v);
        editor.commit();
    }

    public String getQuiz_link() {
        // Empty string when unset.
        return preferences.getString(quiz_link, "");
    }

    /**
     * Stored as an int, so only getQuiz_click_dialog or getInt can read it without a
     * ClassCastException.
     */
    public void setQuiz_click_dialog(int v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(quiz_click_dialog, v);
        editor.commit();
    }

    /**
     * 0 when never set.
     */
    public int getQuiz_click_dialog() {
        return preferences.getInt(quiz_click_dialog, 0);
    }
}
